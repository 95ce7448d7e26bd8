/*
 * Dialog button handler that closes the list screen by finishing its activity, with no other
 * cleanup here.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListFinishClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	    activity.finish();
	}

	TalkListFinishClickListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;

}
