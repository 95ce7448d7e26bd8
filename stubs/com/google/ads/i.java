// Stand-in for the AdMob legacy SDK's com.google.ads.InterstitialAd (obfuscated "i"): no ad service here,
// so every load ends in the listener's onFailedToReceiveAd (NO_FILL) and the ad is never ready.
package com.google.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class i implements a_2 {

	private c listener;

	public i(Activity activity, String adUnitId) {
	}

	public void a(c listener) {
		this.listener = listener;
	}

	public void a(d request) {
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.a(this, e.NO_FILL);
		});
	}

	public boolean a() {
		return false;
	}

	public void b() {
		Log.d("Ads", "Interstitial ad was not ready to be shown.");
	}
}
