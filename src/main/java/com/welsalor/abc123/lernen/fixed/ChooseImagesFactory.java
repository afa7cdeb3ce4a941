/*
 * Builds fixed arrays of Android drawable resource IDs. Most methods come in pairs ending in 1 and
 * 2 whose arrays have the same length, so one slot index picks an image from each. Each call
 * creates a new array, so a caller can change its copy without affecting later calls. Slots that
 * are never assigned keep Java's default 0, which Android does not give out as a resource ID, so 0
 * marks an empty slot. Most arrays have 8 slots, and the Play pair has 9.
 */
package com.welsalor.abc123.lernen.fixed;

import com.welsalor.abc123.lernen.R;

public class ChooseImagesFactory {
	
	public static int[] generateImagesLearnTest() {		//special - 6 images, remaining slots stay empty
		int[] images = new int[8];
		images[0] = R.drawable.menumat;
		images[1] = R.drawable.menu1lea;
		images[2] = R.drawable.menu2tes;
		images[3] = R.drawable.menumem;
		images[4] = R.drawable.menu1edu;
		images[5] = R.drawable.menu2echnew;
		return images;
	}
	
	public static int[] generateImagesLearn1() {
		// Indices 1 to 7 hold the same seven drawables in the Learn1, Test1 and Play1 arrays. Only
		// index 0 differs among them.
		int[] images = {R.drawable.menu1title,
				R.drawable.menuins1,R.drawable.menuins2,R.drawable.menuins3,
				R.drawable.menuins4,R.drawable.menuins5,R.drawable.menuins6,
				R.drawable.menuins7};
		return images;
	}
	public static int[] generateImagesLearn2() {
		// Every slot except index 7 is 0, so next to generateImagesLearn1 only the last slot gets
		// a second image. generateImagesTest2 uses the same layout.
		int[] images = {0,
				0,0,0,
				0,0,0,
				R.drawable.menuins7uk};
		return images;
	}
	public static int[] generateImagesTest1() {
		int[] images = {R.drawable.menu2title,
				R.drawable.menuins1,R.drawable.menuins2,R.drawable.menuins3,
				R.drawable.menuins4,R.drawable.menuins5,R.drawable.menuins6,
				R.drawable.menuins7};
		return images;
	}
	public static int[] generateImagesTest2() {
		int[] images = {0,
				0,0,0,
				0,0,0,
				R.drawable.menuins7uk};
		return images;
	}

	public static int[] generateImagesPlay1() {
		// This array has nine entries, one more than the others here, with a second title drawable
		// at index 8 after the seven shared ones.
		int[] images = {R.drawable.menu4title,
				R.drawable.menuins1,R.drawable.menuins2,R.drawable.menuins3,
				R.drawable.menuins4,R.drawable.menuins5,R.drawable.menuins6,
				R.drawable.menuins7,R.drawable.menu3title
				};
		return images;
	}
	public static int[] generateImagesPlay2() {
		// The nine slots match the length of generateImagesPlay1. Index 8 is 0, so the extra slot
		// has no partner image.
		int[] images = {0,
				0,0,0,
				0,0,0,
				R.drawable.menuins7uk,0};
		return images;
	}
	

	public static int[] generateImagesNumber1() {
		// Only indices 0 to 4 are filled, so slots 5 to 7 stay 0 and five slots pair with
		// generateImagesNumber2.
		int[] images = new int[8];
		images[0] = R.drawable.nn5r;
		images[1] = R.drawable.nn1g;
		images[2] = R.drawable.nn1y;
		images[3] = R.drawable.nn2b;
		images[4] = R.drawable.nn2m;
		return images;
	}
	public static int[] generateImagesNumber2() {
		int[] images = new int[8];
		// Slot 0 is set to 0 explicitly, so it has no image here although generateImagesNumber1
		// fills it.
		images[0] = 0;
		images[1] = R.drawable.nn0g;
		images[2] = R.drawable.nn5y;
		images[3] = R.drawable.nn0b;
		images[4] = R.drawable.nn5m;
		return images;
	}

