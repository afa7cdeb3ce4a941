/*
 * Runs a menu screen with five level buttons in a grid of two rows and three columns, where the
 * sixth cell stays empty, and next and previous arrows along the bottom edge. The constructor
 * decodes, scales and positions every bitmap once, using only the screen size. Touch handlers only
 * set flags. The game loop's update() then reads those flags: it plays sounds, shows the locked
 * alert or switches screens through MenusControler.callMiddle. onDraw reads the colour code, the
 * lock states and the star arrays from MenusControler on every frame. releaseMemory recycles the
 * bitmaps, and freeMemory calls it only when the controller's current screen equals conMiddle.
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

public class NumbersLChoose implements IMenu {
	private SView sView;
	/**
	 * One third of a band height. It is taken from the top band and added to the bottom band, so
	 * the two bands end up with different heights.
	 */
	private float adjustment;

	private int topMargin;
	private int sideMargin;
	private int scrHeight;
	private int scrWidth;
	private int scaledHeight;
	private int scaledWidth;
	private int colorCode;

	/**
	 * Offsets that centre a button capped at 200px inside its grid cell. They are zero when the
	 * cell is 200px or smaller in that direction.
	 */
	int corrW=0;
	int corrH=0;
	/**
	 * Eight zeros until numbersLMenuCreate replaces them with the factory arrays. Only indexes 0
	 * to 4 are read, one for each level button.
	 */
	private int[] images1 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	private int[] images2 = new int[] { 0, 0, 0, 0, 0, 0, 0, 0 };

	private Paint mPaint;
	private Bitmap lock1,button1Star,button2Star,button3Star;
	private ImageButton imagebtn1,imagebtn2,imagebtn3,imagebtn4,imagebtn5,
						prevButton,nextButton,homeButton;

	private Bitmap bmp2scl,bmp2shdscl,bmp3scl,bmp3shdscl,bmp4scl,
					bmp4shdscl,bmp5scl,bmp5shdscl;

	/**
	 * Set by the touch handlers and cleared by update() once acted on, so each press is handled on
	 * exactly one loop pass.
	 */
	private boolean menuIsDown;
	private boolean menuIsUp;
	private boolean menuIsLocked;
	private boolean menuButton5Run;
	private boolean menuButton4Run;
	private boolean menuButton3Run;
	private boolean menuButton2Run;
	private boolean menuButton1Run;
	private boolean prevButtonIsUp;
	private boolean nextButtonIsUp;

	/**
	 * Band heights derived from an eighth of the screen. The bottom value also sets the size of
	 * the navigation arrows.
	 */
	private float rectHeight,finalTopRectHeight,finalBottomRectHeight;


/**
 * The MenusControler argument is not kept. All layout and bitmap loading happen here, so SView
 * must already report the screen size.
 */
public NumbersLChoose(SView lView,MenusControler mc){
	sView=lView;
	numbersLMenuCreate();
	}

/**
 * Recycles a decoded source bitmap after scaling. It skips the recycle when the scaled call handed
 * back the same object, because that bitmap is still kept for drawing.
 */
private void checkAndFreeMem(Bitmap bmpTmp,Bitmap bmp) {
	if( bmpTmp != null && bmpTmp != bmp) 
		bmpTmp.recycle();
	}

