/*
 * Draws a tappable button as a bitmap or, once no bitmap is left, a filled rectangle, with an
 * optional offset shadow and a text label centred on it, and tracks a press followed by a release
 * inside its bounds. Every constructor chains to the eight-argument one, which scales the bitmaps,
 * sizes the text to the button through fitTextToRect and works out the text origin; the others
 * then override width or height and refit. The text origin in xText and yText is derived from
 * position, size and measured letter bounds, so setX, setY, setTextSize and the text setters
 * recompute it, while setWidth and setBitmap1 leave it unchanged.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.Size;
import com.welsalor.abc123.lernen.tools.TextManip;

public class ImageStringButton {
    private Bitmap buttImClicked, buttImShadow;
    private float x,y;
    private Paint textPaint;
    private String buttText;
    private int width, height;
    /**
     * useZero decides whether a label of "0" is drawn; it is false unless the nine-argument
     * constructor sets it.
     */
    private boolean clicked, shadowVisible, useZero;
    private Paint buttonPaint, shadowPaint;
    /**
     * Measured pixel bounds of the label at the current text size, used to centre it.
     */
    private int lettersHeight;
    private int lettersWidth;
    private float xText;
    private float yText;

    public ImageStringButton(float x, float y, Bitmap buttImClicked, Bitmap buttImShadow, int buttColor, int shadowButtColor, int textColor, String buttText, boolean useZeroBool ) {
        this(x, y, buttImClicked, buttImShadow, buttColor, shadowButtColor, textColor, buttText);
        useZero = useZeroBool;
    }

    public ImageStringButton(float x, float y, Bitmap buttImClicked, Bitmap buttImShadow, int buttColor, int shadowButtColor, int textColor, String buttText) {

        this.x = x;
        this.y = y;
        this.buttImClicked = buttImClicked;
        this.buttImShadow = buttImShadow;

        // Null or empty text becomes "0"; the parameter is reassigned too because the measuring
        // call below reads the parameter, not the field.
        if (buttText != null && !buttText.isEmpty())
            this.buttText = buttText;
        else
            this.buttText = buttText = "0";

        buttonPaint = new Paint();
        buttonPaint.setColor(buttColor);
        shadowPaint = new Paint();
        shadowPaint.setColor(shadowButtColor);
        textPaint = TextManip.createPaintWithFont(SView.getSView());
        textPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        textPaint.setColor(textColor);
        textPaint.setTextSize(Size.getTextSize());
        Rect bounds = new Rect();
        textPaint.getTextBounds(buttText, 0, buttText.length(), bounds);
        lettersHeight = bounds.height();
        lettersWidth = bounds.width();
        // The clicked bitmap must be non-null here; its pixel size becomes the button size, so the
        // scaling below keeps the same dimensions.
        width = buttImClicked.getWidth();
        height = buttImClicked.getHeight();

        this.buttImClicked = Bitmap.createScaledBitmap(this.buttImClicked, width, height, true);
        if (buttImShadow != null)
            this.buttImShadow = Bitmap.createScaledBitmap(this.buttImShadow, width, height, true);

        clicked = false;

        if (buttText != null) {
            fitTextToRect(this);
            // Shrinks the fitted size by a twenty-first, for example 42 to 40, leaving a margin;
            // the centring below still uses the bounds measured before this shrink.
            textPaint.setTextSize(textPaint.getTextSize() - textPaint.getTextSize() / 21);
        }

        shadowVisible = true;
        xText = x + width / 2 - lettersWidth / 2;
        // Adding half the letter height puts the text baseline below the centre so the glyphs sit
        // centred; for y = 100, height = 80 and letters 30 high the baseline is at 155.
        yText = y + height / 2 + lettersHeight / 2;
    }

    public ImageStringButton(int x, int y, Bitmap buttImClicked, Bitmap buttImShadow, int width, int buttColor, int shadowButtColor, int textColor, String buttText) {
        this(x, y, buttImClicked, buttImShadow, buttColor, shadowButtColor, textColor, buttText);

        // Only the width is overridden; the height stays the bitmap's, and the label is refitted
        // without the twenty-first shrink the chained constructor applied.
        this.width = width;
        this.buttImClicked = Bitmap.createScaledBitmap(this.buttImClicked, this.width, height, true);
        if (buttImShadow != null)
            this.buttImShadow = Bitmap.createScaledBitmap(this.buttImShadow, this.width, height, true);
        if (buttText != null)
            fitTextToRect(this);
    }

    public ImageStringButton(int x, int y, Bitmap buttImClicked, Bitmap buttImShadow, int width, int height, int buttColor, int shadowButtColor, int textColor, String buttText) {
        this(x, y, buttImClicked, buttImShadow, buttColor, shadowButtColor, textColor, buttText);

        this.width = width;
        this.height = height;
        this.buttImClicked = Bitmap.createScaledBitmap(this.buttImClicked, this.width, this.height, true);
        if (buttImShadow != null)
            this.buttImShadow = Bitmap.createScaledBitmap(this.buttImShadow, this.width, this.height, true);
        if (buttText != null)
            fitTextToRect(this);
        xText = x + width / 2 - lettersWidth / 2;
        yText = y + height / 2 + lettersHeight / 2;
    }

    public void onDraw(Canvas canvas) {
        // The shadow offset is a tenth of the height, e.g. 8 pixels for an 80-pixel button.
        int shadowThick = height / 10;

        // Without a shadow bitmap a rectangle is drawn, shifted up by one offset, with its left
        // edge moved right by two offsets and its right edge by one; with a bitmap the whole image
        // shifts right and up by one offset.
        if (buttImShadow == null && shadowVisible)
            canvas.drawRect(x + shadowThick * 2, y - shadowThick, x + width + shadowThick, y + height - shadowThick, shadowPaint);
        else if (shadowVisible)
            canvas.drawBitmap(buttImShadow, x + shadowThick, y - shadowThick, null);

        // After releaseMemory the bitmap is null, so a plain rectangle in the button colour is
        // drawn instead; a recycled bitmap that is still referenced is skipped.
        if (buttImClicked == null)
            canvas.drawRect(x, y, x + width, y + height, buttonPaint);
        else if (!buttImClicked.isRecycled())
            canvas.drawBitmap(buttImClicked, x, y, null);

        // A "0" label is hidden unless useZero is set.
        if (!buttText.contentEquals("0") || useZero)
            canvas.drawText(buttText, xText, yText, textPaint);
    }

    /**
     * Bounds are inclusive on all edges; a touch inside arms the button and returns true, one
     * outside disarms it and returns false.
     */
    public boolean clicked(float meX, float meY) {
        if (meX >= x && meX <= x + width && meY >= y && meY <= y + height)
            clicked = true;
        else
            return clicked = false;
        return true;
    }

    /**
     * Reports a completed tap: true only when the button was armed by clicked and the release
     * point is inside; an armed button is disarmed on every release.
     */
    public boolean unClicked(float meX, float meY) {
        if (clicked) {
            if (meX >= x && meX <= x + width && meY >= y && meY <= y + height) {
                clicked = false;
                return true;
            } else {
                clicked = false;
                return false;
            }
        }
        return false;
    }

    public float getY() {
        return y;
    }

    public float getX() {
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

    public void setX(float x) {
        this.x = x;
        xText = x + width / 2 - lettersWidth / 2;
    }

    public void setY(float y) {
        this.y = y;
        yText = y + height / 2 + lettersHeight / 2;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    private void setHeight(int height) {
        this.height = height;
    }

    /**
     * Gives every button in the list the largest width and largest height found, then refits each
     * label; only the stored sizes change, the bitmaps keep their pixel size.
     */
    public void alignToSameWidthAndHeight(ImageStringButton[] imButtList) {
        int maxWidth = 0, maxHeight = 0;
        for (ImageStringButton im : imButtList) {
            if (maxWidth < im.getWidth())
                maxWidth = im.getWidth();
            if (maxHeight < im.getHeight())
                maxHeight = im.getHeight();
        }
        for (ImageStringButton im : imButtList) {
            im.setWidth(maxWidth);
            im.setHeight(maxHeight);
        }
        for (ImageStringButton im : imButtList) {
            if (buttText != null)
                fitTextToRect(im);
        }

    }

    /**
     * Sums coordinates into ints, dropping fractions, and compares the averages with the first
     * button: an x average equal to its x is treated as a column, spaced downward by height plus a
     * quarter, e.g. 80 + 20 = 100 per step; otherwise an equal y average is treated as a row,
     * spaced right by width plus a sixth. If neither matches nothing moves, and an empty array
     * throws on the integer division.
     */
    public static void alignLineSpace(ImageStringButton[] imButtList) {
        int x = 0, y = 0;
        for (ImageStringButton im : imButtList) {
            x += im.getX();
            y += im.getY();
        }
        if (x / imButtList.length == imButtList[0].getX()) {
            for (int i = 0; i < imButtList.length; i++) {
                imButtList[i].setY(imButtList[0].getY() + (imButtList[0].getHeight() + imButtList[0].getHeight() / 4) * i);
            }
        } else if (y / imButtList.length == imButtList[0].getY()) {
            for (int i = 0; i < imButtList.length; i++) {
                imButtList[i].setX(imButtList[0].getX() + (imButtList[0].getWidth() + imButtList[0].getWidth() / 6) * i);
            }
        }
    }

    /**
     * Works on the given button, which need not be this one: restarts from text size 1 and grows
     * one step at a time until the label reaches half the button height or two-thirds of its
     * width, e.g. 40 high or 200 wide for an 80 by 300 button. Bounds are measured before each
     * increment, so the final size is one step larger than the last measured one.
     */
    public void fitTextToRect(ImageStringButton im) {
        Rect bounds = new Rect();
        im.textPaint.setTextSize(1);
        im.textPaint.getTextBounds(im.buttText, 0, im.buttText.length(), bounds);
        im.lettersHeight = bounds.height();
        im.lettersWidth = bounds.width();
        while (im.lettersHeight < im.height / 2 && im.lettersWidth < im.width - im.width / 3) {
            im.textPaint.getTextBounds(im.buttText, 0, im.buttText.length(), bounds);
            im.lettersHeight = bounds.height();
            im.lettersWidth = bounds.width();
            im.textPaint.setTextSize(im.textPaint.getTextSize() + 1);
        }

        im.xText = im.x + im.width / 2 - im.lettersWidth / 2;
        im.yText = im.y + im.height / 2 + im.lettersHeight / 2;
    }

    /**
     * Adopts the new bitmap's pixel size without refitting or recentring the label.
     */
    public void setBitmap1(Bitmap b) {
        buttImClicked = b;
        width = b.getWidth();
        height = b.getHeight();
    }

    public float getTextSize() {
        return textPaint.getTextSize();
    }

    /**
     * Recentres the label for the new size without applying the fit limits, so the text can be
     * wider than the button.
     */
    public void setTextSize(float fontSize) {
        textPaint.setTextSize(fontSize);

        lettersHeight = TextManip.getTextHeight(buttText, textPaint);
        lettersWidth = TextManip.getTextWidth(buttText, textPaint);
        xText = x + width / 2 - lettersWidth / 2;
        yText = y + height / 2 + lettersHeight / 2;
    }

    public Bitmap getBitm1() {
        return buttImClicked;
    }

    /**
     * Recycles both bitmaps; afterwards onDraw draws rectangles for the button and, while the
     * shadow is visible, for the shadow.
     */
    public void releaseMemory() {
        if (buttImClicked != null) {
            buttImClicked.recycle();
            buttImClicked = null;
        }
        if (buttImShadow != null) {
            buttImShadow.recycle();
            buttImShadow = null;
        }
    }

    public void setShadowVisible(boolean vis) {
        shadowVisible = vis;
    }

    /**
     * Fits the label, then measures it again through TextManip, whose bounds replace those from
     * the fit before recentring.
     */
    public void setButtText(String buttText) {
        this.buttText = buttText;
        if (buttText != null)
            fitTextToRect(this);
        lettersHeight = TextManip.getTextHeight(buttText, textPaint);
        lettersWidth = TextManip.getTextWidth(buttText, textPaint);
        xText = x + width / 2 - lettersWidth / 2;
        yText = y + height / 2 + lettersHeight / 2;
    }

    /**
     * Keeps the current text size, only remeasuring and recentring the new label.
     */
    public void setButtTextNotFitToRect(String buttText) {
        this.buttText = buttText;
        lettersHeight = TextManip.getTextHeight(buttText, textPaint);
        lettersWidth = TextManip.getTextWidth(buttText, textPaint);
        xText = x + width / 2 - lettersWidth / 2;
        yText = y + height / 2 + lettersHeight / 2;
    }

    public String getButtText() {
        return buttText;
    }

    public float getXText() {
        return xText;
    }

    public float getYText() {
        return yText;
    }

    public int getLettersWidth() {
        return lettersWidth;
    }

    public int getLettersHeight() {
        return lettersHeight;
    }

    public void setXText(float xText) {
        this.xText = xText;
    }

    public void setYText(float yText) {
        this.yText = yText;
    }
}
