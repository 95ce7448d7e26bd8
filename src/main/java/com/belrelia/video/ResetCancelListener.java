/*
 * Cancel callback that cancels the dialog when one is passed and clears the separate
 * resetDialogShowing flag, leaving playback untouched.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ResetCancelListener implements DialogInterface.OnCancelListener {
	final VideoPlayer player;

	ResetCancelListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onCancel(DialogInterface dialog) {
	    if (dialog != null) {
            dialog.cancel();
        }
        VideoPlayer.resetDialogShowing = false;
	}
}
