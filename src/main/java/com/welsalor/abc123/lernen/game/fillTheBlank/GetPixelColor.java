package com.welsalor.abc123.lernen.game.fillTheBlank;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reads the colour of the bitmap's pixel under a touch. The bitmap is drawn at the top-left
 * corner of the view, so the touch coordinates are the pixel's coordinates.
 */
public class GetPixelColor {

	// The colour returned last for this bitmap, given again for a touch outside it so the fill
	// stays as it is.
	private static Bitmap lastBitmap;
	private static int lastColor;

	public static int getColorOfPixel(View view, MotionEvent event, Bitmap bitmap) {
		// A new bitmap means a new screen, whose fill starts at 0 like FillTheBlank's color.
		if (bitmap != lastBitmap) {
			lastBitmap = bitmap;
			lastColor = 0;
		}

		int x = (int) event.getX();
		int y = (int) event.getY();
		if (x >= 0 && y >= 0 && x < bitmap.getWidth() && y < bitmap.getHeight()) {
			lastColor = bitmap.getPixel(x, y);
		}
		return lastColor;
	}

}
