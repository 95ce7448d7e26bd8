/*
 * Click listener for the talk list activity's dialogs that keeps the activity reference but takes
 * no action when any button is pressed.
 */
package com.belrelia.ted.db;

import android.content.DialogInterface;

final class DbDialogClickListener implements DialogInterface.OnClickListener {
	final TedInfoDbActivity activity;

	DbDialogClickListener( TedInfoDbActivity activity ) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
};
