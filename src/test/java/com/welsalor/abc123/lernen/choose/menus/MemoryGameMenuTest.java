package com.welsalor.abc123.lernen.choose.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ButtonSprite;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Locks of the memory games: games 3 and 4 open after sharing, 5 to 7 after stars in the speaker
 * levels of match-it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoryGameMenuTest {

	private Host host;

	/** Writes the records the main menu loads at start, then starts the game. */
	private void start(String objCapsStars, String shapeStars, String colorStars) {
		Context app = RuntimeEnvironment.getApplication();
		FileManipulation.writeInFile(app, "memorylock", "1100000");
		FileManipulation.writeInFile(app, "objcapsbotstar", objCapsStars);
		FileManipulation.writeInFile(app, "shapebotstar", shapeStars);
		FileManipulation.writeInFile(app, "colorbotstar", colorStars);
		host = new Host();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** A locked game prompts; sharing opens 3 and 4, stars open game 5. */
	@Test
	public void gamesUnlockBySharingAndByStars() {
		start("222222", "000000", "000000");
		Object menu = openMemoryMenu();
		host.until(() -> "1100100".equals(read("memorylock")), 3000);
		makeBig(menu, false);

		tap(menu, "imagebtn7");
		AlertDialog stars = dialog(R.string.unlockDispMsg0);
		assertTrue(shadowOf(stars).getMessage().toString().contains(host.sView.getString(R.string.gameType7)));
		stars.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(100);
		assertEquals(MenusControler.conMemoryGameMenu, MenusControler.getCon());

		tap(menu, "imagebtn3");
		AlertDialog share = dialog(R.string.shareDispMsg0);
		share.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(100);
		Intent chooser = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
		// the unlock waits for the share time (40 half-second ticks)
		host.run(1000);
		assertEquals("1100100", read("memorylock"));
		MenusControler.setRememberTime(MenusControler.getSec2() - 41);
		host.until(() -> "1111100".equals(read("memorylock")), 3000);

		tap(menu, "imagebtn3");
		host.until(() -> MenusControler.getCon() == MenusControler.conMem3, 10000);
		host.sView.onBackPressed();
		menu = openMemoryMenu();
		tap(menu, "imagebtn5");
		host.until(() -> MenusControler.getCon() == MenusControler.conMem5, 10000);
	}

	/**
	 * A group with a level without stars stays locked, as does one averaging one star; the shapes
	 * and colors groups count their first three levels only. The second group has no locks.
	 */
	@Test
	public void starLocksAndUnlockedSecondGroup() {
		start("333330", "333000", "111000");
		Object menu = openMemoryMenu();
		host.run(500);
		assertEquals("1100010", read("memorylock"));
		makeBig(menu, true);
		tap(menu, "imagebtn3b");
		host.until(() -> MenusControler.getCon() == MenusControler.conMem3, 10000);
		assertEquals(2, MenusControler.getMemMode());
	}

	private String read(String file) {
		return FileManipulation.readFromFile(host.sView, file);
	}

	private AlertDialog dialog(int title) {
		String text = host.sView.getString(title);
		host.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && text.equals(String.valueOf(shadowOf(d).getTitle()));
		}, 3000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static Object controller() {
		return Host.field(SView.class, "mainCtrl");
	}

	/** From the main menu (or the way back to the memory menu) until the memory menu takes touches. */
	private Object openMemoryMenu() {
		if (MenusControler.getCon() == MenusControler.conMainMenu) {
			Object mainMenu = Host.field(controller(), "mainMenu");
			host.until(() -> (Boolean) Host.field(mainMenu, "releaseOnTouch"), 10000);
			ButtonSprite memory = (ButtonSprite) Host.field(mainMenu, "buttonSprite2");
			host.tap(memory.getX() + memory.getWidth() / 2, memory.getY() + (Integer) Host.field(memory, "height") / 2, 0);
		}
		host.until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu
				&& Host.field(controller(), "memoryGameMenu") != null
				&& (Boolean) Host.field(Host.field(controller(), "memoryGameMenu"), "releaseOnTouch"), 10000);
		return Host.field(controller(), "memoryGameMenu");
	}

	private static boolean leftBig(Object menu) {
		return button(menu, "imagebtn1").getWidth() > button(menu, "imagebtn1b").getWidth();
	}

	/** Touching the small group makes it the big one. */
	private void makeBig(Object menu, boolean second) {
		if (second == leftBig(menu)) {
			tap(menu, second ? "imagebtn1b" : "imagebtn1");
			host.until(() -> second != leftBig(menu), 5000);
		}
	}

	private static StringButtonStarsBigButt button(Object menu, String name) {
		return (StringButtonStarsBigButt) Host.field(menu, name);
	}

	private void tap(Object menu, String name) {
		StringButtonStarsBigButt b = button(menu, name);
		host.tap(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2, 100);
	}
}
