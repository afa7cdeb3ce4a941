/*
 * Runs one arithmetic exercise at a time. It picks two operands and an operator (+, -, x or /),
 * builds five answer buttons of which one holds the result, and shows the operands either as rows
 * of animal pictures to count or as two number tiles. Setup runs initRandomly or an
 * initXxxRandomly method, then initAll, then init, which calls fixNumbersForAvailableSounds to
 * choose the numbers and answers, lays everything out and lets hide() lift it off screen. The host
 * passes touches to onTouch and calls update() each frame; update handles presses and releases,
 * slides the pieces back in through hideAndShow (answers, then left side, then right side) and
 * scores the chosen answer against equals. After a right answer, or a wrong one once the right one
 * is shown, restart() deals the next exercise until the play count is reached, then switches the
 * menu view to the reward screen.
 */
package com.welsalor.abc123.lernen.game.count;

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
import com.welsalor.abc123.lernen.choose.menus.CountMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesCountMenu;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.fixed.BSTLFactory;
import com.welsalor.abc123.lernen.game.BSTL;
import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.game.recognize.Countdown;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.MyMediaPlayer;
import com.welsalor.abc123.lernen.sounds.SFX;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.MyRandom;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.SpriteSheetFake;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

/**
 * Holds the state of a single exercise at a time; the fields below are overwritten by each init
 * call rather than kept per exercise.
 */
public class CountMathScreen {

	/**
	 * Top and bottom of the vertical band the exercise is laid out in; layout centres rows between
	 * them and getHeight returns their difference.
	 */
	private int y1;
	private int y2;
	
	/**
	 * Number table from BSTLFactory.addAllNumbers, reloaded by every init method; entry k - 1 is
	 * reused for the value k when k fits the table.
	 */
	private ArrayList<BSTL> allnList;
	/**
	 * Left and right operands, set by getNumbersForSymbolRandomly; the isAlreadyUsed checks may
	 * overwrite them with a fallback pair.
	 */
	private int n1;
	private int n2;
	private int symbolX;
	private int symbolY;
	/**
	 * The correct result, compared as text with the chosen answer button in update and lost.
	 */
	private int equals;
	/**
	 * The five answer choices in on-screen order; index i matches answersButtons index i, which
	 * update relies on to play the sound of the tapped answer.
	 */
	private ArrayList<BSTL> nList;
	private ArrayList<AnswerButton> answersButtons;
	private SView sView;
	private CountRewardMenu menuReward;
	/**
	 * Set by onTouch and handled by the next update call, which clears the flag again.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private float meX;
	private float meY;
	private Evaluate evaluate;
	private String symbol;
	private Bitmap symbolBitm;
	/**
	 * True while an init is rebuilding the buttons; onDraw skips drawing and a second init call
	 * returns at once.
	 */
	private boolean inInit;
	/**
	 * Pool of animals not yet used for counting; each used animal is removed, and the pool is
	 * reloaded on the first exercise or when the random index falls outside it.
	 */
	private ArrayList<Animal> listAnimals;
	private ArrayList<CountButton> countButtL;
	private ArrayList<CountButton> countButtR;
	private NumberButton numberButtL;
	private NumberButton numberButtR;
	/**
	 * Slide-in stages: answers (A), then left side (L), then right side (R); hideAndShow sets them
	 * in that order and answers are only checked once countRFinished is true.
	 */
	private boolean countAFinished;
	private boolean countLFinished;
	private boolean countRFinished;
	/**
	 * True when the operands are shown as pictures to count, false when shown as number tiles.
	 */
	private boolean count;
	/**
	 * Set by hideAndShow when an exercise first appears, so update plays its entry sound once on
	 * the next frame.
	 */
	private boolean wave1;
	/**
	 * Pixels moved per update during the slide-in: a twelfth of the screen height, computed once
	 * when the class is initialised.
	 */
	private static int speed = SView.getScreenHeight() / 12;
	/**
	 * True right after init; the first hideAndShow call consumes it and returns 1 without moving
	 * anything.
	 */
	private boolean justEntered;
	/**
	 * Lets hideAndShow reset the countdown only once, when the slide-in completes.
	 */
	private boolean onceResetCountDown;
	/**
	 * Blocks a second answer tap in the same exercise; cleared by restart and reset.
	 */
	private boolean answerGiven;
	private int totalTimesToPlay;
	/**
	 * Inclusive range for operands and results; startNum -1 means no range, and the range-free
	 * init overloads set both to -1 so initRandomly and restart keep that mode.
	 */
	private int startNum;
	private int endNum;
	private Countdown countdown;
	/**
	 * When true the timer is drawn and updated, and reaching zero counts as a wrong answer.
	 */
	private boolean isCountdown;
	private ImageButton prevButton;
	private ImageButton nextButton;
	/**
	 * Recomputed by drawPrevNextButtons on each draw and read by update to decide which bottom
	 * buttons react to a touch.
	 */
	private boolean homeVisible;
	private boolean nextVisible;
	/**
	 * Exercises finished in this session; restart compares it with totalTimesToPlay, and 0 makes
	 * initAll reload the animal pool.
	 */
	private int restart;
	/**
	 * When true, hide leaves items in place, update reveals the right answer by itself and restart
	 * picks a new random operator each time.
	 */
	public static boolean test = false;
	private TotalExercisesCountMenu totalExMenu;
	private ImageButton homeButton;
	/**
	 * Operand pairs already dealt, one list per operator, created on first use and kept across
	 * exercises; addition keeps no such list.
	 */
	private ArrayList<TwoIntegers> numbersUsedMultiplication;
	private ArrayList<TwoIntegers> numbersUsedDivision;
	private ArrayList<TwoIntegers> numbersUsedSubtraction;
	/**
	 * Consecutive rejections of repeated pairs; reset whenever a new pair is recorded.
	 */
	private int triesForAlreadyUsedMultiplication;
	private int triesForAlreadyUsedDivision;
	private int triesForAlreadyUsedSubtraction;
	/**
	 * Beyond this many consecutive repeats the used list is cleared; at this limit minus 50 (and
	 * minus 100 for division) a fallback pair is forced.
	 */
	private final int topTriesForAlreadyUsedMultiplication = 500;
	private final int topTriesForAlreadyUsedDivision = 500;
	private final int topTriesForAlreadyUsedSubtraction = 500;
	
	/**
	 * Stores the layout band and collaborators, colours the top and bottom bars, builds the
	 * countdown and the bottom buttons and starts a sound. An init method must run before update,
	 * because hideAndShow dereferences the number buttons that init creates.
	 */
	public CountMathScreen (SView sView, int y1, int y2, Evaluate evaluate, CountRewardMenu menuReward,
    		TotalExercisesCountMenu totalExMenu) {
		this.sView = sView;
		this.totalExMenu = totalExMenu;
		RectTopBottom.changeColor (Color.rgb(0, 48, 173));
		this.y1 = y1;
		this.y2 = y2;
		this.evaluate = evaluate;
		this.menuReward = menuReward;
		wave1 = false;
		// -1 marks no range, so initRandomly uses the range-free overloads until a ranged one is
		// called.
		this.endNum = -1;
		this.startNum = -1;
		countButtL = new ArrayList<>();
		countButtR = new ArrayList<>();
		nList = new ArrayList<>();
		answersButtons = new ArrayList<>();
		menuIsDown = false;
		menuIsUp = false;
		meX = 0;
		meY = 0;
		
		//Countdown timer
		Paint cdPaint = TextManip.createPaintWithClockFont (sView);
		cdPaint.setColor(Color.RED);
		cdPaint.setTextSize (Size.getTextSize() * 2);
		// Timer sits right of the back button with a gap of 15% of its width; e.g. back button at
		// x 20 and width 100 gives cdX 20 + 115 = 135.
		int cdX = RectTopBottom.getBackButtonX() + (RectTopBottom.getBackButtonW() * 115)/100;
		// Text is drawn from its baseline, so half the top bar plus half the digit height centres
		// the digits vertically in the bar.
		int cdY = RectTopBottom.getHeightTopRect()/2 + TextManip.getTextHeight ("0", cdPaint) /2 ;
		countdown = new Countdown (cdX, cdY, cdPaint, 10);
		
		// Each new screen starts out of test mode.
		test = false;
		createPrevNextButtons(sView);
		
        // The sound runs on its own thread so the constructor does not wait on the call.
        Thread t = new Thread (new Runnable () {
        	public void run() {
        		SFX.play_WhiteNoice (sView);
        	}
        });
        t.start();
	}
	
