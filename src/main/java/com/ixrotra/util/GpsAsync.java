/*
 * Keeps one shared Baidu location client running and copies each reported fix into the static
 * latitude and longitude of Session. onPreExecute builds and starts the client through start().
 * doInBackground then attaches a listener to that same static client. The listener writes each
 * non-null fix into this task's fields and into Session.
 */
package com.ixrotra.util;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.ixrotra.application.Session;

public class GpsAsync extends AsyncTask<Object, Integer, Void> {

	/**
	 * Static and shared by every task. start() replaces it, so a listener registered by an older
	 * task stays on the client that was stopped.
	 */
	public static LocationClient mLocationClient = null;
	private Context context;
	private double latitude = 0;
	private double longitude = 0;

	public GpsAsync(Context context) {
		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		start();
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Object... params) {
		// start() has already assigned the client in onPreExecute, so this check holds whenever
		// the task runs through execute.
		if (mLocationClient != null)
			mLocationClient.registerLocationListener(new BDLocationListener() {

				@Override
				public void onReceivePoi(BDLocation bdlocation) {
				}

				@Override
				public void onReceiveLocation(BDLocation location) {
					if (location != null) {
						updateWithNewLocation(location);
					}
				}
			});

		return null;
	}

	private void start() {
		// The client is held in a static field, so each new task stops and replaces the one
		// created by an earlier task.
		if (mLocationClient != null && mLocationClient.isStarted()) {
			mLocationClient.stop();
		}
		mLocationClient = new LocationClient(context); 
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll"); 
		option.setPriority(2); 
		option.setProdName("locSDKDemo2"); 
		option.setScanSpan(3000);
		mLocationClient.setLocOption(option);
		if (mLocationClient != null)
			mLocationClient.start();
	}

	private void updateWithNewLocation(BDLocation location) {
		if (location != null) {
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			Session.latitude = latitude;
			Session.longitude = longitude;
		}
	}
}
