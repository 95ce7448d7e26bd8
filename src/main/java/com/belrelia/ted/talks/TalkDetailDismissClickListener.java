package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailDismissClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	TalkDetailDismissClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
