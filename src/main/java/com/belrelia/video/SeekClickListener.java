package com.belrelia.video;

import android.content.DialogInterface;

final class SeekClickListener implements DialogInterface.OnClickListener {
    private final Integer position;

    SeekClickListener(Integer position) {
        this.position = position;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        VideoPlayer.seekPosition = this.position;
        VideoPlayer.mediaPlayer.seekTo(VideoPlayer.seekPosition);
        VideoPlayer.resumePlayback();
    }
}
