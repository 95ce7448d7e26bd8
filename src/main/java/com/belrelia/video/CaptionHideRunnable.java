/*
 * Posted to an OnScreenCaption's handler, it takes the caption's current view out of the window.
 */
package com.belrelia.video;

final class CaptionHideRunnable implements Runnable {
    final OnScreenCaption caption;

    CaptionHideRunnable(OnScreenCaption cv) {
        caption = cv;
    }

    @Override
    public final void run() {
        caption.removeView();
    }
}
