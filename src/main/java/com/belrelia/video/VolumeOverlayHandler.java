/*
 * Runs the volume overlay's queued messages: a show request retries setShowing(true), and the
 * timeout shared by showVolume and scheduleHide hides the overlay if it is still showing.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class VolumeOverlayHandler extends Handler {
    @Override
    public void handleMessage(final Message message) {
        switch (message.what) {
            case VolumeOverlay.MSG_SHOW_ON_ANCHOR_AVAILABLE:
                VolumeOverlay.setShowing(true);
                break;
            case VolumeOverlay.MSG_VOLUME_TIMEOUT:
                if (VolumeOverlay.isShowing())
                    VolumeOverlay.setShowing(false);
                break;
            }
    }
}
