/*
 * Stores unlock records for exercise grids in named files, and two share-related flags. Each
 * record is a four-number index joined into digits (2,3,1,1 becomes "2311"), then "_--locks--_",
 * then a count. Records are joined with "_--allLocks--_". unlockSpecific rewrites the whole file
 * to add or raise a record, getNumberOfLocksSpecific scans for one, and isLocked treats a missing
 * or zero record as locked. initLocks seeds the first entries of both grids. The share methods
 * change a separate recognise flag file and the memory lock characters held by MenusControler.
 */
package com.welsalor.abc123.lernen.files;

import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;

public class FileLocked {


	private static final String separatorAllLocks = "_--allLocks--_";
 	private static final String separatorLocks = "_--locks--_";

 	
 	private static String fileRecogniseLockedShare = "recogniseLS";
 	public static String fileCount = "fileCountL";
 	public static String fileRecognise = "fileRecogniseL";


 	/**
 	 * A missing file counts as locked. Only the exact text "locked" also counts as locked, so the
 	 * "unlock" value written below unlocks it.
 	 */
 	public static boolean isRecogniseLockedForShare(SView sView){
 		if(!FileManipulation.fileExists(sView, fileRecogniseLockedShare))
 			return true;
 		if(FileManipulation.readFromFile(sView, fileRecogniseLockedShare).contentEquals("locked"))
 					return true;
 		return false;
 	}
 	
 	public static void unlockRecogniseForShare(SView sView){
 			FileManipulation.writeInFile(sView, fileRecogniseLockedShare, "unlock");		

 	}
 	
 	
 	/**
 	 * Copies exactly the first seven characters, so the array needs at least seven elements.
 	 */
 	private static String arrayToStr(char []lockArray){
 		String tempStr = "";
 		for (int i=0;i<7;i++)
 			tempStr += lockArray[i];
 		return tempStr;
 	}
 	
 	
 	public static void unlockMemoryForShare(SView sView){
 		FileManipulation.writeInFile(sView, "sharefile", "2733");

 		MenusControler.setRememberTime(MenusControler.getSec2());
 		// Positions 2 and 3 of the memory lock array become '1' and are saved as a seven-character
 		// string to memorylock. This happens only when one of them is still '0', the share file
 		// exists, and getSec2 minus the remembered time is more than 45.
 		if((MenusControler.getLockMemory()[2] == '0' || MenusControler.getLockMemory()[3] == '0') && FileManipulation.fileExists(sView, "sharefile")){
 			if(MenusControler.getSec2() - MenusControler.getRememberTime() > 45 ){

 				MenusControler.getLockMemory()[2] = '1';
 				MenusControler.getLockMemory()[3] = '1';
 				String tempStr = arrayToStr(MenusControler.getLockMemory());
 				FileManipulation.writeInFile(sView, "memorylock", tempStr);

 			}
 			
 		}
 	}
 	
 	
 	public static void unlockMemoryForShare2(final SView sView){
 	// When the recognise flag is still locked, a background thread loops until getShareTime()
 	// milliseconds have passed, then writes the unlock value and sets the share-clicked flag. In
 	// every case the flag is also set at once on the calling thread.
 	if(isRecogniseLockedForShare(sView)){
 		Thread t = new Thread(new Runnable() {

 			@Override
 			public void run() {
 				// wait for the share time before unlocking
 				long now = System.currentTimeMillis();
 				while (System.currentTimeMillis() - now < getShareTime() ){
 				}
 					unlockRecogniseForShare(sView);
 					RectTopBottom.setShareClickedInRecognise(true);
 			}
 		});
 		t.start();

 		
 		
 		}
 		RectTopBottom.setShareClickedInRecognise(true);

 	}
 	
 	/**
 	 * 45000 ms, which is the wait used by unlockMemoryForShare2.
 	 */
 	public static long getShareTime(){
 		return 45000;
 	}
 	
