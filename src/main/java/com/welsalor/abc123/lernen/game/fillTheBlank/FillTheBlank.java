package com.welsalor.abc123.lernen.game.fillTheBlank;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

/**
 * Shows a pixel bitmap and fills the background with the colour of the touched pixel.
 */
public class FillTheBlank { 
	
	private Bitmap	bitmap;
	private int color;
	
	/*
	 * Loads the bitmap scaled to half the screen width.
	 */
	public FillTheBlank(SView sView) {
		
	    // Width is capped at half the screen, e.g. 360 px on a 720 px screen.
	    bitmap = BitmapSizes.scaleDownProportionalAndRelease(
	    		sView, R.drawable.pixels, SView.getScreenWidth()/2);
		
	}

	/**
	 * Nothing to update here. The rest of the logic is in onTouch() and onDraw().
	 */
	public void update() { }
	
	/*
	 * Picks the colour of the touched pixel.
	 */
	public void onTouch(View view, MotionEvent event) {
		
		this.color = GetPixelColor.getColorOfPixel( view,  event,  bitmap);
		
	}

	/*
	 * Fills the screen with the picked colour and draws the bitmap on top.
	 */
	public void onDraw(Canvas canvas) {
		
		// Alpha is forced to 255, so the fill is always opaque and covers the previous frame.
		// Before any touch, color is 0, which gives black.
		canvas.drawARGB(255, Color.red(color), Color.green(color), Color.blue(color));
		// Drawn after the fill so the bitmap stays on top, anchored at the top-left corner.
		canvas.drawBitmap(bitmap, 0, 0, null);
		
	}
	
	/**
     * Backing out of this option takes user back to the menu.
     */
    public void onBackPressed() {
        RectTopBottom.setTitle( SView.getSView().getString(R.string.app_name));
        MenusControler.setConParent(MenusControler.getCon());
        MenusControler.callMiddle(MenusControler.conMainMenu);
        MenusControler.mSoundManager.playSound0(14);
        MenusControler.setColorCode(2);
    }
	
	public void freeMemory() {
		
	}

}
