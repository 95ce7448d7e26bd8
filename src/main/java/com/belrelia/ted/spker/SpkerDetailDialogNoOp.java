/*
 * Dialog button handler whose click method is empty; it only holds a reference to the detail
 * activity.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailDialogNoOp implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDialogNoOp(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
