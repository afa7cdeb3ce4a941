/*
 * Builds and runs a menu screen with two columns of seven category buttons, one column drawn large
 * and the other small, each button showing a star rating, plus a title, a help button and a help
 * overlay per column. onTouch only records touch events. The next update acts on them: presses
 * highlight a button and releases open the chosen category through MenusControler, with colour
 * code 1 for the left column and 2 for the right. A tap in the centre area on the small column's
 * side rebuilds both columns with their sizes exchanged, and the static leftBigVariable carries
 * that layout into later instances. On construction the screen can load lock and star progress
 * from files, and each update unlocks entries of MenusControler's lock memory when star or timing
 * conditions hold, saving them to "memorylock".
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
 * The IMenu entry points are onTouch, update, onDraw, resetAll and freeMemory. update, onDraw and
 * the touch handlers use the button and help-message fields without null checks (except help1 and
 * help2 in onDraw), so they depend on the constructor having built everything and on releaseMemory
 * not having run.
 */
public class MatchGameMenu implements IMenu{
	private int clearStarsAnsX = 0, clearStarsAnsY = 0;
	private int lockButtonsAnsX = 0, lockButtonsAnsY = 0;
	private boolean lockButtonsTrue = false, clearStarsTrue = false;
	/**
	 * Counter kept in the "demo3" or "demo4" file by fileSomething; 3 is the value written when
	 * that file does not exist yet.
	 */
	private int demo = 3;
	/**
	 * Nine resource ids per array, replaced in mainMenuCreate by the arrays that
	 * ChooseImagesFactory returns.
	 */
	private int[] images1 = {0, 0, 0, 0, 0, 0, 0, 0, 0};
	private int[] images2 = {0, 0, 0, 0, 0, 0, 0, 0, 0};
	/**
	 * Set in onTouch and cleared by mainMenuDown or mainMenuUp, so each recorded press or release
	 * is handled once, during the next update.
	 */
	private	boolean menuIsDown;
	private boolean menuIsUp;
	/**
	 * One coordinate pair is shared by down and up events, so if both arrive before update runs,
	 * both handlers use the up position.
	 */
	private float gmeX, gmeY;
	private SView sView;
	private Paint titleTextPaint1;
	private Paint titleTextPaint2;
	private String titleText1S;
	private String titleText2S;
	/**
	 * Stays false until the first onDraw, so touches that arrive before the menu has been drawn
	 * once are ignored.
	 */
	private boolean releaseOnTouch;
	private Bitmap button1Star, button2Star, button3Star;
	private Bitmap lock1;
	private StringButtonStarsBigButt imagebtn1, imagebtn2, imagebtn3, imagebtn4, imagebtn5, imagebtn6, imagebtn7;
	private ImageButton help1, help2;
	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2;
	/**
	 * Column swap requested by onTouch; update performs the rebuild and then clears the flag.
	 */
	private boolean initButtons;
	private StringButtonStarsBigButt imagebtn1b,imagebtn2b,imagebtn3b,imagebtn4b,imagebtn5b,imagebtn6b,imagebtn7b;
	private int widthHelpSmall, heightHelpSmall;
	private int widthHelpBig, heightHelpBig;
	private int lockWidthSmall, lockHeightSmall;
	private int lockWidthBig, lockHeightBig;
	/**
	 * Static, so it outlives this instance: mainMenuCreate checks it and rebuilds with the right
	 * column big when the last leftBig() call found the left column no wider than the right.
	 */
	private static boolean leftBigVariable = true;
	char starMemoryValChar;
	char starMemory2ValChar;
	int textWidth;
	/**
	 * Star rating from 0 to 3 for each left-column button in button order, computed by calcStars
	 * from the starTop arrays of MenusControler.
	 */
	private int starMatchIt[];
	/**
	 * Same ratings for the right-column buttons, taken from the starBot arrays.
	 */
	private int starMemory2[];
	private int starBotObjCapsVal;
	private int starBotShapesVal;
	private int starBotColorsVal;
	/**
	 * Baseline positions of the two column titles, set in initImageButtons from the positions of
	 * each column's first and fifth buttons.
	 */
	private	int titleTextX1;
	private	int titleTextX2;
	private	int titleTextY1;
	private	int titleTextY2;
	private int yesNoSize;

	/**
	 * Order matters: initialize computes the star ratings and resets demo, and mainMenuCreate
	 * reads both while it builds the buttons and handles the counter file.
	 */
	public MatchGameMenu(SView sView, MenusControler menuControler) {
		this.sView = sView; 
		initialize();
		mainMenuCreate();
	}
	

