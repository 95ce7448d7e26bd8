/*
 * Dialog button handler that switches the player to the software codec, applies the change to the
 * native engine only when it differs from the current setting, then refreshes the help panel.
 */
package com.belrelia.video;

import android.content.DialogInterface;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.engine.NativeEngine;

final class FfmpegCodecClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    FfmpegCodecClickListener(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Boolean decoderSelection = NativeEngine.getHwCodecSetting();
        
        this.player.hwCodecEnabled = Boolean.valueOf(false);
        if (decoderSelection != this.player.hwCodecEnabled) {
            // When no software codec is available, a long toast is shown and the method returns
            // early, although hwCodecEnabled has already been set to false.
            if (!NativeEngine.hasSwCodec()) {
                Toast.makeText(VideoPlayer.context,VideoPlayer.context.getString(StringIds.no_sw_codec), Toast.LENGTH_LONG).show();
                return;
            }
            NativeEngine.applyCodecSetting();
        }
        HelpPanel.refresh(false);
        
    }
}
