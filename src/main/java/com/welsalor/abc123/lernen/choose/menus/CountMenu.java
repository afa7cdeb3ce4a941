/*
 * Runs a counting and arithmetic section as one screen state machine. A static scrView picks one
 * of five screens: a menu of exercise buttons in three columns with help buttons and help pop-ups,
 * a counting exercise, a math exercise, a reward menu, and a total-exercises menu. setScrView
 * clears static init flags when a screen is entered. The next update() then releases the other
 * screens' objects and builds the ones that are needed, and onDraw skips any screen whose flag is
 * still false. Menu touches are stored by onTouch and handled in update; other screens get draw,
 * update, touch and back calls passed straight on. The run methods set up a session and switch to
 * an exercise screen.
 */
package com.welsalor.abc123.lernen.choose.menus;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.files.FileStars;
import com.welsalor.abc123.lernen.game.count.CountCountScreen;
import com.welsalor.abc123.lernen.game.count.CountMathScreen;
import com.welsalor.abc123.lernen.game.count.CountRewardMenu;
import com.welsalor.abc123.lernen.game.count.Evaluate;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;


public class CountMenu {
	/**
	 * Current screen, one of the five constants below. It is static so the static setScrView can
	 * change it without an instance, and every instance shares it.
	 */
	private static int scrView;
	/**
	 * Screen ids 0 to 4, compared with scrView in onDraw, update, onTouch, onBackPressed and
	 * setScrView.
	 */
	public static final int menuV = 0;
	public static final int countCountV = 1;
	public static final int countMathV = 2;
	public static final int menuRewardV = 3;
	public static final int totalExercisesV = 4;
	/**
	 * Last screen left that was not count, math or reward, as recorded by setScrView; it starts at
	 * menuV.
	 */
	public static int parentV = 0;
	

	private SView sView;
	private Paint titleTextPaint;
	private String titleText0S;
	private String titleText1S;
	private String titleText2S;
	
	/**
	 * Baseline positions of the three column titles, computed in initButtons and used by onDraw.
	 */
	private int xTitleText0x;
	private int xTitleText0y;
	private int xTitleText1x;
	private int xTitleText1y;
	private int xTitleText2x;
	private int xTitleText2y;
	
	/**
	 * Suffix z marks the left column, no suffix the middle one and b the right one; digits 1 to 4
	 * are the rows. imagebtn2z exists only in testing mode.
	 */
	private StringButtonStarsBigButt imagebtn1;
	private StringButtonStarsBigButt imagebtn1b;
	private StringButtonStarsBigButt imagebtn1z;
	private StringButtonStarsBigButt imagebtn2;
	private StringButtonStarsBigButt imagebtn2b;
	private StringButtonStarsBigButt imagebtn2z;
	private StringButtonStarsBigButt imagebtn3;
	private StringButtonStarsBigButt imagebtn3b;
	private StringButtonStarsBigButt imagebtn4;
	private StringButtonStarsBigButt imagebtn4b;
	/**
	 * Coordinates of the latest touch, written by onTouch for every event and read by update.
	 */
	private float meX;
	private float meY;
	/**
	 * Pending menu press and release, set by onTouch and cleared by update after handling, so each
	 * is processed once. A second event of the same kind before the next update only overwrites
	 * meX and meY.
	 */
	private boolean menuIsUp;
	private boolean menuIsDown;
	/**
	 * At most one of these takes a touch at a time: update checks them in the order 0, 1, 2.
	 */
	private MyHelpMessage helpMessage0;
	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2;
	/**
	 * False means that screen's objects must be built or refreshed on the next update; setScrView
	 * clears them on entry, and update sets them again.
	 */
	private static boolean initGame;
	private static boolean initMenu;
	private static boolean initTotalExMenu;
	
	private CountRewardMenu menuReward;
	private ImageButton help0;
	private ImageButton help1;
	private ImageButton help2;
	/**
	 * Square size of the help buttons, 6/10 of imagebtn1's height.
	 */
	private int widthHelp;
	private int heightHelp;
	private CountMathScreen countMath;
	private CountCountScreen countCount;
	private Evaluate evaluate;
	private TotalExercisesCountMenu totalExMenu;
	
	
	/**
	 * Builds the menu objects at once and starts on the menu screen. Unless the shared initMenu
	 * flag is already true, the first update on the menu runs initMenu() again and replaces these
	 * objects.
	 */
	public CountMenu(SView sView) {
		this.sView=sView;
		initMenu();
		scrView=menuV;
	}
	
	/**
	 * Order matters: the total-exercises menu is built before initGame, because the reward menu
	 * and both exercise screens receive the current totalExMenu reference. scrView is set
	 * directly, not through setScrView, so the init flags and parentV are left as they are.
	 */
	public void initAll(){
		RectTopBottom.changeColor(0xFF0030AD);	
		initTExMenu();
		initGame();
		initMenu();
		scrView=menuV;
	}
	
	/**
	 * Creates a new total-exercises menu that gets this CountMenu as its owner.
	 */
	public void initTExMenu(){
		totalExMenu=new TotalExercisesCountMenu(sView, this);
	}
	
	public void initMenu(){
		initHelpMessages();
		initStars();
		initButtons(sView);
	}
	
