/*
 * Dialog button handler that finishes the player activity directly, without first calling
 * VideoPlayer.release as the cleanup-exit handlers do.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ExitClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    ExitClickListener(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.player.finish();
        return;
    }
}
