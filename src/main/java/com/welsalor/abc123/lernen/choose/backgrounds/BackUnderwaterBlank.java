/*
 * Holds one screen-sized copy of the blank underwater image and draws it with its top-left corner
 * at the origin unless setX or setY moves it.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

public class BackUnderwaterBlank {
	private Bitmap bitmap;
	private int x,y;
	private static int drawble = R.drawable.back_underwater_blank;

	public BackUnderwaterBlank(SView sView){
		int widthPer = 100;
		int heightPer = 100;

		// Multiplying before dividing keeps integer precision; at 100 percent a 1080x1920 screen
		// yields exactly 1080x1920.
		bitmap = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,drawble, widthPer*SView.getScreenWidth()/100, heightPer*SView.getScreenHeight()/100,true);

		x = 0;
		y = 0;
	}

	public void onDraw(Canvas canvas){
		canvas.drawBitmap(bitmap, x, y, null);
	}

	/**
	 * Recycles at most once; getHeight needs the bitmap, so it must be called before this.
	 */
	public void releaseMemory(){
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}	}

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
