// Stand-in for the Baidu map SDK's manager (no map service here): accepts any key.
package com.baidu.mapapi;

import android.app.Application;

public class BMapManager {
	public BMapManager(Application application) {
	}

	public boolean init(String key, MKGeneralListener listener) {
		return true;
	}

	public void destroy() {
	}
}
