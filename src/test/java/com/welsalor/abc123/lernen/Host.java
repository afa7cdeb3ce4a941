package com.welsalor.abc123.lernen;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welsalor.abc123.lernen.main.MainGamePanel;
import com.welsalor.abc123.lernen.main.MainThread;
import com.welsalor.abc123.lernen.main.SView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/**
 * Does the device's part under Robolectric: launches SView, carries out what the game thread posts
 * to the UI thread, and, as Robolectric's surface hands the game thread no canvas, draws each frame
 * of the game panel on a bitmap of the screen's size.
 */
public class Host {

	public final ActivityController<SView> controller;
	public final SView sView;
	public final Bitmap frame;

	public Host() {
		// Robolectric's MediaPlayer plays only what it is told the device can play.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
		controller = Robolectric.buildActivity(SView.class).setup();
		sView = controller.get();
		frame = Bitmap.createBitmap(SView.getScreenWidth(), SView.getScreenHeight(), Bitmap.Config.ARGB_8888);
	}

	/** Gives the device an accelerometer, as the phones the game is made for have; before a launch. */
	public static SensorManager addAccelerometer() {
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		return sensors();
	}

	/**
	 * Hands the game one accelerometer reading in the device's axes. The landscape display is
	 * rotated by 90 degrees here, so the device's y axis points to the screen's left.
	 */
	public static void tilt(float x, float y, float z) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, z }).build());
	}

	private static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Pauses the activity, waits until its game thread has ended its last frame and waits for good,
	 * then stops and destroys the activity.
	 */
	public void close() {
		MainGamePanel panel = panel();
		controller.pause();
		long end = System.currentTimeMillis() + 5000;
		while (panel.getThread().getState() != Thread.State.WAITING && System.currentTimeMillis() < end) {
			SystemClock.sleep(20);
		}
		controller.stop().destroy();
	}

	/** A field of an object, or a static one of a class, whatever its access. */
	public static Object field(Object target, String name) {
		Class<?> type = target instanceof Class ? (Class<?>) target : target.getClass();
		while (type != null) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(target instanceof Class ? null : target);
			} catch (NoSuchFieldException e) {
				type = type.getSuperclass();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		throw new IllegalArgumentException(name);
	}

	public MainGamePanel panel() {
		return (MainGamePanel) SView.getLayout().getChildAt(0);
	}

	/** Lets the game run for the given time, drawing a frame about every 20 ms. */
	public void run(long millis) {
		long end = System.currentTimeMillis() + millis;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			locked(() -> {
				frame.eraseColor(0);
				panel().render(new Canvas(frame));
			});
			SystemClock.sleep(20);
		} while (System.currentTimeMillis() < end);
	}

	/**
	 * Lets the game run until the condition holds; fails after the given time. The game thread
	 * runs each update holding the panel's holder, so the condition is read under that lock,
	 * between two updates.
	 */
	public void until(BooleanSupplier condition, long timeoutMillis) {
		long end = System.currentTimeMillis() + timeoutMillis;
		while (!holds(condition)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not reached within " + timeoutMillis + " ms");
			}
			run(20);
		}
	}

	private boolean holds(BooleanSupplier condition) {
		boolean[] holds = new boolean[1];
		locked(() -> holds[0] = condition.getAsBoolean());
		return holds[0];
	}

	/**
	 * Does the work between two updates, holding the panel's holder. The game thread sleeps
	 * holding it and takes it again at once, so it is paused, as SView pauses it, until the work is
	 * done. A running game then updates once, up to its sleep, before the next work may hold it.
	 */
	public void locked(Runnable work) {
		MainThread thread = panel().getThread();
		boolean running = (boolean) field(thread, "running");
		boolean paused = (boolean) field(thread, "mPaused");
		thread.onPause();
		thread.setRunning(false);
		try {
			synchronized (panel().getHolder()) {
				work.run();
			}
		} finally {
			thread.setRunning(running);
			if (!paused)
				thread.onResume();
			long end = System.nanoTime() + 1_000_000_000L;
			while (running && !paused && thread.getState() != Thread.State.TIMED_WAITING && System.nanoTime() < end)
				Thread.yield();
		}
	}

	/** A tap on the middle of a button the screen built, read from its getters or fields. */
	public void tap(Object button, long millis) {
		tap(number(button, "X") + number(button, "Width") / 2, number(button, "Y") + number(button, "Height") / 2, millis);
	}

	private static float number(Object button, String name) {
		try {
			return ((Number) button.getClass().getMethod("get" + name).invoke(button)).floatValue();
		} catch (NoSuchMethodException e) {
			return ((Number) field(button, name.toLowerCase())).floatValue();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A finger's press and release at x, y, then the given time to let the game react. */
	public void tap(float x, float y, long millis) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(150);
		touch(MotionEvent.ACTION_UP, x, y);
		run(millis);
	}

	/**
	 * Screens keep a touch in flags that their next update acts on and clears, so a touch is given
	 * between two updates, as the game thread's lock allows.
	 */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		locked(() -> sView.dispatchTouchEvent(event));
		event.recycle();
	}

	public void save(String file) throws IOException {
		try (FileOutputStream out = new FileOutputStream(file)) {
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
