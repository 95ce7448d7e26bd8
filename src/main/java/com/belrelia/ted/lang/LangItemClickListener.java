/*
 * Handles taps on the language list. It maps the tapped row to an index in the static language
 * lists and stores that pair in AppState. It then saves the scroll position and the selection to
 * the SMARTted preferences, which LangListActivity.onCreate reads back. Finally it opens the talk
 * list for that language.
 */
package com.belrelia.ted.lang;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belrelia.ted.AppState;
import com.belrelia.ted.talks.TalkListActivity;

final class LangItemClickListener implements AdapterView.OnItemClickListener {
    final LangListActivity activity;

    LangItemClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
                                 long id) {
        // When hasFooter is set, the position is decremented before it indexes the lists;
        // LangListActivity sets it to false, so positions are used unchanged.
        if (activity.hasFooter) {
            position--;
        }
        // Ignores rows with no language: -1 after the shift, or an index equal to the list size,
        // which is the footer row after the last name (with 40 languages the footer is position
        // 40).
        if (position == -1 || position == LangListActivity.languageNames.size()) {
            return;
        }

        AppState.language = (String) (LangListActivity.languageNames.get(position));
        AppState.languageCode = (String) (LangListActivity.languageCodes.get(position));
        
        ListView list = activity.languageList;
        // Records the first visible row and the pixel offset of its top edge for
        // setSelectionFromTop; with no child view the offset falls back to 0.
        activity.savedFirstVisible = list.getFirstVisiblePosition();
        View firstChild = list.getChildAt(0);
        activity.savedItemTop = (firstChild == null) ? 0 : firstChild.getTop() ;
        
        SharedPreferences.Editor e = activity.getSharedPreferences("SMARTted", Context.MODE_PRIVATE).edit();
        e.putInt("firstVisiblePosition", activity.savedFirstVisible);
        e.putInt("firstItemTop", activity.savedItemTop);
        e.putString("selectLanguage", AppState.language);
        e.putString("selectLanguageCode", AppState.languageCode);
        // commit writes synchronously, so the values are stored before the talk list starts.
        e.commit();

        Intent talkList = new Intent(activity, TalkListActivity.class);
        talkList.putExtra("TalkType", AppState.talkType);
        talkList.putExtra("LanguageCode", AppState.languageCode);
        talkList.putExtra("Language", AppState.language);
        activity.startActivity(talkList);
    }
}
