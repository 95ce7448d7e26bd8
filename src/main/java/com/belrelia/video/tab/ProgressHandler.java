/*
 * Polls the media store's external video table. Message 0 ends the activity with RESULT_OK once a
 * query returns a cursor, and ends it without setting a result if storage is not mounted.
 */
package com.belrelia.video.tab;

import android.app.Activity;
import android.database.Cursor;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;

/**
 * Waits until the media database can be queried, then closes the progress
 */
final class ProgressHandler extends Handler {

	final ScanningProgress activity;

	ProgressHandler(ScanningProgress act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what != 0)
			return;
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			activity.finish();
			return;
		}
		Cursor cursor = activity.getContentResolver().query(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
		if (cursor != null) {
			cursor.close();
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
			return;
		}
		// Otherwise message 0 is re-posted to this handler, so the check repeats every three
		// seconds until one of the branches above finishes the activity.
		sendMessageDelayed(obtainMessage(0), 3000);
	}
}
