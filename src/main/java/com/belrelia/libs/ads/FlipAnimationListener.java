/*
 * Waits for an animation to end, then posts a FlipStartRunnable carrying the stored direction to
 * the activity's container, so the image swap and next flip run later from the container's queue.
 */
package com.belrelia.libs.ads;

import android.view.animation.Animation;

final class FlipAnimationListener implements Animation.AnimationListener {

	final AdsMainActivity activity;

	private final int direction;

	FlipAnimationListener(AdsMainActivity activity, int direction) {
		this.activity = activity;
		this.direction = direction;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.container.post(
				new FlipStartRunnable(activity, direction));
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}
}
