/*
 * Animates a sprite sheet of xImages columns by yImages rows, drawn at a position held as doubles.
 * Column and row advance together, so frames run along the sheet's diagonal. update steps on every
 * call; updateAfterTime steps at most once per interval and wraps around; updateAfterTime2 steps
 * per interval but stops at the last frame. doneX and doneY count steps for the isSprite…Once
 * checks, and resetAll restores the start position and all counters.
 */
package com.welsalor.abc123.lernen.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

@SuppressLint("DrawAllocation")
public class SpriteGen {
	/** The drawable to use as the picture */
	private Bitmap bitmap;
	private int xImages, yImages;
	private double backupX, backupY;
	private double x,y;
	private int width, height; //Dimensions
	/**
	 * Zero-based column and row of the frame currently shown.
	 */
	private int currentFrameX, currentFrameY;
	/**
	 * Steps taken since construction or resetAll; these never wrap.
	 */
	private int doneX, doneY;
	private long millTimePassed;



	public SpriteGen(Bitmap bitmap, double x, double y, int xImages, int yImages) {
		this.bitmap = bitmap;
		backupX = x;
		this.x = x;
		backupY = y;
		this.y = y;
		this.xImages = xImages;
		this.yImages = yImages;
		// A count of zero becomes 1, which keeps the divisions below and the modulo steps from
		// dividing by zero.
		if( this.xImages == 0 ) this.xImages = 1;
		if( this.yImages == 0 ) this.yImages = 1;
		// Integer division: a 400-pixel sheet with 3 columns gives 133-pixel frames, and the last
		// pixel column is never shown.
		width = bitmap.getWidth() / this.xImages;
		height = bitmap.getHeight() / this.yImages;

		currentFrameX = 0;
		currentFrameY = 0;
		doneX = 0;
		doneY = 0;

		millTimePassed = System.currentTimeMillis();
	}

	@SuppressLint("DrawAllocation") 
	public void onDraw(Canvas canvas) {
		// For example, frame 2 with width 133 starts at srcX 266.
		int srcX = currentFrameX * width;
		int srcY = currentFrameY * height;
		Rect src = new Rect(srcX, srcY, srcX + width, srcY + height); //Picture frame
		// The double position is truncated toward zero by the int casts.
		Rect dst = new Rect((int)x, (int)y, (int)(x + width), (int)(y + height)); //Position and size
		if( bitmap != null )
			canvas.drawBitmap(bitmap, src, dst, null);
	}

	public void update() {
		if( currentFrameX > xImages ) {};
		if( currentFrameY > yImages ) {};
		// With 4 columns the frame runs 0, 1, 2, 3, 0.
		currentFrameX = ++currentFrameX % xImages;
		currentFrameY = ++currentFrameY % yImages;
		doneX++;
		doneY++;
	}	

	public void updateAfterTime2(int millSecsBef) {
		if( currentFrameX > xImages ) {};
		if( currentFrameY > yImages ) {};
		// The elapsed time must exceed the interval; however slowly calls arrive, each call
		// advances at most one frame.
		if( System.currentTimeMillis() - millTimePassed > millSecsBef) {
			currentFrameX++;
			// Clamps at the last frame; with 4 columns it stays at 3.
			if (currentFrameX >= xImages) {
				currentFrameX = xImages - 1;
			}
			currentFrameY++;
			if (currentFrameY >= yImages) {
				currentFrameY = yImages - 1;
			}
			millTimePassed = System.currentTimeMillis();
			doneX++;
			doneY++;
		}
	}
	
	public void updateAfterTime(int millSecsBef) {
		if( currentFrameX > xImages ) {};
		if( currentFrameY > yImages ) {};
		if( System.currentTimeMillis() - millTimePassed > millSecsBef) {
			currentFrameX = ++currentFrameX % xImages;
			currentFrameY = ++currentFrameY % yImages;
			millTimePassed = System.currentTimeMillis();
			doneX++;
			doneY++;
		}
	}

	public void resetAll() {
		x = backupX;
		y = backupY;
		currentFrameX = 0;
		currentFrameY = 0;
		doneX = 0;
		doneY = 0;
		millTimePassed = System.currentTimeMillis();
	}

	public void releaseMemory() {
		if( bitmap != null ) {
			bitmap.recycle();
			bitmap = null;
		}
	}	

	public int getWidth() {
		return bitmap.getWidth() / xImages;
	}

	public int getHeight() {
		return bitmap.getHeight() / yImages;
	}

	public Bitmap getBitmap() {
		return bitmap;
		
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}
	
	/**
	 * With 4 columns this is true after 3 steps, which is when the wrapping updates first reach
	 * the last frame.
	 */
	public boolean isSpriteXDoneOnce() {
		return doneX >= xImages - 1;
	}
	
	public boolean isSpriteYDoneOnce() {
		return doneY >= yImages - 1;
	}	
	
	public boolean isSpriteYHalfDoneOnce() {
		// True after yImages / 4 steps; for example 2 of 8 rows.
		return doneY >= yImages / 4;
	}
	
	public boolean isSpriteYAlmostDoneOnce() {
		// For example (8 * 7) / 8 = 7, and (10 * 7) / 8 = 8.
		return doneY >= (yImages * 7) / 8;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}
}
