/*
 * Reads and sets the volume of the music stream through AudioManager. volumeToMax saves the
 * current level in a static field before raising it to the maximum, and volumeToOriginal writes
 * that saved level back, so the two must be called as a pair.
 */
package com.welsalor.abc123.lernen.tools;

import android.content.Context;
import android.media.AudioManager;

public class Volume {
	/**
	 * Shared by all callers; it stays 0 until volumeToMax runs, and each volumeToMax call
	 * overwrites it with the level in effect then.
	 */
	private static int originalVolume;

	public static int getCurrentVolume(Context c) {
		AudioManager audioManager = (AudioManager) (c
				.getSystemService(Context.AUDIO_SERVICE));
		return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	public static int getMaxVolume(Context c) {
		AudioManager audioManager = (AudioManager) (c
				.getSystemService(Context.AUDIO_SERVICE));
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}

	public static void volumeToMax(Context c) {
		AudioManager audioManager = (AudioManager) (c
				.getSystemService(Context.AUDIO_SERVICE));
		originalVolume = audioManager
				.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager
				.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
	}

	public static void volumeToOriginal(Context c) {
		AudioManager mAudioManager = (AudioManager) c
				.getSystemService(Context.AUDIO_SERVICE);
		mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, originalVolume,
				0);
	}

	public static void setVolume(Context c, int volumeIn) {
		AudioManager audioManager = (AudioManager) (c
				.getSystemService(Context.AUDIO_SERVICE));
		// Sets the level twice with different flags: the first plays the feedback sound, the
		// second shows the system volume panel.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIn,
				AudioManager.FLAG_PLAY_SOUND);
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIn,
				AudioManager.FLAG_SHOW_UI);
	}
}
