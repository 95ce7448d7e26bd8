/*
 * Dialog button handler that starts the talk download by passing its activity to
 * SpkerDetailActivity.downloadTalk, ignoring which button was pressed.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailDialogConfirmClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDialogConfirmClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		SpkerDetailActivity.downloadTalk(activity);
	}
}
