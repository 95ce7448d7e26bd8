/*
 * Answers the title overlay's queued show request by calling VideoPlayer.showTitle(true); any
 * other message id is ignored.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class TitleOverlayHandler extends Handler {

	@SuppressWarnings("unused")
	public TitleOverlayHandler(TitleOverlay owner) {
		this.owner = owner;
	}

	private final TitleOverlay owner;

	@Override
	public void handleMessage(final Message message) {

		switch (message.what) {
			case TitleOverlay.MSG_SHOW_ON_ANCHOR_AVAILABLE:
				VideoPlayer.showTitle(true);
				break;
		}
	}

};
