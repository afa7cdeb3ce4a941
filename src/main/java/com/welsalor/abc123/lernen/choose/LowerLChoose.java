/*
 * Draws and runs a menu screen of six picture buttons in a two-by-three grid, with previous and
 * next arrows in the bottom corners, lock overlays on buttons two to six and star overlays on each
 * cell. The constructor builds all bitmaps and buttons once from the screen size. onTouch only
 * records in boolean flags what was pressed or released; update later consumes those flags to play
 * sounds, show the locked alert or switch screens through MenusControler. onDraw reads lock state,
 * star arrays and color code from MenusControler on every frame, so changes to them show without a
 * rebuild. releaseMemory recycles the bitmaps and nulls the buttons, and onDraw's null checks then
 * leave only the background and bars painted.
 */
package com.welsalor.abc123.lernen.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.fixed.ChooseImagesFactory;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ImageButton;

public class LowerLChoose implements IMenu {
	
	//input from sView
	private SView sView;
	
	//dimensions
	private int scrWidth;
	private int scrHeight;
	/**
	 * One eighth of the screen height. scrHeight / 8 is integer division, so the fraction is
	 * dropped before the result becomes a float; a height of 805 gives 100.
	 */
	private float rectHeight;
	private float adjustment;
	/**
	 * The top band is a third shorter and the bottom band a third taller than rectHeight. For a
	 * height of 800 they are about 66.7 and 133.3. The bottom value, cast to 133, is the side
	 * length of both arrow buttons.
	 */
	private float finalTopRectHeight;
	private float finalBottomRectHeight;
	/**
	 * topMargin is the truncated top band height and sideMargin is one eighth of the width; the
	 * grid's top-left cell starts at (sideMargin, topMargin).
	 */
	private int topMargin;
	private int sideMargin;
	
	//menu buttons
	private ImageButton imagebtn1;
	private ImageButton imagebtn2;
	private ImageButton imagebtn3;
	private ImageButton imagebtn4;
	private ImageButton imagebtn5;
	private ImageButton imagebtn6;
	/**
	 * Scaled arrow and grid images are kept as fields so releaseMemory can recycle them; the bmp4
	 * pair is handed to all six grid buttons.
	 */
	private Bitmap bmp2scl;
	private Bitmap bmp2shdscl;
	private Bitmap bmp3scl;
	private Bitmap bmp3shdscl;
	private Bitmap bmp4scl;
	private Bitmap bmp4shdscl;
	
	//flow control
	private boolean menuIsDown;
	/**
	 * These flags are set by the touch handlers and cleared by update, which runs the matching
	 * action once; menuIsLocked is checked before menuIsUp.
	 */
	private boolean menuIsUp;
	private boolean menuIsLocked;
	/**
	 * At most one run flag is set per release, because lowerLMenuUp tests the buttons in an
	 * else-if chain.
	 */
	private boolean menuButton1Run;
	private boolean menuButton2Run;
	private boolean menuButton3Run;
	private boolean menuButton4Run;
	private boolean menuButton5Run;
	private boolean menuButton6Run;
	
	//menu color code
	private int colorCode;
	
	//canvas
	private Paint mPaint;
	
	//adjust for unnecessary unused space
	private int scaledWidth;
	/**
	 * Cell size of the grid: six eighths of the height split into 2 rows, and six side margins of
	 * width split into 3 columns. Images are capped at 200 by 200, and corrW and corrH hold half
	 * the leftover space so each button sits centred in its cell.
	 */
	private int scaledHeight;
    int corrW=0;
	int corrH=0;
	
	//inits
	private int[] Images1 = {0,0,0,0,0,0,0,0};
	/**
	 * Both arrays are replaced in lowerLMenuCreate by the factory arrays. Entries 0 to 5 are
	 * passed to the six buttons, so those arrays need at least six entries.
	 */
	private int[] Images2 = {0,0,0,0,0,0,0,0};
	
