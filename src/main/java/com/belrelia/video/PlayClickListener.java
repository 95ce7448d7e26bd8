/*
 * Toggles playback from the play button. A playing video is paused; otherwise play resumes, and a
 * toast is shown if no media player exists.
 */
package com.belrelia.video;

import android.view.View;
import android.widget.Toast;

import com.belrelia.video.engine.NativeEngine;

final class PlayClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    PlayClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "play", "clicked", 26);
        if (VideoPlayer.isPlaying) {
            VideoPlayer.pause();
        } else {
            if (VideoPlayer.mediaPlayer == null) {
                Toast.makeText(VideoControlPanel.appContext, R.string.file_not_found, Toast.LENGTH_LONG).show();
            } else {
                // After playback has completed, the position is reset to 0 on whichever engine is
                // active, so play starts the video from the beginning.
                if (VideoPlayer.playbackCompleted) {
                    if (NativeEngine.useNative) {
                        NativeEngine.seekTo(0);
                    } else {
                        VideoPlayer.mediaPlayer.seekTo(0);
                    }
                }
                VideoPlayer.play();
            }
        }
    }

}