private void numbersLMenuCreate(){

	scrWidth=SView.getScreenWidth();
	scrHeight=SView.getScreenHeight();

	//size and color blue or green rectangle
	rectHeight= scrHeight/8;
	// rectHeight comes from integer division before conversion to float. For example, a height of
	// 800 gives 100, so adjustment is 33.3, the top band 66.7 and the bottom band 133.3.
	adjustment = rectHeight/3.0F;
	finalTopRectHeight=rectHeight-adjustment;
	finalBottomRectHeight=rectHeight+adjustment;

	int countRows=2;
	int countColumns=3;
	// With an 800x1280 screen, topMargin is 66 and sideMargin is 160. usableHeight is 600 and
	// usableWidth is 960, so each cell is 320 wide and 300 high, and the arrows are 133px squares.
	topMargin=(int)finalTopRectHeight;
	sideMargin=SView.getScreenWidth()/8;
	int usableHeight=SView.getScreenHeight()*6/8;
	int usableWidth=sideMargin*6;
	scaledHeight=usableHeight/countRows;
	scaledWidth=usableWidth/countColumns;
	int scaledBottomWidth=(int)finalBottomRectHeight;

	Bitmap bmp2 = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.goleftuptrs);
	Bitmap bmp2shdw = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.goleftdowntrs);
	bmp2scl=Bitmap.createScaledBitmap(bmp2,scaledBottomWidth,scaledBottomWidth,true);
	bmp2shdscl=Bitmap.createScaledBitmap(bmp2shdw,scaledBottomWidth,scaledBottomWidth,true);
	// The previous arrow sits at the bottom left corner, one pixel in from the edge, as a square
	// the size of the bottom band.
	prevButton = new ImageButton(sView,1,(scrHeight-scaledBottomWidth),bmp2scl,bmp2shdscl,0,0,0,scaledBottomWidth,scaledBottomWidth,2);
	
	// The unscaled sources are no longer needed once the button holds the scaled pair.
	checkAndFreeMem(bmp2,bmp2scl);
	checkAndFreeMem(bmp2shdw,bmp2shdscl);
	

	Bitmap bmp3 = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.gorightuptrs);
	Bitmap bmp3shdw = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.gorightdowntrs);
	bmp3scl=Bitmap.createScaledBitmap(bmp3,scaledBottomWidth,scaledBottomWidth,true);
	bmp3shdscl=Bitmap.createScaledBitmap(bmp3shdw,scaledBottomWidth,scaledBottomWidth,true);
	// The next arrow is placed flush with the bottom right corner by subtracting its own width
	// from the screen width.
	nextButton = new ImageButton(sView,scrWidth-scaledBottomWidth,scrHeight-scaledBottomWidth,bmp3scl,bmp3shdscl,0,0,0,scaledBottomWidth,scaledBottomWidth,2);
	
	checkAndFreeMem(bmp3,bmp3scl);
	checkAndFreeMem(bmp3shdw,bmp3shdscl);
	
	
	Bitmap bmp5 = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.homeuptrs);
	Bitmap bmp5shdw = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.homedowntrs);
	bmp5scl=Bitmap.createScaledBitmap(bmp5,scaledBottomWidth,scaledBottomWidth,true);
	bmp5shdscl=Bitmap.createScaledBitmap(bmp5shdw,scaledBottomWidth,scaledBottomWidth,true);
	homeButton = new ImageButton(sView,1,scrHeight-scaledBottomWidth,bmp5scl,bmp5shdscl,0,0,0,scaledBottomWidth,scaledBottomWidth,2);
	
	checkAndFreeMem(bmp5,bmp5scl);
	checkAndFreeMem(bmp5shdw,bmp5shdscl);
	
	Bitmap bmp4 = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.buttonbluetrs);
	Bitmap bmpshdw = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.buttonbluepressedtrs);

	// buttons are capped at 200px and centered in their cell
	int adjustedWidth=scaledWidth;
	// Caps the button bitmap at 200px in each direction. With the 320x300 cell above, both sides
	// become 200.
	int adjustedHeight=scaledHeight;
	if(scaledWidth>200)adjustedWidth=200;
	if(scaledHeight>200)adjustedHeight=200;
	
	bmp4scl=Bitmap.createScaledBitmap(bmp4,adjustedWidth,adjustedHeight,true);
	bmp4shdscl=Bitmap.createScaledBitmap(bmpshdw,adjustedWidth,adjustedHeight,true);
	
	corrW=0;
	// Centres the capped bitmap in its cell. In the example, corrW is (320-200)/2 = 60 and corrH
	// is (300-200)/2 = 50.
	if(scaledWidth>200)corrW=(scaledWidth-200)/2; 
	corrH=0;
	if(scaledHeight>200)corrH=(scaledHeight-200)/2;
	
	
	images1=ChooseImagesFactory.generateImagesNumber1();
	images2=ChooseImagesFactory.generateImagesNumber2();
	
	// Column offsets step by scaledWidth and the second row steps by scaledHeight, with a 4px
	// downward nudge. Buttons 1 to 3 fill the top row, and buttons 4 and 5 take the first two
	// cells of the bottom row.
	imagebtn1=new ImageButton(sView,sideMargin+corrW,topMargin+corrH+4,bmp4scl,bmp4shdscl,images1[0],images2[0],0,adjustedWidth,adjustedHeight,5);
	imagebtn2=new ImageButton(sView,sideMargin+corrW+scaledWidth,topMargin+corrH+4,bmp4scl,bmp4shdscl,images1[1],images2[1],0,adjustedWidth,adjustedHeight,2);
	imagebtn3=new ImageButton(sView,sideMargin+corrW+scaledWidth*2,topMargin+corrH+4,bmp4scl,bmp4shdscl,images1[2],images2[2],0,adjustedWidth,adjustedHeight,2);
	imagebtn4=new ImageButton(sView,sideMargin+corrW,topMargin+corrH+4+scaledHeight,bmp4scl,bmp4shdscl,images1[3],images2[3],0,adjustedWidth,adjustedHeight,2);
	imagebtn5=new ImageButton(sView,sideMargin+corrW+scaledWidth,topMargin+corrH+4+scaledHeight,bmp4scl,bmp4shdscl,images1[4],images2[4],0,adjustedWidth,adjustedHeight,2);
	
	// Recycled only after all five buttons are built, because every button shares the same scaled
	// pair.
	checkAndFreeMem(bmp4,bmp4scl);
	checkAndFreeMem(bmpshdw,bmp4shdscl);
	
	Bitmap _lock1 = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.locktrs);
	// Scaled to the button size so the lock overlay covers a button exactly.
	lock1=Bitmap.createScaledBitmap(_lock1,adjustedWidth,adjustedHeight,true);
	
	checkAndFreeMem(_lock1,lock1);
	
	
	Bitmap b1star = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.button1startrs);
	// The star overlays use the button size too, so they align with the cell they mark.
	button1Star=Bitmap.createScaledBitmap(b1star,adjustedWidth,adjustedHeight,true);
	checkAndFreeMem(b1star,button1Star);
	
	
	Bitmap b2star = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.button2startrs);
	button2Star=Bitmap.createScaledBitmap(b2star,adjustedWidth,adjustedHeight,true);
	checkAndFreeMem(b2star,button2Star);
	
	
	Bitmap b3star = BitmapFactory.decodeResource(this.sView.getResources(), R.drawable.button3startrs);
	button3Star=Bitmap.createScaledBitmap(b3star,adjustedWidth,adjustedHeight,true);
	checkAndFreeMem(b3star,button3Star);
	
	// finished loading all the bmps
	
	menuIsDown=false;
	// Every flag starts false, so update() does nothing until a touch arrives.
	menuIsUp=false;
	menuIsLocked=false;
	menuButton5Run=false;
	menuButton4Run=false;
	menuButton3Run=false;
	menuButton2Run=false;
	menuButton1Run=false;
	
	prevButtonIsUp=false;
	nextButtonIsUp=false;
	} // end semi constructor

