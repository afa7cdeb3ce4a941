/*
 * Runs the app's screen state machine: an integer screen code in con picks which menu, chooser or
 * game screen gets touch, update and draw calls, and update builds each screen object the first
 * time its code is current. Screen changes take two steps: callMiddle stores the target and raises
 * a flag, and the next update runs middleInUpdate. That switches to the transition screen, waits
 * for any draw or update pass to end, releases the old screen and hands the target to Middle. Back
 * presses are also queued and handled on the next update. Most state is static: screen codes, lock
 * and star arrays, counters and the sound manager.
 */
package com.welsalor.abc123.lernen.main;

import android.content.Context;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.ads.admob.AdBanner;
import com.welsalor.abc123.lernen.choose.AnimalsChoose;
import com.welsalor.abc123.lernen.choose.CapsLChoose;
import com.welsalor.abc123.lernen.choose.ColorsChoose;
import com.welsalor.abc123.lernen.choose.LettersChoose;
import com.welsalor.abc123.lernen.choose.LowerLChoose;
import com.welsalor.abc123.lernen.choose.Middle;
import com.welsalor.abc123.lernen.choose.NumbersLChoose;
import com.welsalor.abc123.lernen.choose.ShapesLChoose;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.choose.menus.CountMenu;
import com.welsalor.abc123.lernen.choose.menus.MainMenu;
import com.welsalor.abc123.lernen.choose.menus.MatchGameMenu;
import com.welsalor.abc123.lernen.choose.menus.MemoryGameMenu;
import com.welsalor.abc123.lernen.choose.menus.RecognizeMenu;
import com.welsalor.abc123.lernen.game.Cheers;
import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.game.MemoryGame;
import com.welsalor.abc123.lernen.game.fillTheBlank.FillTheBlank;
import com.welsalor.abc123.lernen.orientation.Leveler;
import com.welsalor.abc123.lernen.serverRequest.TableVersion;
import com.welsalor.abc123.lernen.serverRequest.connexion.InternetConnexion;
import com.welsalor.abc123.lernen.tools.SoundManager;

import java.net.InetAddress;

/**
 *
 * Controls the flow of the game, loads menus and game screens. Keeps track of what is unlocked in the game
 *
 */
public class MenusControler implements IMenu {
	/**
	 * Stays true while update dispatches to the current screen. It blocks a second update from
	 * entering at the same time, and middleInUpdate polls it. It is volatile so a spinning thread
	 * sees the change.
	 */
	private static volatile boolean updating;
	/**
	 * Set for the length of onDraw's dispatch to any screen except the transition screen;
	 * middleInUpdate spins until it is false.
	 */
	private static volatile boolean drawing;
	/**
	 * Once this becomes true, update stops refreshing millTimeStart. About three seconds later it
	 * requests an interstitial load and show. The reload check in update sets it back to false.
	 */
	public static boolean showInterstitialNow;
	public static boolean shareButtonPressed = false;

	/**
	 * Time since the first counted update, in half-second units: 2600 ms elapsed gives 2600 / 500
	 * = 5.
	 */
	private static long sec2;
	/**
	 * Sound key registered in initializeBasicSounds along with the other sound constants below.
	 */
	public static final int WAVE1 = 24;


	/**
	 * Drawable ids returned by getA1 to getE1. initialize sets each of them to R.drawable.ltra.
	 */
	private static int imageSlotE;
	private static int imageSlotD;
	private static int imageSlotC;
	private static int imageSlotB;
	private static int imageSlotA;

	/**
	 * Drawable ids returned by getAh1 to getEh1, also set to R.drawable.ltra by initialize.
	 */
	private static int imageSlotEh;
	private static int imageSlotDh;
	private static int imageSlotCh;
	private static int imageSlotBh;
	private static int imageSlotAh;

	/**
	 * This class only resets these flags to true, in initialize.
	 */
	public static boolean runOnceDemo1 = true;
	public static boolean runOnceDemo2 = true;
	public static boolean runOnceDemo3 = true;
	public static boolean runOnceDemo4 = true;
	public static int nextCheera = 0;
	public static int nextCheerb = 0;
	public static int nextCheerc = 0;
	public static int nextCheerd = 0;

	/**
	 * Shared sound manager, created in the constructor. initializeBasicSounds and the idle chime
	 * in update need it to be non-null.
	 */
	public static SoundManager mSoundManager;

	/**
	 * Keys for addSound0 and playSound0. They must be distinct from each other: 11, 12, 14, 15,
	 * 17, 18, 21, 22, 23, 24 and 25. They are separate from the screen codes that use the same
	 * numbers.
	 */
	public static final int CORRECT = 11;
	public static final int TRY_AGAIN = 12;
	public static final int BUTTONUP = 14;
	public static final int BUTTONDOWN = 15;
	public static final int BOMB1 = 18;
	public static final int BUBBLESBIG = 21;
	public static final int BUBBLESSHORT = 22;
	public static final int BUBBLESSHORT2 = 23;
	public static final int LOCKED = 17;
	public static final int LUPOTOY = 25;


	/**
	 * Read in onBackPressedFake when a chooser returns to the match-it menu. initialize resets it
	 * to 0.
	 */
	private static int ColorCode = 0;
	private static int memMode = 0;
	/**
	 * The first three screens below are created by update and released by freeMemory. initialize
	 * does not null them.
	 */
	private CountMenu countMenu;
	private RecognizeMenu recogniseMenu;
	private FillTheBlank fillTheBlank;

	private MainMenu mainMenu;
	private MatchGameMenu matchItMenu;
	private static int pressedTimes = 0;


	private MemoryGameMenu memoryGameMenu;
	/**
	 * Chooser screens are held through the IMenu interface. Each is built lazily by update for its
	 * own code.
	 */
	private IMenu numbersLChoose = null;
	private IMenu capsLChoose = null;
	private IMenu lowerLChoose = null;
	private IMenu capsObjLChoose = null;
	private IMenu objCapsLChoose = null;
	private IMenu shapesLChoose = null;
	private IMenu colorsChoose = null;

	private MatchGameScreen matchItScreen;
	private MemoryGame memoryGame;


	/**
	 * Screen codes for the count, recognise and fill-the-blank screens. They sit far above the
	 * level range 1101 to 1703 that freeMemory tests, so they never count as match-it levels.
	 */
	public static final int conCountMenu = 4848448;
	public static final int conRecogniseMenu = 4848449;
	public static final int conFillTheBlank = 4848450;

	/**
	 * Codes for the top-level menus. The code value 2 has no branch in touch, update, draw or back
	 * handling.
	 */
	public static final int conMainMenu = 0;
	public static final int conMatchItMenu = 1;

	public static final int conTestMenu = 2;
	public static final int conMemoryGameMenu = 3;

