/*
 * Dialog button handler that seeks to the position fixed at construction and then resumes
 * playback. The seek goes through the native engine when NativeEngine.useNative is set, and
 * through the MediaPlayer otherwise.
 */
package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.video.engine.NativeEngine;

final class SeekClickListener implements DialogInterface.OnClickListener {
    private final Integer position;

    SeekClickListener(Integer position) {
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        VideoPlayer.seekPosition = this.position;
        if (NativeEngine.useNative)
            NativeEngine.seekTo(VideoPlayer.seekPosition);
        else
            VideoPlayer.mediaPlayer.seekTo(VideoPlayer.seekPosition);
        VideoPlayer.resumePlayback();
    }
}
