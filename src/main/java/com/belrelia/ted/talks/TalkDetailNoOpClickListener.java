package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailNoOpClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

	TalkDetailNoOpClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
