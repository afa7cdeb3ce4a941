package com.welsalor.abc123.lernen.game.count;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.choose.menus.CountMenu;
import com.welsalor.abc123.lernen.choose.menus.TotalExercisesCountMenu;
import com.welsalor.abc123.lernen.files.FileLocked;
import com.welsalor.abc123.lernen.files.FileStars;
import com.welsalor.abc123.lernen.main.MenusControler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

/**
 * Count and maths: an exercise played from the main menu through the count menu and the exercise
 * list to the reward screen, and the reward screen's unlock rule.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CountTest {

	private Host host;
	private Object menu;

	@After
	public void close() {
		host.close();
	}

	// 3 of 5 right is 60 %, one star, and the next exercise opens.
	@Test
	public void simpleCountEndsOnRewardWithStarsAndNextUnlocked() {
		openCountMenu();
		openExercise("imagebtn1z");
		host.until(() -> scrView() == CountMenu.countCountV, 15000);
		answer("countCount", "countFinished", true, false, true, false, true);

		host.until(() -> scrView() == CountMenu.menuRewardV, 15000);
		host.until(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileCount, 1, 1, 1, 1) == 1, 15000);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileCount, 1, 1, 1, 2));
		host.until(() -> (boolean) Host.field(reward(), "nextUnlocked"), 15000);
	}

	// Each maths page runs its own operation, with pictures (blue) or numbers only (green);
	// the last page's first exercise is played to its end.
	@Test
	public void mathsPagesRunTheirOperationAndStoreTheirStars() {
		openCountMenu();
		String[] buttons = {"imagebtn1", "imagebtn2", "imagebtn3", "imagebtn4",
				"imagebtn1b", "imagebtn2b", "imagebtn3b", "imagebtn4b"};
		String[] symbols = {"+", "-", "x", "/"};
		for (int i = 0; i < buttons.length; i++) {
			openExercise(buttons[i]);
			assertEquals(2 + i / 4, TotalExercisesCountMenu.getColumn1());
			assertEquals(1 + i % 4, TotalExercisesCountMenu.getRow1());
			host.until(() -> scrView() == CountMenu.countMathV && (boolean) Host.field(CountMenu.class, "initGame"), 15000);
			Object screen = Host.field(menu, "countMath");
			assertEquals(symbols[i % 4], Host.field(screen, "symbol"));
			assertEquals(i < 4, Host.field(screen, "count"));
			if (i < buttons.length - 1) {
				back(CountMenu.totalExercisesV);
				back(CountMenu.menuV);
			}
		}
		answer("countMath", "countRFinished", true, true, false, true, true);

		host.until(() -> scrView() == CountMenu.menuRewardV, 15000);
		host.until(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileCount, 3, 4, 1, 1) == 2, 15000);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileCount, 3, 4, 1, 2));
	}

	// Below 60 % the next exercise stays locked and the reward offers a restart of the same one.
	@Test
	public void rewardBelowSixtyPercentKeepsNextLockedAndRestarts() {
		openCountMenu();
		host.tap(Host.field(menu, "imagebtn1z"), 100);
		host.until(CountTest::listBuilt, 15000);
		host.locked(() -> {
			TotalExercisesCountMenu.setColumn2(1);
			TotalExercisesCountMenu.setRow2(2);
			CountRewardMenu reward = reward();
			reward.initReset();
			reward.addAnswer(true, R.drawable.symbol_plus1, "1");
			reward.addAnswer(false, R.drawable.symbol_plus1, "2");
			reward.addAnswer(true, R.drawable.symbol_plus1, "3");
			reward.addAnswer(false, R.drawable.symbol_plus1, "4");
			reward.addAnswer(false, R.drawable.symbol_plus1, "5");
			CountMenu.setScrView(CountMenu.menuRewardV);
		});
		host.until(() -> (boolean) Host.field(reward(), "showingNow"), 15000);
		assertFalse((boolean) Host.field(reward(), "nextUnlocked"));
		assertTrue(FileLocked.isLocked(host.sView, FileLocked.fileCount, 1, 1, 1, 3));

		host.run(300);
		host.tap(Host.field(reward(), "restartButton"), 100);
		host.until(() -> scrView() == CountMenu.countCountV, 15000);
		assertEquals(10, Host.field(Host.field(menu, "countCount"), "totalTimesToPlay"));
	}

	private void openCountMenu() {
		host = new Host();
		Object ctrl = Host.field(host.panel(), "mainCtrl");
		host.until(() -> Host.field(ctrl, "mainMenu") != null && (boolean) Host.field(Host.field(ctrl, "mainMenu"), "releaseOnTouch"), 15000);
		host.tap(Host.field(Host.field(ctrl, "mainMenu"), "buttonSprite3"), 100);
		host.until(() -> MenusControler.getCon() == MenusControler.conCountMenu && Host.field(ctrl, "countMenu") != null, 15000);
		menu = Host.field(ctrl, "countMenu");
		host.until(CountTest::menuBuilt, 15000);
	}

	/** Opens the exercise list of a count menu button and starts its first exercise. */
	private void openExercise(String button) {
		host.until(CountTest::menuBuilt, 15000);
		host.tap(Host.field(menu, button), 100);
		host.until(CountTest::listBuilt, 15000);
		host.run(100);
		host.tap(Host.field(Host.field(menu, "totalExMenu"), "button1a"), 100);
	}

	/** Answers the rounds of the running screen, right or wrong as given. */
	private void answer(String screenName, String landed, boolean... right) {
		for (int i = 0; i < right.length; i++) {
			int round = i;
			Object screen = Host.field(menu, screenName);
			host.until(() -> (int) Host.field(screen, "restart") == round && (boolean) Host.field(screen, landed), 15000);
			String equals = "" + Host.field(screen, "equals");
			for (Object button : (ArrayList<?>) Host.field(screen, "answersButtons")) {
				AnswerButton answer = (AnswerButton) button;
				if (answer.getAnswer().equals(equals) == right[i]) {
					host.tap(answer.getX() + answer.getWidth() / 2f, answer.getY() + answer.getHeight() / 2f, 0);
					break;
				}
			}
			host.until(() -> (int) Host.field(screen, "restart") > round, 15000);
		}
	}

	/**
	 * Goes back to the menu or the exercise list and waits until update() has built it: a back
	 * press handled before that would reach the list's freed objects.
	 */
	private void back(int view) {
		host.sView.onBackPressed();
		host.until(view == CountMenu.menuV ? CountTest::menuBuilt : CountTest::listBuilt, 15000);
	}

	private CountRewardMenu reward() {
		return (CountRewardMenu) Host.field(menu, "menuReward");
	}

	private static boolean menuBuilt() {
		return scrView() == CountMenu.menuV && (boolean) Host.field(CountMenu.class, "initMenu");
	}

	private static boolean listBuilt() {
		return scrView() == CountMenu.totalExercisesV && (boolean) Host.field(CountMenu.class, "initGame");
	}

	private static int scrView() {
		return (int) Host.field(CountMenu.class, "scrView");
	}
}
