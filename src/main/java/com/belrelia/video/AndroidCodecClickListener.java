/*
 * Dialog button handler that switches the player to the hardware codec, reapplies the native
 * engine's codec setting only when it differs from the current one, then refreshes the help panel.
 */
package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.video.engine.NativeEngine;

final class AndroidCodecClickListener implements DialogInterface.OnClickListener {
    final VideoPlayer player;

    AndroidCodecClickListener(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Read before the player's field is overwritten, so the old setting is what gets compared.
        Boolean decoderSelection = NativeEngine.getHwCodecSetting();
        
        this.player.hwCodecEnabled = Boolean.valueOf(true);
        if (decoderSelection != this.player.hwCodecEnabled) {
            NativeEngine.applyCodecSetting();
        }
        HelpPanel.refresh(false);
        return;
        
    }
}
