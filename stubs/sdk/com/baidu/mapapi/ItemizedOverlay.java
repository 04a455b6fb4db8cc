// Stand-in for the Baidu map SDK's itemized overlay: draws a marker at each item and passes a tap on a marker to onTap(index).
package com.baidu.mapapi;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay<Item extends OverlayItem> extends Overlay {
	private final Drawable defaultMarker;
	private final List<Item> items = new ArrayList<Item>();

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	// The marker's bottom center sits on the point.
	protected static Drawable boundCenterBottom(Drawable marker) {
		int w = marker.getIntrinsicWidth();
		int h = marker.getIntrinsicHeight();
		marker.setBounds(-w / 2, -h, w - w / 2, 0);
		return marker;
	}

	protected abstract Item createItem(int i);

	public abstract int size();

	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	public final Item getItem(int i) {
		return items.get(i);
	}

	// Nothing is highlighted in this stand-in.
	public void setFocus(Item item) {
	}

	@Override
	public void draw(Canvas canvas, MapView mapView, boolean shadow) {
		if (shadow) {
			return;
		}
		Point p = new Point();
		for (Item item : items) {
			mapView.getProjection().toPixels(item.getPoint(), p);
			canvas.save();
			canvas.translate(p.x, p.y);
			defaultMarker.draw(canvas);
			canvas.restore();
		}
	}

	protected boolean onTap(int index) {
		return false;
	}

	// A tap within an item's marker (edges included) goes to onTap(index), the topmost item first.
	@Override
	public boolean onTap(GeoPoint point, MapView mapView) {
		Point tap = mapView.getProjection().toPixels(point, null);
		Point p = new Point();
		Rect bounds = defaultMarker.getBounds();
		for (int i = items.size() - 1; i >= 0; i--) {
			mapView.getProjection().toPixels(items.get(i).getPoint(), p);
			if (tap.x >= p.x + bounds.left && tap.x <= p.x + bounds.right
					&& tap.y >= p.y + bounds.top && tap.y <= p.y + bounds.bottom) {
				return onTap(i);
			}
		}
		return false;
	}
}
