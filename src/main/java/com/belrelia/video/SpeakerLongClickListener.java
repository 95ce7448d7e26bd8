/*
 * A long press on the speaker brings VideoPlayer back to the front when alternateMode is set.
 * Otherwise it toggles mute when the native engine lacks speed control, keeping both speaker icons
 * in step, and then restarts native playback if the engine is prepared. Every path returns true,
 * so the press is always consumed.
 */
package com.belrelia.video;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belrelia.video.engine.NativeEngine;

final class SpeakerLongClickListener implements View.OnLongClickListener {
    final VideoControlPanel panel;

    SpeakerLongClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onLongClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "speaker", "longClicked", 24);
        if (Analytics.alternateMode) {
            Intent i = new Intent();
            i.setClass(VideoControlPanel.appContext, VideoPlayer.class);
            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
            VideoControlPanel.appContext.startActivity(i);
        } else {
            if (!NativeEngine.hasSpeedControl()) {
                // The player call, the muted flag and the icons on both the control panel and the
                // volume overlay are all updated together, so they stay in agreement.
                if (VideoPlayer.muted) {
                    VideoPlayer.setMuted(false);
                    VideoPlayer.muted = false;
                    VideoControlPanel.speakerButton.setImageResource(R.drawable.ic_btn_speaker_on);
                    VolumeOverlay.speakerButton.setImageResource(R.drawable.ic_btn_speaker_on);
                } else {
                    VideoPlayer.setMuted(true);
                    VideoPlayer.muted = true;
                    VideoControlPanel.speakerButton.setImageResource(R.drawable.ic_btn_speaker_off);
                    VolumeOverlay.speakerButton.setImageResource(R.drawable.ic_btn_speaker_off);
                }
            }
            // This check runs whether or not mute was toggled; a missing player only produces a
            // toast.
            if (VideoPlayer.mediaPlayer == null) {
                Toast.makeText(VideoControlPanel.appContext,
                        "Media: Not Initialized, Please restart and select a video",
                        Toast.LENGTH_SHORT).show();
            } else if (NativeEngine.isPrepared()) {
                // Stop, prepare and start run in this order to restart the native engine's
                // playback.
                NativeEngine.stop();
                NativeEngine.prepare();
                NativeEngine.start();
            }
        }
        return true;
    }

}
