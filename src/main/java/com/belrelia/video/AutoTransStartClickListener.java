/*
 * Dialog button handler that starts translating the caption script through VideoControlPanel,
 * ignoring which button was pressed and the held player.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class AutoTransStartClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    AutoTransStartClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        VideoControlPanel.startScriptTranslation();
    }
}
