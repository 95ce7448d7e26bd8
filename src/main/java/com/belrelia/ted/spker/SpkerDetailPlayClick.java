/*
 * Plays the talk without subtitles, clearing any earlier language choice before calling playVideo.
 */
package com.belrelia.ted.spker;

import android.view.View;

final class SpkerDetailPlayClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailPlayClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.setSubtitleLanguage(null);
		SpkerDetailActivity.playVideo(activity);
	}
}
