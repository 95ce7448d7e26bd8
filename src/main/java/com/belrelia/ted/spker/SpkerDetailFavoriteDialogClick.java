/*
 * Offers to save the current talk as a favorite. It first clears the subtitle language, then
 * checks AppState.videoAddress. With no address it shows a toast: a long message when
 * isYouTubeVideo is set, otherwise the short no-videos text. With an address it opens dialog 3.
 */
package com.belrelia.ted.spker;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.AppState;
import com.belrelia.ted.StringIds;

final class SpkerDetailFavoriteDialogClick implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailFavoriteDialogClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		SpkerDetailActivity.setSubtitleLanguage(null);
		if(AppState.videoAddress == null)
		{
			if(activity.isYouTubeVideo)
				Toast.makeText(activity, activity.getString(StringIds.you_tube_video_save), Toast.LENGTH_LONG).show();
			else
				Toast.makeText(activity, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
		} else
		{
			activity.showDialog(3);
		}
	}
}
