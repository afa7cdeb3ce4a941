/*
 * Builds and runs the app's start menu: a logo splash, then four animated picture buttons that
 * each open a sub-menu, with shadowed titles and the shared top and bottom bars. The constructor
 * opens locks, then initialize() resets fields and applies the saved language and sound settings,
 * then mainMenuCreate() loads the save data on first start and lays out the sprites. Touch
 * handling is split in two steps: onTouch only stores the coordinates and down/up flags, and
 * update() later runs the hit tests through mainMenuDown and mainMenuUp and clears the flags.
 * onDraw draws the solid-colour logo screen while MenusControler.getSec2() is below 4; after that
 * it enables touch and draws the menu. Releasing a finger over a button stores the current menu as
 * parent and switches through MenusControler.callMiddle.
 */
package com.welsalor.abc123.lernen.choose.menus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.files.FileSettings;
import com.welsalor.abc123.lernen.fixed.ChooseImagesFactory;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ButtonSprite;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.SpriteSheetFake;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

/**
 * Keeps no save data of its own; lock and star arrays live in static fields of MenusControler,
 * which readFromFile either fills from files or writes out.
 */
public class MainMenu implements IMenu {

	private Bitmap almaLogo;
	/**
	 * Last touch point recorded by onTouch and read in update; the down and the up handlers both
	 * test this same shared point.
	 */
	private float gmeX, gmeY;// gme = gameEvent coordinate
	/**
	 * Stays false while the logo screen is shown, so touches made during the splash are dropped;
	 * onDraw sets it once the menu itself is drawn.
	 */
	private boolean releaseOnTouch;
	/**
	 * Pending-event flags set by onTouch and cleared in update after handling; if a down and an up
	 * arrive before one update, both run, down first.
	 */
	private boolean menuIsDown, menuIsUp;

	/**
	 * rectHeight / 3, subtracted to get finalTopRectHeight, which is two thirds of the bar height;
	 * a 1920 px screen gives 240, 80 and 160.
	 */
	private float adjustment;
	private float rectHeight = 100;
	private float finalTopRectHeight;
	private Paint mPaintT; // defines font size and color
	int topMargin = 0;// below top rectangle
	int sideMargin = 0;// header and footer rectangle side distance from start
	private int buttonWidth;

	/**
	 * Four menu buttons, each wrapping a seven-frame SpriteSheetFake; they are positioned in
	 * mainMenuCreate and drawn and hit-tested by index 1 to 4.
	 */
	private ButtonSprite buttonSprite1, buttonSprite2, buttonSprite3, buttonSprite4;// imageSprite
	private ImageButton okbtn1;
	private SView sView;

	/**
	 * Reused for several different sizes in turn inside mainMenuCreate; only the last assignment
	 * (90% of the widened sprite width) remains.
	 */
	int scaledWidth, scaledHeight; // variables for scaling images
	private Rect bounds;
	int textWidth;
	char starMemoryValChar;
	/**
	 * Static, so it is shared by every instance; initialize sets it back to 10 and setSnailpos
	 * overwrites it.
	 */
	private static int snailpos = 10;
	private int scrWidth, scrHeight;// screen width, height
	int leftSideBtn1, leftSideBtn3;
	/**
	 * Vertical gap between a button's top edge and its title baseline, 60% of the height of "0" in
	 * titlePaint.
	 */
	private int titleHeight;
	private Paint titlePaint;
	/**
	 * Pixel widths of the four localized titles, measured with titlePaint, used to centre each
	 * title over its button and to size its shadow offset.
	 */
	private int titleMatchItWidth ;
	private int titleMemoryGameWidth ;
	private int titleMathCountWidth ;
	private int titleRecogniseWidth ;
	private Paint titleShadowPaint;
	
	/**
	 * Default written to the "demo1" file when it is missing; otherwise replaced by the parsed
	 * file value, or 0 when it cannot be parsed.
	 */
	private int demo = 3;// used to set the amount of demos
	
	/**
	 * Order matters: initialize sets up RectTopBottom, whose bar positions mainMenuCreate then
	 * reads to place the buttons.
	 */
	public MainMenu(SView sView, MenusControler menusControler) {
		this.sView 	= sView;
		//open locks and initialize
		FileLocked.initLocks(sView);
		initialize();
		mainMenuCreate();
	}

