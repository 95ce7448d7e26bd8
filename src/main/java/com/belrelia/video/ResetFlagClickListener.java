/*
 * Dialog button handler that only clears the shared dialogShowing flag; unlike
 * ClearFlagClickListener, it never resumes playback.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ResetFlagClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	ResetFlagClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    VideoPlayer.dialogShowing = false;
	}
}
