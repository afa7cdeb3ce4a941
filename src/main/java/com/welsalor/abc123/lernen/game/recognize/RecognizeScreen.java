/*
 * Runs one multiple-choice recognition round on a custom-drawn view. The question is a word in
 * image mode or a picture in word mode, and five answer buttons are drawn from a category list.
 * The owner calls one of the init methods to pick five entries and lay out the buttons, then
 * drives the screen every frame with onTouch, update and onDraw; onTouch only records the touch
 * and update consumes it. After layout, hide moves everything above the screen, and hideAndShow
 * slides the buttons and then the question back down before any input is accepted. Results go to
 * the reward menu and the evaluate bar, and restart either builds the next question or switches to
 * the reward view once restartLevel questions are done.
 */
package com.welsalor.abc123.lernen.game.recognize;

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
import com.welsalor.abc123.lernen.choose.menus.RecognizeMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesRecogniseMenu;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.fixed.BSTLFactory;
import com.welsalor.abc123.lernen.game.BSTL;
import com.welsalor.abc123.lernen.game.MatchGameScreen;
import com.welsalor.abc123.lernen.game.count.AnswerButton;
import com.welsalor.abc123.lernen.game.count.Evaluate;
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
import java.util.Collections;

public class RecognizeScreen {

    /**
     * When true, update treats the correct button as answered on its own, hide leaves the layout
     * in place, and restart cycles through random categories instead of ending the session.
     */
    public static boolean test = false;
    /**
     * When true, update ignores touches and, every frame after the intro, picks a random button as
     * the answer.
     */
    public static boolean fastRandomAnswerTESTING = false;
    /**
     * Top and bottom of the vertical band used for layout; getHeight returns their difference.
     */
    private int y1, y2;
    /**
     * Static, so getGameMode and setGameMode share it across instances; holds images or words and
     * selects the drawing, layout and background colour.
     */
    private static int gameMode;
    private BSTL correctAnswer;
    /**
     * correctAnswerYBackup holds the question's resting Y while hide and hideAndShow move
     * correctAnswerY above the screen and back.
     */
    private int correctAnswerX, correctAnswerY, correctAnswerYBackup, correctAnswerWidth, correctAnswerHeight;
    private Paint correctAnswerPaint, correctAnswerFramePaint;
    private ArrayList<AnswerButton> answersButtons;
    private Evaluate evaluate;
    private boolean inInit;
    /**
     * Set when a shown button has been handled in update, and cleared again when a later button in
     * the loop is found not yet shown.
     */
    private boolean once;
    private Countdown countdown;
    private boolean isCountdown;
    /**
     * Slide step in pixels per frame: screen height / 12, so crossing one screen height takes
     * about 12 frames. It is computed once at class load, so the screen height must already be
     * known by then.
     */
    private static int speed = SView.getScreenHeight() / 12;
    /**
     * aFinished turns true when every button has reached its resting Y; cAFinished turns true when
     * the question has too.
     */
    private boolean aFinished, cAFinished;
    /**
     * Values stored in gameMode; initRandomW and initRandomP pass the same numbers as literals.
     */
    public static final int words = 1, images = 0;
    private boolean justEntered;
    private ArrayList<BSTL> bstlList;
    /**
     * Set by hideAndShow on the first frame after an init; update plays one sound for it and
     * clears it.
     */
    private boolean wave1;
    /**
     * Number of questions in a session; restart compares its counter against this value, and two
     * of the init methods clamp it to their list size.
     */
    int restartLevel;
    /**
     * True only after initNumbers; switches the image-mode buttons to coloured numbers and the
     * word-mode frame to the cyan version.
     */
    private static boolean numbers;
    /**
     * When true, the question's sound plays as soon as it finishes sliding into place.
     */
    private static boolean sound;
    /**
     * Every entry chosen as a correct answer is appended here by get5Random; reset clears it.
     */
    private ArrayList<BSTL> alreadyPickedForCorrectAnswer;
    /**
     * Questions finished in the current session; restart increments it and reset sets it to 0.
     */
    private int restart;
    //for countdown
    private boolean onceResetCountDown;
    /**
     * Category ids stored in game so that restart can call the matching init method for the next
     * question.
     */
    private final int gameAnimals = 1, gameShapes = 2, gameColors = 3, gameNumbers = 4, gameAllWords = 5, gameLetters = 6;
    private int game;
    private TotalExercisesRecogniseMenu totalExMenu;
    /**
     * Category chosen by initRandom; -1 means a new one is picked on the next call, otherwise the
     * same category is kept.
     */
    private int rGlobal;
    //next/prev stuff
    private SView sView;
    private RecognizeRewardMenu menuReward;
    private ImageButton homeButton;
    /**
     * homeVisible and nextVisible are set in drawPrevNextButtons and read in update, so buttons
     * that are not shown also ignore touches.
     */
    private boolean homeVisible;
    private ImageButton nextButton;
    private boolean nextVisible;
    private ImageButton prevButton;
    /**
     * menuIsDown and menuIsUp are pending touch events set by onTouch and cleared by update after
     * it handles them.
     */
    private boolean menuIsDown;
    /**
     * Coordinates of the latest touch, shared by the down and up handling in update.
     */
    private float meX;
    private float meY;
    private boolean menuIsUp;
    /**
     * Frames drawn behind the question picture in word mode: the plain one for most categories,
     * the cyan one for numbers.
     */
    private Bitmap correctAnswerFrameBitm;
    private Bitmap correctAnswerFrameBitmcyan;

