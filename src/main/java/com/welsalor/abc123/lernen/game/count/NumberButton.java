/*
 * Wraps an ImageStringButton to show a number label over a background bitmap, passing drawing,
 * touch tests and label changes through to it. It keeps its own copy of position and size, a saved
 * position set by backupX and backupY, a mark flag and a clicked flag; setX and setY move both the
 * copy and the inner button, while setWidth and setHeight change only the copy.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

public class NumberButton {
    private int x, y,xBackup, yBackup, width, height;
    private ImageStringButton number;
    /**
     * Separate from the inner button's armed state: clicked and unClicked below never change it,
     * only setClicked does.
     */
    private boolean clicked;
    private boolean mark;

    /**
     * Size comes from the background bitmap; useZero is true, so a "0" label is shown.
     */
    public NumberButton(Bitmap backgroundBitm, String number, int x1, int y1) {
        x = x1;
        y = y1;
        width = backgroundBitm.getWidth();
        height = backgroundBitm.getHeight();
        this.number = new ImageStringButton(x1, y1, backgroundBitm, null, x1, y1, Color.RED, number, true);
    }

    public void onDraw(Canvas canvas) {
        number.onDraw(canvas);
    }

    public void update() {
    }

    public boolean clicked(float meX, float meY) {
        return number.clicked(meX, meY);
    }

    public boolean unClicked(float meX, float meY) {
        return number.unClicked(meX, meY);
    }

    public void releaseMemory() {

        if (number != null) {
            number.releaseMemory();
            number = null;
        }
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

    public int getXBackup() {
        return xBackup;
    }

    public int getYBackup() {
        return yBackup;
    }

    public boolean isMark() {
        return mark;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setX(int x) {
        this.x = x;
        number.setX(x);
    }

    public void setY(int y) {
        this.y = y;
        number.setY(y);
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setXBackup(int xBackup) {
        this.xBackup = xBackup;
    }

    public void setYBackup(int yBackup) {
        this.yBackup = yBackup;
    }

    /**
     * getXBackup returns this value until the next backupX or setXBackup call.
     */
    public void backupX() {
        xBackup = x;
    }

    public void backupY() {
        yBackup = y;
    }

    public void setMark(boolean mark) {
        this.mark = mark;
    }

    /**
     * Refits the label to the button through ImageStringButton.setButtText, so the text size may
     * change.
     */
    public void setText(String s) {
        number.setButtText(s);
    }
    public String getText() {
        return number.getButtText();
    }
}
