/*
 * Cancel callback that cancels the dialog if one is given, clears dialogShowing, and resumes
 * playback unless pausedByUser is set.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class PlayerCancelListener implements DialogInterface.OnCancelListener {
	final VideoPlayer player;

	PlayerCancelListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
	    if (dialog != null)
	        dialog.cancel();
	    VideoPlayer.dialogShowing = false;
	    if (!VideoPlayer.pausedByUser)
	        VideoPlayer.resumePlayback();
	}
}
