/*
 * Cancel callback that calls cancel on the dialog it receives; the stored player reference is
 * never read.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
    final VideoPlayer player;

    CancelDialogListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.cancel();
    }
}
