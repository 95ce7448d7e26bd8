package com.belrelia.video;

import android.content.DialogInterface;

final class ResetPlaybackClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        VideoPlayer.controlPanel.updateProgress(0);
        VideoPlayer.currentPosition = 0;
        VideoPlayer.mediaPlayer.seekTo(VideoPlayer.currentPosition);
        VideoPlayer.resumePlayback();
    }
}
