/*
 * Click handler that calls WordActivity.updateView, the same action as ExecuteAltListener.
 */
package com.belrelia.video.voca;

import android.view.View;

final class ExecuteListener implements View.OnClickListener {
	final WordActivity activity;
	ExecuteListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		 activity.updateView();
	} 
}
