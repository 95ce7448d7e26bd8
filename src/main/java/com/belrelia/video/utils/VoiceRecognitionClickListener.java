/*
 * Click handler that starts recognition through the static VoiceRecognition.startRecognition, not
 * through the stored instance.
 */
package com.belrelia.video.utils;

import android.view.View;

final class VoiceRecognitionClickListener implements View.OnClickListener {
    final VoiceRecognition recognition;
    
    VoiceRecognitionClickListener(VoiceRecognition that) {
        recognition = that; 
    }
    public final void onClick(View view) {
        
        VoiceRecognition.startRecognition();
    }
}
