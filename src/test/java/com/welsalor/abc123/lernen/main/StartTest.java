package com.welsalor.abc123.lernen.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Looper;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.tools.ButtonSprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start: the main menu, its four buttons, the run count, and asking before the exit.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	private Host host;

	@After
	public void tearDown() {
		host.close();
	}

	/** The menu is drawn, each button leads to its part, each start is counted. */
	@Test
	public void mainMenuLeadsToTheFourPartsAndStartsAreCounted() {
		host = new Host();
		Object menu = mainMenu();
		for (int i = 1; i <= 4; i++) {
			assertTrue("title of button " + i, titleDrawnAbove(sprite(menu, i)));
		}
		int[] parts = {MenusControler.conMatchItMenu, MenusControler.conMemoryGameMenu,
				MenusControler.conCountMenu, MenusControler.conRecogniseMenu};
		String[] screens = {"matchItMenu", "memoryGameMenu", "countMenu", "recogniseMenu"};
		for (int i = 0; i < parts.length; i++) {
			ButtonSprite button = sprite(mainMenu(), i + 1);
			host.tap(button.getX() + button.getWidth() / 2, button.getY() + height(button) / 2, 0);
			int part = i;
			host.until(() -> MenusControler.getCon() == parts[part]
					&& Host.field(controller(), screens[part]) != null, 10000);
			host.run(200);
			host.sView.onBackPressed();
			host.until(() -> MenusControler.getCon() == MenusControler.conMainMenu, 10000);
		}
		assertEquals("1", read("runcount"));

		host.close();
		host = new Host();
		mainMenu();
		assertEquals("2", read("runcount"));
	}

	/** A run count that is not a number starts again at 1. */
	@Test
	public void unreadableRunCountStartsAgain() {
		FileManipulation.writeInFile(RuntimeEnvironment.getApplication(), "runcount", "x7");
		host = new Host();
		assertEquals("1", read("runcount"));
	}

	/**
	 * Back on the main menu asks; no keeps the game, yes flags the exit that the next update
	 * carries out (the game thread is paused first, as its System.exit would end the test).
	 */
	@Test
	public void backOnMainMenuAsksBeforeExit() {
		host = new Host();
		mainMenu();
		host.sView.onBackPressed();
		exitQuestion().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(200);
		assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(SView.isExitProgram());
		assertFalse(host.sView.isFinishing());
		assertEquals(MenusControler.conMainMenu, MenusControler.getCon());

		host.sView.onBackPressed();
		AlertDialog question = exitQuestion();
		host.controller.pause();
		host.until(() -> host.panel().getThread().getState() == Thread.State.WAITING, 3000);
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		try {
			assertTrue(SView.isExitProgram());
		} finally {
			SView.setExitProgram(false);
		}
		host.controller.resume();
	}

	/** Leaving the game and coming back builds a new panel, and the old panel's thread ends. */
	@Test
	public void comingBackEndsTheOldGameThread() throws InterruptedException {
		host = new Host();
		mainMenu();
		Thread old = host.panel().getThread();
		host.controller.pause().stop().restart().resume();
		old.join(3000);
		assertFalse(old.isAlive());
		mainMenu();
	}

	private AlertDialog exitQuestion() {
		String message = host.sView.getString(R.string.exitDispMsg1);
		host.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		}, 3000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Some pixel of the yellow title is drawn in the band above the button. */
	private boolean titleDrawnAbove(ButtonSprite button) {
		int top = Math.max(0, button.getY() - height(button) / 2);
		for (int y = top; y < button.getY(); y++) {
			for (int x = button.getX(); x < button.getX() + button.getWidth(); x++) {
				if (host.frame.getPixel(x, y) == Color.YELLOW) {
					return true;
				}
			}
		}
		return false;
	}

	private static Object controller() {
		return Host.field(SView.class, "mainCtrl");
	}

	/** Waits until the main menu takes touches. */
	private Object mainMenu() {
		host.until(() -> {
			Object menu = Host.field(controller(), "mainMenu");
			return MenusControler.getCon() == MenusControler.conMainMenu && menu != null
					&& (Boolean) Host.field(menu, "releaseOnTouch");
		}, 10000);
		return Host.field(controller(), "mainMenu");
	}

	private static ButtonSprite sprite(Object menu, int n) {
		return (ButtonSprite) Host.field(menu, "buttonSprite" + n);
	}

	private static int height(ButtonSprite button) {
		return (Integer) Host.field(button, "height");
	}

	private String read(String file) {
		return FileManipulation.readFromFile(host.sView, file);
	}
}