/**
 * Posts the "play the previous one to unlock" dialog to the UI thread with runOnUiThread. The
 * sound plays right away on the calling thread.
 */
private void alertLocked2(){
		SView.getSView().runOnUiThread(new Runnable() {
		@Override
		public void run() {
			SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0),SView.getSView().getString(R.string.playPreviousOneToUnlockNext)); 
			} });
            if(this.sView.isSoundFXon()) 
            	MenusControler.mSoundManager.playSound0(17);
	}
	
/**
 * The first hit in this order wins. Any hit on the bands, an arrow or a grid button only sets
 * menuIsDown, and update() turns that into the press sound.
 */
private void numbersLMenuDown(float mex,float mey){
		if(RectTopBottom.clicked(mex,mey)){menuIsDown=true;
		}else if(prevButton.clicked(mex,mey)){menuIsDown=true;		
		}else if(nextButton.clicked(mex,mey)){menuIsDown=true;
		}else if(imagebtn1.clicked(mex, mey)){menuIsDown=true;
		}else if(imagebtn2.clicked(mex, mey)){menuIsDown=true;
		}else if(imagebtn3.clicked(mex, mey)){menuIsDown=true;
		}else if(imagebtn4.clicked(mex,mey)){menuIsDown=true;
		}else if(imagebtn5.clicked(mex, mey)){menuIsDown=true;}
	}

