/*
 * Runs a drag-and-match round: five bottom items sit in shuffled columns and each must be dragged
 * onto the top slot with the same index. onTouch only records the pointer and a down or up flag.
 * update consumes those flags once per call: it starts a drag in goingDown, settles it in
 * releaseSymbol, then applies the previous, next and reload requests raised by buttonsUp. When all
 * five are placed, update rates the round in stars from seconds and mistakes, saves progress
 * through markArrays and starts a cheer. drawGame paints the state that update leaves; the fit
 * lists, the view and the initializing flag are static.
 */
package com.welsalor.abc123.lernen.game;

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
import com.welsalor.abc123.lernen.choose.menus.MyHelpMessage;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.fixed.BSTLFactory;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;
import com.welsalor.abc123.lernen.sprites.SpriteBubble;
import com.welsalor.abc123.lernen.sprites.SpriteCar;
import com.welsalor.abc123.lernen.sprites.SpriteGen;
import com.welsalor.abc123.lernen.sprites.TempSprite;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.BlahBlahButton;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.TextManip;
import com.welsalor.abc123.lernen.tools.Volume;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Use one MatchGameScreen class to create all the different games.
 */
public class MatchGameScreen implements IMenu {
	public final int ALLCORRECT = 1000 + 13;

	public float PosX0;
	public float PosY0;

	// Centering correction for the fits.
	int corrW = 0, corrH = 0;

	/**
	 * Applied to mPaintC in initialize, so the elapsed-time text drawn by drawGame uses it.
	 */
	private final int TIMERCOLOR = -65536;

	/* Flash rectangle colors: blue and green */
	private final int FLASHRECTCOLORBLUE = -16764755;
	/**
	 * drawGame picks the green one when isShowSpeaker() is true and the blue one otherwise, then
	 * forces alpha to 255 before painting the flash rectangle.
	 */
	private final int FLASHRECTCOLORGREEN = -6098872;

	/* Selection rectangle colors: blue and green */
	private final int RECTSELECTBLUE = Color.rgb(0, 162, 239);
	/**
	 * Chosen by the same rule as the flash colors, but drawn at alpha 80 as the highlight over the
	 * top column under a dragged item.
	 */
	private final int RECTSELECTGREEN = Color.rgb(0, 239, 162);

	/**
	 * Static: each constructor call overwrites it, and every instance reads resources, strings and
	 * sound settings through the most recent view.
	 */
	private static SView sView;

	/**
	 * Index i holds the item with id 'a'+i. goingDown and releaseSymbol rely on that, because a
	 * drop matches only when the column index equals the held item's index. Both lists are static
	 * and are reached from outside through getLowfits and getTopfits.
	 */
	private static List<LowFit> lowfits; // The images on the bottom of the
											// screen.
	private static List<TopFit> topfits; // The empty topfit spots.

	/**
	 * A third of rectHeight; MenuCreate subtracts it for the top bar height and adds it for the
	 * bottom bar height.
	 */
	private float adjustment;
	/**
	 * Both are set once in MenuCreate. On a screen 800 high, rectHeight is 100 and adjustment is
	 * 33.3, so the bottom height is 133.3 and the top height truncates to 66. The top value is
	 * also the side of the square top-bar buttons and the upper edge of the drop band.
	 */
	private float finalBottomRectHeight;
	private int finalTopRectHeight;

	/**
	 * mPaint is shared by the mistakes label, the drag highlight and the flash rectangle, so its
	 * color and alpha are set again before each of those draws. mPaintC draws the timer and also
	 * measures the text that positions the reload button.
	 */
	private Paint mPaint, mPaintR, mPaintC, mPaintH;

	/* Touch */
	private float meX, meY;
	/**
	 * onTouch raises these and update lowers them after acting. Several events between two update
	 * calls therefore collapse into one down and one up, both at the last recorded meX and meY.
	 */
	private boolean menuIsDown, menuIsUp;

	/**
	 * Counts drops onto a wrong column during a drag. Any value above zero rules out every star
	 * level and replaces the share button with a mistakes label in drawGame.
	 */
	private int mistakes = 0;
	/**
	 * Ranges from 0 to 3. update chooses it once per round when all items are placed, and it
	 * selects which star sprites move and draw and which cheer range is used.
	 */
	private int starLevel = 0;
	/**
	 * update raises it around each level switch, and while it is true drawGame skips the bottom
	 * items. Static, and readable through isInitializing.
	 */
	private static boolean initializing;

	// Star sprites
	private SpriteGen spriteStar1;
	/**
	 * The silver sprites share one scaled bitmap and the gold sprites another, each made once in
	 * createStarSprites. releaseMemory still calls releaseMemory on every sprite.
	 */
	private SpriteGen spriteStarGold1;
	private SpriteGen spriteStarGold2;
	private SpriteGen spriteStarGold3;
	private SpriteGen spriteStarSilver1;
	private SpriteGen spriteStarSilver2;

	// Menu buttons
	private ImageButton shareBtn1 = null;

	/**
	 * Tapping it shows helpMessage1 when the color code is 1 and helpMessage2 otherwise.
	 */
	private ImageButton help1;

	/**
	 * update sets it on each call where thirdSec is a multiple of 7 after all items are placed.
	 * drawGame then draws the next button shifted once and clears it.
	 */
	private boolean shakenextButton;
	private ImageButton nextButton;
	private ImageButton previousButton;
	private ImageButton reloadGameButton;

	// sounds
	private ImageButton soundWarningButt;
	/**
	 * Speech bubble drawn under the speaker button. A tap on either one passes the current volume
	 * to Volume.setVolume and hides both by clearing soundButtVisible.
	 */
	private BlahBlahButton soundWarningButtBlaBla;

	// Low-volume warning.
	private boolean soundButtVisible;
	/**
	 * Stops the low-volume check in update from raising soundButtVisible more than once per screen
	 * instance, so a dismissed warning stays hidden.
	 */
	private boolean soundButtVisibleOnce;
	/**
	 * Scaled to a seventh of the screen width and handed to every LowFit at creation.
	 */
	private Bitmap speakerBmp;
	/**
	 * Loaded only in MenuCreate to measure bmpWidth and bmpHeight, then recycled at once.
	 */
	private Bitmap bmp1;

	private Bitmap wrongmark;
	private Bitmap checkmark;
	/**
	 * Car sprite: releaseSymbol shows it after a wrong drop, and drawGame re-initializes it on
	 * every frame while it is hidden.
	 */
	private SpriteCar sprites;
	/**
	 * Bubble sprite: shown after a correct drop and advanced by update through updateAfterTime(50)
	 * while visible.
	 */
	private SpriteBubble sprites2;
	/**
	 * Wrong and right marks; releaseSymbol moves them over the column of each drop before showing
	 * them.
	 */
	private TempSprite noSprite;
	private TempSprite yesSprite;

	/**
	 * Last color code seen by drawGame. The top and bottom bars are recolored only when
	 * MenusControler reports a different code.
	 */
	private int colorCode;

	/* Counter Each game */
	private int correctCount = 0;
	/**
	 * While this is set, update grows flashRectSide on each call. initialize and resetAll clear
	 * it.
	 */
	public boolean showHelp = false;

	/**
	 * Counts update calls since the last resetAll; the round timer starts on the fifth call.
	 */
	private int frameCount = 0;

	/**
	 * Whole seconds since the round's timer start, frozen once all items are placed. It drives the
	 * timer text, the star level and whether the timer is drawn.
	 */
	private double sec = 0.0;
	/**
	 * Set to a sixth of the screen height in initialize. drawGame forces it to 0 on every call for
	 * a game level, so the x of the marks in releaseSymbol is normally just the column center.
	 */
	private float rectLeft = 100;
	private float rectHeight = 100;
	/**
	 * Left x of each bottom item's column; only the first five entries are set and shuffled.
	 * goingDown hit-tests against the same values that drawGame draws with, so a shuffle moves
	 * both at once.
	 */
	private int rndPos[] = { 0, 0, 0, 0, 0, 0, 0, 0 };

	float x3 = 0;

	boolean isItOk = false;
	long speed = 0;
	/**
	 * Timer origin, set on the fifth update after a reset. Before that it keeps its previous value
	 * (0 at first), which makes sec large and leaves the timer text blank.
	 */
	private long starttime = 0;
	long timeellapse;
	String timeellapseStr;
	/**
	 * Number of whole 333 ms steps since starttime. drawGame shakes the share button when it is 22
	 * modulo 53, and update flags the next button when it is a multiple of 7.
	 */
	private long thirdSec = 0;
	/**
	 * Top of the bottom-row band: half the screen height minus finalTopRectHeight, so 334 on a
	 * screen 800 high.
	 */
	private int lowFitTop = 0;

	// Timer text position.
	private int timeX;
	/**
	 * Timer baseline. It starts 115 percent of the back button's width past that button's left
	 * edge, and is vertically centered in the top bar using the height of one digit.
	 */
	private int timeY;

	// Layout.
	int scaledHeight;
	int scaledWidth;
	int sideMargin;
	int topMargin;

	// LowFit dimensions.
	private int bmpWidth = 170;
	/**
	 * MenuCreate reassigns both from a bitmap scaled to a fifth of the screen height. bmpWidth/14
	 * is the left inset of every fit, and bmpHeight/14 is the extra drop of the bottom row.
	 */
	private int bmpHeight = 200;

	// Top-Bottom fits can move.
	private boolean[] onTheMove;
	/**
	 * dead[i] becomes true when item i is dropped on its own slot. The round ends when all five
	 * are true, and a dead item can no longer be picked up.
	 */
	private boolean[] dead;
	/**
	 * first[i] lets drawGame paint a placed item at its top slot once after it is placed; resetAll
	 * sets all entries back to true.
	 */
	private boolean[] first;
	/**
	 * Id of the dragged item, 'a' to 'e', or '$' when nothing is held. releaseSymbol compares it
	 * with 'a' plus the drop column.
	 */
	char holding = '$';

	// LowFit XY position.
	private float x = -1;
	/**
	 * Passed as the position to LowFit and TopFit onDraw in the passes that do not follow the
	 * finger. Neither is reassigned after initialize.
	 */
	private float y = -1;

	/**
	 * Passed to LowFit.onDraw in the second bottom-row pass; resetAll resets it to false.
	 */
	private boolean ChangeOn = false;

	// Demo to start the User touching the first letter.
	private Bitmap demoHand;
	/**
	 * Hand image that slides from the bottom row toward the top. demo is the number of launches
	 * that still show it, loaded from the demo1 file, and demoCount counts the finished passes.
	 */
	int demoX;
	int demoY;
	int demo = 4; // number of times to show demo.
	int demoCount = 0;

	// Used to run sections of the game ONCE.
	private boolean runOnce1 = true;
	/**
	 * runOnce1 and runOnce2 drive the one-time bubble when the bottom list is empty. runOnce4
	 * makes the first drawGame frame paint every bottom item. runOnce5, runOnce6 and runOnce7
	 * sequence the star rating, the saving and the cheer at round end. runOnceDemo ends the demo
	 * after two passes.
	 */
	private boolean runOnce2 = false;
	private boolean runOnce4 = true;
	private boolean runOnce5 = true;
	private boolean runOnce6 = true;
	private boolean runOnce7 = true;
	private boolean runOnceDemo = true;

	/**
	 * Flash mode (0 none, 1 and 3 growing, 2 shrinking) and its current size in pixels. update
	 * steps them while reset is set, and drawGame paints them.
	 */
	private int runOnceFlashRect = 0;
	private int flashRectSide = 0;

	// Speaker * colorB/W *
	private boolean showSpeaker = false;

	public static void setPlayingSound(boolean b) {
	}

	// Animated cheers.
	private TextFlying textFlying;
	private TextFlyingCheers textFlyingCheers;

	// Animated star positions.
	private int starCPos = 0;
	/**
	 * Current x of each moving star. They start at 0 and step right until they reach their resting
	 * x, and resetAll zeroes them.
	 */
	private int starS1pos = 0;
	private int starS2pos = 0;
	private int starW, starH;
	private int scrHeight, scrWidth;

	private int starG1pos = 0;
	private int starG2pos = 0;
	private int starG3pos = 0;

	/**
	 * One lock character per category: numbers, caps, lowercase, object-to-caps, caps-to-object,
	 * shapes and colors. update refreshes them from MenusControler's lock arrays, and a value of
	 * '0' makes the matching goToNext helper refuse to advance.
	 */
	private char nextlock1 = '$';
	private char nextlock2 = '$';
	private char nextlock3 = '$';
	private char nextlock4 = '$';
	private char nextlock5 = '$';
	private char nextlock6 = '$';
	private char nextlock7 = '$';

	/**
	 * Any navigation or reload raises it together with a flash mode. While it is set, update
	 * animates the flash instead of updating sprites and fits, and resetAll runs when the flash
	 * ends.
	 */
	private boolean reset = false;

	/**
	 * Order matters here. initialize makes the paints, lists and timer position that MenuCreate
	 * needs. MenuCreate sets the layout sizes, lowFitTop and rndPos used by createButtons and
	 * createLowTopFits. chooseMenu runs last and fills BSTLFactory for the current level.
	 */
	public MatchGameScreen(SView sView, MenusControler game) {

		MatchGameScreen.sView = sView;

		// Initialisation.
		initialize();

		// Menu text and images.
		MenuCreate();

		// Previous and next buttons.
		createButtons();

		// Sprites.
		createSprites();

		// Low-Top fits.
		createLowTopFits();

		// create star sprites.
		createStarSprites();

		// Choose-Menu.
		chooseMenu();
	}

