/*
 * Handles the favorite button the same way the download button is handled. After an analytics
 * event and clearing share info, it opens the favorite dialog only when a direct video address
 * exists, and otherwise shows a toast.
 */
package com.belrelia.ted.talks;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.AppState;
import com.belrelia.ted.StringIds;

final class TalkDetailFavoriteClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    AppState.Analytics.trackEvent("tedDetail", "favority", "clicked", 81);
	    TalkDetailActivity.publishShareInfo(null);
	    // Without a direct address the dialog is not shown; the toast text depends on whether the
	    // load task found a YouTube copy.
	    if (AppState.videoAddress == null)
	        if (activity.youTubeAvailable)
	        {
	            Toast.makeText(activity, activity.getString(StringIds.you_tube_video_save), Toast.LENGTH_LONG).show();
	        } else
	        {
	            Toast.makeText(activity, StringIds.no_videos_title, Toast.LENGTH_SHORT).show();
	        }
	    else
	        activity.showDialog(activity.dialogFavority);
	}

	TalkDetailFavoriteClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
