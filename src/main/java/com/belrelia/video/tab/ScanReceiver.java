/*
 * Shows a short toast when a media scan starts or finishes, naming the scanned path.
 */
package com.belrelia.video.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

/**
 * Tells the user when the media scanner starts and finishes
 */
final class ScanReceiver extends BroadcastReceiver {

	final MediaScanActivity activity;

	ScanReceiver(MediaScanActivity act) {
		activity = act;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		// Any action other than scanner-started is treated as the scan's end.
		int messageId = Intent.ACTION_MEDIA_SCANNER_STARTED.equals(intent.getAction())
				? StringIds.media_scaning_start : StringIds.media_scaning_end;
		// Expects the broadcast to carry a data URI, whose path follows the scanned-device label
		// on a second line.
		Toast.makeText(activity, activity.getString(messageId) + "\n"
				+ activity.getString(StringIds.scaning_device) + " " + intent.getData().getPath(),
				Toast.LENGTH_SHORT).show();
	}
}