	/**
	 * Recycles the source only when scaling produced a new bitmap. Bitmap.createScaledBitmap
	 * returns the source itself when the size is unchanged, and recycling it then would destroy
	 * the bitmap still in use.
	 */
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
	}

	/**
	 * Resets every per-screen field to its starting value. Paints are created only if missing,
	 * while the fit lists, sprites and flying texts are replaced each time.
	 */
	private void initialize() {
		if (mPaint == null) {
			mPaint = TextManip.createPaintWithFont(sView);
		}

		if (mPaintR == null) {
			mPaintR = TextManip.createPaintWithFont(sView);
		}

		if (mPaintC == null) {
			mPaintC = TextManip.createPaintWithClockFont(sView);
		}

		if (mPaintH == null) {
			mPaintH = TextManip.createPaintWithHelpFont(sView);
		}

		new Rect();

		lowfits = new ArrayList<LowFit>();
		topfits = new ArrayList<TopFit>();

		sprites = null;
		sprites2 = null;

		noSprite = null;
		yesSprite = null;

		// Game text is 130 percent of the shared text size, and the timer paint gets twice that
		// size.
		mPaint.setTextSize(Size.getTextSize() * 130.0F / 100.0F);

		mPaintC.setColor(TIMERCOLOR);
		mPaintC.setTextSize(Size.getTextSize() * 2.0F);

		timeellapseStr = "";
		timeX = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW() * 115 / 100;
		timeY = RectTopBottom.getHeightTopRect() / 2 + TextManip.getTextHeight("0", mPaintC)
				/ 2;

		// Two generators pick the two indices of each swap in shuffleLowfit.
		rnd1 = new Random();
		rnd2 = new Random();

		/* Counters */
		mistakes = 0;
		starLevel = 0;

		// 20 is the base cheer index; update adds an offset that depends on the stars at round
		// end.
		Cheers.setCheer(20);
		correctCount = 0;

		showHelp = false;

		frameCount = 0;

		sec = 0.0;
		// Provisional values that MenuCreate and drawGame overwrite.
		rectLeft = SView.getScreenHeight() / 6;
		rectHeight = SView.getScreenHeight() / 6;

		x3 = 0;

		isItOk = false;
		speed = 0;

		starttime = 0;
		lowFitTop = 0;

		// LowFit dimensions.
		bmpWidth = SView.getScreenHeight() / 5;
		bmpHeight = SView.getScreenHeight() / 5;

		// Top-Bottom fits can move.
		onTheMove = new boolean[] { false, false, false, false, false };
		dead = new boolean[] { false, false, false, false, false };
		holding = '$';

		// LowFit XY position.
		x = -1;
		y = -1;

		ChangeOn = false;

		// Demo to start the User touching the first letter.
		demo = 4; // number of times to show demo.
		demoCount = 0;

		// Used to run sections of the game ONCE.
		runOnce1 = true;
		runOnce2 = false;

		runOnce4 = true;

		runOnce5 = true;
		runOnce6 = true;
		runOnce7 = true;

		runOnceDemo = true;
		runOnceFlashRect = 0;
		flashRectSide = 0;

		// first must start true so drawGame can paint each placed item once; resetAll restores it
		// for each round.
		first = new boolean[] { true, true, true, true, true };

		starCPos = 0;
		starS1pos = 0;
		starS2pos = 0;

		starG1pos = 0;
		starG2pos = 0;
		starG3pos = 0;
		nextlock1 = '$';
		nextlock2 = '$';
		nextlock3 = '$';

		nextlock4 = '$';
		nextlock5 = '$';

		nextlock6 = '$';
		nextlock7 = '$';

		reset = false;

		thirdSec = 0;

		// Animated cheers.
		int yStart = SView.getScreenHeight() / 6 - SView.getScreenHeight() / 40;
		int yEnd = SView.getScreenHeight() * 7 / 8 + SView
				.getScreenHeight() / 21;
		int xStart = SView.getScreenWidth() / 2 - SView.getScreenWidth() / 30;
		int xEnd = SView.getScreenWidth() / 2;
		String textString = "TEST";
		int colorText = Color.WHITE;
		int colorShadow = Color.BLACK;
		int colorLetterHighlighted = Color.RED;

		// The start and end sizes are those that fit TEST into a twentieth and a third of the
		// width at a tenth of the height, so the text grows along its path.
		float textSizeStart = TextManip.getTextSizeByDimensions(textString,
				SView.getScreenWidth() / 20, SView.getScreenHeight() / 10);
		float textSizeEnd = TextManip.getTextSizeByDimensions(textString,
				SView.getScreenWidth() / 3, SView.getScreenHeight() / 10);

		// Shadow offset is 1/286 of the shorter screen side, which is 2 pixels on a screen 800
		// high.
		int shadowPixelsFar = Math.min(SView.getScreenWidth(), SView.getScreenHeight())
				/ 286;

		long timeTillVanish = 5000;

		textFlying = new TextFlying(xStart,
				yStart,
				xEnd,
				yEnd,
				textString,
				colorText,
				colorShadow,
				colorLetterHighlighted,
				textSizeStart,
				textSizeEnd,
				shadowPixelsFar,
				timeTillVanish,
				'V');

		textFlyingCheers = new TextFlyingCheers(xStart,
				yStart,
				xEnd,
				yEnd,
				textString,
				colorText,
				colorShadow,
				colorLetterHighlighted,
				textSizeStart,
				textSizeEnd,
				shadowPixelsFar,
				timeTillVanish,
				'V');

		// Touch.
		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
	}

	public static void setArrayListTo(ArrayList<Integer> addAllNumberHoles) {
	}

	// 11, 1101, 1102 etc...
	// 12, 1201, 1202 etc...
	// Choose menu.
	private void chooseMenu() {
		// Color text check.
		if (MenusControler.getColorCode() == 2) {
			// Color code 2 turns on speaker mode. That mode picks the green colors, the longer
			// star time limits and the bottom star arrays in markArrays. It also skips the
			// top-slot sound after a drop and keeps placed top slots drawn.
			setShowSpeaker(true);
		} else {
			setShowSpeaker(false);
		}

		// Each branch maps the current level to a count from 1 to 6 and to two BSTLFactory lists.
		// The pairs are number holes with numbers, caps holes with caps, lowercase with caps, caps
		// with animals and the reverse, shape holes with shapes, and colors with colors. A level
		// not listed leaves BSTLFactory and the background unchanged.
		if (MenusControler.getCon() == MenusControler.conNumbersL5) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);
		} else if (MenusControler.getCon() == MenusControler.conNumbersL10) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);
		} else if (MenusControler.getCon() == MenusControler.conNumbersL15) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);
		} else if (MenusControler.getCon() == MenusControler.conNumbersL20) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);
		} else if (MenusControler.getCon() == MenusControler.conNumbersL25) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		}

		// Caps
		else if (MenusControler.getCon() == MenusControler.conCaps1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCaps2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCaps3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCaps4L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCaps5L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCaps6L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(6, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);
		}

		// Lowercase
		else if (MenusControler.getCon() == MenusControler.conLower1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conLower2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conLower3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conLower4L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(4, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conLower5L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(5, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conLower6L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(6, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);
		}

		// Caps to objects
		else if (MenusControler.getCon() == MenusControler.conCapsObj1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCapsObj2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCapsObj3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCapsObj4L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCapsObj5L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		} else if (MenusControler.getCon() == MenusControler.conCapsObj6L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(6, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);
		}

		// Objects to caps
		else if (MenusControler.getCon() == MenusControler.conObjCaps1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conObjCaps2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conObjCaps3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conObjCaps4L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conObjCaps5L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		} else if (MenusControler.getCon() == MenusControler.conObjCaps6L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(6, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);
		}

		// Shapes
		else if (MenusControler.getCon() == MenusControler.conShapes1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllShapesHoles(),
					BSTLFactory.AddAllShapes(), 0);
		} else if (MenusControler.getCon() == MenusControler.conShapes2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllShapesHoles(),
					BSTLFactory.AddAllShapes(), 0);
		} else if (MenusControler.getCon() == MenusControler.conShapes3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.AddAllShapesHoles(),
					BSTLFactory.AddAllShapes(), 0);
		}

		// Colors
		else if (MenusControler.getCon() == MenusControler.conColors1L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllColors(),
					BSTLFactory.AddAllColors(), 0);
		} else if (MenusControler.getCon() == MenusControler.conColors2L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllColors(),
					BSTLFactory.AddAllColors(), 0);
		} else if (MenusControler.getCon() == MenusControler.conColors3L) {
			Background.setBlankOpacity(true);
			BSTLFactory.setBSTLList(3, BSTLFactory.AddAllColors(),
					BSTLFactory.AddAllColors(), 0);

		}
	}

	/**
	 * Recycles this screen's bitmaps and releases every sprite, button and fit, nulling each
	 * reference. Because the fit lists are static, they become null for every caller of getLowfits
	 * and getTopfits too.
	 */
	public void releaseMemory() {

		if (bmp1 != null) {
			bmp1.recycle();
			bmp1 = null;
		}

		if (speakerBmp != null) {
			speakerBmp.recycle();
			speakerBmp = null;
		}

		if (demoHand != null) {
			demoHand.recycle();
			demoHand = null;
		}

		if (checkmark != null) {
			checkmark.recycle();
			checkmark = null;
		}

		if (wrongmark != null) {
			wrongmark.recycle();
			wrongmark = null;
		}
		if (sprites != null) {
			sprites.releaseMemory();
			sprites = null;
		}

		if (sprites2 != null) {
			sprites2.releaseMemory();
			sprites2 = null;
		}

		if (noSprite != null) {
			noSprite.releaseMemory();
			noSprite = null;
		}

		if (yesSprite != null) {
			yesSprite.releaseMemory();
			yesSprite = null;
		}

		if (spriteStar1 != null) {
			spriteStar1.releaseMemory();
			spriteStar1 = null;
		}

		if (spriteStarSilver1 != null) {
			spriteStarSilver1.releaseMemory();
			spriteStarSilver1 = null;
		}

		if (spriteStarSilver2 != null) {
			spriteStarSilver2.releaseMemory();
			spriteStarSilver2 = null;
		}

		if (spriteStarGold1 != null) {
			spriteStarGold1.releaseMemory();
			spriteStarGold1 = null;
		}

		if (spriteStarGold2 != null) {
			spriteStarGold2.releaseMemory();
			spriteStarGold2 = null;
		}

		if (spriteStarGold3 != null) {
			spriteStarGold3.releaseMemory();
			spriteStarGold3 = null;
		}

		// lowfits
		if (lowfits != null) {

			// Once createLowTopFits has run, each list holds five fits, so indices 4 down to 0
			// cover it. Each slot is set to null after release, and the list reference is dropped
			// last.
			if (lowfits.get(4) != null) {
				lowfits.get(4).releaseMemory();
				lowfits.set(4, null);
			}

			if (lowfits.get(3) != null) {
				lowfits.get(3).releaseMemory();
				lowfits.set(3, null);
			}

			if (lowfits.get(2) != null) {
				lowfits.get(2).releaseMemory();
				lowfits.set(2, null);
			}

			if (lowfits.get(1) != null) {
				lowfits.get(1).releaseMemory();
				lowfits.set(1, null);
			}

			if (lowfits.get(0) != null) {
				lowfits.get(0).releaseMemory();
				lowfits.set(0, null);
			}
			lowfits = null;
		}

		// topfits
		if (topfits != null) {

			if (topfits.get(4) != null) {
				topfits.get(4).releaseMemory();
				topfits.set(4, null);
			}

			if (topfits.get(3) != null) {
				topfits.get(3).releaseMemory();
				topfits.set(3, null);
			}

			if (topfits.get(2) != null) {
				topfits.get(2).releaseMemory();
				topfits.set(2, null);
			}

			if (topfits.get(1) != null) {
				topfits.get(1).releaseMemory();
				topfits.set(1, null);
			}

			if (topfits.get(0) != null) {
				topfits.get(0).releaseMemory();
				topfits.set(0, null);
			}
			topfits = null;
		}

		if (shareBtn1 != null) {
			shareBtn1.releaseMemory();
			shareBtn1 = null;
		}

		if (soundWarningButt != null) {
			soundWarningButt.releaseMemory();
			soundWarningButt = null;
		}

		if (soundWarningButtBlaBla != null) {
			soundWarningButtBlaBla.releaseMemory();
			soundWarningButtBlaBla = null;
		}

		if (help1 != null) {
			help1.releaseMemory();
			help1 = null;
		}

		if (previousButton != null) {
			previousButton.releaseMemory();
			previousButton = null;
		}

		if (reloadGameButton != null) {
			reloadGameButton.releaseMemory();
			reloadGameButton = null;
		}

		if (nextButton != null) {
			nextButton.releaseMemory();
			nextButton = null;
		}

		// Paints and random generators are dropped too; initialize re-creates the paints only when
		// they are null.
		mPaint = null;
		mPaintR = null;
		mPaintC = null;
		mPaintH = null;
		help1 = null;

		shareBtn1 = null;
		previousButton = null;
		reloadGameButton = null;
		nextButton = null;

		rnd1 = null;
		rnd2 = null;

	}

	/**
	 * The IMenu cleanup entry point; it does the same work as releaseMemory.
	 */
	@Override
	public void freeMemory() {
		releaseMemory();
	}

	/* Timer */
	private long millTimeStart;
	Random rnd1;
	Random rnd2;

	private void MenuCreate() {

		/* Timer */
		millTimeStart = System.currentTimeMillis();

		// Layout is computed once from the screen size captured here. The examples below assume
		// 1280 by 800.
		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();

		speakerBmp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.bigspeakertrs, scrWidth / 7, scrWidth / 7, true);

		int bmp2width = scrWidth / 5;
		int bmp2height = scrWidth / 5 * 20 / 18;

		// bmp1 is decoded only so its scaled size can be copied into bmpWidth and bmpHeight; it is
		// then recycled.
		int bmpsize = SView.getScreenHeight() / 5;
		bmp1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.ltrha,
				bmpsize, bmpsize, true);

		bmpWidth = bmp1.getWidth();
		bmpHeight = bmp1.getHeight();
		if (bmp1 != null) {
			bmp1.recycle();
			bmp1 = null;
		}

		// The hand is sized to one column (a fifth of the width) and is 20/18 as tall as it is
		// wide.
		demoHand = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.handtrs,
				scrWidth / 5, scrWidth / 5 * 20 / 18, true);

		// Demo start: the middle of the second column, with the hand's bottom on the screen edge.
		// At 1280 by 800 that is x 384, y 516 (800 minus 284).
		demoX = scrWidth / 5 * 2 - (scrWidth / 5) / 2;
		demoY = scrHeight - (scrWidth / 5 * 20 / 18);

		// Initial columns before any shuffle are 0, 256, 512, 768 and 1024 at width 1280.
		for (int i = 0; i <= 4; i++) {
			rndPos[i] = scrWidth / 5 * i;
		}

		rectHeight = scrHeight / 8;
		adjustment = rectHeight / 3f;

		finalTopRectHeight = (int) (rectHeight - adjustment);
		finalBottomRectHeight = (rectHeight + adjustment);

		lowFitTop = (int) (scrHeight / 2 - finalTopRectHeight);

		/* Share button */
		int countExtraButtons = 7;
		int sideMarginTmp = SView.getScreenWidth() / 20;
		int newWith = SView.getScreenWidth() - sideMarginTmp * 2;
		sideMarginTmp = SView.getScreenWidth() * 3 / 40;

		newWith = newWith / countExtraButtons;

		// One pair of normal and pressed bitmaps, each finalTopRectHeight square, is shared by the
		// share, sound and help buttons.
		Bitmap bmp2scl = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.buttonbluetrs, (int) finalTopRectHeight,
				(int) finalTopRectHeight, true);
		Bitmap bmp2shdscl = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.buttonbluepressedtrs, (int) finalTopRectHeight,
				(int) finalTopRectHeight, true);

		shareBtn1 = new ImageButton(sView, newWith * 6 + sideMarginTmp,
				0, // Top
				bmp2scl, bmp2shdscl, R.drawable.share1, 0, 0,
				(int) finalTopRectHeight, (int) finalTopRectHeight,
				9);

		/* Sound button */
		soundWarningButt = new ImageButton(sView, shareBtn1.getX()
				+ shareBtn1.getWidth() + shareBtn1.getWidth() / 2, shareBtn1.getY(),
				bmp2scl, bmp2shdscl, R.drawable.speakertrs, 0, 0,
				(int) finalTopRectHeight, (int) finalTopRectHeight,
				9);

		/* Sound button blah button */
		Bitmap bitmBlaBla;
		// The bubble bitmap keeps its decoded size; the warning text and its paints use the shared
		// text size.
		bitmBlaBla = BitmapFactory.decodeResource(sView.getResources(), R.drawable.blabla);
		String noSoundString = sView.getString(R.string.volumeUpMsg1);

		Paint noSoundPaint = TextManip.createPaintWithFont(sView);
		Paint noSoundPaint2 = TextManip.createPaintWithHelpFont(sView);
		noSoundPaint.setColor(Color.BLACK);
		noSoundPaint2.setColor(Color.RED);

		noSoundPaint.setTextSize(Size.getTextSize());
		noSoundPaint2.setTextSize(Size.getTextSize());
		// Built at 0,0 because its width is known only after construction. It is then moved so its
		// right edge meets the speaker button's left edge, just below that button.
		soundWarningButtBlaBla = new BlahBlahButton(0, 0, noSoundString,
				noSoundPaint2, noSoundPaint, bitmBlaBla);

		soundWarningButtBlaBla.setX(soundWarningButt.getX()
				- soundWarningButtBlaBla.getWidth());
		soundWarningButtBlaBla.setY(soundWarningButt.getY()
				+ soundWarningButt.getHeight());

		/* Reload Game */
		Bitmap bitmReloadGame = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,
				R.drawable.reloaduptrs, (int) finalTopRectHeight,
				(int) finalTopRectHeight, true);
		Bitmap bitmShadowReloadGame = BitmapSizes
				.scaleDownNotPropotionalAndRelease(sView, R.drawable.reloaddowntrs,
						(int) finalTopRectHeight, (int) finalTopRectHeight, true);

		reloadGameButton = new ImageButton(sView,
				timeX + TextManip.getTextWidth("0:00", mPaintC) + bitmReloadGame.getWidth() / 2,
				RectTopBottom.getHeightTopRect() / 2 - bitmReloadGame.getHeight() / 2, // Top
				bitmReloadGame, bitmShadowReloadGame, 0, 0, 0,
				(int) finalTopRectHeight, (int) finalTopRectHeight,
				2);

		/* Help buttons */
		help1 = new ImageButton(sView, reloadGameButton.getX()
				+ reloadGameButton.getWidth() * 130 / 100,
				0, // Top
				bmp2scl, bmp2shdscl, R.drawable.help1, 0, 0,
				(int) finalTopRectHeight, (int) finalTopRectHeight,
				9);

		// initial shuffle.
		shuffleLowfit();
		resetAll();
		runOnce1 = true;

		/* Demo file. */
		if (FileManipulation.fileExists(sView, "demo1")) {
			String tempStr = FileManipulation.readFromFile(sView, "demo1");

			demo = 0;
			if (tempStr != null) {
				try {
					demo = Integer.parseInt(tempStr);
				} catch (NumberFormatException e) {
					demo = 0;
				}
			}

			// Count down the remaining demo runs.
			FileManipulation.writeInFile(sView, "demo1", String.valueOf(--demo));
		} else {
			String tempStr = String.valueOf(demo);
			FileManipulation.writeInFile(sView, "demo1", tempStr);
		}

		// initialize help messages.
		initHelpMessages();

	}

	/**
	 * Joins exactly the first six characters, whatever the array length; an array shorter than six
	 * throws ArrayIndexOutOfBoundsException.
	 */
	private String arrayToStr(char[] lockArray) {
		String tempStr = "";
		for (int i = 0; i < 6; i++) {
			tempStr += lockArray[i];
		}
		return tempStr;
	}

	/* Previous and next buttons. */
	private void createButtons() {

		/* Next previous buttons */
		int bmp2Width = (int) finalBottomRectHeight;

		// The previous and next arrows are squares of finalBottomRectHeight, truncated (133 at
		// height 800). They sit in the bottom corners: previous at x 1, next flush with the right
		// edge, both with their bottom on the screen edge.
		Bitmap bmp2 = BitmapFactory
				.decodeResource(sView.getResources(), R.drawable.goleftuptrs);

		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.goleftdowntrs);

		Bitmap bmp2scl = Bitmap.createScaledBitmap(bmp2, bmp2Width, bmp2Width, true);
		Bitmap bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, bmp2Width, bmp2Width,
				true);

		// The decoded originals are freed once scaled copies exist; see checkAndFreeMem.
		checkAndFreeMem(bmp2, bmp2scl);
		checkAndFreeMem(bmp2shadow, bmp2shdscl);

		previousButton = new ImageButton(sView, 1, scrHeight - bmp2Width, bmp2scl,
				bmp2shdscl, 0, 0, 0, bmp2Width, bmp2Width, 2);

		/* Right Next button */
		Bitmap bmp2c = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.gorightuptrs);
		Bitmap bmp2shadowc = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.gorightdowntrs);

		// The locals are reused for the right arrow; the left bitmaps are now held by
		// previousButton.
		bmp2scl = Bitmap.createScaledBitmap(bmp2c, bmp2Width, bmp2Width, true);
		bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadowc, bmp2Width, bmp2Width, true);

		checkAndFreeMem(bmp2c, bmp2scl);
		checkAndFreeMem(bmp2shadowc, bmp2shdscl);
		nextButton = new ImageButton(sView, scrWidth - bmp2Width, scrHeight
				- bmp2Width, bmp2scl, bmp2shdscl, 0, 0, 0, bmp2Width, bmp2Width,
				2);

	}

	/**
	 * Builds the car and bubble sprites and the right and wrong marks. Each mark's height is a
	 * screen fraction capped at 154 pixels. Its width comes from the uncapped height and the
	 * image's aspect ratio, capped separately.
	 */
	public void createSprites() {

		sprites = createSprite(R.drawable.cartrs);
		sprites2 = createSprite2(R.drawable.bubblestrs);

		Bitmap checkmarkTmp = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.checkmarktrs1);

		// Integer arithmetic: a quarter of the screen height is multiplied by the image width
		// before dividing by its height, so the base is 200 at height 800. The check mark's height
		// uses a quarter of the width instead: 320 at 1280, capped to 154.
		int pictwidth = (scrHeight / 4 * checkmarkTmp.getWidth() / checkmarkTmp
				.getHeight());

		int pictheight = scrWidth / 4;

		if (pictwidth > 1100)
			pictwidth = 1100;

		if (pictheight > 154)
			pictheight = 154;

		checkmark = Bitmap.createScaledBitmap(checkmarkTmp, pictwidth, pictheight,
				true);

		// Initial spot of the check mark, using the provisional rectLeft from initialize;
		// releaseSymbol moves it over the dropped column before showing it.
		yesSprite = new TempSprite(sView,
				rectLeft + scrWidth / 10 + (scrWidth / 5), scrWidth / 10
						* 20 / 17, checkmark);

		if (checkmarkTmp != null && checkmarkTmp != checkmark)
			checkmarkTmp.recycle();

		Bitmap wrongmarkTmp = BitmapFactory.decodeResource(sView.getResources(),
				R.drawable.wrongmarktrs1);
		// Same rule for the cross, using a third of the height: the base is 266 at height 800, the
		// width is capped at 650 and the height is capped to 154.
		pictwidth = (scrHeight / 3 * wrongmarkTmp.getWidth() / wrongmarkTmp
				.getHeight());

		pictheight = scrHeight / 3;

		if (pictwidth > 650)
			pictwidth = 650;

		if (pictheight > 154)
			pictheight = 154;

		wrongmark = Bitmap.createScaledBitmap(wrongmarkTmp, pictwidth, pictheight,
				true);

		noSprite = new TempSprite(sView, rectLeft + scrWidth / 10,
				scrWidth / 10 * 20 / 17, wrongmark);

		if (wrongmarkTmp != null && wrongmarkTmp != wrongmark)
			wrongmarkTmp.recycle();

	}

	/**
	 * Height is a fifth of the screen height, capped at 101 pixels; width follows the uncapped
	 * height and the aspect ratio, capped at 288. At height 800 the base is 160, so the height
	 * ends at 101.
	 */
	private SpriteCar createSprite(int resource) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(),
				resource);

		int pictwidth = (scrHeight / 5 * bmpTmp.getWidth() / bmpTmp
				.getHeight());

		int pictheight = scrHeight / 5;

		if (pictwidth > 288)
			pictwidth = 288;

		if (pictheight > 101)
			pictheight = 101;

		Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, pictwidth, pictheight, true);

		if (bmpTmp != null && bmpTmp != bmp)
			bmpTmp.recycle();

		return new SpriteCar(this, bmp);
	}

	/**
	 * Same sizing as createSprite, with caps of 890 wide and 166 high; at height 800 the height
	 * stays 160.
	 */
	private SpriteBubble createSprite2(int resource) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(),
				resource);

		int pictwidth = (scrHeight / 5 * bmpTmp.getWidth() / bmpTmp
				.getHeight());
		int pictheight = scrHeight / 5;

		if (pictwidth > 890)
			pictwidth = 890;

		if (pictheight > 166)
			pictheight = 166;

		Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, pictwidth, pictheight, true);

		if (bmpTmp != null && bmpTmp != bmp)
			bmpTmp.recycle();

		return new SpriteBubble(this, bmp);
	}

	/**
	 * One scaled bitmap per star color, shared by all sprites of that color.
	 */
	private void createStarSprites() {
		Bitmap b1 = createSpriteGenBitmap(R.drawable.starcoppertrs);
		spriteStar1 = createSpriteGen(b1);

		Bitmap b2 = createSpriteGenBitmap(R.drawable.starsilvertrs);
		spriteStarSilver1 = createSpriteGen(b2);
		spriteStarSilver2 = createSpriteGen(b2);

		Bitmap b3 = createSpriteGenBitmap(R.drawable.stargoldtrs);
		spriteStarGold1 = createSpriteGen(b3);
		spriteStarGold2 = createSpriteGen(b3);
		spriteStarGold3 = createSpriteGen(b3);
	}

	/**
	 * starH is a third of the height capped at 130, and starW follows the uncapped height and
	 * aspect ratio, capped at 532. After scaling, starW is reset to a fifth of the bitmap width,
	 * which is the value update uses to center the stars. Each call overwrites both fields, so the
	 * gold bitmap's values remain.
	 */
	private Bitmap createSpriteGenBitmap(int resource) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(),
				resource);

		starH = scrHeight / 3;
		starW = (starH * bmpTmp.getWidth() / bmpTmp
				.getHeight());

		if (starW > 532)
			starW = 532;

		if (starH > 130)
			starH = 130;

		Bitmap bmp = Bitmap.createScaledBitmap(bmpTmp, starW, starH, true);

		starW = bmp.getWidth() / 5;

		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}

		return bmp;
	}

	/**
	 * Every star starts at x 0 and y half the screen height; only x changes later, in update.
	 */
	private SpriteGen createSpriteGen(Bitmap bmp) {
		return new SpriteGen(bmp, 0.0, scrHeight / 2, 4, 1);
	}

	/**
	 * Each top fit gets a new BSTL built from fixed resources and an empty string, and a square
	 * image a fifth of the screen height on a side.
	 */
	private TopFit createTopFit(int resource, float x, float y) {
		BSTL bstl = new BSTL(R.drawable.clrred, R.raw.cs1a, "", 'a');

		// Top bottom rectangles size
		int width = SView.getScreenHeight() / 5;
		Bitmap bmp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, resource,
				width, width, true);

		return new TopFit(this, sView, bmp, x, y, bstl);
	}

	/**
	 * Sized like createTopFit; the bottom item also receives its index, id character and the
	 * shared speaker bitmap.
	 */
	private LowFit createLowFit(int resource, int index, float x, float y,
			char c, int i, int sound, int sound2) {
		BSTL bstl = new BSTL(R.drawable.clrred, R.raw.cs1a, "", 'a');

		// Top bottom rectangles size
		int width = SView.getScreenHeight() / 5;
		Bitmap bmp = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, resource,
				width, width, true);

		return new LowFit(index, this, sView, bmp, speakerBmp, x, y, c, i, sound,
				sound2, bstl);
	}

	/**
	 * Only records the event; update acts on it at its next call. A move updates meX and meY
	 * without raising a flag, which is what lets drawGame draw a held item under the finger.
	 */
	@Override
	public void onTouch(View v, MotionEvent event) {
		meX = event.getX();
		meY = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			menuIsDown = true;
			break;

		case MotionEvent.ACTION_UP:
			menuIsUp = true;
			break;
		}
	}

	/**
	 * Fixed to five items: true while any item is being dragged.
	 */
	private boolean isSomethingMoving() {
		return onTheMove[0] || onTheMove[1] || onTheMove[2] || onTheMove[3]
				|| onTheMove[4];
	}

	/**
	 * True once all five items have been placed.
	 */
	private boolean allDead() {
		return dead[0] && dead[1] && dead[2] && dead[3] && dead[4];
	}

	/**
	 * Handles a finger lift after releaseSymbol. Previous, reload and next are only flagged here;
	 * update applies them later in the same call, after this method returns.
	 */
	private void buttonsUp(float mex, float mey) {

		/* Help */
		if (help1 != null && help1.unClicked(mex, mey)) {

			// reset help flash time
			if (MenusControler.getColorCode() == 1) {
				// The color code also decides which help list is shown, and that list's flash side
				// starts from 0.
				helpMessage1.setVisible(true);
				helpMessage1.setFlashRectSide(0);
			} else {
				helpMessage2.setVisible(true);
				helpMessage2.setFlashRectSide(0);
			}

			System.currentTimeMillis();

			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

		}

		// Update reply messages.
		if (helpMessage1.isVisible()) {
			helpMessage1.onTouchUp(mex, mey);
		} else if (helpMessage2.isVisible()) {
			helpMessage2.onTouchUp(mex, mey);
		}

		if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) {

			/* Previous button */
			if (previousButton != null && previousButton.unClicked(mex, mey)) {
				// This is only a request: on a first level update ignores it and clears the flag.
				goLeft = true;
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();
			}

			/* Reset game */
			if (reloadGameButton != null && reloadGameButton.unClicked(mex, mey)) {
				goReset = true;
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();
			}

			/* Next button */
			if (nextButton != null && nextButton.unClicked(mex, mey)) {
				goRight = true;
				textFlyingCheers.set4secbackLastUpdateToVanish();
				textFlying.set4secbackLastUpdateToVanish();

			}

			/* Share */
			if (shareBtn1 != null && shareBtn1.unClicked(mex, mey)) {
				// Marks the share as pressed in MenusControler, then asks SView to share the link
				// string read from resources.
				MenusControler.shareButtonPressed = true;

				String url = sView.getResources().getText(R.string.google_play_link)
						.toString();
				SView.callActivityShareURL(sView, url);
			}

			/* Warn if volume is too low */
			if (soundWarningButt != null && soundButtVisible
					&& soundWarningButt.unClicked(mex, mey)) {
				// Sets the volume to its current value and hides the warning. The bubble handler
				// below does the same, so either target dismisses both.
				Volume.setVolume(sView, Volume.getCurrentVolume(sView));
				soundButtVisible = false;
			}

			/* Warn if volume is too low */
			if (soundWarningButtBlaBla != null && soundButtVisible
					&& soundWarningButtBlaBla.unClicked(mex, mey)) {
				Volume.setVolume(sView, Volume.getCurrentVolume(sView));
				soundButtVisible = false;
			}

		}
	}

	/**
	 * Tries every category helper in turn, and each acts only when the current level belongs to
	 * its category. The matching helper steps down one level, or returns to the category chooser
	 * from the first level.
	 */
	private void goToPreviusOne() {
		// NUMBERS
		goToPreviusNumbers();

		// SHAPES
		goToPreviusShapes();

		// Colors
		goToPreviusColors();

		// CAPSOBJ
		goToPreviusCapsObj();

		// OBJCAPS
		goToPreviusObjCaps();

		// CAPS
		goToPreviusCaps();

		// LOWER
		goToPreviusLower();
	}

	/**
	 * Lowercase levels 6 to 2 step down one level and rebuild BSTLFactory with that level's count.
	 * Level 1 restores the normal background and calls callMiddle with the lowercase chooser.
	 */
	private void goToPreviusLower() {
		if (MenusControler.getCon() == MenusControler.conLower6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conLower5L);
			BSTLFactory.setBSTLList(5, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conLower5L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conLower4L);
			BSTLFactory.setBSTLList(4, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conLower4L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conLower3L);
			BSTLFactory.setBSTLList(3, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conLower3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conLower2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conLower2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conLower1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllLowercase(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conLower1L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conLowerLChoose);
		}
	}

	/**
	 * Caps follow the same pattern, with holes paired with caps; level 1 returns to the caps
	 * chooser.
	 */
	private void goToPreviusCaps() {
		if (MenusControler.getCon() == MenusControler.conCaps6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCaps5L);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCaps5L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCaps4L);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCaps4L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCaps3L);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCaps3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCaps2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCaps2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCaps1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllCapsHoles(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCaps1L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conCapsLChoose);
		}
	}

	/**
	 * Object-to-caps follows the same pattern with animals and caps; level 1 returns to the
	 * conLettersChoose menu.
	 */
	private void goToPreviusObjCaps() {
		if (MenusControler.getCon() == MenusControler.conObjCaps6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conObjCaps5L);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conObjCaps5L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conObjCaps4L);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conObjCaps4L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conObjCaps3L);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conObjCaps3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conObjCaps2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conObjCaps2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conObjCaps1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllAnimals(),
					BSTLFactory.addAllCaps(), 0);

		} else if (MenusControler.getCon() == MenusControler.conObjCaps1L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conLettersChoose);
		}
	}

	/**
	 * Caps-to-object follows the same pattern with caps and animals; level 1 returns to
	 * conAnimalsChoose.
	 */
	private void goToPreviusCapsObj() {
		if (MenusControler.getCon() == MenusControler.conCapsObj6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCapsObj5L);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCapsObj5L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCapsObj4L);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCapsObj4L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCapsObj3L);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCapsObj3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCapsObj2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCapsObj2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conCapsObj1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllCaps(),
					BSTLFactory.addAllAnimals(), 0);

		} else if (MenusControler.getCon() == MenusControler.conCapsObj1L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conAnimalsChoose);
		}
	}

	/**
	 * Shapes have three levels; level 1 returns to the shapes chooser.
	 */
	private void goToPreviusShapes() {
		if (MenusControler.getCon() == MenusControler.conShapes3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conShapes2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllShapesHoles(),
					BSTLFactory.AddAllShapes(), 0);

		} else if (MenusControler.getCon() == MenusControler.conShapes2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conShapes1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllShapesHoles(),
					BSTLFactory.AddAllShapes(), 0);

		} else if (MenusControler.getCon() == MenusControler.conShapes1L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conShapesLChoose);
		}
	}

	/**
	 * Colors have three levels and use the color list on both sides.
	 */
	private void goToPreviusColors() {
		if (MenusControler.getCon() == MenusControler.conColors3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conColors2L);
			BSTLFactory.setBSTLList(2, BSTLFactory.AddAllColors(),
					BSTLFactory.AddAllColors(), 0);
		} else if (MenusControler.getCon() == MenusControler.conColors2L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			MenusControler.setCon(MenusControler.conColors1L);
			BSTLFactory.setBSTLList(1, BSTLFactory.AddAllColors(),
					BSTLFactory.AddAllColors(), 0);
		} else if (MenusControler.getCon() == MenusControler.conColors1L) {

			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conColorsChoose);
		}

	}

	/**
	 * Numbers move in steps of five items: L30 goes to L25 with count 5, down to L10 going to L5
	 * with count 1. L5 returns to the numbers chooser, calling callMiddle before clearing blank
	 * opacity, the reverse of the other categories.
	 */
	private void goToPreviusNumbers() {

		if (MenusControler.getCon() == MenusControler.conNumbersL30) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			MenusControler.setCon(MenusControler.conNumbersL25);
			BSTLFactory.setBSTLList(5, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		} else if (MenusControler.getCon() == MenusControler.conNumbersL25) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conNumbersL20);
			BSTLFactory.setBSTLList(4, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		} else if (MenusControler.getCon() == MenusControler.conNumbersL20) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conNumbersL15);
			BSTLFactory.setBSTLList(3, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		} else if (MenusControler.getCon() == MenusControler.conNumbersL15) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conNumbersL10);
			BSTLFactory.setBSTLList(2, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		} else if (MenusControler.getCon() == MenusControler.conNumbersL10) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.setCon(MenusControler.conNumbersL5);
			BSTLFactory.setBSTLList(1, BSTLFactory.addAllNumberHoles(),
					BSTLFactory.addAllNumbers(), 0);

		} else if (MenusControler.getCon() == MenusControler.conNumbersL5) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			MenusControler.callMiddle(MenusControler.conNumbersLChoose);

			Background.setBlankOpacity(false);
		}
	}

	private boolean goLeft = false;
	private boolean goRight = false;
	private boolean goReset = false;

	/**
	 * The same dispatch as goToPreviusOne, going forward. The helper for the current category
	 * advances one level when its lock allows it, and goes back to the chooser from the last
	 * level.
	 */
	private void goToNextOne() {

		// NUMBERS
		goToNextNumber();

		// CAPS
		goToNextCaps();

		// LOWERCASE
		goToNextLower();

		// CAPSOBJ
		goToNextCapsObj();

		// OBJCAPS
		goToNextObjCaps();

		// SHAPES
		goToNextShape();

		// COLORS.
		goToNextColor();

	}

	/**
	 * Numbers L5 to L20 advance one step only when nextlock1 is not '0'; a locked level shows the
	 * alert and stays put. From L25, the last level here, it returns to the chooser with no lock
	 * check.
	 */
	private void goToNextNumber() {
		if (MenusControler.getCon() == MenusControler.conNumbersL5) {
			if (nextlock1 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conNumbersL10);
				BSTLFactory.setBSTLList(2, BSTLFactory.addAllNumberHoles(),
						BSTLFactory.addAllNumbers(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conNumbersL10) {
			if (nextlock1 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conNumbersL15);
				BSTLFactory.setBSTLList(3, BSTLFactory.addAllNumberHoles(),
						BSTLFactory.addAllNumbers(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conNumbersL15) {
			if (nextlock1 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conNumbersL20);
				BSTLFactory.setBSTLList(4, BSTLFactory.addAllNumberHoles(),
						BSTLFactory.addAllNumbers(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conNumbersL20) {
			if (nextlock1 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conNumbersL25);
				BSTLFactory.setBSTLList(5, BSTLFactory.addAllNumberHoles(),
						BSTLFactory.addAllNumbers(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conNumbersL25) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conNumbersLChoose);
		}
	}

	/**
	 * The dialog is posted through runOnUiThread because Android views must be changed on the UI
	 * thread. The denial sound 17 plays at once on the calling thread.
	 */
	private void alertLocked() {

		SView.getSView().runOnUiThread(
				new Runnable() {
					@Override
					public void run() {

						SView.getSView().alertOK(
								SView.getSView().getString(R.string.shareDispMsg0),
								SView.getSView().getString(
										R.string.playThisOneToUnlockNext));
					}
				});

		if (sView.isSoundFXon()) {
			MenusControler.mSoundManager.playSound0(17);
		}
	}

	/**
	 * Caps levels 1 to 5 are gated by nextlock2; level 6 returns to the caps chooser.
	 */
	private void goToNextCaps() {
		if (MenusControler.getCon() == MenusControler.conCaps1L) {
			if (nextlock2 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCaps2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.addAllCapsHoles(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCaps2L) {
			if (nextlock2 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCaps3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.addAllCapsHoles(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCaps3L) {
			if (nextlock2 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCaps4L);
				BSTLFactory.setBSTLList(4, BSTLFactory.addAllCapsHoles(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCaps4L) {
			if (nextlock2 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCaps5L);
				BSTLFactory.setBSTLList(5, BSTLFactory.addAllCapsHoles(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCaps5L) {

			if (nextlock2 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCaps6L);
				BSTLFactory.setBSTLList(6, BSTLFactory.addAllCapsHoles(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCaps6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conCapsLChoose);
		}
	}

	/**
	 * Lowercase levels 1 to 5 are gated by nextlock3; level 6 returns to the lowercase chooser.
	 */
	private void goToNextLower() {
		if (MenusControler.getCon() == MenusControler.conLower1L) {
			if (nextlock3 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conLower2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.AddAllLowercase(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conLower2L) {
			if (nextlock3 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conLower3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.AddAllLowercase(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conLower3L) {
			if (nextlock3 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conLower4L);
				BSTLFactory.setBSTLList(4, BSTLFactory.AddAllLowercase(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conLower4L) {
			if (nextlock3 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conLower5L);
				BSTLFactory.setBSTLList(5, BSTLFactory.AddAllLowercase(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conLower5L) {
			if (nextlock3 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conLower6L);
				BSTLFactory.setBSTLList(6, BSTLFactory.AddAllLowercase(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conLower6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conLowerLChoose);
		}
	}

	/**
	 * Object-to-caps levels 1 to 5 are gated by nextlock4; level 6 returns to conLettersChoose.
	 */
	private void goToNextObjCaps() {
		if (MenusControler.getCon() == MenusControler.conObjCaps1L) {
			if (nextlock4 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conObjCaps2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.addAllAnimals(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conObjCaps2L) {
			if (nextlock4 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conObjCaps3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.addAllAnimals(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conObjCaps3L) {
			if (nextlock4 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conObjCaps4L);
				BSTLFactory.setBSTLList(4, BSTLFactory.addAllAnimals(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conObjCaps4L) {
			if (nextlock4 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conObjCaps5L);
				BSTLFactory.setBSTLList(5, BSTLFactory.addAllAnimals(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conObjCaps5L) {
			if (nextlock4 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conObjCaps6L);
				BSTLFactory.setBSTLList(6, BSTLFactory.addAllAnimals(),
						BSTLFactory.addAllCaps(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conObjCaps6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conLettersChoose);
		}
	}

	/**
	 * Caps-to-object levels 1 to 5 are gated by nextlock5; level 6 returns to conAnimalsChoose.
	 */
	private void goToNextCapsObj() {
		if (MenusControler.getCon() == MenusControler.conCapsObj1L) {
			if (nextlock5 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCapsObj2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.addAllCaps(),
						BSTLFactory.addAllAnimals(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCapsObj2L) {
			if (nextlock5 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCapsObj3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.addAllCaps(),
						BSTLFactory.addAllAnimals(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCapsObj3L) {
			if (nextlock5 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCapsObj4L);
				BSTLFactory.setBSTLList(4, BSTLFactory.addAllCaps(),
						BSTLFactory.addAllAnimals(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCapsObj4L) {
			if (nextlock5 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCapsObj5L);
				BSTLFactory.setBSTLList(5, BSTLFactory.addAllCaps(),
						BSTLFactory.addAllAnimals(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCapsObj5L) {
			if (nextlock5 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conCapsObj6L);
				BSTLFactory.setBSTLList(6, BSTLFactory.addAllCaps(),
						BSTLFactory.addAllAnimals(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conCapsObj6L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conAnimalsChoose);
		}
	}

	/**
	 * Shapes levels 1 and 2 are gated by nextlock6; level 3 returns to the shapes chooser.
	 */
	private void goToNextShape() {
		if (MenusControler.getCon() == MenusControler.conShapes1L) {
			if (nextlock6 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conShapes2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.AddAllShapesHoles(),
						BSTLFactory.AddAllShapes(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conShapes2L) {
			if (nextlock6 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conShapes3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.AddAllShapesHoles(),
						BSTLFactory.AddAllShapes(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conShapes3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conShapesLChoose);
		}
	}

	/**
	 * Colors levels 1 and 2 are gated by nextlock7; level 3 returns to the colors chooser.
	 */
	private void goToNextColor() {
		if (MenusControler.getCon() == MenusControler.conColors1L) {
			if (nextlock7 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conColors2L);
				BSTLFactory.setBSTLList(2, BSTLFactory.AddAllColors(),
						BSTLFactory.AddAllColors(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conColors2L) {

			if (nextlock7 == '0') {
				alertLocked();
			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
				MenusControler.setCon(MenusControler.conColors3L);
				BSTLFactory.setBSTLList(3, BSTLFactory.AddAllColors(),
						BSTLFactory.AddAllColors(), 0);
			}
		} else if (MenusControler.getCon() == MenusControler.conColors3L) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}
			Background.setBlankOpacity(false);
			MenusControler.callMiddle(MenusControler.conColorsChoose);
		}
	}

	/**
	 * Handles a press by giving it to a visible help message; otherwise it plays press sound 15
	 * for the first button hit. The buttons are checked in order: share, sound warning, bubble,
	 * previous, reload, next. The actions themselves wait for the lift in buttonsUp.
	 */
	private void buttonsDown(float mex, float mey) {

		if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) {
			// Help message on-touch down.
			if (helpMessage1.isVisible()) {
				helpMessage1.onTouchDown(mex, mey);
			} else if (helpMessage2.isVisible()) {
				helpMessage2.onTouchDown(mex, mey);
			} else if (help1.clicked(mex, mey)) {

			}

			// Pressing the help button itself plays nothing; the other buttons are checked only
			// when help1 is not hit.
			if (!help1.clicked(mex, mey)) {
				/* Share */
				if (shareBtn1.clicked(mex, mey)) {

					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}
				}

				/* Warn if volume is too low */
				else if (soundButtVisible && soundWarningButt.clicked(mex, mey)) {

					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}

				} else if (soundButtVisible && soundWarningButtBlaBla.clicked(mex, mey)) {
					soundWarningButtBlaBla.setClicked(true);

					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}
				} else if (previousButton.clicked(mex, mey)) {
					// A press on previous is silent on the first level of each category, where the
					// button is also hidden and the request ignored.
					if (MenusControler.getCon() != MenusControler.conLower1L
							&& MenusControler.getCon() != MenusControler.conCaps1L
							&& MenusControler.getCon() != MenusControler.conObjCaps1L
							&& MenusControler.getCon() != MenusControler.conShapes1L
							&& MenusControler.getCon() != MenusControler.conColors1L
							&& MenusControler.getCon() != MenusControler.conNumbersL5
							&& MenusControler.getCon() != MenusControler.conCapsObj1L) {
						if (sView.isSoundFXon()) {
							MenusControler.mSoundManager.playSound0(15);
						}
					}

				}

				else if (reloadGameButton.clicked(mex, mey)) {
					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}
				} else if (nextButton.clicked(mex, mey)) {

					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}
				}
			}
		}
	}

	/**
	 * Starts a drag when the press lands in the bottom band (334 to 666 at height 800) inside the
	 * column of an item not yet placed. Columns come from rndPos with strict bounds, so a press
	 * exactly on a column edge picks nothing. Example at width 1280 with rndPos {512, 0, 1024,
	 * 256, 768}: x 600 lies between 512 and 768, so item 0 is picked and holding becomes 'a'.
	 */
	private void goingDown(float mex, float mey) {
		if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) {

			if (mey > lowFitTop
					&& mey < scrHeight - (finalBottomRectHeight)) {

				for (int i = 0; i < dead.length; i++) {
					if (rndPos[i] < mex && rndPos[i] + (scrWidth / 5) > mex) {
						if (rndPos[i] < mex
								&& rndPos[i] + (scrWidth / 5) > mex) {

							if (!dead[i]) {
								// Marks the item as moving, plays its sound and hides the car and
								// bubble; the return stops at the first match.
								onTheMove[i] = true;
								lowfits.get(i).playSound(i);

								sprites.setShowCar(false);
								sprites2.setShowBubble(false);
								holding = (char) ('a' + i);
								return;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Ends a drag. The drop column is 5*x/width, clamped to 0..4: x 700 at width 1280 gives
	 * 3500/1280 = 2.73, so column 2 and letter 'c'. Only a lift in the top band counts, between
	 * finalTopRectHeight and lowFitTop + finalTopRectHeight (66 to 400 at height 800). The band
	 * test uses the meY field, not a parameter.
	 */
	private void releaseSymbol(float mex) {

		int rectabcde = (int) (5 * mex / scrWidth);
		
		if(rectabcde >= 5){
			rectabcde = 4;
		}
		
		if(rectabcde < 0){
			rectabcde = 0;
		}

		int lowfitSize = lowfits.size();

		if (meY > finalTopRectHeight
				&& meY < lowFitTop + finalTopRectHeight) {

			// The top-slot sound plays on every lift in the band, whether or not an item is held,
			// unless speaker mode is on.
			if (lowfitSize > 0 && !isShowSpeaker())
				topfits.get(rectabcde).playSound();

			char letter = (char) ('a' + rectabcde);

			// holding is '$' unless a drag is active, so this matches only when the held item's
			// index equals the column.
			if (holding == letter) {
				correctCount++;

				// The fifth correct drop, which finishes the round, does not play sound 11.
				if (correctCount != 5) {
					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(11);
					}
				}

				// Column center: rectLeft is 0 once drawGame has run, so column 2 at width 1280
				// gives 128 + 512 = 640. The label text is centered there by subtracting half its
				// width.
				int XPos = (int) (rectLeft + scrWidth / 10 + (scrWidth / 5)
						* (rectabcde));

				lowfits.get(rectabcde).showTextNow(true);

				textFlying.showNow(lowfits.get(rectabcde).getBstl());
				textFlying.setxStart(XPos - (textFlying.getTextWidth() / 2));
				textFlying.setxNow(XPos - (textFlying.getTextWidth() / 2));

				// Once placed, the item cannot be picked up again and counts toward allDead; the
				// bubble restarts.
				dead[rectabcde] = true;
				holding = '$';

				sprites.setShowCar(false);
				sprites2.setShowBubble(true);
				sprites2.initialize(1);

				// The check mark is shown at the column center when the list holds more than one
				// item.
				if (lowfitSize > 1 && yesSprite != null) {
					yesSprite.setXY(XPos, scrWidth / 10 * 20 / 17);
					yesSprite.setShowSprite(true);
				}

			}

			// Dropped on the wrong slot while dragging: show the wrong mark.
			else if (isSomethingMoving()) {
				// Only a drag dropped on another column counts as a mistake; a lift with nothing
				// held changes nothing. Each mistake shows the cross over the column and plays
				// sound 12.
				sprites.setShowCar(true);
				sprites2.setShowBubble(false);

				if (noSprite != null) {
					noSprite.setShowSprite(true);
				}

				mistakes++;

				if (noSprite != null) {
					noSprite
							.setXY(rectLeft + scrWidth / 10 + (scrWidth / 5)
									* (rectabcde), scrWidth / 10 * 20 / 17);
				}

				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}

			}

		}

		// Whatever happened, the held item is released and every moving flag cleared, so a lift
		// outside the band returns the item to its column.
		holding = '$';

		// Allow top and bottom rectangle to move again.
		for (int i = 0; i < onTheMove.length; i++) {
			onTheMove[i] = false;
		}
	}

	/**
	 * Moves the demo hand one step only when more than milliSeconds have passed since the last
	 * step, then restarts that interval. Because update calls it every time, the motion does not
	 * depend on the frame rate.
	 */
	public void updateXYAfterTime(int milliSeconds, int valueX, int valueY) {
		if (System.currentTimeMillis() - millTimeStart > milliSeconds) {

			millTimeStart = System.currentTimeMillis();
			demoX += valueX;
			demoY += valueY;
		}
	}

	/**
	 * Advances the game by one frame. It handles the touch flags first, then navigation requests,
	 * the demo, end-of-round rating and saving, the lock refresh, the flash or sprite updates, and
	 * finally the timer and volume check. Touch handling must come before the navigation checks
	 * because buttonsUp only raises the go flags.
	 */
	@Override
	public void update() {
		// Update the help messages.
		helpMessage1.update();
		helpMessage2.update();

		if (menuIsDown) {

			// A visible help message takes the press on its own. Otherwise a game level may start
			// a drag, and then the buttons and the top or bottom bar get their press sounds.
			if (helpMessage1.isVisible()) {
				helpMessage1.onTouchDown(meX, meY);
			} else if (helpMessage2.isVisible()) {
				helpMessage2.onTouchDown(meX, meY);
			} else {
				// Levels numbered above conMem7 are the drag levels; the same test gates
				// releaseSymbol and the game part of drawGame.
				if (MenusControler.getCon() > MenusControler.conMem7) {
					goingDown(meX, meY);
				}

				buttonsDown(meX, meY);

				if (RectTopBottom.clicked(meX, meY)) {
					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(15);
					}
				}
			}

			menuIsDown = false;
		}

		if (menuIsUp) {
			if (helpMessage1.isVisible()) {
				helpMessage1.onTouchUp(meX, meY);
			} else if (helpMessage2.isVisible()) {
				helpMessage2.onTouchUp(meX, meY);
			} else {

				// On a lift, the bar sound plays, then the drop is settled, then the buttons are
				// checked, so a drop is resolved before any navigation is flagged.
				if (RectTopBottom.unClicked(meX, meY)) {
					if (sView.isSoundFXon()) {
						MenusControler.mSoundManager.playSound0(14);
					}
				}

				if (MenusControler.getCon() > MenusControler.conMem7) {
					releaseSymbol(meX);
				}
				buttonsUp(meX, meY);
			}

			menuIsUp = false;
		}

		/* Previous button. */
		if (goLeft && MenusControler.getCon() != MenusControler.conLower1L
				&& MenusControler.getCon() != MenusControler.conCaps1L
				&& MenusControler.getCon() != MenusControler.conObjCaps1L
				&& MenusControler.getCon() != MenusControler.conShapes1L
				&& MenusControler.getCon() != MenusControler.conColors1L
				&& MenusControler.getCon() != MenusControler.conNumbersL5
				&& MenusControler.getCon() != MenusControler.conCapsObj1L) {

			goLeft = false;

			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			// Navigation starts flash mode 2 at full width, reshuffles the columns and switches
			// level while initializing is raised. resetAll runs once the flash has shrunk to zero.
			setFlashRectSide(scrWidth);
			setRunOnceFlashRect(2);
			shuffleLowfit();

			reset = true;
			initializing = true;
			goToPreviusOne();
			initializing = false;
		}
		goLeft = false;

		/* Next button. */
		if (goRight) {
			goRight = false;

			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			setFlashRectSide(scrWidth);
			setRunOnceFlashRect(2);
			shuffleLowfit();

			reset = true;
			initializing = true;
			goToNextOne();
			initializing = false;
		}

		/* Reset game. */
		if (goReset) {
			// Reload keeps the level: flash mode 3 grows five stripes from zero, and the round
			// resets when they pass a tenth of the width plus 5.
			goReset = false;

			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0(14);
			}

			setRunOnceFlashRect(3);
			shuffleLowfit();
			reset = true;
		}

		// While showHelp is set, the flash side grows by a fifth of the screen height per call
		// until it reaches the width.
		if (showHelp && flashRectSide < scrWidth) {
			flashRectSide += scrHeight / 5;
		}

		// The hand steps each time more than 100 ms have passed: 10 px right and
		// scrWidth*-10/scrHeight px vertically, which is -16 at 1280 by 800. When it rises above a
		// fifth of the height, it jumps back to the start and a pass is counted; after two passes
		// runOnceDemo is cleared. Going from y 516 to below 160 takes 23 steps.
		if (demoCount < 2) {
			if (demo > 0 && runOnceDemo) {
				if (demoY >= scrHeight / 5) {
					updateXYAfterTime(100, 10, scrWidth * -10 / scrHeight);
				}

				if (demoY < scrHeight / 5) {
					demoX = scrWidth / 5 * 2 - (scrWidth / 5) / 2;
					demoY = scrHeight - (scrWidth / 5 * 20 / 18);

					demoCount++;
				}

			}
		} else {
			runOnceDemo = false;
		}

		if (allDead()) {

			// The round is rated once. sec is whole seconds, so with no mistakes a 9 second round
			// earns 2 stars normally (gold under 8, silver under 15) but 3 in speaker mode (gold
			// under 10, silver under 20). Reaching 60 seconds, or making any mistake, gives 0.
			if (runOnce5) {

				starLevel = 0;

				if (isShowSpeaker()) {
					if (sec < 10 && mistakes == 0) {
						starLevel = 3; // 3 stars gold
					} else if (sec < 20 && mistakes == 0) {
						starLevel = 2; // 2 stars silver
					} else if (sec < 60 && mistakes == 0) {
						starLevel = 1; // 1star copper.
					}
				} else {
					if (sec < 8 && mistakes == 0) {
						starLevel = 3; // 3 stars gold
					} else if (sec < 15 && mistakes == 0) {
						starLevel = 2; // 2 stars silver
					} else if (sec < 60 && mistakes == 0) {
						starLevel = 1; // 1star copper.
					}
				}

				/* Pick the cheer for the star level. */
				if (starLevel == 0) {
					Cheers.setCheer(Cheers.getCheer() + starLevel * 10
							+ (MenusControler.nextCheera++ % 4));
				}

				if (starLevel == 1) {
					Cheers.setCheer(Cheers.getCheer() + starLevel * 10
							+ (MenusControler.nextCheerb++ % 4));
				}

				if (starLevel == 2) {
					Cheers.setCheer(Cheers.getCheer() + starLevel * 10
							+ (MenusControler.nextCheerc++ % 4));
				}

				if (starLevel == 3) {
					Cheers.setCheer(Cheers.getCheer() + starLevel * 10
							+ (MenusControler.nextCheerd++ % 4));
				}

				// Any index outside 20-23, 30-33, 40-43 and 50-53 falls back to 20.
				if (Cheers.getCheer() < 20 || (Cheers.getCheer() > 23 &&
						Cheers.getCheer() < 30) || (Cheers.getCheer() > 33 &&
						Cheers.getCheer() < 40) || (Cheers.getCheer() > 43 &&
						Cheers.getCheer() < 50) || Cheers.getCheer() > 53)
					Cheers.setCheer(20);

				runOnce5 = false;

			}

			// 1 star.
			if (spriteStar1 != null && starLevel == 1) {
				if (starCPos >= scrWidth / 2 - starW / 2) {
					starCPos = scrWidth / 2 - starW / 2;
				} else {
					spriteStar1.setX(starCPos += 20);
				}
			}

			// 2 stars.
			if (spriteStarSilver1 != null && spriteStarSilver2 != null
					&& starLevel == 2) {
				if (starS2pos >= scrWidth / 2 - starW / 2 + (scrWidth / 5)
						/ 2) {
					starS2pos = scrWidth / 2 - starW / 2 + (scrWidth / 5)
							/ 2;
				} else {
					if (starLevel == 2) {
						spriteStarSilver2.setX(starS2pos += 23);
					}
				}

				if (starS1pos >= scrWidth / 2 - starW / 2 - (scrWidth / 5)
						/ 2) {
					starS1pos = scrWidth / 2 - starW / 2 - (scrWidth / 5)
							/ 2;
				} else {
					if (starLevel == 2) {
						spriteStarSilver1.setX(starS1pos += 17);
					}
				}

			}

			// 3 stars gold.
			if (spriteStarGold1 != null && spriteStarGold2 != null
					&& spriteStarGold3 != null && starLevel == 3) {
				if (starG3pos >= scrWidth / 2 - starW / 2 + (scrWidth / 5)) {
					starG3pos = scrWidth / 2 - starW / 2 + (scrWidth / 5);
				} else {
					if (starLevel == 3) {
						spriteStarGold3.setX(starG3pos += 23);
					}
				}

				if (starG2pos >= scrWidth / 2 - starW / 2) {
					starG2pos = scrWidth / 2 - starW / 2;
				} else {
					if (starLevel == 3) {
						spriteStarGold2.setX(starG2pos += 20);
					}
				}

				if (starG1pos >= scrWidth / 2 - starW / 2 - (scrWidth / 5)) {
					starG1pos = scrWidth / 2 - starW / 2 - (scrWidth / 5);
				} else {
					if (starLevel == 3) {
						spriteStarGold1.setX(starG1pos += 17);
					}
				}
			}

			// Star animation advances through updateAfterTime with this delay, only for the
			// sprites of the earned level.
			int sprUpdateDelay = 87;

			if (spriteStar1 != null && starLevel == 1) {
				spriteStar1.updateAfterTime(sprUpdateDelay);
			}

			if (spriteStarSilver1 != null && starLevel == 2) {
				spriteStarSilver1.updateAfterTime(sprUpdateDelay);
				spriteStarSilver2.updateAfterTime(sprUpdateDelay);
			}

			if (spriteStarGold1 != null && starLevel == 3) {
				spriteStarGold1.updateAfterTime(sprUpdateDelay);
				spriteStarGold2.updateAfterTime(sprUpdateDelay);
				spriteStarGold3.updateAfterTime(sprUpdateDelay);

			}

			// Progress is saved once, right after the rating in the same call; clearing runOnce6
			// also lets the cheer below start in this call.
			if (!runOnce5 && runOnce6) {
				markArrays();
				runOnce6 = false;
			}

		}

		// Starts the cheer once: its sound, its text entering from off the left edge at minus 1.5
		// text widths, and a y a quarter of a star height below the copper star. All stars share y
		// scrHeight/2, so the copper one serves for any level. It also requests an interstitial
		// and raises MenusControler's show count.
		if (!runOnce6 && runOnce7) {

			/* Start cheer medias. */
			MyMediaPlayer.playSoud(Cheers.cheerArray[Cheers.getCheer()]);
			textFlyingCheers.showNow(Cheers.cheerArrayS[Cheers.getCheer()]);

			textFlyingCheers
					.setxStart(-textFlyingCheers.getTextWidth() - (textFlyingCheers.getTextWidth() / 2));

			textFlyingCheers
					.setxNow(-textFlyingCheers.getTextWidth() - (textFlyingCheers.getTextWidth() / 2));

			int ycheers = (int) spriteStar1.getY() + spriteStar1.getHeight()
					+ (spriteStar1.getHeight() / 4);

			textFlyingCheers.setyStart(ycheers);
			textFlyingCheers.setyNow(ycheers);

			runOnce7 = false;

			MenusControler.showInterstitialNow = true;
			MenusControler.setShowCount(MenusControler.getShowCount() + 1);

		}

		// Refreshed on every call. For a level constant equal to parent*100 + k, the index is k,
		// and the lock character at k becomes the category's nextlock. markArrays writes '1' at
		// that same index when the round is finished, which is what lets goToNext pass. Numbers
		// accept k from 1 to 19, the four letter categories 0 to 5, and shapes and colors 0 to 2.
		if (MenusControler.getConParent() == MenusControler.conNumbersLChoose) {
			int index1 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index1 > 0 && index1 < 20) {
				nextlock1 = MenusControler.getLockNumbers()[index1];
			}
		} else if (MenusControler.getConParent() == MenusControler.conCapsLChoose) {
			int index2 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index2 >= 0 && index2 < 6) {
				nextlock2 = MenusControler.getLockCaps()[index2];
			}
		} else if (MenusControler.getConParent() == MenusControler.conLowerLChoose) {
			int index3 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index3 >= 0 && index3 < 6) {
				nextlock3 = MenusControler.getLockLower()[index3];
			}
		} else if (MenusControler.getConParent() == MenusControler.conLettersChoose) {
			int index4 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index4 >= 0 && index4 < 6) {
				nextlock4 = MenusControler.getLockObjCaps()[index4];
			}
		} else if (MenusControler.getConParent() == MenusControler.conAnimalsChoose) {
			int index5 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index5 >= 0 && index5 < 6) {
				nextlock5 = MenusControler.getLockCapsObj()[index5];
			}
		} else if (MenusControler.getConParent() == MenusControler.conShapesLChoose) {
			int index6 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index6 >= 0 && index6 < 3) {
				nextlock6 = MenusControler.getLockShapes()[index6];
			}
		} else if (MenusControler.getConParent() == MenusControler.conColorsChoose) {
			int index7 = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;
			if (index7 >= 0 && index7 < 3) {
				nextlock7 = MenusControler.getLockColors()[index7];
			}
		}

		// While a flash runs, sprites and fits are frozen. Mode 1 grows by 35 px until wider than
		// the screen. Mode 2 shrinks by 35 from the full width to 0, about 37 calls at width 1280.
		// Mode 3 grows by 11 until it passes a tenth of the width plus 5, 13 calls at 1280. Each
		// mode ends by clearing reset and calling resetAll.
		if (reset) {

			if (getRunOnceFlashRect() != 0) {
				if (getRunOnceFlashRect() == 1) {
					setFlashRectSide(getFlashRectSide() + 35);
					if (getFlashRectSide() > scrWidth) {
						setFlashRectSide(0);
						setRunOnceFlashRect(0);
						reset = false;
						resetAll();
					}
				}
			}

			if (getRunOnceFlashRect() == 2) {
				setFlashRectSide(getFlashRectSide() - 35);
				if (getFlashRectSide() <= 0) {
					setFlashRectSide(0);
					setRunOnceFlashRect(0);
					reset = false;
					resetAll();
				}
			}

			if (getRunOnceFlashRect() == 3) {
				setFlashRectSide(getFlashRectSide() + 11);

				if (getFlashRectSide() > (scrWidth / 10) + 5) {
					setFlashRectSide(0);
					setRunOnceFlashRect(0);
					reset = false;
					resetAll();
				}
			}

		} else {

			// Outside a flash, each visible mark and sprite and every fit advances one step.
			if (yesSprite != null && yesSprite.isShowSprite()) {

				yesSprite.update();
			}

			if (noSprite != null && noSprite.isShowSprite()) {

				noSprite.update();
			}

			if (sprites2 != null && sprites2.isShowBubble()) {
				sprites2.updateAfterTime(50);
			}

			if (sprites != null && sprites.isShowCar()) {
				sprites.update();
			}

			if (topfits != null && topfits.size() > 0) {
				for (int i = topfits.size() - 1; i >= 0; i--) {
					topfits.get(i).update();
				}
			}

			// Reached only when the bottom list is empty: the bubble is initialized once, and
			// runOnce2 asks drawGame to draw it one time.
			if (lowfits != null && lowfits.size() <= 0) {
				if (runOnce1) {
					sprites2.initialize(0);
				}

				runOnce1 = false;
				runOnce2 = true;
			}

			for (LowFit lf : lowfits) {
				lf.update();
			}
		}

		// Update the timer.
		timeellapse = System.currentTimeMillis();

		// resetAll zeroes frameCount, so the timer restarts on the fifth call after every reset.
		frameCount++;

		/** Timer counter. **/
		if (frameCount == 5) {
			starttime = timeellapse;
		}

		// Ticks of 333 ms since the start, used for the share and next button shakes.
		thirdSec = ((timeellapse - starttime) / 333);

		// sec stops counting once all items are placed, so it holds the finishing time used for
		// the rating; dividing two longs truncates it to whole seconds.
		if (!allDead()) {
			sec = (timeellapse - starttime) / 1000;
		}

		// True on every call within each tick that is a multiple of 7, which is about a third of a
		// second in every 2.3 seconds.
		if (allDead()) {
			if (thirdSec % 7 == 0) {
				shakenextButton = true;
			} else {
				shakenextButton = false;
			}
		}

		// Format samples: 7 gives ' 0:07', 42 gives ' 0:42', 65 gives '1:05', 75 gives '1:15', 130
		// gives '2:10', and 180 or more gives a blank. drawGame draws the text only below 120
		// seconds.
		timeellapseStr = "";

		if ((int) sec < 10) {
			timeellapseStr = (" 0:0" + (int) sec);
		} else if ((int) sec < 60) {
			timeellapseStr = (" 0:" + (int) sec);
		} else if ((int) sec < 70) {
			timeellapseStr = ("1:0" + ((int) sec % 10));
		} else if ((int) sec < 120) {
			timeellapseStr = ("1:" + ((int) sec % 60));
		} else if ((int) sec < 180) {
			timeellapseStr = ("2:" + ((int) sec % 60));
		} else {
			timeellapseStr = (" ");
		}

		textFlying.update();
		textFlyingCheers.update();

		// With a maximum volume of 15, the warning appears once when the current volume is 4 or
		// less, below 15/3 = 5.
		if (!soundButtVisibleOnce
				&& Volume.getCurrentVolume(sView) < Volume.getMaxVolume(sView) / 3) {
			soundButtVisible = true;
			soundButtVisibleOnce = true;
		}
	}

	/**
	 * Makes 13 swaps between two random indices among the first five, leaving a permutation of the
	 * column positions; a swap with m equal to n changes nothing. Item indices stay put and only
	 * their columns move, so the match rule by index still holds.
	 */
	private void shuffleLowfit() {
		// Shuffle small bitmaps
		for (int i = 0; i < 13; i++) {
			int m = rnd1.nextInt(5);
			int n = rnd2.nextInt(5);
			int temp = rndPos[m];
			rndPos[m] = rndPos[n];
			rndPos[n] = temp;

		}
	}

	/**
	 * Saves the finished round for the current category. The index k comes from the level constant
	 * as in update, and lock[k] becomes '1'. The star for the level goes at k-1 in the top array,
	 * or in the bottom array in speaker mode, only if it beats the stored digit. The lock and both
	 * star arrays are then written to that category's three files. An index out of range plays
	 * sound 12 and saves nothing.
	 */
	private void markArrays() {
		if (MenusControler.getConParent() == MenusControler.conNumbersLChoose) {

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index < 20) {
				// Save to file lock 0, top star, bottom star.
				MenusControler.getLockNumbers()[index] = '1';
				nextlock1 = '1';

				// '0' + starLevel gives '0' to '3'. Comparing chars keeps the best result, so 2
				// stars after a stored '3' change nothing.
				int charLevel = starLevel + '0';

				if (!isShowSpeaker()) {
					if (charLevel > MenusControler.starTopNumbers[index - 1]) {
						MenusControler.starTopNumbers[index - 1] = (char) charLevel;
					}
				} else {
					if (charLevel > MenusControler.starBotNumbers[index - 1]) {
						MenusControler.starBotNumbers[index - 1] = (char) charLevel;
					}
				}

				String tempStr;

				/* File creating the lock */
				tempStr = arrayToStr(MenusControler.getLockNumbers());
				FileManipulation.writeInFile(sView, "numlock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopNumbers);
				FileManipulation.writeInFile(sView, "numtopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotNumbers);
				FileManipulation.writeInFile(sView, "numbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conCapsLChoose) {// Caps

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			// Caps and the other letter categories accept k from 1 to 6, shapes and colors from 1
			// to 3, and numbers from 1 to 19.
			if (index >= 1 && index <= 6) {
				MenusControler.getLockCaps()[index] = '1';
				nextlock2 = '1';

				int charLevel = starLevel + '0';

				if (!isShowSpeaker()) {

					if (charLevel > MenusControler.starTopCaps[index - 1]) {
						MenusControler.starTopCaps[index - 1] = (char) charLevel;
					}

				} else {
					if (charLevel > MenusControler.starBotCaps[index - 1]) {
						MenusControler.starBotCaps[index - 1] = (char) charLevel;
					}

				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockCaps());
				FileManipulation.writeInFile(sView, "capslock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopCaps);
				FileManipulation.writeInFile(sView, "capstopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotCaps);
				FileManipulation.writeInFile(sView, "capsbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conLowerLChoose) {// lower

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index <= 6) {
				MenusControler.getLockLower()[index] = '1';
				nextlock3 = '1';

				// The if chain yields the same digit as starLevel + '0' for levels 0 to 3.
				char charLevel = 0;
				
				if(starLevel == 0){
					charLevel = '0';
				}else if (starLevel == 1){
					charLevel = '1';
				}else if (starLevel == 2){
					charLevel = '2';
				}else if (starLevel == 3){
					charLevel = '3';
				}

				if (!isShowSpeaker()) {
					if (charLevel > MenusControler.starTopLower[index - 1]) {
						MenusControler.starTopLower[index - 1] = charLevel;
					}
				} else {
					if (charLevel > MenusControler.starBotLower[index - 1]) {
						MenusControler.starBotLower[index - 1] = charLevel;
					}
				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockLower());
				FileManipulation.writeInFile(sView, "lowerlock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopLower);
				FileManipulation.writeInFile(sView, "lowertopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotLower);
				FileManipulation.writeInFile(sView, "lowerbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conLettersChoose) {// OBJCAPS

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index <= 6) {
				MenusControler.getLockObjCaps()[index] = '1';
				nextlock4 = '1';

				char charLevel = 0;

				if(starLevel == 0){
					charLevel = '0';
				}else if (starLevel == 1){
					charLevel = '1';
				}else if (starLevel == 2){
					charLevel = '2';
				}else if (starLevel == 3){
					charLevel = '3';
				}
								
				if (!isShowSpeaker()) {
					
					if (charLevel > MenusControler.starTopObjCaps[index - 1]) {
						MenusControler.starTopObjCaps[index - 1] = charLevel;
					}
				} else {
					if (charLevel > MenusControler.starBotObjCaps[index - 1]) {
						MenusControler.starBotObjCaps[index - 1] = charLevel;
					}
				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockObjCaps());
				FileManipulation.writeInFile(sView, "objcapslock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopObjCaps);
				FileManipulation.writeInFile(sView, "objcapstopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotObjCaps);
				FileManipulation.writeInFile(sView, "objcapsbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conAnimalsChoose) {// CAPSOBJ

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index <= 6) {
				MenusControler.getLockCapsObj()[index] = '1';
				nextlock5 = '1';

				char charLevel = 0;

				if(starLevel == 0){
					charLevel = '0';
				}else if (starLevel == 1){
					charLevel = '1';
				}else if (starLevel == 2){
					charLevel = '2';
				}else if (starLevel == 3){
					charLevel = '3';
				}
								
				if (!isShowSpeaker()) {
				
					if (charLevel > MenusControler.starTopCapsObj[index - 1]) {
						MenusControler.starTopCapsObj[index - 1] = charLevel;
					}

				} else {
					if (charLevel > MenusControler.starBotCapsObj[index - 1]) {
						MenusControler.starBotCapsObj[index - 1] = charLevel;
					}
				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockCapsObj());
				FileManipulation.writeInFile(sView, "capsobjlock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopCapsObj);
				FileManipulation.writeInFile(sView, "capsobjtopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotCapsObj);
				FileManipulation.writeInFile(sView, "capsobjbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conShapesLChoose) {// shapes

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index <= 3) {
				MenusControler.getLockShapes()[index] = '1';
				nextlock6 = '1';

				int charLevel = starLevel + '0';

				if (!isShowSpeaker()) {
					if (charLevel > MenusControler.starTopShapes[index - 1]) {
						MenusControler.starTopShapes[index - 1] = (char) charLevel;
					}
				} else {
					if (charLevel > MenusControler.starBotShapes[index - 1]) {
						MenusControler.starBotShapes[index - 1] = (char) charLevel;
					}
				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockShapes());
				FileManipulation.writeInFile(sView, "shapelock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopShapes);
				FileManipulation.writeInFile(sView, "shapetopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotShapes);
				FileManipulation.writeInFile(sView, "shapebotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		} else if (MenusControler.getConParent() == MenusControler.conColorsChoose) {// colors

			int index = MenusControler.getCon() + 1
					- MenusControler.getConParent() * 100 - 1;

			if (index >= 1 && index <= 3) {
				MenusControler.getLockColors()[index] = '1';
				nextlock7 = '1';

				int charLevel = starLevel + '0';

				if (!isShowSpeaker()) {
					if (charLevel > MenusControler.starTopColors[index - 1]) {
						MenusControler.starTopColors[index - 1] = (char) charLevel;
					}
				} else {
					if (charLevel > MenusControler.starBotColors[index - 1]) {
						MenusControler.starBotColors[index - 1] = (char) charLevel;
					}
				}

				String tempStr;
				tempStr = arrayToStr(MenusControler.getLockColors());
				FileManipulation.writeInFile(sView, "colorlock", tempStr);

				tempStr = arrayToStr(MenusControler.starTopColors);
				FileManipulation.writeInFile(sView, "colortopstar", tempStr);

				tempStr = arrayToStr(MenusControler.starBotColors);
				FileManipulation.writeInFile(sView, "colorbotstar", tempStr);

			} else {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(12);
				}
			}

		}
	}

	/* Create LowTop fits */
	private void createLowTopFits() {
		// Image resources for the five bottom items and their five top slots are read from
		// MenusControler.
		int imageSlotA = MenusControler.getA1();
		int imageSlotB = MenusControler.getB1();
		int imageSlotC = MenusControler.getC1();
		int imageSlotD = MenusControler.getD1();
		int imageSlotE = MenusControler.getE1();

		int imageSlotAh = MenusControler.getAh1();
		int imageSlotBh = MenusControler.getBh1();
		int imageSlotCh = MenusControler.getCh1();
		int imageSlotDh = MenusControler.getDh1();
		int imageSlotEh = MenusControler.getEh1();

		// Calculate bitmap correction slot.
		corrW = 0;
		int width = scrWidth / 5;

		if (width > 170) {
			corrW = (width - 170) / 2;
		}

		corrH = 0;
		int height = scrWidth / 5 * 20 / 18;

		if (height > 200) {
			corrH = (height - 200) / 2;
		}

		// Top bottom rectangles size
		topfits.add(createTopFit(imageSlotAh,
				((bmpWidth / 14)) + 0 + corrW, finalTopRectHeight + corrH));
		// Top slot i sits at x bmpWidth/14 + i*scrWidth/5 + corrW and y finalTopRectHeight +
		// corrH; with bmpWidth 160, slot 1 is at x 11 + 256 + 43 = 310, y 108. The bottom items
		// use rndPos[i] in place of the column and y lowFitTop + corrH, with ids 'a' to 'e' in
		// index order.
		topfits.add(createTopFit(imageSlotBh,
				((bmpWidth / 14) + scrWidth / 5) + corrW, finalTopRectHeight
						+ corrH));
		topfits.add(createTopFit(imageSlotCh, ((bmpWidth / 14) + scrWidth / 5 * 2)
				+ corrW, finalTopRectHeight + corrH));

		// D.
		topfits.add(createTopFit(imageSlotDh, ((bmpWidth / 14) + scrWidth / 5 * 3)
				+ corrW, finalTopRectHeight + corrH));

		// E.
		topfits.add(createTopFit(imageSlotEh, ((bmpWidth / 14) + scrWidth / 5 * 4)
				+ corrW, finalTopRectHeight + corrH));

		// A
		lowfits.add(createLowFit(imageSlotA, 0, ((bmpWidth / 14)) + rndPos[0]
				+ corrW, lowFitTop + corrH, 'a', 1, 0, 0));

		// B
		lowfits.add(createLowFit(imageSlotB, 1, ((bmpWidth / 14)) + rndPos[1]
				+ corrW, lowFitTop + corrH, 'b', 1, 1, 0));

		// C
		lowfits.add(createLowFit(imageSlotC, 2,
				((bmpWidth / 14)) + rndPos[2] + corrW, lowFitTop + corrH, 'c', 1,
				3, 0));

		// D.
		lowfits.add(createLowFit(imageSlotD, 3,
				((bmpWidth / 14)) + rndPos[3] + corrW, lowFitTop + corrH, 'd', 1,
				3, 0));

		// E.
		lowfits.add(createLowFit(imageSlotE, 4,
				((bmpWidth / 14)) + rndPos[4] + corrW, lowFitTop + corrH, 'e', 1,
				4, 0));
	}

	/**
	 * Background first, then the game, then both help messages on top so a visible one covers
	 * everything.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		Background.onDraw(canvas);
		drawGame(canvas);

		helpMessage1.onDraw(canvas);
		helpMessage2.onDraw(canvas);
	}

	/**
	 * Starts a new round on the current level without reshuffling. It clears the per-round flags,
	 * counters and star positions and resets each bottom item. Lock characters become '0' until
	 * the next update copies them back, and frameCount restarts the timer.
	 */
	@Override
	public void resetAll() {
		initAllTo(onTheMove, false);
		initAllTo(dead, false);
		initAllTo(first, true);

		runOnce7 = true;
		runOnce6 = true;

		runOnce5 = true;
		runOnce4 = true;
		runOnce1 = true;
		runOnce2 = false;

		setRunOnceFlashRect(0);
		setFlashRectSide(0);

		/* Counters */
		mistakes = 0;
		starLevel = 0;

		Cheers.setCheer(20);

		correctCount = 0;

		nextlock7 = '0';
		nextlock6 = '0';
		nextlock5 = '0';
		nextlock4 = '0';
		nextlock3 = '0';
		nextlock2 = '0';
		nextlock1 = '0';

		ChangeOn = false;
		holding = '$';

		showHelp = false;

		starCPos = 0;
		starS2pos = 0;
		starS1pos = 0;

		starG3pos = 0;
		starG2pos = 0;
		starG1pos = 0;

		if (sprites2 != null && sprites2.isShowBubble()) {
			sprites2.initialize(0);
		}

		// Reset each LowFit.
		for (LowFit lf : lowfits) {
			lf.resetAll();
		}

		frameCount = 0;
	}

	private void initAllTo(boolean[] array, boolean b) {
		for (int i = 0; i < array.length; i++) {
			array[i] = b;
		}
	}

	/* Help messages. */
	private MyHelpMessage helpMessage1, helpMessage2;

	/**
	 * The second entry of each list is an empty line. List 1 is shown with color code 1, list 2
	 * otherwise.
	 */
	private void initHelpMessages() {
		// Init help messages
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

	/* onDraw */
	public void drawGame(Canvas canvas) {

		// Draw order decides layering: the slot highlight and top slots, the bottom items, the
		// bars, timer and buttons, the flying texts and marks, the flash, the stars, the bubble
		// and car, then the demo hand and the sound warning last. The game part runs only for
		// levels above conMem7.
		if (MenusControler.getCon() > MenusControler.conMem7) {
			if (isShowSpeaker()) {
				mPaint.setColor(RECTSELECTGREEN);
			} else {
				mPaint.setColor(RECTSELECTBLUE);
			}

			mPaint.setAlpha(80);
			// rectLeft is forced to 0 here, and releaseSymbol uses it for the x of the marks and
			// the label.
			rectLeft = 0;
			rectHeight = bmpHeight;

			// Highlight the top slot under the dragged item.
			if (isSomethingMoving()) {

				// Highlights the column under the finger while the finger is above the bottom of
				// the top slots. The column is floor(5*x/width) times the column width, so x 700
				// at width 1280 lights 512 to 768, from y 66 down to 66 + 301.
				if (meY < finalTopRectHeight + (scrWidth / 5 * 20 / 17)) {
					int rectabcde = (int) (5 * meX / scrWidth);
					rectabcde *= (scrWidth / 5);

					canvas.drawRect(rectabcde, finalTopRectHeight, (scrWidth / 5)
							+ rectabcde, finalTopRectHeight + (scrWidth / 5 * 20 / 17),
							mPaint);
				}
			}

			// Draw the top slots that are still empty.
			if (topfits != null && topfits.size() > 0) {

				// Placed slots disappear, except in speaker mode, where all five stay.
				for (int i = 0; i < dead.length; i++) {
					if (!dead[i] || isShowSpeaker()) {
						topfits.get(i).onDraw(canvas, x, y, false);
					}
				}
			}
		}

		// runOnce2 lets the bubble draw once here; the regular bubble draw comes later in this
		// method.
		if (sprites2 != null && runOnce2) {
			if (sprites2.isShowBubble()) {
				sprites2.onDraw(canvas);
			}

			runOnce2 = false;
		}

		// Draw the letters on the canvas.
		if (MenusControler.getCon() > MenusControler.conMem7) {

			// Nothing is dragged: draw the lowfits in place.
			if (!isSomethingMoving() && lowfits != null) {

				// With no drag in progress, the first frame of a round (runOnce4) paints every
				// item in its column; later frames paint only the unplaced ones. They go at
				// rndPos[i] + bmpWidth/14 + scrWidth/10 + corrW, which is rndPos[i] + 182 with
				// bmpWidth 160 at width 1280. Nothing is drawn here while initializing is set.
				int lowfitSize = lowfits.size();

				if (lowfitSize > 0) {
					float lowfitTopTmp = lowFitTop + bmpHeight / 14 + scrWidth
							/ 10 * 20 / 17;

					if (!initializing) {
						LowFit fit;

						for (int i = 0; i < dead.length; i++) {
							if (runOnce4 || !dead[i]) {
								fit = lowfits.get(i);
								fit.onDraw(canvas, rndPos[i] + bmpWidth
										/ 14 + scrWidth / 10 + corrW,
										lowfitTopTmp + corrH, true,
										isShowSpeaker(), null);
								if (i == dead.length - 1) {
									runOnce4 = false;
								}
							}
						}

					}

					// A newly placed item is drawn once at its top-slot center and first[i] is
					// cleared, so this happens a single time per item per round.
					float lowfitTopTmp2 = finalTopRectHeight + scrWidth / 10
							* 20 / 17;
					float lowfitLeftTmp = bmpWidth / 14 + scrWidth / 10;

					for (int i = 0; i < dead.length; i++) {

						if (dead[i] && first[i]) {
							first[i] = false;
							lowfits.get(i).onDraw(canvas, lowfitLeftTmp + scrWidth / 5 * i + corrW,
									lowfitTopTmp2 + corrH, true, false, null);
						}
					}
				}
			}

			// Draw the lowfits and the one being dragged.
			if (!initializing && lowfits != null) {
				// Every item is drawn once more, skipping placed ones in speaker mode. The held
				// item is drawn again under the finger, shifted by corrW and corrH.
				int lowfitSize = lowfits.size();

				if (holding == 'a' || holding == 'b' || holding == 'c'
						|| holding == 'd' || holding == 'e' || holding == '$') {
					if (lowfitSize > 0) {

						for (int i = 0; i < dead.length; i++) {
							if (!dead[i] || !isShowSpeaker())
								lowfits.get(i).onDraw(canvas, x, y, ChangeOn,
										isShowSpeaker(), null);

							if (lowfits.get(i).id == holding) {
								lowfits.get(i).onDraw(canvas, meX + corrW,
										meY + corrH, true, isShowSpeaker(),
										null);
							}
						}// for
					}// lowfit size >0
				}// holding
			}// !initializing
		}

		// The bars are recolored only when the color code changes: blue for code 1, green
		// otherwise.
		if (colorCode != MenusControler.getColorCode()) {
			colorCode = MenusControler.getColorCode();

			if (MenusControler.getColorCode() == 1)
				RectTopBottom.changeColorToBlue();
			else
				RectTopBottom.changeColorToGreen();
		}
		RectTopBottom.onDraw(canvas, false);

		// Right margin for the mistakes label: a fifteenth of the top bar height.
		int sw = finalTopRectHeight / 15;
		int border = sw;

		if (sec < 120) {
			canvas.drawText(timeellapseStr, timeX, timeY, mPaintC);
		}

		// With mistakes, the top right shows the label, placed 1.2 text widths plus the margin
		// from the right edge and centered in the top bar. Without mistakes, the share button is
		// drawn, nudged left by a twelfth of its width for one tick in every 53.
		if (mistakes > 0) {
			String text = sView.getString(R.string.mistakesLbl);
			text += mistakes;
			int textWidth = TextManip.getTextWidth(text, mPaint);
			int textHeight = TextManip.getTextHeight(text, mPaint);
			canvas.drawText(text, scrWidth - textWidth * 120 / 100 - border,
					RectTopBottom.getHeightTopRect() / 2 + textHeight / 2, mPaint);

		} else {
			if (shareBtn1 != null) {
				if (thirdSec % 53 == 22) {
					int originalPos2 = shareBtn1.getX();
					shareBtn1.setX(originalPos2 - shareBtn1.getWidth() / 12);
					shareBtn1.onDraw(canvas);

					shareBtn1.setX(originalPos2);
				} else {
					shareBtn1.onDraw(canvas);
				}
			}

		}

		/* Draw next button */
		if (nextButton != null) {
			// A shaken frame draws the next button a quarter width to the left, unless
			// MenusControler reports two or more presses, and restores its x straight after
			// drawing.
			if (shakenextButton) {
				if (allDead()) {
					int originalPos = nextButton.getX();

					if (MenusControler.getPressedTimes() < 2) {
						nextButton.setX(originalPos - nextButton.getWidth() / 4);
					}

					nextButton.onDraw(canvas);
					nextButton.setX(originalPos);
					shakenextButton = false;
				}

			} else {
				if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) {
					nextButton.onDraw(canvas);
				}
			}

		}

		// Animated text
		if (!textFlying.getTextString().contentEquals("TEST")) {
			textFlying.onDraw(canvas);
		}

		// Animated cheers
		if (!textFlyingCheers.getTextString().contentEquals("TEST")) {
			textFlyingCheers.onDraw(canvas);
		}

		if (yesSprite != null && yesSprite.isShowSprite()) {
			yesSprite.onDraw(canvas);
		}

		if (noSprite != null && noSprite.isShowSprite()) {

			noSprite.onDraw(canvas);
		}

		// The previous button is hidden on the first level of each category, the same levels
		// update refuses to go back from.
		if (!helpMessage1.isVisible() || !helpMessage2.isVisible()) {
			/* Draw previous button */
			if (previousButton != null && MenusControler.getCon() != MenusControler.conLower1L
					&& MenusControler.getCon() != MenusControler.conCaps1L
					&& MenusControler.getCon() != MenusControler.conObjCaps1L
					&& MenusControler.getCon() != MenusControler.conShapes1L
					&& MenusControler.getCon() != MenusControler.conColors1L
					&& MenusControler.getCon() != MenusControler.conNumbersL5
					&& MenusControler.getCon() != MenusControler.conCapsObj1L) {
				previousButton.onDraw(canvas);
			}
		}

		/* Reload button */
		if (reloadGameButton != null) {
			reloadGameButton.onDraw(canvas);
		}

		if (help1 != null) {
			help1.onDraw(canvas);
		}

		// Modes 1 and 2 paint a centered rectangle flashRectSide wide, with its height scaled by
		// the screen's aspect ratio: side 640 at 1280 by 800 covers x 320 to 960 and y 200 to 600.
		// Mode 3 paints five vertical stripes, each 2*flashRectSide wide, centered on the column
		// centers (128, 384, 640, 896 and 1152 at width 1280).
		int flashRect = getRunOnceFlashRect();
		float flashrecSize;

		if (flashRect != 0) {

			if (isShowSpeaker()) {
				mPaint.setColor(FLASHRECTCOLORGREEN);
			} else {
				mPaint.setColor(FLASHRECTCOLORBLUE);
			}

			mPaint.setAlpha(255);
			flashrecSize = getFlashRectSide();

			if (flashRect <= 2) {
				canvas.drawRect((scrWidth / 2) - (flashrecSize / 2.0f),
						(scrHeight / 2)
								- ((getFlashRectSide() / 2) * scrHeight / scrWidth),
						(scrWidth / 2) + (getFlashRectSide() / 2),
						(scrHeight / 2)
								+ ((getFlashRectSide() / 2) * scrHeight / scrWidth), mPaint);

			} else {
				canvas.drawRect((scrWidth / 5) - flashrecSize - (scrWidth / 10), 0,
						(scrWidth / 5) + flashrecSize - (scrWidth / 10), scrHeight,
						mPaint);

				canvas.drawRect((scrWidth / 5) * 2 - flashrecSize - (scrWidth / 10), 0,
						(scrWidth / 5) * 2 + flashrecSize - (scrWidth / 10), scrHeight,
						mPaint);

				canvas.drawRect((scrWidth / 5) * 3 - flashrecSize - (scrWidth / 10), 0,
						(scrWidth / 5) * 3 + flashrecSize - (scrWidth / 10), scrHeight,
						mPaint);

				canvas.drawRect((scrWidth / 5) * 4 - flashrecSize - (scrWidth / 10), 0,
						(scrWidth / 5) * 4 + flashrecSize - (scrWidth / 10), scrHeight,
						mPaint);

				canvas.drawRect(scrWidth - flashrecSize - (scrWidth / 10), 0, scrWidth
						+ flashrecSize - (scrWidth / 10), scrHeight, mPaint);
			}
		}

		// stars
		if (allDead()) {

			// 1 star
			if (spriteStar1 != null && starLevel == 1) {
				spriteStar1.onDraw(canvas);
			}

			// 2 stars
			if (spriteStarSilver1 != null && spriteStarSilver2 != null
					&& starLevel == 2) {
				spriteStarSilver1.onDraw(canvas);
				spriteStarSilver2.onDraw(canvas);
			}

			// 3 stars
			if (spriteStarGold1 != null && spriteStarGold2 != null
					&& spriteStarGold3 != null && starLevel == 3) {
				spriteStarGold1.onDraw(canvas);
				spriteStarGold2.onDraw(canvas);
				spriteStarGold3.onDraw(canvas);
			}

		}

		/* Draw the bubble sprite */
		if (sprites2 != null) {
			if (sprites2.isShowBubble()) {
				sprites2.onDraw(canvas);
			} else {
				sprites2.initialize(1);
			}
		}

		/* Draw the car sprite */
		if (sprites != null) {
			if (sprites.isShowCar()) {
				sprites.onDraw(canvas);
			} else {
				sprites.initialize();
			}
		}

		/* DEMO */
		if (demoHand != null) {
			if (demo > 0 && runOnceDemo)
				canvas.drawBitmap(demoHand, demoX, demoY, null);
		}

		// The warning is drawn last so it overlaps everything else.
		if (soundWarningButt != null && soundButtVisible) {
			soundWarningButt.onDraw(canvas);
			soundWarningButtBlaBla.onDraw(canvas);
		}

	}

	/**
	 * Closes the visible help message, checking helpMessage1 first, and returns true when it
	 * closed one; it returns false when neither is open.
	 */
	public boolean onBackPressedHelp() {
		boolean backGoOn = false;

		if (helpMessage1.isVisible()) {
			backGoOn = true;
			helpMessage1.setVisible(false);
		} else if (helpMessage2.isVisible()) {
			backGoOn = true;
			helpMessage2.setVisible(false);
		}

		return backGoOn;

	}

	public void setFlashRectSide(int flashRectSide) {
		this.flashRectSide = flashRectSide;
	}

	public int getFlashRectSide() {
		return flashRectSide;
	}

	public void setRunOnceFlashRect(int runOnceFlashRect) {
		this.runOnceFlashRect = runOnceFlashRect;
	}

	public int getRunOnceFlashRect() {
		return runOnceFlashRect;
	}

	public void setShowSpeaker(boolean showSpeaker) {
		this.showSpeaker = showSpeaker;
	}

	public boolean isShowSpeaker() {
		return showSpeaker;
	}

	/**
	 * Static, so other classes reach the fit lists through these accessors; the lists are null
	 * after releaseMemory.
	 */
	public static List<LowFit> getLowfits() {
		return lowfits;
	}

	public static List<TopFit> getTopfits() {
		return topfits;
	}

	/**
	 * Exposes the flag that update raises around a level switch.
	 */
	public static boolean isInitializing() {
		return initializing;
	}

	public static void setInitializing(boolean b) {
		MatchGameScreen.initializing = b;
	}

}
