/*
 * Loads the underwater image scaled to the full screen and places it so that its bottom edge lies
 * at the y passed to the constructor. onDraw paints it at that spot until setX or setY changes it.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

public class BackUpwater {
	private Bitmap bitmap;
	private int x,y;
	private static int drawble = R.drawable.back_underwater_new;

	public BackUpwater(SView sView, int underWaterY){
		int widthPer = 100;
		int heightPer = 100;

		bitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, drawble, widthPer*SView.getScreenWidth()/100, heightPer*SView.getScreenHeight()/100,true);

		x = 0;
		// Places the bottom edge at underWaterY, e.g. a 1920 px tall image with underWaterY 960
		// gives y = -960, leaving the upper half above the screen.
		y = underWaterY - bitmap.getHeight();
	}

	public void onDraw(Canvas canvas){
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * After this, getHeight and isBitmapRecycled have no bitmap to read, so both belong before the
	 * release.
	 */
	public void releaseMemory(){
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}	}

	public boolean isBitmapRecycled(){
		return bitmap.isRecycled();
	}

	public static int getDrawable() {
		return drawble;
	}

	public int getY() {
		return y;
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}
}
