/*
 * A long press on play switches between view modes 1 and 2 and brings VideoPlayer back to the
 * front to apply the new mode. Without a script it only shows a toast. Every path returns true, so
 * the long press is always consumed.
 */
package com.belrelia.video;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

final class PlayLongClickListener implements View.OnLongClickListener {
    final VideoControlPanel panel;

    PlayLongClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onLongClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "play", "longClicked", 27);
        if (!VideoPlayer.hasScript) {
        	String message = VideoControlPanel.appContext.getString(R.string.no_script_file);
        	Toast.makeText(VideoControlPanel.appContext, message, Toast.LENGTH_SHORT).show();
        	return true;
        }
        // In player mode 2 the view mode is kept and nothing restarts, but the event is still
        // consumed.
        if (VideoPlayer.playerMode != 2) {
            if (VideoPlayer.viewMode == 1) {
                VideoPlayer.viewMode = 2;
            } else {
                VideoPlayer.viewMode = 1;
            }
            Intent intent = new Intent();
            // SINGLE_TOP with CLEAR_TOP reuses the existing VideoPlayer and clears activities
            // above it, instead of stacking a new copy.
            intent.setFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP |
                Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(VideoControlPanel.appContext, VideoPlayer.class);
            VideoControlPanel.appContext.startActivity(intent);
            VideoControlPanel.enabled = true;
        }
        return true;
    }

}
