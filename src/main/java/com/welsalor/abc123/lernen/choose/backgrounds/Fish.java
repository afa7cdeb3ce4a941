/*
 * Moves one fish horizontally across the screen at a random height, drawn relative to Background's
 * scrolled position so it drifts with the scene. The side xBackup lies on sets the direction:
 * below 0 it swims right, beyond the screen width it swims left. A static count shared by all fish
 * limits how many swim at once, checked against each fish's own cap, which starts at 3 and grows
 * with scares up to 9. clicked and unClicked pair a press and a release over the fish, and
 * scareFish gives a 200 ms speed burst with a vertical jump.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.MyRandom;

/**
 * Fish swimming across the background.
 */

public class Fish
{
	
	private int xBackup;
	private int y;
	private int x;
	private int speed;
	private int speedOriginal;
	private long timeLast;
	private long timeToReAppear;
	private boolean countOnce;

	private Bitmap bitmapL;
	private Bitmap bitmapR;

	private int timeMAXWaitToReAppear;
	private int distanceFromScreen;

	private static int fishInScreenNow = 0;
	private  int fishInScreenMAX = 3;
	private  int fishInScreenSuperMAX = 9;
	private long speedChangedTime;
	private boolean clicked;
	
	private long timePrintedPassage;
	private long timeWaitPassage;
	private boolean fishPassage;

	public Fish(int x, Bitmap bitmapL, Bitmap bitmapR,
			int speed, int timeMAXWaitToReAppear)
	{
		this.bitmapL = bitmapL;
		this.bitmapR = bitmapR;
		
		this.x = x;
		// xBackup keeps the side the pass started from; x is the live position.
		this.xBackup = this.x;
		
		y = randomYinit();
		
		speedOriginal = speed;
		this.speed = speed;
		this.timeMAXWaitToReAppear = timeMAXWaitToReAppear;
		distanceFromScreen = SView.getScreenWidth() / 8 ;

		timeToReAppear = MyRandom.randomInt(0, timeMAXWaitToReAppear);
		timeLast = System.currentTimeMillis();

	}

	private void init()
	{
		// x is not reset: the next pass starts where this one left the screen, and copying x into
		// xBackup reverses the direction when x lies past the far edge. The decrement matches the
		// increment in update, since init is reached only after countOnce has been set.
		xBackup = x;
		timeLast = System.currentTimeMillis();
		y = randomYinit();
		
		timeToReAppear = MyRandom.randomInt(0, timeMAXWaitToReAppear);
		fishInScreenNow--;
		countOnce = false;
		fishPassage = false;
		speed = speedOriginal;
	}

	public void onDraw(Canvas canvas, Paint paintBack)
	{
		// When xBackup lies between 0 and the screen width, neither bitmap is drawn.
		if(movingRight())
		{
			canvas.drawBitmap(bitmapR, Background.getX() + x, Background.getY() + y, paintBack);
		}
		else if(movingLeft())
		{
			canvas.drawBitmap(bitmapL, Background.getX() + x, Background.getY() + y, paintBack);
		}
	}

	public void update()
	{
		if(System.currentTimeMillis() - timeLast > timeToReAppear &&
				(fishInScreenNow < fishInScreenMAX || fishPassage))
		{
			if(countOnce == false)
			{
				countOnce = true;
				fishInScreenNow++;
				fishPassage = true;
				timePrintedPassage = System.currentTimeMillis();
				// After the fish is counted, it waits a random 0 to 2000 ms before it starts
				// moving.
				timeWaitPassage = MyRandom.randomInt(0, 2000);
			}
			if(System.currentTimeMillis() - timePrintedPassage < timeWaitPassage)
				return;
			
			
			
			if(xBackup < 0)
			{
				// A right-moving fish runs until it is a bitmap width plus an eighth of the screen
				// width past the right edge; the left branch mirrors this past the left edge.
				if(x + speed < SView.getScreenWidth() + bitmapL.getWidth() + distanceFromScreen)
				{
					x += speed;
					randomYMove();
				}
				else
					init();
			}
			else if(xBackup > SView.getScreenWidth())
			{

				if(x + bitmapL.getWidth() - speed > 0 - distanceFromScreen)
				{
					x -= speed;
					randomYMove();
				}
				else
					init();
			}
		}
		// This runs on every call, so a scare wears off even while the fish is waiting.
		recoverScaredSpeed();
	}

