/*
 * Draws a touchable button on an Android Canvas from a background bitmap plus up to three inner
 * images decoded from resource ids, and tracks whether it is pressed. The constructor decodes the
 * inner images and scales them according to the layout code insImgPos. onDraw uses the same code,
 * and the pressed flag, to choose the draw offsets. Callers pass touch-down to clicked and
 * touch-up to unClicked, and together these report a press that began and ended inside the button.
 * Helper methods align a group of buttons, and the release methods recycle bitmaps.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.welsalor.abc123.lernen.main.SView;

public class ImageButton{
	
	private int x;
	private int y;
	
	private int width;
	private int height;
	/**
	 * Background drawn when the button is not pressed; its bitmap size also defines the touch
	 * area. releaseMemory recycles it, so a bitmap shared with another button becomes unusable
	 * there too.
	 */
	private Bitmap buttImClicked;
	/**
	 * Background drawn while the button is pressed.
	 */
	private Bitmap buttImShadow;
	private Bitmap insideimg1 = null;
	private Bitmap insideimg2 = null;
	private Bitmap insideimg3 = null;
	/**
	 * Layout code from 1 to 10 that selects the inner image sizes and offsets; any other value
	 * leaves insideimg1 unscaled, so it is never drawn.
	 */
	private int insImgPos = 0;
	
	private boolean clicked;
	
	/**
	 * A resource id of 0 means that slot has no inner image; width and height size the inner
	 * images, not the backgrounds.
	 */
	public ImageButton(SView gameView, int x, int y, Bitmap buttImClicked, Bitmap buttImShadow, int insideimg1Int, int insideimg2Int, int insideimg3Int, int width, int height, int insImgPos){
		
		this.x = x;
		this.y = y;
		this.buttImClicked = buttImClicked;
		this.buttImShadow = buttImShadow;
		// These locals hold the full-size decoded images and shadow the fields, which only receive
		// the scaled copies.
		Bitmap insideimg1 = null;
		Bitmap insideimg2 = null;
		Bitmap insideimg3 = null;
		
		if( insideimg3Int != 0){
			insideimg3 = BitmapFactory.decodeResource(gameView.getResources(), insideimg3Int); 
		}
		if( insideimg1Int != 0){
			insideimg1 = BitmapFactory.decodeResource(gameView.getResources(), insideimg1Int); 
		}
		if( insideimg2Int != 0) {
			insideimg2 = BitmapFactory.decodeResource(gameView.getResources(), insideimg2Int);
		}
		
		this.width = width;
		this.height = height;
		this.insImgPos = insImgPos;
		clicked = false;
		// With a third image present, the first two images shrink to a third of the button instead
		// of a half; for example, width 300 and height 200 with pos 1 give 150x100, or 100x66 with
		// a third image.
		int divby = 2;
		if( insideimg3 != null ){
			divby = 3;
		}
		
		if( insideimg3 != null )
			this.insideimg3 = Bitmap.createScaledBitmap(insideimg3, this.width*2/3, this.height*2/3, true );
		if( insideimg1 != null ){
			if( insImgPos == 2 ){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width/3, this.height*2/3, true );
			}
			else if( insImgPos == 1){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width/divby, this.height/divby, true );
			}
			else if( insImgPos == 3){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width, this.height*8/10, true );
			}
			else if( insImgPos == 4){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width/divby, this.height*2/3, true );
			}		
			else if( insImgPos == 5){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width/3, this.height*2/3, true );
			}	
			else if( insImgPos == 6){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width, this.height, true );
			}	
			else if( insImgPos == 7){
				// The height here is derived from the width, not the height: width 340 gives 272
				// by 272*5/34 = 40.
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width*8/10, this.width*8/10*5/34, true );
			}	
			else if( insImgPos == 8){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width, this.height, true );
			}	
			else if( insImgPos == 9){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width*8/10, this.height*8/10, true );
			}	
			else if( insImgPos == 10){
				this.insideimg1 = Bitmap.createScaledBitmap(insideimg1, this.width, this.height, true );
			}	
				
		}
		// Every pos other than 2 sizes the second image with the divby fraction.
		if( insideimg2 != null){
			if( insImgPos == 2 ){
				this.insideimg2 = Bitmap.createScaledBitmap(insideimg2, this.width/3, this.height*2/3, true );
			}
			else
				this.insideimg2 = Bitmap.createScaledBitmap(insideimg2, this.width/divby, this.height/divby, true );
				
		}
		
		// Free the decoded originals unless they were reused as the scaled images
		if( insideimg1 != null && insideimg1 != this.insideimg1)
			insideimg1.recycle();
		if( insideimg2 != null && insideimg2 != this.insideimg2)
			insideimg2.recycle();
		if( insideimg3 != null && insideimg3 != this.insideimg3)
			insideimg3.recycle();
		
	}
	public void onDraw(Canvas canvas){
		
		// The pressed branch draws only when buttImClicked is set, and it paints insideimg1 only
		// when there is no third image.
		if( clicked ){
			
			if( buttImClicked != null ){
				
				canvas.drawBitmap(buttImShadow, x, y, null);
				if(insideimg3 != null){
					
					canvas.drawBitmap(insideimg3, x+width/8, y+height/8, null);
					if(insideimg2 != null){
						canvas.drawBitmap(insideimg2, x+width/2 +width/14, y+height/2+height/16, null);
					}
					
				}
				else{
					
					if(insideimg2 != null){
						if(insImgPos ==2){
							// Right-aligns the image: with width 190 and an image width of 63 it
							// lands at x + 170 - 13 - 63 = x + 94.
							canvas.drawBitmap(insideimg2, x-width/14 +width*17/19 - insideimg2.getWidth() , y+height/12, null);
						}
						else if(insImgPos ==1){
							canvas.drawBitmap(insideimg2, x +width*17/19 - insideimg2.getWidth() , y+height/2 -height/10, null);
						}
						else
							canvas.drawBitmap(insideimg2, x+width/2 - insideimg2.getWidth()/2 , y+ height*17/19 - insideimg2.getHeight(), null);
					}
					
					if(insideimg1 != null){
						if(insImgPos ==1){
							canvas.drawBitmap(insideimg1, x+width/14, y+height/12, null);
						}
						else if(insImgPos ==2){
							canvas.drawBitmap(insideimg1, x+width/7	+width/14, y+height/12, null);
						}
						else if(insImgPos ==3){
							canvas.drawBitmap(insideimg1, x+width/10	, y+height/12, null);
						}
						else if(insImgPos ==4){
							canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y, null);
						}
						else if(insImgPos ==5){
							canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y+height/12, null);
						}
						else if(insImgPos ==6){
							// Several pressed offsets differ from the unpressed ones by a pixel or
							// a small fraction of the width, so the content shifts between the two
							// states.
							canvas.drawBitmap(insideimg1, x, y+1, null);
						}
						else if(insImgPos ==7){
							canvas.drawBitmap(insideimg1, x+width/8, y+height/4, null);
						}
						else if(insImgPos ==8){
							canvas.drawBitmap(insideimg1, x-width/16, y+1, null);
						}
						else if(insImgPos ==10){
							canvas.drawBitmap(insideimg1, x+width/4, y+1, null);
						}
						else
							canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y+height/12, null);
							
					}
				}
			
			}
		}
		else{
			
			canvas.drawBitmap(buttImClicked, x, y, null);
			if(insideimg3 != null){
				
				canvas.drawBitmap(insideimg3, x+width/8, y+height/8, null);
				if(insideimg2 != null){
					canvas.drawBitmap(insideimg2, x+width/2 +width/14, y+height/2+height/16, null);
				}
				
			}
			else{
				
				if(insideimg2 != null){
					if(insImgPos ==2){
						canvas.drawBitmap(insideimg2, x-width/14 +width*17/19 - insideimg2.getWidth() , y+height/12, null);
					}
					else if(insImgPos ==1){
						canvas.drawBitmap(insideimg2, x +width*17/19 - insideimg2.getWidth() , y+height/2 -height/10, null);
					}
					else
						canvas.drawBitmap(insideimg2, x+width/2 - insideimg2.getWidth()/2 , y+ height*17/19 - insideimg2.getHeight(), null);
				}
			}
				
			// In the unpressed state insideimg1 is drawn even when a third image exists, and it is
			// painted over that image.
			if(insideimg1 != null){
				if(insImgPos ==2){
					canvas.drawBitmap(insideimg1, x+width/7	+width/14, y+height/12, null);
				}
				else if(insImgPos ==1){
					canvas.drawBitmap(insideimg1, x+width/14, y+height/12, null);
				}
				else if(insImgPos ==3){
					canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2 +width/10, y+height/12, null);
				}
				else if(insImgPos ==4){
					canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y, null);
				}
				else if(insImgPos ==5){
					canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y+height/12, null);
				}
				else if(insImgPos ==6){
					canvas.drawBitmap(insideimg1, x, y, null);
				}
				else if(insImgPos ==7){
					canvas.drawBitmap(insideimg1, x+width/10, y+height/4, null);
				}
				else if(insImgPos ==8){
					canvas.drawBitmap(insideimg1, x-width/13, y, null);
				}
				else if(insImgPos ==10){
					canvas.drawBitmap(insideimg1, x+width/4, y+1, null);
				}
				else{
					canvas.drawBitmap(insideimg1, x+width/2 - insideimg1.getWidth()/2, y+height/12, null);	
				}
					
			}
		}
	}
	
	/**
	 * Hit test for touch-down; the edges are inclusive and are measured from buttImClicked's pixel
	 * size, so changing width or height does not move the touch area. A touch outside the area
	 * clears the pressed state.
	 */
	public boolean clicked(float meX , float meY){
		
		if( meX >=	x && meX <= x + buttImClicked.getWidth() && meY >= y && meY <= y+buttImClicked.getHeight()){
			clicked = true;
			return true;
		}
		else{
			clicked = false;
			return false;
		}
		
	}
	
	/**
	 * Touch-up half of a press: returns true only if a press registered by clicked is pending and
	 * the release falls inside the same area; the pressed state is cleared in every case.
	 */
	public boolean unClicked(float meX, float meY){
		
		if( clicked ){
			
			clicked = false;
			if( meX >=	x && meX <= x + buttImClicked.getWidth() && meY >= y && meY <= y+buttImClicked.getHeight()){
				clicked = false;
				return true;
			}
			else{
				clicked = false;
				return false;
			}
		}
		else{
			return false;
		}
		
	}
	public void resetAll(){
		clicked = false;
	}

	public int getY(){
		return this.y;
	}
	public int getX(){
		return this.x;
	}
	
	public int getWidth(){
		return width;
	}
	
	public int getHeight(){
		return height;
	}
	public void setX(int x){
		this.x = x;
	}
	
	public void setY(int y){
		this.y = y;
	}
	
	public void setWidth(int width){
		this.width = width;
	}
	
	/**
	 * Private, so within this code only alignToSameWidthAndHeight changes the height.
	 */
	private void setHeight(int height){
		this.height = height;
	}
	
	//Aligns the widths & heights of the buttons to be the same as the maximum widths and heights (given by list of 'ImageButton') 
	public void alignToSameWidthAndHeight(ImageButton[] imButtList){
		
		// Changes only the width and height fields, not the bitmaps, so it alters inner offsets
		// and alignLineSpace spacing but not the hit areas. The button it is called on is only
		// affected if it is in the list; an empty list changes nothing.
		int maxWidth = 0;
		int maxHeight = 0;
		
		for(ImageButton im : imButtList){
			
			if(maxWidth < im.getWidth()){
				maxWidth = im.getWidth();
			}
			if(maxHeight < im.getHeight()){
				maxHeight = im.getHeight();
			}
			
		}

		for(ImageButton im : imButtList){
			
			im.setWidth(maxWidth);
			im.setHeight(maxHeight);
			
		}
	}
	
	/**
	 * Lays the buttons out from the first one using that button's size; needs a non-empty array,
	 * because an empty one makes the division by length throw ArithmeticException.
	 */
	public void alignLineSpace(ImageButton[] imButtList){
		
		//If it is a vertical alignment keep the gap the same
		
		int x = 0;
		int y = 0;
		
		for(ImageButton im: imButtList){
			x +=im.getX();
			y +=im.getY();
		}
		
		// An integer average equal to the first button's x, for example when all buttons share it,
		// is treated as a column and stacked with a step of height + height/4, so height 80 gives
		// y0, y0+100 and y0+200. Otherwise, an average y equal to the first button's y gives a row
		// with a step of width + width/6; if neither holds, the positions stay unchanged.
		if( x/imButtList.length == imButtList[0].getX() ){
		
			for( int i=0; i< imButtList.length ;i++ ){
				
				imButtList[i].setY(imButtList[0].getY() + (imButtList[0].getHeight() +imButtList[0].getHeight()/4 ) *i);
				
			}
			
		}
		else if( y/imButtList.length == imButtList[0].getY() ){

			for( int i=0; i< imButtList.length ;i++ ){
				
				imButtList[i].setX(imButtList[0].getX() + (imButtList[0].getWidth() +imButtList[0].getWidth()/6 ) *i);
				
			}
			
		}
				
	}
	/**
	 * Nulls each image after recycling it, so onDraw's null checks skip the inner images and a
	 * second call does nothing.
	 */
	public void releaseMemoryInsideImageOnly(){
		if( insideimg1 != null ){
			insideimg1.recycle();
			insideimg1 = null;
	}
		if( insideimg2 != null ){
			insideimg2.recycle();
			insideimg2 = null;
	}
		if( insideimg3 != null ){
			insideimg3.recycle();
			insideimg3 = null;
	}
	}
	/**
	 * Also recycles both backgrounds; afterwards clicked, unClicked and the unpressed branch of
	 * onDraw still read buttImClicked, so the button should not be used again.
	 */
	public void releaseMemory(){
		if( buttImClicked != null ){
			buttImClicked.recycle();
			buttImClicked = null;
		}
		if( buttImShadow != null ){
			buttImShadow.recycle();
			buttImShadow = null;
		}
		if( insideimg1 != null ){
			insideimg1.recycle();
			insideimg1 = null;
		}
		if( insideimg2 != null ){
			insideimg2.recycle();
			insideimg2 = null;
		}
		if( insideimg3 != null ){
			insideimg3.recycle();
			insideimg3 = null;
		}
	}
	
}
