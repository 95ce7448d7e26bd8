package com.belrelia.video;

import android.view.View;

final class AutoTransClickListener implements View.OnClickListener {
    final VideoControlPanel panel;
    
    AutoTransClickListener(VideoControlPanel controlpanel) {
        panel = controlpanel;
    }
    
    @Override
    public final void onClick(View view) {
        Analytics.tracker.trackEvent("SMARTvideo", "autoTrans", "clicked", 12);
        VideoControlPanel.requestAutoTranslate();
    }
}
