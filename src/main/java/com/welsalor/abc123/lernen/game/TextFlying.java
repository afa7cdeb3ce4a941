/*
 * Animates one word or phrase on screen. Each update steps x toward the screen's centre line,
 * optionally steps y, grows or shrinks the font and, once the timer has run out while the text is
 * still on screen, hides it. onDraw renders either the whole string or, after a resetAll overload
 * that takes a letter, the text split into prefix, letter and suffix, with the letter in its own
 * paint. update and onDraw are synchronized on the instance, so a caller updating from one thread
 * and drawing from another sees a consistent position and size. resetAll and showNow restart both
 * the animation and the vanish timer.
 */
package com.welsalor.abc123.lernen.game;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.TextManip;

/**
 * TextFlying - about flying words/letters at the word list in screen
 */

public class TextFlying {

    /**
     * text1String and text2String are the parts before and after the highlighted letter. They only
     * take effect while letterWidth is above 0, which only the resetAll overloads taking a char
     * set.
     */
    private String text1String, text2String, letterString;
    private int text1Width, colorLetterHighlighted, letterWidth;

    /**
     * This is set once the text drops below the screen, and it stops both drawing and movement
     * until a resetAll clears it.
     */
    private boolean vanishForEver;
    /**
     * moveToCenter sets this once the text's middle reaches the centre line, and only resetAll
     * clears it.
     */
    private boolean stopMovingToCenter;

    private int xStart, yStart;
    private int xNow, yNow;
    private int xEnd, yEnd;
    private float textSizeStart, textSizeEnd;
    /**
     * The number of pixels per update step, derived from the screen size and timeTillVanish.
     */
    private long speedMovementPixels;
    private float textSizeWhileMovePixels;
    private Paint paintText, paintShadow, paintLetter;
    private String textString;
    /**
     * lastUpdateToVanish starts at 0, so before the first resetAll the timer counts as expired and
     * text on screen is hidden at once.
     */
    private long timeTillVanish, lastUpdateToVanish;
    /**
     * Any other value keeps y fixed, while horizontal centring runs for every direction.
     */
    private char direction;/*'V' and 'B' also move vertically*/
    private boolean timeToVanish;
    private int colorText;

    private int zeroWidth;//width of 0 digit (normal size)

    /**
     * The width of textString at the current paint size; moveToCenter uses half of it to find the
     * text's middle.
     */
    private int textWidth;

    public TextFlying(int xStart, int yStart, int xEnd, int yEnd, String text,
                      int textColor, int shadowColor, int lettersColor, float textSizeStart, float textSizeEnd,
                      int shadowFar, long time, char directions){


        this.xStart = xStart;
        this.xNow = xStart;
        this.yStart = yStart;
        this.yNow = yStart;
        this.xEnd = xEnd;
        this.yEnd = yEnd;
        this.textString = text;
        this.text1String = text;
        this.colorText = textColor;
        this.colorLetterHighlighted = lettersColor;
        this.textSizeStart = textSizeStart;
        this.textSizeEnd = textSizeEnd;
        this.timeTillVanish = time;
        this.direction = directions;

        // All three paints start at textSizeStart. paintText draws the word, paintLetter draws the
        // highlighted letter, and initShadow picks paintShadow's colour.
        paintText = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());//create paint
        paintText.setColor(textColor);
        paintText.setTextSize(textSizeStart);

        paintShadow = TextManip.createPaintWithFont(SView.getSViewContext());
        paintShadow.setColor(shadowColor);
        paintShadow.setTextSize(textSizeStart);

        paintLetter = TextManip.createPaintWithFontNoShadow(SView.getSViewContext());
        paintLetter.setColor(lettersColor);
        paintLetter.setTextSize(textSizeStart);

