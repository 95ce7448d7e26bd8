/*
 * Opens TalkListActivity for the current AppState language, falling back to English with code en
 * when no language is set. Clear-top flags reuse an existing talk list.
 */
package com.belrelia.ted.tags;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;

final class TalkListLanguageClickListener implements View.OnClickListener
{

    final TagsListActivity activity;
    
    TalkListLanguageClickListener(TagsListActivity tagsListActivity)
    {
    	activity = tagsListActivity;
    }
    
    public final void onClick(View v) {
        Intent infoIntent = new Intent(activity, com.belrelia.ted.talks.TalkListActivity.class);
        infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        
        // Both branches send both extras, so the talk list never gets one without the other.
        if (AppState.language != null) {
        		infoIntent.putExtra("LanguageCode", AppState.languageCode);
            	infoIntent.putExtra("Language", AppState.language);
        }
        else
        {
        		infoIntent.putExtra("LanguageCode", "en");
        		infoIntent.putExtra("Language", "English");
        }
        
        activity.startActivity(infoIntent);
    }
}
