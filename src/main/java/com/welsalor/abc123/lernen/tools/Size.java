/*
 * Turns the screen size reported by SView into text sizes and measures text with a Paint built
 * fresh on each call, so no state is shared. The two ladders grow by 3 for every 100 pixels, and
 * getTextSize passes the height-based one on.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Paint;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.main.SView;

public class Size
{
	
	public static int getTextSizeHeightSCR()
	{
		// Below 450 the size stays at 13. From 450 up it rises 3 per 100-pixel band, matching the
		// closing formula used from 2450 up. Example: height 800 falls under 850 and gives 25;
		// height 2500 gives 13 + 3 * (2150 / 100) = 76.
		return SView.getScreenHeight() < 450 ? 13 : SView.getScreenHeight() < 550 ? 16 : SView.getScreenHeight() < 650 ? 19 
				: SView.getScreenHeight() < 750 ? 22 : SView.getScreenHeight() < 850 ? 25
				: SView.getScreenHeight() < 950 ? 28 : SView.getScreenHeight() < 1050 ? 31
				: SView.getScreenHeight() < 1150 ? 34 : SView.getScreenHeight() < 1250 ? 37
				: SView.getScreenHeight() < 1350 ? 40 : SView.getScreenHeight() < 1450 ? 43
				: SView.getScreenHeight() < 1550 ? 46 : SView.getScreenHeight() < 1650 ? 49 
				: SView.getScreenHeight() < 1750 ? 52 : SView.getScreenHeight() < 1850 ? 55 
				: SView.getScreenHeight() < 1950 ? 58 : SView.getScreenHeight() < 2050 ? 61
				: SView.getScreenHeight() < 2150 ? 64 : SView.getScreenHeight() < 2250 ? 67 
				: SView.getScreenHeight() < 2350 ? 70 : SView.getScreenHeight() < 2450 ? 73 : 13 + 3 * ((SView.getScreenHeight() - 350) / 100) ;
	}

	public static int getTextSizeWidthSCR()
	{
		// Same ladder applied to the width, so a 1080-wide screen gives 34.
		return SView.getScreenWidth() < 450 ? 13 : SView.getScreenWidth() < 550 ? 16 : SView.getScreenWidth() < 650 ? 19 
				: SView.getScreenWidth() < 750 ? 22 : SView.getScreenWidth() < 850 ? 25
				: SView.getScreenWidth() < 950 ? 28 : SView.getScreenWidth() < 1050 ? 31
				: SView.getScreenWidth() < 1150 ? 34 : SView.getScreenWidth() < 1250 ? 37
				: SView.getScreenWidth() < 1350 ? 40 : SView.getScreenWidth() < 1450 ? 43
				: SView.getScreenWidth() < 1550 ? 46 : SView.getScreenWidth() < 1650 ? 49 
				: SView.getScreenWidth() < 1750 ? 52 : SView.getScreenWidth() < 1850 ? 55 
				: SView.getScreenWidth() < 1950 ? 58 : SView.getScreenWidth() < 2050 ? 61
				: SView.getScreenWidth() < 2150 ? 64 : SView.getScreenWidth() < 2250 ? 67
				: SView.getScreenWidth() < 2350 ? 70 : SView.getScreenWidth() < 2450 ? 73 : 13 + 3 * ((SView.getScreenWidth() - 350) / 100) ;
	}
	
	
	/**
	 * can be use getTextSizeHeightSCR or getTextSizeWidthSCR
	 */
	public static float getTextSize()
	{
		// Only the height ladder is used, returned as a float ready for Paint.setTextSize.
		return getTextSizeHeightSCR();
	}
	
	
	/**
	 * Example: width of 0 = 'widthOfZero = Size.getZeroLetterWidth();'
	 */
	public static int getZeroLetterWidth()
	{
		// A default Paint is used, so no typeface set elsewhere affects the measured width.
		Paint p = new Paint();
		p.setTextSize(Size.getTextSizeHeightSCR());
		Rect bounds = new Rect();
		p.getTextBounds("0", 0, "0".length(), bounds);

		return bounds.width();
	}
	
	/**
	 * 
	 * Example: size of text "word" in size of 120 width is ->  'textSize = Size.getMaxTextSizeFromSpecificWidth("word", 120);'
	 * 
	 * @param string
	 * @param width
	 */
	public static float getMaxTextSizeFromSpecificWidth(String string, int width)
	{
		Paint p = new Paint();
		// Starts at size 1 and grows one step at a time until the measured width reaches the
		// target.
		p.setTextSize(1);
		
		Rect bounds = new Rect();
		p.getTextBounds(string, 0, string.length(), bounds);
		int w = bounds.width();
		
		while(w < width)
		{
			MyLog.d("SIZE", " w = " + w + " width = " + width);
			p.setTextSize(p.getTextSize() + 1);
			p.getTextBounds(string, 0, string.length(), bounds);
			w = bounds.width();
		}
		
		// Steps back one, to the last size whose width stayed below the target. If size 1 already
		// reaches it, the loop never runs and this returns 0.
		p.setTextSize(p.getTextSize() - 1);
		
		return p.getTextSize();
		
	}
	
	
	
}
