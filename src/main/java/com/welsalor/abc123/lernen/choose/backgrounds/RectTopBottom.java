/*
 * Draws two translucent bars across the top and bottom of the screen, with a row of icon buttons
 * and a title in the top bar, all kept in static fields that every screen shares.
 * initRectTopBottom must run before anything else: it takes the bar bounds from the screen size,
 * then builds the buttons in a fixed order, because the rate button is placed relative to the
 * share button and both speaker buttons relative to the rate button. onDraw and clicked/unClicked
 * test the same flags (backButtonVisible, drawShare, the sound state), so a button reacts only
 * while it is drawn. The two setTitle methods switch between one centred title and a pair of
 * differently coloured titles. update starts a background thread that unlocks the recognise menu
 * once a share has been made there.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.MemoryUsage;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.TextManip;

public class RectTopBottom {
	private static SView sView;
	/**
	 * mPaint fills both bars; the other paints are for the test-mode memory text, the first and
	 * second title, and the black title shadow.
	 */
	private static Paint mPaint,paintMemoryUsage,paintTitle,paintTitle2,paintTitleShadow;
	/**
	 * While true, the rate, language and speaker buttons are neither drawn nor clickable, and the
	 * back button takes their place.
	 */
	private static boolean backButtonVisible;
	
	private static int rectTopX1,rectTopY1,rectTopX2,rectTopY2;
	private static int rectBottomX1,rectBottomY1,rectBottomX2,rectBottomY2;
	/**
	 * Paint.setColor replaces the alpha too, so every colour change sets this opacity again
	 * afterwards.
	 */
	private static int opacity = 140,titleX,titleY,titleShadowX,titleShadowY,
			titleShadow1X,titleShadow1Y,titleShadow2X,titleShadow2Y,title1X,title1Y,title2X,title2Y;
	private static ImageButton shareBtn1,langBtn1,rateBtn1,soundFXBtn1,noSoundFXBtn1,backBtn1;
	/**
	 * volatile because the thread started in update clears shareClickedInRecognise while the
	 * drawing and touch code read it. onceShareClickedInRecognise is set but never cleared in this
	 * class, so update starts that thread only the first time.
	 */
	private static volatile boolean drawShare,onceShareClickedInRecognise,shareClickedInRecognise,titleVisible = true;
	/**
	 * Only one title mode is active at a time: setTitle(String) empties title1 and title2, and
	 * setTitle(String,String) empties title.
	 */
	private static String title,title1,title2;
	private static int memoryUsageX,memoryUsageY;
	
	

	public static void initRectTopBottom(SView sView,int rectColor) {
		
		// Only the first call builds the bars. Later calls, even with another rectColor, only hand
		// the buttons the newest activity; use changeColor for the colour.
		if(RectTopBottom.sView==null){
			RectTopBottom.sView = sView;
			// Integer division, e.g. height 800: 800/8 = 100 and 100/3 = 33, so the top bar is 67
			// px and the bottom bar 133 px, together a quarter of the screen.
			int topRectHeight = sView.getScreenHeight()/8-sView.getScreenHeight()/8/3;
			int bottomRectHeight = sView.getScreenHeight()/8+sView.getScreenHeight()/8/3;
			
			
			mPaint = TextManip.createPaintWithFont(sView);
			mPaint.setColor(rectColor);
			mPaint.setAlpha(opacity);
		
			//top
			rectTopX1 = 0;
			rectTopY1 = 0;
			rectTopX2 = rectTopX1 + sView.getScreenWidth();
			rectTopY2 = rectTopY1 + topRectHeight;
			//bottom
			rectBottomX1 = 0;
			// The bottom bar ends at the screen's lower edge, and the area between the bars is
			// what getHeightCenter and clickedInCenter measure.
			rectBottomY1 = sView.getScreenHeight()-bottomRectHeight;
			rectBottomX2 = rectTopX1 + sView.getScreenWidth();
			rectBottomY2 = sView.getScreenHeight();
			
			
			// Order matters: addRateButton reads shareBtn1, and both speaker buttons read
			// rateBtn1.
			addShareButton();
			addRateButton();
			addLanguageButton();
			addSoundFXButton();
			addNoSoundFXButton();
			addBackButton();
			
			//testing
			paintMemoryUsage = TextManip.createPaintWithFont(sView);
			paintMemoryUsage.setColor(-1150);
			paintMemoryUsage.setTextSize(Size.getTextSize()*115/100);
			memoryUsageX = sView.getScreenWidth()/21;
			// Baseline sits half the bar height down plus half a digit's height, which centres the
			// text vertically, e.g. bar 67 and text height 20 give 33 + 10 = 43.
			memoryUsageY = getHeightTopRect()/2+TextManip.getTextHeight("0", paintMemoryUsage)/2;
			
			title = "Beispiel ABC 123 Deutsch lernen";
			paintTitle = TextManip.createPaintWithFont(sView);
			paintTitle.setColor(-1150);
			paintTitle.setTextSize(Size.getTextSize()*115/100);
			int width = TextManip.getTextWidth(title, paintTitle);
			// Centres horizontally, e.g. screen width 1280 and text width 400 give x = 640 - 200 =
			// 440.
			titleX = sView.getScreenWidth()/2-width/2;
			titleY = getHeightTopRect()/2+TextManip.getTextHeight("0", paintTitle)/2;
			title1Y=titleY;
			
			title1 = "";
			title2 = "";
			
			paintTitle2 = TextManip.createPaintWithFont(sView);
			paintTitle2.setColor(Color.rgb(255, 150, 0));
			paintTitle2.setTextSize(Size.getTextSize()*115/100);
			// title2 is still empty here, so this x is only a start value; setTitle(String,String)
			// sets title2X again.
			int width2 = TextManip.getTextWidth(title2, paintTitle2);
			title2X = sView.getScreenWidth()/2-width2/2;
			title2Y = getHeightTopRect()/2+TextManip.getTextHeight("0", paintTitle2)/2;
			
			paintTitleShadow = TextManip.createPaintWithFont(sView);
			paintTitleShadow.setColor(Color.BLACK);
			paintTitleShadow.setTextSize(Size.getTextSize()*115/100);
			
			// The shadow is offset right and down by screenHeight/200, e.g. 4 px on an 800 px
			// screen.
			titleShadowX = titleX+sView.getScreenHeight()/200;
			titleShadowY = titleY+sView.getScreenHeight()/200;
			// These shadow y values lack the offset until setTitle(String,String) adds it.
			titleShadow2Y=titleShadow1Y=getHeightTopRect()/2+TextManip.getTextHeight("0", paintTitleShadow)/2;
			
		}
		
		// Runs on every call, so later drawing and touch handling in this class use the view from
		// the latest call.
		RectTopBottom.sView = sView;
	}
	
	/**
	 * Meant to be called repeatedly; it acts only after unClicked sets shareClickedInRecognise in
	 * the recognise menu. The thread loops on the clock until FileLocked.getShareTime()
	 * milliseconds have passed, then unlocks and clears the flag.
	 */
	public static void update(){
		// after a share in the recognise menu, unlock it once the share time has passed
		if(shareClickedInRecognise && !onceShareClickedInRecognise){
			onceShareClickedInRecognise = true;
			Thread t = new Thread(new Runnable() {
				@Override
				public void run() {
					long now = System.currentTimeMillis();
					while(System.currentTimeMillis()-now < FileLocked.getShareTime()){
					}
					FileLocked.unlockRecogniseForShare(sView);
					shareClickedInRecognise = false;
				}
				
			});
			t.start();
		}
	}
	
	public static void onDraw(Canvas canvas,boolean drawShare){
		// Stored so that clicked and unClicked test the share button only when the last frame drew
		// it.
		RectTopBottom.drawShare = drawShare;
		
		canvas.drawRect(rectTopX1, rectTopY1, rectTopX2, rectTopY2, mPaint);
		canvas.drawRect(rectBottomX1, rectBottomY1, rectBottomX2, rectBottomY2, mPaint);
		
		// Bars are drawn first so buttons and text are painted on top of them.
		if(drawShare && shareBtn1 != null)
			shareBtn1.onDraw(canvas);
		
		// Both speaker buttons sit in the same spot, and only the one that matches the current
		// sound state is drawn.
		if(!backButtonVisible){
			rateBtn1.onDraw(canvas);
			langBtn1.onDraw(canvas);
			
			if(sView.isSoundFXon()){
				soundFXBtn1.onDraw(canvas);
			}else
				noSoundFXBtn1.onDraw(canvas);

		}
		
		// In test mode the memory figure replaces the title.
		if(SView.isTesting())
			drawMemoryUsage(canvas);
		else if(titleVisible)
			drawTitle(canvas);		//dont draw when testing
		
		// The back button is drawn last, over the left side where the language button would be.
		if(backButtonVisible)
			backBtn1.onDraw(canvas);
		
		
	}
	
	/**
	 * A non-empty title draws alone, and only while title2 is empty; the pair is drawn only when
	 * title is null or empty. Each shadow is drawn before its text so the text covers it.
	 */
	private static void drawTitle(Canvas canvas){
		
		if(title != null && !title.contentEquals("")){
			if(title2 == null || title2.contentEquals("")){
				
				canvas.drawText(title, titleShadowX, titleShadowY, paintTitleShadow);
				canvas.drawText(title, titleX, titleY, paintTitle);
				
			}
		}else{
			
			canvas.drawText(title1, titleShadow1X, titleShadow1Y, paintTitleShadow);
			canvas.drawText(title1, title1X, title1Y, paintTitle);
			
			canvas.drawText(title2, titleShadow2X, titleShadow2Y, paintTitleShadow);
			canvas.drawText(title2, title2X, title2Y, paintTitle2);
			
		}
		
		
	}

	private static void drawMemoryUsage(Canvas canvas){
		String str = MemoryUsage.getUsedMemorySize();
		canvas.drawText(str, memoryUsageX, memoryUsageY, paintMemoryUsage);
	}
	
	/**
	 * Sets the colour of both bars at once, keeping the shared opacity.
	 */
	public static void changeColor(int color){
		mPaint.setColor(color);
		mPaint.setAlpha(opacity);
	}
	
	public static void addShareButton(){
		
		// *100/100 leaves the value unchanged, so the button is a square as tall as the top bar,
		// e.g. 67 px.
		int buttonWidth = RectTopBottom.getHeightTopRect()*100/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonWidth,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonWidth,false);
		
		// Right-aligned with a screenWidth/200 margin, e.g. width 1280 and button 67: x = 1280 -
		// (67 + 6) = 1207.
		int buttonX = sView.getScreenWidth()-(bitmapButtonBlueShare.getWidth()+sView.getScreenWidth()/200);
		// The y value centres the scaled bitmap vertically in the top bar, as in every add method
		// here.
		shareBtn1 = new ImageButton(sView,buttonX,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.share1,0,0,buttonWidth,buttonWidth,9);
		
	}
	private static void addLanguageButton(){
		
		int buttonWidth = RectTopBottom.getHeightTopRect()*100/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonWidth,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonWidth,false);
		
		// The language button sits at the left edge, inset by a twelfth of its own width.
		int buttonX =buttonWidth/12;
		langBtn1 = new ImageButton(sView,buttonX,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.flags,0,0,buttonWidth,buttonWidth,9);
		
	}
	private static void addSoundFXButton(){
		
		int buttonWidth = RectTopBottom.getHeightTopRect()*100/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonWidth,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonWidth,false);
		
		// One gap to the left of the rate button; addNoSoundFXButton uses the same x, so the two
		// swap in place.
		int buttonX = rateBtn1.getX()-(bitmapButtonBlueShare.getWidth()+sView.getScreenWidth()/200);
		soundFXBtn1 = new ImageButton(sView,buttonX,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.speakeron,0,0,buttonWidth,buttonWidth,9);
		
	}
	private static void addNoSoundFXButton(){
		
		int buttonWidth = RectTopBottom.getHeightTopRect()*100/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonWidth,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonWidth,false);
		
		int buttonX = rateBtn1.getX()-(bitmapButtonBlueShare.getWidth()+sView.getScreenWidth()/200);
		noSoundFXBtn1 = new ImageButton(sView,buttonX,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.speakernot,0,0,buttonWidth,buttonWidth,9);
		
	}
	private static void addRateButton(){
		
		int buttonWidth = RectTopBottom.getHeightTopRect()*100/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonWidth,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonWidth,false);
		
		// One gap to the left of the share button, e.g. 1207 - (67 + 6) = 1134.
		int buttonX = shareBtn1.getX()-(bitmapButtonBlueShare.getWidth()+sView.getScreenWidth()/200);
		rateBtn1 = new ImageButton(sView,buttonX,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.star1,0,0,buttonWidth,buttonWidth,9);
		
	}
	private static void addBackButton(){
		
		// Wider than the square buttons (a twelfth of screen width) and 90% of the bar height,
		// placed at the left margin.
		int buttonWidth = sView.getScreenWidth()/12;
		int buttonHeight = RectTopBottom.getHeightTopRect()*90/100;
		
		Bitmap bitmapButtonBlueShare,bitmapButtonBlueShadowShare;
		
		bitmapButtonBlueShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, buttonWidth, buttonHeight,false);
		bitmapButtonBlueShadowShare = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlongsmall1, buttonWidth, buttonHeight,false);
		
		
		backBtn1 = new ImageButton(sView,sView.getScreenWidth()/200,getHeightTopRect()/2-bitmapButtonBlueShare.getHeight()/2,bitmapButtonBlueShare,
				bitmapButtonBlueShadowShare,R.drawable.back_button,0,0,buttonWidth,buttonHeight,9);
		
	}
	
	public static int getHeightTopRect(){
		return rectTopY2-rectTopY1;
	}
	public static int getHeightBottomRect(){
		return rectBottomY2-rectBottomY1;
	}
	public static int getHeightCenter(){
		// Gap between the bars, e.g. 800 px screen: bottom bar starts at 667, top bar ends at 67,
		// giving 600.
		return Math.abs(rectBottomY1-rectTopY2);
	}
	public static int getTopRectY1(){
		return rectTopY1;
	}
	public static int getTopRectY2(){
		return rectTopY2;
	}
	public static int getBottomRectY1(){
		return rectBottomY1;
	}
	public static int getBottomRectY2(){
		return rectBottomY2;
	}
	/**
	 * Bounds are inclusive, so touches on the inner edge of either bar count as centre.
	 */
	public static boolean clickedInCenter(float meX, float meY){
		if(meX >= 0F && meX <= 0+sView.getScreenWidth() && meY >= rectTopY2
				&& meY <= rectBottomY1)
			return true;
		
		return false;
	}
	/**
	 * Press test only, with no action; it mirrors the visibility rules of onDraw so hidden buttons
	 * never report a hit.
	 */
	public static boolean clicked(float meX, float meY){
		if ((!backButtonVisible && rateBtn1.clicked(meX, meY)) || 
				(!backButtonVisible && langBtn1.clicked(meX, meY)) || 
				(sView.isSoundFXon() && 
						!backButtonVisible && soundFXBtn1.clicked(meX, meY)) || (
								!sView.isSoundFXon() && 
								!backButtonVisible && noSoundFXBtn1.clicked(meX, meY)) || 
				(drawShare && shareBtn1.clicked(meX, meY))
				|| (backButtonVisible && backBtn1.clicked(meX, meY))
				){
				
				return true;
			}
		return false;
	}
	/**
	 * Release handler: the first button, in this order, whose unClicked reports a hit runs its
	 * action and returns true. Actions that touch the activity are posted with runOnUiThread.
	 */
	public static boolean unClicked(float meX, float meY){
		
		
		if (!backButtonVisible && rateBtn1.unClicked(meX, meY)) {
			// open google play (rate the app)
			sView.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sView.rateApp();
				}
			}); 
			return true;
		} else if (!backButtonVisible && langBtn1.unClicked(meX, meY)) {
			// open the language menu
			sView.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sView.menuLanguage();
					sView.setLanguageChange(true);
					sView.setDrawCount(0);
				}
			});
			return true;

			// for sound fx (speaker on) sound starts
		} else if (sView.isSoundFXon() && !backButtonVisible
				&& soundFXBtn1.unClicked(meX, meY)) {
			sView.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sView.changeSoundFX("false");
				}
			});
			return true;

			// for sound fx (speaker off) sound does not start
		} else if (!sView.isSoundFXon() && !backButtonVisible
				&& noSoundFXBtn1.unClicked(meX, meY)) {
			sView.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					sView.changeSoundFX("true");
				}
			});
			return true;
		} else if (drawShare && shareBtn1.unClicked(meX, meY)) {

			// shared
			MenusControler.shareButtonPressed = true;
			
			String url = sView.getResources().getText(R.string.google_play_link).toString();
			SView.callActivityShareURL(sView,url);
			if (MenusControler.getCon() == MenusControler.conMemoryGameMenu) {
				FileManipulation.writeInFile(sView, "sharefile", "2732");
			} else if (MenusControler.getCon() == MenusControler.conRecogniseMenu) {
				shareClickedInRecognise = true;
			}

			// Stores the current value of getSec2 as the remember time.
			MenusControler.setRememberTime(MenusControler.getSec2());
			return true;
		}else if(backButtonVisible && backBtn1.unClicked(meX, meY)){
			sView.onBackPressedCustom();
			return true;
		}
		
		
		return false;
	}
	public static void releaseMemory(){
	}
	public static int getShareButtX(){
		return shareBtn1.getX();
	}
	public static int getShareButtWidth(){
		return shareBtn1.getWidth();
	}
	/**
	 * Needs initRectTopBottom to have run, since it measures with paintTitle; titleY stays as set
	 * there.
	 */
	public static void setTitle(String title) {
		RectTopBottom.title = title;
		
		title1="";
		title2="";
		
		int width = TextManip.getTextWidth(title, paintTitle);
		titleX = sView.getScreenWidth()/2-width/2;
		titleShadowX = titleX+sView.getScreenHeight()/200;
		titleShadowY = titleY+sView.getScreenHeight()/200;
	}
	public static void setTitle(String title1, String title2) {
		
		title = "";
		
		RectTopBottom.title1 = title1;
		RectTopBottom.title2 = title2;
		
		int width1 = TextManip.getTextWidth(title1, paintTitle);
		int width2 = TextManip.getTextWidth(title2, paintTitle2);
		
		int distanceBettweenTitles = sView.getScreenWidth()/60;
		
		// Example: screen 1280, widths 300 and 200, gap 21: title1X = 640 - 250 - 21 = 369, and
		// title2X = 369 + 300 + 21 = 690.
		title1X = sView.getScreenWidth()/2-(width1+width2)/2-distanceBettweenTitles;
		
		title2X = title1X+width1+distanceBettweenTitles;
		
		// Both shadows get the same screenHeight/200 offset as the single title's shadow.
		titleShadow1X = title1X+sView.getScreenHeight()/200;
		titleShadow1Y = title1Y+sView.getScreenHeight()/200;
		
		titleShadow2X = title2X+sView.getScreenHeight()/200;
		titleShadow2Y = title2Y+sView.getScreenHeight()/200;
		
	}
	/**
	 * Each fixed colour keeps the shared opacity, as in changeColor.
	 */
	public static void changeColorToBlue() {
		mPaint.setColor(-16764755);
		mPaint.setAlpha(opacity);
	}
	public static void changeColorToGreen() {
		mPaint.setColor( -13799386);
		mPaint.setAlpha(opacity);
	}
	public static void changeColorToRed() {
		mPaint.setColor(Color.rgb(255, 0, 0));
		mPaint.setAlpha(opacity);
	}
	public static int getBackButtonX() {
		return backBtn1.getX();
	}
	public static int getBackButtonW() {
		return backBtn1.getWidth();
	}
	public static Paint getTitlePaint() {
		return paintTitle;
	}
	public static float getTitleY() {
		return titleY;
	}
	public static boolean isShareClickedInRecognise() {
		return shareClickedInRecognise;
	}
	public static boolean getTitleVisible() {
		return titleVisible;
	}
	public static void setTitleVisible(boolean titleVisible) {
		RectTopBottom.titleVisible = titleVisible;
	}
	/**
	 * Switches between the back-button layout and the rate, language and speaker layout, for both
	 * drawing and touch handling.
	 */
	public static void setBackButtonVisible(boolean backButtonVisible) {
		RectTopBottom.backButtonVisible = backButtonVisible;
	}
	
	public static void setShareClickedInRecognise(boolean shareClickedInRecognise) {
		RectTopBottom.shareClickedInRecognise = shareClickedInRecognise;
	}
	
	
	
	
}
