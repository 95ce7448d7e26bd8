package com.belrelia.ted.talks;

import android.view.View;

final class TalkDetailSubtitleClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    TalkDetailActivity.addToDownloads(activity);
	}

	TalkDetailSubtitleClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
