package com.welsalor.abc123.lernen.tools;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;

/**
 * Asks for a rating once the app has been started often enough over enough days. It keeps its
 * counts in the "apprater" preferences that SView.rateApp writes, so rating from the main menu
 * silences it too.
 */
public class RateIt {

	private final static int DAYS_UNTIL_PROMPT = 3;
	private final static int LAUNCHES_UNTIL_PROMPT = 7;

	/**
	 * Called on every start. Counts the start, remembers the date of the first one and shows the
	 * prompt on each start once both thresholds are reached, until rate or no is chosen.
	 */
	public static void app_launched(Context mContext, SView sView) {
		SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}

		SharedPreferences.Editor editor = prefs.edit();

		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		editor.commit();

		if (launch_count >= LAUNCHES_UNTIL_PROMPT
				&& System.currentTimeMillis() >= date_firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
			showRateDialog(mContext, sView);
		}
	}

	/**
	 * Rate opens the store page as SView.rateApp does; rate and no both end the prompts for good,
	 * later only closes the dialog.
	 */
	private static void showRateDialog(final Context mContext, SView sView) {
		final String google_play_link = sView.getString(R.string.google_play_link);
		final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);

		new AlertDialog.Builder(mContext)
		.setTitle(sView.getString(R.string.app_name))
		.setMessage(sView.getString(R.string.rateDispMsg0))
		.setPositiveButton(sView.getString(R.string.rateDispMsg1), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(google_play_link)));
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		})
		// Later changes nothing, so the prompt comes back on the next start.
		.setNeutralButton(sView.getString(R.string.rateDispMsg2), null)
		.setNegativeButton(sView.getString(R.string.rateDispMsg3), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				prefs.edit().putBoolean("dontshowagain", true).commit();
			}
		})
		.show();
	}

}
