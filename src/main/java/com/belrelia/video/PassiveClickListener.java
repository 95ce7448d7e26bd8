/*
 * Dialog button handler whose onClick does nothing; the player passed to the constructor is stored
 * but never read here.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class PassiveClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    PassiveClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
