/*
 * Plays raw sound resources with one MediaPlayer per request, kept in a static list. Each playSoud
 * call adds a track and starts every unfinished, unstarted track on its own thread. It then
 * releases and drops the tracks whose completion callback has fired. A track that finishes is
 * therefore only freed during a later call.
 */
package com.welsalor.abc123.lernen.sounds;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;

import com.welsalor.abc123.lernen.main.SView;

import java.util.ArrayList;

public class MyMediaPlayer {
	static private ArrayList<SoundTrack> mpList;

	static public void playSoud(int soundId) {
		if( mpList == null )
			mpList = new ArrayList<SoundTrack>();

		mpList.add(new SoundTrack(soundId));

		int removeID;
		boolean playSound = true;
		// One pass removes at most one finished track, the last one found, so the loop repeats
		// until a pass finds none. Only the first pass starts tracks.
		do {
			removeID = -1;

			int i = 0;
			for (SoundTrack mp : mpList) {
				if (mp.releaseMemoryIfFinished())
					removeID = i;
				else {
					if (playSound)
						mp.playSoundNowThread();
				}
				i++;
			}

			if (removeID >= 0 && removeID <= mpList.size())
				mpList.remove(removeID);

			playSound = false;
		} while (removeID != -1);
	}

	static private class SoundTrack {
		private Thread thread;
		private Runnable runnable;
		private MediaPlayer mp;
		private boolean finished;
		private boolean started;

		public SoundTrack(int soundID) {
			// The player is built from the context SView supplies.
			mp = MediaPlayer.create(SView.getSViewContext(), soundID);
			mp.setAudioStreamType(AudioManager.STREAM_MUSIC);

			runnable = new Runnable() {
				public void run() {
					playSoundNow();
				}
			};
			thread = new Thread(runnable);
		}

		private void playSoundNow() {
			if (mp != null) {
				mp.seekTo(0);
				mp.start();
				OnCompletionListener listener = new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer player) {
						finished = true;
					}
				};
				// The callback sets finished, which releaseMemoryIfFinished later checks.
				mp.setOnCompletionListener(listener);
			}
		}
		
		public void playSoundNowThread() {
			// A Thread can be started only once, so the started flag keeps each track to a single
			// playback.
			if( mp != null && thread != null && !thread.isAlive() && !started ) {
				started = true;
				thread.start();
			}
		}

		public boolean releaseMemoryIfFinished() {
			boolean result = false;

			// After release mp is null, so later calls return false for this track.
			if( finished && mp != null ) {
				mp.reset();
				mp.release();
				mp = null;
				runnable = null;
				thread = null;
				result = true;
			}

			return result;
		}
	}
}
