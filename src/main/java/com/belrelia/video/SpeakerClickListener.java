/*
 * Toggles an overlay from the speaker button: the speed overlay when the native engine reports
 * speed control, otherwise the volume overlay. Opening hides the player controls, refreshes the
 * overlay's value, shows it and schedules its hide; closing hides the overlay and shows the
 * controls again.
 */
package com.belrelia.video;

import android.view.View;

import com.belrelia.video.engine.NativeEngine;

final class SpeakerClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    SpeakerClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "speaker", "clicked", 23);
        if (NativeEngine.hasSpeedControl()) {
            if (SpeedOverlay.isShowing()) {
                SpeedOverlay.setShowing(false);
                VideoPlayer.showControls(true);
            } else {
                VideoPlayer.showControls(false);
                SpeedOverlay.refreshSpeed();
                SpeedOverlay.setShowing(true);
                SpeedOverlay.scheduleHide();
            }
        } else {
            if (VolumeOverlay.isShowing()) {
                VolumeOverlay.setShowing(false);
                VideoPlayer.showControls(true);
            } else {
                VideoPlayer.showControls(false);
                VolumeOverlay.refreshVolume();
                VolumeOverlay.setShowing(true);
                VolumeOverlay.scheduleHide();
            }
        }
    }

}
