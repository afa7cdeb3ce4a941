/*
 * Holds the data for one picture card: a drawable resource id, a sound resource id, a caption, and
 * an optional highlighted letter with its own colour. The shorter constructors all delegate to the
 * six-argument one, filling gaps with -1 for "no colour", '\0' for "no letter" and "" for no
 * caption. LowFit reads these values to load its bitmap, play its sound and lay out its caption.
 */
package com.welsalor.abc123.lernen.game;

public class BSTL {
	private int bitmap ;
	private int sound ;
	private String text ;
	private int textColor ;
	private char letter ;
	private int letterColor ;
	private int number ;

	/**
	 * Sets only the number, so text stays null, both colours stay 0 rather than -1, and letter
	 * stays '\0', which makes isLetterEmpty true.
	 */
	public BSTL(int number) {
		this.number=number;
	}
	public BSTL(int bitmap ,int sound ,String text,
			int textColor,char letter,int letterColor) {
		this.bitmap=bitmap ;
		this.sound=sound ;
		this.text=text ;
		this.textColor=textColor ;
		this.letter=letter ;
		this.letterColor=letterColor ;
	}
	public BSTL(int bitmap ,int sound ,String text,
			char letter,int letterColor) {
		this(bitmap,sound,text,-1,letter,letterColor);
	}
	public BSTL(int bitmap ,int sound ,String text,
			int textColor) {
		this(bitmap,sound,text,textColor,'\0',-1);
	}
	public BSTL(int bitmap ,int sound ,String text,
			char letter) {
		this(bitmap,sound,text,-1,letter,-1);
	}
	public BSTL(int bitmap ,int sound ){
		this(bitmap,sound,"",-1,'\0',-1);
	}
	public int getBitmap() {
		return bitmap;
	}
	public int getSound() {
		return sound;
	}
	public String getText() {
		return text;
	}
	public int getTextColor() {
		return textColor;
	}
	public char getLetter() {
		return letter;
	}
	public int getLetterColor() {
		return letterColor;
	}
	/**
	 * '\0' is the "no letter" marker set by the constructors that take no letter; LowFit uses it
	 * to choose plain caption layout.
	 */
	public boolean isLetterEmpty() {
		return letter=='\0';
	}
	public int getNumber() {
		return number;
	}
	/**
	 * A sound id of 0 counts as no sound.
	 */
	public boolean hasSound(){
		return sound!=0 ;
	}
	public void setBitmap(int bitmap) {
		this.bitmap = bitmap;
	}
	public void setSound(int sound) {
		this.sound = sound;
	}
	public void setText(String text) {
		this.text = text;
	}
	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}
	public void setLetter(char letter) {
		this.letter = letter;
	}
	public void setLetterColor(int letterColor) {
		this.letterColor = letterColor;
	}
	public void setNumber(int number) {
		this.number = number;
	}
}
