/*
 * Refresh button handler: cancels any list load in progress and starts a new TalkListLoadTask. The
 * new task is kept in activity.loadTask so a later refresh can cancel it.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListRefreshClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    if (activity.loadTask != null)
	        activity.loadTask.cancel(true);
	    activity.loadTask = (TalkListLoadTask)
	                        (new TalkListLoadTask(activity)).execute(new String[] {
	                            "Ted Talks"
	                        });
	}

	TalkListRefreshClickListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;

}
