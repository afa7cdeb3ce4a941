package com.welsalor.abc123.lernen.main;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/*
 * IMenu: is the interface between MenusControler and each menu
 * 
 * Each menu implements this interface
 */

public interface IMenu {  
	/**
	 * Every menu supplies drawing, per-frame update, touch handling, reset and cleanup through
	 * these five methods.
	 */
	public void onDraw(Canvas canvas);
	public void freeMemory();
	public void update();	
	public void onTouch(View v, MotionEvent me);
	public void resetAll();
}
