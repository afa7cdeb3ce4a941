package com.welsalor.abc123.lernen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.welsalor.abc123.lernen.main.MainGamePanel;
import com.welsalor.abc123.lernen.main.SView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part: launches SView as Android would, lets its game thread run, carries out the taps
 * of -Dtaps ("x,y" in pixels or "back", separated by spaces) and after each step saves what the
 * game panel draws as target/play-N.png. Run: mvn -B test -Dtest=Play -Dtaps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(200, 0));
		SView sView = Robolectric.buildActivity(SView.class).setup().get();
		MainGamePanel panel = (MainGamePanel) SView.getLayout().getChildAt(0);
		String[] steps = ("wait " + System.getProperty("taps", "")).trim().split("\\s+");
		for (int i = 0; i < steps.length; i++) {
			if (steps[i].equals("back")) {
				sView.onBackPressed();
			} else if (steps[i].contains(",")) {
				String[] xy = steps[i].split(",");
				touch(sView, MotionEvent.ACTION_DOWN, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
				run(200);
				touch(sView, MotionEvent.ACTION_UP, Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
			}
			run(3000);
			Bitmap frame = Bitmap.createBitmap(SView.getScreenWidth(), SView.getScreenHeight(), Bitmap.Config.ARGB_8888);
			synchronized (panel.getHolder()) {
				panel.render(new Canvas(frame));
			}
			File file = new File("target/play-" + i + ".png");
			try (FileOutputStream out = new FileOutputStream(file)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			System.out.println(file + (dialog != null && dialog.isShowing() ? "  dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage() : ""));
		}
	}

	private static void touch(SView sView, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		sView.dispatchTouchEvent(event);
		event.recycle();
	}

	/** Lets the game thread run while carrying out what it posts to the UI thread. */
	private static void run(long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}
}
