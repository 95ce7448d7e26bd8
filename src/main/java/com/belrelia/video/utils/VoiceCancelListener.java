/*
 * Click handler that closes the voice recognition activity with result code 1030 for the caller to
 * check.
 */
package com.belrelia.video.utils;

import android.view.View;

final class VoiceCancelListener implements View.OnClickListener {
    final VoiceRecognition recognition;

    VoiceCancelListener(VoiceRecognition that) {
        this.recognition = that;
    }  
    public final void onClick(View v) {
        recognition.setResult(1030);
        recognition.finish();
    }
}
