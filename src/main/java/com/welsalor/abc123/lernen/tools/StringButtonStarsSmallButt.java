/*
 * Draws a menu button on a canvas: a background bitmap, at most one of three star bitmaps chosen
 * by a stored count, a centred text label and, when locked, a lock bitmap at its lower-right
 * corner. Touch handling takes two calls in order: clicked records whether a press landed inside
 * the button, and unClicked reports a finished tap only when that press was recorded, the button
 * is unlocked and the release also lands inside. A locked button instead plays a sound, if sound
 * effects are on, and posts an alert. Hit tests, label centring and star and lock placement all
 * take their size from buttImClicked.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;

public class StringButtonStarsSmallButt {
	private Bitmap buttImClicked, buttImShadow;
	private Bitmap star1, star2, star3;
	private String labelS;
	private Paint labelPaint;
	private int labelSx, labelSy;
	/**
	 * Selects the star bitmap to draw: 1, 2 or 3 pick star1, star2 or star3, and any other value
	 * draws no star.
	 */
	private int starMemoryValChar;
	private int x, y;
	/**
	 * True between a press inside the bounds and the next release; it also picks which background
	 * bitmap onDraw uses.
	 */
	private boolean clicked;
	private boolean locked;
	private Bitmap lockBitm;
	private SView sView;

	public StringButtonStarsSmallButt(SView sView, int x, int y, Bitmap buttImClicked,
			Bitmap buttImShadow, String labelString, Paint labelPaint) {
		super();

		this.x = x;
		this.y = y;
		this.buttImClicked = buttImClicked;
		this.buttImShadow = buttImShadow;
		this.labelS = labelString;
		this.labelPaint = labelPaint;

		int labelSw = TextManip.getTextWidth(labelS, labelPaint);
		int labelSh = TextManip.getTextHeight(labelS, labelPaint);

		int aBitUp  = 0;
		// Centres the label horizontally; for a 200-pixel-wide button at x 100 and a 60-pixel
		// label, drawing starts at 100 + 100 - 30 = 170.
		this.labelSx = x + buttImClicked.getWidth() / 2 - labelSw / 2;
		// drawText takes a baseline, so adding half the text height to the vertical middle centres
		// the glyphs vertically.
		this.labelSy = y + buttImClicked.getHeight() / 2 + labelSh / 2 - aBitUp;
		
		this.sView = sView;

	}

	public StringButtonStarsSmallButt(SView sView, int x, int y, Bitmap buttImClicked,
			Bitmap buttImShadow, String labelString, Paint labelPaint,
			Bitmap lockBitm, boolean locked) {
		this(sView, x, y, buttImClicked, buttImShadow, labelString, labelPaint);
		this.lockBitm = lockBitm;
		this.locked = locked;
		this.sView = sView;
	}
	
	public void initStars(Bitmap star1, Bitmap star2, Bitmap star3, int starMemoryVal){
		this.star1 = star1;
		this.star2 = star2;
		this.star3 = star3;
		starMemoryValChar = starMemoryVal;
	}

	public void onDraw(Canvas c) {
 
		// A pressed button shows buttImShadow, otherwise buttImClicked; stars and label follow the
		// background so they stay on top.
		if (clicked) {
			c.drawBitmap(buttImShadow, x, y, null);	
			onDrawStars(c);
			c.drawText(labelS, labelSx, labelSy, labelPaint);		
		} else {
			c.drawBitmap(buttImClicked, x, y, null);
			onDrawStars(c);
			c.drawText(labelS, labelSx, labelSy, labelPaint);		
		}

		// Drawn last so the lock covers the background, stars and label.
		drawLock(c);
	}

	private void drawLock(Canvas c) {
		if (locked == true) {
			// Aligns the lock with the right edge and centres it on the bottom edge; with y 50,
			// button height 100 and lock height 40, it spans 130 to 170, half below the button.
			if (lockBitm != null)
				c.drawBitmap(lockBitm, x + buttImClicked.getWidth()
						- lockBitm.getWidth(), y + buttImClicked.getHeight()
						- lockBitm.getHeight() / 2, null);
		}
	}
	
	public void onDrawStars(Canvas c) {
		
		// Each star sits at the left edge, vertically centred on the button; a null star bitmap
		// draws nothing.
		if (starMemoryValChar == 1) {
			if (star1 != null)
			c.drawBitmap(star1, x, y + buttImClicked.getHeight() / 2 - star1.getHeight() / 2, null);
		} 
		
		else if (starMemoryValChar == 2) {
			if (star2 != null)
			c.drawBitmap(star2, x, y + buttImClicked.getHeight() / 2 - star2.getHeight() / 2, null);
		} 
	
		else if (starMemoryValChar == 3) {
			if (star3 != null)
			c.drawBitmap(star3, x, y + buttImClicked.getHeight() / 2 - star3.getHeight() / 2, null);
		}
	}
	

	public boolean clicked(float cx, float cy) {
		boolean clickedWasClicked;
		// Edges count as inside, and a press outside also clears any earlier press.
		if (!(cx < x || cx > x + buttImClicked.getWidth() || cy < y || cy > y
				+ buttImClicked.getHeight())) {
			clicked = true;
			clickedWasClicked = true;

		} else {
			clicked = false;
			clickedWasClicked = false;
		}
		return clickedWasClicked;
	}

	public boolean unClicked(float uncx, float uncy) {
		boolean unClickedWasClicked;
		unClickedWasClicked = false;
		if (clicked) {
			// The press is cleared before either branch, so each press yields at most one result.
			clicked = false;
			// A locked button never reports a tap, wherever the release lands.
			if (locked) {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}
				
				Runnable showAlertRunnable = new Runnable() {
					public void run() {
						SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), SView.getSView().getString(R.string.playPreviousOneToUnlockNext));					
					}
				};
				// runOnUiThread posts the alert to the UI thread, where Android dialogs must be
				// created.
				SView.getSView().runOnUiThread(showAlertRunnable);
				
			}
			else if (!(uncx < x || uncx > x + buttImClicked.getWidth()
							|| uncy < y || uncy > y + buttImClicked.getHeight())) {
				clicked = false;
			
				unClickedWasClicked = true;
			}
		}
		return unClickedWasClicked;
	}

	public void resetAll() {
		clicked = false;
	}

	/**
	 * Recycles and drops the background and star bitmaps; drawing, hit tests and the size getters
	 * read buttImClicked, so they must not run afterwards.
	 */
	public void releaseMemory() {
		if (buttImClicked != null) {
			buttImClicked.recycle();
			buttImClicked = null;
		}
		if (buttImShadow != null) {
			buttImShadow.recycle();
			buttImShadow = null;
		}
		if (star1 != null) {
			star1.recycle();
			star1 = null;
		}
		if (star2 != null) {
			star2.recycle();
			star2 = null;
		}
		if (star3 != null) {
			star3.recycle();
			star3 = null;
		}
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return buttImClicked.getWidth();
	}

	public int getHeight() {
		return buttImClicked.getHeight();
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	/**
	 * Moving the button needs the label position recomputed, while stars and lock read x and y at
	 * draw time.
	 */
	public void setX(int x) {
		int labelSw = TextManip.getTextWidth(labelS, labelPaint);
		this.labelSx = x + buttImClicked.getWidth() / 2 - labelSw / 2;
		this.x = x;
	}

	public void setY(int y) {
		int labelSh = TextManip.getTextHeight(labelS, labelPaint);
		this.labelSy = y + buttImClicked.getHeight() / 2 + labelSh / 2;
		this.y = y;
	}

	/**
	 * Takes the same values as the count passed to initStars.
	 */
	public void setNumberOfStars(int numberOfStars) {
		this.starMemoryValChar = numberOfStars;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

}
