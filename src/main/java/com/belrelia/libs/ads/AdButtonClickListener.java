/*
 * Handles a tap on the ad banner by stopping the flipper, sending an analytics event, then
 * choosing a destination from MyAdsActivity.adMode and starting it on MyAdsActivity.appActivity.
 */
package com.belrelia.libs.ads;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

/**
 * Click listener for the ad banner.
 */
final class AdButtonClickListener implements View.OnClickListener {

	/**
	 * Ad click listener.
	 */
	@Override
	public final void onClick(View view) {
		MyAdsActivity.flipper.stopFlipping();
		AdController.analyticsTracker.trackEvent("SMARTad", "AdEDC", "clicked", 10);

		Intent intent;
		// Mode 1 builds a store intent, mode 2 leaves the intent null so nothing starts, and any
		// other mode opens AdsMainActivity.
		switch (MyAdsActivity.adMode) {
		case 1:
			intent = MyAdsActivity.tStoreIntent(MyAdsActivity.appActivity, "YOUR_STORE_APP_ID");
			break;
		case 2:
			intent = null;
			break;
		default:
			intent = new Intent(MyAdsActivity.appContext, AdsMainActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			ImageView currentView = (ImageView) MyAdsActivity.flipper.getCurrentView();
			// adsImage2 on screen gives index 1; adsImage0 or any other view gives 0.
			if (currentView != MyAdsActivity.adsImage0
					&& currentView == MyAdsActivity.adsImage2)
				MyAdsActivity.adIndex = 1;
			else
				MyAdsActivity.adIndex = 0;
			break;
		}

		if (intent != null)
			MyAdsActivity.appActivity.startActivity(intent);
	}
}