/**
 * A release on the bands sets menuIsUp on its own, outside the else-if chain. The current screen
 * is recorded as the parent before any switch that update() may trigger.
 */
private void numbersLMenuUp(float mex,float mey){
		if(RectTopBottom.unClicked(mex,mey)){
				menuIsUp=true;
			}
		MenusControler.setConParent(MenusControler.getCon());
		// The previous arrow reacts only when the colour code is 2, which matches onDraw drawing
		// it only in that mode.
		if(MenusControler.getColorCode()==2&&prevButton.unClicked(mex,mey)){prevButtonIsUp=true;menuIsUp=true;
		}else if(nextButton.unClicked(mex,mey)){nextButtonIsUp=true;menuIsUp=true;
		}else if(imagebtn1.unClicked(mex, mey)){menuButton1Run=true;menuIsUp=true;
		}else if(imagebtn2.unClicked(mex, mey)){
			// Buttons 2 to 5 check lock indexes 1 to 4. A locked level sets menuIsLocked instead
			// of a run flag, so update() shows the alert rather than switching.
			if(!MenusControler.getLockNumbersChar(1)){menuIsUp=true;menuButton2Run=true;}else{menuIsLocked=true;}
		}else if(imagebtn3.unClicked(mex, mey)){
			if(!MenusControler.getLockNumbersChar(2)){menuIsUp=true;menuButton3Run=true;}else{menuIsLocked=true;}
		}else if(imagebtn4.unClicked(mex, mey)){
			if(!MenusControler.getLockNumbersChar(3)){menuIsUp=true;menuButton4Run=true;}else{menuIsLocked=true;}
		}else if(imagebtn5.unClicked(mex, mey)){
			if(!MenusControler.getLockNumbersChar(4)){menuIsUp=true;menuButton5Run=true;}else{menuIsLocked=true;}
		}
	}

/**
 * Each setToNum method makes the blank background opaque before switching. Buttons 1 to 5 map to
 * the 5, 10, 15, 20 and 25 screens.
 */
public void setToNum25(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conNumbersL25);	
	}

public void setToNum20(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conNumbersL20);
	}

public void setToNum15(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conNumbersL15);
	}

public void setToNum10(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conNumbersL10);
	}

public void setToNum05(){
		Background.setBlankOpacity(true);
		MenusControler.callMiddle(MenusControler.conNumbersL5);
	}
	
/**
 * Only down and up actions are handled, so moves and cancels are ignored. No screen change happens
 * here, only flag setting.
 */
@Override
public void onTouch(View view, MotionEvent me) {
	if(me.getAction()==MotionEvent.ACTION_DOWN)this.numbersLMenuDown(me.getX(),me.getY());
	if(MotionEvent.ACTION_UP==me.getAction())this.numbersLMenuUp(me.getX(),me.getY());
	}

/**
 * The press sound is handled before the release branch, so one pass can play both. A locked alert
 * takes priority over a release in the same pass.
 */
