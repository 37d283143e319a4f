/*
 * Forwards accelerometer readings to a static native method. The activity must call onResume and
 * onPause from its own lifecycle: onResume registers this listener at game rate and onPause
 * removes it, so readings reach the engine only in between.
 */
package cn.melviren.ad;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/** Hands the accelerometer's readings to the native engine while the activity is resumed. */
public class SensorJNISample implements SensorEventListener {

	private final SensorManager sensorManager;

	public SensorJNISample(Activity activity) {
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	public void onResume() {
		sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_GAME);
	}

	public void onPause() {
		sensorManager.unregisterListener(this);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// For the accelerometer, values holds x, y and z in that order; they are passed unchanged.
		nativeAccelerometer(event.values[0], event.values[1], event.values[2]);
	}

	/**
	 * Accuracy changes are not forwarded; the engine sees only readings.
	 */
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private static native void nativeAccelerometer(float x, float y, float z);
}
