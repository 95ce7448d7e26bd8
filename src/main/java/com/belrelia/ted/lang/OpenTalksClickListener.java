/*
 * Opens the talk list for the language held in AppState and brings an existing talk list forward
 * through CLEAR_TOP with SINGLE_TOP. When no language name is set, it falls back to English with
 * code "en".
 */
package com.belrelia.ted.lang;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.talks.TalkListActivity;

final class OpenTalksClickListener implements View.OnClickListener {
    final LangListActivity activity;

    OpenTalksClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent openTalk = new Intent(activity, TalkListActivity.class);
        openTalk.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        // Only the name is null-checked; when it is set, the code and the name are both taken from
        // AppState.
        if (AppState.language != null) {
            openTalk.putExtra("LanguageCode", AppState.languageCode);
            openTalk.putExtra("Language", AppState.language);        	
        } else {
            openTalk.putExtra("LanguageCode", "en");
            openTalk.putExtra("Language", "English");        	        	
        }
        
        activity.startActivity(openTalk);
    }
}
