package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailIgnoreClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	}
	TalkDetailIgnoreClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
