/*
 * Stores star scores per exercise in named files, in the same record format as the lock files: a
 * four-number digit index, "_--stars--_", then a star count, with records joined by
 * "_--allStars--_". setNumberOfStarsSpecific rewrites the file and keeps the higher score for an
 * index. getNumberOfStarsSpecific reads one score. getNumberOfStarsGeneral averages all records
 * that share the first two index numbers.
 */
package com.welsalor.abc123.lernen.files;

import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.MyLog;

public class FileStars {

	private static final String separatorAllStars = "_--allStars--_";
	private static final String separatorStars = "_--stars--_";

	public static String fileCount = "fileCount";
	public static String fileRecognise = "fileRecognise";

	
	
	
	

	// average stars of all exercises of column1/row1, or 0 if not all are done
	public static int getNumberOfStarsGeneral(SView sView, String file, int column1, int row1, int totalExercises){
		if(FileManipulation.fileExists(sView, file)){
			String fileContent = FileManipulation.readFromFile(sView, file);
			String[] tab = fileContent.split(separatorAllStars) ;
			int sum = 0, count = 0;
			boolean more = false;
			String columnRow1 = "" + column1;
			columnRow1 += row1;
			for(String s : tab){
				String[] indexNstar = s.split(separatorStars);
				// The regex matches the two-digit prefix followed by any two characters, so "11.."
				// matches "1112" and "1134".
				if(indexNstar[0].matches(columnRow1 + "..")){
					int starts = Integer.parseInt(indexNstar[1]);
					sum +=  starts;
					count++;
					if(starts != 3){
						more = true;
					}
				}

			}
			MyLog.d("FileStars", "getNumberOfStarsGeneral:  file:" + file + " " + column1 + row1 + ":sum:" + sum + " count:" + count + " totalExs:" + totalExercises);
			
			// A result is given only when every expected exercise has a record. The integer
			// average rounds down; for example, stars 3, 3 and 2 give 8/3 = 2.
			if(sum > 0 && count == totalExercises){
				int i = sum / count;
				// A perfect average is reported only when every record is exactly 3; otherwise it
				// drops to 2.
				if(i == 3 && more)
					return 2;
				return  i;
			}
		}
		return 0;
	}		



	/**
	 * Returns the first matching record's score, or 0 when the file or the record is missing.
	 */
	public static int getNumberOfStarsSpecific(SView sView, String file, int column1, int row1, int column2, int row2){

		if(FileManipulation.fileExists(sView, file)){
			String fileContent = FileManipulation.readFromFile(sView, file);		
			String[] tab = fileContent.split(separatorAllStars) ;
			for(String s : tab){
				String[] indexNstar = s.split(separatorStars);
				if(indexNstar[0].contentEquals("" + column1 + row1 + column2 + row2)){
					MyLog.d("FileStars", "fileStars: get:" + indexNstar[1]);
					return Integer.parseInt(indexNstar[1]);
				}
			}
		}

		return 0;
	}	

	

	// keeps the higher of the saved and the new star count for the index
	public static void setNumberOfStarsSpecific(SView sView, String file, int column1, int row1, int column2, int row2, int stars){
		String fileContent = "";
		String allStars;
		String newIndex = "" + column1 + row1 + column2 + row2;
		// This is the record used when the index is not yet stored, or when no file exists.
		String newS = newIndex + separatorStars + stars;
		if(FileManipulation.fileExists(sView, file)){
			fileContent = FileManipulation.readFromFile(sView, file);

			String[] tab ;

			boolean exists = false;
			String starsNpositions = "", star = "";

			int i = 0;
			if(fileContent != null && fileContent.contentEquals("") == false){
				tab = fileContent.split(separatorAllStars) ;
				MyLog.d("FileStars", "fileStars: fileContent:" + fileContent);
				for(String s : tab){
					String[] indexNstar = s.split(separatorStars);
					if(indexNstar[0].contentEquals(newIndex)){

						// Only a higher new score replaces the stored one. For example, a stored 3
						// stays 3 when 2 is saved, and a stored 1 becomes 2.
						if(Integer.parseInt(indexNstar[1]) < stars){
							exists = true;
							star  = indexNstar[0] + separatorStars + stars;

						}
						else{
							exists = true;
							star  = indexNstar[0] + separatorStars + indexNstar[1];
						}
					}

					else if(indexNstar.length > 1){
						star  = indexNstar[0] + separatorStars + indexNstar[1];
					}
					// The counter is raised before this test, so the separator is written after
					// every record except the last.
					i++;
					if(i < tab.length){
						starsNpositions += star + separatorAllStars;
					}
					else{
						starsNpositions += star;
					}
				}
			}
			// An index that is not present is appended at the end, with a leading separator only
			// when the file already held records.
			if(!exists){
				if(i == 0){
					starsNpositions += newS;
				}
				else{
					starsNpositions += separatorAllStars + newS;
				}
			}
			allStars = starsNpositions;
			MyLog.d("FileStars", "fileStars: save Specific stars:" + stars + " encodedAllStars1::::" + allStars);

			FileManipulation.writeInFile(sView, file, allStars);
		}
		else{
			allStars = newS;
			FileManipulation.writeInFile(sView, file, allStars);
			MyLog.d("FileStars", "fileStars: save Specific encodedAllStars1:" + allStars);
		}
	}	

	
}