	/**
	 * Builds the screen with the left column big, then rebuilds it with sizes exchanged if the
	 * static leftBigVariable says the right column was big last time.
	 */
	private void mainMenuCreate(){




		// Progress files are read only while MenusControler.showSnail is set. onDraw clears that
		// flag on the first frame, so while it stays false, later constructions use the progress
		// already held in MenusControler.
		if (MenusControler.showSnail) readFromFile();

		// The first title starts at 160% of the base text size and the second at 90%;
		// initImageButtons then gives the larger of the two sizes to whichever column is big.
		titleTextPaint1 = TextManip.createPaintWithFont(sView);
		titleTextPaint1.setColor(Color.RED);
		titleTextPaint1.setTextSize(Size.getTextSize()*160/100);
		titleText1S = SView.getSView().getString(R.string.MatchItMenuTitle1);
		
		titleTextPaint2 = TextManip.createPaintWithFont(sView);
		titleTextPaint2.setColor(Color.RED);
		titleTextPaint2.setTextSize(Size.getTextSize()*90/100);
		titleText2S = SView.getSView().getString(R.string.MatchItMenuTitle2);
		
		// Big-column button size is a quarter plus a thirty-second of the screen width by a ninth
		// of its height; on a 1280x720 screen that is 320+40 = 360 by 80.
		int xWid = SView.getScreenWidth()/4+SView.getScreenWidth()/32;
		int yHei = SView.getScreenHeight()/9;		
		
		// Small-column button size is an eighth plus a 128th of the width by an eighteenth of the
		// height; on 1280x720 that is 160+10 = 170 by 40.
		int xWid2 = SView.getScreenWidth()/8+SView.getScreenWidth()/128;
		int yHei2 = SView.getScreenHeight()/18;	
		
		// Help buttons are squares with a side one sixth of their column's button width: 360/6 =
		// 60 and 170/6 = 28 after integer division on a 1280-wide screen.
		widthHelpBig = xWid/6;
		heightHelpBig = xWid/6;
		
		widthHelpSmall = xWid2/6;
		heightHelpSmall = xWid2/6;
		
		// Lock icons are squares of a twelfth and a twenty-fourth of the screen height: 60 and 30
		// on a 720-high screen.
		lockWidthBig = SView.getScreenHeight()/12;
		lockHeightBig = SView.getScreenHeight()/12;
		
		lockWidthSmall = SView.getScreenHeight()/24;
		lockHeightSmall = SView.getScreenHeight()/24;
		
		// Must come after the title paints and the help and lock sizes are set, because
		// initImageButtons reads all of them to size the titles, help buttons and lock bitmap.
		initImageButtons(xWid,yHei,xWid2,yHei2);
		initHelpMessages();
		
		images1 = ChooseImagesFactory.generateImagesLearn1();
		images2 = ChooseImagesFactory.generateImagesLearn2();

		BitmapFactory.decodeResource(sView.getResources(),images1[0]);
		BitmapFactory.decodeResource(sView.getResources(),images2[0]);
		
		fileSomething();
		// The right column's current button sizes are passed as the left's and the left's as the
		// right's, which rebuilds the screen with the sizes exchanged and releases the bitmaps of
		// the default layout just built.
		if (!leftBigVariable) {
			initImageButtons(imagebtn1b.getWidth(),imagebtn1b.getHeight(),imagebtn1.getWidth(),imagebtn1.getHeight());
		}
	}
	

	/**
	 * Keeps a per-mode counter in a file, "demo3" when getMemMode() is 1 and "demo4" otherwise. If
	 * the file exists, its text is parsed into demo, and demo is 0 when the read gives null or
	 * text that is not a number. If the file is missing, the current demo value, 3 after
	 * initialize, is written.
	 */
	private void fileSomething(){

		if (MenusControler.getMemMode()==1)
		{
			if(FileManipulation.fileExists(sView, "demo3") == true )
			{
				String tempIntStr = FileManipulation.readFromFile(sView, "demo3");

				demo = 0;

				if (tempIntStr != null) {
					try{
						demo = Integer.parseInt(tempIntStr);
					}catch(NumberFormatException nfe){
						demo = 0;
					}
				}

				// Only this branch writes the value back, storing one less than what it read, so
				// each construction in mode 1 counts down: a stored "3" becomes "2", and a stored
				// "0" becomes "-1".
				tempIntStr = String.valueOf(demo-1);
				FileManipulation.writeInFile(sView, "demo3", tempIntStr);

			}else{
				String tempIntStr = String.valueOf(demo);
				FileManipulation.writeInFile(sView, "demo3", tempIntStr);
			}		

		} else{

			// In this mode the parsed value is kept in demo, but the file's contents stay as they
			// were.
			if(FileManipulation.fileExists(sView, "demo4") == true )
			{
				String tempIntStr = FileManipulation.readFromFile(sView, "demo4");

				demo = 0;

				if (tempIntStr != null) {
					try{
						demo = Integer.parseInt(tempIntStr);
					}catch(NumberFormatException nfe){
						demo = 0;
					}
				}



			}else{
				String tempIntStr = String.valueOf(demo);
				FileManipulation.writeInFile(sView, "demo4", tempIntStr);
			}
		}


	}


	/**
	 * Each overlay gets twelve lines: the first resource string, an empty line, then ten more
	 * resource strings, handed to MyHelpMessage in list order.
	 */
	private void initHelpMessages(){
		/////first help
		ArrayList<String> helpMessage1List = new ArrayList<String>();
		helpMessage1List.add(sView.getString(R.string.HelpLine1MatchIt1Eng));
		helpMessage1List.add("");
		helpMessage1List.add(sView.getString(R.string.HelpLine2MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine3MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine4MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine5MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine6MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine7MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine8MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine9MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine10MatchIt1Eng));
		helpMessage1List.add(sView.getString(R.string.HelpLine11MatchIt1Eng));
		helpMessage1 = new MyHelpMessage(sView, helpMessage1List);
		/////second help
		ArrayList<String> helpMessage2List = new ArrayList<String>();
		helpMessage2List.add(sView.getString(R.string.HelpLine1MatchIt2Eng));
		helpMessage2List.add("");
		helpMessage2List.add(sView.getString(R.string.HelpLine2MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine3MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine4MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine5MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine6MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine7MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine8MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine9MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine10MatchIt2Eng));
		helpMessage2List.add(sView.getString(R.string.HelpLine11MatchIt2Eng));
		helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
		
	}
	/**
	 * Resets the touch and swap state and sets demo back to 3 before the counter file is handled.
	 * The colour set here on RectTopBottom holds only until initImageButtons switches it to blue
	 * or green.
	 */
	private void initialize() {


		RectTopBottom.changeColor(0xFF0030AD);

		clearStarsAnsX = 0;
		clearStarsAnsY = 0;        
		lockButtonsAnsX = 0;
		lockButtonsAnsY = 0;
		lockButtonsTrue = false;
		clearStarsTrue = false;
		demo = 3;

		menuIsDown=false;
		menuIsUp=false;
		gmeX = 0;
		gmeY = 0;
		initButtons = false;
		// Star ratings must exist before mainMenuCreate, because every button constructor takes
		// one of them.
		initStars();

	}
	
