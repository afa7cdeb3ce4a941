package com.welsalor.abc123.lernen.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/**
 * Loads drawables at the size they are drawn. The callers own and recycle the bitmaps returned.
 */
public class BitmapSizes {

	/**
	 * Scales the drawable to exactly width x height and releases the decoded source.
	 */
	public static Bitmap scaleDownNotPropotionalAndRelease(Context context, int drawableId, int width, int height, boolean filter) {
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), drawableId);
		Bitmap dst = Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), filter);
		if (dst != src) {
			src.recycle();
		}
		return dst;
	}

	/**
	 * Scales the drawable to the given width, keeping its aspect, and releases the decoded source.
	 */
	public static Bitmap scaleDownProportionalAndRelease(Context context, int drawableId, int width) {
		Bitmap src = BitmapFactory.decodeResource(context.getResources(), drawableId);
		int height = Math.round((float) width * src.getHeight() / src.getWidth());
		Bitmap dst = Bitmap.createScaledBitmap(src, Math.max(1, width), Math.max(1, height), true);
		if (dst != src) {
			src.recycle();
		}
		return dst;
	}

	/**
	 * Fits the bitmap into a maxSize square, keeping its aspect. The result is always a new
	 * bitmap, as callers recycle src afterwards.
	 */
	public static Bitmap scaleDown(Bitmap src, float maxSize, boolean filter) {
		float ratio = Math.min(maxSize / src.getWidth(), maxSize / src.getHeight());
		int width = Math.max(1, Math.round(ratio * src.getWidth()));
		int height = Math.max(1, Math.round(ratio * src.getHeight()));
		Bitmap dst = Bitmap.createScaledBitmap(src, width, height, filter);
		if (dst == src) {
			dst = src.copy(src.getConfig(), true);
		}
		return dst;
	}

	/**
	 * The picture on a dstWidth x dstHeight bitmap, over its own blurred shadow of the given
	 * colour, moved by dx and dy. The picture shrinks so that the shadow fits.
	 */
	public static Bitmap addShadow(Bitmap src, int dstHeight, int dstWidth, int color, int size, float dx, float dy) {
		Bitmap dst = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(dst);
		Rect picture = new Rect(0, 0, Math.max(1, dstWidth - (int) dx), Math.max(1, dstHeight - (int) dy));

		Bitmap alpha = src.extractAlpha();
		Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
		shadowPaint.setColor(color);
		shadowPaint.setMaskFilter(new BlurMaskFilter(size, BlurMaskFilter.Blur.NORMAL));
		Rect shadow = new Rect(picture);
		shadow.offset((int) dx, (int) dy);
		canvas.drawBitmap(alpha, null, shadow, shadowPaint);
		alpha.recycle();

		canvas.drawBitmap(src, null, picture, new Paint(Paint.FILTER_BITMAP_FLAG));
		return dst;
	}
}
