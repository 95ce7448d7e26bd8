/*
 * Negative-button handler for the update dialog; its click adds nothing beyond the dialog's own
 * dismissal.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {

    final UpdateDialogRunnable owner;
        
    DismissDialogListener(UpdateDialogRunnable that) {
        owner = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        
    }
}
