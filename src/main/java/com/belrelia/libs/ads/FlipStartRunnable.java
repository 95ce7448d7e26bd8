/*
 * Runs the second stage of a two-image flip on AdsMainActivity by choosing which image to show
 * from the direction, then animating the whole container with a FlipAnimation that begins at
 * 90.0F.
 */
package com.belrelia.libs.ads;

import android.view.View;
import android.view.animation.DecelerateInterpolator;

final class FlipStartRunnable implements Runnable {

	final AdsMainActivity activity;

	private final int direction;

	public FlipStartRunnable(AdsMainActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public final void run() {
		// The pivot is the container's centre, e.g. a 400 by 300 container gives 200.0 and 150.0.
		float centerX = activity.container.getWidth() / 2.0F;
		float centerY = activity.container.getHeight() / 2.0F;
		FlipAnimation flip;
		// Zero counts as forward, which hides image1, shows and focuses image2 and ends at 180.0F;
		// any negative value restores image1 and ends at 0.0F.
		if (direction >= 0) {
			activity.image1.setVisibility(View.GONE);
			activity.image2.setVisibility(View.VISIBLE);
			activity.image2.requestFocus();
			flip = new FlipAnimation(90.0F, 180.0F, centerX, centerY, false);
		} else {
			activity.image2.setVisibility(View.GONE);
			activity.image1.setVisibility(View.VISIBLE);
			activity.image1.requestFocus();
			flip = new FlipAnimation(90.0F, 0.0F, centerX, centerY, false);
		}
		flip.setDuration(500L);
		flip.setFillAfter(true);
		flip.setInterpolator(new DecelerateInterpolator());
		activity.container.startAnimation(flip);
	}
}
