/*
 * Share button on the detail screen: records an analytics event and calls
 * TalkDetailActivity.shareTalk; unlike play, it does not clear share info first.
 */
package com.belrelia.ted.talks;

import android.view.View;

import com.belrelia.ted.AppState;

final class TalkDetailShareButtonClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    AppState.Analytics.trackEvent("tedDetail", "share", "clicked", 83);
	    TalkDetailActivity.shareTalk(activity);
	}
	
	TalkDetailShareButtonClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
