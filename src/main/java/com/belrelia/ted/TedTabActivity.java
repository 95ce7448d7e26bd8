/*
 * Builds a three-tab host whose tabs run the talk list, the language list and the settings
 * activity, each as an Intent started inside its tab. The talk-list Intent carries the saved
 * language name and code from the "SMARTted" preferences as extras, defaulting to English and
 * "en". The class also handles shared-preference changes by resetting translationLanguage; this
 * handler adds, removes and reloads no tab.
 */
package com.belrelia.ted;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.TabHost;

import com.belrelia.ted.lang.LangListActivity;
import com.belrelia.ted.talks.TalkListActivity;

public class TedTabActivity extends TabActivity implements
        OnSharedPreferenceChangeListener {

    /**
     * The only value any code here assigns is "eng", both at this initializer and in
     * onSharedPreferenceChanged.
     */
    public String translationLanguage = "eng";

    /** Called when the activity is first created. */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabHost tabHost = getTabHost(); // The activity TabHost

        // Both values come from the private "SMARTted" file; getString returns the given default
        // when the key is absent.
        String language = getSharedPreferences("SMARTted", Context.MODE_PRIVATE)
                .getString("selectLanguage", "English");
        String code = getSharedPreferences("SMARTted", Context.MODE_PRIVATE)
                .getString("selectLanguageCode", "en");
        // A null code resets the name as well, so the two extras always describe the same
        // language.
        if (code == null) {
            language = "English";
            code = "en";
        }

        Intent i = new Intent(this, TalkListActivity.class);
        i.putExtra("LanguageCode", code);
        i.putExtra("Language", language);

        TabHost.TabSpec spec; // Resusable TabSpec for each tab
        Intent intent; // Reusable Intent for each tab

        // The talk-list tab reuses the Intent built above so its language extras reach
        // TalkListActivity.
        intent = i;
        spec = tabHost
                .newTabSpec("tab1")
                .setIndicator("TED Talks",
                        getResources().getDrawable(DrawableResources.tab_ted_talk_48))
                .setContent(intent);
        tabHost.addTab(spec);

        // Do the same for the other tabs
        intent = new Intent(this, LangListActivity.class);
        spec = tabHost
                .newTabSpec("tab2")
                .setIndicator("TED Translations",
                        getResources().getDrawable(DrawableResources.tab_ted_trans_48))
                .setContent(intent);
        tabHost.addTab(spec);

        intent = new Intent(this, TedPrefsActivity.class);
        spec = tabHost
                .newTabSpec("tab3")
                .setIndicator("TED Settings",
                        getResources().getDrawable(DrawableResources.tab_ted_help_48))
                .setContent(intent);
        tabHost.addTab(spec);
    }

    /**
     * Reads TED_TRANS_LANG from the default preferences, a different file from "SMARTted". It acts
     * only when that key is the one that changed and its value is "0", which is also the default
     * when the key is missing.
     */
    public void onSharedPreferenceChanged(
            SharedPreferences sharedPreferences, String key) {
        SharedPreferences sprefs = PreferenceManager
                .getDefaultSharedPreferences(this);
        if (key.equals("TED_TRANS_LANG")
                && "0".equals(sprefs.getString("TED_TRANS_LANG", "0"))) {
            translationLanguage = "eng";
        }
    }
}
