/*
 * Runs one screen of a card-matching memory game: the player picks a level of 12, 18 or 24 cards,
 * turns cards over two at a time, and is scored on moves, time and a star level. Touch events only
 * store coordinates and flags, and update() consumes them each frame, so hit-testing, pair checks,
 * timing and scoring all happen in update() before onDraw() renders the same state. The
 * constructor calls initAll(), which builds the layout, buttons and paints and loads best results;
 * picking a level sets hideDifficulty, and the next update() calls initialize(), which fills and
 * shuffles the content arrays and only then creates the cards and star sprites. Best moves and
 * scores live in a private file named membes or membes2 plus a game index, and star levels live in
 * memorystar or memorystar2. Previous and next buttons walk through seven games in two modes
 * through MenusControler, with some games gated behind share or star dialogs.
 */
package com.welsalor.abc123.lernen.game;

import android.content.Context;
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
import com.welsalor.abc123.lernen.choose.menus.MemoryGameMenu;
import com.welsalor.abc123.lernen.choose.menus.MyHelpMessage;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.fixed.MemoryFactory;
import com.welsalor.abc123.lernen.game.count.ImageStringButton;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;
import com.welsalor.abc123.lernen.sprites.SpriteGen;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.MyRandom;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Random;

/**
 * Holds all game state in fields shared between update(), onDraw() and the touch handlers, so
 * changing one step usually means checking the others that read the same fields.
 */
public class MemoryGame implements IMenu
{
	/**
	 * ARGB colour of the moves counter drawn in the top bar during play.
	 */
	private static final int MOVESCOLOR = 0xffe0ff00;

	/**
	 * showDifficulty is true while the level picker and best-results tables are shown;
	 * hideDifficulty is set by a level tap and consumed at the end of the next update(), which
	 * clears both and calls initialize().
	 */
	private boolean showDifficulty, hideDifficulty;
	/**
	 * Lets only one level be picked per initAll(); initAll() sets it true after initVariables()
	 * has set it false, and each level release sets it false again.
	 */
	private boolean onlyOnce;
	private ImageButton prevButton, nextButton, homeButton;
	private int titleYPos;
	private float textSize;
	private boolean showHelp;
	private Paint mPaint;
	private Paint mPaintR;
	private Paint mPaintH;
	private final int LINEREDCOLOR;
	private final int TEXTYELLOW;
	private final int TEXTORANGE;
	private int usablearea;
	/**
	 * Corners and row dividers of the two best-results boxes on the level picker, all computed in
	 * initializeLines() from finalTopRectHeight.
	 */
	private int yTop, yBot, xLeft, xRight, yMiddle1, yMiddle2;
	/**
	 * Same role for the two scoreboard boxes shown after a win; TitleYPos2 is the baseline of
	 * their header text.
	 */
	private int yTop2, yBot2, xLeft2, xRight2, TitleYPos2, yMiddle3;

	/**
	 * rectHeight is an eighth of the screen height, and the top and bottom bars take two thirds
	 * and four thirds of it: a 720 px tall screen gives 90, an adjustment of 30, a top of 60 and a
	 * bottom of 120.
	 */
	private float rectHeight;
	private float adjustment;
	private int finalTopRectHeight;
	private float finalBottomRectHeight;
	
	/**
	 * Grid offsets set in backgroundCreate(): the cards start one top-bar height down and an
	 * eighth of the screen width in from the left.
	 */
	int topMargin;
	int sideMargin;

	// Plays random touches automatically when enabled
	private static boolean testRobot = false;

	/**
	 * Frames counted since play began; the first five keep resetting starttime so the clock starts
	 * from the sixth frame.
	 */
	private int frameCount;
	private boolean runOnce;
	/**
	 * True only while update() handles a pair that matched; it is cleared again after every pair
	 * check.
	 */
	private boolean correctPair;
	/**
	 * Incremented by releaseSymbol() each time a finger lifts over a card, and read for the
	 * counter, the star level and the score.
	 */
	private int moves;
	/**
	 * Grows once per card removed after a match, so two per pair; isWin() therefore compares it
	 * with totalCards, not half of it.
	 */
	private int pairs;
	private SpriteGen star1, star2, star3, star4, star5, star6;
	private ImageButton help1, okbtn1, shareBtn1;
	private ImageStringButton easy, normal, hard;
	/**
	 * Parts of the final score; each is clamped at zero or derived from starLevel when the game is
	 * won.
	 */
	private int starBonus, timeBonus;
	private String gameType;
	
	/**
	 * Set by onTouch() and cleared by update() after it handles the matching down or up step, so
	 * each touch is processed once.
	 */
	private boolean menuIsDown, menuIsUp;
	private float meX, meY;

	private int scrWidth, scrHeight;
	/**
	 * Width of the help flash effect; update() grows it by a fifth of the screen height per frame
	 * while showHelp is set, until it reaches the screen width.
	 */
	private int flashRectSide;
	/**
	 * Size of one grid cell from backgroundCreate(); createCards() spaces cards by these values
	 * but caps each card bitmap at 170 by 200.
	 */
	int scaledWidth, scaledHeight;

	private Bitmap cardBack1;
	private Bitmap cardBack2;
	private Bitmap speakerImage1;
	/**
	 * Holds up to 24 cards, the hard level; slots past totalCards stay null, and
	 * isInBoundsNotNull() guards every access.
	 */
	private MemoryCard[] cards;
	/**
	 * starttime is when play timing began, and totalsec is whole seconds since then, used for the
	 * face-up preview wait.
	 */
	private long starttime, totalsec;
	private long timeellapse;
	/**
	 * Codes of the first and second face-up cards; the starting values -1 and -2 cannot pass the
	 * test card1code == -card2code, since -(-2) is 2, not -1.
	 */
	private int card1code, card2code;
	private long totalTime;
	/**
	 * Win time split into whole seconds and the leftover milliseconds for the scoreboard.
	 */
	private int timeInt, timeDec;
	/**
	 * Best results per level (1 easy, 2 normal, 3 hard); 999 moves and 0 points mean nothing
	 * recorded, and drawBestBoxes() shows a dash for them.
	 */
	private int bestScore1, bestScore2, bestScore3;
	private String bestScoreStr1, bestScoreStr2, bestScoreStr3;
	private int bestMov1, bestMov2, bestMov3;
	/**
	 * Text forms of the best results, exchanged with the file as one line each.
	 */
	private String bestMovArray1, bestMovArray2, bestMovArray3;
	private int moveScore;

	private SView sView;
	private int count;
	/**
	 * Number of cards that are face up and still in play, recounted every frame; goingDown()
	 * ignores presses once it reaches two.
	 */
	private int countFlipped;
	/**
	 * starttime2 marks when the second card turned face up; thirdsec2 is the time since then in
	 * 300 ms steps, and the pair is judged once it reaches 1.
	 */
	private long starttime2, thirdsec2;
	/**
	 * Cheer index handed to Cheers after a win; it starts at 20 and gains ten per star plus a
	 * small random step.
	 */
	private int cheer;
	/**
	 * Stars earned on the finished game, from 0 to 3, chosen from the move count.
	 */
	private int starLevel;
	private boolean finish;
	/**
	 * Lets starttime2 be taken only on the frame a second card turns, not on every later frame
	 * while two stay face up.
	 */
	private boolean gateOpen;
	
	/**
	 * Keeps shuffleImagesAndSounds() from running again until initVariables() clears it.
	 */
	private boolean inShuffle;
	private MyHelpMessage helpMessage1;
	private MyHelpMessage helpMessage2;
	/**
	 * Number of cards in play: 12, 18 or 24, set by the level buttons before initialize() runs.
	 */
	int totalCards;
	/**
	 * Last memory mode and game seen by update(); a change swaps the bar colour or rebuilds the
	 * title bitmap.
	 */
	private int memMode, memGame;
	/**
	 * Set by drawHomeButton() when the home button takes the place of a missing previous or next
	 * button, and read by buttonsDown() on the following touch.
	 */
	private boolean homeVisible;
	/**
	 * Game title image drawn above the best-results boxes, rebuilt only when the selected game
	 * changes.
	 */
	private int bitmapTitleY, bitmapTitleX;
	private Bitmap bitmapTitle;
	
	
	/**
	 * Presets the counters and card slots, then calls initAll(), which resets most of them again
	 * through initVariables(); totalCards therefore leaves the constructor at 24, and a level tap
	 * later sets the real count.
	 */
	public MemoryGame(SView s, MenusControler mc)
	{
		LINEREDCOLOR = Color.RED;
		TEXTYELLOW = 0xffffff66;
		TEXTORANGE = 0xffff9900;
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = 100;
		flashRectSide = 0;

		cards = new MemoryCard[] { null, null, null, null,
				null, null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null };

		// timeellapse still holds its default 0 here, so starttime starts at 0.
		starttime = timeellapse;
		frameCount = 0;
		totalsec = 0;
		runOnce = true;

		gateOpen = true;
		card1code = -1;
		card2code = -2;

		correctPair = false;
		moves = 0;

		pairs = 0;

		cheer = 20;
		finish = false;

		totalCards = 12;
		
		showDifficulty = true;
		hideDifficulty = false;
		inShuffle = false;

		sView = s;
		initAll();			
	}
	

	/**
	 * Order matters: initVariables() zeroes everything first, backgroundCreate() and
	 * createButtons() compute the bar heights, initializeLines() builds the box layout from them
	 * and resets the best values to defaults, and readMovesFromFile() then replaces those defaults
	 * with the saved ones.
	 */
	public void initAll()
	{
		initVariables();
		starttime = timeellapse;
		// Must follow initVariables(), which sets it false, or no level button would respond.
		onlyOnce = true;
		
		initHelpMessages();
		backgroundCreate();
		createButtons();
	    initializeLines();
	   	readMovesFromFile();

		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
		// -1 makes update() see a changed game and build bitmapTitle on its first call, as long as
		// getMemGame() never returns -1.
		memGame = -1;
	}
	
