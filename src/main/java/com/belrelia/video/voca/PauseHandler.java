/*
 * Message handler that pauses WordActivity's media player for message code 1. Every other code is
 * ignored, and so is a null player.
 */
package com.belrelia.video.voca;

import android.os.Handler;
import android.os.Message;

final class PauseHandler extends Handler
{
	final WordActivity activity;
	PauseHandler(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void handleMessage(Message message)
	{
		switch (message.what)
		{
		default:
			return;
		case 1:
			if (activity.mediaPlayer != null) {
				activity.mediaPlayer.pause();
			}
		}
	}
}
