/*
 * Positive-button handler of the missing-recorder dialog: opens a market search through
 * VideoControlPanel.openMarket, which shows a toast when nothing can open it.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class MarketDialogClickListener implements DialogInterface.OnClickListener {
    final VideoControlPanel panel;
    MarketDialogClickListener(VideoControlPanel controlPanel){
        panel = controlPanel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoControlPanel.openMarket("market://search?q=recorder");
    }    
}
