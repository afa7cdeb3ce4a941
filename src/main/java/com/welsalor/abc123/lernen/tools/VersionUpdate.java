/*
 * Shows a dialog asking the user to update the app. app_launched loads the title, message and
 * button texts into static fields and then calls showUpdateDialog, which reads them, so calling
 * showUpdateDialog first would find those fields still null. The Yes button opens the store link
 * from resources with ACTION_VIEW and closes the dialog; No only closes it.
 */
package com.welsalor.abc123.lernen.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsalor.abc123.lernen.R;
import com.welsalor.abc123.lernen.main.SView;

public class VersionUpdate {

	static SView sView;
	private static String dispMsg0, dispMsg1, dispMsgYes, dispMsgNo;
	/**
	 * Runs when the class is first used, so SView.getSView() must already return the view by then;
	 * app_launched reads it again.
	 */
	private static String APP_TITLE = SView.getSView().getString(R.string.app_name);

	public static void app_launched(Context mContext, SView sView) {
		dispMsg0 = sView.getString(R.string.updateMsg1);
		dispMsg1 = "  " + sView.getString(R.string.updateMsg2);
		dispMsgYes = sView.getString(R.string.updateYes);
		dispMsgNo = sView.getString(R.string.updateNo);
		APP_TITLE = SView.getSView().getString(R.string.app_name);
		showUpdateDialog(mContext, sView);
	}

	public static void showUpdateDialog(final Context mContext, SView sView) {
		final Dialog dialog = new Dialog(mContext);
		dialog.setTitle(dispMsg0);

		LinearLayout ll = new LinearLayout(mContext);
		ll.setOrientation(LinearLayout.VERTICAL);

		TextView tv = new TextView(mContext);
		tv.setTextColor(Color.WHITE);
		tv.setTextSize(18);
		// The app name goes on its own line below the two update messages.
		tv.setText(dispMsg0 + dispMsg1 + "\n" + APP_TITLE);
		tv.setWidth(240);
		tv.setPadding(4, 0, 4, 10);
		ll.addView(tv);
		
		final String google_play_link = sView.getString(R.string.google_play_link);

		Button b1 = new Button(mContext);
		b1.setText(dispMsgYes);
		b1.setTextColor(Color.rgb(90, 172, 203));
		b1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(google_play_link)));
				dialog.dismiss();
			}
		});

		ll.addView(b1);

		Button b2 = new Button(mContext);
		b2.setText(dispMsgNo);
		b2.setTextColor(Color.rgb(46, 117, 144));
		b2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		ll.addView(b2);

		dialog.setContentView(ll);
		dialog.show();
	}

}
