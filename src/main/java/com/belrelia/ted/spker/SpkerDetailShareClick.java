package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailShareClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailShareClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.shareTalk(activity);
	}
}
