/*
 * Opens dialog 2 of the detail screen when the view is tapped.
 */
package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailSubtitleDialogClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailSubtitleDialogClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		activity.showDialog(2);
	}
}
