package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final SpkerListActivity activity;

	CancelClickListener(SpkerListActivity talklistactivity) {
		activity = talklistactivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
