package com.belrelia.video;

import android.view.View;

/**
 * Hides the control view while playing; while paused shows it and
 * re-checks every 250 ms as long as control updates are enabled.
 */
final class ControlVisibilityUpdater implements Runnable {
    @Override
    public void run() {
        // A missing media player counts as not playing, so the control is shown.
        boolean playing = VideoPlayer.mediaPlayer != null ? VideoPlayer.mediaPlayer.isPlaying() : false;
        if (playing) {
            VideoPlayer.controlView.setVisibility(View.GONE);
        } else {
            VideoPlayer.controlView.setVisibility(View.VISIBLE);
            // Reposts itself only while paused with updates enabled; once updates are disabled the
            // control is hidden and the loop stops.
            if (VideoPlayer.handler != null && VideoPlayer.controlUpdatesEnabled) {
                VideoPlayer.handler.postDelayed(VideoPlayer.controlVisibilityUpdater, 250);
            } else if(!VideoPlayer.controlUpdatesEnabled) {
                VideoPlayer.controlView.setVisibility(View.GONE);
            }
        }
    }
}
