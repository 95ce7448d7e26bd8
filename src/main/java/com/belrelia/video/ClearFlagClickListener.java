/*
 * Dialog button handler that clears the shared dialogShowing flag and resumes playback unless
 * pausedByUser is set, so a pause made by the user stays in effect.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ClearFlagClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	ClearFlagClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
        VideoPlayer.dialogShowing = false;
        if (!VideoPlayer.pausedByUser)
            VideoPlayer.resumePlayback();
	}
}
