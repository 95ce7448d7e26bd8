/*
 * Play button handler: logs an analytics event, clears share info by passing null, then starts
 * playback through TalkDetailActivity.playTalk.
 */
package com.belrelia.ted.talks;

import android.view.View;

import com.belrelia.ted.AppState;

final class TalkDetailPlayClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    AppState.Analytics.trackEvent("tedDetail", "play", "clicked", 84);
	    TalkDetailActivity.publishShareInfo(null);
	    TalkDetailActivity.playTalk(activity);
	}
	
	TalkDetailPlayClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
