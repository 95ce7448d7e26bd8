/*
 * Dialog listener that rewinds playback to the very start and then resumes it.
 */
package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.video.engine.NativeEngine;

final class ResetPlaybackClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress bar and stored position are cleared first, so the seek below goes to 0
        // through the native engine when enabled, else the media player.
        VideoPlayer.controlPanel.updateProgress(0);
        VideoPlayer.currentPosition = 0;
        if (NativeEngine.useNative)
            NativeEngine.seekTo(VideoPlayer.currentPosition);
        else
            VideoPlayer.mediaPlayer.seekTo(VideoPlayer.currentPosition);
        VideoPlayer.resumePlayback();
    }
}
