package com.welsalor.abc123.lernen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the game: launches SView on a landscape screen, carries out the steps of -Dtaps ("x,y"
 * in pixels or "back", separated by spaces) and after each step saves the screen as
 * target/play-N.png. Run: mvn -B test -Dtest=Play -Dtaps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		Host host = new Host();
		String[] steps = ("start " + System.getProperty("taps", "")).trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			if (steps[i].equals("back")) {
				host.sView.onBackPressed();
			} else if (steps[i].contains(",")) {
				String[] xy = steps[i].split(",");
				host.tap(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), 0);
			}
			host.run(3000);
			String file = "target/play-" + i + ".png";
			host.save(file);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			System.out.println(file + (dialog != null && dialog.isShowing()
					? "  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() : ""));
		}
	}
}
