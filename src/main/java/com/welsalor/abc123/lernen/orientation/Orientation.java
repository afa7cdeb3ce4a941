package com.welsalor.abc123.lernen.orientation;

/**
 * Which way the device is held, sent with each reading: lying flat, or the screen edge that is
 * lowest.
 */
public enum Orientation {

	LANDING,
	TOP,
	BOTTOM,
	LEFT,
	RIGHT

}
