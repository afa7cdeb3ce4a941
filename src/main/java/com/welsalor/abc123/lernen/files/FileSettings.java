/*
 * Saves two settings as small text files. The language and the country are joined with "-_-" in
 * one file, and the sound-effects value is stored as given in another. Both readers return null
 * when the file is missing; the language reader also returns null when the file is empty.
 */
package com.welsalor.abc123.lernen.files;

import com.welsalor.abc123.lernen.main.SView;

public class FileSettings {

	public static final String languageFile = "languageFile";
	public static final String soundFXFile = "soundfxon";

	
	
	
	public static void setLanguageToFile(SView sView, String language, String country){
		FileManipulation.writeInFile(sView, languageFile, language + "-_-" +  country);
	}
	
	
	/**
	 * Splits on "-_-", so "de-_-DE" gives {"de", "DE"}.
	 */
	public static String[] getLanguageFromFile(SView sView){
		String[] values = null;
		if(FileManipulation.fileExists(sView, languageFile)){
			String content =  FileManipulation.readFromFile(sView, languageFile);
			if(content != null && !content.isEmpty()){
				values = content.split("-_-");
			}
		}
		return values;
	}
	
	
	public static void setsoundFXtoFile(SView sView, String value){
		FileManipulation.writeInFile(sView, soundFXFile, value);

	}
	
	/**
	 * Returns the raw stored text, or null if it was never saved.
	 */
	public static String getsoundFXFormFile(SView sView){
		String content = null;
		if(FileManipulation.fileExists(sView, soundFXFile)){
			content = FileManipulation.readFromFile(sView, soundFXFile);			
		}
		return content;
	}

	
	
	
}
