/*
 * Opens favorite info for the detail screen by passing its activity to
 * SpkerDetailActivity.openFavoriteInfo.
 */
package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailFavoritesClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailFavoritesClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.openFavoriteInfo(activity);
	}
}
