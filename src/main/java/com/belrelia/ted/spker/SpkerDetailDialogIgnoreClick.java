package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailDialogIgnoreClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDialogIgnoreClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
