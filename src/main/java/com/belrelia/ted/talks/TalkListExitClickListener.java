package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.video.VideoPlayer;

final class TalkListExitClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialoginterface, int i) {
        VideoPlayer.release(activity.getBaseContext());
        activity.finish();
    }

    TalkListExitClickListener(TalkListActivity talklistactivity) {
        activity = talklistactivity;
    }

    final TalkListActivity activity;

}