	/**
	 * Memory game levels 1001 to 1007 all share one MemoryGame instance. freeMemory keeps that
	 * instance while con is inside this range.
	 */
	public static final int conMem1 = 1001;
	public static final int conMem2 = 1002;
	public static final int conMem3 = 1003;
	public static final int conMem4 = 1004;
	public static final int conMem5 = 1005;
	public static final int conMem6 = 1006;
	public static final int conMem7 = 1007;

	/**
	 * Chooser screen codes. onBackPressedFake sends each of them back to the match-it menu.
	 */
	public static final int conNumbersLChoose = 11;
	public static final int conCapsLChoose = 12;
	public static final int conLowerLChoose = 13;
	public static final int conAnimalsChoose = 14;
	public static final int conLettersChoose = 15;
	public static final int conShapesLChoose = 16;
	public static final int conColorsChoose = 17;

	/**
	 * Match-it level codes in blocks of a hundred: 11xx numbers, 12xx caps, 13xx lower, 14xx and
	 * 15xx the two object sets, 16xx shapes, 17xx colors. freeMemory relies on them lying between
	 * conNumbersL5 and conColors3L.
	 */
	public static final int conNumbersL5 = 1101;
	public static final int conNumbersL10 = 1102;
	public static final int conNumbersL15 = 1103;
	public static final int conNumbersL20 = 1104;
	public static final int conNumbersL25 = 1105;
	public static final int conNumbersL30 = 1106;
	public static final int conNumbersL35 = 1107;
	public static final int conNumbersL40 = 1108;
	public static final int conNumbersL45 = 1109;
	public static final int conNumbersL50 = 1110;
	public static final int conNumbersL55 = 1111;
	public static final int conNumbersL60 = 1112;
	public static final int conNumbersL65 = 1113;
	public static final int conNumbersL70 = 1114;
	public static final int conNumbersL75 = 1115;
	public static final int conNumbersL80 = 1116;
	public static final int conNumbersL85 = 1117;
	public static final int conNumbersL90 = 1118;
	public static final int conNumbersL95 = 1119;

	public static final int conNumbersL100 = 1120;

	public static final int conCaps1L = 1201;
	public static final int conCaps2L = 1202;
	public static final int conCaps3L = 1203;
	public static final int conCaps4L = 1204;
	public static final int conCaps5L = 1205;
	public static final int conCaps6L = 1206;

	public static final int conLower1L = 1301;
	public static final int conLower2L = 1302;
	public static final int conLower3L = 1303;
	public static final int conLower4L = 1304;
	public static final int conLower5L = 1305;
	public static final int conLower6L = 1306;

	public static final int conCapsObj1L = 1401;
	public static final int conCapsObj2L = 1402;
	public static final int conCapsObj3L = 1403;
	public static final int conCapsObj4L = 1404;
	public static final int conCapsObj5L = 1405;
	public static final int conCapsObj6L = 1406;

	public static final int conObjCaps1L = 1501;
	public static final int conObjCaps2L = 1502;
	public static final int conObjCaps3L = 1503;
	public static final int conObjCaps4L = 1504;
	public static final int conObjCaps5L = 1505;
	public static final int conObjCaps6L = 1506;

	public static final int conShapes1L = 1601;
	public static final int conShapes2L = 1602;
	public static final int conShapes3L = 1603;

	public static final int conColors1L = 1701;
	public static final int conColors2L = 1702;
	public static final int conColors3L = 1703;

	/**
	 * Twenty integer slots, all zero at class load.
	 */
	public static int[] memoryArray = { 0,0,0,0,0,
										0,0,0,0,0,
										0,0,0,0,0,
										0,0,0,0,0};
	public static int[] memoryMoves = { 0,0,0	};
	public static int[] memoryScores = { 0,0,0 };

	/**
	 * Seven '0' characters per category for the top star rows, and below them the bottom rows.
	 */
	public static char[] starTopNumbers = { '0','0','0','0','0','0','0'};
	public static char[] starTopCaps = { '0','0','0','0','0','0','0'};
	public static char[] starTopLower = { '0','0','0','0','0','0','0'};
	public static char[] starTopCapsObj = { '0','0','0','0','0','0','0'};
	public static char[] starTopObjCaps = { '0','0','0','0','0','0','0'};
	public static char[] starTopShapes = { '0','0','0','0','0','0','0'};
	public static char[] starTopColors = { '0','0','0','0','0','0','0'};

	public static char[] starBotNumbers = { '0','0','0','0','0','0','0'};
	public static char[] starBotCaps = { '0','0','0','0','0','0','0'};
	public static char[] starBotLower = { '0','0','0','0','0','0','0'};
	public static char[] starBotCapsObj = { '0','0','0','0','0','0','0'};
	public static char[] starBotObjCaps = { '0','0','0','0','0','0','0'};
	public static char[] starBotShapes = { '0','0','0','0','0','0','0'};
	public static char[] starBotColors = { '0','0','0','0','0','0','0'};

	/**
	 * Eight characters per memory-star array, all starting at '0'.
	 */
	public static char[] starMemory = {'0','0','0','0','0','0','0','0'};
	public static char[] starMemory2 = {'0','0','0','0','0','0','0','0'};
	/**
	 * One character per level. Index 0 starts as '1' (indexes 0 and 1 in lockMemory), and every
	 * other entry starts as '0'. The getLock...Char helpers return true exactly when the entry is
	 * '0'. lockNumbers has 25 entries, lockMemory 8, and the others 7.
	 */
	public static char[] lockMemory =  {'1','1','0','0','0','0','0','0'};
	public static char[] lockNumbers = {'1','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0','0'};
	public static char[] lockShapes =  {'1','0','0','0','0','0','0'};
	public static char[] lockColors =  {'1','0','0','0','0','0','0'};
	public static char[] lockCapsObj = {'1','0','0','0','0','0','0'};
	public static char[] lockObjCaps = {'1','0','0','0','0','0','0'};
	public static char[] lockCaps =    {'1','0','0','0','0','0','0'};
	public static char[] lockLower =   {'1','0','0','0','0','0','0'};

	/**
	 * Set by callMiddle and consumed by the next update, which then runs middleInUpdate instead of
	 * a normal frame.
	 */
	private static boolean justCalledMiddle;
	/**
	 * Set by onBackPressed and consumed by the next update, which calls onBackPressedFake and
	 * skips the rest of that frame.
	 */
	private boolean justCalledOnBackPressed;
	private static int conParent = 0;
	/**
	 * Static and never reset in initialize, so the exit thread in update starts at most once per
	 * process.
	 */
	private static boolean exitOnce;

	/**
	 * Refreshed on every update while showInterstitialNow is false, so it holds the time of the
	 * last frame before the flag turned true.
	 */
	private long millTimeStart;

	private static long starttime2 = 0l;
	private static long timeellapse2;
	MainThread mainTread;
	private SView sView;

