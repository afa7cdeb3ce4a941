/*
 * Animates a number counting up to a target and offers static text helpers. Each drawTextCountUp
 * call draws the prefix plus the current counter and, once more than countLength milliseconds have
 * passed since the last step, advances the counter by jumpNumbers, falling back to steps of one
 * near the target. resetAll restarts the count from zero. The static part measures strings, finds
 * a text size that fits a box and builds Paint objects, caching each loaded typeface in a static
 * field so each factory reads its asset only the first time.
 */
package com.welsalor.abc123.lernen.tools;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.welsalor.abc123.lernen.main.SView;

public class TextManip {

	/**
	 * Time of the last step; it starts at zero, so the first call steps at once.
	 */
	private long lastCount;
	private long countLength;
	private int counter;
	private boolean countUpFinished;
	private static Typeface tf, tfns, tf2, tfh, tfns3;
	private int jumpNumbers;

	public TextManip(long miliseconds, SView sView) {
		this(miliseconds, 1, sView);
	}

	public TextManip(SView sView) {
		// Defaults to 20 ms between steps and a jump of 1.
		this(20, sView);
	}

	public TextManip(long miliseconds, int jumpNumbers, SView sView) {
		this.countLength = miliseconds;
		this.jumpNumbers = jumpNumbers;
		counter = 0;
		countUpFinished = false;
	}

	public void drawTextCountUp(Canvas c, String s, int target, float x,
			float y, Paint p) {
		if (countUpFinished == false) {
			if (System.currentTimeMillis() - lastCount > countLength) {

				lastCount = System.currentTimeMillis();
				// Jumps only while a full jump stays below target, then steps by one so the count
				// lands exactly on it; with target 10 and jump 4 the values are 4, 8, 9, 10.
				if ((counter + jumpNumbers) < target) {
					counter += jumpNumbers;
				} else {
					counter++;
				}
				// Once finished, no more steps are taken, but the final value keeps being drawn.
				if (counter == target) {
					countUpFinished = true;
				}
			}
		}
		drawText(c, s + counter, x, y, p);
	}

	public boolean isCountUpFinished() {
		return countUpFinished;
	}

	public void resetAll() {
		counter = 0;
		countUpFinished = false;
	}

	// -----------------------------Static-------------------

	// 2) Pont-os string szelessege
	public static int getTextWidth(String string, Paint paint) {
		// measureText returns the advance width as a float, and the cast truncates it.
		return ((int) paint.measureText(string));
	}

	// 3) Pont-os string magassaga
	public static int getTextHeight(String string, Paint paint) {
		Rect rect = new Rect();
		// The bounds cover only the inked glyphs, so this is tighter than the font's line height
		// and varies with the characters.
		paint.getTextBounds(string, 0, string.length(), rect);
		return rect.height();
	}

	public static void drawText(Canvas c, String s, float x, float y, Paint p) {
		c.drawText(s, x, y, p);
	}

	/**
	 * Grows the size from 1 in steps of 1 until the measured height reaches inputHeight or the
	 * width reaches inputWidth. The size is raised after measuring, so the result is one above the
	 * size that first filled the box; with zero or negative limits the loop never runs and 1 is
	 * returned.
	 */
	public static float getTextSizeByDimensions(String text, int inputWidth,
			int inputHeight) {
		Rect bounds = new Rect();
		Paint paint = new Paint();
		paint.setTextSize(1);
		int height = 0;
		int width = 0;
		while (height < inputHeight && width < inputWidth) {
			paint.getTextBounds(text, 0, text.length(), bounds);
			height = bounds.height();
			width = bounds.width();
			paint.setTextSize(paint.getTextSize() + 1);
		}
		return paint.getTextSize();
	}

	public static Paint createPaintWithFont(Context context) {
		Paint paint = new Paint();
		if (tf == null)
			tf = Typeface.createFromAsset(context.getAssets(),
					"fonts/tahoma.ttf");
		paint.setTypeface(tf);
		// This later call replaces the typeface set just above, so the paint draws with the
		// default bold face.
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setAntiAlias(true);
		// Radius and offsets are a third of the text size at creation, so later setTextSize calls
		// do not rescale the shadow.
		paint.setShadowLayer(paint.getTextSize() / 3,
				paint.getTextSize() / 3, paint.getTextSize() / 3,
				Color.BLACK);
		return paint;
	}

	public static Paint createPaintWithFontNoShadow(Context context) {
		Paint paint = new Paint();
		if (tfns == null)
			tfns = Typeface.createFromAsset(context.getAssets(),
					"fonts/tahoma.ttf");
		paint.setTypeface(tf);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
		paint.setAntiAlias(true);
		return paint;
	}
	
	public static Paint createPaintNoShadowNoBold(Context context) {
		Paint paint = new Paint();
		if (tfns3 == null)
			tfns3 = Typeface.createFromAsset(context.getAssets(),
					"fonts/tahoma.ttf");
		paint.setTypeface(tf);
		paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
		paint.setAntiAlias(true);
		return paint;
	}

	public static Paint createPaintWithClockFont(Context context) {
		Paint paint = new Paint();
		if (tf2 == null)
			tf2 = Typeface.createFromAsset(context.getAssets(),
					"fonts/digital.otf");
		// The digital font is loaded once into tf2 and reused by every later clock paint.
		paint.setTypeface(tf2);
		paint.setAntiAlias(true);
		paint.setShadowLayer((paint.getTextSize()/3), (paint.getTextSize()/3),
				(paint.getTextSize()/3), Color.BLACK);
		return paint;
	}

	public static Paint createPaintWithHelpFont(Context context) {
		Paint paint = new Paint();
		if (tfh == null)
			tfh = Typeface.createFromAsset(context.getAssets(),
					"fonts/tahoma.ttf");
		paint.setTypeface(tfh);
		paint.setAntiAlias(true);
		return paint;
	}

}
