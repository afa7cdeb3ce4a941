/*
 * A selection menu with six level buttons in a two-row, three-column grid, previous and next arrow
 * buttons along the bottom, and lock and star overlays on the level buttons. The constructor
 * computes the layout from the screen size and scales every bitmap once. onTouch only records what
 * was pressed or released in boolean flags. update later consumes those flags, playing sounds,
 * showing the locked alert or switching menus through MenusControler. onDraw paints the grid, its
 * overlays and the arrows, and releaseMemory recycles the bitmaps when freeMemory finds the
 * controller showing conMiddle.
 */
package com.welsalor.abc123.lernen.choose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.Background;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.fixed.ChooseImagesFactory;
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ImageButton;

public class AnimalsChoose implements IMenu {

    /**
     * Lock and star overlays, scaled to the same size as a level button so they can be drawn
     * exactly over one.
     */
    private Bitmap lock1;
    private Bitmap button1Star;
    private Bitmap button2Star;
    private Bitmap button3Star;


    private ImageButton imagebtn1;
    private ImageButton imagebtn2;
    private ImageButton imagebtn3;
    private ImageButton imagebtn4;
    private ImageButton imagebtn5;
    private ImageButton imagebtn6;
    private ImageButton prevButton;
    private ImageButton nextButton;


    private Paint mPaint;


    /**
     * Set by the touch handlers and cleared by update; update acts on at most one of down, locked
     * and up per call, in that order of priority.
     */
    private boolean menuIsDown = false;
    private boolean menuIsUp = false;
    private boolean menuIsLocked = false;
    private SView sView;

    /**
     * Layout values derived from the screen size in capsObjLMenuCreate and reused by onDraw to
     * place overlays on the same cells as the buttons.
     */
    private float adjustment;
    private float rectHeight;
    private float finalTopRectHeight;
    private float finalBottomRectHeight;
    private int sideMargin;
    private int topMargin;
    private int scaledWidth;
    private int scaledHeight;

    /**
     * Scaled bitmaps handed to the ImageButtons; the six level buttons all share bmp4scl and
     * bmp4shdscl, and releaseMemory recycles these after releasing the buttons.
     */
    private Bitmap bmp2scl;
    private Bitmap bmp2shdscl;
    private Bitmap bmp3scl;
    private Bitmap bmp3shdscl;


    private Bitmap bmp4scl;
    private Bitmap bmp4shdscl;
    /**
     * Pending actions, each set on a touch-up over a button and cleared by update once that action
     * has run.
     */
    private boolean menuButton6Run;
    private boolean menuButton5Run;
    private boolean menuButton4Run;
    private boolean menuButton3Run;
    private boolean menuButton2Run;
    private boolean menuButton1Run;
    private boolean prevButtonIsUp;
    private boolean nextButtonIsUp;
    private int scrWidth;
    private int scrHeight;

    /**
     * Last colour code applied to the header; it starts at 0, so the first onDraw applies a colour
     * unless MenusControler reports 0.
     */
    private int colorCode;
    /**
     * Offsets that centre a capped 200px button bitmap inside its grid cell; they stay 0 when the
     * cell is no larger than the cap.
     */
    int corrW = 0;
    int corrH = 0;

