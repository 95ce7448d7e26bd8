/*
 * Opens download info for the detail screen by passing its activity to
 * SpkerDetailActivity.openDownloadInfo.
 */
package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailDownloadsClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailDownloadsClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.openDownloadInfo(activity);
	}
}
