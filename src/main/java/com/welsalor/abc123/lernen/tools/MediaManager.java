/*
 * Plays raw audio tracks one after another: onCreate loads three tracks into a three-slot array
 * and starts slot 0. Each onCompletion releases the finished player and starts the next slot until
 * the last one has played. playTwoSounds reuses the same chain with two new leading tracks.
 * mediaPlayer holds the latest player, which onDestroy releases.
 */
package com.welsalor.abc123.lernen.tools;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;

import com.welsalor.abc123.lernen.R;

public class MediaManager extends Activity implements MediaPlayer.OnCompletionListener{
	int[] tracks=new int[3];
	int currentTrack=0;
	private MediaPlayer mediaPlayer = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		this.tracks[0]=R.raw.ltra;
		this.tracks[1]=R.raw.ltrb;
		this.tracks[2]=R.raw.ltrc;
		mediaPlayer = MediaPlayer.create(getApplicationContext(), tracks[this.currentTrack]);
		if (mediaPlayer != null){
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();	
		}
	}//end of onCreate///////////////////////////////////////////////////////////////////////////////////////

	//////////////////////////////////////////////////////////////////////////////////////////////////////
	public void playTwoSounds(int trackOne, int trackTwo){
		this.tracks[0]=trackOne;
		this.tracks[1]=trackTwo;
		// Playback restarts from slot 0. Slot 2 keeps its earlier value,
		// so the chain continues into it.
		this.currentTrack=0;
		mediaPlayer = MediaPlayer.create(getApplicationContext(), tracks[this.currentTrack]);
		if (mediaPlayer != null){
			mediaPlayer.setOnCompletionListener(this);
			mediaPlayer.start();	
		}
	}//end of playTwoSounds(trackOne, trackTwo);////////////////////////////////////////////////////////
	
	//////////////////////////////////////////////////////////////////////////////////////////////////////
	@Override
	public void onCompletion(MediaPlayer mp) {
		
		mp.release();
		// With three slots, the chain ends after index 2 has played.
		if(this.currentTrack<this.tracks.length-1){
			this.currentTrack++;
			mp = MediaPlayer.create(getApplicationContext(), tracks[this.currentTrack]);
			mediaPlayer = mp;
			mp.setOnCompletionListener(this);
			mp.start();
			}
	}//end of onCompletion/////////////////////////////////////////////////////////////////////////////////
	
	@Override
	protected void onDestroy() {
		// The null check covers a failed create in onCreate.
		if (mediaPlayer != null){
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}
	
}//end of MediaManager Class////////////////////////////////////////////////////////////////////////////////
