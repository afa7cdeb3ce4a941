/*
 * Supplies fixed 18-slot arrays of Android resource IDs, with drawables for pictures and raw
 * resources for sounds, grouped by numbers, objects, capital and lowercase letters, shapes and
 * colors. Arrays in a group use the same order, so one index selects matching entries. For
 * example, index 8 gives objw in generateImagesObj and generateSoundsObj, and ltrw, ltrhw and loww
 * in the letter arrays. Each call builds a new array. Groups with only 15 items fill the last
 * three slots with 0, which Android does not give out as a resource ID.
 */
package com.welsalor.abc123.lernen.fixed;

import com.welsalor.abc123.lernen.R;

public class MemoryFactory {
	public static int[] generateImagesNum() {
		// The numbers run 1 to 15 and then 18 to 20, so index 15 holds nn18m, not a 16.
		// generateImagesNumH and generateSoundsNum skip the same values, which keeps the three
		// arrays aligned.
		int[] images = {R.drawable.nn1r, R.drawable.nn2g, R.drawable.nn3y,
				R.drawable.nn4b, R.drawable.nn5m, R.drawable.nn6r,
				R.drawable.nn7g, R.drawable.nn8y, R.drawable.nn9b,
				R.drawable.nn10r, R.drawable.nn11g, R.drawable.nn12y,
				R.drawable.nn13r, R.drawable.nn14m, R.drawable.nn15b,
				R.drawable.nn18m, R.drawable.nn19b, R.drawable.nn20y};
		return images;
	}
	public static int[] generateImagesNumH() {
		int[] images = {R.drawable.nnh1, R.drawable.nnh2, R.drawable.nnh3,
				R.drawable.nnh4, R.drawable.nnh5, R.drawable.nnh6,
				R.drawable.nnh7, R.drawable.nnh8, R.drawable.nnh9,
				R.drawable.nn10h, R.drawable.nn11h, R.drawable.nn12h,
				R.drawable.nn13h, R.drawable.nn14h, R.drawable.nn15h,
				R.drawable.nn18h, R.drawable.nn19h, R.drawable.nn20h};
		return images;
	}
	public static int[] generateSoundsNum() {
		// Index i pairs with index i of generateImagesNum; for example, index 15 is n018 next to
		// nn18m.
		int[] sounds = {R.raw.n001, R.raw.n002, R.raw.n003, R.raw.n004, R.raw.n005, R.raw.n006, R.raw.n007, R.raw.n008, R.raw.n009, R.raw.n010,
				R.raw.n011, R.raw.n012, R.raw.n013, R.raw.n014, R.raw.n015, R.raw.n018, R.raw.n019, R.raw.n020};
		return sounds;
	}
	public static int[] generateImagesObj() {
		// After h the suffixes run w, u, k, l, r, p, o, s, t, z rather than alphabetically.
		// generateSoundsObj and each letter array repeat this order, so reordering one array
		// without the others breaks the index alignment.
		int[] images = {R.drawable.obja, R.drawable.objb, R.drawable.objc, R.drawable.objd, R.drawable.obje, R.drawable.objf,		//1-6
				R.drawable.objg, R.drawable.objh, R.drawable.objw, R.drawable.obju, R.drawable.objk, R.drawable.objl,			//7-12
				R.drawable.objr, R.drawable.objp, R.drawable.objo, R.drawable.objs, R.drawable.objt, R.drawable.objz};			//13-18
		return images;
	}
	public static int[] generateSoundsObj() {
		int[] sounds = {R.raw.obja, R.raw.objb, R.raw.objc, R.raw.objd, R.raw.obje, R.raw.objf,
				R.raw.objg, R.raw.objh, R.raw.objw, R.raw.obju, R.raw.objk, R.raw.objl,
				R.raw.objr, R.raw.objp, R.raw.objo, R.raw.objs, R.raw.objt, R.raw.objz};
		return sounds;
	}
	public static int[] generateImagesCaps() {
		int[] images = {R.drawable.ltra, R.drawable.ltrb, R.drawable.ltrc, R.drawable.ltrd, R.drawable.ltre, R.drawable.ltrf,
				R.drawable.ltrg, R.drawable.ltrh, R.drawable.ltrw, R.drawable.ltru, R.drawable.ltrk, R.drawable.ltrl,			//7-12
				R.drawable.ltrr, R.drawable.ltrp, R.drawable.ltro, R.drawable.ltrs, R.drawable.ltrt, R.drawable.ltrz};			//13-18
		return images;
	}
	public static int[] generateImagesCapsH() {
		// This array follows the same order as generateImagesCaps, so index i in both arrays has
		// the same letter suffix.
		int[] images = {R.drawable.ltrha, R.drawable.ltrhb, R.drawable.ltrhc, R.drawable.ltrhd, R.drawable.ltrhe, R.drawable.ltrhf,
				R.drawable.ltrhg, R.drawable.ltrhh, R.drawable.ltrhw, R.drawable.ltrhu, R.drawable.ltrhk, R.drawable.ltrhl,			//7-12
				R.drawable.ltrhr, R.drawable.ltrhp, R.drawable.ltrho, R.drawable.ltrhs, R.drawable.ltrht, R.drawable.ltrhz};			//13-18
		return images;
	}
	public static int[] generateSoundsCaps() {
		int[] sounds = {R.raw.ltra, R.raw.ltrb, R.raw.ltrc, R.raw.ltrd, R.raw.ltre, R.raw.ltrf,
				R.raw.ltrg, R.raw.ltrh, R.raw.ltrw, R.raw.ltru, R.raw.ltrk, R.raw.ltrl,
				R.raw.ltrr, R.raw.ltrp, R.raw.ltro, R.raw.ltrs, R.raw.ltrt, R.raw.ltrz};
		return sounds;
	}
	public static int[] generateImagesLow() {
		// This array keeps the w, u, k order as well, so indices 0 to 17 line up with
		// generateImagesCaps and generateSoundsCaps.
		int[] images = {R.drawable.lowa, R.drawable.lowb, R.drawable.lowc, R.drawable.lowd, R.drawable.lowe, R.drawable.lowf,
				R.drawable.lowg, R.drawable.lowh, R.drawable.loww, R.drawable.lowu, R.drawable.lowk, R.drawable.lowl,			//7-12
				R.drawable.lowr, R.drawable.lowp, R.drawable.lowo, R.drawable.lows, R.drawable.lowt, R.drawable.lowz};			//13-18
		return images;
	}
	
