package com.welsalor.abc123.lernen.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.backgrounds.RectTopBottom;
import com.welsalor.abc123.lernen.choose.menus.MatchGameMenu;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Match-it levels played from the main menu: picture mode, speaker mode and the level arrows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchGameTest {

	static final String[] FAMILIES = { "num", "caps", "lower", "capsobj", "objcaps", "shape", "color" };

	/** The controller's fields holding the choosers of families 1 to 7. */
	static final String[] CHOOSERS = { "numbersLChoose", "capsLChoose", "lowerLChoose", "capsObjLChoose",
			"objCapsLChoose", "shapesLChoose", "colorsChoose" };

	private Host host;

	/** Fresh records for every family; the main menu loads them into the controller at start. */
	static void freshRecords() {
		Context app = RuntimeEnvironment.getApplication();
		for (String family : FAMILIES) {
			FileManipulation.writeInFile(app, family + "lock", "100000");
			FileManipulation.writeInFile(app, family + "topstar", "000000");
			FileManipulation.writeInFile(app, family + "botstar", "000000");
		}
	}

	@Before
	public void setUp() {
		freshRecords();
		host = new Host();
	}

	@After
	public void tearDown() {
		host.close();
		leaveStaticsAsFound();
	}

	/** The records the controller keeps and the match-it menu layout outlive a test: put them back. */
	static void leaveStaticsAsFound() {
		try {
			for (Field field : MenusControler.class.getFields()) {
				String name = field.getName();
				if (name.startsWith("starTop") || name.startsWith("starBot")
						|| name.startsWith("lock") && !name.equals("lockMemory")) {
					char[] record = (char[]) field.get(null);
					Arrays.fill(record, '0');
					record[0] = name.startsWith("lock") ? '1' : '0';
				}
			}
			Field layout = MatchGameMenu.class.getDeclaredField("leftBigVariable");
			layout.setAccessible(true);
			layout.setBoolean(null, true);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Numbers level 1 in picture mode, then a wrong drop in the reloaded round. */
	@Test
	public void pictureModeLevelStoresTopStarsAndCountsMistakes() {
		MatchGameScreen game = openLevel(host, "imagebtn1", "imagebtn1", MenusControler.conNumbersL5);
		assertFalse(game.isShowSpeaker());
		solve(host, game);
		char stars = read(host, "numtopstar").charAt(0);
		assertTrue(stars >= '1' && stars <= '3');
		assertEquals("000000", read(host, "numbotstar"));
		assertEquals("110000", read(host, "numlock"));

		reload(host, game);
		drag(host, game, 0, 1);
		assertEquals(1, Host.field(game, "mistakes"));
		assertFalse(((boolean[]) Host.field(game, "dead"))[1]);
	}

	/** Colours level 1 from the speaker column. */
	@Test
	public void speakerModeLevelStoresBottomStars() {
		MatchGameScreen game = openLevel(host, "imagebtn7b", "imagebtn1", MenusControler.conColors1L);
		assertTrue(game.isShowSpeaker());
		solve(host, game);
		char stars = read(host, "colorbotstar").charAt(0);
		assertTrue(stars >= '1' && stars <= '3');
		assertEquals("000000", read(host, "colortopstar"));
		assertEquals("110000", read(host, "colorlock"));
	}

	/**
	 * Next waits for the level to be finished; previous and back lead out again. A tap on
	 * previous at the first level does nothing, then or later.
	 */
	@Test
	public void nextOpensOnlyAfterTheLevelIsFinished() {
		MatchGameScreen game = openLevel(host, "imagebtn2", "imagebtn1", MenusControler.conCaps1L);
		ImageButton previous = (ImageButton) Host.field(game, "previousButton");
		tap(host, previous);
		ImageButton next = (ImageButton) Host.field(game, "nextButton");
		tap(host, next);
		alert(host, R.string.playThisOneToUnlockNext);
		host.until(() -> !(Boolean) Host.field(game, "reset"), 5000);
		assertEquals(MenusControler.conCaps1L, MenusControler.getCon());

		solve(host, game);
		tap(host, next);
		host.until(() -> MenusControler.getCon() == MenusControler.conCaps2L, 5000);
		host.until(() -> !(Boolean) Host.field(game, "reset"), 5000);
		host.run(200);
		assertEquals(MenusControler.conCaps2L, MenusControler.getCon());
		tap(host, previous);
		host.until(() -> MenusControler.getCon() == MenusControler.conCaps1L, 5000);

		host.sView.onBackPressed();
		screen(host, "capsLChoose", MenusControler.conCapsLChoose);
	}

	/** The chooser arrows go round the seven families; back leads to the main menu. */
	@Test
	public void arrowsGoThroughFamiliesAndBackLeadsHome() {
		openChooser(host, "imagebtn1", MenusControler.conNumbersLChoose);
		for (int family = 1; family <= 7; family++) {
			// the next of the seventh family leads to the first again
			int con = MenusControler.conNumbersLChoose + family % 7;
			Object chooser = screen(host, CHOOSERS[family - 1], MenusControler.conNumbersLChoose + family - 1);
			host.run(60);
			tap(host, (ImageButton) Host.field(chooser, "nextButton"));
			host.until(() -> MenusControler.getCon() == con, 10000);
		}
		// after the last family the speaker column begins
		assertEquals(2, MenusControler.getColorCode());

		Object chooser = screen(host, "numbersLChoose", MenusControler.conNumbersLChoose);
		host.run(60);
		tap(host, (ImageButton) Host.field(chooser, "prevButton"));
		screen(host, "colorsChoose", MenusControler.conColorsChoose);
		host.run(60);
		tap(host, (ImageButton) Host.field(RectTopBottom.class, "backBtn1"));
		screen(host, "matchItMenu", MenusControler.conMatchItMenu);
		host.run(60);
		host.sView.onBackPressed();
		screen(host, "mainMenu", MenusControler.conMainMenu);
	}

	// --- steps shared with the rule tests ---

	static MenusControler controller() {
		return (MenusControler) Host.field(SView.class, "mainCtrl");
	}

	/** The screen the controller holds in the given field, once it is built and current. */
	static Object screen(Host host, String field, int con) {
		host.until(() -> MenusControler.getCon() == con && Host.field(controller(), field) != null, 15000);
		return Host.field(controller(), field);
	}

	static void tap(Host host, ImageButton button) {
		host.tap(button.getX() + button.getWidth() / 2f, button.getY() + button.getHeight() / 2f, 60);
	}

	static void tap(Host host, StringButtonStarsBigButt button) {
		host.tap(button.getX() + button.getWidth() / 2f, button.getY() + button.getHeight() / 2f, 60);
	}

	/** From the main menu to the match-it menu, ready for touches. */
	static Object openMatchMenu(Host host) {
		Object mainMenu = screen(host, "mainMenu", MenusControler.conMainMenu);
		host.until(() -> (Boolean) Host.field(mainMenu, "releaseOnTouch"), 10000);
		Object sprite = Host.field(mainMenu, "buttonSprite1");
		int x = (Integer) Host.field(sprite, "x") + (Integer) Host.field(sprite, "width") / 2;
		int y = (Integer) Host.field(sprite, "y") + (Integer) Host.field(sprite, "height") / 2;
		host.tap(x, y, 60);
		Object menu = screen(host, "matchItMenu", MenusControler.conMatchItMenu);
		host.until(() -> (Boolean) Host.field(menu, "releaseOnTouch"), 10000);
		return menu;
	}

	/** Taps a family in the picture column (imagebtnN) or the speaker column (imagebtnNb). */
	static void pick(Host host, Object menu, String menuButton, int chooserCon) {
		// A tap on the smaller column first makes it the big one.
		String other = menuButton.endsWith("b") ? menuButton.substring(0, menuButton.length() - 1) : menuButton + "b";
		StringButtonStarsBigButt button = (StringButtonStarsBigButt) Host.field(menu, menuButton);
		if (button.getWidth() < ((StringButtonStarsBigButt) Host.field(menu, other)).getWidth()) {
			tap(host, button);
			host.until(() -> Host.field(menu, menuButton) != button, 5000);
			host.run(100);
		}
		tap(host, (StringButtonStarsBigButt) Host.field(menu, menuButton));
		host.until(() -> MenusControler.getCon() == chooserCon, 10000);
	}

	static void openChooser(Host host, String menuButton, int chooserCon) {
		pick(host, openMatchMenu(host), menuButton, chooserCon);
	}

	static MatchGameScreen openLevel(Host host, String menuButton, String levelButton, int level) {
		int chooserCon = level / 100;
		openChooser(host, menuButton, chooserCon);
		Object chooser = screen(host, CHOOSERS[chooserCon - MenusControler.conNumbersLChoose], chooserCon);
		host.run(100);
		tap(host, (ImageButton) Host.field(chooser, levelButton));
		MatchGameScreen game = (MatchGameScreen) screen(host, "matchItScreen", level);
		// the timer starts on the fifth update
		host.until(() -> (Integer) Host.field(game, "frameCount") > 5, 5000);
		return game;
	}

	/** Taps reload and waits for the fresh round's timer. */
	static void reload(Host host, MatchGameScreen game) {
		tap(host, (ImageButton) Host.field(game, "reloadGameButton"));
		host.until(() -> !(Boolean) Host.field(game, "reset") && (Integer) Host.field(game, "frameCount") > 5, 5000);
	}

	/** Drags piece p from its column onto top slot s. */
	static void drag(Host host, MatchGameScreen game, int p, int s) {
		pickUp(host, game, p);
		drop(host, game, s);
	}

	/** Presses in the middle of the column of piece p, within the band where pieces are taken. */
	static void pickUp(Host host, MatchGameScreen game, int p) {
		int column = ((int[]) Host.field(game, "rndPos"))[p] + (Integer) Host.field(game, "scrWidth") / 10;
		float top = (Integer) Host.field(game, "lowFitTop");
		float bottom = (Integer) Host.field(game, "scrHeight") - (Float) Host.field(game, "finalBottomRectHeight");
		host.touch(MotionEvent.ACTION_DOWN, column, (top + bottom) / 2);
		host.until(() -> (Character) Host.field(game, "holding") == (char) ('a' + p), 5000);
	}

	/** Moves the held piece to the middle of top slot s and lets it go. */
	static void drop(Host host, MatchGameScreen game, int s) {
		Object slot = MatchGameScreen.getTopfits().get(s);
		int half = ((Bitmap) Host.field(slot, "bmp")).getWidth() / 2;
		float x = (Float) Host.field(slot, "x") + half, y = (Float) Host.field(slot, "y") + half;
		host.touch(MotionEvent.ACTION_MOVE, x, y);
		host.run(40);
		host.touch(MotionEvent.ACTION_UP, x, y);
		host.until(() -> (Character) Host.field(game, "holding") == '$', 5000);
		// a frame drawn under the panel's lock after that update makes all its writes visible
		host.run(20);
	}

	/** Drops every piece on its own slot and waits until the round's records are written. */
	static void solve(Host host, MatchGameScreen game) {
		boolean[] dead = (boolean[]) Host.field(game, "dead");
		for (int i = 0; i < dead.length; i++) {
			if (!dead[i]) {
				drag(host, game, i, i);
			}
		}
		host.until(() -> !(Boolean) Host.field(game, "runOnce7"), 5000);
		host.run(20);
	}

	/** Waits for the alert with the given message and closes it with OK. */
	static void alert(Host host, int message) {
		String text = host.sView.getString(message);
		host.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& text.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()), 5000);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	static String read(Host host, String file) {
		return FileManipulation.readFromFile(host.sView, file);
	}
}
