package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailShareClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialoginterface, int i) {
        AppState.Analytics.trackEvent("tedInfo", "share", "clicked", 94);
        TalkDetailActivity.shareTalk(activity);
    }

    TalkDetailShareClickListener(TalkDetailActivity talkdetailactivity) {
        activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
