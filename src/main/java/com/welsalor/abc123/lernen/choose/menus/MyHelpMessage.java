/*
 * Shows a help panel that grows into view and holds a list of text lines and an OK button. The
 * caller calls update() once per frame so that flashRectSide grows, and onDraw() draws whatever
 * that size allows. While the panel is growing, a translucent box and a red frame expand from the
 * top centre. Once the box is about as wide as the screen, it covers everything above the bottom
 * bar and shows the title, the heading and the body lines. The back key or a full tap on OK hides
 * it by clearing visible.
 */
package com.welsalor.abc123.lernen.choose.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButton;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

public class MyHelpMessage {


	private SView sView;

    private ArrayList<String> message = null;
	/**
	 * Width of the growing box in pixels; its height is half of this. update() enlarges it and
	 * setFlashRectSide() can reset it.
	 */
	private int flashRectSide;
	private StringButton okbtn1;
	private  final int LINECOLOR = 0xffff0000;
	private  final int TEXTCOLOR = 0xff00006f;

	
	private Paint mPaint;
	private Paint mPaintH;  
	private Paint mPaintR;  
	private Rect bounds;
	private boolean visible = false;
	private int scrWidth;
	private int scrHeight;


	public MyHelpMessage(SView sView, ArrayList<String> message){

		this.sView = sView;
		this.message = message;

		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();


		// The button is sized from the top bar height h and scaled to 2h by h, so it keeps the
		// same look as the bars.
		int scl_Btn_Height = RectTopBottom.getHeightTopRect();
		if(mPaint == null){
			mPaint = TextManip.createPaintWithFont(sView.getSViewContext());
		}
		if(mPaintR == null){
			mPaintR = TextManip.createPaintWithFont(sView.getSViewContext());
		}
		bounds = new Rect();
		flashRectSide = 0;


		int buttonX, butttonY;
		Bitmap bmp_scl, bmp_scl_pr;

		bmp_scl =  BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, 2*scl_Btn_Height, scl_Btn_Height, true);
		bmp_scl_pr = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, 2*scl_Btn_Height, scl_Btn_Height, true);
		buttonX = scrWidth / 2 - bmp_scl.getWidth() / 2;
		// Centred horizontally and lifted above the bottom bar by 1.2 times that bar's height. For
		// example, a 100 px button, a 150 px bottom bar and a 1920 px screen give y = 1920 - 100 -
		// 180 = 1640.
		butttonY = (int)(scrHeight - bmp_scl.getHeight() - RectTopBottom.getHeightBottomRect() * 1.2);
		Paint mpaint = TextManip.createPaintWithFont(sView); 	
		mpaint.setTextSize (Size.getTextSize() * 135.0F / 100.0F);
		mpaint.setColor(Color.YELLOW);
		okbtn1 = new StringButton(buttonX, butttonY, bmp_scl, bmp_scl_pr, "OK", mpaint);	
	}


	public void onDraw(Canvas canvas){
		String text1;
		int textHeight, tempWidth;


		if(visible){	

			if(mPaintH == null){

				mPaintH = TextManip.createPaintWithHelpFont(sView);
			}
			// The box tint follows the menu colour scheme; alpha 180 is set afterwards so the
			// screen behind stays faintly visible.
			if(MenusControler.getColorCode() == 1){
				mPaintH.setColor(0xffb7fff8);
			}
			else{
				mPaintH.setColor(0xffbaffb8);

			}
			mPaintH.setAlpha(180);
			// flashRectSide/2 is computed in integer arithmetic before the float conversion, and
			// the result is clamped so the box never covers the bottom bar.
			float bottomLine = flashRectSide / 2;
			if(bottomLine > scrHeight - RectTopBottom.getHeightBottomRect()){
				bottomLine = scrHeight - RectTopBottom.getHeightBottomRect();
			}
			canvas.drawRect(scrWidth /2 - flashRectSide /2, 0, scrWidth /2 + flashRectSide /2, bottomLine, mPaintH);	


			// The frame is inset by 1% of the screen width on every side; on a 1080 px screen that
			// is 10 px.
			int sw = scrWidth / 100;
			int border = sw;
			mPaintR.setColor(LINECOLOR);
			mPaintR.setStrokeWidth(3);
			// The red frame is drawn only while the box is growing: from at least one border width
			// up to just below the full-panel threshold.
			if(flashRectSide >= sw && flashRectSide < scrWidth - (int)(scrHeight / 36)){
				// frame of the growing rectangle
				canvas.drawLines(new float[] 
						{
						scrWidth /2 + flashRectSide /2 - border, 0 + border, 
						scrWidth /2 - flashRectSide /2 + border, 0 + border, 
						scrWidth /2 - flashRectSide /2 + border, 0 + border,
						scrWidth /2 - flashRectSide /2 + border, flashRectSide /2 - border, 
						scrWidth /2 + flashRectSide /2 - border, flashRectSide /2 - border, 
						scrWidth /2 - flashRectSide /2 + border, flashRectSide /2 - border,
						scrWidth /2 + flashRectSide /2 - border, flashRectSide /2 - border,
						scrWidth /2 + flashRectSide /2 - border, 0 + border  }, 
						0, 16,mPaintR);
			}
			// This is the full-panel threshold. For example, with a 1080x1920 screen it is 1080 -
			// 1920/36 = 1027, and with steps of 384 from update() the third step (1152) reaches
			// it.
			if(flashRectSide >= scrWidth - (int)(scrHeight / 36)){

				canvas.drawRect(scrWidth /2 - flashRectSide /2, 0, scrWidth /2 + flashRectSide /2, scrHeight - RectTopBottom.getHeightBottomRect(), mPaintH);	
				mPaint.setColor(LINECOLOR);
				mPaint.setStrokeWidth(3);
				canvas.drawLines(new float[] 
						{
						scrWidth - border, 0 + border, 
						 border, 0 + border, 
						border, 0 + border,
						 border, scrHeight - RectTopBottom.getHeightBottomRect() - border, 
						 border, scrHeight - RectTopBottom.getHeightBottomRect() - border, 
						scrWidth - border, scrHeight - RectTopBottom.getHeightBottomRect() - border,
						scrWidth - border, scrHeight - RectTopBottom.getHeightBottomRect() - border,
						scrWidth - border, 0 + border  }, 
						0, 16,mPaint);
				mPaintH.setColor(0xff660000);
				// The text size comes from the top bar height in integer steps. For example, a 100
				// px bar gives 60, then 42 for the title and 51 for the message lines.
				float textSize = RectTopBottom.getHeightTopRect() * 6 / 10;
				mPaintH.setTextSize((float)(textSize * 70 / 100));

				if(visible){	

					text1 = sView.getString(R.string.app_name) + " [v" + sView.getString(R.string.version) + "]";
					if(text1 != null)
						canvas.drawText(text1, 5 * border/2, RectTopBottom.getHeightTopRect()  * 3 / 4, mPaintH);

					text1 = message.get(0);
					mPaintH.getTextBounds(text1, 0,text1.length(), bounds);
					textHeight = bounds.height();
					mPaintH.setTextSize((float)(textSize * 85 / 100));
			
					mPaintH.setColor(TEXTCOLOR);
					mPaintH.setStrokeWidth(5);
					mPaintH.setFakeBoldText(true);
					// The heading is drawn only when there is at least one body line as well, so a
					// single-line message shows no text.
					if(message.size() > 1 && message.get(0) != null){
						mPaintH.getTextBounds(message.get(0), 0,message.get(0).length(), bounds);
						tempWidth = bounds.width();
						canvas.drawText(message.get(0), scrWidth / 2 - tempWidth / 2, RectTopBottom.getHeightTopRect() + textHeight, mPaintH);	
					}
			
					mPaintH.setFakeBoldText(false);
					for(int i = 1; i < message.size(); i++){
						if(message.size() > i && message.get(i) != null){
							canvas.drawText(message.get(i), 5 * border/2, RectTopBottom.getHeightTopRect() + 7 * textHeight / 5 * i + 1, mPaintH);	
						}
					}
				}
				if(okbtn1 != null)
					okbtn1.onDraw(canvas);
			}	 
}

	} 	


	/**
	 * Returns true when the back key was consumed by hiding the panel, and false when the panel
	 * was already hidden.
	 */
	public boolean onBackPressed(){
		boolean value = false;
		if(visible ){
			visible = false;
			value = true;
		}
		return value;
	}	 



	/**
	 * Marks the button as pressed and plays sound 15 if effects are on; this does not check
	 * visible.
	 */
	public void onTouchDown(float meX, float meY){

		if (okbtn1.clicked(meX, meY)){
			okbtn1.setClicked(true);	
			if(sView.isSoundFXon()){
				
				MenusControler.mSoundManager.playSound0(15);
			}
		}
	}

	/**
	 * The panel hides only when the release completes an OK tap while it is visible; sound 14
	 * plays in that case.
	 */
	public void onTouchUp(float meX, float meY){		

		if (okbtn1.unClicked(meX, meY) && visible){
			if(sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			visible = false;
		}	
	}



	public void update(){
		// Grows by a fifth of the screen height per call and stops once the box reaches the screen
		// width.
		if(flashRectSide < scrWidth)
			flashRectSide += scrHeight / 5;
	}	

	/**
	 * After this call the paints, the bounds and the button are gone, so onDraw and the touch
	 * handlers rely on references that are now null.
	 */
	public void releaseMemory(){
		if(okbtn1  != null){
			okbtn1.releaseMemory(); 
			okbtn1 = null;
		}
		if(mPaintR != null){
			mPaintR = null;
		}
		if(mPaintH != null){
			mPaintH = null;
		}
		if(mPaint != null){
			mPaint = null;
		}
		if(bounds != null){
			bounds = null;
		}
	}

	public boolean isVisible() {
		return visible;
	}

	
	/**
	 * Setting this to 0 makes the grow animation start again on the next frames.
	 */
	public void setFlashRectSide(int flashRectSide) {
		this.flashRectSide = flashRectSide;
	}

	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}

}
