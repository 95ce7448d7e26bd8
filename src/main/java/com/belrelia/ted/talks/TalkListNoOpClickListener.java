/*
 * Dialog button handler for the list screen that stores its activity and runs nothing when
 * clicked.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkListNoOpClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}

	TalkListNoOpClickListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;

}
