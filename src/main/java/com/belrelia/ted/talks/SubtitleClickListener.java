/*
 * Click handler on the detail screen that logs a subtitle-click analytics event and then shows the
 * dialog whose id the activity keeps in dialogSubtitles.
 */
package com.belrelia.ted.talks;

import android.view.View;

import com.belrelia.ted.AppState;

final class SubtitleClickListener implements View.OnClickListener {
	final TalkDetailActivity activity;

	SubtitleClickListener(TalkDetailActivity talkDetailActivity) {
		activity = talkDetailActivity;
	}

	public final void onClick(View view) {
		AppState.Analytics.trackEvent("tedDetail", "subtitle", "clicked", 80);
		activity.showDialog(activity.dialogSubtitles);
	}
}
