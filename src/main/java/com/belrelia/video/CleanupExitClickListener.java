/*
 * Dialog button handler that releases player resources via VideoPlayer.release using the
 * activity's base context, and only afterwards finishes the activity.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class CleanupExitClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    CleanupExitClickListener(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoPlayer.release(this.player.getBaseContext());
       
        this.player.finish();
        return;
    }
}
