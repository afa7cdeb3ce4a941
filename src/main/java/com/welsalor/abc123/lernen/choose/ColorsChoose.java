/*
 * Builds and runs a menu screen offering three colour exercises, drawn as a row of three square
 * buttons with navigation buttons in the bottom corners. The constructor decodes, scales and keeps
 * every bitmap once. onTouch only records what was pressed or released in boolean flags. update
 * later turns those flags into a sound, a lock alert or a screen change through MenusControler,
 * clearing each flag it handles. onDraw rereads the global colour code, lock state and star arrays
 * on every call, and releaseMemory frees and nulls the bitmaps and buttons.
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

public class ColorsChoose implements IMenu {

	private Paint   mPaint;
	private ImageButton prevButton;
	private boolean prevButtonIsUp;
	private ImageButton nextButton;
	private boolean nextButtonIsUp;
	private ImageButton homeButton;
	private boolean homeButtonIsUp;

	private SView sView;
	private float adjustment;
	private float rectHeight;
	private float finalBottomRectHeight;
	/**
	 * Offsets that centre a capped button inside its column. They are zero unless the column is
	 * wider or taller than the 200 pixel cap.
	 */
	int corrW = 0;
	int corrH = 0;
	/**
	 * Colour code seen at the last onDraw. It starts at 0, so the first onDraw with any non-zero
	 * code sets the bar colour.
	 */
	private int colorCode;
	private int scrWidth, scrHeight;
	private int topMargin;
	private int sideMargin;
	private Bitmap lock1;
	private ImageButton imagebtn1;
	private ImageButton imagebtn2;
	private ImageButton imagebtn3;
	private int scaledWidth, scaledHeight;
	private Bitmap button1Star, button2Star, button3Star;

	private Bitmap bmp2scl,bmp2shdscl;
	private Bitmap bmp3scl,bmp3shdscl;
	private Bitmap bmp4scl,bmp4shdscl;
	private Bitmap bmp5scl,bmp5shdscl;

	/**
	 * Event flags written by the touch handlers and read by update. menuIsDown and menuIsUp pick
	 * the sound, menuIsLocked requests the lock alert, and the three Run flags choose which colour
	 * exercise to open.
	 */
	private boolean menuIsDown, menuIsUp, menuIsLocked, menuButton3Run, menuButton2Run, menuButton1Run;

	/**
	 * Placeholder arrays; colorsLMenuCreate replaces both with the factory's arrays and reads only
	 * indices 0 to 2.
	 */
	private int[] images1 = {0, 0, 0, 0, 0, 0, 0, 0};
	private int[] images2 = {0, 0, 0, 0, 0, 0, 0, 0};

	/**
	 * All layout and bitmap loading happens here, so SView must already report the real screen
	 * size when this menu is built.
	 */
	public ColorsChoose(SView sV, MenusControler regMC){
		sView = sV;
		colorsLMenuCreate();
	}

	// Recycles the source bitmap unless scaling returned the same instance
	private void checkAndFreeMem(Bitmap bmpTmp, Bitmap bmp){
		if (bmpTmp!= null  && bmpTmp != bmp){
			bmpTmp.recycle();
		}
	}

	/**
	 * Example on a 1080x1920 screen: rectHeight 240, adjustment 80, bottom buttons 320 px square,
	 * sideMargin 135, and each of the three columns 270 px wide.
	 */
	private void colorsLMenuCreate() {

		scrWidth = SView.getScreenWidth();
		scrHeight = SView.getScreenHeight();
		// The division is done on ints before widening to float, so the fraction is dropped:
		// 1925/8 gives 240, not 240.625.
		rectHeight = scrHeight / 8 ;
		adjustment = rectHeight / 3 ;
		finalBottomRectHeight = ( rectHeight+adjustment );
		int density = 3;
		sideMargin = SView.getScreenWidth() / 8 ;
		int usableWidth = sideMargin * 6;
		// Six eighths of the width split into three columns, so each column is two side margins
		// wide and the row stays horizontally centred.
		scaledHeight = usableWidth / density;
		scaledWidth = usableWidth / density;
		int scaledBottomWidth = (int) finalBottomRectHeight;

		Bitmap bmp2 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftuptrs);
		Bitmap bmp2shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.goleftdowntrs);
		bmp2scl = Bitmap.createScaledBitmap(bmp2, scaledBottomWidth, scaledBottomWidth, true);
		bmp2shdscl = Bitmap.createScaledBitmap(bmp2shadow, scaledBottomWidth, scaledBottomWidth, true);

		// The previous button sits at the bottom-left, one pixel in from the edge, with its top
		// one button height above the bottom of the screen.
		prevButton = new ImageButton(sView, 1, (int) (scrHeight- scaledBottomWidth),
                bmp2scl, bmp2shdscl,
                0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp2, bmp2scl);
		checkAndFreeMem(bmp2shadow, bmp2shdscl);

		Bitmap bmp3 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightuptrs);
		Bitmap bmp3shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.gorightdowntrs);
		bmp3scl = Bitmap.createScaledBitmap(bmp3, scaledBottomWidth, scaledBottomWidth, true);
		bmp3shdscl = Bitmap.createScaledBitmap(bmp3shadow, scaledBottomWidth, scaledBottomWidth, true);
		// Next and home share the same bottom-right square. Only one of them is hit-tested and
		// drawn, chosen by whether the colour code is 1.
		nextButton = new ImageButton(sView, (int) ((scrWidth - scaledBottomWidth) ),
                (int) ((scrHeight - scaledBottomWidth) ),
                bmp3scl, bmp3shdscl,
                0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp3, bmp3scl);
		checkAndFreeMem(bmp3shadow, bmp3shdscl);

		Bitmap bmp5 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.homeuptrs);
		Bitmap bmp5shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.homedowntrs);
		bmp5scl = Bitmap.createScaledBitmap(bmp5, scaledBottomWidth, scaledBottomWidth, true);
		bmp5shdscl = Bitmap.createScaledBitmap(bmp5shadow, scaledBottomWidth, scaledBottomWidth, true);
		homeButton = new ImageButton(sView, (int) (scrWidth - scaledBottomWidth),
                (int) (scrHeight - scaledBottomWidth),
                bmp5scl, bmp5shdscl,
                0, 0, 0, scaledBottomWidth, scaledBottomWidth, 2);
		checkAndFreeMem(bmp5, bmp5scl);
		checkAndFreeMem(bmp5shadow, bmp5shdscl);

		Bitmap bmp4 = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluetrs);
		Bitmap bmp4shadow = BitmapFactory.decodeResource(sView.getResources(), R.drawable.buttonbluepressedtrs);

		int scaledWidth2 = scaledWidth;  int scaledHeight2 = scaledHeight;
		int maxBtnSide = 200;
		// Caps the drawn button at 200 px while the column keeps its full width. With 270 px
		// columns the bitmap is 200 px and corrW is (270-200)/2 = 35.
		if (scaledWidth > maxBtnSide-0){scaledWidth2 = maxBtnSide-0;}
		if (scaledHeight > maxBtnSide-0){scaledHeight2 = maxBtnSide-0;}
		bmp4scl = Bitmap.createScaledBitmap(bmp4, scaledWidth2, scaledHeight2, true);
		bmp4shdscl = Bitmap.createScaledBitmap(bmp4shadow, scaledWidth2, scaledHeight2, true);

		// Center capped buttons inside their column
		corrW = 0; if (scaledWidth > maxBtnSide-0){corrW = (scaledWidth - (maxBtnSide-0))/2;}
		corrH = 0; if (scaledHeight > maxBtnSide-0){corrH = (scaledHeight - (maxBtnSide-0))/2;}

		// Vertically centres the row, then lifts it by adjustment. In the 1920 px example: 960 -
		// 100 - 80 = 780.
		topMargin = (int) (SView.getScreenHeight()/2 - scaledHeight2/2 - (adjustment));

		images1 = ChooseImagesFactory.generateImagesColor1();
		images2 = ChooseImagesFactory.generateImagesColor2();

		// Button i starts at sideMargin + corrW + i*scaledWidth. The stride is the uncapped column
		// width, so capped buttons keep their spacing. They sit 4 px below topMargin, while the
		// lock and star overlays are drawn at topMargin itself.
		imagebtn1 = new ImageButton(sView,
                sideMargin + corrW , topMargin + 4,
                bmp4scl, bmp4shdscl,
                images1[0], images2[0], 0, scaledWidth2, scaledHeight2, 1);
		imagebtn2 = new ImageButton(sView,
                sideMargin + corrW + scaledWidth, topMargin + 4,
                bmp4scl, bmp4shdscl, images1[1], images2[1],
				0, scaledWidth2, scaledHeight2, 1);
		imagebtn3 = new ImageButton(sView,
                sideMargin + corrW + scaledWidth * 2, topMargin + 4,
                bmp4scl, bmp4shdscl, images1[2], images2[2],
				0, scaledWidth2, scaledHeight2, 1);
		// The unscaled sources are freed only after all three buttons are built, because the
		// buttons share the same scaled pair.
		checkAndFreeMem(bmp4, bmp4scl);
		checkAndFreeMem(bmp4shadow, bmp4shdscl);

		Bitmap lock1Tmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.locktrs);
		lock1 = Bitmap.createScaledBitmap(lock1Tmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(lock1Tmp, lock1);

		Bitmap button1StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button1startrs);
		button1Star = Bitmap.createScaledBitmap(button1StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button1StarTmp, button1Star);

		Bitmap button2StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button2startrs);
		button2Star = Bitmap.createScaledBitmap(button2StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button2StarTmp, button2Star);

		Bitmap button3StarTmp = BitmapFactory.decodeResource(sView.getResources(), R.drawable.button3startrs);
		button3Star = Bitmap.createScaledBitmap(button3StarTmp, scaledWidth2, scaledHeight2, true);
		checkAndFreeMem(button3StarTmp, button3Star);

		// Clears every event flag so a fresh menu starts with nothing pending for update.
		menuIsDown = false;  menuIsUp = false; menuIsLocked = false;
		menuButton3Run = false; menuButton2Run = false; menuButton1Run = false;
		prevButtonIsUp = false; nextButtonIsUp = false; homeButtonIsUp = false;
	}


	/**
	 * The dialog is posted to the UI thread through runOnUiThread. The sound, however, plays
	 * immediately on the calling thread.
	 */
	private void alertLocked2() {
		SView.getSView().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),
						SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
			}
		});
		if(sView.isSoundFXon()) {
			MenusControler.mSoundManager.playSound0(17);
		}
	}

	/**
	 * Sets only menuIsDown, so update can play the press sound. The choice of screen waits for the
	 * release. The colour code decides whether the bottom-right square counts as next or home.
	 */
	private void colorsLMenuDown(float meX, float meY){
		if (RectTopBottom.clicked(meX, meY)){
			menuIsDown = true;
		} else
		if (prevButton.clicked(meX, meY)){
			menuIsDown = true;
		}
		if (MenusControler.getColorCode()==1) {
			if (nextButton.clicked(meX, meY)) {
				menuIsDown = true;
			}
		} else {
			if (homeButton.clicked(meX, meY)) {
				menuIsDown = true;
			}
		}
		if (imagebtn1.clicked(meX, meY)){
			menuIsDown = true;
		} else
		if (imagebtn2.clicked(meX, meY)){
			menuIsDown = true;
		} else
		if (imagebtn3.clicked(meX, meY)){
			menuIsDown = true;
		}
	}

	/**
	 * Records which buttons were released. Locked exercise buttons set menuIsLocked instead of
	 * menuIsUp, so they get the alert rather than the release sound.
	 */
	private void colorsLMenuUp(float meX, float meY) {
		if (RectTopBottom.unClicked(meX, meY)) {
			menuIsUp = true;
		}
		// Runs on every release, before any navigation, so the current screen is stored as the
		// parent.
		MenusControler.setConParent(MenusControler.getCon());
		if (prevButton != null && prevButton.unClicked(meX, meY)){
			menuIsUp = true; prevButtonIsUp= true;
		}
		if (MenusControler.getColorCode()==1) {
			if (nextButton != null && nextButton.unClicked(meX, meY)) {
				nextButtonIsUp = true; menuIsUp = true;
			}
		} else {
			if (homeButton != null && homeButton.unClicked(meX, meY)) {
				RectTopBottom.setTitle( SView.getSView().getString(R.string.app_name));
				homeButtonIsUp = true;  menuIsUp = true;
			}
		}
		// The first exercise has no lock check. The second tests lock index 1 and the third tests
		// index 2, matching the lock overlays in onDraw.
		if (imagebtn1 != null && imagebtn1.unClicked(meX, meY)) {
			menuIsUp = true; menuButton1Run = true;
		} else if (imagebtn2 != null && imagebtn2.unClicked(meX, meY)) {
			if (MenusControler.getLockColorsChar(1)) { menuIsLocked = true;}
			else { menuIsUp = true; menuButton2Run = true;  }
		} else if (imagebtn3 != null && imagebtn3.unClicked(meX, meY)) {
			if (MenusControler.getLockColorsChar(2)) { menuIsLocked = true;}
			else { menuIsUp = true; menuButton3Run = true; }
		}
	}

	/**
	 * Each setToColor method enables blank background opacity and then switches the middle content
	 * to its colour exercise. The three differ only in the target passed.
	 */
	public static void setToColor1() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle( MenusControler.conColors1L );
	}

	public static void setToColor2() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle( MenusControler.conColors2L );
	}

	public static void setToColor3() {
		Background.setBlankOpacity(true);
		MenusControler.callMiddle( MenusControler.conColors3L );
	}

	@Override
	public void onTouch(View v, MotionEvent me) {
		// Only the down and up actions are handled; moves and cancels are ignored.
		if (me.getAction()==MotionEvent.ACTION_DOWN) {
			colorsLMenuDown(me.getX(), me.getY());
		}
		if (MotionEvent.ACTION_UP==me.getAction()) {
			colorsLMenuUp(me.getX(), me.getY());
		}
	}

	@Override
	public void update() {
		// The else-if chain handles one category per call. If a press and a release are both
		// pending, this call plays the press sound and clears it, and the release is handled on
		// the next call.
		if (menuIsDown){
			if(sView.isSoundFXon()){MenusControler.mSoundManager.playSound0( 15 );}
			menuIsDown = false;
		} else if (menuIsLocked ){
			alertLocked2();
			menuIsLocked = false;
		} else
		if (menuIsUp){
			if(sView.isSoundFXon()){MenusControler.mSoundManager.playSound0( 14 );}
			menuIsUp = false;
			// Previous goes to the shapes chooser. The title prefix is chosen by the colour code,
			// and the code itself is left unchanged.
			if (prevButtonIsUp){
				if (MenusControler.getColorCode()==1) {
					RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle1) + ":",
							SView.getSView().getString(R.string.ButtonShapes6));
				} else {
					RectTopBottom.setTitle( SView.getSView().getString(R.string.MatchItMenuTitle2) + ":",
							SView.getSView().getString(R.string.ButtonShapes6));
				}
				MenusControler.callMiddle( MenusControler.conShapesLChoose );
				prevButtonIsUp = false;
			} else
			if (nextButtonIsUp){
				// In colour code 1, next switches the code to 2 before opening the numbers
				// chooser. onDraw then notices the change and turns the bars green.
				if (MenusControler.getColorCode()==1) {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1) + ":",
							SView.getSView().getString(R.string.ButtonNumbers1));
					MenusControler.setColorCode(2);
					nextButtonIsUp = false;
				} else {
					RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2) + ":",
							SView.getSView().getString(R.string.ButtonNumbers1));
				}
				MenusControler.callMiddle( MenusControler.conNumbersLChoose );
			}
			// Checked separately from the previous/next chain. Home resets the colour code to 1
			// before returning to the main menu.
			if (homeButtonIsUp){
				MenusControler.setColorCode(1);
				MenusControler.callMiddle( MenusControler.conMainMenu );
				homeButtonIsUp = false;
			} else
			if (menuButton1Run){
				setToColor1(); menuButton1Run = false;
			} else
			if (menuButton2Run){
				setToColor2(); menuButton2Run = false;
			} else
			if (menuButton3Run){
				setToColor3(); menuButton3Run = false;
			}
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		// The bar colour changes only when the code changes: 2 gives green, and any other value
		// gives blue.
		if (colorCode!=MenusControler.getColorCode()){
			colorCode = MenusControler.getColorCode();
			if (MenusControler.getColorCode()==2){
				RectTopBottom.changeColorToGreen();
			} else {
				RectTopBottom.changeColorToBlue();
			}
		}
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas, true);
		if (imagebtn1 != null) {imagebtn1.onDraw(canvas);}
		if (imagebtn2 != null) {imagebtn2.onDraw(canvas);}
		if (imagebtn3 != null) {imagebtn3.onDraw(canvas);}
		// The lock bitmap is drawn over the second and third columns whenever their lock flag is
		// set, on top of the buttons drawn just above.
		if (MenusControler.getLockColorsChar(1)){ if (lock1 != null) {
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth, topMargin, null); }
		}
		if (MenusControler.getLockColorsChar(2)){ if (lock1 != null){
            canvas.drawBitmap(lock1, sideMargin + corrW + scaledWidth * 2, topMargin, null); }
		}
		// Star overlays come from starTopColors when the colour code is 1 and from starBotColors
		// otherwise. In each slot, '1', '2' and '3' pick the matching star bitmap, and any other
		// character draws no star.
		if (MenusControler.getColorCode()==1){
			if (MenusControler.starTopColors[0]=='1'){
				if (button1Star != null){
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin, null);
                }
			} else if (MenusControler.starTopColors[0]=='2'){
				if (button2Star != null){
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin, null);
                }
			} else if (MenusControler.starTopColors[0]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin, null);
            }}
			if (MenusControler.starTopColors[1]=='1'){ if (button1Star != null){
                canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }} else if (MenusControler.starTopColors[1]=='2'){ if (button2Star != null){
                canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }} else if (MenusControler.starTopColors[1]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }}
			if (MenusControler.starTopColors[2]=='1'){ if (button1Star != null){
                canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }}  else if (MenusControler.starTopColors[2]=='2'){ if (button2Star != null){
                canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }} else if (MenusControler.starTopColors[2]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }}
		} else {
			if (MenusControler.starBotColors[0]=='1'){
				if (button1Star != null){
                    canvas.drawBitmap(button1Star, sideMargin + corrW, topMargin, null);
                }
			} else if (MenusControler.starBotColors[0]=='2'){
				if (button2Star != null){
                    canvas.drawBitmap(button2Star, sideMargin + corrW, topMargin, null);
                }
			} else if (MenusControler.starBotColors[0]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW, topMargin, null);
            }}
			if (MenusControler.starBotColors[1]=='1'){ if (button1Star != null){
                canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }} else if (MenusControler.starBotColors[1]=='2'){  if (button2Star != null){
                canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }} else if (MenusControler.starBotColors[1]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth, topMargin, null);
            }}
			if (MenusControler.starBotColors[2]=='1'){ if (button1Star != null){
                canvas.drawBitmap(button1Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }} else if (MenusControler.starBotColors[2]=='2'){ if (button2Star != null){
                canvas.drawBitmap(button2Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }} else if (MenusControler.starBotColors[2]=='3') { if (button3Star != null){
                canvas.drawBitmap(button3Star, sideMargin + corrW + scaledWidth * 2, topMargin, null);
            }}
		}
		// button1Star is the guard here. releaseMemory nulls it together with prevButton, so a
		// released menu skips drawing prevButton.
		if (button1Star != null) {prevButton.onDraw(canvas);}
		if (MenusControler.getColorCode()==1){
			if (nextButton != null) {nextButton.onDraw(canvas);}
		} else {
			if (homeButton != null) {homeButton.onDraw(canvas);}
		}

	}

	@Override
	public void resetAll() {

	}

	/**
	 * Each field is recycled or released once and then nulled. Calling this again is harmless,
	 * since every step checks for null first.
	 */
	public void releaseMemory() {
		if (lock1 != null) {lock1.recycle(); lock1 = null;}
		if (button1Star != null) {button1Star.recycle(); button1Star = null;}
		if (button2Star != null) {button2Star.recycle(); button2Star = null;}
		if (button3Star != null) {button3Star.recycle(); button3Star = null;}
		if (imagebtn1 != null) {imagebtn1.releaseMemory(); imagebtn1 = null;}
		if (imagebtn2 != null) {imagebtn2.releaseMemory(); imagebtn2 = null;}
		if (imagebtn3 != null) {imagebtn3.releaseMemory(); imagebtn3 = null;}
		if (prevButton != null) {prevButton.releaseMemory(); prevButton = null;}
		if (nextButton != null) {nextButton.releaseMemory(); nextButton = null;}
		if (homeButton != null) {homeButton.releaseMemory(); homeButton = null;}
		if (bmp2scl != null) {bmp2scl.recycle(); bmp2scl = null;}
		if (bmp2shdscl != null) {bmp2shdscl.recycle(); bmp2shdscl = null;}
		if (bmp3scl != null) {bmp3scl.recycle(); bmp3scl = null;}
		if (bmp3shdscl != null) {bmp3shdscl.recycle(); bmp3shdscl = null;}
		if (bmp4scl != null) {bmp4scl.recycle(); bmp4scl = null;}
		if (bmp4shdscl != null) {bmp4shdscl.recycle(); bmp4shdscl = null;}
		if (bmp5scl != null) {bmp5scl.recycle(); bmp5scl = null;}
		if (bmp5shdscl != null) {bmp5shdscl.recycle(); bmp5shdscl = null;}
		if (mPaint != null) { mPaint = null;}

	}

	@Override
	public void freeMemory() {
		// Frees resources only while the current screen equals conMiddle; on any other screen the
		// call does nothing.
		if (MenusControler.getCon() == MenusControler.conMiddle){
			releaseMemory();
		}
	}

}
