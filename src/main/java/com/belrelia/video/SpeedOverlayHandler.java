/*
 * Runs the speed overlay's queued messages: a show request retries setShowing(true), and a timeout
 * hides the overlay only if it is still showing.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class SpeedOverlayHandler extends Handler {

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {
		case SpeedOverlay.MSG_SHOW_ON_ANCHOR_AVAILABLE:
			SpeedOverlay.setShowing(true);
			break;

		case SpeedOverlay.MSG_HIDE_ON_TIMEOUT:
			if (SpeedOverlay.isShowing())
				SpeedOverlay.setShowing(false);
			break;
		}
	}

};
