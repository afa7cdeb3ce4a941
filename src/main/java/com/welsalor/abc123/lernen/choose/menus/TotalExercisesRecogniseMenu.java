/*
 * Draws and runs a menu page of ten exercise buttons in two rows: one row starts recognition
 * exercises with sound and the other without. Each row offers 5, 10, 15 and 20 items, plus a fifth
 * stopwatch button that passes a true flag. The static pair column1/row1 selects one of ten pages
 * (two columns of five categories), and changeGameTitle turns it into the category codes
 * scrView/scrView2 and the header title. Star counts and locks come from FileStars and FileLocked
 * under the same page key. onTouch only records a touch; update() later consumes it in
 * onTouchFake, which plays sounds, pages with prev/next, or stores the chosen button in
 * column2/row2 and calls run(). The page statics must be set before construction, because the
 * constructor reads them when it loads the stars.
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
import com.welsalor.abc123.lernen.game.recognize.RecognizeScreen;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.ImageButtonStars;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButtonStarsSmallButt;
import com.welsalor.abc123.lernen.tools.TextManip;

/**
 * All positions are absolute pixels derived from the screen size once, in the constructor, so a
 * new screen size needs a new instance.
 */
public class TotalExercisesRecogniseMenu{
	

	/**
	 * sView supplies strings, the sound setting and UI-thread posting; recogniseMenu receives the
	 * exercise starts from run() and owns the reward that run() resets.
	 */
	private SView sView;
	private RecognizeMenu recogniseMenu;

		
	/**
	 * Top row: S1 sits at the left margin, and S2 sits just right of it, where the first button
	 * column also starts. S3 is right-aligned. X3b is the right margin edge that the fifth buttons
	 * are aligned to.
	 */
	private int upLabelX1;
	private int upLabelY1;
	private String upLabelS1;
	private int upLabelX2;
	private int upLabelY2;
	private String upLabelS2;
	private int upLabelX3;
	private int upLabelX3b;
	private int upLabelY3;
	private String upLabelS3;
	private Paint upLabelPaint;
    
	
	/**
	 * Row labels for the sound row (S1) and the mute row (S2); their Y values are final only after
	 * the buttons exist.
	 */
	private int leftLabelX1;
	private int leftLabelY1;
	private String leftLabelS1;
	private int leftLabelX2;
	private int leftLabelY2;
	private String leftLabelS2;	
	private Paint leftLabelPaint;
	
	/**
	 * Row a (column2 = 1) starts exercises with sound on and row b (column2 = 2) with sound off;
	 * buttons 1 to 4 show their count as text and button 5 shows a stopwatch image.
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
	
	/**
	 * Y positions of three 4 px separator bars that span from the left margin to the right edge of
	 * button5a.
	 */
	private Paint lineRectPaint;
	private int lineRect1Y;
	private int lineRect2Y;
	private int lineRect3bY;
	private int lineRectX2;

	/**
	 * homeButton occupies the same rectangle as prevButton; homeVisible gates whether presses and
	 * releases on it are handled, and drawPrevNextButtons assigns it on every draw.
	 */
	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton homeButton;
	private boolean homeVisible;
	
	/**
	 * One small logo per category, stamped on every button; scrView and scrView2 decide which one.
	 */
	private Bitmap logoAnimals;
	private Bitmap logoShapes;
	private Bitmap logoColors;
	private Bitmap logoNumbers;
	private Bitmap logoAllWords;
	private Bitmap logoAllImages;

    /**
     * Last touch coordinates and the pending down/up flags, written by onTouch and cleared by
     * onTouchFake; isJustEntered makes justEntered run once on the next update.
     */
    private float meX;
    private float meY;
    private boolean menuIsDown;
    private boolean menuIsUp;  
    private boolean isJustEntered;
	/**
	 * Static, so the selected page (column1,row1), the last chosen exercise (column2,row2) and the
	 * category codes outlive any one instance and are reachable through the static accessors
	 * below.
	 */
	private static int column1;
    private static int row1;
    private static int column2;
    private static int row2;
    private static int scrView;
    private static int scrView2;
    

    /**
     * Category codes held in scrView. imagesV and wordsV are codes for scrView2 and are only
     * compared against scrView2, so sharing the values 1 and 2 with shapesV and colorsV causes no
     * clash.
     */
    public static final int animalsV = 0;
    public static final int shapesV = 1;
    public static final int colorsV = 2;
    public static final int numbersV = 3;
    public static final int allwordsV = 4;
    public static final int imagesV = 1;
    public static final int wordsV = 2;
    
