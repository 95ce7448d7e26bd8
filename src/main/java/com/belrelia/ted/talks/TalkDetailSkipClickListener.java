package com.belrelia.ted.talks;

import android.content.DialogInterface;

final class TalkDetailSkipClickListener implements android.content.DialogInterface.OnClickListener {
	public final void onClick(DialogInterface dialoginterface, int i) {
	}

    TalkDetailSkipClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }
	
    final TalkDetailActivity activity;

}
