/*
 * Keeps one shared, all-static background scene: a bitmap scaled to 110% of the screen that drifts
 * with device tilt, plus optional layers for the water surface, underwater effects and a blank
 * fade layer. initBackground must run first, because it sets sView, loads the bitmap, creates the
 * Paint and centres the coordinates that update and onDraw rely on. Each update call fades the
 * opacity, steps any up- or under-water slide and then applies tilt scrolling, while onDraw paints
 * the layers in a fixed order. Fish reads getX and getY to draw relative to the scrolled bitmap.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.orientation.Leveler;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

/**
 * Scrolling background that follows the device tilt and animates going up and under water.
 */

public class Background
{

	/**
	 * These two flags are only set in pairs by goUpWaterNow and goUnderWaterNow, so at most one of
	 * them is true.
	 */
	private static boolean goUpWater;
	private static boolean goUnderWater;


	private static Bitmap backgroundBitm;
	private static Paint paintBack;
	private static int drawble;

	private static int x;
	private static int y;

	private static int startX;
	private static int endX;
	private static int startY;
	private static int endY;

	private static int speed;
	private static int backupSpeed;

	private static int bubbleSoundCounter;
	private static boolean bubblesNow;

	private static SView sView;

	private static boolean blankOpacity;
	private static int opacity = 255;
	private static int opacitySpeed = 23;

	private static Thread threadUpdate;
	private static int underwaterSpeed;

	/**
	 * Selects which surface overlay the slides use: 1 for BackUpwater, 2 for BackUpwater2, and any
	 * other value makes both slides do nothing. goUnderWaterNow leaves it unchanged, so the
	 * downward slide acts on the overlay last chosen by goUpWaterNow.
	 */
	private static int backgroundUp;

	private static BackUnderwater underWater;
	private static BackUpwater upWater;
	private static BackUpwater2 upWater2;

	private static BackUnderwaterBlank underWaterBlank;

	public static void initBackground(SView sView, int drawble, boolean checkDrawbleSame)
	{
		Background.sView = sView;

		// With checkDrawbleSame, a repeat call for the drawable already loaded returns before
		// anything is reset. Without it, the colour code and the fish count are reset even when
		// the drawable is unchanged.
		if (checkDrawbleSame)
		{
			if (Background.drawble == drawble)
				return;
		}
		else
		{
			MenusControler.setColorCode(1);
			Fish.setFishInScreenNow(0);
		}
		
		
		if(drawble == BackUnderwater.getDrawable())
			underWater = new BackUnderwater(sView);
		
		
		if(RectTopBottom.getHeightCenter() == 0)
			RectTopBottom.initRectTopBottom(sView, 0xff0030AD);

		
		Background.drawble = drawble;
		// The old bitmap is recycled only after the replacement has been assigned, so
		// backgroundBitm is not left pointing at a recycled bitmap.
		Bitmap backgroundBitmTemp = backgroundBitm;

		// The bitmap is scaled to 110% of each screen dimension to leave a scroll margin; a
		// 1000x600 screen gets a 1100x660 bitmap.
		backgroundBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, drawble ,SView.getScreenWidth()*110/100, SView.getScreenHeight() *110/100, true);
		if(backgroundBitmTemp != null)
			backgroundBitmTemp.recycle();

		paintBack = new Paint(); 

		// Every init starts in the downward state, so tilt scrolling is enabled on the next
		// update.
		goUnderWaterNow();

		initCoords();
		