    /**
     * Builds the layout in a fixed order: labels, paints, bitmaps, the sound row, the mute row
     * below it, stars, then label and line positions that depend on button geometry, and finally
     * nav buttons and logos. Reads the static column1 and row1 through initStars.
     */
    public TotalExercisesRecogniseMenu(SView NewSView, RecognizeMenu newRecogniseMenu){
    	sView = NewSView;
    	recogniseMenu = newRecogniseMenu;

		// Header color is set from a fixed int here; justEntered may switch it to green on the
		// first update when column1 is 2.
		RectTopBottom.changeColor(-16764755);


	       //page title	   	      
		upLabelPaint = TextManip.createPaintWithFont(NewSView);
		// Title text is 160% of the shared base text size; the row labels use 180% and the button
		// numbers 250%.
		upLabelPaint.setTextSize(Size.getTextSize()*160.0F/100.0F);
		upLabelPaint.setColor(Color.RED);			
		upLabelS1 = SView.getSView().getString(R.string.Recognize1Vocal);
		upLabelS2 = SView.getSView().getString(R.string.SimpleCountTitle2);
		upLabelS3 = SView.getSView().getString(R.string.SimpleCountTitle3);
		int upLabelW1 = TextManip.getTextWidth(upLabelS1,upLabelPaint);
		TextManip.getTextWidth(upLabelS2,upLabelPaint);
		int upLabelW3 = TextManip.getTextWidth(upLabelS3,upLabelPaint);			
		int upLabelH1 = TextManip.getTextHeight(upLabelS1,upLabelPaint);		 
		TextManip.getTextHeight(upLabelS2,upLabelPaint);
		TextManip.getTextHeight(upLabelS3,upLabelPaint);  
		// Margins are one twentieth of each screen side, e.g. 96 and 54 px on a 1920x1080 screen;
		// all spacing below is built from them.
		int marginX = SView.getScreenWidth()/20;
		int marginY = SView.getScreenHeight()/20;    
		upLabelX1 = marginX;
		// The second title and the first button column start one margin right of the first title,
		// so a longer translated first title pushes every button right.
		upLabelX2 = upLabelX1+upLabelW1+marginX;
		// Right-aligns the third title: with width 1920, marginX 96 and a 300 px text, X3 = 1524
		// and X3b = 1824.
		upLabelX3 = SView.getScreenWidth()-marginX-upLabelW3;
		upLabelX3b = SView.getScreenWidth()-marginX;
		// drawText positions by baseline, so adding the text height puts the glyph top below the
		// header's bottom edge, plus about 0.7 of a margin (27 + 10 = 37 px for marginY 54).
		upLabelY1 = RectTopBottom.getTopRectY2()+upLabelH1+marginY/2+marginY/5;
		upLabelY2 = upLabelY1;
		upLabelY3 = upLabelY1;	
		
        
		 //Titles
		leftLabelPaint = TextManip.createPaintWithFont(NewSView);
		leftLabelPaint.setTextSize(Size.getTextSize()*180.0F/100.0F);
		leftLabelPaint.setColor(Color.GREEN);
		leftLabelS1 = SView.getSView().getString(R.string.Recognize1VocalSound);
		leftLabelS2 = SView.getSView().getString(R.string.Recognize1VocalMute);
		TextManip.getTextWidth(leftLabelS1,leftLabelPaint);
		TextManip.getTextWidth(leftLabelS2,leftLabelPaint);
		int leftLabelH1 = TextManip.getTextHeight(leftLabelS1,leftLabelPaint);
		int leftLabelH2 = TextManip.getTextHeight(leftLabelS2,leftLabelPaint);
		leftLabelX1 = marginX;
		leftLabelX2 = leftLabelX1;
		// Provisional values; both are recomputed after the buttons are placed so each label
		// centers on its row.
		leftLabelY1 = upLabelY1+marginY;
		leftLabelY2 = leftLabelY1+marginY;
			



	       //locks
		Bitmap lockBitm;
		
		// The lock overlay is a square one twelfth of the screen height, and the same bitmap is
		// passed to all ten buttons.
		int lockWidth = SView.getScreenHeight()/12;
		int lockHeight = SView.getScreenHeight()/12;
		lockBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(NewSView ,
				R.drawable.locktrs, lockWidth, lockHeight, true);
		
	    
		
		// Each count gets its own color, and the matching button in the mute row reuses it.
		Paint paintNumbers1 = TextManip.createPaintWithFont(NewSView);
		paintNumbers1.setTextSize(Size.getTextSize()*250.0F/100.0F);
		paintNumbers1.setColor(Color.RED);
		Paint paintNumbers2 = TextManip.createPaintWithFont(NewSView);
		paintNumbers2.setTextSize(Size.getTextSize()*250.0F/100.0F);
		paintNumbers2.setColor(Color.GREEN);
		Paint paintNumbers3 = TextManip.createPaintWithFont(NewSView);
		paintNumbers3.setTextSize(Size.getTextSize()*250.0F/100.0F);
		paintNumbers3.setColor(Color.YELLOW);
		Paint paintNumbers4 = TextManip.createPaintWithFont(NewSView);
		paintNumbers4.setTextSize(Size.getTextSize()*250.0F/100.0F);
		paintNumbers4.setColor(Color.BLUE);


		
		//init images
		int bitmButtonWidth  = SView.getScreenWidth()/10;
		int bitmButtonHeight = bitmButtonWidth;
		Bitmap bitmButton,bitmButton2,bitmStopwatch;
		bitmButton = BitmapSizes.scaleDownNotPropotionalAndRelease(NewSView,
				R.drawable.answer_backround_blue, 
				bitmButtonWidth, bitmButtonHeight, true);
		bitmButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(NewSView,
				R.drawable.answer_backround2_blue, 
				bitmButtonWidth, bitmButtonHeight, true);
		bitmStopwatch = BitmapSizes.scaleDownNotPropotionalAndRelease(NewSView,
				R.drawable.stopwatch,
				bitmButtonWidth/2, bitmButtonHeight/2, true);

		//with sound
		int buttonX1a = upLabelX2;
		int buttonY1a = marginY/2+upLabelY2;
		button1a = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX1a, 
				buttonY1a,			
				bitmButton,
				bitmButton2,
				"5",
				paintNumbers1,lockBitm,false);
		// Columns step by 1.5 bitmap widths. With a 192 px bitmap the offsets from upLabelX2 are
		// 0, 288, 576, 864 and 1152. Integer math runs left to right, so width*3 is halved before
		// it is multiplied by the column index.
		int buttonX2a = upLabelX2+bitmButton.getWidth()*3/2*1;
		int buttonY2a = upLabelY2+marginY/2;
		button2a = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX2a, 
				buttonY2a, 
				bitmButton,
				bitmButton2,
				"10",
				paintNumbers2,lockBitm,false);
		int buttonX3a = upLabelX2+bitmButton.getWidth()*3/2*2;
		int buttonY3a = upLabelY2+marginY/2;
		button3a = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX3a, 
				buttonY3a,
				bitmButton,
				bitmButton2,
				"15",
				paintNumbers3,lockBitm,false);
		int buttonX4a = upLabelX2+bitmButton.getWidth()*3/2*3;
		int buttonY4a = upLabelY2+marginY/2;
		button4a = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX4a, 
				buttonY4a,
				bitmButton,
				bitmButton2,
				"20",
				paintNumbers4,lockBitm,false);
	    // Provisional X; button5a is moved to the right margin after both rows are built.
	    int buttonX5a = upLabelX2+bitmButton.getWidth()*3/2*4;
		int buttonY5a = upLabelY2+marginY/2;
		int button5awidth = bitmButton.getWidth();
		int button5aheight = bitmButton.getHeight();
		button5a = new ImageButtonStars(
				NewSView, 
				buttonX5a, 
				buttonY5a, 
				bitmButton,
				bitmButton2,
				bitmStopwatch,
				button5awidth,
				button5aheight,
				lockBitm,false);

		//mute
		int buttonX1b = (int)(button1a.getX());
		// The mute row sits one marginY below the bottom of the sound row, and each mute button
		// takes its X from the button above so the columns line up.
		int buttonY1b = (int)(marginY*1+(button1a.getY()+bitmButton.getHeight()));
		button1b = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX1b, 
				buttonY1b,
				bitmButton,
				bitmButton2,
				"5",
				paintNumbers1,lockBitm,false);
		int buttonX2b = (int)(button2a.getX());
		int buttonY2b = (int)(button1a.getY()+bitmButton.getHeight()+marginY*1);
		button2b = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX2b, 
				buttonY2b,  
				bitmButton,
				bitmButton2,
				"10",
				paintNumbers2,lockBitm,false);
		int buttonX3b = (int)(button3a.getX());
		int buttonY3b =  (int)(button1a.getY()+bitmButton.getHeight()+marginY*1);
		button3b = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX3b, 
				buttonY3b, 
				bitmButton,
				bitmButton2,
				"15",
				paintNumbers3,lockBitm,false);
		int buttonX4b = (int)(button4a.getX());
		int buttonY4b = (int)(button1a.getY()+bitmButton.getHeight()+marginY*1);
		button4b = new StringButtonStarsSmallButt(
				NewSView, 
				buttonX4b, 
				buttonY4b, 
				bitmButton,
				bitmButton2,
				"20",
				paintNumbers4,lockBitm,false);
	    int buttonX5b = (int)(button5a.getX());
		int buttonY5b = (int)(button1a.getY()+bitmButton.getHeight()+marginY*1);
		int button5bwidth = bitmButton.getWidth();
		int button5bheight = bitmButton.getHeight();
		button5b = new ImageButtonStars(
				NewSView, 
				buttonX5b, 
				buttonY5b, 
				bitmButton,
				bitmButton2,
				bitmStopwatch,
				button5bwidth,
				button5bheight,
				lockBitm,false);

         
		// Needs all ten buttons to exist and reads the static page key, so it must follow the
		// creation of both rows.
		initStars(NewSView, bitmButton);
        
	    //texts  	
		leftLabelY1 = (int) (button1a.getY()+button1a.getHeight()/2+leftLabelH1/2);
	    leftLabelY2 = (int) (button1b.getY()+button1b.getHeight()/2+leftLabelH2/2);
	          
	    // Pins the fifth buttons' right edge to the same right margin the third title uses;
	    // lineRectX2 is read afterwards, so the separators end at the moved button.
	    button5a.setX(upLabelX3b-button5a.getWidth());
	    button5b.setX(upLabelX3b-button5b.getWidth());

	    
	    //lines
	    lineRectPaint = TextManip.createPaintWithFontNoShadow(NewSView);
	    lineRectPaint.setColor(Color.BLACK);    
		// The first bar sits just under the title baseline, the second halfway into the one-margin
		// gap between the rows, and the third just below the mute row.
		lineRect1Y = upLabelY2+marginY/4;
		lineRect2Y = button1a.getY()+button1a.getHeight()+marginY/2;
		lineRect3bY = button1b.getY()+button1b.getHeight()+marginY/4;
		lineRectX2 = button5a.getX()+button5a.getWidth();

		//buttons to return
		createPrevNextButtons(NewSView);
		
		// Logo size depends on button1a's width, so this must come after button creation.
		initLogoGameImages();


		isJustEntered = true;

	}

	private void initLogoGameImages() {
		// Logos are square at 100/380 of the button width: 192 * 100 / 380 = 50 px after integer
		// division.
		int logoWidth = button1a.getWidth()*100/380;
        logoAnimals = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_animals, 
				logoWidth,logoWidth, true);
        logoShapes = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_shapes, 
				logoWidth,logoWidth, true);
        logoColors = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_colors, 
				logoWidth,logoWidth, true);   
        logoNumbers = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_numbers, 
				logoWidth,logoWidth, true);
        logoAllWords = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_all_words, 
				logoWidth,logoWidth, true);
        logoAllImages = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.lg_all_images, 
				logoWidth,logoWidth, true);
	}

	private void createPrevNextButtons(SView sView2) {
        // Nav bitmaps are square, with a side of h/8 plus a third of that: 135 + 45 = 180 px on a
        // 1080 px tall screen.
        int bottomRectHeigth = (SView.getScreenHeight()/8)+(SView.getScreenHeight()/8)/3;
        int bottomRectWidth = (int) (bottomRectHeigth);
		
	       //images
		Bitmap prevBitm1,prevBitm2,nextBitm1,nextBitm2,homeBitm1,homeBitm2;

	    prevBitm1 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.goleftuptrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
	    prevBitm2 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.goleftdowntrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
	    	      
	    // Previous sits in the bottom-left corner (x = 1) and next in the bottom-right corner,
	    // both with their bottom edge on the screen bottom.
	    prevButton =
		        new ImageButton(sView2, 1, SView.getScreenHeight()-prevBitm1.getHeight(),
		        prevBitm1,prevBitm2,0,0,0, 
		        bottomRectWidth,bottomRectHeigth,2);
	           
	    nextBitm1 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.gorightuptrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
	    nextBitm2 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.gorightdowntrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
  
	    nextButton =
		        new ImageButton(sView2, SView.getScreenWidth()-prevBitm1.getWidth(), SView.getScreenHeight()-prevBitm1.getHeight(),
		        		nextBitm1,nextBitm2,0,0,0,
		        bottomRectWidth,bottomRectHeigth,2);

	    homeBitm1 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.homeuptrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
	    homeBitm2 = 
	    		BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(),
	    				R.drawable.homedowntrs, 
	    				bottomRectWidth,bottomRectHeigth,true);
	    // Home uses the same position as previous; the press handling in onTouchFake tests home
	    // first, and only when homeVisible is set.
	    homeButton =
		        new ImageButton(sView2, 1, SView.getScreenHeight()-prevBitm1.getHeight(),
		        		homeBitm1,homeBitm2,0,0,0,
		        bottomRectWidth,bottomRectHeigth,2);
	}
	    
	/**
	 * Scales the three star bitmaps to the button height, keeping the aspect ratio, and gives the
	 * same three to every button along with its stored star count. The FileStars key is the page
	 * (column1,row1), then the row (1 = sound, 2 = mute), then the button index 1 to 5, matching
	 * the column2/row2 values that run() receives.
	 */
	private void initStars(SView sView, Bitmap bitmButton) {
		Bitmap bitmButton0 = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button1startrs,
				bitmButton.getHeight());
		Bitmap bitmButton1 = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button2startrs, 
				bitmButton.getHeight());
		Bitmap bitmButton2 = BitmapSizes.scaleDownProportionalAndRelease(sView,
				R.drawable.button3startrs, 
				bitmButton.getHeight());

		button1a.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 1, 1));   
		button2a.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 1, 2));         
		button3a.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 1, 3));   
		button4a.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 1, 4));         
        button5a.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 1, 5));              
        
		button1b.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 2, 1));   
		button2b.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 2, 2));         
		button3b.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 2, 3));   
		button4b.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 2, 4));         
		button5b.initStars(bitmButton0,bitmButton1, bitmButton2,
				FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise,column1, row1, 2, 5));        
	}	

	/**
	 * Rereads the star counts for the current page under the same keys as initStars, so the
	 * buttons show the new page's progress without reloading bitmaps; the paging handlers call it
	 * after each move.
	 */
	public void updateNumberOfStars(SView sView){

		button1a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 1, 1));         
		button2a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 1, 2));         
		button3a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 1, 3));         
		button4a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 1, 4));         
		button5a.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 1, 5));           
        
		button1b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 2, 1));         
    	button2b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 2, 2));         
    	button3b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 2, 3));         
    	button4b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 2, 4));         
    	button5b.setNumberOfStars(FileStars.getNumberOfStarsSpecific(sView, FileStars.fileRecognise, column1, row1, 2, 5));
	}
	

	/**
	 * Sets each button's lock state for the current page from FileLocked, keyed like the star
	 * counts. The constructor does not call it; the paging handlers do, after each move.
	 */
	public void updateLocks(SView sView){

		button1a.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 1,1));         
		button2a.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 1,2));          
		button3a.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 1,3));         
		button4a.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 1,4));         
		button5a.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 1,5));   
		 
		button1b.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 2,1));         
		button2b.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 2,2));         
		button3b.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 2,3));         
		button4b.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 2,4));         
		button5b.setLocked(FileLocked.isLocked(sView, FileLocked.fileRecognise, column1, row1, 2,5));

	}
    
    
    /**
     * Paint order matters: labels and buttons come first, then the separators and nav buttons, and
     * the logos come last so they appear over each button.
     */
    public void onDraw(Canvas canvas) {

    	canvas.drawText(upLabelS1, upLabelX1, upLabelY1, upLabelPaint);
		canvas.drawText(upLabelS2, upLabelX2, upLabelY2, upLabelPaint);
		canvas.drawText(upLabelS3, upLabelX3, upLabelY3, upLabelPaint);
	    
	    canvas.drawText(leftLabelS1, leftLabelX1, leftLabelY1, leftLabelPaint);
		canvas.drawText(leftLabelS2, leftLabelX2, leftLabelY2, leftLabelPaint);
		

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
	    
        // Each separator is a 4 px tall bar from the left margin to the fifth button's right edge.
        canvas.drawRect(leftLabelX1,lineRect1Y, lineRectX2, lineRect1Y+4,lineRectPaint);
        canvas.drawRect(leftLabelX1,lineRect2Y, lineRectX2, lineRect2Y+4,lineRectPaint);
        canvas.drawRect(leftLabelX1,lineRect3bY, lineRectX2, lineRect3bY+4,lineRectPaint);
        

		drawPrevNextButtons(canvas); 
		drawLogoGameImages(canvas);
    }
    

	/**
	 * Picks one logo for the whole page and stamps it on all ten buttons. The first four
	 * categories ignore scrView2, so both columns show the same logo for them; only allwordsV
	 * separates the words logo from the images logo. Any unmatched combination falls back to the
	 * animals logo.
	 */
	private void drawLogoGameImages(Canvas canvas2) {
		Bitmap logo = logoAnimals;    
		
		if (scrView == animalsV){
			logo = logoAnimals;
		}else if (scrView == shapesV){
			logo = logoShapes;
		}else if (scrView == colorsV){
			logo = logoColors;
		}else if (scrView == numbersV){
			logo = logoNumbers;
		}else if (scrView == allwordsV && scrView2 == wordsV){
			logo = logoAllWords;
		}else if (scrView == allwordsV && scrView2 == imagesV){
			logo = logoAllImages;
		}

		// The logo's left edge is 1.25 logo widths left of the button's right edge, and its top is
		// one ninth of the logo height below the button top. A 50 px logo lands 62 px left of the
		// right edge and 5 px down.
		canvas2.drawBitmap(logo, button1a.getX()+button1a.getWidth()-logo.getWidth()*125/100, 
        		button1a.getY()+logo.getHeight()*100/900, null);

    	canvas2.drawBitmap(logo, button2a.getX()+button2a.getWidth()-logo.getWidth()*125/100, 
        		button2a.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button3a.getX()+button3a.getWidth()-logo.getWidth()*125/100, 
        		button3a.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button4a.getX()+button4a.getWidth()-logo.getWidth()*125/100, 
        		button4a.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button5a.getX()+button5a.getWidth()-logo.getWidth()*125/100, 
        		button5a.getY()+logo.getHeight()*100/900, null);
 
    	
		canvas2.drawBitmap(logo, button1b.getX()+button1b.getWidth()-logo.getWidth()*125/100, 
        		button1b.getY()+logo.getHeight()*100/900, null);

    	canvas2.drawBitmap(logo, button2b.getX()+button2b.getWidth()-logo.getWidth()*125/100, 
        		button2b.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button3b.getX()+button3b.getWidth()-logo.getWidth()*125/100, 
        		button3b.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button4b.getX()+button4b.getWidth()-logo.getWidth()*125/100, 
        		button4b.getY()+logo.getHeight()*100/900, null);
    	
    	canvas2.drawBitmap(logo, button5b.getX()+button5b.getWidth()-logo.getWidth()*125/100, 
        		button5b.getY()+logo.getHeight()*100/900, null);
    	
	}



	/**
	 * The first page draws only next, the last page (2,5) only previous, and every other page
	 * both; on the first page home is also re-aligned onto previous's spot.
	 */
	private void drawPrevNextButtons(Canvas canvas2) {
		if (column1 ==1 && row1 ==1){
			homeVisible = false;
    		homeButton.setX(prevButton.getX());
    		homeButton.setY(prevButton.getY());
			if (nextButton!=null)	nextButton.onDraw(canvas2);
		}else if(column1 ==2 && row1 ==5){
			homeVisible = false;
			if(prevButton!=null)	prevButton.onDraw(canvas2);
		}else{
			homeVisible = false;
			if(prevButton!=null)	prevButton.onDraw(canvas2);
			if(nextButton!=null)	nextButton.onDraw(canvas2);
		}
	}


	/**
	 * Each call first applies any touch recorded since the previous call, then runs justEntered
	 * once after construction or after onBackPressed.
	 */
	public void update(){
		onTouchFake();
        if (isJustEntered){
			isJustEntered = false;
			justEntered();
		}
	}
	
	/**
	 * Reapplies the green header for column-2 pages, the same color nextClicked sets when paging
	 * into column 2.
	 */
	private void justEntered() {
		if (column1 == 2){
			RectTopBottom.changeColorToGreen();	
		}		
	}

	/**
	 * Consumes the flags set by onTouch. The press branch runs before the release branch, so if
	 * both arrive between two updates, the press sound still comes before the release action. Each
	 * flag is cleared as it is handled, so every touch event is acted on once.
	 */
	private void onTouchFake() {
        if(menuIsDown){
       		 menuIsDown = false;          	 
				// On press, every element under the finger plays the same press sound. Exercise
				// buttons are tested independently, while the nav buttons form an else-if chain,
				// so at most one of them responds.
				if (RectTopBottom.clicked(meX, meY)){
            		if (sView.isSoundFXon()){
        				MenusControler.mSoundManager.playSound0(15);
        			}
                }	
	   			 
				if(button1a.clicked(meX, meY)){
            		    	if (sView.isSoundFXon()) {
            					MenusControler.mSoundManager.playSound0(15);
            		    	}
            	 }
	         	    
	         	 if(button2a.clicked(meX, meY)){
	         	    	if (sView.isSoundFXon()) {
	         				MenusControler.mSoundManager.playSound0(15);
	         	    	}
	         	 }
	         	 
	    		 if(button3a.clicked(meX, meY)){
	                    	if (sView.isSoundFXon()){
	    	    				MenusControler.mSoundManager.playSound0(15);
	    	    			}
	           	 } 
	    		 if(button4a.clicked(meX, meY)){
	                    	if (sView.isSoundFXon()){
	    	    				MenusControler.mSoundManager.playSound0(15);
	    	    			}
	           	 } 
	    		 if(button5a.clicked(meX, meY)){
	                    	if (sView.isSoundFXon()){
	    	    				MenusControler.mSoundManager.playSound0(15);
	    	    			}
	           	 } 
	    		 if(button1b.clicked(meX, meY)){
	    		    	if (sView.isSoundFXon()) {
	    					MenusControler.mSoundManager.playSound0(15);
	    		    	}
	    		 }
	    	    	    
	    	    if(button2b.clicked(meX, meY)){
	    	    	    if (sView.isSoundFXon()) {
	    	    					MenusControler.mSoundManager.playSound0(15);
	    	    		}
	    	    }
	    	                      	 
	    	    if(button3b.clicked(meX, meY)){
	                   	if (sView.isSoundFXon()){
	   	    				MenusControler.mSoundManager.playSound0(15);
	   	    			}
	    	    }
	    		if(button4b.clicked(meX, meY)){
	                   	if (sView.isSoundFXon()){
	  	    				MenusControler.mSoundManager.playSound0(15);
	  	    			}
	    	  	}
	            if(button5b.clicked(meX, meY)){
	                   	if (sView.isSoundFXon()){
	  	    				MenusControler.mSoundManager.playSound0(15);
	  	    			}
	           	}            	
	            if(homeVisible && homeButton.clicked(meX, meY)){
	   	    		//to home
	               	if (sView.isSoundFXon()){
	    				MenusControler.mSoundManager.playSound0(15);
	    			}
	            }else if(prevButton.clicked(meX, meY)){
	            	//to prev
	               	if (sView.isSoundFXon()){
	    				MenusControler.mSoundManager.playSound0(15);
	    			}
	    		}else if(nextButton.clicked(meX, meY)){
	    			//to next
	               	if (sView.isSoundFXon()){
	    				MenusControler.mSoundManager.playSound0(15);
	    			}
	    		}	
         }       
   

   		// On release, the nav buttons are tested independently. Each exercise button stores its
   		// (column2,row2) before calling run(), which reads those statics to choose the exercise.
   		if(menuIsUp)
     	{//menuIsUp
			menuIsUp = false;
        		    
			if (RectTopBottom.unClicked(meX, meY)){
            	if (sView.isSoundFXon()){
    				MenusControler.mSoundManager.playSound0(14);
    			}
			}
		if(homeVisible && homeButton.unClicked(meX, meY)){
     		   homeClicked();
     	}
     	if(prevButton.unClicked(meX, meY)){
     		previousClicked();
		}        	
     	if(nextButton.unClicked(meX, meY)){
     		//to next
     		nextClicked();
     		 		
		} 
	    if(button1a.unClicked(meX, meY)){
	         if (sView.isSoundFXon()){
				 MenusControler.mSoundManager.playSound0(14);
			 }
			 // Sound row: column2 is 1 and row2 is the button index within the row.
			 column2 = 1;
			 row2 = 1;
			 run();               	 
		}
	    if(button2a.unClicked(meX, meY)){
	    	if (sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			column2 = 1;
			row2 = 2; 

            run();               	 
	    }    	    
	    if(button3a.unClicked(meX, meY)){
	         if (sView.isSoundFXon()){
				 MenusControler.mSoundManager.playSound0(14);
			 }
			 column2 = 1;
			 row2 = 3;

	         run();                   	 
        } 
	    if(button4a.unClicked(meX, meY)){
	    	if (sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			column2 = 1;
			row2 = 4;


	    	run();                   	 
	    } 
	    if(button5a.unClicked(meX, meY)){
	         if (sView.isSoundFXon()){
				 MenusControler.mSoundManager.playSound0(14);
			 }
			 column2 = 1;
			 row2 = 5;

	         run();               	 
        } 
	    // The mute row uses column2 2, which run() turns into RecognizeScreen.setSound(false).
	    if(button1b.unClicked(meX, meY)){
	         if (sView.isSoundFXon()){
				 MenusControler.mSoundManager.playSound0(14);
			 }
			 column2 = 2;
			 row2 = 1;

	         run();               	 
	    }   	    	    
	    if(button2b.unClicked(meX, meY)){
	         if (sView.isSoundFXon()){
				 MenusControler.mSoundManager.playSound0(14);
			 }
			 column2 = 2;
			 row2 = 2;

	         run();               	 
	    }   	    	    
	    if(button3b.unClicked(meX, meY)){
	    	if (sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			column2 = 2;
			row2 = 3;

	    	run();		             	 
	    }
	    if(button4b.unClicked(meX, meY)){
	    	if (sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			column2 = 2;
			row2 = 4;

        	run();               	 
        }  
	    if(button5b.unClicked(meX, meY)){
	    	if (sView.isSoundFXon()){
				MenusControler.mSoundManager.playSound0(14);
			}
			column2 = 2;
			row2 = 5;

        	run();               	 
	    } 	
   }//menu is up
        
       
    }
    
    /**
     * Only records data; the work happens on the next update. Every action overwrites meX/meY, so
     * if a move arrives before update consumes a pending press, the press is tested at the moved
     * position.
     */
    public void onTouch(View v, MotionEvent me) {
    	meX = me.getX();
    	meY = me.getY();
    	if(me.getAction() == MotionEvent.ACTION_DOWN ) 
        {
    		menuIsDown = true;
    	}
    	if(me.getAction() == MotionEvent.ACTION_UP) 
        {
    		menuIsUp = true;
    	}
    }
    
    /**
     * Resets the reward, then launches. row2 maps to an item count of 5, 10, 15 or 20, and the
     * fifth (stopwatch) button passes 20 with true. column2 1 turns sound on and 2 turns it off.
     * scrView picks the category, and scrView2 is not read here. Example: column2 2 and row2 3 on
     * a colors page call setSound(false), then runColors(15, false). If no case matches, only the
     * reset happens.
     */
    public void run(){
    	

    	recogniseMenu.getMenuReward().initReset();
     //sound
     if (column2 == 1 && row2 == 1){
    	 RecognizeScreen.setSound(true);
    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
    		recogniseMenu.runAnimals(5,false);
    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
    		recogniseMenu.runShapes(5,false);
    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
    		recogniseMenu.runColors(5,false);
    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
    		recogniseMenu.runNumbers(5,false);
    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
    		recogniseMenu.runAllWords(5,false);
    	} 
	 }
	 if (column2 ==1 && row2 == 2){
	    	
	    	RecognizeScreen.setSound(true);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(10,false);
	    	}  
			 
	 }
	 if (column2 ==1 && row2 == 3){
	    	
	    	RecognizeScreen.setSound(true);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(15,false);
	    	}  
			 
	 }

	 

	 if (column2 ==1 && row2 == 4){
	    	
	    	RecognizeScreen.setSound(true);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(20,false);
	    	} 
			 
	 }
	 if (column2 ==1 && row2 == 5){
	    	
	    	RecognizeScreen.setSound(true);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(20,true);
	    	} 
			 
	 }
	 
	 //mute 
	 if (column2 == 2 && row2 == 1){
	    	RecognizeScreen.setSound(false);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(5,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(5,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(5,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(5,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(5,false);
	    	} 			 	
	 }
	 
	 if (column2 ==2 && row2 == 2){
	    	RecognizeScreen.setSound(false);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(10,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(10,false);
	    	} 
			 
	 }
	 if (column2 ==2 && row2 == 3){
	    	RecognizeScreen.setSound(false);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(15,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(15,false);
	    	} 
			 
	 }
	 if (column2 ==2 && row2 == 4){
	    	RecognizeScreen.setSound(false);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(20,false);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(20,false);
	    	} 
			 
	 }
	 if (column2 ==2 && row2 == 5){
	    	RecognizeScreen.setSound(false);
	    	if(scrView==TotalExercisesRecogniseMenu.animalsV){
	    		recogniseMenu.runAnimals(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.shapesV){
	    		recogniseMenu.runShapes(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.colorsV){
	    		recogniseMenu.runColors(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.numbersV){
	    		recogniseMenu.runNumbers(20,true);
	    	}else if(scrView==TotalExercisesRecogniseMenu.allwordsV){
	    		recogniseMenu.runAllWords(20,true);
	    	} 
			 
	 }
	 
      
    }

	   
	   
	/**
	 * Returns to the parent recognise menu by switching RecognizeMenu's static screen code and
	 * restores the blue header and menu title. It also re-arms isJustEntered, so the green header
	 * is reapplied on the next update if a column-2 page is showing.
	 */
	public void onBackPressed(){

		Background.goUnderWaterNow();
		RecognizeMenu.setScrView(RecognizeMenu.menuV);	
		RectTopBottom.changeColorToBlue();
	    RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title4));
		isJustEntered = true;
	}


	/**
	 * Frees what the instance holds, and the null checks make repeated calls harmless. onDraw and
	 * onTouchFake dereference these fields without checks, so the instance must not be drawn or
	 * updated after this.
	 */
	public void releaseMemory(){



    	 lineRectPaint = null;
    	 leftLabelPaint = null;
    	 
         if (button1a != null){
        	 button1a.releaseMemory();
        	 button1a = null;
         }
         if (button2a != null){
        	 button2a.releaseMemory();
        	 button2a = null;
         }
         if (button3a != null){
        	 button3a.releaseMemory();
        	 button3a = null;
         }
         if (button4a != null){
        	 button4a.releaseMemory();
        	 button4a = null;
         }
         if (button1b != null){
        	 button1b.releaseMemory();
        	 button1b = null;
         }
         if (button2b != null){
        	 button2b.releaseMemory();
        	 button2b = null;
         }
         if (button3b != null){
        	 button3b.releaseMemory();
        	 button3b = null;
         }
         if (button4b != null){
        	 button4b.releaseMemory();
        	 button4b = null;
         }
         if (button5a != null){
        	 button5a.releaseMemory();
        	 button5a = null;
         }
         if (button5b != null){
        	 button5b.releaseMemory();
        	 button5b = null;
         }
         
         if (prevButton != null){
        	 prevButton.releaseMemory();
        	 prevButton = null;
        }
         if (nextButton != null){
        	 nextButton.releaseMemory();
        	 nextButton = null;
        }
         if (homeButton != null){
        	 homeButton.releaseMemory();
        	 homeButton = null;
        }

		if (logoAnimals != null){
			logoAnimals.recycle();
			logoAnimals = null;
		}
		if (logoShapes != null){
			logoShapes.recycle();
			logoShapes = null;
		}

		if (logoColors != null){
			logoColors.recycle();
			logoColors = null;
		}
		if (logoNumbers != null){
			logoNumbers.recycle();
			logoNumbers = null;
		}
		if (logoAllWords != null){
			logoAllWords.recycle();
			logoAllWords = null;
		}
		if (logoAllImages != null){
			logoAllImages.recycle();
			logoAllImages= null;
		}
	}

	/**
	 * Hands control to the main menu through MenusControler and resets the header to the app
	 * title.
	 */
	private void homeClicked(){

        MenusControler.callMiddle(MenusControler.conMainMenu);

		Background.goUnderWaterNow();
   	    RectTopBottom.setTitleVisible(true);
		RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
	}

    /**
     * Blocks leaving any row-4 page while FileLocked reports the share lock, in either column.
     * Otherwise it advances: (1,5) goes to (2,1) and turns the header green, (2,5) stays, and any
     * other page increments row1. Example: (1,3) goes to (1,4), and from (1,4) the lock check
     * applies.
     */
    private void nextClicked(){

    	if (row1 == 4 && FileLocked.isRecogniseLockedForShare(sView)){
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(17);
			}

    		// askForShare2 goes through runOnUiThread, so the prompt runs on the UI thread
    		// whichever thread calls update(), which is where this is reached from.
    		sView.runOnUiThread(new Runnable(){
    		     public void run() {

    				 sView.askForShare2();
    		     }
    		});


    		
    	}else{
    		//go next
    		if (column1 == 1 && row1 == 5){
    			column1 = 2;
    			row1 = 1;
        	    RectTopBottom.changeColorToGreen();	   	    
    		}else if (column1 == 2 && row1 == 5){
    			//last page: stay
    		}else{
    			row1++;	
    		}   		
    		// Stars, locks and title are refreshed even when the page stays at (2,5); the locked
    		// branch above refreshes nothing.
    		updateNumberOfStars(sView);
    		updateLocks(sView);
			changeGameTitle();
    	}    	
    }

	/**
	 * Mirror of nextClicked without a lock check: (2,1) goes back to (1,5) with a blue header,
	 * (1,1) stays, and any other page decrements row1. The refreshes run even when the page stays.
	 */
	private void previousClicked(){

		if (column1 == 1 && row1 == 1){
			//first page: stay
		}else if (column1 == 2 && row1 == 1){
			column1 = 1;
			row1 = 5;
    	    RectTopBottom.changeColorToBlue();	   	    

		}else{
			row1--;
		}
		updateNumberOfStars(sView);
		updateLocks(sView);
		changeGameTitle();
	}

	/**
	 * Turns the page key into scrView (the category, from row1) and scrView2 (imagesV for column
	 * 1, wordsV for column 2) and sets a two-part header title. Pages outside columns 1 to 2 and
	 * rows 1 to 5 leave both codes and the title unchanged, so drawLogoGameImages and run() keep
	 * the previous category.
	 */
	public void changeGameTitle(){
		String gameTitle = null;

		if (column1 == 1 && row1 == 1){
			scrView = animalsV;
			scrView2 = imagesV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle1)+":",SView.getSView().getString(R.string.Recognize1Animals));
		}else if (column1 == 1 && row1 == 2){
			scrView = shapesV;
			scrView2 = imagesV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle1)+":",SView.getSView().getString(R.string.Recognize2Shapes));
		}else if (column1 == 1 && row1 == 3){
			scrView = colorsV;
			scrView2 = imagesV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle1)+":",SView.getSView().getString(R.string.Recognize3Colors));
		}else if (column1 == 1 && row1 == 4){
			scrView = numbersV;
			scrView2 = imagesV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle1)+":",SView.getSView().getString(R.string.Recognize4Numbers));
		}else if (column1 == 1 && row1 == 5){
			scrView = allwordsV;
			scrView2 = imagesV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle1)+":",SView.getSView().getString(R.string.Recognize5AllWords));
		}else if (column1 == 2 && row1 == 1){
			scrView = animalsV;
			scrView2 = wordsV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle2)+":",SView.getSView().getString(R.string.Recognize1Animals));
		}else if (column1 == 2 && row1 == 2){
			scrView = shapesV;
			scrView2 = wordsV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle2)+":",SView.getSView().getString(R.string.Recognize2Shapes));
		}else if (column1 == 2 && row1 == 3){
			scrView = colorsV;
			scrView2 = wordsV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle2)+":",SView.getSView().getString(R.string.Recognize3Colors));
		}else if (column1 == 2 && row1 == 4){
			scrView = numbersV;
			scrView2 = wordsV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle2)+":",SView.getSView().getString(R.string.Recognize4Numbers));
		}else if (column1 == 2 && row1 == 5){
			scrView = allwordsV;
			scrView2 = wordsV;
			RectTopBottom.setTitle(SView.getSView().getString(R.string.RecognizeTitle2)+":",SView.getSView().getString(R.string.Recognize5AllWords));
		}


		// When SView reports testing mode, the title is replaced by one that shows the page key.
		if (SView.isTesting()){
			RectTopBottom.setTitle(gameTitle+" c1:"+column1+" c2:"+row1);
		}
	}



	/**
	 * Public static accessors let code outside this class set the page before construction and
	 * read the page and the last chosen exercise.
	 */
	public static int getScrView2() {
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
	/**
	 * Setting scrView or scrView2 directly changes neither the title nor the stars, and
	 * changeGameTitle overwrites both on the next page change.
	 */
	public static void setScrView(int scrView) {
		TotalExercisesRecogniseMenu.scrView = scrView;
	}
	public static void setScrView2(int scrView2) {
		TotalExercisesRecogniseMenu.scrView2 = scrView2;
	}

	/**
	 * Changing column1 or row1 after construction does not refresh stars, locks or title; that
	 * takes updateNumberOfStars, updateLocks and changeGameTitle.
	 */
	public static void setColumn1(int column1) {
		TotalExercisesRecogniseMenu.column1 = column1;
	}

	public static void setRow1(int row1) {
		TotalExercisesRecogniseMenu.row1 = row1;
	}

	public static void setColumn2(int column2) {
		TotalExercisesRecogniseMenu.column2 = column2;
	}

	public static void setRow2(int row2) {
		TotalExercisesRecogniseMenu.row2 = row2;
	}
}
