package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the best video button: opens SMART TED
 */
final class BestVideoButtonListener implements View.OnClickListener {

	final VideoBrowserActivity activity;

	BestVideoButtonListener(VideoBrowserActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		VideoBrowserActivity.launchTed(activity);
	}
}