	//stars inside buttons
	private Bitmap button1Star;
	private Bitmap button2Star;
	private Bitmap button3Star;
	
	//lock drawable
	private Bitmap lock1;
	
	private ImageButton nextButton;
	private ImageButton prevButton;
	/**
	 * Set on a release over an arrow and consumed by update, which then opens the previous or next
	 * menu.
	 */
	private boolean prevButtonIsUp;
	private boolean nextButtonIsUp;
	
	/**
	 * Recycles a decoded source bitmap once its scaled copy exists. createScaledBitmap can return
	 * the source itself when no resizing is needed, so the identity check stops the bitmap in use
	 * from being recycled.
	 */
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp)
	{
		if (bmpTmp != null && bmpTmp != bmp)
    	{
    		bmpTmp.recycle(); 
    	}
	}
	
	/**
	 * Recycles every bitmap this menu created and nulls each reference, so a second call does
	 * nothing and onDraw skips the released parts. The grid buttons are released before bmp4scl
	 * and bmp4shdscl, which all six share.
	 */
	public void releaseMemory() {
		
		//manually free from memory
		if (lock1!=null)
		{
			lock1.recycle();
			lock1 = null;
		}
		if (button1Star!=null)
		{
			button1Star.recycle();
			button1Star=null;
		}
		if (button2Star!=null)
		{
			button2Star.recycle();
			button2Star=null;
		}
		if (button3Star!=null)
		{
			button3Star.recycle();
			button3Star=null;
		}
	
		if (imagebtn1!=null)
		{
			imagebtn1.releaseMemory();
			imagebtn1 = null;
		}
		
		if (imagebtn2!=null)
		{
			imagebtn2.releaseMemory();
			imagebtn2 = null;
		}
		
		if (imagebtn3!=null)
		{
			imagebtn3.releaseMemory();
			imagebtn3 = null;
		}
		
		if (imagebtn4!=null)
		{
			imagebtn4.releaseMemory();
			imagebtn4 = null;
		}
		
		if (imagebtn5!=null)
		{
			imagebtn5.releaseMemory();
			imagebtn5 = null;
		}
		
		if (imagebtn6!=null)
		{
			imagebtn6.releaseMemory();
			imagebtn6 = null;
		}
		
		if (prevButton!=null)
		{
			prevButton.releaseMemory();
			prevButton = null;
		}
		
		if (nextButton!=null)
		{
			nextButton.releaseMemory();
			nextButton = null;
		}
	
		if (bmp2scl!=null)
		{
			bmp2scl.recycle();
			bmp2scl = null;
		}
		if (bmp2shdscl!=null)
		{
			bmp2shdscl.recycle();
			bmp2shdscl = null;
		}
		if (bmp3scl!=null)
		{
			bmp3scl.recycle();
			bmp3scl = null;
		}
		if (bmp3shdscl!=null)
		{
			bmp3shdscl.recycle();
			bmp3shdscl = null;
		}
		if (bmp4scl!=null)
		{
			bmp4scl.recycle();
			bmp4scl = null;
		}
		if (bmp4shdscl!=null)
		{
			bmp4shdscl.recycle();
			bmp4shdscl = null;
		}
		
		if (mPaint!=null)
		{
			mPaint = null;
		}
	}
	
	@Override
	public void freeMemory() {
		// Releases only while the controller reports conMiddle as the current state; in any other
		// state the bitmaps stay in place.
		if (MenusControler.getCon()==MenusControler.conMiddle)
		{
			releaseMemory();
		}
	}
	
	/**
	 * Computes the layout from the screen size, decodes and scales every image, builds the eight
	 * buttons and clears all flags. It reads resources through sView, so sView must be set first.
	 * For a 1280 by 800 screen this gives rectHeight 100, topMargin 66, bottom band 133,
	 * sideMargin 160, cells 320 by 300, buttons 200 by 200, corrW 60 and corrH 50.
	 */
	private void lowerLMenuCreate() {
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		
		rectHeight = scrHeight / 8;
		adjustment = rectHeight / 3;
		finalTopRectHeight = rectHeight - adjustment;
		finalBottomRectHeight = rectHeight + adjustment;
		
		int numRows = 2;
		int numCols = 3;
		topMargin = (int) finalTopRectHeight;
		sideMargin = SView.getScreenWidth() / 8;
		int butHeightTmp = SView.getScreenHeight() * 6/ 8;
		int butWidthTmp = sideMargin * 6;
		
		scaledHeight = butHeightTmp / (int) numRows;
		scaledWidth = butWidthTmp / (int) numCols;
		
		int bottomRectHeight = (int)finalBottomRectHeight;
		
		Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);

        bmp2scl = Bitmap.createScaledBitmap(bmp2, (int) bottomRectHeight, (int) bottomRectHeight, true);
        bmp2shdscl =Bitmap.createScaledBitmap(bmp2shadow, (int) bottomRectHeight,(int) bottomRectHeight, true);
		
		// The previous arrow is a square of side bottomRectHeight at x 1, flush with the bottom
		// edge of the screen.
		prevButton = new ImageButton(sView,1,  scrHeight - (int)bottomRectHeight,
				bmp2scl,bmp2shdscl, 0,0,0,(int) bottomRectHeight,(int) bottomRectHeight,2);
        
        checkAndFreeMem(bmp2,bmp2scl);
        checkAndFreeMem(bmp2shadow,bmp2shdscl);
        
        //button 3 / next sign
		Bitmap bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
		Bitmap bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);

        bmp3scl = Bitmap.createScaledBitmap(bmp3, (int) bottomRectHeight, (int) bottomRectHeight, true);
        bmp3shdscl =Bitmap.createScaledBitmap(bmp3shadow, (int) bottomRectHeight,(int) bottomRectHeight, true);
        
		// The next arrow mirrors it at the bottom-right, flush with both the right and bottom
		// edges.
		nextButton = new ImageButton(sView,scrWidth - (int)bottomRectHeight,  scrHeight - (int)bottomRectHeight,
				bmp3scl,bmp3shdscl, 0,0,0,(int) bottomRectHeight,(int) bottomRectHeight,2);

        
        checkAndFreeMem(bmp3,bmp3scl);
        checkAndFreeMem(bmp3shadow,bmp3shdscl);
		
        //menu buttons
		Bitmap bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs);
		Bitmap bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);

		int scaledWidthTmp = scaledWidth;
		int scaledHeightTmp = scaledHeight;
		// Grid images are capped at 200 pixels per side. Larger cells keep their full spacing but
		// show a smaller button.
		if (scaledWidth > 200)
		{
			scaledWidthTmp = 200;
		}
		if (scaledHeight > 200)
		{
			scaledHeightTmp = 200;
		}
		
        bmp4scl = Bitmap.createScaledBitmap(bmp4, scaledWidthTmp, scaledHeightTmp, true);
        bmp4shdscl =Bitmap.createScaledBitmap(bmp4shadow, scaledWidthTmp, scaledHeightTmp, true);
        
        // Half of the space the cap leaves unused in a cell. Adding it to each position centres
        // the button; a 320-wide cell gives (320 - 200) / 2 = 60. Without the cap it stays 0.
        corrW=0;
    	if (scaledWidth > 200)
    	{
    		corrW = (scaledWidth - 200) / 2;
    	}
    	
    	corrH=0;
    	if (scaledHeight > 200)
    	{
    		corrH = (scaledHeight - 200) / 2;
    	}
        
    	Images1 = ChooseImagesFactory.generateImagesLow1();
    	Images2 = ChooseImagesFactory.generateImagesLow2();
    	
		// Column c adds c times scaledWidth and the second row adds scaledHeight, so buttons 1 to
		// 3 form the top row and 4 to 6 the bottom row. This is the same order the lock indices
		// and star arrays use. The extra 4 pixels shift every button down; the lock overlays in
		// onDraw repeat that shift, but the stars do not.
		imagebtn1 = new ImageButton(sView,sideMargin+corrW, topMargin+corrH+4, bmp4scl,bmp4shdscl, Images1[0],Images2[0],0,scaledWidthTmp,scaledHeightTmp,1);
		
		imagebtn2 = new ImageButton(sView,sideMargin+corrW+scaledWidth, topMargin+corrH+4, bmp4scl,bmp4shdscl, Images1[1],Images2[1],0,scaledWidthTmp,scaledHeightTmp,1);
		
		imagebtn3 = new ImageButton(sView,sideMargin+corrW+scaledWidth*2, topMargin+corrH+4, bmp4scl,bmp4shdscl, Images1[2],Images2[2],0,scaledWidthTmp,scaledHeightTmp,1);
		
		imagebtn4 = new ImageButton(sView,sideMargin+corrW, topMargin+corrH+4+scaledHeight, bmp4scl,bmp4shdscl, Images1[3],Images2[3],0,scaledWidthTmp,scaledHeightTmp,1);
		
		imagebtn5 = new ImageButton(sView,sideMargin+corrW+scaledWidth, topMargin+corrH+4+scaledHeight, bmp4scl,bmp4shdscl, Images1[4],Images2[4],0,scaledWidthTmp,scaledHeightTmp,1);
		
		imagebtn6 = new ImageButton(sView,sideMargin+corrW+scaledWidth*2, topMargin+corrH+4+scaledHeight, bmp4scl,bmp4shdscl, Images1[5],Images2[5],0,scaledWidthTmp,scaledHeightTmp,1);
		
		checkAndFreeMem(bmp4,bmp4scl);
        checkAndFreeMem(bmp4shadow,bmp4shdscl);
		
		//lock
		Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
		// A single lock image, scaled to button size, is reused for every locked cell.
		lock1 = Bitmap.createScaledBitmap(lock1Tmp, scaledWidthTmp, scaledHeightTmp, true);
		checkAndFreeMem(lock1Tmp,lock1);

		// Three star images at button size; onDraw picks one per cell from the character stored
		// for that cell.
		Bitmap button1StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button1startrs);
        button1Star = Bitmap.createScaledBitmap(button1StarTmp, scaledWidthTmp, scaledHeightTmp, true);
        checkAndFreeMem(button1StarTmp,button1Star);
		Bitmap button2StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button2startrs);
        button2Star =Bitmap.createScaledBitmap(button2StarTmp, scaledWidthTmp, scaledHeightTmp, true);
        checkAndFreeMem(button2StarTmp,button2Star);
		Bitmap button3StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button3startrs);
		button3Star =Bitmap.createScaledBitmap(button3StarTmp, scaledWidthTmp, scaledHeightTmp, true);
		checkAndFreeMem(button3StarTmp,button3Star);
		
		menuIsDown = false;
		menuIsUp = false;
		menuIsLocked = false;
		menuButton6Run = false;
		menuButton5Run = false;
		menuButton4Run = false;
		menuButton3Run = false;
		menuButton2Run = false;
		menuButton1Run = false;
		prevButtonIsUp = false;
		nextButtonIsUp = false;
	}
	
	/**
	 * Stores the view before building, since lowerLMenuCreate loads resources through it.
	 */
	public LowerLChoose(SView sViewTmp, MenusControler menusControler) {
		sView = sViewTmp;
		lowerLMenuCreate();
	}
	   
	/**
	 * Shows the locked message through runOnUiThread, so the dialog is built on the UI thread
	 * whichever thread calls update. It then plays sound 17 when effects are on, without waiting
	 * for the dialog.
	 */
	private void alertLocked2() {
		SView.getSView().runOnUiThread(new Runnable() { 
		    @Override
		    public void run() { 
		    	SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
		    }
		});
		if (sView.isSoundFXon())
    	{
    		MenusControler.mSoundManager.playSound0(17);
    	}
	}
	
	/**
	 * Records only that something was pressed, for the click sound in update; which element was
	 * hit is not kept. The chain stops at the first hit, with the bars tested first, and a press
	 * outside all of them changes nothing.
	 */
	private void lowerLMenuDown(float meX, float meY) {
		if(RectTopBottom.clicked(meX, meY) == true)
		{
			menuIsDown = true;
		}
		else if(prevButton.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(nextButton.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn1.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn2.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn3.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn4.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn5.clicked(meX, meY)) {
			menuIsDown = true;
		}
		else if(imagebtn6.clicked(meX, meY)) {
			menuIsDown = true;
		}
	}
	
	/**
	 * Turns a release into a pending action. The bars are tested on their own, then the current
	 * screen is stored as parent before any switch can happen. The buttons are then tested in an
	 * else-if chain, so only the first one hit counts.
	 */
	private void lowerLMenuUp(float meX, float meY) {
		if(RectTopBottom.unClicked(meX, meY) == true)
		{
			menuIsUp = true;
		}

		MenusControler.setConParent(MenusControler.getCon());
		
		if(prevButton.unClicked(meX, meY)) {
			menuIsUp = true;
			prevButtonIsUp = true;
		}
		else if(nextButton.unClicked(meX, meY)) {
			nextButtonIsUp = true;
			menuIsUp = true;
		}
		else if(imagebtn1.unClicked(meX, meY)) {
			menuIsUp = true;
			menuButton1Run = true;
		}
		else if(imagebtn2.unClicked(meX, meY)) {
			// Grid button n is guarded by lock index n - 1, so button 1 is never locked. A locked
			// button sets menuIsLocked instead of menuIsUp and sets no run flag, which leads to
			// the alert rather than navigation.
			if (MenusControler.getLockLowerChar(1)==false)
			{
				menuIsUp = true;
				menuButton2Run = true;
			}
			else
			{
				menuIsLocked = true;
			}
		}
		else if(imagebtn3.unClicked(meX, meY)) {
			if (MenusControler.getLockLowerChar(2)==false)
			{
				menuIsUp = true;
				menuButton3Run = true;
			}
			else
			{
				menuIsLocked = true;
			}	
		}
		else if(imagebtn4.unClicked(meX, meY)) {
			if (MenusControler.getLockLowerChar(3)==false)
			{
				menuIsUp = true;
				menuButton4Run = true;
			}
			else
			{
				menuIsLocked = true;
			}
		}
		else if(imagebtn5.unClicked(meX, meY)) {
			if (MenusControler.getLockLowerChar(4)==false)
			{
				menuIsUp = true;
				menuButton5Run = true;
			}
			else
			{
				menuIsLocked = true;
			}
		}
		else if(imagebtn6.unClicked(meX, meY)) {
			if (MenusControler.getLockLowerChar(5)==false)
			{
				menuIsUp = true;
				menuButton6Run = true;
			}
			else
			{
				menuIsLocked = true;
			}
		}
	}
	
	/**
	 * Each setToLowerN call sets the background's blank opacity and asks the controller to show
	 * the matching conLowerNL screen; the six methods differ only in that constant.
	 */
	public void setToLower1() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower1L);
	}
	
	public void setToLower2() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower2L);
	}
	
	public void setToLower3() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower3L);
	}
	
	public void setToLower4() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower4L);
	}
	
	public void setToLower5() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower5L);
	}
	
	public void setToLower6() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conLower6L);
	}
	
	@Override
	public void resetAll() {
	}
	
	@Override
	public void onTouch(View v, MotionEvent me) {
		// Only ACTION_DOWN and ACTION_UP are handled and other actions are ignored. The action
		// taken therefore depends on what lies under the finger when it lifts.
		if (me.getAction() == MotionEvent.ACTION_DOWN) {
			lowerLMenuDown(me.getX(), me.getY());
		}
		if( MotionEvent.ACTION_UP == me.getAction() ) { 
		    lowerLMenuUp(me.getX(), me.getY());
		}
	}

	@Override
	public void update() {
		// Runs on the next update after a touch. It plays press sound 15, then either shows the
		// lock alert, or plays release sound 14 and switches screens.
		if(menuIsDown) {
			if (sView.isSoundFXon())
			{
				MenusControler.mSoundManager.playSound0(15);
			}
			menuIsDown = false;
		}
		
		// Locked is tested first. Since a locked release never sets menuIsUp, only the alert runs
		// for it.
		if (menuIsLocked) {
			alertLocked2();
			menuIsLocked = false;
		}
		else if(menuIsUp) {
			if (sView.isSoundFXon())
			{
				MenusControler.mSoundManager.playSound0(14);
			}
			menuIsUp = false;

			// Before switching, each arrow sets the shared title bar. Color code 1 selects the
			// first menu title and any other code the second, with the target menu's name as the
			// second argument.
			if (prevButtonIsUp)
			{
				if (MenusControler.getColorCode() == 1) {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":",SView.getSView().getString(R.string.ButtonCaps2));
				}
				else {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":",SView.getSView().getString(R.string.ButtonCaps2));
				}
				MenusControler.callMiddle(MenusControler.conCapsLChoose);
				prevButtonIsUp = false;
			}
			else if (nextButtonIsUp)
			{
				if (MenusControler.getColorCode() == 1) {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":",SView.getSView().getString(R.string.ButtonAnimals4));
				}
				else {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":",SView.getSView().getString(R.string.ButtonAnimals4));
				}
				MenusControler.callMiddle(MenusControler.conAnimalsChoose);
				nextButtonIsUp = false;
			}
			else if (menuButton1Run) {
				setToLower1();
				menuButton1Run=false;
			}
			else if (menuButton2Run) {
				setToLower2();
				menuButton2Run=false;
			}
			else if (menuButton3Run) {
				setToLower3();
				menuButton3Run=false;
			}
			else if (menuButton4Run) {
				setToLower4();
				menuButton4Run=false;
			}
			else if (menuButton5Run) {
				setToLower5();
				menuButton5Run=false;
			}
			else if (menuButton6Run) {
				setToLower6();
				menuButton6Run=false;
			}	
		}
	}
	
	@Override
	public void onDraw(Canvas canvas) {
		// colorCode starts at 0 and caches the last code seen, so the bars are recoloured only
		// when the controller's code changes: code 2 gives green and any other code gives blue.
		if (colorCode!=MenusControler.getColorCode()){
			colorCode = MenusControler.getColorCode();
			if (MenusControler.getColorCode() == 2) {
				RectTopBottom.changeColorToGreen();
			}
			else {
				RectTopBottom.changeColorToBlue();
			}
		}

		// The paint order sets the layering: background, bars, grid buttons, lock overlays, stars,
		// and the arrows on top.
		Background.onDraw(canvas);

		RectTopBottom.onDraw(canvas,true);
		
		//draw menu buttons
		if (imagebtn1!=null) {
			imagebtn1.onDraw(canvas);
		}

		if (imagebtn2!=null) {
			imagebtn2.onDraw(canvas);
		}

		if (imagebtn3!=null) {
			imagebtn3.onDraw(canvas);
		}

		if (imagebtn4!=null) {
			imagebtn4.onDraw(canvas);
		}

		if (imagebtn5!=null) {
			imagebtn5.onDraw(canvas);
		}

		if (imagebtn6!=null) {
			imagebtn6.onDraw(canvas);
		}
		
		// Lock indices 1 to 5 map to grid buttons 2 to 6. Each overlay uses the same x and y as
		// its button, including the 4-pixel shift.
		if (MenusControler.getLockLowerChar(1)) {
			if (lock1!=null)
			{
				canvas.drawBitmap(lock1, sideMargin+corrW+scaledWidth, topMargin+corrH+4, null);
			}
		}
		if (MenusControler.getLockLowerChar(2)) {
			if (lock1!=null)
			{
				canvas.drawBitmap(lock1, sideMargin+corrW+(scaledWidth*2), topMargin+corrH+4, null);
			}
		}
		if (MenusControler.getLockLowerChar(3)) {
			if (lock1!=null)
			{
				canvas.drawBitmap(lock1, sideMargin+corrW, topMargin+corrH+4+scaledHeight, null);
			}
		}
		if (MenusControler.getLockLowerChar(4)) {
			if (lock1!=null)
			{
				canvas.drawBitmap(lock1, sideMargin+corrW+scaledWidth, topMargin+corrH+4+scaledHeight, null);
			}
		}
		if (MenusControler.getLockLowerChar(5)) {
			if (lock1!=null)
			{
				canvas.drawBitmap(lock1, sideMargin+corrW+(scaledWidth*2), topMargin+corrH+4+scaledHeight, null);
			}
		}
		// Color code 1 reads starTopLower and any other code reads starBotLower. Entry i belongs
		// to grid button i + 1; the character '1', '2' or '3' picks that star image, and any other
		// character draws no star. Stars are placed at topMargin + corrH, which is 4 pixels above
		// the button they cover.
		if (MenusControler.getColorCode()==1)
		{
			//check if star is to display
			if (MenusControler.starTopLower[0]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[0]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[0]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			if (MenusControler.starTopLower[1]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[1]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[1]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			if (MenusControler.starTopLower[2]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[2]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			else if (MenusControler.starTopLower[2]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			// Entries 3 to 5 cover the second row, shifted down by scaledHeight.
			if (MenusControler.starTopLower[3]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[3]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[3]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+corrH+scaledHeight, null);
				}
			}
			if (MenusControler.starTopLower[4]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+scaledWidth, topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[4]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+scaledWidth, topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[4]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+scaledWidth, topMargin+corrH+scaledHeight, null);
				}
			}
			if (MenusControler.starTopLower[5]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[5]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH+scaledHeight, null);
				}
			}
			else if (MenusControler.starTopLower[5]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH+scaledHeight, null);
				}
			}
		}
		else {
			//check if star is to display
			if (MenusControler.starBotLower[0]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[0]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[0]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+corrH, null);
				}
			}
			if (MenusControler.starBotLower[1]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[1]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[1]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+scaledWidth, topMargin+corrH, null);
				}
			}
			if (MenusControler.starBotLower[2]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[2]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[2]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+(scaledWidth*2), topMargin+corrH, null);
				}
			}
			// This uses the same cell mapping as the top array. Here the second row is written as
			// topMargin + scaledHeight + corrH, which gives the same positions.
			if (MenusControler.starBotLower[3]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW, topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[3]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[3]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+scaledHeight+corrH, null);
				}
			}
			if (MenusControler.starBotLower[4]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+scaledWidth, topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[4]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+scaledWidth, topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[4]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+scaledWidth, topMargin+scaledHeight+corrH, null);
				}
			}
			if (MenusControler.starBotLower[5]=='1')
			{
				if (button1Star!=null) {
					canvas.drawBitmap(button1Star, sideMargin+corrW+(scaledWidth*2), topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[5]=='2')
			{
				if (button2Star!=null) {
					canvas.drawBitmap(button2Star, sideMargin+corrW+(scaledWidth*2), topMargin+scaledHeight+corrH, null);
				}
			}
			else if (MenusControler.starBotLower[5]=='3')
			{
				if (button3Star!=null) {
					canvas.drawBitmap(button3Star, sideMargin+corrW+(scaledWidth*2), topMargin+scaledHeight+corrH, null);
				}
			}
		}
		
		// The arrows are drawn last so the grid never covers them, and the null checks let a
		// released menu still draw.
		if (prevButton!=null) {
			prevButton.onDraw(canvas);
		}
		if (nextButton!=null) {
			nextButton.onDraw(canvas);
		}
	}
}
