/*
 * Root frame of the volume window; keys go to VolumeOverlay.handleKey first, and touches the
 * children leave unhandled go to the shared gesture detector when gestures are enabled, or else a
 * down hides the overlay.
 */
package com.belrelia.video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrelia.video.gesture.GestureController;

final class VolumeOverlayView extends FrameLayout {
	public VolumeOverlayView(VolumeOverlay volumeOverlay, Context context) {
		super(context);
		owner = volumeOverlay;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (super.onTouchEvent(event)) {
			return true;
		} else {
			// Set before the enabled check, so the mode changes even when gestures are off.
			GestureController.gestureMode = 10;
			if (GestureController.enabled)
				return GestureController.gestureDetector.onTouchEvent(event);

			else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			VolumeOverlay.setShowing(false);
			return true;
			}
		}

		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (VolumeOverlay.handleKey(event))
			return true;

		return super.dispatchKeyEvent(event);
	}

	private final VolumeOverlay owner;

}
