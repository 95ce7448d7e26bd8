/*
 * Consumes a long press on the minus control without acting on it, which keeps Android from also
 * delivering a click afterward.
 */
package com.belrelia.video;

import android.view.View;

final class SpeedMinusLongClickListener implements View.OnLongClickListener {
    SpeedMinusLongClickListener(SpeedOverlay speedOverlay) {
    	owner = speedOverlay;
	}

	@Override
	public boolean onLongClick(View view) {
		return true;
	}

	private final SpeedOverlay owner;

}
