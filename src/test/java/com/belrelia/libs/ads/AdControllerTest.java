/*
 * Builds MyAdsActivity and checks the ad strip's starting state. The own-ad flipper is gone, the
 * default image is invisible but already holds ads_smart_ted, the AdMob view is visible and the
 * shared analytics tracker exists.
 */
package com.belrelia.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.view.View;
import android.widget.ImageView;

import com.belrelia.ted.DrawableResources;

@RunWith(RobolectricTestRunner.class)
public class AdControllerTest {

	@Test
	public void stripShowsTheAdMobBannerOverTheHiddenOwnAds() {
		MyAdsActivity activity = Robolectric.buildActivity(MyAdsActivity.class).setup().get();

		assertEquals(View.GONE, activity.findViewById(ResourceIds.adFlipper).getVisibility());
		ImageView defaultImage = (ImageView) activity.findViewById(ResourceIds.adDefault);
		assertEquals(View.INVISIBLE, defaultImage.getVisibility());
		// getCreatedFromResId tells which resource the drawable was inflated from.
		assertEquals(DrawableResources.ads_smart_ted, shadowOf(defaultImage.getDrawable()).getCreatedFromResId());
		assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.adView).getVisibility());
		assertNotNull(AdController.analyticsTracker);
	}
}
