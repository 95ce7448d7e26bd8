/*
 * Cancel callback that stops playback through VideoPlayer.stopPlayback, whichever dialog was
 * cancelled.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class StopCancelListener implements DialogInterface.OnCancelListener {

    @Override
    public void onCancel(DialogInterface dialog) {
        VideoPlayer.stopPlayback();
    }
}
