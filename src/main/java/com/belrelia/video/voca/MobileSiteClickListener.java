/*
 * Button handler on the login-check layout that opens the mobile site through openMobileSite.
 */
package com.belrelia.video.voca;

import android.view.View;

final class MobileSiteClickListener implements View.OnClickListener {
	final WebBorwserActivity activity;
	MobileSiteClickListener(WebBorwserActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    	activity.openMobileSite();
	} 
}
