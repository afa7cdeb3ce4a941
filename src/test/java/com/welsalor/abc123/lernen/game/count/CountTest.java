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
import java.util.function.BooleanSupplier;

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

	// Job 8: 3 of 5 right is 60 %, one star, and the next exercise opens.
	@Test
	public void simpleCountEndsOnRewardWithStarsAndNextUnlocked() {
		openCountMenu();
		openExercise("imagebtn1z");
		await(() -> scrView() == CountMenu.countCountV);
		answer("countCount", "countFinished", true, false, true, false, true);

		await(() -> scrView() == CountMenu.menuRewardV);
		await(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileCount, 1, 1, 1, 1) == 1);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileCount, 1, 1, 1, 2));
		await(() -> (boolean) Host.field(reward(), "nextUnlocked"));
	}

	// Job 9: each maths page runs its own operation, with pictures (blue) or numbers only (green);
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
			await(() -> scrView() == CountMenu.countMathV && (boolean) Host.field(CountMenu.class, "initGame"));
			Object screen = Host.field(menu, "countMath");
			assertEquals(symbols[i % 4], Host.field(screen, "symbol"));
			assertEquals(i < 4, Host.field(screen, "count"));
			if (i < buttons.length - 1) {
				back(CountMenu.totalExercisesV);
				back(CountMenu.menuV);
			}
		}
		answer("countMath", "countRFinished", true, true, false, true, true);

		await(() -> scrView() == CountMenu.menuRewardV);
		await(() -> FileStars.getNumberOfStarsSpecific(host.sView, FileStars.fileCount, 3, 4, 1, 1) == 2);
		assertFalse(FileLocked.isLocked(host.sView, FileLocked.fileCount, 3, 4, 1, 2));
	}

	// Below 60 % the next exercise stays locked and the reward offers a restart of the same one.
	@Test
	public void rewardBelowSixtyPercentKeepsNextLockedAndRestarts() {
		openCountMenu();
		tap(Host.field(menu, "imagebtn1z"));
		await(CountTest::listBuilt);
		synchronized (host.panel().getHolder()) {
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
		}
		await(() -> (boolean) Host.field(reward(), "showingNow"));
		assertFalse((boolean) Host.field(reward(), "nextUnlocked"));
		assertTrue(FileLocked.isLocked(host.sView, FileLocked.fileCount, 1, 1, 1, 3));

		host.run(300);
		tap(Host.field(reward(), "restartButton"));
		await(() -> scrView() == CountMenu.countCountV);
		assertEquals(10, Host.field(Host.field(menu, "countCount"), "totalTimesToPlay"));
	}

	private void openCountMenu() {
		host = new Host();
		Object ctrl = Host.field(host.panel(), "mainCtrl");
		await(() -> Host.field(ctrl, "mainMenu") != null && (boolean) Host.field(Host.field(ctrl, "mainMenu"), "releaseOnTouch"));
		tap(Host.field(Host.field(ctrl, "mainMenu"), "buttonSprite3"));
		await(() -> MenusControler.getCon() == MenusControler.conCountMenu && Host.field(ctrl, "countMenu") != null);
		menu = Host.field(ctrl, "countMenu");
		await(CountTest::menuBuilt);
	}

	/** Opens the exercise list of a count menu button and starts its first exercise. */
	private void openExercise(String button) {
		await(CountTest::menuBuilt);
		tap(Host.field(menu, button));
		await(CountTest::listBuilt);
		host.run(100);
		tap(Host.field(Host.field(menu, "totalExMenu"), "button1a"));
	}

	/** Answers the rounds of the running screen, right or wrong as given. */
	private void answer(String screenName, String landed, boolean... right) {
		for (int i = 0; i < right.length; i++) {
			int round = i;
			Object screen = Host.field(menu, screenName);
			await(() -> (int) Host.field(screen, "restart") == round && (boolean) Host.field(screen, landed));
			String equals = "" + Host.field(screen, "equals");
			for (Object button : (ArrayList<?>) Host.field(screen, "answersButtons")) {
				AnswerButton answer = (AnswerButton) button;
				if (answer.getAnswer().equals(equals) == right[i]) {
					host.tap(answer.getX() + answer.getWidth() / 2f, answer.getY() + answer.getHeight() / 2f, 0);
					break;
				}
			}
			await(() -> (int) Host.field(screen, "restart") > round);
		}
	}

	/**
	 * Goes back to the menu or the exercise list and waits until update() has built it: a back
	 * press handled before that would reach the list's freed objects.
	 */
	private void back(int view) {
		host.sView.onBackPressed();
		await(view == CountMenu.menuV ? CountTest::menuBuilt : CountTest::listBuilt);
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

	/** Waits for a state of the game read between two of its updates. */
	private void await(BooleanSupplier condition) {
		host.until(() -> {
			synchronized (host.panel().getHolder()) {
				return condition.getAsBoolean();
			}
		}, 15000);
	}

	private void tap(Object button) {
		host.tap(num(button, "getX") + num(button, "getWidth") / 2f, num(button, "getY") + num(button, "getHeight") / 2f, 100);
	}

	private static float num(Object button, String getter) {
		try {
			return ((Number) button.getClass().getMethod(getter).invoke(button)).floatValue();
		} catch (NoSuchMethodException e) {
			return ((Number) Host.field(button, getter.substring(3).toLowerCase())).floatValue();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
