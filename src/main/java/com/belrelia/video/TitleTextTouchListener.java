/*
 * Shows a short toast when a touch on the title subtitle lifts.
 */
package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

final class TitleTextTouchListener implements View.OnTouchListener {

	TitleTextTouchListener(TitleOverlay owner) {
        this.owner = owner;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Claiming the down is what lets the matching up reach this listener.
			return true;
		case MotionEvent.ACTION_UP:
			Toast.makeText(owner.context, "Movie Title!", Toast.LENGTH_SHORT).show();
			return true;
		}

		return false;
	}

	private final TitleOverlay owner;

}
