/*
 * Runs the menu for the recognise game: two columns of five exercise buttons (blue on the left,
 * green on the right), help buttons with help messages, and three further screens reached from it.
 * A static screen id, scrView, chooses which of four screens gets drawing, per-frame updates,
 * touches, back presses and memory release. On the menu screen, a touch is only recorded in
 * onTouch and is acted on in the next update. Releasing a category button writes column, row and
 * content choices into TotalExercisesRecogniseMenu's static setters, then switches to that
 * exercise list. The public run methods read the images-or-words choice back from there, reset the
 * shared Evaluate and start a RecognizeScreen round.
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
import com.welsalor.abc123.lernen.game.count.Evaluate;
import com.welsalor.abc123.lernen.game.recognize.RecognizeRewardMenu;
import com.welsalor.abc123.lernen.game.recognize.RecognizeScreen;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

/**
 * Owns the exercise list, the reward menu, the RecognizeScreen and one Evaluate. All four are
 * built once in the constructor and kept for the life of the instance. Screen state is static, so
 * setScrView can switch screens without an instance.
 */
public class RecognizeMenu {
    
    /**
     * Screen ids stored in scrView and parentV; each onDraw, update, onTouch, freeMemory and
     * onBackPressed branch compares against these four values.
     */
    public static final int recogniseV = 2;
    public static final int menuRewardV = 1;
    public static final int menuV = 0;
    public static final int totalExercisesV = 3;
    /**
     * Last screen that was neither recogniseV nor menuRewardV. Example: from menuV, setScrView(3)
     * records 0, a later setScrView(2) records 3, and setScrView(1) keeps 3.
     */
    public static int parentV = 0;
    /**
     * Shared by every instance because it is static; the constructor assigns menuV directly, so
     * that start changes neither parentV nor onceTotalExMenu.
     */
    private static int scrView;
    /**
     * True from the moment the exercise list is entered until its first update has refreshed
     * stars, locks and title; onDraw skips the list while it is true, so the list is never drawn
     * with stale data.
     */
    private static boolean onceTotalExMenu;
    private SView sView;
    /**
     * Only one coordinate pair is kept: if a down and an up both arrive before update runs, both
     * are handled at the up position.
     */
    private float meX, meY;
    /**
     * Pending down/up flags set by onTouch and cleared by update after clickedDown or clickedUp
     * runs.
     */
    private boolean menuIsDown, menuIsUp;
    /**
     * The same object is handed to RecognizeScreen in the constructor; setEvaluate replaces only
     * this field, not the reference RecognizeScreen already holds.
     */
    private Evaluate evaluate;
    private RecognizeRewardMenu menuReward;
    private RecognizeScreen recognise;
    private TotalExercisesRecogniseMenu totalExMenu;

    /**
     * Unsuffixed buttons form the left column and the b buttons the right column, numbered by
     * category row 1 to 5; imagebtn1zTest is created only when test is true.
     */
    private StringButtonStarsBigButt imagebtn1, imagebtn1b, imagebtn2, imagebtn2b,
            imagebtn3, imagebtn3b, imagebtn4, imagebtn4b, imagebtn5, imagebtn5b,
            imagebtn1zTest;
    /**
     * Drawn over the corner of both fifth buttons while FileLocked reports the fifth category as
     * locked.
     */
    private Bitmap lock1;

    // help
    private ImageButton help1, help2;
    /**
     * Square size of both help buttons, set to six tenths of the first button's height in
     * initButtons.
     */
    private int widthHelp, heightHelp;

    /**
     * While either message is visible it takes every menu touch, and onBackPressed lets it consume
     * the back press first.
     */
    private MyHelpMessage helpMessage1, helpMessage2;

    /**
     * Index 0 belongs to the test button; 1 and 2 are the titles over the left and right columns.
     * The x and y fields hold the drawText origins computed in initButtons.
     */
    private String titleText0S, titleText1S, titleText2S;
    private int xTitleText0x, xTitleText1x, xTitleText2x;
    private int xTitleText0y, xTitleText1y, xTitleText2y;
    private Paint titleTextPaint;

    /**
     * Every use of imagebtn1zTest and titleText0 is guarded by this flag; freeMemory checks the
     * button for null instead.
     */
    private boolean test = false;

