package com.belrelia.libs.ads;

import android.view.View;

/**
 * Each click replaces activity.thread, so onDestroy can only interrupt the thread from the most
 * recent click.
 */
final class BuyClickListener implements View.OnClickListener {

		final AdsMainActivity activity;
	
		BuyClickListener(AdsMainActivity activity)
		{
		  this.activity = activity;
		}

		// Opens the market page on a background thread
		public final void onClick(View view) {
			activity.thread = new Thread(activity);
			activity.thread.start();
		}
	
}
