package com.belrelia.video.tab;

import android.view.View;

/**
 * Listener for the media scan button: asks whether to scan
 */
final class ScanClickListener implements View.OnClickListener {

	final MediaScanActivity activity;

	ScanClickListener(MediaScanActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(View v) {
		activity.showDialog(1);
	}
}
