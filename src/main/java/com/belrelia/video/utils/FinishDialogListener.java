/*
 * Dialog button handler that closes the owning voice recognition activity, whichever button it is
 * attached to.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class FinishDialogListener implements DialogInterface.OnClickListener {
    final VoiceRecognition recognition;
    
    FinishDialogListener(VoiceRecognition that) {
        recognition = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        recognition.finish();
    }
}
