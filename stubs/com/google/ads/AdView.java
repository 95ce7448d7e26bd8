// Stand-in for the AdMob legacy SDK's banner view com.google.ads.AdView:
// no ad service here, so a load request never brings an ad and the banner stays blank.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only logs; AdMob's banner fetches an ad.
	 */
	public void loadAd(AdRequest request) {
		Log.d("Ads", "onFailedToReceiveAd(" + AdRequest.ErrorCode.NO_FILL + ")");
	}
}
