/*
 * Loads the mountain image scaled to the whole screen and anchors its lower edge at the
 * constructor's y value. onDraw then paints it there, and setX or setY can shift it afterwards.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

public class BackUpwater2 {
	private Bitmap bitmap;
	private int x,y;
	private static int drawble = R.drawable.back_mountain_new;

	public BackUpwater2(SView sView, int underWaterY){
		int widthPer = 100;
		int heightPer = 100;

		bitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, drawble, widthPer*SView.getScreenWidth()/100, heightPer*SView.getScreenHeight()/100,true);

		x = 0;
		// y is underWaterY minus the bitmap height; with a 1920 px bitmap and underWaterY 1920 the
		// image fills the screen from y = 0.
		y = underWaterY - bitmap.getHeight();
	}

	public void onDraw(Canvas canvas){
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * Recycling happens only while a bitmap is held; once it is null, getHeight and
	 * isBitmapRecycled can no longer read it.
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
