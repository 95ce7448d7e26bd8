package com.belrelia.video.voca;

import android.view.View;

// a tap on the shown word counts it as not known
final class WrongWordClickListener implements View.OnClickListener {
	final VocaPlayer player;
	WrongWordClickListener(VocaPlayer player) {
		this.player = player;
	}
	@Override
	public final void onClick(View v) {
		String[] word = player.words[player.current];
		word[6] = String.valueOf(word[6] == null ? 1 : Integer.parseInt(word[6]) + 1);
		VocaPlayer.updateCount(player, player.current, "VOCA_WRONG_CNT", Integer.parseInt(word[6]));
	}
}
