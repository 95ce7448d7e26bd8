// Stand-in for the AdMob legacy SDK's com.google.ads.InterstitialAd: no ad service here,
// so every load ends in the listener's onFailedToReceiveAd (NO_FILL) and the ad is never ready.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {

	private AdListener listener;

	/**
	 * Both arguments are ignored, unlike AdMob, which keeps them.
	 */
	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		});
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
		Log.d("Ads", "Interstitial ad was not ready to be shown.");
	}
}
