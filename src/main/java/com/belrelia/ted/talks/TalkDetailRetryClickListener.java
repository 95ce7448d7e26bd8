/*
 * Retry button of the network-error dialog. It logs an analytics event and cancels any detail load
 * still running. It then starts a fresh TalkDetailLoadTask and stores it, so the next retry can
 * cancel it.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailRetryClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    AppState.Analytics.trackEvent("tedInfo", "network", "error", 90);
	    if (activity.loadTask != null)
	        activity.loadTask.cancel(true);
	    activity.loadTask = (TalkDetailLoadTask)
	                        (new TalkDetailLoadTask(activity)).execute(new Void[0]);
	}
	
	TalkDetailRetryClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;
    
}
