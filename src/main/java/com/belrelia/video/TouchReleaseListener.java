/*
 * Consumes down and up touches on its view and calls VideoControlPanel.noAction when the finger
 * lifts; every other action returns false.
 */
package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

final class TouchReleaseListener implements View.OnTouchListener {
    final VideoControlPanel panel;

    TouchReleaseListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture, including the up event,
                // coming to this listener.
                handled = true;
                break;
            case MotionEvent.ACTION_UP:
            	VideoControlPanel.noAction();
                handled = true;
                break;
        }
        return handled;
    }

}
