/*
 * Builds and runs a menu screen of six tiles in a two-row, three-column grid, with a previous
 * arrow and a next arrow in the bottom corners, drawn over the shared Background and RectTopBottom
 * bars. The constructor calls capsLMenuCreate once, which sizes everything from the screen
 * dimensions and decodes, scales and frees the source bitmaps. Touches only raise boolean flags:
 * onTouch passes down and up events to capsLMenuDown and capsLMenuUp, and update later plays
 * sounds, shows the lock alert or switches screens through MenusControler before clearing those
 * flags. onDraw reads lock and star state from MenusControler on every frame. releaseMemory
 * recycles the bitmaps when freeMemory finds that the current screen is conMiddle.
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

/**
 * Implements IMenu so that the onTouch, update, onDraw, resetAll and freeMemory callbacks for this
 * screen are all handled here.
 */
public class CapsLChoose implements IMenu{


    private SView sView;
    private Paint mPaint;


    /**
     * Bar heights derived in capsLMenuCreate: the top bar is one eighth of the screen height minus
     * a third of that, and the bottom bar is one eighth plus a third, so together they still take
     * a quarter of the screen height.
     */
    private float rectHeight;
    private float adjustment;
    private float finalTopRectHeight;
    private float finalBottomRectHeight;

    private int scrWidth;
    private int scrHeight;


    private int topMargin;
    private int sideMargin;

    /**
     * Flags set by the touch handlers and consumed by update; each is cleared once acted on, so
     * one tap is handled once.
     */
    private boolean menuIsDown;
    private boolean menuIsUp;
    private boolean menuIsLocked;

    private boolean prevButtonIsUp;
    private boolean nextButtonIsUp;

    /**
     * One flag per grid tile, set on release over an unlocked tile; update acts on at most one of
     * them per call, lowest number first.
     */
    private boolean menuButton1Run;
    private boolean menuButton2Run;
    private boolean menuButton3Run;
    private boolean menuButton4Run;
    private boolean menuButton5Run;
    private boolean menuButton6Run;

    private ImageButton prevButton;
    private ImageButton nextButton;



    private ImageButton imagebtn1;
    private ImageButton imagebtn2;
    private ImageButton imagebtn3;
    private ImageButton imagebtn4;
    private ImageButton imagebtn5;
    private ImageButton imagebtn6;

    /**
     * Shared tile face and pressed face, scaled to the capped tile size; all six grid buttons
     * receive these same two bitmaps.
     */
    private Bitmap bmp4scl;
    private Bitmap bmp4shdscl;

    /**
     * Padlock overlay drawn on tiles two to six while they are locked, at the same size as a tile
     * face.
     */
    private Bitmap lock1;

    /**
     * Star overlays for a tile, chosen by the characters '1', '2' or '3' in the MenusControler
     * star arrays.
     */
    private Bitmap button1Star;
    private Bitmap button2Star;
    private Bitmap button3Star;


    private Bitmap bmp2scl;
    private Bitmap bmp2shdscl;
    private Bitmap bmp3scl;
    private Bitmap bmp3shdscl;

    /**
     * Full cell size of one grid slot; buttons, locks and stars step by these values even when the
     * bitmaps are capped smaller.
     */
    private int scaledWidth;
    private int scaledHeight;

    /**
     * Last color code applied to RectTopBottom; it starts at 0, so the first onDraw applies
     * whatever nonzero code the controller reports.
     */
    private int colorCode;

    int  corrW = 0; //for touchable areas if width ot height goes over the limit
    int  corrH = 0; //and btn drawing has to be nicly alligned with the star drawing
    /**
     * Per-tile values from ChooseImagesFactory passed into the six buttons; only indexes 0 to 5
     * are read.
     */
    private int[] images1 = {0,0,0,0,0,0,0,0};
    private int[] images2 = {0,0,0,0,0,0,0,0};


    /**
     * Builds all bitmaps and buttons immediately, so SView must already report its screen size
     * when this is constructed; the controller argument is not stored.
     */
    public CapsLChoose(SView sView, MenusControler menusControler) {
        this.sView = sView;
        capsLMenuCreate();
    }

