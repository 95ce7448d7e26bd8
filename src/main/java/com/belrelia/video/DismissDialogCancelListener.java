/*
 * Cancel callback that calls VideoPlayer.cancelPending and then dismisses
 * VideoPlayer.activeDialog, which need not be the dialog passed in.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class DismissDialogCancelListener implements DialogInterface.OnCancelListener {
    final VideoPlayer player;

    DismissDialogCancelListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        VideoPlayer.cancelPending();
        VideoPlayer.activeDialog.dismiss();
    }
}
