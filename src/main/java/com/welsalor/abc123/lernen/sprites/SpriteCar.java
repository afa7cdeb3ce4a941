package com.welsalor.abc123.lernen.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.main.SView;

/**
 * Two frames in one row. The car drives left to right near the bottom of the screen.
 */
@SuppressLint("DrawAllocation")
public class SpriteCar {
	/** The drawable to use as the picture */
	private Bitmap bmp;
	private static final int BMP_COLUMNS = 2;
	private static final int BMP_ROWS = 1; 
	private int x = 0, y;
	private int xSpeed, ySpeed;
	private int currentFrame;
	private int width, height;
	public int whreistheworm;
	private int scrHeight;

	Rect src; //Picture frame
	Rect dst; //Position and size

	int[] DIRECTION_TO_ANIMATION_MAP = { 0, 3, 2, 1 }; //Animation map
	private boolean showCar;

	/**
	 * The constructor for the sprite
	 * @param match
	 * @param bmp
	 *            The bitmap to use as the picture
	 */
	public SpriteCar(MatchGameScreen match, Bitmap bmp) {
		this.bmp = bmp;

		// width and height must be set before initialize, which uses them.
		width = bmp.getWidth() / BMP_COLUMNS;
		height = bmp.getHeight() / BMP_ROWS;

		//Starting position
		initialize();

		//Direction and speed
		xSpeed = 5;
		ySpeed = 0;

		setShowCar(false);

		src = new Rect(); //Picture frame
		dst = new Rect(); //Position and size
	}

	public void initialize() {
		currentFrame = 0;
		scrHeight = SView.getScreenHeight();		
		// Example for a screen height of 800: offset is 100, tweak is 33, offset becomes 133, and
		// y is 667 minus the frame height.
		int offset = scrHeight/8;
		int tweak = offset/3;
		offset = offset + tweak;
		y = scrHeight - offset - height;
		// Starts one frame width off the left edge, fully hidden.
		x  = -width;
	}

	public void update() {
		// Moves 5 pixels per update, with no time scaling.
		x += xSpeed;

		if (x > SView.getScreenWidth()) {
			// Wraps back off the left edge and stays hidden until shown again.
			setShowCar(false);
			x = -bmp.getWidth()/ BMP_COLUMNS;
		}

		// Holds x after any wrap, so readers see the drawn position.
		whreistheworm = x;
		// Alternates between frames 0 and 1 on every update, even while hidden.
		currentFrame = ++currentFrame % BMP_COLUMNS;

		// Set the left block:x to what frame. Set top block:y to what direction,
		// set the right block:xx to the right of the frame which one then draw it
		if( isShowCar() ) {
			int srcX = width * currentFrame;
			int srcY = getAnimationRow() * height;
			src.set(srcX, srcY, srcX + width, srcY + height);
			dst.set(x, y, x + width, y + height);
		}
	}

	@SuppressLint("DrawAllocation")
	public void onDraw(Canvas canvas) {
		// 1st param (bit map) 2nd param (not necessary) 3rd param get the mesaurement of where the box would be to draw the pic
		if( isShowCar() && bmp != null) 
			canvas.drawBitmap(bmp, src, dst, null);
	}

	private int getAnimationRow() {
		// With xSpeed 5 and ySpeed 0, this is round(3) % 1 = 0, so the row is always 0.
		double dirDouble = (Math.atan2(xSpeed, ySpeed) / (Math.PI / 2) + 2);
		int direction = (int) Math.round(dirDouble) % BMP_ROWS;
		return DIRECTION_TO_ANIMATION_MAP[direction];
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setShowCar(boolean showCar) {
		this.showCar = showCar;
	}

	public boolean isShowCar() {
		return showCar;
	}

	/**
	 * update still reads bmp's width when it wraps, so it must not be called after this.
	 */
	public void releaseMemory() {
		if( bmp != null ) {
			bmp.recycle();
			bmp = null;
		}
	}	
}
