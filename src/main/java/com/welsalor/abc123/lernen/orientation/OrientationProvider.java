package com.welsalor.abc123.lernen.orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Surface;

/**
 * Reads the device's tilt from the accelerometer and hands each reading to one listener. The
 * sensor manager is taken from Leveler.getContext(), the latest SView.
 */
public class OrientationProvider implements SensorEventListener {

	private static OrientationProvider provider;

	private SensorManager sensorManager;
	private OrientationListener listener;
	private boolean running;

	public static OrientationProvider getInstance() {
		if (provider == null) {
			provider = new OrientationProvider();
		}
		return provider;
	}

	public boolean isSupported() {
		return getSensorManager().getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	/**
	 * Only one listener is served: listening again replaces it and keeps the registration.
	 */
	public void startListening(OrientationListener listener) {
		this.listener = listener;
		if (!running) {
			sensorManager = getSensorManager();
			running = sensorManager.registerListener(this,
					sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public boolean isListening() {
		return running;
	}

	public void stopListening() {
		running = false;
		listener = null;
		sensorManager.unregisterListener(this);
	}

	private SensorManager getSensorManager() {
		return (SensorManager) Leveler.getContext().getApplicationContext()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * The accelerometer gives the device's up direction in the device's own axes. They are turned
	 * to the screen's axes (x to the right, y to the top) by the display rotation, since a
	 * landscape screen is rotated on most devices. pitch and roll are the angles in degrees by
	 * which the bottom edge and the right edge are lower than level; balance is how far the
	 * screen is tilted from lying flat.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		if (listener == null) {
			return;
		}
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		switch (Leveler.getContext().getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			x = -event.values[1];
			y = event.values[0];
			break;
		case Surface.ROTATION_180:
			x = -event.values[0];
			y = -event.values[1];
			break;
		case Surface.ROTATION_270:
			x = event.values[1];
			y = -event.values[0];
			break;
		}
		double g = Math.sqrt(x * x + y * y + z * z);
		// No gravity read, no direction.
		if (g == 0) {
			return;
		}

		float pitch = (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, y / g))));
		float roll = (float) Math.toDegrees(Math.asin(Math.max(-1, Math.min(1, -x / g))));
		float balance = (float) Math.toDegrees(Math.acos(Math.max(-1, Math.min(1, z / g))));

		Orientation orientation;
		if (Math.abs(z) >= Math.abs(x) && Math.abs(z) >= Math.abs(y)) {
			orientation = Orientation.LANDING;
		} else if (Math.abs(x) >= Math.abs(y)) {
			orientation = x < 0 ? Orientation.RIGHT : Orientation.LEFT;
		} else {
			orientation = y > 0 ? Orientation.BOTTOM : Orientation.TOP;
		}

		listener.onOrientationChanged(orientation, pitch, roll, balance);
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) { }

}