	/**
	 * y1 and y2 bound the area between the top and bottom bars. For example, a screen height of
	 * 800 with a 100 top bar and a 120 bottom bar gives y1=100 and y2=680.
	 */
	public void initGame(){
		int y1=RectTopBottom.getHeightTopRect();
		int y2=SView.getScreenHeight()-RectTopBottom.getHeightBottomRect();

		// All game screens share this one Evaluate and reward menu, and each also gets the current
		// totalExMenu, so call this after initTExMenu when that menu is needed.
		evaluate=new Evaluate(sView,10);
		menuReward=new CountRewardMenu(sView, y1, y2,totalExMenu);
		countMath=new CountMathScreen(sView, y1, y2,evaluate,menuReward,totalExMenu);
		countCount=new CountCountScreen(sView, y1, y2,evaluate,menuReward,totalExMenu);
		
	}

	//from initMenu
	private void initHelpMessages(){
		// Builds three help pop-ups, one per menu column, each from twelve text entries read from
		// string resources.
		ArrayList<String> list;

		list=new ArrayList<String>();
		list.add(sView.getString(R.string.HelpLine1Count1Eng));
		list.add("");
		list.add(sView.getString(R.string.HelpLine2Count1Eng));
		list.add(sView.getString(R.string.HelpLine3Count1Eng));
		list.add(sView.getString(R.string.HelpLine4Count1Eng));
		list.add(sView.getString(R.string.HelpLine5Count1Eng));
		list.add(sView.getString(R.string.HelpLine6Count1Eng));
		list.add(sView.getString(R.string.HelpLine7Count1Eng));
		list.add(sView.getString(R.string.HelpLine8Count1Eng));
		list.add(sView.getString(R.string.HelpLine9Count1Eng));
		list.add(sView.getString(R.string.HelpLine10Count1Eng));
		list.add(sView.getString(R.string.HelpLine11Count1Eng));
		helpMessage0=new MyHelpMessage(sView, list);

		list=new ArrayList<String>();
		list.add(sView.getString(R.string.HelpLine1Count2Eng));
		list.add("");
		list.add(sView.getString(R.string.HelpLine2Count2Eng));
		list.add(sView.getString(R.string.HelpLine3Count2Eng));
		list.add(sView.getString(R.string.HelpLine4Count2Eng));
		list.add(sView.getString(R.string.HelpLine5Count2Eng));
		list.add(sView.getString(R.string.HelpLine6Count2Eng));
		list.add(sView.getString(R.string.HelpLine7Count2Eng));
		list.add(sView.getString(R.string.HelpLine8Count2Eng));
		list.add(sView.getString(R.string.HelpLine9Count2Eng));
		list.add(sView.getString(R.string.HelpLine10Count2Eng));
		list.add(sView.getString(R.string.HelpLine11Count2Eng));
		helpMessage1=new MyHelpMessage(sView, list);
		
		list=new ArrayList<String>();
		list.add(sView.getString(R.string.HelpLine1Count3Eng));
		list.add("");
		list.add(sView.getString(R.string.HelpLine2Count3Eng));
		list.add(sView.getString(R.string.HelpLine3Count3Eng));
		list.add(sView.getString(R.string.HelpLine4Count3Eng));
		list.add(sView.getString(R.string.HelpLine5Count3Eng));
		list.add(sView.getString(R.string.HelpLine6Count3Eng));
		list.add(sView.getString(R.string.HelpLine7Count3Eng));
		list.add(sView.getString(R.string.HelpLine8Count3Eng));
		list.add(sView.getString(R.string.HelpLine9Count3Eng));
		list.add(sView.getString(R.string.HelpLine10Count3Eng));
		list.add(sView.getString(R.string.HelpLine11Count3Eng));
		helpMessage2=new MyHelpMessage(sView, list);
	}
	
	
	//from initMenu()
	private void initStars(){
	}
	
