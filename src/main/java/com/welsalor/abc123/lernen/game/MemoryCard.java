/*
 * Models one memory-game card with a position, size, face image and two card-back images, and
 * handles its press/release flip. clicked records a press inside the card's bounds; unClicked then
 * toggles the face only when that press is released inside the bounds too. onDraw draws the face
 * (the speaker image in mode 2) or one of the two backs, and draws the face on top whenever reveal
 * is set. Bitmaps passed in or decoded here are recycled in releaseMemory.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.main.SView;

public class MemoryCard {

	private boolean clicked  ;
	private boolean flipped  ; 
	private boolean isDrawable ;
	/**
	 * Becomes true after the first completed press/release on the card and stays true; it switches
	 * the face-down image from cardBack2 to cardBack1.
	 */
	private boolean touched ;
	private boolean reveal ;
	private int x  ;
	private int y ;
	private int width  ;
	private int height  ;
	private int mode = 0 ; // mode == 2 shows the speaker image instead of the picture
	private Bitmap image1 ;
	private Bitmap speakerImage1 ;
	private Bitmap cardBack2  ;
	private Bitmap cardBack1  ;
	private int sound ;
	private int code ;
	public MemoryCard(SView sView, int x1, int y1, Bitmap rm0, 
			Bitmap back2, Bitmap speaker, int imageRes, int picSize, int picHeight, int soundId,
			int codeNr, int mode1) {
		initialize() ; 
		x=x1 ;
		y=y1 ;
		cardBack1=rm0 ;
		cardBack2=back2 ;
		speakerImage1=speaker ;
		width = picSize ; 
		height = picHeight ;
		setSound(soundId);
		setCode(codeNr);
		mode = mode1 ;
		Bitmap Image1Tmp =  BitmapFactory.decodeResource(sView.getResources(),imageRes);
		// The face image is stretched to exactly picSize by picHeight, ignoring its aspect ratio.
		image1 = Bitmap.createScaledBitmap(Image1Tmp,picSize,picHeight, true);
		if (Image1Tmp != null && Image1Tmp != image1) Image1Tmp.recycle();
	}

	private void initialize() {
		// Cards start face up and drawable.
		flipped = true;
		isDrawable = true;
		touched = false ;
		reveal = false ;
	}
	
	public boolean clicked(float mX, float mY) {
		if (this.isDrawable()) {
			// Bounds are inclusive, so a press on the right or bottom edge still counts.
			if (mX >= x && mX <= (x + width)) {
				if (mY >= y && mY <= (y + height)) {
					clicked = true;
					return true;
				}
			}
			clicked = false;
		}
		return false;
		
	}
	
	public boolean unClicked(float mX, float mY) {
		if (this.isDrawable()) {
			// Release is ignored unless the press began on this card; the press flag is cleared
			// whether or not the release lands inside.
			if (clicked){
				touched = true;
				clicked = false;
				if (mX >= x && mX <= (x + width)) {
					if (mY >= y && mY <= (y + height)) {
						flipped = ! flipped ;
						clicked = false ;
						return true;
					} 
				}
				clicked = false;
			}
		}
		return false;
	}
	
	public void onDraw(Canvas canvas) {
		if (this.isDrawable()) {
			if (this.flipped) {
				if (mode == 2) {
					if (speakerImage1 != null) canvas.drawBitmap(speakerImage1, x, y, null);
				} else {
					if (image1 != null) canvas.drawBitmap(image1, x, y, null);
				}
			} else {
				if (touched) {
					if (cardBack1 != null) canvas.drawBitmap(cardBack1, x, y, null);
				} else {
					if (cardBack2 != null) canvas.drawBitmap(cardBack2, x, y, null);
				}
			}
		}
		// Drawn outside the isDrawable check, so a revealed card shows its face even when it is
		// not drawable.
		if (reveal == true) {
			if (image1 != null) canvas.drawBitmap(image1, x, y, null);
		}
	}

	/**
	 * The backs and speaker image are handed in by the caller, yet they are recycled here along
	 * with image1.
	 */
	public void releaseMemory(){
		if (cardBack1 != null) {
			cardBack1.recycle();
			cardBack1 = null ;
		}
		
		if (cardBack2 != null) {
			cardBack2.recycle();
			cardBack2 = null ;
		}
		if (image1 != null) {
			image1.recycle();
			image1 = null ;
		}
		if (speakerImage1 != null) {
			speakerImage1.recycle();
			speakerImage1 = null ;
		}
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setFlipped(boolean tfValue) {
		flipped = tfValue ;
	} 	
	
	public boolean getFlipped(){
		return flipped ;
	}
	public void setCode(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}

	public void setDrawable(boolean isDrawable) {
		this.isDrawable = isDrawable;
	}

	public boolean isDrawable() {
		return isDrawable;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	public int getSound() {
		return sound;
	}

	public boolean isReveal() {
		return reveal;
	}

	public void setReveal(boolean reveal) {
		this.reveal = reveal;
	}
}
