/*
 * Dialog button handler whose onClick is empty; it performs no action and never reads its stored
 * player.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class SilentClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    SilentClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
