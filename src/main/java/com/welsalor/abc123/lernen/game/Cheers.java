/*
 * Shows a praise phrase that flies across the screen and plays its matching recording, using one
 * TextFlyingCheers instance. The constructor sizes that flying text from the screen dimensions and
 * fills the shared static tables that map a slot number to a sound and a phrase. runCheers picks a
 * slot from the star level and a rotating counter in MenusControler, positions the text off the
 * left edge, counts the showing and plays the sound; update and onDraw then drive the animation
 * each frame. The slot is kept in a static field, so every instance shares it.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Canvas;
import android.graphics.Color;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;
import com.welsalor.abc123.lernen.tools.TextManip;

public class Cheers  {
	private TextFlyingCheers textFlyingCheers; 
	/**
	 * Current slot in cheerArray and cheerArrayS; static and shared, and reset to 20 by the
	 * constructor and resetAll.
	 */
	private static int cheer;
	/**
	 * Only slots 20-23, 30-33, 40-43 and 50-53 are filled, one group of four per star level 0 to
	 * 3.
	 */
	public static int[] cheerArray = new int[60];
	public static String[] cheerArrayS = new String[60];
	
	public Cheers (SView sView) {
		loadTextFlying();
		loadSounds();
		cheer = 20;
	}
    /**
     * All positions and sizes scale with the screen. On a 1080x1920 screen yStart is 320-48 = 272,
     * yEnd 1680+91 = 1771, xStart 540-36 = 504, xEnd 540, and the shadow offset is 1080/286 = 3
     * pixels.
     */
    public void loadTextFlying(){
    	
    	//Basic TextFlyingCheers parameters    	
    	int yStart = SView.getScreenHeight()/6 - SView.getScreenHeight()/40 ; 
    	int yEnd = SView.getScreenHeight()*7/8 + SView.getScreenHeight()/21 ;
    	int xStart = SView.getScreenWidth()/2 - SView.getScreenWidth()/30 ;
    	int xEnd = SView.getScreenWidth() / 2 ;
    	//Text
    	String textString = "test";  //value is only for measurement purposes
    	
    	//Colors
        int colorText = Color.WHITE;
        int colorShadow = Color.BLACK;
        int colorLetterHighlighted = Color.RED;
         
        //Text Sizes
        float textSizeStart=TextManip.getTextSizeByDimensions(textString,SView.getScreenWidth()/20, SView.getScreenHeight()/10) ;
        float textSizeEnd =TextManip.getTextSizeByDimensions(textString,SView.getScreenWidth()/3, SView.getScreenHeight()/10);
        
        // also use screenWidth as reference causing the shadow sidesizes to vary depending on the screensize
        int shadowPixelsFar = Math.min(SView.getScreenWidth(), SView.getScreenHeight())/286;

   	    long timeTillVanish = 6000;
    	textFlyingCheers = new TextFlyingCheers(xStart, yStart, xEnd, yEnd,textString,
    			colorText,colorShadow, colorLetterHighlighted,
    			textSizeStart, textSizeEnd, shadowPixelsFar,timeTillVanish,'V');
  
    }
    public static void loadSounds(){
   	// On the first call slot 20 still holds 0, so the left test is true and the right side, whose
   	// string slot is still null, is never read.
   	if ((cheerArray[20] != R.raw.cheera1) || ! cheerArrayS[20].contentEquals("That's Great!")){
    	cheerArray[20] = R.raw.cheera1;
    	cheerArrayS[20] = "Das ist ausgezeichnet !";
    	cheerArray[21] = R.raw.cheera2;
    	cheerArrayS[21] = "Das ist perfekt !";
    	cheerArray[22] = R.raw.cheera3;
    	cheerArrayS[22] = "Das ist klasse !";
    	cheerArray[23] = R.raw.cheera4;
    	cheerArrayS[23] = "Das ist großartig !";
   

    	cheerArray[30] = R.raw.cheerb1;
    	cheerArrayS[30] = "Faszinierend !";
    	cheerArray[31] = R.raw.cheerb2;
    	cheerArrayS[31] = "Einwandfrei !";
    	cheerArray[32] = R.raw.cheerb3;
    	cheerArrayS[32] = "Erstaunlich !";
    	cheerArray[33] = R.raw.cheerc4;
    	cheerArrayS[33] = "Sagenhaft !";

    	cheerArray[40] = R.raw.cheerc1;
    	cheerArrayS[40] = "Sagenhaft !";
    	cheerArray[41] = R.raw.cheerc2;
    	cheerArrayS[41] = "Bewundernswert !";
    	cheerArray[42] = R.raw.cheerc3;
    	cheerArrayS[42] = "Phänomenal !";
    	cheerArray[43] = R.raw.cheerc4;
    	cheerArrayS[43] = "Fabelhaft !";

    	cheerArray[50] = R.raw.cheerd1;
    	cheerArrayS[50] = "Du bist Fantastisch !";
    	cheerArray[51] = R.raw.cheerd2;
    	cheerArrayS[51] = "Du bist Unglaublich !";
    	cheerArray[52] = R.raw.cheerd3;
    	cheerArrayS[52] = "Du bist Erstaunlich !";
    	cheerArray[53] = R.raw.cheerd4;
    	cheerArrayS[53] = "Du bist Wunderbar !";
   	}
    }
 
  
	public void onDraw(Canvas canvas){   
		textFlyingCheers.onDraw(canvas);
	}
	
	public void update(){
		textFlyingCheers.update();
	}

 	/**
 	 * cheer is computed from the base 20, not from its current value. At starLevel 1 with
 	 * nextCheerb at 2, it becomes 20 + 10 + 2 = 32. A starLevel outside 0-3 leaves it unchanged.
 	 */
 	public void runCheers(int starLevel, int ycheers){
 		
		// each star level picks the next of its four cheers in rotation
		if (starLevel == 0) cheer =  20 + starLevel*10 + MenusControler.nextCheera++ % 4 ;
		if (starLevel == 1) cheer =  20 + starLevel*10 + MenusControler.nextCheerb++ % 4;
		if (starLevel == 2) cheer =  20 + starLevel*10 + MenusControler.nextCheerc++ % 4;
		if (starLevel == 3) cheer =  20 + starLevel*10 + MenusControler.nextCheerd++ % 4 ;
	    // Any value outside the four filled groups falls back to slot 20, so the table lookups
	    // below always hit a filled slot.
	    if (cheer < 20 || cheer >23 && cheer < 30 ||cheer >33 && cheer < 40 ||
					cheer >43 && cheer < 50 ||  cheer >53) cheer = 20;
	    setCheer(cheer);
	    
		// For example starLevel 2 with nextCheerc at 5 gives 20 + 20 + 1 = 41, which shows
		// "Bewundernswert !" and plays cheerc2.
		textFlyingCheers.showNow(cheerArrayS[cheer]);
		// Starts the text one and a half text widths left of the screen edge, so with a width of
		// 200 it begins at x = -300, fully out of view.
		textFlyingCheers.setxStart( -textFlyingCheers.getTextWidth()-textFlyingCheers.getTextWidth()/2);
		textFlyingCheers.setxNow( -textFlyingCheers.getTextWidth()-textFlyingCheers.getTextWidth()/2);
		textFlyingCheers.setyStart(ycheers);
		textFlyingCheers.setyNow(ycheers);      
	    MenusControler.setShowCount(MenusControler.getShowCount()+1);
	    MyMediaPlayer.playSoud(cheerArray[getCheer()]);
	    		
	   
	  }
	/**
	 * Returns to the default slot and hides any text still flying.
	 */
	public void resetAll(){
		cheer = 20;
		hideTextFlying();
	}
		
	public void hideTextFlying(){
		textFlyingCheers.hide();
	}

	
	
    public void releaseMemory(){
    //nothing for the moment	
    }
	public static int getCheer() {
		return cheer;
	}
	public static void setCheer(int cheer) {
		Cheers.cheer = cheer;
	}
}
