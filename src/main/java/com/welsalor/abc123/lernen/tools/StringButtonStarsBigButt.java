/*
 * Draws a large button from one of two bitmaps, with a star rating at its left edge, a number, a
 * label and an optional image on the right. The constructor fixes every inner position from the
 * button bitmap's size, and setX and setY shift them all by the same delta. clicked and unClicked
 * work as a press-and-release pair: the press sets the flag that makes onDraw show buttImShadow
 * instead of buttImClicked.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;

public class StringButtonStarsBigButt
{
	
	private Paint shadowPaint;
	private Bitmap buttImShadow;
	private Bitmap buttImClicked;

	private Paint numPaint;
	private String numS;
	private int numSx;
	private int numSy;
	
	private Paint labelPaint;
	private String labelS;
	private int labelSx;
	private int labelSy;
	
	private Bitmap bitmImageRight;
	private int bitmImageRightX;
	private int bitmImageRightY;
	
	private Bitmap star1;
	private Bitmap star2;
	private Bitmap star3;
	private int starMemoryValChar;
	
	private int x;
	private int y;



    private boolean clicked;


	
    public StringButtonStarsBigButt(SView sView, int x, int y, Bitmap buttIm,  Bitmap buttImShadow, String num, Paint numP, String label, Paint labelP,  int bitmImageRightId, int wish, int hish, Bitmap star1, Bitmap star2, Bitmap star3, int starMemoryValChar)
	{
		super();

		this.x = x;
		this.y = y;
		this.buttImClicked = buttIm;
		this.buttImShadow = buttImShadow;
		numS = num;
		numPaint = numP;
		labelS = label;
		this.labelPaint = labelP;
		
		// An id of 0 means no right image; bitmImageRight stays null and onDraw skips it.
		if(bitmImageRightId != 0)
			bitmImageRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, bitmImageRightId, wish, hish, true);
		
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		this.starMemoryValChar = starMemoryValChar;
		
		int wNum = TextManip.getTextWidth(numS, numP);
		int hNum = TextManip.getTextHeight(numS, numP);
		
		// This paint is used only to draw the right image.
		shadowPaint = TextManip.createPaintWithFontNoShadow(sView);
		shadowPaint.setShadowLayer(5000, 5000, 5000, Color.BLACK);
		shadowPaint.setColor(Color.BLACK);

		
		// Number, label and image are all raised above the vertical center by a thirteenth of the
		// button height.
		int aBitUp = buttIm.getHeight() / 13;
		
		// The number starts a tenth of the width in, e.g. x + 60 on a 600-wide bitmap.
		numSx = x + buttIm.getWidth() / 10;
		numSy = y + buttIm.getHeight() / 2 + hNum / 2 - aBitUp;
		
		// The label begins one and a half number widths after the number's start, which leaves
		// half a number width as a gap.
		labelSx = numSx + wNum*3/2;
		labelSy = numSy;
		
		
		if(bitmImageRightId != 0)
		{
			// The image's left edge sits one and a half image widths in from the right edge. An
			// 80-wide image on a 600-wide button starts at x + 480 and ends 40 pixels short of the
			// edge.
			bitmImageRightX = x + buttIm.getWidth() - (bitmImageRight.getWidth() * 150 / 100);
			bitmImageRightY = y + buttIm.getHeight() / 2 - (bitmImageRight.getHeight() / 2) - aBitUp;
		}
	}

	
	
	
	
	public void onDraw(Canvas canvas)
	{
		// Both branches draw the same layers in the same order, so text lies over the stars; only
		// the background bitmap differs.
		if(clicked)
		{
			canvas.drawBitmap(buttImShadow, x, y, null);
			
			onDrawStars(canvas);
			
			canvas.drawText(numS, numSx, numSy, numPaint);
			

			canvas.drawText(labelS, labelSx, labelSy, labelPaint);
			
			if(bitmImageRight != null)
				canvas.drawBitmap(bitmImageRight, bitmImageRightX, bitmImageRightY, shadowPaint);
			
		}
		else
		{
			canvas.drawBitmap(buttImClicked, x, y, null);
			
			onDrawStars(canvas);
			
			canvas.drawText(numS, numSx, numSy, numPaint);
			

			canvas.drawText(labelS, labelSx, labelSy, labelPaint);
			
			if(bitmImageRight != null)
				canvas.drawBitmap(bitmImageRight, bitmImageRightX, bitmImageRightY, shadowPaint);
			
		}
		
		
	}

	public void onDrawStars(Canvas canvas)
	{
		// the star value may be given as a digit character or as a number
		switch(starMemoryValChar)
		{
			// Accepts both the digit character and the plain number, so '2' and 2 pick the same
			// star; any other value draws none.
			case '1':
			case 1:
				if(star1 != null)
					canvas.drawBitmap(star1, x, y + buttImClicked.getHeight() / 2 - star1.getHeight() / 2, null);
				break;
	
			case '2':
			case 2:
				if(star2 != null)
					canvas.drawBitmap(star2, x, y + buttImClicked.getHeight() / 2 - star2.getHeight() / 2, null);
				break;

			case '3':
			case 3:
				if(star3 != null)
					canvas.drawBitmap(star3, x, y + buttImClicked.getHeight() / 2 - star3.getHeight() / 2, null);
				break;
		}

	}


	/**
	 * if x,y inside of this rectangle
	 * 
	 * @param meX
	 * @param meY
	 */
	public boolean clicked(float meX, float meY)
	{
		boolean result;
		
		if (meX >= x && meX <= x + buttImClicked.getWidth()
				&& meY >= y && meY <= y + buttImClicked.getHeight())
		{
			result = true;
			clicked = true;
		}
		else
		{
			result = false;
			clicked = false;
		}

		return result;
	}
	

	/**
	 * returns true only if the button was clicked and the release is inside of this rectangle
	 * 
	 * @param meX
	 * @param meY
	 */
	public boolean unClicked(float meX, float meY)
	{
		boolean result;
		if (clicked)
		{
			// Cleared on every release, so a release without a fresh press returns false.
			clicked = false;
			
			if (meX >= x && meX <= x + buttImClicked.getWidth()
				&& meY >= y && meY <= y + buttImClicked.getHeight())
			{
				result = true;
				clicked = false;
			}
			else
			{
				// reset clicked and return, so no more checks
				result = false;
				clicked = false;
			}
		}
		else
		{
			// new unclicked event - previous was out of bounds
			result = false;
		}

		return result;
	}
	
	public void resetAll()
	{
		clicked = false;
	}

	
	public void releaseMemory()
	{
		// Every bitmap the button holds is recycled, stars included. After this the size getters
		// and onDraw cannot be used.
		if (buttImClicked != null)
		{
			buttImClicked.recycle();
			buttImClicked = null;
		}
		if (buttImShadow != null)
		{
			buttImShadow.recycle();
			buttImShadow = null;
		}
		
		if(star1 != null)
		{
			star1.recycle();
			star1 = null;
		}
		
		if(star2 != null)
		{
			star2.recycle();
			star2 = null;
		}
		
		if(star3 != null)
		{
			star3.recycle();
			star3 = null;
		}
		
		if(bitmImageRight != null)
		{
			bitmImageRight.recycle();
			bitmImageRight = null;
		}
	}
	
	
	
	
	public int getY()
	{
		return y;
	}

	
	public int getX()
	{
		return x;
	}
	
	public int getWidth()
	{
		return buttImClicked.getWidth();
	}

	public int getHeight()
	{
		return buttImClicked.getHeight();
	}
	
	
	public boolean isClicked()
	{
		return clicked;
	}
	
	
	public void setClicked(boolean clicked)
	{
		this.clicked = clicked;
	}
	
	
	
	/**
	 * Number, label and image move with the button by the same distance.
	 */
	public void setX(int x)
	{
		// Shifting by the difference keeps each inner offset from the button; moving x from 100 to
		// 150 adds 50 to each.
		numSx += x - this.x;
		labelSx += x - this.x;
		bitmImageRightX += x - this.x;
		this.x = x;
	}
	public void setY(int y)
	{
		numSy += y - this.y;
		labelSy += y - this.y;
		bitmImageRightY += y - this.y;
		this.y = y;
	}



}
