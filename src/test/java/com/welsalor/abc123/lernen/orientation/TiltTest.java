package com.welsalor.abc123.lernen.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.main.MenusControler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/**
 * Tilt: accelerometer readings sent through Robolectric's sensor manager pan the main menu's
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiltTest {

	private Host host;
	private SensorManager sensors;

	@After
	public void close() {
		host.close();
	}

	// Job 16 (tilt): level leaves the background still, a lowered right or left edge pans it that
	// way, and pausing stops the listening.
	@Test
	public void tiltPansTheMainMenuBackgroundUntilPaused() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		host = new Host();
		host.until(() -> MenusControler.getCon() == MenusControler.conMainMenu, 5000);
		OrientationProvider provider = OrientationProvider.getInstance();
		assertTrue(shadowOf(sensors).hasListener(provider));

		tilt(0, 0, 9.81f);
		int level = Background.getX();
		host.run(500);
		assertEquals(level, Background.getX());

		// The right edge about 30 degrees lower: the device's top, on the screen's left, is up.
		tilt(0, 4.9f, 8.5f);
		host.until(() -> Background.getX() > level, 2000);
		int right = Background.getX();
		tilt(0, -4.9f, 8.5f);
		host.until(() -> Background.getX() < right, 2000);

		host.controller.pause();
		assertFalse(shadowOf(sensors).hasListener(provider));
	}

	/**
	 * An accelerometer reading in the device's axes. The landscape display is rotated by 90 degrees
	 * here, so the device's y axis points to the screen's left.
	 */
	private void tilt(float x, float y, float z) {
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(accelerometer, new float[] {x, y, z}).build());
	}
}
