package com.belrelia.libs.ads;

import android.view.animation.DecelerateInterpolator;

final class FlipStartRunnable implements Runnable {

	final com.belrelia.libs.ads.AdsMainActivity activity;

	private final int direction;

	public FlipStartRunnable(AdsMainActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public final void run() {
		float centerX = activity.flipContainer.getWidth() / 2.0F;
		float centerY = activity.flipContainer.getHeight() / 2.0F;
		FlipRotateAnimation flip;
		if (direction >= 0) {
			activity.frontView.setVisibility(8);
			activity.backView.setVisibility(0);
			activity.backView.requestFocus();
			flip = new FlipRotateAnimation(90.0F, 180.0F, centerX, centerY, false);
		} else {
			activity.backView.setVisibility(8);
			activity.frontView.setVisibility(0);
			activity.frontView.requestFocus();
			flip = new FlipRotateAnimation(90.0F, 0.0F, centerX, centerY, false);
		}
		flip.setDuration(500L);
		flip.setFillAfter(true);
		flip.setInterpolator(new DecelerateInterpolator());
		activity.flipContainer.startAnimation(flip);
	}
}
