/*
 * Root frame of the title window; sends keys to the owner's handleKey first and hides the owner
 * when an unhandled touch down reaches it.
 */
package com.belrelia.video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

final class TitleOverlayView extends FrameLayout {
	public TitleOverlayView(TitleOverlay titleOverlay, Context context) {
		super(context);
		owner = titleOverlay;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		if (super.onTouchEvent(event)) {
			result = true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			owner.setShowing(false);
		}
		return result;
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (owner.handleKey(event))
			return true;

		return super.dispatchKeyEvent(event);
	}

	private final TitleOverlay owner;


}
