/*
 * Click handler that toggles recording: state 1 stops it, any other state starts it, and either
 * way the status view is made visible.
 */
package com.belrelia.video.utils;

import android.view.View;

final class RecordToggleListener implements View.OnClickListener {
    final VoiceRecognition recognition;

    RecordToggleListener(VoiceRecognition that) {
        this.recognition = that;
    }
    public final void onClick(View v) {
        if (recognition.recordState == 1)
            recognition.stopRecording();
        else {
            recognition.startRecording();
        }

        recognition.statusView.setVisibility(View.VISIBLE);
    }
}
