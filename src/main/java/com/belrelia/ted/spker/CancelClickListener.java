/*
 * Closes the speaker list activity by calling finish on the activity it was built with, whichever
 * dialog button it is attached to.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final SpkerListActivity activity;

	CancelClickListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
}
