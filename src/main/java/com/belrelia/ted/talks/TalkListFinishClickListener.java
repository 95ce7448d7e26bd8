package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListFinishClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	    activity.finish();
	}

	TalkListFinishClickListener(TalkListActivity talklistactivity) {
	    activity = talklistactivity;
    }

    final TalkListActivity activity;

}