	/**
	 * Current screen code. It is -2 until construction, initialize sets it to -1 (conOut), and the
	 * constructor ends on conMainMenu.
	 */
	private static int con = -2;
	/**
	 * Previous screen code, written before most screen switches so the screen being opened can
	 * read where the user came from.
	 */
	private static int conlast;

	public static final int conMiddle = 99;
	private static int memGame;
	public static int conObjtype = 0;
	public static final int conOut = -1;
	public static boolean showSnail = true;
	public static int runCount = 0;

	/**
	 * Static transition screen, built in the constructor before anything can call the static
	 * middleInUpdate.
	 */
	private static Middle middle;
	/**
	 * Re-entry guard for middleInUpdate; isInMiddle exposes it.
	 */
	private static boolean inMiddle;
	private int updateCount = 0;
	/**
	 * Raised by freeMemory around each release so onDraw skips drawing that screen.
	 */
	private boolean dontDraw = false;
	/**
	 * Drops any touch event that arrives while an earlier one is still being dispatched.
	 */
	private static boolean touching;
	private static long rememberTime;

	/**
	 * Target screen code saved by callMiddle and passed to Middle.finishLoading.
	 */
	private static int myView;
	
	private static int showCount = 0;

	/**
	 * Start of the current five-minute idle window; setDeviceIdle restarts it.
	 */
	private long deviceIdle;
	/**
	 * Handshake flag: middleInUpdate may set it while waiting for an update to end, then spins
	 * until freeMemory clears it.
	 */
	private static volatile boolean freeMemoryWorks;
	private int countIdle = 0;
	/**
	 * With the winCount < 11 limit in update, the interstitial reload fires only when winCount is
	 * 0 or 8.
	 */
	private int showMod = 8;


	public SView getsView() {
		return sView;
	}

	/**
	 * Order matters here. initialize nulls the screens and sets con to -1, so conlast later
	 * records -1. It also sets showSnail to false, which the next line overrides. The sound
	 * manager must exist before initializeBasicSounds runs. The main menu is built eagerly here
	 * because initialize has just cleared it.
	 */
	public MenusControler(Context context, SView sView) {
		con = -2;
		freeMemoryWorks = false;
		this.sView = sView;
		initialize();
		showSnail = true;
		middle = new Middle(sView,this);
		// The version request is made only when the connectivity check passes. The created object
		// is not kept.
		if(InternetConnexion.hasInternet()){
			 new TableVersion(context,sView);
		}

		mSoundManager = new SoundManager();
		mSoundManager.initSounds(this.sView);
		initializeBasicSounds();

			mainMenu = new MainMenu(sView,this);


		conlast = con;
		con = conMainMenu;

		deviceIdle = System.currentTimeMillis();

	}
	
	private static int starTopCount1;
	private static int starTopCount2;
	private static int starTopCount3;
	private static int starTopCount4;
	private static int starTopCount5;

	private static int starBotCount1;
	private static int starBotCount2;
	private static int starBotCount3;
	private static int starBotCount4;
	private static int starBotCount5;

	public static long getSec2() {
		return sec2;
	}
	
	private void initialize() {
		// Resets per-session state: the background, the image slots, the demo flags, the menu and
		// chooser references, timers and screen codes.
		sView.setLanguageChange(true);

		Background.initBackground(sView, R.drawable.back_underwater, false);

		imageSlotE = R.drawable.ltra;
		imageSlotD = R.drawable.ltra;
		imageSlotC = R.drawable.ltra;
		imageSlotB = R.drawable.ltra;
		imageSlotA = R.drawable.ltra;

		imageSlotEh = R.drawable.ltra;
		imageSlotDh = R.drawable.ltra;
		imageSlotCh = R.drawable.ltra;
		imageSlotBh = R.drawable.ltra;
		imageSlotAh = R.drawable.ltra;

		shareButtonPressed = false;
		runOnceDemo1 = true;
		runOnceDemo2 = true;
		runOnceDemo3 = true;
		runOnceDemo4 = true;

		ColorCode = 0;

		mainMenu = null;
		matchItMenu = null;
		memoryGameMenu = null;
		numbersLChoose = null;
		capsLChoose = null;
		lowerLChoose = null;
		capsObjLChoose = null;
		objCapsLChoose = null;
		shapesLChoose = null;
		colorsChoose = null;

		matchItScreen = null;
		memoryGame = null;

		conParent = 0;

		starttime2 = 0L;
		sec2 = 0L;

		updateCount = 0;

		// -1 is the value of conOut.
		con = -1;

		conObjtype = 0;
		showSnail = false;

		dontDraw = false;

		showInterstitialNow = false;


	}

	/**
	 * Maps each sound key to its raw resource and then loads the cheer sounds. mSoundManager must
	 * already be set.
	 */
	public static void initializeBasicSounds() {

		mSoundManager.addSound0(CORRECT, R.raw.correctsilent);
		mSoundManager.addSound0(TRY_AGAIN, R.raw.tryagain);
		mSoundManager.addSound0(BUTTONDOWN, R.raw.keypress1);
		mSoundManager.addSound0(BUTTONUP, R.raw.keypress2);
		mSoundManager.addSound0(LOCKED, R.raw.buzzer1);
		mSoundManager.addSound0(BOMB1, R.raw.bomb1);
		mSoundManager.addSound0(BUBBLESBIG, R.raw.bubblesmany);
		mSoundManager.addSound0(BUBBLESSHORT, R.raw.bubblesmanyshort3);
		mSoundManager.addSound0(BUBBLESSHORT2, R.raw.bubblesmanyshort4);
		mSoundManager.addSound0(WAVE1, R.raw.wave1);
		mSoundManager.addSound0(LUPOTOY, R.raw.lupotoy);

		Cheers.loadSounds();

	}

