package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

/**
 * Player messages: 1 starts the scheduled playback, 20 ends a pending script jump.
 */
final class PlayerHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                VideoPlayer.resumePlayback();
                break;
            case 20:
                VideoPlayer.scriptJumpPending = false;
                break;
        }
    }
}
