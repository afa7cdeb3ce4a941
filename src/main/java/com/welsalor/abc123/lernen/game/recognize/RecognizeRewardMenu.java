/*
 * Builds and runs the results screen shown after a recognition exercise. Answers gathered through
 * addAnswer are sorted so correct ones come first and laid out in columns of five. They slide down
 * from above the screen, then each gets a tick or cross with a sound, and finally the stars
 * animate. update runs once per frame: it handles the touch flags that onTouch records, and on its
 * first pass it builds the layout, decides and saves the unlock state, and stores the star score.
 * Navigation reads and writes the static column2/row2 position of TotalExercisesRecogniseMenu,
 * which other menus share.
 */
package com.welsalor.abc123.lernen.game.recognize;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.choose.menus.RecognizeMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesRecogniseMenu;
import com.welsalor.abc123.lernen.files.FileAd;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileStars;
import com.welsalor.abc123.lernen.game.BSTL;
import com.welsalor.abc123.lernen.game.Stars;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sounds.SFX;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.MyLog;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;
import java.util.Collections;

public class RecognizeRewardMenu {

	private boolean justEntered;

	private SView sView;

	/**
	 * False means the layout still has to be built; update then builds it and sets this to true.
	 * initReset clears it, and so does a first answer that has no bitmap.
	 */
	private boolean showingNow;

	/**
	 * y1 is the top edge that initAnswers uses as the base for the first row.
	 */
	private int y1, y2;
	private TotalExercisesRecogniseMenu totalExMenu;

	private ImageButton prevButton, nextButton, restartButton, homeButton;

	/**
	 * drawPrevNextButtons sets these on every frame, and update reads them to decide which buttons
	 * accept touches, so update sees the values from the last drawn frame.
	 */
	private boolean nextVisible, homeVisible;

	private int correctAnswers;

	private Bitmap bitmCorrect, bitmWrong;

	/**
	 * The last touch position and two one-shot flags; update clears each flag after handling it.
	 */
	private float meX, meY;
	private boolean menuIsDown;
	private boolean menuIsUp;

	/**
	 * Set when the layout is built; it decides whether the next button or the restart button
	 * occupies the bottom-right slot.
	 */
	private boolean nextUnlocked;

	/**
	 * Pixels moved per update while answers slide in, computed once when the class loads; for
	 * example a screen height of 1200 gives 100.
	 */
	private static int speed = SView.getScreenHeight() / 12;

	private ArrayList<Answer> answersList;

	/**
	 * One result row; yBitmapBackup and yTextBackup hold the final on-screen positions while
	 * yBitmap and yText animate toward them.
	 */
	private class Answer implements Comparable<Answer> {
		BSTL bstl;
		boolean won;
		boolean wonVisible;
		int xBitmap;
		int yBitmap;
		int yBitmapBackup;
		int textWidth;
		int textHeight;
		int xText;
		int yText;
		int yTextBackup;
		boolean soundPlayed;
		boolean finishedEnteringScreen;
		Bitmap bitmap;

		public Answer(boolean won, BSTL bstl) {
			this.won = won;
			this.bstl = bstl;
		}

		/**
		 * Won answers sort before lost ones; equal answers return 0, so the stable
		 * Collections.sort keeps their original order within each group.
		 */
		@Override
		public int compareTo(Answer another) {
			if (another.won && !this.won)
				return 1;
			else if (!another.won && this.won)
				return -1;
			else
				return 0;
		}
	}

	private Stars stars;

	private Paint paintText, paintNumbers;

	/**
	 * Height of "0" at the current text size; it is the base for row spacing and for the size of
	 * the tick and cross icons.
	 */
	private int textHeight;
	
	/**
	 * A value of 0 means the reveal timer has not started yet; timeBetween is the delay in
	 * milliseconds between marks.
	 */
	private long timeStarted;
	private long timeBetween = 300;