		bubbleSoundCounter = 0;

		
		opacity = 255;
		opacitySpeed = 23;
	}

	private static void initCoords()
	{
		startX = 0;
		endX = SView.getScreenWidth();
		startY = 0;
		endY = SView.getScreenHeight();
		// Centres the oversized bitmap: for 1000x600 with 1100x660, x = 500 - 550 = -50 and y =
		// 300 - 330 = -30.
		x = endX/2 - backgroundBitm.getWidth()/2;
		y = endY/2 - backgroundBitm.getHeight()/2;

		// These use integer division. A 1000-pixel width gives backupSpeed 4 and a 600-pixel
		// height gives underwaterSpeed 20; a width under 250 gives 0, which stops tilt scrolling.
		backupSpeed = speed = SView.getScreenWidth()/ 250;
		underwaterSpeed = SView.getScreenHeight()/ 30;
	}

	/**
	 * Later layers paint over earlier ones: the blank layer sits under the background bitmap, and
	 * the surface overlays end up on top.
	 */
	public static void onDraw(Canvas canvas)
	{
		if(underWaterBlank != null)
			underWaterBlank.onDraw(canvas);
		
		if(backgroundBitm != null)
			canvas.drawBitmap(backgroundBitm, x, y, paintBack);

		if(underWater != null)
			underWater.onDraw(canvas, paintBack);




		if(upWater != null)
			upWater.onDraw(canvas);
		if(upWater2 != null)
			upWater2.onDraw(canvas);

	}

	static public void update()
	{
		// The first call only builds the runnable and does no frame work.
		if(threadUpdate == null)
		{
			// The runnable is created once and executed synchronously on later calls
			threadUpdate = new Thread(new Runnable()
			{

				@Override
				public void run()
				{
					if(backgroundBitm != null)
					{
						// While blankOpacity is set, the alpha drops 23 per call and goes from 255
						// to 0 in 12 calls. No slide or tilt movement happens until the flag is
						// cleared.
						if(blankOpacity)
						{
							if(opacity > 0)
							{
								if(opacity- opacitySpeed < 0)
									opacity = 0;
								else
									opacity -= opacitySpeed;
								paintBack.setAlpha(opacity);
							}
						}
						else
						{
							if(opacity < 255)
							{
								if(opacity + opacitySpeed > 255)
									opacity = 255;
								else
									opacity += opacitySpeed;
								paintBack.setAlpha(opacity);
							}

							boolean canMoveBackgroundAccelerator = false;
							if(goUpWater)
								goUpwater(sView);
							else if(goUnderWater)
							{
								goUnderwater(sView);
								if(underWater != null)
									underWater.update();
							}							

							// Tilt scrolling runs whenever no upward slide is active, including
							// during the downward slide.
							if(!goUpWater)
							{
								canMoveBackgroundAccelerator = true;
							}

							if(canMoveBackgroundAccelerator)
								moveBackgroundLeveler();
						}
					}
				}
			});
		}
		else
		{
			threadUpdate.run();
			
			
			// bubblesNow is cleared once sound is on, even on the match-it screen where nothing
			// plays. The counter alternates the two sounds, starting with 23 because 0 % 2 is 0.
			if(sView.isSoundFXon() && bubblesNow)
			{
				bubblesNow = false;
				if(MenusControler.conIsMatchItScreen() == false)
				{
					if(bubbleSoundCounter++ % 2 == 1)
						MenusControler.mSoundManager.playSound0(22);
					else
						MenusControler.mSoundManager.playSound0(23);
				}
				
			}
		}
	}

	/**
	 * angle2 picks the horizontal step and angle1 the vertical one, each tiered from backupSpeed:
	 * below 5 gives 0, below 15 half, below 30 the base, otherwise double. With backupSpeed 4 that
	 * is 0, 2, 4 or 8. speed is overwritten, while backupSpeed keeps the base.
	 */
	private static void moveBackgroundLeveler()
	{
		int width = backgroundBitm.getWidth();
		int height = backgroundBitm.getHeight();

		float angle1 = Leveler.getAngle1();
		float angle2 = Leveler.getAngle2();

		if(angle2 < 5)
		{

			speed = 0;
		}
		else 
		{
			if(angle2 < 15)
			{
				
				speed = backupSpeed/ 2;
			}
			else 
			{
				if(angle2 < 30)
				{
					
					speed = backupSpeed;
				}
				else 
				{
					speed = backupSpeed*2;
				}
			}
		}

		// A step is taken only if the bitmap's left edge stays left of startX and its right edge
		// stays right of endX. With width 1100 and endX 1000, x stays strictly between -100 and 0,
		// and a step that would reach an edge is skipped whole.
		if(Leveler.getAngleX()> 0)
		{
			if(x + speed < startX)
				x += speed;
		}
		else
		{
			if(Leveler.getAngleX() < 0)
			{
				if(x - speed + width > endX)
					x -= speed;
			}
		}





		if(angle1 < 5)
		{
			speed = 0;
		}
		else
		{
			if(angle1 < 15)
			{
				speed = backupSpeed/ 2;
			}
			else
			{
				if(angle1 < 30)
				{
					speed = backupSpeed;
				}
				else
				{
					speed = backupSpeed*2;
				}
			}
		}


		// The vertical bounds work the same way, using startY, endY and the bitmap height.
		if(Leveler.getAngleY() > 0)
		{
			if(y + speed < startY)
				y += speed;

		}
		else
		{
			if(Leveler.getAngleY() < 0)
			{
				if(y - speed + height > endY)
					y -= speed;
			}
		}

	}

	public static void onTouch(View v, MotionEvent me)
	{
		if(underWater != null)
			underWater.onTouch(v, me);

		if(me.getAction() == MotionEvent.ACTION_DOWN)
		{
		}
		if(MotionEvent.ACTION_UP == me.getAction())
		{
		}
	}

	/**
	 * If the overlay is missing or recycled, this call only creates it at the current y. Later
	 * calls push the overlay and the background down together until the overlay's bottom reaches
	 * the screen height, then goUpWater is cleared.
	 */
	private static void goUpwater(SView sView)
	{
		if(backgroundUp == 1)
		{
			if(upWater != null && !upWater.isBitmapRecycled())
			{
				if(upWater.getY() + upWater.getHeight() < SView.getScreenHeight())
				{
					// The last step is shortened so the bottom lands exactly on the screen edge:
					// with height 600, bottom 590 and speed 20, it moves 10.
					if(upWater.getY() + upWater.getHeight() + underwaterSpeed > SView.getScreenHeight())
					{
						int speedTemp = (SView.getScreenHeight() - (upWater.getY() + upWater.getHeight()));
						y += speedTemp;
						upWater.setY(upWater.getY() + speedTemp);
					}
					else
					{
						y += underwaterSpeed;
						upWater.setY(upWater.getY() + underwaterSpeed);
					}
				}
				else
					goUpWater = false;
			}
			else
				upWater = new BackUpwater(sView, y);
		}
		else if(backgroundUp == 2)
		{
			if(upWater2 != null && !upWater2.isBitmapRecycled())
			{
				if(upWater2.getY() + upWater2.getHeight() < SView.getScreenHeight())
				{
					if(upWater2.getY() + upWater2.getHeight() + underwaterSpeed > SView.getScreenHeight())
					{
						int speedTemp = (SView.getScreenHeight() - (upWater2.getY() + upWater2.getHeight()));
						y += speedTemp;
						upWater2.setY(upWater2.getY() + speedTemp);
					}
					else
					{
						y += underwaterSpeed;
						upWater2.setY(upWater2.getY() + underwaterSpeed);
					}
				}
				else
					goUpWater = false;
			}
			else
				upWater2 = new BackUpwater2(sView, y);
		}

	}

	/**
	 * Reverses the slide: the overlay and the background rise together on each call, and once the
	 * overlay's bottom is above the top, the overlay is released and set to null. Only the
	 * backgroundUp == 1 branch recreates underWater.
	 */
	private static void goUnderwater(SView sView)
	{
		if(backgroundUp == 1)
		{
			if(backgroundBitm == null || backgroundBitm.isRecycled() || underWater == null)
				underWater = new BackUnderwater(sView);

			if(upWater != null && upWater.getY() + upWater.getHeight() >= 0)
			{
				// The final step parks the overlay's bottom at -1, so the >= 0 test fails on the
				// next call and the release branch runs.
				if(upWater.getY() +upWater.getHeight() - underwaterSpeed < -1)
				{
					int speedTemp = ((upWater.getY()+1) +upWater.getHeight());
					upWater.setY(upWater.getY() -speedTemp);
					// The background moves by the same amount, but its bottom is not lifted above
					// the screen bottom. With screen 600, bitmap 660 at y -30 and speed 20, y
					// becomes -50, then -60, where the bottom equals 600.
					if(y + backgroundBitm.getHeight() - speedTemp < SView.getScreenHeight())
					{
						speedTemp = ((y + backgroundBitm.getHeight()) - SView.getScreenHeight());
						y -= speedTemp;
					}
					else
						y -= speedTemp;
				}
				else
				{
					upWater.setY(upWater.getY() -underwaterSpeed);
					if(y + backgroundBitm.getHeight() - underwaterSpeed < SView.getScreenHeight())
					{
						int speedTemp = ((y + backgroundBitm.getHeight()) - SView.getScreenHeight());
						y -= speedTemp;
					}
					else
						y -= underwaterSpeed;
				}
			}
			else
			{
				if(upWater != null)
				{
					upWater.releaseMemory();
					upWater = null;

				}
			}
		}
		else if(backgroundUp == 2)
		{
			if(upWater2 != null && upWater2.getY() + upWater2.getHeight() >= 0)
			{
				if(upWater2.getY() +upWater2.getHeight() - underwaterSpeed < -1)
				{
					int speedTemp = ((upWater2.getY()+1) +upWater2.getHeight());
					upWater2.setY(upWater2.getY() -speedTemp);
					if(y + backgroundBitm.getHeight() - speedTemp < SView.getScreenHeight())
					{
						speedTemp = ((y + backgroundBitm.getHeight()) - SView.getScreenHeight());
						y -= speedTemp;
					}
					else
						y -= speedTemp;
				}
				else
				{
					upWater2.setY(upWater2.getY() -underwaterSpeed);
					if(y + backgroundBitm.getHeight() - underwaterSpeed < SView.getScreenHeight())
					{
						int speedTemp = ((y + backgroundBitm.getHeight()) - SView.getScreenHeight());
						y -= speedTemp;
					}
					else
						y -= underwaterSpeed;
				}
			}
			else
			{
				if(upWater2 != null)
				{
					upWater2.releaseMemory();
					upWater2 = null;
				}
			}
		}
	}

	public static int getX(){return x;}
	public static int getY(){return y;}

	public static boolean isGoUpWater(){return goUpWater;}

	/**
	 * This does nothing without underWater. Showing the effects also flags one bubble sound for
	 * the next update.
	 */
	public static void setShowLoadingEffects(boolean showEffects)
	{
		if(underWater != null)
		{
			underWater.setShowloadingEffects(showEffects);
			if(showEffects)
				bubblesNow = true;
		}
	}

	/**
	 * The blank layer exists only while the flag is true; update reads the flag to choose the fade
	 * direction.
	 */
	public static void setBlankOpacity(boolean blankOpacity)
	{
		if(blankOpacity && underWaterBlank == null)
			underWaterBlank = new BackUnderwaterBlank(sView);
		else if(blankOpacity == false && underWaterBlank != null)
		{
			if(underWaterBlank != null)
			{
				underWaterBlank.releaseMemory();
				underWaterBlank = null;
			}
		}
		Background.blankOpacity = blankOpacity;
	}
	/**
	 * Tilt scrolling stays off until goUpwater finishes the slide.
	 */
	public static void goUpWaterNow(int backgroundUp){Background.backgroundUp = backgroundUp; goUpWater = true; goUnderWater = false;}
	public static void goUnderWaterNow(){goUpWater = false; goUnderWater = true;}

	public static void init()
	{
		Fish.setFishInScreenNow(0);
	}
}
