/*
 * Positive button of the cancel-download dialog (id 3): cancels the activity's current download
 * task, allowing interruption, if one was started.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;
	CancelDownloadListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	// downloadTask stays null until startDownload runs, so the null check covers pressing OK
    	// before any download exists.
    	if (activity.downloadTask != null)
    		activity.downloadTask.cancel(true);
	}
}