	/**
	 * Recycles a decoded source bitmap only if it is a different object from the one kept; when no
	 * scaled copy was made both references are the same, and recycling would destroy the image
	 * still in use. A null source is skipped.
	 */
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp){
		if(bmpTmp != null ){
			if(bmpTmp != bmp) {
				bmpTmp.recycle();
			}
				
		}
	}
	/**
	 * Resets every layout and event field, applies saved language and sound settings, and builds
	 * the title paints; titles are measured only after the language is set, so widths match the
	 * shown strings.
	 */
	private void initialize() {
		RectTopBottom.initRectTopBottom(sView, -16764755);
		Background.setBlankOpacity(false);

		//gets language settings from file and sets the application to them
		String[] tab = FileSettings.getLanguageFromFile(sView) ;
		//set language
		if(tab!=null && tab.length > 0){
			// A one-entry setting gives a language with an empty country, and two or more entries
			// use the first two, so {"en","GB","x"} becomes en/GB. A null or empty result falls
			// back to German.
			if (tab.length == 1) {
				sView.changeLanguage(tab[0],"" );
				
			} else if (tab.length >= 2) {
				String language = tab[0];
				String country = tab[1];
				sView.changeLanguage(language, country);
			}
		}else{
			//set default language if no language is set in the file, set it to German
			sView.changeLanguage("de", "");
		}
		
		// Created only when null, so a repeated call keeps the existing paint; releaseMemory nulls
		// it so the next initialize rebuilds it.
		if (mPaintT == null) {// font and color
			mPaintT = TextManip.createPaintWithFont(sView);
		}
		bounds = new Rect();

		// snailpos is static, so without this reset a new menu would inherit the value left by an
		// earlier instance.
		snailpos = 10;
		rectHeight = 100;
		topMargin = 0;// below top rectangle
		sideMargin = 0;// header and footer rectangle distance from side
		demo = 3;
		menuIsDown = false;
		menuIsUp = false;
		gmeX = 0;
		gmeY = 0;
		
		//create title of menu and set shadow
		titlePaint = TextManip.createPaintWithFont(sView);
		titlePaint.setColor(Color.YELLOW);
		// Titles are 10% larger than the base text size; a base of 40 gives 44.
		titlePaint.setTextSize(Size.getTextSize()*110/100);

		//recode the difference in the height of Text and the shadow!!! this value adds to the height to separate the text and its shadow
		titleHeight = TextManip.getTextHeight("0", this.titlePaint) * 60/100;

		// getString returns text in the language chosen above; recalculateTitlePostionts repeats
		// these measurements whenever the language changes.
		titleMatchItWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title1), this.titlePaint);
		titleMemoryGameWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title2), this.titlePaint);
		titleMathCountWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title3), this.titlePaint);
		titleRecogniseWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title4), this.titlePaint);

		// shadow effect
		titleShadowPaint = TextManip.createPaintWithFont(sView);
		titleShadowPaint.setColor(Color.BLACK);
		// The shadow uses the same size as the title so that its glyphs match the yellow text
		// exactly and differ only by the offset applied in onDraw.
		titleShadowPaint.setTextSize(titlePaint.getTextSize());
		// Restarts the frame counter that onDraw uses to end the language-change phase.
		sView.setDrawCount(0);// used by the language change
		
		//read sound settings from file
		String rv = 	FileSettings.getsoundFXFormFile(sView);
		// Null means no sound setting was ever saved: sound is switched on and "true" is written,
		// so the next start takes the else branch.
		if(rv == null){
			//no file with the setting, hence write it with this value
			sView.setSoundFXon(true);
			FileSettings.setsoundFXtoFile(sView,"true");
		}else{
			//set the actual sound
			SView.changeSoundFX(rv);
		}
	}

	/**
	 * Only records state; hit testing waits until update. Moves are not flagged but still
	 * overwrite gmeX/gmeY, so the up handler tests the latest finger position.
	 */
	@Override
	public void onTouch(View v, MotionEvent me) {
		if (releaseOnTouch) {
			gmeX = me.getX();
			gmeY = me.getY();
			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				menuIsDown = true;
			}
			if (MotionEvent.ACTION_UP == me.getAction()) {
				menuIsUp = true;
			}
		}
	}

	/**
	 * Sprites advance their animation every frame whether or not a touch is pending; the press is
	 * handled before the release, and each flag is cleared right after its handler so every event
	 * runs once.
	 */
	@Override
	public void update() {
		buttonSprite1.update();
		buttonSprite2.update();
		buttonSprite3.update();
		buttonSprite4.update();
		if (menuIsDown) {
			mainMenuDown(gmeX, gmeY);
			menuIsDown = false;
		}
		if (menuIsUp) {
			mainMenuUp(gmeX, gmeY);
			menuIsUp = false;
		}
	}

	@Override
	public void resetAll() {
	}

	/**
	 * Always returns a seven-element array pre-filled with '0' and copies at most arraySize
	 * leading characters; "12" with size 6 gives {'1','2','0','0','0','0','0'}. arraySize must not
	 * exceed 7 and tempStr must be non-null.
	 */
	private char[] StrToArray(String tempStr, int arraySize) {
		char[] tempArray = { '0', '0', '0', '0', '0', '0', '0' };
		for (int i = 0; i < arraySize; i++) {
			if (tempStr.length() > i) {
				tempArray[i] = tempStr.charAt(i);
			}
		}
		return tempArray;
	}

	/**
	 * Joins the first arraySize characters in order; the array must hold at least that many
	 * elements. {'1','0','2','0','0','0','0'} with size 6 gives "102000".
	 */
	private String arrayToStr(char[] lockArray, int arraySize) {
		String tempStr = "";
		for (int i = 0; i < arraySize; i++) {
			tempStr = tempStr + lockArray[i];
		}
		return tempStr;
	}

	/**
	 * For every save file, an existing file is loaded into MenusControler; a missing one is
	 * created from the current in-memory values, so the next start finds every file. Memory files
	 * use 7 characters, all others 6.
	 */
	private void readFromFile() {
		String tempStr, tempStr1;
		// if statements check if the file exists, if not then it creates the
		// file and saves the start value
		if (FileManipulation.fileExists(sView, "memorylock")) {
			tempStr = FileManipulation.readFromFile(sView, "memorylock");
			// Locks go through MenusControler setters and getters; the star arrays further down
			// are public static fields assigned directly.
			MenusControler.setLockMemory(StrToArray(tempStr, 7));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockMemory(), 7);
			FileManipulation.writeInFile(sView, "memorylock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "numlock")) {
			tempStr = FileManipulation.readFromFile(sView, "numlock");
			MenusControler.setLockNumbers(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockNumbers(), 6);
			FileManipulation.writeInFile(sView, "numlock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capslock")) {
			tempStr = FileManipulation.readFromFile(sView, "capslock");
			MenusControler.setLockCaps(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockCaps(), 6);
			FileManipulation.writeInFile(sView, "capslock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "lowerlock")) {
			tempStr = FileManipulation.readFromFile(sView, "lowerlock");
			MenusControler.setLockLower(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockLower(), 6);
			FileManipulation.writeInFile(sView, "lowerlock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capsobjlock")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjlock");
			MenusControler.setLockCapsObj(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockCapsObj(), 6);
			FileManipulation.writeInFile(sView, "capsobjlock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "objcapslock")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapslock");
			MenusControler.setLockObjCaps(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockObjCaps(), 6);
			FileManipulation.writeInFile(sView, "objcapslock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "shapelock")) {
			tempStr = FileManipulation.readFromFile(sView, "shapelock");
			MenusControler.setLockShapes(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockShapes(), 6);
			FileManipulation.writeInFile(sView, "shapelock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "colorlock")) {
			tempStr = FileManipulation.readFromFile(sView, "colorlock");
			MenusControler.setLockColors(StrToArray(tempStr, 6));
		} else {
			tempStr1 = arrayToStr(MenusControler.getLockColors(), 6);
			FileManipulation.writeInFile(sView, "colorlock", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "numtopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "numtopstar");
			// The star array is replaced by the parsed copy rather than filled in place, so any
			// earlier reference to the old array keeps the old values.
			MenusControler.starTopNumbers = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopNumbers, 6);
			FileManipulation.writeInFile(sView, "numtopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capstopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capstopstar");
			MenusControler.starTopCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopCaps, 6);
			FileManipulation.writeInFile(sView, "capstopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "lowertopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "lowertopstar");
			MenusControler.starTopLower = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopLower, 6);
			FileManipulation.writeInFile(sView, "lowertopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capsobjtopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjtopstar");
			MenusControler.starTopCapsObj = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopCapsObj, 6);
			FileManipulation.writeInFile(sView, "capsobjtopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "objcapstopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapstopstar");
			MenusControler.starTopObjCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopObjCaps, 6);
			FileManipulation.writeInFile(sView, "objcapstopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "shapetopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "shapetopstar");
			MenusControler.starTopShapes = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopShapes, 6);
			FileManipulation.writeInFile(sView, "shapetopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "colortopstar")) {
			tempStr = FileManipulation.readFromFile(sView, "colortopstar");
			MenusControler.starTopColors = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starTopColors, 6);
			FileManipulation.writeInFile(sView, "colortopstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "numbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "numbotstar");
			MenusControler.starBotNumbers = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotNumbers, 6);
			FileManipulation.writeInFile(sView, "numbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capsobjbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsobjbotstar");
			MenusControler.starBotCapsObj = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotCapsObj, 6);
			FileManipulation.writeInFile(sView, "capsobjbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "objcapsbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "objcapsbotstar");
			MenusControler.starBotObjCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotObjCaps, 6);
			FileManipulation.writeInFile(sView, "objcapsbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "capsbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "capsbotstar");
			MenusControler.starBotCaps = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotCaps, 6);
			FileManipulation.writeInFile(sView, "capsbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "lowerbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "lowerbotstar");
			MenusControler.starBotLower = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotLower, 6);
			FileManipulation.writeInFile(sView, "lowerbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "shapebotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "shapebotstar");
			MenusControler.starBotShapes = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotShapes, 6);
			FileManipulation.writeInFile(sView, "shapebotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "colorbotstar")) {
			tempStr = FileManipulation.readFromFile(sView, "colorbotstar");
			MenusControler.starBotColors = StrToArray(tempStr, 6);
		} else {
			tempStr1 = arrayToStr(MenusControler.starBotColors, 6);
			FileManipulation.writeInFile(sView, "colorbotstar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "memorystar")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar");
			// Both memory star sets use seven slots, matching the seven-slot memory lock above.
			MenusControler.starMemory = StrToArray(tempStr, 7);
		} else {
			tempStr1 = arrayToStr(MenusControler.starMemory, 7);
			FileManipulation.writeInFile(sView, "memorystar", tempStr1);
		}
		if (FileManipulation.fileExists(sView, "memorystar2")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar2");
			MenusControler.starMemory2 = StrToArray(tempStr, 7);
		} else {
			tempStr1 = arrayToStr(MenusControler.starMemory2, 7);
			FileManipulation.writeInFile(sView, "memorystar2", tempStr1);
		}
	}
	/**
	 * Save data and the logo are loaded only while showSnail is true; onDraw clears that flag
	 * after the splash, so a later MainMenu skips both.
	 */
	private void mainMenuCreate() {// MAIN MENU CONTENT
		//read files here
		if (MenusControler.showSnail) {
			readFromFile();			
		}
		
		// With a 1080x1920 screen: rectHeight 240, adjustment 80, finalTopRectHeight 160,
		// topMargin 160.
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = scrHeight / 8;
		adjustment = rectHeight / 3f;
		finalTopRectHeight = rectHeight - adjustment;
		topMargin = (int) (finalTopRectHeight);// top line
		sideMargin = SView.getScreenWidth() / 20;// left right margin
		// usableWidth uses the 1/20 margin (54, giving 972) before sideMargin is replaced by 3/40
		// of the width (81) on the next line.
		int usableWidth = SView.getScreenWidth() - 2 * sideMargin;// dynamic
		sideMargin = SView.getScreenWidth() * 3 / 40;// left right margin
		// 972 / 1.9 truncates to 511, and 511 * 5 / 34 gives a height of 75 in integer arithmetic.
		scaledWidth = ((int) ((usableWidth / 1.9)));
		scaledHeight = scaledWidth * 5 / 34;
		// Top bar height as an int (160 in the example); reused at the end as the side of a square
		// button bitmap.
		int scaledTopWidth = (int) finalTopRectHeight;

		//shows the snail logo on start-up; the snail stops showing once the menu is started
		if (MenusControler.showSnail) {
			// Logo circle.
			Bitmap almaLogoTmp = BitmapFactory.decodeResource(
					sView.getResources(), R.drawable.almalogobig);
			// The logo takes a fifth of the screen width and keeps its aspect ratio; the
			// expression is evaluated left to right in ints, so 1080 and an 800x600 image give 216
			// by 162.
			int logoscaledWidth = scrWidth / 5;// set width of logo
			int logoscaledHeight = (scrWidth / 5 * almaLogoTmp.getHeight() / almaLogoTmp
					.getWidth());// maintain aspect ratio
			// If the target is larger than the image in either direction the decoded bitmap is
			// kept as is, so the logo is never scaled up.
			if (logoscaledWidth > almaLogoTmp.getWidth() || logoscaledHeight > almaLogoTmp.getHeight()) {
				almaLogo = almaLogoTmp;
			}else{
				almaLogo = Bitmap.createScaledBitmap(almaLogoTmp, logoscaledWidth,
					logoscaledHeight, true);
			}
			// Frees the full-size decode when a scaled copy replaced it.
			checkAndFreeMem(almaLogoTmp, almaLogo);
		}
		Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttongreenlong1);
		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttongreenpressedlong1);
		Bitmap bmp2scl2;
		Bitmap bmp2shdscl2;
		int scaledWidth2;
		// The long button is 1.7 times taller, truncated: 75 becomes 127.
		scaledHeight = (int) (scaledHeight*1.7);//expands the height for a long rectangle
		// Scaled only when the image is wider than the target; otherwise the original is kept and
		// its own width drives the column positions.
		if (bmp2.getWidth() > scaledWidth) {
			bmp2scl2 = Bitmap.createScaledBitmap(bmp2, scaledWidth, scaledHeight,true);
			bmp2shdscl2 = Bitmap.createScaledBitmap(bmp2shadow, scaledWidth,	scaledHeight, true);
			scaledWidth2 = scaledWidth;
		} else {
			bmp2scl2 = bmp2;
			bmp2shdscl2 = bmp2shadow;
			scaledWidth2 = bmp2.getWidth();
			bmp2.getHeight();
		}
		// buttonWidth takes three values in turn in this method; the last assignment
		// (scaledTopWidth) is the one left afterwards.
		buttonWidth = bmp2scl2.getWidth();
		ChooseImagesFactory.generateImagesLearnTest();
		// Two columns placed around the screen centre with a gap of scaledWidth2 / 30 on each
		// side; with 511 this gives x = 12 and x = 557 on a 1080 px screen.
		leftSideBtn1 = (scrWidth / 2 - scaledWidth2 - scaledWidth2 / 30);
		leftSideBtn3 = scrWidth / 2 + scaledWidth2 / 30;

		// Frees the decoded green bitmaps when scaled copies were made.
		checkAndFreeMem(bmp2, bmp2scl2);
		checkAndFreeMem(bmp2shadow, bmp2shdscl2);

		Bitmap bmp = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttonbluelong1);
		Bitmap bmpshadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.buttonbluepressedlong1);
		Bitmap bmp2scl;
		Bitmap bmp2shdscl;
		// Same rule as for the green bitmap: scale down only if wider than scaledWidth, otherwise
		// keep the decode.
		if (bmp.getWidth() > scaledWidth) {
			bmp2scl = Bitmap.createScaledBitmap(bmp, scaledWidth, scaledHeight, true);
			bmp2shdscl = Bitmap.createScaledBitmap(bmpshadow, scaledWidth, scaledHeight, true);
		} else {
			bmp2scl = bmp;
			bmp2shdscl = bmpshadow;
			bmp.getWidth();
			bmp.getHeight();
		}
		// Button frames are sized from screen width: 1080 * 100 / 530 = 203, so width = 203 + 101
		// = 304.
		buttonWidth = SView.getScreenWidth() * 100/530;
		int width = buttonWidth + buttonWidth / 2;	
		// On 1080x1920: xDistance 154 from the sides, yDistance 128 from the bars.
		int xDistance= SView.getScreenWidth()  /7;//distance of the image buttons from the screen sides
	
		int yDistance= SView.getScreenHeight()  /15;//distance of the image buttons from the top and bottom rectangles

		// Frames 1,2,3,4 then 3,2,1 make seven frames, so the loop plays forward and back without
		// jumping from the last frame to the first. Each frame is loaded through BitmapSizes with
		// the common width.
		ArrayList<Bitmap> bitmapsB1 = new ArrayList<>();
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_1, width ));
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_2, width ));
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_3, width ));
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_4, width ));
		//add in reverse order
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_3, width ));
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_2, width ));
		bitmapsB1.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab1_1, width ));
		int x= xDistance;
		// The upper row starts yDistance below the lower edge of the top bar, so it depends on
		// RectTopBottom having been initialised in initialize.
		int y = RectTopBottom.getTopRectY2()+yDistance;

		int imagebtn1SpriteX = x;
		int imagebtn1SpriteY = y;
		SpriteSheetFake imagebtn1Sprite = new SpriteSheetFake(bitmapsB1, imagebtn1SpriteX, imagebtn1SpriteY, 300);
		
		// Frame size widened by 20% and heightened by 30%; a 304 px frame gives 364.
		scaledWidth = imagebtn1Sprite.getWidthOfOneBitmap() + 2*imagebtn1Sprite.getWidthOfOneBitmap() / 10;
		scaledHeight = imagebtn1Sprite.getHeightOfOneBitmap() + 3*imagebtn1Sprite.getHeightOfOneBitmap() / 10;
		Bitmap.createScaledBitmap(bmp2shdscl2, scaledWidth, scaledHeight, true);
		Bitmap.createScaledBitmap(bmp2scl2, scaledWidth, scaledHeight, true);

		buttonSprite1 = new ButtonSprite(sView,imagebtn1Sprite);
		
		ArrayList<Bitmap> bitmapsB2 = new ArrayList<>();
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_1, width ));
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_2, width ));
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_3, width ));
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_4, width ));
		//add in reverse order
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_3, width ));
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_2, width ));
		bitmapsB2.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab2_1, width ));
		
		// Mirrors button 1 from the right edge using button 1's frame width: 1080 - 154 - 304 =
		// 622.
		int imagebtn2SpriteX = SView.getScreenWidth()-xDistance-imagebtn1Sprite.getWidthOfOneBitmap();
		int imagebtn2SpriteY = RectTopBottom.getTopRectY2() + yDistance;
		SpriteSheetFake imagebtn2Sprite = new SpriteSheetFake(bitmapsB2, imagebtn2SpriteX, imagebtn2SpriteY, 500);
		
		buttonSprite2 = new ButtonSprite(sView,imagebtn2Sprite);
		
		ArrayList<Bitmap> bitmapsB3 = new ArrayList<>();
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_1, width ));
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_2, width ));
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_3, width ));
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_4, width ));
		//add in reverse order
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_3, width ));
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_2, width ));
		bitmapsB3.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab3_1, width ));
		
		int imagebtn3SpriteX = xDistance;
		// The lower row ends yDistance above the bottom bar plus 10% of a frame height; with bar
		// top 1680 and frame height 300, y = 1680 - 128 - 270 = 1282, so the frame's lower edge
		// lies at 1582.
		int imagebtn3SpriteY = RectTopBottom.getBottomRectY1()-yDistance-imagebtn1Sprite.getHeightOfOneBitmap()*90/100;
		
		SpriteSheetFake imagebtn3Sprite = new SpriteSheetFake(bitmapsB3, imagebtn3SpriteX, imagebtn3SpriteY, 300);
		
		buttonSprite3= new ButtonSprite(sView,imagebtn3Sprite);
		
		ArrayList<Bitmap> bitmapsB4 = new ArrayList<>();
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_1, width ));
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_2, width ));
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_3, width ));
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_4, width ));
		//add in reverse order
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_3, width ));
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_2, width ));
		bitmapsB4.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_1, width ));
		
		int imagebtn4SpriteX = SView.getScreenWidth()-xDistance-imagebtn1Sprite.getWidthOfOneBitmap();
		int imagebtn4SpriteY = RectTopBottom.getBottomRectY1()-yDistance-imagebtn1Sprite.getHeightOfOneBitmap()*90/100;
		SpriteSheetFake imagebtn4Sprite = new SpriteSheetFake(bitmapsB4, imagebtn4SpriteX, imagebtn4SpriteY, 300);
		
		buttonSprite4= new ButtonSprite(sView,imagebtn4Sprite);
		
		ArrayList<Bitmap> bitmapsB5 = new ArrayList<>();
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_1, width/6 ));
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_2, width/6 ));
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_3, width/6 ));
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_4, width/6 ));
		//add in reverse order
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_3, width/6 ));
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_2, width/6 ));
		bitmapsB5.add(BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.button_ab4_1, width/6 ));
		
		// Frees the blue decodes when scaled copies replaced them; the bitmaps are decoded again
		// below because these objects may now be recycled.
		checkAndFreeMem(bmp, bmp2scl);
		checkAndFreeMem(bmpshadow, bmp2shdscl);
		bmp = BitmapFactory.decodeResource(sView.getResources(),R.drawable.buttonbluelong1);
		bmpshadow = BitmapFactory.decodeResource(sView.getResources(),R.drawable.buttonbluepressedlong1);
		buttonWidth = scaledTopWidth;
		// Square bitmaps sized to the top bar height, 160x160 in the example.
		Bitmap bmp3scl= Bitmap.createScaledBitmap(bmp, buttonWidth,
					buttonWidth, true);
		Bitmap bmp3shdscl =Bitmap.createScaledBitmap(bmpshadow,	buttonWidth, buttonWidth, true);

		
		checkAndFreeMem(bmp, bmp3scl);
		checkAndFreeMem(bmpshadow, bmp3shdscl);
		// Leaves scaledWidth at 90% of its widened value: 364 becomes 327.
		this.scaledWidth = this.scaledWidth * 9 / 10;

		// Written only when missing, so an existing marker is never overwritten.
		if (!FileManipulation.fileExists(sView, "versionfile2")) {
			FileManipulation.writeInFile(sView, "versionfile2", "223");
		}

		//reading demo
		if (FileManipulation.fileExists(sView, "demo1")) {
			String tempStr = FileManipulation.readFromFile(sView, "demo1");
			this.demo = 0;
			if(tempStr!=null) {
				try {
					demo = Integer.parseInt(tempStr);
				} catch (NumberFormatException ex) {
					demo = 0;
				}
			}
		}else{
			String tempStr = String.valueOf(demo);
			FileManipulation.writeInFile(sView, "demo1", tempStr);
		}
	}

	
	/**
	 * Two phases chosen each frame by MenusControler.getSec2(): below 4 only the blue fill and
	 * logo are drawn; from 4 on, the full menu is drawn and touch is enabled.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		if (MenusControler.getSec2() < 4) {// show the logo first, then the normal menu
			canvas.drawARGB(255, 23, 165, 240);
			if (almaLogo != null) {//draws the snail logo
				// Centred on screen: a 216 px logo on a 1080 px width starts at x = 432.
				canvas.drawBitmap(almaLogo, 
						SView.getScreenWidth() / 2	- almaLogo.getWidth() / 2,
						SView.getScreenHeight() / 2	- almaLogo.getHeight() / 2, null);
			}

		} else {
			canvas.drawARGB(255, 183, 255, 248);
			Background.onDraw(canvas);
			// Set here rather than in the constructor so taps during the splash cannot hit buttons
			// that are not yet visible.
			releaseOnTouch = true;
			if (MenusControler.showSnail) {
				// Clearing the flag makes any later mainMenuCreate skip reading save files and
				// loading the logo.
				MenusControler.showSnail = false;
			}
			RectTopBottom.onDraw(canvas, true);

			// Each shadow is shifted right and down by title width / 60; a 300 px title gets a 5
			// px offset.
			final int shadow = 60;// divisor for the shadow offset of the titles

			// While the language-change flag is on, titles are re-measured and the bar title reset
			// on every frame, until the counter at the end of this method clears the flag.
			if(sView.isLanguageChange()){//if the language is changed rearrange the menu titles
				recalculateTitlePostionts();
				RectTopBottom.setTitle(sView.getSView().getString(R.string.app_name));
			}
			// Makes the bar title visible again unless the view reports testing mode.
			if(!RectTopBottom.getTitleVisible()){
				if(!sView.isTesting()) {
					RectTopBottom.setTitleVisible(true);
				}
			}
			
			//=================================================================
			//draw title of buttons
				canvas.drawText(sView.getSView().getString(R.string.menu1title1), 
						buttonSprite1.getX()+buttonSprite1.getWidth() / 2 - this.titleMatchItWidth / 2 + this.titleMatchItWidth / shadow,
						buttonSprite1.getY() - this.titleHeight + this.titleMatchItWidth / shadow,
						this.titleShadowPaint);
				// The shadow was drawn first so the yellow text covers it. x centres the title
				// over the sprite: 154 + 304/2 - 300/2 = 156; the baseline sits titleHeight above
				// the sprite top.
				canvas.drawText(sView.getSView().getString(R.string.menu1title1), 
						buttonSprite1.getX()+buttonSprite1.getWidth() / 2 - this.titleMatchItWidth / 2,
						buttonSprite1.getY() - this.titleHeight,
						this.titlePaint);

				canvas.drawText(sView.getSView().getString(R.string.menu1title2), 
						buttonSprite2.getX()+buttonSprite2.getWidth() / 2 - this.titleMemoryGameWidth / 2 + this.titleMemoryGameWidth / shadow,
						buttonSprite2.getY() - this.titleHeight + this.titleMemoryGameWidth / shadow,
						this.titleShadowPaint);
				canvas.drawText(sView.getSView().getString(R.string.menu1title2), 
						buttonSprite2.getX()+buttonSprite2.getWidth() / 2 - this.titleMemoryGameWidth / 2,
						buttonSprite2.getY() - this.titleHeight,
						this.titlePaint);

				canvas.drawText(sView.getSView().getString(R.string.menu1title3), 
						buttonSprite3.getX()+buttonSprite3.getWidth() / 2 - this.titleMathCountWidth / 2 + this.titleMathCountWidth / shadow,
						buttonSprite3.getY() - this.titleHeight + this.titleMathCountWidth / shadow,
						this.titleShadowPaint);
				canvas.drawText(sView.getSView().getString(R.string.menu1title3), 
						buttonSprite3.getX()+buttonSprite3.getWidth() / 2 - this.titleMathCountWidth / 2,
						buttonSprite3.getY() - this.titleHeight,
						this.titlePaint);

				canvas.drawText(sView.getSView().getString(R.string.menu1title4), 
						buttonSprite4.getX()+buttonSprite4.getWidth() / 2 - this.titleRecogniseWidth / 2 + this.titleRecogniseWidth / shadow,
						buttonSprite4.getY() - this.titleHeight + this.titleRecogniseWidth / shadow,
						this.titleShadowPaint);
				canvas.drawText(sView.getSView().getString(R.string.menu1title4), 
						buttonSprite4.getX()+buttonSprite4.getWidth() / 2 - this.titleRecogniseWidth / 2 ,
						buttonSprite4.getY() - this.titleHeight,
						this.titlePaint);

			 
			// Buttons are drawn after the titles, so they paint over any title that overlaps them.
			if (buttonSprite1 != null) {
				buttonSprite1.onDraw(canvas);
			}
			if (buttonSprite2 != null) {
				buttonSprite2.onDraw(canvas);
			}
			if (buttonSprite3 != null) {
				buttonSprite3.onDraw(canvas);
			}
			if (buttonSprite4 != null) {
				buttonSprite4.onDraw(canvas);
			}

			// Counts frames drawn during a language change; on the first frame where the count
			// exceeds 4000 the flag is cleared and the counter reset, ending the per-frame
			// re-measuring.
			if(sView.isLanguageChange()){
				sView.setDrawCount(sView.getDrawCount()+1);
			}
			if(sView.isLanguageChange() && sView.getDrawCount() > 4000){
				sView.setLanguageChange(false);
				sView.setDrawCount(0);
			}
		}
	}

	/**
	 * Repeats the title setup from initialize with the current language's strings and builds a
	 * fresh shadow paint on each call.
	 */
	private void recalculateTitlePostionts(){
		titlePaint.setColor(Color.YELLOW);
		titlePaint.setTextSize(Size.getTextSize()*110/100);
		//recode the difference in the height of Text and the shadow!!! this value adds to the height to separate the text and its shadow

		this.titleHeight = TextManip.getTextHeight("0", this.titlePaint) * 60 / 100;

		titleMatchItWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title1), this.titlePaint);
		titleMemoryGameWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title2), this.titlePaint);
		titleMathCountWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title3), this.titlePaint);
		titleRecogniseWidth = TextManip.getTextWidth(sView.getSView().getString(R.string.menu1title4), this.titlePaint);

		// shadow effect
		titleShadowPaint =  TextManip.createPaintWithFont(sView);
		titleShadowPaint.setColor(Color.BLACK);
		titleShadowPaint.setTextSize(titlePaint.getTextSize());
	}

	/**
	 * On press, buttons are tested in order 1 to 4 and only the first hit plays the press sound.
	 * The bars are tested separately, so a press can sound for both a button and a bar.
	 */
	private void mainMenuDown(float meX, float meY) {// main menu buttons
		if (buttonSprite1.clicked(gmeX, gmeY) ){
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(15);
			}
		} else if(buttonSprite2.clicked(gmeX, gmeY)){
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(15);
			}
		} else if(buttonSprite3.clicked(gmeX, gmeY)){
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(15);
			}
		} else if(buttonSprite4.clicked(gmeX, gmeY)){
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(15);
			}
		}
		if (RectTopBottom.clicked(meX, meY)) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(15);
			}
		}
	}

	/**
	 * On release over a button: underwater background, release sound, colour code 1, parent
	 * stored, sub-menu opened through callMiddle, and the bar title set to that button's name.
	 * Only the first matching button acts; bars are tested independently.
	 */
	private void mainMenuUp(float meX, float meY) {
		if (buttonSprite1.unClicked(gmeX, gmeY)){
			Background.initBackground(sView, R.drawable.back_underwater,true);
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			RectTopBottom.setTitleVisible(true);
			MenusControler.setColorCode(1);
			// Stored before callMiddle runs, so it records the value getCon() has while this menu
			// is active.
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conMatchItMenu);
			RectTopBottom.setTitle(sView.getSView().getString(R.string.menu1title1),"");
		} else if(buttonSprite2.unClicked(gmeX, gmeY)){
			Background.initBackground(sView, R.drawable.back_underwater,true);
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setColorCode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conMemoryGameMenu);
			RectTopBottom.setTitle(sView.getSView().getString(R.string.menu1title2),"");
		} else if(buttonSprite3.unClicked(gmeX, gmeY)){
			Background.initBackground(sView, R.drawable.back_underwater,true);
			MenusControler.setConParent(MenusControler.getCon());
			// Here the switch happens before the sound and the colour code are set; the other
			// buttons set them first.
			MenusControler.callMiddle(MenusControler.conCountMenu);
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setColorCode(1);
			RectTopBottom.setTitle(sView.getSView().getString(R.string.menu1title3));
		} else if(buttonSprite4.unClicked(gmeX, gmeY)){
			Background.initBackground(sView, R.drawable.back_underwater,true);
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			MenusControler.setColorCode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conRecogniseMenu);
			RectTopBottom.setTitle(sView.getSView().getString(R.string.menu1title4));
		}
		if (RectTopBottom.unClicked(meX, meY)) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
		}
	}

	/**
	 * An instance method that writes the static field, so the change is seen by every MainMenu; it
	 * returns its argument unchanged.
	 */
	public int setSnailpos(int snailpos) {
		MainMenu.snailpos = snailpos;
		return snailpos;
	}

	public static int getSnailpos() {
		return snailpos;
	}

	/**
	 * Recycles the logo and nulls it, so the splash in onDraw skips drawing it; sprite bitmaps are
	 * released through their own releaseMemory. mPaintT is nulled so a later initialize creates it
	 * again.
	 */
	public void releaseMemory() {
		if (almaLogo != null) {
			almaLogo.recycle();
			almaLogo = null;
		}
		
		if (this.buttonSprite1 != null) {
			this.buttonSprite1.releaseMemory();
		}
		if (this.buttonSprite2 != null) {
			this.buttonSprite2.releaseMemory();
		}
		if (this.buttonSprite3 != null) {
			this.buttonSprite3.releaseMemory();
		}
		if (this.buttonSprite4 != null) {
			this.buttonSprite4.releaseMemory();
		}
		if (okbtn1 != null) {
			okbtn1.releaseMemory();
			okbtn1 = null;
		}
		if (mPaintT != null) {
			mPaintT = null;
		}
		if (bounds != null) {
			bounds = null;
		}
	}

	@Override
	public void freeMemory() {
		// Releases only while MenusControler reports conMiddle as the current screen; in any other
		// state everything is kept.
		if (MenusControler.getCon() == MenusControler.conMiddle) {
			this.releaseMemory();
		}
	}
}
