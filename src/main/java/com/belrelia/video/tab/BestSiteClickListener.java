package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the video info buttons: opens the home page
 */
final class BestSiteClickListener implements View.OnClickListener {

	final VideoInfoActivity activity;

	BestSiteClickListener(VideoInfoActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		VideoInfoActivity.openHomePage(activity);
	}
}
