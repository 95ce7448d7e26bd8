/*
 * Wires the own-ad flipper by hand, flips to its next image and taps it. It expects the tap to
 * open AdsMainActivity, then taps that page's buy button. It expects a store page to be opened
 * with ACTION_VIEW.
 */
package com.belrelia.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;

@RunWith(RobolectricTestRunner.class)
public class MyAdsActivityTest {

	@Test
	public void tappedOwnAdOpensItsPromoPageWhoseBuyButtonOpensTheStorePage() throws Exception {
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class).setup().get();
		// own ads are what showAds keeps off; wire them as it would
		MyAdsActivity.setupFlipper(activity, activity, 3, 0);
		// showNext moves the flipper forward one child before the tap on adsImage2.
		MyAdsActivity.flipper.showNext();

		activity.findViewById(ResourceIds.adsImage2).performClick();

		Intent promo = shadowOf(activity).getNextStartedActivity();
		assertEquals(AdsMainActivity.class.getName(), promo.getComponent().getClassName());
		AdsMainActivity page = Robolectric.buildActivity(AdsMainActivity.class, promo).setup().get();
		page.findViewById(ResourceIds.menu_buy).performClick();
		// The buy click does its work on page.thread; joining it makes sure the store intent was
		// started before it is read.
		page.thread.join();
		Intent store = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.speakingapp", store.getDataString());
	}
}
