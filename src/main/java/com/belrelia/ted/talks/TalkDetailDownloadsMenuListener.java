/*
 * Click handler that delegates to TalkDetailActivity.showDownloads for the detail activity it was
 * built with.
 */
package com.belrelia.ted.talks;

import android.view.View;

final class TalkDetailDownloadsMenuListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    TalkDetailActivity.showDownloads(activity);
	}

	TalkDetailDownloadsMenuListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
