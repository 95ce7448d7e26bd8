/*
 * Dialog button handler that asks the voice recognition activity to open the app market with a
 * search for recorder apps.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class MarketSearchListener implements DialogInterface.OnClickListener {
    final VoiceRecognition recognition;
    
    MarketSearchListener(VoiceRecognition that) {
        recognition = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        recognition.openMarket("market://search?q=recorder");
    }
}
