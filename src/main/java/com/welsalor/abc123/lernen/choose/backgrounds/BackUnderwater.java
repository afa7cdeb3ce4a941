/*
 * Builds and animates an underwater scene of fish and bubble sprites, all sized from the screen
 * dimensions. The constructor creates 18 Fish as nine pairs, each pair sharing one left-facing and
 * one right-facing image, with one fish starting past the right edge and one past the left. It
 * also creates 12 Bubbles from four images, each used at three screen-width-derived values.
 * onTouch only records a press, and the next update acts on it: it hit-tests every fish, scares
 * those hit, and then advances all fish and bubbles. onDraw paints them in the same list order.
 */
package com.welsalor.abc123.lernen.choose.backgrounds;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.BitmapSizes;

import java.util.ArrayList;

public class BackUnderwater{
	/**
	 * touchDown is set by onTouch and cleared by update, so a press is held over until the next
	 * update call.
	 */
	private boolean touchDown,bubblesNow;
	private ArrayList<Bubbles> bubblesList;
	private ArrayList<Fish> fishList;
	/**
	 * Resource id handed out by getDrawable; the constructor never loads this image itself.
	 */
	private static int drawble = R.drawable.back_underwater;
	/**
	 * Last touch coordinates, overwritten on every touch event including moves.
	 */
	private float meX,meY;

