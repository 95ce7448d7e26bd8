package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailSubtitleSelectListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	    AppState.Analytics.trackEvent("tedInfo", "subtitle", "get", 91);
	    activity.subtitleIndex = i;
	    String code = TalkDetailActivity.languageCodes.get(i);
	    TalkDetailActivity.publishShareInfo(code);
	    AppState.subtitleChange = true;
	    TalkDetailActivity.playTalk(activity);
	}

	TalkDetailSubtitleSelectListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
