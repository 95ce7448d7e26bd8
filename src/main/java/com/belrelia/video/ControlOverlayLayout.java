/*
 * Root view of the floating control window. Touches that no child consumed go to the gesture
 * detector when gestures are enabled; otherwise they hide the controls. Keys go first to
 * VideoControlPanel.handleKeyEvent, and only keys it leaves unconsumed reach the normal view
 * dispatch.
 */
package com.belrelia.video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrelia.video.gesture.GestureController;

final class ControlOverlayLayout extends FrameLayout {
    final VideoControlPanel panel;

    public ControlOverlayLayout(VideoControlPanel controlPanel, Context context) {
        super(context);
        panel = controlPanel;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // This runs only when no child took the touch, and super returns false unless the layout
        // itself is clickable.
        boolean handled = super.onTouchEvent(event);

        if (!handled) {
            // gesture mode 2: the on-screen control
            GestureController.gestureMode = 2;
            
            if (GestureController.enabled) {
                handled = GestureController.gestureDetector.onTouchEvent(event);
            } else {
                // With gestures off, any unclaimed touch hides the controls and is reported as
                // consumed.
                VideoPlayer.showControls(false);
                handled = true;
            }
        }

        return handled;
    }
    
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = VideoControlPanel.handleKeyEvent(event);

        // no the event is not handled, go up the view-hierarchy
        if (!handled) {
            handled = super.dispatchKeyEvent(event);
        }

        return handled;
    }
    
}
