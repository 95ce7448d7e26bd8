/*
 * Builds InterstitialActivity where no ad is served. It checks that the show button reads "Failed
 * to Receive Ad" and stays disabled, and that a toast names the NO_FILL failure.
 */
package com.belrelia.libs.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.os.Looper;
import android.widget.Button;

@RunWith(RobolectricTestRunner.class)
public class InterstitialActivityTest {

	@Test
	public void withNoAdToShowThePageSaysSoAndKeepsShowOff() {
		InterstitialActivity activity = Robolectric.buildActivity(InterstitialActivity.class).setup().get();
		// Idling runs the queued callbacks, so the failure has been reported before the checks.
		shadowOf(Looper.getMainLooper()).idle();

		Button show = (Button) activity.findViewById(ResourceIds.showButton);
		assertEquals("Failed to Receive Ad", show.getText().toString());
		assertFalse(show.isEnabled());
		assertEquals("onFailedToReceiveAd (NO_FILL)", ShadowToast.getTextOfLatestToast());
	}
}