    /**
     * Replaced in capsObjLMenuCreate by the factory arrays; only indexes 0 to 5 are passed to the
     * buttons.
     */
    private int[] images1 = {0, 0, 0, 0, 0, 0, 0, 0};
    private int[] images2 = {0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * The whole layout and every bitmap are built here, and capsObjLMenuCreate is called from
     * nowhere else, so after releaseMemory the screen only comes back as a new instance.
     */
    public AnimalsChoose(SView sView, MenusControler controler) {
        super();

        this.sView = sView;

        capsObjLMenuCreate();
    }

    // Recycles the source bitmap unless scaling returned the same instance
    private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {

        // The check is by reference because the field keeps whatever createScaledBitmap returned;
        // recycling that same object would leave the field holding a recycled bitmap.
        if (bmpTmp != null) {
            if (bmpTmp != bmp) {
                bmpTmp.recycle();
            }

        }
    }

    private void capsObjLMenuCreate() {
        this.scrWidth = SView.getScreenWidth();
        this.scrHeight = SView.getScreenHeight();

        // The height is split into eighths, with integer division before the float assignment; for
        // a 480px-high screen rectHeight is 60, adjustment 20, the top band 40 and the bottom band
        // 80.
        rectHeight = (this.scrHeight) / 8;
        adjustment = rectHeight / 3.0f;
        finalTopRectHeight = rectHeight - adjustment;
        finalBottomRectHeight = rectHeight + adjustment;

        // With the 480px example the grid starts at topMargin 40 and is 360px tall, so it ends at
        // 400, exactly where the 80px arrows begin (480 - 80).
        final int countRows = 2, countColumns = 3;
        topMargin = (int) finalTopRectHeight;
        // One eighth of the width on each side leaves six eighths for three columns; an 800px
        // width gives sideMargin 100 and columns 200px wide.
        sideMargin = SView.getScreenWidth() / 8;

        int button4ScaledHeight = SView.getScreenHeight() * 6 / 8;
        int button4ScaledWidth = sideMargin * 6;

        // Cell size of the 2x3 grid; 800x480 gives 200x180 cells, and 1920x1080 gives 480x405.
        scaledHeight = button4ScaledHeight / countRows;
        scaledWidth = button4ScaledWidth / countColumns;


        // Both arrows are square and as tall as the bottom band, so they sit in the bottom-left
        // and bottom-right corners; with an 80px band they start at x 1 and x 720, y 400.
        int scaledRightWidth = (int) finalBottomRectHeight;
        final Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
        final Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);

        bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledRightWidth, scaledRightWidth, true);
        bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledRightWidth, scaledRightWidth, true);
        prevButton = new ImageButton(sView, 1, scrHeight - scaledRightWidth, bmp2scl, bmp2shdscl, 0, 0, 0, scaledRightWidth, scaledRightWidth, 2);

        // The temporaries are freed only after the ImageButton is built from the scaled copies,
        // which remain owned by the fields.
        checkAndFreeMem(bmp2, bmp2scl);
        checkAndFreeMem(bmp2shadow, bmp2shdscl);

        final Bitmap bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
        final Bitmap bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);

        bmp3scl = Bitmap.createScaledBitmap(bmp3, scaledRightWidth, scaledRightWidth, true);
        bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow, scaledRightWidth, scaledRightWidth, true);
        nextButton = new ImageButton(sView, scrWidth - scaledRightWidth, scrHeight - scaledRightWidth, bmp3scl, bmp3shdscl, 0, 0, 0, scaledRightWidth, scaledRightWidth, 2);

        checkAndFreeMem(bmp3, bmp3scl);
        checkAndFreeMem(bmp3shadow, bmp3shdscl);

        final Bitmap bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs);
        final Bitmap bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);

        // Button bitmaps are capped at 200px and centered in their cell
        int finalScaledWidth = scaledWidth;
        int finalScaledHeight = scaledHeight;
        // For 1920x1080 the 480x405 cell is capped to 200x200, so corrW becomes (480 - 200) / 2 =
        // 140 and corrH becomes (405 - 200) / 2 = 102.
        int maxScaledLenght = 200;
        if (scaledWidth > maxScaledLenght) {
            finalScaledWidth = maxScaledLenght;
        }
        if (scaledHeight > maxScaledLenght) {
            finalScaledHeight = maxScaledLenght;
        }

        bmp4scl = Bitmap.createScaledBitmap(bmp4, finalScaledWidth, finalScaledHeight, true);
        bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow, finalScaledWidth, finalScaledHeight, true);

        // corrW and corrH are fields because onDraw repeats this centring when it places lock and
        // star overlays.
        corrW = 0;
        if (scaledWidth > maxScaledLenght) {
            corrW = (scaledWidth - maxScaledLenght) / 2;
        }

        corrH = 0;
        if (scaledHeight > maxScaledLenght) {
            corrH = (scaledHeight - maxScaledLenght) / 2;
        }
        // The factory arrays give each button its own pair of image values; button n uses index n
        // - 1 in both arrays.
        images1 = ChooseImagesFactory.generateImagesCapsObj1();

        images2 = ChooseImagesFactory.generateImagesCapsObj2();

        // Each button sits at sideMargin + corrW + column * scaledWidth and topMargin + corrH + 4
        // + row * scaledHeight; in the 1920x1080 example button 1 lands at (380, 196).
        imagebtn1 = new ImageButton(sView, sideMargin + corrW, topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[0], images2[0], 0, finalScaledWidth, finalScaledHeight, 1);
        imagebtn2 = new ImageButton(sView, sideMargin + corrW + scaledWidth, topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[1], images2[1], 0, finalScaledWidth, finalScaledHeight, 1);
        imagebtn3 = new ImageButton(sView, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[2], images2[2], 0, finalScaledWidth, finalScaledHeight, 1);
        imagebtn4 = new ImageButton(sView, sideMargin + corrW, topMargin + corrH + 4 + scaledHeight, bmp4scl, bmp4shdscl, images1[3], images2[3], 0, finalScaledWidth, finalScaledHeight, 1);
        imagebtn5 = new ImageButton(sView, sideMargin + corrW + scaledWidth, topMargin + corrH + 4 + scaledHeight, bmp4scl, bmp4shdscl, images1[4], images2[4], 0, finalScaledWidth, finalScaledHeight, 1);
        imagebtn6 = new ImageButton(sView, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4 + scaledHeight, bmp4scl, bmp4shdscl, images1[5], images2[5], 0, finalScaledWidth, finalScaledHeight, 1);

        checkAndFreeMem(bmp4, bmp4scl);
        checkAndFreeMem(bmp4shadow, bmp4shdscl);

        // The lock and star overlays use the capped button size so they cover a button exactly.
        final Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
        lock1 = Bitmap.createScaledBitmap(lock1Tmp, finalScaledWidth, finalScaledHeight, true);

        checkAndFreeMem(lock1Tmp, lock1);

        final Bitmap button1StarTmp = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.button1startrs);
        button1Star = Bitmap.createScaledBitmap(button1StarTmp, finalScaledWidth, finalScaledHeight, true);

        checkAndFreeMem(button1StarTmp, button1Star);

        final Bitmap button2StarTmp = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.button2startrs);
        button2Star = Bitmap.createScaledBitmap(button2StarTmp, finalScaledWidth, finalScaledHeight, true);

        checkAndFreeMem(button2StarTmp, button2Star);

        final Bitmap button3StarTmp = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.button3startrs);

        button3Star = Bitmap.createScaledBitmap(button3StarTmp, finalScaledWidth, finalScaledHeight, true);

        checkAndFreeMem(button3StarTmp, button3Star);

        // All pending flags start cleared, so no sound or navigation fires before the first touch.
        this.menuIsDown = false;
        this.menuIsUp = false;
        this.menuIsLocked = false;

        menuButton6Run = false;
        menuButton5Run = false;
        menuButton4Run = false;
        menuButton3Run = false;
        menuButton2Run = false;
        menuButton1Run = false;
        prevButtonIsUp = false;
        nextButtonIsUp = false;
    }

    /**
     * The dialog is posted through runOnUiThread so it appears whichever thread calls update; the
     * sound plays immediately on the calling thread when sound effects are on.
     */
    private void alertLocked2() {
        SView.getSView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
            }
        });
        if (sView.isSoundFXon()) {
            MenusControler.mSoundManager.playSound0(17);
        }
    }

    /**
     * A press only sets menuIsDown, which makes update play the press sound; which target matched
     * makes no difference, and a press outside every target sets nothing.
     */
    private void capsObjLMenuDown(final float meX, final float meY) {
        if (RectTopBottom.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (prevButton.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (nextButton.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (imagebtn1.clicked(meX, meY)) {
            this.menuIsDown = true;
        } else if (imagebtn2.clicked(meX, meY)) {
            this.menuIsDown = true;
        } else if (imagebtn3.clicked(meX, meY)) {
            this.menuIsDown = true;
        } else if (imagebtn4.clicked(meX, meY)) {
            this.menuIsDown = true;
        } else if (imagebtn5.clicked(meX, meY)) {
            this.menuIsDown = true;
        } else if (imagebtn6.clicked(meX, meY)) {
            this.menuIsDown = true;
        }
    }

    /**
     * A release decides the action, while the press only gave sound feedback. Lock index n guards
     * button n + 1, so button 1 is never treated as locked. A locked button sets menuIsLocked
     * instead of a run flag.
     */
    private void capsObjLMenuUp(final float meX, final float meY) {

        // This header check is separate from the chain below, so a release can set menuIsUp here
        // and also trigger a button.
        if (RectTopBottom.unClicked(meX, meY)) {
            this.menuIsUp = true;
        }
        // Runs on every release, whether or not anything was hit, and records the current
        // controller value as the parent before update navigates anywhere.
        MenusControler.setConParent(MenusControler.getCon());
        if (prevButton.unClicked(meX, meY)) {
            menuIsUp = true;
            prevButtonIsUp = true;
        } else if (nextButton.unClicked(meX, meY)) {
            menuIsUp = true;
            nextButtonIsUp = true;
        } else if (imagebtn1.unClicked(meX, meY)) {
            this.menuIsUp = true;
            menuButton1Run = true;

        } else if (imagebtn2.unClicked(meX, meY)) {
            // A locked level gets neither menuIsUp nor a run flag, so update shows the alert and
            // plays its sound instead of the release sound.
            if (MenusControler.getLockCapsObjChar(1)) {
                menuIsLocked = true;
            } else {
                this.menuIsUp = true;
                menuButton2Run = true;
            }
        } else if (imagebtn3.unClicked(meX, meY)) {

            if (MenusControler.getLockCapsObjChar(2)) {
                menuIsLocked = true;
            } else {
                this.menuIsUp = true;
                menuButton3Run = true;
            }
        } else if (imagebtn4.unClicked(meX, meY)) {
            if (MenusControler.getLockCapsObjChar(3)) {
                menuIsLocked = true;
            } else {
                this.menuIsUp = true;
                menuButton4Run = true;
            }
        } else if (imagebtn5.unClicked(meX, meY)) {
            if (MenusControler.getLockCapsObjChar(4)) {
                menuIsLocked = true;
            } else {
                this.menuIsUp = true;
                menuButton5Run = true;
            }
        } else if (imagebtn6.unClicked(meX, meY)) {
            if (MenusControler.getLockCapsObjChar(5)) {
                menuIsLocked = true;
            } else {
                this.menuIsUp = true;
                menuButton6Run = true;
            }
        }
    }

    /**
     * Each setToCapsObj method turns on the blank background opacity and then asks the controller
     * to move to its level; they differ only in the target constant.
     */
    public void setToCapsObj1() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj1L);

    }

    public void setToCapsObj2() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj2L);

    }

    public void setToCapsObj3() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj3L);

    }

    public void setToCapsObj4() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj4L);

    }

    public void setToCapsObj5() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj5L);

    }

    public void setToCapsObj6() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conCapsObj6L);
    }

    /**
     * ACTION_DOWN and ACTION_UP only set flags here; the sound, the alert and the navigation are
     * deferred to the next update call.
     */
    @Override
    public void onTouch(View v, final MotionEvent me) {
        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            capsObjLMenuDown(me.getX(), me.getY());
        }
        if (MotionEvent.ACTION_UP == me.getAction()) {
            capsObjLMenuUp(me.getX(), me.getY());
        }

    }

    @Override
    public void update() {

        // One branch runs per call, so a quick tap that set both menuIsDown and menuIsUp plays the
        // press sound on this call and the release sound plus navigation on the next.
        if (menuIsDown) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(15);
            }
            this.menuIsDown = false;
        } else if (menuIsLocked) {
            alertLocked2();
            menuIsLocked = false;
        } else if (menuIsUp) {
            // menuIsUp is cleared before the sub-checks, so if no run flag is set (a release on
            // the header only), only the release sound plays.
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(14);
            }
            this.menuIsUp = false;

            // The arrows set the header title for the target screen before switching; colour code
            // 1 chooses MatchItMenuTitle1 and any other value MatchItMenuTitle2.
            if (prevButtonIsUp) {
                if (MenusControler.getColorCode() == 1) {
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1) + ":",
                            SView.getSView().getString(R.string.ButtonLowecase3));
                } else {
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2) + ":",
                            SView.getSView().getString(R.string.ButtonLowecase3));
                }
                MenusControler.callMiddle(MenusControler.conLowerLChoose);
                prevButtonIsUp = false;
            } else if (nextButtonIsUp) {
                if (MenusControler.getColorCode() == 1) {
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1) + ":",
                            SView.getSView().getString(R.string.ButtonLetters5));
                } else {
                    RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2) + ":",
                            SView.getSView().getString(R.string.ButtonLetters5));
                }

                MenusControler.callMiddle(MenusControler.conLettersChoose);
                nextButtonIsUp = false;
            } else if (menuButton1Run) {
                this.setToCapsObj1();
                this.menuButton1Run = false;
            } else if (menuButton2Run) {
                this.setToCapsObj2();
                this.menuButton2Run = false;
            } else if (menuButton3Run) {
                this.setToCapsObj3();
                this.menuButton3Run = false;
            } else if (menuButton4Run) {
                this.setToCapsObj4();
                this.menuButton4Run = false;
            } else if (menuButton5Run) {
                this.setToCapsObj5();
                this.menuButton5Run = false;
            } else if (menuButton6Run) {
                this.setToCapsObj6();
                this.menuButton6Run = false;
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {

        // The header colour changes only when the controller's code differs from the cached value,
        // so it is not reset on every frame; code 2 gives green and any other value blue.
        if (colorCode != MenusControler.getColorCode()) {
            colorCode = MenusControler.getColorCode();
            if (MenusControler.getColorCode() == 2) {
                RectTopBottom.changeColorToGreen();

            } else {
                RectTopBottom.changeColorToBlue();
            }
        }

        // Drawing order sets the layering: background, header bands, buttons, lock and star
        // overlays, then the arrows on top.
        Background.onDraw(canvas);

        RectTopBottom.onDraw(canvas, true);

        // The null checks let onDraw keep running after releaseMemory has cleared the buttons.
        if (imagebtn1 != null) {
            imagebtn1.onDraw(canvas);
        }

        if (imagebtn2 != null) {
            imagebtn2.onDraw(canvas);
        }

        if (imagebtn3 != null) {
            imagebtn3.onDraw(canvas);
        }

        if (imagebtn4 != null) {
            imagebtn4.onDraw(canvas);
        }

        if (imagebtn5 != null) {
            imagebtn5.onDraw(canvas);
        }

        if (imagebtn6 != null) {
            imagebtn6.onDraw(canvas);
        }

        // Lock index n is drawn over button n + 1, at the same +4 offset the buttons use; for
        // example index 1 covers the middle cell of the top row.
        if (MenusControler.getLockCapsObjChar(1) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth,
                    topMargin + corrH + 4, null);
        }
        if (MenusControler.getLockCapsObjChar(2) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4, null);
        }
        if (MenusControler.getLockCapsObjChar(3) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW, topMargin + corrH + 4 + scaledHeight, null);
        }
        if (MenusControler.getLockCapsObjChar(4) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin + corrH + 4 + scaledHeight, null);

        }
        if (MenusControler.getLockCapsObjChar(5) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4 + scaledHeight, null);
        }
        // Colour code 1 reads stars from starTopCapsObj, any other code from starBotCapsObj; entry
        // i belongs to button i + 1.
        if (MenusControler.getColorCode() == 1) {
            // The character '1', '2' or '3' selects which star bitmap to draw; any other character
            // draws no star for that button.
            if (MenusControler.starTopCapsObj[0] == '1') {

                if (button1Star != null) {
                    // Star overlays use topMargin + corrH without the +4 nudge that the buttons
                    // and locks get.
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin +
                            corrH, null);
                }
            }

            // Same choice for the middle top cell, shifted right by one cell width.
            if (MenusControler.starTopCapsObj[1] == '1') {

                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin +
                            corrH, null);
                }
            }

            if (MenusControler.starTopCapsObj[2] == '1') {

                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin +
                            corrH, null);
                }
            } else if (MenusControler.starTopCapsObj[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin +
                            corrH, null);
                }
            }

            // Entries 3 to 5 cover the bottom row, shifted down by one cell height.
            if (MenusControler.starTopCapsObj[3] == '1') {

                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[3] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[3] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            }

            if (MenusControler.starTopCapsObj[4] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[4] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[4] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            }

            if (MenusControler.starTopCapsObj[5] == '1') {

                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[5] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starTopCapsObj[5] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            }

        } else {
            // Same layout as the top-colour branch, read from the bottom-colour star array.
            if (MenusControler.starBotCapsObj[0] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH, null);
                }
            }

            if (MenusControler.starBotCapsObj[1] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                }
            }

            if (MenusControler.starBotCapsObj[2] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            } else if (MenusControler.starBotCapsObj[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                }
            }

            if (MenusControler.starBotCapsObj[3] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[3] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[3] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                }
            }

            if (MenusControler.starBotCapsObj[4] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[4] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[4] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH + scaledHeight, null);
                }
            }

            if (MenusControler.starBotCapsObj[5] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[5] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            } else if (MenusControler.starBotCapsObj[5] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                }
            }
        }

        // The arrows are drawn last so nothing in the grid can cover them.
        if (prevButton != null) {
            prevButton.onDraw(canvas);
        }
        if (nextButton != null) {
            nextButton.onDraw(canvas);
        }
    }

    @Override
    public void resetAll() {
    }

    /**
     * The overlays are recycled and nulled so onDraw's null checks skip them afterwards.
     */
    public void releaseMemory() {
        if (lock1 != null) {
            lock1.recycle();
            lock1 = null;
        }
        if (button1Star != null) {
            button1Star.recycle();
            button1Star = null;
        }
        if (button2Star != null) {
            button2Star.recycle();
            button2Star = null;
        }
        if (button3Star != null) {
            button3Star.recycle();
            button3Star = null;
        }

        // Each button releases its own resources before the shared scaled bitmaps below are
        // recycled, so no button is left holding a recycled bitmap while it is released.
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
        if (imagebtn6 != null) {
            imagebtn6.releaseMemory();
            imagebtn6 = null;
        }
        if (prevButton != null) {
            prevButton.releaseMemory();
            prevButton = null;
        }
        if (nextButton != null) {
            nextButton.releaseMemory();
            nextButton = null;
        }

        // These are the scaled copies kept in fields; their temporaries were already recycled in
        // capsObjLMenuCreate unless createScaledBitmap returned the same instance.
        if (bmp2scl != null) {
            bmp2scl.recycle();
            bmp2scl = null;
        }
        if (bmp2shdscl != null) {
            bmp2shdscl.recycle();
            bmp2shdscl = null;
        }
        if (bmp3scl != null) {
            bmp3scl.recycle();
            bmp3scl = null;
        }
        if (bmp3shdscl != null) {
            bmp3shdscl.recycle();
            bmp3shdscl = null;
        }
        if (bmp4scl != null) {
            bmp4scl.recycle();
            bmp4scl = null;
        }
        if (bmp4shdscl != null) {
            bmp4shdscl.recycle();
            bmp4shdscl = null;
        }
        if (mPaint != null) {
            mPaint = null;
        }
    }

    @Override
    public void freeMemory() {
        // Resources are released only when the controller's current value is conMiddle; otherwise
        // the call leaves everything as it is.
        if (MenusControler.getCon() == MenusControler.conMiddle) {
            releaseMemory();
        }
    }
}
