/*
 * Each test writes launch_count and date_firstlaunch into the prompt's preferences, starts the
 * game through Host, then brings the activity back with pause, stop, restart and resume to count
 * further starts. After each start the tests wait and check the newest alert dialog, and read
 * dontshowagain and the started activity to see what a button did.
 */
package com.welsalor.abc123.lernen.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import com.welsalor.abc123.lernen.Host;
import com.welsalor.abc123.lernen.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The automatic rate prompt: after 7 starts and 3 days since the first one, until rate or no.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RateItTest {

	private static final long DAY = 24 * 60 * 60 * 1000L;

	private Host host;
	/**
	 * Taken from the Robolectric application under the name apprater, so the tests can seed and
	 * read the same store the prompt keeps its counts in.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0);

	@After
	public void tearDown() {
		host.close();
	}

	/** The rate prompt: not at the 6th start, at the 7th; later brings it back, rate ends it. */
	@Test
	public void promptAfterTheThresholdUntilRated() {
		// With 5 starts and 4 days passed, Host's start makes 6, one short of 7, so no prompt; the
		// next restart makes 7 and prompts.
		prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", System.currentTimeMillis() - 4 * DAY).commit();
		host = new Host();
		assertNoPrompt();

		restart();
		// The neutral button is "later": it closes the prompt without setting dontshowagain, so
		// the following restart prompts again.
		prompt().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		host.run(100);
		assertNoPrompt();

		restart();
		prompt().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		host.run(100);
		Intent intent = shadowOf(host.sView).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(host.sView.getString(R.string.google_play_link), intent.getDataString());
		assertTrue(prefs.getBoolean("dontshowagain", false));

		restart();
		assertNoPrompt();
	}

	/** Starts count only while prompting may come; the days must have passed too; no ends it. */
	@Test
	public void daysMustPassAndNoEndsThePrompt() {
		// 20 starts but only one day: this start counts to 21, yet the days rule alone keeps the
		// prompt away.
		prefs.edit().putLong("launch_count", 20).putLong("date_firstlaunch", System.currentTimeMillis() - DAY).commit();
		host = new Host();
		assertNoPrompt();
		assertEquals(21, prefs.getLong("launch_count", 0));

		// Three days plus a minute, so the threshold is surely passed; the restart counts to 22
		// and prompts.
		prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY - 60000).commit();
		restart();
		prompt().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		host.run(100);
		assertTrue(prefs.getBoolean("dontshowagain", false));
		assertEquals(null, shadowOf(host.sView).getNextStartedActivity());

		restart();
		assertNoPrompt();
		// Still 22 after one more restart: once no has set dontshowagain, starts are no longer
		// counted.
		assertEquals(22, prefs.getLong("launch_count", 0));
	}

	/** The activity leaves the screen and comes back: a new start for the prompt. */
	private void restart() {
		host.controller.pause().stop().restart().resume();
		host.run(100);
	}

	private AlertDialog prompt() {
		String message = host.sView.getString(R.string.rateDispMsg0);
		host.until(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// The message must match, so another dialog, such as the update dialog, is not taken
			// for the prompt; a null message becomes the text "null" and never matches.
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		}, 3000);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(host.sView.getString(R.string.rateDispMsg1), d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		return d;
	}

	private void assertNoPrompt() {
		host.run(300);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Only a showing dialog fails the check; an earlier prompt that was closed may still be
		// the latest dialog.
		assertFalse(d != null && d.isShowing());
	}
}
