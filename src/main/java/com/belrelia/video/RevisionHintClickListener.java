/*
 * Dialog button handler that clears dialogShowing and stores REVISION_SHOW as false with a
 * synchronous commit; unlike the gesture hint handler, it does not resume playback.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class RevisionHintClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	RevisionHintClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
        VideoPlayer.dialogShowing = false;
        VideoPlayer.prefsEditor.putBoolean("REVISION_SHOW", false);
        VideoPlayer.prefsEditor.commit();
	}
}
