/*
 * When the dialog button is pressed, calls SpkerDetailActivity's static saveToFavorites with the
 * activity this handler was constructed with.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class DetailDialogOkListener implements DialogInterface.OnClickListener {
	final SpkerDetailActivity activity;
	DetailDialogOkListener(SpkerDetailActivity spkerDetailActivity) {
		activity = spkerDetailActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		SpkerDetailActivity.saveToFavorites(activity);
	}
}
