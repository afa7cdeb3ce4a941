/*
 * Draws a menu of three shape-level buttons with back and forward arrows, lock overlays on the
 * second and third levels, and star overlays that reflect saved results. All layout is computed
 * once from the screen size in shapesLMenuCreate. Touch events only set flags; update, called each
 * frame, consumes those flags to play sounds, show the locked alert or switch screens through
 * MenusControler, so an action takes effect on the frame after the finger lifts. onDraw reads lock
 * and star state from MenusControler every frame, and freeMemory releases the bitmaps only while
 * the current screen is conMiddle.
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

public class ShapesLChoose implements IMenu {

    private Paint mPaint;
    private int scrWidth, scrHeight;
    private float rectHeight, adjustment, finalBottomRectHeight;
    private int scaledHeight, scaledWidth;

    private Bitmap lock1;
    private Bitmap button1Star, button2Star, button3Star;
    private SView sView;
    /**
     * Content ids handed to the level buttons; shapesLMenuCreate replaces them from
     * ChooseImagesFactory, and only indexes 0 to 2 are read.
     */
    private int[] images1 = {0, 0, 0, 0, 0, 0, 0, 0};
    private int[] images2 = {0, 0, 0, 0, 0, 0, 0, 0};
    private int topMargin;
    private int sideMargin;
    /**
     * Offsets that center a button clamped to 200 px inside its wider column; both stay 0 when no
     * clamping is needed.
     */
    int corrW = 0, corrH = 0;
    /**
     * Set on finger-up over an unlocked level button; update clears it after starting that level.
     */
    private boolean menuButton1Run, menuButton2Run, menuButton3Run;
    private Bitmap bmp2scl, bmp2shdscl, bmp3scl, bmp3shdscl, bmp4scl, bmp4shdscl;
    private ImageButton prevButton, nextButton, imagebtn1, imagebtn2, imagebtn3;
    /**
     * Pending events from onTouch. Down leads to the press sound, up to the release sound and any
     * navigation, and locked to the alert; update clears each one once it is handled.
     */
    private boolean menuIsDown, menuIsUp, menuIsLocked;
    private boolean prevButtonIsUp, nextButtonIsUp;
    /**
     * Last color code applied to the title bar, so onDraw recolors RectTopBottom only when
     * MenusControler's code changes.
     */
    private int colorCode;

    public ShapesLChoose(SView sViewP, MenusControler menusControlerP) {
        sView = sViewP;
        shapesLMenuCreate();
    }

    /**
     * Bitmap.createScaledBitmap may return its source unchanged when no scaling is needed.
     * Recycling the source in that case would destroy the bitmap the button still draws, so it is
     * freed only when it is a separate object.
     */
    private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp) {
        if (bmpTmp != null && bmpTmp != bmp) {
            // we need to free bmpTmp
            bmpTmp.recycle();
        }
    }

    private void shapesLMenuCreate() {

        scrWidth = SView.getScreenWidth();
        scrHeight = SView.getScreenHeight();

        // The division is done in int before widening, so for a 1280 px screen rectHeight is 160,
        // adjustment is 53.33 and finalBottomRectHeight is 213.33.
        rectHeight = scrHeight / 8;
        adjustment = rectHeight / 3;
        finalBottomRectHeight = rectHeight + adjustment;

        int countColumns = 3;
        // The width is split into eight parts: one margin on each side and six for three equal
        // columns. For 720 px this gives sideMargin 90 and columns 180 px wide.
        sideMargin = (SView.getScreenWidth() / 8);
        int usableWidth = sideMargin * 6;
        scaledHeight = usableWidth / countColumns;
        scaledWidth = usableWidth / countColumns;
        // Truncated bottom-bar height, used as the square size of both arrow buttons (213 px in
        // the 1280 px example).
        int scaledBottomWidth = (int) finalBottomRectHeight;

        Bitmap bmp2, bmp2shadow;
        bmp2 = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.goleftuptrs);
        bmp2shadow = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.goleftdowntrs);
        this.bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledBottomWidth,
                scaledBottomWidth, true);
        this.bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow,
                scaledBottomWidth, scaledBottomWidth, true);
        // The back arrow sits in the bottom-left corner, one pixel in from the edge; the forward
        // arrow mirrors it at the right edge.
        prevButton = new ImageButton(sView, 1, scrHeight - scaledBottomWidth,
                bmp2scl, bmp2shdscl, 0, 0, 0, scaledBottomWidth,
                scaledBottomWidth, 2);
        // Runs after the buttons are built from the scaled copies, so only the unscaled decodes
        // are released.
        checkAndFreeMem(bmp2, this.bmp2scl);
        checkAndFreeMem(bmp2shadow, this.bmp2shdscl);

        Bitmap bmp3, bmp3shadow;
        bmp3 = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.gorightuptrs);
        bmp3shadow = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.gorightdowntrs);
        this.bmp3scl = Bitmap.createScaledBitmap(bmp3, scaledBottomWidth,
                scaledBottomWidth, true);
        this.bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow,
                scaledBottomWidth, scaledBottomWidth, true);
        nextButton = new ImageButton(sView, scrWidth - scaledBottomWidth,
                scrHeight - scaledBottomWidth, bmp3scl, bmp3shdscl, 0, 0, 0,
                scaledBottomWidth, scaledBottomWidth, 2);
        checkAndFreeMem(bmp3, this.bmp3scl);
        checkAndFreeMem(bmp3shadow, this.bmp3shdscl);

        Bitmap bmp4, bmp4shadow;
        bmp4 = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.buttonbluetrs);
        bmp4shadow = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.buttonbluepressedtrs);
        int btnToUseScaledWidth = scaledWidth;
        int btnToUseScaledHeight = scaledHeight;
        int btnMinPxSize = 200;
        // Caps the level buttons at 200 px so they do not grow with very wide screens; the column
        // spacing still uses the unclamped scaledWidth.
        if (scaledWidth > btnMinPxSize) {
            btnToUseScaledWidth = btnMinPxSize;
        }
        if (scaledHeight > btnMinPxSize) {
            btnToUseScaledHeight = btnMinPxSize;
        }
        this.bmp4scl = Bitmap.createScaledBitmap(bmp4, btnToUseScaledWidth,
                btnToUseScaledHeight, true);
        this.bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow,
                btnToUseScaledWidth, btnToUseScaledHeight, true);
        // For a 1440 px wide screen, columns are 360 px, buttons are clamped to 200 px, and corrW
        // = (360 - 200) / 2 = 80. That puts the buttons at x = 260, 620 and 980, each centered in
        // its column.
        corrW = 0;
        if (scaledWidth > btnMinPxSize) {
            corrW = (scaledWidth - btnMinPxSize) / 2;
        }
        corrH = 0;
        if (scaledHeight > btnMinPxSize) {
            corrH = (scaledHeight - btnMinPxSize) / 2;
        }

        // Centers the button row vertically, then lifts it by the bottom-bar adjustment. Example:
        // (int)(640 - 90 - 53.33) = 496 for a 720x1280 screen.
        topMargin = (int) (SView.getScreenHeight() / 2 - btnToUseScaledHeight
                / 2 - adjustment);

        // imageButtons
        images1 = ChooseImagesFactory.generateImagesShape1();
        images2 = ChooseImagesFactory.generateImagesShape2();
        // Buttons are placed 4 px below topMargin, while the lock and star overlays in onDraw are
        // drawn at topMargin itself.
        imagebtn1 = new ImageButton(sView, sideMargin + corrW, topMargin + 4,
                bmp4scl, bmp4shdscl, images1[0], images2[0], 0,
                btnToUseScaledWidth, btnToUseScaledHeight, 1);
        imagebtn2 = new ImageButton(sView, sideMargin + corrW + scaledWidth,
                topMargin + 4, bmp4scl, bmp4shdscl, images1[1], images2[1], 0,
                btnToUseScaledWidth, btnToUseScaledHeight, 1);
        imagebtn3 = new ImageButton(sView, sideMargin + corrW + scaledWidth
                * 2, topMargin + 4, bmp4scl, bmp4shdscl, images1[2],
                images2[2], 0, btnToUseScaledWidth, btnToUseScaledHeight, 1);
        checkAndFreeMem(bmp4, this.bmp4scl);
        checkAndFreeMem(bmp4shadow, this.bmp4shdscl);

        Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(),
                R.drawable.locktrs);
        // Lock and star overlays use the clamped button size, so they cover the button face
        // exactly.
        lock1 = Bitmap.createScaledBitmap(lock1Tmp, btnToUseScaledWidth,
                btnToUseScaledHeight, true);
        checkAndFreeMem(lock1Tmp, lock1);

        Bitmap button1StarTmp = BitmapFactory.decodeResource(
                sView.getResources(), R.drawable.button1startrs);
        button1Star = Bitmap.createScaledBitmap(button1StarTmp,
                btnToUseScaledWidth, btnToUseScaledHeight, true);
        checkAndFreeMem(button1StarTmp, button1Star);

        Bitmap button2StarTmp = BitmapFactory.decodeResource(
                sView.getResources(), R.drawable.button2startrs);
        button2Star = Bitmap.createScaledBitmap(button2StarTmp,
                btnToUseScaledWidth, btnToUseScaledHeight, true);
        checkAndFreeMem(button2StarTmp, button2Star);

        Bitmap button3StarTmp = BitmapFactory.decodeResource(
                sView.getResources(), R.drawable.button3startrs);
        button3Star = Bitmap.createScaledBitmap(button3StarTmp,
                btnToUseScaledWidth, btnToUseScaledHeight, true);
        checkAndFreeMem(button3StarTmp, button3Star);

        // Starts with no pending events, so the first update after creation does nothing.
        menuIsDown = false;
        menuIsUp = false;
        menuIsLocked = false;
        menuButton3Run = false;
        menuButton2Run = false;
        menuButton1Run = false;
        prevButtonIsUp = false;
        nextButtonIsUp = false;
    }

    /**
     * Tells the player that a level is locked, and plays sound 17 when sound effects are on.
     */
    private void alertLocked2() {

        // The alert dialog is built through runOnUiThread, because Android views must be touched
        // on the UI thread and this method is reached from update.
        SView.getSView().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
                        SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
            }
        });

        if (sView.isSoundFXon()) {
            MenusControler.mSoundManager.playSound0(17);
        }
    }

    /**
     * Any hit on the title bar or one of the five buttons only requests the press sound. The first
     * matching area wins, and a touch anywhere else does nothing.
     */
    private void shapesLMenuDown(float meX, float meY) {

        if (RectTopBottom.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (prevButton.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (nextButton.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (imagebtn1.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (imagebtn2.clicked(meX, meY)) {
            menuIsDown = true;
        } else if (imagebtn3.clicked(meX, meY)) {
            menuIsDown = true;
        }

    }

    /**
     * A release over the title bar and a release over a button can both set menuIsUp. Only the
     * first matching button in the chain sets its own action flag.
     */
    private void shapesLMenuUp(float meX, float meY) {

        if (RectTopBottom.unClicked(meX, meY)) {
            menuIsUp = true;
        }
        // The current screen id is recorded as the parent on every release, before any button
        // check and whether or not a button was hit.
        int con = MenusControler.getCon();
        MenusControler.setConParent(con);
        if (prevButton != null && prevButton.unClicked(meX, meY)) {
            prevButtonIsUp = true;
            menuIsUp = true;
        } else if (nextButton != null && nextButton.unClicked(meX, meY)) {
            nextButtonIsUp = true;
            menuIsUp = true;
        } else if (imagebtn1 != null && imagebtn1.unClicked(meX, meY)) {
            menuButton1Run = true;
            menuIsUp = true;
        } else if (imagebtn2 != null && imagebtn2.unClicked(meX, meY)) {
            // Lock index 1 belongs to the second button and index 2 to the third. A locked level
            // sets menuIsLocked instead of menuIsUp, so no release sound is played.
            if (!MenusControler.getLockShapesChar(1)) {
                menuIsUp = true;
                menuButton2Run = true;
            } else {
                menuIsLocked = true;
            }
        } else if (imagebtn3 != null && imagebtn3.unClicked(meX, meY)) {
            if (!MenusControler.getLockShapesChar(2)) {
                menuIsUp = true;
                menuButton3Run = true;
            } else {
                menuIsLocked = true;
            }
        }
    }

    /**
     * Each level entry makes the background blank and passes the level's screen id to
     * MenusControler.callMiddle.
     */
    public void setToShape1() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conShapes1L);

    }

    public void setToShape2() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conShapes2L);

    }

    public void setToShape3() {
        Background.setBlankOpacity(true);
        MenusControler.callMiddle(MenusControler.conShapes3L);

    }

    /**
     * Only ACTION_DOWN and ACTION_UP are handled; moves and cancels leave every flag unchanged.
     */
    @Override
    public void onTouch(View v, MotionEvent me) {

        if (me.getAction() == MotionEvent.ACTION_DOWN) {
            shapesLMenuDown(me.getX(), me.getY());
        }

        if (MotionEvent.ACTION_UP == me.getAction()) {
            shapesLMenuUp(me.getX(), me.getY());
        }
    }

    /**
     * Handles at most one pending event kind per call, in this order: down, then locked, then up.
     * A down and an up queued in the same frame therefore take two updates to process.
     */
    @Override
    public void update() {

        if (menuIsDown) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(15);
            }
            menuIsDown = false;
        } else if (menuIsLocked) {
            alertLocked2();
            menuIsLocked = false;
        } else if (menuIsUp) {
            if (sView.isSoundFXon()) {
                MenusControler.mSoundManager.playSound0(14);
            }
            menuIsUp = false;

            // Before leaving, the shared title bar is set to the target menu. Color code 1 picks
            // the first title prefix and any other value picks the second.
            if (prevButtonIsUp) {

                if (MenusControler.getColorCode() == 1) {
                    RectTopBottom.setTitle(SView.getSView().getString(
                            R.string.MatchItMenuTitle1) + ":", SView.getSView().getString(
                            R.string.ButtonLetters5));
                } else {
                    RectTopBottom.setTitle(SView.getSView().getString(
                            R.string.MatchItMenuTitle2) + ":", SView.getSView().getString(
                            R.string.ButtonLetters5));
                }

                MenusControler.callMiddle(MenusControler.conLettersChoose);
                prevButtonIsUp = false;
            } else if (nextButtonIsUp) {

                if (MenusControler.getColorCode() == 1) {
                    RectTopBottom.setTitle(SView.getSView().getString(
                            R.string.MatchItMenuTitle1) + ":", SView.getSView().getString(
                            R.string.ButtonColors7));
                } else {
                    RectTopBottom.setTitle(SView.getSView().getString(
                            R.string.MatchItMenuTitle2) + ":", SView.getSView().getString(
                            R.string.ButtonColors7));
                }

                MenusControler.callMiddle(MenusControler.conColorsChoose);
                nextButtonIsUp = false;
            }
            // This check is separate from the arrow checks, so an arrow flag and a level flag
            // pending together would both act in the same update.
            if (menuButton1Run) {
                setToShape1();
                menuButton1Run = false;
            } else if (menuButton2Run) {
                setToShape2();
                menuButton2Run = false;
            } else if (menuButton3Run) {
                setToShape3();
                menuButton3Run = false;
            }
        }

    }

    /**
     * Draw order is background, title bar, level buttons, locks, stars, and finally the arrows on
     * top. Every element is null-checked, so drawing after releaseMemory skips the freed parts.
     */
    @Override
    public void onDraw(Canvas canvas) {

        Background.onDraw(canvas);
        RectTopBottom.onDraw(canvas, true);

        if (colorCode != MenusControler.getColorCode()) {
            colorCode = MenusControler.getColorCode();
            // Code 2 turns the bar green, and any other value turns it blue.
            if (MenusControler.getColorCode() == 2) {
                RectTopBottom.changeColorToGreen();
            } else {
                RectTopBottom.changeColorToBlue();
            }
        }

        if (imagebtn1 != null) {
            imagebtn1.onDraw(canvas);
        }
        if (imagebtn2 != null) {
            imagebtn2.onDraw(canvas);
        }
        if (imagebtn3 != null) {
            imagebtn3.onDraw(canvas);
        }

        // Lock overlays reuse the second and third column positions and are drawn whenever the
        // controller reports that level locked.
        if (MenusControler.getLockShapesChar(1) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth,
                    topMargin, null);
        }
        if (MenusControler.getLockShapesChar(2) && lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2,
                    topMargin, null);
        }

        // Color code 1 reads star results from starTopShapes and any other code reads
        // starBotShapes. Each entry '1', '2' or '3' selects the matching star overlay for that
        // column, and any other character draws none.
        if (MenusControler.getColorCode() == 1) {
            if (MenusControler.starTopShapes[0] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW,
                            topMargin, null);
                }
            } else if (MenusControler.starTopShapes[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW,
                            topMargin, null);
                }
            } else if (MenusControler.starTopShapes[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW,
                            topMargin, null);
                }
            }
            if (MenusControler.starTopShapes[1] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            } else if (MenusControler.starTopShapes[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            } else if (MenusControler.starTopShapes[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            }
            if (MenusControler.starTopShapes[2] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            } else if (MenusControler.starTopShapes[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            } else if (MenusControler.starTopShapes[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            }
        } else {
            if (MenusControler.starBotShapes[0] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW,
                            topMargin, null);
                }
            } else if (MenusControler.starBotShapes[0] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW,
                            topMargin, null);
                }
            } else if (MenusControler.starBotShapes[0] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW,
                            topMargin, null);
                }
            }
            if (MenusControler.starBotShapes[1] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            } else if (MenusControler.starBotShapes[1] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            } else if (MenusControler.starBotShapes[1] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW
                            + scaledWidth, topMargin, null);
                }
            }
            if (MenusControler.starBotShapes[2] == '1') {
                if (button1Star != null) {
                    canvas.drawBitmap(button1Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            } else if (MenusControler.starBotShapes[2] == '2') {
                if (button2Star != null) {
                    canvas.drawBitmap(button2Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            } else if (MenusControler.starBotShapes[2] == '3') {
                if (button3Star != null) {
                    canvas.drawBitmap(button3Star, sideMargin + corrW
                            + scaledWidth * 2, topMargin, null);
                }
            }
        }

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
     * Recycles every owned bitmap and lets each ImageButton release its own, then nulls the fields
     * so later draw and touch-up calls skip them.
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
        if (prevButton != null) {
            prevButton.releaseMemory();
            prevButton = null;
        }
        if (nextButton != null) {
            nextButton.releaseMemory();
            nextButton = null;
        }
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

    /**
     * Memory is released only when the controller's current screen is conMiddle; at any other time
     * the call does nothing.
     */
    @Override
    public void freeMemory() {
        if (MenusControler.getCon() == MenusControler.conMiddle) {
            releaseMemory();
        }
    }

}
