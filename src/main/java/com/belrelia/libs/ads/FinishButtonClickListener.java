/*
 * Closes the AdsMainActivity given at construction by calling finish on it whenever the view is
 * clicked.
 */
package com.belrelia.libs.ads;

import android.view.View;

final class FinishButtonClickListener implements View.OnClickListener {

	final AdsMainActivity activity;

	FinishButtonClickListener(AdsMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
