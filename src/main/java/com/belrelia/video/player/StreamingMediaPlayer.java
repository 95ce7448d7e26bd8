package com.belrelia.video.player;

import android.media.MediaPlayer;

import com.belrelia.video.VideoPlayer;

/**
 * Playback speed of the player, from half to double speed in steps of a tenth.
 */
public final class StreamingMediaPlayer {
    /**
     * Static, so every player shares one speed, and it stays set while no player exists.
     */
    private static float speed = 1.0f;

    public static float getSpeed() {
        return speed;
    }

    public static void increaseSpeed() {
        setSpeed(speed + 0.1f);
    }

    public static void decreaseSpeed() {
        setSpeed(speed - 0.1f);
    }

    public static void setSpeed(float value) {
        // Clamps to 0.5..2.0 and rounds to one decimal, so repeated 0.1 steps don't pile up float
        // error; 2.0 + 0.1 stays 2.0.
        speed = Math.round(Math.max(0.5f, Math.min(2.0f, value)) * 10) / 10.0f;
        MediaPlayer player = VideoPlayer.mediaPlayer;
        // With no player the speed is only stored.
        if (player != null) {
            player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
        }
    }
}
