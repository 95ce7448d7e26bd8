/*
 * Reopens TedInfoDbActivity on the download list: the InfoType "Download" sets infoType to 2, and
 * InfoMode false keeps the activity from starting a new download.
 */
package com.belrelia.ted.db;

import android.content.Intent;
import android.view.View;

final class DownloadTabListener implements View.OnClickListener {
	final TedInfoDbActivity activity;
	DownloadTabListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		Intent intent;
		intent = new Intent(activity, TedInfoDbActivity.class);
		// SINGLE_TOP with CLEAR_TOP makes a running instance receive this intent through
		// onNewIntent instead of a new activity being created.
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
		                Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("InfoType", "Download");
		intent.putExtra("InfoMode", false);
	    activity.startActivity(intent);	
	}
}
