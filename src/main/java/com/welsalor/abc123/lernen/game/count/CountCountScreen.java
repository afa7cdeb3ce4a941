/*
 * Runs one counting exercise: several copies of a random animal picture, a number button and a row
 * of five answer buttons, one of which holds the count. initCountRandomly loads the number list,
 * and initAll then picks an animal and calls init, which builds and places every button, saves
 * those places as backups and moves everything up off screen with hide. Each update first handles
 * the touch flags that onTouch stored, then lets hideAndShow slide the buttons back (answers
 * first, then pictures and number), and only after that checks answers and the countdown. Results
 * go to Evaluate and CountRewardMenu, and restart either builds the next round or, after
 * totalTimesToPlay rounds, switches CountMenu to the reward view. Prev, next and home move through
 * the exercise grid kept in static column and row values of TotalExercisesCountMenu.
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
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.MyLog;
import com.welsalor.abc123.lernen.tools.MyRandom;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.SpriteSheetFake;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

public class CountCountScreen {

    /**
     * Top and bottom of the vertical play band; init lays out pictures and answers inside it, and
     * getHeight returns its size.
     */
    private int y1;
    private int y2;
    private NumberButton numberButt;
    /**
     * One CountButton per counted item, so the list holds n1 entries, all sharing one picture
     * bitmap.
     */
    private ArrayList<CountButton> countButt;
    private ArrayList<AnswerButton> answersButtons;
    /**
     * The five candidate numbers of the current round, in the same order as answersButtons, so
     * index i in update finds the sound for answer button i.
     */
    private ArrayList<BSTL> nList;
    /**
     * Full number list from BSTLFactory, reloaded on every initCountRandomly; number k uses entry
     * k-1.
     */
    private ArrayList<BSTL> allnList;
    /**
     * Set by hideAndShow on the first frame after init so that update plays sound 24 exactly once
     * per round.
     */
    private boolean wave1;
    private boolean justEntered;
    /**
     * countAFinished turns true when every answer has slid back; countFinished turns true when the
     * pictures and number button have also arrived.
     */
    private boolean countFinished;
    private boolean countAFinished;
    /**
     * Touch flags set by onTouch and cleared by update after one use; down is handled before up.
     */
    private boolean menuIsDown;
    private boolean menuIsUp;
    private float meX;
    private float meY;
    private Countdown countdown;
    /**
     * Set from outside through setCountdown; it turns on both drawing and the timeout check in
     * update.
     */
    private boolean isCountdown;
    private SView sView;
    private Evaluate evaluate;
    /**
     * The correct answer of the round; fixNumbersForAvailableSounds always sets it equal to n1.
     */
    private int equals;
    private int n1;
    private int totalTimesToPlay;
    /**
     * Rounds finished since the last reset(); restart compares it with totalTimesToPlay, and
     * initAll refills the animal pool while it is zero.
     */
    private int restart;
    /**
     * Animals not yet used since the last refill; each round removes its animal so pictures do not
     * repeat until the pool empties.
     */
    private ArrayList<Animal> listAnimals;
    /**
     * Makes hideAndShow reset the countdown only on the first frame after the slide-in ends.
     */
    private boolean onceResetCountDown;
    private boolean answerGiven;
    private TotalExercisesCountMenu totalExMenu;
    private ImageButton prevButton;
    private int startNum1;
    private int endNum1;
    /**
     * Becomes true on the first init and nothing shown sets it back, so update does nothing before
     * the first round is built.
     */
    private boolean isInit;
    private boolean nextVisible;
    private boolean homeVisible;
    private ImageButton nextButton;
    private ImageButton homeButton;
    private CountRewardMenu menuReward;
    /**
     * Slide step in pixels per update; with a 1920-pixel screen height it is 160, so a button
     * moved up by the screen height comes back in 12 frames.
     */
    private static int speed = SView.getScreenHeight() / 12;
    /**
     * Static switch: when true, hide leaves the buttons in place, update marks the correct answer
     * by itself and restart does not count rounds.
     */
    public static boolean test = false;
    /**
     * Guards init against being entered again and makes onDraw skip frames while the button lists
     * are rebuilt.
     */
    private boolean inInit;

    /**
     * Colours the top and bottom bars, stores the layout band and the shared Evaluate and reward
     * objects, builds the countdown and then the navigation buttons.
     */
    public CountCountScreen(SView sView, int y1, int y2,Evaluate evaluate, CountRewardMenu menuReward, TotalExercisesCountMenu totalExMenu) {
        this.sView = sView;
        this.totalExMenu=totalExMenu;
        RectTopBottom.changeColor(0xff0030ad);
        this.y1 = y1;
        this.y2 = y2;
        this.evaluate = evaluate;
        this.menuReward = menuReward;
        endNum1 = -1;
        startNum1 = -1;
        wave1 = false;
        countButt = new ArrayList<CountButton>();
        nList = new ArrayList<BSTL>();
        answersButtons = new ArrayList<AnswerButton>();
        menuIsDown = false;
        menuIsUp = false;
        meX = 0;
        meY = 0;
        Paint cdPaint = TextManip.createPaintWithClockFont(sView);
        cdPaint.setColor(0xffff0000);
        cdPaint.setTextSize(Size.getTextSize()*2);
        // Countdown sits just right of the back button: with the back button at x 20 and width 100
        // it is drawn at x 135.
        final int cdX = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW() * 115 / 100;
        // Centres the digits vertically in the top bar: a 200-pixel bar and 40-pixel text height
        // give a baseline of 120.
        final int cdY = RectTopBottom.getHeightTopRect() / 2 + TextManip.getTextHeight("0", cdPaint) / 2;
        // Countdown with a red clock font at twice the normal text size, starting from the value
        // 10.
        countdown = new Countdown(cdX, cdY, cdPaint, 10);

        MyLog.d("CountCountScreen", "init: isInit---1 NEW CountCountScreen:" + isInit);
        test = false;

        createPrevNextButtons(sView);
    }

    /**
     * Builds square prev, next and home buttons with up and down images; the side is an eighth of
     * the screen height plus a third of that, so 1080 gives 135 + 45 = 180.
     */
    private void createPrevNextButtons(SView sView) {
        final int rectHeight = SView.getScreenHeight() / 8;
        final int adjustment = rectHeight / 3;
        final int finalBottomRectHeight = rectHeight + adjustment;
        int scaledBottomWidth = finalBottomRectHeight;
        Bitmap prevBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.goleftuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap prevBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.goleftdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Prev sits in the bottom left corner, measured from the bitmap height.
        prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), prevBitm1, prevBitm2,
                0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);

        // next
        Bitmap nextBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.gorightuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap nextBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.gorightdowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Next takes the bottom right corner; like home it uses prevBitm1 for its offset, which
        // works because all three bitmaps are scaled to the same square.
        nextButton = new ImageButton(sView, SView.getScreenWidth() - prevBitm1.getWidth(),
                SView.getScreenHeight() - prevBitm1.getHeight(), nextBitm1, nextBitm2, 0, 0, 0, 
                scaledBottomWidth, scaledBottomWidth, 2);

        // home
        Bitmap homeBitm1 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.homeuptrs, scaledBottomWidth, scaledBottomWidth, true);
        Bitmap homeBitm2 = BitmapSizes.scaleDownNotPropotionalAndRelease(
                SView.getSViewContext(), R.drawable.homedowntrs, scaledBottomWidth, scaledBottomWidth, true);
        // Home shares the prev slot, and drawPrevNextButtons decides which of the two applies.
        homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - prevBitm1.getHeight(), homeBitm1, homeBitm2,
                0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
    }

    /**
     * Starts a round for numbers in startNum1..endNum1; restart calls it again for every new
     * round, so the number list is reloaded each time.
     */
    public void initCountRandomly(int totalTimesToPlay, int startNum1, int endNum1) {
        this.totalTimesToPlay = totalTimesToPlay;
        this.startNum1 = startNum1;
        this.endNum1 = endNum1;

        allnList = BSTLFactory.addAllNumbers(); 
        initAll();
    }

    private void initAll() {
        // This runs before init picks the new number, so it stores the equals value of the
        // previous round (zero on the first call).
        evaluate.getCorrectAnswers().add(equals);

        if (restart == 0 || listAnimals.size() == 0)
            listAnimals = Animal.getListOfAllAnimals();
        final int randomAnimal = MyRandom.randomInt(0, listAnimals.size() - 1);
        Animal animal;
        if (randomAnimal < 0 || randomAnimal >= listAnimals.size()) {
            listAnimals = Animal.getListOfAllAnimals();
            animal = listAnimals.get(randomAnimal);
        } else {
            animal = listAnimals.get(randomAnimal);
        }
        // init builds the round with the animal's drawable; the animal is removed afterwards so it
        // is not picked again before the pool is refilled.
        init(animal.getValue());
        listAnimals.remove(animal);
        // Count now names the round just built, which is why update writes results at index
        // getCount() - 1; past totalTimesToPlay the evaluation is reset.
        evaluate.setCount(evaluate.getCount() + 1);
        if (evaluate.getCount() > totalTimesToPlay) {
            evaluate.reset();
        }

    }

    /**
     * Picks the round's number and fills nList with five entries, the correct one at a random slot
     * whereToBe and four distinct wrong ones.
     */
    private void fixNumbersForAvailableSounds(){
        this.n1 = MyRandom.randomInt(startNum1, endNum1);
        equals = n1;
        nList.clear();
        int whereToBe = MyRandom.randomInt(0, 4);
        for (int i = 0; i < 5; i++) {
            if (i == whereToBe) {
                // Number k reuses allnList entry k-1 (for example 7 uses index 6) when k lies
                // inside the list, otherwise a new BSTL is made for it.
                if (equals > 0 && equals < allnList.size() - 1) {
                    final BSTL temp = allnList.get(equals - 1);
                    temp.setNumber(equals);
                    nList.add(temp);
                } else {
                    final BSTL temp = new BSTL(equals);
                    nList.add(temp);
                }
            } else {
                // Wrong answers must be positive, inside the range, different from the answer and
                // not yet listed; the range therefore needs at least five positive numbers or this
                // loop cannot finish.
                int tries = 0;
                int falseAnswer;
                do {
                    // The first two tries prefer neighbours of the answer, and later tries draw
                    // from the whole range so that a narrow range still fills up.
                    if (tries > 1) {
                        falseAnswer = MyRandom.randomInt(startNum1, endNum1);
                    } else {
                        // Values 1 to 6 give an offset of -1, -2, -3, +1, +2 or +3, and 7 draws
                        // anywhere in the range; with answer 7 and a roll of 5 the candidate is 9.
                        final int random = MyRandom.randomInt(1, 7);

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
                            falseAnswer = MyRandom.randomInt(startNum1, endNum1);
                        }
                    }
                    tries++;
                } while (falseAnswer == equals || falseAnswer <= 0 || containsNumber(nList, falseAnswer)
                        || falseAnswer < startNum1 || falseAnswer > endNum1);

                if (falseAnswer > 0 && falseAnswer < allnList.size() - 1) {
                    final BSTL temp = allnList.get(falseAnswer - 1);
                    temp.setNumber(falseAnswer);
                    nList.add(temp);
                } else {
                    final BSTL temp = new BSTL(falseAnswer);
                    nList.add(temp);
                }
            }

        }
    }

    /**
     * Linear search that keeps the five numbers of a round unique.
     */
    private boolean containsNumber(ArrayList<BSTL> nList, int i) {
        for (BSTL bstl : nList) {
            if (bstl.getNumber() == i)
                return true;
        }

        return false;
    }

    /**
     * Decodes a drawable scaled to a tenth of the screen width; the decoded source is recycled
     * only when scaleDown returned a different bitmap, so the returned one is never recycled.
     */
    public Bitmap generateBmp(int drawableBitmap) {
        final Bitmap bmpTmp = BitmapFactory
                .decodeResource(SView.getSViewContext().getResources(), drawableBitmap);
        final Bitmap bmp = BitmapSizes.scaleDown(bmpTmp, SView.getScreenWidth() / 10, true);
        if (bmpTmp != null && bmpTmp != bmp)
            bmpTmp.recycle();
        return bmp;
    }

    /**
     * A sound id of 0 means the number has no sound; otherwise the MatchGameScreen flag is set
     * around the playback call.
     */
    public void playSound(BSTL bstl) {
        if (bstl.getSound() != 0) {
            MatchGameScreen.setPlayingSound(true);
            MyMediaPlayer.playSoud(bstl.getSound());
            MatchGameScreen.setPlayingSound(false);
        }
    }
    /**
     * Lays out the pictures in columns of two, one above and one below the centre line of the box,
     * each column bW + bW/6 right of the previous; an odd count puts the last picture alone in the
     * middle, and at least one picture is required.
     */
    private void fixCoordinates(ArrayList<CountButton> countButt,int cX1,int cY1,int cX2,int cY2) {
        int cH = -cY1+cY2;
        final int bW = countButt.get(0).getWidth();
        final int x = cX1;
        int spaceW = bW/3;
        int count = countButt.size();
        for (int i = 0; i < count; i++) {
            // Only even indexes start a column; make places i and i + 1 together, and i / 2 gives
            // the column, so index 4 of a count of 5 becomes a single at x + 2 steps.
            if(count%2==0){
                if(i%2==0){
                    if(i==0){
                        make(countButt,i,i+1,x+i*(spaceW/2+bW),cY1,cH);
                    }
                    else{
                        make(countButt,i,i+1,x+(i/2*(spaceW/2+bW)),cY1,cH);
                    }

                }
            }
            else{
                if(i%2==0){
                    if(i==0){
                        if(count==1){
                            make(countButt,i,x+(i/2*(spaceW/2+bW)),cY1,cH);
                        }
                        else{
                            make(countButt,i,i+1,x+i*(spaceW/2+bW),cY1,cH);
                        }
                    }
                    else if(i==count-1){
                        make(countButt,i,x+(i/2*(spaceW/2+bW)),cY1,cH);
                    }
                    else{
                        make(countButt,i,i+1,x+(i/2*(spaceW/2+bW)),cY1,cH);
                    }
                }
            }
        }
        int xStart = countButt.get(0).getX();
        int xEnd = countButt.get(countButt.size()-1).getX() + countButt.get(countButt.size()-1).getWidth();
        // Centres the row on the box: for 5 pictures 60 wide the row spans 200, and a 240-wide box
        // gives a shift of |120 - 100| = 20; the abs means the row always moves left.
        int xChange = Math.abs((cX2-cX1)/2-(xEnd-xStart)/2);
        for(CountButton b: countButt){
            b.setX(b.getX()-xChange);
        }
    }
    /**
     * Single picture, centred vertically on the line cY1 + cH / 2.
     */
    private void make(ArrayList<CountButton> countButt,int i,int x,int cY1,int cH) {
        int bH = countButt.get(i).getHeight();
        countButt.get(i).setX(x);
        countButt.get(i).setY(cH/2+cY1-bH/2);
    }
    /**
     * Pair sharing one x: the first ends bH/8 above the centre line and the second starts bH/8
     * below it, leaving a gap of bH/4.
     */
    private void make(ArrayList<CountButton> countButt,int i,int j,int x,int cY1,int cH) {
        int bH = countButt.get(i).getHeight();
        countButt.get(i).setX(x);
        countButt.get(j).setX(x);
        countButt.get(i).setY(cH/2+cY1-bH-bH/8);
        countButt.get(j).setY(cH/2+cY1+bH/8);
    }
    /**
     * Builds one round: frees the old bitmaps, chooses the numbers, creates pictures, number and
     * answer buttons, places them, saves those places and hides everything so hideAndShow can
     * slide it in.
     */
    private void init(int drawableId) {
        if (!inInit) {
            inInit = true;
            isInit = true;
            MyLog.d("CountCountScreen", "init: isInit---1:" + isInit);
            freeMemoryTemporary();
            countButt.clear();
            answersButtons.clear();
            fixNumbersForAvailableSounds();

            int bitmScaleW = SView.getScreenWidth() / 13;
            Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), drawableId);
            Bitmap countBitmap;
            // Fewer pictures get larger images: with bitmScaleW 100, one picture is 200 wide, two
            // are 162, up to 11 are 150, up to 20 are 120 and more are 100.
            if (n1 <= 1) {
                countBitmap = BitmapSizes.scaleDown(bmpTmp, bitmScaleW * 2, true);
            } else if (n1 <= 2) {
                countBitmap = BitmapSizes.scaleDown(bmpTmp, bitmScaleW + bitmScaleW / 2 + bitmScaleW / 8, true);
            } else if (n1 <= 11) {
                countBitmap = BitmapSizes.scaleDown(bmpTmp, bitmScaleW + bitmScaleW / 2, true);
            } else if (n1 <= 20) {
                countBitmap = BitmapSizes.scaleDown(bmpTmp, bitmScaleW + bitmScaleW / 5, true);
            } else {
                countBitmap = BitmapSizes.scaleDown(bmpTmp, bitmScaleW, true);

            }

            // The shadowed bitmap is shared by every CountButton, and the decoded source is
            // recycled once scaled.
            countBitmap = BitmapSizes.addShadow(countBitmap, countBitmap.getHeight(), countBitmap.getWidth(), Color.BLACK, 5, 2, 8);
            if (bmpTmp != null) {
                bmpTmp.recycle();
            }

            // One answer background, a twelfth of the screen width, shared by the number button
            // and every answer button.
            int aswerbitmScaleW = SView.getScreenWidth() / 12;
            bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.answer_backround_blue);
            Bitmap answerBackgroundBitm = BitmapSizes.scaleDown(bmpTmp, aswerbitmScaleW, true);
            if (bmpTmp != null) {
                bmpTmp.recycle();
            }

            // Frame lists for the correct and wrong animations, shared by all answer buttons of
            // the round.
            ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps(sView, aswerbitmScaleW);
            ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps(sView, aswerbitmScaleW);

            for (int i = 0; i < n1; i++) {
                final CountButton butt = new CountButton(countBitmap, null, Color.BLACK, 0, 0, false);
                countButt.add(butt);
            }
            // Picture box: a strip an eighth of the screen width around the centre, from y1 down
            // to the band's middle plus an eighth of the screen height.
            int spaceX = SView.getScreenWidth() / 4;
            int cX1 = SView.getScreenWidth() / 2 - spaceX / 4;
            int cY1 = y1;
            int cX2 = SView.getScreenWidth() / 2 + spaceX / 4;
            int cY2 = y1 + (y2 - y1) / 2 + SView.getScreenHeight() / 8;
            fixCoordinates(countButt, cX1, cY1, cX2, cY2);

            MyLog.d("Count", "init numberButtL 1");
            this.numberButt = new NumberButton(answerBackgroundBitm, n1 + "", 0, 0);
            // Number button is centred in the picture box.
            numberButt.setX((cX2-cX1)/2+cX1-numberButt.getWidth()/2);
            numberButt.setY((cY2-cY1)/2+cY1-numberButt.getHeight()/2);
            MyLog.d("Count", "init numberButtL 2");
            cX1 = spaceX;
            cY1 = (y2-y1)/2;
            int cX3 = SView.getScreenWidth()/2 - spaceX;
            cY2 = y2;
            int answerIndex = 0;
            for (BSTL bstl : nList) {
                final AnswerButton answerButton = new AnswerButton(answerBackgroundBitm, bstl.getNumber() + "",
                        bstl.getNumber() + "", new SpriteSheetFake(correctSpriteBitms, 0, 0, 140),
                        new SpriteSheetFake(wrongSpriteBitms, 0, 0, 140), 0, 0, true);
                // Answers are spaced 1.5 button widths apart starting at spaceX, so with width 100
                // the x values are spaceX, spaceX + 150 and so on.
                answerButton.setX((answerButton.getWidth()+answerButton.getWidth()/2)*(answerIndex)+cX1);
                answerButton.setY((cY2-cY1)/2+cY1+answerButton.getHeight()/6);
                answersButtons.add(answerButton);

                answerIndex++;
            }
            cX1=0;
            cX2 = SView.getScreenWidth()/2;
            int xStart = answersButtons.get(0).getX();
            int xEnd = answersButtons.get(answersButtons.size()-1).getX()+answersButtons.get(answersButtons.size()-1).getWidth();
            // Recentres the answer row on a quarter of the screen width, always moving left; with
            // width 1200 and buttons 100 wide starting at 300, the row spans 700 and shifts by
            // |300 - 350| = 50.
            int xChange = Math.abs((cX2-cX1)/2-(xEnd-xStart)/2);
            for(AnswerButton b:answersButtons){
                b.setX(b.getX()-xChange);
            }
            // The backups are the target places that hideAndShow slides back to, so they must be
            // saved before hide moves the buttons.
            numberButt.backupX();
            numberButt.backupY();
            for (CountButton b : countButt) {
                b.backupX();
                b.backupY();
            }
            for (AnswerButton b : answersButtons) {
                b.backupX();
                b.backupY();
            }

            // Resets the slide state so the next update starts a new entry animation and resets
            // the countdown once more.
            countAFinished = false;
            countFinished = false;
            onceResetCountDown = true;
            justEntered = true;
            inInit = false;
        MyLog.d("Count", "inInit(): inInit:" + inInit);
        // Moves the finished layout off screen, ready for the slide-in.
        hide();
    }
}
    /**
     * Six frames for the correct-answer animation, each scaled to the answer width.
     */
    private ArrayList<Bitmap> generateCorrectSpriteBitmaps(SView sView, int width) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct2, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct3, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct4, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct5, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct6, width));
        return bitmaps;
    }

    /**
     * Five frames for the wrong-answer animation at the same width.
     */
    private ArrayList<Bitmap> generateWrongSpriteBitmaps(SView sView, int width) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong1, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong2, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong3, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong4, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong5, width));
        return bitmaps;
    }

    /**
     * Draws nothing while init rebuilds the lists; the countdown is drawn only in countdown mode,
     * and the buttons and navigation come last so they sit on top.
     */
    public void onDraw(Canvas canvas) {
        if(!inInit){
        canvas.drawARGB(255, 80, 223, 255);
        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, false);
        if (isCountdown)
            countdown.onDraw(canvas);
        for (CountButton b : countButt)
            b.onDraw(canvas);
        for (AnswerButton b : answersButtons)
            b.onDraw(canvas);
        drawPrevNextButtons(canvas);
    }

    }

    /**
     * Chooses navigation from the grid place: column 1 row 1 puts home in the prev slot and shows
     * next, column 2 row 5 shows only prev, and prev is drawn only above row 1; the visibility
     * flags set here guide update.
     */
    private void drawPrevNextButtons(Canvas canvas) {
        if(TotalExercisesCountMenu.getColumn2()==1 && TotalExercisesCountMenu.getRow2()==1){
            // no prev, home takes its place
            homeVisible=true;
            nextVisible=true;
            homeButton.setX(prevButton.getX());
            homeButton.setY(prevButton.getY());
            if(nextButton!=null)nextButton.onDraw(canvas);
        }
        else if(TotalExercisesCountMenu.getColumn2()==2 && TotalExercisesCountMenu.getRow2()==5){
            // no next
            homeVisible=false;
            nextVisible=false;
            if(prevButton!=null && TotalExercisesCountMenu.getRow2()>1)prevButton.onDraw(canvas);
        }
        else{
            homeVisible=false;
            nextVisible=true;
            if(prevButton!=null && TotalExercisesCountMenu.getRow2()>1)prevButton.onDraw(canvas);
            if(nextButton!=null)nextButton.onDraw(canvas);
        }

    }

    /**
     * Stores only the latest coordinates and flags; update does the work, and because it handles
     * up only when no down is pending, a quick tap is processed over two frames.
     */
    public void onTouch(View v, MotionEvent me) {
        meX = me.getX();
        meY = me.getY();
        if (me.getAction() == MotionEvent.ACTION_DOWN)
            menuIsDown = true;
        if (me.getAction() == MotionEvent.ACTION_UP)
            menuIsUp = true;
    }

    /**
     * Does nothing before the first init; otherwise handles presses and releases, drives the
     * slide-in, then checks answers and the countdown.
     */
    public void update() {
        MyLog.d("CountCountScreen", "update: isInit===2:" + isInit);
        if (isInit) {
            if (menuIsDown) {
                if (RectTopBottom.clicked(meX, meY)) {
                    if (sView.isSoundFXon())
                        MenusControler.mSoundManager.playSound0(15);
                }
                for (CountButton b : countButt)
                    b.clicked(meX, meY);
                for (AnswerButton b : answersButtons)
                    b.clicked(meX, meY);
                // A press on a visible home button stops the prev press from being checked; next
                // is checked only when prev was not hit.
                if (!homeVisible || !homeButton.clicked(meX, meY)) {
                    if (prevButton.clicked(meX, meY)) {
                        if (TotalExercisesCountMenu.getRow2() > 1)
                            if (sView.isSoundFXon())
                                MenusControler.mSoundManager.playSound0(15);
                    } else {
                        if (nextVisible && nextButton.clicked(meX, meY))
                            if (sView.isSoundFXon())
                                MenusControler.mSoundManager.playSound0(15);
                    }

                }
                menuIsDown = false;
            } else if (menuIsUp) {
                if (RectTopBottom.unClicked(meX, meY)) {
                    if (sView.isSoundFXon())
                        MenusControler.mSoundManager.playSound0(14);
                }
                for (CountButton b : countButt) {

                    if (b.unClicked(meX, meY)) {

                    }
                }
                int i = 0;
                for (AnswerButton b : answersButtons) {
                    // `answerGiven` lets only one answer through per round.
                    // restart() and reset() clear it.
                    if (!b.getShowAnswer() && b.unClicked(meX, meY) && !answerGiven) {
                        answerGiven = true;
                        countdown.stopCounting();
                        // The number's sound plays only for numbers up to 20 that have one.
                        if (nList.get(i).hasSound() && Integer.parseInt(b.getAnswer()) <= 20) {
                            playSound(nList.get(i));
                        }
                        b.checkAnswer("" + equals);
                        if (b.isCorrect()) {
                            menuReward.addAnswer(true, R.drawable.symbol_plus1, n1 + "");
                            // Evaluation entry for the current round: 2 marks a correct answer and
                            // 1 a wrong one.
                            evaluate.setEvaluateElement(evaluate.getCount() - 1, 2);
                        } else {
                            menuReward.addAnswer(false, R.drawable.symbol_plus1, n1 + "");
                            evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
                        }
                        b.setShowAnswer(true);
                    }
                    i++;
                }
                if (homeVisible && homeButton.unClicked(meX, meY)) {

                }
                if (prevButton.unClicked(meX, meY) && TotalExercisesCountMenu.getRow2() > 1) {
                    if (sView.isSoundFXon())
                        MenusControler.mSoundManager.playSound0(14);
                    previousClicked();
                }
                if (nextVisible && nextButton.unClicked(meX, meY)) {
                    if (sView.isSoundFXon())
                        MenusControler.mSoundManager.playSound0(14);
                    nextClicked();
                }
                menuIsUp = false;
            }

            if (wave1) {
                if (sView.isSoundFXon())
                    MenusControler.mSoundManager.playSound0(24);
                wave1 = false;
            }
            // Answers are checked only after the slide-in has ended, when hideAndShow returns 0.
            if (hideAndShow() == 0) {
                for (AnswerButton b : answersButtons) {
                    b.update();
                    if (test) {
                        b.checkAnswer("" + equals);
                        if (b.isCorrect())
                            b.setShowAnswer(true);
                    }
                    // A shown correct answer ends the round through win; a shown wrong one calls
                    // lost, which reveals the correct button and restarts once that button reports
                    // it is shown.
                    if (b.isAnswerShown()) {
                        if (b.isCorrect()) {
                            win();
                            return;
                        } else if (lost())
                            return;
                    }
                }
            }
            if (isCountdown) {
                countdown.update();
                MyLog.d("RecogniseScreen", "countdown update timeLeft:" + countdown.getTimeLeft());
                // On timeout the correct answer is revealed, the countdown is reset and stopped,
                // and the round is recorded as wrong for the button that reports correct.
                if (countdown.isStartedCountdown()
                        && countdown.getTimeLeft() == 0) {
                    lost();
                    countdown.resetStopCountDown();
                    for (AnswerButton b : answersButtons)
                        if (b.isCorrect()) {
                            menuReward.addAnswer(false, R.drawable.symbol_plus1, n1 + "");
                            evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
                        }
                }
            }
        }
    }

    /**
     * Steps forward in a grid of two columns of five rows: column 1 row 5 wraps to column 2 row 1,
     * and column 2 row 5 stays put.
     */
    private void nextClicked() {
        final int backupColumn2 =  TotalExercisesCountMenu.getColumn2();
        final int backupRow2 =  TotalExercisesCountMenu.getRow2();
        if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 5) {
            TotalExercisesCountMenu.setColumn2(2);
            TotalExercisesCountMenu.setRow2(1);
        }
        else if(TotalExercisesCountMenu.getColumn2()==2 && TotalExercisesCountMenu.getRow2()==5){
            // nothing happen
        }
        else {
            TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() + 1);
        }

        // A locked target shows an alert on the UI thread and restores the old place; otherwise
        // totalExMenu.run() is called with the new place.
        if(FileLocked.isLocked(sView, FileLocked.fileCount,  TotalExercisesCountMenu.getColumn1(),  
                TotalExercisesCountMenu.getRow1(),  TotalExercisesCountMenu.getColumn2(),  TotalExercisesCountMenu.getRow2())){
            final Runnable runnable = new Runnable() {
                @Override
                public void run(){
                    SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
                            SView.getSView().getString(R.string.playThisOneToUnlockNext));  
                }
            };
            SView.getSView().runOnUiThread(runnable);

            TotalExercisesCountMenu.setColumn2(backupColumn2);
            TotalExercisesCountMenu.setRow2(backupRow2);
        }else{
            totalExMenu.run();
        }
    }

    /**
     * Steps back the same way: column 2 row 1 wraps to column 1 row 5, and at column 1 row 1 the
     * place is unchanged but run() is still called.
     */
    private void previousClicked() {
        if (TotalExercisesCountMenu.getColumn2() == 1 && TotalExercisesCountMenu.getRow2() == 1){
            // can't be touched!
        }
        else if (TotalExercisesCountMenu.getColumn2() == 2 && TotalExercisesCountMenu.getRow2() == 1) {
            TotalExercisesCountMenu.setColumn2(1);
            TotalExercisesCountMenu.setRow2(5);
        } else {
            TotalExercisesCountMenu.setRow2(TotalExercisesCountMenu.getRow2() - 1);
        }
        totalExMenu.run();
    }

    private void win() {
        restart();
    }

    /**
     * Reveals the correct button on the first call and returns false; a later call, after that
     * button reports it is shown, restarts and returns true.
     */
    private boolean lost() {
        for (AnswerButton b : answersButtons) {
            MyLog.d("AnswerButton", "checkAnswer: " + n1 + "=" + equals);
            b.checkAnswer(equals + "");
            if (b.isCorrect()) {
                if (b.isAnswerShown()) {
                    restart();
                    return true;
                } else
                    b.setShowAnswer(true);
                return false;
            }
        }
        return false;
    }

    /**
     * Moves the number up by the screen height and each picture and answer by that plus i button
     * heights, so later buttons come back later: with 1920 and height 100, the fourth starts 2220
     * above its place.
     */
    public void hide() {
        if (!test) {
            numberButt.setY(numberButt.getY() - (SView.getScreenHeight()));
            int i = 0;
            for (CountButton b : countButt) {
                b.setY(b.getY() - (SView.getScreenHeight()) - i * b.getHeight());
                i++;
            }
            i = 0;
            for (AnswerButton b : answersButtons) {
                b.setY(b.getY() - (SView.getScreenHeight()) - i * b.getHeight());
                i++;
            }
        }
    }

    /**
     * Returns 1 on the first frame, which only sets wave1; 2 while sliding, answers first and then
     * pictures and number together; and 0 once everything has arrived, with the countdown reset on
     * the first such frame.
     */
    private int hideAndShow() {
        int ret = 1;
        MyLog.d("CountCountScreen", "hideAndShow: countFinished:" + countFinished + " countAFinished:" + countAFinished);
        if (justEntered) {
            justEntered = false;
            wave1 = true;
        } else if (!countFinished) {
            if (countAFinished) {
                boolean numberInPosition = false;
                int speed2 = speed;
                MyLog.d("Count", "numberButtL isNull:" + (numberButt == null));
                // Snaps to the backup place when one more step would reach or pass it, so buttons
                // never overshoot.
                if (numberButt.getY() + speed2 < numberButt.getYBackup()) {
                    numberButt.setY(numberButt.getY() + speed2);
                } else {
                    numberButt.setY(numberButt.getYBackup());
                    numberInPosition = true;
                }
                int i = 0;
                for (CountButton b : countButt) {
                    if (b.getY() + speed2 < b.getYBackup()) {
                        b.setY(b.getY() + speed2);
                    } else {
                        b.setY(b.getYBackup());
                        i++;
                    }
                }

                if (i == countButt.size() && numberInPosition) {
                    countFinished = true;
                }
            } else {
                int i = 0;
                for (AnswerButton b : answersButtons) {
                    if (b.getY() + speed < b.getYBackup()) {
                        b.setY(b.getY() + speed);
                    } else {
                        b.setY(b.getYBackup());
                        i++;
                    }
                }
                if (i == answersButtons.size()) {
                    countAFinished = true;
                }
            }
            ret = 2;
        } else if (countFinished && onceResetCountDown) {
            onceResetCountDown = false;
            countdown.resetCountDown();
            ret = 0;
        } else {
            ret = 0;
        }
        return ret;
    }

    /**
     * Releases the round's button bitmaps and drops the number button; the lists are not cleared
     * here, and init clears them right after calling this.
     */
    public void freeMemoryTemporary() {
        for (CountButton b : countButt)
            b.releaseMemory();

        for (AnswerButton b : answersButtons)
            b.releaseMemory();
        if (numberButt != null) {
            numberButt.releaseMemory();
            numberButt = null;
        }

    }

    public void freeMemory() {
        freeMemoryTemporary();
    }

    /**
     * Releases the round bitmaps and also the navigation buttons, which are then null.
     */
    public void releaaseMemoryFull() {
        freeMemory();
        if (prevButton != null) {
            prevButton.releaseMemory();
            prevButton = null;
        }
        if (nextButton != null) {
            nextButton.releaseMemory();
            nextButton = null;
        }
        if (homeButton != null) {
            homeButton.releaseMemory();
            homeButton = null;
        }
    }
    /**
     * Returns CountMenu to its parent view and shows the title again.
     */
    public void onBackPressed() {
        CountMenu.setScrView(CountMenu.parentV);
        RectTopBottom.setTitleVisible(true);
    }
    /**
     * Clears the one-answer lock and starts the next round; with totalTimesToPlay 10, the tenth
     * call makes restart 10 and switches to the reward view.
     */
    private void restart() {
        answerGiven = false;
        if (CountCountScreen.test)
            initCountRandomly(totalTimesToPlay, startNum1, endNum1);
        else {
            restart++;
            if (restart >= totalTimesToPlay)
                CountMenu.setScrView(CountMenu.menuRewardV);
            else
                initCountRandomly(totalTimesToPlay, startNum1, endNum1);
        }
    }
    public void startCountdown() {
        countdown.initCountdown();
    }

    /**
     * Clears the answer lock and the round counter, so the next initAll also refills the animal
     * pool.
     */
    public void reset() {
        answerGiven = false;
        restart = 0;
    }
    public int getHeight() {
        return y2-y1;
    }
    public boolean isCountdown() {
        return isCountdown;
    }
    public Countdown getCountdown() {
        return countdown;
    }
    public void setCountdown(boolean isCountdown) {
        this.isCountdown = isCountdown;
    }
}