    /**
     * Order matters here: the exercise list is built first because both the reward menu and
     * RecognizeScreen receive it, evaluate must exist before RecognizeScreen and before
     * initButtons, which calls evaluate.reset().
     */
    public RecognizeMenu(SView sView) {

        this.sView = sView;
        RectTopBottom.changeColor(-16764755);
        // y1 is the lower edge of the top bar and y2 the upper edge of the bottom bar, so the
        // sub-screens get the band between them. Example: screen height 1000, top bar 100, bottom
        // bar 150 gives y1 100 and y2 850.
        int y1 = RectTopBottom.getHeightTopRect();
        int y2 = SView.getScreenHeight() - RectTopBottom.getHeightBottomRect();

        totalExMenu = new TotalExercisesRecogniseMenu(sView, this);

        evaluate = new Evaluate(sView, 10);
        menuReward = new RecognizeRewardMenu(sView, y1, y2, totalExMenu);

        recognise = new RecognizeScreen(sView, menuReward, y1, y2, evaluate, 100, totalExMenu);

        // help messages
        initHelpMessages();
        initStars();
        initButtons(sView);

        // Assigned directly rather than through setScrView, so parentV and onceTotalExMenu keep
        // their current values.
        scrView = menuV;
    }

    /**
     * Builds two twelve-line messages, one for each column. Each holds its first resource line, an
     * empty second line and ten more resource lines. Strings are read once here, so a message
     * never changes after construction.
     */
    private void initHelpMessages() {
        ArrayList<String> helpMessage1List = new ArrayList<>();
        helpMessage1List.add(sView.getString(R.string.HelpLine1Recognise1Eng));
        helpMessage1List.add("");
        helpMessage1List.add(sView.getString(R.string.HelpLine2Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine3Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine4Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine5Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine6Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine7Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine8Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine9Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine10Recognise1Eng));
        helpMessage1List.add(sView.getString(R.string.HelpLine11Recognise1Eng));
        helpMessage1 = new MyHelpMessage(sView, helpMessage1List);

        ArrayList<String> helpMessage2List = new ArrayList<String>();
        helpMessage2List.add(sView.getString(R.string.HelpLine1Recognise2Eng));
        helpMessage2List.add("");
        helpMessage2List.add(sView.getString(R.string.HelpLine2Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine3Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine4Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine5Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine6Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine7Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine8Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine9Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine10Recognise2Eng));
        helpMessage2List.add(sView.getString(R.string.HelpLine11Recognise2Eng));
        helpMessage2 = new MyHelpMessage(sView, helpMessage2List);
    }

    private void initStars() {
    }

