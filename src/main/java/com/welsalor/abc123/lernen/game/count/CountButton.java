/*
 * Draws a bitmap button and tracks a press by hit-testing its rectangle. clicked records a press
 * that lands inside the rectangle. unClicked reports true only when that press is released inside
 * the rectangle too. While the button is pressed and buttonMoveWhenClicked is set, it is drawn
 * shifted right and up.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class CountButton 
{
	
	private Bitmap buttBitm;
	private Bitmap buttShadow;
	private boolean clicked;
	private boolean buttonMoveWhenClicked;
	private int x;
	private int y;
	private int width;
	private int height;
	private int xBackup;
	private int yBackup;

	public CountButton(Bitmap buttonBitmap
			,Bitmap buttonShadow
			,int buttonShadowColor
			,int x
			,int y
			,boolean buttonMoveWhenClicked		
			)
	{
		
		this.buttBitm=buttonBitmap;
		this.buttShadow=buttonShadow;
		this.x=x;
		this.y=y;
		this.buttonMoveWhenClicked=buttonMoveWhenClicked;
		this.width=buttonBitmap.getWidth();
		this.height=buttonBitmap.getHeight();
	}

	public void onDraw(Canvas canvas) 
	{
		// A tenth of the height in integer division: a height of 50 draws the pressed bitmap at
		// x+5, y-5, and any height below 10 gives no shift.
		int buttonShadowThickness=height/10;
		if(clicked
				&&buttonMoveWhenClicked)
		{
			canvas.drawBitmap(buttBitm, x+buttonShadowThickness, y-buttonShadowThickness, null);

		}
		else 
		{
			canvas.drawBitmap(buttBitm, x, y, null);
		}

	}

	public boolean clicked(float meX, float meY) 
	{
		
		boolean back=true;
		// The edges are inclusive: a button at x 100 with width 40 accepts touches from 100
		// through 140.
		if(meX>=x
				&&meX<=x+width)
		{
			if(meY>=y
					&&meY<=y+height)
			{
				this.clicked=true;
			}
			else 
			{
				clicked=false;
				back=false;
			}
		}
		else 
		{
			clicked=false;
			back=false;
		}
		return back;
		
	}


	/**
	 * Every call clears a recorded press, so a second release without a new press returns false,
	 * as does a release outside the rectangle.
	 */
	public boolean unClicked(float meX, float meY) 
	{

		boolean back=false;
		if(clicked)
		{
			if(meX>=x
					&&meX<=x+width)
			{
				if(meY>=y
						&&meY<=y+height)
				{
					clicked=false;
					back= true;
				}
				else clicked=false;
			}
			else clicked=false;
		}
		return back;

	}

	public void releaseMemory() 
	{
		if(buttBitm!=null)
		{
			buttBitm.recycle();
			buttBitm=null;
		}
		if(buttShadow!=null)
		{
			buttShadow.recycle();
			buttShadow=null;
		}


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


	public void setX(int x) 
	{
		this.x=x;
	}

	public void setY(int y) 
	{
		this.y=y;
	}

	/**
	 * Changes only the hit area; the bitmap is still drawn at its own size.
	 */
	public void setWidth(int width) 
	{
		this.width=width;


	}

	public void setHeight(int height) 
	{
		this.height=height;


	}

	public int getXBackup()
	{
		return xBackup;
	}

	public int getYBackup() 
	{
		return yBackup;
	}

	public void setXBackup(int x)
	{
		this.xBackup=x;
	}

	public void setYBackup(int y) 
	{
		this.yBackup=y;
	}

	public void backupX() 
	{
		xBackup=x;
	}
	
	public void backupY()
	{
		yBackup=y;
	}

	public boolean isClicked() 
	{

		return clicked;
	}

	public void setClicked(boolean clicked) 
	{

		this.clicked=clicked;
	}
}
