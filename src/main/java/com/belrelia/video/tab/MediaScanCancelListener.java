package com.belrelia.video.tab;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Listener for the "no" button of the media scan dialog
 */
final class MediaScanCancelListener implements DialogInterface.OnClickListener {

	final Activity activity;

	MediaScanCancelListener(Activity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
