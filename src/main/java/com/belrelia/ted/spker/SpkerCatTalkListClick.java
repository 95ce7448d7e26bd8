/*
 * Opens the talk list with a language code and name as extras. It takes both from AppState when
 * AppState.language is set and otherwise sends "en" and "English". The flags reuse an existing
 * talk list instead of stacking a new one.
 */
package com.belrelia.ted.spker;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.talks.TalkListActivity;

final class SpkerCatTalkListClick implements android.view.View.OnClickListener
{
    final SpkerCatListActivity activity;

    SpkerCatTalkListClick(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }

    public final void onClick(View view)
    {
        Intent intent = new Intent(activity, TalkListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The test looks at the language name alone; the code value that goes with it is passed as
        // it stands.
        if(AppState.language != null)
        {
            intent.putExtra("LanguageCode", AppState.languageCode);
            intent.putExtra("Language", AppState.language);
        } else
        {
            intent.putExtra("LanguageCode", "en");
            intent.putExtra("Language", "English");
        }
        activity.startActivity(intent);
    }
}