	/**
	 * Converts each of the fourteen progress arrays into a rating. The second argument is how many
	 * leading digits of that array belong to the category: 4 for button 1, 6 for buttons 2 to 5
	 * and 3 for buttons 6 and 7. Index i of each result array feeds button i+1 of its column.
	 */
	private void initStars(){
		starMatchIt = new int[7];
		starMatchIt[0] = calcStars(MenusControler.starTopNumbers, 4);
		starMatchIt[1] = calcStars(MenusControler.starTopCaps, 6);
		starMatchIt[2] = calcStars(MenusControler.starTopLower, 6);
		starMatchIt[3] = calcStars(MenusControler.starTopCapsObj, 6);
		starMatchIt[4] = calcStars(MenusControler.starTopObjCaps, 6);
		starMatchIt[5] = calcStars(MenusControler.starTopShapes, 3);
		starMatchIt[6] = calcStars(MenusControler.starTopColors, 3);
		
		starMemory2 = new int[7];
		starMemory2[0] = calcStars(MenusControler.starBotNumbers, 4);
		starMemory2[1] = calcStars(MenusControler.starBotCaps, 6);
		starMemory2[2] = calcStars(MenusControler.starBotLower, 6);
		starMemory2[3] = calcStars(MenusControler.starBotCapsObj, 6);
		starMemory2[4] = calcStars(MenusControler.starBotObjCaps, 6);
		starMemory2[5] = calcStars(MenusControler.starBotShapes, 3);
		starMemory2[6] = calcStars(MenusControler.starBotColors, 3);
	}

	/**
	 * Only records events; hit testing happens in update through mainMenuDown and mainMenuUp. A
	 * down event in RectTopBottom's centre area on the small column's side only requests a column
	 * swap and returns, so it never becomes a button press.
	 */
	@Override
	public void onTouch(View v, MotionEvent me){
		if(releaseOnTouch){

			if (me.getAction() == MotionEvent.ACTION_DOWN)
			{	
				gmeX = me.getX();
				gmeY = me.getY();

				// leftBig() recomputes the answer from the current button widths and also stores
				// it in the static leftBigVariable.
				if (leftBig()==true){
					// When the left column is big, the small column lies right of imagebtn1b's x;
					// otherwise it lies left of it.
					if (me.getX()>imagebtn1b.getX() )
						if (RectTopBottom.clickedInCenter(me.getX(), me.getY())){
							initButtons = true;		
							return;
						}
				}
				else{
					if (me.getX()<imagebtn1b.getX())
						if (RectTopBottom.clickedInCenter(me.getX(), me.getY())){
							initButtons = true;		
							return;
						}
				}
				menuIsDown = true;

				if (me.getX() >= 0 && me.getX() < lockButtonsAnsX+yesNoSize  && me.getY() >= lockButtonsAnsY && me.getY() < lockButtonsAnsY+yesNoSize){
					
					lockButtonsTrue = !lockButtonsTrue;
				}

				if (me.getX() >= 0 && me.getX() < clearStarsAnsX+yesNoSize  && me.getY() >= clearStarsAnsY && me.getY() < clearStarsAnsY+yesNoSize){
					clearStarsTrue = !clearStarsTrue ? true: false;
				}
			}

			// Not an else branch, but a single event's action is either down or up, so at most one
			// of the two blocks runs per call.
			if (MotionEvent.ACTION_UP == me.getAction())
			{
				gmeX = me.getX();
				gmeY = me.getY();
				menuIsUp = true;
			}

		}
	}

	/**
	 * Builds both columns, the title positions, both help buttons and the lock bitmap. The first
	 * size pair is always the left column's and the second the right's, and whichever pair is
	 * wider gets the larger text, icons, title and help button. Old objects are kept and released
	 * only at the end, after their replacements are in the fields; on the first call they are all
	 * null.
	 */
	private void initImageButtons(int xWid, int yHei, int xWid2, int yHei2) {
		
		// blue when the left column is the big one, green otherwise
		if (xWid>xWid2) {
			RectTopBottom.changeColorToBlue();
		}else {
			RectTopBottom.changeColorToGreen();
		}
		// Keeps the previous objects so that they can be released after the fields point at the
		// new ones.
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
		
		StringButtonStarsBigButt imagebtn1bTemp = imagebtn1b; 
		StringButtonStarsBigButt imagebtn2bTemp = imagebtn2b;
		StringButtonStarsBigButt imagebtn3bTemp = imagebtn3b;
		StringButtonStarsBigButt imagebtn4bTemp = imagebtn4b;
		StringButtonStarsBigButt imagebtn5bTemp = imagebtn5b;
		StringButtonStarsBigButt imagebtn6bTemp = imagebtn6b;
		StringButtonStarsBigButt imagebtn7bTemp = imagebtn7b;
		
		// Normal and pressed backgrounds for each column, stretched to the exact button size.
		Bitmap bitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, xWid,yHei, true);
		Bitmap bitmapLeftShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, xWid,yHei, true);

		Bitmap bitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, xWid2,yHei2, true);
		Bitmap bitmRightShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, xWid2,yHei2, true);

		// The left column has two sub-columns: x1a is a margin of a 25th of the screen width, and
		// x1b starts one button width plus an eighth of it further right. With width 1280 and
		// 360-wide buttons, x1a = 51 and x1b = 360+51+45 = 456.
		int x1a = SView.getScreenWidth()/25;//responsibe for middle x separation on left
		int x1b = bitmLeft.getWidth()+x1a+bitmLeft.getWidth()/8;//responsibe for middle x separation on left
		// Centres a stack of four buttons with quarter-height gaps, 4h + 3*(h/4) tall, on the
		// middle of the centre area. For h = 80 the stack is 320+60 = 380, so y1 is 190 above that
		// middle, and row k sits at y1 + k*(h + h/4).
		int y1 = (RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2)-
				((bitmLeft.getHeight()*4+(bitmLeft.getHeight()/4*3))/2);//responsibe for middle y separation on left


		// Star images for the left column are scaled to that column's button height, so they
		// change size with it.
		Bitmap button1Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, yHei*100/100);
		Bitmap button2Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, yHei*100/100);
		Bitmap button3Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, yHei*100/100);

		Paint numPaint = TextManip.createPaintWithFont(sView);
		numPaint.setColor(Color.RED);
		Paint labelPaint = TextManip.createPaintWithFont(sView);
		labelPaint.setColor(Color.YELLOW);

		// The left column uses full text size (30/24 of the base size) and full icons (a 26th of
		// the screen width) when it is big, and half of each when it is small; on a 1280-wide
		// screen the icons are 49 or 24 pixels.
		int imageRightWidth;
		int imageRightHeight;
		if (xWid>xWid2) {

			numPaint.setTextSize(Size.getTextSize()*30/24);
			labelPaint.setTextSize(Size.getTextSize()*30/24);
			
			imageRightWidth = SView.getScreenWidth()/26;//width image on button
			imageRightHeight = SView.getScreenWidth()/26;//height image on button
		}else {
			numPaint.setTextSize(Size.getTextSize()*30/24/2);
			labelPaint.setTextSize(Size.getTextSize()*30/24/2);
			
			imageRightWidth = SView.getScreenWidth()/26/2;//width image on button
			imageRightHeight = SView.getScreenWidth()/26/2;//height image on button
		}


