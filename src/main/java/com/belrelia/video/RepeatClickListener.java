/*
 * Drives A-B repeat from one button as a three-step cycle on VideoControlPanel.repeatMode. Going
 * from 0 to 1 records the current position as rangeStart; 1 to 2 records rangeEnd and starts
 * repeat playback; 2 to 0 clears both. Each step updates the repeat icon, which is mirrored on the
 * script view's menu button when scriptViewMode is 1. Any repeat started by a gesture is then
 * stopped, and the script list is refreshed.
 */
package com.belrelia.video;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.belrelia.video.engine.NativeEngine;
import com.belrelia.video.gesture.GestureController;

final class RepeatClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    RepeatClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "repeat", "clicked", 34);
        // Without a media player, the mode stays unchanged and only a toast is shown.
        if (VideoPlayer.mediaPlayer == null) {
            Toast.makeText(VideoControlPanel.appContext, R.string.no_video_file, Toast.LENGTH_SHORT).show();
            return;
        }
        // A repeatMode outside 0 to 2 matches no case and is left as it is, though the gesture
        // repeat and list refresh below still run.
        switch (VideoControlPanel.repeatMode) {
            case 0:
                VideoControlPanel.repeatMode = 1;
                VideoControlPanel.repeatButton.setImageResource(R.drawable.ic_btn_repeat_ra);
                if (VideoPlayer.scriptViewMode == 1) {
                    ScriptController.menuButton.setImageResource(R.drawable.ic_btn_repeat_ra);
                }
                // The position comes from the native engine when it is active, otherwise from the
                // MediaPlayer.
                if (NativeEngine.useNative) {
                    VideoControlPanel.rangeStart = NativeEngine.getCurrentPosition();
                } else {
                    VideoControlPanel.rangeStart = VideoPlayer.mediaPlayer.getCurrentPosition();
                }
                break;
            case 1:
                VideoControlPanel.repeatMode = 2;
                VideoControlPanel.repeatButton.setImageResource(R.drawable.ic_btn_repeat_rab);
                if (VideoPlayer.scriptViewMode == 1) {
                    ScriptController.menuButton.setImageResource(R.drawable.ic_btn_repeat_rab);
                }
                if (NativeEngine.useNative) {
                    // For example, pressing at 12000 ms and then at 15500 ms gives rangeStart
                    // 12000 and rangeEnd 15500 before repeat playback starts.
                    VideoControlPanel.rangeEnd = NativeEngine.getCurrentPosition();
                } else {
                    VideoControlPanel.rangeEnd = VideoPlayer.mediaPlayer.getCurrentPosition();
                }
                VideoControlPanel.startRepeatPlayback();
                break;
            case 2:
                VideoControlPanel.repeatMode = 0;
                VideoControlPanel.repeatButton.setImageResource(R.drawable.ic_control_repeat);
                if (VideoPlayer.scriptViewMode == 1) {
                    ScriptController.menuButton.setImageResource(R.drawable.ic_control_repeat);
                }
                VideoControlPanel.rangeStart = 0;
                VideoControlPanel.rangeEnd = 0;
                break;
        }
        // At every step a running gesture repeat is switched off and its task cancelled, so only
        // the button's repeat state stays in effect.
        if (GestureController.repeating) {
            GestureController.repeating = false;
            if (GestureController.repeatTask.getStatus() == AsyncTask.Status.RUNNING) {
                GestureController.repeatTask.cancel(true);
            }
        }
        // The script list rebinds its rows so they reflect the new repeat state.
        if ((VideoPlayer.scriptViewMode == 1) && (VideoPlayer.scriptAdapter != null)) {
            VideoPlayer.scriptAdapter.notifyDataSetChanged();
        }
    }

}
