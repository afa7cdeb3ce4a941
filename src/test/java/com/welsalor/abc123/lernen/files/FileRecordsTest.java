/*
 * Tests the star and lock record helpers of FileStars and FileLocked against files in app storage,
 * with a Host that starts the game before each test and closes it after. The star test writes
 * single exercise results and reads them back and as page averages. The lock test checks the locks
 * that initLocks sets, that an unlock is stored, and that repeated calls leave the file unchanged.
 */
package com.welsalor.abc123.lernen.files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.main.SView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The star and lock records of the count and recognise exercises, keyed by page (column1, row1)
 * and exercise (column2, row2).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FileRecordsTest {

	private Host host;
	private SView sView;

	@Before
	public void launch() {
		host = new Host();
		sView = host.sView;
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void starRecordsKeepTheBestAndPagesAverageOnlyWhenComplete() {
		String file = FileStars.fileCount;
		// Deleting the file first makes the read start with no record, which gives 0.
		sView.deleteFile(file);
		assertEquals(0, FileStars.getNumberOfStarsSpecific(sView, file, 2, 3, 1, 1));

		FileStars.setNumberOfStarsSpecific(sView, file, 2, 3, 1, 1, 2);
		// The lower result does not replace the stored 2, since only the best is kept.
		FileStars.setNumberOfStarsSpecific(sView, file, 2, 3, 1, 1, 1);
		assertEquals(2, FileStars.getNumberOfStarsSpecific(sView, file, 2, 3, 1, 1));
		FileStars.setNumberOfStarsSpecific(sView, file, 2, 3, 1, 2, 3);
		// Row 4 keeps its own record and is not touched by the writes to row 3.
		FileStars.setNumberOfStarsSpecific(sView, file, 2, 4, 1, 1, 1);
		FileStars.setNumberOfStarsSpecific(sView, file, 2, 3, 1, 1, 3);
		assertEquals(3, FileStars.getNumberOfStarsSpecific(sView, file, 2, 3, 1, 1));
		assertEquals(3, FileStars.getNumberOfStarsSpecific(sView, file, 2, 3, 1, 2));
		assertEquals(1, FileStars.getNumberOfStarsSpecific(sView, file, 2, 4, 1, 1));

		assertEquals(3, FileStars.getNumberOfStarsGeneral(sView, file, 2, 3, 2));
		// Page (2,3) reads 0 while its third exercise has no stars; once that exercise holds 2
		// beside two 3s, it reads 2, so 8 over 3 is truncated.
		assertEquals(0, FileStars.getNumberOfStarsGeneral(sView, file, 2, 3, 3));
		FileStars.setNumberOfStarsSpecific(sView, file, 2, 3, 1, 3, 2);
		assertEquals(2, FileStars.getNumberOfStarsGeneral(sView, file, 2, 3, 3));
		assertEquals(1, FileStars.getNumberOfStarsGeneral(sView, file, 2, 4, 1));
	}

	@Test
	public void lockRecordsOpenEachPagesFirstExercisesAndOnlyEverUnlock() {
		// With both files gone, isLocked reports a missing record as locked.
		sView.deleteFile(FileLocked.fileCount);
		sView.deleteFile(FileLocked.fileRecognise);
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 1, 1, 1, 1));

		FileLocked.initLocks(sView);
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileCount, 1, 1, 1, 1));
		// initLocks opens exercise 1 of every page, here page (3,4) row 3, while exercise 2 stays
		// locked.
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 4, 3, 1));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 3, 4, 3, 2));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 2, 1, 1, 2));
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileRecognise, 2, 5, 2, 1));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileRecognise, 1, 1, 1, 2));

		FileLocked.unlockSpecific(sView, FileLocked.fileCount, 2, 1, 1, 2);
		assertFalse(FileLocked.isLocked(sView, FileLocked.fileCount, 2, 1, 1, 2));
		assertTrue(FileLocked.isLocked(sView, FileLocked.fileCount, 2, 1, 1, 3));
		String records = FileManipulation.readFromFile(sView, FileLocked.fileCount);
		// A repeated unlock followed by initLocks must leave the stored text as it was, so neither
		// call relocks or duplicates.
		FileLocked.unlockSpecific(sView, FileLocked.fileCount, 2, 1, 1, 2);
		FileLocked.initLocks(sView);
		assertEquals(records, FileManipulation.readFromFile(sView, FileLocked.fileCount));
	}
}
