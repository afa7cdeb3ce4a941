/*
 * Keeps a single persistent counter, stored as decimal text in the file already1. Reads go through
 * timesAdshownAlready1, which gives 0 when the file is missing or does not parse; adShown1
 * increments the counter and deleteShownAdAlerady1 writes it back to "0".
 */
package com.welsalor.abc123.lernen.files;

import com.welsalor.abc123.lernen.main.SView;

public class FileAd {


	private static String already1 = "already1";

	
	
	/**
	 * A missing file or unparsable content leaves the result at 0.
	 */
	public static int timesAdshownAlready1(SView sView){
		int times = 0;
		if(FileManipulation.fileExists(sView, already1)){
			String content = FileManipulation.readFromFile(sView, already1);
			try {

				times = Integer.parseInt(content);
			}
			catch(Exception e){	
			}
		}
		return times;
		
	}
		
	public static boolean adShownAlready1(SView sView){
			if(timesAdshownAlready1(sView) > 0){
				return true;
			}
		return false;
		
	}
	
	public static void deleteShownAdAlerady1(SView sView){
		FileManipulation.writeInFile(sView, already1, "0");
	}
	
	public static void adShown1(SView sView){
			int times = FileAd.timesAdshownAlready1(sView);
			times++;
			// Read-increment-write with no locking, so two concurrent callers can both write the
			// same value.
			FileManipulation.writeInFile(sView, already1, "" + times);
		
	}
}
