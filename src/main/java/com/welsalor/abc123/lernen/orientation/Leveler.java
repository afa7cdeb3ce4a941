/*
 * Feeds orientation readings from the singleton OrientationProvider into a LevelPainter and
 * exposes the painter's angles through static getters. All state is static, so the most recently
 * constructed Leveler's view and painter are shared by every caller. onResume registers this
 * listener only when the provider is supported; onPause relies on onResume having set the provider
 * first.
 */
package com.welsalor.abc123.lernen.orientation;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.MyLog;

public class Leveler implements OrientationListener {

	private static OrientationProvider provider;
	private static SView CONTEXT;
	private static LevelPainter painter;

	public Leveler(SView context) {
		CONTEXT = context;
		painter = new LevelPainter();
	}

	/**
	 * Does nothing until a Leveler has been constructed, because painter starts null.
	 */
	public static void update() {
		if (painter !=null) {
			painter.update();
		}
		
	}

	public void onResume() {
		MyLog.d("Level", "Level resumed");

		provider = OrientationProvider.getInstance();
		if (provider.isSupported()) {
			provider.startListening(this);
		} 
	}

	public void onPause() {
		if (provider.isListening()) {
			provider.stopListening();
		}
	}

	@Override
	public void onOrientationChanged(Orientation orientation, float pitch, float roll, float balance) {
		painter.onOrientationChanged(orientation, pitch, roll, balance);
	}

	@Override
	public void onCalibrationSaved(boolean successful) { }

	@Override
	public void onCalibrationReset(boolean successful) { }
	
	/*
	 * Getters
	 */
	public static SView getContext() {
		return CONTEXT;
	}
	
	public static OrientationProvider getProvider() {
		return provider;
	}
	
	/**
	 * Requires a constructed Leveler.
	 */
	public static float getAngle1(){
		return painter.getAngle1();
	}
	public static float getAngle2(){
		return painter.getAngle2();
	}
	public static double getAngleX(){
		return painter.getAngleX();
	}
	public static double getAngleY(){
		return painter.getAngleY();
	}

}
