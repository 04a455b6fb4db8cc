package com.ixrotra;

import com.ixrotra.stub.StandInServer;

/**
 * Points the app at the stand-in server (jscn.server). Each test gets a new one with the data as
 * shipped, so that none sees what another changed, on the first one's port, which the app has read by
 * then. Robolectric may load this class more than once, so the running server's stop and port are
 * kept in the system properties.
 */
public final class Server {
	private static final String STOP = "jscn.stub.stop", PORT = "jscn.stub.port";

	private Server() {
	}

	public static String url() {
		if (System.getProperty("jscn.server") == null) {
			fresh();
		}
		return System.getProperty("jscn.server");
	}

	public static void fresh() {
		Object running = System.getProperties().get(STOP);
		if (running != null) {
			((Runnable) running).run();
		}
		try {
			StandInServer server = StandInServer.start(Integer.getInteger(PORT, 0));
			System.getProperties().put(STOP, (Runnable) server::stop);
			System.setProperty(PORT, String.valueOf(server.port()));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		if (System.getProperty("jscn.server") == null) {
			System.setProperty("jscn.server", "http://127.0.0.1:" + System.getProperty(PORT));
		}
	}
}
