package com.ixrotra.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeListenerTest {
	private SensorManager sensorManager;
	private Sensor accelerometer;

	@Test
	public void onlyAStrongShakeCallsOnShakeAndNothingAfterStop() {
		Context context = RuntimeEnvironment.getApplication();
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensorManager).addSensor(accelerometer);
		final int[] shakes = {0};
		ShakeListener listener = new ShakeListener(context);
		listener.setOnShakeListener(() -> shakes[0]++);
		listener.start();

		send(0, 0, 9.8f);
		send(2, 1, 9.5f);// 轻微晃动
		assertEquals(0, shakes[0]);
		send(16, 10, 1);// 用力摇晃
		assertEquals(1, shakes[0]);

		listener.stop();
		listener.stop();
		send(-16, -10, 20);
		assertEquals(1, shakes[0]);
	}

	private void send(float x, float y, float z) {
		shadowOf(sensorManager).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}
}
