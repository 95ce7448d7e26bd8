/*
 * Dialog button handler holding the detail screen; pressing its button runs no code of its own
 * here.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailIgnoreClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}
	TalkDetailIgnoreClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
