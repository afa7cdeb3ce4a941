package com.welsalor.abc123.lernen.tools;

/**
 * The memory in use, drawn in the top bar while testing.
 */
public class MemoryUsage {

	public static String getUsedMemorySize() {
		Runtime runtime = Runtime.getRuntime();
		long usedKB = (runtime.totalMemory() - runtime.freeMemory()) / 1024;
		return "Mem: " + (usedKB / 1024) + " MB";
	}
}
