/*
 * Turns seek bar input into seeks. Progress is scaled to a millisecond position using the active
 * engine's duration, the elapsed time label is updated, and VideoControlPanel.seekTo is called.
 * The shared seeking flag is set when a touch starts and cleared once a seek is made; it also
 * decides when the no-video toast appears.
 */
package com.belrelia.video;

import android.widget.SeekBar;
import android.widget.Toast;

import com.belrelia.video.engine.NativeEngine;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final VideoControlPanel panel;

    public SeekBarListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
        // Only changes made by the user seek; progress set from code is ignored.
        if (fromuser) {
            if (VideoPlayer.mediaPlayer == null) {
                // During a drag, seeking stays true, so this toast is skipped and
                // onStopTrackingTouch shows it once on release.
                if (!VideoControlPanel.seeking) {
                    Toast.makeText(VideoControlPanel.appContext, R.string.no_video_file,
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                VideoControlPanel.seeking = false;
                int max = bar.getMax();
                int duration = 0;
                if (NativeEngine.useNative) {
                    duration = NativeEngine.getDuration();
                } else {
                    duration = VideoPlayer.mediaPlayer.getDuration();
                }
                // A max of 0 would make the scale undefined, and seekLocked blocks seeking; in
                // either case nothing is changed.
                if ((max != 0) && (!VideoPlayer.seekLocked)) {
                    // For example, progress 250 of max 1000 with a duration of 200000 ms gives
                    // 0.25 * 200000 = 50000 ms, and the label shows 50000 / 1000 = 50 seconds.
                    int newPosition = (int) ((progress / (float) max) * duration);
                    VideoControlPanel.playingTimeView.setText(VideoControlPanel.formatTime(VideoControlPanel.appContext, newPosition / 1000L));
                    VideoControlPanel.seekTo(newPosition);
                    VideoControlPanel.seeking = false;
                }
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar bar) {
        VideoControlPanel.seeking = true;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar bar) {
        // With no player, the toast appears only if seeking is still set from
        // onStartTrackingTouch.
        if (VideoPlayer.mediaPlayer == null) {
            if (VideoControlPanel.seeking) {
                Toast.makeText(VideoControlPanel.appContext, R.string.no_video_file, Toast.LENGTH_SHORT).show();
            }
            return;
        }
        // Repeats the same scaling on release with the bar's final progress, so the last position
        // is sought even after the drag updates.
        int progress = bar.getProgress();
        int duration = 0;
        if (NativeEngine.useNative) {
            duration = NativeEngine.getDuration();
        } else {
            duration = VideoPlayer.mediaPlayer.getDuration();
        }
        int max = bar.getMax();
        if ((max != 0) && (!VideoPlayer.seekLocked)) {
            int newPosition = (int) ((progress / (float) max) * duration);
            VideoControlPanel.playingTimeView.setText(VideoControlPanel.formatTime(VideoControlPanel.appContext, newPosition / 1000L));
            VideoControlPanel.seekTo(newPosition);
            VideoControlPanel.seeking = false;
        }
    }

}
