/*
 * Wraps an ImageStringButton as one answer tile, labelled either with a number or with a bitmap
 * centred on it, and holds a correct sprite and a wrong sprite. checkAnswer sets the correct flag.
 * After setShowAnswer(true), each update slides the tile up or to the right in steps of speed,
 * then plays the matching sprite once and sets answerShown on its last frame. releaseMemory nulls
 * every resource, after which drawing, updating and click checks do nothing.
 */
package com.welsalor.abc123.lernen.game.count;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.welsalor.abc123.lernen.tools.SpriteSheetFake;

public class AnswerButton 
{
	/**
	 * Set only by checkAnswer and false until then, so showing the answer without checking it
	 * first plays the wrong sprite.
	 */
	private boolean correct;

	private Bitmap answerBitmap;
	private SpriteSheetFake correctSprite;
	private SpriteSheetFake wrongSprite;
	
	private ImageStringButton answerButt;
	private boolean clicked;
	private String answer;
	private boolean showAnswer;
	private int x;
	private int y;
	private int width;
	private int height;
	private int xBackup;
	private int yBackup;
	private boolean showGoUp;
	private float speed;
	/**
	 * Set once the slide finishes and never cleared, so each instance slides only once.
	 */
	private boolean inPlaceToShowAnswer;
	private boolean answerShown;

	/**
	 * AnswerButton constructor with the number shown in yellow
	 * 
	 * */
	public AnswerButton(Bitmap answerBackgroundBitm
			,String number
			,String answer
			,SpriteSheetFake correctSprite
			,SpriteSheetFake wrongSprite
			,int x
			,int y
			,boolean showGoUp		
			)
	{
		this.correctSprite=correctSprite;
		this.wrongSprite=wrongSprite;
		this.answer=answer;
		this.x=x;
		this.y=y;
		this.showGoUp=showGoUp;
		this.width=answerBackgroundBitm.getWidth();
		this.height=answerBackgroundBitm.getHeight();
		answerButt=new ImageStringButton(x, y, answerBackgroundBitm, null, x, y, Color.YELLOW, number, true);
		// The integer division happens before the float assignment: a height of 90 gives a step of
		// 22, not 22.5.
		speed=this.height/4;	

	}

	/**
	 * AnswerButton constructor with a color for the number
	 * 
	 * */
	public AnswerButton(Bitmap answerBackgroundBitm
			,String number
			,int numberColor
			,String answer
			,SpriteSheetFake correctSprite
			,SpriteSheetFake wrongSprite
			,int x
			,int y
			,boolean showGoUp		
			)
	{
		this.correctSprite=correctSprite;
		this.wrongSprite=wrongSprite;
		this.answer=answer;
		this.x=x;
		this.y=y;
		this.showGoUp=showGoUp;
		this.width=answerBackgroundBitm.getWidth();
		this.height=answerBackgroundBitm.getHeight();
		answerButt=new ImageStringButton(x, y, answerBackgroundBitm, null, x, y, numberColor, number, true);
		speed=this.height/4;	

	}

	
	

	/**
	 * AnswerButton constructor with image to be shown on the answer button
	 * 
	 * dont need to the number to be shown
	 * 
	 * */
	public AnswerButton(Bitmap answerBackgroundBitm
			,Bitmap answerBitmap
			,String answer
			,SpriteSheetFake correctSprite
			,SpriteSheetFake wrongSprite
			,int x
			,int y
			,boolean showGoUp		
			)
	{
		this.correctSprite=correctSprite;
		this.wrongSprite=wrongSprite;
		this.answer=answer;
		this.x=x;
		this.y=y;
		this.showGoUp=showGoUp;
		this.width=answerBackgroundBitm.getWidth();
		this.height=answerBackgroundBitm.getHeight();
		this.answerBitmap=answerBitmap;
		// The label is empty because answerBitmap is drawn over the tile in onDraw.
		answerButt=new ImageStringButton(x, y, answerBackgroundBitm, null, x, y, Color.WHITE, "");
		speed=this.height/4;

	} 