//setting for left buttons
		imagebtn1 = new StringButtonStarsBigButt(sView,
				x1a, y1,
				bitmLeft, bitmapLeftShadow,
				"1.",
				numPaint, SView.getSView().getString(R.string.ButtonNumbers1),
				labelPaint, R.drawable.lg_numbers,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[0]);

		// Buttons 1 to 4 fill rows 0 to 3 of the first sub-column and buttons 5 to 7 fill rows 0
		// to 2 of the second; each shows the starMatchIt rating at its own index.
		imagebtn2 = new StringButtonStarsBigButt(sView,
				x1a, y1+bitmLeft.getHeight()*1+bitmLeft.getHeight()/4,
				bitmLeft, bitmapLeftShadow,
				"2.",
				numPaint, SView.getSView().getString(R.string.ButtonCaps2),
				labelPaint, R.drawable.lg_uppercase,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[1]);

		imagebtn3 = new StringButtonStarsBigButt(sView,
				x1a, y1+bitmLeft.getHeight()*2+bitmLeft.getHeight()/4*2,
				bitmLeft, bitmapLeftShadow,
				"3.",
				numPaint, SView.getSView().getString(R.string.ButtonLowecase3),
				labelPaint, R.drawable.lg_lowercase,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[2]);

		imagebtn4 = new StringButtonStarsBigButt(sView,
				x1a, y1+bitmLeft.getHeight()*3+bitmLeft.getHeight()/4*3,
				bitmLeft, bitmapLeftShadow,
				"4.",
				numPaint, SView.getSView().getString(R.string.ButtonAnimals4),
				labelPaint, R.drawable.lg_animals,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[3]);

		imagebtn5 = new StringButtonStarsBigButt(sView,
				x1b, y1,
				bitmLeft, bitmapLeftShadow,
				"5.",
				numPaint, SView.getSView().getString(R.string.ButtonLetters5),
				labelPaint, R.drawable.lg_letters,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[4]);

		imagebtn6 = new StringButtonStarsBigButt(sView,
				x1b, y1+bitmLeft.getHeight()*1+bitmLeft.getHeight()/4*1,
				bitmLeft, bitmapLeftShadow,
				"6.",
				numPaint, SView.getSView().getString(R.string.ButtonShapes6),
				labelPaint, R.drawable.lg_shapes,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[5]);

		imagebtn7 = new StringButtonStarsBigButt(sView,
				x1b, y1+bitmLeft.getHeight()*2+bitmLeft.getHeight()/4*2,
				bitmLeft, bitmapLeftShadow,
				"7.",
				numPaint,SView.getSView().getString(R.string.ButtonColors7),
				labelPaint, R.drawable.lg_colors,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMatchIt[6]);
		
		// The right column starts a quarter of a right button's width after the left column's
		// second sub-column, and its own sub-columns are spaced like the left's. Continuing the
		// example with 170-wide buttons: x2a = 360+456+42 = 858 and x2b = 170+858+21 = 1049.
		int x2a = bitmLeft.getWidth()+x1b+bitmRight.getWidth()/4;//responsibe for middle x separation on right
		int x2b = bitmRight.getWidth()+x2a+bitmRight.getWidth()/8;//responsibe for middle x separation on right
		// Same vertical centring as the left column, using the right column's button height.
		int y2 = (RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2)-
				((bitmRight.getHeight()*4+(bitmRight.getHeight()/4*3))/2);//responsibe for middle y separation on right
		
		// The star locals are rescaled to the right column's button height before the right
		// buttons are built.
		button1Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, yHei2*100/100);
		button2Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, yHei2*100/100);
		button3Star = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, yHei2*100/100);

		Paint numPaint2 = TextManip.createPaintWithFont(sView);
		numPaint2.setColor(Color.RED);
		Paint labelPaint2 = TextManip.createPaintWithFont(sView);
		labelPaint2.setColor(Color.YELLOW);
		
		// Mirror of the left column's choice: the right column gets half text and half icons when
		// the left column is big.
		if (xWid>xWid2) {
			numPaint2.setTextSize(Size.getTextSize()*30/24/2);
			labelPaint2.setTextSize(Size.getTextSize()*30/24/2);
			

			imageRightWidth = SView.getScreenWidth()/26/2;//width image on button
			imageRightHeight = SView.getScreenWidth()/26/2;//height image on button
		}else {
			numPaint2.setTextSize(Size.getTextSize()*30/24);
			labelPaint2.setTextSize(Size.getTextSize()*30/24);
			
			
			imageRightWidth = SView.getScreenWidth()/26;//width image on button
			imageRightHeight = SView.getScreenWidth()/26;//height image on button
		}
		

		//setting for right buttons
		imagebtn1b = new StringButtonStarsBigButt(sView,
				x2a, y2,
				bitmRight, bitmRightShadow,
				"1.",
				numPaint2, SView.getSView().getString(R.string.ButtonNumbers1),
				labelPaint2, R.drawable.lg_numbers,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[0]);

		// The right buttons use the same grid as the left, the same labels and targets, and the
		// ratings in starMemory2.
		imagebtn2b = new StringButtonStarsBigButt(sView,
				x2a, y2+bitmRight.getHeight()*1+bitmRight.getHeight()/4*1,
				bitmRight, bitmRightShadow,
				"2.",
				numPaint2, SView.getSView().getString(R.string.ButtonCaps2),
				labelPaint2, R.drawable.lg_uppercase,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[1]);

		imagebtn3b = new StringButtonStarsBigButt(sView,
				x2a, y2+bitmRight.getHeight()*2+bitmRight.getHeight()/4*2,
				bitmRight, bitmRightShadow,
				"3.",
				numPaint2, SView.getSView().getString(R.string.ButtonLowecase3),
				labelPaint2, R.drawable.lg_lowercase,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[2]);

		imagebtn4b = new StringButtonStarsBigButt(sView,
				x2a, y2+bitmRight.getHeight()*3+bitmRight.getHeight()/4*3,
				bitmRight, bitmRightShadow,
				"4.",
				numPaint2, SView.getSView().getString(R.string.ButtonAnimals4),
				labelPaint2, R.drawable.lg_animals,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[3]);

		imagebtn5b = new StringButtonStarsBigButt(sView,
				x2b, y2,
				bitmRight, bitmRightShadow,
				"5.",
				numPaint2, SView.getSView().getString(R.string.ButtonLetters5),
				labelPaint2, R.drawable.lg_letters,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[4]);

		imagebtn6b = new StringButtonStarsBigButt(sView,
				x2b, y2+bitmRight.getHeight()*1+bitmRight.getHeight()/4*1,
				bitmRight, bitmRightShadow,
				"6.",
				numPaint2, SView.getSView().getString(R.string.ButtonShapes6),
				labelPaint2, R.drawable.lg_shapes,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[5]);

		imagebtn7b = new StringButtonStarsBigButt(sView,
				x2b, y2+bitmRight.getHeight()*2+bitmRight.getHeight()/4*2,
				bitmRight, bitmRightShadow,
				"7.",
				numPaint2, SView.getSView().getString(R.string.ButtonColors7),
				labelPaint2, R.drawable.lg_colors,
				imageRightWidth,imageRightHeight,
				button1Star, button2Star,button3Star, starMemory2[6]);

		///title
		float textSize1 = titleTextPaint1.getTextSize();
		// Uses the max and min of the two current sizes, so repeated swaps keep the same pair of
		// sizes and only move the larger one to the big column's title.
		float textSize2 = titleTextPaint2.getTextSize();
		
		if (xWid>xWid2) {
			titleTextPaint1.setTextSize(Math.max(textSize1,textSize2));
			titleTextPaint2.setTextSize(Math.min(textSize1,textSize2));
		}else {
			titleTextPaint1.setTextSize(Math.min(textSize1,textSize2));
			titleTextPaint2.setTextSize(Math.max(textSize1,textSize2));
		}
		
		int titleText1Width = TextManip.getTextWidth(titleText1S, titleTextPaint1);
		int titleText1Height = TextManip.getTextHeight(titleText1S, titleTextPaint1);
		
		int titleText2Width = TextManip.getTextWidth(titleText2S, titleTextPaint2);
		int titleText2Height = TextManip.getTextHeight(titleText2S, titleTextPaint2);
		
		// Centres the title over the span from button 1's left edge to button 5's right edge, with
		// its baseline half a text height above button 1. With button 1 at x 51 and button 5
		// ending at 456+360 = 816, the span is 765 and half is 382, so a 200-wide title starts at
		// 382-100+51 = 333.
		titleTextX1 = Math.abs((imagebtn5.getX()+imagebtn5.getWidth())-(imagebtn1.getX()))/2-titleText1Width/2+imagebtn1.getX();
		titleTextY1 = (imagebtn1.getY()-titleText1Height*50/100);
		
		
		if (imagebtn5b != null && imagebtn1b != null) {
			titleTextX2 = Math.abs((imagebtn5b.getX()+imagebtn5b.getWidth())-(imagebtn1b.getX()))/2-titleText2Width/2+imagebtn1b.getX();
			titleTextY2 = (imagebtn1b.getY()-titleText2Height*50/100);
		}else {
			titleTextY2 = SView.getScreenWidth()/8;//fallback position for the second title
		}
		

		///help	
		
		int helpBigWidth, hellpBigHeight, helpSmallWidth, helpSmallHeight;
		
		// helpBig* always sizes help1 on the left and helpSmall* help2 on the right; the branch
		// only decides which of the two stored sizes each one gets.
		if (xWid>xWid2) {
			helpBigWidth = widthHelpBig;
			hellpBigHeight =heightHelpBig;
			helpSmallWidth = widthHelpSmall;
			helpSmallHeight =heightHelpSmall;
		}else {
			helpBigWidth = widthHelpSmall;
			hellpBigHeight = heightHelpSmall;
			helpSmallWidth = widthHelpBig;
			helpSmallHeight = heightHelpBig;
		}
		
		
		Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, helpBigWidth,hellpBigHeight, true);
		Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, helpBigWidth,hellpBigHeight, true);
		
		// Each help button sits at its column's first-button x, raised above that button by its
		// own height plus an eleventh of it.
		help1 = new ImageButton(sView,
				imagebtn1.getX(), (imagebtn1.getY()-helpBitmLeft.getHeight())-helpBitmLeft.getHeight()/11,
				helpBitmLeft, helpBitmLeft2,   
				R.drawable.help1,
				0, 0,
				helpBigWidth,hellpBigHeight, 9);

		Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, helpSmallWidth,helpSmallHeight, true);
		Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, helpSmallWidth,helpSmallHeight, true);
		
		help2 = new ImageButton(sView, 
				imagebtn1b.getX(), (imagebtn1b.getY()-helpBitmRight.getHeight())-helpBitmRight.getHeight()/11,
				helpBitmRight, helpBitmRight2,
				R.drawable.help1,
				0, 0,
				helpSmallWidth,helpSmallHeight, 9);
		
		int lockMenuWidth, lockMenuHeight;
		if (xWid>xWid2) {
			lockMenuWidth = lockWidthBig;
			lockMenuHeight = lockHeightBig;
		}else {
			lockMenuWidth = lockWidthSmall;
			lockMenuHeight = lockHeightSmall;
		}
		// The lock icon takes the big size when the left column is big and the small size
		// otherwise.
		lock1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, lockMenuWidth,lockMenuHeight, true);