 	/**
 	 * Safe to call repeatedly, because unlockSpecific keeps an existing count of 1 or more and
 	 * never adds a duplicate record.
 	 */
 	public static void initLocks(SView sView){
 		
 		unlockAllFirstLocksCount(sView);
 		unlockAllFirstLocksRecognise(sView);
 	}
 	
 	
 	/**
 	 * Seeds the count grid: columns 1 and 2 get two entries per row, and column 3 gets four
 	 * entries in each of rows 1 to 4.
 	 */
 	private static void unlockAllFirstLocksCount(SView sView){
 		
 		unlockSpecific(sView, fileCount,1,1,1,1);
 		unlockSpecific(sView, fileCount,1,1,2,1);
 		
 		unlockSpecific(sView, fileCount,2,1,1,1);
 		unlockSpecific(sView, fileCount,2,1,2,1);
 		
 		unlockSpecific(sView, fileCount,2,2,1,1);
 		unlockSpecific(sView, fileCount,2,2,2,1);
 		unlockSpecific(sView, fileCount,2,3,1,1);
 		unlockSpecific(sView, fileCount,2,3,2,1);
 		unlockSpecific(sView, fileCount,2,4,1,1);
 		unlockSpecific(sView, fileCount,2,4,2,1);		
 		
 		unlockSpecific(sView, fileCount,3,1,1,1);
 		unlockSpecific(sView, fileCount,3,1,2,1);
 		unlockSpecific(sView, fileCount,3,1,3,1);
 		unlockSpecific(sView, fileCount,3,1,4,1);
 		
 		unlockSpecific(sView, fileCount,3,2,1,1);
 		unlockSpecific(sView, fileCount,3,2,2,1);
 		unlockSpecific(sView, fileCount,3,2,3,1);
 		unlockSpecific(sView, fileCount,3,2,4,1);
 		
 		unlockSpecific(sView, fileCount,3,3,1,1);
 		unlockSpecific(sView, fileCount,3,3,2,1);
 		unlockSpecific(sView, fileCount,3,3,3,1);
 		unlockSpecific(sView, fileCount,3,3,4,1);
 		
 		unlockSpecific(sView, fileCount,3,4,1,1);
 		unlockSpecific(sView, fileCount,3,4,2,1);
 		unlockSpecific(sView, fileCount,3,4,3,1);
 		unlockSpecific(sView, fileCount,3,4,4,1);
 		
 	}	
 	
 	
 	private static void unlockAllFirstLocksRecognise(SView sView){
 
 		unlockSpecific(sView, fileRecognise,1,1,1,1);
 		unlockSpecific(sView, fileRecognise,1,1,2,1);
 		
 		unlockSpecific(sView, fileRecognise,1,2,1,1);
 		unlockSpecific(sView, fileRecognise,1,2,2,1);
 		
 		unlockSpecific(sView, fileRecognise,1,3,1,1);
 		unlockSpecific(sView, fileRecognise,1,3,2,1);
 		
 		unlockSpecific(sView, fileRecognise,1,4,1,1);
 		unlockSpecific(sView, fileRecognise,1,4,2,1);
 		
 		unlockSpecific(sView, fileRecognise,1,5,1,1);
 		unlockSpecific(sView, fileRecognise,1,5,2,1);
 		
 		unlockSpecific(sView, fileRecognise,2,1,1,1);
 		unlockSpecific(sView, fileRecognise,2,1,2,1);
 		unlockSpecific(sView, fileRecognise,2,2,1,1);
 		unlockSpecific(sView, fileRecognise,2,2,2,1);
 		unlockSpecific(sView, fileRecognise,2,3,1,1);
 		unlockSpecific(sView, fileRecognise,2,3,2,1);
 		unlockSpecific(sView, fileRecognise,2,4,1,1);
 		unlockSpecific(sView, fileRecognise,2,4,2,1);
 		
 		unlockSpecific(sView, fileRecognise,2,5,1,1);
 		unlockSpecific(sView, fileRecognise,2,5,2,1);
 	
 	}	
 	

	
	/**
	 * True when no record exists for the index, because the lookup then returns 0.
	 */
	public static boolean isLocked(SView sView, String file, int column1, int row1, int column2, int row2){
		int i = getNumberOfLocksSpecific(sView,file, column1,  row1,  column2,  row2);
		if(i == 0)
			return true;
		return false;
		
	}
	
	
	/**
	 * Returns the count of the first record whose index matches, and 0 when the file is missing or
	 * has no match. An empty file splits into one empty record, which never matches.
	 */
	private static int getNumberOfLocksSpecific(SView sView, String file, int column1, int row1, int column2, int row2){
		
			int locksToReturn = 0;
			if(FileManipulation.fileExists(sView, file)){
				String fileContent = FileManipulation.readFromFile(sView, file);		
				String[] tab = fileContent.split(separatorAllLocks) ;
				for(String s : tab){
					String[] indexNlock = s.split(separatorLocks);
					if(indexNlock[0].contentEquals("" + column1 + row1 + column2 + row2)){
						locksToReturn = Integer.parseInt(indexNlock[1]);
						break;

					}

				}
			}
			return locksToReturn;
		}
	
	 	/**
	 	 * Rebuilds the file record by record. A matching record is raised to 1 if it is lower and
	 	 * kept otherwise. If nothing matches, "index_--locks--_1" is appended, preceded by a
	 	 * separator when earlier records exist. Example: the content "1111_--locks--_1" plus index
	 	 * 2,1,1,1 becomes "1111_--locks--_1_--allLocks--_2111_--locks--_1".
	 	 */
	 	public static  void unlockSpecific(SView sView, String file, int column1, int row1, int column2, int row2){	
			String newIndex = "" + column1 + row1 + column2 + row2;
			int stars = 1;
			String newS = newIndex + separatorLocks + stars;
			if(FileManipulation.fileExists(sView, file)){
				
				String fileContent = FileManipulation.readFromFile(sView, file);
				String[] tab;

				boolean exists = false;
				String allLocks = "", locks = "";

				int i = 0;
				if(fileContent != null && fileContent.contentEquals("") == false){
					tab = fileContent.split(separatorAllLocks) ;
					for(String s : tab){
						String[] indexNlock = s.split(separatorLocks);
						i++;
						if(indexNlock[0].contentEquals(newIndex)){

								if(Integer.parseInt(indexNlock[1]) < stars){
									exists = true;
									locks = indexNlock[0] + separatorLocks + stars;
							
								}
								else{
									exists = true;
									locks = indexNlock[0] + separatorLocks + indexNlock[1];
								}
							
						}

						else if(indexNlock.length > 1){
							locks = indexNlock[0] + separatorLocks + indexNlock[1];
						}
						// The counter is raised before this test, so the separator goes after
						// every record except the last.
						if(i < tab.length){
							allLocks += locks + separatorAllLocks;
						}
						else{
							allLocks += locks;
						}
						
					}

				}
				
				if(!exists){
					if(i == 0){
						allLocks += newS;
					}
					else{
						allLocks += separatorAllLocks + newS;
					}
				}
				
				FileManipulation.writeInFile(sView, file, allLocks);
			}
			else{
				String allStars = newS;
				FileManipulation.writeInFile(sView, file, allStars);
			}
		
		
	}	

	
}
