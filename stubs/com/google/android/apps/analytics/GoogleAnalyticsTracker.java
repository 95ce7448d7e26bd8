// Stand-in for Google Analytics for Android SDK v1 (libGoogleAnalytics.jar) GoogleAnalyticsTracker:
// no analytics service here, so the tracker records nothing.
package com.google.android.apps.analytics;

import android.content.Context;

public class GoogleAnalyticsTracker {

	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();

	public static GoogleAnalyticsTracker getInstance() {
		return instance;
	}

	public void start(String accountId, Context context) {
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
	}

	public void startNewSession(String accountId, int dispatchPeriod, Context context) {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	public void trackPageView(String page) {
	}

	public void stopSession() {
	}
}
