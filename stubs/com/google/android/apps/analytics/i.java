// Stand-in for Google Analytics for Android SDK v1's GoogleAnalyticsTracker under its obfuscated name "i"
// (getInstance() = a(), start(String, Context) = a(String, Context)); records nothing.
package com.google.android.apps.analytics;

import android.content.Context;

public final class i extends GoogleAnalyticsTracker {

	public static i a() {
		return (i) getInstance();
	}

	public void a(String accountId, Context context) {
	}
}
