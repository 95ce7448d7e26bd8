/*
 * Dialog counterpart of the share button: logs a tedInfo share event, then calls
 * TalkDetailActivity.shareTalk, the same call the detail screen's button makes.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class TalkDetailShareClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        AppState.Analytics.trackEvent("tedInfo", "share", "clicked", 94);
        TalkDetailActivity.shareTalk(activity);
    }

    TalkDetailShareClickListener(TalkDetailActivity talkDetailActivity) {
        activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