	/**
	 * Returns every per-screen field to zero or empty, creates fresh 9-slot image arrays and
	 * 24-slot sound, code and display arrays, and clears inShuffle so the next initialize() can
	 * shuffle again.
	 */
	private void initVariables()
	{
		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;
		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		starWidth = 0;
		starHeight = 0;
		
		bestMovArray3 = "";
		bestMovArray2 = "";
		bestMovArray1 = "";
		bestScoreStr3 = "";
		bestScoreStr2 = "";
		bestScoreStr1 = "";
		
		images1 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		images2 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
		sounds1 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0 };
		sounds2 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0 };
		codes = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0 };
		displayImages = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0 };
		playSounds = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0, 0, 0, 0,0, 0, 0, 0, 0, 0 };
		
		usablearea = 0;
		yTop = 0;
		yBot = 0;
		xLeft = 0;
		xRight = 0;
		yMiddle1 = 0;
		yMiddle2 = 0;
		titleYPos = 0;
		textSize = 0;
		
		yTop2 = 0;
		yBot2 = 0;
		xLeft2 = 0;
		xRight2 = 0;
		TitleYPos2 = 0;
		yMiddle3 = 0;
		
		gameType = "";
		totalTime = 0;
		
		moveScore = 0;
		timeBonus = 0;
		starBonus = 0;
	
		timeInt = 0;
		timeDec = 0;
		
		bestMov1 = 0;
		bestMov2 = 0;
		bestMov3 = 0;
		bestScore1 = 0;
		bestScore2 = 0;
		bestScore3 = 0;
			
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = 100;
		adjustment = 0;
		
		finalTopRectHeight = 0;
		finalBottomRectHeight = 0;
		sideMargin = 0;
		scaledWidth =0;
		scaledHeight = 0;
		topMargin = 0;
		
		meY = 0;
		meX = 0;
		
	    showHelp = false;
    
		flashRectSide = 0;
		
		cards = new MemoryCard[] { null, null, null, null,
				null, null, null, null, null, null, null, null, null, null, null,
				null, null, null, null, null, null, null, null, null };

		timeellapse = 0;
		starttime = timeellapse;
		frameCount = 0;
		totalsec = 0;
		runOnce = true;

		count = 0;
		countFlipped = 0;
		starttime2 = 0;
		thirdsec2 = 0;
		gateOpen = true;
		card1code = -1;
		card2code = -2;

		correctPair = false;
		moves = 0;
		movesStr = "";

		pairs = 0;

		cheer = 20;
		
		starLevel = 0;
		finish = false;

		showDifficulty = true;
		hideDifficulty = false;
		
		onlyOnce = false;
		
		mode = 0;
		inShuffle = false;
		
		menuIsDown = false;
		menuIsUp = false;
		homeVisible = false;
		
		memGame = 0;
		memMode = 0;
		bitmapTitleY = 0;
		bitmapTitleX = 0;
		
		totalCards = 24;
	}

	
	/**
	 * Overwrites the file with six CRLF-terminated lines in a fixed order, the three best move
	 * counts and then the three best scores, which read3FromFile() expects; a failure is printed
	 * and otherwise ignored.
	 */
	private void write3InFile(Context context, String filename)
	{
		String string1 = bestMovArray1;
		String string2 = bestMovArray2;
		String string3 = bestMovArray3;
		String string4 = bestScoreStr1;
		String string5 = bestScoreStr2;
		String string6 = bestScoreStr3;
		String string0 = "\r\n";
		
		try
		{
			FileOutputStream outputStream = context.openFileOutput(filename, Context.MODE_PRIVATE);
			outputStream.write(string1.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.write(string2.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.write(string3.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.write(string4.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.write(string5.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.write(string6.getBytes());
			outputStream.write(string0.getBytes());
			outputStream.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}

	}

	
	private String read3FromFile(Context context, String filename)
	{
		String data = "";
		try
		{
			FileInputStream fileInputStream = context.openFileInput(filename);
			InputStreamReader inputStreamReader = new InputStreamReader(fileInputStream);
			BufferedReader bufferdReader = new BufferedReader(inputStreamReader, 8192);
			int lineIndex = 0;
			String line;
			while ((line = bufferdReader.readLine()) != null)
			{
				if (lineIndex == 0)
					bestMovArray1 = line;
				if (lineIndex == 1)
					bestMovArray2 = line;
				if (lineIndex == 2)
					bestMovArray3 = line;
				if (lineIndex == 3)
					bestScoreStr1 = line;
				if (lineIndex == 4)
					bestScoreStr2 = line;
				if (lineIndex == 5)
					bestScoreStr3 = line;
				lineIndex++;
				data += line;
			}
			bufferdReader.close();

		} catch (Exception e) {
			
		}

		return data;

	}

	
	/**
	 * The file name is membes, or membes2 in memory mode 2, plus getCon() - 1001; for example mode
	 * 2 with getCon() at 1003 gives membes22, so each game and mode keeps its own record.
	 */
	private void readMovesFromFile()
	{
      	int val;
       	val = MenusControler.getCon() - 1001;
    
       	String filename = "membes";
       	if(MenusControler.getMemMode() == 2)
       		filename = "membes2";
       	
		if (FileManipulation.fileExists(sView, filename + val))
		{ 
			read3FromFile(sView, filename + val);

			bestMov1 = Integer.parseInt(bestMovArray1);	
			// Each value starts at its fallback, 999 moves or 0 points, and keeps it when the line
			// is missing (null) or not a number, so a short or damaged file still loads.
			bestMov1 = 999;
			try
			{
				if(bestMovArray1 != null)
					bestMov1 = Integer.parseInt(bestMovArray1);
			} catch (NumberFormatException e)
			{
				bestMov1 = 999;
			}
			
			bestMov2 = 999;
			try
			{
				if(bestMovArray2 != null)
					bestMov2 = Integer.parseInt(bestMovArray2);
			} catch (NumberFormatException e)
			{
				bestMov2 = 999;
			}
			
			bestMov3 = 999;
			try
			{
				if(bestMovArray3 != null)
					bestMov3 = Integer.parseInt(bestMovArray3);
			} catch (NumberFormatException e)
			{
				bestMov3 = 999;
			}
			
			bestScore1 = 0;
			try
			{
				if(bestScoreStr1 != null)
					bestScore1 = Integer.parseInt(bestScoreStr1);
			} catch (NumberFormatException e)
			{
				bestScore1 = 0;
			}
			
			bestScore2 = 0;
			try
			{
				if(bestScoreStr2 != null)
					bestScore2 = Integer.parseInt(bestScoreStr2);
			} catch (NumberFormatException e)
			{
				bestScore2 = 0;
			}
			
			bestScore3 = 0;
			try
			{
				if(bestScoreStr3 != null)
					bestScore3 = Integer.parseInt(bestScoreStr3);
			} catch (NumberFormatException e)
			{
				bestScore3 = 0;
			}
			
		} else
		{
			// No file yet: write the current values, which initializeLines() has just set to 999
			// moves and 0 points, so later reads find all six lines.
			bestMovArray1 = String.valueOf(bestMov1);
			bestMovArray2 = String.valueOf(bestMov2);
			bestMovArray3 = String.valueOf(bestMov3);
			bestScoreStr1 = String.valueOf(bestScore1);
			bestScoreStr2 = String.valueOf(bestScore2);
			bestScoreStr3 = String.valueOf(bestScore3);
 
			write3InFile(sView, filename + val);
		}	 
	}

	/**
	 * Uses the same name scheme as readMovesFromFile(), turns the six best values back into text
	 * and overwrites the whole file; update() calls it after every win.
	 */
	private void writeBestToFile()
	{
      	int val;
       	val = MenusControler.getCon() - 1001;
       	
       	String filename = "membes";
       	if(MenusControler.getMemMode() == 2)
       		filename = "membes2";
 
		bestMovArray1 = String.valueOf(bestMov1);
		bestMovArray2 = String.valueOf(bestMov2);
		bestMovArray3 = String.valueOf(bestMov3);
		bestScoreStr1 = String.valueOf(bestScore1);
		bestScoreStr2 = String.valueOf(bestScore2);
		bestScoreStr3 = String.valueOf(bestScore3);

		write3InFile(sView, filename + val);
	}
	

	/**
	 * Paints are created only when null, so repeated initAll() calls reuse them; the positions
	 * assume finalTopRectHeight and finalBottomRectHeight have been set by backgroundCreate() or
	 * createButtons().
	 */
	private void initializeLines()
    {
	    //Paint font
		if(mPaint == null)
			mPaint = TextManip.createPaintWithFont(sView);
		if(mPaintR == null)
			mPaintR = TextManip.createPaintWithFont(sView);
		if(mPaintH == null)
			mPaintH = TextManip.createPaintWithHelpFont(sView);
		if(mPaintT == null)
			mPaintT = TextManip.createPaintWithFont(sView);
		if(mPaintT2 == null)
			mPaintT2 = TextManip.createPaintWithFont(sView);
		  	
		Rect bounds = new Rect();
  
	    // Height between the two bars; with a 720 px screen, a 60 px top bar and a 120 px bottom
	    // bar it is 540.
	    usablearea = (int)(scrHeight-finalTopRectHeight-finalBottomRectHeight);
       	
      	// Worked with that 540 and a 60 px top bar: yTop 145, yBot 515, yMiddle1 270, yMiddle2 395
      	// and titleYPos 120, giving three rows of about 125 px each for easy, normal and hard.
      	yTop = usablearea/2-finalTopRectHeight*2-5;
      	yBot = usablearea/2+finalTopRectHeight*4+5;
        xLeft = 0;
        xRight = scrWidth/5;
        yMiddle1 = usablearea/2;
        yMiddle2 = usablearea/2+finalTopRectHeight*2+5;
        titleYPos = usablearea/2-((finalTopRectHeight*5)/2);
        // Text size is 60% of the top bar height, 36 for a 60 px bar; the title paint uses 85% of
        // that.
        textSize = (finalTopRectHeight*6)/10;
        
        mPaintT.setColor(TEXTYELLOW);
        mPaintT.setTextSize((textSize*85)/100);
		mPaintT2.setColor(TEXTORANGE);
		mPaintT2.setTextSize(textSize);
       
    	mPaintR.setColor(Color.RED);
         	
    	// Scoreboard box for the same 60 px bar and 540 px area: yTop2 = 270 + 120 + 30 - 54 =
    	// 366, yBot2 = 720 - 120 - 10 = 590, TitleYPos2 = 300 and yMiddle3 = 510.
    	yTop2 = usablearea/2+(finalTopRectHeight/2)*4+finalTopRectHeight/2-(finalTopRectHeight*9)/10;
      	yBot2 = (int)(scrHeight-finalBottomRectHeight-10);
        xLeft2 = 0;
        xRight2 = scrWidth/3;
        TitleYPos2 = usablearea/2+(finalTopRectHeight/2)*4+finalTopRectHeight/2-finalTopRectHeight*2;
        yMiddle3 = (usablearea/2)+((finalTopRectHeight/2)*8)+finalTopRectHeight*6/8-finalTopRectHeight*3/4;

    	//Set default values
        timeBonus = 0;
        starBonus = 0;
        // Defaults before loading: 999 moves and 0 points mean nothing recorded, and
        // readMovesFromFile() either overwrites them from the file or saves them as the file's
        // first contents.
        bestMov3 = 999;
        bestMov2 = 999;
        bestMov1 = 999;
        bestScore3 = 0;
        bestScore2 = 0;
        bestScore1 = 0;
    	bestMovArray3 = "0";
    	bestMovArray2 = "0";
    	bestMovArray1 = "0";
    	bestScoreStr3 = "0";
    	bestScoreStr2 = "0";
    	bestScoreStr1 = "0";
    	
    	gameType = "";		
    }


	/**
	 * Starts a round after a level is picked: new random generators, per-round counters reset,
	 * then chooseGame() fills and shuffles the content arrays before createCards() reads them, and
	 * createSprites() builds the win stars last.
	 */
	private void initialize()
	{
		rnd1 = new Random();
		rnd2 = new Random();
		
		showHelp = false;

		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;

		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = 100;
		flashRectSide = 0;

		frameCount = 0;
		totalsec = 0;
		// runOnce lets the next update() turn all cards face down once the preview time has
		// passed.
		runOnce = true;

		gateOpen = true;
		card1code = -1;
		card2code = -2;

		correctPair = false;
		moves = 0;

		pairs = 0;

		cheer = 20;

		finish = false;
		
		chooseGame();
		createCards();	    
		createSprites();
	}
	

	/**
	 * The silver bitmap is shared by two sprites and the gold one by three, so each star colour is
	 * decoded and scaled only once.
	 */
	private void createSprites()
	{
		Bitmap bmp1 = createSpriteGenBitmap(R.drawable.starcoppertrs);
		star1 = createSpriteGen(bmp1);

		Bitmap bmp2 = createSpriteGenBitmap(R.drawable.starsilvertrs);
		star2 = createSpriteGen(bmp2);
		star3 = createSpriteGen(bmp2);

		Bitmap bmp3 = createSpriteGenBitmap(R.drawable.stargoldtrs);
		star4 = createSpriteGen(bmp3);
		star5 = createSpriteGen(bmp3);
		star6 = createSpriteGen(bmp3);	
	}
	
	/**
	 * Star strips are a third of the screen tall, sized to the image's aspect ratio, then capped
	 * at 532 by 130; the two caps are applied separately, so a capped strip can change shape.
	 */
	private Bitmap createSpriteGenBitmap(int resource)
	{
	 	//Declare and scale down
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), resource);
		starHeight = scrHeight/3;
		
		// Width is taken from the height before its cap: on a 720 px screen the height is 240, a
		// 400x100 image gives 960 wide, and the caps then yield 532x130.
		starWidth = starHeight * bmpTmp.getWidth()/bmpTmp.getHeight();  
		if(starWidth > 532) starWidth = 532;
		if(starHeight > 130) starHeight = 130;
		
		// starWidth below becomes a quarter of the scaled width, 133 in that example, and update()
		// uses it to centre the stars.
		Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, starWidth, starHeight, true);	
		// Width of one of the 4 frames
		starWidth = bmp.getWidth() / 4;

		// The source is recycled only when createScaledBitmap() returned a new object, since that
		// method may hand back the same bitmap.
		if (bmpTmp != null && bmpTmp != bmp)
			bmpTmp.recycle();		
		return bmp;
	}

	private SpriteGen createSpriteGen(Bitmap bmp)
	{
	  return  (new SpriteGen(bmp, 0, finalTopRectHeight, 4, 1));
	}

	
	/**
	 * Builds three equal rows of totalCards/3 cards from displayImages, playSounds and codes at
	 * matching indices, so those arrays must already be shuffled; the three shared bitmaps are
	 * capped at 170 by 200.
	 */
	private void createCards()
	{
		int scaledWidth2 = scaledWidth; 
		int scaledHeight2 = scaledHeight;
		if(scaledWidth > 170) scaledWidth2 = 170;
		if(scaledHeight > 200) scaledHeight2 = 200;
		
       	Bitmap bmpScaled; 
      	bmpScaled = BitmapFactory.decodeResource(sView.getResources(), R.drawable.cardback3);
       	cardBack1 = Bitmap.createScaledBitmap(bmpScaled, scaledWidth2, scaledHeight2, true);	
		if(bmpScaled != null && bmpScaled != cardBack1)
			bmpScaled.recycle();

      	bmpScaled = BitmapFactory.decodeResource(sView.getResources(), R.drawable.cardback2);
       	cardBack2 = Bitmap.createScaledBitmap(bmpScaled, scaledWidth2, scaledHeight2, true);	
		if(bmpScaled != null && bmpScaled != cardBack2)
			bmpScaled.recycle();

      	bmpScaled = BitmapFactory.decodeResource(sView.getResources(), R.drawable.speakertrs);
       	speakerImage1 = Bitmap.createScaledBitmap(bmpScaled, scaledWidth2, scaledHeight2, true);	
		if(bmpScaled != null && bmpScaled != speakerImage1)
			bmpScaled.recycle();
		
		//Create cards
		int firstSideSpacing=0;
		// The start offset and gap depend on the level; for a 1280 px screen (sideMargin 160,
		// scaledWidth 160), 12 cards start at x 322 with a 162 px step, 18 at 160 with 162, and 24
		// at 0 with 160, filling the full width.
		int spacing = 2;
		if(totalCards == 12)
			firstSideSpacing = scaledWidth + 2;
		if(totalCards == 24)
		{
			firstSideSpacing = -scaledWidth;
			spacing = 0;
		}
		
 		// Rows sit one cell height apart with 2 px between them (y offsets +3, +5, +7), and each
 		// card also gets the current memory mode.
 		int third = totalCards/3;
 		mode = MenusControler.getMemMode();
 		
 		// First row
		for (int i = 0; i < third; i++)
			cards[0 + i] = new MemoryCard(sView, sideMargin + firstSideSpacing + (scaledWidth + spacing) * i, topMargin + 2 + 1 + scaledHeight * 0,
					cardBack1, cardBack2, speakerImage1, displayImages[0 + i],
					scaledWidth2, scaledHeight2, playSounds[0 + i], codes[0 + i], mode);
		
		// Second row
		for (int i = 0; i < third; i++)
			cards[third + i] = new MemoryCard(sView, sideMargin + firstSideSpacing + (scaledWidth + spacing) * i, topMargin + 2 + 3 + scaledHeight,
					cardBack1, cardBack2, speakerImage1, displayImages[third + i],
					scaledWidth2, scaledHeight2, playSounds[third + i], codes[third + i], mode);
						
		// Third row
		for (int i = 0; i < third; i++)
			cards[third * 2 + i] = new MemoryCard(sView, sideMargin + firstSideSpacing + (scaledWidth + spacing) * i, topMargin + 2 + 5 + scaledHeight * 2,
					cardBack1, cardBack2, speakerImage1, displayImages[third * 2 + i],
					scaledWidth2, scaledHeight2, playSounds[third * 2 + i], codes[third * 2 + i], mode);

	}

	
	/**
	 * Recomputes the bar heights the same way as backgroundCreate() and lays out the bottom arrows
	 * and the top-bar buttons; the local usablearea first holds the width used for seven button
	 * columns and is later reused for a height.
	 */
	private void createButtons()
	{
		int columnCount=7;
		// For a 1280 px screen: 1280 - 2*64 = 1152 usable, 164 per column, a 96 px margin, and the
		// share button at x 96 + 6*164 = 1080.
		int xMargin, usablearea = SView.getScreenWidth()-(SView.getScreenWidth()/20)*2;
		xMargin = SView.getScreenWidth()*3/40;
		int scaledWidth = usablearea/columnCount;
	   	Bitmap bmp2, bmp2shadow, bmp2scl, bmp2shdscl;

	   	// Memory mode 1 uses the blue button face and other modes the green one, matching the bar
	   	// colours set in update().
	   	if(MenusControler.getMemMode() ==1)
	   	{
	   		bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluelong1);
			bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedlong1);
	   	}
		else
		{
	   		bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttongreenlong1);
			bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttongreenpressedlong1);
		}
		
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		rectHeight = scrHeight/8;
		adjustment = rectHeight/3;
		finalTopRectHeight = (int) (rectHeight-adjustment);
		finalBottomRectHeight = rectHeight+adjustment;
		
		int scaledBottomWidth = (int)finalBottomRectHeight;
		//Previous button
		Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		prevButton = new ImageButton(sView, 1, scrHeight - scaledBottomWidth, prevBitm1, prevBitm2,
				0, 0, 0, scaledBottomWidth, scaledBottomWidth,  2);

		//Next button
		Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		nextButton = new ImageButton(sView, scrWidth - scaledBottomWidth, scrHeight - scaledBottomWidth,
				nextBitm1, nextBitm2,
				0, 0, 0, scaledBottomWidth, scaledBottomWidth,  2);
	
		//Home button
		Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs,
				scaledBottomWidth, scaledBottomWidth, true);
		Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs,
				scaledBottomWidth, scaledBottomWidth, true);
		// Home starts where next sits; drawHomeButton() moves it onto whichever arrow it stands in
		// for.
		homeButton = new ImageButton(sView, scrWidth - scaledBottomWidth, scrHeight - scaledBottomWidth,
				homeBitm1, homeBitm2,
				0, 0, 0, scaledBottomWidth, scaledBottomWidth,  2);
		
	  	// About 8/7 of a column, 187 for 1280 px; the level buttons are one and a half times that
	  	// wide (280) and two top bars high.
	  	int scaledWidth2 = usablearea/columnCount*8/7;
		bmp2scl = Bitmap.createScaledBitmap(bmp2, finalTopRectHeight, finalTopRectHeight, true);
		bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, finalTopRectHeight, finalTopRectHeight, true);

		//Share button
		shareBtn1 = new ImageButton(sView, xMargin + scaledWidth*6, 0, bmp2scl, bmp2shdscl, R.drawable.share1,
				0, 0, finalTopRectHeight, finalTopRectHeight, 9);

		//Help button, next to the back button
		int help1X = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW()*110/100;
		int help1Y = RectTopBottom.getHeightTopRect()/2 - bmp2scl.getHeight()/2;
		help1 = new ImageButton(sView, help1X, help1Y, bmp2scl, bmp2shdscl, R.drawable.help1,
				0, 0, finalTopRectHeight, finalTopRectHeight, 9);

		//Ok button
		okbtn1 = new ImageButton(sView, scrWidth/2 - bmp2scl.getHeight()/2,
				(int)(scrHeight - bmp2scl.getHeight() - finalBottomRectHeight*1.2),
				bmp2scl, bmp2scl, R.drawable.ok1trs,
				0, 0, bmp2scl.getWidth()-4, bmp2scl.getWidth()-4, 6);
		
		//Easy, normal and hard buttons
	   	Bitmap buttonClicked = BitmapSizes.scaleDownNotPropotionalAndRelease(SView
						.getSViewContext(), R.drawable.buttonbluetrs,
						(int)(scaledWidth2*3/2), finalTopRectHeight*2, true);
	   	
	   	// Now the height between the bars; the three level buttons use the same y values as yTop,
	   	// yMiddle1 and yMiddle2 in initializeLines(), so each sits in line with its row of the
	   	// best-results boxes.
	   	usablearea = (int)(scrHeight-finalTopRectHeight-finalBottomRectHeight);
	   	easy = new ImageStringButton(scrWidth/2-scaledWidth2*3/4, usablearea/2 - finalTopRectHeight*2 - 5, 
	   			buttonClicked, null, 0, 0, Color.YELLOW, "Normal");
	   	normal = new ImageStringButton(scrWidth/2-scaledWidth2*3/4, usablearea/2, 
	   			buttonClicked, null, 0, 0, Color.rgb(255, 128, 0), "Normal");
	   	hard = new ImageStringButton(scrWidth/2-scaledWidth2*3/4, usablearea/2 + finalTopRectHeight*2 + 5, 
	   			buttonClicked, null, 0, 0, Color.RED, "Normal");
	   	easy.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel1));
	   	normal.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel2));
	   	hard.setButtTextNotFitToRect(SView.getSView().getString(R.string.gameLevel3));
	   	// Raises each label by a fifth of its letter height within its button.
	   	easy.setYText(easy.getYText()-easy.getLettersHeight()/5);
	   	normal.setYText(normal.getYText()-normal.getLettersHeight()/5);
	   	hard.setYText(hard.getYText()-hard.getLettersHeight()/5);
		
		// The unscaled faces are recycled only after every scaled copy has been made from them.
		if(bmp2 != null && bmp2 != bmp2scl)
			bmp2.recycle();
		if(bmp2shadow != null && bmp2shadow != bmp2shdscl)
			bmp2shadow.recycle();
	  	 
		scaledBottomWidth = (int)finalBottomRectHeight;
		bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.homeuptrs);
		bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.homedowntrs);
		bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledBottomWidth, scaledBottomWidth, true);
		bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledBottomWidth, scaledBottomWidth, true);
		if(bmp2 != null && bmp2 != bmp2scl)
			bmp2.recycle();
		if(bmp2shadow != null && bmp2shadow != bmp2shdscl)
			bmp2shadow.recycle();
	}

	
	/**
	 * Maps the current game code to a content loader; conMem4 uses setImagesAndSound5 and conMem5
	 * uses setImagesAndSound4, and an unmatched code leaves the arrays from initVariables()
	 * unshuffled.
	 */
	private void chooseGame()
	{
		if(MenusControler.getCon()==MenusControler.conMem1)
		{
			//Set sound and images
			setImagesAndSound1();			
		}
	    else if(MenusControler.getCon()==MenusControler.conMem2)
	    {    	
			//Set sound and images
			setImagesAndSound2();			
	    }
	    else if(MenusControler.getCon()==MenusControler.conMem3)
	    {
			//Set sound and images
			setImagesAndSound3();
		}
	    else if(MenusControler.getCon()==MenusControler.conMem4)
	    {
			//Set sound and images
			setImagesAndSound5();				
		}
	    else if(MenusControler.getCon()==MenusControler.conMem5)
	    {
			//Set sound and images
			setImagesAndSound4();
		}
	    else if(MenusControler.getCon()==MenusControler.conMem6)
	    {
			//Set sound and images
			setImagesAndSound6();
		}
	    else if(MenusControler.getCon()==MenusControler.conMem7)
	    {
			//Set sound and images
			setImagesAndSound7();
		}

	}
	
	/**
	 * content is the number of cards and total the pool size; the first pass shuffles the pool,
	 * the middle pass builds content/2 pairs, and the last pass scatters the cards, with every
	 * swap applied to all parallel arrays so each image, sound and code stay together.
	 */
	private void shuffleImagesAndSounds(int content, int total)
	{
		if(!inShuffle)
		{    
			inShuffle = true;	
		//Initialise codes
			for (int i = 0; i < total; i++)
				codes[i] = i;
				
		//Randomise letters/codes
			for (int i = 0; i < total; i++) {
				// Each step swaps two random slots in all five pool arrays at once, so the pool
				// order changes but no image is ever separated from its sound or code.
				int m = rnd1.nextInt(total);
				int n = rnd2.nextInt(total);
				int temp = images1[m];
				images1[m] = images1[n];
				images1[n] = temp;
				temp = images2[m];
				images2[m] = images2[n];
				images2[n] = temp;
				temp = sounds1[m];
				sounds1[m] = sounds1[n];
				sounds1[n] = temp;
				temp = sounds2[m];
				sounds2[m] = sounds2[n];
				sounds2[n] = temp;
				temp = codes[m];
				codes[m] = codes[n];
				codes[n] = temp;
			}
		
		// Create full set of cards: the second half pairs each code of the first half with its negative
			int c = content/2;
			for (int i = 0; i < c; i++) {
				displayImages[i] = images1[i];
				displayImages[i + c] = images2[i];
				playSounds[i] = sounds1[i];
				playSounds[i + c] = sounds2[i];

				codes[i + c] = -codes[i];
			}

		// Second shuffle
			for (int i = 0; i < content; i++) {
				int m = rnd1.nextInt(content);
				int n = rnd2.nextInt(content);
				int temp = displayImages[m];
				displayImages[m] = displayImages[n];
				displayImages[n] = temp;
				temp = playSounds[m];
				playSounds[m] = playSounds[n];
				playSounds[n] = temp;
				temp = codes[m];
				codes[m] = codes[n];
				codes[n] = temp;
			}			
		}
	}
	
	/**
	 * Each loader takes the first half of a pair from images1/sounds1 and the partner from
	 * images2/sounds2; this one pairs the H number image set with the plain number set, drawing
	 * from a pool of 18.
	 */
	private void setImagesAndSound1()
	{
	    int size = totalCards;

		images1 = MemoryFactory.generateImagesNumH();
		images2 = MemoryFactory.generateImagesNum();
		sounds1 = MemoryFactory.generateSoundsNum();
		sounds2 = MemoryFactory.generateSoundsNum();
		 			
		shuffleImagesAndSounds(size, 18);	
	}

	private void setImagesAndSound2()
	{
	    int size = totalCards;
		images1 = MemoryFactory.generateImagesCapsH();
		images2 = MemoryFactory.generateImagesCaps();
		sounds1 = MemoryFactory.generateSoundsCaps();
		sounds2 = MemoryFactory.generateSoundsCaps();
		
		shuffleImagesAndSounds(size, 18);
	}
	
	/**
	 * Pairs lowercase images with capital images, both with the capital sounds.
	 */
	private void setImagesAndSound3()
	{
	    int size = totalCards;
	 
		images1 = MemoryFactory.generateImagesLow();
		images2 = MemoryFactory.generateImagesCaps();
		sounds1 = MemoryFactory.generateSoundsCaps();
		sounds2 = MemoryFactory.generateSoundsCaps();

 		shuffleImagesAndSounds(size, 18);
	}
	
	/**
	 * Pairs object images and sounds with capital images and sounds.
	 */
	private void setImagesAndSound4()
	{
	    int size = totalCards;
	 	 		
 		images1 = MemoryFactory.generateImagesObj();
		images2 = MemoryFactory.generateImagesCaps();
 		sounds1 = MemoryFactory.generateSoundsObj();
 		sounds2 = MemoryFactory.generateSoundsCaps();
 		
 		shuffleImagesAndSounds(size, 18);
	}


	private void setImagesAndSound5()
	{
	    int size = totalCards;
	 		
	 	images1 = MemoryFactory.generateImagesObj();
		images2 = MemoryFactory.generateImagesObj();
		sounds1 = MemoryFactory.generateSoundsObj();
		sounds2 = MemoryFactory.generateSoundsObj();
		
		shuffleImagesAndSounds(size, 18);
	}
		
	/**
	 * Shape and colour loaders draw from a pool of 15, which still covers the 12 pairs of the hard
	 * level.
	 */
	private void setImagesAndSound6()
	{
	    int size = totalCards;
	 	
 		images1 = MemoryFactory.generateImagesShapeH();
		images2 = MemoryFactory.generateImagesShape();
		sounds1 = MemoryFactory.generateSoundsShape();
		sounds2 = MemoryFactory.generateSoundsShape();

 		shuffleImagesAndSounds(size, 15);
	}
	
	private void setImagesAndSound7()
	{
	    int size = totalCards;
	 	 		
 		images1 = MemoryFactory.generateImagesColor();
		images2 = MemoryFactory.generateImagesColor();
		sounds1 = MemoryFactory.generateSoundsColor();
		sounds2 = MemoryFactory.generateSoundsColor();

 		shuffleImagesAndSounds(size, 15);
	}


	/**
	 * Created anew in initialize(); the two generators pick the two sides of each shuffle swap and
	 * rnd1 also picks the cheer step.
	 */
	Random rnd1;
	Random rnd2;
	/**
	 * Static, so all instances share them; initVariables() resets them to nine zeros and the
	 * content loaders replace them with factory arrays.
	 */
	public static int[] images1 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	public static int[] images2 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	private int[] sounds1 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0 };
	private int[] sounds2 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0 };
	private int[] codes = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0 };
	private int[] displayImages = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0 };
	private int[] playSounds = new int[] { 0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0 };
	/**
	 * Memory mode copied from MenusControler in createCards() and passed to every card.
	 */
	private int mode;
    /**
     * Current x of each win star; update() advances them each frame until they reach their targets
     * around the screen centre.
     */
    private int starWidth, starHeight, starCPos, starS1pos, starS2pos, starG1pos, starG2pos, starG3pos;

	private Paint mPaintT;
	private Paint mPaintT2;
	/**
	 * Counter text built in update() and drawn in the top bar by onDraw().
	 */
	private String movesStr;

	
	/**
	 * Robot step for testRobot: a random point goes through the full down and up handling in one
	 * call, and buttonsUp() is skipped when the point lies on the help or share button.
	 */
	public void onTouchFAKE()
	{
		meX = MyRandom.randomInt(0, SView.getScreenWidth());
		meY = MyRandom.randomInt(0, SView.getScreenHeight());

		if(!showDifficulty) goingDown(meX, meY);
		buttonsDown(meX, meY);
		
	   	if(!showDifficulty) releaseSymbol(meX, meY);
	   	if(!help1.clicked( meX,  meY) && !shareBtn1.clicked( meX,  meY))  buttonsUp(meX, meY);
	}
	
	
	/**
	 * Only stores the point and a flag; the work happens in the next update(), and if both a down
	 * and an up arrive between updates both steps run with the latest coordinates.
	 */
	@Override
	public void onTouch(View v, MotionEvent me)
	{
		meX = me.getX();
		meY = me.getY();
		
		switch (me.getAction())
		{
			case MotionEvent.ACTION_DOWN:
				menuIsDown = true;
				break;
			case MotionEvent.ACTION_UP:
				menuIsUp = true;
				break;
			default:
				break;
		}
	}


	/**
	 * Press phase: the block runs unless both help messages are visible, and the else-if chain
	 * plays the press sound for the first control hit; the level buttons show as pressed only
	 * while the level picker is up.
	 */
	private void buttonsDown(float meX, float meY)
	{
		if(!helpMessage1.isVisible() || !helpMessage2.isVisible())
		{
			if (helpMessage1.isVisible())
				helpMessage1.onTouchDown(meX, meY);
			else if (helpMessage2.isVisible())
				helpMessage2.onTouchDown(meX, meY);
		
			if(RectTopBottom.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
				
			// Home is tested only while drawHomeButton() has marked it visible, because it shares
			// a position with one of the arrows.
			if(homeVisible && homeButton.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			else if(prevButton.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			} else if (nextButton.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			} else if (showDifficulty && help1.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}	
			else if (shareBtn1.clicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			}
			else if (easy.clicked(meX, meY))
			{
				if(showDifficulty)
				{
					easy.setClicked(true);
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
		   	}
			else if (normal.clicked(meX, meY))
			{
				if(showDifficulty)
				{
					normal.setClicked(true);
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
		   	}
			else if (hard.clicked(meX, meY))
			{
				if(showDifficulty)
				{
					hard.setClicked(true);
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(15);
				}
		   	}	
		}
	}
	

	/**
	 * Release phase: acts on the control where the finger lifted, navigates or picks a level, and
	 * finally passes the release to a visible help message.
	 */
	private void buttonsUp(float meX, float meY)
	{
		if(!helpMessage1.isVisible() || !helpMessage2.isVisible())
		{
			// The help button opens the first message in colour code 1 and the second otherwise,
			// resetting its flash effect.
			if (help1 != null && help1.unClicked(meX, meY))
			{
				if(MenusControler.getColorCode() == 1)
				{
					helpMessage1.setVisible(true);
					helpMessage1.setFlashRectSide(0);												
				}
				else
				{
					helpMessage2.setVisible(true);
					helpMessage2.setFlashRectSide(0);												
				}
			}
			
			if(RectTopBottom.unClicked(meX, meY))
			{
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);	
			}
			
			//Previous(Left arrow) clicked
			if (prevButton.unClicked(meX, meY))
			{
				menuIsUp = true;
				previousClicked();
			} 
			
			//Next(Right arrow) clicked
			else if (nextButton.unClicked(meX, meY))
			{
				menuIsUp = true;
				nextClicked();
			}
			
			else if (showDifficulty && help1 != null && help1.unClicked(meX, meY))
			{
				showHelp = true;
				flashRectSide=0; //Flash effect
			}	
			else if (shareBtn1 != null && shareBtn1.unClicked(meX, meY) )
			{
				MenusControler.shareButtonPressed = true;
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
				
		        // Shares the store link string through SView, writes a share marker file and
		        // records the time from MenusControler.
		        String url=sView.getResources().getText(R.string.google_play_link).toString(); 
		 		SView.callActivityShareURL(sView, url);
		 		FileManipulation.writeInFile(sView,"sharefile","2732");
		 		MenusControler.setRememberTime(MenusControler.getSec2());
			}	
		    else if (hard != null && hard.unClicked(meX,meY) && onlyOnce==true)
			{
	        	Background.setBlankOpacity(true);
				hideDifficulty = true;
				onlyOnce = false;
				totalCards = 24;
				
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14); 
			}
			else if (normal != null && normal.unClicked(meX, meY) && onlyOnce==true)
			{
	        	Background.setBlankOpacity(true);
				hideDifficulty = true;
				onlyOnce = false;
				totalCards = 18;
				
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
			}
			else if (easy != null && easy.unClicked(meX,meY) && onlyOnce==true) 
			{
	        	Background.setBlankOpacity(true);
				hideDifficulty = true;
				onlyOnce = false;
				totalCards = 12;
				
				if(sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
			}
		}
			
		if (helpMessage1.isVisible())
			helpMessage1.onTouchUp(meX, meY);
		else if (helpMessage2.isVisible())
			helpMessage2.onTouchUp(meX, meY);
	}
	
	
	/**
	 * In mode 1 next goes from conMem1 to conMem7 and then to mode 2 conMem1; in mode 2 it goes up
	 * to conMem7, which has no branch; each step sets the title, mode, colour code and game number
	 * before callMiddle().
	 */
	private void nextClicked()
	{
		if(MenusControler.getMemMode() == 1)
		{
			if(MenusControler.getCon() == MenusControler.conMem1)
			{
				// The lock checked is the current game's number, one less than the target's; a
				// locked target plays sound 17 and opens the share dialog on the UI thread, as
				// Android requires for dialogs.
				if(MenusControler.getLockMemoryChar(1) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);		
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });  
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonCaps2));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(2);
					MenusControler.callMiddle(MenusControler.conMem2);
		        	Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem2)
			{
				if(MenusControler.getLockMemoryChar(2) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLowecase3));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(3);
					MenusControler.callMiddle(MenusControler.conMem3);
		        	Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem3)
			{
				if(MenusControler.getLockMemoryChar(3) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });
				} else
				{  
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonAnimals4));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(4);
					MenusControler.callMiddle(MenusControler.conMem4);
		        	Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem4)
			{
				if(MenusControler.getLockMemoryChar(4) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            // Locks from game 4 on ask for stars instead of a share, passing the name of
		            // the target game.
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForStars(sView.getString(R.string.gameType5));
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLetters5));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(5);
					MenusControler.callMiddle(MenusControler.conMem5);
					Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem5)
			{
				if(MenusControler.getLockMemoryChar(5) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForStars(sView.getString(R.string.gameType6));
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonShapes6));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(6);
					MenusControler.callMiddle(MenusControler.conMem6);
					Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem6)
			{
				if(MenusControler.getLockMemoryChar(6) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForStars(sView.getString(R.string.gameType7));
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonColors7));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(7);
					MenusControler.callMiddle(MenusControler.conMem7);
					Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem7)
			{
				// The last mode 1 game leads to the first mode 2 game with no lock check.
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonNumbers1));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(1);
				MenusControler.callMiddle(MenusControler.conMem1);
				Background.setBlankOpacity(false);
			}
		}else if (MenusControler.getMemMode()==2)
		{
			if(MenusControler.getCon() == MenusControler.conMem1)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonCaps2));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(2);
				MenusControler.callMiddle(MenusControler.conMem2);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem2)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonLowecase3));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(3);
				MenusControler.callMiddle(MenusControler.conMem3);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem3)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonAnimals4));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(4);
				MenusControler.callMiddle(MenusControler.conMem4);
			} else if(MenusControler.getCon() == MenusControler.conMem4)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonLetters5));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(5);
				MenusControler.callMiddle(MenusControler.conMem5);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem5)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonShapes6));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(6);
				MenusControler.callMiddle(MenusControler.conMem6);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem6)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonColors7));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(7);
				MenusControler.callMiddle(MenusControler.conMem7);
				Background.setBlankOpacity(false);
			}	
		}
	}


	/**
	 * Mirrors nextClicked(): the lock checked is the target game's number minus one, mode 1
	 * conMem1 has no branch because home replaces previous there, and mode 2 conMem1 goes back to
	 * mode 1 conMem7 behind lock 6.
	 */
	private void previousClicked()
	{
		if(MenusControler.getMemMode() == 1)
		{
			if(MenusControler.getCon() == MenusControler.conMem2)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonNumbers1));
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.setMemGame(1);
				MenusControler.callMiddle(MenusControler.conMem1);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem3)
			{
				if(MenusControler.getLockMemoryChar(1) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });  
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonCaps2));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(2);
					MenusControler.callMiddle(MenusControler.conMem2);
	        		Background.setBlankOpacity(false); 
				}	
			} else if(MenusControler.getCon() == MenusControler.conMem4)
			{
				if(MenusControler.getLockMemoryChar(2) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLowecase3));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(3);
					MenusControler.callMiddle(MenusControler.conMem3);
	        		Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem5)
			{
				if(MenusControler.getLockMemoryChar(3) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
			            sView.runOnUiThread(new Runnable() 
			            {
			                public void run() 
			                {
			                	sView.askForShare();
			                }
			            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1),SView.getSView().getString(R.string.ButtonAnimals4));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(4);
					MenusControler.callMiddle(MenusControler.conMem4);
	        		Background.setBlankOpacity(false); 
				}	
				
			} else if(MenusControler.getCon() == MenusControler.conMem6)
			{
				if(MenusControler.getLockMemoryChar(4) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonLetters5));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(5);
					MenusControler.callMiddle(MenusControler.conMem5);
	        		Background.setBlankOpacity(false); 
				}	
				
			} else if(MenusControler.getCon() == MenusControler.conMem7)
			{
				if(MenusControler.getLockMemoryChar(5) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForShare();
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonShapes6));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(6);
					MenusControler.callMiddle(MenusControler.conMem6);
	        		Background.setBlankOpacity(false); 
				}	

			} 
		} else if(MenusControler.getMemMode() ==2)
		{
			if(MenusControler.getCon() == MenusControler.conMem1)
			{
				if(MenusControler.getLockMemoryChar(6) == true)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(17);
		            sView.runOnUiThread(new Runnable() 
		            {
		                public void run() 
		                {
		                	sView.askForStars(sView.getString(R.string.gameType7));
		                }
		            });
				} else
				{
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1), SView.getSView().getString(R.string.ButtonColors7));
					MenusControler.setMemMode(1);
					MenusControler.setColorCode(1);
					MenusControler.setMemGame(7);
					MenusControler.callMiddle(MenusControler.conMem7);
	        		Background.setBlankOpacity(false); 
				}	

			} else if(MenusControler.getCon() == MenusControler.conMem2)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonNumbers1));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(1);
				MenusControler.callMiddle(MenusControler.conMem1);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem3)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonCaps2));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(2);
				MenusControler.callMiddle(MenusControler.conMem2);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem4)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonLowecase3));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(3);
				MenusControler.callMiddle(MenusControler.conMem3);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem5)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonAnimals4));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(4);
				MenusControler.callMiddle(MenusControler.conMem4);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem6)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2),SView.getSView().getString(R.string.ButtonLetters5));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(5);
				MenusControler.callMiddle(MenusControler.conMem5);
				Background.setBlankOpacity(false);
			} else if(MenusControler.getCon() == MenusControler.conMem7)
			{
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2), SView.getSView().getString(R.string.ButtonShapes6));
				MenusControler.setMemMode(2);
				MenusControler.setColorCode(2);
				MenusControler.setMemGame(6);
				MenusControler.callMiddle(MenusControler.conMem6);
				Background.setBlankOpacity(false);
			} 
		}
	}


	/**
	 * Finds the first card that reports a release at the point, counts it as one move and plays
	 * that card's sound; while showHelp is set nothing is counted.
	 */
	private void releaseSymbol(float meX, float meY)
	{
	//Check if (X,Y) fall inside cards, if none then -1 
	int ti = -1;
	if(showHelp)
		return;
	
	for (int i = 0; i < totalCards; i++)
	{	
		if (isInBoundsNotNull(cards, i) && cards[i].unClicked(meX, meY))
		{
			ti = i;
			moves++;
			break;
		}
	}
	
	final int tiFinal = ti;
		
	if (cards != null && tiFinal != -1 && isInBoundsNotNull(cards, tiFinal))
		{	
	  		MyMediaPlayer.playSoud(cards[tiFinal].getSound());
		}
	}
	

	/**
	 * While fewer than two cards are face up, offers the press to every card rather than stopping
	 * at the first, leaving each card to decide whether the point hits it.
	 */
	private void goingDown(float meX, float meY)
	{
		 if(!helpMessage1.isVisible() || !helpMessage2.isVisible())
		 {
			 // At most two cards can be turned over at once
			 if(countFlipped < 2)
			 {
				for (int i = 0; i < totalCards; i++)
				{
					if (isInBoundsNotNull(cards, i))
					{
						cards[i].clicked(meX, meY);
					}
				}
			 }
		 }
	}


	/**
	 * Guards every card access, since slots past totalCards stay null and releaseMemory() nulls
	 * the rest.
	 */
	private boolean isInBoundsNotNull(MemoryCard[] cards, int i)
	{
		return cards!=null && i >= 0 && i < cards.length && cards[i] != null;   
	}


	/**
	 * Sizes one cell of a 3 by 6 grid for the memory games: on a 1280 by 720 screen sideMargin is
	 * 160, the cell width 960/6 = 160 and the height 540/3 - 2 = 178.
	 */
	private void backgroundCreate()
	{    
	 	if(MenusControler.getCon() >= MenusControler.conMem1 && MenusControler.getCon() <= MenusControler.conMem7)
	 	{ 
	 		scrWidth = SView.getScreenWidth();
			scrHeight = SView.getScreenHeight();
			rectHeight = scrHeight/8;
			adjustment = rectHeight/3;
			finalTopRectHeight = (int) (rectHeight-adjustment);
			finalBottomRectHeight = rectHeight+adjustment;
			
	 		int countRows=3, countColumns=6, usableHeight, usableWidth;
			topMargin = finalTopRectHeight;
			sideMargin = scrWidth/8;
			usableHeight = (SView.getScreenHeight()*3)/4;
			usableWidth = SView.getScreenWidth()-(sideMargin)*2;//for clean sideMargin
			scaledHeight = usableHeight/countRows-2;
			scaledWidth = usableWidth/countColumns;	
	 		
	 	}
	 }


	/**
	 * Joins the first arraySize characters into a string, the form in which star levels are saved.
	 */
	private String arrayToStr(char[] lockArray, int arraySize)
	{		             	
      	String tempStr="";
      	for(int i=0; i<arraySize; i++)
      	{
      		tempStr+=lockArray[i];
      	}
		return tempStr;
		
	}
	
	
	/**
	 * One frame of game logic: help messages, colour and title changes, queued touches, the
	 * preview wait, the pair check, scoring on a win, star animation, and finally a pending level
	 * pick.
	 */
	@Override
	public void update()
	{		
		helpMessage1.update();
		helpMessage2.update();
		
		if(memMode != MenusControler.getMemMode())
		{	
			memMode = MenusControler.getMemMode();
			
			if(MenusControler.getMemMode() == 1)
				RectTopBottom.changeColorToBlue();
			else
				RectTopBottom.changeColorToGreen();		
		}
		
		 //Reduce useless Bitmap creation each memGame click
		if(memGame != MenusControler.getMemGame())
		{
			memGame = MenusControler.getMemGame();
			
			// Both branches build the same bitmap; it is centred horizontally, and its top sits
			// three quarters of its height above titleYPos.
			if(MenusControler.getMemMode() == 1)
			bitmapTitle = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, MemoryGameMenu.images1[MenusControler.getMemGame()],
					SView.getScreenWidth()/4, SView.getScreenHeight()/16, true);
			else
			bitmapTitle = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, MemoryGameMenu.images1[MenusControler.getMemGame()],
					SView.getScreenWidth()/4, SView.getScreenHeight()/16, true);
			bitmapTitleX = scrWidth/2 - bitmapTitle.getWidth()/2;
			bitmapTitleY = titleYPos - bitmapTitle.getHeight()/2 - bitmapTitle.getHeight()/4;  
		}

		// With the robot on, each frame plays a random tap and starts a new round as soon as the
		// board is won.
		if(testRobot && cards!=null && cards.length > 0)
		{
			onTouchFAKE();
			if(isWin())
			{
				initialize();
				return;
			}
		}	
		
		if(menuIsDown)
		{
			if(helpMessage1.isVisible())
				helpMessage1.onTouchDown(meX, meY);
			else if(helpMessage2.isVisible())
				helpMessage2.onTouchDown(meX, meY);
			
			if(!showDifficulty) goingDown(meX, meY);
			buttonsDown(meX, meY);
			
			menuIsDown = false;
		}
		
		// While a help message is up it takes the release on its own, so no card or button reacts
		// beneath it.
		if(menuIsUp)
		{
			if (helpMessage1.isVisible())
				helpMessage1.onTouchUp(meX, meY);
			else if(helpMessage2.isVisible())
				helpMessage2.onTouchUp(meX, meY);
			else
			{
				if(!showDifficulty) releaseSymbol(meX, meY);
				buttonsUp(meX, meY);
			}
			menuIsUp = false;
		}

		// Grows the help flash by a fifth of the screen height per frame until it spans the
		// screen.
		if(showHelp)
			if(flashRectSide < scrWidth)
				flashRectSide += scrHeight/5;

		// Determine time elapsed
		timeellapse = System.currentTimeMillis();

		// Moves counter
		if(!showDifficulty)
		{
			StringBuilder sb = new StringBuilder();
			if(sb != null)
				sb.append("");
			movesStr = "";
			if(sb != null)
			{
				sb.append(moves);
				movesStr=sView.getString(R.string.moveLbl)+sb.toString();
			}
			mPaint.setTextSize(RectTopBottom.getTitlePaint().getTextSize());
			
			// Start timing only after the first 5 frames
			frameCount++;
			if (frameCount <= 5)
				starttime = timeellapse;
	
			totalsec = (timeellapse - starttime) / 1000;
			// Mode 2 turns cards face down at once; mode 1 shows them for 2, 4 or 6 seconds by
			// level, and the sum check below adds sound 12 when the codes do not cancel.
			float waitTime=0;
			if(MenusControler.getMemMode() ==2)
				waitTime = 0;
			else if(totalCards == 12)
				waitTime = 2;
			else if(totalCards == 18)
				waitTime = 4;
			else if(totalCards == 24)
				waitTime = 6;
			
			// After the wait time, turn all cards face down
			if (totalsec >= waitTime && runOnce)
			{
				// Each code sits beside its negative, so a full set of pairs sums to zero, for
				// example 5, -5, 2 and -2.
				int totalMustBeZero = 0;
				for (int i = 0; i < totalCards; i++)
				{
					if(isInBoundsNotNull(cards, i))
					{
						cards[i].setFlipped(false);
						totalMustBeZero += cards[i].getCode();
					}
				}
				
				if(totalMustBeZero !=0)
				{
					if(sView.isSoundFXon())
						MenusControler.mSoundManager.playSound0(12);
				}
	
				// Ensures this only runs once
				runOnce = false;
			}
	
			// Determine how many cards have been turned over
			countFlipped = 0;
			// Counts cards that are face up and still in play; removed cards are no longer
			// drawable, and the first two found in array order supply card1code and card2code.
			for (int i = 0; i < totalCards; i++)
			{
				if (isInBoundsNotNull(cards, i) && cards[i].getFlipped() && cards[i].isDrawable())
				{
					countFlipped++;
					if (countFlipped == 1)
						card1code = cards[i].getCode();
					else if (countFlipped == 2)
						card2code = cards[i].getCode();
				}
			}
	
			if (countFlipped == 2 && gateOpen)
	        {
	        	starttime2 = timeellapse; //resetTime
				gateOpen = false;
	        }
			
			// Elapsed time in 300 ms steps: with starttime2 at 10000 the value is 0 at 10299 and 1
			// at 10300, so a pair stays visible for at least 300 ms.
			thirdsec2 = (timeellapse - starttime2) / 300;
			
			// Check whether the two cards flipped match
			if (countFlipped == 2 && thirdsec2 >= 1)
			{
				countFlipped = 0;
				gateOpen = true;
				// The two halves of a pair carry codes of opposite sign, so a match is one code
				// equal to the other's negative.
				if (card1code == -card2code)
				{
					correctPair = true;
					for (int i = 0; i < totalCards; i++)
					{
						if (isInBoundsNotNull(cards, i) && card1code == cards[i].getCode() || card2code == cards[i].getCode())
							cards[i].setReveal(true);
					}
				} else
				{
					correctPair = false;
				}
	
				// After a match, each face-up card still in play is removed; count stays 0 in this
				// class, so pairs rises for every removed card and the win test runs after each.
				for (int i = 0; i < totalCards; i++)
				{
					if (correctPair && isInBoundsNotNull(cards, i)) 
					{
						if (cards[i].getFlipped() && cards[i].isDrawable())
						{
							cards[i].setDrawable(false);
	
							// Check win or not
							if (count % 2 == 0)
							{
								pairs++;
								if (isWin())
								{
									finish = true;
	
									for (int j = 0; j < totalCards; j++)
										cards[j].setReveal(false);
	
									// Calculate star level
									if (moves <= totalCards*3/2 + 2)
										starLevel = 3;
									else if (moves <= totalCards*2 + 2)
										starLevel = 2;
									else if (moves <= totalCards*3 + 2)
										starLevel = 1;
									else
										starLevel = 0;
	
									// For 12 cards and 20 moves: (120 + (60 - 20)*10)*2 = 1040
									// points, clamped at zero when moves run past five per card.
									moveScore = (totalCards * 10 + ((totalCards*5) - moves) * 10)*2;
									if(moveScore < 0) moveScore = 0;
									starBonus = starLevel * 100;
	
									totalTime = timeellapse - starttime;
									
									// Convert time from milliseconds to seconds and milliseconds
									timeInt = (int) totalTime / 1000;
									// A total of 35420 ms gives 35 and 420, shown as 35,420, and a
									// time bonus of 1200 - 354 = 846 for 12 cards.
									timeDec = (int) (totalTime - timeInt * 1000);
									
									timeBonus = (int) (totalCards * 100 - totalTime / 100l);
									if (timeBonus < 0)
										timeBonus = 0;
				    		         // Level slot 0, 1 or 2 by card count; fewer moves and a
				    		         // higher total score replace the saved best for that slot.
				    		         int arrayIndex=0;
									 if(totalCards == 18)
										 arrayIndex = 1;
							    	 else if(totalCards == 24)
										 arrayIndex = 2;
							    	 
							    	 int totalScore = moveScore+timeBonus+starBonus;
									// best scores
									if(arrayIndex == 0)
									{
										if (moves < bestMov1)
										{
											bestMov1 = moves;
										}
										if ((totalScore) > bestScore1)
										{
											bestScore1 = (totalScore);
										}
									}
									if(arrayIndex == 1)
									{
										if (moves < bestMov2)
										{
											bestMov2 = moves;
										}
										if ((totalScore) > bestScore2)
										{
											bestScore2 = (totalScore);
										}
									}
									if(arrayIndex == 2)
									{
										if (moves < bestMov3)
										{
											bestMov3 = moves;
										}
										if ((totalScore) > bestScore3)
										{
											bestScore3 = (totalScore);
										}
									}
									
									//Here we write to file
									writeBestToFile();

									// Store the star level if it beats the saved one ('0' based chars)
									int val;
									if(MenusControler.getMemMode() != 2)
										val = MenusControler.starMemory[MenusControler.getCon() - 1001];
									else
										val = MenusControler.starMemory2[MenusControler.getCon() - 1001];
									if(MenusControler.getCon() >= MenusControler.conMem1 && MenusControler.getCon() <= MenusControler.conMem7 && val - 48 < starLevel)
									{
										if(MenusControler.getMemMode() != 2)
										{
											MenusControler.starMemory[MenusControler.getCon() - 1001] = (char)(starLevel + 48);
											String tempStr = arrayToStr(MenusControler.starMemory, 7);
											FileManipulation.writeInFile(sView, "memorystar", tempStr);
										}
										else
										{
											MenusControler.starMemory2[MenusControler.getCon() - 1001] = (char)(starLevel + 48);
											String tempStr = arrayToStr(MenusControler.starMemory2, 7);
											FileManipulation.writeInFile(sView, "memorystar2", tempStr);
										}
									}
    		         
									MenusControler.showInterstitialNow = true;
									MenusControler.setShowCount(MenusControler.getShowCount()+1);		
									
									// Gives 20 to 22 with no stars and 20 + 10*stars plus 0 to 3
									// otherwise, for example 40 to 43 with two stars; any other
									// value falls back to 20.
									if(starLevel == 0)
										cheer += starLevel*10 + rnd1.nextInt(3);
									else
										cheer += starLevel*10 + rnd1.nextInt(4);
	
									// Error check on cheer.
									if (!(cheer >= 20 && cheer <= 23) && !(cheer >= 30 && cheer <= 33) && !(cheer >= 40 && cheer <= 43)
											&& !(cheer >= 50 && cheer <= 53))
										cheer = 20;
	
									Cheers.setCheer(cheer);
									MyMediaPlayer.playSoud(Cheers.cheerArray[Cheers.getCheer()]);
	
								} else
									if(sView.isSoundFXon())
										MenusControler.mSoundManager.playSound0(11);								
							}
						}
	
					} else if(isInBoundsNotNull(cards, i) && cards[i].getFlipped() && cards[i].isDrawable())
					{
						// Without a match both face-up cards turn back over and stay in play.
						cards[i].setFlipped(false);
					}
				}
				correctPair = false;
			} 
	
			if (finish)
			{			
				scrWidth = SView.getScreenWidth();
				scrHeight = SView.getScreenHeight();
				if (star1 != null)
				{
					// Each star slides right by a fixed step per frame until it reaches its
					// target; with 1280 px and starWidth 133 the centre target is 574, silver
					// stars end at 446 and 702, and gold ones at 318, 574 and 830.
					if (starCPos >= scrWidth / 2 - starWidth / 2)
						starCPos = scrWidth / 2 - starWidth / 2;	
					else
					{
						if (starLevel == 1)
							star1.setX(starCPos += 20);
					}
				}		
		
				if (star2 != null && star3 != null)
				{
					if (starS2pos >= scrWidth / 2 - starWidth / 2 + scrWidth / 5 / 2)
						starS2pos = scrWidth / 2 - starWidth / 2	+ scrWidth / 5 / 2;
					else
					{
						if (starLevel == 2)
							star3.setX(starS2pos += 23);
					}
					if (starS1pos >= scrWidth / 2 - starWidth / 2 - scrWidth / 5 / 2)
						starS1pos = scrWidth / 2 - starWidth / 2
								- scrWidth / 5 / 2;
					else
					{
						if (starLevel == 2)
							star2.setX(starS1pos += 17);
					}
				}
		
				if (star4 != null && star5 != null && star6 != null)
				{
					if (starG3pos >= scrWidth / 2 - starWidth / 2 + scrWidth / 5)
						starG3pos = scrWidth / 2 - starWidth / 2 + scrWidth / 5;
					else
					{
						if (starLevel == 3)
							star6.setX(starG3pos += 23);
					}
					if (starG2pos >= scrWidth / 2 - starWidth / 2)
						starG2pos = scrWidth / 2 - starWidth / 2;
					else
					{
						if (starLevel == 3)
							star5.setX(starG2pos += 20);
					}
					if (starG1pos >= scrWidth / 2 - starWidth / 2 - scrWidth / 5)
						starG1pos = scrWidth / 2 - starWidth / 2
								- scrWidth / 5;
					else
					{
						if (starLevel == 3)
							star4.setX(starG1pos += 17);
					}
				}
	
				if (star1 != null && starLevel == 1)
				{
					star1.updateAfterTime(87);
				}
				if (star2 != null && starLevel == 2)
				{
					star2.updateAfterTime(87);
					star3.updateAfterTime(87);
				}
				if (star4 != null && starLevel == 3)
				{
					star4.updateAfterTime(87);
					star5.updateAfterTime(87);
					star6.updateAfterTime(87);
				}

			}
		} else
		{
			// On the level picker the game name shown in the best-results boxes follows the
			// current game code.
			if(MenusControler.getCon() == MenusControler.conMem1)
				gameType = SView.getSView().getString(R.string.gameType1);
			else if(MenusControler.getCon() == MenusControler.conMem2)
				gameType = SView.getSView().getString(R.string.gameType2);
			else if(MenusControler.getCon() == MenusControler.conMem3)
				gameType = SView.getSView().getString(R.string.gameType3);
			else if(MenusControler.getCon() == MenusControler.conMem4)
				gameType = SView.getSView().getString(R.string.gameType4);
			else if(MenusControler.getCon() == MenusControler.conMem5)
				gameType = SView.getSView().getString(R.string.gameType5);
			else if(MenusControler.getCon() == MenusControler.conMem6)
				gameType = SView.getSView().getString(R.string.gameType6);
			else if(MenusControler.getCon() == MenusControler.conMem7)
				gameType = SView.getSView().getString(R.string.gameType7);
		}
		
		// Handled last so a level tap starts the round exactly once, after the rest of this frame
		// used the old state.
		if(hideDifficulty == true)
		{
			hideDifficulty = false;
			showDifficulty = false;
			initialize();
		}

	}


	/**
	 * Won when pairs reaches the card count, since pairs grows by two for each matched pair.
	 */
	private boolean isWin()
	{
		return pairs == totalCards;
	}
	

	/**
	 * Draws back to front: background and bars, move counter, share button, then the cards or the
	 * level picker with its tables, then the win stars and scoreboards, and the help messages last
	 * so they cover everything.
	 */
	@Override
	public void onDraw(Canvas canvas)
	{
		 Background.onDraw(canvas);
		 RectTopBottom.onDraw(canvas, false);
 
		mPaint.setColor(MOVESCOLOR);
		if(!showDifficulty && movesStr !=null)
			canvas.drawText(movesStr,RectTopBottom.getBackButtonX()+RectTopBottom.getBackButtonW()*115/100,
					RectTopBottom.getTitleY(), mPaint);
		
		 drawButtons(canvas);
		 
		if (!showDifficulty)	 
		{   
			if (cardBack1 != null && cardBack2 != null && MenusControler.getCon() >= MenusControler.conMem1 && MenusControler.getCon() <= MenusControler.conMem7)
		   	{
				for (int i = 0; i < totalCards; i++)
				{
					if(isInBoundsNotNull(cards, i))
						if(canvas != null)
							cards[i].onDraw(canvas);
				}
		   	}
		} else
		{
			help1.onDraw(canvas);
			if (!hideDifficulty) 
			{
				if (easy != null) easy.onDraw(canvas);  
				if (normal != null) normal.onDraw(canvas);  
				if (hard != null) hard.onDraw(canvas);  
				
				// Content1 - Moves table
				int ls = scrWidth/20;
				// The moves table sits a twentieth of the width from the left edge, and the scores
				// table mirrors it on the right; on 1280 px the boxes span 64 to 320 and 960 to
				// 1216.
				drawBestBoxes(canvas, ls, gameType, SView.getSView()
						.getString(R.string.leastMoves), bestMov1, bestMov2, bestMov3, 1);
				// Content2 - Scores table
				ls = scrWidth - xRight - scrWidth/20;
				drawBestBoxes(canvas, ls, gameType, SView.getSView()
			           .getString(R.string.highScores), bestScore1, bestScore2, bestScore3, 2);
			} 		
		}

		if (finish)
		{
			if (star1 != null && starLevel == 1)
				star1.onDraw(canvas);

			if (star2 != null && star3 != null && starLevel == 2)
			{
				star2.onDraw(canvas);
				star3.onDraw(canvas);
			}

			if (star4 != null && star5 != null && star6 != null && starLevel == 3)
			{
				star4.onDraw(canvas);
				star5.onDraw(canvas);
				star6.onDraw(canvas);
			}
			if (homeButton != null)
			{
			}

			// The two scoreboards sit a 26th of the width in from each side and are each a third
			// of the screen wide.
			int ls = scrWidth/26;
			String level = "easy";
			if (totalCards == 12)
				level = SView.getSView().getString(R.string.gameLevel1);
			else if (totalCards == 18)
				level = SView.getSView().getString(R.string.gameLevel2);
			else if (totalCards == 24)
				level = SView.getSView().getString(R.string.gameLevel3);
			
			// Content3 - Scoreboard lateral, left	
			 drawLeftMsgBox(canvas, " ", SView.getSView().getString(R.string.scoreBoard1), SView.getSView().getString(
                  R.string.scoreBoard2), SView.getSView().getString(R.string.scoreBoard3), SView.getSView().getString(
                  R.string.scoreBoard4), ls, level, "" + totalCards, timeInt+"," + timeDec, "" + moves);
			
			// Content4 - Scoreboard lateral, right
			ls = scrWidth - xRight2 - scrWidth/26;
			drawLeftMsgBox(canvas, " ", SView.getSView().getString(R.string.scoreBoard5), SView.getSView().getString(
					R.string.scoreBoard6), SView.getSView().getString(R.string.scoreBoard7), SView.getSView().getString(
					R.string.scoreBoard8), ls, "" + moveScore, ""+timeBonus, ""+starBonus, 
					""+(moveScore+timeBonus+starBonus));
		}
		
		if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) 
			drawHomeButton(canvas);
		
		helpMessage1.onDraw(canvas);
		helpMessage2.onDraw(canvas);	
	}	
	
	
	/**
	 * Builds two twelve-line help texts with a blank second line; the first is used in colour code
	 * 1 and the second otherwise.
	 */
	private void initHelpMessages()
	{
		ArrayList<String> helpMessage1List = new ArrayList<String>();
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine1Memory1Eng));
		helpMessage1List.add("");
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine2Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine3Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine4Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine5Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine6Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine7Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine8Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine9Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine10Memory1Eng));
		helpMessage1List.add(SView.getSView().getString(R.string.HelpLine11Memory1Eng));		
		helpMessage1 = new MyHelpMessage(sView, helpMessage1List);
		
		ArrayList<String> helpMessage2List = new ArrayList<String>();
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine1Memory2Eng));
		helpMessage2List.add("");
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine2Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine3Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine4Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine5Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine6Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine7Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine8Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine9Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine10Memory2Eng));
		helpMessage2List.add(SView.getSView().getString(R.string.HelpLine11Memory2Eng));
		helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
	}
	
	
	/**
	 * The first mode 1 game has no previous and the last mode 2 game has no next, so the home
	 * button is moved onto that arrow's spot and homeVisible lets buttonsDown() treat it as home.
	 */
	private void drawHomeButton(Canvas canvas)
	{
		if(MenusControler.getMemMode() ==1)
		{
			//Number game
			if(MenusControler.getCon() == MenusControler.conMem1)
			{
				homeVisible = true;
				homeButton.setX(prevButton.getX());
				homeButton.setY(prevButton.getY());
				
				if (nextButton != null)
					nextButton.onDraw(canvas);
			} else
			{
				homeVisible = false;
				if (prevButton != null)
					prevButton.onDraw(canvas);
				if (nextButton != null)
					nextButton.onDraw(canvas);
			}
		}
		if(MenusControler.getMemMode() ==2)
		{	
			// Colors game
			if(MenusControler.getCon() == MenusControler.conMem7)
			{
				homeVisible = true;
				homeButton.setX(nextButton.getX());
				homeButton.setY(nextButton.getY());
				if (prevButton != null)
					prevButton.onDraw(canvas);
			} else
			{
				homeVisible = false;
				if (prevButton != null)
					prevButton.onDraw(canvas);
				if (nextButton != null)
					nextButton.onDraw(canvas);
			}
		}
	}

	
	/**
	 * Draws a box with two dividers (six lines, 24 floats), its title, the title bitmap, and the
	 * three level values right-aligned in yellow, orange and red; side 1 shows a dash for 999
	 * moves and side 2 for 0 points.
	 */
	private void drawBestBoxes(Canvas canvas, int ls, String gameType, String title, int val1, int val2, int val3, int side)
	{
		mPaintR.setStrokeWidth(3);
		int sw = scrWidth/100;
		 canvas.drawLines(new float[] { 
				xLeft+ls, yTop, xLeft+ls, yBot, 
				xLeft+ls, yTop, xRight+ls, yTop,
				xRight+ls, yTop, xRight+ls, yBot, 
				xLeft+ls, yBot, xRight+ls, yBot, 
				xLeft+ls, yMiddle1, xRight+ls, yMiddle1,
				xLeft+ls, yMiddle2, xRight+ls, yMiddle2 }, 0, 24, mPaintR);

		 int ft = finalTopRectHeight;  
		 canvas.drawText(title, xLeft+ls+ft/10, titleYPos, mPaintT);

		 mPaintH.setTextSize(textSize*3/2);
		 
		 String text2 = ""+val1;
		 String text3 = ""+val2;
 		 String text4 = ""+val3;
		 if(side == 1)
		 {
			if(val1 == 999)
				text2 = "-";
			if(val2 == 999)
				text3 = "-";
			if(val3 == 999)
				text4 = "-";
		 }
		 else if(side  == 2)
		 {
			if(val1 == 0)
				text2 = "-";
			if(val2 == 0)
				text3 = "-";
			if(val3 == 0)
				text4 = "-";
		 }
		 
		float textWidth1 = mPaintT2.measureText(gameType);
		float textWidth2 = mPaintT2.measureText(text2);
		float textWidth3 = mPaintT2.measureText(text3);
		float textWidth4 = mPaintT2.measureText(text4);
		if(bitmapTitle != null)
			canvas.drawBitmap(bitmapTitle,bitmapTitleX,bitmapTitleY, null);
		 
		 mPaintT2.setColor(0xffffff66);
         // For a 60 px bar and a 540 px area the baselines are 230, 350 and 470, one inside each
         // row between yTop 145, yMiddle1 270, yMiddle2 395 and yBot 515.
         canvas.drawText(text2, (xRight+ls)-textWidth2-sw, usablearea/2 - ft+ (ft/3), mPaintT2);
		 mPaintT2.setColor(0xffff9900);
         canvas.drawText(text3, (xRight+ls)-textWidth3-sw, (usablearea/2)+ft+(ft/3), mPaintT2);
         mPaintT2.setColor(Color.RED);
         canvas.drawText(text4, (xRight+ls)-textWidth4-sw, (usablearea/2)+ (ft*3)+(ft/3), mPaintT2);
	}


	/**
	 * Draws a box with one divider (five lines, 20 floats); labels are drawn left-aligned and
	 * values right-aligned at matching baselines, with the last value in red.
	 */
	private void drawLeftMsgBox(Canvas canvas, String textt1, String textt2, String textt3,
			String textt4, String textt5, int ls, String textv2, String textv3, String textv4, String textv5)
	{
		mPaintR.setStrokeWidth(3);
		int sw = (scrWidth/100);
			int ft = finalTopRectHeight;		
			canvas.drawLines(new float[] { 
				xLeft2+ls, yTop2, xLeft2+ls, yBot2, 
				xLeft2+ls, yTop2, xRight2+ls, yTop2,
				xRight2+ls, yTop2, xRight2+ls, yBot2, 
				xLeft2+ls, yBot2, xRight2+ls, yBot2, 
				xLeft2+ls, yMiddle3, xRight2+ls, yMiddle3}, 0, 20, mPaintR);
			mPaintT.setColor(0xffffff66); //yellow
	        // This sets mPaintT to the full text size, which stays in effect for any later text
	        // drawn with it.
	        mPaintT.setTextSize(textSize);
	        float textWidth2 = mPaintT.measureText(textv2);
	        float textWidth3 = mPaintT.measureText(textv3);
	        float textWidth4 = mPaintT.measureText(textv4);
	        float textWidth5 = mPaintT.measureText(textv5);
	        canvas.drawText(textt1, xLeft2+ls+sw, TitleYPos2, mPaintT);
	        canvas.drawText(textt2, xLeft2+ls+sw, usablearea/2+ft/2*5+(ft*3)/8-ft/2, mPaintT);
	        canvas.drawText(textt3, xLeft2+ls+sw, usablearea/2+ft/2*6+(ft*4)/8-ft/2, mPaintT);
	        canvas.drawText(textt4, xLeft2+ls+sw, usablearea/2+ft/2*7+(ft*5)/8-ft/2, mPaintT);
	        canvas.drawText(textt5, xLeft2+ls+sw, usablearea/2+ft/2*8+(ft*6)/8, mPaintT);
	        canvas.drawText(textv2, (xRight2+ls)-textWidth2-sw, usablearea/2+ft/2*5+(ft*3)/8-ft/2, mPaintT);
	        canvas.drawText(textv3, (xRight2+ls)-textWidth3-sw, usablearea/2+ft/2*6+(ft*4)/8-ft/2, mPaintT);
	        canvas.drawText(textv4, (xRight2+ls)-textWidth4-sw, usablearea/2+ft/2*7+(ft*5)/8-ft/2, mPaintT);
	        mPaintT.setColor(Color.RED);
	        canvas.drawText(textv5, (xRight2+ls)-textWidth5-sw, usablearea/2+ft/2*8+(ft*6)/8, mPaintT); 
	}  


	/**
	 * The share button is drawn a twelfth of its width to the left and then moved back, so its hit
	 * area keeps the original position.
	 */
	private void drawButtons(Canvas canvas)
	{		
		if (shareBtn1 != null)
		{
			final int originalPos2 = shareBtn1.getX();
			shareBtn1.setX(originalPos2 - shareBtn1.getWidth()/12);
			
			shareBtn1.onDraw(canvas);
			shareBtn1.setX(originalPos2);	
		} else
			shareBtn1.onDraw(canvas);	
	}


	/**
	 * Back closes an open help message first, then leaves a game for the level picker through
	 * initAll(), and on the picker returns to the memory menu in mode 1.
	 */
	public void onBackPressed()
	{
		if(helpMessage1.isVisible())
			helpMessage1.setVisible(false);
		else if(helpMessage2.isVisible())
			helpMessage2.setVisible(false);
		else if (!showDifficulty)
			{
				showDifficulty = true;
	        	Background.setBlankOpacity(false);
				initAll();
			}
			else
			{
		        RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title2));
				if(showHelp)
					showHelp = false;
				
				MenusControler.setMemMode(1);
				MenusControler.setColorCode(1);
				MenusControler.callMiddle(MenusControler.conMemoryGameMenu);
			}	
	}
	

	@Override
	public void resetAll()
	{

	}


	/**
	 * Frees cards before the three bitmaps they share, then buttons, star sprites, arrays, paints
	 * and generators, nulling each so later null checks skip them.
	 */
	public void releaseMemory() 
	{		
		//CARDS
		for (int i = 0; i < totalCards; i++)
		{
			if(isInBoundsNotNull(cards, i))
			{
				cards[i].releaseMemory();
				cards[i] = null;	
			}
		}
		
		if (cardBack1 != null)
		{
			cardBack1.recycle();
			cardBack1 = null;
		}
		if (cardBack2 != null)
		{
			cardBack2.recycle();
			cardBack2 = null;
		}
		if (speakerImage1 != null)
		{
			speakerImage1.recycle();
			speakerImage1 = null;
		}
		
		//BUTTONS
		if(shareBtn1 != null)
		{
			shareBtn1.releaseMemory();
			shareBtn1 = null;	
		}
		if(help1 != null)
		{
			help1.releaseMemory();
			help1 = null;
		}
		if(easy != null)
		{
			easy.releaseMemory();
			easy = null;
		}
		if(normal != null)
		{
			normal.releaseMemory();
			normal = null;
		}
		if(hard != null)
		{
			hard.releaseMemory();
			hard = null;
		}
		
		if(okbtn1 != null)
		{
			okbtn1.releaseMemory();
			okbtn1 = null;
		}
	
		//SPRITE STAR
		if (star1 != null)
		{
			star1.releaseMemory();
			star1 = null;
		}
		if (star2 != null)
		{
			star2.releaseMemory();
			star2 = null;
		}
		if (star3 != null)
		{
			star3.releaseMemory();
			star3 = null;
		}
		if (star4 != null)
		{
			star4.releaseMemory();
			star4 = null;
		}
		if (star5 != null)
		{
			star5.releaseMemory();
			star5 = null;
		}
		if (star6 != null)
		{
			star6.releaseMemory();
			star6 = null;
		}	
		
		//ARRAYS RELEASING
		images1 = null;
		images2 = null;
		sounds1 = null;
		sounds2 = null;
		codes = null;
		displayImages = null;
		playSounds = null;
	

		//PAINTS RELEASED
		mPaint = null;
		mPaintR = null;
		mPaintH = null;	
		
		//RANDOM
		rnd1 = null;
		rnd2 = null;
		
	    //BUTTONS PREV, NEXT, HOME
	    if (prevButton != null)
		{
		 	prevButton.releaseMemory();
			prevButton = null;
		}
	    if (nextButton != null)
		{
		 	nextButton.releaseMemory();
			nextButton = null;
		}
	    if (homeButton != null)
		{
		 	homeButton.releaseMemory();
			homeButton = null;
		}
	}
	

	/**
	 * Delegates to releaseMemory(), which does all the freeing.
	 */
	@Override
	public void freeMemory() 
	{
		releaseMemory();
	}

}
