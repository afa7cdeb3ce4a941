/*
 * Shows an animated transition screen between menus: each update advances a five-frame button
 * sprite until finishLoading is called, and after that every update hands control to the stored
 * menu id through MenusControler.setCon. The constructor fixes all sizes and positions once from
 * the screen size. resetAll clears the finish flag so the screen can be shown again.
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
import com.welsalor.abc123.lernen.main.IMenu;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.sprites.SpriteGen;
import com.welsalor.abc123.lernen.tools.BitmapSizes;
import com.welsalor.abc123.lernen.tools.ButtonSprite;
import com.welsalor.abc123.lernen.tools.SpriteSheetFake;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

public class Middle implements IMenu{
	
	private ButtonSprite spriteLoad;
	private SpriteGen sprite;
	private Paint mPaint;
	/**
	 * Menu id that update passes to MenusControler.setCon once finishLoading is set.
	 */
	private int	redirect;
	/**
	 * While true, update stops animating and switches menus on every call.
	 */
	private boolean finishLoading;
	private int scrHeight;
    private int scrWidth;
    
    public void setUpdateLoadTime(int msec){
    	
    }

	public Middle(SView sViewP,MenusControler menusControlerP){
		int xImages=1;
		int yImages=8;
		scrHeight=SView.getScreenHeight();
		scrWidth=SView.getScreenWidth();
		
		
		/*Handle sprite */
		Bitmap gauge= BitmapFactory.decodeResource(
       			 sViewP.getResources(), R.drawable.w1s);	
		int bmpWidth=gauge.getWidth();

    	// Centers the sheet horizontally: the x is half the screen width minus half the bitmap
    	// width, and the top edge sits at mid-screen.
    	sprite=new SpriteGen(gauge,scrWidth/2-(bmpWidth/2) ,scrHeight/2,xImages,yImages);
		
        if (mPaint == null) {
            // Create out paint to use for drawing
        	mPaint = TextManip.createPaintWithFont(sViewP);
        }
       
        // Each animation frame is a square whose side is one eighth of the screen height.
        int imageHeight=SView.getScreenHeight()/8;
		ArrayList<Bitmap> bitmapsB1=new ArrayList<Bitmap>();
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sViewP, R.drawable.w1s, 
				imageHeight,imageHeight, true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sViewP, R.drawable.w2s, 
				imageHeight,imageHeight, true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sViewP, R.drawable.w3s, 
				imageHeight,imageHeight, true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sViewP, R.drawable.w4s, 
				imageHeight,imageHeight, true));
		bitmapsB1.add(BitmapSizes.scaleDownNotPropotionalAndRelease(sViewP, R.drawable.w5s, 
				imageHeight,imageHeight, true));
		// For an 480x800 screen, the frame is 100 px, x = 240 - 50 = 190, and y = bottom of the
		// top bar + (400 - 100) = bottom + 300.
		int minDistance=SView.getScreenWidth()/2-imageHeight/2;
		int middleDistance=SView.getScreenHeight()/2-imageHeight;
		int imagebtn1SpriteX=minDistance;
		int imagebtn1SpriteY=RectTopBottom.getTopRectY2()+middleDistance;
		SpriteSheetFake imageSprite=new SpriteSheetFake(bitmapsB1,imagebtn1SpriteX,
						imagebtn1SpriteY,100L);
		spriteLoad=new ButtonSprite(sViewP,imageSprite);
		


	}   

	@Override
	public void onTouch(View v, MotionEvent me) {

	}

	@Override
	public void update() {
	

		if(finishLoading){
			MenusControler.setCon(redirect);
		}else{
			spriteLoad.update();
		}

	}


	@Override
	public void onDraw(Canvas canvas) {
		Background.onDraw(canvas);
		RectTopBottom.onDraw(canvas,true);
	
		if(spriteLoad!=null){
		
			spriteLoad.onDraw(canvas);  
		}

	}

	public void setRedirect(int redirectP){
		redirect=redirectP;
	}

	@Override
	public void resetAll() {
		// Without this reset, the next time this screen is shown it would redirect on its first
		// update.
		finishLoading=false;
		sprite.resetAll();
	}

	@Override
	public void freeMemory() {

	}

	/**
	 * Only records the target. The switch happens on the next update, so the animation keeps
	 * drawing until then.
	 */
	public void finishLoading(int redirectP) {
		finishLoading=true;
		redirect=redirectP;
	}
}
