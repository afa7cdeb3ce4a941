/*
 * A text button drawn over a background bitmap, with a two-step touch protocol: clicked records a
 * press inside the bounds, and unClicked reports a release only when both the press and the
 * release were inside. The bitmap is scaled once in the constructor, and its final size defines
 * the hit area and the text centring.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BlahBlahButton {
    private int x;
    private int y;
    private int width;
    private int height;
    private Bitmap bitmap;
    private String text;
    private Paint textPaint;
    private Paint shadowPaint;
    private boolean clicked;
    private int widthText;
    private int heightText;


    public BlahBlahButton(int x, int y, String text, Paint textPaint, Paint shadowPaint, Bitmap b) {
        this.x = x;
        this.y = y;
        this.text = text;
        this.textPaint = textPaint;
        this.shadowPaint = shadowPaint;
        this.widthText = TextManip.getTextWidth(text, textPaint);
        this.heightText = TextManip.getTextHeight(text, textPaint);
        // The target width is one and a half times the text width, e.g. 120 for 80-pixel text;
        // width and height are then read from the returned bitmap.
        this.bitmap = BitmapSizes.scaleDown(b, widthText + (widthText / 2), true);


        width = bitmap.getWidth();
        height = bitmap.getHeight();

    }


    /**
     * The text is centred by its measured size, with the baseline at the vertical middle plus half
     * the text height.
     */
    public void onDraw(Canvas canvas) {

        canvas.drawBitmap(bitmap, x, y, null);

        // shadow first, then the text shifted by one pixel
        canvas.drawText(text, x + (width / 2) - (widthText / 2), y + (height / 2) + (heightText / 2), shadowPaint);
        canvas.drawText(text, x + (width / 2) - (widthText / 2) - 1, y + (height / 2) + (heightText / 2) - 1, textPaint);

    }

    /**
     * Edges count as inside, so a 150x60 button at (100,200) accepts a touch at (250,260); a touch
     * outside clears any earlier press.
     */
    public boolean clicked(float touchEventX, float touchEventY) {


        boolean accepted = false;


        if (touchEventX >= (x) &&
                touchEventX <= (x + width) &&
                touchEventY >= (y) &&
                touchEventY <= (y + height)) {
            clicked = true;
            accepted = true;
        } else {
            clicked = false;
        }
        return accepted;
    }


    /**
     * Returns true only for a release inside after a press inside; any pending press is cleared
     * either way, so a second call returns false.
     */
    public boolean unClicked(float touchEventX, float touchEventY) {


        boolean accepted = false;


        if (clicked) {


            if (touchEventX >= (x) &&
                    touchEventX <= (x + width) &&
                    touchEventY >= (y) &&
                    touchEventY <= (y + height)) {
                clicked = false;
                accepted = true;
            } else
                clicked = false;

        }


        return accepted;


    }

    /**
     * The bitmap becomes null, so onDraw must not run afterwards.
     */
    public void releaseMemory() {


        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }


    }


    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }


}
