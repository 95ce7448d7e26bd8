/*
 * Dialog button handler built with the detail screen that does nothing when clicked.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailNoOpClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}

	TalkDetailNoOpClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
