/*
 * Shows the memory game chooser: two groups of seven game buttons, one drawn large and one small,
 * each with star ratings, a help button and help text, plus locks on some games of the left group.
 * The constructor resets state and copies star values. It reads saved locks and stars from files
 * when MenusControler.showSnail is set, then builds the layout. onTouch only records coordinates
 * and sets flags; update() consumes those flags, rebuilds the layout when the small group is
 * touched, runs press and release handling, and turns earned stars into unlocks saved in
 * "memorylock". onDraw paints everything and then opens the menu to touches.
 */
package com.welsalor.abc123.lernen.choose.menus;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.fixed.ChooseImagesFactory;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

/**
 * Fields are filled in two stages: initialize resets flags and copies star values, then
 * mainMenuCreate sizes and builds the buttons; resetAll leaves all of them unchanged.
 */
public class MemoryGameMenu implements IMenu {
	/**
	 * Stays false until onDraw runs once, so touches that arrive before the first frame are
	 * dropped; by then every button that onTouch reads has been built.
	 */
	private boolean releaseOnTouch;

	/**
	 * Drawable resource ids for the two groups. initialize fills them with the play sets and
	 * mainMenuCreate then overwrites them with the learn sets, so the learn arrays remain after
	 * construction; being static, they outlive this instance.
	 */
	public static int[] images1 = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] images2 = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };

	/**
	 * Set by onTouch when the small group is touched; update() then rebuilds all buttons with the
	 * two groups' sizes exchanged and clears it.
	 */
	private boolean initButtons;
	/**
	 * imagebtn1 to imagebtn7 form the left group in two columns and imagebtn1b to imagebtn7b the
	 * right group; initImageButtons replaces all fourteen together.
	 */
	private StringButtonStarsBigButt imagebtn1;
	private StringButtonStarsBigButt imagebtn2;
	private StringButtonStarsBigButt imagebtn3;
	private StringButtonStarsBigButt imagebtn4;
	private StringButtonStarsBigButt imagebtn5;
	private StringButtonStarsBigButt imagebtn6;
	private StringButtonStarsBigButt imagebtn7;
	private StringButtonStarsBigButt imagebtn1b;
	private StringButtonStarsBigButt imagebtn2b;
	private StringButtonStarsBigButt imagebtn3b;
	private StringButtonStarsBigButt imagebtn4b;
	private StringButtonStarsBigButt imagebtn5b;
	private StringButtonStarsBigButt imagebtn6b;
	private StringButtonStarsBigButt imagebtn7b;
	/**
	 * A single lock bitmap drawn over every locked game of the left group, sized from the lock
	 * sizes below according to which group is big.
	 */
	private Bitmap lock1;
	/**
	 * Lock sizes depend on screen height only: height/12 when the left group is big, height/24
	 * otherwise, so a 720 px tall screen gives 60 or 30 px squares.
	 */
	private int lockWidthBig;
	private int lockHeightBig;
	private int lockWidthSmall;
	private int lockHeightSmall;
	/**
	 * Static, so it survives between instances: leftBig() stores the current layout here, and
	 * mainMenuCreate reads it to rebuild a new menu with the right group big when that was the
	 * last layout.
	 */
	private static boolean leftBigVariable = true;

	private Paint titleTextPaint1;
	private int titleTextX1, titleTextY1;
	private String titleText1S;
	private Paint titleTextPaint2;
	private int titleTextX2, titleTextY2;
	private String titleText2S;

	private SView sView;

	/**
	 * Set in onTouch and consumed in update(), which runs mainMenuDown or mainMenuUp at the stored
	 * gmeX/gmeY and then clears the flag.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;

	private int yesNoSize;

	char starMemoryValChar, starMemory2ValChar;

	int textWidth;

	/**
	 * Corners of the two toggle squares tested in onTouch; initialize resets them to zero together
	 * with both toggles.
	 */
	private int clearStarsAnsX = 0, clearStarsAnsY = 0;
	private int lockButtonsAnsX = 0, lockButtonsAnsY = 0;
	private boolean lockButtonsTrue = false;
	private boolean clearStarsTrue = false;

	/**
	 * Counter kept in the "demo3" or "demo4" file; fileSomething reads it and, in mode 1, writes
	 * it back one lower each time the menu is created.
	 */
	private int demo = 3;

	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2;

	private ImageButton help1;
	private ImageButton help2;
	/**
	 * Help buttons are squares a sixth of a group's button width, e.g. 360/6 = 60 px beside big
	 * buttons and 170/6 = 28 px beside small ones.
	 */
	private int widthHelpBig;
	private int heightHelpBig;
	private int widthHelpSmall;
	private int heightHelpSmall;

	/**
	 * Star averages for three game groups, recomputed by calcStars on each update call and used to
	 * unlock games.
	 */
	private int starBotShapesVal;
	private int starBotColorsVal;
	private int starBotObjCapsVal;
	private float gmeX;
	private float gmeY;

	/**
	 * Copies of MenusControler.starMemory and starMemory2 taken in initStars. Those are char
	 * arrays, so each entry holds a character code (the digit '2' is stored as 50), and that code
	 * is passed unchanged to the buttons.
	 */
	private int[] starMemory;
	private int[] starMemory2;
	/**
	 * Only releaseMemory touches these fields; initImageButtons works with locals of the same
	 * names.
	 */
	private Bitmap button1Star;
	private Bitmap button2Star;
	private Bitmap button3Star;

	/**
	 * initialize must run before mainMenuCreate, because it resets the flags and copies the star
	 * values that initImageButtons hands to the buttons.
	 */
	public MemoryGameMenu(SView sView, MenusControler menusControler) {
		this.sView = sView;
		initialize();
		mainMenuCreate();
	}

	private void mainMenuCreate() {
		// Mode 1 is set first; fileSomething tests it to pick the "demo3" counter file.
		MenusControler.setMemMode(1);

		// onDraw clears showSnail on its first frame, so later instances skip this read unless the
		// flag is set again. initStars has already run, so values read here reach MenusControler
		// but not the starMemory copies given to the buttons.
		if (MenusControler.showSnail) {
			// first this to read the locks
			readFromFile();
		}

		titleTextPaint1 = TextManip.createPaintWithFont(sView);
		titleTextPaint1.setColor(Color.RED);

		// Title 1 starts at 160% and title 2 at 90% of the base text size; initImageButtons later
		// exchanges these so the big group gets the larger title.
		titleTextPaint1.setTextSize(Size.getTextSize() * 160 / 100);
		titleText1S = SView.getSView().getString(R.string.MemoryMenuTitle1);

		titleTextPaint2 = TextManip.createPaintWithFont(sView);
		titleTextPaint2.setColor(Color.RED);

		titleTextPaint2.setTextSize(Size.getTextSize() * 90 / 100);
		titleText2S = SView.getSView().getString(R.string.MemoryMenuTitle2);

		// / setup images
		int leftWidth = SView.getScreenWidth() / 4 + SView.getScreenWidth() / 32;

		// Worked sizes for a 1280x720 screen: left buttons 1280/4 + 1280/32 = 360 by 720/9 = 80,
		// right buttons 1280/8 + 1280/128 = 170 by 720/18 = 40, so on this first build leftWidth
		// is larger and the left group is the big one.
		int leftHeight = SView.getScreenHeight() / 9;

		int rightWidth = SView.getScreenWidth() / 8 + SView.getScreenWidth() / 128;
		int rightHeight = SView.getScreenHeight() / 18;

		widthHelpBig = leftWidth / 6;
		heightHelpBig = leftWidth / 6;
		widthHelpSmall = rightWidth / 6;
		heightHelpSmall = rightWidth / 6;

		lockWidthBig = SView.getScreenHeight() / 12;
		lockHeightBig = SView.getScreenHeight() / 12;
		lockWidthSmall = SView.getScreenHeight() / 24;
		lockHeightSmall = SView.getScreenHeight() / 24;

		// Both groups are built before the help texts and the counter file; the star and lock
		// values already held decide what the buttons show.
		initImageButtons(leftWidth, leftHeight, rightWidth, rightHeight);
		initHelpMessages();

		images1 = ChooseImagesFactory.generateImagesLearn1();
		images2 = ChooseImagesFactory.generateImagesLearn2();

		BitmapFactory.decodeResource(sView.getResources(), images1[0]);

		BitmapFactory.decodeResource(sView.getResources(), images2[0]);

		fileSomething();

		// keep the layout (which group is big) from the last time the menu was shown
		if (!leftBigVariable) {
			// Passing the right group's current size as the left arguments and the left group's
			// size as the right ones makes the right group big; the objects from the first build
			// are released inside this second call.
			initImageButtons(imagebtn1b.getWidth(), imagebtn1b.getHeight(), imagebtn1.getWidth(), imagebtn1
					.getHeight());
		}

	}

	/**
	 * In mode 1 the "demo3" counter is read (0 when the content is null, empty or not a number)
	 * and written back one lower; a missing file is created with the starting 3. E.g. the first
	 * creation writes "3", the next reads 3 and writes "2", then "1", "0", "-1". In any other mode
	 * "demo4" is only read, or created with 3 when missing.
	 */
	private void fileSomething() {
		String tempStr;
		if (MenusControler.getMemMode() == 1) {
			if (FileManipulation.fileExists(sView, "demo3")) {
				tempStr = FileManipulation.readFromFile(sView, "demo3");
				demo = 0;
				if (tempStr != null) {
					try {
						demo = Integer.parseInt(tempStr);
					} catch (NumberFormatException e) {
						demo = 0;
					}
				}

				tempStr = String.valueOf(demo - 1);
				FileManipulation.writeInFile(sView, "demo3", tempStr);
			} else {
				tempStr = String.valueOf(demo);
				FileManipulation.writeInFile(sView, "demo3", tempStr);
			}
		} else {
			if (FileManipulation.fileExists(sView, "demo4")) {
				tempStr = FileManipulation.readFromFile(sView, "demo4");

				demo = 0;
				if (tempStr != null) {
					try {
						demo = Integer.parseInt(tempStr);
					} catch (NumberFormatException e) {
						demo = 0;
					}
				}

			} else {
				tempStr = String.valueOf(demo);
				FileManipulation.writeInFile(sView, "demo4", tempStr);
			}
		}
	}

	private void initHelpMessages() {
		// Each help text is a list of twelve lines: the first string, an empty line, then ten more
		// strings from the resources.
		ArrayList<String> helpMessage1List = new ArrayList<String>();
		helpMessage1List.add(sView.getString(R.string.HelpLine1Memory1Eng));
		helpMessage1List.add("");
		helpMessage1List.add(sView.getString(R.string.HelpLine2Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine3Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine4Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine5Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine6Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine7Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine8Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine9Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine10Memory1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine11Memory1Eng));
		helpMessage1 = new MyHelpMessage(sView, helpMessage1List);

		ArrayList<String> helpMessage2List = new ArrayList<String>();
		helpMessage2List.add(sView.getString(R.string.HelpLine1Memory2Eng));
		helpMessage2List.add("");
		helpMessage2List.add(sView.getString(R.string.HelpLine2Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine3Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine4Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine5Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine6Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine7Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine8Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine9Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine10Memory2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine11Memory2Eng));
		helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
	}

	private void initialize() {

		// Sets the bar colour before anything is built; initImageButtons later switches it to blue
		// or green by layout.
		RectTopBottom.changeColor(0xff0030ad);

		images1 = ChooseImagesFactory.generateImagesPlay1();
		images2 = ChooseImagesFactory.generateImagesPlay2();

		// clear these buttons
		clearStarsAnsX = 0;
		clearStarsAnsY = 0;
		lockButtonsAnsX = 0;
		lockButtonsAnsY = 0;
		lockButtonsTrue = false;
		clearStarsTrue = false;

		// Reset to the starting value each time; fileSomething writes this value when its counter
		// file does not exist yet.
		demo = 3;

		menuIsDown = false;
		menuIsUp = false;

		gmeX = 0;
		gmeY = 0;

		initButtons = false;

		initStars();
	}

	private void initStars() {
		// Element-by-element copies of the seven values of each shared array, so later changes to
		// MenusControler's arrays, or their replacement in readFromFile, do not reach these
		// copies.
		starMemory = new int[7];
		starMemory[0] = MenusControler.starMemory[0];
		starMemory[1] = MenusControler.starMemory[1];
		starMemory[2] = MenusControler.starMemory[2];
		starMemory[3] = MenusControler.starMemory[3];
		starMemory[4] = MenusControler.starMemory[4];
		starMemory[5] = MenusControler.starMemory[5];
		starMemory[6] = MenusControler.starMemory[6];

		starMemory2 = new int[7];
		starMemory2[0] = MenusControler.starMemory2[0];
		starMemory2[1] = MenusControler.starMemory2[1];
		starMemory2[2] = MenusControler.starMemory2[2];
		starMemory2[3] = MenusControler.starMemory2[3];
		starMemory2[4] = MenusControler.starMemory2[4];
		starMemory2[5] = MenusControler.starMemory2[5];
		starMemory2[6] = MenusControler.starMemory2[6];
	}

	@Override
	public void onTouch(View v, MotionEvent me) {

		// Touches are dropped until onDraw has run once.
		if (releaseOnTouch) {

			// Only coordinates and flags are recorded here; update() does the hit tests on its
			// next run. If a press and its release both arrive before that, gmeX/gmeY hold the
			// release point for both handlers.
			if (me.getAction() == MotionEvent.ACTION_DOWN) {
				gmeX = me.getX();
				gmeY = me.getY();

				// touching the small group swaps which group is big
				if (leftBig()) {
					// imagebtn1b.getX() is the left edge of the right group. A touch right of it
					// while the left group is big, or left of it while the right group is big,
					// inside the centre area lands on the small group; it schedules the swap and
					// returns, so it is not also handled as a press. leftBig() also refreshes
					// leftBigVariable.
					if ((me.getX() > imagebtn1b.getX()) && RectTopBottom.clickedInCenter(me.getX(), me.getY())) {
						initButtons = true;
						return;
					}
				} else {
					if ((me.getX() < imagebtn1b.getX()) && RectTopBottom.clickedInCenter(me.getX(), me.getY())) {
						initButtons = true;
						return;
					}
				}

				menuIsDown = true;

				// The x range of each toggle square runs from 0, not from the stored corner, up to
				// corner plus yesNoSize, and y from the corner to corner plus yesNoSize; with the
				// corners at zero both squares span 0 to yesNoSize.
				if ((me.getX() >= 0) && (me.getX() < lockButtonsAnsX + yesNoSize)
						&& (me.getY() >= lockButtonsAnsY) && (me.getY() < lockButtonsAnsY + yesNoSize)) {

					lockButtonsTrue = !lockButtonsTrue;

				}

				if ((me.getX() >= 0) && (me.getX() < clearStarsAnsX + yesNoSize)
						&& (me.getY() >= clearStarsAnsY) && (me.getY() < clearStarsAnsY + yesNoSize)) {

					clearStarsTrue = !clearStarsTrue;

				}

			}

			// 1 is the value of MotionEvent.ACTION_UP; a release sets menuIsUp and stores its own
			// coordinates.
			if (1 == me.getAction()) {
				gmeX = me.getX();
				gmeY = me.getY();
				menuIsUp = true;
			}

		}

	}

	/**
	 * Builds all fourteen game buttons, both help buttons and the lock bitmap for a layout where
	 * the left group has leftWidth by leftHeight buttons and the right group rightWidth by
	 * rightHeight; the larger width marks the big group. The old objects are kept in locals and
	 * released only after every field holds its replacement, and on the first call those locals
	 * are all null.
	 */
	private void initImageButtons(int leftWidth, int leftHeight, int rightWidth, int rightHeight) {

		if (leftWidth > rightWidth) {
			// if button on the left is larger
			RectTopBottom.changeColorToBlue();
		} else {
			// if button on the right is larger
			RectTopBottom.changeColorToGreen();
		}

		ImageButton help1Temp = help1;
		ImageButton help2Temp = help2;
		Bitmap lock1Temp = lock1;
		StringButtonStarsBigButt imagebtn1Temp = imagebtn1;
		StringButtonStarsBigButt imagebtn2Temp = imagebtn2;
		StringButtonStarsBigButt imagebtn3Temp = imagebtn3;
		StringButtonStarsBigButt imagebtn4Temp = imagebtn4;
		StringButtonStarsBigButt imagebtn5Temp = imagebtn5;
		StringButtonStarsBigButt imagebtn6Temp = imagebtn6;
		StringButtonStarsBigButt imagebtn7Temp = imagebtn7;
		StringButtonStarsBigButt imagebtn1Temp2 = imagebtn1b;
		StringButtonStarsBigButt imagebtn2Temp2 = imagebtn2b;
		StringButtonStarsBigButt imagebtn3Temp2 = imagebtn3b;
		StringButtonStarsBigButt imagebtn4Temp2 = imagebtn4b;
		StringButtonStarsBigButt imagebtn5Temp2 = imagebtn5b;
		StringButtonStarsBigButt imagebtn6Temp2 = imagebtn6b;
		StringButtonStarsBigButt imagebtn7Temp2 = imagebtn7b;

		// / left buttons
		Bitmap bitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, leftWidth,
				leftHeight, true);
		Bitmap bitmapLeftShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.buttonbluepressedlong1, leftWidth, leftHeight, true);

		// / right buttons none propotiones
		Bitmap bitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, rightWidth,
				rightHeight, true);
		Bitmap bitmRightShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.buttongreenpressedlong1, rightWidth, rightHeight, true);

		// Column example with 360 px left buttons on a 1280 px wide screen: x1a = 1280/25 = 51 and
		// x1b = 360 + 51 + 360/8 = 456, leaving an eighth of a button between the columns.
		int x1a = SView.getScreenWidth() / 25;

		// y1 centres four rows of height h with three gaps of h/4 on getTopRectY2() plus half of
		// getHeightCenter(): with h = 80 the column is 4*80 + 3*20 = 380 px tall, so y1 sits 190
		// px above that centre line.
		int x1b = bitmLeft.getWidth() + x1a + bitmLeft.getWidth() / 8;

		// ///// first button group y1 center
		int y1 = (RectTopBottom.getTopRectY2() + RectTopBottom.getHeightCenter() / 2)
				- ((bitmLeft.getHeight() * 4) + ((bitmLeft.getHeight() / 4) * 3)) / 2;

		// / left stars

		Bitmap button1Star = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button1startrs, (leftHeight * 100) / 100);

		// The star bitmaps are locals hiding the fields of the same names, scaled to the button
		// height ((h*100)/100 equals h) and shared by all seven buttons of the group.
		Bitmap button2Star = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button2startrs, (leftHeight * 100) / 100);

		Bitmap button3Star = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button3startrs, (leftHeight * 100) / 100);

		Paint num1Paint = TextManip.createPaintWithFont(sView);
		num1Paint.setColor(Color.RED);

		Paint ima1Paint = TextManip.createPaintWithFont(sView);
		ima1Paint.setColor(Color.YELLOW);

		int imageRightWidth;
		int imageRightHeight;

		// The big group gets 30/24 (125%) of the base text size and a side image of screen
		// width/26, the small group half of each: on a 1280 px wide screen 49 or 24 px.
		if (leftWidth > rightWidth) {
			num1Paint.setTextSize(Size.getTextSize() * 30 / 24);
			ima1Paint.setTextSize(Size.getTextSize() * 30 / 24);
			imageRightWidth = SView.getScreenWidth() / 26;
			imageRightHeight = SView.getScreenWidth() / 26;
		} else {
			num1Paint.setTextSize(Size.getTextSize() * 30 / 24 / 2);
			ima1Paint.setTextSize(Size.getTextSize() * 30 / 24 / 2);
			imageRightWidth = SView.getScreenWidth() / 26 / 2;
			imageRightHeight = SView.getScreenWidth() / 26 / 2;
		}

		// Buttons 1 to 4 fill the first column downward in steps of one height plus a quarter;
		// buttons 5 to 7 take the first three rows of the second column. Each takes its group's
		// star value by index, 0 to 6.
		imagebtn1 = new StringButtonStarsBigButt(sView, x1a, y1,

		bitmLeft, bitmapLeftShadow, "1.",

		num1Paint, SView.getSView().getString(R.string.ButtonNumbers1), ima1Paint, R.drawable.lg_numbers,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[0]);

		imagebtn2 = new StringButtonStarsBigButt(sView, x1a,

		y1 + (bitmLeft.getHeight() * 1) + (bitmLeft.getHeight() / 4),

		bitmLeft, bitmapLeftShadow, "2.",

		num1Paint, SView.getSView().getString(R.string.ButtonCaps2), ima1Paint, R.drawable.lg_uppercase,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[1]);

		imagebtn3 = new StringButtonStarsBigButt(sView, x1a,

		y1 + (bitmLeft.getHeight() * 2) + ((bitmLeft.getHeight() / 4) * 2),

		bitmLeft, bitmapLeftShadow, "3.",

		num1Paint, SView.getSView().getString(R.string.ButtonLowecase3), ima1Paint, R.drawable.lg_lowercase,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[2]);

		imagebtn4 = new StringButtonStarsBigButt(sView, x1a,

		y1 + (bitmLeft.getHeight() * 3) + ((bitmLeft.getHeight() / 4) * 3),

		bitmLeft, bitmapLeftShadow, "4.",

		num1Paint, SView.getSView().getString(R.string.ButtonAnimals4), ima1Paint, R.drawable.lg_animals,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[3]);

		imagebtn5 = new StringButtonStarsBigButt(sView, x1b, y1,

		bitmLeft, bitmapLeftShadow, "5.",

		num1Paint, SView.getSView().getString(R.string.ButtonLetters5), ima1Paint, R.drawable.lg_letters,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[4]);

		imagebtn6 = new StringButtonStarsBigButt(sView, x1b,

		y1 + (bitmLeft.getHeight() * 1) + ((bitmLeft.getHeight() / 4) * 1),

		bitmLeft, bitmapLeftShadow, "6.",

		num1Paint, SView.getSView().getString(R.string.ButtonShapes6), ima1Paint, R.drawable.lg_shapes,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[5]);

		imagebtn7 = new StringButtonStarsBigButt(sView, x1b,

		y1 + (bitmLeft.getHeight() * 2) + ((bitmLeft.getHeight() / 4) * 2),

		bitmLeft, bitmapLeftShadow, "7.",

		num1Paint, SView.getSView().getString(R.string.ButtonColors7), ima1Paint, R.drawable.lg_colors,
				imageRightWidth, imageRightHeight, button1Star, button2Star, button3Star,
				starMemory[6]);

		// The right group starts a quarter of a right-button width after the left group's second
		// column: with 360 and 170 px buttons, x2a = 456 + 360 + 42 = 858 and x2b = 858 + 170 + 21
		// = 1049; y2 is centred like y1 using the right height.
		int x2a = x1b + bitmLeft.getWidth() + bitmRight.getWidth() / 4;

		int x2b = x2a + bitmRight.getWidth() + bitmRight.getWidth() / 8;

		// / second button group y center

		int y2 = (RectTopBottom.getTopRectY2() + RectTopBottom.getHeightCenter() / 2)
				- ((bitmRight.getHeight() * 4) + ((bitmRight.getHeight() / 4) * 3)) / 2;

		// / right stars

		button1Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs,
				(rightHeight * 100) / 100);
		// With the line above, the star locals are reassigned at the right button height; the left
		// group's buttons still hold references to the bitmaps they were given before.
		button2Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs,
				(rightHeight * 100) / 100);
		button3Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs,
				(rightHeight * 100) / 100);

		Paint num2Paint = TextManip.createPaintWithFont(sView);
		num2Paint.setColor(Color.RED);

		Paint ima2Paint = TextManip.createPaintWithFont(sView);
		ima2Paint.setColor(Color.YELLOW);

		// The two branches differ only in text and side image size: halved when the left group is
		// big, full size when the right group is big.
		if (leftWidth > rightWidth) {
			num2Paint.setTextSize(Size.getTextSize() * 30 / 24 / 2);
			ima2Paint.setTextSize(Size.getTextSize() * 30 / 24 / 2);

			imagebtn1b = new StringButtonStarsBigButt(sView, x2a, y2,

			bitmRight, bitmRightShadow, "1.",

			num2Paint, SView.getSView().getString(R.string.ButtonNumbers1), ima2Paint, R.drawable.lg_numbers,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[0]);

			imagebtn2b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 1) + ((bitmRight.getHeight() / 4) * 1),

			bitmRight, bitmRightShadow, "2.",

			num2Paint, SView.getSView().getString(R.string.ButtonCaps2), ima2Paint, R.drawable.lg_uppercase,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[1]);

			imagebtn3b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 2) + ((bitmRight.getHeight() / 4) * 2),

			bitmRight, bitmRightShadow, "3.",

			num2Paint, SView.getSView().getString(R.string.ButtonLowecase3), ima2Paint, R.drawable.lg_lowercase,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[2]);

			imagebtn4b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 3) + ((bitmRight.getHeight() / 4) * 3),

			bitmRight, bitmRightShadow, "4.",

			num2Paint, SView.getSView().getString(R.string.ButtonAnimals4), ima2Paint, R.drawable.lg_animals,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[3]);

			imagebtn5b = new StringButtonStarsBigButt(sView, x2b, y2,

			bitmRight, bitmRightShadow, "5.",

			num2Paint, SView.getSView().getString(R.string.ButtonLetters5), ima2Paint, R.drawable.lg_letters,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[4]);

			imagebtn6b = new StringButtonStarsBigButt(sView, x2b,

			y2 + (bitmRight.getHeight() * 1) + ((bitmRight.getHeight() / 4) * 1),

			bitmRight, bitmRightShadow, "6.",

			num2Paint, SView.getSView().getString(R.string.ButtonShapes6), ima2Paint, R.drawable.lg_shapes,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[5]);

			imagebtn7b = new StringButtonStarsBigButt(sView, x2b,

			y2 + (bitmRight.getHeight() * 2) + ((bitmRight.getHeight() / 4) * 2),

			bitmRight, bitmRightShadow, "7.",

			num2Paint, SView.getSView().getString(R.string.ButtonColors7), ima2Paint, R.drawable.lg_colors,
					SView.getScreenWidth() / 26 / 2, SView.getScreenWidth() / 26 / 2, button1Star, button2Star,
					button3Star, starMemory2[6]);

		} else {
			num2Paint.setTextSize(Size.getTextSize() * 30 / 24);
			ima2Paint.setTextSize(Size.getTextSize() * 30 / 24);

			imagebtn1b = new StringButtonStarsBigButt(sView, x2a, y2,

			bitmRight, bitmRightShadow, "1.",

			num2Paint, SView.getSView().getString(R.string.ButtonNumbers1), ima2Paint, R.drawable.lg_numbers,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[0]);

			imagebtn2b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 1) + ((bitmRight.getHeight() / 4) * 1),

			bitmRight, bitmRightShadow, "2.",

			num2Paint, SView.getSView().getString(R.string.ButtonCaps2), ima2Paint, R.drawable.lg_uppercase,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[1]);

			imagebtn3b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 2) + ((bitmRight.getHeight() / 4) * 2),

			bitmRight, bitmRightShadow, "3.",

			num2Paint, SView.getSView().getString(R.string.ButtonLowecase3), ima2Paint, R.drawable.lg_lowercase,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[2]);

			imagebtn4b = new StringButtonStarsBigButt(sView, x2a,

			y2 + (bitmRight.getHeight() * 3) + ((bitmRight.getHeight() / 4) * 3),

			bitmRight, bitmRightShadow, "4.",

			num2Paint, SView.getSView().getString(R.string.ButtonAnimals4), ima2Paint, R.drawable.lg_animals,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[3]);

			imagebtn5b = new StringButtonStarsBigButt(sView, x2b, y2,

			bitmRight, bitmRightShadow, "5.",

			num2Paint, SView.getSView().getString(R.string.ButtonLetters5), ima2Paint, R.drawable.lg_letters,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[4]);

			imagebtn6b = new StringButtonStarsBigButt(sView, x2b,

			y2 + (bitmRight.getHeight() * 1) + ((bitmRight.getHeight() / 4) * 1),

			bitmRight, bitmRightShadow, "6.",

			num2Paint, SView.getSView().getString(R.string.ButtonShapes6), ima2Paint, R.drawable.lg_shapes,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[5]);

			imagebtn7b = new StringButtonStarsBigButt(sView, x2b,

			y2 + (bitmRight.getHeight() * 2) + ((bitmRight.getHeight() / 4) * 2),

			bitmRight, bitmRightShadow, "7.",

			num2Paint, SView.getSView().getString(R.string.ButtonColors7), ima2Paint, R.drawable.lg_colors,
					SView.getScreenWidth() / 26, SView.getScreenWidth() / 26, button1Star, button2Star, button3Star,
					starMemory2[6]);

		}

		// Exchanges the two current title sizes so the larger goes to the big group's title; since
		// only the sizes swap, repeated rebuilds alternate between the same two values.
		float textSize1 = titleTextPaint1.getTextSize();
		float textSize2 = titleTextPaint2.getTextSize();

		if (leftWidth > rightWidth) {
			titleTextPaint1.setTextSize(Math.max(textSize1, textSize2));
			titleTextPaint2.setTextSize(Math.min(textSize1, textSize2));
		} else {
			titleTextPaint1.setTextSize(Math.min(textSize1, textSize2));
			titleTextPaint2.setTextSize(Math.max(textSize1, textSize2));
		}

		int titleText1Width = TextManip.getTextWidth(titleText1S, titleTextPaint1);
		int titleText1Height = TextManip.getTextHeight(titleText1S, titleTextPaint1);

		int titleText2Width = TextManip.getTextWidth(titleText2S, titleTextPaint2);
		int titleText2Height = TextManip.getTextHeight(titleText2S, titleTextPaint2);

		// Each title is centred over its group's span from button 1's left edge to button 5's
		// right edge and raised half its text height above button 1. E.g. a 200 px wide title over
		// 51..816 gets x = 765/2 - 100 + 51 = 333.
		titleTextX1 = (Math.abs((imagebtn5.getX() + imagebtn5.getWidth()) - imagebtn1.getX())) / 2 - titleText1Width
				/ 2 + imagebtn1.getX();
		titleTextY1 = imagebtn1.getY() - titleText1Height * 50 / 100;

		titleTextX2 = (Math.abs((imagebtn5b.getX() + imagebtn5b.getWidth()) - imagebtn1b.getX())) / 2 - titleText2Width
				/ 2 + imagebtn1b.getX();
		titleTextY2 = imagebtn1b.getY() - titleText2Height * 50 / 100;

		// //// help buttons

		int widthHelp1;
		int heightHelp1;
		int widthHelp2;
		int heightHelp2;

		if (leftWidth > rightWidth) {
			widthHelp1 = widthHelpBig;
			heightHelp1 = heightHelpBig;
			widthHelp2 = widthHelpSmall;
			heightHelp2 = heightHelpSmall;
		} else {
			widthHelp1 = widthHelpSmall;
			heightHelp1 = heightHelpSmall;
			widthHelp2 = widthHelpBig;
			heightHelp2 = heightHelpBig;
		}

		Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1,
				widthHelp1, heightHelp1, true);

		Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1,
				widthHelp1, heightHelp1, true);

		// Help buttons sit above button 1 of each group, with a gap of one eleventh of their own
		// height, and reuse the blue or green button bitmaps at help size.
		help1 = new ImageButton(sView, imagebtn1.getX(), imagebtn1.getY() - helpBitmLeft.getHeight()
				- helpBitmLeft.getHeight() / 11, helpBitmLeft, helpBitmLeft2, R.drawable.help1, 0, 0, widthHelp1,
				heightHelp1, 9);

		Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1,
				widthHelp2, heightHelp2, true);
		Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.buttongreenpressedlong1, widthHelp2, heightHelp2, true);

		help2 = new ImageButton(sView, imagebtn1b.getX(), imagebtn1b.getY() - helpBitmRight.getHeight()
				- helpBitmRight.getHeight() / 11, helpBitmRight, helpBitmRight2, R.drawable.help1, 0, 0, widthHelp2,
				heightHelp2, 9);

		// /locks smaller than the big rectangles

		int widthLock1;
		int heightLock1;

		// The lock size follows only the left group, the only group that shows locks.
		if (leftWidth > rightWidth) {
			widthLock1 = lockWidthBig;
			heightLock1 = lockHeightBig;
		} else {
			widthLock1 = lockWidthSmall;
			heightLock1 = lockHeightSmall;
		}

		lock1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, widthLock1, heightLock1, true);

		// Release of the previous objects comes last: help buttons free only their inner image,
		// the old lock bitmap is recycled and each old game button frees its own memory.
		if (help1Temp != null) {
			help1Temp.releaseMemoryInsideImageOnly();
		}

		if (help2Temp != null) {
			help2Temp.releaseMemoryInsideImageOnly();
		}

		if (lock1Temp != null) {
			lock1Temp.recycle();
		}

		if (imagebtn1Temp != null) {
			imagebtn1Temp.releaseMemory();
		}

		if (imagebtn2Temp != null) {
			imagebtn2Temp.releaseMemory();
		}

		if (imagebtn3Temp != null) {
			imagebtn3Temp.releaseMemory();
		}

		if (imagebtn4Temp != null) {
			imagebtn4Temp.releaseMemory();
		}

		if (imagebtn5Temp != null) {
			imagebtn5Temp.releaseMemory();
		}

		if (imagebtn6Temp != null) {
			imagebtn6Temp.releaseMemory();
		}

		if (imagebtn7Temp != null) {
			imagebtn7Temp.releaseMemory();
		}

		if (imagebtn1Temp2 != null) {
			imagebtn1Temp2.releaseMemory();
		}

		if (imagebtn2Temp2 != null) {
			imagebtn2Temp2.releaseMemory();
		}

		if (imagebtn3Temp2 != null) {
			imagebtn3Temp2.releaseMemory();
		}

		if (imagebtn4Temp2 != null) {
			imagebtn4Temp2.releaseMemory();
		}

		if (imagebtn5Temp2 != null) {
			imagebtn5Temp2.releaseMemory();
		}

		if (imagebtn6Temp2 != null) {
			imagebtn6Temp2.releaseMemory();
		}

		if (imagebtn7Temp2 != null) {
			imagebtn7Temp2.releaseMemory();
		}

	}

	/**
	 * Reports whether the left group's button is wider and stores the answer in the static
	 * leftBigVariable, so each call also updates the layout remembered for the next instance.
	 */
	private boolean leftBig() {
		leftBigVariable = imagebtn1.getWidth() > imagebtn1b.getWidth();
		return leftBigVariable;
	}

	// sums the digit stars of a group: 0 if any item has none, else 1-3 by average
	private int calcStars(char[] starBotObjCaps, int itemsInGroup) {
		// The array must hold at least itemsInGroup chars; each is expected to be a star digit.
		int temp;
		int tempRv = 0;
		int tempCount = 0;

		for (int i = 0; i < itemsInGroup; i++) {
			// Subtracting 48, the code of '0', turns a digit char into its value; a char equal to
			// '0' is also counted apart.
			temp = (int) starBotObjCaps[i] - 48;
			tempRv = tempRv + temp;
			if (starBotObjCaps[i] == 48)
				tempCount++;
		}
		// Any item with no star, or a zero total, gives 0; otherwise full marks give 3, an average
		// of two or more 2, of one or more 1. For 3 items: "333" sums to 9 and gives 3, "123" sums
		// to 6 and gives 2, "112" sums to 4 and gives 1, "103" gives 0 because of its '0'.
		if ((tempCount > 0) || (tempRv == 0)) {
			tempRv = 0;
		} else {
			if (tempRv == itemsInGroup * 3)
				tempRv = 3;
			else if (tempRv >= itemsInGroup * 2)
				tempRv = 2;
			else if (tempRv >= itemsInGroup)
				tempRv = 1;
			else
				tempRv = 0;

		}
		return tempRv;
	}

	@Override
	public void update() {
		// Each call runs, in this order, the background and help message updates, a pending layout
		// swap, pending press then release handling, and the unlocks earned from stars.
		Background.goUnderWaterNow();

		helpMessage1.update();
		helpMessage2.update();

		if (initButtons) {
			initImageButtons(imagebtn1b.getWidth(), imagebtn1b.getHeight(), imagebtn1.getWidth(), imagebtn1.getHeight());
			initButtons = false;
		}

		if (menuIsDown) {
			mainMenuDown(gmeX, gmeY);
			menuIsDown = false;
		}

		if (menuIsUp) {
			mainMenuUp(gmeX, gmeY);
			menuIsUp = false;
		}

		// The six-item group feeds lock slot 4, which onDraw and mainMenuUp check for button 5;
		// shapes feed slot 5 for button 6 and colours slot 6 for button 7. A slot goes from '0' to
		// '1' once its group reaches 2 or 3, and the '0' test keeps "memorylock" from being
		// rewritten on later calls.
		starBotObjCapsVal = calcStars(MenusControler.starBotObjCaps, 6);

		String tempStr;
		if (((starBotObjCapsVal == 2) || (starBotObjCapsVal == 3)) && (MenusControler.getLockMemory()[4] == '0')) {
			MenusControler.getLockMemory()[4] = '1';
			tempStr = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStr);
		}

		// shapes
		starBotShapesVal = calcStars(MenusControler.starBotShapes, 3);

		if (((starBotShapesVal == 2) || (starBotShapesVal == 3)) && (MenusControler.getLockMemory()[5] == '0')) {
			MenusControler.getLockMemory()[5] = '1';
			tempStr = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStr);
		}

		// colors
		starBotColorsVal = calcStars(MenusControler.starBotColors, 3);

		if (((starBotColorsVal == 2) || (starBotColorsVal == 3)) && (MenusControler.getLockMemory()[6] == '0')) {
			MenusControler.getLockMemory()[6] = '1';
			tempStr = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStr);
		}

		// unlock games 3 and 4 once shared and more than 40 seconds have passed

		if (((MenusControler.getLockMemory()[2] == '0') || (MenusControler.getLockMemory()[3] == '0'))
				&& (FileManipulation.fileExists(sView, "sharefile"))
				&& (MenusControler.getSec2() - MenusControler.getRememberTime() > 40)) {

			// Both slots 2 and 3 are set and saved together, even when only one of them was still
			// '0'.
			MenusControler.getLockMemory()[2] = '1';
			MenusControler.getLockMemory()[3] = '1';

			tempStr = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStr);
		}

	}

	@Override
	public void resetAll() {
	}

	/**
	 * Always returns seven chars: shorter strings are padded with '0' and longer ones cut, so "11"
	 * gives 1,1,0,0,0,0,0. A null string throws, since its length is read.
	 */
	private char[] StrToArray(String tempStr) {
		char[] tempArray = { '0', '0', '0', '0', '0', '0', '0' };

		for (int i = 0; i < 7; i++) {
			if (tempStr.length() > i) {
				tempArray[i] = tempStr.charAt(i);
			}

		}

		return tempArray;
	}

	/**
	 * Joins the first seven chars; a shorter array throws ArrayIndexOutOfBoundsException and any
	 * chars past seven are left out.
	 */
	private String arrayToStr(char[] lockArray) {
		String tempStr = "";
		for (int i = 0; i < 7; i++)
			tempStr = tempStr + lockArray[i];
		return tempStr;

	}

	/**
	 * For each of the three files, loads its content into MenusControler when the file exists,
	 * otherwise writes the current in-memory values to create it. Locks go through setLockMemory,
	 * while the star strings replace the static star arrays directly.
	 */
	private void readFromFile() {
		String tempStr;

		// /// memory locks
		if (FileManipulation.fileExists(sView, "memorylock")) {
			tempStr = FileManipulation.readFromFile(sView, "memorylock");
			MenusControler.setLockMemory(StrToArray(tempStr));
		} else {
			tempStr = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStr);
		}

		// //// memory stars
		if (FileManipulation.fileExists(sView, "memorystar")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar");
			MenusControler.starMemory = StrToArray(tempStr);
		} else {
			tempStr = arrayToStr(MenusControler.starMemory);
			FileManipulation.writeInFile(sView, "memorystar", tempStr);
		}

		// memory stars2
		if (FileManipulation.fileExists(sView, "memorystar2")) {
			tempStr = FileManipulation.readFromFile(sView, "memorystar2");
			MenusControler.starMemory2 = StrToArray(tempStr);
		} else {
			tempStr = arrayToStr(MenusControler.starMemory2);
			FileManipulation.writeInFile(sView, "memorystar2", tempStr);
		}

	}

	@Override
	public void onDraw(Canvas canvas) {
		// The fill colour shows the current memory mode: one colour for mode 1 and another for any
		// other mode.
		if (MenusControler.getMemMode() == 1) {
			canvas.drawARGB(255, 183, 255, 248);
		} else {
			canvas.drawARGB(255, 183, 238, 102);
		}

		Background.onDraw(canvas);

		// Clearing showSnail on the first frame stops later instances of this menu from reading
		// the files again in mainMenuCreate.
		if (MenusControler.showSnail) {
			MenusControler.showSnail = false;
		}

		// Touch handling opens only after a frame has been drawn, when every button field has been
		// built.
		releaseOnTouch = true;

		RectTopBottom.onDraw(canvas, true);

		canvas.drawText(titleText1S, titleTextX1, titleTextY1, titleTextPaint1);
		canvas.drawText(titleText2S, titleTextX2, titleTextY2, titleTextPaint2);

		imagebtn1.onDraw(canvas);
		imagebtn2.onDraw(canvas);
		imagebtn3.onDraw(canvas);
		imagebtn4.onDraw(canvas);
		imagebtn5.onDraw(canvas);
		imagebtn6.onDraw(canvas);
		imagebtn7.onDraw(canvas);
		imagebtn1b.onDraw(canvas);
		imagebtn2b.onDraw(canvas);
		imagebtn3b.onDraw(canvas);
		imagebtn4b.onDraw(canvas);
		imagebtn5b.onDraw(canvas);
		imagebtn6b.onDraw(canvas);
		imagebtn7b.onDraw(canvas);

		// Locks appear only outside mode 2 and only on buttons 3 to 7 of the left group, slot 2
		// belonging to button 3 up to slot 6 for button 7. Each lock is right-aligned with its
		// button and centred vertically on the button's bottom edge.
		if (!(MenusControler.getMemMode() == 2)) {
			// locks on the locked games of the first group

			if ((MenusControler.getLockMemoryChar(2)) && (lock1 != null)) {

				canvas.drawBitmap(lock1, imagebtn3.getX() + imagebtn3.getWidth() - lock1.getWidth(), imagebtn3.getY()
						+ imagebtn3.getHeight() - lock1.getHeight() / 2, null);
			}

			if ((MenusControler.getLockMemoryChar(3)) && (lock1 != null)) {

				canvas.drawBitmap(lock1, imagebtn4.getX() + imagebtn4.getWidth() - lock1.getWidth(), imagebtn4.getY()
						+ imagebtn4.getHeight() - lock1.getHeight() / 2, null);

			}

			if ((MenusControler.getLockMemoryChar(4)) && (lock1 != null)) {

				canvas.drawBitmap(lock1, imagebtn5.getX() + imagebtn5.getWidth() - lock1.getWidth(), imagebtn5.getY()
						+ imagebtn5.getHeight() - lock1.getHeight() / 2, null);
			}

			if ((MenusControler.getLockMemoryChar(5)) && (lock1 != null)) {

				canvas.drawBitmap(lock1, imagebtn6.getX() + imagebtn6.getWidth() - lock1.getWidth(), imagebtn6.getY()
						+ imagebtn6.getHeight() - lock1.getHeight() / 2, null);
			}

			if ((MenusControler.getLockMemoryChar(6)) && (lock1 != null)) {

				canvas.drawBitmap(lock1, imagebtn7.getX() + imagebtn7.getWidth() - lock1.getWidth(), imagebtn7.getY()
						+ imagebtn7.getHeight() - lock1.getHeight() / 2, null);
			}
		}

		if (help1 != null)
			help1.onDraw(canvas);

		if (help2 != null)
			help2.onDraw(canvas);

		// Help messages are drawn last so they cover the buttons beneath them.
		helpMessage1.onDraw(canvas);
		helpMessage2.onDraw(canvas);
	}

	/**
	 * Press handling: an open help message takes the touch first; otherwise the first element in
	 * this order that reports a hit plays sound 15. No game starts here; that happens in
	 * mainMenuUp on release.
	 */
	private void mainMenuDown(float meX, float meY) {

		if (helpMessage1.isVisible()) {
			helpMessage1.onTouchDown(meX, meY);
		} else if (helpMessage2.isVisible()) {
			helpMessage2.onTouchDown(meX, meY);
		} else if (help1.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (help2.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (RectTopBottom.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn1.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn2.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn3.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn4.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn5.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn6.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn7.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn1b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn2b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn3b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn4b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn5b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn6b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		} else if (imagebtn7b.clicked(meX, meY)) {
			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(15);
		}
	}

	/**
	 * Release handling follows the same order as presses. Help buttons open their message with
	 * colour code 1 or 2. Left-group buttons start games in mode 1 and right-group buttons in mode
	 * 2, both through the same conMem1 to conMem7 targets, with setMemGame giving the game number
	 * and the current controller stored as parent first.
	 */
	private void mainMenuUp(float meX, float meY) {

		if (helpMessage1.isVisible()) {
			helpMessage1.onTouchUp(meX, meY);
		} else if (helpMessage2.isVisible()) {
			helpMessage2.onTouchUp(meX, meY);
		} else if (help1.unClicked(meX, meY)) {

			MenusControler.setColorCode(1);
			helpMessage1.setVisible(true);
			helpMessage1.setFlashRectSide(0);
			System.currentTimeMillis();

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);

		} else if (help2.unClicked(meX, meY)) {

			MenusControler.setColorCode(2);
			helpMessage2.setVisible(true);
			helpMessage2.setFlashRectSide(0);
			System.currentTimeMillis();

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);

		} else if (RectTopBottom.unClicked(meX, meY)) {

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);

		} else if (imagebtn1.unClicked(meX, meY)) {

			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView().getString(
					R.string.ButtonNumbers1));

			MenusControler.setMemMode(1);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(1);
			MenusControler.callMiddle(MenusControler.conMem1);
			MenusControler.setColorCode(1);

		} else if (imagebtn2.unClicked(meX, meY)) {

			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView().getString(
					R.string.ButtonCaps2));

			MenusControler.setMemMode(1);
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(2);
			MenusControler.callMiddle(MenusControler.conMem2);

			MenusControler.setColorCode(1);

		} else if (imagebtn3.unClicked(meX, meY)) {

			MenusControler.setMemMode(1);

			// Button 3 uses lock slot 2; when getLockMemoryChar(2) is true and the mode is not 2
			// the game does not start: sound 17 plays and askForShare is posted with
			// runOnUiThread.
			if (MenusControler.getLockMemoryChar(2) && MenusControler.getMemMode() != 2) {

				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}
				sView.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sView.askForShare();
					}
				});

			} else {

				RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView()
						.getString(R.string.ButtonLowecase3));

				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.setMemGame(3);
				MenusControler.callMiddle(MenusControler.conMem3);

				MenusControler.setColorCode(1);
			}

		} else if (imagebtn4.unClicked(meX, meY)) {

			MenusControler.setMemMode(1);
			if (MenusControler.getLockMemoryChar(3) && MenusControler.getMemMode() != 2) {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}
				sView.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sView.askForShare();
					}
				});

			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView()
						.getString(R.string.ButtonAnimals4));

				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.setMemGame(4);
				MenusControler.callMiddle(MenusControler.conMem4);

				MenusControler.setColorCode(1);
			}

		} else if (imagebtn5.unClicked(meX, meY)) {

			MenusControler.setMemMode(1);
			// Buttons 5 to 7 use slots 4 to 6 and, when locked, ask for stars with the game's type
			// string instead of a share.
			if (MenusControler.getLockMemoryChar(4) && MenusControler.getMemMode() != 2) {

				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}

				sView.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sView.askForStars(sView.getString(R.string.gameType5));
					}
				});

			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView()
						.getString(R.string.ButtonLetters5));

				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.setMemGame(5);
				MenusControler.callMiddle(MenusControler.conMem5);

				MenusControler.setColorCode(1);
			}

		} else if (imagebtn6.unClicked(meX, meY)) {

			MenusControler.setMemMode(1);

			if (MenusControler.getLockMemoryChar(5) && MenusControler.getMemMode() != 2) {

				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}

				sView.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sView.askForStars(sView.getString(R.string.gameType6));
					}
				});

			} else {
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView()
						.getString(R.string.ButtonShapes6));

				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.setMemGame(6);
				MenusControler.callMiddle(MenusControler.conMem6);

				MenusControler.setColorCode(1);
			}

		} else if (imagebtn7.unClicked(meX, meY)) {
			MenusControler.setMemMode(1);

			if (MenusControler.getLockMemoryChar(6) && MenusControler.getMemMode() != 2) {

				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(17);
				}
				sView.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						sView.askForStars(sView.getString(R.string.gameType7));
					}
				});

			} else {

				RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle1), SView.getSView()
						.getString(R.string.ButtonColors7));

				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.setMemGame(7);
				MenusControler.callMiddle(MenusControler.conMem7);
				MenusControler.setColorCode(1);
			}

		} else if (imagebtn1b.unClicked(meX, meY)) {
			// Right-group buttons have no lock check and play sound 14 after the game has been
			// called.
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonNumbers1));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(1);
			MenusControler.callMiddle(MenusControler.conMem1);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn2b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonCaps2));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(2);
			MenusControler.callMiddle(MenusControler.conMem2);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn3b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonLowecase3));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(3);
			MenusControler.callMiddle(MenusControler.conMem3);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn4b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonAnimals4));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(4);
			MenusControler.callMiddle(MenusControler.conMem4);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn5b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonLetters5));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(5);
			MenusControler.callMiddle(MenusControler.conMem5);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn6b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonShapes6));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(6);
			MenusControler.callMiddle(MenusControler.conMem6);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		} else if (imagebtn7b.unClicked(meX, meY)) {
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MemoryMenuTitle2), SView.getSView().getString(
					R.string.ButtonColors7));

			MenusControler.setMemMode(2);

			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setMemGame(7);
			MenusControler.callMiddle(MenusControler.conMem7);

			if (sView.isSoundFXon())
				MenusControler.mSoundManager.playSound0(14);
			MenusControler.setColorCode(2);

		}

	}

	/**
	 * Frees every bitmap and button this menu holds and nulls the fields; the help messages are
	 * left alone. onDraw and update use the game buttons without null checks, so neither may run
	 * on this instance afterwards.
	 */
	public void releaseMemory() {
		if (button1Star != null) {
			button1Star.recycle();
			button1Star = null;
		}

		if (button2Star != null) {
			button2Star.recycle();
			button2Star = null;
		}

		if (button3Star != null) {
			button3Star.recycle();
			button3Star = null;
		}

		if (lock1 != null) {
			lock1.recycle();
			lock1 = null;
		}

		if (imagebtn1 != null) {
			imagebtn1.releaseMemory();
			imagebtn1 = null;
		}

		if (imagebtn2 != null) {
			imagebtn2.releaseMemory();
			imagebtn2 = null;
		}

		if (imagebtn3 != null) {
			imagebtn3.releaseMemory();
			imagebtn3 = null;
		}

		if (imagebtn4 != null) {
			imagebtn4.releaseMemory();
			imagebtn4 = null;
		}

		if (imagebtn5 != null) {
			imagebtn5.releaseMemory();
			imagebtn5 = null;
		}

		if (imagebtn6 != null) {
			imagebtn6.releaseMemory();
			imagebtn6 = null;
		}

		if (imagebtn7 != null) {
			imagebtn7.releaseMemory();
			imagebtn7 = null;
		}

		if (imagebtn1b != null) {
			imagebtn1b.releaseMemory();
			imagebtn1b = null;
		}

		if (imagebtn2b != null) {
			imagebtn2b.releaseMemory();
			imagebtn2b = null;
		}

		if (imagebtn3b != null) {
			imagebtn3b.releaseMemory();
			imagebtn3b = null;
		}

		if (imagebtn4b != null) {
			imagebtn4b.releaseMemory();
			imagebtn4b = null;
		}

		if (imagebtn5b != null) {
			imagebtn5b.releaseMemory();
			imagebtn5b = null;
		}

		if (imagebtn6b != null) {
			imagebtn6b.releaseMemory();
			imagebtn6b = null;
		}

		if (imagebtn7b != null) {
			imagebtn7b.releaseMemory();
			imagebtn7b = null;
		}

		if (help1 != null) {
			help1.releaseMemory();
			help1 = null;
		}

		if (help2 != null) {
			help2.releaseMemory();
			help2 = null;
		}

	}

	@Override
	public void freeMemory() {
		// Releases only when the current controller is conMiddle; otherwise the menu keeps its
		// bitmaps.
		if (MenusControler.getCon() == MenusControler.conMiddle)
			releaseMemory();

	}

	public void onBackPressed() {
		// Does nothing until both help messages exist.
		if (helpMessage1 == null || helpMessage2 == null) {
		} else {
			// An open help message handles Back first; with ||, helpMessage2 is asked only when
			// helpMessage1 returns false. When neither handles it, the main menu is called and the
			// bar returns to the app title in blue.
			if (helpMessage1.onBackPressed() || helpMessage2.onBackPressed()) {

			} else {
				MenusControler.callMiddle(MenusControler.conMainMenu);
				RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
				RectTopBottom.changeColorToBlue();
			}
		}
	}

}
