/*
 * Dialog button handler that triggers sharing through VideoControlPanel.shareToKakao, ignoring the
 * dialog, the pressed button and the held player.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class KakaoShareClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	KakaoShareClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
        VideoControlPanel.shareToKakao();
	}
}