	// 15 entries, padded with empty slots to 18
	public static int[] generateSoundsShape() {
		// The entries form three rows of five, so ssRdC sits at index (R-1)*5 + (C-1). For
		// example, ss2d3 is at 5 + 2 = 7 here and in both shape image arrays.
		int[] sounds = {R.raw.ss1d1, R.raw.ss1d2, R.raw.ss1d3, R.raw.ss1d4, R.raw.ss1d5,
				R.raw.ss2d1, R.raw.ss2d2, R.raw.ss2d3, R.raw.ss2d4, R.raw.ss2d5,
				R.raw.ss3d1, R.raw.ss3d2, R.raw.ss3d3, R.raw.ss3d4, R.raw.ss3d5, 0, 0, 0};
		return sounds;
	}
	public static int[] generateImagesShapeH() {
		int[] images = {R.drawable.ss1d1holetrs, R.drawable.ss1d2holetrs, R.drawable.ss1d3holetrs, R.drawable.ss1d4holetrs, R.drawable.ss1d5holetrs,
				R.drawable.ss2d1holetrs, R.drawable.ss2d2holetrs, R.drawable.ss2d3holetrs, R.drawable.ss2d4holetrs, R.drawable.ss2d5holetrs,
				R.drawable.ss3d1holetrs, R.drawable.ss3d2holetrs, R.drawable.ss3d3holetrs, R.drawable.ss3d4holetrs, R.drawable.ss3d5holetrs, 0, 0, 0};
		return images;
	}
	public static int[] generateImagesShape() {
		int[] images = {R.drawable.ss1d1trs, R.drawable.ss1d2trs, R.drawable.ss1d3trs, R.drawable.ss1d4trs, R.drawable.ss1d5trs,
				R.drawable.ss2d1trs, R.drawable.ss2d2trs, R.drawable.ss2d3trs, R.drawable.ss2d4trs, R.drawable.ss2d5trs,
				R.drawable.ss3d1trs, R.drawable.ss3d2trs, R.drawable.ss3d3trs, R.drawable.ss3d4trs, R.drawable.ss3d5trs, 0, 0, 0};
		return images;
	}
	
	public static int[] generateSoundsColor() {
		// This array has the same 15-plus-3 layout as the shape arrays, so cs2c at index 7 sits
		// beside clrblack at index 7 in generateImagesColor.
		int[] sounds = {R.raw.cs1a, R.raw.cs1b, R.raw.cs1c, R.raw.cs1d, R.raw.cs1e,
				R.raw.cs2a, R.raw.cs2b, R.raw.cs2c, R.raw.cs2d, R.raw.cs2e,
				R.raw.cs3a, R.raw.cs3b, R.raw.cs3c, R.raw.cs3d, R.raw.cs3e, 0, 0, 0};
		return sounds;
	}
	public static int[] generateImagesColor() {
		int[] images = {R.drawable.clrred, R.drawable.clrgreen, R.drawable.clrpink, R.drawable.clrblue, R.drawable.clryellow,
				R.drawable.clrbrown, R.drawable.clrwhite, R.drawable.clrblack, R.drawable.clrgray, R.drawable.clrcyan,
				R.drawable.clrpurple, R.drawable.clrmagenta, R.drawable.clrviolet, R.drawable.clrlime, R.drawable.clrorange, 0, 0, 0};
		return images;
	}
	
}
