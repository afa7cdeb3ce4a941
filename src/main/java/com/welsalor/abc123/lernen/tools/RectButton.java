package com.welsalor.abc123.lernen.tools;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.welsalor.abc123.lernen.main.SView;

/**
 * A rectangle button whose size comes from its text bounds. It is drawn with an offset shadow and
 * tracks a press until the matching release.
 */
public class RectButton
{

	private int x;
	private int y;
	private int width;
	private int height;
	private Paint p;
	private Paint shadowPaint;
	private Paint textPaint;
	private String buttText;
	private int lettersWidth;
	private int lettersHeight;
	private boolean clicked;

	
	
	public RectButton(SView sView, int x, int y, int buttColor, int buttShadowColor, int textColor, String buttText)
	{
		super();

		this.x = x;
		this.y = y;
		this.buttText = buttText;
		
		p = new Paint();
		p.setColor(buttColor);

		shadowPaint = new Paint();
		shadowPaint.setColor(buttShadowColor);

		textPaint = new Paint();
		textPaint.setColor(textColor);
		// The starting text size follows the screen height (see Size.getTextSize), so the default
		// box scales with the screen.
		textPaint.setTextSize(Size.getTextSize());
		
		// The default box comes from the text bounds. Text 90 px wide and 20 px high gives a
		// button 120 wide (90 + 90/3) and 40 high (twice the letter height).
		Rect bounds = new Rect();
		textPaint.getTextBounds(buttText, 0, buttText.length(), bounds);
		lettersHeight = bounds.height();
		lettersWidth = bounds.width();

		// this values should suit for most cases, but if this isn't true or
		// must - can use alternative constructor and adjust
		width = lettersWidth + lettersWidth / 3;
		height = lettersHeight + lettersHeight;
		
		clicked = false;
	}

	/**
	 * the width is used only if it is bigger than the width fitting the text
	 */
	public RectButton(SView sView, int x, int y, int width, int buttColor, int buttShadowColor, int textColor, String buttText)
	{
		this(sView, x, y, buttColor, buttShadowColor, textColor, buttText);
		
		// A given width can only enlarge the text-fitted width, never shrink it.
		if(width > this.width)
		{
			this.width = width;
		}
	}
	
	/**
	 * width and height are used only if they are bigger than the sizes fitting the text,
	 * the text is then enlarged to fit the rectangle
	 */
	public RectButton(SView sView, int x, int y, int width, int height, int buttColor, int buttShadowColor, int textColor, String buttText)
	{
		this(sView, x, y, buttColor, buttShadowColor, textColor, buttText);
		
		if(width > this.width)
		{
			this.width = width;
		}
		if(height > this.height)
		{
			this.height = height;
		}
		
		// The text is regrown only after both sizes are final, so it fills the larger box.
		fitTextToRect(this);
	}
	
	
	
