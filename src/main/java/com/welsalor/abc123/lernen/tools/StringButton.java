/*
 * Draws a bitmap button with a text label centered on it, and counts a tap only when both press
 * and release land on the button. The touch handler calls clicked on press, which sets the flag
 * onDraw uses to show the pressed image when one was given. It calls unClicked on release, which
 * reports the tap and clears the flag. The label position is computed from the bitmap and text
 * size in the constructors and again in setX and setY.
 */
package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class StringButton
{

	private Paint textPaint;
	private String text;
	private Bitmap bitmButton;
	private Bitmap bitmButtonDown;
	private int x;
	private int y;

	private int textX;
	private int textY;

	private boolean clicked;

	
	public StringButton(int x, int y, Bitmap bitButton, String text, Paint textButtPaint)
	{
		super();

		this.x = x;
		this.y = y;
		bitmButton = bitButton;
		textPaint = textButtPaint;
		this.text = text;
		
		int w = TextManip.getTextWidth(text, textPaint);
		int h = TextManip.getTextHeight(text, textPaint);
		
		// Centers the text: a 200-wide bitmap and 80-wide text give textX = x + 60. textY is the
		// baseline, so half the text height is added to center the glyphs vertically.
		textX = x + bitButton.getWidth() / 2 - w / 2;
		textY = y + bitButton.getHeight() / 2 + h / 2;

	}

	public StringButton(int x, int y, Bitmap bitButton,  Bitmap bitButtonDown, String text, Paint textButtPaint)
	{
		super();

		this.x = x;
		this.y = y;
		bitmButton = bitButton;
		bitmButtonDown = bitButtonDown;
		textPaint = textButtPaint;
		this.text = text;
		
		int w = TextManip.getTextWidth(text, textPaint);
		int h = TextManip.getTextHeight(text, textPaint);
		
		textX = x + bitButton.getWidth() / 2 - w / 2;
		textY = y + bitButton.getHeight() / 2 + h / 2;

	}

	
	
	
	public void onDraw(Canvas canvas)
	{
		// a button without a pressed image keeps its normal image when clicked
		if(!clicked || bitmButtonDown == null)
		{
			canvas.drawBitmap(bitmButton, x, y, null);
		}
		else
			canvas.drawBitmap(bitmButtonDown, x, y, null);

		canvas.drawText(text, textX, textY, textPaint);
	}

	
	/**
	 * if x,y inside of this rectangle
	 * 
	 * @param meX
	 * @param meY
	 */
	public boolean clicked(float meX, float meY)
	{
		boolean result;
		
		// Edges count as inside, and the hit area is the size of the normal bitmap.
		if (meX >= x && meX <= x + bitmButton.getWidth()
				&& meY >= y && meY <= y + bitmButton.getHeight())
		{
			result = true;
			clicked = true;
		}
		else
		{
			result = false;
			clicked = false;
		}

		return result;
	}
	

	/**
	 * returns true only if the button was clicked and the release is inside of this rectangle
	 * 
	 * @param meX
	 * @param meY
	 */
	public boolean unClicked(float meX, float meY)
	{
		boolean result;
		if (clicked)
		{
			// The flag is cleared wherever the release falls, so a later release without a new
			// press returns false.
			clicked = false;
			
			if (meX >= x && meX <= x + bitmButton.getWidth()
				&& meY >= y && meY <= y + bitmButton.getHeight())
			{
				result = true;
				clicked = false;
			}
			else
			{
				// reset clicked and return, so no more checks
				result = false;
				clicked = false;
			}
		}
		else
		{
			// new unclicked event - previous was out of bounds
			result = false;
		}

		return result;
	}
	
	public void resetAll()
	{
		clicked = false;
	}

	
	public void releaseMemory()
	{
		if (bitmButton != null)
		{
			// Afterwards the size getters and onDraw have no bitmap left, so call this only once
			// the button is finished with.
			bitmButton.recycle();
			bitmButton = null;
		}
		if (bitmButtonDown != null)
		{
			bitmButtonDown.recycle();
			bitmButtonDown = null;
		}
	}
	
	
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidth()
	{
		return bitmButton.getWidth();
	}

	public int getHeight()
	{
		return bitmButton.getHeight();
	}
	
	
	
	public void setClicked(boolean clicked)
	{
		this.clicked = clicked;
	}
	
	
	public void setX(int x)
	{
		int w = TextManip.getTextWidth(text, textPaint);
		// textX is rebuilt from the new x with the text width measured again.
		textX = x + bitmButton.getWidth() / 2 - w / 2;
		this.x = x;
	}

	public void setY(int y)
	{
		int h = TextManip.getTextHeight(text, textPaint);
		textY = y + bitmButton.getHeight() / 2 + h / 2;
		this.y = y;
	}

}
