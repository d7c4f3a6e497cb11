// Stand-in for the analytics library's tracker: it keeps no session and sends nothing.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return INSTANCE;
	}

	public void startNewSession(String accountId, Context context) {
	}
}
