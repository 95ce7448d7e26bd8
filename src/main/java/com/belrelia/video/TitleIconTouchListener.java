/*
 * Claims the down and up of touches on the title icon without acting on them; any other action,
 * such as a move, returns false and is left to other handlers.
 */
package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

final class TitleIconTouchListener implements View.OnTouchListener {
    TitleIconTouchListener(TitleOverlay titleOverlay) {
    	owner = titleOverlay;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			return true;
		case MotionEvent.ACTION_UP:
			return true;
		}

		return false;
	}

	private final TitleOverlay owner;

}
