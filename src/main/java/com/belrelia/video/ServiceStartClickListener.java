package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.video.translate.WordTranslator;

final class ServiceStartClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    ServiceStartClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        WordTranslator.cancelTranslation();		
    }
}
