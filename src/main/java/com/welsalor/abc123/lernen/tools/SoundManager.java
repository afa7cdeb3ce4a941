/*
 * Loads sound resources into a SoundPool under caller-chosen indices and plays them at the music
 * stream's current volume. initSounds must run first; until it creates the map, add and play calls
 * are skipped.
 */
package com.welsalor.abc123.lernen.tools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
	private SoundPool soundPool;
    private HashMap<Integer, Integer> soundPoolMap;
    private AudioManager audioManager;
    private Context context;
    
    public boolean sound_loaded = false;
    
    
    public SoundManager()
    {
    }



    @SuppressLint("UseSparseArrays")
    public void initSounds(Context theContext)
    {
		context = theContext;
		// At most 5 streams play at once, on the music stream.
		soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		soundPoolMap = new HashMap<Integer, Integer>();
		audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);
	}
    
    public void addSound0(int index, int soundID)
    {
         if(inBounds(index))
         {
          // Stores the sample ID from load under the caller's index; a repeated index replaces the
          // earlier entry.
          soundPoolMap.put(index, soundPool.load(context, soundID, 1));
         }

    }

     public void playSound0(int index)
     {
     	if(inBounds(index))
     	{
      	  float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
     	  // Scales to 0..1 as current over maximum, e.g. 6 of 15 gives 0.4.
     	  streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
     	  
    	  soundPool.play(soundPoolMap.get(index), streamVolume, streamVolume, 1, 0, 1f);
     	}
     }

     public void playLoopedSound(int index) 
     {
    	 if(inBounds(index))
    	 {
       	  float streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      	  streamVolume = streamVolume / audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

      	  // Loop count -1 repeats until stopped; playSound0 passes 0 and plays once.
      	  soundPool.play(soundPoolMap.get(index), streamVolume, streamVolume, 1, -1, 1f);
    	 }

     }

     private boolean inBounds(int index)
     {
    	 // Only checks that initSounds has run, not that the index was added.
    	 return soundPoolMap != null;
     }
     
}
