/*
 * Posted by OnScreenCaption.show to the caption's handler, it swaps the pending caption view into
 * its window. It removes any current view, copies gravity, offsets and margins into the caption's
 * shared layout params, and picks a vertical position from the player settings. It then adds the
 * view through the window manager. All the state it reads and writes lives on the OnScreenCaption
 * passed in.
 */
package com.belrelia.video;

import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;

final class CaptionShowRunnable implements Runnable {
    final OnScreenCaption caption;

    CaptionShowRunnable(OnScreenCaption cv) {
        caption = cv;
    }

    @Override
    public final void run() {
        // Does nothing when the pending view is already current, so repeated show posts do not add
        // it again.
        if (caption.currentView != caption.pendingView) {
            caption.removeView();

            caption.currentView = caption.pendingView;
            int nextGravity = caption.gravity;
            caption.params.gravity = nextGravity;
            // A FILL gravity on an axis gets weight 1 so the window stretches along that axis.
            if ((nextGravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                caption.params.horizontalWeight = 1.0f;
            }
            if ((nextGravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                caption.params.verticalWeight = 1.0f;
            }
            // Fallback height used when the caption view is not on screen; otherwise its measured
            // height replaces it.
            int height = 230;
            if (OnScreenCaption.captionView != null && OnScreenCaption.captionView.isShown()) {
                height = OnScreenCaption.captionView.getHeight();
            }
            if (VideoPlayer.captionAtBottom) {
                // Keep the caption just above the control panel when it is shown.
                if (VideoControlPanel.isOverlayShown()) {
                    caption.windowY = VideoControlPanel.viewHeight + 2;
                } else {
                    caption.windowY = 2;
                }
            } else {
                // With the caption not at the bottom, a height of 230 and a captionOffset of 20
                // give windowY = 230 + 20 + 100 = 350.
                caption.windowY = height + VideoPlayer.captionOffset + 100;
            }
            caption.windowX = caption.xOffset;
            caption.params.x = caption.windowX;
            caption.params.y = caption.windowY;
            caption.params.verticalMargin = caption.verticalMargin;
            caption.params.horizontalMargin = caption.horizontalMargin;
            // Detaches the view if it is still attached, so addView is not handed a view that
            // already has a parent.
            if (caption.currentView.getParent() != null) {
                caption.windowManager.removeView(caption.currentView);
            }
            // A bad window token, such as one whose host window is gone, is logged instead of
            // thrown.
            try {
                caption.windowManager.addView(caption.currentView, caption.params);
            } catch (WindowManager.BadTokenException e) {
                Log.e("OnScreenHint", "Hint Window not found.");
            }
        }
    }
}
