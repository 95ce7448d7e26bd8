/*
 * Exit button handler that releases the video player with the base context, then finishes the list
 * activity.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

import com.belrelia.video.VideoPlayer;

final class TalkListExitClickListener implements android.content.DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        VideoPlayer.release(activity.getBaseContext());
        activity.finish();
    }

    TalkListExitClickListener(TalkListActivity talkListActivity) {
        activity = talkListActivity;
    }

    final TalkListActivity activity;

}