@Override
public void update() {

	if(menuIsDown){
		if(this.sView.isSoundFXon()) 
			MenusControler.mSoundManager.playSound0(15);
		menuIsDown=false;
		}

	if(menuIsLocked){ 
		
				alertLocked2();
				menuIsLocked=false;
				} 

	else if(menuIsUp){
		  if(this.sView.isSoundFXon())
			MenusControler.mSoundManager.playSound0(14);
			menuIsUp=false;
		  // The previous arrow forces colour code 1, opens the colours menu and sets its title.
		  if(prevButtonIsUp){
			prevButtonIsUp=false;
			MenusControler.setColorCode(1);
			MenusControler.callMiddle(MenusControler.conColorsChoose);  
			RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":",SView.getSView().getString(R.string.ButtonColors7)); 
		  } else if(nextButtonIsUp){
			nextButtonIsUp=false;
			// The next arrow picks the title for the current colour code and then opens the
			// capitals menu.
			if(MenusControler.getColorCode()==1){
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle1)+":",SView.getSView().getString(R.string.ButtonCaps2));
			}else{ 
				RectTopBottom.setTitle(SView.getSView().getString(R.string.MatchItMenuTitle2)+":",SView.getSView().getString(R.string.ButtonCaps2));
			}

			MenusControler.callMiddle(MenusControler.conCapsLChoose);
		  }else if(menuButton1Run){
			setToNum05();
			menuButton1Run=false;
		  }else if(menuButton2Run){
			setToNum10();
			menuButton2Run=false;
		  }else if(menuButton3Run){
			setToNum15();
			menuButton3Run=false;
		  }else if(menuButton4Run){
			setToNum20();
			menuButton4Run=false;
		  }else if(menuButton5Run){
			setToNum25();
			menuButton5Run=false;
		  }
		}
	}

@Override
public void onDraw(Canvas canvas) {

	// The field starts at 0, so the first frame recolours the bands unless the controller reports
	// 0. After that the bands are recoloured only when the code changes.
	if(colorCode!=MenusControler.getColorCode()){
		colorCode=MenusControler.getColorCode();
		if(MenusControler.getColorCode()==2){
			RectTopBottom.changeColorToGreen();
		}else{ 
			RectTopBottom.changeColorToBlue();
		}
	}

	// Draw order sets layering: background, bands, buttons, lock overlays, stars, and finally the
	// arrows on top.
	Background.onDraw(canvas);
	RectTopBottom.onDraw(canvas,true);

	if(imagebtn1!=null)imagebtn1.onDraw(canvas);
	if(imagebtn2!=null)imagebtn2.onDraw(canvas);
	if(imagebtn3!=null)imagebtn3.onDraw(canvas);
	if(imagebtn4!=null)imagebtn4.onDraw(canvas);
	if(imagebtn5!=null)imagebtn5.onDraw(canvas);
	// The lock overlays match the lock indexes checked on release. They are drawn without the 4px
	// nudge, so each sits slightly above its button image.
	if(MenusControler.getLockNumbersChar(1)){if(lock1!=null)canvas.drawBitmap(lock1,sideMargin+corrW+scaledWidth,topMargin+corrH,null);} 
	if(MenusControler.getLockNumbersChar(2)){if(lock1!=null)canvas.drawBitmap(lock1,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);} 
	if(MenusControler.getLockNumbersChar(3)){if(lock1!=null)canvas.drawBitmap(lock1,sideMargin+corrW,topMargin+scaledHeight+corrH,null);} 
	if(MenusControler.getLockNumbersChar(4)){if(lock1!=null)canvas.drawBitmap(lock1,sideMargin+corrW+scaledWidth,topMargin+scaledHeight+corrH,null);}

	// Colour code 1 reads starTopNumbers and any other code reads starBotNumbers. In each entry,
	// '1', '2' or '3' picks an overlay, and any other character draws none.
	if(MenusControler.getColorCode()==1){
		if(MenusControler.starTopNumbers[0]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[0]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[0]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW,topMargin+corrH,null);
		}
		if(MenusControler.starTopNumbers[1]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[1]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[1]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}
		if(MenusControler.starTopNumbers[2]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[2]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
		}else if(MenusControler.starTopNumbers[2]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
			}
			
		// Entries 3 and 4 belong to the bottom row, so they add scaledHeight.
		if(MenusControler.starTopNumbers[3]=='1'){
				if(button1Star!=null)
					canvas.drawBitmap(button1Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starTopNumbers[3]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starTopNumbers[3]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}
		if(MenusControler.starTopNumbers[4]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);}
		else if(MenusControler.starTopNumbers[4]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starTopNumbers[4]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);
		}
	}else{
		if(MenusControler.starBotNumbers[0]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[0]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[0]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW,topMargin+corrH,null);
		}
		if(MenusControler.starBotNumbers[1]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[1]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[1]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth,topMargin+corrH,null);
		}
		if(MenusControler.starBotNumbers[2]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[2]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
		}else if(MenusControler.starBotNumbers[2]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth*2,topMargin+corrH,null);
		}
		if(MenusControler.starBotNumbers[3]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starBotNumbers[3]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starBotNumbers[3]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW,topMargin+corrH+scaledHeight,null);
		}
		if(MenusControler.starBotNumbers[4]=='1'){
			if(button1Star!=null)
				canvas.drawBitmap(button1Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starBotNumbers[4]=='2'){
			if(button2Star!=null)
				canvas.drawBitmap(button2Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);
		}else if(MenusControler.starBotNumbers[4]=='3'){
			if(button3Star!=null)
				canvas.drawBitmap(button3Star,sideMargin+corrW+scaledWidth,topMargin+corrH+scaledHeight,null);
		}
	}
	
	// The next arrow is always drawn, and the previous arrow only in colour mode 2.
	if(nextButton!=null)nextButton.onDraw(canvas);
	if(MenusControler.getColorCode()==2){
		if(prevButton!=null)prevButton.onDraw(canvas);}
	}

