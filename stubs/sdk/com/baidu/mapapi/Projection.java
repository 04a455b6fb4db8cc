// Stand-in for the Baidu map SDK's projection: linear, around the controller's center, 256 * 2^zoom pixels per 360 degrees.
package com.baidu.mapapi;

import android.graphics.Point;

public class Projection {
	private final MapView mapView;

	Projection(MapView mapView) {
		this.mapView = mapView;
	}

	private double pixelsPerE6() {
		return 256.0 * Math.pow(2, mapView.getController().zoom) / 360e6;
	}

	public Point toPixels(GeoPoint in, Point out) {
		if (out == null) {
			out = new Point();
		}
		GeoPoint center = mapView.getController().center;
		double scale = pixelsPerE6();
		out.x = (int) Math.round(mapView.getWidth() / 2.0 + (in.getLongitudeE6() - center.getLongitudeE6()) * scale);
		out.y = (int) Math.round(mapView.getHeight() / 2.0 - (in.getLatitudeE6() - center.getLatitudeE6()) * scale);
		return out;
	}

	/**
	 * Package-private here, whereas the SDK's fromPixels is public.
	 */
	GeoPoint fromPixels(int x, int y) {
		GeoPoint center = mapView.getController().center;
		double scale = pixelsPerE6();
		return new GeoPoint((int) Math.round(center.getLatitudeE6() - (y - mapView.getHeight() / 2.0) / scale),
				(int) Math.round(center.getLongitudeE6() + (x - mapView.getWidth() / 2.0) / scale));
	}
}
