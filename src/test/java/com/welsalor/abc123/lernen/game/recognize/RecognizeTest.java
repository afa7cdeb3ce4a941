package com.welsalor.abc123.lernen.game.recognize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.choose.menus.RecognizeMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesRecogniseMenu;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.files.FileStars;
import com.welsalor.abc123.lernen.game.BSTL;
import com.welsalor.abc123.lernen.game.count.AnswerButton;
import com.welsalor.abc123.lernen.main.MenusControler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;

/**
 * Recognise: exercises with pictures and with words played to their reward, and the fifth row
 * opened by sharing, from the recognise menu and from the exercise list.
 */
@RunWith(RobolectricTestRunner.class)
// The share unlock waits on System.currentTimeMillis(); instrumented, it reads Robolectric's clock.
@Config(instrumentedPackages = {"com.welsalor.abc123.lernen.files", "com.welsalor.abc123.lernen.choose.backgrounds"})
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecognizeTest {

	private Host host;
	private Object menu;

	@After
	public void close() {
		host.close();
	}

	// Animals with pictures all right give three stars; shapes with words, 3 of 5, one.
	@Test
	public void picturesAndWordsExercisesEndWithStarsAndUnlock() {
		openRecognizeMenu();
		openExercise("imagebtn1");
		answer(true, true, true, true, true);
		host.until(() -> scrView() == RecognizeMenu.menuRewardV, 15000);
		host.until(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileRecognise, 1, 1, 1, 1) == 3, 15000);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileRecognise, 1, 1, 1, 2));

		back(RecognizeMenu.totalExercisesV);
		back(RecognizeMenu.menuV);
		openExercise("imagebtn2b");
		assertEquals(RecognizeScreen.words, RecognizeScreen.getGameMode());
		answer(false, true, true, false, true);
		host.until(() -> scrView() == RecognizeMenu.menuRewardV, 15000);
		host.until(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileRecognise, 2, 2, 1, 1) == 1, 15000);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileRecognise, 2, 2, 1, 2));
	}

	// The locked fifth row asks for a share, and sharing opens it.
	@Test
	public void fifthRowOpensAfterSharingFromTheMenu() {
		openRecognizeMenu();
		host.tap(Host.field(menu, "imagebtn5"), 100);
		share();
		host.tap(Host.field(menu, "imagebtn5"), 100);
		host.until(() -> scrView() == RecognizeMenu.totalExercisesV, 15000);
		assertEquals(5, TotalExercisesRecogniseMenu.getRow1());
	}

	// Next on row 4 of the exercise list asks for the same share, which opens recognise
	// and not memory games 3 and 4.
	@Test
	public void shareFromTheExerciseListUnlocksRecogniseNotMemory() {
		openRecognizeMenu();
		host.tap(Host.field(menu, "imagebtn4"), 100);
		host.until(() -> scrView() == RecognizeMenu.totalExercisesV && !(boolean) Host.field(RecognizeMenu.class, "onceTotalExMenu"), 15000);
		host.tap(Host.field(Host.field(menu, "totalExMenu"), "nextButton"), 100);
		share();
		assertEquals(4, TotalExercisesRecogniseMenu.getRow1());
		assertFalse(FileManipulation.fileExists(host.sView, "sharefile"));
		String memoryLock = FileManipulation.readFromFile(host.sView, "memorylock");
		assertTrue(memoryLock == null || memoryLock.charAt(2) != '1' && memoryLock.charAt(3) != '1');
	}

	private void openRecognizeMenu() {
		host = new Host();
		Object ctrl = Host.field(host.panel(), "mainCtrl");
		host.until(() -> Host.field(ctrl, "mainMenu") != null && (boolean) Host.field(Host.field(ctrl, "mainMenu"), "releaseOnTouch"), 15000);
		host.tap(Host.field(Host.field(ctrl, "mainMenu"), "buttonSprite4"), 100);
		host.until(() -> MenusControler.getCon() == MenusControler.conRecogniseMenu && Host.field(ctrl, "recogniseMenu") != null, 15000);
		menu = Host.field(ctrl, "recogniseMenu");
		host.until(() -> scrView() == RecognizeMenu.menuV, 15000);
		host.run(100);
	}

	/** Opens the exercise list of a recognise menu button and starts its first exercise. */
	private void openExercise(String button) {
		host.tap(Host.field(menu, button), 100);
		host.until(() -> scrView() == RecognizeMenu.totalExercisesV && !(boolean) Host.field(RecognizeMenu.class, "onceTotalExMenu"), 15000);
		host.tap(Host.field(Host.field(menu, "totalExMenu"), "button1a"), 100);
		host.until(() -> scrView() == RecognizeMenu.recogniseV, 15000);
	}

	/** Answers the questions of the running exercise, right or wrong as given. */
	private void answer(boolean... right) {
		Object screen = Host.field(menu, "recognise");
		for (int i = 0; i < right.length; i++) {
			int question = i;
			host.until(() -> (int) Host.field(screen, "restart") == question && (boolean) Host.field(screen, "cAFinished"), 15000);
			String text = ((BSTL) Host.field(screen, "correctAnswer")).getText();
			for (Object button : (ArrayList<?>) Host.field(screen, "answersButtons")) {
				AnswerButton answer = (AnswerButton) button;
				if (answer.getAnswer().equals(text) == right[i]) {
					host.tap(answer.getX() + answer.getWidth() / 2f, answer.getY() + answer.getHeight() / 2f, 0);
					break;
				}
			}
			host.until(() -> (int) Host.field(screen, "restart") > question, 15000);
		}
	}

	/** Chooses share in the prompt shown; the unlock follows once the share time has passed. */
	private void share() {
		host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing(), 15000);
		assertTrue(FileLocked.isRecogniseLockedForShare(host.sView));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(100);
		Intent chooser = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		ShadowSystemClock.advanceBy(Duration.ofMillis(FileLocked.getShareTime()));
		host.until(() -> "unlock".equals(FileManipulation.readFromFile(host.sView, "recogniseLS")), 15000);
		host.run(100);
	}

	private void back(int view) {
		host.sView.onBackPressed();
		host.until(() -> scrView() == view, 15000);
	}

	private static int scrView() {
		return (int) Host.field(RecognizeMenu.class, "scrView");
	}
}
