package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the cancel button: closes the dialog
 */
final class CancelClickListener implements View.OnClickListener {

	final DeleteVideo activity;

	CancelClickListener(DeleteVideo act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
