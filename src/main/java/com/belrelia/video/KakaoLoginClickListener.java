/*
 * Dialog button handler that calls KaKaoActivity.setupForCurrentApp with the player's static
 * context; the held player instance itself is not used.
 */
package com.belrelia.video;

import android.content.DialogInterface;

import com.belrelia.libs.kakao.KaKaoActivity;

final class KakaoLoginClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	KakaoLoginClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		KaKaoActivity.setupForCurrentApp(VideoPlayer.context);
	}
}
