/*
 * Dialog button handler whose click changes nothing; it only keeps the detail screen reference
 * given at construction.
 */
package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailSkipClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialog, int which) {
	}

    TalkDetailSkipClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }
	
    final TalkDetailActivity activity;

}
