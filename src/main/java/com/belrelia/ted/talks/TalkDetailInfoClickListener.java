package com.belrelia.ted.talks;

import android.view.View;

final class TalkDetailInfoClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    TalkDetailActivity.addToFavorites(activity);
	}

	TalkDetailInfoClickListener(TalkDetailActivity talkdetailactivity) {
	    activity = talkdetailactivity;
    }

    final TalkDetailActivity activity;

}