@Override
public void resetAll() {
}

	/**
	 * Each field is recycled and then nulled, so a second call does nothing. The null checks in
	 * onDraw let drawing continue without the released pieces.
	 */
	public void releaseMemory() {
		if(lock1!=null){
			lock1.recycle();
			lock1=null;
			}
		if(button1Star!=null){
			button1Star.recycle();
			button1Star=null;
			}
		if(button2Star!=null){
			button2Star.recycle();
			button2Star=null;
			}
		if(button3Star!=null){
			button3Star.recycle();
			button3Star=null;
			}
		// The buttons release their own bitmaps through their own releaseMemory method.
		if(imagebtn1!=null){
			imagebtn1.releaseMemory();
			imagebtn1=null;
			}
		if(imagebtn2!=null){
			imagebtn2.releaseMemory();
			imagebtn2=null;
			}
		if(imagebtn3!=null){
			imagebtn3.releaseMemory();
			imagebtn3=null;
			}
		if(imagebtn4!=null){
			imagebtn4.releaseMemory();
			imagebtn4=null;
			}
		if(imagebtn5!=null){
			imagebtn5.releaseMemory();
			imagebtn5=null;
			}
		if(prevButton!=null){
			prevButton.releaseMemory();
			prevButton=null;
			}
		if(nextButton!=null){
			nextButton.releaseMemory();
			nextButton=null;
			}
		if(homeButton!=null){
			homeButton.releaseMemory();
			homeButton=null;
			}
		// The scaled arrow and button pairs are owned here, so they are recycled here.
		if(bmp2scl!=null){
			bmp2scl.recycle();
			bmp2scl=null;
			}
		if(bmp2shdscl!=null){
			bmp2shdscl.recycle();
			bmp2shdscl=null;
			}
		if(bmp3scl!=null){
			bmp3scl.recycle();
			bmp3scl=null;
			}
		if(bmp3shdscl!=null){
			bmp3shdscl.recycle();
			bmp3shdscl=null;
			}
		if(bmp4scl!=null){
			bmp4scl.recycle();
			bmp4scl=null;
			}
		if(bmp4shdscl!=null){
			bmp4shdscl.recycle();
			bmp4shdscl=null;
			}
		if(bmp5scl!=null){
			bmp5scl.recycle();
			bmp5scl=null;
			}
		if(bmp5shdscl!=null){
			bmp5shdscl.recycle();
			bmp5shdscl=null;
			}
		mPaint=null;
	}

@Override
public void freeMemory() {
	// Frees memory only when the controller's current screen equals conMiddle. Otherwise the
	// bitmaps stay loaded.
	if(MenusControler.getCon()==MenusControler.conMiddle){releaseMemory();}
}
}
