/*
 * Shows the player's word at index arg1 for message 1 and ignores every other message.
 */
package com.belrelia.video.voca;

import android.os.Handler;
import android.os.Message;

final class WordShowHandler extends Handler {
	final VocaPlayer player;
	WordShowHandler(VocaPlayer player) {
		this.player = player;
	}
	@Override
	public final void handleMessage(Message message) {
		if (message.what == 1)
			VocaPlayer.showWord(player, message.arg1);
	}
}
