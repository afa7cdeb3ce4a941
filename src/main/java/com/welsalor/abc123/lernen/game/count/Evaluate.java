/*
 * Holds the state of one counting round's evaluation: a 30-slot score array, a list of correct
 * answers and a counter, and drives an EvaluateBar that is built on that array and is updated and
 * drawn through this class. Callers fill slots with setEvaluateElement, can reorder them with
 * sort, and wipe everything with reset; releaseMemory drops every reference, after which reset,
 * update and onDraw fail on null.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.EvaluateBar;
import com.welsalor.abc123.lernen.tools.MyLog;
import com.welsalor.abc123.lernen.tools.TextManip;

import java.util.ArrayList;

public class Evaluate {

    private Paint mPaint;
    private ArrayList<Integer> correctAnswers;
    private int count;
    /**
     * Thirty slots, one per evaluation entry; this same array object is handed to the EvaluateBar,
     * so in-place writes reach the array the bar was given, while sort and setEvaluateArray swap
     * in a different array.
     */
    private int[] evaluateArray = new int[]{0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0,
            0, 0, 0, 0, 0};
    /**
     * Static, so every new Evaluate replaces the bar that getEvaluateBar returns for all callers.
     */
    private static EvaluateBar evaluateBar;

    public Evaluate(SView sView, int randomCount) {
        // Bar geometry: with a screen height of 800 the strip is 100, reduced by a third to 67,
        // and tiles are 33; the bar is right-aligned leaving room for randomCount + 4 tiles and
        // vertically centred at (67 - 33) / 2 = 17.
        int smallRectHeight = SView.getScreenHeight() / 8;
        smallRectHeight -= smallRectHeight / 3;
        int evbarTileSize = smallRectHeight / 2;
        correctAnswers = new ArrayList<>();
        evaluateBar = new EvaluateBar(sView, SView.getScreenWidth() - (randomCount + 4) * evbarTileSize, (smallRectHeight - evbarTileSize) /2, evaluateArray, randomCount, evbarTileSize);

        if (mPaint == null) {
            mPaint = TextManip.createPaintWithFont(sView);
            mPaint.setColor(Color.rgb(255, 255, 0));
        }
    }

    public void update() {
        evaluateBar.update();
    }

    public void onDraw(Canvas canvas)
    {
        evaluateBar.onDraw(canvas);
    }

    public void setEvaluateElement(int elementNum, int val) {
        // Indexes outside 0..29 are ignored silently instead of throwing.
        if (elementNum >= 0 && elementNum < evaluateArray.length)
            evaluateArray[elementNum] = val;
    }

    public void clearEvaluateArray() {
        // Zeroes in place so the array object given to the bar stays the same.
        for (int i = 0; i < evaluateArray.length; i++) {
            evaluateArray[i] = 0;
        }
    }

    // Sorts the given array in descending order and keeps it as the evaluate array.
    public void sort(int[] arry) {
        // Each pass j swaps any later larger value into slot j; for {2, 5, 1} it gives {5, 2, 1}.
        // The caller's array is reordered in place and then referenced directly, not copied.
        int temp;
        for (int j=0;j<arry.length-1;j++)
            for (int i=j+1;i<=arry.length-1;i++)
                if(arry[i]>arry[j])
                {
                    temp=arry[j];
                    arry[j] =arry[i];
                    arry[i]=temp;
                }
        evaluateArray=arry;
    }

    public void reset() {
        // Throws if called after releaseMemory, since the list is then null.
        getCorrectAnswers().clear();
        clearEvaluateArray();
        setCount(0);
    }

    public void releaseMemory() {
        evaluateArray = null;
        mPaint = null;

        if (correctAnswers != null) {
            correctAnswers.clear();
            correctAnswers = null;
        }
        if (evaluateBar != null) {
            evaluateBar.releaseMemory();
            evaluateBar = null;
        }
    }

    public int getCount() {
        return count;
    }

    public static EvaluateBar getEvaluateBar() {
        return evaluateBar;
    }

    public ArrayList<Integer> getCorrectAnswers() {
        return correctAnswers;
    }

    public int[] getEvaluateArray() {
        return evaluateArray;
    }

    public void setCount(int countNow) {
        count = countNow;
        MyLog.d("Evaluate", "setCount countNow:"+countNow);
    }

    public void setCorrectAnswers(ArrayList<Integer> correctAnswers) {
        this.correctAnswers = correctAnswers;
    }

    public void setEvaluateArray(int[] evaluateArray) {
        this.evaluateArray = evaluateArray;
    }
}
