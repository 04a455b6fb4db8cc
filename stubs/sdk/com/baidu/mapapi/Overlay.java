// Stand-in for the Baidu map SDK's overlay: something a MapView draws over the map and offers taps to.
package com.baidu.mapapi;

import android.graphics.Canvas;

public class Overlay {
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
	}

	public boolean onTap(GeoPoint point, MapView mapView) {
		return false;
	}
}
