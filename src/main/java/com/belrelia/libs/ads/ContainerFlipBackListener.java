package com.belrelia.libs.ads;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

final class ContainerFlipBackListener implements View.OnClickListener {

		final AdsMainActivity activity;
	
		ContainerFlipBackListener(AdsMainActivity paramAdsMainActivity)
		{
			this.activity = paramAdsMainActivity;
		}

		public final void onClick(View paramView) {
			float f1 = this.activity.container.getWidth() / 2.0F;
			float f2 = this.activity.container.getHeight() / 2.0F;
			FlipAnimation localFlipAnimation = new FlipAnimation(180.0F, 90.0F, f1, f2, true);
			localFlipAnimation.setDuration(500L);
			localFlipAnimation.setFillAfter(true);
			localFlipAnimation.setInterpolator(new AccelerateInterpolator());
			localFlipAnimation.setAnimationListener(new FlipAnimationListener(this.activity, -1, (byte)0));
			this.activity.container.startAnimation(localFlipAnimation);
		}
	
}
