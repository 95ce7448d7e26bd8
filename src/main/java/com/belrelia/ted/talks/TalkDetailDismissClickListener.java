/*
 * Dialog button handler that keeps the detail screen it was built with and performs no action when
 * pressed.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailDismissClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}

	TalkDetailDismissClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
