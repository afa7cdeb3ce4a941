/*
 * A menu screen that lays out six selection buttons in a two-row, three-column grid between a top
 * and bottom bar, with previous and next arrow buttons in the bottom corners. The constructor
 * sizes and scales every bitmap once from the screen size. onTouch only records which button was
 * pressed or released as boolean flags; update() later consumes those flags to play sounds, show
 * the locked alert or switch menus through MenusControler.callMiddle. onDraw paints the grid and
 * then overlays lock and star images from MenusControler state, and releaseMemory recycles the
 * bitmaps once freeMemory sees the current con equal conMiddle.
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

/**
 * Implements the IMenu callbacks (onTouch, update, onDraw, resetAll, freeMemory) so that
 * MenusControler can drive this screen like its other menus.
 */
public class LettersChoose implements IMenu{

	/**
	 * Source of resources for bitmap decoding and of the sound-effects switch checked before each
	 * sound.
	 */
	private SView sView;
    
    /**
     * Scaled bitmaps kept as fields so releaseMemory can recycle them; the unscaled sources are
     * recycled right after scaling through checkAndFreeMem.
     */
    private Bitmap
			bmp2scl,
			bmp2shdscl,
			bmp3scl,
			bmp3shdscl,
			bmp4scl,
			bmp4shdscl,

	lock1,// lock
	button1Star,// star
	button2Star,// star
	button3Star;// star
    
    /**
     * imagebtn1 to imagebtn6 fill the grid row by row, left to right; prevButton and nextButton
     * sit in the bottom-left and bottom-right corners.
     */
    private ImageButton
    imagebtn1,
    imagebtn2,
    imagebtn3,
    imagebtn4,
    imagebtn5,
    imagebtn6,
    
    prevButton, nextButton;
    
    /**
     * Set by objCapsLMenuDown and objCapsLMenuUp and cleared by update, so sounds and menu
     * switches run on the next update call rather than inside onTouch itself.
     */
    private boolean
    menuButton1Run,
    menuButton2Run,
    menuButton3Run,
    menuButton4Run,
    menuButton5Run,
    menuButton6Run,
    menuIsDown, menuIsUp, menuIsLocked,
    prevButtonIsUp, nextButtonIsUp;
    
    /**
     * Heights of the top and bottom bars: the top bar is shrunk and the bottom bar grown by the
     * same adjustment, so together they still take two eighths of the screen height.
     */
    private float rectHeight, adjustment,
            finalTopRectHeight, finalBottomRectHeight;
    
    /**
     * Grid geometry computed once in objCapsLMenuCreate and reused by onDraw to place lock and
     * star overlays exactly over their buttons.
     */
    private int sideMargin, topMargin, scaledWidth, scaledHeight,
            scrWidth, scrHeight;// screen size

    /**
     * Offsets that center a button image capped at 200 pixels inside its wider or taller grid
     * cell; zero when the cell fits within the cap.
     */
    int corrW = 0, corrH = 0;
    
    /**
     * Starts at 0, so the first onDraw that sees a nonzero color code recolors the bars;
     * afterwards they are only recolored when the code changes.
     */
    private int colorCode;// last color code taken from MenusControler

    private Paint mPaint;

	/**
	 * Replaced in objCapsLMenuCreate by the arrays from ChooseImagesFactory; only indexes 0 to 5
	 * are read, one per grid button.
	 */
	private int[]
	images1 = {0,0,0,0, 0,0,0,0},
	images2 = {0,0,0,0, 0,0,0,0};
	
