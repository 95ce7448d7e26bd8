package com.belrelia.video;

import android.content.DialogInterface;

final class ActionHClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    ActionHClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        VideoControlPanel.startScriptTranslation();
    }
}