    public static boolean isNumbers() {
        return numbers;
    }

    /**
     * Stores the layout band and its collaborators, resets evaluate and rGlobal, builds the
     * countdown and the navigation buttons. It picks no question, so one of the init methods must
     * run before update and onDraw show anything.
     */
    public RecognizeScreen(SView sView, RecognizeRewardMenu menuReward, int y1, int y2, Evaluate evaluate, int restartLevel, TotalExercisesRecogniseMenu totalExMenu) {
        this.restartLevel = restartLevel;
        this.sView = sView;
        this.menuReward = menuReward;
        this.totalExMenu = totalExMenu;
        RectTopBottom.changeColor(0xFF0030AD);
        this.y1 = y1;
        this.y2 = y2;
        this.evaluate = evaluate;
        wave1 = false;
        alreadyPickedForCorrectAnswer = new ArrayList<>();
        //
        answersButtons = new ArrayList<AnswerButton>();
        once = true;
        menuIsDown = false;
        menuIsUp = false;
        meX = 0;
        meY = 0;
        //
        evaluate.reset();
        rGlobal = -1;
        //
        Paint p = TextManip.createPaintWithClockFont(sView);
        p.setColor(0xFFFF0000);
        p.setTextSize(Size.getTextSize() * 2);
        // Places the countdown just right of the back button: with the button at x=10 and width
        // 100, x_ = 10 + 115 = 125.
        int x_ = RectTopBottom.getBackButtonX() + RectTopBottom.getBackButtonW() * 115 / 100;
        int tempY = TextManip.getTextHeight("0", p);
        // The baseline sits half a digit height below the top bar's centre, so the digit appears
        // vertically centred; "0" is measured as a representative digit.
        int y_ = RectTopBottom.getHeightTopRect() / 2 + tempY / 2;
        countdown = new Countdown(x_, y_, p, 10);
        //
        createPrevNextButtons(sView);
    }

