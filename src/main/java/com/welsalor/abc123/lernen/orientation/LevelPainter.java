package com.welsalor.abc123.lernen.orientation;

/**
 * Keeps the latest tilt reading and hands it to the game once per frame. Readings come on the UI
 * thread, update() and the getters run on the game thread.
 */
public class LevelPainter {

	private float pitch;
	private float roll;

	// What the getters return, taken over from the last reading on each update().
	private float angle1;
	private float angle2;
	private double angleX;
	private double angleY;

	public LevelPainter() { }

	public synchronized void update() {
		angle1 = Math.abs(pitch);
		angle2 = Math.abs(roll);
		angleX = roll;
		angleY = pitch;
	}

	public synchronized void onOrientationChanged(Orientation orientation, float pitch, float roll, float balance) {
		this.pitch = pitch;
		this.roll = roll;
	}

	/**
	 * Vertical tilt in degrees, not negative.
	 */
	public float getAngle1() {
		return angle1;
	}

	/**
	 * Horizontal tilt in degrees, not negative.
	 */
	public float getAngle2() {
		return angle2;
	}

	/**
	 * Above 0 when the right edge is lower, below 0 when the left edge is.
	 */
	public double getAngleX() {
		return angleX;
	}

	/**
	 * Above 0 when the bottom edge is lower, below 0 when the top edge is.
	 */
	public double getAngleY() {
		return angleY;
	}

}
