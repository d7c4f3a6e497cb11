/*
 * Base activity that, on create, sets a process-wide default handler for uncaught exceptions and
 * starts an analytics session; getTracker starts a session itself only while tracker is still
 * null, as before onCreate.
 */
package com.dalnevo.bbsqgushi.ui;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class BugActivity extends Activity {

	GoogleAnalyticsTracker tracker;
	
	
	
	
	public GoogleAnalyticsTracker getTracker() {
		if (tracker==null) {
			tracker = GoogleAnalyticsTracker.getInstance();
			tracker.startNewSession("UA-XXXXXXXX-X", this);
			return tracker;
		}
		return tracker;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandler(
				this));
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-XXXXXXXX-X", this);  
		System.out.println("Vgao响应了");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