	@Override
	public void onTouch(View v, MotionEvent me) {
		// If an earlier event is still being handled, this one is dropped without reaching the
		// background or any screen.
		if (touching) {
			return;
		}
		// The background sees every accepted event before the current screen does.
		Background.onTouch(v, me);

		touching = true;

		// The first five checks are not chained with else, but con holds a single value, so at
		// most one screen receives the event.
		if ( con == conMainMenu) {
			if (mainMenu != null)
				mainMenu.onTouch(v, me);
		} 
		if ( con == conMatchItMenu) {
			if (matchItMenu != null)
				matchItMenu.onTouch(v, me);
		} 
		
		if ( con == conCountMenu) {
			if (countMenu != null)
				countMenu.onTouch(v, me);
		} 
		if ( con == conRecogniseMenu) {
			if (recogniseMenu != null)
				recogniseMenu.onTouch(v, me);
		}
		if ( con == conFillTheBlank) {
			if (fillTheBlank != null)
				fillTheBlank.onTouch(v, me);
		}

		if ( con == conMemoryGameMenu) {
			if (memoryGameMenu != null)
				memoryGameMenu.onTouch(v, me);
		} else
		 if ( con == conNumbersLChoose) {
			if (numbersLChoose != null)
				numbersLChoose.onTouch(v, me);
		} else
		if ( con == conCapsLChoose) {
			if (capsLChoose != null)
				capsLChoose.onTouch(v, me);
		} else
		if ( con == conLowerLChoose) {
			if (lowerLChoose != null)
				lowerLChoose.onTouch(v, me);
		} else
		if ( con == conAnimalsChoose) {
			if (capsObjLChoose != null)
				capsObjLChoose.onTouch(v, me);
		} else
		if ( con == conLettersChoose) {
			if (objCapsLChoose != null)
				objCapsLChoose.onTouch(v, me);
		} else
		if ( con == conShapesLChoose) {
			if (shapesLChoose != null)
				shapesLChoose.onTouch(v, me);
		} else
		if ( con == conColorsChoose) {
			if (colorsChoose != null)
				colorsChoose.onTouch(v, me);
		} else if (conIsMatchItScreen()) {
			if (matchItScreen != null)
				matchItScreen.onTouch(v, me);
		} else if ( con == conMem1 || con == conMem2 ||
					con == conMem3 || con == conMem4 ||
					con == conMem5 || con == conMem6 || 
					con == conMem7) {
			if (memoryGame != null)
				memoryGame.onTouch(v, me);
		} 

		touching = false;
	}
	
	/**
	 * Static player, created on the first playWhiteNoise call and kept for the life of the
	 * process.
	 */
	private static MediaPlayer whiteNoise;
	
	/**
	 * Called on every update. The first call creates and starts the track. Later calls rewind and
	 * restart once playback passes half the duration: for 10000 ms that happens at any position
	 * above 10000 - 5000 = 5000. With frequent updates, playback keeps cycling through the first
	 * half.
	 */
	private void playWhiteNoise() {	
		if (whiteNoise == null) {
			whiteNoise = MediaPlayer.create(SView.getSViewContext(), R.raw.white_noise);
			whiteNoise.start();
		} else {
			if (whiteNoise.getCurrentPosition() > (whiteNoise.getDuration() - ((int) (whiteNoise.getDuration() / 2)))) {	
				whiteNoise.seekTo(0);
				whiteNoise.start();
			}
		}
	}

	/**
	 * Resolves a fixed host name and returns true if the lookup does not throw. The lookup runs on
	 * the calling thread, which waits for it; update calls this up to twice per frame.
	 */
	public boolean isInternetAvailable() {

		boolean reachable = false;

		try {
			InetAddress.getByName("google.com").equals("");
			reachable = true;
		} catch (Exception e) {
		}

		return reachable;
	}

	/**
	 * Each call does exactly one of three things. A queued back press wins first, then a pending
	 * screen change, then a normal frame. A frame that handles a back press or a transition does
	 * not update the background or any screen.
	 */
	@Override
	public void update() {
		if (justCalledOnBackPressed) {
			justCalledOnBackPressed = false;
			onBackPressedFake();
		} else
		if (justCalledMiddle) {
			justCalledMiddle = false;
			middleInUpdate();
		} else {

			Leveler.update();
			Background.update();
			RectTopBottom.update();
			// The back button is hidden only on the main menu.
			if (con == conMainMenu) {
				//Hide back button on the top bar	
				RectTopBottom.setBackButtonVisible(false);
			} else {
				//Show back button on the top bar						
				RectTopBottom.setBackButtonVisible(true);
			}

			playWhiteNoise();

			// Everything down to the screen dispatch runs only when no other update is already
			// inside this block.
			if(!updating) {
			updating = true;

				final int winCount = getShowCount();
				if (InternetConnexion.hasInternet()) {
					if ((isInternetAvailable()) && !(AdBanner.isLoaded())) {
						// Ad calls are posted with runOnUiThread rather than made here on the
						// update thread.
						sView.runOnUiThread(new Runnable() {
							public void run() {
								AdBanner.loadAdView();
							}
						});
					}
					if ((isInternetAvailable()) && !(sView.getInterstitialAds().isLoaded())) {
						sView.runOnUiThread(new Runnable() {
							public void run() {
								sView.getInterstitialAds().loadInterstitial();
							}
						});
					}

					// With showMod 8, winCount 0 or 8 clears the show flag and reloads. At 16
					// nothing happens, because 16 is not below 11.
					if (winCount % showMod == 0 && winCount < 11) {
						showInterstitialNow = false;
						sView.getInterstitialAds().reLoad();
					}

					if (!showInterstitialNow) {
						millTimeStart = System.currentTimeMillis();
					} else {
						// After three seconds with the flag set, this branch acts only when the
						// interstitial is not reported loaded. It posts one load, then a load
						// followed by a show.
						if (System.currentTimeMillis() - millTimeStart > 3000) {
							if (!sView.getInterstitialAds().isLoaded()) {
								sView.runOnUiThread(new Runnable() {
									public void run() {
										if (sView.getInterstitialAds().loadInterstitial()) {
											//do nothing
										}
									}
								});
								sView.runOnUiThread(new Runnable() {
									public void run() {
										sView.getInterstitialAds().loadInterstitial();
										sView.getInterstitialAds().showInterstitial();
									}
								});
							}
						}
					}
				}

				// 1000*60*5 = 300000 ms. The first expiry raises countIdle to 1, plays the LUPOTOY
				// sound if effects are on, and restarts the window. The second expiry, unless
				// setCountIdle or setDeviceIdle intervene, clears the keep-screen-on flag. Since
				// the window is not restarted then, that clear is posted again on every later
				// update.
				if (System.currentTimeMillis() - deviceIdle > 1000*60*5) { //5 min idle
					countIdle++;
					if (countIdle >= 2) {
						sView.runOnUiThread(new Runnable() {
							public void run() {
								SView.getSView().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
							}
						});
					} else {
						if (sView.isSoundFXon()) {
							mSoundManager.playSound0(MenusControler.LUPOTOY);
						}
						deviceIdle = System.currentTimeMillis();
					}
				}

				// Exit runs on a new thread so this update returns. exitOnce stops repeat
				// launches.
				if (SView.isExitProgram() && !exitOnce) {
					exitOnce = true;
					Thread t1 = new Thread() {
						public void run() {
							SView.exitApp(sView);
						}
					};
					t1.start();

				}

						// The first counted update (updateCount 0) fixes the start time. sec2 then
						// grows one unit per 500 ms, for example 1250 ms gives 2.
						timeellapse2 = System.currentTimeMillis();
					if (updateCount == 0) {
						starttime2 = timeellapse2;
					}
					updateCount = updateCount + 1;
					sec2 = (timeellapse2 - starttime2) / 500l;

					// Screens are built lazily. The count, match-it menu, memory menu, chooser and
					// match-it screen branches build and update in the same frame. The recognise,
					// fill-the-blank, main menu and memory game branches build first and update
					// only from the next frame.
					if (con == conMiddle) {
						// During a transition con is conMiddle, so only the transition screen
						// advances.
						middle.update();
					} else if (con == conCountMenu) {
						if (countMenu == null)
							countMenu = new CountMenu(sView);
						if (countMenu != null)
							countMenu.update();
					} else if (con == conRecogniseMenu) {
						if (recogniseMenu == null)
							recogniseMenu = new RecognizeMenu(sView);
						else
							recogniseMenu.update();
					} else if (con == conFillTheBlank) {
						if (fillTheBlank == null)
							fillTheBlank = new FillTheBlank(sView);
						else
							fillTheBlank.update();
					} else if (con == conMainMenu) {
						if (mainMenu == null)
							mainMenu = new MainMenu(sView, this);
						else
							mainMenu.update();
					} else if (con == conMatchItMenu) {
						if (matchItMenu == null)
							matchItMenu = new MatchGameMenu(sView, this);
						if (matchItMenu != null)
							matchItMenu.update();
					} else if (con == conMemoryGameMenu) {
						if (memoryGameMenu == null)
							memoryGameMenu = new MemoryGameMenu(sView, this);
						if (memoryGameMenu != null)
							memoryGameMenu.update();
					} else if (con == conNumbersLChoose) {
						if (numbersLChoose == null)
							numbersLChoose = new NumbersLChoose(sView, this);
						if (numbersLChoose != null)
							numbersLChoose.update();
					} else if (con == conCapsLChoose) {
						if (capsLChoose == null)
							capsLChoose = new CapsLChoose(sView, this);
						if (capsLChoose != null)
							capsLChoose.update();
					} else if (con == conLowerLChoose) {
						if (lowerLChoose == null)
							lowerLChoose = new LowerLChoose(sView, this);
						if (lowerLChoose != null)
							lowerLChoose.update();
					} else if (con == conAnimalsChoose) {
						if (capsObjLChoose == null)
							capsObjLChoose = new AnimalsChoose(sView, this);
						if (capsObjLChoose != null)
							capsObjLChoose.update();
					} else if (con == conLettersChoose) {
						if (objCapsLChoose == null)
							objCapsLChoose = new LettersChoose(sView, this);
						if (objCapsLChoose != null)
							objCapsLChoose.update();
					} else if (con == conShapesLChoose) {
						if (shapesLChoose == null)
							shapesLChoose = new ShapesLChoose(sView, this);
						if (shapesLChoose != null)
							shapesLChoose.update();
					} else if (con == conColorsChoose) {
						if (colorsChoose == null)
							colorsChoose = new ColorsChoose(sView, this);
						if (colorsChoose != null)
							colorsChoose.update();
					} else if (conIsMatchItScreen()) {
						if (matchItScreen == null)
							matchItScreen = new MatchGameScreen(sView, this);
						if (matchItScreen != null)
							matchItScreen.update();
					} else if (con == conMem1 || con == conMem2 ||
							con == conMem3 || con == conMem4 ||
							con == conMem5 || con == conMem6 ||
							con == conMem7) {
						if (memoryGame == null)
							memoryGame = new MemoryGame(sView, this);
						else
							memoryGame.update();
					}
				updating = false;
			}
		}
	}

