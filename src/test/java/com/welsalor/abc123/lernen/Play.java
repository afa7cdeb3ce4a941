package com.welsalor.abc123.lernen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game on a landscape screen of a device with an accelerometer and carries out the
 * steps of -Dtaps, separated by spaces; with -Dtaps=@file, each line written to that file while
 * Play runs, until a line "quit". Steps: "x,y" taps that pixel, "x1,y1>x2,y2" drags from the
 * first to the second, "back" is the back key, "press:Text" presses the dialog's button with that
 * text, "pick:N" picks entry N of a list dialog, "tilt:x,y,z" gives one accelerometer reading in
 * the device's axes. After the start and after each step it saves the screen as
 * target/play-N.png and prints the dialogs that show and the activities the game started.
 * Run: mvn -B test -Dtest=Play -Dtaps="..."
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	private Host host;
	private int shot;

	@Test
	public void play() throws Exception {
		Host.addAccelerometer();
		host = new Host();
		step("start");
		String taps = System.getProperty("taps", "").trim();
		if (!taps.startsWith("@")) {
			for (String step : taps.split("\\s+")) {
				if (!step.isEmpty()) {
					step(step);
				}
			}
			return;
		}
		File file = new File(taps.substring(1));
		file.createNewFile();
		try (BufferedReader lines = new BufferedReader(new FileReader(file))) {
			for (String line = lines.readLine(); !"quit".equals(line); line = lines.readLine()) {
				if (line == null) {
					host.run(200);
				} else if (!line.isBlank()) {
					step(line.trim());
				}
			}
		}
	}

	private void step(String step) throws Exception {
		String[] parts = step.split("[:,>]");
		if (step.equals("back")) {
			host.sView.onBackPressed();
		} else if (step.startsWith("press:")) {
			press(step.substring(6));
		} else if (step.startsWith("pick:")) {
			for (Dialog dialog : showing()) {
				if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
					shadowOf((AlertDialog) dialog).clickOnItem(Integer.parseInt(parts[1]) - 1);
					break;
				}
			}
		} else if (step.startsWith("tilt:")) {
			Host.tilt(Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
		} else if (parts.length == 4) {
			drag(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), Float.parseFloat(parts[2]), Float.parseFloat(parts[3]));
		} else if (parts.length == 2) {
			host.tap(Float.parseFloat(parts[0]), Float.parseFloat(parts[1]), 0);
		}
		host.run(3000);
		String file = "target/play-" + shot++ + ".png";
		host.save(file);
		System.out.println(step + "  ->  " + file);
		for (Dialog dialog : showing()) {
			System.out.println("  dialog: " + describe(dialog).replace('\n', ' '));
		}
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			Intent sent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			System.out.println("  started: " + intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
					+ (sent != null ? " " + sent.getAction() + " \"" + sent.getStringExtra(Intent.EXTRA_TEXT) + "\"" : ""));
		}
	}

	/** A finger pressed at the first point, moved to the second in small steps and lifted there. */
	private void drag(float x1, float y1, float x2, float y2) {
		host.touch(MotionEvent.ACTION_DOWN, x1, y1);
		host.run(150);
		for (int i = 1; i <= 10; i++) {
			host.touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			host.run(30);
		}
		host.touch(MotionEvent.ACTION_UP, x2, y2);
	}

	/** The dialogs that show, the newest first. */
	private static List<Dialog> showing() {
		List<Dialog> dialogs = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				dialogs.add(0, dialog);
			}
		}
		return dialogs;
	}

	private static void press(String text) {
		for (Dialog dialog : showing()) {
			for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
				if (view instanceof Button && view.getText().toString().equals(text)) {
					view.performClick();
					return;
				}
			}
		}
		System.out.println("  no button \"" + text + "\"");
	}

	/** Its title, its texts and list entries, and its buttons' texts in brackets. */
	private static String describe(Dialog dialog) {
		StringBuilder line = new StringBuilder(String.valueOf(shadowOf(dialog).getTitle()));
		CharSequence title = line.toString();
		for (TextView view : texts(dialog.getWindow().getDecorView(), new ArrayList<>())) {
			if (view instanceof Button) {
				line.append(" [").append(view.getText()).append("]");
			} else if (!view.getText().toString().contentEquals(title)) {
				line.append(" / ").append(view.getText());
			}
		}
		if (dialog instanceof AlertDialog && ((AlertDialog) dialog).getListView() != null) {
			CharSequence[] items = shadowOf((AlertDialog) dialog).getItems();
			for (int i = 0; i < items.length; i++) {
				line.append(" / ").append(i + 1).append(". ").append(items[i]);
			}
		}
		return line.toString();
	}

	/** The text views that show under a view, with text, in their order on screen; lists aside. */
	private static List<TextView> texts(View view, List<TextView> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return found;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			found.add((TextView) view);
		}
		if (view instanceof ViewGroup && !(view instanceof ListView)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts(((ViewGroup) view).getChildAt(i), found);
			}
		}
		return found;
	}
}
