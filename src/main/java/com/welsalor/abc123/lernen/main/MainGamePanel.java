package com.welsalor.abc123.lernen.main;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceView;

/**
 * The surface the game is drawn on. Its MainThread updates the controller and renders it on every
 * frame; touches reach SView through setOnTouchListener.
 */
public class MainGamePanel extends SurfaceView {

	private static double averageFpsDouble;

	private MainThread thread;
	private MenusControler mainCtrl;

	public MainGamePanel(Context context, MenusControler mainCtrl) {
		super(context);
		this.mainCtrl = mainCtrl;
		thread = new MainThread(getHolder(), this);
	}

	/**
	 * Sets the thread running and starts it; a thread is started only once.
	 */
	public void start() {
		thread.setRunning(true);
		if (thread.getState() == Thread.State.NEW) {
			thread.start();
		}
	}

	/**
	 * The frame loop ends on pause, so it is set running again here before SView wakes the thread.
	 */
	public void onResume() {
		thread.setRunning(true);
	}

	public void onPause() {
		thread.setRunning(false);
	}

	public void update() {
		mainCtrl.update();
	}

	/**
	 * The canvas is null while the surface is not there.
	 */
	public void render(Canvas canvas) {
		if (canvas != null) {
			mainCtrl.onDraw(canvas);
		}
	}

	public MainThread getThread() {
		return thread;
	}

	public static void setAverageFpsDouble(double averageFps) {
		averageFpsDouble = averageFps;
	}
}
