package com.belrelia.video.tab;

import android.content.DialogInterface;

/**
 * Listener for click events of the play demo button
 */
final class HelpDialogClickListener implements
		DialogInterface.OnClickListener {

	final VideoHelpActivity activity;

	HelpDialogClickListener(VideoHelpActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The same video plays whichever dialog button was pressed, since which is not checked.
		VideoHelpActivity.playYoutubeVideo(activity,
      			activity.youtubeVideoId);
	}
}
