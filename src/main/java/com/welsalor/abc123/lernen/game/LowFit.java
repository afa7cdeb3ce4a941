/*
 * Draws one picture tile with an optional caption, and can play the tile's sound. setBstl loads
 * the picture from a BSTL, scales it to fit a fifth of the screen width, and lays out the caption
 * either as one string or split around a highlighted letter. showTextNow places the caption above
 * the tile's column, and onDraw draws the bitmap, optionally at a scrolled position, with the
 * caption over it. Sound is deferred: playSound only raises a flag, and the next update call plays
 * the sound once.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;
import com.welsalor.abc123.lernen.tools.TextManip;

public class LowFit  {

	private Bitmap bmp ;
	private Bitmap bmp3 ;
	private float x ;
	private float y ;
	private float xText ;
	private float yText ;
	private BSTL bstl;
	public  char id ;
	
	/**
	 * Set by playSound and cleared by playSoundNow, so each request plays the sound on exactly one
	 * update.
	 */
	private boolean playSoundB=false;
	private String textString ;
	private Paint paintText ;
	private Paint paintShadow ;
	private Paint paintLetter ;
    private int shadowPixelsFar ;
    private int index,textWidth ;
    private String text1String , text2String ,letterString ;
    private int text1Width,letterWidth ;
    private boolean showText ;
    private float textSizeStart ;
	
	public LowFit(int index, MatchGameScreen scrn , SView sView, Bitmap rm, 
			Bitmap rm3, float x, float y, char c, int picSize100,
			int picSize, int soundId, BSTL bstl1) {
		
		this.index =index ;
		this.bmp = rm ;
		this.bmp3 = rm3 ;
		this.id = c ;
		this.bstl = bstl1;
		this.x =x ;
		this.y = y ;
		//Text
    	textString = "TEST";  //value is only for measurement purposes
        
        //Text Sizes
        textSizeStart=TextManip.getTextSizeByDimensions(textString,
        		SView.getScreenWidth()/20, SView.getScreenHeight()/10) ;
          
        shadowPixelsFar = 2; 

    	//Colors
        int colorText = Color.WHITE;
        int colorShadow = Color.BLACK;
        int colorLetterHighlighted = Color.RED;
 
        paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());		
		paintText.setColor(colorText);
		paintText.setTextSize(textSizeStart);
		paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
		paintShadow.setColor(colorShadow);
		paintShadow.setTextSize(textSizeStart);
		
		paintLetter = TextManip.createPaintWithFont(SView.getSViewContext());
		paintLetter.setColor(colorLetterHighlighted);
		paintLetter.setTextSize(textSizeStart);
        
		initText(textString);
	}
	public void update(){
		if (playSoundB) playSoundNow();
	}
	
	private void playSoundNow(){
		// Cleared before playing so the sound will not repeat on the next frame.
		playSoundB = false;
	    MyMediaPlayer.playSoud(bstl.getSound());
	}
	
	/**
	 * Fits the image into a maxImageSize square while keeping its aspect ratio, then caps width at
	 * 170 and height at 200 separately, and divides the width by i. A 400x300 image with max 216
	 * gives a ratio of 0.54, so 216x162, then 170x162 after the cap.
	 */
	public static Bitmap scaleDown(Bitmap realImage, float maxImageSize,
		    boolean filter, int i) {
		        float ratio = Math.min((float) maxImageSize / realImage.getWidth(), (float) maxImageSize
		                / realImage.getHeight());
		        int width = Math.round((float) ratio * realImage.getWidth());
		        int height = Math.round((float) ratio * realImage.getHeight());
		        if (width > 170) width = 170;
		        if (height > 200) height = 200;
		        Bitmap newBitmap = Bitmap.createScaledBitmap(realImage, width/i,
		                height, filter);
		        return newBitmap;
		      }
	
	/**
	 * With scroll set, the tile moves to follow x1 and y1, offset left by screenWidth/10 and up by
	 * (screenWidth/10)*20/17 in integer steps: 108 and 127 on a 1080-wide screen. The text flag
	 * draws bmp3 instead of bmp.
	 */
	public void onDraw(Canvas canvas, float x1, float y1, boolean scroll, boolean text , Paint paint){
		if (scroll ) { 
			x=x1 - SView.getScreenWidth()/10;
			y=y1 - SView.getScreenWidth()/10*20/17;
		}
		if (text) canvas.drawBitmap(bmp3, x, y, paint);
		else canvas.drawBitmap(bmp, x, y, paint);	
		if (showText) drawText(canvas);
    }

	private void drawText(Canvas canvas){
		// A positive letterWidth means the caption was split around a letter. Shadows are drawn
		// first and offset down and right so the coloured text lands on top of them.
		if (letterWidth > 0){ 
			int extraWidth = getExtraWidth() ;
			canvas.drawText(text1String,xText+shadowPixelsFar,yText+shadowPixelsFar,paintShadow);
			canvas.drawText(text2String,xText+text1Width+letterWidth+extraWidth+shadowPixelsFar,yText+shadowPixelsFar,paintShadow);
			canvas.drawText(text1String,xText,yText,paintText);
			canvas.drawText(letterString,xText+text1Width,yText,paintLetter);
			canvas.drawText(text2String,xText + text1Width + letterWidth+extraWidth,yText,paintText);
		} else {
 
			canvas.drawText(textString,xText+shadowPixelsFar,yText+shadowPixelsFar,paintShadow);
			canvas.drawText(textString,xText,yText ,paintText);
		}
	}
	
	/**
	 * Always 0, so every term that adds extraWidth leaves the layout unchanged.
	 */
	private int getExtraWidth(){
		int extraWidth = 0 ;
		return extraWidth;
	}
	
	/**
	 * Each bitmap is recycled and nulled, so a second call skips it.
	 */
	public void releaseMemory() {
		if (bmp != null) {
			bmp.recycle();
			bmp = null;
		}
		if (bmp3 != null) {
			bmp3.recycle();
			bmp3 = null;
		}
	}
	
	public Bitmap getBmp(){
		return bmp;
	}
	
	public void generateBmp(){
		Bitmap bmpTmp = BitmapFactory.decodeResource(SView.getSViewContext().getResources(), 
				 bstl.getBitmap());
		bmp = scaleDown(bmpTmp, SView.getScreenWidth() / 5 , true,1);
		// createScaledBitmap may return its input when the size is unchanged, so the source is
		// recycled only when it is a different object.
		if (bmpTmp != null && bmpTmp != bmp) bmpTmp.recycle();
	}
	
	public void playSound(int dummy){
		 this.playSoundB =true ;
	}

	/**
	 * Resetting letterWidth to 0 puts drawText on the single-string path until the two-argument
	 * overload splits the text.
	 */
	private void initText(String t){
		showText = false ;
		paintText.setTextSize(textSizeStart);
		paintShadow.setTextSize(textSizeStart);
	    textWidth = TextManip.getTextWidth(t,paintText); 
	    if (! t.contentEquals(textString)) textString = t ;
		letterWidth = 0 ;
        
		paintLetter.setTextSize(textSizeStart);
			      
	    // -1 means no colour: the text falls back to white and the letter to red.
	    if (bstl.getTextColor() != -1) {
	    		paintText.setColor(bstl.getTextColor());
	    } else {
	    	paintText.setColor(Color.WHITE);
	    }
      
	    // -1 as a letter colour falls back to red.
	    if (bstl.getLetterColor() != -1)paintLetter.setColor(bstl.getLetterColor());
	    else paintLetter.setColor(Color.RED);
	    initShadow();
        xText = x+textWidth/2 ;
        yText = y ;
    }

	/**
	 * The letter must occur in t; otherwise indexOf returns -1 and substring(0, -1) throws. Only
	 * the first match is split, so "Apfel" with 'f' gives "Ap", "f" and "el".
	 */
	private void initText(String t, char c){
		initText(t);
		int indexLett = t.indexOf(c);
    	text1String = t.substring(0, indexLett );
    	text2String = t.substring(indexLett + 1 , t.length());
    	letterString = c+"" ;
    	letterWidth = TextManip.getTextWidth(c+"",paintLetter);
    	if (letterWidth > 0) {
    		letterWidth = TextManip.getTextWidth(c+"",paintLetter);
    		TextManip.getTextWidth("0",paintLetter);
    		if (text1String.contains(" ")){
    			text1Width = TextManip.getTextWidth(text1String,paintText)+getExtraWidth() * 2 ;
    		} else {
    			text1Width = TextManip.getTextWidth(text1String,paintText);
    		}
    	}
    	textWidth = TextManip.getTextWidth(t,paintText);
      	xText = x-textWidth/2 ;
		yText = y ;
	}
	
	/**
	 * Dark text gets a white shadow and light text a black one. Pure red (255,0,0) fails the red <
	 * 200 test and gets black, while pure blue (0,0,255) passes both tests and gets white.
	 */
	private void initShadow(){
		int red = Color.red(paintText.getColor());
		int green = Color.green(paintText.getColor());
		int blue = Color.blue(paintText.getColor());
		if (red < 200 && (green+blue) < 350) {
			paintShadow.setColor(Color.WHITE);
		} else {
			paintShadow.setColor(Color.BLACK);;
		}
		
	}
	public BSTL getBstl() {
		return bstl;
	}

	/**
	 * bstl is assigned before generateBmp because generateBmp reads its bitmap id.
	 */
	public void setBstl(BSTL bstl) {
		this.bstl = bstl;
		generateBmp();
		if (bstl.isLetterEmpty()) {
			initText(bstl.getText());
		} else {
			initText(bstl.getText(),bstl.getLetter());
		}
	}

	public void showTextNow(boolean showText) {
		this.showText =showText ;
		if (showText) {
	    	// Splits the screen width into five columns and centres the caption in column index.
	    	// On a 1080-wide screen with index 2 and textWidth 100, x is 432 + 108 - 50 = 490.
	    	int rectWidth = (SView.getScreenWidth() / 5 / 2) ;
			this.xText = (SView.getScreenWidth() / 5 * index) + rectWidth - this.textWidth / 2 ;
		    this.yText = SView.getScreenHeight()/6 - SView.getScreenHeight()/40 ;
		}
	}
	
	public void resetAll(){
		showTextNow(false);
	}
}
