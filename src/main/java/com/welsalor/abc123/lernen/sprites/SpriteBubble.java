package com.welsalor.abc123.lernen.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.main.SView;

import java.util.Random;

/**
 * Four frames in one row. The bubble rises from the bottom of the screen at a random horizontal
 * spot.
 */
@SuppressLint("DrawAllocation")
public class SpriteBubble {
	/** The drawable to use as the picture */
	private Bitmap bmp;
	private final int BMP_COLUMNS = 4;
	private final int BMP_ROWS = 1;
	private int x, y;
	private int xSpeed = 15, ySpeed = 20;
	private int currentFrame = 0;
	private int width, height;
	private long millTimePassed;
	Rect src; //Picture frame
	Rect dst; //Position and size
	Random rnd1;
	int[] DIRECTION_TO_ANIMATION_MAP = { 0, 3, 2, 1 }; //Animation map
	private boolean showBubble;

	/**
	 * The constructor for the sprite
	 * 
	 * @param bmp
	 *            The bitmap to use as the picture
	 */
	public SpriteBubble(MatchGameScreen matchItScreen, Bitmap bmp) {
		this.bmp = bmp;

		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;

		//Direction and speed
		xSpeed = 0;
		rnd1 = new Random();
		// Rise speed is 1 to 9 pixels per update.
		int yS = 1 + rnd1.nextInt(9);
		initialize(0);
		ySpeed = yS ;
		millTimePassed = System.currentTimeMillis();
		currentFrame = 0;
		src = new Rect(); //Picture frame
		dst = new Rect(); //Position and size
		setShowBubble(false);
	}

	public void initialize(int __i) {
		// For an 800-pixel-wide screen, startY is 0 to 399 and x is 200 to 599.
		int startY = rnd1.nextInt(SView.getScreenWidth() / 2);
		// Starts with its top at the bottom edge, so it is hidden below the screen.
		this.y = SView.getScreenHeight() ;
		this.x  = SView.getScreenWidth() / 4 +  startY;
	}

	public void update() {
		y = y - ySpeed; // move:y

		// roll off back:y
		if (x < -bmp.getWidth() || y > SView.getScreenHeight()) {
			// When the bubble is off to the left or below the screen, it is hidden and x is parked
			// at the right edge.
			setShowBubble(false);
			x = SView.getScreenWidth();
		}

		// roll off top:x
		if (y < -height) {
			// Once fully above the top, the frame stops advancing. y keeps decreasing on every
			// call.
			setShowBubble(false);
		} else 
			currentFrame = ++currentFrame % BMP_COLUMNS;

		// Set the left block:x to what frame. Set top block:y to what direction,
		// set the right block:xx to the right of the frame which one then draw it
		if( isShowBubble() ) {
			// src and dst refresh only while shown. When the bubble is hidden, the last rectangles
			// stay.
			int srcX = width * currentFrame;
			int srcY = getAnimationRow() * height;
			src.set(srcX, srcY, srcX + width, srcY + height);
			dst.set(x, y, x + width, y + height);
		}
	}
	
	/**
	 * Moves on every call, but advances the frame only after more than millSecsBef ms since the
	 * last advance.
	 */
	public void updateAfterTime(int millSecsBef) {
		y = y - ySpeed; // move:y

		// roll off back:y
		if (x < -bmp.getWidth() || y > SView.getScreenHeight()) {
			setShowBubble(false);
			x = SView.getScreenWidth();
		}

		// roll off top:x
		if (y < -height) {
			setShowBubble(false);
		} else if( System.currentTimeMillis() - millTimePassed > millSecsBef) {
			currentFrame = ++currentFrame % BMP_COLUMNS;
			millTimePassed = System.currentTimeMillis();
			if( isShowBubble() ) {
				int srcX = width * currentFrame;
				int srcY = getAnimationRow() * height;
				src.set(srcX, srcY, srcX + width, srcY + height);
				dst.set(x, y, x + width, y + height);
			}
		}
	}

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// 1st param (bit map) 2nd param (not necessary) 3rd param get the mesaurement of where the box would be to draw the pic
		if( isShowBubble() && bmp != null ) 
			canvas.drawBitmap(bmp, src, dst, null);
	}

	private int getAnimationRow() {
		// With BMP_ROWS 1, the modulo is always 0, so row 0 is always used.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
		int direction = (int) Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setShowBubble(boolean showBubble) {
		this.showBubble = showBubble;
	}

	public boolean isShowBubble() {
		return showBubble;
	}
	
	/**
	 * After this, onDraw draws nothing. update must not be called again, because it reads bmp's
	 * width.
	 */
	public void releaseMemory() {
		if( bmp != null ) {
			bmp.recycle();
			bmp = null;
		}
	}
}
