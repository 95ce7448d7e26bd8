/*
 * When the user cancels the progress dialog (id 0), shows dialog 3 to confirm before the download
 * is actually stopped.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class CancelDownloadOnCancelListener implements DialogInterface.OnCancelListener {
	final TedInfoDbActivity activity;
	CancelDownloadOnCancelListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		activity.showDialog(3);
	}
}
