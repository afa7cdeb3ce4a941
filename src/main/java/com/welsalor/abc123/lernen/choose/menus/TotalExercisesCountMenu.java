/*
 * Lays out and runs a touch menu page with a grid of exercise buttons: two rows, or three when
 * scrView2 is numberMathV, each of four numbered buttons and a stopwatch button, with star counts
 * and locks. Page and selection state live in static fields. column1/row1 pick the page, which
 * changeGameTitle maps to scrView2 (mode) and scrView (operation), and column2/row2 record the
 * released button for run, which starts an exercise through CountMenu. onTouch only records
 * coordinates and flags; update later calls onTouchFake to handle presses and releases, then
 * applies the page colour on the first update after entry. onDraw paints labels, buttons,
 * separator lines, arrows and operation logos, and releaseMemory frees the buttons and bitmaps.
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
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileStars;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.ImageButtonStars;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButtonStarsSmallButt;
import com.welsalor.abc123.lernen.tools.TextManip;

public class TotalExercisesCountMenu {

	/**
	 * Operation codes stored in scrView. drawLogoGameImages and run use them to pick the logo and
	 * the CountMenu method, and changeGameTitle sets them from the page.
	 */
	public static final int plusV = 0;
	public static final int minusV = 1;
	public static final int multiplicationV = 2;
	public static final int divisionV = 3;

	/**
	 * Mode codes stored in scrView2. Only numberMathV shows the third button row and the 0-100
	 * label, and countV hides the operation logos and makes run call runCount. countV is also
	 * passed as the second argument of every math run call, where it acts as a plain 0.
	 */
	public static final int countV = 0;
	public static final int countMathV = 1;
	public static final int numberMathV = 2;
	
	/**
	 * Static, so the chosen mode and operation survive between instances of this menu and can be
	 * read or set through the static accessors at the end of the class.
	 */
	private static int scrView2 = 0;
	private static int scrView = 0;//from 0 to 3: plus, minus, mult, divide
	
	/**
	 * Current page as a column/row pair. nextClicked and previousClicked step through (1,1),
	 * (2,1)..(2,4) and (3,1)..(3,4). Both must be set before construction, because initStars reads
	 * them to load star counts.
	 */
	private static int column1;
	private static int row1;
	/**
	 * Last released grid button: column2 is the button row (1 = a, 2 = b, 3 = c) and row2 its
	 * position 1..5 from the left. run reads both to pick the exercise.
	 */
	private static int column2;
	private static int row2;

	private SView sView;
	/**
	 * Receives the reward reset and the run calls made by run.
	 */
	private CountMenu countMenu;	//instance of CountMenu
	
	/**
	 * Operation symbols, one per scrView value, drawn by drawLogoGameImages and recycled in
	 * releaseMemory.
	 */
	private Bitmap logoAddition;
	private Bitmap logoSubtraction;
	private Bitmap logoMultiplication;
	private Bitmap logoDivision;

	/**
	 * Latest touch position and pending press/release flags, written by onTouch and consumed by
	 * onTouchFake. Only the last event's coordinates are kept, so a press and a release arriving
	 * between two updates are both handled at the release point.
	 */
	private float meX;
	private float meY;
	private boolean menuIsUp;
	private boolean menuIsDown;

	/**
	 * Set on construction and by onBackPressed, so that the next update calls justEntered once.
	 */
	private boolean isJustEntered;

	private Paint leftLabelPaint;
	private String leftLabelS1;
	private String leftLabelS2;
	private String leftLabelS3;
	private int leftLabelX1;
	private int leftLabelX2;
	private int leftLabelX3;
	private int leftLabelY1;
	private int leftLabelY2;
	private int leftLabelY3;

	private Paint upLabelPaint;
	private String upLabelS1;
	private String upLabelS2;
	private String upLabelS3;
	private int upLabelX1;
	private int upLabelX2;
	private int upLabelX3;
	/**
	 * Right edge of the content area, the screen width minus the margin. The stopwatch buttons and
	 * the separator lines end here.
	 */
	private int upLabelX3b;
	private int upLabelY1;
	private int upLabelY2;
	private int upLabelY3;

	/**
	 * Grid buttons are named by position, then row letter. Positions 1..4 show the labels 5, 10,
	 * 15 and 20, position 5 shows the stopwatch, and rows a, b and c match column2 values 1, 2 and
	 * 3.
	 */
	private StringButtonStarsSmallButt button1a;
	private StringButtonStarsSmallButt button2a;
	private StringButtonStarsSmallButt button3a;
	private StringButtonStarsSmallButt button4a;
	private ImageButtonStars button5a;
	private StringButtonStarsSmallButt button1b;
	private StringButtonStarsSmallButt button2b;
	private StringButtonStarsSmallButt button3b;
	private StringButtonStarsSmallButt button4b;
	private ImageButtonStars button5b;
	private StringButtonStarsSmallButt button1c;
	private StringButtonStarsSmallButt button2c;
	private StringButtonStarsSmallButt button3c;
	private StringButtonStarsSmallButt button4c;
	private ImageButtonStars button5c;


	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton homeButton;
	/**
	 * Gates home-button handling in onTouchFake; drawPrevNextButtons sets it to false in each of
	 * its branches.
	 */
	private boolean homeVisible;

	private Paint lineRectPaint;
	
	/**
	 * Y positions of the 4-pixel separator lines. 3a is used when the third row is shown and 3b
	 * when it is hidden.
	 */
	private int lineRect1Y;
	private int lineRect2Y;
	private int lineRect3aY;
	private int lineRect4Y;
	private int lineRect3bY;
	/**
	 * X end of every separator line, taken from the stopwatch column after it is realigned.
	 */
	private int lineRectX2;
		
    
    
    
    //kons
	public TotalExercisesCountMenu(SView sView, CountMenu countMenu){
		
		// The constructor builds the whole layout once from the screen size: titles, row labels,
		// fifteen buttons, separator lines, arrows and logos. Later steps read the positions of
		// earlier ones (buttons from titles, labels and lines from buttons, logos from button
		// width), so the order of the steps matters.
		this.sView = sView;
		this.countMenu = countMenu;

		
		// Sets the top and bottom bar colour for this page; justEntered and the navigation methods
		// may later switch it to green or blue.
		RectTopBottom.changeColor(0xFF0030AD);
		
		upLabelPaint = TextManip.createPaintWithFont(sView);
		// Title text is 160% of the shared text size; row labels use 200% and button numbers 250%.
		upLabelPaint.setTextSize(Size.getTextSize()*160f/100f);
		upLabelPaint.setColor(Color.RED);
		
		upLabelS1 = SView.getSView().getString(R.string.SimpleCountTitle1);
		upLabelS2 = SView.getSView().getString(R.string.SimpleCountTitle2);
		upLabelS3 = SView.getSView().getString(R.string.SimpleCountTitle3);

		int upLabelW1 = TextManip.getTextWidth(upLabelS1, upLabelPaint);
		int upLabelW2 = TextManip.getTextWidth(upLabelS2, upLabelPaint);
		int upLabelW3 = TextManip.getTextWidth(upLabelS3, upLabelPaint);

		int upLabelH1 = TextManip.getTextHeight(upLabelS1, upLabelPaint);
		int upLabelH2 = TextManip.getTextHeight(upLabelS2, upLabelPaint);
		int upLabelH3 = TextManip.getTextHeight(upLabelS3, upLabelPaint);
		
		// Margins are a twentieth of the screen in each axis; for a 1000x600 screen, xMargin is 50
		// and yMargin is 30.
		int xMargin = SView.getScreenWidth() / 20;
		int yMargin = SView.getScreenHeight() / 20;
		
		upLabelX1 = xMargin;
		// The second title starts after the first plus a margin, and it is also the left edge of
		// the first button column. The third title is right-aligned so that its text ends at
		// upLabelX3b.
		upLabelX2 = upLabelX1 + upLabelW1 + xMargin;
		upLabelX3 = SView.getScreenWidth() - xMargin - upLabelW3;
		upLabelX3b = SView.getScreenWidth() - xMargin;

		// Baseline shared by all titles: below the top bar by the text height plus yMargin/2 +
		// yMargin/5. With yMargin 30 that adds 15 + 6 = 21 pixels.
		upLabelY1 = RectTopBottom.getTopRectY2()+upLabelH1+yMargin/2+yMargin/5;
		upLabelY2 = upLabelY1;
		upLabelY3 = upLabelY1;
		
		
		leftLabelPaint = TextManip.createPaintWithFont(sView);
		leftLabelPaint.setTextSize(Size.getTextSize()*200f/100f);
		leftLabelPaint.setColor(Color.GREEN);
		
		leftLabelS1 = "0-10";
		leftLabelS2 = "0-20";
		leftLabelS3 = "0-100";

		int leftLabelW1 = TextManip.getTextWidth(leftLabelS1, leftLabelPaint);
		int leftLabelW2 = TextManip.getTextWidth(leftLabelS2, leftLabelPaint);
		int leftLabelW3 = TextManip.getTextWidth(leftLabelS3, leftLabelPaint);

		int leftLabelH1 = TextManip.getTextHeight(leftLabelS1, leftLabelPaint);
		int leftLabelH2 = TextManip.getTextHeight(leftLabelS2, leftLabelPaint);
		int leftLabelH3 = TextManip.getTextHeight(leftLabelS3, leftLabelPaint);
		
		leftLabelX1 = xMargin;
		leftLabelX2 = leftLabelX1;
		leftLabelX3 = leftLabelX1;

		// Provisional values only; they are replaced after the buttons exist, so that each label
		// is centred on its row.
		leftLabelY1 = upLabelY1 + yMargin;
		leftLabelY2 = leftLabelY1 + yMargin;
		leftLabelY3 = leftLabelY2 + yMargin;

		
		// Lock image is a square one twelfth of the screen height, shared by all fifteen buttons.
		int lockWidth = SView.getScreenHeight() / 12;
		int lockHeight = SView.getScreenHeight() / 12;
		Bitmap lockBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, lockWidth, lockHeight, true);
		

		Paint r1labelPaint = TextManip.createPaintWithFont(sView);
		r1labelPaint.setTextSize(Size.getTextSize()*250f/100f);
		r1labelPaint.setColor(Color.RED);

		Paint r2labelPaint = TextManip.createPaintWithFont(sView);
		r2labelPaint.setTextSize(Size.getTextSize()*250f/100f);
		r2labelPaint.setColor(Color.GREEN);

		Paint r3labelPaint = TextManip.createPaintWithFont(sView);
		r3labelPaint.setTextSize(Size.getTextSize()*250f/100f);
		r3labelPaint.setColor(Color.YELLOW);

		Paint r4labelPaint = TextManip.createPaintWithFont(sView);
		r4labelPaint.setTextSize(Size.getTextSize()*250f/100f);
		r4labelPaint.setColor(Color.BLUE);

		
		///dimensions //////////////////////////////////////////////////////
		int buttonWidth = SView.getScreenWidth() / 10;
		// Buttons are squares a tenth of the screen width. The pressed-state image uses the same
		// size and the stopwatch half of it, and every button shares these bitmaps.
		Bitmap bitmButton = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.answer_backround_blue, buttonWidth, buttonWidth, true);
		Bitmap bitmButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.answer_backround2_blue, buttonWidth, buttonWidth, true);
		Bitmap bitmStopwatch = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.stopwatch, buttonWidth/2, buttonWidth/2, true);
		
		
		///a row /////////////////////////////////////////////////
		int button1aY = upLabelY2+yMargin/2;
		// Row a sits yMargin/2 below the title baseline, and its first button starts at upLabelX2.
		button1a = new StringButtonStarsSmallButt(sView, upLabelX2, button1aY, 
				bitmButton, bitmButton2, "5", r1labelPaint, lockBitm, false);
		
		// Each following button moves right by 1.5 button widths, computed left to right in
		// integer math; with width 100 the offsets are 150, 300, 450 and 600.
		int button2aX = upLabelX2+bitmButton.getWidth()*3/2*1;
		int button2aY = upLabelY2+yMargin/2;
		button2a = new StringButtonStarsSmallButt(sView, button2aX, button2aY, 
				bitmButton, bitmButton2, "10", r2labelPaint, lockBitm, false);

		int button3aX = upLabelX2+bitmButton.getWidth()*3/2*2;
		int button3aY = upLabelY2+yMargin/2;
		button3a = new StringButtonStarsSmallButt(sView, button3aX, button3aY, 
				bitmButton, bitmButton2, "15", r3labelPaint, lockBitm, false);

		int button4aX = upLabelX2+bitmButton.getWidth()*3/2*3;
		int button4aY = upLabelY2+yMargin/2;
		button4a = new StringButtonStarsSmallButt(sView, button4aX, button4aY, 
				bitmButton, bitmButton2, "20", r4labelPaint, lockBitm, false);

		// The fifth button's x from this formula is replaced later by right-alignment to
		// upLabelX3b.
		int button5aX = upLabelX2+bitmButton.getWidth()*3/2*4;
		int button5aY = upLabelY2+yMargin/2;
		int width = bitmButton.getWidth();
		int height = bitmButton.getHeight();
		// The stopwatch button gets the stopwatch image instead of a number, and the button bitmap
		// size as its own width and height.
		button5a = new ImageButtonStars(sView, button5aX, button5aY, 
				bitmButton, bitmButton2, bitmStopwatch, width, height, lockBitm, false);
		
		
		///b row /////////////////////////////////////////////////
		int button1bX = button1a.getX();
		// Row b starts one button height plus yMargin below row a. With row a at 100, height 100
		// and yMargin 30, row b is at 230 and row c at 360.
		int button1bY = yMargin+(button1a.getY() + bitmButton.getHeight());
		button1b = new StringButtonStarsSmallButt(sView, button1bX, button1bY, 
						bitmButton, bitmButton2, "5", r1labelPaint, lockBitm, false);
		
		int button2bX = button2a.getX();
		int button2bY = ((button1a.getY() + bitmButton.getHeight()) + yMargin);
		button2b = new StringButtonStarsSmallButt(sView, button2bX, button2bY, 
				bitmButton, bitmButton2, "10", r2labelPaint, lockBitm, false);

		int button3bX = button3a.getX();
		int button3bY = ((button1a.getY() + bitmButton.getHeight()) + yMargin);
		button3b = new StringButtonStarsSmallButt(sView, button3bX, button3bY, 
				bitmButton, bitmButton2, "15", r3labelPaint, lockBitm, false);

		int button4bX = button4a.getX();
		int button4bY = ((button1a.getY() + bitmButton.getHeight()) + yMargin);
		button4b = new StringButtonStarsSmallButt(sView, button4bX, button4bY, 
				bitmButton, bitmButton2, "20", r4labelPaint, lockBitm, false);

		int button5bX = button5a.getX();
		int button5bY = ((button1a.getY() + bitmButton.getHeight()) + yMargin);
		width = bitmButton.getWidth();
		height = bitmButton.getHeight();
		button5b = new ImageButtonStars(sView, button5bX, button5bY, 
				bitmButton, bitmButton2, bitmStopwatch, width, height, lockBitm, false);

		
		///c row ///////////////////////////////////////////////////////
		int button1cX = button1a.getX();
		// Row c is laid out the same way below row b, but onDraw shows it only when scrView2 is
		// numberMathV.
		int button1cY = yMargin+(button1b.getY() + bitmButton.getHeight());
		button1c = new StringButtonStarsSmallButt(sView, button1cX, button1cY, 
						bitmButton, bitmButton2, "5", r1labelPaint, lockBitm, false);
		
		int button2cX = button2a.getX();
		int button2cY = ((button1b.getY() + bitmButton.getHeight()) + yMargin);
		button2c = new StringButtonStarsSmallButt(sView, button2cX, button2cY, 
				bitmButton, bitmButton2, "10", r2labelPaint, lockBitm, false);

		int button3cX = button3a.getX();
		int button3cY = ((button1b.getY() + bitmButton.getHeight()) + yMargin);
		button3c = new StringButtonStarsSmallButt(sView, button3cX, button3cY, 
				bitmButton, bitmButton2, "15", r3labelPaint, lockBitm, false);

		int button4cX = button4a.getX();
		int button4cY = ((button1b.getY() + bitmButton.getHeight()) + yMargin);
		button4c = new StringButtonStarsSmallButt(sView, button4cX, button4cY, 
				bitmButton, bitmButton2, "20", r4labelPaint, lockBitm, false);

		int button5cX = button5a.getX();
		int button5cY = ((button1b.getY() + bitmButton.getHeight()) + yMargin);
		width = bitmButton.getWidth();
		height = bitmButton.getHeight();
		button5c = new ImageButtonStars(sView, button5cX, button5cY, 
				bitmButton, bitmButton2, bitmStopwatch, width, height, lockBitm, false);

		//init number of stars /////////////////////////////////////////
		initStars(sView, bitmButton);
		

		// These baselines centre each row label on its row: top + height/2 + textHeight/2. A row
		// at 100 with height 100 and a label 40 high gives 170.
		leftLabelY1 = button1a.getY() + button1a.getHeight()/2 + leftLabelH1/2;
		leftLabelY2 = button1b.getY() + button1b.getHeight()/2 + leftLabelH2/2;
		leftLabelY3 = button1c.getY() + button1c.getHeight()/2 + leftLabelH3/2;
		
		//align the stopwatch buttons to the right edge
		button5a.setX(upLabelX3b - button5a.getWidth());
		// The stopwatch buttons are right-aligned so that their right edge equals upLabelX3b; with
		// screen width 1000 and margin 50, a 100-wide button starts at 850.
		button5b.setX(upLabelX3b - button5b.getWidth());
		button5c.setX(upLabelX3b - button5c.getWidth());
		
		//paint
		lineRectPaint = TextManip.createPaintWithFontNoShadow(sView);
		lineRectPaint.setColor(Color.BLACK);
		// The first line sits just under the title baseline; the others sit below each button row,
		// with the gaps set as described at the fields.
		lineRect1Y  = upLabelY2 + yMargin/4;
		lineRect2Y  = button1a.getY() + button1a.getHeight() + yMargin/2;
		lineRect3aY = button1b.getY() + button1b.getHeight() + yMargin/2;		
		lineRect3bY = button1b.getY() + button1b.getHeight() + yMargin/4;		
		lineRect4Y = button1c.getY() + button1c.getHeight() + yMargin/4;
		
		// Read after the realignment, so the lines end at the right edge of the stopwatch column.
		lineRectX2 = button5a.getX() + button5a.getWidth();
		
		// The arrows need only the screen size, but the logos take their size from the finished
		// button1a, so they come last.
		createPrevNextButtons(sView);
		initLogoGameImages(sView);
		
		// Makes the first update call justEntered. The constructor neither loads locks nor sets
		// the title; updateLocks and changeGameTitle are public and run on each page change.
		isJustEntered = true;
		
	}//end kons

	
	
	
	private void initLogoGameImages(SView sView) {
		// Logo side is the button width times 100/420; a 100-wide button gives 23 pixels after
		// integer division.
		int logoWidth = button1a.getWidth()*100/420;
		logoAddition = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.symbol_plus1, logoWidth, logoWidth, true);
		logoSubtraction = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.symbol_minus, logoWidth, logoWidth, true);
		logoMultiplication = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.symbol_times, logoWidth, logoWidth, true);
		logoDivision = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.symbol_divide, logoWidth, logoWidth, true);
		
	}

	
	private void createPrevNextButtons(SView sView) {
		
		// Arrow and home buttons are squares of an eighth of the screen height plus a third of
		// that; for a height of 600 that is 75 + 25 = 100.
		int rectHeight = SView.getScreenHeight() / 8;
		int adjustment = rectHeight / 3;
		int bottomRectHeight = rectHeight + adjustment;
		int bw = bottomRectHeight;
		
		//previous button
		Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.goleftuptrs, bw, bw, true);

		Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.goleftdowntrs, bw, bw, true);
		
		// Previous arrow sits in the bottom-left corner at x = 1.
		prevButton = new ImageButton(sView, 1, SView.getScreenHeight()-prevBitm1.getHeight(),
				prevBitm1, prevBitm2,
			0, 0, 0, bw, bw, 2);

		
		//next button
		bw = bottomRectHeight;
		Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.gorightuptrs, bw, bw, true);

		Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.gorightdowntrs, bw, bw, true);
		
		// Next arrow is placed in the bottom-right corner using the previous arrow's bitmap size,
		// which equals its own since both are scaled to bw.
		nextButton = new ImageButton(sView, SView.getScreenWidth()-prevBitm1.getWidth(), SView.getScreenHeight()-prevBitm1.getHeight(),
				nextBitm1, nextBitm2,
			0, 0, 0, bw, bw, 2);

		
		//home button
		bw = bottomRectHeight;
		Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.homeuptrs, bw, bw, true);

		Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
				R.drawable.homedowntrs, bw, bw, true);
		
		// Home button starts on the previous arrow's spot; drawPrevNextButtons also moves it there
		// on page (1,1).
		homeButton = new ImageButton(sView, 1, SView.getScreenHeight()-prevBitm1.getHeight(),
				homeBitm1, homeBitm2,
			0, 0, 0, bw, bw, 2);

		
	}

	
	private void initStars(SView sView, Bitmap bitm) {
		
		// Loads three star images scaled to the button height and hands them to every button
		// together with its stored count. Counts come from FileStars, keyed by the page (column1,
		// row1), the row 1..3 and the position 1..5; updateNumberOfStars and updateLocks use the
		// same keys.
		Bitmap star1 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, bitm.getHeight());
		Bitmap star2 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, bitm.getHeight());
		Bitmap star3 = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, bitm.getHeight());

		//set stars on button
		button1a.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 1));
		button2a.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 2));
		button3a.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 3));
		button4a.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 4));
		button5a.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 5));
		
		button1b.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 1));
		button2b.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 2));
		button3b.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 3));
		button4b.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 4));
		button5b.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 5));

		button1c.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 1));
		button2c.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 2));
		button3c.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 3));
		button4c.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 4));
		button5c.initStars(star1, star2, star3, FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 5));
	}
	
	
	
	public void updateNumberOfStars(SView sView) {
		
		// Refreshes only the counts and keeps the star images from initStars. It is called after
		// each page change so that the grid shows the new page's results.
		button1a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 1));
		button2a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 2));
		button3a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 3));
		button4a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 4));
		button5a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 1, 5));
		
		button1b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 1));
		button2b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 2));
		button3b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 3));
		button4b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 4));
		button5b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 2, 5));
		
		button1c.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 1));
		button2c.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 2));
		button3c.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 3));
		button4c.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 4));
		button5c.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileCount, column1, row1, 3, 5));
	}
	
	
	
	public void updateLocks(SView sView) {

		// Reads each button's lock state from FileLocked, using the same page, row and position
		// keys as the stars.
		button1a.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 1, 1));
		button2a.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 1, 2));
		button3a.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 1, 3));
		button4a.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 1, 4));
		button5a.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 1, 5));
		
		button1b.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 2, 1));
		button2b.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 2, 2));
		button3b.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 2, 3));
		button4b.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 2, 4));
		button5b.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 2, 5));
		
		button1c.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 3, 1));
		button2c.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 3, 2));
		button3c.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 3, 3));
		button4c.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 3, 4));
		button5c.setLocked(FileLocked.isLocked(sView, FileLocked.fileCount, column1, row1, 3, 5));
		
	}	
	
	
	
	public void onDraw(Canvas canvas) {
		
		// Draw order is titles, row labels, buttons, separator lines, then arrows and logos, so
		// the logos appear on top of the buttons.
		canvas.drawText(upLabelS1, upLabelX1, upLabelY1, upLabelPaint);
		canvas.drawText(upLabelS2, upLabelX2, upLabelY2, upLabelPaint);
		canvas.drawText(upLabelS3, upLabelX3, upLabelY3, upLabelPaint);
		
		canvas.drawText(leftLabelS1, leftLabelX1, leftLabelY1, leftLabelPaint);
		canvas.drawText(leftLabelS2, leftLabelX2, leftLabelY2, leftLabelPaint);
		// The 0-100 label and the third row belong only to numberMathV.
		if(scrView2 == TotalExercisesCountMenu.numberMathV)
			canvas.drawText(leftLabelS3, leftLabelX3, leftLabelY3, leftLabelPaint);

		//draw all buttons
		button1a.onDraw(canvas);
		button2a.onDraw(canvas);
		button3a.onDraw(canvas);
		button4a.onDraw(canvas);
		button5a.onDraw(canvas);
		
		button1b.onDraw(canvas);
		button2b.onDraw(canvas);
		button3b.onDraw(canvas);
		button4b.onDraw(canvas);
		button5b.onDraw(canvas);

		if(scrView2 == TotalExercisesCountMenu.numberMathV){
			button1c.onDraw(canvas);
			button2c.onDraw(canvas);
			button3c.onDraw(canvas);
			button4c.onDraw(canvas);
			button5c.onDraw(canvas);
		
			// With three rows there are four lines: under the titles, under row a, under row b
			// (yMargin/2 gap) and under row c.
			canvas.drawRect(leftLabelX1, lineRect1Y , lineRectX2, lineRect1Y +4, lineRectPaint);
			canvas.drawRect(leftLabelX1, lineRect2Y , lineRectX2, lineRect2Y +4, lineRectPaint);
			canvas.drawRect(leftLabelX1, lineRect3aY, lineRectX2, lineRect3aY+4, lineRectPaint);
			canvas.drawRect(leftLabelX1, lineRect4Y , lineRectX2, lineRect4Y +4, lineRectPaint);
		
		}else{
			// With two rows there are three lines, the last using the smaller yMargin/4 gap under
			// row b.
			canvas.drawRect(leftLabelX1, lineRect1Y , lineRectX2, lineRect1Y +4, lineRectPaint);
			canvas.drawRect(leftLabelX1, lineRect2Y , lineRectX2, lineRect2Y +4, lineRectPaint);
			canvas.drawRect(leftLabelX1, lineRect3bY, lineRectX2, lineRect3bY+4, lineRectPaint);
		}
		
		drawPrevNextButtons(canvas);
		
		drawLogoGameImages(canvas);
		
	}

	private void drawLogoGameImages(Canvas canvas) {

		//select
		Bitmap bitmap = logoAddition;
		if(scrView == plusV){
			bitmap = logoAddition;
		}else if(scrView == minusV){
			bitmap = logoSubtraction;
		}else if(scrView == multiplicationV){
			bitmap = logoMultiplication;
		}else if(scrView == divisionV){
			bitmap = logoDivision;
		}
		
		// No logos are drawn in plain counting mode.
		if(scrView2 != TotalExercisesCountMenu.countV){
			//draw button
			canvas.drawBitmap(bitmap, button1a.getX() + button1a.getWidth()-bitmap.getWidth()*125/100, button1a.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button2a.getX() + button2a.getWidth()-bitmap.getWidth()*125/100, button2a.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button3a.getX() + button3a.getWidth()-bitmap.getWidth()*125/100, button3a.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button4a.getX() + button4a.getWidth()-bitmap.getWidth()*125/100, button4a.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button5a.getX() + button5a.getWidth()-bitmap.getWidth()*125/100, button5a.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button1b.getX() + button1b.getWidth()-bitmap.getWidth()*125/100, button1b.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button2b.getX() + button2b.getWidth()-bitmap.getWidth()*125/100, button2b.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button3b.getX() + button3b.getWidth()-bitmap.getWidth()*125/100, button3b.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button4b.getX() + button4b.getWidth()-bitmap.getWidth()*125/100, button4b.getY() +bitmap.getHeight()*100/900, null);
			canvas.drawBitmap(bitmap, button5b.getX() + button5b.getWidth()-bitmap.getWidth()*125/100, button5b.getY() +bitmap.getHeight()*100/900, null);
			
			// Row c logos appear only when the third row is drawn.
			if(scrView2 == TotalExercisesCountMenu.numberMathV){
				canvas.drawBitmap(bitmap, button1c.getX() + button1c.getWidth()-bitmap.getWidth()*125/100, button1c.getY() +bitmap.getHeight()*100/900, null);
				canvas.drawBitmap(bitmap, button2c.getX() + button2c.getWidth()-bitmap.getWidth()*125/100, button2c.getY() +bitmap.getHeight()*100/900, null);
				canvas.drawBitmap(bitmap, button3c.getX() + button3c.getWidth()-bitmap.getWidth()*125/100, button3c.getY() +bitmap.getHeight()*100/900, null);
				canvas.drawBitmap(bitmap, button4c.getX() + button4c.getWidth()-bitmap.getWidth()*125/100, button4c.getY() +bitmap.getHeight()*100/900, null);
				canvas.drawBitmap(bitmap, button5c.getX() + button5c.getWidth()-bitmap.getWidth()*125/100, button5c.getY() +bitmap.getHeight()*100/900, null);
			}
		}
		
	}



	private void drawPrevNextButtons(Canvas canvas) {
		// Hides the previous arrow on the first page (1,1) and the next arrow on the last page
		// (3,4); every other page shows both.
		if(column1 == 1 && row1 == 1){
			homeVisible = false;
			// On the first page the home button is moved onto the previous arrow's place.
			homeButton.setX(prevButton.getX());
			homeButton.setY(prevButton.getY());
			if(nextButton != null){
				nextButton.onDraw(canvas);
			}
		}else if(column1 == 3 && row1 == 4){
			homeVisible = false;
			if(prevButton != null){
				prevButton.onDraw(canvas);
			}
		}else{
			homeVisible = false;
			if(prevButton != null){
				prevButton.onDraw(canvas);
			}
			if(nextButton != null){
				nextButton.onDraw(canvas);
			}
		}
	}




	public void update() {
		
		// Called each frame. Touch handling runs first, so a tap recorded by onTouch is processed
		// here on the update path rather than inside onTouch.
		onTouchFake();
		
		if(isJustEntered){
			// Cleared before the call, so justEntered runs once per entry.
			isJustEntered = false;
			justEntered();
		}
		
	}

	
	private void justEntered() {
		// Column 3 pages use the green bar colour. It is reapplied on entry because onBackPressed
		// switches the bars to blue.
		if(column1 == 3)
			RectTopBottom.changeColorToGreen();
		
	}

	
	public void onTouch(View view, MotionEvent event){

		// Only records the event; no hit tests happen here. A press sets menuIsDown and a release
		// sets menuIsUp, both left for onTouchFake, while move events only update the coordinates.
		meX = event.getX();
		meY = event.getY();
		
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			menuIsDown = true;
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP){
			menuIsUp = true;
		}
		
	}


	public void run() {
		
		// Resets CountMenu's reward menu before every start. Then column2 (row a, b, c) and row2
		// (position) choose the arguments. The first matches the button label (5, 10, 15, 20, and
		// 20 for the stopwatch), the third is 10, 20 or 100 for math rows a, b, c, and the last is
		// true only for the stopwatch. For example, row b, position 3 with scrView minusV calls
		// runMinus(15, 0, 20, false).
		countMenu.initResetRewardMenu();
	
		// Nothing starts when column2/row2 match no case, such as their initial 0/0.
		if(column2 == 1 && row2 == 1){
			// In counting mode runCount gets 1 as its second argument; the other modes pass
			// countV.
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(5, 1, 10, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(5, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == minusV)
					countMenu.runMinus(5, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(5, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == divisionV)
					countMenu.runDivision(5, TotalExercisesCountMenu.countV, 10, false);
			}
		}else if(column2 == 1 && row2 == 2){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(10, 1, 10, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(10, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == minusV)
					countMenu.runMinus(10, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(10, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == divisionV)
					countMenu.runDivision(10, TotalExercisesCountMenu.countV, 10, false);
			}
		}else if(column2 == 1 && row2 == 3){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(15, 1, 10, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(15, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == minusV)
					countMenu.runMinus(15, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(15, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == divisionV)
					countMenu.runDivision(15, TotalExercisesCountMenu.countV, 10, false);
			}
		}else if(column2 == 1 && row2 == 4){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 10, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 10, false);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 10, false);
			}
		}else if(column2 == 1 && row2 == 5){
			// The stopwatch button passes 20 as the count and true as the last argument.
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 10, true);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 10, true);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 10, true);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 10, true);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 10, true);
			}

		}else if(column2 == 2 && row2 == 1){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(5, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(5, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == minusV)
					countMenu.runMinus(5, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(5, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == divisionV)
					countMenu.runDivision(5, TotalExercisesCountMenu.countV, 20, false);
			}
		}else if(column2 == 2 && row2 == 2){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(10, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(10, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == minusV)
					countMenu.runMinus(10, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(10, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == divisionV)
					countMenu.runDivision(10, TotalExercisesCountMenu.countV, 20, false);
			}
		}else if(column2 == 2 && row2 == 3){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(15, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(15, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == minusV)
					countMenu.runMinus(15, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(15, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == divisionV)
					countMenu.runDivision(15, TotalExercisesCountMenu.countV, 20, false);
			}
		}else if(column2 == 2 && row2 == 4){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 20, false);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 20, false);
			}
		}else if(column2 == 2 && row2 == 5){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 20, true);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 20, true);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 20, true);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 20, true);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 20, true);
			}

		}else if(column2 == 3 && row2 == 1){
			// In counting mode, row c passes 20 as the third argument rather than 100, the same as
			// row b.
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(5, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(5, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == minusV)
					countMenu.runMinus(5, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(5, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == divisionV)
					countMenu.runDivision(5, TotalExercisesCountMenu.countV, 100, false);
			}
		}else if(column2 == 3 && row2 == 2){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(10, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(10, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == minusV)
					countMenu.runMinus(10, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(10, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == divisionV)
					countMenu.runDivision(10, TotalExercisesCountMenu.countV, 100, false);
			}
		}else if(column2 == 3 && row2 == 3){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(15, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(15, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == minusV)
					countMenu.runMinus(15, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(15, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == divisionV)
					countMenu.runDivision(15, TotalExercisesCountMenu.countV, 100, false);
			}
		}else if(column2 == 3 && row2 == 4){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 20, false);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 100, false);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 100, false);
			}
		}else if(column2 == 3 && row2 == 5){
			if(scrView2 == TotalExercisesCountMenu.countV){
				countMenu.runCount(20, 1, 20, true);
			}else{
				if(scrView == plusV)
					countMenu.runPlus(20, TotalExercisesCountMenu.countV, 100, true);
				else if(scrView == minusV)
					countMenu.runMinus(20, TotalExercisesCountMenu.countV, 100, true);
				else if(scrView == multiplicationV)
					countMenu.runMultiplication(20, TotalExercisesCountMenu.countV, 100, true);
				else if(scrView == divisionV)
					countMenu.runDivision(20, TotalExercisesCountMenu.countV, 100, true);
			}

		}
		
	}

	
	public void onBackPressed() {
		// Returns to CountMenu's menu screen with blue bars and its title, and sets isJustEntered
		// so that the next update of this menu reapplies the column colour.
		Background.goUnderWaterNow();
		CountMenu.setScrView(CountMenu.menuV);
		RectTopBottom.changeColorToBlue();
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMathnCount));
		isJustEntered = true;
	}

	
	
	
	
	public void releaseMemory() {
		
		// Null checks make a second call do nothing. onDraw and update use the buttons without
		// null checks, so neither may run after this until a new instance is built.
		lineRectPaint = null;
		leftLabelPaint = null;
		
		if(button1a != null){
			button1a.releaseMemory();
			button1a = null;
		}		
		if(button2a != null){
			button2a.releaseMemory();
			button2a = null;
		}
		if(button3a != null){
			button3a.releaseMemory();
			button3a = null;
		}
		if(button4a != null){
			button4a.releaseMemory();
			button4a = null;
		}
		if(button1b != null){
			button1b.releaseMemory();
			button1b = null;
		}		
		if(button2b != null){
			button2b.releaseMemory();
			button2b = null;
		}
		if(button3b != null){
			button3b.releaseMemory();
			button3b = null;
		}
		if(button4b != null){
			button4b.releaseMemory();
			button4b = null;
		}
		if(button1c != null){
			button1c.releaseMemory();
			button1c = null;
		}		
		if(button2c != null){
			button2c.releaseMemory();
			button2c = null;
		}
		if(button3c != null){
			button3c.releaseMemory();
			button3c = null;
		}
		if(button4c != null){
			button4c.releaseMemory();
			button4c = null;
		}
		if(button5c != null){
			button5c.releaseMemory();
			button5c = null;
		}
		
		if(button5a != null){
			button5a.releaseMemory();
			button5a = null;
		}
		if(button5b != null){
			button5b.releaseMemory();
			button5b = null;
		}
		if(button5c != null){
			button5c.releaseMemory();
			button5c = null;
		}
		
		if(prevButton != null){
			prevButton.releaseMemory();
			prevButton = null;
		}
		if(nextButton != null){
			nextButton.releaseMemory();
			nextButton = null;
		}
		if(homeButton != null){
			homeButton.releaseMemory();
			homeButton = null;
		}
		
		// The logo bitmaps are owned here, so they are recycled rather than only dropped.
		if(logoAddition != null){
			logoAddition.recycle();
			logoAddition = null;
		}
		if(logoSubtraction != null){
			logoSubtraction.recycle();
			logoSubtraction = null;
		}
		if(logoMultiplication != null){
			logoMultiplication.recycle();
			logoMultiplication = null;
		}
		if(logoDivision != null){
			logoDivision.recycle();
			logoDivision = null;
		}
		
	}//end release memory

	
	private void homeClicked(){
		// Hands control to the main menu through MenusControler and restores the app title; this
		// is reached only while homeVisible is true.
		MenusControler.callMiddle(MenusControler.conMainMenu);
		Background.goUnderWaterNow();
		RectTopBottom.setTitleVisible(true);
		RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
	}

	
	
	private void nextClicked() {
		
		// Steps forward: (1,1) jumps to (2,1), (2,4) moves to (3,1) and turns the bars green,
		// (3,4) stays put, and any other page moves down one row. Stars, locks and title are then
		// reloaded for the new page, and changeGameTitle also updates scrView2 and scrView.
		if(column1 == 1 && row1 == 1){
			column1 = 2;
			row1 = 1;
		}else if(column1 == 2 && row1 == 4){
			column1 = 3;
			row1 = 1;
			RectTopBottom.changeColorToGreen();
		}else if(column1 == 3 && row1 == 4){
			//nothing
		}else{
			row1++;
		}
		updateNumberOfStars(sView);
		updateLocks(sView);
		changeGameTitle();
		
	}

	
	
	private void onTouchFake() {
		
		// Handles the flags set by onTouch. The press pass calls clicked on each button under the
		// touch and plays sound 15 for each hit. The release pass plays sound 14 and acts: arrows
		// navigate, and grid buttons set column2/row2 before calling run.
		if(menuIsDown){
			
			menuIsDown = false;

			// The top/bottom bar also receives the press and release.
			if(RectTopBottom.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			if(button1a.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			if(button2a.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}

			if(button3a.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			if(button4a.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}

			if(button5a.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			
			if(button1b.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			if(button2b.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}

			if(button3b.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			if(button4b.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}

			if(button5b.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			
			// Row c is hit-tested on press only when it is shown.
			if(scrView2 == TotalExercisesCountMenu.numberMathV){
			
				if(button1c.clicked(meX, meY)){
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
				
				if(button2c.clicked(meX, meY)){
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}

				if(button3c.clicked(meX, meY)){
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
				
				if(button4c.clicked(meX, meY)){
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}

				if(button5c.clicked(meX, meY)){
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
				
			}//end if scrview = 2
			
			// Else-if chain, so at most one of home, previous and next takes the press.
			if(homeVisible && homeButton.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}else if(prevButton.clicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}else if (nextButton.clicked(meX, meY)) { 
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
		}//end onTouchFake down
		
		if(menuIsUp){
			
			menuIsUp = false;
			
			if(RectTopBottom.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
			}
			
			if(homeVisible){
				if(homeButton != null && homeButton.unClicked(meX, meY)){
					homeClicked();
				}
			}
			// Previous and next are separate ifs here, unlike in the press pass. After a
			// navigation, column1/row1 and scrView2 already hold the new page when the grid
			// buttons below are tested.
			if(prevButton != null && prevButton.unClicked(meX, meY)){
				previousClicked();
			}
			if (nextButton != null && nextButton.unClicked(meX, meY)) { 
				nextClicked();
			}

			if(button1a.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				// Set before run, because run reads the static column2/row2.
				column2 = 1;
				row2 = 1;
				run();
			}
			
			if(button2a.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 1;
				row2 = 2;
				run();
			}

			if(button3a.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 1;
				row2 = 3;
				run();
			}
			
			if(button4a.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 1;
				row2 = 4;
				run();
			}

			if(button5a.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 1;
				row2 = 5;
				run();
			}
			
			
			if(button1b.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 2;
				row2 = 1;
				run();
			}
			
			if(button2b.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 2;
				row2 = 2;
				run();
			}

			if(button3b.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 2;
				row2 = 3;
				run();
			}
			
			if(button4b.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 2;
				row2 = 4;
				run();
			}

			if(button5b.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 2;
				row2 = 5;
				run();
			}
			
			
			// Row c release checks run in every mode, while the press pass above tests row c only
			// in numberMathV.
			if(button1c.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 3;
				row2 = 1;
				run();
			}
			
			if(button2c.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 3;
				row2 = 2;
				run();
			}

			if(button3c.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 3;
				row2 = 3;
				run();
			}
			
			if(button4c.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 3;
				row2 = 4;
				run();
			}

			if(button5c.unClicked(meX, meY)){
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				column2 = 3;
				row2 = 5;
				run();
			}
			
		}//end onTouchFake up
		
		
	}//end onTouchFake



	private void previousClicked() {
		
		// Reverse of nextClicked: (1,1) stays, (2,1) goes back to (1,1), (3,1) goes to (2,4) and
		// restores the blue bars, and other pages move up one row. Stars, locks and title are then
		// refreshed.
		if(column1 == 1 && row1 == 1){
			
		}else if(column1 == 2 && row1 == 1){
			column1 = 1;
			row1 = 1;
		}else if(column1 == 3 && row1 == 1){
			column1 = 2;
			row1 = 4;
			RectTopBottom.changeColorToBlue();
		}else{
			row1--;
		}
		updateNumberOfStars(sView);
		updateLocks(sView);
		changeGameTitle();
		
	}

	
public void changeGameTitle(){

	// Maps the page to mode and operation and sets the bar title from string resources. Page (1,1)
	// sets counting mode but leaves scrView unchanged, and page (1,2) sets counting mode and only
	// fills gameTitle. Column 2 uses mode 1 and column 3 mode 2, with rows 1..4 giving plus,
	// minus, multiplication and division.
	String gameTitle = null;
		
	if(column1 == 1 && row1 == 1){
		scrView2 = 0;
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle2)+":", SView.getSView().getString(R.string.CountSimpleCount1));
		
	}else if(column1 == 1 && row1 == 2){
		scrView2 = 0;
		gameTitle = "Test";
	
	}else if(column1 == 2 && row1 == 1){
		scrView2 = 1;
		scrView = 0;
		//additition(+)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle2)+":", SView.getSView().getString(R.string.CountAddition2));
		
	}else if(column1 == 2 && row1 == 2){
		scrView2 = 1;
		scrView = 1;
		//subtraction(-)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle2)+":", SView.getSView().getString(R.string.CountSubtraction3));
	
	}else if(column1 == 2 && row1 == 3){
		scrView2 = 1;
		scrView = 2;
		//multiplication(*)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle2)+":", SView.getSView().getString(R.string.CountMultiplication4));
		
	}else if(column1 == 2 && row1 == 4){
		scrView2 = 1;
		scrView = 3;
		//divide (/)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle2)+":", SView.getSView().getString(R.string.CountDivision5));
		
	}else if(column1 == 3 && row1 == 1){
		scrView2 = 2;
		scrView = 0;
		//additition(+)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle3)+":", SView.getSView().getString(R.string.CountAddition2));
		
	}else if(column1 == 3 && row1 == 2){
		scrView2 = 2;
		scrView = 1;
		//subtraction(-)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle3)+":", SView.getSView().getString(R.string.CountSubtraction3));
		
	}else if(column1 == 3 && row1 == 3){
		scrView2 = 2;
		scrView = 2;
		//multiplication(*)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle3)+":", SView.getSView().getString(R.string.CountMultiplication4));
		
	}else if(column1 == 3 && row1 == 4){
		scrView2 = 2;
		scrView = 3;
		//divide (/)
		RectTopBottom.setTitle(SView.getSView().getString(R.string.CountMenuTitle3)+":", SView.getSView().getString(R.string.CountDivision5));
	}
	
	// In testing, the title is replaced by gameTitle and the page numbers. gameTitle is null on
	// every page except (1,2), and string concatenation prints that as "null".
	if(SView.isTesting()){
		RectTopBottom.setTitle(gameTitle + " c1:" + column1 + " c2:" + row1);
	}
}



	public static int getScrView2() {
		// Static accessors let other menus read the selection and choose a page before this menu
		// is built. The setters do no range checks, and values outside the ranges the code uses
		// match no branch in run, drawLogoGameImages or changeGameTitle.
		return scrView2;
	}



	public static int getColumn1() {
		return column1;
	}



	public static int getRow1() {
		return row1;
	}



	public static int getColumn2() {
		return column2;
	}



	public static int getRow2() {
		return row2;
	}



	public static void setScrView(int scrView) {
		TotalExercisesCountMenu.scrView = scrView;
	}



	public static void setScrView2(int scrView2) {
		TotalExercisesCountMenu.scrView2 = scrView2;
	}



	public static void setColumn1(int column1) {
		// The page must be set before constructing, as initStars reads it. Changing it later needs
		// updateNumberOfStars, updateLocks and changeGameTitle to refresh the screen.
		TotalExercisesCountMenu.column1 = column1;
	}



	public static void setRow1(int row1) {
		TotalExercisesCountMenu.row1 = row1;
	}



	public static void setColumn2(int column2) {
		TotalExercisesCountMenu.column2 = column2;
	}



	public static void setRow2(int row2) {
		TotalExercisesCountMenu.row2 = row2;
	}


	
}//end class
