/*
 * Pairs each animal constant with an Android drawable resource id, read back through getValue, and
 * can hand out a list holding all seventeen constants in declaration order.
 */
package com.welsalor.abc123.lernen.game.count;

import com.welsalor.abc123.lernen.R;

import java.util.ArrayList;

public enum Animal 
{
	CAT (R.drawable.objk),
	DOG (R.drawable.objh),
	ELEPHANT (R.drawable.obje),
	FOX (R.drawable.objf),
	GORRILA (R.drawable.objg),
	BEE (R.drawable.objb),
	JAGUAR (R.drawable.objj),
	LION (R.drawable.objl),
	MOUSE (R.drawable.objm),
	OTTER (R.drawable.objo),
	PANDA (R.drawable.objp),
	REH (R.drawable.objr),
	HIPPO (R.drawable.objn),
	TIGER (R.drawable.objt),
	QUALE (R.drawable.objq),
	WALE (R.drawable.objw),
	ZEBRA (R.drawable.objz);
	
	/**
	 * Resource id given to the constructor; it is set once for each constant and never changed.
	 */
	private int value;
	
	private Animal( int value )
	{
		this.value=value;
	}
	
	public int getValue()
	{
		return this.value;
	}
	
	/**
	 * Builds a new ArrayList on every call, so a caller can shuffle or remove entries without
	 * affecting any other caller's list.
	 */
	public static ArrayList<Animal> getListOfAllAnimals()
	{
		ArrayList<Animal> back = new ArrayList<>();
		back.add(CAT);
		back.add(DOG);
		back.add(ELEPHANT);
		back.add(FOX);
		back.add(GORRILA);
		back.add(BEE);
		back.add(JAGUAR);
		back.add(LION);
		back.add(MOUSE);
		back.add(OTTER);
		back.add(PANDA);
		back.add(REH);
		back.add(HIPPO);
		back.add(TIGER);
		back.add(QUALE);
		back.add(WALE);
		back.add(ZEBRA);
		
		return back;
	}
	
}
