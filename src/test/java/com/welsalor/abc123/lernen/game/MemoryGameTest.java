package com.welsalor.abc123.lernen.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.MotionEvent;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.game.count.ImageStringButton;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ButtonSprite;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Memory game rounds played through the memory menu: stars, best results and the move rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemoryGameTest {

	private Host host;

	@Before
	public void setUp() {
		// The main menu loads these records into the controller when the game starts.
		Context app = RuntimeEnvironment.getApplication();
		FileManipulation.writeInFile(app, "memorylock", "1100000");
		FileManipulation.writeInFile(app, "memorystar", "0000000");
		FileManipulation.writeInFile(app, "memorystar2", "0000000");
		host = new Host();
	}

	@After
	public void tearDown() {
		host.close();
	}

	/** An easy round in mode 1 and in mode 2, each with the fewest moves. */
	@Test
	public void roundStoresStarsAndBestResults() {
		openMemoryMenu();
		startGame("imagebtn1", 1001);
		MemoryGame game = chooseEasy();
		play(game, 0);
		assertEquals("3000000", read("memorystar"));
		String[] best = read("membes0").split("\r\n");
		assertEquals("12", best[0]);
		assertEquals("999", best[1]);
		assertEquals(score(game), best[3]);

		// back to the level choice, back to the menu, then game 2 of the second group
		host.sView.onBackPressed();
		host.until(() -> (Boolean) Host.field(game, "showDifficulty"), 5000);
		host.sView.onBackPressed();
		host.until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu, 10000);
		openMemoryMenu();
		startGame("imagebtn2b", 1002);
		MemoryGame game2 = chooseEasy();
		assertEquals(2, MenusControler.getMemMode());
		play(game2, 0);
		assertEquals("0300000", read("memorystar2"));
		assertEquals("3000000", read("memorystar"));
		assertEquals("12", read("membes21").split("\r\n")[0]);
	}

	/**
	 * Stars from moves with 12 cards: up to 20 moves three, up to 26 two, up to 38 one, more none.
	 * Replaying keeps the fewest moves, the highest score and the most stars. Played in mode 2,
	 * whose deal turns over at once.
	 */
	@Test
	public void starsFromMovesAndRecordsOnlyImprove() {
		openMemoryMenu();
		startGame("imagebtn1b", 1001);
		int[] moves = { 20, 22, 26, 28, 38, 40 };
		int[] stars = new int[moves.length];
		String bestScore = null;
		for (int i = 0; i < moves.length; i++) {
			MemoryGame game = chooseEasy();
			play(game, moves[i] - 12);
			assertEquals(moves[i], (int) (Integer) Host.field(game, "moves"));
			stars[i] = (Integer) Host.field(game, "starLevel");
			if (i == 0)
				bestScore = score(game);
			host.sView.onBackPressed();
			host.until(() -> (Boolean) Host.field(game, "showDifficulty"), 5000);
		}
		assertArrayEquals(new int[] { 3, 2, 2, 1, 1, 0 }, stars);
		assertEquals("3000000", read("memorystar2"));
		String[] best = read("membes20").split("\r\n");
		assertEquals("20", best[0]);
		assertEquals(bestScore, best[3]);
	}

	private String read(String file) {
		return FileManipulation.readFromFile(host.sView, file);
	}

	private static String score(MemoryGame game) {
		return String.valueOf((Integer) Host.field(game, "moveScore") + (Integer) Host.field(game, "timeBonus")
				+ (Integer) Host.field(game, "starBonus"));
	}

	private static Object controller() {
		return Host.field(SView.class, "mainCtrl");
	}

	private void tapAt(float x, float y, long pressMillis) {
		host.touch(MotionEvent.ACTION_DOWN, x, y);
		host.run(pressMillis);
		host.touch(MotionEvent.ACTION_UP, x, y);
	}

	/** From the main menu (or the memory menu itself) until the memory menu takes touches. */
	private void openMemoryMenu() {
		if (MenusControler.getCon() == MenusControler.conMainMenu) {
			Object mainMenu = Host.field(controller(), "mainMenu");
			host.until(() -> (Boolean) Host.field(mainMenu, "releaseOnTouch"), 10000);
			ButtonSprite memory = (ButtonSprite) Host.field(mainMenu, "buttonSprite2");
			tapAt(memory.getX() + memory.getWidth() / 2, memory.getY() + (Integer) Host.field(memory, "height") / 2, 150);
		}
		host.until(() -> MenusControler.getCon() == MenusControler.conMemoryGameMenu
				&& Host.field(controller(), "memoryGameMenu") != null
				&& (Boolean) Host.field(Host.field(controller(), "memoryGameMenu"), "releaseOnTouch"), 10000);
	}

	/** Taps a game button of the memory menu, first making its group the big one. */
	private void startGame(String button, int con) {
		Object menu = Host.field(controller(), "memoryGameMenu");
		boolean second = button.endsWith("b");
		if (second == isLeftBig(menu)) {
			tapButton(menu, second ? "imagebtn1b" : "imagebtn1");
			host.until(() -> second != isLeftBig(menu), 5000);
		}
		tapButton(menu, button);
		host.until(() -> MenusControler.getCon() == con && Host.field(controller(), "memoryGame") != null, 10000);
	}

	private void tapButton(Object menu, String name) {
		StringButtonStarsBigButt b = (StringButtonStarsBigButt) Host.field(menu, name);
		tapAt(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2, 150);
	}

	private static boolean isLeftBig(Object menu) {
		return ((StringButtonStarsBigButt) Host.field(menu, "imagebtn1")).getWidth()
				> ((StringButtonStarsBigButt) Host.field(menu, "imagebtn1b")).getWidth();
	}

	/** Chooses 12 cards and waits until the deal has turned face down. */
	private MemoryGame chooseEasy() {
		MemoryGame game = (MemoryGame) Host.field(controller(), "memoryGame");
		// onlyOnce: the level buttons take a choice
		host.until(() -> (Boolean) Host.field(game, "showDifficulty") && (Boolean) Host.field(game, "onlyOnce"), 5000);
		ImageStringButton easy = (ImageStringButton) Host.field(game, "easy");
		tapAt(easy.getX() + easy.getWidth() / 2, easy.getY() + easy.getHeight() / 2, 150);
		host.until(() -> !(Boolean) Host.field(game, "showDifficulty") && !(Boolean) Host.field(game, "runOnce"), 10000);
		assertEquals(12, (int) (Integer) Host.field(game, "totalCards"));
		return game;
	}

	/** Turns a card up and down again extraMoves / 2 times, then turns every pair. */
	private void play(MemoryGame game, int extraMoves) {
		MemoryCard[] cards = (MemoryCard[]) Host.field(game, "cards");
		for (int k = 0; k < extraMoves / 2; k++) {
			tapCard(cards[0]);
			host.until(() -> cards[0].getFlipped(), 5000);
			tapCard(cards[0]);
			host.until(() -> !cards[0].getFlipped(), 5000);
		}
		for (int i = 0; i < 12; i++) {
			if (!cards[i].isDrawable())
				continue;
			for (int j = i + 1; j < 12; j++) {
				if (cards[j].isDrawable() && cards[j].getCode() == -cards[i].getCode()) {
					MemoryCard a = cards[i], b = cards[j];
					tapCard(a);
					host.until(a::getFlipped, 5000);
					tapCard(b);
					host.until(() -> !a.isDrawable() && !b.isDrawable(), 5000);
					break;
				}
			}
		}
		host.until(() -> (Boolean) Host.field(game, "finish"), 5000);
		assertEquals(12, (int) (Integer) Host.field(game, "pairs"));
	}

	private void tapCard(MemoryCard card) {
		tapAt((Integer) Host.field(card, "x") + (Integer) Host.field(card, "width") / 2,
				(Integer) Host.field(card, "y") + (Integer) Host.field(card, "height") / 2, 20);
	}
}
