/*
 * Retry button of the network-error dialog (id 2): starts the download again, but only if the
 * activity was opened in InfoMode.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class RetryDownloadListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;
	RetryDownloadListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
    	if (activity.infoMode) {
    		activity.startDownload();    		
    	}
	}
}
