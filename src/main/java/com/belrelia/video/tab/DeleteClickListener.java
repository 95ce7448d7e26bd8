package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the delete button: deletes the video and closes the dialog
 */
final class DeleteClickListener implements View.OnClickListener {

	final DeleteVideo activity;

	DeleteClickListener(DeleteVideo act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		DeleteVideo.deleteVideo(activity);
		activity.finish();
	}
}
