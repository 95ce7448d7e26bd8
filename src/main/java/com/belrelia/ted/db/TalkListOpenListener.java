/*
 * Opens TalkListActivity for the talk type in AppState, reusing a running instance through
 * SINGLE_TOP and CLEAR_TOP, and always passes a language code with its display name.
 */
package com.belrelia.ted.db;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.talks.TalkListActivity;

final class TalkListOpenListener implements View.OnClickListener {
	final TedInfoDbActivity activity;
	TalkListOpenListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(activity, TalkListActivity.class);
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
	            Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    
		intent.putExtra("TalkType", AppState.talkType);

        // With no language chosen, "en" and "English" are sent together, so the code and the name
        // always match.
        if (AppState.languageCode != null) {
			intent.putExtra("LanguageCode", AppState.languageCode);
			intent.putExtra("Language", AppState.language);		
        } else {
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");	
        }
        
		activity.startActivity(intent);		
	}
}
