/*
 * Gives the app one Google Analytics tracker, built from the analytics_tracker XML resource on the
 * first request and reused after that.
 */
package com.welsalor.abc123.lernen.main;

import android.app.Application;

import com.welsalor.abc123.lernen.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

// This class is used sending usage data to Google Analytics.
 public class AnalyticsApplication extends Application {
	 
     private Tracker mTracker;
     
     /**
      * Synchronized so that callers on different threads cannot each build a tracker while
      * mTracker is still null.
      */
     synchronized public Tracker getDefaultTracker() {
         if (mTracker == null) {
             mTracker = GoogleAnalytics.getInstance(this).newTracker(R.xml.analytics_tracker);
         }
         return mTracker;
     }
 }
