package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the secondary button: opens the web page
 */
final class SecondaryClickListener implements View.OnClickListener {

	final MediaScanActivity activity;

	SecondaryClickListener(MediaScanActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		MediaScanActivity.openWebPage(activity);
	}
}
