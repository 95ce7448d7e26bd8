/*
 * Dialog button handler that cancels the automatic translation through WordTranslator; the dialog,
 * the pressed button and the held player are all ignored.
 */
package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.video.translate.WordTranslator;

final class AutoTransCancelClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    AutoTransCancelClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        WordTranslator.cancelTranslation();		
    }
}
