/*
 * Confirm button of the favorite dialog: logs a tedInfo analytics event, then calls
 * TalkDetailActivity.saveToFavorites with the detail screen.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailFavoriteDialogClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    AppState.Analytics.trackEvent("tedInfo", "favority", "clicked", 92);
	    TalkDetailActivity.saveToFavorites(activity);
	}

	TalkDetailFavoriteDialogClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }
	
    final TalkDetailActivity activity;

}
