package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for click events of the play help button
 */
final class GestureHelpClickListener implements
		android.view.View.OnClickListener {

	final VideoGestureActivity activity;

	GestureHelpClickListener(VideoGestureActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		// The seen flag is static, so setting it here affects every VideoGestureActivity, not only
		// this one.
		VideoGestureActivity.gestureVideoSeen = true;
		VideoHelpActivity.playLocalizedDemo(activity.baseContext);
	}
}
