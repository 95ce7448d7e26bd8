/*
 * Dialog button handler that sets the player's seek mode to 1 when Analytics.mode equals 3, and to
 * 0 for any other mode.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class SeekModeClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    SeekModeClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, int which) {
        if (Analytics.mode == 3) {
            VideoPlayer.setIsSeekMode(this.player, 1);
        } else
            VideoPlayer.setIsSeekMode(this.player, 0);
    }
}