	/**
	 * Returns true for exactly the fifty level codes: 20 numbers, 6 each for caps, lower and the
	 * two object sets, and 3 each for shapes and colors. Memory codes are not included.
	 */
	public static boolean conIsMatchItScreen() {
		return con == conNumbersL100 || con == conNumbersL5 || con == conNumbersL10 ||	con == conNumbersL15 || con == conNumbersL20 || con == conNumbersL25 ||
			   con == conNumbersL30 || 				
			   con == conNumbersL35 || 
			   con == conNumbersL40 || 
			   con == conNumbersL45 || 
			   con == conNumbersL50 || 			
			   con == conNumbersL55 || 
			   con == conNumbersL60 || 
			   con == conNumbersL65 || 
			   con == conNumbersL70 || 				
			   con == conNumbersL75 || 
			   con == conNumbersL80 || 
			   con == conNumbersL85 || 
			   con == conNumbersL90 || 				
			   con == conNumbersL95 || 
			   con == conCaps1L || 
			   con == conCaps2L || 
			   con == conCaps3L || 
			   con == conCaps4L || 
			   con == conCaps5L || 
			   con == conCaps6L || 
			   con == conLower1L || 
			   con == conLower2L || 
			   con == conLower3L || 
			   con == conLower4L || 
			   con == conLower5L || 
			   con == conLower6L || 
			   con == conCapsObj1L || 
			   con == conCapsObj2L || 
			   con == conCapsObj3L || 
			   con == conCapsObj4L || 
			   con == conCapsObj5L || 
			   con == conCapsObj6L || 
			   con == conObjCaps1L || 
			   con == conObjCaps2L || 
			   con == conObjCaps3L || 
			   con == conObjCaps4L || 
			   con == conObjCaps5L || 
			   con == conObjCaps6L || 
			   con == conShapes1L || 
			   con == conShapes2L || 
			   con == conShapes3L || 
			   con == conColors1L || 
			   con == conColors2L || 
			   con == conColors3L; 	
	}

	@Override
	public void onDraw(Canvas canvas) {

		// The transition screen is drawn without raising drawing, so middleInUpdate's drawing wait
		// covers only the normal screens.
		if (con == conMiddle) {
			middle.onDraw(canvas);
		} else 
		{			
			drawing = true;
			// Every branch skips drawing while dontDraw is set by freeMemory.
			if (con == conCountMenu) {
				if (countMenu != null && !dontDraw)
					countMenu.onDraw(canvas);
			} else if (con == conRecogniseMenu) {
				if (recogniseMenu != null && !dontDraw)
					recogniseMenu.onDraw(canvas);
			} else if (con == conFillTheBlank) {
				if (fillTheBlank != null && !dontDraw)
					fillTheBlank.onDraw(canvas);
			} else if (con == conMainMenu) {
				if (mainMenu != null && !dontDraw)
					mainMenu.onDraw(canvas);
			} else if (con == conMatchItMenu) {
				if (matchItMenu != null && !dontDraw)
					matchItMenu.onDraw(canvas);
			} else if (con == conMemoryGameMenu) {
				if (memoryGameMenu != null && !dontDraw)
					memoryGameMenu.onDraw(canvas);
			} else if (con == conNumbersLChoose) {
				if (numbersLChoose != null && !dontDraw)
					numbersLChoose.onDraw(canvas);
			} else if (con == conCapsLChoose) {
				if (capsLChoose != null && !dontDraw)
					capsLChoose.onDraw(canvas);
			} else if (con == conLowerLChoose) {
				if (lowerLChoose != null && !dontDraw)
					lowerLChoose.onDraw(canvas);
			} else if (con == conAnimalsChoose) {
				if (capsObjLChoose != null && !dontDraw)
					capsObjLChoose.onDraw(canvas);
			} else if (con == conLettersChoose) {
				if (objCapsLChoose != null && !dontDraw)
					objCapsLChoose.onDraw(canvas);
			} else if (con == conShapesLChoose) {
				if (shapesLChoose != null && !dontDraw)
					shapesLChoose.onDraw(canvas);
			} else if (con == conColorsChoose) {
				if (colorsChoose != null && !dontDraw)
					colorsChoose.onDraw(canvas);
			} else if (conIsMatchItScreen()) {
				if (matchItScreen != null && !dontDraw)
					matchItScreen.onDraw(canvas);
			} else if (con == conMem1 || con == conMem2 ||
					 con == conMem3 || con == conMem4 ||
					 con == conMem5 || con == conMem6 || 
					 con == conMem7) {
				if (memoryGame != null && !dontDraw)
					memoryGame.onDraw(canvas);
			}
			drawing = false;
			
		}
	}

