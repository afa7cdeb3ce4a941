/*
 * Moves one bubble bitmap from below the screen up past its top at a random x, while a counter
 * shared by all bubbles caps how many rise at once at five. setShowloadingEffects(true) arms a
 * bubble; update then waits a random delay, counts the bubble once, pauses briefly and lifts it by
 * speed on each call. When it passes a quarter screen height above the top, init places it below
 * the screen again and turns the effect off.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.MyRandom;

public class Bubbles
{
	
	private Bitmap bitmap;

	private int x;
	private int y;
	private int speed;

	private boolean showloadingEffects;
	private boolean finished;

	private int timeMAXWaitToReAppear;
	private int distanceFromScreen;

	private long timeToReAppear;
	private long timeLast;
	
	private final int bubblesInScreenMAX = 5;
	/**
	 * Shared by all Bubbles; init decrements it only for a bubble that counted itself (countOnce).
	 */
	private static int bubblesInScreenNow = 0;
	
	private boolean bubblesPassage;
	private boolean countOnce;
	private long timePrintedPassage;
	private int timeWaitPassage;
	
	
	
	public Bubbles(Bitmap bitmap, int speed, int timeMAXWaitToReAppear)
	{
		this.bitmap = bitmap;
		this.speed = speed;
		this.timeMAXWaitToReAppear = timeMAXWaitToReAppear;
		distanceFromScreen = SView.getScreenHeight() / 4;

		x = randomX();	
		y = SView.getScreenHeight() + distanceFromScreen;
	}

	private void init()
	{
		showloadingEffects = false;
		x = randomX();
		y = SView.getScreenHeight() + distanceFromScreen;
		timeToReAppear = MyRandom.randomInt(0, timeMAXWaitToReAppear);
		if(countOnce)
			bubblesInScreenNow--;
		bubblesPassage = false;
		countOnce = false;

	}

	private int randomX()
	{
		// Takes a value from 0 to 999 modulo the free width, so the bitmap must be narrower than
		// the screen (equal widths divide by zero), and x never exceeds 999.
		return (int)(Math.random() * 1000) % (SView.getScreenWidth() - bitmap.getWidth());
	}
	public void onDraw(Canvas canvas, Paint paintBack)
	{
		canvas.drawBitmap(bitmap, x, y, paintBack);
	}
	public void update()
	{
		// bubblesPassage lets an already counted bubble keep rising when the shared count is at
		// its cap.
		if(showloadingEffects && System.currentTimeMillis() - timeLast > timeToReAppear
				&& (bubblesInScreenNow < bubblesInScreenMAX || bubblesPassage))
		{
			if(countOnce == false)
			{
				countOnce = true;
				bubblesInScreenNow++;
				bubblesPassage = true;
				timePrintedPassage = System.currentTimeMillis();
				// Adds a pause of 0 to 50 ms (2000/40) before the bubble rises.
				timeWaitPassage = MyRandom.randomInt(0, 2000/40);
				finished = false;
			}
			if(System.currentTimeMillis() - timePrintedPassage < timeWaitPassage)
				return;
			
			
			if(y + bitmap.getHeight() - speed > 0 -distanceFromScreen)
				y -= speed;
			else
			{
				init();
			}
		}
		else if(finished == false)
		{			
			// An unfinished bubble, including a newly built one, keeps rising while the effects
			// are off, then resets through init and is marked finished.
			if(y + bitmap.getHeight() - speed > 0 -distanceFromScreen)
				y -= speed;
			else
			{
				init();
				finished = true;
			}
		}
	}

	public void setShowloadingEffects(boolean showloadingEffects)
	{
		// timeToReAppear starts at 0, so the first activation passes the delay check at once.
		if(showloadingEffects)
			this.timeLast = System.currentTimeMillis();
		this.showloadingEffects = showloadingEffects;
	}
}
