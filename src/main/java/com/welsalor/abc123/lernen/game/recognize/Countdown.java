/*
 * Keeps a countdown that restarts every secondsAtStart seconds and formats the remaining time as
 * an m:ss string for drawing. Each update() call recomputes the time from the wall clock.
 * resetCountDown() starts the count, pauseCountDown() and resetStopCountDown() hide it, and
 * stopCounting() freezes the last value.
 */
package com.welsalor.abc123.lernen.game.recognize;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.SFX;

/**
 * Time keeper.
 * 
 */
public class Countdown {
	
	private String timeSting; 
	private long timeLeft;
	private long timeStarted;
	
	private Paint paint;
	
	private int x;
	private int y;
	
	private boolean startedCountdown;
	private boolean stopCounting;
	private int secondsAtStart;

	
	public Countdown(int x, int y, Paint paint, 
			int secondsAtStart) {
		this.x = x;
		this.y = y;
		this.paint = paint;
		this.secondsAtStart = secondsAtStart;
	}
	
	public void onDraw(Canvas canvas){
		if (startedCountdown && timeSting != null &&
				!timeSting.contentEquals(""))
			canvas.drawText(timeSting, x, y, paint);
	}
	
	public void update() {
		
		if (!stopCounting) {
			long timeNow = System.currentTimeMillis();
			timeLeft = secondsAtStart;
			if (startedCountdown) {
				// Counts whole seconds elapsed since timeStarted.
				long secsCountingUp = (timeNow - timeStarted)/1000;
				if (secondsAtStart == 0) {
					timeLeft = 0;
				} else {
				
					// The countdown wraps every secondsAtStart seconds: with 30, after 35 s the
					// remainder 5 leaves 25.
					if (secsCountingUp % secondsAtStart != 0){
						timeLeft = secondsAtStart - (secsCountingUp % 
								(secondsAtStart));
					} else {
						// At an exact multiple above zero the time reads 0 and a sound starts on
						// its own thread, once for each update call during that second.
						if (secsCountingUp == 0 ){
							timeLeft = secondsAtStart;
						} else {
							timeLeft = 0;
							Thread t = new Thread(new Runnable() {
								
								@Override
								public void run() {

									SFX.play_Wrong3(SView.getSView());
									
								}
							});
							
							t.start();
						}
					}
				}
			}
			// Covers up to 179 s. For example, 75 gives "1:05" through 75%10, and 125 gives
			// "2:05". Values of 180 or more show a blank.
			if (timeLeft < 10) {
				timeSting = " 0:0"+timeLeft;
			} else if (timeLeft < 60) {
				timeSting = " 0:"+timeLeft;
			} else if (timeLeft < 70) {
				timeSting = "1:0"+timeLeft%10;
			} else if (timeLeft < 120) {
				timeSting = "1:"+ timeLeft%60;
			} else if (timeLeft < 130) {
				timeSting = "2:0"+ timeLeft%10;
			} else if (timeLeft < 180) {
				timeSting = "2:"+ timeLeft%60;
			} else  {
				timeSting = " ";
			} 
		}
		
	}

	/**
	 * The countdown stays unstarted and undrawn until resetCountDown() sets a fresh start time.
	 */
	public void initCountdown(){
		startedCountdown = false;
		timeStarted = System.currentTimeMillis();
		timeLeft = secondsAtStart;
		stopCounting = false;
		
	}
	
	public void pauseCountDown(){
		startedCountdown = false;
		stopCounting = false;
		
	}
	
	public void resetCountDown(){
		startedCountdown = true;
		timeStarted = System.currentTimeMillis();
		stopCounting = false;
	}
	
	public void resetStopCountDown(){
		
		startedCountdown = false;
		stopCounting = false;
		
	}
	/**
	 * update() then skips all work, so timeSting and timeLeft keep their last values.
	 */
	public void stopCounting(){
		stopCounting = true;
	}
	
	public long getTimeLeft() {
		return timeLeft;
	}

	public boolean isStartedCountdown() {
		return startedCountdown;
	}
	
	public int getSecondsAtStart() {
		return secondsAtStart;
	}

	public void setSecondsAtStart(int secondsAtStart) {
		this.secondsAtStart = secondsAtStart;
	}
}