    private void createPrevNextButtons(SView sView) {
        // Button size is a sixth of the screen height: for 1200 px, 150 + 50 = 200.
        int heightBottRect1 = SView.getScreenHeight() / 8;
        heightBottRect1 += heightBottRect1 / 3;
        int height = heightBottRect1;
        //prev button
        Bitmap  bitmArrow1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftuptrs, height, height, true);
        Bitmap  bitmArrow2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.goleftdowntrs, height, height, true);
        // Prev sits in the bottom-left corner.
        prevButton = new ImageButton(sView, 1, SView.getScreenHeight() - bitmArrow1.getHeight(), bitmArrow1, bitmArrow2, 0, 0, 0, height, height, 2);
        //next button, placed using the prev arrow's size
        Bitmap nextArrow1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightuptrs, height, height, true);
        Bitmap nextArrow2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.gorightdowntrs, height, height, true);
        // Next sits in the bottom-right corner; it is placed using the prev arrow's size, which
        // was scaled to the same height.
        nextButton = new ImageButton(sView, SView.getScreenWidth() - bitmArrow1.getWidth(), SView.getScreenHeight() - bitmArrow1.getHeight(), nextArrow1, nextArrow2, 0, 0, 0, height, height, 2);
        //home button
        Bitmap homeArrow1 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homeuptrs, height, height, true);
        Bitmap homeArrow2 = BitmapSizes.scaleDownNotPropotionalAndRelease(SView.getSViewContext(), R.drawable.homedowntrs, height, height, true);
        // Home is placed at the same spot as prev, and drawPrevNextButtons moves it there again.
        homeButton = new ImageButton(sView, 1, SView.getScreenHeight() - bitmArrow1.getHeight(), homeArrow1, homeArrow2, 0, 0, 0, height, height, 2);
        //
    }

    /**
     * Picks one entry not yet used as a correct answer plus four distinct distractors, shuffles
     * them, and sets correctAnswer. The list must hold at least five entries, otherwise the
     * distinct-index loop below never ends.
     */
    private ArrayList<BSTL> get5Random(ArrayList<BSTL> allList) {
        //init
        ArrayList<BSTL> list = new ArrayList<BSTL>();
        ArrayList<Integer> rand5 = new ArrayList<Integer>();
        ArrayList<Integer> rand5b = new ArrayList<Integer>();
        //pick one that is not already a correct answer
        int rand = 0, tries = 0, correctInt;
        // Retries until an index is found that is not in the evaluate list of past answers; after
        // 900 tries a repeat is accepted so the loop ends.
        do {
            rand = MyRandom.randomInt(0, allList.size() - 1);
            MyLog.d("RecogniseScreen", "while1");
            tries++;
        } while (evaluate.getCorrectAnswers().contains(rand) && tries < 900);
        correctInt = rand;
        // Recording the index keeps later questions in the same evaluate run from reusing it.
        evaluate.getCorrectAnswers().add(rand);
        //pick four more distinct indices
        rand5.add(rand);
        while (rand5.size() < 5) {
            do {
                rand = MyRandom.randomInt(0, allList.size() - 1);
                MyLog.d("RecogniseScreen", "while3");
            } while (rand5.contains(rand));
            rand5.add(rand);
            MyLog.d("RecogniseScreen", "while2");
        }
        //sort
        Collections.sort(rand5);
        //randomize
        rand5b.clear();
        while (rand5b.size() < 5) {
            do {
                rand = MyRandom.randomInt(0, rand5.size() - 1);
                MyLog.d("RecogniseScreen", "while5");
            } while (rand5b.contains(rand5.get(rand)));
            rand5b.add(rand5.get(rand));
            MyLog.d("RecogniseScreen", "while4");
        }
        //pick entries from allList and get those in rand5b
        //also set correct answer
        for (Integer i : rand5b) {
            BSTL bstl = allList.get(i);
            // Stores the 1-based position in the full list, which numbers mode shows on the
            // button: index 6 is shown as "7".
            bstl.setNumber(i + 1);
            list.add(bstl);
            if (i == correctInt) {
                correctAnswer = bstl;
                alreadyPickedForCorrectAnswer.add(bstl);
            }
        }
        //return the 5 elements
        return list;
    }

    /**
     * Each category init builds the full list, picks five, sets the numbers flag and game id, then
     * calls init. get5Random must run first because initImages and initWords read correctAnswer
     * and bstlList.
     */
    public void initAnimals(int gameMode) {
        ArrayList<BSTL> allList = BSTLFactory.addAllAnimals();
        bstlList = get5Random(allList);
        numbers = false;
        game = gameAnimals;
        init(gameMode);
    }

    public void initShapes(int gameMode) {
        ArrayList<BSTL> allList = BSTLFactory.AddAllShapes();
        bstlList = get5Random(allList);
        numbers = false;
        game = gameShapes;
        init(gameMode);
    }

    public void initColors(int gameMode) {
        ArrayList<BSTL> allList = BSTLFactory.AddAllColors();
        bstlList = get5Random(allList);
        numbers = false;
        game = gameColors;
        init(gameMode);
    }

    public void initNumbers(int gameMode) {
        ArrayList<BSTL> allList = BSTLFactory.addAllNumbers();
        bstlList = get5Random(allList);
        // Only this category enables numbers mode.
        numbers = true;
        game = gameNumbers;
        init(gameMode);
    }

    /**
     * Combines four categories into one pool, so the indices and the displayed numbers run across
     * the combined list in the order animals, shapes, colours, numbers.
     */
    public void initAllWords(int gameMode) {
        ArrayList<BSTL> animalsList = BSTLFactory.addAllAnimals();
        ArrayList<BSTL> shapesList = BSTLFactory.AddAllShapes();
        ArrayList<BSTL> colorsList = BSTLFactory.AddAllColors();
        ArrayList<BSTL> numbersList = BSTLFactory.addAllNumbers();
        //
        ArrayList<BSTL> allList = new ArrayList<>();
        for (BSTL bstl : animalsList) allList.add(bstl);
        for (BSTL bstl : shapesList) allList.add(bstl);
        for (BSTL bstl : colorsList) allList.add(bstl);
        for (BSTL bstl : numbersList) allList.add(bstl);
        //
        if (restartLevel > allList.size()) {
            restartLevel = allList.size();
            Evaluate.getEvaluateBar().setArraySize(restartLevel);
        }
        //
        bstlList = get5Random(allList);
        numbers = false;
        game = gameAllWords;
        init(gameMode);
    }

    public void initLetters(int gameMode) {
        ArrayList<BSTL> allList = BSTLFactory.addAllCaps();
        if (restartLevel > allList.size()) {
            restartLevel = allList.size();
            Evaluate.getEvaluateBar().setArraySize(restartLevel);
        }
        //
        bstlList = get5Random(allList);
        numbers = false;
        game = gameLetters;
        init(gameMode);
    }

    /**
     * Chooses image or word mode at random on every call, while the category stays fixed through
     * rGlobal until it is set back to -1.
     */
    public void initRandom() {
        int randomMode = MyRandom.randomInt(0, 1);
        int gameModeTemp;
        if (randomMode == 0) {
            gameModeTemp = RecognizeScreen.images;
        } else {
            gameModeTemp = RecognizeScreen.words;
        }
        int category = rGlobal;
        // Categories 1 to 4 map to animals, shapes, colours and numbers; letters and the combined
        // pool are never chosen here.
        if (rGlobal == -1) {
            category = MyRandom.randomInt(1, 4);
        }
        rGlobal = category;
        if (category == 1) {
            initAnimals(gameModeTemp);
        } else if (category == 2) {
            initShapes(gameModeTemp);
        } else if (category == 3) {
            initColors(gameModeTemp);
        } else if (category == 4) {
            initNumbers(gameModeTemp);
        }
    }

    /**
     * Like initRandom, but always in word mode and with a new category on every call.
     */
    public void initRandomW() {
        int gameModeTemp = 1;
        int category = MyRandom.randomInt(1, 4);
        if (category == 1) {
            initAnimals(gameModeTemp);
        } else if (category == 2) {
            initShapes(gameModeTemp);
        } else if (category == 3) {
            initColors(gameModeTemp);
        } else if (category == 4) {
            initNumbers(gameModeTemp);
        }
    }

    /**
     * Like initRandomW, but always in image mode.
     */
    public void initRandomP() {
        int gameModeTemp = 0;
        int category = MyRandom.randomInt(1, 4);
        if (category == 1) {
            initAnimals(gameModeTemp);
        } else if (category == 2) {
            initShapes(gameModeTemp);
        } else if (category == 3) {
            initColors(gameModeTemp);
        } else if (category == 4) {
            initNumbers(gameModeTemp);
        }
    }

    /**
     * inInit blocks re-entry, and onDraw and update skip their work while it is set. The question
     * count goes up by one; once it passes restartLevel the evaluate state is reset, so with
     * restartLevel 10 the 11th call resets it.
     */
    private void init(int gameModeTemp) {
        if (!inInit) {
            inInit = true;
            evaluate.setCount(evaluate.getCount() + 1);
            if (evaluate.getCount() > restartLevel) {
                evaluate.reset();
            }
            if (gameModeTemp == images) {
                initImages();
            } else {
                initWords();
            }
            // Assigned only after layout; neither layout method reads gameMode, so the order does
            // not matter to them.
            gameMode = gameModeTemp;
            inInit = false;
            // Set last so the next update starts the slide-in intro through hideAndShow.
            justEntered = true;
        }
    }

    /**
     * Image mode: the question word sits centred near the top and the five picture buttons form a
     * row.
     */
    private void initImages() {
        freeMemory();
        answersButtons.clear();
        //
        int topY = y1;
        // midY is half the band height, not an absolute Y. With y1=100 and y2=900, midY=400 and
        // correctAnswerY = (400-100)/2 + 100 + textHeight = 250 + textHeight.
        int midY = (y2 - y1) / 2;
        correctAnswerPaint = TextManip.createPaintWithFont(sView);
        correctAnswerPaint.setTextSize(Size.getTextSize() * 3);
        correctAnswerPaint.setColor(Color.rgb(0, 162, 239));
        //
        correctAnswerFramePaint = TextManip.createPaintWithFont(sView);
        correctAnswerFramePaint.setColor(Color.rgb(0, 162, 239));
        correctAnswerFramePaint.setAlpha(80);
        //
        correctAnswerWidth = TextManip.getTextWidth(correctAnswer.getText(), correctAnswerPaint);
        correctAnswerHeight = TextManip.getTextHeight(correctAnswer.getText(), correctAnswerPaint);
        correctAnswerX = SView.getScreenWidth() / 2 - correctAnswerWidth / 2;
        correctAnswerY = ((((midY - topY) / 2) + topY) + correctAnswerHeight);
        //
        int answerbitmScaleW = SView.getScreenWidth() / 7;
        //
        Bitmap answerBackgroundBitm;
        Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1);
        answerBackgroundBitm = BitmapSizes.scaleDown(bmpTmp, answerbitmScaleW, true);
        if (bmpTmp != null) {
            bmpTmp.recycle();
        }
        //
        ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmaps(sView, answerbitmScaleW);
        ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmaps(sView, answerbitmScaleW);
        //
        int x, y, index;
        y = (y2 - y1) / 2;
        x = SView.getScreenWidth() / 4;
        //align center middle
        index = 0;
        for (BSTL bstl : bstlList) {
            MyLog.d("Recognise", "init() 5");
            AnswerButton bb;
            // Numbers mode shows the 1-based number in a colour chosen by position; the fifth
            // position and any later one get the last colour.
            if (numbers) {
                int color;
                if (index == 0) color = Color.rgb(255, 0, 0);
                else if (index == 1) color = Color.rgb(0, 255, 0);
                else if (index == 2) color = Color.rgb(255, 174, 201);
                else if (index == 3) color = Color.rgb(255, 255, 0);
                else color = Color.rgb(255, 0, 255);
                bb = new AnswerButton(answerBackgroundBitm,
                        "" + bstl.getNumber(), color, bstl.getText(),
                        new SpriteSheetFake(correctSpriteBitms, 0, 0, 140),
                        new SpriteSheetFake(wrongSpriteBitms, 0, 0, 140), 0, 0, true);
            } else {
                // The picture is scaled to three quarters of the button width: 140 px gives 105
                // px.
                Bitmap bstlBitmap = BitmapSizes.scaleDownProportionalAndRelease(sView, bstl.getBitmap(), answerbitmScaleW - answerbitmScaleW / 4);
                bb = new AnswerButton(answerBackgroundBitm,
                        bstlBitmap, bstl.getText(),
                        new SpriteSheetFake(correctSpriteBitms, 0, 0, 140),
                        new SpriteSheetFake(wrongSpriteBitms, 0, 0, 140), 0, 0, true);
            }
            // Buttons are spaced by their width plus a third: with width 120 the step is 160,
            // starting at a quarter of the screen width.
            bb.setX(x + index * (bb.getWidth() + (bb.getWidth() / 3)));
            bb.setY((y2 - y) / 2 + y - bb.getHeight() / 5);
            //
            answersButtons.add(bb);
            index++;
        }
        //center again after all answerButtons are added
        int x_ = 0;
        int width_ = SView.getScreenWidth() / 2 - x_;
        int x1 = answersButtons.get(0).getX();
        int x2 = answersButtons.get(answersButtons.size() - 1).getX()
                + answersButtons.get(answersButtons.size() - 1).getWidth();
        int width2 = x2 - x1;
        int xTrans = Math.abs(width_ / 2 - width2 / 2);
        for (AnswerButton b : answersButtons) {
            b.setX(b.getX() - xTrans);
        }
        //
        hide();
    }

    /**
     * Word mode: the question picture sits in the left third with a frame behind it, and five text
     * buttons form a column centred on the two-thirds line.
     */
    private void initWords() {
        freeMemory();
        //
        answersButtons.clear();
        // The button background is a quarter of the screen width wide and an eighteenth high: 320
        // x 71 on a 1280 px screen.
        int answerbitmScaleW = SView.getScreenWidth() / 4;
        int index;
        int answerbitmScaleH = SView.getScreenWidth() / 18;
        Bitmap answerBackgroundBitm = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.answer_backround_blue, answerbitmScaleW, answerbitmScaleH, false);
        // The side sprite frames are scaled to the button height, which is passed in as the width
        // parameter.
        ArrayList<Bitmap> correctSpriteBitms = generateCorrectSpriteBitmapsSide(sView, answerbitmScaleH);
        ArrayList<Bitmap> wrongSpriteBitms = generateWrongSpriteBitmapsSide(sView, answerbitmScaleH);

        //pre load bitmaps once
        int questionFrameScaleW = SView.getScreenWidth() / 5;
        Bitmap bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1);
        correctAnswerFrameBitm = BitmapSizes.scaleDown(bmpTmp, questionFrameScaleW, true);
        if (bmpTmp != null) {
            bmpTmp.recycle();
        }
        //
        bmpTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.empty1cyan);
        correctAnswerFrameBitmcyan = BitmapSizes.scaleDown(bmpTmp, questionFrameScaleW, true);
        if (bmpTmp != null) {
            bmpTmp.recycle();
        }
        //load bitmap for question frame every time for each question
        correctAnswerBitm = BitmapSizes.scaleDownProportionalAndRelease(sView, correctAnswer.getBitmap(), SView.getScreenWidth() / 7);
        correctAnswerX = (SView.getScreenWidth() / 3) - correctAnswerBitm.getWidth() / 2;
        correctAnswerY = SView.getScreenHeight() / 2 - correctAnswerBitm.getHeight() / 2;
        //
        correctAnswerWidth = correctAnswerBitm.getWidth();
        correctAnswerHeight = correctAnswerBitm.getHeight();
        index = 0;
        for (BSTL bstl : bstlList) {
            MyLog.d("Recognise", "init() 5");

            AnswerButton bb = new AnswerButton(answerBackgroundBitm, bstl.getText(), bstl.getText(),
                    new SpriteSheetFake(correctSpriteBitms, 0, 0, 140),
                    new SpriteSheetFake(wrongSpriteBitms, 0, 0, 140), 0, 0, false);
            //
            bb.setX(SView.getScreenWidth() - SView.getScreenWidth() / 3 - bb.getWidth() / 2);
            // Rows step by 1.5 button heights, starting half a height below y1: with height 71 the
            // rows are at y1+35, y1+141 and so on (integer division).
            bb.setY(y1 + (bb.getHeight() + bb.getHeight() / 2) * index + bb.getHeight() / 2);
            //
            answersButtons.add(bb);
            index++;
        }
        //
        hide();
    }

    /**
     * Six frames for the correct animation, the first being the empty frame, each scaled
     * proportionally to the given width.
     */
    private ArrayList<Bitmap> generateCorrectSpriteBitmaps(
            SView sView, int width) {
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
     * Five frames for the wrong animation, again starting with the empty frame.
     */
    private ArrayList<Bitmap> generateWrongSpriteBitmaps(
            SView sView, int width) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong2, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong3, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong4, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong5, width));
        return bitmaps;
    }

    /**
     * Cyan counterparts of the correct frames, used in word mode.
     */
    private ArrayList<Bitmap> generateCorrectSpriteBitmapsSide(
            SView sView, int width) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct2cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct3cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct4cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct5cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.correct6cyan, width));
        return bitmaps;
    }

    /**
     * Cyan counterparts of the wrong frames, used in word mode.
     */
    private ArrayList<Bitmap> generateWrongSpriteBitmapsSide(
            SView sView, int width) {
        ArrayList<Bitmap> bitmaps = new ArrayList<Bitmap>();
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.empty1cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong2cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong3cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong4cyan, width));
        bitmaps.add(BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.wrong5cyan, width));
        return bitmaps;
    }

    /**
     * Draws in layers: the background colour by mode, the shared background, the top and bottom
     * bars, the countdown, then the question and buttons unless init is running, and the
     * navigation buttons last so they sit on top.
     */
    public void onDraw(Canvas canvas) {
        if (gameMode == words) canvas.drawARGB(255, 80, 223, 255);
        else canvas.drawARGB(255, 66, 226, 50);
        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, false);
        //
        if (isCountdown) countdown.onDraw(canvas);
        //
        if (!inInit) {
            if (gameMode == images) {
                if (correctAnswer != null)
                    canvas.drawText(correctAnswer.getText(), correctAnswerX, correctAnswerY * 4 / 5, correctAnswerPaint);
            } else {
                if (correctAnswerBitm != null) {
                    // Centres the frame on the picture: with a 180 px picture and a 256 px frame,
                    // the offset is (90 - 128) = -38 on each axis.
                    int frameX = correctAnswerBitm.getWidth() / 2 - correctAnswerFrameBitm.getWidth() / 2;
                    int frameY = correctAnswerBitm.getHeight() / 2 - correctAnswerFrameBitm.getHeight() / 2;
                    if (numbers) {
                        canvas.drawBitmap(correctAnswerFrameBitmcyan, correctAnswerX + frameX, correctAnswerY + frameY, null);
                    } else {
                        canvas.drawBitmap(correctAnswerFrameBitm, correctAnswerX + frameX, correctAnswerY + frameY, null);
                    }
                    canvas.drawBitmap(correctAnswerBitm, correctAnswerX, correctAnswerY, null);
                }
            }
            //
            for (AnswerButton b : answersButtons) {
                b.onDraw(canvas);
            }
        }
        drawPrevNextButtons(canvas);
    }

    /**
     * Chooses navigation by grid position in TotalExercisesRecogniseMenu, which nextClicked and
     * previousClicked treat as two columns of five rows. At (1,1) there is no prev and home is
     * marked visible at prev's spot; at (2,5) there is no next; otherwise both are shown. Prev is
     * drawn only when the row is above 1.
     */
    private void drawPrevNextButtons(Canvas canvas) {
        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1) {
            homeVisible = true;
            nextVisible = true;
            //
            homeButton.setX(prevButton.getX());
            homeButton.setY(prevButton.getY());
            //
            if (nextButton != null) nextButton.onDraw(canvas);
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            homeVisible = false;
            nextVisible = false;
            //
            if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1) prevButton.onDraw(canvas);
        } else {
            homeVisible = false;
            nextVisible = true;
            //
            if (prevButton != null && TotalExercisesRecogniseMenu.getRow2() > 1) prevButton.onDraw(canvas);
            if (nextButton != null) nextButton.onDraw(canvas);
        }
    }

    /**
     * Runs once per frame: plays the pending intro sound, then, once init is over and the intro
     * has ended, handles the pending down and up touches, updates the buttons, detects a win or
     * loss, and ticks the countdown.
     */
    public void update() {
        if (wave1) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(24);
            }
            wave1 = false;
        }
        if (!inInit) {
            int hideAndShow = hideAndShow();
            // hideAndShow returns 1 on the first frame after init, 2 while sliding and 0 when
            // done; the fast testing flag skips this wait.
            if (hideAndShow == 0 || fastRandomAnswerTESTING) {//if not hiding animation and showing correct answer animation
                if (!fastRandomAnswerTESTING) {
                    // A press on the question replays its sound; otherwise every answer button
                    // gets the press for its pressed look.
                    if (menuIsDown) {
                        RectTopBottom.clicked(meX, meY);
                        if (clickedQuestion(meX, meY)) {
                            playSound(correctAnswer);
                        } else {
                            for (AnswerButton b : answersButtons) {
                                b.clicked(meX, meY);
                            }
                        }
                        if (RectTopBottom.clicked(meX, meY)) {
                            if (sView.isSoundFXon()) {
                                MenusControler.mSoundManager.playSound0(15);
                            }
                        }
                        //
                        if (homeVisible && homeButton.clicked(meX, meY)) {
                        } else {
                            if (prevButton.clicked(meX, meY)) {
                                if (TotalExercisesRecogniseMenu.getRow2() > 1) {
                                    if (sView.isSoundFXon()) {
                                        MenusControler.mSoundManager.playSound0(15);
                                    }
                                }
                            } else if (nextVisible && nextButton.clicked(meX, meY)) {
                                if (sView.isSoundFXon()) {
                                    MenusControler.mSoundManager.playSound0(15);
                                }
                            }
                        }
                        // Cleared so each down event is handled only once.
                        menuIsDown = false;
                    } else if (menuIsUp) {
                        if (RectTopBottom.unClicked(meX, meY)) {
                            if (sView.isSoundFXon()) {
                                MenusControler.mSoundManager.playSound0(14);
                            }
                        }

                        // index pairs each button with bstlList because both were built in the
                        // same order. answerGiven lets only the first release count for this
                        // question, and the countdown stops at that moment.
                        int index = 0;
                        for (AnswerButton b : answersButtons) {
                            if (!b.getShowAnswer() && b.unClicked(meX, meY) && answerGiven == false) {
                                answerGiven = true;
                                countdown.stopCounting();
                                playSound(bstlList.get(index));
                                //
                                if (checkAnswer(b)) {
                                    menuReward.addAnswer(true, correctAnswer);
                                    evaluate.setEvaluateElement(evaluate.getCount() - 1, 2);
                                } else {
                                    menuReward.addAnswer(false, correctAnswer);
                                    evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
                                }
                                b.setShowAnswer(true);
                            }
                            index++;
                        }
                        if (homeVisible && homeButton.unClicked(meX, meY)) {
                        }
                        // Prev acts only above row 1, matching when it is drawn.
                        if (prevButton.unClicked(meX, meY) && TotalExercisesRecogniseMenu.getRow2() > 1) {
                            previousClicked();
                        }
                        if (nextVisible && nextButton.unClicked(meX, meY)) {
                            nextClicked();
                        }
                        menuIsUp = false;
                    }
                    //
                    for (AnswerButton b : answersButtons) {
                        b.update();
                        if (test) {
                            checkAnswer(b);
                            if (b.isCorrect()) b.setShowAnswer(true);
                        }
                        if (b.isAnswerShown()) {
                            if (!once) {
                                once = true;
                                if (b.isCorrect()) {
                                    win();
                                    // Returns at once because restart rebuilds answersButtons;
                                    // going on with this for-each over the cleared list would
                                    // throw ConcurrentModificationException.
                                    return;
                                } else {
                                    // lost returns true only when it has restarted, which also
                                    // changes answersButtons.
                                    if (lost()) return;
                                }
                            }
                        } else {
                            once = false;
                        }
                    }
                    //
                } else {
                    AnswerButton ab;
                    if (answersButtons != null && answersButtons.size() > 0) {
                        ab = answersButtons.get(MyRandom.randomInt(0, answersButtons.size() - 1));
                        // oncePerQuestion records the random pick in the reward menu and evaluate
                        // bar only once per question, although the loop runs every frame.
                        if (!oncePerQuestion) {
                            oncePerQuestion = true;
                            if (checkAnswer(ab)) {
                                menuReward.addAnswer(true, correctAnswer);
                                evaluate.setEvaluateElement(evaluate.getCount() - 1, 2);
                            } else {
                                menuReward.addAnswer(false, correctAnswer);
                                evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
                            }
                        }
                        ab.setShowAnswer(true);
                        if (ab.isCorrect()) {
                            win();
                            return;
                        } else {
                            if (lost()) return;
                        }
                    }
                }
                if (isCountdown) {
                    countdown.update();
                    // Running out of time counts as a wrong answer; resetStopCountDown keeps this
                    // from firing again on the next frames.
                    if (countdown.isStartedCountdown() && countdown.getTimeLeft() == 0) {
                        lost();
                        countdown.resetStopCountDown();
                        menuReward.addAnswer(false, correctAnswer);
                        evaluate.setEvaluateElement(evaluate.getCount() - 1, 1);
                    }
                }
            }
        }
    }


    /**
     * Only records the touch; update handles it on its next frame. Down and up set flags, while
     * other actions just update the coordinates.
     */
    public void onTouch(View v, MotionEvent me) {
        meX = me.getX();
        meY = me.getY();
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            menuIsDown = true;
        }
        if (me.getAction() == MotionEvent.ACTION_UP) {
            menuIsUp = true;
        }
    }

    /**
     * Strict bounds test on the question area: the text box in image mode, the picture in word
     * mode.
     */
    private boolean clickedQuestion(float meX, float meY) {
        return (meX > correctAnswerX && meX < correctAnswerX + correctAnswerWidth && meY > correctAnswerY && meY < correctAnswerY + correctAnswerHeight);
    }

    /**
     * Releases every button's memory and recycles the word-mode bitmaps, nulling them so onDraw's
     * null check skips the picture. Each layout method calls it before building new bitmaps.
     */
    public void freeMemory() {
        for (AnswerButton b : answersButtons) {
            b.releaseMemory();
        }
        if (correctAnswerFrameBitm != null) {
            correctAnswerFrameBitm.recycle();
            correctAnswerFrameBitm = null;
        }
        if (correctAnswerFrameBitmcyan != null) {
            correctAnswerFrameBitmcyan.recycle();
            correctAnswerFrameBitmcyan = null;
        }
        if (correctAnswerBitm != null) {
            correctAnswerBitm.recycle();
            correctAnswerBitm = null;
        }
    }

    /**
     * Switches RecognizeMenu back to its parent view and shows the title again.
     */
    public void onBackPressed() {
        RecognizeMenu.setScrView(RecognizeMenu.parentV);
        RectTopBottom.setTitleVisible(true);
    }

    private boolean answerGiven;
    private boolean oncePerQuestion;
    private Bitmap correctAnswerBitm;

    /**
     * A correct answer moves straight on to the next question or the reward view.
     */
    private void win() {
        restart();
    }

    /**
     * Moves one step forward in the grid: (1,5) goes to (2,1), (2,5) stays put, and any other
     * position moves down a row. If the target is locked, an alert is posted with runOnUiThread so
     * it is built on the UI thread, and the old position is restored; otherwise the menu runs the
     * new exercise.
     */
    private void nextClicked() {
        int backupColumn2 = TotalExercisesRecogniseMenu.getColumn2();
        int backupRow2 = TotalExercisesRecogniseMenu.getRow2();

        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 5) {
            TotalExercisesRecogniseMenu.setColumn2(2);
            TotalExercisesRecogniseMenu.setRow2(1);
        } else if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 5) {
        } else {
            TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() + 1);
        }
        //check if stage is locked
        if (FileLocked.isLocked(sView, FileLocked.fileRecognise,
                TotalExercisesRecogniseMenu.getColumn1(), TotalExercisesRecogniseMenu.getRow1(), TotalExercisesRecogniseMenu.getColumn2(), TotalExercisesRecogniseMenu.getRow2())) {
            SView.getSView().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), SView.getSView().getString(R.string.playThisOneToUnlockNext));
                }
            });
            //
            TotalExercisesRecogniseMenu.setColumn2(backupColumn2);
            TotalExercisesRecogniseMenu.setRow2(backupRow2);
        } else {
            totalExMenu.run();
        }

    }

    /**
     * Moves one step back: (1,1) stays, (2,1) goes to (1,5), and any other position moves up a
     * row. There is no lock check here, and the menu runs in every case.
     */
    private void previousClicked() {
        if (TotalExercisesRecogniseMenu.getColumn2() == 1 && TotalExercisesRecogniseMenu.getRow2() == 1) {
        } else {
            if (TotalExercisesRecogniseMenu.getColumn2() == 2 && TotalExercisesRecogniseMenu.getRow2() == 1) {
                TotalExercisesRecogniseMenu.setColumn2(1);
                TotalExercisesRecogniseMenu.setRow2(5);
            } else {
                TotalExercisesRecogniseMenu.setRow2(TotalExercisesRecogniseMenu.getRow2() - 1);
            }
        }
        totalExMenu.run();
    }

    /**
     * Each button is checked against the current question before its isCorrect is read. If the
     * correct button is already shown, the question ends through restart and the result is true;
     * otherwise that button is revealed and the result is false.
     */
    private boolean lost() {
        boolean result = true;
        for (AnswerButton b : answersButtons) {
            checkAnswer(b);
            if (b.isCorrect()) {
                if (b.isAnswerShown()) {
                    restart();
                    return result;
                } else {
                    b.setShowAnswer(true);
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Saves the resting positions, then moves the question one screen height up and each button by
     * a screen height plus index × its height, so they arrive one after another: with a height of
     * 71 the fifth button starts 284 px higher than the first. onceResetCountDown is armed so the
     * countdown restarts when the intro ends.
     */
    public void hide() {
        if (!test) {
            correctAnswerYBackup = correctAnswerY;
            for (AnswerButton b : answersButtons) {
                b.backupX();
                b.backupY();
            }
            aFinished = false;
            cAFinished = false;
            onceResetCountDown = true;
            correctAnswerY -= SView.getScreenHeight();
            int index = 0;
            for (AnswerButton b : answersButtons) {
                b.setY(b.getY() - SView.getScreenHeight() - (index * b.getHeight()));
                index++;
            }
        }
    }

    /**
     * Runs the intro in phases. Each frame, buttons move by speed until they are within one step
     * of their backup Y and then snap to it. After that the question slides the same way, and
     * finally the countdown is reset once and 0 is returned.
     */
    private int hideAndShow() {
        if (justEntered) {
            wave1 = true;
            justEntered = false;
            return 1;
        }
        //
        if (cAFinished) {
            if (cAFinished && onceResetCountDown) {
                onceResetCountDown = false;
                countdown.resetCountDown();
            }
            return 0;
        }
        if (aFinished) {
            if (correctAnswerY < correctAnswerYBackup) correctAnswerY += speed;
            else {
                correctAnswerY = correctAnswerYBackup;
                cAFinished = true;
                if (sound) {
                    playSound(correctAnswer);
                }
            }
        } else {
            int finished = 0;
            for (AnswerButton b : answersButtons) {
                if (b.getY() + speed < b.getYBackup()) b.setY(b.getY() + speed);
                else {
                    b.setY(b.getYBackup());
                    finished++;
                }
            }
            if (finished == answersButtons.size()) aFinished = true;
        }
        return 2;
    }

    /**
     * A sound id of 0 means the entry has no sound. MatchGameScreen's playing flag is set only
     * around the play call.
     */
    public void playSound(BSTL bstl) {
        if (bstl.getSound() != 0) {
            MatchGameScreen.setPlayingSound(true);
            MyMediaPlayer.playSoud(bstl.getSound());
            MatchGameScreen.setPlayingSound(false);
        }
    }

    /**
     * Every mode compares the button with the question's text, so the result does not depend on
     * the mode.
     */
    private boolean checkAnswer(AnswerButton b) {
        boolean result = false;
        if (gameMode == images) {
            if (numbers) result = b.checkAnswer(correctAnswer.getText());
            else result = b.checkAnswer(correctAnswer.getText());
        } else {
            result = b.checkAnswer(correctAnswer.getText());
        }
        return result;
    }

    /**
     * Clears the per-question flags. In test mode, reaching restartLevel starts a new 30-question
     * session in a fresh category; otherwise initRandom continues the same category. Outside test
     * mode, with restartLevel 10 the tenth call switches to the reward view, and earlier calls
     * rebuild a question of the same category and mode.
     */
    private void restart() {
        answerGiven = false;
        oncePerQuestion = false;
        //
        if (test) {
            restart++;
            if (restart >= restartLevel) {
                evaluate.reset();
                setRestartLevel(30);
                Evaluate.getEvaluateBar().setArraySize(30);
                rGlobal = -1;
                reset();
            } else initRandom();
        } else {
            MyLog.d("ReogsiseScreen", "restart(): restart:" + restart + " restartLevel:" + restartLevel);
            restart++;
            if (restart >= restartLevel) {
                RecognizeMenu.setScrView(RecognizeMenu.menuRewardV);
            } else {
                if (game == gameAnimals) {
                    initAnimals(gameMode);
                } else if (game == gameShapes) {
                    initShapes(gameMode);
                } else if (game == gameColors) {
                    initColors(gameMode);
                } else if (game == gameNumbers) {
                    initNumbers(gameMode);
                } else if (game == gameLetters) {
                    initLetters(gameMode);
                } else if (game == gameAllWords) {
                    initAllWords(gameMode);
                }
            }
            MyLog.d("ReogsiseScreen", "restart(): restart:" + restart);
        }
    }

    /**
     * Resets only the session counters and the picked list; the evaluate state is left as is.
     */
    public void reset() {
        answerGiven = false;
        alreadyPickedForCorrectAnswer.clear();
        restart = 0;
    }

    /**
     * Starts the countdown; it is drawn and ticked only while setCountdown(true) is in effect.
     */
    public void startCountdown() {
        countdown.initCountdown();
    }

    /**
     * Height of the layout band between y1 and y2.
     */
    public int getHeight() {
        return y2 - y1;
    }

    public static int getGameMode() {
        return gameMode;
    }

    public int getRestartLevel() {
        return restartLevel;
    }

    public boolean isCountdown() {
        return isCountdown;
    }

    public static void setGameMode(int gameMode) {
        RecognizeScreen.gameMode = gameMode;
    }

    public void setRestartLevel(int restartLevel) {
        this.restartLevel = restartLevel;
    }

    /**
     * Static, so it applies to every instance; it decides whether the question speaks when its
     * intro ends.
     */
    public static void setSound(boolean sound) {
        RecognizeScreen.sound = sound;
    }

    /**
     * Turns on the countdown's drawing and ticking, and the loss when its time runs out.
     */
    public void setCountdown(boolean isCountdown) {
        this.isCountdown = isCountdown;
    }


}
