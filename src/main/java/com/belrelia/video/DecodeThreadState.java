/*
 * Holds whether a bitmap decode may run or should be cancelled, plus its BitmapFactory options. It
 * starts in ALLOW with no options, and toString prints both.
 */
package com.belrelia.video;

import android.graphics.BitmapFactory;

final class DecodeThreadState {
    public DecodeState state;
    public BitmapFactory.Options decodeOptions;
    
    DecodeThreadState() {  
        // by default we don't cancel running decoding threads
        state = DecodeState.ALLOW;
        decodeOptions = null;
    }

    @Override
    public final String toString() {
        return "thread state = " + ((state == DecodeState.CANCEL) ? "Cancel" : (state == DecodeState.ALLOW) ? "Allow" : "?") + ", options = " + decodeOptions;
    }
}
