/*
 * Holds one bitmap at a fixed position and draws it there, and plays the sound of its `BSTL`.
 * `setBstl` swaps the `BSTL` and builds a new bitmap from that `BSTL`'s resource, scaled to fit a
 * fifth of the screen width. `standardY` is static, so it holds the y of the most recently built
 * instance.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;

public class TopFit {
	
	private Bitmap bmp;
	private float x;
	private float y;

	private static float standardY;
	
	private BSTL bstl;
		
	public TopFit(MatchGameScreen matchScreen, SView sview, Bitmap res, float x, float y, BSTL bstl) {
		this.x = x;
		this.y = y;

		// y - top start position
		TopFit.standardY = y;
		
		this.bstl = bstl;
		
		this.bmp = res;

	}// TopFit


	public void update() {
	}// update


	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
			boolean filter) {
		// The image is scaled by the smaller ratio, so its longer side matches `maxImageSize`;
		// afterwards each side is capped on its own, which can change the aspect. Example: 400×300
		// with max 216 gives a ratio of 0.54, which makes 216×162 and then 170×162.
		float ratio = Math.min((float) maxImageSize / realImage.getWidth(),
				(float) maxImageSize / realImage.getHeight());
		int width = Math.round((float) ratio * realImage.getWidth());
		int height = Math.round((float) ratio * realImage.getHeight());
		
		// cap the scaled size
		if (width > 170)
			width = 170;
		if (height > 200)
			height = 200;

		Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width, height,
				filter);
		return newBitmap;
	}
	
	
	public void onDraw(Canvas canvas, float meX, float meY, boolean changeOn) {		
		// Draws at the stored position; the other parameters are not used.
		canvas.drawBitmap(bmp, this.x, this.y, null);
	}// onDraw    
		
	    
	public void releaseMemory() {
    	if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
 	}// releaseMemory



	public void generateBmp() {
		Bitmap bmpTmp = BitmapFactory.decodeResource(SView.getSViewContext().getResources(), bstl.getBitmap());
		int widthBmp = SView.getScreenWidth() / 5;
		Bitmap bmpNew = TopFit.scaleDown(bmpTmp, widthBmp, true);
		bmp = bmpNew;
			
		// The decoded original is recycled unless the scaling returned that same bitmap object.
		if (null != bmpTmp && bmpTmp != bmpNew) 
			bmpTmp.recycle();
	}// generatebmp


	public void playSound() {
		MyMediaPlayer.playSoud(bstl.getSound());
	}// playSound


	public void setBstl(BSTL bstl) {
		this.bstl = bstl;
		generateBmp();
	}// setBstl


	public BSTL getBstl() {
		return bstl;
	}// getBstl


	public static float getStandardY() {
		return TopFit.standardY;
	}// getStandardY


}
