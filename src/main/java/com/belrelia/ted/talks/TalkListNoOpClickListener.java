package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListNoOpClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	TalkListNoOpClickListener(TalkListActivity talklistactivity) {
	    activity = talklistactivity;
    }

    final TalkListActivity activity;

}
