/*
 * Taps the promo page's front image, then its back image, and checks that each tap swaps which of
 * the two is visible. It then checks that the cancel button finishes the page.
 */
package com.belrelia.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.os.Looper;
import android.view.View;

@RunWith(RobolectricTestRunner.class)
public class AdsMainActivityTest {

	@Test
	public void promoFlipsToItsBackImageAndBackAndCancelCloses() {
		AdsMainActivity page = Robolectric.buildActivity(AdsMainActivity.class).setup().get();
		View front = page.findViewById(ResourceIds.ads_main_image1);
		View back = page.findViewById(ResourceIds.ads_main_image2);

		front.performClick();
		// The flip is not checked until after this call, which runs main-looper tasks due within
		// two seconds of simulated time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, front.getVisibility());
		assertEquals(View.VISIBLE, back.getVisibility());

		back.performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, front.getVisibility());
		assertEquals(View.GONE, back.getVisibility());

		page.findViewById(ResourceIds.menu_cancel).performClick();
		assertTrue(page.isFinishing());
	}
}
