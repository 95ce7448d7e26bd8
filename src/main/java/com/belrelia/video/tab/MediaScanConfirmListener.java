package com.belrelia.video.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.os.Environment;

/**
 * Listener for the "yes" button of the media scan dialog: scans the card for media
 */
final class MediaScanConfirmListener implements DialogInterface.OnClickListener {

	final Activity activity;

	MediaScanConfirmListener(Activity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		MediaScannerConnection.scanFile(activity,
				new String[] { Environment.getExternalStorageDirectory().getPath() }, null, null);
	}
}
