/*
 * Confirm button of the download dialog: records an analytics event, then calls
 * TalkDetailActivity.downloadTalk with the detail screen.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailDownloadClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    AppState.Analytics.trackEvent("tedInfo", "download", "clicked", 93);
	    TalkDetailActivity.downloadTalk(activity);
	}
	
	TalkDetailDownloadClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
