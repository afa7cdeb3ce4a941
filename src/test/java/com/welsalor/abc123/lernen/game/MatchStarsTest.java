package com.welsalor.abc123.lernen.game;

import static com.welsalor.abc123.lernen.game.MatchGameTest.alert;
import static com.welsalor.abc123.lernen.game.MatchGameTest.drag;
import static com.welsalor.abc123.lernen.game.MatchGameTest.drop;
import static com.welsalor.abc123.lernen.game.MatchGameTest.openMatchMenu;
import static com.welsalor.abc123.lernen.game.MatchGameTest.pick;
import static com.welsalor.abc123.lernen.game.MatchGameTest.pickUp;
import static com.welsalor.abc123.lernen.game.MatchGameTest.openLevel;
import static com.welsalor.abc123.lernen.game.MatchGameTest.read;
import static com.welsalor.abc123.lernen.game.MatchGameTest.reload;
import static com.welsalor.abc123.lernen.game.MatchGameTest.screen;
import static com.welsalor.abc123.lernen.game.MatchGameTest.solve;
import static com.welsalor.abc123.lernen.game.MatchGameTest.tap;
import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.files.FileManipulation;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.sprites.TempSprite;
import com.welsalor.abc123.lernen.tools.ImageButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/**
 * The rules under the match-it levels: stars from round time and mistakes, and the star and lock
 * records of a family.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchStarsTest {

	private Host host;

	@Before
	public void setUp() {
		MatchGameTest.freshRecords();
	}

	@After
	public void tearDown() {
		host.close();
		MatchGameTest.leaveStaticsAsFound();
	}

	// --- stars from time and mistakes ---

	/** Picture mode: under 8 s three stars, under 15 two, under 60 one. */
	@Test
	public void pictureModeStarsFollowEightFifteenSixtySeconds() {
		host = new Host();
		MatchGameScreen game = openLevel(host, "imagebtn1", "imagebtn1", MenusControler.conNumbersL5);
		assertEquals(2, roundIn(game, 8));
		reload(host, game);
		assertEquals(1, roundIn(game, 15));
		reload(host, game);
		assertEquals(0, roundIn(game, 60));
		// the best round is kept
		assertEquals("200000", read(host, "numtopstar"));
	}

	/** Speaker mode allows more time: under 10 s three stars, under 20 two, under 60 one. */
	@Test
	public void speakerModeStarsFollowTenTwentySeconds() {
		host = new Host();
		MatchGameScreen game = openLevel(host, "imagebtn6b", "imagebtn1", MenusControler.conShapes1L);
		assertEquals(3, roundIn(game, 9));
		reload(host, game);
		assertEquals(2, roundIn(game, 10));
		reload(host, game);
		assertEquals(1, roundIn(game, 20));
		assertEquals("300000", read(host, "shapebotstar"));
	}

	// --- star and lock records ---

	/**
	 * Records are read at start: the family stars on the match-it menu and the open levels of the
	 * chooser. A round with a mistake gives no stars, whatever its time, and keeps the stored ones,
	 * but opens the next level.
	 */
	@Test
	public void recordsAreReadAtStartAndAMistakeOnlyOpensTheNextLevel() {
		Context app = RuntimeEnvironment.getApplication();
		FileManipulation.writeInFile(app, "capslock", "110000");
		FileManipulation.writeInFile(app, "capstopstar", "020000");
		FileManipulation.writeInFile(app, "colortopstar", "333000");
		host = new Host();
		Object menu = openMatchMenu(host);
		assertEquals(3, Host.field(Host.field(menu, "imagebtn7"), "starMemoryValChar"));
		assertEquals(0, Host.field(Host.field(menu, "imagebtn2"), "starMemoryValChar"));
		pick(host, menu, "imagebtn2", MenusControler.conCapsLChoose);

		Object chooser = screen(host, "capsLChoose", MenusControler.conCapsLChoose);
		host.run(60);
		tap(host, (ImageButton) Host.field(chooser, "imagebtn3"));
		alert(host, R.string.playPreviousOneToUnlockNext);
		tap(host, (ImageButton) Host.field(chooser, "imagebtn2"));
		MatchGameScreen game = (MatchGameScreen) screen(host, "matchItScreen", MenusControler.conCaps2L);
		host.until(() -> (Integer) Host.field(game, "frameCount") > 5, 5000);

		drag(host, game, 0, 1);
		solve(host, game);
		assertEquals(0, Host.field(game, "starLevel"));
		assertEquals("020000", read(host, "capstopstar"));
		assertEquals("111000", read(host, "capslock"));
	}

	/**
	 * Plays a round of the level whose last drop comes when the round clock shows the given
	 * seconds; returns the stars given.
	 */
	private int roundIn(MatchGameScreen game, int seconds) {
		for (int i = 0; i < 4; i++) {
			drag(host, game, i, i);
		}
		TempSprite check = (TempSprite) Host.field(game, "yesSprite");
		host.until(() -> !check.isShowSprite(), 5000);
		pickUp(host, game, 4);
		set(game, "starttime", System.currentTimeMillis() - seconds * 1000L - 300);
		host.until(() -> (Double) Host.field(game, "sec") >= seconds, 5000);
		drop(host, game, 4);
		host.until(() -> !(Boolean) Host.field(game, "runOnce7"), 5000);
		host.run(20);
		return (Integer) Host.field(game, "starLevel");
	}

	private static void set(Object target, String name, long value) {
		try {
			Field field = target.getClass().getDeclaredField(name);
			field.setAccessible(true);
			field.setLong(target, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
