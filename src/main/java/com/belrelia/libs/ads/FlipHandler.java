/*
 * Alternates the banner area between the AdMob view and the app's own ads, fading each side out or
 * in over one second. Each message 1 looks up the views again through AdController.activity, swaps
 * sides according to flipVisible and toggles it. It then reposts itself after flipDelay while
 * autoFlip is true. Other message codes do nothing.
 */
package com.belrelia.libs.ads;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.google.ads.AdView;

	final class FlipHandler extends Handler {
		
		public final void handleMessage(Message message) {
			// The views are fetched on every message, so a null AdController.activity, meaning
			// showAds has not run, makes this throw.
			View flipperView = AdController.activity.findViewById(ResourceIds.adFlipper);
			ImageView ads_img = (ImageView) AdController.activity.findViewById(ResourceIds.adDefault);
	
			AdView ads_google = (AdView) AdController.activity.findViewById(ResourceIds.adView);
			switch (message.what) {
				case 1: {
					// True means the AdView is currently shown, so this branch fades it out and
					// fades own ads in.
					if (AdController.flipVisible) {
						// Hide the AdView, show own ads
						if (true) {
							ads_google.setVisibility(View.INVISIBLE);
							final Animation anim1 = new AlphaAnimation(1.0f, 0.0f);
							anim1.setDuration(1000L);
							ads_google.startAnimation(anim1);
							
						}
						if (AdController.flipperEnabled) {
							// Rewinds the flipper to adsImage0 before it restarts, so own ads
							// resume from that banner; this needs setupFlipper to have set
							// flipper.
							MyAdsActivity.resetFlipper();
							MyAdsActivity.flipper.startFlipping();
							if (true) {
								flipperView.setVisibility(View.VISIBLE);
								final Animation anim1 = new AlphaAnimation(0.0f,1.0f);
								anim1.setDuration(1000L);
								flipperView.startAnimation(anim1);
							}
						}
						else {
							if (true) {
								ads_img.setVisibility(View.VISIBLE);
								final Animation anim1 = new AlphaAnimation(0.0f,1.0f);
								anim1.setDuration(1000L);
								ads_img.startAnimation(anim1);
							}
						}
						AdController.flipVisible = false;
					}
					else {
						// Hide own ads, show the AdView
						if (AdController.flipperEnabled) {
							MyAdsActivity.flipper.stopFlipping();
							if (true) {
								flipperView.setVisibility(View.INVISIBLE);
								final Animation anim = new AlphaAnimation(1.0f,0.0f);
								anim.setDuration(1000L);
								flipperView.startAnimation(anim);
							}
						}
						else {
							if (true) {
								ads_img.setVisibility(View.INVISIBLE);
								final Animation anim = new AlphaAnimation(1.0f,0.0f);
								anim.setDuration(1000L);
								ads_img.startAnimation(anim);
							}
						}
	
						if (true) {
							ads_google.setVisibility(View.VISIBLE);
							final Animation anim1 = new AlphaAnimation(0.0f,1.0f);
							anim1.setDuration(1000L);
							ads_google.startAnimation(anim1);
						}
						AdController.flipVisible = true;
					}
	
					// Queued copies are dropped before reposting, so duplicate posts, e.g. from
					// two showAds calls, collapse to one pending swap.
					if (AdController.handler.hasMessages(1))
						AdController.handler.removeMessages(1);
					if (AdController.autoFlip) {
						// Reposted only while autoFlip is true; setting it to false stops the
						// cycle after the current swap.
						AdController.handler.sendEmptyMessageDelayed(1, AdController.flipDelay);
					}
				} 
				break;
				default:
					break;
			}
		}

	}
