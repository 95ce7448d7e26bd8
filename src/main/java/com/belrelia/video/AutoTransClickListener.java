package com.belrelia.video;

import android.view.View;

final class AutoTransClickListener implements View.OnClickListener {
    final VideoControlPanel fCP;
    
    private AutoTransClickListener(VideoControlPanel controlpanel) {
        fCP = controlpanel;
    }

    AutoTransClickListener(VideoControlPanel controlpanel, byte unused) {
        this(controlpanel);
    }
    
    @Override
    public final void onClick(View view) {
        Analytics.tracker.trackEvent("SMARTvideo", "autoTrans", "clicked", 12);
        VideoControlPanel.requestAutoTranslate();
    }
}
