package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailDialogNoOp implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDialogNoOp(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