    /**
     * Recycles a decoded source bitmap once its scaled copy exists. Bitmap.createScaledBitmap can
     * return the source itself when the requested size matches, so the identity check keeps a
     * bitmap that is still in use from being recycled; null sources are ignored.
     */
    private void checkAndFreeMem(Bitmap bmpTmp,Bitmap bmp){
        if (bmpTmp != null){
            if ((bmpTmp != bmp)){
                bmpTmp.recycle();
            }
        }
    }

    /**
     * Must run before any draw or touch handling, since those rely on the buttons, margins and
     * sizes it sets.
     */
    private void capsLMenuCreate(){
        	scrWidth = SView.getScreenWidth();

		scrHeight = SView.getScreenHeight();

		// Integer division happens before the float assignment: an 800 pixel tall screen gives
		// 100, an adjustment of 33.33, a top bar of about 66.67 and a bottom bar of about 133.33.
		rectHeight = scrHeight / 8;
		adjustment = rectHeight / 3f;
		finalTopRectHeight = rectHeight - adjustment;
		finalBottomRectHeight = rectHeight + adjustment;

		int countRows = 2;
		int countColumns = 3;

		// top margin is same as the top rectangle's final height
		topMargin = (int)finalTopRectHeight;

		// side margins are same as 1/8 of the screen width
        sideMargin = scrWidth * 1 / 8;

		// width and height of the image button
        scaledHeight = scrHeight * 6 / 8 / countRows;
        // For a 480 by 800 screen, sideMargin is 60, scaledHeight is 800*6/8/2 = 300 and
        // scaledWidth is 60*6/3 = 120. The three columns therefore fill the middle six eighths of
        // the width, with equal side margins.
        scaledWidth = sideMargin * 6 / countColumns;

		// Arrow buttons are square, with the bottom bar's height as their side. In the example
		// that is 133, which places prev at x 1 and next at x 480-133 = 347, both at y 800-133 =
		// 667, flush with the bottom edge.
		int scaledBottomWidth = (int)finalBottomRectHeight;
        Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
        Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);
        bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledBottomWidth, scaledBottomWidth, true);
        bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledBottomWidth, scaledBottomWidth, true);
        prevButton = new ImageButton(sView, 1, scrHeight - scaledBottomWidth, bmp2scl, bmp2shdscl, 0, 0,0,scaledBottomWidth, scaledBottomWidth, 2);
        // Frees the full-size decodes now; only the scaled copies are kept in fields, to be
        // recycled later in releaseMemory.
        checkAndFreeMem(bmp2,bmp2scl);
        checkAndFreeMem(bmp2shadow,bmp2shdscl);



        Bitmap bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
        Bitmap bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);
        bmp3scl = Bitmap.createScaledBitmap(bmp3, scaledBottomWidth, scaledBottomWidth, true);
        bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow, scaledBottomWidth, scaledBottomWidth, true);
        nextButton = new ImageButton(sView, scrWidth - scaledBottomWidth, scrHeight - scaledBottomWidth, bmp3scl, bmp3shdscl, 0, 0,0,scaledBottomWidth, scaledBottomWidth, 2);
        checkAndFreeMem(bmp3,bmp3scl);
        checkAndFreeMem(bmp3shadow,bmp3shdscl);






		Bitmap bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs);
		Bitmap bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);

        int scaledWidth2 = scaledWidth;
        int scaledHeight2 = scaledHeight;

        // Tile bitmaps are capped at 200 pixels per side while the cell keeps its full size; in
        // the example the height becomes 200 instead of 300 and the width stays 120.
        int maxBtnSide = 200;

        if (scaledWidth > maxBtnSide){scaledWidth2 = maxBtnSide;}
        if (scaledHeight > maxBtnSide){scaledHeight2 = maxBtnSide;}

		bmp4scl = Bitmap.createScaledBitmap(bmp4, scaledWidth2, scaledHeight2, true);
		bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow, scaledWidth2, scaledHeight2, true);

        // Half the clipped excess centers the capped bitmap in its cell: a 300 pixel cell with a
        // 200 pixel bitmap gives corrH 50, while a 120 pixel width gives corrW 0.
        corrW= 0;
        if (scaledWidth > maxBtnSide){corrW =  (scaledWidth - maxBtnSide)  / 2;}
        corrH = 0;
        if (scaledHeight > maxBtnSide){corrH =  (scaledHeight - maxBtnSide)  / 2;}


		// generate letter indexes
		images1 = ChooseImagesFactory.generateImagesCaps1();
		images2 = ChooseImagesFactory.generateImagesCaps2();

		// Tiles run left to right, top row first, and take indexes 0 to 5 in both arrays. Each
		// tile sits 4 pixels below the top margin plus corrH, and the second row adds one full
		// scaledHeight.
		imagebtn1 = new ImageButton(sView, sideMargin + corrW, topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[0],images2[0],0, scaledWidth2, scaledHeight2, 1);
		imagebtn2 = new ImageButton(sView, sideMargin + corrW + scaledWidth, topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[1], images2[1],0,scaledWidth2, scaledHeight2, 1);
		imagebtn3 = new ImageButton(sView, sideMargin + corrW + scaledWidth * 2,topMargin + corrH + 4, bmp4scl, bmp4shdscl, images1[2],images2[2],0, scaledWidth2, scaledHeight2, 1);
		imagebtn4 = new ImageButton(sView, sideMargin + corrW,topMargin + corrH + 4+ scaledHeight, bmp4scl, bmp4shdscl, images1[3], images2[3],0,scaledWidth2, scaledHeight2, 1);
		imagebtn5 = new ImageButton(sView, sideMargin + corrW + scaledWidth, topMargin + corrH + 4+ scaledHeight, bmp4scl, bmp4shdscl, images1[4], images2[4],0, scaledWidth2, scaledHeight2, 1);
		imagebtn6 = new ImageButton(sView, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4+ scaledHeight, bmp4scl, bmp4shdscl, images1[5],images2[5],0, scaledWidth2, scaledHeight2, 1);


        // The source tile bitmaps are freed only after all six buttons have been built from the
        // scaled copies.
        checkAndFreeMem(bmp4,bmp4scl);
        checkAndFreeMem(bmp4shadow,bmp4shdscl);
		// Overlays use the capped tile size so that they cover exactly the drawn tile face.
		Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
		lock1 = Bitmap.createScaledBitmap(lock1Tmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(lock1Tmp,lock1);
		Bitmap button1StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button1startrs);
		button1Star = Bitmap.createScaledBitmap(button1StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button1StarTmp,button1Star);
        Bitmap button2StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button2startrs);
        button2Star = Bitmap.createScaledBitmap(button2StarTmp, scaledWidth2, scaledHeight2, true);
        checkAndFreeMem(button2StarTmp,button2Star);
        Bitmap button3StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button3startrs);
        button3Star = Bitmap.createScaledBitmap(button3StarTmp, scaledWidth2, scaledHeight2, true);
        checkAndFreeMem(button3StarTmp,button3Star);
		// Starts with no pending touch action, so update does nothing until a touch arrives.
		menuIsDown = false;
		menuIsUp = false;
		menuIsLocked = false;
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
	 * Posts the dialog with runOnUiThread so that it is built on the UI thread whichever thread
	 * calls this; sound 17 plays at once on the calling thread when sound effects are on.
	 */
	private void alertLocked2(){
		sView.getSView().runOnUiThread( new Runnable () {
			public void run() {
				sView.getSView().alertOK(sView.getSView().getString(R.string.shareDispMsg0), sView.getSView().getString(R.string.playPreviousOneToUnlockNext));
			}
		});
		if(sView.isSoundFXon())
            MenusControler.mSoundManager.playSound0(17);
	}

	/**
	 * Every branch sets the same flag, so the chain only decides whether the press landed on a
	 * bar, an arrow or a tile; the press sound is played later in update, and presses anywhere
	 * else are ignored.
	 */
	private void capsLMenuDown(float meX, float meY) {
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
		} else if (imagebtn4.clicked(meX, meY)) {
			menuIsDown = true;
		} else if (imagebtn5.clicked(meX, meY)) {
			menuIsDown = true;
		} else if (imagebtn6.clicked(meX, meY)) {
			menuIsDown = true;
		}
	}

	/**
	 * The bar check runs on its own, ahead of the chain, so a release on the bars can set menuIsUp
	 * alongside a button result.
	 */
	private void capsLMenuUp(float meX, float meY) {
		if (RectTopBottom.unClicked(meX, meY)) {
			menuIsUp = true;
		}

		// Records the current screen as the parent on every release, whether or not anything was
		// hit, before any navigation happens in update.
		MenusControler.setConParent(MenusControler.getCon());

		if (prevButton.unClicked(meX, meY)) {
			prevButtonIsUp = true;
			menuIsUp = true;
		} else if (nextButton.unClicked(meX, meY)) {
			nextButtonIsUp = true;
			menuIsUp = true;
		} else if (imagebtn1.unClicked(meX, meY)) {
			menuButton1Run = true;
			menuIsUp = true;

		} else if (imagebtn2.unClicked(meX, meY)) {
			// A locked tile raises menuIsLocked instead of menuIsUp, so update shows the alert
			// rather than switching screens.
			if (MenusControler.getLockCapsChar(1) == false) {
				menuIsUp = true;
				menuButton2Run = true;
			} else {
				menuIsLocked = true;
			}
		} else if (imagebtn3.unClicked(meX, meY)) {
			if (MenusControler.getLockCapsChar(2) == false) {
				menuIsUp = true;
				menuButton3Run = true;
			} else {
				menuIsLocked = true;
			}
		} else if (imagebtn4.unClicked(meX, meY)) {
			if (MenusControler.getLockCapsChar(3) == false) {
				menuIsUp = true;
				menuButton4Run = true;
			} else {
				menuIsLocked = true;
			}

		} else if (imagebtn5.unClicked(meX, meY)) {
			if (MenusControler.getLockCapsChar(4) == false) {
				menuIsUp = true;
				menuButton5Run = true;
			} else {
				menuIsLocked = true;
			}
		} else if (imagebtn6.unClicked(meX, meY)) {
			if (MenusControler.getLockCapsChar(5) == false) {
				menuIsUp = true;
				menuButton6Run = true;
			} else {
				menuIsLocked = true;
			}
		}
	}

	/**
	 * Each setToCaps method turns on the blank background opacity and then asks MenusControler to
	 * show the matching conCaps screen; the six methods differ only in their target.
	 */
	public void setToCaps1() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps1L);
	}

	public void setToCaps2() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps2L);

	}

	public void setToCaps3() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps3L);
	}

	public void setToCaps4() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps4L);
	}

	public void setToCaps5() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps5L);

	}

	public void setToCaps6() {
                Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conCaps6L);
	}


	@Override
	public void resetAll() {
	}

	@Override
	public void onTouch(View v, MotionEvent me) {
		if (me.getAction() == MotionEvent.ACTION_DOWN)
			capsLMenuDown(me.getX(), me.getY());
		if (MotionEvent.ACTION_UP==me.getAction())
			capsLMenuUp(me.getX(),me.getY());
	}

	/**
	 * Consumes the flags in a fixed order: the press sound first, then either the lock alert or
	 * one release action. Because the chains use else-if, at most one navigation happens per call,
	 * and any flag still set is handled on a later call.
	 */
	@Override
	public void update() {
		if (menuIsDown) {
            if (sView.isSoundFXon())
                MenusControler.mSoundManager.playSound0(15);
			menuIsDown = false;
		}

		// The lock alert takes precedence over a pending release in the same call.
		if (menuIsLocked) {
			alertLocked2();
			menuIsLocked = false;

		}
		else if (menuIsUp) {
			if(sView.isSoundFXon())
                MenusControler.mSoundManager.playSound0(14);
			menuIsUp = false;
			// The arrows set the bar titles for the target screen before switching to it; color
			// code 1 picks the first title string and any other code picks the second.
			if (prevButtonIsUp) {
				if(MenusControler.getColorCode()==1){RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":", SView.getSView().getString(R.string.ButtonNumbers1));}
				else {RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":", SView.getSView().getString(R.string.ButtonNumbers1));}
                MenusControler.callMiddle(MenusControler.conNumbersLChoose);
				prevButtonIsUp = false;
			} else if (nextButtonIsUp) {
				if(MenusControler.getColorCode()==1){RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":", SView.getSView().getString(R.string.ButtonLowecase3));}
				else{RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":", SView.getSView().getString(R.string.ButtonLowecase3));}
                MenusControler.callMiddle(MenusControler.conLowerLChoose);
				nextButtonIsUp = false;
			} else if (menuButton1Run) {
				setToCaps1();
				menuButton1Run = false;
			} else if (menuButton2Run) {
				setToCaps2();
				menuButton2Run = false;
			} else if (menuButton3Run) {
				setToCaps3();
				menuButton3Run = false;
			} else if (menuButton4Run) {
				setToCaps4();
				menuButton4Run = false;
			} else if (menuButton5Run) {
				setToCaps5();
				menuButton5Run = false;
			} else if (menuButton6Run) {
				setToCaps6();
				menuButton6Run = false;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Recolors the bars only when the controller's color code differs from the cached one, so
		// the change is made once rather than on every frame; code 2 selects green and any other
		// code selects blue.
		if (colorCode != MenusControler.getColorCode()) {
			colorCode = MenusControler.getColorCode();
			if (MenusControler.getColorCode() == 2) {
				RectTopBottom.changeColorToGreen();
			} else {
				RectTopBottom.changeColorToBlue();
			}
		}
		// The draw order sets the layering: background, bars, tiles, lock overlays, stars, and the
		// arrows on top. The null checks let the screen still draw after releaseMemory has cleared
		// the buttons.
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);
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

		// Lock indexes 1 to 5 map to tiles two to six, at the same positions as their buttons,
		// including the 4 pixel drop.
		if (MenusControler.getLockCapsChar(1) && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin + corrH + 4, null);
		}
		if (MenusControler.getLockCapsChar(2) && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4, null);
		}
		if (MenusControler.getLockCapsChar(3) && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin + corrW, topMargin + corrH + 4 + scaledHeight, null);
		}
		if (MenusControler.getLockCapsChar(4) && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin + corrH + 4 + scaledHeight, null);
		}
		if (MenusControler.getLockCapsChar(5) && lock1 != null) {
			canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + 4 + scaledHeight, null);
		}


		// Stars come from starTopCaps when the color code is 1 and from starBotCaps otherwise. For
		// each tile the character '1', '2' or '3' selects the star bitmap, and any other character
		// draws none. Stars sit at topMargin plus corrH, without the 4 pixel offset the tiles use.
		if(MenusControler.getColorCode()==1) {

					if (MenusControler.starTopCaps[0]=='1'){
						if (button1Star != null) {
							canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH, null);
						}
					} else if (MenusControler.starTopCaps[0]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH, null);
                        }
                    }  else if (MenusControler.starTopCaps[0]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH, null);
                        }
                    }

                if (MenusControler.starTopCaps[1]=='1'){
                    if (button1Star != null) {
                        canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                    }
                } else if (MenusControler.starTopCaps[1]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth , topMargin + corrH, null);
                    }
                }  else if (MenusControler.starTopCaps[1]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH, null);
                    }
                }

					if (MenusControler.starTopCaps[2]=='1') {
					if (button1Star != null) {
						canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
					}
				} else if (MenusControler.starTopCaps[2]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                    }
                }  else if (MenusControler.starTopCaps[2]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                    }
                }

					if (MenusControler.starTopCaps[3]=='1'){
						if (button1Star != null) {
                            canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                        }
					} else if (MenusControler.starTopCaps[3]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                        }
                    }  else if (MenusControler.starTopCaps[3]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH + scaledHeight, null);
                        }
                    }


					if (MenusControler.starTopCaps[4]=='1') {
					if (button1Star != null) {
						canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + corrH+ scaledHeight, null);
					}
				} else if (MenusControler.starTopCaps[4]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth , topMargin + corrH+ scaledHeight, null);
                    }
                }  else if (MenusControler.starTopCaps[4]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + corrH+ scaledHeight, null);
                    }
                }


					if (MenusControler.starTopCaps[5]=='1') {
					if (button1Star != null) {
                        canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                    }
				} else if (MenusControler.starTopCaps[5]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                    }
                }  else if (MenusControler.starTopCaps[5]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH + scaledHeight, null);
                    }
                }
		} else{
					if (MenusControler.starBotCaps[0]=='1'){
						if (button1Star != null) {
							canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + corrH, null);
						}
					} else if (MenusControler.starBotCaps[0]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + corrH, null);
                        }
                    }  else if (MenusControler.starBotCaps[0]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + corrH, null);
                        }
                    }

					if (MenusControler.starBotCaps[1]=='1') {
					if (button1Star != null) {
						canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth , topMargin + corrH, null);
					}
				} else if (MenusControler.starBotCaps[1]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth , topMargin + corrH, null);
                    }
                }  else if (MenusControler.starBotCaps[1]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth , topMargin + corrH, null);
                    }
                }

					if (MenusControler.starBotCaps[2]=='1'){
						if (button1Star != null) {
                            canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                        }
					} else if (MenusControler.starBotCaps[2]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                        }
                    }  else if (MenusControler.starBotCaps[2]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + corrH, null);
                        }
                    }

					if (MenusControler.starBotCaps[3]=='1'){
						if (button1Star != null) {
                            canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin + scaledHeight + corrH, null);
                        }
					} else if (MenusControler.starBotCaps[3]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin + scaledHeight + corrH, null);
                        }
                    }  else if (MenusControler.starBotCaps[3]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin + scaledHeight + corrH, null);
                        }
                    }

					if (MenusControler.starBotCaps[4]=='1'){
						if (button1Star != null) {
                            canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin + scaledHeight + corrH, null);
                        }
					} else if (MenusControler.starBotCaps[4]=='2') {
                        if (button2Star != null) {
                            canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin + scaledHeight + corrH, null);
                        }
                    }  else if (MenusControler.starBotCaps[4]=='3'){
                        if (button3Star != null) {
                            canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin + scaledHeight + corrH, null);
                        }
                    }

					if (MenusControler.starBotCaps[5]=='1') {
					if (button1Star != null) {
						canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin + scaledHeight + corrH, null);
					}
				} else if (MenusControler.starBotCaps[5]=='2') {
                    if (button2Star != null) {
                        canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin + scaledHeight + corrH, null);
                    }
                }  else if (MenusControler.starBotCaps[5]=='3'){
                    if (button3Star != null) {
                        canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin + scaledHeight + corrH, null);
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

	/**
	 * Asks each button to release its own resources, recycles every bitmap this menu created in
	 * capsLMenuCreate, and nulls each reference so that onDraw skips it and a second call does
	 * nothing.
	 */
	public void releaseMemory(){
		if (lock1 != null){
			lock1.recycle();
			lock1 = null;
		}
		if (button1Star != null){
			button1Star.recycle();
			button1Star = null;
		}
        if (button2Star != null){
            button2Star.recycle();
            button2Star = null;
        }
        if (button3Star != null){
            button3Star.recycle();
            button3Star = null;
        }
		if (imagebtn1 != null){
			imagebtn1.releaseMemory();
			imagebtn1 = null;
		}
		if (imagebtn2 != null){
			imagebtn2.releaseMemory();
			imagebtn2 = null;
		}
		if (imagebtn3 != null){
			imagebtn3.releaseMemory();
			imagebtn3 = null;
		}
		if (imagebtn4!= null){
			imagebtn4.releaseMemory();
			imagebtn4 = null;
		}
		if (imagebtn5 != null){
			imagebtn5.releaseMemory();
			imagebtn5 = null;
		}
		if (imagebtn6 != null){
			imagebtn6.releaseMemory();
			imagebtn6 = null;
		}
		if (prevButton!= null){
			prevButton.releaseMemory();
			prevButton = null;
		}
		if (nextButton!= null){
			nextButton.releaseMemory();
			nextButton = null;
		}
		if (bmp2scl!= null){
			bmp2scl.recycle();
			bmp2scl = null;
		}
		if (bmp2shdscl!= null){
			bmp2shdscl.recycle();
			bmp2shdscl = null;
		}
		if (bmp3scl!= null){
			bmp3scl.recycle();
			bmp3scl = null;
		}
		if (bmp3shdscl!= null){
			bmp3shdscl.recycle();
			bmp3shdscl = null;
		}
		if (bmp4scl!= null){
			bmp4scl.recycle();
			bmp4scl = null;
		}
		if (bmp4shdscl!= null){
			bmp4shdscl.recycle();
			bmp4shdscl = null;
		}
		if (mPaint != null) {
			mPaint = null;
		}
	}

	/**
	 * Releases only when the controller's current screen is conMiddle; in any other state the
	 * bitmaps are kept.
	 */
	@Override
	public void freeMemory(){
		if (MenusControler.getCon() == MenusControler.conMiddle) {
			releaseMemory();
		}
	}

}
