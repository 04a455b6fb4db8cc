// Stand-in for the Baidu map SDK's manager (no map service here): accepts any key; start/stop run its location manager.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	private final MKLocationManager locationManager;

	public BMapManager(Application application) {
		locationManager = new MKLocationManager(application);
	}

	/**
	 * The listener is never called, so no network or permission state arrives.
	 */
	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public MKLocationManager getLocationManager() {
		return locationManager;
	}

	public boolean start() {
		locationManager.start();
		return true;
	}

	public boolean stop() {
		locationManager.stop();
		return true;
	}

	public void destroy() {
		locationManager.stop();
	}
}
