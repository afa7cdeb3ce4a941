/*
 * Shows the results screen after a counting or math exercise. Each answer recorded through
 * addAnswer is laid out as a picture with its text in columns of five, slides down from above the
 * screen, and then gets a correct or wrong mark one after another before the stars animate. update
 * does the work on each call and onDraw paints the current state; onTouch only stores the touch,
 * and the next update acts on it. Unlocking the next exercise (at least 60 percent correct), the
 * stars saved to file and the prev/next/restart/home navigation all read and change the exercise
 * position held in static fields of TotalExercisesCountMenu.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.choose.menus.CountMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesCountMenu;
import com.welsalor.abc123.lernen.files.FileAd;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileStars;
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

public class CountRewardMenu {
	
	private SView sView;
	private ImageButton homeButton, prevButton, nextButton, restartButton;
	/**
	 * Coordinates of the latest touch, written by onTouch and read by the next update.
	 */
	private float meX, meY;
	
	/**
	 * Set by onTouch and cleared once update has handled them. A down is handled before an up, so
	 * when both arrive between two updates the up is dealt with one update later.
	 */
	private boolean menuIsUp;
	private boolean menuIsDown;
	
	private int correctAnswers;
	private Stars stars;
	
	private ArrayList<Answer> answersList;
	/**
	 * False until update has laid out and hidden the answers. Setting it back to false, through
	 * initReset or a missing bitmap, makes the next update run the layout pass again.
	 */
	private boolean showingNow;
	private Paint paintText;
	private int yTop;
	private TotalExercisesCountMenu totalExMenu;

	public CountRewardMenu(SView sView, int yTop, int xLeft, TotalExercisesCountMenu totalExMenu) {
		this.sView = sView;
		this.yTop = yTop;
		this.totalExMenu = totalExMenu;
		// Sets the shared top/bottom bar colour for this screen.
		RectTopBottom.changeColor(0xFF0030AD);
		
		// Placed at 0,0 here; its y is set under the lowest picture once the answers are laid out.
		stars = new Stars(sView, 0, 0);
		
		answersList = new ArrayList<Answer>();
		paintText = TextManip.createPaintWithFontNoShadow(sView);
		
		initReset();
		createPrevNextButtons(sView);
	}

    private void createPrevNextButtons(SView sView) {
        Bitmap prevBitm1 = null;
        Bitmap prevBitm2 = null;
        Bitmap nextBitm1 = null;
        Bitmap nextBitm2 = null;
        Bitmap homeBitm1 = null;
        Bitmap homeBitm2 = null;
        Bitmap deleteBitm1 = null;
        Bitmap deleteBitm2 = null;

        // Button side is one eighth of the screen height plus a third of that; for a 1080 px high
        // screen that is 135 + 45 = 180 px.
        int size = SView.getScreenHeight() / 8 + SView.getScreenHeight() / 8 / 3;
        prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, size, size, true);
        prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, size, size, true);
        // Bottom-left corner, at x 1.
        prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), prevBitm1, prevBitm2, 0, 0, 0, size, size, 2);

        nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, size, size, true);
        nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs, size, size, true);
        // Bottom-right corner. The restart button below is scaled to the same size and lands in
        // the same place, and nextUnlocked decides which of the two is drawn.
        nextButton = new ImageButton(sView, SView.getScreenWidth() - prevBitm1.getWidth(), SView.getScreenHeight() - prevBitm1.getHeight(), nextBitm1, nextBitm2, 0, 0, 0, size, size, 2);

        homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, size, size, true);
        homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs, size, size, true);
        // Home takes the same spot as prev and is moved onto prev's position again whenever the
        // first exercise is shown.
        homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), homeBitm1, homeBitm2, 0, 0, 0, size, size, 2);

        deleteBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaduptrs, size, size, true);
        deleteBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.reloaddowntrs, size, size, true);
        restartButton = new ImageButton(sView, SView.getScreenWidth() - deleteBitm2.getWidth(), SView.getScreenHeight() - deleteBitm2.getHeight(), deleteBitm1, deleteBitm2, 0, 0, 0, size, size, 2);
    }
	
	/**
	 * Starts a new round by emptying the answers and the count and clearing the touch flags.
	 * nextUnlocked and the visibility flags keep their values until update and onDraw set them
	 * again.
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
		
		// Entries from addAnswer have no bitmap until initAnswers runs. A null bitmap on the first
		// one means nothing is laid out yet, so drawing the list must wait; update makes the same
		// check and then lays out.
		if(answersList == null) {
			showingNow = false;
		} else {
			if (answersList.size() != 0 && answersList.get(0) != null && answersList.get(0).bitmap == null) {
				showingNow = false;
			}
		}
		
		if(showingNow) {
			for(Answer a : answersList) {
				MyLog.d("CountRewardMenu", "---a:" + (a == null) + " a.bitmap:" + (a.bitmap == null));
				canvas.drawBitmap(a.bitmap, a.xBitmap, a.yBitmap, null);
				canvas.drawText(a.text, a.xText, a.yText, paintText);
				
				if(a.wonVisible) {
					if(a.won) {
						// soundPlayed makes each answer's sound play once, on the draw where its
						// mark first appears. The sound starts on its own thread, so onDraw
						// returns without waiting for it.
						if(!a.soundPlayed) {
							a.soundPlayed = true;	
							Thread t = new Thread(new Runnable() {
								
								@Override
								public void run() {
									SFX.play_Coin(sView);
								}
							});
							t.start();
						}
						// The mark sits left of the picture with a gap of 1/32 of its width, and
						// its top is a third of its height above the picture's vertical middle.
						canvas.drawBitmap(bitmCorrect, a.xBitmap - bitmCorrect.getWidth() - bitmCorrect.getWidth()/32, a.yBitmap + a.bitmap.getHeight()/2 - bitmCorrect.getHeight()/3, null);	
					} else {
						if(!a.soundPlayed) {
							a.soundPlayed = true;
							Thread t = new Thread(new Runnable() {
								
								@Override
								public void run() {
									SFX.play_Wrong(sView);
								}
							});
							t.start();
						}
						canvas.drawBitmap(bitmWrong, a.xBitmap - bitmWrong.getWidth() - bitmWrong.getWidth()/32, a.yBitmap + a.bitmap.getHeight()/2 - bitmWrong.getHeight()/3, null);	
					}
				}
			}
			stars.onDraw(canvas);
		}
		
		// The bar and buttons are drawn after the answers, so they stay on top of pictures still
		// scrolling in.
		RectTopBottom.onDraw(canvas, true);
		drawPrevNextButtons(canvas);
	}

    /**
     * Set in drawPrevNextButtons and read by update, so a touch is matched against the buttons as
     * they were on the last drawn frame.
     */
    private boolean homeVisible;
    private boolean nextUnlocked;
    private boolean nextVisible;

    private void drawPrevNextButtons(Canvas canvas) {
        // Column1 3 has three column2 groups of five exercises, while other column1 values have
        // two. The first slot (1,1) shows home instead of prev, and the last slot (3,5 here, 2,5
        // below) shows only prev. Any other slot shows prev when row2 is above 1, plus next or
        // restart.
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                homeVisible = true;
                nextVisible = true;
                homeButton.setX(prevButton.getX());
                homeButton.setY(prevButton.getY());
                // Next is shown when unlocked, otherwise restart in the same corner.
                if(!nextUnlocked) {
                    if(restartButton != null) {
                        restartButton.onDraw(canvas);
                    }
                } else {
                    if(nextButton != null) {
                        nextButton.onDraw(canvas);
                    }
                }
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5) {
                homeVisible = false;
                nextVisible = false;
                if(prevButton != null) {
                    if(TotalExercisesCountMenu.getRow2() > 1) {
                        prevButton.onDraw(canvas);
                    }
                }
            } else {
                homeVisible = false;
                nextVisible = true;
                if(prevButton != null) {
                    if(TotalExercisesCountMenu.getRow2() > 1) {
                        prevButton.onDraw(canvas);
                    }
                }
                if(!nextUnlocked) {
                    if(restartButton != null) {
                        restartButton.onDraw(canvas);
                    }
                } else {
                    if(nextButton != null) {
                        nextButton.onDraw(canvas);
                    }
                }
            }
        } else {
            // Same layout for the two-group case, where column2 2, row2 5 is the last slot.
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                homeVisible = true;
                nextVisible = true;
                homeButton.setX(prevButton.getX());
                homeButton.setY(prevButton.getY());
                if(!nextUnlocked) {
                    if(restartButton != null) {
                        restartButton.onDraw(canvas);
                    }
                } else {
                    if(nextButton != null) {
                        nextButton.onDraw(canvas);
                    }
                }
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
                homeVisible = false;
                nextVisible = false;
                if(prevButton != null) {
                    if(TotalExercisesCountMenu.getRow2() > 1) {
                        prevButton.onDraw(canvas);
                    }
                }
            } else {
                homeVisible = false;
                nextVisible = true;
                if(prevButton != null) {
                    if(TotalExercisesCountMenu.getRow2() > 1) {
                        prevButton.onDraw(canvas);
                    }
                }
                if(!nextUnlocked) {
                    if(restartButton != null) {
                        restartButton.onDraw(canvas);
                    }
                } else {
                    if(nextButton != null) {
                        nextButton.onDraw(canvas);
                    }
                }
            }
        }
    }
	
	
	/**
	 * Only records the event; update acts on it the next time it is called.
	 */
	public void onTouch(View v, MotionEvent me) {
		meX = me.getX();
		meY = me.getY();
		
		if(me.getAction() == MotionEvent.ACTION_DOWN) {
			menuIsDown = true;
		}
		if(me.getAction() == MotionEvent.ACTION_UP) {
			menuIsUp = true;
		}
	}
	
	/**
	 * Keeps the position and only chooses the screen from column1 (count screen for 1, math screen
	 * otherwise) before calling totalExMenu.run().
	 */
	private void restartClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            CountMenu.setScrView(CountMenu.countMathV);
        } else {
            if(TotalExercisesCountMenu.getColumn1() == 1) {
                CountMenu.setScrView(CountMenu.countCountV);
            } else {
                CountMenu.setScrView(CountMenu.countMathV);
            }
        }

        totalExMenu.run();
    }

	/**
	 * Works out the slot after the current one, unlocks it in the lock file, then restores column2
	 * and row2. The restore matters because the stars written later in update and the button logic
	 * read the current position from these same static fields. Example: column2 1, row2 5 unlocks
	 * column2 2, row2 1; column2 1, row2 3 unlocks row2 4.
	 */
	private void unlockNext() {
        MyLog.d("CountRewardMenu", "unlockNext:");
        int backupColumn2 = TotalExercisesCountMenu.getColumn2();
        int backupRow2 = TotalExercisesCountMenu.getRow2();

        // At column2 2, row2 5 with column1 other than 3 nothing moves, so the current exercise's
        // own slot is the one unlocked.
        if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(2);
            TotalExercisesCountMenu.setRow2(1);
        } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
            if(TotalExercisesCountMenu.getColumn1() == 3) {
                TotalExercisesCountMenu.setColumn2(3);
                TotalExercisesCountMenu.setRow2(1);
            }
            // otherwise stays on the current exercise
        } else {
            TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
        }

        FileLocked.unlockSpecific(sView, FileLocked.fileCount, TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(), TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2());

        TotalExercisesCountMenu.setColumn2(backupColumn2);
        TotalExercisesCountMenu.setRow2(backupRow2);
    }

	/**
	 * Uses the same next-slot mapping as unlockNext and restores the position the same way, so
	 * both check and unlock the same slot.
	 */
	private boolean isNextLocked() {
		int backupColumn2 = TotalExercisesCountMenu.getColumn2();
		int backupRow2 = TotalExercisesCountMenu.getRow2();

		if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
			TotalExercisesCountMenu.setColumn2(2);
			TotalExercisesCountMenu.setRow2(1);
		} else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
			if(TotalExercisesCountMenu.getColumn1() == 3) {
				TotalExercisesCountMenu.setColumn2(3);
				TotalExercisesCountMenu.setRow2(1);
			}
			// otherwise stays on the current exercise
		} else {
			TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
		}

		boolean result = FileLocked.isLocked(sView, FileLocked.fileCount, TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(), TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2());

		TotalExercisesCountMenu.setColumn2(backupColumn2);
		TotalExercisesCountMenu.setRow2(backupRow2);

		return result;
	}


	/**
	 * Moves the static position one exercise forward, crossing from row2 5 of one group to row2 1
	 * of the next; on the last slot it stays. The screen is then chosen from column1, the exercise
	 * is started through totalExMenu.run(), and an interstitial may be shown.
	 */
	private void nextClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 3) {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(3);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 5) {
                //it was just compleated
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
            }
            CountMenu.setScrView(CountMenu.countMathV);
        } else {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(1);
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 5) {
                //here it ends
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
            }

            if(TotalExercisesCountMenu.getColumn1() == 1) {
                CountMenu.setScrView(CountMenu.countCountV);
            } else {
                CountMenu.setScrView(CountMenu.countMathV);
            }
        }

        totalExMenu.run();
        showAd();
	}
	
	/**
	 * Moves one exercise back: row2 1 of a group goes to row2 5 of the group before, and the first
	 * slot stays put. For column1 2 only groups 1 and 2 are handled. update only calls this when
	 * row2 is above 1.
	 */
	private void previousClicked() {
        if(TotalExercisesCountMenu.getColumn1() == 2) {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                // super begining dont change
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(1);
                TotalExercisesCountMenu.setRow2(5);
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() - 1);
            }
            CountMenu.setScrView(CountMenu.countMathV);
        } else {
            if(TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1) {
                // super begining dont change
            } else if(TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(1);
                TotalExercisesCountMenu.setRow2(5);
            } else if(TotalExercisesCountMenu.getColumn2() == 3 && TotalExercisesCountMenu.getRow2() == 1) {
                TotalExercisesCountMenu.setColumn2(2);
                TotalExercisesCountMenu.setRow2(5);
            } else {
                TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() - 1);
            }

            if(TotalExercisesCountMenu.getColumn1() == 1) {
                CountMenu.setScrView(CountMenu.countCountV);
            } else {
                CountMenu.setScrView(CountMenu.countMathV);
            }
        }

        totalExMenu.run();
        showAd();
	}
	
	
	/**
	 * Each call first handles the pending touch, then lays the answers out if needed, then scrolls
	 * them in and reveals the marks.
	 */
	public void update() {
		if(menuIsDown) {
			// A press only plays click sound 15 and calls clicked so a button can register it; the
			// actions run on release below.
			if(RectTopBottom.clicked(meX, meY)) {
				if(sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
			}

            // When home is visible and hit, the prev and next checks are skipped, since home then
            // covers prev's spot.
            if(homeVisible && homeButton.clicked(meX, meY)) {
                //pressing home does nothing else
            } else if(prevButton.clicked(meX, meY)) {
                if(TotalExercisesCountMenu.getRow2() > 1) {
                    if(sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
                }
            } else {
                if(nextUnlocked) {
                    if(nextVisible) {
                        if(nextButton.clicked(meX, meY)) {
                            if(sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
                        }
                    }
                } else {
                    if(restartButton.clicked(meX, meY)) {
                        if(sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(15);
                    }
                }
            }
			
			menuIsDown = false;
		} else if(menuIsUp) {
			// On release the bar plays sound 14, and prev, next or restart act only if the release
			// lands inside them.
			if(RectTopBottom.unClicked(meX, meY)) {
				if(sView.isSoundFXon()) MenusControler.mSoundManager.playSound0(14);
			}

            if(homeVisible) {
                if(homeButton.unClicked(meX, meY)) {
                    //unclicking should not do anything
                }
            }
            // Prev acts only when row2 is above 1, which matches when it is drawn.
            if(prevButton.unClicked(meX, meY)) {
                if(TotalExercisesCountMenu.getRow2() > 1) {
                    previousClicked();
                }
            }
            if(nextUnlocked) {
                if(nextVisible) {
                    if(nextButton.unClicked(meX, meY)) {
                        nextClicked();
                    }
                }
            } else {
                if(restartButton.unClicked(meX, meY)) {
                    restartClicked();
                }
            }
			
			menuIsUp = false;
		}
		
		if(answersList == null) {
			showingNow = false;
		} else {
			if (answersList.size() != 0 && answersList.get(0) != null && answersList.get(0).bitmap == null) {
				showingNow = false;
			}
		}
		
		// This is the first pass after a reset: lay out, place the stars, decide unlocking, save
		// the stars, then move the answers off screen for the entry scroll.
		if(!showingNow) {
			showingNow = true;
			
			initAnswers();
			if(answersList.size() != 0) {
				// getMaxY is read before hide moves the pictures up, so it gives their final
				// positions.
				stars.setY(getMaxY(answersList) + answersList.get(0).bitmap.getHeight());	//stars go below the lowest picture
				
				//unlocking next or not according to total exercises right answers
				if( correctAnswers * 100 / answersList.size() >= 60) {
					// Integer percentage: 3 of 5 gives 300/5 = 60 and unlocks, while 5 of 9 gives
					// 500/9 = 55 and does not.
					unlockNext();
					nextUnlocked = true;
					//next available
				} else {
					//not enough right answers, but next may already be unlocked in the file
					if(!isNextLocked()) {
						nextUnlocked = true;
					} else {
						nextUnlocked = false;
					}
				}
				
				int numOfStars = stars.calculateStars(answersList.size(), correctAnswers);
				// Stars are stored under the current position, which unlockNext has already
				// restored.
				FileStars.setNumberOfStarsSpecific(sView, FileStars.fileCount, TotalExercisesCountMenu.getColumn1(), TotalExercisesCountMenu.getRow1(), TotalExercisesCountMenu.getColumn2(), TotalExercisesCountMenu.getRow2(), numOfStars);
				
				// Zero tells the reveal step below to take its start time on the first update
				// after the scroll ends.
				timeStarted = 0;
				hide();
			}
		} else {
			// While hideAndShow still moves pictures (2) nothing else happens. After that the
			// marks are revealed by time, and once the last one shows, the stars animate.
			int result = hideAndShow();
			if(result == 0) {
				if(answersList.get(answersList.size() -1).wonVisible) {	//all answers revealed
					stars.update();
				} else {
					if(timeStarted == 0) {
						timeStarted = System.currentTimeMillis();
					}
					
					int index = 0;
					for(Answer a : answersList) {
						// The answer at index i shows its mark once more than timeBetween*(i+1) ms
						// have passed, so with 300 ms the third answer waits over 900 ms. Because
						// of the sort, correct answers get their marks first.
						if(System.currentTimeMillis() - timeStarted > timeBetween * (index + 1)) {
							if(!a.wonVisible) {
								a.wonVisible = true;
							}
						}
						
						index++;
					}
				}
			}
		}
	}
	
	/**
	 * Largest yBitmap in the list, or 0 when it is empty.
	 */
	private int getMaxY(ArrayList<Answer> answersList) {
		int maxY = 0;
		for(Answer a : answersList) {
			if(a.yBitmap > maxY) {
				maxY = a.yBitmap;
			}
		}
		
		return maxY;
	}
	
	/**
	 * Saves each final y, then moves the answer up by a full screen height plus index times its
	 * own height, so later answers start higher and land later. Must run after initAnswers, which
	 * sets the bitmaps and positions.
	 */
	public void hide() {
		int index = 0;
		for(Answer a : answersList) {
			a.yBitmapBackup = a.yBitmap;
			a.yTextBackup = a.yText;
			a.yBitmap = a.yBitmap - SView.getScreenHeight() - (a.bitmap.getHeight() * index);
			a.yText = a.yText - SView.getScreenHeight() - (a.textHeight * index);
			
			index++;
		}
	}

	//--------------------------active code from menu above and below-----------------
	
	private long timeBetween = 300;
	/**
	 * timeBetween is the gap in milliseconds between two marks appearing; timeStarted is when the
	 * reveal began.
	 */
	private long timeStarted;
	
	private boolean justEntered;
	private int textHeight;
	/**
	 * Lays out the sorted answers in columns of five rows, sets the text size and mark size from
	 * the answer count, and loads each picture scaled to one twenty-fourth of the screen width.
	 */
	private void initAnswers() {
		// Correct answers come first; Collections.sort is stable, so each group keeps the order in
		// which answers were added.
		Collections.sort(answersList);
		
		int answersListSize = answersList.size();
		int splitInto = answersListSize / 5;	//5 answers per column
		// Text shrinks by a fifth below 25 answers, and by half from 25 answers on.
		if(splitInto <= 4) {	//fewer than 25 answers
			paintText.setTextSize(Size.getTextSize() - Size.getTextSize() / 5.0F);
		} else {	//25 answers or more
			paintText.setTextSize(Size.getTextSize() - Size.getTextSize() / 2.0F);
		}
		
		textHeight = TextManip.getTextHeight("0", paintText);
		int xMiddle = SView.getScreenWidth() / 2;	//horizontal middle of the screen
		// Rows start two text heights below yTop.
		int drawMoreFrom = yTop + textHeight * 2;
		int xAdd = SView.getScreenWidth() / 6;	//the size for next column
		int yAdd = SView.getScreenHeight() / 14;
		
		bitmCorrect = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.yestrs, textHeight * 2);
		bitmWrong = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.notrs, textHeight * 2);
		
		int column = 0;
		int row = 0;
		for(Answer a : answersList) {
			//set bitmap and scale it down
			int bitmWidth = SView.getScreenWidth() / 24;
			a.bitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, a.resource, bitmWidth);
			
			// Row height is the picture height, but at least a nineteenth of the screen height,
			// and rows are 1.5 row heights apart. For example, 1080/19 = 56 px gives 84 px per row
			// for small pictures.
			int changedRowHeight = a.bitmap.getHeight();
			if(changedRowHeight < SView.getScreenHeight() / 19) {
				changedRowHeight = SView.getScreenHeight() / 19;
			}
			
			if(splitInto <= 1) {	//single column around the middle
				a.xBitmap = xMiddle - (a.bitmap.getWidth());
			} else {
				// Columns are xAdd apart and centred on the middle. With 15 answers splitInto is
				// 3, so columns 0, 1 and 2 shift by -xAdd, 0 and +xAdd.
				a.xBitmap = xMiddle - (splitInto -1) * (xAdd / 2) + column * xAdd - (a.bitmap.getWidth());
			}
			
			// Text starts a fifth of the picture width after the picture, and its baseline is one
			// text height above the picture bottom.
			a.xText = a.xBitmap + a.bitmap.getWidth() + a.bitmap.getWidth() / 5;
			a.yBitmap = drawMoreFrom + (changedRowHeight + (changedRowHeight/2)) * row;
			a.yText = a.yBitmap + a.bitmap.getHeight() - textHeight;
			
			TextManip.getTextWidth(a.text, paintText);
			// Stored per answer because hide offsets the text by it.
			a.textHeight = TextManip.getTextHeight(a.text, paintText);
			row++;
			if(row == 5) {	//5 is per column
				column++;
				
				row=0;
			}
		}
	}
	
	/**
	 * Clears this round and returns to the parent count menu.
	 */
	public void onBackPressed() {
		initReset();
		CountMenu.setScrView(CountMenu.parentV);
		RectTopBottom.setTitleVisible(true);
        showAd();
	}
	
    /**
     * Shows the interstitial only while FileAd reports it was not shown yet. The ad calls are
     * posted to the UI thread, and the flag is saved right after posting, not after they run.
     */
    private void showAd() {
		if(!FileAd.adShownAlready1(sView)) {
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
	 * One result entry: the picture resource and text from addAnswer, its layout positions, the
	 * final y values saved by hide, and flags that drive the scroll, the mark and its sound.
	 */
	private class Answer implements Comparable<Answer> {
		int xBitmap;
		int yBitmap;
		int yBitmapBackup;
		int xText;
		int yText;
		int yTextBackup;
		int textHeight;
		boolean won;
		String text;
		int	resource;
		Bitmap bitmap;
		
		boolean soundPlayed;
		boolean wonVisible;
		boolean finishedEnteringScreen;
		
		public Answer(boolean won, int resource, String text) {
			this.won = won;
			this.resource = resource;
			
			this.text = text;
		}

		/**
		 * Orders correct answers before wrong ones and treats two answers of the same kind as
		 * equal.
		 */
		@Override
		public int compareTo(Answer other) {
			int result = 0;
			
			if(other.won && !won) {
				result = 1;
			} else if(!other.won && won) {
				result = -1;
			}
			
			return result;
		}
	}

	/**
	 * Counts a correct answer and appends it. Bitmaps and positions are filled in later by
	 * initAnswers, so answers should be added before the update that lays them out.
	 */
	public void addAnswer(boolean currentNumberIsRightFull, int currentPicture, String mess) {
		if(currentNumberIsRightFull) {
			correctAnswers++;
		}
		answersList.add(new Answer(currentNumberIsRightFull, currentPicture, mess));	
	}

	//scroll speed of the entering answers
	private static int speed = SView.getScreenHeight() / 12;
	private Bitmap bitmCorrect;
	private Bitmap bitmWrong;

	// 0-finished	1-entered		2-in progress
	private int hideAndShow() {
		// Returns 2 while pictures are still moving, 0 once they have landed, and 1 when
		// justEntered is set.
		int result = 0;
		
		if(justEntered) {
			justEntered = false;
			result= 1;
		} else {
			// Only the last answer is tested, because it gets the largest index offset in hide and
			// starts highest. On each update every answer above its final y moves down by speed,
			// and one that would pass its place, or is already there, snaps to its saved y and is
			// marked finished.
			if(!answersList.get(answersList.size() - 1).finishedEnteringScreen) {
				for(Answer a : answersList) {
					if(a.yBitmap < a.yBitmapBackup) {
						// speed is evaluated once when the class is initialized, from the screen
						// height known then; on a 1080 px screen pictures move 90 px per update.
						if(a.yBitmap + speed > a.yBitmapBackup) {
							a.yBitmap = a.yBitmapBackup;
							a.yText = a.yTextBackup;
							a.finishedEnteringScreen = true;
						} else {
							a.yBitmap += speed;
							// During the scroll the text y follows the picture y; the saved text y
							// is restored when the answer lands.
							a.yText = a.yBitmap;
						}
					} else {
						a.yBitmap = a.yBitmapBackup;
						a.yText = a.yTextBackup;
						a.finishedEnteringScreen = true;
					}
				}
				result= 2;
			}
		}
		
		
		
		return result;
	}
	//--------------------------active code from menu above and below-----------------
}
