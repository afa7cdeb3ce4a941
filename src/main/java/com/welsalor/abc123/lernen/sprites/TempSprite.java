/*
 * Plays a short one-row sprite-sheet animation at a point. update advances the frame, counts down
 * a lifetime, waits the delay and fills the source and destination rectangles, and onDraw blits
 * them while the sprite is shown. setShowSprite starts or stops a run by resetting the lifetime,
 * and the position comes from a constructor or setXY. update must run before onDraw, because both
 * rectangles start empty.
 */
package com.welsalor.abc123.lernen.sprites;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.main.SView;

@SuppressLint("DrawAllocation")
public class TempSprite {

    private float x, y;
    /**
     * Index of the frame in the sheet's single row; frame n is the strip from n*width to
     * (n+1)*width.
     */
    private int currentFrame;
    private int width, height;
    private boolean showSprite;
    /**
     * Remaining update calls before the sprite hides itself.
     */
    private int life;
    private Bitmap bmp;
    private final int BMP_ROWS = 1;
    private final int BMP_COLUMNS = 5;
    private int columns = BMP_COLUMNS;
    Rect dst;
    Rect src;
    int delay;


    /**
     * Assumes five frames, so bitmap width/10 is half a frame: with a 500-wide sheet, a 1080-wide
     * screen and a point at x=1070, x becomes min(1020, 980) = 980, which keeps the whole frame on
     * screen.
     */
    public TempSprite(SView sView, float xParam, float yParam, Bitmap bitmapParam) {

        this.bmp = bitmapParam;
        this.width = bitmapParam.getWidth() / BMP_COLUMNS;
        this.height = bitmapParam.getHeight() / BMP_ROWS;
        this.showSprite = false;

        src = new Rect();
        dst = new Rect();

        delay = 50;

        life = 20;
        currentFrame = 0;



        if (bitmapParam != null) {


            // centre on the given point, clamped to the screen
            this.x = Math.min(Math.max(xParam - (bitmapParam.getWidth() / 10) , 0), SView.getScreenWidth() - bitmapParam.getWidth() / 5);
            this.y = Math.min(Math.max(yParam - (bitmapParam.getHeight() / 2) , 0), SView.getScreenHeight() - bitmapParam.getHeight());

        }



    }

    /**
     * Takes the frame count, the lifetime in updates and the per-update delay from the caller, and
     * uses x and y unchanged as the top-left corner, with no centring or clamping.
     */
    public TempSprite(SView sView, float x, float y, Bitmap bitmap, int columnsSpriteSheet, int lifeTimeSteps, int milliSecondsDelay) {

        this.bmp = bitmap;
        this.width = bitmap.getWidth() / columnsSpriteSheet;
        this.columns = columnsSpriteSheet;
        this.height = bitmap.getHeight() / BMP_ROWS;
        this.showSprite = false;

        src = new Rect();
        dst = new Rect();

        this.delay = milliSecondsDelay;

        life = lifeTimeSteps;
        currentFrame = 0;


        if (bitmap != null) {
            this.x = x;
            this.y = y;


        }
    }

    public void update() {

        // nach x Zyklen aufhÃ¶ren


        if (--life < 1) {
            // Once the lifetime runs out, the sprite hides, rewinds and moves to -1000 so its
            // rectangle lies off screen; life keeps decreasing on later calls until setShowSprite
            // resets it.
            showSprite = false;
            currentFrame = 0;
            x = -1000;
            y = -1000;
        }


        // Advances one frame per call and holds on the last one instead of wrapping: with five
        // columns the frames go 0,1,2,3,4,4,...
        if (currentFrame < (columns - 1)) {
            currentFrame = ++currentFrame % columns;
        }


        // Zeit jedes Bitmap anzeigen

        try {
            // Blocks the calling thread for delay milliseconds on each update, which is what paces
            // the animation.
            Thread.sleep(delay);
        } catch (InterruptedException e) {

            e.printStackTrace();
        }

        // Only row 0 exists, so srcY stays zero.
        int srcX = currentFrame * width;
        int srcY = 0;
        src.set(srcX, srcY, srcX + width, srcY + height);
        dst.set((int) x, (int) y, (int) x + width, (int) y + height);
    }

    public void onDraw(Canvas canvas) {

        if (showSprite && bmp != null) {
            canvas.drawBitmap(bmp, src, dst, null);

        }
    }

    public void setXY(float TouchX, float TouchY) {
        // centre one frame on the touch point, clamped to the screen

        this.x = Math.min(Math.max(TouchX - (bmp.getWidth() / 10) , 0), SView.getScreenWidth() - bmp.getWidth() / 5);
        this.y = Math.min(Math.max(TouchY - (bmp.getHeight() / 2) , 0), SView.getScreenHeight() - bmp.getHeight());

    }

    /**
     * Showing always restarts the lifetime at 20 updates, also for sprites built with another
     * lifeTimeSteps; hiding sets it to 0.
     */
    public void setShowSprite(boolean showSprite) {

        this.showSprite = showSprite;
        if (showSprite)
            this.life = 20;
        else
            this.life = 0;
    }

    public boolean isShowSprite() {
        return this.showSprite;
    }

    /**
     * After this bmp is null, so onDraw draws nothing.
     */
    public void releaseMemory(){

        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }


    }
}