    // recycles the source bitmap unless scaling returned the same instance
    private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
		// Bitmap.createScaledBitmap can hand back the source itself when the size already matches,
		// so the source is recycled only when it is a different object from the scaled bitmap
		// still in use.
		if ((bmpTmp!=null) && (bmpTmp!=bmp)){
		    bmpTmp.recycle();
		}
	}

    
    /**
     * All layout and bitmap loading happens here, so the screen size from SView must already be
     * known when this menu is built.
     */
    public LettersChoose(SView sView, MenusControler menusControler) {
        this.sView = sView;
        objCapsLMenuCreate();
    }
    
    /**
     * Derives the layout from the screen size, builds the arrow and grid buttons, and loads the
     * overlay images; every bitmap is decoded, scaled, handed over and its source freed in that
     * order.
     */
    private void objCapsLMenuCreate() {
        
        scrWidth = SView.getScreenWidth();
        scrHeight = SView.getScreenHeight();
        
        // The integer division runs before the float conversion. Example: height 800 gives
        // rectHeight 100, adjustment 33.33, a top bar of 66.67 and a bottom bar of 133.33.
        rectHeight = scrHeight / 8;
        adjustment = rectHeight / 3.0f;
        finalTopRectHeight = rectHeight - adjustment;
        finalBottomRectHeight = rectHeight + adjustment;
        
        int countRows = 2;
        int countColumns = 3;
        // Truncated to an int, so a top bar of 66.67 puts the grid at y = 66.
        topMargin = (int) finalTopRectHeight;
        // The grid takes the middle six eighths of the width. Example: width 480 gives sideMargin
        // 60, usableWidth 360 and cells 120 wide.
        sideMargin = SView.getScreenWidth() / 8;
        // The six eighths left between the bars. Example: height 800 gives 600, so each of the two
        // rows is 300 high.
        int usableHeight = SView.getScreenHeight() * 6/8;
        int usableWidth = sideMargin * 6;
        
        scaledHeight = usableHeight / countRows;
        scaledWidth = usableWidth / countColumns;
        
        // The arrow buttons are squares as tall as the bottom bar, e.g. 133 pixels for a screen
        // height of 800.
        int scaledBottomWidth = (int) finalBottomRectHeight;

		Bitmap
		bmp2, bmp2shadow, bmp3, bmp3shadow;

        bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
        bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);
        bmp2scl =  Bitmap.createScaledBitmap(bmp2, scaledBottomWidth, scaledBottomWidth, true);
        bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledBottomWidth, scaledBottomWidth, true);
        
        // Placed at x = 1 and flush with the bottom edge: with a height of 800 and an arrow size
        // of 133, the top edge is at y = 667.
        prevButton = new ImageButton(sView, 1,
        		scrHeight - scaledBottomWidth,
                bmp2scl, bmp2shdscl, 0, 0, 0,
                scaledBottomWidth, scaledBottomWidth, 2);
		// The button is already built from the scaled copies, so only the decoded sources can go
		// here; the scaled ones live until releaseMemory.
		checkAndFreeMem(bmp2, bmp2scl);
		checkAndFreeMem(bmp2shadow, bmp2shdscl);
        
        bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
        bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);
        bmp3scl =  Bitmap.createScaledBitmap(bmp3, scaledBottomWidth, scaledBottomWidth, true);
        bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow, scaledBottomWidth, scaledBottomWidth, true);
         
        // Right-aligned, so its right edge touches the screen's right edge.
        nextButton = new ImageButton(sView, scrWidth - scaledBottomWidth,
        		scrHeight - scaledBottomWidth,
                bmp3scl, bmp3shdscl, 0, 0, 0,
                scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp3, bmp3scl);
		checkAndFreeMem(bmp3shadow, bmp3shdscl);

		// The grid buttons and lock overlays are shifted 4 pixels down; star overlays are drawn
		// without this shift.
		final int
		imagebtn2_3_6_7offs = 4,

        childMaxSize = 200;
		
		Bitmap
		bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs),
		bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);

		int
		scaledWidth2 = scaledWidth,
		scaledHeight2 = scaledHeight;

		// button images are capped at childMaxSize and centered in their cell
		if (scaledWidth > childMaxSize){
			// Example: cells of 120 by 300 give a button image of 120 by 200.
			scaledWidth2 = childMaxSize;
		}
		if (scaledHeight > childMaxSize){
			scaledHeight2 = childMaxSize;
		}

        // Both grid images are scaled to the same capped size and shared by all six buttons.
        bmp4scl =  Bitmap.createScaledBitmap(bmp4, scaledWidth2, scaledHeight2, true);
        bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow, scaledWidth2, scaledHeight2, true);
        
        corrW = 0;
        if (scaledWidth > childMaxSize){
        	// Half the unused cell width, so the capped image sits centered.
        	corrW = (scaledWidth-childMaxSize)/2;
        }
        corrH = 0;
        if (scaledHeight > childMaxSize){
        	// Example: a cell 300 high with the 200 cap gives corrH = 50, leaving 50 pixels above
        	// and below the image.
        	corrH = (scaledHeight-childMaxSize)/2;
        }
        
        // images2 is filled from generateImagesObjCaps1 and images1 from generateImagesObjCaps2;
        // each button i receives images1[i] and images2[i] in that order.
        images2 = ChooseImagesFactory.generateImagesObjCaps1();
        images1 = ChooseImagesFactory.generateImagesObjCaps2();
        
        // Each cell sits at x = sideMargin + corrW + column * scaledWidth and y = topMargin +
        // corrH + 4 + row * scaledHeight. Example with 480 by 800: imagebtn6 lands at x = 60 + 0 +
        // 240 = 300 and y = 66 + 50 + 4 + 300 = 420.
        imagebtn1 = new ImageButton(sView, sideMargin+corrW, topMargin+corrH + imagebtn2_3_6_7offs,
                bmp4scl, bmp4shdscl, images1[0], images2[0], 0,
			scaledWidth2, scaledHeight2, 1);
        imagebtn2 = new ImageButton(sView, sideMargin+corrW + scaledWidth, topMargin+corrH + imagebtn2_3_6_7offs,
			bmp4scl, bmp4shdscl, images1[1], images2[1], 0,
			scaledWidth2, scaledHeight2, 1);
        imagebtn3 = new ImageButton(sView, sideMargin+corrW + 2 * scaledWidth, topMargin+corrH + imagebtn2_3_6_7offs,
                bmp4scl, bmp4shdscl, images1[2], images2[2], 0,
			scaledWidth2, scaledHeight2, 1);
        imagebtn4 = new ImageButton(sView, sideMargin+corrW, topMargin+corrH + imagebtn2_3_6_7offs + scaledHeight,
                bmp4scl, bmp4shdscl, images1[3], images2[3], 0,
			scaledWidth2, scaledHeight2, 1);
        imagebtn5 = new ImageButton(sView, sideMargin+corrW + scaledWidth, topMargin+corrH + imagebtn2_3_6_7offs + scaledHeight,
                bmp4scl, bmp4shdscl, images1[4], images2[4], 0,
			scaledWidth2, scaledHeight2, 1);
        imagebtn6 = new ImageButton(sView, sideMargin+corrW + 2 * scaledWidth, topMargin+corrH + imagebtn2_3_6_7offs + scaledHeight,
                bmp4scl, bmp4shdscl, images1[5], images2[5], 0,
			scaledWidth2, scaledHeight2, 1);
		// Freed only after all six buttons were built from the scaled copies.
		checkAndFreeMem(bmp4, bmp4scl);
		checkAndFreeMem(bmp4shadow, bmp4shdscl);
        
		Bitmap
		lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
		// Scaled to the grid image size so the lock exactly covers a button when drawn at the same
		// origin.
		lock1 = Bitmap.createScaledBitmap(lock1Tmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(lock1Tmp, lock1);
        
        Bitmap
		button1StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button1startrs);
        // Star images share the button size and are drawn at the cell origin in onDraw.
        button1Star = Bitmap.createScaledBitmap(button1StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button1StarTmp, button1Star);
		Bitmap
		button2StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button2startrs);
        button2Star = Bitmap.createScaledBitmap(button2StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button2StarTmp, button2Star);
		Bitmap
		button3StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button3startrs);
        button3Star = Bitmap.createScaledBitmap(button3StarTmp, scaledWidth2, scaledHeight2, true);
        checkAndFreeMem(button3StarTmp, button3Star);
        
        // Clears every pending action so no touch from an earlier screen triggers anything here.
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
     * Shows the locked-button dialog and plays its sound. The dialog is posted through
     * runOnUiThread so it is built on the UI thread, while the sound is started at once on the
     * calling thread.
     */
    private void alertLocked2() {
        
        SView.getSView().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
						SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
            }
		});
        
        if(sView.isSoundFXon()) {
            MenusControler.mSoundManager.playSound0(17);
	    }
	
    }
    
    
    /**
     * Checks the bars first, then the arrows, then the grid in order; the first hit wins, and each
     * hit only raises menuIsDown so update plays the press sound 15. A press outside every target
     * sets nothing.
     */
    private void objCapsLMenuDown(float meX, float meY) {// performed on DOWN event - check if some button was clicked
        if (RectTopBottom.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()
        } else if (prevButton.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()
        } else if (nextButton.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()
        } else if (imagebtn1.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        } else if (imagebtn2.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        } else if (imagebtn3.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        } else if (imagebtn4.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        } else if (imagebtn5.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        } else if (imagebtn6.clicked(meX, meY)) {
            menuIsDown = true;// for isSoundFXon()

        }
    }
    
    
    /**
     * The bar release is checked on its own, outside the else-if chain, so one release can mark
     * both the bar and a button. setConParent is called on every release, hit or not.
     */
    private void objCapsLMenuUp(float meX, float meY) {// performed on UP event - what action was performed while clicked
        if (RectTopBottom.unClicked(meX, meY)) {
            menuIsUp = true;// for isSoundFXon()
        }
        
        MenusControler.setConParent(MenusControler.getCon());
                
        if (prevButton.unClicked(meX, meY)) {
            menuIsUp = true;// for isSoundFXon()
            prevButtonIsUp = true;
        } else if (nextButton.unClicked(meX, meY)) {
            
            menuIsUp = true;// for isSoundFXon()
            nextButtonIsUp = true;

        } else if (imagebtn1.unClicked(meX, meY)) {
            menuIsUp = true;// for isSoundFXon()
            menuButton1Run = true;

        } else if (imagebtn2.unClicked(meX, meY)) {
            // Buttons 2 to 6 check lock indexes 1 to 5. A locked button raises menuIsLocked
            // instead of menuIsUp, so update shows the alert and skips the release sound.
            if (!MenusControler.getLockObjCapsChar(1)) {
                menuIsUp = true;// for isSoundFXon()
            	menuButton2Run = true;
            } else {
                menuIsLocked = true;
            }
            
        } else if (imagebtn3.unClicked(meX, meY)) {
            if (!MenusControler.getLockObjCapsChar(2)) {
                menuIsUp = true;// for isSoundFXon()
                menuButton3Run = true;
            } else {
                menuIsLocked = true;
            }

        } else if (imagebtn4.unClicked(meX, meY)) {
            if (!MenusControler.getLockObjCapsChar(3)) {
                menuIsUp = true;// for isSoundFXon()
            	menuButton4Run = true;
            } else {
                menuIsLocked = true;
            }

        } else if (imagebtn5.unClicked(meX, meY)) {
            if (!MenusControler.getLockObjCapsChar(4)) {
                menuIsUp = true;// for isSoundFXon()
            	menuButton5Run = true;
            } else {
                menuIsLocked = true;
            }

        } else if (imagebtn6.unClicked(meX, meY)) {
            if (!MenusControler.getLockObjCapsChar(5)) {
                menuIsUp = true;// for isSoundFXon()
            	menuButton6Run = true;
            } else {
                menuIsLocked = true;
            }

        }
    }

    /**
     * Each setToObjCaps method sets the background to blank opacity before handing the matching
     * con to callMiddle; the six differ only in that con.
     */
    public void setToObjCaps1() {
        Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conObjCaps1L);
	}

	public void setToObjCaps2() {
        Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conObjCaps2L);
	}
    public void setToObjCaps3() {
        Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conObjCaps3L);
	}
    public void setToObjCaps4() {
        Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conObjCaps4L);
	}
    public void setToObjCaps5() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conObjCaps5L);
	}
    public void setToObjCaps6() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conObjCaps6L);
	}

    /**
     * Other actions, such as moves, are ignored, so a button runs only on the release that follows
     * its press.
     */
    @Override
    public void onTouch(View v, MotionEvent me) {
        
        if(me.getAction() == MotionEvent.ACTION_DOWN) {
            objCapsLMenuDown(me.getX(), me.getY());
        }
        // 1 is the value of MotionEvent.ACTION_UP.
        if( 1 == me.getAction()) {
            objCapsLMenuUp(me.getX(), me.getY());
        }
    }
    
    /**
     * Consumes the flags in a fixed order: press sound, locked alert, then on release the release
     * sound and at most one action, chosen by the else-if chain with the arrows first. Each flag
     * is cleared after use, so an action fires once per release.
     */
    @Override
    public void update() {

	    if (menuIsDown) {
            if (sView.isSoundFXon()) {
		MenusControler.mSoundManager.playSound0(15);
	    }
	    // Cleared whether or not sound is on, so a press is never replayed later.
	    menuIsDown = false;// for isSoundFXon()
	    }
        
	    if (menuIsLocked) {
	    	// The alert is shown before any release action in the same update.
	    	alertLocked2();
            menuIsLocked = false;
	    }
        
        if (menuIsUp) {
	    if (sView.isSoundFXon()) {
		MenusControler.mSoundManager.playSound0(14);
	    }
	    
            menuIsUp = false;// for isSoundFXon()
	    
	    if (prevButtonIsUp) {
           // Color code 1 takes the first menu title text and any other code the second; the
           // subtitle is the same either way.
           if (MenusControler.getColorCode()==1)
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1) + ":" ,
				SView.getSView().getString(R.string.ButtonAnimals4));
           else
            RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2) + ":" ,
				SView.getSView().getString(R.string.ButtonAnimals4));
            // The previous arrow switches to the animals chooser, after the title has been set for
            // it.
            MenusControler.callMiddle(MenusControler.conAnimalsChoose);

            prevButtonIsUp = false;// for isSoundFXon()
            } else if (nextButtonIsUp) {
                if (MenusControler.getColorCode()==1)
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1) + ":" ,
                            SView.getSView().getString(R.string.ButtonShapes6));
                else
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2) + ":" ,
                            SView.getSView().getString(R.string.ButtonShapes6));
                // The next arrow switches to the shapes chooser.
                MenusControler.callMiddle(MenusControler.conShapesLChoose);

                nextButtonIsUp = false;// for isSoundFXon()
            }else if (menuButton1Run) {
                setToObjCaps1();

            menuButton1Run = false;
                } else if (menuButton2Run) {
            	setToObjCaps2();

            menuButton2Run = false;
            
            } else if (menuButton3Run) {
            setToObjCaps3();

            menuButton3Run = false;
            
            } else if (menuButton4Run) {
			setToObjCaps4();

		menuButton4Run = false;
            
            } else if (menuButton5Run) {
		setToObjCaps5();

		menuButton5Run = false;
            
            } else if (menuButton6Run) {
			setToObjCaps6();

            menuButton6Run = false;
            }

        }
    }

    
    @Override
    public void onDraw(Canvas canvas) {
        
        // Recolors the bars only when the color code changes: code 2 gives green, any other code
        // blue.
        if (colorCode != MenusControler.getColorCode()) {
            colorCode = MenusControler.getColorCode();
           if (MenusControler.getColorCode() == 2) {
            RectTopBottom.changeColorToGreen();
           } else {
            RectTopBottom.changeColorToBlue();
           }
        }
        
        // Draw order decides what lies on top: background, bars, grid buttons, lock and star
        // overlays, then the arrows last.
        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, true);
        
        if (imagebtn1 != null) { //check the button is not empty
            imagebtn1.onDraw(canvas);
        }
        
        if (imagebtn2 != null) { // check
            imagebtn2.onDraw(canvas);
        }
        
        if (imagebtn3 != null) { // check
            imagebtn3.onDraw(canvas);
        }
        
        if (imagebtn4 != null) { // check
            imagebtn4.onDraw(canvas);
        }
        
        if (imagebtn5 != null) { // check
            imagebtn5.onDraw(canvas);
        }
        
        if (imagebtn6 != null) { // check
            imagebtn6.onDraw(canvas);
        }
        // Lock index i covers grid button i + 1, using the same 4-pixel shift as the buttons;
        // button 1 never gets a lock. The null check skips locks after releaseMemory.
        if ((MenusControler.getLockObjCapsChar(1)) && (lock1!=null))
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin+corrH + 4, null);
        if ((MenusControler.getLockObjCapsChar(2)) && (lock1!=null))
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin+corrH + 4, null);
        if ((MenusControler.getLockObjCapsChar(3)) && (lock1!=null))
            canvas.drawBitmap(lock1, sideMargin + corrW, topMargin+corrH + 4 + scaledHeight, null);
        if ((MenusControler.getLockObjCapsChar(4)) && (lock1!=null))
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin+corrH + 4 + scaledHeight, null);
        if ((MenusControler.getLockObjCapsChar(5)) && (lock1!=null))
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin+corrH + 4 + scaledHeight, null);
        // Color code 1 reads starTopObjCaps and any other code starBotObjCaps. The character at
        // index i picks one, two or three stars for button i + 1; any other character draws no
        // star.
        if (MenusControler.getColorCode() == 1) { // blue
                        
            // Stars are drawn at the cell origin without the 4-pixel shift, so they sit 4 pixels
            // above the button image.
            if (MenusControler.starTopObjCaps[0] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+corrH, null);
                }
            }
            
            // The same three-way choice per cell, differing only in the cell offset: index 1 is
            // row 0, column 1.
            if (MenusControler.starTopObjCaps[1] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin+corrH, null);
                }
            }
            
            if (MenusControler.starTopObjCaps[2] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin+corrH, null);
                }
            } else if (MenusControler.starTopObjCaps[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin+corrH, null);
                }
            }
            
            // Indexes 3 to 5 add scaledHeight for the second row.
            if (MenusControler.starTopObjCaps[3] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[3] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[3] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            }
            
            if (MenusControler.starTopObjCaps[4] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[4] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[4] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            }
            
            if (MenusControler.starTopObjCaps[5] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[5] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopObjCaps[5] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            }
        } else {
            
            // Same layout as the branch above, reading the bottom star string instead.
            if (MenusControler.starBotObjCaps[0] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin+corrW, topMargin+corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin+corrW, topMargin+corrH, null);
                }
            }
            
            if (MenusControler.starBotObjCaps[1] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            }
            
            if (MenusControler.starBotObjCaps[2] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotObjCaps[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            }
            
            // Second-row cells again start here, offset by scaledHeight.
            if (MenusControler.starBotObjCaps[3] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[3] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[3] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            }
            
            if (MenusControler.starBotObjCaps[4] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[4] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[4] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            }
            
            if (MenusControler.starBotObjCaps[5] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[5] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotObjCaps[5] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            }
        }
        
        
        // Drawn last so the corner arrows stay above the bars and overlays.
        if (prevButton!=null) {
        	prevButton.onDraw(canvas);
        }
        
        if (nextButton!=null) {
            nextButton.onDraw(canvas);
        }
        
    }

    @Override
    public void resetAll() {
    }

    /**
     * Recycles the overlay bitmaps, releases each button, then recycles the scaled bitmaps the
     * buttons were built from. Every field is set to null afterwards, so a second call does
     * nothing and onDraw's null checks skip what is gone.
     */
    public void releaseMemory() {

		if(lock1!=null){lock1.recycle();lock1=null;}
		if(button1Star!=null){button1Star.recycle();button1Star=null;}
		if(button2Star!=null){button2Star.recycle();button2Star=null;}
		if(button3Star!=null){button3Star.recycle();button3Star=null;}
		
		if(imagebtn1!=null){imagebtn1.releaseMemory();imagebtn1=null;}
		if(imagebtn2!=null){imagebtn2.releaseMemory();imagebtn2=null;}
		if(imagebtn3!=null){imagebtn3.releaseMemory();imagebtn3=null;}
		if(imagebtn4!=null){imagebtn4.releaseMemory();imagebtn4=null;}
		if(imagebtn5!=null){imagebtn5.releaseMemory();imagebtn5=null;}
		if(imagebtn6!=null){imagebtn6.releaseMemory();imagebtn6=null;}
		
				
		if(prevButton!=null){prevButton.releaseMemory();prevButton=null;}
		if(nextButton!=null){nextButton.releaseMemory();nextButton=null;}

				// These scaled bitmaps are shared by the buttons, so they are recycled only after
				// every button has been released.
				if(bmp2scl!=null){bmp2scl.recycle();bmp2scl=null;}// left buttons
				if(bmp2shdscl!=null){bmp2shdscl.recycle();bmp2shdscl=null;}
				
				if(bmp3scl!=null){bmp3scl.recycle();bmp3scl=null;}// right buttons
				if(bmp3shdscl!=null){bmp3shdscl.recycle();bmp3shdscl=null;}

				if(bmp4scl!=null){bmp4scl.recycle();bmp4scl=null;}// grid buttons
				if(bmp4shdscl!=null){bmp4shdscl.recycle();bmp4shdscl=null;}

	    // Set to null only; nothing is recycled for the paint.
	    if(mPaint!=null){mPaint=null;}
	    
	    
	}// end of releaseMemory
    
    /**
     * Releases the bitmaps only while MenusControler.getCon() equals conMiddle; in any other case
     * everything is kept.
     */
    @Override
    public void freeMemory() {
        if (MenusControler.getCon()==MenusControler.conMiddle) {
            releaseMemory();
        }
    }
    
}
