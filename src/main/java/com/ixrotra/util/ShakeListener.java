/*
 * Watches the accelerometer between start() and stop(). Either call can be repeated, and the
 * listener can be started again after stopping.
 */
package com.ixrotra.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * 摇一摇监听：注册加速度传感器，两次采样之间加速度变化超过阈值时回调 onShake()。
 */
public class ShakeListener implements SensorEventListener {
	/** 两次采样间加速度变化（m/s²）超过此值视为用力摇晃 */
	private static final float SHAKE_THRESHOLD = 15f;
	/** 两次摇晃回调之间的最短间隔（毫秒） */
	private static final long SHAKE_INTERVAL = 500;

	private SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private boolean started = false;
	private boolean hasLast = false;
	private float lastX, lastY, lastZ;
	/**
	 * Starts at minus the interval, so the first shake is accepted even when uptime is still under
	 * 500 ms.
	 */
	private long lastShakeTime = -SHAKE_INTERVAL;

	public interface OnShakeListener {
		void onShake();
	}

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	/** 开始监听（已在监听时不重复注册） */
	public void start() {
		if (started || sensorManager == null) {
			return;
		}
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			// started becomes true only if registration succeeded. With no accelerometer it stays
			// false, and stop() then does nothing.
			started = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
		}
		// Forgets the last reading, so the first sample after a restart is not compared with stale
		// values.
		hasLast = false;
	}

	/** 停止监听，可重复调用 */
	public void stop() {
		if (started) {
			sensorManager.unregisterListener(this);
			started = false;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		if (hasLast) {
			float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
			long now = SystemClock.uptimeMillis();
			// For example, going from (0, 0, 9.8) to (12, 0, -1) gives a change of sqrt(144 + 0 +
			// 116.64), about 16.1. That is above 15, so onShake fires if 500 ms have passed since
			// the last shake.
			if (Math.sqrt(dx * dx + dy * dy + dz * dz) > SHAKE_THRESHOLD
					&& now - lastShakeTime >= SHAKE_INTERVAL && onShakeListener != null) {
				lastShakeTime = now;
				onShakeListener.onShake();
			}
		}
		// The reading is stored even when no shake fires, so each comparison is against the sample
		// just before it.
		lastX = x;
		lastY = y;
		lastZ = z;
		hasLast = true;
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
