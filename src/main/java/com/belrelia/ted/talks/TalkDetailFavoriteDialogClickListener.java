package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailFavoriteDialogClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	    AppState.Analytics.trackEvent("tedInfo", "favority", "clicked", 92);
	    TalkDetailActivity.saveToFavorites(activity);
	}

	TalkDetailFavoriteDialogClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }
	
    final TalkDetailActivity activity;

}
