/*
 * Dialog button handler with an empty body: a click runs no code of its own, whatever button index
 * arrives.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailCancelDialogClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailCancelDialogClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