	private void recoverScaredSpeed()
	{
		if(speed != speedOriginal)
		{
			if(System.currentTimeMillis() - speedChangedTime > 200)
				speed = speedOriginal;
		}
	}

	/**
	 * Scare fish: it speeds up, jumps vertically and may change direction.
	 */
	public void scareFish()
	{
		// Eight times the base speed, restored by recoverScaredSpeed after 200 ms.
		speed = speedOriginal * 8;
		speedChangedTime = System.currentTimeMillis();
		// The jump is between 30 and 80 percent of the fish height; a height of 60 and a roll of
		// 50 gives 30 pixels. A roll of 0 moves the fish down, 1 moves it up, and any other value
		// leaves y unchanged.
		int yScaredMovement = (getHeight() * MyRandom.randomInt(30, 80))/100;
		
		int randomY = MyRandom.randomInt(0, 2);
		if(randomY == 0)
			y += yScaredMovement;
		else if(randomY == 1)
			y -= yScaredMovement;
		
		if(MyRandom.randomInt(0, 2) == 0)
			changeFishDirection();
		// The cap belongs to this fish, so each scare lets only this fish enter when more fish are
		// already swimming, up to 9; only setFishInScreenMAX lowers it again.
		if(fishInScreenMAX < fishInScreenSuperMAX)
			fishInScreenMAX++;
	}

	private void changeFishDirection()
	{
		// Only the side of xBackup changes, to 150% of the screen width on the other side (1500 or
		// -1500 on a 1000-pixel screen), so the fish turns around where it is.
		if(xBackup < 0)
			xBackup = (SView.getScreenWidth() * 150)/100;
		else
			xBackup = -(SView.getScreenWidth() * 150)/100;
	}
	
	private boolean movingRight(){return xBackup < 0;}
	private boolean movingLeft(){return xBackup > SView.getScreenWidth();}

	private int randomYinit()
	{
		// With height 600 and a 60-pixel fish, H/8 is 75 and 75/3 is 25. The modulus is 540 - 75 -
		// 25 = 440 and the offset is 50, so y lands in 50..489 and the fish bottom stays at or
		// above 549.
		return (int)(Math.random() * 1000) % ((SView.getScreenHeight()- bitmapL.getHeight()) -
				(SView.getScreenHeight()/8) - (SView.getScreenHeight()/8)/3) +
				(SView.getScreenHeight()/8) - (SView.getScreenHeight()/8)/3;
	}
	private void randomYMove()
	{
	}
	
	public boolean clicked(float meX, float meY)
	{
		// Hit test with inclusive edges in screen coordinates, using bitmapL's size for both
		// directions; a miss clears the pressed state.
		if(meX >= Background.getX() + x && meX <= Background.getX() + x + bitmapL.getWidth())
		{
			if(meY >= Background.getY() + y && meY <= Background.getY() + y + bitmapL.getHeight())
			{
				clicked = true;
				return true;
			}
			else
				clicked = false;
		}
		else
			clicked = false;
		return false;
	}
	
	public boolean unClicked(float meX, float meY)
	{
		// Reports a tap only when the earlier clicked call hit this fish and the release is also
		// over it; the pressed state is cleared either way.
		if(clicked)
		{
			clicked = false;
			
			if(meX >= Background.getX() + x && meX <= Background.getX() + x + bitmapL.getWidth())
			{
				if(meY >= Background.getY() + y && meY <= Background.getY() + y + bitmapL.getHeight())
				{
					clicked = false;
					return true;
				}
				else
					clicked = false;
			}
			else
				clicked = false;
		
		}
		return false;
	}

	public int getSpeedOriginal(){return speedOriginal;}
	public int getY(){return y;}
	public int getHeight(){return bitmapL.getHeight();}

	public void setSpeed(int speed){this.speed = speed;}
	public void setY(int y){this.y = y;}

	public static void setFishInScreenNow(int fishInScreenNow){Fish.fishInScreenNow = fishInScreenNow;}
	public int getFishInScreenMAX(){return fishInScreenMAX;}
	public void setFishInScreenMAX(int fishInScreenMAX){this.fishInScreenMAX = fishInScreenMAX;}

}