	public RecognizeRewardMenu(SView sView, int y1, int y2,
			TotalExercisesRecogniseMenu totalExMenu) {
		this.sView = sView;
		this.y1 = y1;
		this.y2 = y2;
		this.totalExMenu = totalExMenu;
		RectTopBottom.changeColor(-16764755);
		stars = new Stars(sView, 0, 0);
		answersList = new ArrayList<Answer>();

		paintText = TextManip.createPaintWithFontNoShadow(sView);
		paintNumbers = TextManip.createPaintWithFont(sView);
		// Must come after stars and answersList are created, because initReset uses both.
		initReset();
		createPrevNextButtons(sView);
	}

	private void createPrevNextButtons(SView sView) {
		// The button side is an eighth of the screen height plus a third of that; for example 960
		// gives 120 + 40 = 160.
		int bscaled = SView.getScreenHeight() / 8;
		int plus = bscaled/3;
		int buttonSize = bscaled+plus;
		Bitmap prevButton1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, buttonSize, buttonSize,true);
		Bitmap prevButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, buttonSize, buttonSize,true);
		prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevButton1.getHeight(), prevButton1, prevButton2, 0, 0, 0, buttonSize, buttonSize, 2);
		
		Bitmap nextButton1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, buttonSize, buttonSize,true);
		Bitmap nextButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs, buttonSize, buttonSize,true);
		nextButton = new ImageButton(sView, SView.getScreenWidth() - prevButton1.getWidth(),
				SView.getScreenHeight() - prevButton1.getHeight(), nextButton1,
				nextButton2,0, 0, 0, buttonSize, buttonSize, 2);
		Bitmap homeButton1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, buttonSize, buttonSize,true);
		Bitmap homeButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs, buttonSize, buttonSize,true);
		// Home shares the prev button's bottom-left slot, and restart shares next's bottom-right
		// slot.
		homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevButton1.getHeight(), homeButton1, homeButton2, 0, 0, 0, buttonSize, buttonSize, 2);
		
		Bitmap restartButton1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaduptrs, buttonSize, buttonSize,true);
		Bitmap restartButton2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaddowntrs, buttonSize, buttonSize,true);
		restartButton = new ImageButton(sView, SView.getScreenWidth() - restartButton2.getWidth(),
				SView.getScreenHeight() - restartButton2.getHeight(), restartButton1,
				restartButton2,0, 0, 0, buttonSize, buttonSize, 2);
	}

	/**
	 * reset all variables
	 */
	public void initReset() {
		correctAnswers = 0;
		showingNow = false;
		stars.init();
		answersList.clear();

		menuIsDown = false;
		menuIsUp = false;
	}

	public void onDraw(Canvas canvas) {
		canvas.drawARGB(255, 80, 223, 255);

		Background.onDraw(canvas);

		RectTopBottom.onDraw(canvas,true);

		// With no bitmap on the first answer the layout is not built, and drawing would
		// dereference a null bitmap, so showing is turned off until update rebuilds it.
		if (answersList == null
				|| (answersList.size() != 0
						&& answersList.get(0) != null && answersList.get(0).bitmap == null))
			showingNow = false;

		if (showingNow) {
			// draw text and bitmap
			for (Answer a : answersList) {
				// In number mode the number is drawn in the large yellow paint in place of the
				// bitmap, and the label moves right by a quarter of the bitmap width.
				if (RecognizeScreen.isNumbers()) {
					if (a.bstl.getNumber() <= 9) {
						canvas.drawText(a.bstl.getNumber() + "", a.xBitmap + a.textWidth
								/ 3, a.yText + a.bitmap.getHeight() / 9,
								paintNumbers);
					} else {
						// two-digit numbers start a bit more to the left
						canvas.drawText(a.bstl.getNumber() + "", a.xBitmap, a.yText
								+ a.bitmap.getHeight() / 9, paintNumbers);
					}
					canvas.drawText(a.bstl.getText(), a.xText
							+ a.bitmap.getWidth() / 4, a.yText, paintText);
				} else {
					canvas.drawBitmap(a.bitmap, a.xBitmap, a.yBitmap, null);
					canvas.drawText(a.bstl.getText(), a.xText, a.yText, paintText);
				}

				if (a.wonVisible) {
					if (a.won) {
						// soundPlayed ensures each answer plays its sound only once, even though
						// this runs on every frame; the sound is started on a new thread.
						if (!a.soundPlayed) {
							a.soundPlayed = true;

							Thread t = new Thread(new Runnable() {

								@Override
								public void run() {
									SFX.play_Coin(sView);
								}
							});

							t.start();
						}

						// The mark sits left of the bitmap with a gap of 1/32 of its width, and is
						// lifted a third of its height above the bitmap's middle.
						canvas.drawBitmap(bitmCorrect, a.xBitmap
								- bitmCorrect.getWidth() - bitmCorrect.getWidth()/32, a.yBitmap
								+ a.bitmap.getHeight() / 2
								- bitmCorrect.getHeight() / 3, null);

					} else {
						if (!a.soundPlayed) {
							a.soundPlayed = true;

							Thread t = new Thread(new Runnable() {

								@Override
								public void run() {
									SFX.play_Wrong(sView);
								}
							});

							t.start();
						}

						canvas.drawBitmap(bitmWrong, a.xBitmap
								- bitmWrong.getWidth() - bitmWrong.getWidth()/32, a.yBitmap
								+ a.bitmap.getHeight() / 2
								- bitmWrong.getHeight() / 3, null);
					}
				}
			}

			stars.onDraw(canvas);
		}

		drawPrevNextButtons(canvas);
	}

	private void drawPrevNextButtons(Canvas canvas) {
		// The grid runs column 1 rows 1–5, then column 2 rows 1–5. The first exercise has no prev
		// button, the last (2,5) has no next or restart, and every other exercise shows both.
		if (TotalExercisesRecogniseMenu.getColumn2() == 1
				&& TotalExercisesRecogniseMenu.getRow2() == 1) {
			
			homeVisible = true;
			nextVisible = true;
			
			// disable previous
			// make the prevButton disappear
			// make the homeButton appear in this position
			homeButton.setX(prevButton.getX());
			homeButton.setY(prevButton.getY());
			

			if (nextUnlocked) {
				if (nextButton != null)
					nextButton.onDraw(canvas);
			} else if (restartButton != null)
				restartButton.onDraw(canvas);

		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			// disable next
			
			homeVisible = false;
			nextVisible = false;
			
			if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1)
				prevButton.onDraw(canvas);
		} else {
			
			homeVisible = false;
			nextVisible = true;
			
			// prev is drawn only when row2 > 1, so it is hidden at column 2 row 1 as well.
			if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1)
				prevButton.onDraw(canvas);

			if (nextUnlocked) {
				if (nextButton != null)
					nextButton.onDraw(canvas);
			} else if (restartButton != null)
				restartButton.onDraw(canvas);
		}
	}

	/**
	 * Only records the event; update handles it on the next frame, and a later event before that
	 * overwrites the coordinates.
	 */
	public void onTouch(View v, MotionEvent me) {
		meX = me.getX();
		meY = me.getY();

		if (me.getAction() == MotionEvent.ACTION_DOWN){
			menuIsDown = true;
		}
		
		if (me.getAction() == MotionEvent.ACTION_UP) {
			menuIsUp = true;
		}
	}

	private void homeClicked() {
		onBackPressed();
	}

	private void restartClicked() {
		RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
		totalExMenu.run();
	}

	/**
	 * Moves one step forward with the same rules as nextClicked, unlocks that exercise on file,
	 * then restores the shared position. At (2,5) the position does not move, so the current
	 * exercise is unlocked again.
	 */
	private void unlockNext() {
		int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
		int backupRow2 = TotalExercisesRecogniseMenu.getRow2();

		if (TotalExercisesRecogniseMenu.getColumn2() == 1
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			TotalExercisesRecogniseMenu.setColumn2(2);
			TotalExercisesRecogniseMenu.setRow2(1);
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			// do nothing
		} else {
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
		}

		FileLocked.unlockSpecific(sView, FileLocked.fileRecognise,
				TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(),
				TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2());

		TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
		TotalExercisesRecogniseMenu.setRow2(backupRow2);
	}

	/**
	 * increase the row/column to the next, and check if it is locked or not.
	 * 
	 * @return true if next is locked, false otherwise
	 */
	private boolean isNextLocked() {
		// The position is static and shared, so it must be restored afterwards; otherwise the
		// current exercise would change just by checking the lock.
		int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
		int backupRow2 = TotalExercisesRecogniseMenu.getRow2();

		if (TotalExercisesRecogniseMenu.getColumn2() == 1
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			TotalExercisesRecogniseMenu.setColumn2(2);
			TotalExercisesRecogniseMenu.setRow2(1);
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			// do nothing
		} else {
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
		}

		boolean result = FileLocked.isLocked(sView, FileLocked.fileRecognise,
				TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(),
				TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2());

		TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
		TotalExercisesRecogniseMenu.setRow2(backupRow2);

		return result;
	}

	/**
	 * Unlike unlockNext, this keeps the new position and reruns the exercise there; at (2,5) it
	 * reruns the same exercise.
	 */
	private void nextClicked() {
		if (TotalExercisesRecogniseMenu.getColumn2() == 1
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			TotalExercisesRecogniseMenu.setColumn2(2);
			TotalExercisesRecogniseMenu.setRow2(1);
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2
				&& TotalExercisesRecogniseMenu.getRow2() == 5) {
			// do nothing
		} else {
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
		}

		RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
		totalExMenu.run();

		// add ad if needed
		showAd();
	}

	/**
	 * Steps back, with (2,1) going to (1,5); at (1,1) it reruns the current exercise.
	 */
	private void previousClicked() {
		if (TotalExercisesRecogniseMenu.getColumn2() == 1
				&& TotalExercisesRecogniseMenu.getRow2() == 1) {
			// disable previous
			// do nothing
		} else if (TotalExercisesRecogniseMenu.getColumn2() == 2
				&& TotalExercisesRecogniseMenu.getRow2() == 1) {
			TotalExercisesRecogniseMenu.setColumn2(1);
			TotalExercisesRecogniseMenu.setRow2(5);
		} else {
			TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() - 1);
		}

		RecognizeMenu.setScrView(RecognizeMenu.recogniseV);
		totalExMenu.run();

		// add ad if needed
		showAd();
	}

	public void update() {
		// A press only plays click sounds; actions happen on release. A pressed home button that
		// is visible keeps the other buttons from reacting to the same press.
		if (menuIsDown) {
			if (RectTopBottom.clicked(meX, meY))
				if (sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(15);
			
			// a pressed home button blocks the other buttons
			if (!homeVisible || !homeButton.clicked(meX, meY)) {
				if (prevButton.clicked(meX, meY)) {
					if (TotalExercisesRecogniseMenu.getRow2() > 1)
						if (sView.isSoundFXon())
							MenusControler.mSoundManager.playSound0(15);
				} else 
				if (nextUnlocked && nextVisible) {
					if (nextButton.clicked(meX, meY))
						if (sView.isSoundFXon())
							MenusControler.mSoundManager.playSound0(15);
				} else 
				if (!nextUnlocked) {
					if (restartButton.clicked(meX, meY))
						if (sView.isSoundFXon())
							MenusControler.mSoundManager.playSound0(15);
				}
			}
			
			menuIsDown = false;
		} else 
		if (menuIsUp) {
			if (RectTopBottom.unClicked(meX, meY))
				if (sView.isSoundFXon())
					MenusControler.mSoundManager.playSound0(14);
			
			if (homeVisible) {
				if (homeButton.unClicked(meX, meY)) {
				
				}
			}
			
			// Each release is checked against every visible button on its own, and prev still
			// needs row2 > 1, matching how it is drawn.
			if (prevButton.unClicked(meX, meY)) {
				if (TotalExercisesRecogniseMenu.getRow2() > 1)
					previousClicked();
			}
			
			if (nextUnlocked && nextVisible) {
				if (nextButton.unClicked(meX, meY))
					nextClicked();
			} 
			
			if (!nextUnlocked) {
				if (restartButton.unClicked(meX, meY))
					restartClicked();
			}
			
			menuIsUp = false;
		}
		

		if (answersList == null
				|| (answersList.size() != 0
						&& answersList.get(0) != null && 
						answersList.get(0).bitmap == null))
			showingNow = false;

		if (!showingNow) {
			// init answer
			showingNow = true;
			initAnswers();
			if (answersList.size() != 0) {
				// Stars are placed one bitmap height below the lowest row.
				stars.setY(getMaxY(answersList)
						+ answersList.get(0).bitmap.getHeight());
				
				// calculate if 60% correct, unlock next page
				int correctAnswersPercentage = (correctAnswers * 100)
						/ answersList.size();

				// Reaching 60% unlocks the next exercise on file; below that, nextUnlocked just
				// reflects the stored lock state.
				if (correctAnswersPercentage >= 60) {
					unlockNext();
					nextUnlocked = true;
				} else {
					// is the next level unlocked?
					if (!isNextLocked())
						nextUnlocked = true;
					else
						nextUnlocked = false;
				}

				// store stars.
				// get score
				int num = stars.calculateStars(answersList.size(),
						correctAnswers);
				// The score is saved under the current four-part position, before any navigation
				// changes it.
				FileStars.setNumberOfStarsSpecific(sView,
						FileStars.fileRecognise, TotalExercisesRecogniseMenu.getColumn1(),
						TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(),
						TotalExercisesRecogniseMenu.getRow2(), num);

				
				// Resets the reveal timer so the marks appear again from the start after a
				// rebuild.
				timeStarted = 0;
				hide(); // moves the list off screen, it slides in later
			}
		} else {

			// 0 means every answer has settled, so the marks and stars can follow.
			int r = hideAndShow();

			if (r == 0){
				// finished animations completely
				if (answersList.get(answersList.size()-1).wonVisible){
					// show stars
					stars.update();
				} else {
					// show elements one by one
					if (timeStarted == 0)
						timeStarted = System.currentTimeMillis();
					
					
					int i = 0;
					for (Answer a : answersList) {
						// Answer i appears after (i+1)*300 ms; for example, the third answer
						// appears once more than 900 ms have passed. Because the list is sorted,
						// correct marks show first.
						if ((System.currentTimeMillis() - timeStarted) > timeBetween * (i+1)){
							if (!a.wonVisible)
								a.wonVisible = true;
						}
						i++;
					}	
				}
				
			}
		}
	}

	private int getMaxY(ArrayList<Answer> answersList) {
		int maxY = 0;
		for (Answer a : answersList) {
			if (a.yBitmap > maxY)
				maxY = a.yBitmap;
		}
		return maxY;
	}

	public void hide() {
		int i = 0;
		for (Answer a : answersList) {
			a.yBitmapBackup = a.yBitmap;
			a.yTextBackup = a.yText;
			// Each answer starts a full screen height plus i bitmap heights above its place, so
			// later answers enter later. For example, i = 2 with a height of 40 adds 80 px.
			a.yBitmap = a.yBitmap - SView.getScreenHeight() - a.bitmap.getHeight() * i;
			a.yText = a.yText - SView.getScreenHeight() - a.textHeight * i;
			i++;
		}
	}

	/**
	 * 
	 * @return 0 if complete, 1 if just entered, 2 otherwise
	 */
	private int hideAndShow() {

		int r = 0;

		if (justEntered) {
			r = 1;
			justEntered = false;
		} else if (!answersList.get(answersList.size() - 1).finishedEnteringScreen) {
			for (Answer a : answersList) {
				if (a.yBitmap < a.yBitmapBackup) {
					// Snaps to the target when the next step would overshoot; for example 30 px
					// left at a speed of 100 snaps straight there.
					if ((a.yBitmap + speed) > a.yBitmapBackup) {
						a.yBitmap = a.yBitmapBackup;
						a.yText = a.yTextBackup;
						a.finishedEnteringScreen = true;
					} else {
						a.yBitmap += speed;
						// While sliding, the text follows the bitmap's top; its own offset is
						// restored only when the answer settles.
						a.yText = a.yBitmap;
					}
				} else {
					a.yBitmap = a.yBitmapBackup;
					a.yText = a.yTextBackup;
					a.finishedEnteringScreen = true;
				}
			}

			r = 2;

		}

		return r;
	}

	private void initAnswers() {
		// sort the answers list, rightOnes first
		Collections.sort(answersList);

		// get which part we have to start from if there are 2 parts of that
		// many answers
		int dividing = (answersList.size() / 5);
		if (dividing <= 4)
			paintText.setTextSize(Size.getTextSize()
					- (Size.getTextSize() / 5f));
		else
			paintText.setTextSize(Size.getTextSize()
					- (Size.getTextSize() / 2f));

		textHeight = TextManip.getTextHeight("0", paintText);

		// Numbers are drawn at twice the label text size.
		paintNumbers.setTextSize((paintText.getTextSize() * 200) / 100);
		paintNumbers.setColor(Color.YELLOW);

		int startX = SView.getScreenWidth() / 2;
		int startY = y1 + (textHeight * 2);
		// width is the horizontal spacing between columns, a sixth of the screen width.
		int width = SView.getScreenWidth() / 6;
		int height = SView.getScreenHeight() / 14;

		MyLog.d("RecogniseRewardMenu", "initAnswers: dividing:" + dividing);
		MyLog.d("RecogniseRewardMenu", "initAnswers: answersList.size():"
				+ answersList.size());

		// bitmap of correct/wrong
		bitmCorrect = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.yestrs,
				textHeight * 2);
		bitmWrong = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.notrs,
				textHeight * 2);

		int part = 0, j = 0;

		for (Answer a : answersList) {
			int bscaled = SView.getScreenWidth() / 24;
			a.bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, a.bstl.getBitmap(),
					bscaled);

			int bitmapHeight = a.bitmap.getHeight();

			if (dividing <= 1) {
				a.xBitmap = startX - a.bitmap.getWidth();
			} else {
				// Columns are centred on the screen middle. With width 200 and dividing 3, the
				// columns end at startX−200, startX and startX+200, each shifted left by the
				// bitmap width.
				a.xBitmap = startX - (((dividing - 1) * (width / 2)))
						+ part * width - a.bitmap.getWidth();
			}

			a.xText = a.xBitmap + a.bitmap.getWidth() + a.bitmap.getWidth() / 5;
			// Rows are 1.5 bitmap heights apart; j wraps at 5 to start a new column.
			a.yBitmap = startY + (bitmapHeight / 2 + bitmapHeight) * j;
			// Places the label so it ends one text height above the bitmap's bottom edge.
			a.yText = a.yBitmap + a.bitmap.getHeight() - textHeight;
			a.textWidth = TextManip.getTextWidth(a.bstl.getText(), paintText);
			a.textHeight = TextManip.getTextHeight(a.bstl.getText(),
					paintText);

			j++;
			if (j == 5) {
				part = part + 1;
				j = 0;
			}
		}
	}

	/**
	 * Clears the results so the next visit builds a fresh layout, then returns to the parent view.
	 */
	public void onBackPressed() {
		initReset();

		RecognizeMenu.setScrView(RecognizeMenu.parentV);
		
		RectTopBottom.setTitleVisible(true);

		// add ad if needed
		showAd();
	}

	private void showAd() {
		// display ADS
		if (!FileAd.adShownAlready1(sView)) {
			// The interstitial is loaded and shown on the UI thread; the file flag is then set, so
			// it is shown only while that flag is unset.
			sView.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					sView.getInterstitialAds().loadInterstitial();
					sView.getInterstitialAds().showInterstitial();
				}
			});

			FileAd.adShown1(sView);
		}
	}

	public void freeMemory() {
		stars.freeMemory();
	}

	/**
	 * Answers must be added before update builds the layout; correct ones are also counted for the
	 * percentage and the stars.
	 */
	public void addAnswer(boolean won, BSTL correctAnswer) {
		if (won)
			correctAnswers++;
		answersList.add(new Answer(won, correctAnswer));
	}
}
