package com.belrelia.ted.db;

import android.content.DialogInterface;

/**
 * Negative button of the network-error dialog (id 2); its empty onClick only lets the dialog
 * close, without retrying.
 */
final class DismissNetworkErrorListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;
	
	DismissNetworkErrorListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
