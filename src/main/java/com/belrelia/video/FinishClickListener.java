/*
 * Dialog button handler whose only effect is to finish the player activity it holds; the dialog
 * arguments go unused.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class FinishClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    FinishClickListener(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.player.finish();
        return;
    }
}
