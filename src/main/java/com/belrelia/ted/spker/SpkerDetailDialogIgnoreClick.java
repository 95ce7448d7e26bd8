/*
 * Dialog button handler with an empty body, so choosing it runs no code of its own on the detail
 * screen.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailDialogIgnoreClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDialogIgnoreClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
