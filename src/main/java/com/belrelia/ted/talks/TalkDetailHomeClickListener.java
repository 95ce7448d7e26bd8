/*
 * Returns from the detail screen to the talk list, passing the current talk type, language code
 * and language name as intent extras.
 */
package com.belrelia.ted.talks;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;

final class TalkDetailHomeClickListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    Intent intent = new Intent(activity, com.belrelia.ted.talks.TalkListActivity.class);
	    // CLEAR_TOP with SINGLE_TOP reuses a list activity already below this one and delivers the
	    // intent to it, instead of stacking a new copy.
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra("TalkType", AppState.talkType);
	    // With no language code set, the extras fall back to code "en" and name "English".
	    if (TalkDetailActivity.languageCode != null)
	    {
	        intent.putExtra("LanguageCode", TalkDetailActivity.languageCode);
	        intent.putExtra("Language", TalkListActivity.language);
	    } else
	    {
	        intent.putExtra("LanguageCode", "en");
	        intent.putExtra("Language", "English");
	    }
	    activity.startActivity(intent);
	}


	TalkDetailHomeClickListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
