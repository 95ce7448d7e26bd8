// Stand-in for the AdMob legacy SDK's com.google.ads.AdListener interface.
package com.google.ads;

public interface AdListener {

	void onDismissScreen();

	void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

	void onLeaveApplication();

	void onPresentScreen();

	void onReceiveAd(Ad ad);
}
