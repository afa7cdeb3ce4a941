package com.welsalor.abc123.lernen.tools;

import java.util.Random;

public class MyRandom {

	private static final Random random = new Random();

	/**
	 * A random number between min (including) and max (including).
	 */
	public static int randomInt(int min, int max) {
		return min + random.nextInt(max - min + 1);
	}
}
