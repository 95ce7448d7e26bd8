package com.belrelia.video;

import android.content.DialogInterface;

final class BuJumpClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	BuJumpClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
        VideoControlPanel.shareToKakao();
	}
}