	/**
	 * Only queues the request. The actual handling runs in the next update, on the update thread,
	 * between frames.
	 */
	public void onBackPressed() {
		justCalledOnBackPressed = true;
	}


	/**
	 * Order of checks decides the outcome. A screen with its own back handler is checked first.
	 * Next, a level screen whose onBackPressedHelp returns true keeps the press. After that come
	 * the fallbacks: a menu with no object goes to the main menu, a memory level goes to its game,
	 * a chooser returns to the match-it menu, a level returns to its chooser, and the main menu
	 * asks before closing.
	 */
	public void onBackPressedFake() {
		if (con == conCountMenu && countMenu != null) {
			countMenu.onBackPressed();
		} else if (con == conRecogniseMenu && recogniseMenu != null) {
			recogniseMenu.onBackPressed();
		} else if (con == conFillTheBlank && fillTheBlank != null) {
			fillTheBlank.onBackPressed();
		} else if (con == conMatchItMenu && matchItMenu != null) {
			matchItMenu.onBackPressed();
		} else if (con == conMemoryGameMenu && memoryGameMenu != null) {
			memoryGameMenu.onBackPressed();
		}
		else if (conIsMatchItScreen() && matchItScreen != null && matchItScreen.onBackPressedHelp()) {
			//the game screen has handled the back press itself
		}
		else if (con == conMatchItMenu || con == conMemoryGameMenu) { //if we are on one of the main menus then...
			callMiddle(conMainMenu);					//go to the main menu
		} else if (con == conMem1 || con == conMem2 ||
				 con == conMem3 || con == conMem4 ||
				 con == conMem5 || con == conMem6 || 
				 con == conMem7 ) {
			if (memoryGame != null) {
				// conlast is set before the call so anything reading getConlast during it sees the
				// level being left.
				conlast = con;
				memoryGame.onBackPressed();
			}
		} else if (con == conNumbersLChoose ||
				  con == conCapsLChoose ||
				  con == conShapesLChoose ||
				  con == conColorsChoose ||
				  con == conLowerLChoose ||
				  con == conAnimalsChoose ||
				  con == conLettersChoose) { 	//if we are on any of the secondary menus then...
			conlast = con;
			// The title is reset to menu1title1 before returning to the match-it menu.
			if (getColorCode() == 1)
				RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title1));
			else  
				RectTopBottom.setTitle(SView.getSView().getString(R.string.menu1title1));
			callMiddle(conMatchItMenu); 				//go back to the match-it menu
		} else if (conIsMatchItScreen()) { 	//if we are on a game screen then...
			// Each level block maps back to its chooser, for example conNumbersL35 (1107) goes to
			// conNumbersLChoose (11). Each block also clears the blank opacity and drops
			// matchItScreen.
			if (con == conNumbersL100 || con == conNumbersL5 || con == conNumbersL10 ||	con == conNumbersL15 || con == conNumbersL20 || con == conNumbersL25 ||
				con == conNumbersL30 || 				
				con == conNumbersL35 || 
				con == conNumbersL40 || 
				con == conNumbersL45 || 
				con == conNumbersL50 || 				
				con == conNumbersL55 || 
				con == conNumbersL60 || 
				con == conNumbersL65 || 
				con == conNumbersL70 || 				
				con == conNumbersL75 || 
				con == conNumbersL80 || 
				con == conNumbersL85 || 
				con == conNumbersL90 || 				
				con == conNumbersL95){ 
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conNumbersLChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conCaps1L ||
					   con == conCaps2L ||
					   con == conCaps3L ||
					   con == conCaps4L ||
					   con == conCaps5L ||
					   con == conCaps6L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conCapsLChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conLower1L ||
					   con == conLower2L ||
					   con == conLower3L ||
					   con == conLower4L ||
					   con == conLower5L ||
					   con == conLower6L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conLowerLChoose);		//go back to the proper secondary menu

				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conCapsObj1L ||
					   con == conCapsObj2L ||
					   con == conCapsObj3L ||
					   con == conCapsObj4L ||
					   con == conCapsObj5L ||
					   con == conCapsObj6L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conAnimalsChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conObjCaps1L ||
					   con == conObjCaps2L ||
					   con == conObjCaps3L ||
					   con == conObjCaps4L ||
					   con == conObjCaps5L ||
					   con == conObjCaps6L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conLettersChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conShapes1L ||
					   con == conShapes2L ||
					   con == conShapes3L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conShapesLChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			} else if (con == conColors1L ||
					   con == conColors2L ||
					   con == conColors3L) {
				Background.setBlankOpacity(false);
				conlast = con;
				callMiddle(conColorsChoose);		//go back to the proper secondary menu
				matchItScreen = null;				//and set the current screen to null(therefore freed)
			}
			
		} else if (con == conMainMenu) {			//else if we are on the main menu (conMainMenu parameter) then...
			
			// On the main menu the press asks before closing, and con stays conMainMenu.
			sView.askBeforeClose();		
			conlast = con;
			con = conMainMenu;	
		}
	}
	
	/**
	 * Static, so any screen can request a switch. If it is called twice before the next update,
	 * only the last target in myView is used.
	 */
	public static void callMiddle(int view) {
		Background.setShowLoadingEffects(true);
		justCalledMiddle = true;
		myView = view;
	}
	
	/**
	 * The inMiddle guard stops nested runs. con becomes conMiddle first, so later draw and update
	 * calls go to the transition screen while the old screen is released.
	 */
	public static void middleInUpdate() {
		if (!inMiddle) {
			inMiddle = true;
		    
			 middle.setUpdateLoadTime(2);
			 middle.resetAll();
			 con = conMiddle;

			while (drawing) {
				//wait till a new thread is done drawing
				//and will not begin an update or draw method
			}
		    
			// The wait ends once no update is active, or as soon as a match-it screen reports it
			// is initializing. freeMemoryWorks becomes true only if this loop body runs at least
			// once; otherwise the spin below ends at once.
			while (updating && !MatchGameScreen.isInitializing()) {
				//wait till a new thread is done updating
				//and will not begin an update or draw method
				 freeMemoryWorks = true;
			}

			// The spin that follows ends once freeMemoryWorks is false, which this class's
			// freeMemory sets at its end.
			SView.freeMemory();
			while (freeMemoryWorks) {

			}

			// Middle receives the target saved by callMiddle.
			middle.finishLoading(myView);
			
			inMiddle = false;
		}
	}
	
	@Override
	public void resetAll() {
		// Only menus and choosers are reset. Level, memory game, count, recognise and
		// fill-the-blank codes do nothing here.
		if ( con == conMainMenu) {
			if (mainMenu != null)
				mainMenu.resetAll();
		} else
		if ( con == conMatchItMenu) {
			if (matchItMenu != null)
				matchItMenu.resetAll();
		} else
		if ( con == conMemoryGameMenu) {
			if (memoryGameMenu != null)
				memoryGameMenu.resetAll();
		} else
		if ( con == conNumbersLChoose) {
			if (numbersLChoose != null)
				numbersLChoose.resetAll();
		} else
		if ( con == conCapsLChoose) {
			if (capsLChoose != null)
				capsLChoose.resetAll();
		} else
		if ( con == conLowerLChoose) {
			if (lowerLChoose != null)
				lowerLChoose.resetAll();
		} else
		if ( con == conAnimalsChoose) {
			if (capsObjLChoose != null)
				capsObjLChoose.resetAll();
		} else
		if ( con == conLettersChoose) {
			if (objCapsLChoose != null)
				objCapsLChoose.resetAll();
		} else
		if ( con == conShapesLChoose) {
			if (shapesLChoose != null)
				shapesLChoose.resetAll();
		} else
		if ( con == conColorsChoose) {
			if (colorsChoose != null)
				colorsChoose.resetAll();
		} 
	}

	/**
	 * These getters return the drawable ids set in initialize.
	 */
	public static int getAh1() {
		return imageSlotAh;
	}

	public static int getBh1() {
		return imageSlotBh;
	}

	public static int getCh1() {
		return imageSlotCh;
	}

	public static int getDh1() {
		return imageSlotDh;
	}

	public static int getEh1() {
		return imageSlotEh;
	}

	public static int getA1() {
		return imageSlotA;
	}

	public static int getB1() {
		return imageSlotB;
	}

	public static int getC1() {
		return imageSlotC;
	}

	public static int getD1() {
		return imageSlotD;
	}

	public static int getE1() {
		return imageSlotE;
	}

	/**
	 * Stores the array passed in, so later changes to it by the caller show up here.
	 */
	public static void setLockNumbers(char[] lockNumbers) {
		MenusControler.lockNumbers = lockNumbers;
	}

	public static char[] getLockNumbers() {
		return lockNumbers;
	}
	
	/**
	 * Returns true when the entry is '0' and false for any other character. With the starting
	 * array, index 0 ('1') gives false and index 1 gives true. An index outside 0 to 24 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static boolean getLockNumbersChar(int i) {
		Boolean tfvalue;
		if (lockNumbers[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockShapes(char[] lockShapes) {
		MenusControler.lockShapes = lockShapes;
	}

	public static char[] getLockShapes() {
		return lockShapes;
	}
	
	/**
	 * Same '0' test over the seven-entry shapes array.
	 */
	public static boolean getLockShapesChar(int i) {
		Boolean tfvalue;
		if (lockShapes[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockColors(char[] lockColors) {
		MenusControler.lockColors = lockColors;
	}

	public static char[] getLockColors() {
		return lockColors;
	}
	
	/**
	 * Same '0' test over the seven-entry colors array.
	 */
	public static boolean getLockColorsChar(int i) {
		Boolean tfvalue;
		if (lockColors[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockCapsObj(char[] lockCapsObj) {
		MenusControler.lockCapsObj = lockCapsObj;
	}

	public static char[] getLockCapsObj() {
		return lockCapsObj;
	}
	
	/**
	 * Same '0' test over the seven-entry lockCapsObj array.
	 */
	public static boolean getLockCapsObjChar(int i) {
		Boolean tfvalue;
		if (lockCapsObj[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockObjCaps(char[] lockObjCaps) {
		MenusControler.lockObjCaps = lockObjCaps;
	}

	public static char[] getLockObjCaps() {
		return lockObjCaps;
	}
	
	/**
	 * Same '0' test over the seven-entry lockObjCaps array.
	 */
	public static boolean getLockObjCapsChar(int i) {
		Boolean tfvalue;
		if (lockObjCaps[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockCaps(char[] lockCaps) {
		MenusControler.lockCaps = lockCaps;
	}

	public static char[] getLockCaps() {
		return lockCaps;
	}
	
	/**
	 * Same '0' test over the seven-entry caps array.
	 */
	public static boolean getLockCapsChar(int i) {
		Boolean tfvalue;
		if (lockCaps[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockLower(char[] lockLower) {
		MenusControler.lockLower = lockLower;
	}

	public static char[] getLockLower() {
		return lockLower;
	}
	
	/**
	 * Same '0' test over the seven-entry lower array.
	 */
	public static boolean getLockLowerChar(int i) {
		Boolean tfvalue;
		if (lockLower[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static void setLockMemory(char[] lockMemory) {
		MenusControler.lockMemory = lockMemory;
	}

	public static char[] getLockMemory() {
		return lockMemory;
	}
	
	/**
	 * Same '0' test over the eight-entry memory array. Indexes 0 and 1 start as '1', so they give
	 * false.
	 */
	public static boolean getLockMemoryChar(int i) {
		Boolean tfvalue;
		if (lockMemory[i] == '0')
			tfvalue = true;
		else 
			tfvalue = false;
		return tfvalue;
	}

	public static int getColorCode() {
		return ColorCode;
	}

	public static void setColorCode(int colorCode) {
		ColorCode = colorCode;
	}

	/**
	 * Star counters 1 to 5 for the top and bottom rows. This class only stores and returns them.
	 */
	public static void setSt1(int starTopCount1) {
		MenusControler.starTopCount1 = starTopCount1;
	}

	public static int getSt1() {
		return starTopCount1;
	}

	public static void setSt2(int starTopCount2) {
		MenusControler.starTopCount2 = starTopCount2;
	}

	public static int getSt2() {
		return starTopCount2;
	}

	public static void setSt3(int starTopCount3) {
		MenusControler.starTopCount3 = starTopCount3;
	}

	public static int getSt3() {
		return starTopCount3;
	}

	public static void setSt4(int starTopCount4) {
		MenusControler.starTopCount4 = starTopCount4;
	}

	public static int getSt4() {
		return starTopCount4;
	}

	public static void setSt5(int starTopCount5) {
		MenusControler.starTopCount5 = starTopCount5;
	}

	public static int getSt5() {
		return starTopCount5;
	}

	public static void setSb1(int starBotCount1) {
		MenusControler.starBotCount1 = starBotCount1;
	}

	public static int getSb1() {
		return starBotCount1;
	}

	public static void setSb2(int starBotCount2) {
		MenusControler.starBotCount2 = starBotCount2;
	}

	public static int getSb2() {
		return starBotCount2;
	}

	public static void setSb3(int starBotCount3) {
		MenusControler.starBotCount3 = starBotCount3;
	}

	public static int getSb3() {
		return starBotCount3;
	}

	public static void setSb4(int starBotCount4) {
		MenusControler.starBotCount4 = starBotCount4;
	}

	public static int getSb4() {
		return starBotCount4;
	}

	public static void setSb5(int starBotCount5) {
		MenusControler.starBotCount5 = starBotCount5;
	}

	public static int getSb5() {
		return starBotCount5;
	}
	
	/**
	 * Releases at most one screen per call: the first non-null one in a fixed order. Count,
	 * recognise, fill-the-blank, main, match-it menu, memory menu and the choosers come first,
	 * then the level and memory screens. Each release raises dontDraw around the object's own
	 * release call and System.gc. freeMemoryWorks is always cleared at the end.
	 */
	@Override
	public void freeMemory() {

		if (countMenu != null) {
					dontDraw = true;
					// The count menu is released with releaseMemory; every other screen here uses
					// freeMemory.
					countMenu.releaseMemory();
					countMenu = null;
					System.gc();
					dontDraw = false;
		} else
		if (recogniseMenu != null) {
					dontDraw = true;
					recogniseMenu.freeMemory();
					recogniseMenu = null;
					System.gc();
					dontDraw = false;
		} else
		if (fillTheBlank != null) {
					dontDraw = true;
					fillTheBlank.freeMemory();
					fillTheBlank = null;
					System.gc();
					dontDraw = false;
		} else
		if (mainMenu != null) {
					dontDraw = true;
					mainMenu.freeMemory();
					mainMenu = null;
					System.gc();
					dontDraw = false;
		} else
		if (matchItMenu != null) {
					dontDraw = true;
					matchItMenu.freeMemory();
					matchItMenu = null;
					System.gc();
					dontDraw = false;
		} else
		if (memoryGameMenu != null) {
					dontDraw = true;
					memoryGameMenu.freeMemory();
					memoryGameMenu = null;
					System.gc();
					dontDraw = false;
		} else
		if (numbersLChoose != null) {
					dontDraw = true;
					numbersLChoose.freeMemory();
					numbersLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (capsLChoose != null) {
					dontDraw = true;
					capsLChoose.freeMemory();
					capsLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (lowerLChoose != null) {
					dontDraw = true;
					lowerLChoose.freeMemory();
					lowerLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (capsObjLChoose != null) {
					dontDraw = true;
					capsObjLChoose.freeMemory();
					capsObjLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (objCapsLChoose != null) {
					dontDraw = true;
					objCapsLChoose.freeMemory();
					objCapsLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (shapesLChoose != null) {
					dontDraw = true;
					shapesLChoose.freeMemory();
					shapesLChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (colorsChoose != null) {
					dontDraw = true;
					colorsChoose.freeMemory();
					colorsChoose = null;
					System.gc();
					dontDraw = false;
		} else
		if (matchItScreen != null && !(con >= conNumbersL5 && con <= conColors3L)) {
			                        dontDraw = true;
		                            if (matchItScreen != null) {
			                            matchItScreen.freeMemory();
		                                matchItScreen = null;
		                            }
					                System.gc();
					                dontDraw = false;
		} else
		if (memoryGame != null && !(con >= conMem1 && con <= conMem7)) {
								    dontDraw = true;
		                            if (memoryGame != null) {
			                            memoryGame.freeMemory();
		                                memoryGame = null;
		                            }
							   	    System.gc();
							   	    dontDraw = false;
		}

		freeMemoryWorks = false;

	}
	
	/**
	 * Read at the start of each update to decide whether to reload the interstitial.
	 */
	public static int getShowCount() {
		return showCount;
	}
	
	public static void setShowCount(int showCount) {
		MenusControler.showCount = showCount;
	}
	
	public static int getPressedTimes() {
		return pressedTimes;
	}
	
	/**
	 * Only increments. This class never resets pressedTimes.
	 */
	public static void setPressedTimesplusplus() {
		MenusControler.pressedTimes++;
	}

	public static void setRememberTime(long rememberTime) {
		MenusControler.rememberTime = rememberTime;
	}

	public static long getRememberTime() {
		return rememberTime;
	}

	public static int getMemMode() {
		return memMode;
	}

	public static void setMemMode(int mode) {
		MenusControler.memMode  = mode;
	}

	public static int getMemGame() {
        return memGame;
    }

	public static void setMemGame(int memGame) {
		MenusControler.memGame  = memGame;
	}

	/**
	 * Switches the screen at once, without the transition handoff. The next update builds the
	 * screen for the new code if it does not exist yet.
	 */
	public static void setCon(int con) {
		MenusControler.con = con;
	}

	public static int getCon() {
		return MenusControler.con;
	}

	public static void setConParent(int con) {
		conParent = con;
	}

	public static int getConParent() {
		return conParent;
	}

	public static int getRunCount() {
		return runCount;
	}

	/**
	 * Parses the stored count and adds one. null gives 0, "4" gives 5, and any text that is not an
	 * integer gives 1.
	 */
	public static void setRunCount(String tempStr) {
		runCount = 0;
		if (tempStr != null)
		{
			try
			{
			runCount =  Integer.parseInt(tempStr);
			runCount = (int) (runCount+1); 
			}
			catch (NumberFormatException nfe)
			{
				runCount = 1;
			}
		}
	}

	public static int getConlast() {
		return conlast;
	}

	public static void setConlast(int con) {
		MenusControler.conlast = con;
	}

	/**
	 * True only while middleInUpdate is running.
	 */
	public static boolean isInMiddle() {
		return inMiddle;
	}

	public long getDeviceIdle() {
		return deviceIdle;
	}

	/**
	 * Restarts the five-minute idle window used in update.
	 */
	public void setDeviceIdle(long deviceIdle) {
		this.deviceIdle = deviceIdle;
	}

	/**
	 * Setting 0 makes the next idle expiry play the chime instead of clearing keep-screen-on.
	 */
	public void setCountIdle(int countIdle) {
		this.countIdle = countIdle;
	}

}
