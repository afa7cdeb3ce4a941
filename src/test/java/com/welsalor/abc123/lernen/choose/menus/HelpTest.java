package com.welsalor.abc123.lernen.choose.menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;
import com.welsalor.abc123.lernen.tools.ButtonSprite;
import com.welsalor.abc123.lernen.tools.ImageButton;
import com.welsalor.abc123.lernen.tools.StringButton;
import com.welsalor.abc123.lernen.tools.StringButtonStarsBigButt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The help message of a menu, here the match-it menu's.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {

	private Host host;

	@After
	public void tearDown() {
		host.close();
	}

	/** The help button opens the message; OK closes it, and so does back, which stays in the menu. */
	@Test
	public void helpOpensAndOkOrBackCloseIt() {
		host = new Host();
		Object menu = matchItMenu();
		// the help of the big column (a touch on the small one swaps the columns)
		boolean left = ((StringButtonStarsBigButt) Host.field(menu, "imagebtn1")).getWidth()
				> ((StringButtonStarsBigButt) Host.field(menu, "imagebtn1b")).getWidth();
		ImageButton help = (ImageButton) Host.field(menu, left ? "help1" : "help2");
		MyHelpMessage message = (MyHelpMessage) Host.field(menu, left ? "helpMessage1" : "helpMessage2");
		StringButton ok = (StringButton) Host.field(message, "okbtn1");
		int okX = ok.getX() + ok.getWidth() / 2;
		int okY = ok.getY() + ok.getHeight() / 2;
		int before = host.frame.getPixel(okX, okY);

		open(help, message);
		assertNotEquals(before, host.frame.getPixel(okX, okY));
		host.tap(okX, okY, 200);
		assertFalse(message.isVisible());

		open(help, message);
		host.sView.onBackPressed();
		host.run(200);
		assertFalse(message.isVisible());
		assertEquals(MenusControler.conMatchItMenu, MenusControler.getCon());
	}

	/** Taps the help button and waits until the message is fully open with its OK button. */
	private void open(ImageButton help, MyHelpMessage message) {
		host.tap(help.getX() + help.getWidth() / 2, help.getY() + help.getHeight() / 2, 0);
		host.until(() -> message.isVisible()
				&& (Integer) Host.field(message, "flashRectSide") >= SView.getScreenWidth() - SView.getScreenHeight() / 36, 3000);
		host.run(100);
	}

	private static Object controller() {
		return Host.field(SView.class, "mainCtrl");
	}

	/** From the main menu's first button to the match-it menu, once it takes touches. */
	private Object matchItMenu() {
		host.until(() -> {
			Object menu = Host.field(controller(), "mainMenu");
			return menu != null && (Boolean) Host.field(menu, "releaseOnTouch");
		}, 10000);
		ButtonSprite match = (ButtonSprite) Host.field(Host.field(controller(), "mainMenu"), "buttonSprite1");
		host.tap(match.getX() + match.getWidth() / 2, match.getY() + (Integer) Host.field(match, "height") / 2, 0);
		host.until(() -> {
			Object menu = Host.field(controller(), "matchItMenu");
			return MenusControler.getCon() == MenusControler.conMatchItMenu && menu != null
					&& (Boolean) Host.field(menu, "releaseOnTouch");
		}, 10000);
		host.run(100);
		return Host.field(controller(), "matchItMenu");
	}
}
