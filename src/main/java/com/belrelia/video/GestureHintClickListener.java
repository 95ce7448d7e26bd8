/*
 * Dialog button handler that clears dialogShowing, stores GESTURE_SHOW as false with a synchronous
 * commit, and resumes playback unless pausedByUser is set.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class GestureHintClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	GestureHintClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    VideoPlayer.dialogShowing = false;
	    VideoPlayer.prefsEditor.putBoolean("GESTURE_SHOW", false);
	    VideoPlayer.prefsEditor.commit();
	    if (!VideoPlayer.pausedByUser)
	        VideoPlayer.resumePlayback();
	}
}
