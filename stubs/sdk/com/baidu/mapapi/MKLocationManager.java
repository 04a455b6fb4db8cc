// Stand-in for the Baidu map SDK's location manager: while BMapManager runs, tells its listeners the positions the location stand-in (com.baidu.location.LocationClient) reports.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Location;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MKLocationManager {
	private final List<LocationListener> listeners = new CopyOnWriteArrayList<LocationListener>();
	private final LocationClientOption option = new LocationClientOption();
	private final LocationClient client;

	MKLocationManager(Context context) {
		client = new LocationClient(context);
		option.setScanSpan(10000);
		client.setLocOption(option);
		client.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation position) {
				Location location = new Location("baidu");
				location.setLatitude(position.getLatitude());
				location.setLongitude(position.getLongitude());
				for (LocationListener listener : listeners) {
					listener.onLocationChanged(location);
				}
			}

			@Override
			public void onReceivePoi(BDLocation position) {
			}
		});
	}

	/**
	 * Only maxSeconds counts here, raised to at least 1 s, so 0 gives 1000 ms. minSeconds, which
	 * the SDK uses as the shortest notice interval, is ignored.
	 */
	public void setNoitifyInternal(int maxSeconds, int minSeconds) {
		option.setScanSpan(Math.max(1, maxSeconds) * 1000);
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

	void start() {
		if (!client.isStarted()) {
			client.start();
		}
	}

	void stop() {
		client.stop();
	}
}
