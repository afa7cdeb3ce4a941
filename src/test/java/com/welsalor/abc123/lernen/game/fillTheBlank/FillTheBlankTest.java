package com.welsalor.abc123.lernen.game.fillTheBlank;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.main.MenusControler;
import com.welsalor.abc123.lernen.main.SView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Fill the blank: a touch on the picture fills the screen behind it with the touched colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FillTheBlankTest {

	private Host host;

	@After
	public void close() {
		host.close();
	}

	// The touched pixel's colour fills the background, a touch beside the
	// picture keeps it, and back returns to the main menu.
	@Test
	public void touchOnThePictureFillsTheBackgroundWithItsColour() {
		host = new Host();
		host.until(() -> MenusControler.getCon() == MenusControler.conMainMenu, 5000);
		MenusControler.callMiddle(MenusControler.conFillTheBlank);
		host.until(() -> MenusControler.getCon() == MenusControler.conFillTheBlank && screen() != null, 5000);
		host.run(100);
		Bitmap picture = (Bitmap) Host.field(screen(), "bitmap");
		int width = picture.getWidth();
		int height = picture.getHeight();
		int fillX = (width + SView.getScreenWidth()) / 2;
		int fillY = SView.getScreenHeight() / 2;

		int x = width / 2;
		int y = height * 3 / 4;
		int colour = picture.getPixel(x, y) | 0xff000000;
		host.tap(x, y, 100);
		assertEquals(Integer.toHexString(colour), Integer.toHexString(host.frame.getPixel(fillX, fillY)));

		host.tap(fillX, fillY, 100);
		assertEquals(Integer.toHexString(colour), Integer.toHexString(host.frame.getPixel(fillX, fillY)));

		host.sView.onBackPressed();
		host.until(() -> MenusControler.getCon() == MenusControler.conMainMenu, 5000);
	}

	private Object screen() {
		return Host.field(Host.field(SView.class, "mainCtrl"), "fillTheBlank");
	}
}
