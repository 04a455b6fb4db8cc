// Stand-in for the Baidu map SDK's "my location" overlay (draws nothing here).
package com.baidu.mapapi;

import android.content.Context;

public class MyLocationOverlay extends Overlay {
	public MyLocationOverlay(Context context, MapView mapView) {
	}
}
