/*
 * Subtitle choice handler: the clicked index picks a language code, which is published as share
 * info. The talk then plays with AppState.subtitleChange set.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailSubtitleSelectListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    AppState.Analytics.trackEvent("tedInfo", "subtitle", "get", 91);
	    activity.subtitleIndex = which;
	    // which is used as an index into languageCodes, so the dialog's items must be listed in
	    // that list's order.
	    String code = TalkDetailActivity.languageCodes.get(which);
	    TalkDetailActivity.publishShareInfo(code);
	    AppState.subtitleChange = true;
	    TalkDetailActivity.playTalk(activity);
	}

	TalkDetailSubtitleSelectListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
