/*
 * Returns true for down and up touches on the view it is attached to, so the view's own touch
 * handling does not see them.
 */
package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

/**
 * Consumes down and up touch events.
 */
final class TouchFilterListener implements View.OnTouchListener {
    final VideoControlPanel panel;

	TouchFilterListener(VideoControlPanel panel) {
		this.panel = panel;
	}

	@Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        // Other actions, such as ACTION_MOVE, return false and reach the view's own handling.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                handled = true;
        }
        return handled;
    }

}
