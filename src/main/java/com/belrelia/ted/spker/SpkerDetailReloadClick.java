package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailReloadClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailReloadClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.shareTalk(activity);
	}
}
