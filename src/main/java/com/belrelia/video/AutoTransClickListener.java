/*
 * Handles a click on the auto-translate button by logging an analytics event and then calling
 * VideoControlPanel.requestAutoTranslate, which checks for a script first.
 */
package com.belrelia.video;

import android.view.View;

final class AutoTransClickListener implements View.OnClickListener {
    final VideoControlPanel panel;
    
    AutoTransClickListener(VideoControlPanel controlPanel) {
        panel = controlPanel;
    }
    
    @Override
    public final void onClick(View view) {
        Analytics.tracker.trackEvent("SMARTvideo", "autoTrans", "clicked", 12);
        VideoControlPanel.requestAutoTranslate();
    }
}
