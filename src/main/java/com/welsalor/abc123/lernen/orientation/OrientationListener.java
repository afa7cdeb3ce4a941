/*
 * Callback contract for orientation readings and for the outcome of saving or resetting
 * calibration.
 */
package com.welsalor.abc123.lernen.orientation;

public interface OrientationListener {
	
	void onOrientationChanged(Orientation orientation, float pitch, float roll,
			float balance);

	void onCalibrationSaved(boolean successful);

	void onCalibrationReset(boolean successful);

}
