/*
 * When tapped, it turns the ad container from 180 to 90 degrees about its center over 500 ms with
 * acceleration and holds the end pose. It then passes -1 to FlipAnimationListener, which carries
 * on the flip back.
 */
package com.belrelia.libs.ads;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

final class ContainerFlipBackListener implements View.OnClickListener {

		final AdsMainActivity activity;
	
		ContainerFlipBackListener(AdsMainActivity activity)
		{
			this.activity = activity;
		}

		public final void onClick(View view) {
			// The pivot is computed at tap time, so it follows the container's current size; e.g.
			// a 480 by 800 container pivots at 240, 400.
			float centerX = this.activity.container.getWidth() / 2.0F;
			float centerY = this.activity.container.getHeight() / 2.0F;
			FlipAnimation flip = new FlipAnimation(180.0F, 90.0F, centerX, centerY, true);
			flip.setDuration(500L);
			flip.setFillAfter(true);
			flip.setInterpolator(new AccelerateInterpolator());
			flip.setAnimationListener(new FlipAnimationListener(this.activity, -1));
			this.activity.container.startAnimation(flip);
		}
	
}
