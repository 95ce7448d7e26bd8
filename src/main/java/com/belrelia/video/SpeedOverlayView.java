/*
 * Root frame of the speed window; routes keys to SpeedOverlay.handleKey before default dispatch,
 * and hides the overlay when a touch down reaches it unhandled.
 */
package com.belrelia.video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class SpeedOverlayView extends FrameLayout {
	public SpeedOverlayView(SpeedOverlay speedOverlay, Context context) {
		super(context);
		owner = speedOverlay;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (super.onTouchEvent(event)) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			SpeedOverlay.setShowing(false);
			return true;
		}

		return false;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (SpeedOverlay.handleKey(event))
			return true;

		return super.dispatchKeyEvent(event);
	}

	private final SpeedOverlay owner;


}
