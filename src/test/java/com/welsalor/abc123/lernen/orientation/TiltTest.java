package com.welsalor.abc123.lernen.orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.main.MenusControler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Tilt: accelerometer readings sent through Robolectric's sensor manager pan the main menu's
 * background.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TiltTest {

	private Host host;

	@After
	public void close() {
		host.close();
	}

	// Level leaves the background still, a lowered right or left edge pans it that
	// way, and pausing stops the listening.
	@Test
	public void tiltPansTheMainMenuBackgroundUntilPaused() {
		SensorManager sensors = Host.addAccelerometer();
		host = new Host();
		host.until(() -> MenusControler.getCon() == MenusControler.conMainMenu, 5000);
		OrientationProvider provider = OrientationProvider.getInstance();
		assertTrue(shadowOf(sensors).hasListener(provider));

		Host.tilt(0, 0, 9.81f);
		int level = Background.getX();
		host.run(500);
		assertEquals(level, Background.getX());

		// The right edge about 30 degrees lower: the device's top, on the screen's left, is up.
		Host.tilt(0, 4.9f, 8.5f);
		host.until(() -> Background.getX() > level, 2000);
		int right = Background.getX();
		Host.tilt(0, -4.9f, 8.5f);
		host.until(() -> Background.getX() < right, 2000);

		host.controller.pause();
		assertFalse(shadowOf(sensors).hasListener(provider));
	}
}
