// Stand-in for the Baidu map SDK's location manager: while BMapManager runs, tells its listeners the position Android's LocationManager last knew (none: no report).
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MKLocationManager {
	private final Context context;
	private final List<LocationListener> listeners = new CopyOnWriteArrayList<LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private int intervalSeconds = 10;
	private boolean started;

	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			report();
			if (started) {
				handler.postDelayed(this, intervalSeconds * 1000L);
			}
		}
	};

	MKLocationManager(Context context) {
		this.context = context;
	}

	public void setNoitifyInternal(int maxSeconds, int minSeconds) {
		intervalSeconds = Math.max(1, maxSeconds);
	}

	// Every provider Android has enabled is read; the choice of provider has nothing to select here.
	public void enableProvider(int provider) {
	}

	// Positions are reported as Android's LocationManager holds them, without conversion.
	public void setLocationCoordinateType(int type) {
	}

	public void requestLocationUpdates(LocationListener listener) {
		listeners.add(listener);
	}

	public void removeUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	void start() {
		if (!started) {
			started = true;
			handler.post(poll);
		}
	}

	void stop() {
		started = false;
		handler.removeCallbacks(poll);
	}

	private void report() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location last = null;
		try {
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (last == null || location.getTime() > last.getTime())) {
					last = location;
				}
			}
		} catch (SecurityException e) {
			return;
		}
		if (last != null) {
			for (LocationListener listener : listeners) {
				listener.onLocationChanged(last);
			}
		}
	}
}
