/*
 * A long press on the script button calls VideoControlPanel.openVocaPlayer, or shows a toast when
 * there is no script; on SMP-301S in player mode 2 it does neither.
 */
package com.belrelia.video;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

final class ScriptLongClickListener implements View.OnLongClickListener {
    final VideoControlPanel panel;

    ScriptLongClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onLongClick(View view) {
        Analytics.tracker.trackEvent("SMARTvideo", "script", "longClicked", 21);
        if ((VideoPlayer.playerMode != 2) || (!Build.MODEL.equals("SMP-301S"))) {
            if (!VideoPlayer.hasScript) {
            	String message = VideoControlPanel.appContext.getString(R.string.no_script_file);
            	Toast.makeText(VideoControlPanel.appContext, message, Toast.LENGTH_SHORT).show();
            } else {
            	VideoControlPanel.openVocaPlayer();
            }
        }
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

}