	public static int[] generateImagesCaps1() {
		int[] images = new int[8];
		images[0] = R.drawable.ltrha;
		images[1] = R.drawable.ltrhf;
		images[2] = R.drawable.ltrhn;
		images[3] = R.drawable.ltrhq;
		images[4] = R.drawable.ltrhs;
		images[5] = R.drawable.ltrhz;
		return images;
	}
	public static int[] generateImagesCaps2() {
		// This array has the same six drawables in the same order as generateImagesLow2, so the
		// two methods return equal but separate arrays.
		int[] images = new int[8];
		images[0] = R.drawable.ltra;
		images[1] = R.drawable.ltrf;
		images[2] = R.drawable.ltrn;
		images[3] = R.drawable.ltrq;
		images[4] = R.drawable.ltrs;
		images[5] = R.drawable.ltrz;
		return images;
	}

	public static int[] generateImagesLow1() {
		int[] images = new int[8];
		images[0] = R.drawable.lowa;
		images[1] = R.drawable.lowf;
		images[2] = R.drawable.lown;
		images[3] = R.drawable.lowq;
		images[4] = R.drawable.lows;
		images[5] = R.drawable.lowz;
		return images;
	}
	public static int[] generateImagesLow2() {
		int[] images = new int[8];
		images[0] = R.drawable.ltra;
		images[1] = R.drawable.ltrf;
		images[2] = R.drawable.ltrn;
		images[3] = R.drawable.ltrq;
		images[4] = R.drawable.ltrs;
		images[5] = R.drawable.ltrz;
		return images;
	}

	public static int[] generateImagesObjCaps1() {
		// generateImagesCapsObj1 returns these same six drawables, and generateImagesCapsObj2
		// matches generateImagesObjCaps2, so the two pairs differ only in method name.
		int[] images = new int[8];
		images[0] = R.drawable.ltrb;
		images[1] = R.drawable.ltrf;
		images[2] = R.drawable.ltrn;
		images[3] = R.drawable.ltrq;
		images[4] = R.drawable.ltrw;
		images[5] = R.drawable.ltrz;
		return images;
	}
	public static int[] generateImagesObjCaps2() {
		int[] images = new int[8];
		images[0] = R.drawable.objb;
		images[1] = R.drawable.objf;
		images[2] = R.drawable.objn;
		images[3] = R.drawable.objq;
		images[4] = R.drawable.objw;
		images[5] = R.drawable.objz;
		return images;
	}
	public static int[] generateImagesCapsObj1() {
		int[] images = new int[8];
		images[0] = R.drawable.ltrb;
		images[1] = R.drawable.ltrf;
		images[2] = R.drawable.ltrn;
		images[3] = R.drawable.ltrq;
		images[4] = R.drawable.ltrw;
		images[5] = R.drawable.ltrz;
		return images;
	}
	public static int[] generateImagesCapsObj2() {
		int[] images = new int[8];
		images[0] = R.drawable.objb;
		images[1] = R.drawable.objf;
		images[2] = R.drawable.objn;
		images[3] = R.drawable.objq;
		images[4] = R.drawable.objw;
		images[5] = R.drawable.objz;
		return images;
	}

	public static int[] generateImagesShape1() {
		int[] images = new int[8];
		images[0] = R.drawable.ss1d2holetrs;
		images[1] = R.drawable.ss2d1holetrs;
		images[2] = R.drawable.ss3d3holetrs;
		return images;
	}
	public static int[] generateImagesShape2() {
		int[] images = new int[8];
		images[0] = R.drawable.ss1d2trs;
		images[1] = R.drawable.ss2d1trs;
		images[2] = R.drawable.ss3d3trs;		
		return images;
	}

	public static int[] generateImagesColor1() {
		// Index i here and index i in generateImagesColor2 form three pairs, and slots 3 to 7 stay
		// 0.
		int[] images = new int[8];
		images[0] = R.drawable.clrred;
		images[1] = R.drawable.clrwhite;
		images[2] = R.drawable.clrlime;
		return images;
	}
	public static int[] generateImagesColor2() {
		int[] images = new int[8];
		images[0] = R.drawable.clryellow;	
		images[1] = R.drawable.clrblack;
		images[2] = R.drawable.clrorange;
		return images;
	}
}
