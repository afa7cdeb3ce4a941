/*
 * Draws a cheer text with a drop shadow and moves it horizontally toward the screen's center; it
 * hides the text once its display time has passed. A `resetAll` overload restarts each showing: it
 * puts the text back at its start point, resets the sizes and colors and restarts the vanish
 * timer. Some overloads also split out one highlighted letter that `onDraw` paints in its own
 * color. `update` is called once per frame and moves the text a step. `onDraw` then paints either
 * the whole string or its three parts, with the shadow drawn offset first.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.TextManip;

public class TextFlyingCheers {
	
	private Paint paintText;
	private Paint paintShadow;
	private Paint paintLetter;
	
	private int xStart;
	private int xNow;
	private int yStart;
	private int yNow;
	private int xEnd;
	private int yEnd;
	private int textWidth;
	
	/**
	 * Pixels per movement step, derived from the screen size and `timeTillVanish`; `moveToCenter`
	 * moves three times this much per update.
	 */
	private long speedMovementPixels;
	private float textSizeStart;
	private float textSizeWhileMovePixels;
	
	// highlighted letter split
	private int letterWidth;
	/**
	 * The split parts are only used while `letterWidth` is above 0, which only the letter
	 * overloads of `resetAll` set.
	 */
	private String letterString;
	private int text1Width;
	private String text1String;
	private String text2String;
	
	private int shadowPixelsFar;
	private String textString;
	private long timeTillVanish;
	/**
	 * Stays 0 until the first `resetAll`, so before that the vanish time counts as already passed.
	 */
	private long lastUpdateToVanish;
	
	/**
	 * Set once the vanish time has expired; while it is true, `onDraw` paints nothing.
	 */
	private boolean timeToVanish;
	private char direction;
	
	/**
	 * Latches once the text's midpoint reaches the center and is only cleared by `resetAll`.
	 */
	private boolean stopMovingToCenter;
	
	private int colorLetterHighlighted;
	private int colorText;
		
	
    public TextFlyingCheers(int xStart, int yStart, int xEnd, int yEnd, String textStringE, int colorText, 
    						int colorShadow, int colorLetterHighlighted,  float textSizeStart,
    						float textSizeEnd, int shadowPixelsFar, long timeTillVanish, char direction) {
    	
		this.xStart = xStart;
		this.xNow = xStart;
		this.yStart = yStart;
		this.yNow = yStart;
		this.xEnd = xEnd;
		this.yEnd = yEnd;
		
		this.textString = textStringE;
		// With `letterWidth` still 0, the whole `textString` is drawn until a letter overload
		// splits it.
		this.text1String = this.textString;
		
		this.colorText = colorText;
		this.colorLetterHighlighted = colorLetterHighlighted;
		
		this.textSizeStart = textSizeStart;
		
		this.shadowPixelsFar = shadowPixelsFar;
		this.timeTillVanish = timeTillVanish;
		this.direction = direction;
		
		paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintText.setColor(colorText);
		paintText.setTextSize(textSizeStart);
		
		paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
		paintShadow.setColor(colorShadow);
		paintShadow.setTextSize(textSizeStart);
		
		paintLetter = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
		paintLetter.setColor(colorLetterHighlighted);
		paintLetter.setTextSize(textSizeStart);
		
		// Must run after `timeTillVanish` and `textSizeStart` are assigned, because both derived
		// values are computed from them.
		this.middleLineAndMovementVariables();
		this.textWidth = TextManip.getTextWidth(textStringE, paintText);
    }// TextFlyingcheers
	

	public void onDraw(Canvas canvas) {
		// A text equal to "test" is never drawn.
		if (!timeToVanish && !textString.contentEquals("test")) {
			if(letterWidth > 0) {
				
				int extraWidth  = getExtraWidth();
				
				// shadow
				canvas.drawText(this.text1String, xNow + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				canvas.drawText(this.letterString, xNow + text1Width + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				// The second part starts right after the letter, because `getExtraWidth` returns
				// 0.
				canvas.drawText(this.text2String, xNow + text1Width + letterWidth + extraWidth + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
								
				// text
				canvas.drawText(this.text1String, xNow, yNow, paintText);
				canvas.drawText(this.letterString, xNow + text1Width, yNow, paintLetter);
				canvas.drawText(this.text2String, xNow + text1Width + letterWidth + extraWidth, yNow, paintText);

			} else {
				canvas.drawText(this.textString, xNow + shadowPixelsFar, yNow + shadowPixelsFar, paintShadow);
				canvas.drawText(this.textString, xNow, yNow, paintText);
			}
		}
	}// onDraw    

	
	private int getExtraWidth() {
		return 0;
	}// getExtraWidth
	
	
	public void update() { 
		// skip when far outside the screen vertically
		if ((yNow > yStart && yNow > SView.getScreenHeight()  + SView.getScreenHeight() / 2) || 
				(yNow < yStart && yNow < -SView.getScreenHeight() / 2))
			return;
		
		// The text keeps stepping while its time runs, or while it is already off screen in its
		// travel direction; otherwise it switches to vanished once and drops the colors set by
		// `resetAll`.
		if (!isTimeToVanish() || isXOutOfScreen() || isYOutOfScreen()) { 
			timeToVanish = false;
			// Every update runs the step and width remeasuring on the calling thread.
			Runnable t1 = new Runnable() {
				public void run() {
					if (yStart > yEnd) { }
					if (xStart > xEnd) { }
					if (direction != 'V') { 
						if (direction == 'B') { 
						}	
					}// not vertical					
					
					moveToCenter();

					// The widths are remeasured with the current paints, so the drawing offsets
					// follow any change of text size.
					if (letterWidth > 0) {
						letterWidth = TextManip.getTextWidth(letterString, paintLetter);
						if (text1String.contains(" ")) {
							text1Width = TextManip.getTextWidth(text1String, paintText);
						}
						else 
							text1Width = TextManip.getTextWidth(text1String, paintText);
					}// letterWith 
					
					textWidth = TextManip.getTextWidth(textString,paintText);
				}
			};
			t1.run();
		} else if (isTimeToVanish() && !timeToVanish) {
			timeToVanish = true;
			
			resetToDefaultColors();
		}
	}//update
	
	
	private void moveToCenter() {
		if (stopMovingToCenter) {
			return;
		}
		
		// The side of the screen the text starts on fixes the direction. Example: on a screen 1080
		// wide with `textWidth` 200 and `xStart` 0, it moves right while `xNow`+100 < 540.
		if (xStart < SView.getScreenWidth() / 2) {
			// move right
			if ((this.xNow + textWidth / 2) < SView.getScreenWidth() / 2)
				this.xNow += speedMovementPixels * 3;
			else 
				stopMovingToCenter = true;
		} else {
			// move left
			if ((this.xNow + textWidth / 2) > SView.getScreenWidth() / 2)
				this.xNow -= speedMovementPixels * 3;
			else 
				stopMovingToCenter = true;
		}
	}// moveToCenter
	
	
	// WITHOUT LETTER
	public void resetAll(String textStringE) {

		// resets the color if there was one...
		resetToDefaultColors();
		
		stopMovingToCenter = false;
		
		// all to start point
		xNow = xStart;
		yNow = yStart;

		// reset scaling
		paintText.setTextSize(textSizeStart);
		paintShadow.setTextSize(textSizeStart);	
		
		// Measured from the parameter, so the width is correct even before `textString` is
		// replaced.
		this.textWidth = TextManip.getTextWidth(textStringE, paintText);

		// this way only creates/sets when has to
		if (!textStringE.contentEquals(this.textString)) {
			this.textString = textStringE;			
		
			// for speedMovementPixels and textSizeWhileMovePixels
			this.middleLineAndMovementVariables();
		}
		
		// Turns off split drawing; the letter overloads turn it back on after this call.
		letterWidth = 0;
		// Restarts the vanish countdown from now.
		lastUpdateToVanish = System.currentTimeMillis();			
	}// resetAll
	
	
	// WITHOUT LETTER BUT WORD COLOR
	public void resetAll(String textStringE, int colorWord) {
		// stop moving etc...
		resetAll(textStringE);
		
		// color
		paintText.setColor(colorWord);
		
		initShadow();		
	}// resetAll				
	
	
	// ONLY LETTER HIGHLIGHT
	public void resetAll(String textStringE, char letter) {
		resetAll(textStringE);
		
		// reset scaling
		paintLetter.setTextSize(textSizeStart);
		
		// The letter must occur in `textStringE`, or `indexOf` gives -1 and `substring` throws.
		// Only its first occurrence is split out: "Apfel" with 'f' gives "Ap", "f" and "el".
		int indexLett = textStringE.indexOf(letter);
		text1String = textStringE.substring(0, indexLett);
		text2String = textStringE.substring(indexLett + 1, textStringE.length());
		letterString = "" + letter;
						
		letterWidth = TextManip.getTextWidth(letterString, paintLetter);
		
		if (text1String.contains(" ")) { 
			text1Width = TextManip.getTextWidth(text1String, paintText);		
		}
		else {
			text1Width = TextManip.getTextWidth(text1String, paintText);		
		}
		
		// Picks the shadow color from the text color now in `paintText`.
		initShadow();		
	}// resetAll
	
	
	// set color of letter
	public void resetAll(String textStringE, char letter, int letterColor) {
		resetAll(textStringE, letter);
		
		// set prop color
		paintLetter.setColor(letterColor);
		
		initShadow();		
	}// resetAll

	
	// set color of text and letter 
	public void resetAll(String textStringE, int wordColor, char letter, int letterColor) {
		resetAll(textStringE, letter);
		
		// set prop color
		paintText.setColor(wordColor);
		paintLetter.setColor(letterColor);
		
		initShadow();
	}// resetAll		
	
	
	// set color of text
	public void resetAll(String textStringE, int wordColor, char letter) {
		resetAll(textStringE, letter);
		
		// set prop color
		paintText.setColor(wordColor);
		
		initShadow();
	}// resetAll		
	
	
	public void showNow(String textString) {
		resetAll(textString);
	}// showNow
	
	
	private void initShadow() {	
		int red = Color.red(paintText.getColor());
		int green = Color.green(paintText.getColor());
		int blue = Color.blue(paintText.getColor());
		
		// Dark text gets a white shadow, and other text gets a black one. Example: (0,0,139) has
		// red 0 < 200 and green+blue 139 < 350, so the shadow is white; (255,0,0) has red 255, so
		// it is black.
		if (red < 200 && green + blue < 350)
			paintShadow.setColor(Color.WHITE);
		else 
			paintShadow.setColor(Color.BLACK);
		
	}// initShadow


	public void resetToDefaultColors() {
		// reset color
		paintText.setColor(colorText);
		paintLetter.setColor(colorLetterHighlighted);
	}// resetToDefaultColors


	private void middleLineAndMovementVariables() {
		// Both use integer division. Example: with `timeTillVanish` 3000 on a 1920×1080 screen,
		// the divisor is (3000/1500)*36 = 72, so the speed is 1920/72 = 26. With `textSizeStart`
		// 54, the size step is 54/((3000/1000)*6) = 3.0. A `timeTillVanish` below 1500 makes the
		// first divisor 0.
		speedMovementPixels = Math.max(SView.getScreenHeight(), SView.getScreenWidth()) / ((int) (timeTillVanish / 1500) * 36);
		
		// Text size 
		textSizeWhileMovePixels = textSizeStart / ((int) (timeTillVanish / 1000) * 6);
	}// middleLineAndMovementVariables
	
	
	private boolean isTimeToVanish() {
		return System.currentTimeMillis() - lastUpdateToVanish > timeTillVanish;
	}// isTimeToVanish
	
	
	public void set4secbackLastUpdateToVanish() {
		// Moves the countdown start back, so the text vanishes four seconds sooner.
		lastUpdateToVanish = lastUpdateToVanish - 4000;
		
	}// set4secbackLastUpdateToVanish


	private boolean isXOutOfScreen() {
		// The edge that counts follows from the travel direction given by the start and end
		// points.
		return 				xStart < xEnd ? xNow > SView.getScreenWidth() : 
								xNow < 0;
	}// isXOutOfScreen

	
	private boolean isYOutOfScreen() {
		return yStart < yEnd ? yNow > SView.getScreenHeight() : 
								   yNow < 0;
	}// isYOutOfScreen

	
	public long getSpeedMovementPixels() {
		return speedMovementPixels;
	}// getSpeedMovementPixels

	
	public float getTextSizeWhileMovePixels() {
		return textSizeWhileMovePixels;
	}// getTextSizeWhileMovePixels


	public int getxStart() {
		return xStart;
	}// getxStart


	public int getxEnd() {
		return xEnd;
	}// getxEnd


	public int getyStart() {
		return yStart;
	}// getyStart


	public int getyEnd() {
		return yEnd;
	}// getyEnd


	public void setTextSizeWhileMovePixels(float textSizeWhileMovePixels) {
		this.textSizeWhileMovePixels = textSizeWhileMovePixels;
	}// setTextSizeWhileMovePixels


	public void setxStart(int xStart) {
		this.xStart = xStart;
	}

	public void setxNow(int xNow) {
		this.xNow = xNow;
	}// setxNow


	public void setyNow(int yNow) {
		this.yNow = yNow;
	}// setyNow


	public void setxEnd(int xEnd) {
		this.xEnd = xEnd;
	}


	public void setyStart(int yStart) {
		this.yStart = yStart;
	}


	public void setyEnd(int yEnd) {
		this.yEnd = yEnd;
	}



	public int getTextWidth () {
		// Measures again with the current paint instead of returning the cached `textWidth`.
		return TextManip.getTextWidth(textString, paintText);
	}// getTextWidth


	public String getTextString() {
		return this.textString;
	}// getTextString


	public void hide() {
		// Puts the text half a screen width past the left edge.
		xNow = -SView.getScreenWidth() / 2;	
	}// hide
	
	
}
