package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the video folder button: opens the folder picker
 */
final class FolderClickListener implements View.OnClickListener {

	final VideoBrowserActivity activity;

	FolderClickListener(VideoBrowserActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		VideoBrowserActivity.openGalleryPicker(activity);
	}
}
