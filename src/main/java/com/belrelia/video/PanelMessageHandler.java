/*
 * Dispatches panel messages on the Looper it was bound to. An overlay-show message retries
 * setOverlayVisible(true), a progress message refreshes the seek bar, and other codes are ignored.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class PanelMessageHandler extends Handler {

    public PanelMessageHandler() {
        super();
    }

    @Override
    public final void handleMessage(Message message) {
        switch (message.what) {
            // create overlay on demand 
            case VideoControlPanel.Message_OverlayOnShow:
                VideoControlPanel.setOverlayVisible(true);
                break;
            
            case VideoControlPanel.Message_ProgressUpdate:
                VideoControlPanel.refreshProgress();
                break;

            default:
        }
    }
}