/////releasing
		if (help1Temp!=null) help1Temp.releaseMemoryInsideImageOnly();
		// Only now are the previous objects released, after the new ones are in the fields; for
		// help1 and help2 only the image inside the button is released.
		if (help2Temp!=null) help2Temp.releaseMemoryInsideImageOnly();
		if (lock1Temp!=null) lock1Temp.recycle();
		if (imagebtn1Temp!=null) imagebtn1Temp.releaseMemory();
		if (imagebtn2Temp!=null) imagebtn2Temp.releaseMemory();
		if (imagebtn3Temp!=null) imagebtn3Temp.releaseMemory();
		if (imagebtn4Temp!=null) imagebtn4Temp.releaseMemory();
		if (imagebtn5Temp!=null) imagebtn5Temp.releaseMemory();
		if (imagebtn6Temp!=null) imagebtn6Temp.releaseMemory();
		if (imagebtn7Temp!=null) imagebtn7Temp.releaseMemory();
		if (imagebtn1bTemp!=null) imagebtn1bTemp.releaseMemory();
		if (imagebtn2bTemp!=null) imagebtn2bTemp.releaseMemory();
		if (imagebtn3bTemp!=null) imagebtn3bTemp.releaseMemory();
		if (imagebtn4bTemp!=null) imagebtn4bTemp.releaseMemory();
		if (imagebtn5bTemp!=null) imagebtn5bTemp.releaseMemory();
		if (imagebtn6bTemp!=null) imagebtn6bTemp.releaseMemory();
		if (imagebtn7bTemp!=null) imagebtn7bTemp.releaseMemory();
	}
	
	/**
	 * True when the left column's buttons are wider. Storing the answer in the static field is
	 * what lets mainMenuCreate restore the layout in a later instance.
	 */
	private boolean leftBig(){
		leftBigVariable = (imagebtn1.getWidth()>imagebtn1b.getWidth());
			return leftBigVariable;
	}

	
	/**
	 * Rates the first numbers digits of memory: any '0' gives 0 stars; otherwise the digit sum
	 * gives 3 stars when it equals numbers*3, 2 when it is at least numbers*2 and 1 when it is at
	 * least numbers. memory must hold at least numbers characters. Example with numbers = 3: "333"
	 * sums to 9 and gives 3 stars, "322" sums to 7 and gives 2, and "111" sums to 3 and gives 1.
	 */
	private int calcStars(char[] memory, int numbers){
		int rv = 0;
		int countZeros = 0;
		for (int i=0; i < numbers;i++) {
			// Subtracting 48, the character code of '0', turns a digit character into its numeric
			// value.
			rv += (int)memory[i]-48; //digit char to its value
			if (memory[i] == '0') {
				countZeros += 1;
			}
		}
		
		// A single '0' among the counted digits is enough to give 0 stars, whatever the other
		// digits are.
		if (countZeros > 0 || rv == 0) {
		 return 0;
		}else {
			
			if (rv==numbers*3)  return 3;
			else if(rv >= numbers*2) return 2;
			else if(rv >= numbers)return 1;
			else return 0;	
		}	
	}
	
	@Override
	public	void update(){
		
		// Each frame advances the background and both help overlays before the pending touches are
		// handled.
		Background.goUnderWaterNow(); 

		helpMessage1.update();
		helpMessage2.update();
		
		if	(initButtons) {
			// Passing the right column's sizes as the left's and the left's as the right's
			// exchanges the two columns' sizes.
			initImageButtons(imagebtn1b.getWidth(),imagebtn1b.getHeight(),imagebtn1.getWidth(),imagebtn1.getHeight());
			initButtons = false;
		}

		// The press is handled before the release, so a down and an up recorded before the same
		// update are processed in that order.
		if (menuIsDown) mainMenuDown(gmeX,gmeY);
		if (menuIsUp) mainMenuUp(gmeX,gmeY);
	
		// Runs every frame, but the file is written only when a lock entry changes from '0' to
		// '1': entry 4 for button 5's bottom progress, entries 5 and 6 for buttons 6 and 7, each
		// once that progress rates 2 or 3 stars.
		starBotObjCapsVal = calcStars(MenusControler.starBotObjCaps,6);
		if ((starBotObjCapsVal==2 || starBotObjCapsVal==3) && MenusControler.getLockMemory()[4]=='0') {
			MenusControler.getLockMemory()[4] = '1';
			String tempStrInit = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStrInit);
		}
	
		starBotShapesVal = calcStars(MenusControler.starBotShapes,3);	
		if ((starBotShapesVal==2 || starBotShapesVal==3) && MenusControler.getLockMemory()[5]=='0') {
			MenusControler.getLockMemory()[5] = '1';
			String tempStrInit = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStrInit);
		}
	
		starBotColorsVal = calcStars(MenusControler.starBotColors,3);	
		if ((starBotColorsVal==2 || starBotColorsVal==3) && MenusControler.getLockMemory()[6]=='0') {
			MenusControler.getLockMemory()[6] = '1';
			String tempStrInit = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStrInit);
		}
		
	// Entries 2 and 3 are both set to '1' once either is still '0', the "sharefile" file exists,
	// and getSec2() minus getRememberTime() is more than 40; after that the '0' test keeps it from
	// writing again.
	if (
				((MenusControler.getLockMemory()[2]=='0' || MenusControler.getLockMemory()[3]=='0') 
				&& FileManipulation.fileExists(sView, "sharefile")
				&& MenusControler.getSec2()-MenusControler.getRememberTime()
				>40) ) {
			MenusControler.getLockMemory()[2] = '1';
			MenusControler.getLockMemory()[3] = '1';
			String tempStrInit = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStrInit);
		}

	}

	@Override
	public void resetAll(){
		
	}

	/**
	 * Turns stored text into a 7-character array, padding short text with '0' and ignoring
	 * anything past the seventh character; "12" gives 1,2,0,0,0,0,0. tempStr must not be null.
	 */
	private char[] StrToArray(String tempStr) {
		char[] tempArray = {'0','0','0','0','0','0','0'};
		
		for (int x =0; x < 7; x++) {
			if (tempStr.length() > x) {
				tempArray[x] = tempStr.charAt(x);
			}
		}
		return tempArray;
	}
	
	/**
	 * Joins the first seven characters; the array must have at least seven.
	 */
	private String arrayToStr(char[] lockArray) {
		String tempStr="";
		for (int x =0; x < 7; x++) {
				tempStr = tempStr+lockArray[x];
		}
		return tempStr;
	}
	/**
	 * For each of the three progress files ("memorylock", "memorystar", "memorystar2"), loads the
	 * file into MenusControler when it exists. Otherwise it creates the file from MenusControler's
	 * current values, so later runs find it.
	 */
	private void readFromFile() {
		String tempStr; 
		String tempStrInit; 
		if(FileManipulation.fileExists(sView, "memorylock") == true ){
			tempStr = FileManipulation.readFromFile(sView, "memorylock");
			MenusControler.setLockMemory(StrToArray(tempStr));
		} else{
			tempStrInit = arrayToStr(MenusControler.getLockMemory());
			FileManipulation.writeInFile(sView, "memorylock", tempStrInit);
		}

		if(FileManipulation.fileExists(sView, "memorystar") == true ){
			tempStr = FileManipulation.readFromFile(sView, "memorystar");
			MenusControler.starMemory = StrToArray(tempStr);
		} else{
			tempStrInit = arrayToStr(MenusControler.starMemory);
			FileManipulation.writeInFile(sView, "memorystar", tempStrInit);
		}

		if(FileManipulation.fileExists(sView, "memorystar2") == true ){
			tempStr = FileManipulation.readFromFile(sView, "memorystar2");
			MenusControler.starMemory2 = StrToArray(tempStr);
		} else{
			tempStrInit = arrayToStr(MenusControler.starMemory2);
			FileManipulation.writeInFile(sView, "memorystar2", tempStrInit);
		}
	}

	/**
	 * Paints the screen back to front: background colour by memory mode, the background, the
	 * centre rectangle, titles, both columns, help buttons, and the help overlays last so that an
	 * open overlay covers the buttons.
	 */
	@Override
	public void onDraw(Canvas canvas){

		//clearing canvas
		if (MenusControler.getMemMode()==1)
			canvas.drawARGB (255, 183, 255, 248);
		else 
			canvas.drawARGB (255, 183, 238, 102);
		
		Background.onDraw(canvas);
		// From this first frame on, onTouch starts recording events.
		releaseOnTouch = true;
		// Cleared after the first frame, so progress files are not reloaded by later constructions
		// while the flag stays false.
		if (MenusControler.showSnail) MenusControler.showSnail= false;

		RectTopBottom.onDraw(canvas, true);
		canvas.drawText(titleText1S, titleTextX1, titleTextY1,titleTextPaint1);
		canvas.drawText(titleText2S, titleTextX2, titleTextY2,titleTextPaint2);
			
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

		if (help1!=null) help1.onDraw(canvas);
		if (help2!=null) help2.onDraw(canvas);

		helpMessage1.onDraw(canvas);
		helpMessage2.onDraw(canvas);
	}

	/**
	 * Routes a recorded press to the first match: a visible help overlay takes every press;
	 * otherwise it goes to the help buttons, the centre rectangle, then the left buttons 1 to 7
	 * and the right buttons 1 to 7. Only one target reacts, so the check order decides overlaps,
	 * and buttons are only marked pressed here; the action happens on release.
	 */
	private	void mainMenuDown(float meX, float meY){
		menuIsDown = false;

		if (helpMessage1.isVisible()){
			helpMessage1.onTouchDown(meX, meY);
		}else if (helpMessage2.isVisible()) {
			helpMessage2.onTouchDown(meX, meY);
		}else if (help1.clicked(meX,meY)) {

			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
		
		}else if (help2.clicked(meX,meY)) {	
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (RectTopBottom.clicked(meX,meY)) {	
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn1.clicked(meX,meY)) {	
			imagebtn1.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn2.clicked(meX,meY)) {	
			imagebtn2.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
			
		}else if (imagebtn3.clicked(meX,meY)) {	
			imagebtn3.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn4.clicked(meX,meY)) {	
			imagebtn4.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
			
		}else if (imagebtn5.clicked(meX,meY)) {	
			imagebtn5.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
			
		}else if (imagebtn6.clicked(meX,meY)) {	
			imagebtn6.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn7.clicked(meX,meY)) {
			imagebtn7.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn1b.clicked(meX,meY)) {
			imagebtn1b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
		
		}else if (imagebtn2b.clicked(meX,meY)) {
			imagebtn2b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn3b.clicked(meX,meY)) {
			imagebtn3b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn4b.clicked(meX,meY)) {
			imagebtn4b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
			
		}else if (imagebtn5b.clicked(meX,meY)) {
			imagebtn5b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

			
		}else if (imagebtn6b.clicked(meX,meY)) {
			imagebtn6b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}else if (imagebtn7b.clicked(meX,meY)) {	
			imagebtn7b.setClicked(true);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);

		}
	}

	/**
	 * Routes a recorded release in the same order as mainMenuDown. A help button opens its
	 * overlay, and a column button records the current screen as parent, opens its category screen
	 * through callMiddle and sets the colour code and RectTopBottom title for that column.
	 */
	private	void mainMenuUp(float meX, float meY){
		menuIsUp = false;

		if (helpMessage1.isVisible()){
			helpMessage1.onTouchUp(meX, meY);
		}else if (helpMessage2.isVisible()) {
			helpMessage2.onTouchUp(meX, meY);
		}else if (help1.unClicked(meX,meY)) {
			
			// Help 1 uses colour code 1 and help 2 uses code 2, matching their columns; the
			// overlay starts with flash side 0.
			MenusControler.setColorCode(1); //now this code is 1
			helpMessage1.setVisible(true);
			helpMessage1.setFlashRectSide(0);
			
			System.currentTimeMillis();
			
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);

		}else if (help2.unClicked(meX,meY)) {
			
			MenusControler.setColorCode(2);
			

			helpMessage2.setVisible(true);
			helpMessage2.setFlashRectSide(0);

			System.currentTimeMillis();
				
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);

		}else if (RectTopBottom.unClicked(meX,meY)) {	
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);

		}else if (imagebtn1.unClicked(meX,meY)) {
			// Left-column releases use colour code 1 and MatchItMenuTitle1 and play no sound; the
			// right column opens the same targets but with code 2, MatchItMenuTitle2 and sound 14.
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conNumbersLChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
									SView.getSView().getString(R.string.ButtonNumbers1));
		}else if (imagebtn2.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conCapsLChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonCaps2));
			

		}else if (imagebtn3.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conLowerLChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonLowecase3));
			
		}else if (imagebtn4.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conAnimalsChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonAnimals4));			
			
		}else if (imagebtn5.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonLetters5));
			MenusControler.callMiddle(MenusControler.conLettersChoose);

		}else if (imagebtn6.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conShapesLChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonShapes6));
			
		}else if (imagebtn7.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conColorsChoose);
			MenusControler.setColorCode(1); //now this code is 1
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1),
					SView.getSView().getString(R.string.ButtonColors7));
			
		}else if (imagebtn1b.unClicked(meX,meY)) {
			// Same target as left button 1; only the colour code, the title and the sound mark it
			// as the right column's mode.
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conNumbersLChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonNumbers1));
		}else if (imagebtn2b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conCapsLChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonCaps2));

		}else if (imagebtn3b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conLowerLChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);

			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLowecase3));
			
		}else if (imagebtn4b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conAnimalsChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonAnimals4));			
			
		}else if (imagebtn5b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conLettersChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonLetters5));

		}else if (imagebtn6b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conShapesLChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonShapes6));
			
		}else if (imagebtn7b.unClicked(meX,meY)) {
			MenusControler.setConParent(MenusControler.getCon());
			MenusControler.callMiddle(MenusControler.conColorsChoose);
			if (sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			
			MenusControler.setColorCode(2);
			RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2),
					SView.getSView().getString(R.string.ButtonColors7));
			
		}
	}

	/**
	 * Recycles bitmaps and releases every button, setting each field to null, so a second call
	 * does nothing; nothing here restores the buttons that update and onDraw use.
	 */
	public void releaseMemory() {
		if (button1Star != null) { button1Star.recycle(); button1Star = null; }
		if (button2Star != null) { button2Star.recycle(); button2Star = null; }
		if (button3Star != null) { button3Star.recycle(); button3Star = null; }
		if (lock1 != null) { lock1.recycle(); lock1 = null; }
		if (imagebtn1 != null) { imagebtn1.releaseMemory(); imagebtn1 = null; }
		if (imagebtn2 != null) { imagebtn2.releaseMemory(); imagebtn2 = null; }
		if (imagebtn3 != null) { imagebtn3.releaseMemory(); imagebtn3 = null; }
		if (imagebtn4 != null) { imagebtn4.releaseMemory(); imagebtn4 = null; }
		if (imagebtn5 != null) { imagebtn5.releaseMemory(); imagebtn5 = null; }
		if (imagebtn6 != null) { imagebtn6.releaseMemory(); imagebtn6 = null; }
		if (imagebtn7 != null) { imagebtn7.releaseMemory(); imagebtn7 = null; }
		if (imagebtn1b != null) { imagebtn1b.releaseMemory(); imagebtn1b = null; }
		if (imagebtn2b != null) { imagebtn2b.releaseMemory(); imagebtn2b = null; }
		if (imagebtn3b != null) { imagebtn3b.releaseMemory(); imagebtn3b = null; }
		if (imagebtn4b != null) { imagebtn4b.releaseMemory(); imagebtn4b = null; }
		if (imagebtn5b != null) { imagebtn5b.releaseMemory(); imagebtn5b = null; }
		if (imagebtn6b != null) { imagebtn6b.releaseMemory(); imagebtn6b = null; }
		if (imagebtn7b != null) { imagebtn7b.releaseMemory(); imagebtn7b = null; }
		if (help1 != null) { help1.releaseMemory(); help1 = null; }
		if (help2 != null) { help2.releaseMemory(); help2 = null; }
	}

	@Override
	public void freeMemory() {
		// Releases only when the controller's current screen equals conMiddle, the value the
		// button releases hand to callMiddle.
		if (MenusControler.getCon() == MenusControler.conMiddle) releaseMemory();	
	}

	/**
	 * Back first goes to the help overlays. If helpMessage1 consumes it, helpMessage2 is not
	 * asked, because the && stops at the first false term. Only when neither overlay consumes it,
	 * or either one is null, does the screen return to the main menu with the app-name title and a
	 * blue rectangle.
	 */
	public void onBackPressed(){
		if (helpMessage1 == null || helpMessage2 == null 
				|| !helpMessage1.onBackPressed() && !helpMessage2.onBackPressed()) {

			MenusControler.callMiddle(MenusControler.conMainMenu); //back to the start menu
			RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
			RectTopBottom.changeColorToBlue();
		}
	}
}