        // This step reads timeTillVanish and textSizeStart, so the assignments above must come
        // first.
        middleLineAndMovementVariables();
        zeroWidth = TextManip.getTextWidth("0", paintLetter);
        textWidth = TextManip.getTextWidth(text, paintText);
    }

    /*draw the text, with the highlighted letter if one is set*/
    public synchronized void onDraw(Canvas canvas){
        // Nothing is drawn while the text is hidden by the timer or after it has dropped off
        // screen.
        if(vanishForEver == false && timeToVanish==false){
            if(letterWidth>0) {
                int addExtraWidth = getExtraWidth();
                double alpha = 255;

                // Opacity falls by 1 for every 3 px moved down from the start, so 300 px gives 155
                // and from 765 px on it is clamped to 0. Only paintText fades; the letter keeps
                // its colour.
                alpha = alpha - ((double) (yNow - yStart) / 3.0);//vanishing
                paintText.setAlpha(Math.max(0, (int) (alpha)));

                canvas.drawText(text1String, xNow, (int)yNow, paintText);
                // The letter sits right after the measured prefix and the suffix right after the
                // letter. update re-measures these widths at each new size so the pieces stay
                // joined.
                canvas.drawText(letterString, xNow+text1Width, (int) yNow, paintLetter);
                canvas.drawText(text2String, xNow+text1Width+letterWidth+addExtraWidth, yNow, paintText);
            }
            else{
                double alpha = 255;

                alpha = alpha - ((double) (yNow - yStart) / 3.0);//vanishing
                paintText.setAlpha(Math.max(0, (int) (alpha)));

                canvas.drawText(this.textString, xNow, (int) yNow, paintText);
            }
        }
    }
    /**
     * Returns 0, so the suffix starts directly after the letter.
     */
    private int getExtraWidth(){
        int w = 0;

        return w;
    }

    public synchronized void update(){
        if(vanishForEver == false) {
            // Once yNow passes the screen's bottom edge the text counts as gone for good.
            if (yNow > SView.getScreenHeight()) {
                vanishForEver = true;
            }
            // Steps stop entirely when text moving down is more than half a screen below the
            // bottom, or text moving up is more than half a screen above the top. A height of 1080
            // gives limits of 1620 and -540.
            if( !(yNow > yStart && yNow > SView.getScreenHeight() + SView.getScreenHeight()/2) &&
                    !(yNow < yStart && yNow < -SView.getScreenHeight()/2) ){

                // Expiry hides text only while it is on screen, so text that is still off screen
                // keeps moving after the timer ends.
                if (isTimeToVanish() && !isXOutOfScreen() && !isYOutOfScreen()) {//time is up and text is on screen: hide it
                    // timeToVanish guards against repeats, so the colours are reset only on the
                    // first update after expiry.
                    if(isTimeToVanish() && timeToVanish==false) {
                        timeToVanish = true;
                        resetToDefaultColors();
                    }
                }
                else {//keep moving
                    // Cleared here so that text given a fresh timer by resetAll is drawn again
                    // from the next frame.
                    timeToVanish = false;

                    // Each call runs one movement step on the calling thread. It writes xNow, yNow,
                    // the widths and the paint sizes while holding the same lock as onDraw().
                    Runnable t1 = new Runnable() {
                        @Override
                        public void run() {

                            int addYDirection = 1;
                            // A start below the end means the text moves up.
                            if (yStart > yEnd) {
                                addYDirection = -1;
                            }
                            if (direction == 'V' || direction == 'B') {
                                // Vertical steps grow further down the screen. With a speed of 13
                                // and a height of 1080, y below 270 moves 3 px, below 360 moves 4,
                                // below 540 moves 6 and below 1080 moves 13, using long division.
                                // At or past the bottom there is no vertical step.
                                if(yNow < SView.getScreenHeight()/4) {
                                    yNow += addYDirection * speedMovementPixels / 4;
                                }else if(yNow < SView.getScreenHeight()/3) {
                                    yNow += addYDirection * speedMovementPixels / 3;
                                }else if(yNow < SView.getScreenHeight()/2) {
                                    yNow += addYDirection * speedMovementPixels / 2;
                                }else if(yNow < SView.getScreenHeight()) {
                                    yNow += addYDirection * speedMovementPixels ;
                                }
                            }
                            moveToCenter();

                            // The comparison of the start and end sizes decides whether the font
                            // grows or shrinks, and the step is applied on every update.
                            if (textSizeStart < textSizeEnd) {
                                paintText.setTextSize(paintText.getTextSize() + textSizeWhileMovePixels);
                                paintShadow.setTextSize(paintText.getTextSize() + textSizeWhileMovePixels);
                                paintLetter.setTextSize(paintText.getTextSize() + textSizeWhileMovePixels);
                            } else {
                                paintText.setTextSize(paintText.getTextSize() - textSizeWhileMovePixels);
                                paintShadow.setTextSize(paintText.getTextSize() - textSizeWhileMovePixels);
                                paintLetter.setTextSize(paintText.getTextSize() - textSizeWhileMovePixels);
                            }
                            // The piece widths are re-measured at the new size only in highlight
                            // mode; whole-text mode needs only textWidth.
                            if (letterWidth > 0) {
                                letterWidth = TextManip.getTextWidth(letterString, paintLetter);
                                zeroWidth = TextManip.getTextWidth("0", paintLetter);

                                if (text1String.contains(" ")) {//if space inside, make space here full (not to broke space between 2 words)
                                    // For example, a zeroWidth of 30 adds 15 + 5 = 20 px after the
                                    // prefix.
                                    text1Width = TextManip.getTextWidth(text1String, paintText) + zeroWidth/2 + zeroWidth/6;
                                } else {
                                    text1Width = TextManip.getTextWidth(text1String, paintText);
                                }
                            }
                            textWidth = TextManip.getTextWidth(textString, paintText);
                        }
                    };
                    // move on the calling thread
                    t1.run();
                }
            }
        }
    }//update text moving

    /**
     * The side is chosen by xStart against the centre, not by xEnd. The step size depends on the
     * distance from xNow, the left edge, to the centre. At a width of 1080 and a speed of 13, xNow
     * 0 is 540 away and moves 39, while xNow 300 is 240 away and moves 39/6 = 6. The stop flag is
     * set once the middle, xNow + textWidth/2, reaches the centre.
     */
    private void moveToCenter(){
        if (stopMovingToCenter == false) {
            if(xStart < SView.getScreenWidth()/2) {//if movement arises from left, move always right till center, else from right to center
                if(xNow + textWidth/2 < SView.getScreenWidth()/2) {//if middle text isnt still in screen middle line
                    if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 4) {
                        xNow += 3 * speedMovementPixels / 6;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 3) {
                        xNow += 3 * speedMovementPixels / 4;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 2) {
                        xNow += 3 * speedMovementPixels / 2;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth()) {
                        xNow += 3 * speedMovementPixels;
                    }
                }
                else{
                    stopMovingToCenter = true;
                }
            }
            else{
                // For text starting on the right this mirrors the case above, moving left with the
                // same distance bands until the middle is at or left of the centre.
                if(xNow + textWidth/2 > SView.getScreenWidth()/2) {//if middle text isnt still in screen middle line
                    if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 4) {
                        xNow -= 3 * speedMovementPixels / 6;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 3) {
                        xNow -= 3 * speedMovementPixels / 4;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth() / 2) {
                        xNow -= 3 * speedMovementPixels / 2;
                    } else if (Math.abs(SView.getScreenWidth() / 2 - xNow) < SView.getScreenWidth()) {
                        xNow -= 3 * speedMovementPixels;
                    }
                }
                else{
                    stopMovingToCenter = true;
                }
            }
        }

    }

    public void resetAll(String newText){//reset time if not moved still, but update text

        // The colours go back to the constructor values first, so the overloads that take colours
        // must set theirs after calling this.
        resetToDefaultColors();
        this.stopMovingToCenter = false;
        this.vanishForEver = false;

        xNow = xStart;
        yNow = yStart;

        paintText.setTextSize(textSizeStart);
        paintShadow.setTextSize(textSizeStart);
        // textWidth is measured at the start size, matching the paint reset above, so moveToCenter
        // uses it from the first step.
        this.textWidth = TextManip.getTextWidth(newText, this.paintText);

        // The movement values depend only on the screen size and timeTillVanish, and they are
        // recomputed only when the text changes.
        if(!newText.contentEquals(this.textString)){//if not the same word
            this.textString = newText;

            middleLineAndMovementVariables();
        }
        // A letterWidth of 0 puts onDraw in whole-text mode, and the letter overloads set it again
        // afterwards. Restarting the timer also makes the next update clear timeToVanish.
        letterWidth = 0;
        lastUpdateToVanish = System.currentTimeMillis();
    }
    public void resetAll(String newText,int wordColor){//reset time if not moved still, but update text
        resetAll(newText);
        // Calling initShadow after setting the colour bases the shadow contrast on the new word
        // colour.
        paintText.setColor(wordColor);

        initShadow();
    }

    public void resetAll(String newText, char letCh){

        resetAll(newText);

        // The letter paint's size is reset here, because the base overload resets only the text
        // and shadow paints.
        paintLetter.setTextSize(textSizeStart);

        // The text is split at the first occurrence of the letter. letCh must occur in newText,
        // since indexOf returns -1 otherwise and substring(0, -1) throws. For example, "APPLE"
        // with 'P' gives "A", "P" and "PLE".
        int charIndexLett = newText.indexOf(letCh);
        this.text1String = newText.substring(0,charIndexLett);
        this.text2String = newText.substring(charIndexLett+1,newText.length());
        this.letterString = ""+letCh;

        letterWidth = TextManip.getTextWidth(letterString, this.paintLetter);

        if(this.text1String.contains(" ")){//if space inside, make space here full (not to broke space between 2 words)
            zeroWidth = TextManip.getTextWidth("0", this.paintLetter);
            text1Width = TextManip.getTextWidth(this.text1String, this.paintText)+zeroWidth/2+zeroWidth/6;
        }
        else {
            text1Width = TextManip.getTextWidth(this.text1String, this.paintText);
        }

        initShadow();
    }
    public void resetAll(String newText, char letCh, int letterColor){

        resetAll(newText,letCh);

        // The letter colour is applied after the base reset, which restored the default letter
        // colour.
        paintLetter.setColor(letterColor);
        initShadow();
    }
    public void resetAll(String newText,int wordColor, char letCh, int letterColor){
        resetAll(newText,letCh);
        // Both colours are set before initShadow, so the shadow follows the new word colour.
        paintText.setColor(wordColor);
        paintLetter.setColor(letterColor);
        initShadow();
    }
    public void resetAll(String newText,int wordColor, char letCh){
        resetAll(newText,letCh);
        paintText.setColor(wordColor);
        initShadow();
    }
    /**
     * A colour of -1 keeps the constructor default. An entry with empty text is ignored, and an
     * empty letter gives whole-word mode.
     */
    public void showNow(BSTL wordEntry){
        if(!wordEntry.getText().isEmpty() && !wordEntry.isLetterEmpty()) {
            if (wordEntry.getTextColor() != -1 && wordEntry.getLetterColor() != -1) {
                resetAll(wordEntry.getText(),wordEntry.getTextColor(), wordEntry.getLetter(),wordEntry.getLetterColor());
            } else if (wordEntry.getTextColor() != -1 && wordEntry.getLetterColor() == -1) {
                resetAll(wordEntry.getText(),wordEntry.getTextColor(), wordEntry.getLetter());
            } else if (wordEntry.getTextColor() == -1 && wordEntry.getLetterColor() != -1) {
                resetAll(wordEntry.getText(), wordEntry.getLetter(),wordEntry.getLetterColor());
            } else if (wordEntry.getTextColor() == -1 && wordEntry.getLetterColor() == -1) {
                resetAll(wordEntry.getText(), wordEntry.getLetter());
            }
        }
        else if(!wordEntry.getText().isEmpty() && wordEntry.isLetterEmpty()){
            if(wordEntry.getTextColor() == -1){
                resetAll(wordEntry.getText());
            }
            else{
                resetAll(wordEntry.getText(),wordEntry.getTextColor());
            }
        }
    }

    private void initShadow(){//if word is dark make white shadow, else black
        int red = Color.red(paintText.getColor());
        int green = Color.green(paintText.getColor());
        int blue = Color.blue(paintText.getColor());

        // For example, blue (0,0,255) gets a white shadow because green + blue is 255. Yellow
        // (255,255,0) gets black because red is 255, and (100,200,200) gets black because 400
        // reaches 350.
        if(red < 200  && green + blue < 350 ){//apply white shadow, else black
            paintShadow.setColor(Color.WHITE);
        }
        else{
            paintShadow.setColor(Color.BLACK);
        }
    }

    /**
     * These are the constructor colours; this runs on expiry and at the start of each resetAll.
     */
    public void resetToDefaultColors(){
        paintText.setColor(colorText);
        paintLetter.setColor(colorLetterHighlighted);
    }

    private void  middleLineAndMovementVariables(){
        // Both divisions truncate the seconds first. A timeTillVanish of 6000 gives (6000/1500)*36
        // = 144, so a 1920-wide screen moves 13 px per step, and a start size of 72 shrinks or
        // grows by 72/(6*6) = 2.0. A timeTillVanish below 1500 makes the first divisor 0, and that
        // integer division throws.
        speedMovementPixels = (Math.max(SView.getScreenHeight(), SView.getScreenWidth()))/((int)(timeTillVanish/1500)*36);
        textSizeWhileMovePixels = (textSizeStart)/((int)(timeTillVanish/1000)*6);
    }

    private boolean isTimeToVanish(){
        // The comparison is strict, so the text stays visible for exactly timeTillVanish ms after
        // the last reset.
        if(System.currentTimeMillis()-lastUpdateToVanish > timeTillVanish){
            return true;
        }
        else
            return false;
    }
    public void set4secbackLastUpdateToVanish(){
        // Pulls the timer start back 4000 ms so the text hides 4 s sooner. With a timeTillVanish
        // of 4000 or less it expires on the next update.
        lastUpdateToVanish = lastUpdateToVanish - 4000;
    }

    private boolean isXOutOfScreen(){//something outside screen - we can vanish, if finish to get into screen
        // The text counts as off screen only once it is past the edge it moves toward, so text
        // still entering from the other side counts as on screen.
        if(xStart < xEnd){//left going right
            if(xNow > (SView.getScreenWidth())) return true; else return false;
        }
        else{//right going left
            if(xNow < 0) return true; else return false;
        }
    }

    /*y out of screen for finish to get into screen*/
    private boolean isYOutOfScreen(){//something outside screen - we can vanish, if finish to get into screen
        // This applies the same rule vertically, with the direction taken from yStart against
        // yEnd.
        if(yStart < yEnd){//up going down
            if(yNow > (SView.getScreenHeight())) return true; else return false;
        }
        else{//down going up
            if(yNow < 0) return true; else return false;
        }
    }

    public long getSpeedMovementPixels() {
        return speedMovementPixels;
    }

    public float getTextSizeWhileMovePixels() {
        return textSizeWhileMovePixels;
    }

    public int getxStart() {
        return xStart;
    }

    public int getxEnd() {
        return xEnd;
    }

    public int getyStart() {
        return yStart;
    }

    public int getyEnd() {
        return yEnd;
    }

    /**
     * A value set here lasts until a resetAll with different text recomputes it.
     */
    public void setSpeedMovementPixels(long speedMovementPixels) {
        this.speedMovementPixels = speedMovementPixels;
    }

    public void setTextSizeWhileMovePixels(float textSizeWhileMovePixels) {
        this.textSizeWhileMovePixels = textSizeWhileMovePixels;
    }

    /**
     * resetAll returns the text to xStart and yStart. xStart also decides the centring side, and
     * yStart is the base for fading.
     */
    public void setxStart(int xStart) {
        this.xStart = xStart;
    }

    /**
     * Moves the text at once, and the next update continues from here.
     */
    public void setxNow(int xNow) {
        this.xNow = xNow;
    }

    public void setxEnd(int xEnd) {
        this.xEnd = xEnd;
    }

    public void setyStart(int yStart) {
        this.yStart = yStart;
    }

    public void setyEnd(int yEnd) {
        this.yEnd = yEnd;
    }

    /**
     * Measured anew on each call at the paint's current size, which changes with every update.
     */
    public int getTextWidth(){
        return TextManip.getTextWidth(textString, paintText);
    }
    public String getTextString() {
        return textString;
    }
}
