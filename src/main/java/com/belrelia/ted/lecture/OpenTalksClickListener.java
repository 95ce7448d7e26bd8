/*
 * Opens TalkListActivity from the home tab and passes the current talk type and language as
 * extras.
 */
package com.belrelia.ted.lecture;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.talks.TalkListActivity;

final class OpenTalksClickListener implements View.OnClickListener {
	
	final LectureListActivity activity;
	
	OpenTalksClickListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		
		Intent intent = new Intent(activity, TalkListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// This activity's onCreate sets AppState.talkType to 4, so that value is sent unless other
		// code changes it first.
		intent.putExtra("TalkType", AppState.talkType);
		
		// A null code falls back to the English pair, so both language extras are always present.
		if (activity.languageCode != null) {
			intent.putExtra("LanguageCode", activity.languageCode);
			intent.putExtra("Language", LectureListActivity.language);
		} else {
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
		}

		activity.startActivity(intent);
	}
}