	//from initMenu()
	private void initButtons(SView sView){
		
		// Every size here scales with the screen width, so the layout keeps its proportions across
		// devices.
		int widthScreen = SView.getScreenWidth();

		Bitmap bmpButtonBlue = null;
		Bitmap bmpButtonBlueShadow=null;
		Bitmap bmpButtonGreen = null;
		Bitmap bmpButtonGreenShadow=null;

		Bitmap bmpStarOver=null;
		Bitmap bmpStarOver2=null;
		Bitmap bmpStarOver3=null;

 		int distanceButtonX;
		int xButton=widthScreen/20;
		distanceButtonX=SView.getScreenWidth()-2*xButton;		
		int buttonHeight=widthScreen*3/40;
		// Worked case for width 800: xButton=40, distanceButtonX=720,
		// buttonWidth=(int)(720/1.9)=378, then buttonHeight=378*5/34=55 and
		// buttonWidth=378*9/10=340.
		int buttonWidth=(int)((double)distanceButtonX/1.9);
		buttonHeight=buttonWidth*5/34;
		buttonWidth=buttonWidth*9/10;
		// The button bitmaps are 2/3 of buttonWidth wide, so with width 800 each is 226 by 55.
		bmpButtonBlue=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluelong1,buttonWidth*2/3,buttonHeight, false);
		bmpButtonBlueShadow=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluepressedlong1,buttonWidth*2/3,buttonHeight, false);
		bmpButtonGreen=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttongreenlong1,buttonWidth*2/3,buttonHeight, false);
		bmpButtonGreenShadow=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttongreenpressedlong1,buttonWidth*2/3,buttonHeight, false);
		
		// The 1.4 factor only sizes the star overlays. Height 55 becomes 77, and the star width is
		// 77/2+77/4=38+19=57, about 3/4 of the height.
		buttonHeight=(int)((double)buttonHeight*1.4);
		int bmpStarOverWidth=buttonHeight/2+buttonHeight/4;
		bmpStarOver=BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, bmpStarOverWidth);
		bmpStarOver2=BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, bmpStarOverWidth);
		bmpStarOver3=BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, bmpStarOverWidth);
		BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, buttonHeight/2);
		BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, buttonHeight/2);
		BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, buttonHeight/2);
	
		// Left margin of the left column: 800/25=32 for width 800.
		int starWidthB=widthScreen/25;
		Paint numberPaint=TextManip.createPaintWithFont(sView);
		numberPaint.setColor(Color.RED);
		numberPaint.setTextSize(Size.getTextSize()*30/24.0f);
		Paint textPaint=TextManip.createPaintWithFont(sView);
		textPaint.setColor(Color.YELLOW);
		textPaint.setTextSize(Size.getTextSize()*30/24.0f);

		// Offset handed to each button for its star overlay. Both values come from the screen
		// width, so they are equal, 21 for width 800.
		int bmpStarOverLeftPlusWidth=SView.getScreenWidth()/38;
		int bmpStarOverLeftPlusHeight=SView.getScreenWidth()/38;
			
		// Column x positions for width 800 and a button width of 226: left at 32, middle centred
		// at 400-113=287, right mirrored from the right edge at 800-32-226=542.
		int xStars0=starWidthB;
		int xStars=SView.getScreenWidth()/2-bmpButtonBlue.getWidth()/2;
		int xStars2=SView.getScreenWidth()-xStars0-bmpButtonBlue.getWidth();
		
		// Centres a stack of four buttons with quarter-height gaps in the middle area. With h=55
		// the stack is 4*55+(55/4)*3=220+39=259, so the first button sits 129 above the centre
		// line. The integer division h/4 happens before the multiplication.
		int yStars=RectTopBottom.getTopRectY2()+RectTopBottom.getHeightCenter()/2-	(bmpButtonBlue.getHeight()*4+bmpButtonBlue.getHeight()/4*3)/2;
		
		
		// Each button's star count is read through FileStars with its column and row (left column
		// 1, middle column 2, right column 3; rows 1 to 4). update passes the same pairs to
		// TotalExercisesCountMenu.
		imagebtn1z=new StringButtonStarsBigButt(sView, xStars0, yStars,
				bmpButtonBlue, bmpButtonBlueShadow,"1.",numberPaint,SView.getSView().getString(R.string.CountSimpleCount1),textPaint,0,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,1,1,10));
		// imagebtn2z is only created in testing mode, and every use below checks SView.isTesting()
		// or null first, so otherwise it stays null.
		if(SView.isTesting()){
		// The test button shows a fixed star count of 3 instead of a value read from file.
		imagebtn2z=new StringButtonStarsBigButt(sView, xStars0, yStars+bmpButtonGreen.getHeight()*1+bmpButtonGreen.getHeight()/4*1,
				bmpButtonGreen, bmpButtonGreenShadow,"2.",numberPaint,"Test Count",textPaint,R.drawable.symbol_plus1,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				3);
		}
		imagebtn1=new StringButtonStarsBigButt(sView, xStars, yStars,
				bmpButtonBlue, bmpButtonBlueShadow,"1.",numberPaint,SView.getSView().getString(R.string.CountAddition2),textPaint,R.drawable.symbol_plus1,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,2,1,10));
		// Row i sits at yStars+i*(h+h/4); with h=55, row 2 is 55+13=68 below row 1.
		imagebtn2=new StringButtonStarsBigButt(sView, xStars, yStars+bmpButtonBlue.getHeight()*1+bmpButtonBlue.getHeight()/4*1,
				bmpButtonBlue, bmpButtonBlueShadow,"2." ,numberPaint,SView.getSView().getString(R.string.CountSubtraction3),textPaint,R.drawable.symbol_minus,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,2,2,10));
		imagebtn3=new StringButtonStarsBigButt(sView, xStars, yStars+bmpButtonBlue.getHeight()*2+bmpButtonBlue.getHeight()/4*2,
				bmpButtonBlue, bmpButtonBlueShadow,"3." ,numberPaint,SView.getSView().getString(R.string.CountMultiplication4),textPaint,R.drawable.symbol_times,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,2,3,10));
		imagebtn4=new StringButtonStarsBigButt(sView, xStars, yStars+bmpButtonBlue.getHeight()*3+bmpButtonBlue.getHeight()/4*3,
				bmpButtonBlue, bmpButtonBlueShadow,"4." ,numberPaint,SView.getSView().getString(R.string.CountDivision5),textPaint,R.drawable.symbol_divide,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,2,4,10));
		imagebtn1b=new StringButtonStarsBigButt(sView, xStars2, yStars,
				bmpButtonGreen, bmpButtonGreenShadow,"1.",numberPaint,SView.getSView().getString(R.string.CountAddition2),textPaint,R.drawable.symbol_plus1,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,3,1,10));
		imagebtn2b=new StringButtonStarsBigButt(sView, xStars2, yStars+bmpButtonGreen.getHeight()*1+bmpButtonGreen.getHeight()/4*1,
				bmpButtonGreen, bmpButtonGreenShadow,"2." ,numberPaint,SView.getSView().getString(R.string.CountSubtraction3),textPaint,R.drawable.symbol_minus,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,3,2,10));
		imagebtn3b=new StringButtonStarsBigButt(sView, xStars2, yStars+bmpButtonGreen.getHeight()*2+bmpButtonGreen.getHeight()/4*2,
				bmpButtonGreen, bmpButtonGreenShadow,"3." ,numberPaint,SView.getSView().getString(R.string.CountMultiplication4),textPaint,R.drawable.symbol_times,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,3,3,10));
		imagebtn4b=new StringButtonStarsBigButt(sView, xStars2, yStars+bmpButtonGreen.getHeight()*3+bmpButtonGreen.getHeight()/4*3,
				bmpButtonGreen, bmpButtonGreenShadow,"4." ,numberPaint,SView.getSView().getString(R.string.CountDivision5),textPaint,R.drawable.symbol_divide,
				bmpStarOverLeftPlusWidth, bmpStarOverLeftPlusHeight,
				bmpStarOver,bmpStarOver2,bmpStarOver3,
				FileStars.getNumberOfStarsGeneral(sView,FileStars.fileCount,3,4,10));
		
		// Help buttons are sized from imagebtn1, so they must be built after the exercise buttons.
		widthHelp=imagebtn1.getHeight()*6/10;
		heightHelp=imagebtn1.getHeight()*6/10;

		Bitmap helpBitmLeft=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluelong1,widthHelp,heightHelp,true);
		Bitmap helpBitmLeft2=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttonbluepressedlong1,widthHelp,heightHelp,true);
		// Each help button sits above the first button of its column, its own height plus 1/11 of
		// it higher; for a height of 40 that is 40+3=43 above.
		help0=new ImageButton(sView,imagebtn1z.getX(),imagebtn1z.getY()-helpBitmLeft.getHeight()-helpBitmLeft.getHeight()/11,
				helpBitmLeft, helpBitmLeft2, R.drawable.help1,0,0,widthHelp, heightHelp, 9);
		help1=new ImageButton(sView,imagebtn1.getX(),imagebtn1.getY()-helpBitmLeft.getHeight()-helpBitmLeft.getHeight()/11,
				helpBitmLeft, helpBitmLeft2, R.drawable.help1,0,0,widthHelp, heightHelp, 9);
		
		Bitmap helpBitmRight=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttongreenlong1,widthHelp,heightHelp,true);
		Bitmap helpBitmRight2=BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.buttongreenpressedlong1,widthHelp,heightHelp,true);
		help2=new ImageButton(sView,imagebtn1b.getX(),imagebtn1b.getY()-helpBitmRight.getHeight()-helpBitmRight.getHeight()/11,
				helpBitmRight, helpBitmRight2, R.drawable.help1,0,0,widthHelp, heightHelp, 9);
		
		// The title text is 2*70/100, that is 1.4 times, the base text size.
		titleTextPaint=TextManip.createPaintWithFont(sView);
		titleTextPaint.setColor(Color.RED);
		titleTextPaint.setTextSize(Size.getTextSize()*2*70/100.0f);	
				
		titleText0S=SView.getSView().getString(R.string.CountMenuTitle1);
		titleText1S=SView.getSView().getString(R.string.CountMenuTitle2);
		titleText2S=SView.getSView().getString(R.string.CountMenuTitle3);
		int textHeight0=TextManip.getTextHeight(titleText0S, titleTextPaint);
		int textHeight1=TextManip.getTextHeight(titleText1S, titleTextPaint);
		int textHeight2=TextManip.getTextHeight(titleText2S, titleTextPaint);
		// Each title starts widthHelp/6 to the right of its help button. Its baseline is half the
		// text height above the column's first button, which puts it level with the help button.
		xTitleText0x=Math.abs(help0.getX()+help0.getWidth())+widthHelp/6;
		xTitleText0y=imagebtn1z.getY()-textHeight0/2;
		xTitleText1x=Math.abs(help1.getX()+help1.getWidth())+widthHelp/6;
		xTitleText1y=imagebtn1.getY()-textHeight1/2;
		xTitleText2x=Math.abs(help2.getX()+help1.getWidth())+widthHelp/6;
		xTitleText2y=imagebtn1b.getY()-textHeight2/2;

		// Clearing the pending touch flags keeps a touch recorded before the rebuild from being
		// replayed on the new buttons.
		menuIsDown=false;
		menuIsUp=false;
		meX=0;
		meY=0;

	
		// evaluate can be null here, for example after releaseMemoryGameOnly, so it is checked
		// first.
		if(evaluate!=null)evaluate.reset();
		
	}


	
	
	///////////////////////////////////////////////////////////////////////
	//ON DRAW AND UPDATE METHODS
	
	
	public void onDraw(Canvas canvas) {
		// Every frame is painted fresh: a solid fill, then the background, then the top and bottom
		// bars.
		canvas.drawARGB(255, 80, 223,255);
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas,true);
		
		
		// Each branch also needs its init flag, so on the frame between setScrView and the update
		// that builds that screen nothing screen-specific is drawn. Objects released by the other
		// screens are never touched.
		if(scrView==menuV&&initMenu){
			imagebtn1z.onDraw(canvas);
			if(SView.isTesting()){
				imagebtn2z.onDraw(canvas);
			}
			imagebtn1.onDraw(canvas);
			imagebtn2.onDraw(canvas);
			imagebtn3.onDraw(canvas);
			imagebtn4.onDraw(canvas);
			imagebtn1b.onDraw(canvas);
			imagebtn2b.onDraw(canvas);
			imagebtn3b.onDraw(canvas);
			imagebtn4b.onDraw(canvas);
			canvas.drawText(titleText0S, xTitleText0x, xTitleText0y, titleTextPaint);
			canvas.drawText(titleText1S, xTitleText1x, xTitleText1y, titleTextPaint);
			canvas.drawText(titleText2S, xTitleText2x, xTitleText2y, titleTextPaint);
			help0.onDraw(canvas);
			help1.onDraw(canvas);
			help2.onDraw(canvas);
			// The help pop-ups are drawn last so they cover the buttons and titles.
			helpMessage0.onDraw(canvas);
			helpMessage1.onDraw(canvas);
			helpMessage2.onDraw(canvas);
		}else if(scrView==countMathV&&initGame){
			if(countMath!=null)countMath.onDraw(canvas);
			if(evaluate!=null)evaluate.onDraw(canvas);
			
		}else if(scrView==countCountV&&initGame){
			if(countCount!=null)countCount.onDraw(canvas);
			if(evaluate!=null)evaluate.onDraw(canvas);
		}else if(scrView==menuRewardV&&initGame){
			if(menuReward!=null)menuReward.onDraw(canvas);
		}else if(scrView==totalExercisesV&&initTotalExMenu){
			if(totalExMenu!=null)totalExMenu.onDraw(canvas);
		}
	}
	
	
	
	
	/**
	 * Runs once per frame. The first update on a newly entered screen releases the other screens'
	 * objects and builds or refreshes what this screen needs, then the screen is updated.
	 */
	public void update() {
		if(scrView==menuV){
			// The menu asks for the underwater background on every frame; the total-exercises menu
			// raises it again on entry.
			Background.goUnderWaterNow();
			// On the first frame back on the menu, game and total-exercises objects are freed and
			// the menu is rebuilt, which also clears stale touch flags.
			if(!initMenu){
				initMenu=true;
				releaseMemoryGameOnly();
				releaseMemoryTExerciesesMenuOnly();

				initMenu();
			}
			
			helpMessage0.update();
			helpMessage1.update();
			helpMessage2.update();


			// For a press, a visible help pop-up takes the touch. Otherwise the else-if chain asks
			// each button's clicked in the listed order and stops at the first hit, so at most one
			// reacts, with the top and bottom bars asked last.
			if(menuIsDown){
				if(helpMessage0.isVisible()){
					helpMessage0.onTouchDown(meX, meY);
				}else if(helpMessage1.isVisible()){
					helpMessage1.onTouchDown(meX, meY);
				}else if(helpMessage2.isVisible()){
					helpMessage2.onTouchDown(meX, meY);
				}else{
					if(imagebtn1z.clicked(meX, meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);}
					else if(SView.isTesting()&&imagebtn2z.clicked(meX, meY)){
							if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
					}else if(imagebtn1.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn2.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn3.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn4.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn1b.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn2b.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn3b.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(imagebtn4b.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(help0.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(help1.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(help2.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}else if(RectTopBottom.clicked(meX, meY)){
					if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(15);
				}
				}
				// Cleared after handling so one press is processed once, even if a pop-up took it.
				menuIsDown=false;
			}
			else if(menuIsUp){

				// For a release, a visible pop-up again takes the touch. Otherwise every unClicked
				// below is called, not just the first that matches.
				if(helpMessage0.isVisible()){
					helpMessage0.onTouchUp(meX, meY);
				}else if(helpMessage1.isVisible()){
					helpMessage1.onTouchUp(meX, meY);
				}else if(helpMessage2.isVisible()){
					helpMessage2.onTouchUp(meX, meY);
				}else{
					if(RectTopBottom.unClicked(meX, meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
					}
					if(imagebtn1z.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						// Exercise buttons record their column and row and the screen pair for
						// TotalExercisesCountMenu, recolour the bars and switch to the
						// total-exercises menu. Example: imagebtn1 gives column 2, row 1, plusV,
						// countMathV and blue.
						TotalExercisesCountMenu.setColumn1(1);
						TotalExercisesCountMenu.setRow1(1);
						TotalExercisesCountMenu.setScrView(0);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.countV);
						RectTopBottom.changeColorToBlue();
						setScrView(totalExercisesV);
					}
					// The test button skips the total-exercises menu: it builds the game objects,
					// starts 100 random counting tasks from 1 to 20 with a 0-second countdown, and
					// turns the bars red. setScrView then clears initGame, and the next update
					// only frees the menu and total-exercises objects, so the countCount built
					// here is kept.
					if(SView.isTesting()&&imagebtn2z.unClicked(meX,meY)){
						TotalExercisesCountMenu.setColumn1(1);
						int row=2;
						TotalExercisesCountMenu.setRow1(row);
						int numberOfTheorys=100;
						initGame();
						Evaluate.getEvaluateBar().setArraySize(0);
						if(evaluate!=null)evaluate.reset();
						CountCountScreen.test=false;
						countCount.reset();
						int randomNumberStart=1;
						int randomNumberEnds=20;
						countCount.initCountRandomly(numberOfTheorys, randomNumberStart, randomNumberEnds);
						setScrView(countCountV);
						int countDown=0;
						countCount.getCountdown().setSecondsAtStart(countDown);
						countCount.setCountdown(true);
						countCount.startCountdown();
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						RectTopBottom.changeColorToRed();
					}
					if(imagebtn1.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(2);
						TotalExercisesCountMenu.setRow1(1);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.plusV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.countMathV);
						RectTopBottom.changeColorToBlue();
						setScrView(totalExercisesV);
					}
					if(imagebtn2.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(2);
						TotalExercisesCountMenu.setRow1(2);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.minusV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.countMathV);
						RectTopBottom.changeColorToBlue();
						setScrView(totalExercisesV);
					}
					if(imagebtn3.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(2);
						TotalExercisesCountMenu.setRow1(3);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.multiplicationV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.countMathV);
						RectTopBottom.changeColorToBlue();
						setScrView(totalExercisesV);
					}
					if(imagebtn4.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(2);
						TotalExercisesCountMenu.setRow1(4);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.divisionV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.countMathV);
						RectTopBottom.changeColorToBlue();
						setScrView(totalExercisesV);
					}
					if(imagebtn1b.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(3);
						TotalExercisesCountMenu.setRow1(1);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.plusV);
						// The right column passes numberMathV and the middle column countMathV.
						// The run methods set manyFields only for countMathV, so only the middle
						// column plays with manyFields true.
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.numberMathV);
						RectTopBottom.changeColorToGreen();
						setScrView(totalExercisesV);
					}
					if(imagebtn2b.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(3);
						TotalExercisesCountMenu.setRow1(2);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.minusV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.numberMathV);
						RectTopBottom.changeColorToGreen();
						setScrView(totalExercisesV);
					}
					if(imagebtn3b.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(3);
						TotalExercisesCountMenu.setRow1(3);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.multiplicationV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.numberMathV);
						RectTopBottom.changeColorToGreen();
						setScrView(totalExercisesV);
					}
					if(imagebtn4b.unClicked(meX,meY)){
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
						TotalExercisesCountMenu.setColumn1(3);
						TotalExercisesCountMenu.setRow1(4);
						TotalExercisesCountMenu.setScrView(TotalExercisesCountMenu.divisionV);
						TotalExercisesCountMenu.setScrView2(TotalExercisesCountMenu.numberMathV);
						RectTopBottom.changeColorToGreen();
						setScrView(totalExercisesV);
					}
					if(help0.unClicked(meX,meY)){
						// Each help button shows its own pop-up; the first two set colour code 1
						// and the right one sets 2.
						MenusControler.setColorCode(1);
						helpMessage0.setVisible(true);
						helpMessage0.setFlashRectSide(0);
						long actualTime=System.currentTimeMillis();
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
					}
					if(help1.unClicked(meX,meY)){
						MenusControler.setColorCode(1);
						helpMessage1.setVisible(true);
						helpMessage1.setFlashRectSide(0);
						long actualTime=System.currentTimeMillis();
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
					}
					if(help2.unClicked(meX,meY)){
						MenusControler.setColorCode(2);
						helpMessage2.setVisible(true);
						helpMessage2.setFlashRectSide(0);
						long actualTime=System.currentTimeMillis();
						if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
					}
				}
				// Cleared after the release is handled, whatever it hit.
				menuIsUp=false;
			}
			
			
			
		}else if(scrView==countMathV){
			// On entry the menu and total-exercises objects are freed, but the game objects are
			// kept because a run method has just set them up. countMath and evaluate are not
			// null-checked here, so they must exist.
			if(!initGame){
				initGame=true;
				releaseMemoryMenuOnly();
				releaseMemoryTExerciesesMenuOnly();
			}
			countMath.update();	
			evaluate.update();
			
		}else if(scrView==countCountV){
			if(!initGame){
				initGame=true;
				releaseMemoryMenuOnly();
				releaseMemoryTExerciesesMenuOnly();
			}
			countCount.update();
			evaluate.update();
		}else if(scrView==menuRewardV){
			if(!initGame){
				initGame=true;
				releaseMemoryMenuOnly();
				releaseMemoryTExerciesesMenuOnly();
			}
			menuReward.update();
		}else if(scrView==totalExercisesV){
			if(!initTotalExMenu){
				Background.goUpWaterNow(1);
				initTotalExMenu=true;
				releaseMemoryMenuOnly();
				releaseMemoryGameOnly();

				initTExMenu();
				totalExMenu.updateNumberOfStars(sView);
				totalExMenu.updateLocks(sView);
				totalExMenu.changeGameTitle();

			}
			if(!initGame){
				initGame=true;
				initGame();
			}
			totalExMenu.update();
		}
		
		
	
	}
	
	
	/**
	 * Starts a counting session. For example, runCount(10,1,20,true) sizes the evaluation bar to
	 * 10, resets Evaluate and the screen, draws 10 random tasks from 1 to 20, switches to
	 * countCountV and starts the countdown. countCount must exist, which holds while the
	 * total-exercises menu is shown, because update builds the game objects there.
	 */
	public void runCount(int numberOfTheorys,int randomNumberStart,int randomNumberEnds,boolean countdown){
		RectTopBottom.setTitleVisible(false);
		Evaluate.getEvaluateBar().setArraySize(numberOfTheorys);
		if(evaluate!=null)evaluate.reset();
		CountCountScreen.test=false;
		countCount.reset();
		countCount.initCountRandomly(numberOfTheorys, randomNumberStart, randomNumberEnds);
		setScrView(countCountV);
		if(countdown){
			countCount.setCountdown(true);
			countCount.startCountdown();
		}
		else countCount.setCountdown(false);
	}
	/**
	 * Same flow as runCount on the math screen. manyFields is true only when the total-exercises
	 * menu was opened with countMathV, the middle column.
	 */
	public void runPlus(int numberOfTheorys,int randomNumberStart,int randomNumberEnds,boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean manyFields=false;
		if(TotalExercisesCountMenu.getScrView2() == TotalExercisesCountMenu.countMathV)manyFields=true;
		Evaluate.getEvaluateBar().setArraySize(numberOfTheorys);
		if(evaluate!=null)evaluate.reset();
		CountMathScreen.test=false;
		countMath.reset();
		countMath.initPlusRandomly(manyFields, numberOfTheorys, randomNumberStart, randomNumberEnds);
		setScrView(countMathV);
		if(countdown){
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else countMath.setCountdown(false);
	}
	/**
	 * Same flow as runPlus, generating subtraction tasks.
	 */
	public void runMinus(int numberOfTheorys,int randomNumberStart,int randomNumberEnds,boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean manyFields=false;
		if(TotalExercisesCountMenu.getScrView2() == TotalExercisesCountMenu.countMathV)manyFields=true;
		Evaluate.getEvaluateBar().setArraySize(numberOfTheorys);
		if(evaluate!=null)evaluate.reset();
		CountMathScreen.test=false;
		countMath.reset();
		countMath.initMinusRandomly(manyFields,numberOfTheorys, randomNumberStart, randomNumberEnds);
		setScrView(countMathV);
		if(countdown){
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else countMath.setCountdown(false);
	}
	/**
	 * Same flow as runPlus, generating multiplication tasks.
	 */
	public void runMultiplication(int numberOfTheorys,int randomNumberStart,int randomNumberEnds,boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean manyFields=false;
		if(TotalExercisesCountMenu.getScrView2() == TotalExercisesCountMenu.countMathV)manyFields=true;
		Evaluate.getEvaluateBar().setArraySize(numberOfTheorys);
		if(evaluate!=null)evaluate.reset();
		CountMathScreen.test=false;
		countMath.reset();
		countMath.initMultiplicationRandomly(manyFields,numberOfTheorys, randomNumberStart, randomNumberEnds);
		setScrView(countMathV);
		if(countdown){
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else countMath.setCountdown(false);
	}
	/**
	 * Same flow as runPlus, generating division tasks.
	 */
	public void runDivision(int numberOfTheorys,int randomNumberStart,int randomNumberEnds,boolean countdown){
		RectTopBottom.setTitleVisible(false);
		boolean manyFields=false;
		if(TotalExercisesCountMenu.getScrView2() == TotalExercisesCountMenu.countMathV)manyFields=true;
		Evaluate.getEvaluateBar().setArraySize(numberOfTheorys);
		if(evaluate!=null)evaluate.reset();
		CountMathScreen.test=false;
		countMath.reset();
		countMath.initDivideRandomly(manyFields,numberOfTheorys, randomNumberStart, randomNumberEnds);
		setScrView(countMathV);
		if(countdown){
			countMath.setCountdown(true);
			countMath.startCountdown();
		}
		else countMath.setCountdown(false);
	}

	
	
	/**
	 * Coordinates are stored for every event. On the menu only press and release set a flag,
	 * handled in the next update, and other actions are ignored. Other screens get the event at
	 * once, guarded against released fields.
	 */
	public void onTouch(View view,MotionEvent me) {
		meX=me.getX();
		meY=me.getY();

		if((scrView==menuV)){
			if(me.getAction()==MotionEvent.ACTION_DOWN){
				menuIsDown=true;
			}else if(me.getAction()==MotionEvent.ACTION_UP){
				menuIsUp=true;
			}
			
		}else if(scrView==countMathV){
			if(countMath!=null)countMath.onTouch(view,me);
		}else if(scrView==countCountV){
			if(countCount!=null)countCount.onTouch(view,me);
		}else if(scrView==menuRewardV){
			if(menuReward!=null){menuReward.onTouch(view,me);}
		}else if(scrView==totalExercisesV){
			if(totalExMenu!=null)totalExMenu.onTouch(view,me);
		}
	}

	/**
	 * Each object is released and set to null, so a repeated call skips it. The menu is only drawn
	 * again after update has rebuilt it under the initMenu flag.
	 */
	public void releaseMemoryMenuOnly(){
		if(imagebtn1z!=null){imagebtn1z.releaseMemory();imagebtn1z=null;}
		if(imagebtn2z!=null){imagebtn2z.releaseMemory();imagebtn2z=null;}
		if(imagebtn1!=null){imagebtn1.releaseMemory();imagebtn1=null;}
		if(imagebtn2!=null){imagebtn2.releaseMemory();imagebtn2=null;}
		if(imagebtn3!=null){imagebtn3.releaseMemory();imagebtn3=null;}
		if(imagebtn4!=null){imagebtn4.releaseMemory();imagebtn4=null;}
		if(imagebtn1b!=null){imagebtn1b.releaseMemory();imagebtn1b=null;}
		if(imagebtn2b!=null){imagebtn2b.releaseMemory();imagebtn2b=null;}
		if(imagebtn3b!=null){imagebtn3b.releaseMemory();imagebtn3b=null;}
		if(imagebtn4b!=null){imagebtn4b.releaseMemory();imagebtn4b=null;}


		if(helpMessage0!=null){helpMessage0.releaseMemory();helpMessage0=null;}
		if(helpMessage1!=null){helpMessage1.releaseMemory();helpMessage1=null;}
		if(helpMessage2!=null){helpMessage2.releaseMemory();helpMessage2=null;}
		if(help0!=null){help0.releaseMemory();help0=null;}
		if(help1!=null){help1.releaseMemory();help1=null;}
		if(help2!=null){help2.releaseMemory();help2=null;}

	}
	
	/**
	 * Nulling evaluate here is why initButtons, the run methods and onDraw check it before use.
	 */
	public void releaseMemoryGameOnly(){
		if(countMath!=null){countMath.freeMemory();countMath=null;}
		if(countCount!=null){countCount.freeMemory();countCount=null;}
		if(evaluate!=null){evaluate.releaseMemory();evaluate=null;}
		if(menuReward!=null){menuReward.freeMemory();menuReward=null;}
	}
	
	public void releaseMemoryTExerciesesMenuOnly(){
		if(totalExMenu!=null){totalExMenu.releaseMemory();totalExMenu=null;}
	}
	
	/**
	 * Frees all three groups: menu, game and total-exercises objects.
	 */
	public void releaseMemory(){
		this.releaseMemoryMenuOnly();
		this.releaseMemoryGameOnly();
		this.releaseMemoryTExerciesesMenuOnly();

	}
	
	/**
	 * If any help pop-up is null, the back press goes straight to the screen routing. Otherwise
	 * the pop-ups are asked in order 0, 1, 2, and the first that returns true consumes it, because
	 * the && chain stops there. On the menu, back returns to the main menu through MenusControler.
	 * Other screens receive it without a null check.
	 */
	public void onBackPressed(){
		// help messages are released outside the menu screen
		if(helpMessage0==null||helpMessage1==null||helpMessage2==null
				||!helpMessage0.onBackPressed()&&!helpMessage1.onBackPressed()&&!helpMessage2.onBackPressed()){
			if(scrView==menuV){
				RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
				MenusControler.setConParent(MenusControler.getCon());
				MenusControler.callMiddle(MenusControler.conMainMenu);
				if(sView.isSoundFXon())MenusControler.mSoundManager.playSound0(14);
				MenusControler.setColorCode(2);
			}else if(scrView==countMathV){
					countMath.onBackPressed();
			}else if(scrView==countCountV){
					countCount.onBackPressed();
				}else if(scrView==menuRewardV){
					menuReward.onBackPressed();
				}else if(scrView==totalExercisesV){
					totalExMenu.onBackPressed();
				}
			}
	}
	
	/**
	 * Does nothing while the reward menu is released.
	 */
	public void initResetRewardMenu(){
		if(menuReward!=null)menuReward.initReset();
	}
	
	/**
	 * Returns null after releaseMemoryGameOnly.
	 */
	public Evaluate getEvaluate(){
		return this.evaluate;
	}
	public CountRewardMenu getMenuReward(){
		return this.menuReward;
	}

	/**
	 * Replaces the shared field that update and onDraw use on the exercise screens.
	 */
	public void setEvaluate(Evaluate evaluate){
		this.evaluate=evaluate;
	}

	
	//load images and sounds only now, set to scrView + (initMenu||initGame);
	public static void setScrView(int scrView){
		// Entering the total-exercises menu, or the count or math screen from a different screen,
		// clears initTotalExMenu and initGame. Entering the menu clears initMenu. Switching to
		// menuRewardV, or to the current screen, clears nothing, so the reward screen reuses the
		// game objects.
		if(scrView==totalExercisesV&&CountMenu.scrView!=totalExercisesV){
			initTotalExMenu=false;
			initGame=false;
		}
		if((scrView==countCountV&&CountMenu.scrView!=countCountV)||
				(scrView==countMathV&&CountMenu.scrView!=countMathV)){
			initTotalExMenu=false;
			initGame=false;
		}
		if(scrView==menuV&&CountMenu.scrView!=menuV){
			initMenu=false;
		}
		// parentV keeps the last screen left that was not an exercise or reward screen. Example:
		// totals to count sets it to totalExercisesV; count to reward and then reward to totals
		// leave it unchanged.
		if(CountMenu.scrView!=countCountV&&
				CountMenu.scrView!=countMathV&&
				CountMenu.scrView!=menuRewardV){
			parentV=CountMenu.scrView;
		}
		CountMenu.scrView=scrView;
	}
	

}
