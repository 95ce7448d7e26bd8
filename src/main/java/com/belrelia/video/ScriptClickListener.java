/*
 * Toggles the script view from the script button. When it closes, the script mark is shown only if
 * the control overlay is hidden; when it opens, the controls and the mark are hidden first.
 */
package com.belrelia.video;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

final class ScriptClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    ScriptClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View view) {
        // On model SMP-301S in player mode 2 the click is ignored entirely, including the
        // analytics event.
        if ((VideoPlayer.playerMode != 2) || (!Build.MODEL.equals("SMP-301S"))) {
            Analytics.tracker.trackEvent("SMARTvideo", "script", "clicked", 20);
            if (!VideoPlayer.hasScript) {
            	String message = VideoControlPanel.appContext.getString(R.string.no_script_file);
            	Toast.makeText(VideoControlPanel.appContext, message, Toast.LENGTH_SHORT).show();
            } else {
                // In view mode 2, or while the player is busy, the click has no effect.
                if ((VideoPlayer.viewMode == 2) || (VideoPlayer.isBusy())) {
                } else {
                    // The script view is prepared on every toggle, before its shown state is
                    // checked.
                    VideoPlayer.prepareScriptView();
                    if (ScriptController.isShown()) {
                        ScriptController.setShown(false);
                        if (VideoControlPanel.isOverlayShown()) {
                            ScriptMarkController.setShown(false);
                        } else {
                            ScriptMarkController.setShown(true);
                        }
                    } else {
                        VideoPlayer.showControls(false);
                        ScriptMarkController.setShown(false);
                        ScriptController.setShown(true);
                    }
                }
            }
        }
    }

}
