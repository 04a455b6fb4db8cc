// Stand-in for the Baidu map SDK's map controller: keeps the MapView's center and zoom level.
package com.baidu.mapapi;

public class MapController {
	private final MapView mapView;
	GeoPoint center = new GeoPoint(0, 0);
	int zoom = 12;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	// No animation here: the map moves at once.
	public void animateTo(GeoPoint point) {
		setCenter(point);
	}

	public void setCenter(GeoPoint point) {
		center = point;
		mapView.requestLayout();
		mapView.invalidate();
	}

	public int setZoom(int level) {
		// The level is kept unclamped, whereas the SDK clamps it to its range.
		zoom = level;
		mapView.requestLayout();
		mapView.invalidate();
		return zoom;
	}
}
