/*
 * Dialog button handler with an empty onClick, so a click runs no code of its own; the player
 * field is unused.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class QuietClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    QuietClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
    }
}
