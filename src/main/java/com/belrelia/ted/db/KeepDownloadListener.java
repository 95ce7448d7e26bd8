/*
 * Negative button of the cancel-download dialog (id 3); its empty onClick closes the dialog and
 * leaves the download running.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class KeepDownloadListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;
	KeepDownloadListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
