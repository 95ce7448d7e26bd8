/*
 * Click handler that only asks WordActivity to refresh its views through updateView.
 */
package com.belrelia.video.voca;

import android.view.View;

final class ExecuteAltListener implements View.OnClickListener {
	final WordActivity activity;
	ExecuteAltListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		 activity.updateView();
  } 
}
