/*
 * Forwards a share button click to VideoControlPanel.shareCurrentVideo after logging an analytics
 * event.
 */
package com.belrelia.video;

import android.view.View;

final class ShareClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    ShareClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        Analytics.tracker.trackEvent("SMARTvideo", "share", "clicked", 10);
        VideoControlPanel.shareCurrentVideo();
    }

}
