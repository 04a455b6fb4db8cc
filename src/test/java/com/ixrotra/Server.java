package com.ixrotra;

import com.ixrotra.stub.StandInServer;

/**
 * Starts the stand-in server once per test run and points the app at it (jscn.server).
 */
public final class Server {
	private Server() {
	}

	public static String url() {
		String url = System.getProperty("jscn.server");
		if (url == null) {
			try {
				url = "http://127.0.0.1:" + StandInServer.start(0).port();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			System.setProperty("jscn.server", url);
		}
		return url;
	}
}
