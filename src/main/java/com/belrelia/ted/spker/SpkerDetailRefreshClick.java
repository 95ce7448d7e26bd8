package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailRefreshClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailRefreshClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.openFavoriteInfo(activity);
	}
}
