package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the media scan button, which is labelled and used as the stream video button
 */
final class MediaScanClickListener implements View.OnClickListener {

	final VideoBrowserActivity activity;

	MediaScanClickListener(VideoBrowserActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		VideoBrowserActivity.openStreamList(activity);
	}
}
