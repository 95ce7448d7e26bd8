/*
 * Shares the current talk by passing the detail activity to SpkerDetailActivity.shareTalk.
 */
package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailShareClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailShareClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.shareTalk(activity);
	}
}
