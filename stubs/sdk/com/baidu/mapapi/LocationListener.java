// Stand-in for the Baidu map SDK's location listener, fed by MKLocationManager.
package com.baidu.mapapi;

import android.location.Location;

public interface LocationListener {
	void onLocationChanged(Location location);
}