	public void onDraw(Canvas canvas)
	{
		// The shadow offset is a tenth of the height, e.g. 4 px for a 40 px button.
		int shadowThickness = height / 10;
		
		// While pressed, the body is shifted by the shadow offset and no shadow is drawn, so the
		// button seems to sink onto its shadow.
		if(clicked)
		{
			canvas.drawRect(x + shadowThickness, y - shadowThickness, x + width + shadowThickness, y + height - shadowThickness, p);
			canvas.drawText(buttText, x + width / 2 - lettersWidth / 2 + shadowThickness, y + height / 2 + lettersHeight / 2 - shadowThickness, textPaint);
		}
		else
		{
			// The shadow is drawn before the body so that the body covers all but its offset edge.
			canvas.drawRect(x + shadowThickness * 2, y - shadowThickness, x + width + shadowThickness, y + height - shadowThickness, shadowPaint);
			canvas.drawRect(x, y, x + width, y + height, p);
			// The y of drawText is the baseline, so adding half the letter height to the centre
			// puts the letters vertically centred.
			canvas.drawText(buttText, x + width / 2 - lettersWidth / 2, y + height / 2 + lettersHeight / 2, textPaint);
		}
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
		
		// Edges count as inside. A press outside clears any earlier pressed state.
		if (meX >= x && meX <= x + width && meY >= y && meY <= y + height)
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
		// A release counts only after a press inside this button, and every release clears the
		// pressed state.
		if (clicked)
		{
			if (meX >= x && meX <= x + width && meY >= y && meY <= y + height)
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

	
	public int getY()
	{
		return y;
	}

	
	public int getX()
	{
		return x;
	}
	
	public int getWidth()
	{
		return width;
	}

	public int getHeight()
	{
		return height;
	}
	
	public boolean isClicked()
	{
		return clicked;
	}

	public void setClicked(boolean clicked)
	{
		this.clicked = clicked;
	}
	
	public void setX(int x)
	{
		this.x = x;
	}
	public void setY(int y)
	{
		this.y = y;
	}

	
	public void setWidth(int width)
	{
		this.width = width;
	}
	
	/**
	 * Height changes only through the constructors, setText and alignToSameWidthAndHeight.
	 */
	private void setHeight(int height)
	{
		this.height = height;
	}
	
	/**
	 * this method checks for the max value in rectButtList for width and height and aligns all sizes to the max values
	 * it can be used on it's own
	 * 
	 * @param rectButtList
	 */
	public static void alignToSameWidthAndHeight(RectButton[] rectButtList)
	{
		// The maximums start at 0, so an empty array changes nothing. Sizes only grow to the
		// largest in the group.
		int maxWidth = 0;
		int maxHeight = 0;
		
		for(RectButton r : rectButtList)
		{
			if(maxWidth < r.getWidth())
			{
				maxWidth = r.getWidth();
			}
			if(maxHeight < r.getHeight())
			{
				maxHeight = r.getHeight();
			}
		}
		
		for(RectButton r : rectButtList)
		{
			r.setWidth(maxWidth);
			r.setHeight(maxHeight);
		}
		
		// align size of text
		for(RectButton r : rectButtList)
		{
			// The text is refitted after all sizes are set, because the boxes may have grown.
			fitTextToRect(r);
		}
	}
	
	
	/**
	 * this method checks if the rect buttons are in a horizontal line or in a vertical and than aligns the spaces
	 * if you use this method, USE IT ONLY AFTER alignToSameWidthAndHeight !!!
	 * 
	 * it can be used separately - it only determines if the buttons are in a horizontal line or in a vertical and than aligns the spaces
	 * 
	 * @param rectButtList
	 */
	public static void alignLineSpace(RectButton[] rectButtList)
	{
		// The array must not be empty, because its length divides these sums.
		int x = 0;
		int y = 0;
		
		for(RectButton r : rectButtList)
		{
			x += r.getX();
			y += r.getY();
		}
		
		// The integer average equals the first x only when the buttons share a column. For
		// example, x values 100, 100, 100 average to 100. The vertical case is tested first, so a
		// single button counts as vertical. Buttons in neither line are left where they are.
		if(x / rectButtList.length == rectButtList[0].getX())
		{
			// vertical line
			
			for(int i = 0; i < rectButtList.length; i++)
			{
				// Rows are stepped by the first button's height plus a quarter, e.g. height 40
				// puts rows at y0, y0+50, y0+100. This is why the sizes must be equal first.
				rectButtList[i].setY(rectButtList[0].getY() + ((rectButtList[0].getHeight() + rectButtList[0].getHeight() / 4) * i));
			}
		}
		else if(y / rectButtList.length == rectButtList[0].getY())
		{
			// horizontal line
			
			for(int i = 0; i < rectButtList.length; i++)
			{
				// Columns are stepped by the first button's width plus a sixth, e.g. width 120
				// gives a step of 140.
				rectButtList[i].setX(rectButtList[0].getX() + ((rectButtList[0].getWidth() + rectButtList[0].getWidth() / 6) * i));
			}
		}
	}
	
	
	//-------------------------------------------------------------------------------------------------------------------------------------------
	//	UTILITIES METHODS
	//-------------------------------------------------------------------------------------------------------------------------------------------
	
	/**
	 * fit the size of the text to the rect button
	 * it will stop increasing the text size, if bigger would fall out of the button...
	 * 
	 * @param rb
	 */
	public static void fitTextToRect(RectButton rb)
	{
		// increase text size, until it's bigger then the rectangle
		
		while(rb.lettersHeight < rb.height - rb.height / 2 && rb.lettersWidth < rb.width - rb.width / 3)
		{
			// The text grows while the letters stay under half the height and under two thirds of
			// the width. For a 40 px high button, that means until they are at least 20 px high.
			// The stored bounds are those measured before the last size increment.
			Rect bounds = new Rect();
			rb.textPaint.getTextBounds(rb.buttText, 0, rb.buttText.length(), bounds);
			rb.lettersHeight = bounds.height();
			rb.lettersWidth = bounds.width();
			rb.textPaint.setTextSize(rb.textPaint.getTextSize() + 1);
		}
	}
	
	public void setText(String text)
	{
		buttText = text;
		
		Rect bounds = new Rect();
		
		textPaint.getTextBounds(buttText, 0, buttText.length(), bounds);
		lettersHeight = bounds.height();
		lettersWidth = bounds.width();
		
		// A new text can enlarge the box but never shrinks it.
		int width = lettersWidth + lettersWidth / 3;
		int height = lettersHeight + lettersHeight;
		
		if(width > this.width)
		{
			this.width = width;
		}
		
		if(height > this.height)
		{
			this.height = height;
		}
		
		fitTextToRect(this);
	}

}
