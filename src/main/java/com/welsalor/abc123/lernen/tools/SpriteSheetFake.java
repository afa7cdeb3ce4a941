package com.welsalor.abc123.lernen.tools;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.util.ArrayList;

/**
 * 
 * Sprite sheet is made not from one bitmap, but from several bitmaps with the same size that was created after separating of the original sprite sheet
 * 
 */
public class SpriteSheetFake
{
	
	private ArrayList<Bitmap> bitmaps;
	
	/**
	 * Counts full passes through the frames. It rises each time the index wraps to 0.
	 */
	private int numberOfCyclesDone;
	
	private int x;
	private int y;
	
	private long timeLast;
	private long timeFrame;
	
	private int drawIndex;
	
	
	
	/**
	 * timeFrame is the time in milliseconds each frame is shown
	 */
	public SpriteSheetFake(int x, int y, long timeFrame)
	{
		this(new ArrayList<Bitmap>(), x, y, timeFrame);
	}
	
	/**
	 * timeFrame is the time in milliseconds each frame is shown
	 */
	public SpriteSheetFake(ArrayList<Bitmap> bitmaps, int x, int y, long timeFrame)
	{
		this.bitmaps = bitmaps;
		this.x = x;
		this.y = y;
		this.timeFrame = timeFrame;
		
		init();
	}

	public void addBitmap(Bitmap bitmap)
	{
		bitmaps.add(bitmap);
	}

	
	public void onDraw(Canvas canvas)
	{
		// Needs at least one frame, and cannot draw after releaseMemory.
		canvas.drawBitmap(bitmaps.get(drawIndex), x, y, null);
	}
	

	public void update()
	{
		// what more to do - if the time was passed, than move forward
		if (System.currentTimeMillis() - timeLast > timeFrame)
		{
			// At most one frame advances per call, however long has passed. With 100 ms frames, a
			// call after 350 ms still moves one frame. The timer restarts from now.
			timeLast = System.currentTimeMillis();
			// With 4 frames, index 3 wraps to 0 and counts a cycle. An empty list makes the modulo
			// throw.
			drawIndex = ++drawIndex % bitmaps.size();
			if(drawIndex == 0)
			{
				numberOfCyclesDone++;
			}
		}
	}
	
	
	/**
	 * Also run by the constructor. Restarts from the first frame with a zero cycle count.
	 */
	public void init()
	{
		numberOfCyclesDone = 0;
		drawIndex = 0;
		timeLast = System.currentTimeMillis();
	}


	/**
	 * call to init()
	 */
	public void resetAll()
	{
		init();
	}


	public void releaseMemory()
	{
		if(bitmaps != null)
		{
			for (Bitmap b : bitmaps)
			{
				if(b != null)
				{
					b.recycle();
				}
			}
			
			// After this the list is gone, so drawing, updating and frame queries throw. Only
			// releaseMemory stays callable.
			bitmaps = null;
		}
	}
	
	
//	-----------------------------------------------------		GETTERS AND SETTERS   	-----------------------------------------------------
	
	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getWidthOfOneBitmap()
	{
		return bitmaps.get(drawIndex).getWidth();
	}

	public int getHeightOfOneBitmap()
	{
		return bitmaps.get(drawIndex).getHeight();
	}

	public int getNumberOfCyclesDone()
	{
		return numberOfCyclesDone;
	}
	public int getFrameIndex()
	{
		return drawIndex;
	}

	/**
	 * return number of frames
	 */
	public int getFramesSize()
	{
		return bitmaps.size();
	}

	public void setX(int x)
	{
		this.x = x;
	}

	public void setY(int y)
	{
		this.y = y;
	}

	public void setFrameIndex(int drawIndex)
	{
		// No range check. The index must be below getFramesSize.
		this.drawIndex = drawIndex;
	}


	
}
