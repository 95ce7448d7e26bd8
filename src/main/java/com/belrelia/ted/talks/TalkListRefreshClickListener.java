package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListRefreshClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	    if (activity.loadTask != null)
	        activity.loadTask.cancel(true);
	    activity.loadTask = (TalkListLoadTask)
	                        (new TalkListLoadTask(activity)).execute(new String[] {
	                            "Ted Talks"
	                        });
	}

	TalkListRefreshClickListener(TalkListActivity talklistactivity) {
	    activity = talklistactivity;
    }

    final TalkListActivity activity;

}
