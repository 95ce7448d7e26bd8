/*
 * Dialog button handler that clears the shared dialogShowing flag and resets the help panel,
 * without resuming playback.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class DismissStateClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	DismissStateClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    VideoPlayer.dialogShowing = false;
	    HelpPanel.reset();
	}
}
