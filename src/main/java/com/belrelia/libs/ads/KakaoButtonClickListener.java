/*
 * Passes the stored AdsMainActivity's context to KaKaoActivity.setupForCurrentApp on each click,
 * holding only that activity from construction.
 */
package com.belrelia.libs.ads;

import android.view.View;

import com.belrelia.libs.kakao.KaKaoActivity;

final class KakaoButtonClickListener implements View.OnClickListener {

	final AdsMainActivity activity;

	KakaoButtonClickListener(AdsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// Share the current app through KaKaoActivity.
		KaKaoActivity.setupForCurrentApp(activity.context);
	}
}