    /**
     * Sizes everything from the screen width. Example with width 1200: x2 1080, width
     * (int)(1080/1.9)=568, height 568*5/34=83, then width 511. The button bitmaps are
     * 511*65/100=332 by 83*90/100=74. The height is then raised to (int)(83*1.4)=116, so each star
     * image is 58+29=87 pixels.
     */
    private void initButtons(SView sView) {
        int x1 = SView.getScreenWidth() / 20;
        int x2 = SView.getScreenWidth() - x1 * 2;
        int xw = SView.getScreenWidth() * 3 / 40;

        int width = (int) (x2 / 1.9);
        int height = width * 5 / 34;
        width = width * 9 / 10;
        Bitmap bitmapButtonBlue = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, width * 65 / 100, height * 90 / 100, false);
        Bitmap bitmapButtonBlueShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, width * 65 / 100, height * 90 / 100, false);
        Bitmap bitmapButtonGreen = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, width * 65 / 100, height * 90 / 100, false);
        Bitmap bitmapButtonGreenShadow = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, width * 65 / 100, height * 90 / 100, false);

        height = (int) (height * 1.4);
        Bitmap button1StarBig = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button1startrs, height / 2 + height / 4);
        Bitmap button2StarBig = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button2startrs, height / 2 + height / 4);
        Bitmap button3StarBig = BitmapSizes.scaleDownProportionalAndRelease(sView, R.drawable.button3startrs, height / 2 + height / 4);


        // With width 1200: marginX 48, so the left column starts at marginX2=192, and icons are
        // 1200/26=46 square.
        int marginX = SView.getScreenWidth() / 25;
        Paint f = TextManip.createPaintWithFont(sView);
        f.setColor(Color.RED);
        f.setTextSize(Size.getTextSize() * 30.0f / 24.0f);
        Paint f2 = TextManip.createPaintWithFont(sView);
        f2.setColor(Color.YELLOW);
        f2.setTextSize(Size.getTextSize() * 30.0f / 24.0f);
        int width2 = (int) (SView.getScreenWidth() / 26);
        int height2 = (int) (SView.getScreenWidth() / 26);
        int marginX2 = marginX * 4;
        int y2mm = SView.getScreenHeight() / 30;

        // x1a centres a button horizontally and is used only by the test button. x1b right-aligns
        // the green column with the same 192-pixel margin as the left one: 1200-192-332=676 in the
        // example.
        int x1a = SView.getScreenWidth() / 2 - bitmapButtonBlue.getWidth() / 2;
        int x1b = SView.getScreenWidth() - marginX2 - bitmapButtonBlue.getWidth();

        // First row top: half of getHeightCenter below the top bar's lower edge. It then moves up
        // by half the height of four buttons plus three quarter-button gaps, and by a thirtieth of
        // the screen height. With 74-pixel buttons that half is (296+54)/2=175.
        int y1 = RectTopBottom.getTopRectY2() + RectTopBottom.getHeightCenter() / 2 - ((bitmapButtonBlue.getHeight() * 4 + bitmapButtonBlue.getHeight() / 4 * 3)) / 2 - y2mm;

        if (test) {
            imagebtn1zTest = new StringButtonStarsBigButt(sView, x1a, y1, bitmapButtonBlue, bitmapButtonBlueShadow, "1.", f, "Test", f2, R.drawable.symbol_plus1, width2, height2, button1StarBig, button2StarBig, button3StarBig, 3);
        }

        // Row k sits at y1 + k*h + k*(h/4); with h=74 rows are 92 pixels apart. The star count
        // reads FileStars with column 1 and the row number, the same pair clickedUp passes to
        // setColumn1 and setRow1 for this button.
        imagebtn1 = new StringButtonStarsBigButt(sView, marginX2, y1, bitmapButtonBlue, bitmapButtonBlueShadow, "1.", f, SView.getSView().getString(R.string.Recognize1Animals), f2, R.drawable.lg_animals, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 1, 10));
        imagebtn2 = new StringButtonStarsBigButt(sView, marginX2, y1 + bitmapButtonBlue.getHeight() * 1 + bitmapButtonBlue.getHeight() / 4 * 1, bitmapButtonBlue, bitmapButtonBlueShadow, "2.", f, SView.getSView().getString(R.string.Recognize2Shapes), f2, R.drawable.lg_shapes, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 2, 10));
        imagebtn3 = new StringButtonStarsBigButt(sView, marginX2, y1 + bitmapButtonBlue.getHeight() * 2 + bitmapButtonBlue.getHeight() / 4 * 2, bitmapButtonBlue, bitmapButtonBlueShadow, "3.", f, SView.getSView().getString(R.string.Recognize3Colors), f2, R.drawable.lg_colors, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 3, 10));
        imagebtn4 = new StringButtonStarsBigButt(sView, marginX2, y1 + bitmapButtonBlue.getHeight() * 3 + bitmapButtonBlue.getHeight() / 4 * 3, bitmapButtonBlue, bitmapButtonBlueShadow, "4.", f, SView.getSView().getString(R.string.Recognize4Numbers), f2, R.drawable.lg_numbers, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 4, 10));
        imagebtn5 = new StringButtonStarsBigButt(sView, marginX2, y1 + bitmapButtonBlue.getHeight() * 4 + bitmapButtonBlue.getHeight() / 4 * 4, bitmapButtonBlue, bitmapButtonBlueShadow, "5.", f, SView.getSView().getString(R.string.Recognize5AllImages), f2, R.drawable.lg_all_images, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 1, 5, 10));

        // Right column mirrors the left with column 2 in the FileStars lookup and the green
        // bitmaps, so each column shows its own stored stars for the same five rows.
        imagebtn1b = new StringButtonStarsBigButt(sView, x1b, y1, bitmapButtonGreen, bitmapButtonGreenShadow, "1.", f, SView.getSView().getString(R.string.Recognize1Animals), f2, R.drawable.lg_animals, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 1, 10));
        imagebtn2b = new StringButtonStarsBigButt(sView, x1b, y1 + bitmapButtonGreen.getHeight() * 1 + bitmapButtonGreen.getHeight() / 4 * 1, bitmapButtonGreen, bitmapButtonGreenShadow, "2.", f, SView.getSView().getString(R.string.Recognize2Shapes), f2, R.drawable.lg_shapes, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 2, 10));
        imagebtn3b = new StringButtonStarsBigButt(sView, x1b, y1 + bitmapButtonGreen.getHeight() * 2 + bitmapButtonGreen.getHeight() / 4 * 2, bitmapButtonGreen, bitmapButtonGreenShadow, "3.", f, SView.getSView().getString(R.string.Recognize3Colors), f2, R.drawable.lg_colors, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 3, 10));
        imagebtn4b = new StringButtonStarsBigButt(sView, x1b, y1 + bitmapButtonGreen.getHeight() * 3 + bitmapButtonGreen.getHeight() / 4 * 3, bitmapButtonGreen, bitmapButtonGreenShadow, "4.", f, SView.getSView().getString(R.string.Recognize4Numbers), f2, R.drawable.lg_numbers, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 4, 10));
        imagebtn5b = new StringButtonStarsBigButt(sView, x1b, y1 + bitmapButtonGreen.getHeight() * 4 + bitmapButtonGreen.getHeight() / 4 * 4, bitmapButtonGreen, bitmapButtonGreenShadow, "5.", f, SView.getSView().getString(R.string.Recognize5AllWords), f2, R.drawable.lg_all_images, width2, height2, button1StarBig, button2StarBig, button3StarBig, FileStars.getNumberOfStarsGeneral(sView, FileStars.fileRecognise, 2, 5, 10));


        // Help buttons are square at six tenths of the first button's height. Each sits above its
        // column's first button with a gap of an eleventh of its own height; for a 44-pixel bitmap
        // that is 44+4=48 pixels above.
        widthHelp = (int) (imagebtn1.getHeight() * 6 / 10);
        heightHelp = (int) (imagebtn1.getHeight() * 6 / 10);
        Bitmap helpBitmLeft = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluelong1, widthHelp, heightHelp, true);
        Bitmap helpBitmLeft2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttonbluepressedlong1, widthHelp, heightHelp, true);
        help1 = new ImageButton(sView, imagebtn1.getX(), imagebtn1.getY() - helpBitmLeft.getHeight() - helpBitmLeft.getHeight() / 11, helpBitmLeft, helpBitmLeft2, R.drawable.help1, 0, 0, widthHelp, heightHelp, 9);

        Bitmap helpBitmRight = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenlong1, widthHelp, heightHelp, true);
        Bitmap helpBitmRight2 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.buttongreenpressedlong1, widthHelp, heightHelp, true);
        help2 = new ImageButton(sView, imagebtn1b.getX(), imagebtn1b.getY() - helpBitmRight.getHeight() - helpBitmRight.getHeight() / 11, helpBitmRight, helpBitmRight2, R.drawable.help1, 0, 0, widthHelp, heightHelp, 9);


        // Lock icon is a square of a twelfth of the screen height, independent of button size.
        int width3 = SView.getScreenHeight() / 12;
        int height3 = SView.getScreenHeight() / 12;
        lock1 = BitmapSizes.scaleDownNotPropotionalAndRelease(sView, R.drawable.locktrs, width3, height3, true);

        titleTextPaint = TextManip.createPaintWithFont(sView);
        titleTextPaint.setColor(Color.RED);
        // Title text is 1.6 times the base text size from Size.
        titleTextPaint.setTextSize(Size.getTextSize() * 2.0f * 80.0f / 100.0f);
        titleText0S = "Test";
        titleText1S = SView.getSView().getString(R.string.RecognizeTitle1);
        titleText2S = SView.getSView().getString(R.string.RecognizeTitle2);
        int textWidth0a = TextManip.getTextWidth(titleText0S, titleTextPaint);
        int textHeight0a = TextManip.getTextHeight(titleText0S, titleTextPaint);

        int textWidth1a = TextManip.getTextWidth(titleText1S, titleTextPaint);
        int textHeight1a = TextManip.getTextHeight(titleText1S, titleTextPaint);

        int textWidth3a = TextManip.getTextWidth(titleText2S, titleTextPaint);
        int textHeight3a = TextManip.getTextHeight(titleText2S, titleTextPaint);

        if (test) {
            xTitleText0x = Math.abs((imagebtn1zTest.getX() + imagebtn1zTest.getWidth()) - (imagebtn1zTest.getX())) / 2
                    - (textWidth0a / 2) + (imagebtn1zTest.getX());
            xTitleText0y = imagebtn1zTest.getY() - textHeight0a / 2;
        }


        // Centres the text over the button: half the button width minus half the text width,
        // offset by the button x. Example: x 192, width 332, text 200 gives 166-100+192=258. The y
        // is half the text height above the button top, used as the drawText baseline.
        xTitleText1x = Math.abs((imagebtn1.getX() + imagebtn1.getWidth()) - (imagebtn1.getX())) / 2
                - (textWidth1a / 2) + (imagebtn1.getX());
        xTitleText1y = imagebtn1.getY() - textHeight1a / 2;

        xTitleText2x = Math.abs((imagebtn1b.getX() + imagebtn1b.getWidth()) - (imagebtn1b.getX())) / 2
                - (textWidth3a / 2) + (imagebtn1b.getX());
        xTitleText2y = imagebtn1b.getY() - textHeight3a / 2;

        // Clears any touch recorded before the buttons existed and resets evaluate, so the menu
        // starts with no pending press.
        menuIsDown = false;
        menuIsUp = false;
        meX = 0.0f;
        meY = 0.0f;
        evaluate.reset();
    }


    /**
     * Paints a solid colour, then the shared background and bars, then only the current screen, so
     * each frame fully covers the previous one.
     */
    public void onDraw(Canvas canvas) {
        canvas.drawARGB(255, 80, 223, 255);
        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, true);
        if (scrView == menuV) {
            if (test) {
                imagebtn1zTest.onDraw(canvas); //test
            }
            imagebtn1.onDraw(canvas);
            imagebtn2.onDraw(canvas);
            imagebtn3.onDraw(canvas);
            imagebtn4.onDraw(canvas);
            imagebtn5.onDraw(canvas);
            // The lock is drawn after its button so it lies on top. It is placed at the button's
            // right edge, hanging half its height below the button's bottom edge.
            if (FileLocked.isRecogniseLockedForShare(sView)) {
                canvas.drawBitmap(lock1, imagebtn5.getX() + imagebtn5.getWidth() - lock1.getWidth(), imagebtn5.getY() + imagebtn5.getHeight() - lock1.getHeight() / 2, null);
            }

            imagebtn1b.onDraw(canvas);
            imagebtn2b.onDraw(canvas);
            imagebtn3b.onDraw(canvas);
            imagebtn4b.onDraw(canvas);
            imagebtn5b.onDraw(canvas);
            if (FileLocked.isRecogniseLockedForShare(sView)) {
                canvas.drawBitmap(lock1, imagebtn5b.getX() + imagebtn5b.getWidth() - lock1.getWidth(), imagebtn5b.getY() + imagebtn5b.getHeight() - lock1.getHeight() / 2, null);
            }

            if (test) {
                canvas.drawText(titleText0S, xTitleText0x, xTitleText0y, titleTextPaint);
            }
            canvas.drawText(titleText1S, xTitleText1x, xTitleText1y, titleTextPaint);
            canvas.drawText(titleText2S, xTitleText2x, xTitleText2y, titleTextPaint);


            help1.onDraw(canvas);
            help2.onDraw(canvas);

            // Help messages are painted last so that a visible message covers the buttons and
            // titles.
            helpMessage1.onDraw(canvas);
            helpMessage2.onDraw(canvas);
        } else if (scrView == recogniseV) {
            recognise.onDraw(canvas);
            evaluate.onDraw(canvas);
        } else if (scrView == menuRewardV) {
            menuReward.onDraw(canvas);
        } else if (scrView == totalExercisesV) {
            // The list is not drawn until update has cleared onceTotalExMenu, which happens after
            // its stars, locks and title are refreshed.
            if (!onceTotalExMenu) {
                totalExMenu.onDraw(canvas);
            }

        }
    }

    /**
     * Advances only the current screen; menu touches are handled here rather than in onTouch so
     * that button logic runs in the same place as the frame updates.
     */
    public void update() {

        if (scrView == menuV) {
            // Called every menu frame, not once, unlike goUpWaterNow in the exercise-list branch.
            Background.goUnderWaterNow();

            helpMessage1.update();
            helpMessage2.update();
            // Down is handled before up, so a press and release recorded within one frame still
            // reach the buttons as press then release.
            if (menuIsDown) {
                clickedDown(meX, meY);
                menuIsDown = false;
            }
            if (menuIsUp) {
                clickedUp(meX, meY);
                menuIsUp = false;
            }
        } else if (scrView == recogniseV) {
            recognise.update();
            evaluate.update();
        } else if (scrView == menuRewardV) {
            menuReward.update();
        } else if (scrView == totalExercisesV) {

            // Runs once per entry into the list: setScrView sets the flag only when coming from
            // another screen, and it is cleared here before the refresh calls.
            if (onceTotalExMenu) {
                //wasser nur ein mal hoch
                Background.goUpWaterNow(2);
                onceTotalExMenu = false;
                totalExMenu.updateNumberOfStars(sView);
                totalExMenu.updateLocks(sView);
                totalExMenu.changeGameTitle();
            }
            totalExMenu.update();
        }
    }

    /**
     * A visible help message takes the press exclusively. Otherwise the buttons are tested in a
     * fixed order and only the first hit plays the press sound, 15. The bar check after the else
     * runs even while a help message is open.
     */
    private void clickedDown(float meX, float meY) {
        if (helpMessage1.isVisible()) {
            helpMessage1.onTouchDown(meX, meY);
        } else if (helpMessage2.isVisible()) {
            helpMessage2.onTouchDown(meX, meY);
        } else {
            // A separate if, not part of the chain below, so a press can register on both the test
            // button and a regular button.
            if (test) {
                if (imagebtn1zTest.clicked(meX, meY)) {
                    if (sView.isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(15);
                    }
                }
            }
            if (imagebtn1.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn2.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn3.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn4.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn5.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn1b.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn2b.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn3b.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn4b.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (imagebtn5b.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }

            } else if (help1.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            } else if (help2.clicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(15);
                }
            }
        }
        if (RectTopBottom.clicked(meX, meY)) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(15);
            }
        }

    }

    /**
     * Mirrors clickedDown for release and plays sound 14. A visible help message again takes the
     * touch first. Evaluate is reset before any button is tested, even if no button matches.
     */
    private void clickedUp(float meX, float meY) {
        if (helpMessage1.isVisible()) {
            helpMessage1.onTouchUp(meX, meY);
        } else if (helpMessage2.isVisible()) {
            helpMessage2.onTouchUp(meX, meY);
        } else {
            evaluate.reset();
            if (imagebtn1.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                // Left column: column 1, this button's row, its content screen and imagesV. Then
                // the bar turns blue and the list opens; setScrView marks the list for its
                // one-time refresh.
                TotalExercisesRecogniseMenu.setColumn1(1);
                TotalExercisesRecogniseMenu.setRow1(1);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.animalsV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.imagesV);
                RectTopBottom.changeColorToBlue();
                setScrView(totalExercisesV);
            } else if (imagebtn2.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(1);
                TotalExercisesRecogniseMenu.setRow1(2);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.shapesV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.imagesV);
                RectTopBottom.changeColorToBlue();
                setScrView(totalExercisesV);
            } else if (imagebtn3.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(1);
                TotalExercisesRecogniseMenu.setRow1(3);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.colorsV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.imagesV);
                RectTopBottom.changeColorToBlue();
                setScrView(totalExercisesV);
            } else if (imagebtn4.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(1);
                TotalExercisesRecogniseMenu.setRow1(4);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.numbersV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.imagesV);
                RectTopBottom.changeColorToBlue();
                setScrView(totalExercisesV);
            } else if (imagebtn5.unClicked(meX, meY)) {
                // When locked, sound 17 plays, askForShare2 is posted through runOnUiThread, and
                // scrView stays at menuV.
                if (FileLocked.isRecogniseLockedForShare(sView)) {
                    if (sView.isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(17);
                    }
                    sView.runOnUiThread(new Runnable() { //should be in UI Thread
                        public void run() {
                            sView.askForShare2();
                        }
                    });
                } else {
                    if (sView.isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(14);
                    }
                    // Row 5 opens allwordsV in the left column with imagesV, the same content
                    // screen the right column's row 5 uses with wordsV.
                    TotalExercisesRecogniseMenu.setColumn1(1);
                    TotalExercisesRecogniseMenu.setRow1(5);
                    TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.allwordsV);
                    TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.imagesV);
                    RectTopBottom.changeColorToBlue();
                    setScrView(totalExercisesV);
                }
            } else if (imagebtn1b.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                // Right column: column 2, wordsV and a green bar, otherwise the same as the left
                // column's button for this row.
                TotalExercisesRecogniseMenu.setColumn1(2);
                TotalExercisesRecogniseMenu.setRow1(1);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.animalsV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.wordsV);
                RectTopBottom.changeColorToGreen();
                setScrView(totalExercisesV);
            } else if (imagebtn2b.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(2);
                TotalExercisesRecogniseMenu.setRow1(2);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.shapesV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.wordsV);
                RectTopBottom.changeColorToGreen();
                setScrView(totalExercisesV);
            } else if (imagebtn3b.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(2);
                TotalExercisesRecogniseMenu.setRow1(3);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.colorsV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.wordsV);
                RectTopBottom.changeColorToGreen();
                setScrView(totalExercisesV);
            } else if (imagebtn4b.unClicked(meX, meY)) {
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
                TotalExercisesRecogniseMenu.setColumn1(2);
                TotalExercisesRecogniseMenu.setRow1(4);
                TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.numbersV);
                TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.wordsV);
                RectTopBottom.changeColorToGreen();
                setScrView(totalExercisesV);
            } else if (imagebtn5b.unClicked(meX, meY)) {
                if (FileLocked.isRecogniseLockedForShare(sView)) {
                    if (sView.isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(17);
                    }
                    sView.runOnUiThread(new Runnable() { //should be in UI Thread
                        public void run() {
                            sView.askForShare2();
                        }
                    });
                } else {
                    if (sView.isSoundFXon()) {
                        MenusControler.mSoundManager.playSound0(14);
                    }
                    TotalExercisesRecogniseMenu.setColumn1(2);
                    TotalExercisesRecogniseMenu.setRow1(5);
                    TotalExercisesRecogniseMenu.setScrView(TotalExercisesRecogniseMenu.allwordsV);
                    TotalExercisesRecogniseMenu.setScrView2(TotalExercisesRecogniseMenu.wordsV);
                    RectTopBottom.changeColorToGreen();
                    setScrView(totalExercisesV);
                }
            } else if (test) {
                // Test mode starts RecognizeScreen directly with 30 rounds and a matching evaluate
                // bar, skipping the exercise list.
                if (imagebtn1zTest.unClicked(meX, meY)) {
                    RecognizeScreen.test = true;
                    recognise.reset();
                    recognise.setRestartLevel(30);
                    Evaluate.getEvaluateBar().setArraySize(30);
                    recognise.initRandom();
                    setScrView(recogniseV);
                }

            }

            // A separate chain from the category buttons, so it is checked even after a category
            // button matched. The colour code passed, 1 or 2, matches the column whose help
            // message is shown.
            if (help1.unClicked(meX, meY)) {
                MenusControler.setColorCode(1);
                helpMessage1.setVisible(true);
                helpMessage1.setFlashRectSide(0);
                long time2 = System.currentTimeMillis();
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
            } else if (help2.unClicked(meX, meY)) {
                MenusControler.setColorCode(2);
                helpMessage2.setVisible(true);
                helpMessage2.setFlashRectSide(0);
                long time2 = System.currentTimeMillis();
                if (sView.isSoundFXon()) {
                    MenusControler.mSoundManager.playSound0(14);
                }
            }
        }
        // Checked outside the help branch, so the bar receives the release even while a help
        // message is open.
        if (RectTopBottom.unClicked(meX, meY)) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(14);
            }
        }
    }

    /**
     * Starts a round: hides the bar title and reads images or words from the list's second screen
     * id. It sizes the evaluate bar to the round count, resets evaluate and RecognizeScreen, and
     * clears RecognizeScreen.test. Example: runAnimals(10, true) with imagesV gives a 10-slot bar,
     * initAnimals(0) and a started countdown.
     */
    public void runAnimals(int totalTimesToPlay, boolean countdown) {


        RectTopBottom.setTitleVisible(false);

        boolean images = false;
        if (TotalExercisesRecogniseMenu.getScrView2() == TotalExercisesRecogniseMenu.imagesV) {
            images = true;
        }

        Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
        evaluate.reset();
        RecognizeScreen.test = false;
        recognise.reset();
        recognise.setRestartLevel(totalTimesToPlay);
        // The content set passed to init is 0 for imagesV and 1 for any other value of
        // getScrView2.
        if (images) {
            recognise.initAnimals(0);
        } else {
            recognise.initAnimals(1);
        }
        // Switched before the countdown starts; because the previous screen is the list,
        // setScrView records it in parentV.
        setScrView(recogniseV);
        if (countdown) {
            recognise.setCountdown(true);
            recognise.startCountdown();
        } else {
            recognise.setCountdown(false);
        }
    }

    /**
     * Same sequence as runAnimals, using initShapes.
     */
    public void runShapes(int totalTimesToPlay, boolean countdown) {


        RectTopBottom.setTitleVisible(false);

        boolean images = false;
        if (TotalExercisesRecogniseMenu.getScrView2() == TotalExercisesRecogniseMenu.imagesV) {
            images = true;
        }

        Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
        evaluate.reset();
        RecognizeScreen.test = false;
        recognise.reset();
        recognise.setRestartLevel(totalTimesToPlay);
        if (images) {
            recognise.initShapes(0);
        } else {
            recognise.initShapes(1);
        }
        setScrView(recogniseV);
        if (countdown) {
            recognise.setCountdown(true);
            recognise.startCountdown();
        } else {
            recognise.setCountdown(false);
        }
    }

    /**
     * Same sequence as runAnimals, using initColors.
     */
    public void runColors(int totalTimesToPlay, boolean countdown) {

        RectTopBottom.setTitleVisible(false);

        boolean images = false;
        if (TotalExercisesRecogniseMenu.getScrView2() == TotalExercisesRecogniseMenu.imagesV) {
            images = true;
        }

        Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
        evaluate.reset();
        RecognizeScreen.test = false;
        recognise.reset();
        recognise.setRestartLevel(totalTimesToPlay);
        if (images) {
            recognise.initColors(0);
        } else {
            recognise.initColors(1);
        }
        setScrView(recogniseV);
        if (countdown) {
            recognise.setCountdown(true);
            recognise.startCountdown();
        } else {
            recognise.setCountdown(false);
        }
    }

    /**
     * Same sequence as runAnimals, using initNumbers.
     */
    public void runNumbers(int totalTimesToPlay, boolean countdown) {

        RectTopBottom.setTitleVisible(false);

        boolean images = false;
        if (TotalExercisesRecogniseMenu.getScrView2() == TotalExercisesRecogniseMenu.imagesV) {
            images = true;
        }

        Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
        evaluate.reset();
        RecognizeScreen.test = false;
        recognise.reset();
        recognise.setRestartLevel(totalTimesToPlay);
        if (images) {
            recognise.initNumbers(0);
        } else {
            recognise.initNumbers(1);
        }
        setScrView(recogniseV);
        if (countdown) {
            recognise.setCountdown(true);
            recognise.startCountdown();
        } else {
            recognise.setCountdown(false);
        }
    }

    /**
     * Same sequence as runAnimals, using initAllWords.
     */
    public void runAllWords(int totalTimesToPlay, boolean countdown) {

        RectTopBottom.setTitleVisible(false);

        boolean images = false;
        if (TotalExercisesRecogniseMenu.getScrView2() == TotalExercisesRecogniseMenu.imagesV) {
            images = true;
        }

        Evaluate.getEvaluateBar().setArraySize(totalTimesToPlay);
        evaluate.reset();
        RecognizeScreen.test = false;
        recognise.reset();
        recognise.setRestartLevel(totalTimesToPlay);
        if (images) {
            recognise.initAllWords(0);
        } else {
            recognise.initAllWords(1);
        }
        setScrView(recogniseV);
        if (countdown) {
            recognise.setCountdown(true);
            recognise.startCountdown();
        } else {
            recognise.setCountdown(false);
        }
    }

    /**
     * Coordinates are stored for every event, including moves. A move between a down and the next
     * update therefore shifts the position clickedDown uses. On other screens the event goes
     * straight to that screen instead.
     */
    public void onTouch(View v, MotionEvent me) {
        meX = me.getX();
        meY = me.getY();
        if (scrView == menuV) {
            if (me.getAction() == MotionEvent.ACTION_DOWN) {
                menuIsDown = true;
            }
            if (me.getAction() == MotionEvent.ACTION_UP) {
                menuIsUp = true;
            }
        } else if (scrView == recogniseV) {
            recognise.onTouch(v, me);
        } else if (scrView == menuRewardV) {
            menuReward.onTouch(v, me);
        } else if (scrView == totalExercisesV) {
            totalExMenu.onTouch(v, me);
        }
    }

    /**
     * Releases only what belongs to the current screen. In menuV the eleven column and test
     * buttons are released and nulled. Help buttons, help messages, titles and lock1 are kept.
     */
    public void freeMemory() {
        if (scrView == menuV) {
            if (imagebtn1zTest != null) {
                imagebtn1zTest.releaseMemory();
                imagebtn1zTest = null;
            }
            if (imagebtn1 != null) {
                imagebtn1.releaseMemory();
                imagebtn1 = null;
            }
            if (imagebtn2 != null) {
                imagebtn2.releaseMemory();
                imagebtn2 = null;
            }
            if (imagebtn3 != null) {
                imagebtn3.releaseMemory();
                imagebtn3 = null;
            }
            if (imagebtn4 != null) {
                imagebtn4.releaseMemory();
                imagebtn4 = null;
            }
            if (imagebtn5 != null) {
                imagebtn5.releaseMemory();
                imagebtn5 = null;
            }

            if (imagebtn1b != null) {
                imagebtn1b.releaseMemory();
                imagebtn1b = null;
            }
            if (imagebtn2b != null) {
                imagebtn2b.releaseMemory();
                imagebtn2b = null;
            }
            if (imagebtn3b != null) {
                imagebtn3b.releaseMemory();
                imagebtn3b = null;
            }
            if (imagebtn4b != null) {
                imagebtn4b.releaseMemory();
                imagebtn4b = null;
            }
            if (imagebtn5b != null) {
                imagebtn5b.releaseMemory();
                imagebtn5b = null;
            }
        } else if (scrView == recogniseV) {
            recognise.freeMemory();
        } else if (scrView == menuRewardV) {
            menuReward.freeMemory();
        } else if (scrView == totalExercisesV) {
            totalExMenu.releaseMemory();
        }
    }

    /**
     * A help message that consumes back stops here. Otherwise menuV leaves for the main menu and
     * every other screen handles back itself.
     */
    public void onBackPressed() {
        if ((helpMessage1 != null) && (helpMessage2 != null)) {
            if (helpMessage1.onBackPressed() || helpMessage2.onBackPressed()) {
                return;
            }
        }
        if (helpMessage1.onBackPressed() || helpMessage2.onBackPressed()) {
            return;
        }

        if (scrView == menuV) {
            // Restores the app name title before leaving, because the bar is shared with other
            // menus.
            RectTopBottom.setTitle(SView.getSView().getString(R.string.app_name));
            // Records the current menu as parent before callMiddle switches to the main menu.
            MenusControler.setConParent(MenusControler.getCon());
            MenusControler.callMiddle(MenusControler.conMainMenu);
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(14);
            }
            MenusControler.setColorCode(2);

        } else if (scrView == recogniseV) {
            recognise.onBackPressed();
        } else if (scrView == menuRewardV) {
            menuReward.onBackPressed();
        } else if (scrView == totalExercisesV) {
            totalExMenu.onBackPressed();
        }
    }

    public Evaluate getEvaluate() {
        return evaluate;
    }

    public RecognizeRewardMenu getMenuReward() {
        return menuReward;
    }

    /**
     * Replaces only this field; RecognizeScreen and any earlier getEvaluate caller keep the old
     * instance.
     */
    public void setEvaluate(Evaluate evaluate) {
        this.evaluate = evaluate;
    }

    /**
     * Three steps in a fixed order. The list flag is set only when entering totalExercisesV from
     * another screen. parentV is updated from the outgoing screen unless it was recogniseV or
     * menuRewardV. Only then is the new id stored.
     */
    public static void setScrView(int scrView) {
        if ((scrView == totalExercisesV) && (RecognizeMenu.scrView != totalExercisesV)) {
            onceTotalExMenu = true;
        }
        if ((RecognizeMenu.scrView != recogniseV) && (RecognizeMenu.scrView != menuRewardV)) {
            parentV = RecognizeMenu.scrView;
        }
        RecognizeMenu.scrView = scrView;
    }
}
