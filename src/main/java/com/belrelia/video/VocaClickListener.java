/*
 * Calls VideoControlPanel.openVocaPlayer from its button, pausing playback first; without a script
 * it only shows a toast.
 */
package com.belrelia.video;

import android.view.View;
import android.widget.Toast;

final class VocaClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    VocaClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "voca", "clicked", 33);
        if (!VideoPlayer.hasScript) {
            String message = VideoControlPanel.appContext.getString(R.string.no_script_file);
            Toast.makeText(VideoControlPanel.appContext, message, Toast.LENGTH_SHORT).show();
        } else {
            VideoControlPanel.appContext.getString(R.string.video_voca_exec);
            // Playback is paused before openVocaPlayer runs; nothing here resumes it afterwards.
            if (VideoPlayer.isPlaying) {
                VideoPlayer.pause();
            }
            VideoControlPanel.openVocaPlayer();
        }
    }

}
