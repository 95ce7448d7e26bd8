/*
 * Handles a tap on a script row: stops any running gesture repeat, then either starts a jump to
 * the tapped caption or seeks the caption scheduler straight to it, and finally shows the controls
 * unless the player is locked. All coordination goes through static state shared by VideoPlayer,
 * CaptionScheduler and GestureController.
 */
package com.belrelia.video;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.belrelia.video.gesture.GestureController;
import com.belrelia.video.scripts.CaptionScheduler;

final class ScriptItemClickListener implements AdapterView.OnItemClickListener {
    final VideoPlayer player;

    ScriptItemClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onItemClick(AdapterView adapter, View view, int position, long id) {
        Analytics.tracker.trackEvent("SMARTscript", "script", "clicked", 70);
        // The repeat flag is cleared and a still-running repeat task is cancelled before the
        // position changes.
        if (GestureController.repeating) {
            GestureController.repeating = false;
            if (GestureController.repeatTask.getStatus() == AsyncTask.Status.RUNNING) {
                GestureController.repeatTask.cancel(true);
            }
        }
        if (VideoPlayer.captionScheduler != null) {
            VideoPlayer.scriptJumpPending = false;
            // scriptIndexChanged is true whenever the tapped row differs from the current cursor
            // row.
            if (CaptionScheduler.cursorIndex == position) {
                VideoPlayer.scriptIndexChanged = false;
            } else {
                VideoPlayer.scriptIndexChanged = true;
            } 
            // A jump starts only when the tapped row is already the cursor row, viewMode is not 2
            // and canJumpTo allows it; any other case seeks the scheduler directly.
            if (VideoPlayer.viewMode != 2 && VideoPlayer.canJumpTo(position) && !VideoPlayer.scriptIndexChanged) {
                VideoPlayer.scriptJumpPending = true;
                VideoPlayer.pendingScriptIndex = position;
                CaptionScheduler.cursorIndex = position;
                CaptionScheduler.refreshView();
                player.startScriptJump();
                // Queues message 20 on the shared handler ten seconds after the jump starts.
                VideoPlayer.handler.sendEmptyMessageDelayed(20, 10000);
            } else {
                CaptionScheduler.attachPlayer();
                VideoPlayer.captionScheduler.seekTo(position);
                VideoPlayer.captionScheduler.updateCaption();
            }
            // The list adapter is refreshed only outside viewMode 2, matching the jump condition
            // above.
            if (VideoPlayer.viewMode != 2) {
                VideoPlayer.scriptAdapter.notifyDataSetChanged();
            }
        }
        if (!VideoPlayer.isLocked()) {
            VideoPlayer.showControls();
        }
    }
}