	public void onDraw(Canvas canvas) 
	{
		if(answerButt!=null)
		{
			answerButt.onDraw(canvas);
			// Centres the bitmap on the tile's current, possibly animated, position: a tile 100
			// wide at x 40 with a bitmap 60 wide draws the bitmap at x 60.
			if(answerBitmap!=null)canvas.drawBitmap(answerBitmap, (answerButt.getX()+((answerButt.getWidth()/2))-(answerBitmap.getWidth()/2)), (answerButt.getY()+(answerButt.getHeight()/2))-(answerBitmap.getHeight()/2), null);
			if(showAnswer)
			{
				if(correct)correctSprite.onDraw(canvas);
				else wrongSprite.onDraw(canvas);
			}
		}

	}

	public void update() 
	{
		if(answerButt!=null
				&&showAnswer)
		{
			if(!inPlaceToShowAnswer)
			{
				if(showGoUp)
				{
					// Slides up until the tile is about seven eighths of its height above its
					// start: with y 500 and height 100 the bound is 412, and steps of 25 go 500,
					// 475, 450, 425, 400, where it stops.
					if(answerButt.getY()>((y-(answerButt.getHeight()))+(answerButt.getHeight()/8)))
					{
						answerButt.setY(answerButt.getY()-speed);
					}
					else inPlaceToShowAnswer=true;
				}
				else
				{
					// Slides right by most of one correct-sprite frame width, even for a wrong
					// answer: with a frame width of 80 the bound is x plus 70, reached after steps
					// to x plus 25, 50 and 75.
					if(answerButt.getX()<((x+(correctSprite.getWidthOfOneBitmap()))-(correctSprite.getWidthOfOneBitmap()/8)))
					{
						answerButt.setX(answerButt.getX()+speed);
					}
					else inPlaceToShowAnswer=true;
				}
			}
			else
			{
				if(correct)
				{
					// Advances the sprite until its last frame index, then sets answerShown and
					// leaves the sprite on that frame, so the animation runs at most once.
					if(correctSprite!=null
							&&correctSprite.getNumberOfCyclesDone()<1)
					{
						if(correctSprite.getFrameIndex()!=correctSprite.getFramesSize()-1)
						{
							correctSprite.update();
						}
						else answerShown=true;
					}
				}
				else
				{
					if(wrongSprite!=null
							&&wrongSprite.getNumberOfCyclesDone()<1)
					{
						if(wrongSprite.getFrameIndex()!=wrongSprite.getFramesSize()-1)
						{
							wrongSprite.update();
						}
						else answerShown=true;
					}
				}
			}
		}



	}

	public boolean clicked(float meX, float meY) 
	{

		if(answerButt==null)return false;
		else return answerButt.clicked(meX, meY);

	}


	public boolean unClicked(float meX, float meY) 
	{

		if(answerButt==null)return false;
		else return answerButt.unClicked(meX, meY);

	}

	public void releaseMemory() 
	{
		if(answerBitmap!=null)
		{
			answerBitmap.recycle();
			answerBitmap=null;
		}
		if(answerButt!=null)
		{
			answerButt.releaseMemory();
			answerButt=null;
		}
		if(correctSprite!=null)
		{
			correctSprite.releaseMemory();
			correctSprite=null;
		}
		if(wrongSprite!=null)
		{
			wrongSprite.releaseMemory();
			wrongSprite=null;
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


	/**
	 * Moves the tile and both sprites together, so it must not be called after releaseMemory.
	 */
	public void setX(int x) 
	{
		this.x=x;
		answerButt.setX(x);
		correctSprite.setX(x);
		wrongSprite.setX(x);
	}

	public void setY(int y) 
	{
		this.y=y;
		answerButt.setY(y);
		correctSprite.setY(y);
		wrongSprite.setY(y);

	}

	/**
	 * Only the stored value changes; the wrapped button is not resized.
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

	public boolean checkAnswer(String c) 
	{
		// Compares by content, so an equal string built elsewhere still counts as correct; the
		// result also picks which sprite update and onDraw use.
		if(this.answer.contentEquals(c))correct=true;
		else correct=false;
		return correct;
	}
	
	public boolean isShowAnswer()
	{
		return showAnswer;
	}

	public void setShowAnswer(boolean showAnswer) 
	{
		this.showAnswer = showAnswer;
	}

	public boolean isAnswerShown()
	{
		return answerShown;
	}

	public boolean isCorrect() 
	{
		return correct;
	}


	public ImageStringButton getAnswerButt()
	{
		return answerButt;
	}


	public String getAnswer() {
		return answer;
	}

	public boolean getShowAnswer() 
	{
		return showAnswer;
	}

}