	public BackUnderwater(SView sView){
		fishList = new ArrayList<>();

		// Both positions lie one twenty-first of the screen width beyond an edge, e.g. width 1080
		// gives xL = -51 and xR = 1131.
		int xL = -SView.getScreenWidth()/21, xR = SView.getScreenWidth() + SView.getScreenWidth()/21;
		Bitmap bitmFish1L,bitmFish1R;

		// Width and height are scaled independently to 1/21 of the screen, so the image's aspect
		// ratio follows the screen's.
		bitmFish1L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish1_left  ,SView.getScreenWidth()/21,SView.getScreenHeight()/21,true);
		bitmFish1R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish1_right ,SView.getScreenWidth()/21,SView.getScreenHeight()/21,true);
		// Start x is pushed out by a further bitmap width, so a 51 px fish begins at 1182 or -102,
		// wholly off screen. The third argument is integer division: 1080/450 = 2, and it becomes
		// 0 on screens narrower than 450 px.
		fishList.add(new Fish(xR + bitmFish1L.getWidth(),bitmFish1L,bitmFish1R,SView.getScreenWidth()/450, 15000));
		fishList.add(new Fish(xL - bitmFish1L.getWidth(),bitmFish1L,bitmFish1R,SView.getScreenWidth()/450, 15000));

		Bitmap bitmFish2L,bitmFish2R;
		bitmFish2L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish2_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish2R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish2_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish2L.getWidth(),bitmFish2L,bitmFish2R,SView.getScreenWidth()/400, 15000));
		fishList.add(new Fish(xL - bitmFish2L.getWidth(),bitmFish2L,bitmFish2R,SView.getScreenWidth()/400, 15000));

		Bitmap bitmFish3L,bitmFish3R;
		bitmFish3L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish3_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/15,true);
		bitmFish3R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish3_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/15,true);
		fishList.add(new Fish(xR + bitmFish3L.getWidth(),bitmFish3L,bitmFish3R,SView.getScreenWidth()/350, 15000));
		fishList.add(new Fish(xL - bitmFish3L.getWidth(),bitmFish3L,bitmFish3R,SView.getScreenWidth()/350, 15000));

		Bitmap bitmFish4L,bitmFish4R;
		bitmFish4L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish4_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish4R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish4_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish4L.getWidth(),bitmFish4L,bitmFish4R,SView.getScreenWidth()/550, 15000));
		fishList.add(new Fish(xL - bitmFish4L.getWidth(),bitmFish4L,bitmFish4R,SView.getScreenWidth()/550, 15000));

		Bitmap bitmFish5L,bitmFish5R;
		bitmFish5L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish5_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish5R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish5_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish5L.getWidth(),bitmFish5L,bitmFish5R,SView.getScreenWidth()/500, 15000));
		fishList.add(new Fish(xL - bitmFish5L.getWidth(),bitmFish5L,bitmFish5R,SView.getScreenWidth()/500, 15000));

		Bitmap bitmFish6L,bitmFish6R;
		bitmFish6L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish6_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/15,true);
		bitmFish6R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish6_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/15,true);
		fishList.add(new Fish(xR + bitmFish6L.getWidth(),bitmFish6L,bitmFish6R,SView.getScreenWidth()/450, 15000));
		fishList.add(new Fish(xL - bitmFish6L.getWidth(),bitmFish6L,bitmFish6R,SView.getScreenWidth()/450, 15000));

		Bitmap bitmFish7L,bitmFish7R;
		bitmFish7L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish7_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish7R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish7_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish7L.getWidth(),bitmFish7L,bitmFish7R,SView.getScreenWidth()/550, 15000));
		fishList.add(new Fish(xL - bitmFish7L.getWidth(),bitmFish7L,bitmFish7R,SView.getScreenWidth()/550, 15000));

		Bitmap bitmFish8L,bitmFish8R;
		bitmFish8L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish8_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish8R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish8_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish8L.getWidth(),bitmFish8L,bitmFish8R,SView.getScreenWidth()/600, 15000));
		fishList.add(new Fish(xL - bitmFish8L.getWidth(),bitmFish8L,bitmFish8R,SView.getScreenWidth()/600, 15000));

		Bitmap bitmFish9L,bitmFish9R;
		bitmFish9L = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish9_left  ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		bitmFish9R = BitmapSizes.scaleDownNotPropotionalAndRelease(sView,R.drawable.fish9_right ,SView.getScreenWidth()/16,SView.getScreenHeight()/16,true);
		fishList.add(new Fish(xR + bitmFish9L.getWidth(),bitmFish9L,bitmFish9R,SView.getScreenWidth()/500, 15000));
		fishList.add(new Fish(xL - bitmFish9L.getWidth(),bitmFish9L,bitmFish9R,SView.getScreenWidth()/500, 15000));

		bubblesList = new ArrayList<>();
		Bitmap bitmBubbles1,bitmBubbles2,bitmBubbles3,bitmBubbles4;
		// Each bubble image is scaled proportionally to a third of the screen width and then
		// shared by three Bubbles.
		bitmBubbles1 = BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.bubbles1,SView.getScreenWidth()/3);
		bitmBubbles2 = BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.bubbles2,SView.getScreenWidth()/3);
		bitmBubbles3 = BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.bubbles3,SView.getScreenWidth()/3);
		bitmBubbles4 = BitmapSizes.scaleDownProportionalAndRelease(sView,R.drawable.bubbles4,SView.getScreenWidth()/3);

		// Stays true from construction until the first update call clears it.
		bubblesNow = true;

		// The three groups of four differ only in the second argument: width/70, /100 and /120,
		// i.e. 15, 10 and 9 on a 1080 px screen.
		bubblesList.add(new Bubbles(bitmBubbles1,SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles2,SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles3,SView.getScreenWidth()/70, 0));
		bubblesList.add(new Bubbles(bitmBubbles4,SView.getScreenWidth()/70, 0));

		bubblesList.add(new Bubbles(bitmBubbles1,SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles2,SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles3,SView.getScreenWidth()/100, 0));
		bubblesList.add(new Bubbles(bitmBubbles4,SView.getScreenWidth()/100, 0));

		bubblesList.add(new Bubbles(bitmBubbles1,SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles2,SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles3,SView.getScreenWidth()/120, 0));
		bubblesList.add(new Bubbles(bitmBubbles4,SView.getScreenWidth()/120, 0));
	}

	/**
	 * Per-frame step: a pending press is handled first, then every fish and bubble is advanced
	 * once.
	 */
	public void update(){
		// The hit test uses the latest stored coordinates, which move events after the press may
		// already have replaced. Clearing the flag means one press scares each hit fish at most
		// once.
		if(touchDown){
			for(Fish f : fishList)
				if(f.clicked(meX, meY))
					f.scareFish();
			touchDown = false;
		}

		// Scaring is done before the movement step within the same call.
		for(Fish f : fishList)
			f.update();

		for(Bubbles b : bubblesList)
			b.update();

		if(bubblesNow)
			bubblesNow = false;
	}

	/**
	 * Fish are drawn first so bubbles paint over them; the caller's paint is passed to every
	 * sprite.
	 */
	public void onDraw(Canvas canvas,Paint paitBack) {
		for(Fish f : fishList)
			f.onDraw(canvas, paitBack);

		for(Bubbles b : bubblesList)
			b.onDraw(canvas, paitBack);
	}

	public static int getDrawable() {
		return drawble;
	}

	/**
	 * Forwards the flag to each bubble only; fish are left unchanged.
	 */
	public void setShowloadingEffects(boolean showloadingEffects){
		for(Bubbles b : bubblesList) b.setShowloadingEffects(showloadingEffects);
	}

	/**
	 * getAction is not masked, so a second finger's press arrives as ACTION_POINTER_DOWN with
	 * index bits and does not set touchDown; only a first-finger ACTION_DOWN does.
	 */
	public void onTouch(View v, MotionEvent me){
		meX = me.getX();
		meY = me.getY();

		if(MotionEvent.ACTION_DOWN == me.getAction())
			touchDown = true;

		if(MotionEvent.ACTION_UP == me.getAction());

	}
}
