/*
 * Draws three star bitmaps around a centre passed in each frame: star3 shifted left by x2, star1
 * right by x1, and star2 down by x3. onDraw calls update before storing the new centre, so each
 * move compares against the previous frame's target. An offset grows by xSpeed only while it
 * already exceeds that target, with x3 checked against targetY.
 */
package com.welsalor.abc123.lernen.sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.welsalor.abc123.lernen.main.SView;

public class Star {
	private Bitmap star1, star2, star3;
	public float x1, x2, x3;
	public float y;
	private int xSpeed; 
	public SView sv;
	protected View handler;
	private float targetX;
	private float targetY;
	public Star(SView sv, Bitmap s1, Bitmap s2, Bitmap s3, float x, float y) {
		this.sv = sv;
		star1 = s1;
		star2 = s2;
		star3 = s3;
		xSpeed = 1;
		x3 =0;
		x2 =0;
		x1 = 0;
	}

	private void update() {
		if(x1 > targetX) x1 += xSpeed;
		if(x2 > targetX) x2 += xSpeed;
		if(x3 > targetY)x3 += xSpeed;
	}

	public void onDraw(Canvas canvas, float cX, float cY) {
		update();
		targetX = cX;
		targetY = cY;
		// Each bitmap is centred on the target using half its width or height, computed by integer
		// division.
		if(star3 !=null)
			canvas.drawBitmap(star3, 
					targetX - star3.getWidth() / 2 - x2,
					cY - star3.getHeight() / 2, null);
		if(star1 !=null)
			canvas.drawBitmap(star1, 
					targetX - star1.getWidth() / 2 + x1,
					cY - star1.getHeight() / 2, null);
		if(star2 !=null)
			canvas.drawBitmap(star2, 
					cX - star2.getWidth() / 2,
					targetY - star2.getHeight() / 2 + x3, null);
	}
	
	/**
	 * Each bitmap is recycled once and then nulled, so repeated calls do nothing and onDraw's null
	 * checks skip the freed stars.
	 */
	public void releaseMemory() {
		if( star1 != null ) {
			star1.recycle();
			star1 = null;
		}
		if( star2 != null ) {
			star2.recycle();
			star2 = null;
		}
		if( star3 != null ) {
			star3.recycle();
			star3 = null;
		}
	}
}
