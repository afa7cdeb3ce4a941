/*
 * Draws a score strip for a quiz: one numbered box per answer slot, coloured by its state,
 * followed by a green box with the number of correct answers and a red box with the number of
 * wrong ones, all on a background rectangle. The caller owns evaluateArray and changes it, and
 * this class only reads it. A 0 means unanswered, 1 means wrong, and any other value is drawn
 * green, though only 2 is counted as correct. update right-aligns the strip from the screen width
 * and arraySize, and onDraw paints it from the current array contents.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;

public class EvaluateBar {
    private int rectTopX1, rectTopY1;
    private int[] evaluateArray;
    private int arraySize;
    private int barHeight;
    private Paint mPaint;

    private Paint mPaint2;  // for text in figures
    /**
     * One eighth of barHeight in integer division, e.g. 8 for 64; it sets the background border
     * and positions all the text.
     */
    private int margin;
    /**
     * Leftward shift for a two-digit count so that it stays inside its box.
     */
    double twoDigitFixCorrect;
    double twoDigitFixWrong;
    int scrWidth;
    int wrongCount;
    int correctCount;



    /**
     * The rectTopX1 passed here is replaced by the next update call.
     */
    public EvaluateBar(SView sView, int rectTopX1, int rectTopY1, int[] evaluateArray, int arraySize, int barHeight) {


        // fixe x
        // fixe y
        // array [awnsers]
        // required size


        this.twoDigitFixCorrect = 0;
        this.twoDigitFixWrong = 0;
        this.rectTopX1 = rectTopX1;
        this.rectTopY1 = rectTopY1;
        this.evaluateArray = evaluateArray;
        this.arraySize = arraySize;
        this.mPaint = TextManip.createPaintWithFont(sView); // standard
        this.mPaint2 = TextManip.createPaintNoShadowNoBold(sView);  // standard but no shadow no bold needs smaller textsize


        this.mPaint.setColor(Color.RED);

        this.barHeight = barHeight;

        this.margin = barHeight / 8;

        this.scrWidth = SView.getScreenWidth();

    }



    /**
     * Leaves room for arraySize answer boxes, an empty gap, the two count boxes and one more box:
     * with a 1080 screen, 10 slots and barHeight 64, x = 1080 - 14*64 = 184.
     */
    public void update() {

        // recalculate first box new :-/

        this.rectTopX1 = this.scrWidth - ((this.arraySize + 4) * this.barHeight );



    }


    public void onDraw(Canvas canvas) {

        this.mPaint.setColor(0xffB5FFFF);

        // Clamps arraySize to the array length, which also holds for later calls, so the loop
        // below never reads past the array.
        if (this.arraySize > evaluateArray.length) arraySize = evaluateArray.length;



        // With x=184, barHeight 64, margin 8 and 10 slots, the background spans 176 to 1032
        // horizontally and reaches 16 pixels below the box row.
        canvas.drawRect(this.rectTopX1 - this.margin, this.rectTopY1 - this.margin,
                        this.rectTopX1 + this.barHeight + (this.barHeight * (this.arraySize + 2)) + this.margin * 2,
                        this.rectTopY1 + this.barHeight + (this.margin * 2), this.mPaint);

        this.mPaint.setColor(Color.GREEN);

        // The green count box sits one slot after the last answer box, leaving slot arraySize
        // empty: it spans 888 to 952 in the example.
        canvas.drawRect(this.rectTopX1 + (this.barHeight * (this.arraySize + 1)), this.rectTopY1,
                (this.rectTopX1 + (this.barHeight * (this.arraySize + 2))), (this.rectTopY1 + this.barHeight), this.mPaint);

        this.mPaint.setColor(Color.RED);

        // Red rechts anfangen
        canvas.drawRect((this.rectTopX1 + (this.barHeight * (this.arraySize + 2))) + 1, this.rectTopY1,
                (this.rectTopX1 + (this.barHeight * (this.arraySize + 3))), (this.rectTopY1 + this.barHeight), this.mPaint);


        this.mPaint.setColor(Color.BLACK);

        // Set on every frame because the loop below switches this paint to size 12 for the slot
        // numbers.
        this.mPaint2.setTextSize(26);



        // Both counts scan the whole array, not just the first arraySize entries.
        int correctCount = getCorrectCount();
        int wrongCount = getWrongCount();



        // das ist natÃ¼rlich wieder SCREEN und FONTSIZE Abhengig
        if (correctCount >= 10) {
            // Integer arithmetic: margin 8 gives 56/5 = 11 pixels.
            this.twoDigitFixCorrect = (this.margin * 7) / 5;
        } else {
            this.twoDigitFixCorrect = 0;
        }

        if (wrongCount >= 10) {
            this.twoDigitFixWrong = (this.margin * 7) / 5;
        } else {
            this.twoDigitFixWrong = 0;
        }

        // fast mittig in if greener red box

        canvas.drawText("" + correctCount,

                (float) ((this.rectTopX1 - this.margin) + (this.barHeight * (this.arraySize + 1)) + (3.5 * this.margin) - (this.twoDigitFixCorrect)),

                (this.rectTopY1 + this.barHeight) - this.margin, this.mPaint2);

        canvas.drawText("" + wrongCount,

                (float) (((this.rectTopX1 - this.margin) + (this.barHeight * (this.arraySize + 2))) + (3.5 * this.margin) - this.twoDigitFixWrong),




                (this.rectTopY1 + this.barHeight) - this.margin, this.mPaint2);

        // Box i spans from x + i*barHeight + 1 to x + (i+1)*barHeight; the one-pixel inset leaves
        // a gap between neighbouring boxes.
        for (int i = 0; i < this.arraySize; i++) {

            if (this.evaluateArray[i] == 0) {

                mPaint.setColor(0xffB5FFFF);
                canvas.drawRect(this.rectTopX1 + (this.barHeight * i) + 1, this.rectTopY1, (this.rectTopX1 + this.barHeight) + (this.barHeight * i), this.rectTopY1 + this.barHeight, this.mPaint);


            } else if (this.evaluateArray[i] == 1) {
                mPaint.setColor(Color.RED);
                canvas.drawRect(this.rectTopX1 + (this.barHeight * i) + 1, this.rectTopY1, (this.rectTopX1 + this.barHeight) + (this.barHeight * i), this.rectTopY1 + this.barHeight, this.mPaint);
            } else {
                mPaint.setColor(Color.GREEN);
                canvas.drawRect(this.rectTopX1 + (this.barHeight * i) + 1, this.rectTopY1, (this.rectTopX1 + this.barHeight) + (this.barHeight * i), this.rectTopY1 + this.barHeight, this.mPaint);
            }

            mPaint2.setTextSize(12);
            // Slot numbers are 1-based and drawn near each box's top-left corner.
            canvas.drawText("" + (i + 1), this.rectTopX1 + (this.barHeight * i) + margin, this.rectTopY1 + (this.margin * 3), this.mPaint2);


        }


    }

    /**
     * A linear scan over the array; onDraw calls it on every frame.
     */
    public  int getCorrectCount(){

        int correct = 0;

        for (int i = 0; i < evaluateArray.length; i++)
            if (evaluateArray[i] == 2) correct++;


        return correct;
    }


    public  int getWrongCount(){

        int wrong = 0;

        for (int i = 0; i < evaluateArray.length; i++)
            if (evaluateArray[i] == 1) wrong++;



        return wrong;
    }

    public int getArraySize(){
        return arraySize;
    }

    public void setArraySize(int arrSize){
         arraySize = arrSize;
    }


    /**
     * Both paints become null, so onDraw must not be called afterwards.
     */
    public void releaseMemory(){

        mPaint2 = null;
        mPaint = null;
    }




}
