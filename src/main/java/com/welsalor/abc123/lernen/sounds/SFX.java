/*
 * Plays short effects through one static SoundPool, built on first use. initSounds loads five raw
 * resources, mapping each resource id to the sample id the pool returns. playSound does nothing
 * while muted and otherwise plays the mapped sample. The play_ helpers also require the view's
 * sound-effects switch to be on; white noise skips that check.
 */
package com.welsalor.abc123.lernen.sounds;

import android.media.AudioManager;
import android.media.SoundPool;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;

import java.util.HashMap;

public class SFX {
	private static SoundPool soundPool;
	private static HashMap<Integer, Integer> soundPoolMap;
	public static final int correct = R.raw.correct;
	public static final int wrong = R.raw.wrong1;
	public static final int wrong2 = R.raw.wrong2;
	public static final int wrong3 = R.raw.wrong3;
	public static final int coin = R.raw.sfx_coin;
	public static final int whitenoise = R.raw.white_noise;
	/**
	 * Shared default volume used by every play_ helper, applied to both channels.
	 */
	public static float volume = 0.3f;
	private static boolean mute = false;

	public static void initSounds(SView sView) {
		// At most two samples play at the same time.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		// Keys are R.raw ids; values are the sample ids from load.
		soundPoolMap = new HashMap<Integer, Integer>(11);
		soundPoolMap.put(R.raw.sfx_coin, soundPool.load(sView, R.raw.sfx_coin, 1));
		soundPoolMap.put(R.raw.correct, soundPool.load(sView, R.raw.correct, 2));
		soundPoolMap.put(R.raw.wrong1, soundPool.load(sView, R.raw.wrong1, 2));
		soundPoolMap.put(R.raw.wrong3, soundPool.load(sView, R.raw.wrong3, 2));
		soundPoolMap.put(R.raw.white_noise, soundPool.load(sView, R.raw.white_noise, 2));
	}

	/**
	 * soundID must be one of the five ids loaded in initSounds; for any other id, soundPoolMap.get
	 * returns null and unboxing it throws.
	 */
	public static void playSound(SView menusView, int soundID, float volume) {
		if( !mute ) {
			if( soundPool == null || soundPoolMap == null)
				initSounds(menusView);
			// Play a sound effect, adjusting the volume
			soundPool.play(soundPoolMap.get(soundID), volume, volume, 1, 0, 1f);
		}
	}

	public static void play_Coin(SView v) {
		if( v.isSoundFXon() )
			playSound(v, R.raw.sfx_coin, SFX.volume);
	}

	public static void play_Correct(SView v) {
		if( v.isSoundFXon() )
			playSound(v, R.raw.correct, SFX.volume);
	}

	public static void play_Wrong(SView v) {
		if( v.isSoundFXon() )
			playSound(v, R.raw.wrong1, SFX.volume);
	}
	
	public static void play_Wrong3(SView v) {
		if( v.isSoundFXon() )
			playSound(v, R.raw.wrong3, SFX.volume);
	}

	public static void play_WhiteNoice(SView v) {
		playSound(v, R.raw.white_noise, SFX.volume);
	}

	/**
	 * Each call toggles the mute state.
	 */
	public static void mute() {
		if( !SFX.mute )
			SFX.mute = true;
		else
			SFX.mute = false;
	}

	public static boolean isMute() {
		return mute;
	}
}
