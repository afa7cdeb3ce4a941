/*
 * Draws a touchable image button on a Canvas, with up to three inner pictures, an optional star
 * rating and an optional lock badge, and tracks one press from touch-down to release. The first
 * constructor decodes resource images and scales them by a position code, which onDraw reuses to
 * choose where each inner picture goes. A press must be recorded by clicked on touch-down before
 * unClicked does anything on release; unClicked then reports a completed tap or, for a locked
 * button, plays a sound and shows an alert. alignToSameWidthAndHeight and alignLineSpace lay out
 * an array of buttons, and the two release methods recycle bitmaps.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;

public class ImageButtonStars{
	private Bitmap buttImClicked;
	private Bitmap buttImShadow;
	private Bitmap insideimg1=null, insideimg2=null, insideimg3=null;
	private Bitmap star1, star2, star3;
	private int insImgPos=0;//This indicates where the inside image is placed and how it is scaled
	private int x, y, width, height;
	private boolean clicked;
	/**
	 * Number of stars to draw: 1 to 3 choose star1, star2 or star3, and 0 draws none.
	 */
	private int starMemoryValChar;	
	private SView sView;
	private Bitmap lockBitm;
	/**
	 * When true, drawLock overlays lockBitm and unClicked refuses the tap with a sound and an
	 * alert.
	 */
	private boolean locked;
	
	//Constraction class
	public ImageButtonStars(SView gameView, int xPos, int yPos, Bitmap cliked_im, Bitmap shadow_im, 
			int insidimg1, int insidimg2, int insidimg3, int widt, int heigh,
			int insImgPos1, Bitmap st1, Bitmap st2, Bitmap st3){

		this.sView=gameView;
		this.x=xPos; this.y=yPos;
		this.buttImClicked=cliked_im;
		this.buttImShadow=shadow_im;
		Bitmap bmp1 = null, bmp2 = null, bmp3 = null;
		// A resource id of 0 means that slot has no picture; only non-zero ids are decoded.
		if(insidimg3!=0) bmp3=BitmapFactory.decodeResource(gameView.getResources(), insidimg3);
		if(insidimg1!=0) bmp1=BitmapFactory.decodeResource(gameView.getResources(), insidimg1);
		if(insidimg2!=0) bmp2=BitmapFactory.decodeResource(gameView.getResources(), insidimg2);
		this.width=widt; this.height=heigh;
		this.insImgPos=insImgPos1;
		star1=st1; star2=st2; star3=st3;
		int divby=2;
		clicked=false;
		
		// With a third picture present, the first and second pictures shrink to a third of the
		// button instead of a half. For example, a 120×90 button at position 1 gives 60×45 without
		// a third picture, or 40×30 with one, while the third picture becomes 80×60.
		if(bmp3!=null) divby=3;
		if(bmp3!=null) insideimg3=Bitmap.createScaledBitmap(bmp3, width*2/3, height*2/3, true); 
		// Each position code from 1 to 10 selects its own target size. Any other code, including
		// 0, leaves insideimg1 null, so the decoded bitmap is recycled below and nothing is drawn
		// for it. Code 7 derives the height from the width: a width of 170 gives 136×20.
		if(bmp1!=null){
			if(insImgPos1==2) 
				insideimg1=Bitmap.createScaledBitmap(bmp1, width/3, height*2/3, true);
			else 
				if(insImgPos1==1) 
					insideimg1=Bitmap.createScaledBitmap(bmp1, width/divby, height/divby, true);
				else 
					if(insImgPos1==3) 
						insideimg1=Bitmap.createScaledBitmap(bmp1, width, height*8/10, true);
					else 
						if(insImgPos1==4) 
							insideimg1=Bitmap.createScaledBitmap(bmp1, width/divby, height*2/3, true);
						else 
							if(insImgPos1==5) 
								insideimg1=Bitmap.createScaledBitmap(bmp1, width/3, height*2/3, true);
							else
								if(insImgPos1==6) 
									insideimg1=Bitmap.createScaledBitmap(bmp1, width, height, true);
								else
									if(insImgPos1==7) 
										insideimg1=Bitmap.createScaledBitmap(bmp1, width*8/10, width*8/10*5/34, true);
					else
						if(insImgPos1==8) 
							insideimg1=Bitmap.createScaledBitmap(bmp1, width, height, true);
			else
				if(insImgPos1==9) 
					insideimg1=Bitmap.createScaledBitmap(bmp1, width*8/10, height*8/10, true);
	else
		if(insImgPos1==10) 
			insideimg1=Bitmap.createScaledBitmap(bmp1, width, height, true);
		}
		
		// The second picture takes the position-2 size, or otherwise the same divby share as the
		// first picture.
		if(bmp2!=null){
				if(insImgPos1==2) insideimg2=Bitmap.createScaledBitmap(bmp2, width/3, height*2/3, true);
				else insideimg2=Bitmap.createScaledBitmap(bmp2, width/divby, height/divby, true);
	          }
		// createScaledBitmap returns the source itself when the size already matches, so a source
		// is recycled only when it differs from the copy that is kept.
		if(bmp1!=null)
			if(bmp1!=insideimg1)
				bmp1.recycle();
		if(bmp2!=null)
			if(bmp2!=insideimg2)
				bmp2.recycle();
		if(bmp3!=null)
			if(bmp3!=insideimg3)
				bmp3.recycle();
	}//end of ImageButton constractor 1//////////////////////////////////////////////////////////////

	//Constraccion Class x2
	 public ImageButtonStars(SView gameView, int xPos, int yPos, Bitmap cliked_im, Bitmap shadow_im, Bitmap insidimg,int widt, int heigh){

		 // This form takes a ready bitmap and fixes position 0, so onDraw centres it on the
		 // button; sView, the stars, the lock and the star count keep their defaults until set.
		 this.x=xPos; this.y=yPos; this.buttImClicked=cliked_im; this.buttImShadow=shadow_im; this.insideimg1=insidimg; this.width=widt; this.height=heigh;
		 this.insImgPos=0;clicked=false;
         }//end of ImageButton constractor2////////////////////////////////////////////////////////

	//Constructor Class2 (called also for locked option)
	 public ImageButtonStars(SView gameView, int xPos, int yPos, Bitmap cliked_im, Bitmap shadow_im, 
				 Bitmap insidimg,int widt, int heigh, Bitmap lockBitmp, boolean firstTimeUnLocked){

		// Delegates the common setup, then adds the lock. The flag is stored as locked, so true
		// shows the lock and blocks the tap.
		this(gameView, xPos,yPos,cliked_im , shadow_im , insidimg, widt, heigh);
		 this.lockBitm = lockBitmp;
		 this.locked = firstTimeUnLocked;
         }//end of ImageButton constructor//////////////////////////////////////////////////////////
	
	 /**
	  * Replaces the star bitmaps without changing the star count, so nothing appears until the
	  * count is non-zero.
	  */
	 public void initStars(Bitmap st1, Bitmap st2, Bitmap st3){
		 star1=st1; star2=st2; star3=st3;
         }//end of initStars

	//initStars for int value stars
	 public void initStars(Bitmap st1, Bitmap st2, Bitmap st3, int starsValue){
		 star1=st1; star2=st2; star3=st3;
		 this.starMemoryValChar=starsValue;
         }//end of initStars
	
	
	/**
	 * The pressed state draws buttImShadow as the background and the released state draws
	 * buttImClicked. Stars go beneath the inner pictures, and the lock is drawn last, on top. In
	 * the pressed branch only the lock is drawn when buttImClicked is null.
	 */
	public void onDraw(Canvas canvas) {
		if(this.clicked){
			if(this.buttImClicked!=null){
			canvas.drawBitmap(buttImShadow, x, y, null);
			if(this.starMemoryValChar!=0) this.onDrawStars(canvas, this.starMemoryValChar);
			// With a third picture, that picture sits one eighth in from the top-left and the
			// second picture sits in the lower-right quarter; in this pressed case the first
			// picture is not drawn.
			if(insideimg3!=null){
				 canvas.drawBitmap(insideimg3, x+width/8, y+height/8, null);
								   if(insideimg2!=null) canvas.drawBitmap(insideimg2, x+width/2+width/14, y+height/2+height/16, null);
				}
			else{
			// The second picture is right-aligned for positions 1 and 2, and otherwise centred
			// horizontally with its bottom at 17/19 of the height. For example, width 190 and a
			// 95-wide picture at position 1 put its left edge at x+75.
			if(insideimg2!=null)
				if(insImgPos==2)canvas.drawBitmap(insideimg2, (x-width/14+width*17/19)-insideimg2.getWidth(), y+height/12, null);
				else
					if(insImgPos==1)canvas.drawBitmap(insideimg2, (x+width*17/19)-insideimg2.getWidth(), (y+height/2-height/10), null);
					else canvas.drawBitmap(insideimg2, x+width/2-insideimg2.getWidth()/2, (y+height*17/19)-insideimg2.getHeight(), null);
			
				// Position 0 centres the picture on both axes. Positions without their own case,
				// such as 9, are centred horizontally one twelfth down.
				if(insideimg1!=null)
			    if(insImgPos==0) canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, (y+height/2)-insideimg1.getHeight()/2, null);
				else{
				 if(insImgPos==1)
					 canvas.drawBitmap(insideimg1, x+width/14, y+height/12, null);
				 else
				     if(insImgPos==2)
				    	 canvas.drawBitmap(insideimg1, x+width/7+width/14, y+height/12, null);
					else
						if(insImgPos==3)
					canvas.drawBitmap(insideimg1, x+width/10, y+height/12, null);
					else
						if(insImgPos==4)
						canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y, null);
						else
							if(insImgPos==5)
							canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y+height/12, null);
						else
							if(insImgPos==6)
								canvas.drawBitmap(insideimg1, x, y+1, null);
							else
							if(insImgPos==7)
								canvas.drawBitmap(insideimg1, x+width/8, y+height/4, null);
							else
							if(insImgPos==8)
								canvas.drawBitmap(insideimg1, x-width/16, y+1, null);
						else
							if(insImgPos==10)
								canvas.drawBitmap(insideimg1, x+width/4, y+1, null);
							else
								canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y+height/12, null);
					}
				}
			}
		}
		else{
			canvas.drawBitmap(buttImClicked, x, y, null);
			if(this.starMemoryValChar!=0) this.onDrawStars(canvas, this.starMemoryValChar);			
			if(insideimg3!=null){
				 canvas.drawBitmap(insideimg3, x+width/8, y+height/8, null);
								   if(insideimg2!=null) canvas.drawBitmap(insideimg2, x+width/2+width/14, y+height/2+height/16, null);
			}
			else{
				if(insideimg2!=null)
					if(insImgPos==2)canvas.drawBitmap(insideimg2, (x-width/14+width*17/19)-insideimg2.getWidth(), y+height/12, null);
					else
						if(insImgPos==1)canvas.drawBitmap(insideimg2, (x+width*17/19)-insideimg2.getWidth(), (y+height/2-height/10), null);
						else canvas.drawBitmap(insideimg2, x+width/2-insideimg2.getWidth()/2, (y+height*17/19)-insideimg2.getHeight(), null);
			}
				
			// In the released state the first picture is drawn whether or not a third picture
			// exists. Several offsets differ from the pressed ones; for example, position 8 uses
			// x−width/13 instead of x−width/16.
			if(insideimg1!=null)
				if(insImgPos==0) canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, (y+height/2)-insideimg1.getHeight()/2, null);
				else{
					if(insImgPos==2)
						canvas.drawBitmap(insideimg1, x+width/7+width/14, y+height/12, null);
						else{
						if(insImgPos==1)
							canvas.drawBitmap(insideimg1, x+width/14, y+height/12, null);						
							else
								if(insImgPos==3)
									canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2+width/10, y+height/12, null);
								else
									if(insImgPos==4)
										canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y, null);
									else
										if(insImgPos==5)
										 canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y+height/12, null);
									else
										 if(insImgPos==6) canvas.drawBitmap(insideimg1, x, y, null);
									else
										if(insImgPos==7) canvas.drawBitmap(insideimg1, x+width/10, y+height/4, null);
									else
										if(insImgPos==8) canvas.drawBitmap(insideimg1, x-width/13, y, null);
									else
										if(insImgPos==10) canvas.drawBitmap(insideimg1, x+width/4, y+1, null);

										else
											 canvas.drawBitmap(insideimg1, x+width/2-insideimg1.getWidth()/2, y+height/12, null);
						}
					}
		}
		drawLock(canvas);
         }//end of onDraw//////////////////////////////////////////////////////////////////////////////////////

	/**
	 * The lock's right edge meets the button bitmap's right edge, and the lock hangs half its
	 * height below the bitmap's bottom, so buttImClicked must exist whenever a lock is shown.
	 */
	private void drawLock(Canvas canvas){
		if(this.locked&&lockBitm!=null){
			canvas.drawBitmap(lockBitm, x+(buttImClicked.getWidth())-lockBitm.getWidth(), y+(buttImClicked.getHeight())-(lockBitm.getHeight()/2), null);
		}
	}

	/**
	 * Values other than 1, 2 or 3 draw nothing. The star is placed at the left edge and centred
	 * vertically on the button bitmap.
	 */
	public void onDrawStars(Canvas canvas, int starsVal){
		if((starsVal==1)){
			if(star1!=null) canvas.drawBitmap(star1, x, y+(buttImClicked.getHeight()/2)-star1.getHeight()/2, null);
		}
		else
			if((starsVal==2)){
				if(star2!=null)canvas.drawBitmap(star2, x, y+(buttImClicked.getHeight()/2)-star2.getHeight()/2, null);
			}
			else
				if((starsVal==3)){
					if(star3!=null)canvas.drawBitmap(star3, x, y+(buttImClicked.getHeight()/2)-star3.getHeight()/2, null);
				}
         }//end of onDrawStars

		/**
		 * The hit test is inclusive on all four edges of x, y, width and height: with x 100 and
		 * width 50, 150 hits and 151 misses. The result is also stored as the pressed state, so a
		 * miss clears an earlier press.
		 */
		public boolean clicked(float meX, float meY) {
			boolean reval=true;
			if((meX>=x)&&(meX<=x+width)){
					if((meY>=y)&&(meY<=y+height)) clicked=true; 
					else  { clicked=false;reval=false;}
					}
				else{ 
					clicked=false; 
					reval=false;
				}
				
				return reval;
         }//end of clicked//////////////////////////////////////////////////////////////////////////////////

	/**
	 * Acts only after a press recorded by clicked, and clears it. A locked button returns false
	 * after the sound and the alert. Otherwise true means the release fell inside the button
	 * bitmap's own bounds, which can differ from width and height after alignToSameWidthAndHeight.
	 */
	public boolean unClicked(float meX, float meY) {
		boolean reval=false;
		if(clicked){
			this.clicked=false;
			if(locked){
				// Sound 17 plays only when sound effects are enabled.
				if(SView.getSView().isSoundFXon())
					MenusControler.mSoundManager.playSound0(17);
				// The alert is posted with runOnUiThread, so it is shown on the UI thread
				// whichever thread delivers the touch.
				SView.getSView().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SView.getSView().alertOK(SView.getSView().getString(R.string.shareDispMsg0), SView.getSView().getString(R.string.playPreviousOneToUnlockNext));
					}
				});
			}else{
				if(meX>=x){
					if(meX<=x+this.buttImClicked.getWidth()){
						if(meY>=y){
							if(meY<=y+this.buttImClicked.getHeight()){
								this.clicked=false;
								reval=true;
							}
						}
					}
				}
			}
		}
		return reval;
	}//end of unClicked///////////////////////////////////////////////////////////////////////////////////////

	/**
	 * Clears the pressed state, so the next draw uses the released look.
	 */
	public void resetAll(){
		clicked=false;
	}

	public int getY() {
		return y;
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isClicked() {
		return clicked;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}
	
	public void setX(int xi) {
		this.x = xi;
	}
	
	public void setY(int yi) {
		y = yi;
	}
	public void setWidth(int widthi) {
		width= widthi;
	}
	/**
	 * Private, but still reachable from alignToSameWidthAndHeight, which calls it on other
	 * instances of this class.
	 */
	private void setHeight(int heighti) {
		this.height = heighti;
	}

	//Gives every button in the list the largest width and height found
	public void alignToSameWidthAndHeight(ImageButtonStars[] imButtList){
		// Works in two passes: the first finds the maxima and the second applies them, so 100×40
		// and 80×60 both become 100×60. Only the fields change, not the bitmaps, so hit tests and
		// drawing offsets follow the new size while the pictures keep their scale. The instance
		// the method is called on is not read.
		int maxWidth=0, maxHeight=0;
		for(ImageButtonStars im:imButtList){
			if(maxWidth<im.getWidth()) maxWidth=im.getWidth();
			if(maxHeight<im.getHeight()) maxHeight=im.getHeight();
         }
			for(ImageButtonStars im:imButtList){
				im.setWidth(maxWidth);
				im.setHeight(maxHeight);
	         }
         }//end of alignToSameWidthAndHeight////////////////////////////////////////////////////////////////////

	//The first in list is used as a model
	public void alignLineSpace(ImageButtonStars[] imButtList){
		// Integer averages of the positions decide the direction. If the mean x equals the first
		// x, the buttons are stacked downward; else, if the mean y equals the first y, they are
		// spread to the right. Each step is the first button's height plus a quarter (80 gives 0,
		// 100, 200) or its width plus a sixth. The array needs at least one button, since an empty
		// one divides by zero.
		int x=0, y=0;
		for(ImageButtonStars im:imButtList){x=x+im.getX(); y=y+im.getY();}
		if(x/imButtList.length==imButtList[0].getX())
			for(int i=0;i<imButtList.length;i++)
				imButtList[i].setY(imButtList[0].getY()+(imButtList[0].getHeight()+imButtList[0].getHeight()/4)*i);
		else
			if(y/imButtList.length==imButtList[0].getY())
				for(int i=0;i<imButtList.length;i++)
					imButtList[i].setX(imButtList[0].getX()+(imButtList[0].getWidth()+imButtList[0].getWidth()/6)*i);
         }//end of alignSpace///////////////////////////////////////////////////////////////////////////////

	/**
	 * Frees the inner pictures and the stars but keeps both background bitmaps. The fields become
	 * null, which the null checks in onDraw and onDrawStars skip, so the button can still be
	 * drawn.
	 */
	public void releaseMemoryInsideImageOnly(){
		if(insideimg1!=null){insideimg1.recycle();insideimg1=null;}
		if(insideimg2!=null){insideimg2.recycle();insideimg2=null;}
		if(insideimg3!=null){insideimg3.recycle();insideimg3=null;}
		if(star1!=null){star1.recycle();star1=null;}
		if(star2!=null){star2.recycle();star2=null;}
		if(star3!=null){star3.recycle();star3=null;}
	}//end of releaseMemoryInsideImageOnly()///////////////////////////////////////////////////////////////

	/**
	 * Frees every bitmap held here except lockBitm, including both backgrounds. Call it only once
	 * the button is no longer drawn, because the released branch of onDraw draws buttImClicked
	 * directly.
	 */
	public void releaseMemory(){
		if(this.buttImClicked!=null){buttImClicked.recycle();buttImClicked=null;}
		if(this.buttImShadow!=null){buttImShadow.recycle();buttImShadow=null;}
		if(this.insideimg1!=null){insideimg1.recycle();insideimg1=null;}
		if(this.insideimg2!=null){insideimg2.recycle();insideimg2=null;}
		if(this.insideimg3!=null){insideimg3.recycle();insideimg3=null;}
		if(this.star1!=null){star1.recycle();star1=null;}
		if(this.star2!=null){star2.recycle();star2=null;}
		if(this.star3!=null){star3.recycle();star3=null;}
	}//end of releaseMemory////////////////////////////////////////////////////////////////////////////////

	/**
	 * 0 hides the stars, and 1 to 3 pick the star bitmap that onDraw uses.
	 */
	public void setNumberOfStars(int numberOfStars){
		this.starMemoryValChar=numberOfStars;
         }/////////////////////////////////////////////////////////////////////////////////////////////////
	
		public void setLocked(boolean isLocked){
		 this.locked=isLocked;
		}
	
	
}//The end of Class ImageButtonStars//////////////////////////////////////////////////////////////////
