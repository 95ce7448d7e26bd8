package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailRetryClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailRetryClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.openDownloadInfo(activity);
	}
}