	private void createPrevNextButtons (SView sView) {
    	// Buttons are square with a side of an eighth of the screen height plus a third of that;
    	// e.g. height 800 gives 100 + 33 = 133 pixels.
    	int rectHeight = SView.getScreenHeight() / 8;
	    int adjustment = rectHeight / 3;
	    int finalBottomRectHeight = rectHeight + adjustment;
	    int scaledBottomWidth = finalBottomRectHeight;
	    
    	Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth, true);
    	Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth, true);
    	// Previous sits in the bottom left corner, one pixel in from the edge.
    	prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), prevBitm1, prevBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
    	
	    Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth, true);
	    Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs , scaledBottomWidth, scaledBottomWidth, true);
	    // Next sits flush with the bottom right corner, placed using the previous button's bitmap
	    // size.
	    nextButton = new ImageButton(sView, SView.getScreenWidth() - prevBitm1.getWidth(), SView.getScreenHeight() - prevBitm1.getHeight(), nextBitm1, nextBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
	    
	    Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, scaledBottomWidth, scaledBottomWidth, true);
	    Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs , scaledBottomWidth, scaledBottomWidth, true);
	    // Home takes the same spot as previous; drawPrevNextButtons moves it there again on the
	    // first exercise.
	    homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), homeBitm1, homeBitm2, 0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
	}
	
	/**
	 * Chooses picture or tile mode and one of four operators at random and calls the matching init
	 * overload, keeping whichever range mode startNum currently holds.
	 */
	public void initRandomly (int totalTimesToPlay) {
		this.totalTimesToPlay = totalTimesToPlay;
		
		boolean countTemp = true;
		// 0 selects number tiles, 1 selects pictures to count.
		int rTemp = MyRandom.randomInt (0, 1);
		if (rTemp == 0) {
			countTemp = false;
		} else {
			countTemp = true;
		}
		
		//First I generate a random number between 1 (including) and 4 (including)
		int random = MyRandom.randomInt (1, 4);
		
		if (random == 1) {
			if (startNum == -1) {
				initPlusRandomly (countTemp, totalTimesToPlay);
			} else {
				initPlusRandomly (countTemp, totalTimesToPlay, startNum, endNum);
			}
		} else if (random == 2) {
			if (startNum == -1) {
				initMinusRandomly (countTemp, totalTimesToPlay);
			} else {
				initMinusRandomly (countTemp, totalTimesToPlay, startNum, endNum);
			}
		} else if (random == 3) {
			if (startNum == -1) {
				initMultiplicationRandomly (countTemp, totalTimesToPlay);
			} else {
				initMultiplicationRandomly (countTemp, totalTimesToPlay, startNum, endNum);
			}
		} else if (random == 4) {
			if (startNum == -1) {
				initDivideRandomly (countTemp, totalTimesToPlay);
			} else {
				initDivideRandomly (countTemp, totalTimesToPlay, startNum, endNum);
			}
		}
	}
	
	/**
	 * Range-free addition: clears the range so later restarts stay range-free, reloads the number
	 * table and builds the exercise.
	 */
	public void initPlusRandomly (boolean count, int totalTimesToPlay) {
		startNum = -1;
		endNum = -1;
		
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "+";
		
		initAll (symbol, count);
	}
	
	/**
	 * Ranged addition: stores the range, which both the operand draw and the wrong-answer picker
	 * respect.
	 */
	public void initPlusRandomly (boolean count, int totalTimesToPlay, int startNum, int endNum) {
		this.totalTimesToPlay = totalTimesToPlay;
		this.startNum = startNum;
		this.endNum = endNum;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "+";
		
		initAll (symbol, count);
	}
	
	/**
	 * Range-free subtraction; see the plus variant for the shared flow.
	 */
	public void initMinusRandomly (boolean count, int totalTimesToPlay) {
		startNum = -1;
		endNum = -1;
		
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "-";
		
		initAll (symbol, count);
	}
	
	public void initMinusRandomly (boolean count, int totalTimesToPlay, int startNum, int endNum) {
		this.startNum = startNum;
		this.endNum = endNum;
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "-";
		
		initAll (symbol, count);
	}
	
	public void initMultiplicationRandomly (boolean count, int totalTimesToPlay) {
		startNum = -1;
		endNum = -1;
		
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		// Multiplication is stored as "x"; the symbol checks elsewhere accept "*" as well.
		symbol = "x";
		
		initAll (symbol, count);
	}
	
	public void initMultiplicationRandomly (boolean count, int totalTimesToPlay, int startNum, int endNum) {
		this.startNum = startNum;
		this.endNum = endNum;
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "x";
		
		initAll (symbol, count);
	}
	
	public void initDivideRandomly (boolean count, int totalTimesToPlay) {
		startNum = -1;
		endNum = -1;
		
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "/";
		
		initAll (symbol, count);
	}
	
	public void initDivideRandomly (boolean count, int totalTimesToPlay, int startNum, int endNum) {
		this.startNum = startNum;
		this.endNum = endNum;
		this.totalTimesToPlay = totalTimesToPlay;
		allnList = BSTLFactory.addAllNumbers();
		symbol = "/";
		
		initAll (symbol, count);
	}
	
	/**
	 * Fills n1, n2 and equals for the operator, drawing until a candidate passes the operator's
	 * rules. With startNum -1 fixed default ranges are used; otherwise values stay within
	 * startNum..endNum. useZero only affects addition, and its one caller in this class passes
	 * false.
	 */
	private void getNumbersForSymbolRandomly (String symbol, int startNum, int endNum, boolean useZero) {
		if (symbol.contentEquals("+")) {
			if (startNum == -1) {
				// Without a range each addend is 1 to half the table size; e.g. a 20-entry table
				// gives 1..10 and a sum up to 20.
				n1 = MyRandom.randomInt (1, allnList.size()/2);
				n2 = MyRandom.randomInt (1, allnList.size()/2);
				equals = n1 + n2;
			} else {
				while (true) {
					if (useZero) {
						// The sum is drawn first and n1 up to it, so n2 = equals - n1 is never
						// negative; e.g. range 0..10, equals 7 and n1 3 give n2 4.
						equals = MyRandom.randomInt (startNum, endNum);
						n1 = MyRandom.randomInt(startNum, equals);
						n2 = equals - n1;
					} else {
						while (true) {
							equals = MyRandom.randomInt (startNum, endNum);
							n1 = MyRandom.randomInt(startNum, equals);
							n2 = equals - n1;
							
							if (equals != 0 && n1 != 0 && n2 != 0) {
								break;
							}
						}
					}
					
					// Sums of 1 or less are redrawn, so a ranged sum is at least 2.
					if (equals - 1 > 0) {
						break;
					}
				}
			}
		} else if (symbol.contentEquals("-")) {
			if (startNum == -1) {
				// Without a range the first operand is 8..15 and the second 1..7, so the result is
				// 1..14 and never negative.
				n1 = MyRandom.randomInt (8, 15);
				n2 = MyRandom.randomInt (1, 7);
				equals = n1 - n2;
			} else {
				while (true) {
					// n1 starts one above startNum and n2 is at most n1, so the difference is
					// never negative; pairs with a zero operand, a result below 2 or a repeat are
					// drawn again.
					n1 = MyRandom.randomInt (startNum + 1, endNum);
					n2 = MyRandom.randomInt (startNum, n1);
					equals = n1 - n2;
					
					if ((n1 != 0 && n2 != 0) && (equals - 1 > 0)) {
						if (isAlreadyUsedSubtraction (n1, n2)) {
							//try again
						} else {
							break;
						}
					}
				}
			}
		} else if (symbol.contentEquals("*") || symbol.contentEquals("x")) {
			// With startNum 0 the second factor is at most the first, e.g. endNum 20 may give 5 x
			// 3; with any other range both factors are drawn independently.
			do {
				if (startNum == -1) {
					n1 = MyRandom.randomInt (1, 24);
					n2 = MyRandom.randomInt (1, 24);
				} else if (startNum == 0) {
					n1 = MyRandom.randomInt (1, endNum);
					n2 = MyRandom.randomInt (1, n1);
				} else {
					n1 = MyRandom.randomInt (startNum, endNum);
					n2 = MyRandom.randomInt (startNum, endNum);
				}
				equals = n1 * n2;
				// Second factor 1, products below 2 and, with a range, products above endNum are
				// rejected before the repeat check, so only acceptable pairs enter the used list.
				if (n2 == 0 || n2 == 1 || equals - 1 <= 0 || (startNum != -1 && equals > endNum)) {
					//not suitable
				} else if (isAlreadyUsedMultiplication (n1, n2)) {
					//try again
				} else {
					break;
				}
			} while (true);
			// Recomputed because isAlreadyUsedMultiplication may have replaced n1 and n2 with a
			// fallback pair before the loop ended.
			equals = n1 * n2;
		} else if (symbol.contentEquals("/")) {
			// Draws until the division is exact, the divisor is not 1 and the quotient is at least
			// 2; e.g. 12 / 4 passes with 3, while 12 / 5 and 7 / 1 are drawn again.
			do {
				if (startNum == -1){
					n1 = MyRandom.randomInt (1, 24);
					n2 = MyRandom.randomInt (1, 24);
				} else {
					if (startNum == 0){
						n1 = MyRandom.randomInt (1, endNum);
						n2 = MyRandom.randomInt (1, n1);
					}else{
						n1 = MyRandom.randomInt (startNum, endNum);
						n2 = MyRandom.randomInt(startNum, n1);
					}
				}
				
				// Integer division; the n1 % n2 test in the loop condition discards pairs whose
				// quotient would be truncated.
				equals = n1 / n2;
			} 
			while (n1 == 0 || n2 == 0 || n1 % n2 != 0 || n2 == 1 || equals - 1 <= 0
					|| isAlreadyUsedDivision (n1, n2));
			
			// Recomputed because isAlreadyUsedDivision, checked last in the condition, can swap in
			// a fallback pair after the other tests ran; e.g. a forced 6 / 6 then gives 1.
			equals = n1 / n2;
		}
	}
	
	/**
	 * Pairs are ordered, so 3 x 4 and 4 x 3 count as different. A new pair is recorded and resets
	 * the repeat counter; a repeat raises it and is reported as used.
	 */
	private boolean isAlreadyUsedMultiplication (int n1Temp, int n2Temp) {
		if (numbersUsedMultiplication == null) {
			numbersUsedMultiplication = new ArrayList<>();
		}
		//check if already used
		boolean alreadyUsed = false;
		// Scans the whole list; it grows by one pair per accepted exercise until it is cleared.
		for (TwoIntegers ab : numbersUsedMultiplication) {
			if (ab.first == n1Temp && ab.second == n2Temp) {
				alreadyUsed = true;
			}
		}
		
		if (alreadyUsed) {
			triesForAlreadyUsedMultiplication++;
		} else {
			triesForAlreadyUsedMultiplication = 0;
			numbersUsedMultiplication.add (new TwoIntegers (n1Temp, n2Temp));
		}
		
		// After more than 500 repeats in a row the history is cleared, but this pair is still
		// reported as used, so the next draw starts against an empty list.
		if (triesForAlreadyUsedMultiplication > topTriesForAlreadyUsedMultiplication) {
			triesForAlreadyUsedMultiplication = 0;
			numbersUsedMultiplication.clear();
		} else if (triesForAlreadyUsedMultiplication == topTriesForAlreadyUsedMultiplication - 50) {
			n1 = MyRandom.randomInt (2, endNum);
			n2 = 1;
			triesForAlreadyUsedMultiplication++;
			alreadyUsed = false;
		}
		
		return alreadyUsed;
	}
	
	/**
	 * Same bookkeeping as for multiplication but with no forced fallback: only the clear after
	 * more than 500 consecutive repeats lets a draw through.
	 */
	private boolean isAlreadyUsedSubtraction (int n1Temp, int n2Temp) {
		if (numbersUsedSubtraction == null) {
			numbersUsedSubtraction = new ArrayList<>();
		}
		
		//check if already used
		boolean alreadyUsed = false;
		for (TwoIntegers ab : numbersUsedSubtraction) {
			if (ab.first == n1Temp && ab.second == n2Temp) {
				alreadyUsed = true;
			}
		}
		
		if (alreadyUsed) {
			triesForAlreadyUsedSubtraction++;
		} else {
			triesForAlreadyUsedSubtraction = 0;
			numbersUsedSubtraction.add (new TwoIntegers (n1Temp, n2Temp));
		}
		
		if (triesForAlreadyUsedSubtraction > topTriesForAlreadyUsedSubtraction) {
			triesForAlreadyUsedSubtraction = 0;
			numbersUsedSubtraction.clear();
		}
		
		return alreadyUsed;
	}
	
	/**
	 * Like the multiplication check with two fallbacks: at 400 repeats in a row it forces n2 = n1
	 * (quotient 1), at 450 it forces n2 = 1 (quotient n1).
	 */
	private boolean isAlreadyUsedDivision (int n1Temp, int n2Temp) {
		if (numbersUsedDivision == null) {
			numbersUsedDivision = new ArrayList<>();
		}
		
		//check if already used
		boolean alreadyUsed = false;
		for (TwoIntegers ab : numbersUsedDivision) {
			if (ab.first == n1Temp && ab.second == n2Temp) {
				alreadyUsed = true;
			}
		}
		
		if (alreadyUsed) {
			triesForAlreadyUsedDivision++;
		} else {
			triesForAlreadyUsedDivision = 0;
			numbersUsedDivision.add (new TwoIntegers (n1Temp, n2Temp));
		}
		
		if (triesForAlreadyUsedDivision > topTriesForAlreadyUsedDivision) {
			triesForAlreadyUsedDivision = 0;
			numbersUsedDivision.clear();
		} else if (triesForAlreadyUsedDivision == topTriesForAlreadyUsedDivision - 50) {
			n1 = MyRandom.randomInt (2, endNum);
			n2 = 1;
			triesForAlreadyUsedDivision++;
			alreadyUsed = false;
		} else if (triesForAlreadyUsedDivision == topTriesForAlreadyUsedDivision - 100) {
			n1 = MyRandom.randomInt (2, endNum);
			n2 = n1;
			triesForAlreadyUsedDivision++;
			alreadyUsed = false;
		}
		
		return alreadyUsed;
	}
	
	/**
	 * Builds one exercise, records its correct result in evaluate and advances evaluate's count;
	 * update later marks the result at index count - 1. When the count passes totalTimesToPlay
	 * evaluate is reset.
	 */
	private void initAll (String symbol, boolean countTemp) {
		if (countTemp) {
			// The pool is reloaded only on the first exercise of a session; afterwards it shrinks
			// by one animal per counting exercise.
			if (restart == 0) {
				listAnimals = Animal.getListOfAllAnimals ();
			}
			int randomAnimal = MyRandom.randomInt(0, listAnimals.size() - 1);
			Animal animal = null;
			// Any index lies outside an empty pool, so an emptied pool is reloaded here before the
			// lookup.
			if (randomAnimal >= 0 && randomAnimal < listAnimals.size()) {
				animal = listAnimals.get (randomAnimal);
			} else {
				listAnimals = Animal.getListOfAllAnimals ();
				animal = listAnimals.get(randomAnimal);
			}
			// Both sides show the same animal picture.
			init (symbol, animal.getValue(), animal.getValue());
			listAnimals.remove (animal);
		} else {
			init (symbol);
		}
		// Added after init, so it holds the result chosen for this exercise.
		evaluate.getCorrectAnswers().add (equals);
		
		this.count = countTemp;
		
		evaluate.setCount (evaluate.getCount() + 1); 
		if (evaluate.getCount() > totalTimesToPlay) {
			evaluate.reset();
		}
	}
	
	/**
	 * Picture layout: picks the numbers, builds n1 pictures on the left and n2 on the right,
	 * number tiles, the operator symbol and five answer buttons, stores every final position as a
	 * backup and then lifts everything off screen so hideAndShow can slide it back in.
	 */
	private void init (final String symbol, int drawableBitm1, int drawableBitm2) {
		if (!inInit) {
			inInit = true;
			
			// Old bitmaps are released before the lists are cleared, while the buttons can still
			// be reached.
			freeMemoryTemporary();
			countButtL.clear();
			countButtR.clear();
			answersButtons.clear();
			
			fixNumbersForAvailableSounds();
	        
			int bitmScaleW = SView.getScreenWidth() / 13;
			int scale = 0;
			// Pictures shrink as the larger operand grows: up to 8 uses 125% of a thirteenth of
			// the screen width, up to 15 uses 110%, above that 103%; e.g. width 1300 and max 6
			// gives 100 * 125 / 100 = 125 pixels.
			int max = Math.max(n1, n2);
			if (max <= 8) {
				scale = (bitmScaleW * 125) / 100;
			} else if (max <= 15) {
				scale = (bitmScaleW * 110) / 100;
			} else {
				scale = (bitmScaleW * 103) / 100;
			}
			Bitmap b1 = BitmapSizes.scaleDownProportionalAndRelease(sView, drawableBitm1, scale);
			b1 = BitmapSizes.addShadow(b1, b1.getHeight(), b1.getWidth(), Color.BLACK, 5, 2, 8);
			Bitmap b2 = BitmapSizes.scaleDownProportionalAndRelease (sView, drawableBitm2, scale);
			b2 = BitmapSizes.addShadow(b2, b2.getHeight(), b2.getWidth(), Color.BLACK, 5, 2, 8);
			
			int aswerbitmScaleW = SView.getScreenWidth() / 12;
	    	// The scaled copy is shared by every answer and number button of this exercise.
	    	Bitmap bmpTmp = BitmapFactory.decodeResource (sView.getResources(), R.drawable.answer_backround_blue);
	        Bitmap answerBackgroundBitm = BitmapSizes.scaleDown(bmpTmp, aswerbitmScaleW, true);
	        if (bmpTmp != null) {
	        	bmpTmp.recycle();
	        }
	        
	        ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps (sView, aswerbitmScaleW);
	        ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps (sView, aswerbitmScaleW);
			
			// One picture per unit, so the left side shows n1 objects to count.
			for (int i = 0; i < n1; i++) {
				CountButton butt = new CountButton(b1, null, Color.BLACK, 0, 0, false);
				countButtL.add(butt);
			}
			
			// Both left bounds come to about a quarter of the screen width (300 and 300 for width
			// 1200), so fixCoordinates centres the group on that x.
			int spaceX = SView.getScreenWidth() / 4;
			int cX1 = spaceX;
			int cY1 = y1;
			int cX2 = (SView.getScreenWidth() / 2) - spaceX;
			// Bottom of the operand area: halfway down the band, plus an eighth of the screen
			// height when both operands are below 10, giving the two-row layout a taller area.
			int cY2 = (n1 < 10 && n2 < 10) ? (y1 + ((y2 - y1) / 2) + SView.getScreenHeight() / 8) : (y1 + ((y2 - y1) / 2));
			
			fixCoordinates(countButtL, cX1, cY1, cX2, cY2);
			numberButtL = new NumberButton(answerBackgroundBitm, "" + n1, 0, 0);
			// Tile is centred on the area's midpoint, i.e. in place of the pictures.
			numberButtL.setX(((cX2 - cX1) / 2) + cX1 - numberButtL.getWidth()/2);
			numberButtL.setY(((cY2 - cY1) / 2) + cY1 - numberButtL.getHeight()/2);
			
			for (int i = 0; i < n2; i++) {
				CountButton butt = new CountButton(b2, null, Color.BLACK, 0, 0, false);
				countButtR.add (butt);
			}
			
			// Right area mirrors the left at about three quarters of the width, e.g. 900 and 900
			// for width 1200.
			cX1 = (SView.getScreenWidth() / 2) + spaceX;
			cX2 = SView.getScreenWidth() - spaceX;
			
			fixCoordinates(countButtR, cX1, cY1, cX2, cY2);
			numberButtR = new NumberButton(answerBackgroundBitm, "" + n2, 0, 0);
			numberButtR.setX(((cX2 - cX1) / 2) + cX1 - numberButtR.getWidth()/2);
			numberButtR.setY(((cY2 - cY1) / 2) + cY1 - numberButtR.getHeight()/2);
			
			int symbolResource = getSymbolResource();
			Bitmap symbolTmp = BitmapFactory.decodeResource(sView.getResources(), symbolResource);
			symbolBitm = BitmapSizes.scaleDown(symbolTmp, SView.getScreenHeight()/8, true);
			if (symbolTmp != null) {
		    	symbolTmp.recycle();
		    }
			// Centred horizontally on the screen and vertically in the operand area, so the symbol
			// sits between the two groups.
			symbolX = (SView.getScreenWidth() / 2) - symbolBitm.getWidth()/2;
			symbolY = ((cY2 - cY1) / 2) + cY1 - symbolBitm.getHeight()/2;
			
			cX1 = spaceX;
			// The answer area runs from half the band height, not offset by y1, down to y2.
			cY1 = (y2 - y1)/2;
			cX2 = (SView.getScreenWidth() / 2) - spaceX;
			cY2 = y2;
			
	        int i = 0;
			for (BSTL bstl : nList) {
			 	AnswerButton bb = new AnswerButton(answerBackgroundBitm, "" + bstl.getNumber(), "" + bstl.getNumber(),
			 			new SpriteSheetFake (correctSpriteBitms, 0, 0, 140),
			 			new SpriteSheetFake (wrongSpriteBitms, 0, 0, 140),
			 			0, 0, true);
			 	// Each answer is one and a half button widths after the previous one; e.g. width
			 	// 100 places them at cX1 + 0, 150, 300, 450 and 600.
			 	bb.setX(((bb.getWidth() + (bb.getWidth()/2)) * i) + cX1);
			 	// Vertically at the area midpoint plus a sixth of a button height; e.g. y1 100 and
			 	// y2 900 give 250 + 400 + h/6 = 650 + h/6.
			 	bb.setY((((cY2 - cY1) / 2) + cY1) + bb.getHeight() / 6);
			 	answersButtons.add(bb);
			 	i++;
			}
			
			cX1 = 0;
			cX2 = SView.getScreenWidth() / 2;
			int xStart = answersButtons.get(0).getX();
			int xEnd = answersButtons.get(answersButtons.size() - 1).getX() + answersButtons.get(answersButtons.size() - 1).getWidth();
			// The row is shifted left by |quarter width - half row length|; e.g. width 1200 and
			// buttons 100 wide give a row 300..1000, xChange |300 - 350| = 50, so it ends at
			// 250..950, centred on 600.
			int xChange = Math.abs(((cX2 - cX1) / 2) - ((xEnd - xStart)/2));
			for (AnswerButton b : answersButtons) {
				b.setX(b.getX() - xChange);
			}
			
			// Backups keep the final positions; hideAndShow slides each item down to its backup Y
			// after hide has lifted it.
			numberButtL.backupX();
			numberButtL.backupY();
			numberButtR.backupX();
			numberButtR.backupY();
			for (CountButton b : countButtL) {
				b.backupX();
				b.backupY();
			}
			for (CountButton b : countButtR) {
				b.backupX();
				b.backupY();
			}
			for (AnswerButton b : answersButtons) {
				b.backupX();
				b.backupY();
			}
			
			// Restarts the slide-in sequence for the new exercise.
			countAFinished = false;
			countRFinished = false;
			countLFinished = false;
			
			onceResetCountDown = true;
			justEntered = true;
			
			inInit = false;
			
			hide();
		}
	}
	
	/**
	 * Tile layout: same flow as the picture layout but with no pictures to count; operands are
	 * larger number tiles on an empty background image.
	 */
	private void init (final String symbol) {
		if (!inInit) {
			inInit = true;
			
			freeMemoryTemporary();
			
			if (countButtL != null) {
				countButtL.clear();
			}
			if (countButtR != null) {
				countButtR.clear();
			}
			answersButtons.clear();
			
			fixNumbersForAvailableSounds();
			
			// Tiles are a sixth of the screen width, twice the answer button width of a twelfth.
			int aswerbitmScaleW2 = SView.getScreenWidth() / 6;
	    	Bitmap bmpTmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.emptyimage);
	        Bitmap answerBackgroundBitm2 = BitmapSizes.scaleDown(bmpTmp2, aswerbitmScaleW2, true);
	        if (bmpTmp2 != null) {
	        	bmpTmp2.recycle();
	        }
	        
	        int aswerbitmScaleW = SView.getScreenWidth() / 12;
	    	Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.answer_backround_blue);
	        Bitmap answerBackgroundBitm = BitmapSizes.scaleDown(bmpTmp, aswerbitmScaleW, true);
	        if (bmpTmp != null) {
	        	bmpTmp.recycle();
	        }
	        
	        ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps(sView, aswerbitmScaleW);
	        ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps(sView, aswerbitmScaleW);
			
			int spaceX = SView.getScreenWidth() / 4;
			int cX1 = spaceX;
			int cY1 = y1;
			int cX2 = (SView.getScreenWidth() / 2) - spaceX;
			// The operand area ends halfway down the band, with no extra eighth since there are no
			// picture rows.
			int cY2 = (y1 + ((y2 - y1) / 2));
			
			numberButtL = new NumberButton(answerBackgroundBitm2, "" + n1, 0, 0);
			numberButtL.setX(((cX2 - cX1) / 2) + cX1 - numberButtL.getWidth()/2);
			numberButtL.setY(((cY2 - cY1) / 2) + cY1 - numberButtL.getHeight()/2);
			
			cX1 = (SView.getScreenWidth() / 2) + spaceX;
			cX2 = SView.getScreenWidth() - spaceX;
			
			numberButtR = new NumberButton(answerBackgroundBitm2, "" + n2, 0, 0);
			numberButtR.setX(((cX2 - cX1) / 2) + cX1 - numberButtR.getWidth()/2);
			numberButtR.setY(((cY2 - cY1) / 2) + cY1 - numberButtR.getHeight()/2);
			
			int symbolResource = getSymbolResource();
			Bitmap symbolTmp = BitmapFactory.decodeResource(sView.getResources(), symbolResource);
			symbolBitm = BitmapSizes.scaleDown(symbolTmp, SView.getScreenHeight()/8, true);
			if (symbolTmp != null) {
		    	symbolTmp.recycle();
		    }
			symbolX = (SView.getScreenWidth() / 2) - symbolBitm.getWidth()/2;
			symbolY = ((cY2 - cY1) / 2) + cY1 - symbolBitm.getHeight()/2;
			
			cX1 = spaceX;
			cY1 = (y2 - y1)/2;
			cX2 = (SView.getScreenWidth() / 2) - spaceX;
			cY2 = y2;
			
			int i = 0;
			for (BSTL bstl : nList) {
			 	AnswerButton bb = new AnswerButton(answerBackgroundBitm, "" + bstl.getNumber(), "" + bstl.getNumber(),
			 			new SpriteSheetFake (correctSpriteBitms, 0, 0, 140),
			 			new SpriteSheetFake (wrongSpriteBitms, 0, 0, 140),
			 			0, 0, true);
			 	
			 	bb.setX(((bb.getWidth() + (bb.getWidth()/2)) * i) + cX1);
			 	// Unlike the picture layout, answers are centred on the area midpoint by half
			 	// their height instead of being pushed down by a sixth.
			 	bb.setY((((cY2 - cY1) / 2) + cY1 - bb.getHeight()/2));
			 	answersButtons.add (bb);
			 	i++;
			}
			
			cX1 = 0;
			cX2 = SView.getScreenWidth() / 2;
			int xStart = answersButtons.get(0).getX();
			int xEnd = answersButtons.get(answersButtons.size() - 1).getX() + answersButtons.get(answersButtons.size() - 1).getWidth();
			int xChange = Math.abs(((cX2 - cX1) / 2) - ((xEnd - xStart)/2));
			for (AnswerButton b : answersButtons) {
				b.setX(b.getX() - xChange);
			}
			
			numberButtL.backupX();
			numberButtL.backupY();
			numberButtR.backupX();
			numberButtR.backupY();
			for (AnswerButton b : answersButtons) {
				b.backupX();
				b.backupY();
			}
			
			countAFinished = false;
			countRFinished = false;
			countLFinished = false;
			
			onceResetCountDown = true;
			justEntered = true;
			
			inInit = false;
			
			hide();
		}
	}
	
	/**
	 * Draws the operands, then fills nList with five choices: the correct result in a random slot
	 * 0..4 and four distinct wrong values in the others. Values that fit the number table reuse
	 * its entry; others get a new BSTL built from the value.
	 */
	private void fixNumbersForAvailableSounds () {
		getNumbersForSymbolRandomly (symbol, startNum, endNum, false);
		nList.clear();
		
		int whereToBe = MyRandom.randomInt (0, 4);
		for (int i = 0; i < 5; i++) {
			if (i == whereToBe) {
				// Table index is value - 1, and the bound size - 1 limits reuse; e.g. a 20-entry
				// table reuses entries only for values 1..18.
				if (equals > 0 && equals < allnList.size() - 1) {
					BSTL temp = allnList.get(equals - 1);
					temp.setNumber(equals);
					nList.add(temp);
				} else {
					BSTL temp = new BSTL (equals);
					nList.add(temp);
				}
			} else {
				//pick a wrong answer, mostly close to the correct one
				int tries = 0;
				int falseAnswer;
				// For the first two tries a near value is preferred: -1, -2, -3, +1, +2 or +3.
				// After that any value in the range is tried, or without a range any value from 1
				// to the answer plus the tries. A candidate is rejected if it equals the answer, is
				// 0 or less, is already listed, or, with a range, lies outside startNum..endNum. A
				// range must therefore hold four such wrong values, or this loop does not end.
				while (true) {
					if (tries > 1) {
						if (startNum == -1) {
							falseAnswer = MyRandom.randomInt (1, equals + tries);
						} else {
							falseAnswer = MyRandom.randomInt (startNum, endNum);
						}
					} else {
						// Each of the six near offsets has one chance in seven; the seventh draws
						// from startNum..endNum.
						int random = MyRandom.randomInt (1, 7);
						if (random <= 1) {
							falseAnswer = equals - 1;
						} else if (random <= 2) {
							falseAnswer = equals - 2;
						} else if (random <= 3) {
							falseAnswer = equals - 3;
						} else if (random <= 4) {
							falseAnswer = equals + 1;
						} else if (random <= 5) {
							falseAnswer = equals + 2;
						} else if (random <= 6) {
							falseAnswer = equals + 3;
						} else {
							falseAnswer = MyRandom.randomInt(startNum, endNum);
						}
					}
					
					if (falseAnswer == equals || falseAnswer <= 0 || containsNumber (nList, falseAnswer)
							|| (startNum != -1 && (falseAnswer < startNum || falseAnswer > endNum))) {
						//not usable, try again
					} else {
						//good
						break;
					}
					
					// Only rejected candidates raise tries, so after two rejections the wider draw
					// takes over and, without a range, its upper bound grows by one per try; e.g.
					// answer 5 draws from 1..7 on the third attempt.
					tries++;
				}
				
				if (falseAnswer > 0 && falseAnswer < allnList.size() - 1) {
					BSTL temp = allnList.get(falseAnswer - 1);
					temp.setNumber(falseAnswer);
					nList.add(temp);
				} else {
					BSTL temp = new BSTL (falseAnswer);
					nList.add(temp);
				}
			}
		}
	}
	
	/**
	 * Linear scan by value, used to keep the five choices distinct.
	 */
	private boolean containsNumber (ArrayList<BSTL> nList, int number) {
		for (BSTL bstl : nList) {
			if (bstl.getNumber() == number) {
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Maps the operator to its picture; a symbol that matches none of the checks also gets the
	 * plus picture.
	 */
	private int getSymbolResource () {
		int resource = R.drawable.symbol_plus1;
		if (symbol.contentEquals("+")) {
			//plus keeps the default
		} else if (symbol.contentEquals("-")) {
	        resource = R.drawable.symbol_minus;
		} else if (symbol.contentEquals("*") || symbol.contentEquals("x")) {
			resource = R.drawable.symbol_times;
		} else if (symbol.contentEquals("/")) {
			resource = R.drawable.symbol_divide;
		}
		
		return resource;
	}
	
	/**
	 * Six frames, the first an empty image, given to each answer button as its right-answer
	 * sprite; all are scaled to the answer button width and decoded again on every init.
	 */
	private ArrayList<Bitmap> generateCorrectSpriteBitmaps (SView sView, int width) {
		ArrayList<Bitmap> bitmaps = new ArrayList<>();
		
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.empty1, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.correct2, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.correct3, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.correct4, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.correct5, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.correct6, width));
		
		return bitmaps;
	}
	
	/**
	 * Five frames for the wrong-answer sprite, scaled like the right-answer set.
	 */
	private ArrayList<Bitmap> generateWrongSpriteBitmaps (SView sView, int width) {
		ArrayList<Bitmap> bitmaps = new ArrayList<>();
		
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.wrong1, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.wrong2, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.wrong3, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.wrong4, width));
		bitmaps.add (BitmapSizes.scaleDownProportionalAndRelease (sView, R.drawable.wrong5, width));
		
		return bitmaps;
	}
	
	/**
	 * Scales a drawable to a tenth of the screen width and recycles the decoded source unless
	 * scaleDown returned that same bitmap.
	 */
	public Bitmap generateBmp (int drawableBitmap) {
		Bitmap bmpTmp = BitmapFactory.decodeResource(SView.getSViewContext().getResources(), drawableBitmap);
		Bitmap bmp = BitmapSizes.scaleDown(bmpTmp, SView.getScreenWidth()/10, true);
		if (bmpTmp != null && bmpTmp != bmp) {
			bmpTmp.recycle();
		}
		
		return bmp;
	}
	
	/**
	 * A sound id of 0 means the entry has none; otherwise the playing flag on MatchGameScreen is
	 * set around the call.
	 */
	public void playSound (BSTL bstl) {
		if (bstl.getSound() != 0) {
			MatchGameScreen.setPlayingSound (true);
			MyMediaPlayer.playSoud (bstl.getSound());
			MatchGameScreen.setPlayingSound (false);
		}
	}
	
	/**
	 * Lays out a group of pictures in the area and then shifts it. Under 10 items form columns of
	 * two, items 2k and 2k + 1 above and below the area's middle, an odd last item centred alone;
	 * 10 to 14 items form rows of five around the middle; 15 or more form rows of five stacked
	 * down from cY1.
	 */
	private void fixCoordinates (ArrayList<CountButton> countButt, int cX1, int cY1, int cX2, int cY2) {
		int cH = cY2 - cY1;
		
		int bW = countButt.get(0).getWidth();
		int x = cX1;
		
		// Columns step by the button width plus a sixth of it (half of spaceW); e.g. width 60
		// gives spaceW 20 and a step of 70.
		int spaceW = bW/3;
		
		int everyNgoDown = 5;
		
		int count = countButt.size();
		if (count < 10) {
			for (int i = 0; i < countButt.size(); i++) {
				if (countButt.size() % 2 == 0) {
					if (i % 2 == 0) {
						if (i == 0) {
							// For i = 0 both expressions give x since i / 2 is 0; e.g. 6 items
							// give columns at x, x + step and x + 2 * step.
							make (countButt, i, i + 1, x + (((spaceW/2) + bW) * i), cY1, cH);
						} else {
							make (countButt, i, i + 1, x + ((i/2) * ((spaceW/2) + bW)), cY1, cH);
						}
					}
				} else {
					if (i % 2 == 0) {
						if (i == 0) {
							// A single item sits alone, vertically centred.
							if (countButt.size() == 1) {
								make (countButt, i, x + ((i/2) * ((spaceW/2) + bW)), cY1, cH);
							} else {
								make (countButt, i, i + 1, x + (((spaceW/2) + bW) * i), cY1, cH);
							}
						} else if (i == countButt.size() - 1) {
							// The last item of an odd count has no partner and is centred in its
							// column; e.g. 5 items give pairs (0, 1), (2, 3) and item 4 alone.
							make (countButt, i, x + ((i/2) * ((spaceW/2) + bW)), cY1, cH);
						} else {
							make (countButt, i, i + 1, x + ((i/2) * ((spaceW/2) + bW)), cY1, cH);
						}
					}
				}
			}
		} else if (count < 15) {
			int j = 0;
			for (int i = 0; i < countButt.size(); i++) {
				int bH = countButt.get(i).getHeight();
				
				// j is the column within a row of five; it returns to 0 after every fifth item (i
				// % 5 == 4).
				countButt.get(i).setX (x + ((spaceW/2) + bW) * j);
				j++;
				if (i % everyNgoDown == 4) {
					j = 0;
				}
				// Rows start one and an eighth heights above the middle and step by one and a
				// quarter heights; e.g. height 80 and 12 items give rows at middle - 90, + 10 and
				// + 110.
				countButt.get(i).setY ((cY1 + (cH / 2) - bH) - bH / 8 + ((i / everyNgoDown) * ((bH * 1) + bH / 8 * 2)));
			}
		} else {
			int j = 0;
			for (int i = 0; i < countButt.size(); i++) {
				int bH = countButt.get(i).getHeight();
				
				countButt.get(i).setX (x + ((spaceW/2) + bW) * j);
				j++;
				if (i % everyNgoDown == 4) {
					j = 0;
				}
				// From 15 items the rows touch, one full height apart from the top of the area.
				countButt.get(i).setY (cY1 + ((i / everyNgoDown) * (bH * 1)));
			}
		}
		
		// With 10 or more items the row width is taken from the first five, the widest row; the
		// group is shifted by |half area width - half row width|, which for the bounds init passes
		// is about half the row, centring the group on cX1.
		int xStart = countButt.get(0).getX();
		int xEnd;
		if (countButt.size() < 10) {
			xEnd = countButt.get(countButt.size() - 1).getX() + countButt.get(countButt.size() - 1).getWidth();
		} else {
			xEnd = countButt.get(4).getX() + countButt.get(4).getWidth();
		}
		int xChange = Math.abs(((cX2 - cX1) / 2) - ((xEnd - xStart)/2));
		for (CountButton b : countButt) {
			b.setX(b.getX() - xChange);
		}
	}
	
	/**
	 * Places one item vertically centred on the area's middle.
	 */
	private void make (ArrayList<CountButton> countButt, int i, int x, int cY1, int cH) {
		int bH = countButt.get(i).getHeight();
		
		countButt.get(i).setX(x);	
		countButt.get(i).setY(cY1 + (cH / 2) - (bH/2));
	}
	
	/**
	 * Places items i and j in one column, i ending an eighth of a height above the middle and j
	 * starting an eighth below, leaving a quarter-height gap.
	 */
	private void make (ArrayList<CountButton> countButt, int i, int j, int x, int cY1, int cH) {
		int bH = countButt.get(i).getHeight();
		
		countButt.get(i).setX(x);
		countButt.get(j).setX(x);	
		countButt.get(i).setY(cY1 + (cH / 2) - bH - (bH/8));
		countButt.get(j).setY(cY1 + (cH / 2) + (bH/8));
	}
	
	/**
	 * Draws nothing while init is rebuilding. Operands appear as pictures or tiles depending on
	 * count, and the symbol only once the right side has finished sliding in.
	 */
	public void onDraw (Canvas canvas) {
		if (!inInit) {
			canvas.drawARGB(255, 80, 223, 255);
			
			Background.onDraw(canvas);
			RectTopBottom.onDraw(canvas, false);
			
			if (isCountdown) {
				countdown.onDraw(canvas);
			}
			
			if (count) {
				for (CountButton b : countButtL) {
					b.onDraw(canvas);
				}
				for (CountButton b : countButtR) {
					b.onDraw(canvas);
				}
			} else {
				if (numberButtL != null) {
					numberButtL.onDraw(canvas);
				}
				if (numberButtR != null) {
					numberButtR.onDraw(canvas);
				}
			}
			
			for (AnswerButton b : answersButtons) {
				b.onDraw(canvas);
			}
			
			if (countRFinished && symbolBitm != null) {
				canvas.drawBitmap(symbolBitm, symbolX, symbolY, null);
			}

			drawPrevNextButtons (canvas);
		}
	}
	
	/**
	 * Chooses bottom buttons from the menu position: with column1 3 the exercises run through
	 * three columns of five rows, otherwise two, and the last one (column 3 or 2, row 5) shows no
	 * next button. Also sets homeVisible and nextVisible for update.
	 */
	private void drawPrevNextButtons (Canvas canvas) {
		if (TotalExercisesCountMenu.getColumn1() == 3) {
	    	if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
				homeVisible = true;
				nextVisible = true;
				
				// On the first exercise home is moved onto previous's spot.
				homeButton.setX(prevButton.getX());
				homeButton.setY(prevButton.getY());
				if (nextButton != null) {
					nextButton.onDraw (canvas);
				}
			} else if (TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5) {
				homeVisible = false;
				nextVisible = false;
				// Previous is drawn only for rows above 1, the same test update applies before
				// acting on it.
				if (prevButton != null && TotalExercisesCountMenu.getRow2() > 1) {
					prevButton.onDraw (canvas);
				}
			} else {
				homeVisible = false;
				nextVisible = true;
				if (prevButton != null && TotalExercisesCountMenu.getRow2() > 1) {
					prevButton.onDraw (canvas);
				}
				if (nextButton != null) {
					nextButton.onDraw (canvas);
				}
			}
	    } else {
	    	if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
				homeVisible = true;
				nextVisible = true;
				
				homeButton.setX(prevButton.getX());
				homeButton.setY(prevButton.getY());
				if (nextButton != null) {
					nextButton.onDraw (canvas);
				}
			} else if (TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
				homeVisible = false;
				nextVisible = false;
				if (prevButton != null && TotalExercisesCountMenu.getRow2() > 1) {
					prevButton.onDraw (canvas);
				}
			} else {
				homeVisible = false;
				nextVisible = true;
				if (prevButton != null && TotalExercisesCountMenu.getRow2() > 1) {
					prevButton.onDraw (canvas);
				}
				if (nextButton != null) {
					nextButton.onDraw (canvas);
				}
			}
	    }
	}
	
	/**
	 * Only stores the coordinates and whether the action was a press (0, ACTION_DOWN) or release
	 * (1, ACTION_UP); update does the work, and other actions such as moves just refresh the
	 * coordinates.
	 */
	public void onTouch (View v, MotionEvent me) {
		meX = me.getX();
		meY = me.getY();
		
		if (me.getAction() == 0) { //down
			menuIsDown = true;
		}
		if (me.getAction() == 1) { //up
			menuIsUp = true;
		}
	}
	
	/**
	 * Runs once per frame: handles a pending press, else a pending release (scoring an answer or
	 * navigating), then plays the entry sound, advances the slide-in and, once that is done, ends
	 * the exercise when the shown answer is right or reveals the right one when wrong. Finally it
	 * ticks the countdown.
	 */
	public void update() {
		if (menuIsDown) {
			if (RectTopBottom.clicked(meX, meY)) {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0 (15);
				}
			}
			
			for (CountButton b : countButtL) {
				b.clicked (meX, meY);
			}
			for (CountButton b : countButtR) {
				b.clicked (meX, meY);
			}
			for (AnswerButton b : answersButtons) {
				b.clicked (meX, meY);
			}
			
			// The else-if chain lets only one of home, previous and next react; home shares
			// previous's spot.
			if (homeVisible && homeButton.clicked (meX, meY)) {
				//home button pressed, no sound
			} else if (prevButton.clicked (meX, meY)) {
				if (TotalExercisesCountMenu.getRow2() > 1 && sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(15);
				}
			} else if (nextVisible && nextButton.clicked (meX, meY)) {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(15);
				}
			}
			
			menuIsDown = false;
		} else if (menuIsUp) {
			if (RectTopBottom.unClicked(meX, meY)) {
				if (sView.isSoundFXon()) {
					MenusControler.mSoundManager.playSound0(14);
				}
			}
			for (CountButton b : countButtL) {
				if (b.unClicked (meX, meY)) {
				}
			}
			for (CountButton b : countButtR) {
				if (b.unClicked (meX, meY)) {
				}
			}
			// i tracks the button index so nList.get(i) is the choice on that button.
			int i = 0;
			for (AnswerButton b : answersButtons) {
				// Only the first release on an unrevealed answer counts; answerGiven blocks more
				// until restart.
				if (!b.getShowAnswer() && b.unClicked (meX, meY) && !answerGiven) {
					answerGiven = true;
					countdown.stopCounting();
					
					// Number sounds play only when the range ends at 20 or below and the value is
					// at most 20; a range-free exercise has endNum -1 and passes the first test.
					if (endNum <= 20) {
						if (nList.get(i).hasSound() && Integer.parseInt(b.getAnswer()) <= 20) {
							playSound (nList.get(i));
						}
					}
					
					b.checkAnswer("" + equals);
					if (b.isCorrect()) {
						menuReward.addAnswer (true, getSymbolResource(), n1 + symbol + n2 + "=" + b.getAnswer());
						// Marks this exercise at count - 1, since initAll already advanced count;
						// 2 means right, 1 wrong.
						evaluate.setEvaluateElement (evaluate.getCount() - 1, 2);
						
						Thread t = new Thread (new Runnable () {
				        	public void run() {
				        		SFX.play_Correct (sView);
				        	}
				        });
				        t.start();
					} else {
						menuReward.addAnswer (false, getSymbolResource(), n1 + symbol + n2 + "=" + b.getAnswer());
						evaluate.setEvaluateElement (evaluate.getCount() - 1, 1);
						
						Thread t = new Thread (new Runnable () {
				        	public void run() {
				        		SFX.play_Wrong3 (sView);
				        	}
				        });
				        t.start();
					}
					
					// isAnswerShown in the loop below then decides whether the exercise ends or
					// the right answer is revealed.
					b.setShowAnswer (true);
				}
				
				i++;
			}
			
			if (homeVisible && homeButton.unClicked (meX, meY)) {
				//home button release does nothing here
			}
			if (prevButton.unClicked (meX, meY) && TotalExercisesCountMenu.getRow2() > 1) {
				previousClicked();
			}
			if (nextVisible && nextButton.unClicked (meX, meY)) {
				nextClicked();
			}
			
			menuIsUp = false;
		}
		
		if (wave1) {
			if (sView.isSoundFXon()) {
				MenusControler.mSoundManager.playSound0 (24);
			}
			wave1 = false;
		}
		
		int hideStartShow = hideAndShow();
		if (hideStartShow == 0) { //intro animation finished, answers can be checked
			for (AnswerButton b : answersButtons) {
				b.update();
				// In test mode every answer is checked each frame and the right one revealed, so
				// the exercise ends with no tap.
				if (test) {
					b.checkAnswer("" + equals);
					if (b.isCorrect()) {
						b.setShowAnswer(true);
						evaluate.setEvaluateElement (evaluate.getCount() - 1, 2);
					} else {
						evaluate.setEvaluateElement (evaluate.getCount() - 1, 1);
					}
				}
				
				// return ends the loop because win, or lost returning true, rebuilds
				// answersButtons through restart, and iterating on would walk the cleared list.
				if (b.isAnswerShown()) {
					if (b.isCorrect()) {
						win();
						return;
					} else {
						if (lost()) {
							return;
						}
					}
				}
			}
		}
		
		if (isCountdown) {
			countdown.update();
			// On time-out lost() reveals the right answer, the timer is reset so this runs once,
			// and the right answer is recorded as wrong.
			if (countdown.isStartedCountdown() && countdown.getTimeLeft() == 0) {
				lost();
				countdown.resetStopCountDown();
				for (AnswerButton b : answersButtons) {
					if (b.isCorrect()) {
						String answer = n1 + symbol + n2 + "=" + b.getAnswer();
						menuReward.addAnswer (false, getSymbolResource(), answer);
						evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
					}
				}
			}
		}
	}
	
	/**
	 * A right answer goes straight to the next exercise.
	 */
	private void win() {
		restart();
	}
	
	/**
	 * Finds the right button. If its answer is already shown the next exercise starts and true is
	 * returned; otherwise it is revealed and false returned, and a later call ends the exercise.
	 */
	private boolean lost() {
		for (AnswerButton b : answersButtons) {
			b.checkAnswer("" + equals);
			if (b.isCorrect()) {
				if (b.isAnswerShown()) {
					restart();
					return true;
				} else {
					//reveal the correct answer first
					b.setShowAnswer (true);
					return false;
				}
			}
		}
		
		return false;
	}
	
	/**
	 * Lifts every item a screen height above its place, each later button by one more of its own
	 * height, so items moving at the same speed arrive one after another; e.g. three answers 80
	 * tall start 0, 80 and 160 pixels further up.
	 */
	public void hide() {
		if (!test) {
			numberButtL.setY(numberButtL.getY() - SView.getScreenHeight());
			numberButtR.setY(numberButtR.getY() - SView.getScreenHeight());
			
			int i = 0;
			for (CountButton b : countButtL) {
				b.setY(b.getY() - SView.getScreenHeight() - (b.getHeight() * i));
				i++;
			}
			i = 0;
			for (CountButton b : countButtR) {
				b.setY(b.getY() - SView.getScreenHeight() - (b.getHeight() * i));
				i++;
			}
			i = 0;
			for (AnswerButton b : answersButtons) {
				b.setY(b.getY() - SView.getScreenHeight() - (b.getHeight() * i));
				i++;
			}
		}
	}
	
	//return 0 if done, 1 just started, 2 in progress
	private int hideAndShow() {
		// Each frame moves the current stage's items down by speed, snapping to the backup Y when
		// closer than that. In tile mode only the number tile must arrive; in picture mode all
		// pictures must too. Once the right side is in, the countdown is reset once and 0
		// returned.
		int finishedCount;
		if (justEntered) {
			justEntered = false;
			wave1 = true;
			
			return 1;
		} else if (countRFinished) {
			if (onceResetCountDown) {
				onceResetCountDown = false;
				countdown.resetCountDown();
			}
			return 0;
		} else if (!countAFinished) {
			finishedCount = 0;
			for (AnswerButton b : answersButtons) {
				// Snapping avoids overshoot: e.g. speed 66 with 30 pixels left sets Y to the
				// backup and counts the button done.
				if (b.getY() + speed < b.getYBackup()) {
					b.setY(b.getY() + speed);
				} else {
					b.setY (b.getYBackup());
					finishedCount++;
				}
			}
			
			if (finishedCount == answersButtons.size()) {
				countAFinished = true;
			}
			
			return 2;
		} else if (countLFinished) {
			boolean numberInPosition = false;
			if (numberButtR.getY() + speed < numberButtR.getYBackup()) {
				numberButtR.setY (numberButtR.getY() + speed);
			} else {
				numberButtR.setY (numberButtR.getYBackup());
				numberInPosition = true;
			}
			finishedCount = 0;
			for (CountButton b : countButtR) {
				if (b.getY() + speed < b.getYBackup()) {
					b.setY(b.getY() + speed);
				} else {
					b.setY (b.getYBackup());
					finishedCount++;
				}
			}
			
			if (!count) {
				if (numberInPosition) {
					countRFinished = true;
				}
			} else {
				if (finishedCount == countButtR.size()) {
					if (numberInPosition) {
						countRFinished = true;
					}
				}
			}
		} else {
			boolean numberInPosition = false;
			if (numberButtL.getY() + speed < numberButtL.getYBackup()) {
				numberButtL.setY (numberButtL.getY() + speed);
			} else {
				numberButtL.setY (numberButtL.getYBackup());
				numberInPosition = true;
			}
			finishedCount = 0;
			for (CountButton b : countButtL) {
				if (b.getY() + speed < b.getYBackup()) {
					b.setY(b.getY() + speed);
				} else {
					b.setY (b.getYBackup());
					finishedCount++;
				}
			}

			if (!count) {
				if (numberInPosition) {
					countLFinished = true;
				}
			} else {
				if (finishedCount == countButtL.size()) {
					if (numberInPosition) {
						countLFinished = true;
					}
				}
			}
		}
		
		// 2 is also returned on the frame a stage flag is first set.
		return 2;
	}
	
	/**
	 * Releases the current buttons' bitmaps and drops the number tiles and symbol; the lists keep
	 * their buttons, so init clears them right after this call.
	 */
	public void freeMemoryTemporary() {
		for (CountButton b : countButtL) {
			b.releaseMemory();
		}
		for (CountButton b : countButtR) {
			b.releaseMemory();
		}
		for (AnswerButton b : answersButtons) {
			b.releaseMemory();
		}
		if (numberButtL != null) {
			numberButtL.releaseMemory();
			numberButtL = null;
		}
		if (numberButtR != null) {
			numberButtR.releaseMemory();
			numberButtR = null;
		}
		if (symbolBitm != null) {
			symbolBitm.recycle();
			symbolBitm = null;
		}
	}
	
	public void freeMemory() {
		freeMemoryTemporary();
	}
	
	/**
	 * Returns to the menu's parent view and shows the title again.
	 */
	public void onBackPressed() {
		CountMenu.setScrView (CountMenu.parentV);
		RectTopBottom.setTitleVisible(true);
	}
	
	/**
	 * Moves the menu position forward: rows 1..5 per column, wrapping to row 1 of the next column;
	 * with column1 3 there are three columns, otherwise two, and the last exercise does not move.
	 * A locked target shows an alert on the UI thread and the old position is restored; otherwise
	 * totalExMenu.run() opens it.
	 */
	private void nextClicked() {
		// Kept so a locked target can be undone.
		int backupColumn2 = TotalExercisesCountMenu.getColumn2();
		int backupRow2 = TotalExercisesCountMenu.getRow2();
		
	    if (TotalExercisesCountMenu.getColumn1() == 3) {
		    if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
		    	TotalExercisesCountMenu.setColumn2 (2);
		    	TotalExercisesCountMenu.setRow2 (1);
		    } else if (TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
		    	TotalExercisesCountMenu.setColumn2 (3);
		    	TotalExercisesCountMenu.setRow2 (1);
		    } else if (!(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5)) { // != end
		    	TotalExercisesCountMenu.setRow2 (TotalExercisesCountMenu.getRow2() + 1);
		    }
	    } else {
	    	if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
		    	TotalExercisesCountMenu.setColumn2 (2);
		    	TotalExercisesCountMenu.setRow2 (1);
		    } else if (!(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5)) { // != end
		    	TotalExercisesCountMenu.setRow2 (TotalExercisesCountMenu.getRow2() + 1);
		    }
	    }
	    
	    if (FileLocked.isLocked(sView, FileLocked.fileCount,
	    		TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(),
	    		TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2())) {
	    	SView.getSView().runOnUiThread (new Runnable() {
                public void run() {
                	SView.getSView().alertOK (
                			SView.getSView().getString (R.string.shareDispMsg0),
                			SView.getSView().getString (R.string.playThisOneToUnlockNext));
                }
	        });
	    	
	    	TotalExercisesCountMenu.setColumn2 (backupColumn2);
			TotalExercisesCountMenu.setRow2 (backupRow2);
	    } else {
	    	totalExMenu.run();
	    }
	}
	
	/**
	 * Steps back one row, or from row 1 to row 5 of the previous column; the first exercise stays.
	 * Column 3 is handled only when column1 is not 2. The menu runs whether or not the position
	 * changed.
	 */
	private void previousClicked() {
		if (TotalExercisesCountMenu.getColumn1() == 2) {
			if ( (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) ) {
		    	//first exercise, nothing before it
		    } else if (TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
		    	TotalExercisesCountMenu.setColumn2 (1);
		    	TotalExercisesCountMenu.setRow2 (5);
		    } else {
		    	TotalExercisesCountMenu.setRow2 (TotalExercisesCountMenu.getRow2() - 1);
		    }
		} else {
			if ((TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1)) {
		    	//first exercise, nothing before it
		    } else if (TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
		    	TotalExercisesCountMenu.setColumn2 (1);
		    	TotalExercisesCountMenu.setRow2 (5);
		    } else if (TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 1) {
		    	TotalExercisesCountMenu.setColumn2 (2);
		    	TotalExercisesCountMenu.setRow2 (5);
		    } else {
		    	TotalExercisesCountMenu.setRow2 (TotalExercisesCountMenu.getRow2() - 1);
		    }
		}
	    
	    totalExMenu.run();
	}
	
	/**
	 * Ends the current exercise. In test mode a random one follows; otherwise the counter rises
	 * and, once it reaches totalTimesToPlay, the reward view is shown, e.g. the tenth finished
	 * exercise when it is 10. Otherwise a new exercise keeps the operator, mode and range.
	 */
	private void restart() {
		answerGiven = false;
		
		if (test) {
			initRandomly (totalTimesToPlay);
		} else {
			restart ++;
			if (restart >= totalTimesToPlay) {
				CountMenu.setScrView(CountMenu.menuRewardV);
				return;
			}
			
			if (symbol.contentEquals("+")) {
				if (startNum == -1) {
					initPlusRandomly (count, totalTimesToPlay);
				} else {
					initPlusRandomly (count, totalTimesToPlay, startNum, endNum);
				}
			} else if (symbol.contentEquals("-")) {
				if (startNum == -1) {
					initMinusRandomly (count, totalTimesToPlay);
				} else {
					initMinusRandomly (count, totalTimesToPlay, startNum, endNum);
				}
			} else if (symbol.contentEquals("*") || symbol.contentEquals("x")) {
				if (startNum == -1) {
					initMultiplicationRandomly (count, totalTimesToPlay);
				} else {
					initMultiplicationRandomly (count, totalTimesToPlay, startNum, endNum);
				}
			} else if (symbol.contentEquals("/")) {
				if (startNum == -1) {
					initDivideRandomly (count, totalTimesToPlay);
				} else {
					initDivideRandomly (count, totalTimesToPlay, startNum, endNum);
				}
			}
		}
	}
	
	public void startCountdown() {
		countdown.initCountdown();
	}
	
	/**
	 * Starts a new session; restart 0 makes the next initAll reload the animal pool.
	 */
	public void reset() {
		answerGiven = false;
		restart = 0;
	}
	
	public int getHeight() {
		return y2 - y1;
	}

	public boolean isCountdown() {
		return isCountdown;
	}

	public void setCountdown (boolean isCountdown) {
		this.isCountdown = isCountdown;
	}
	
	/**
	 * Ordered operand pair for the repeat checks, compared field by field by those checks.
	 */
	private class TwoIntegers {
		private int first;
		private int second;
		
		public TwoIntegers (int first, int second) {
			this.first = first;
			this.second = second;
		}
	}
}
