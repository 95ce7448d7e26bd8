/*
 * Screen listing the languages in which talks can be browsed. onCreate fills the static
 * languageCodes/languageNames lists from DefaultLanguages, binds them through LanguageAdapter,
 * restores the last language and scroll position from the SMARTted preferences and wires the
 * bottom menu listeners. LoadLanguagesTask, when run, appends fetched languages to the same static
 * lists. A failed fetch shows the network error dialog, whose buttons retry or finish. onDestroy
 * cancels the task and empties the lists.
 */
package com.belrelia.ted.lang;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.libs.ads.AdController;
import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.MenuIds;
import com.belrelia.ted.ResColor;
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TedHelpActivity;
import com.belrelia.ted.TedPrefsActivity;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.talks.TalkListActivity;
import com.belrelia.video.VideoPlayer;

import java.util.ArrayList;
import java.util.Locale;

public class LangListActivity extends Activity {

    /**
     * LoadLanguagesTask shows this dialog by the literal 2, so the two values must stay equal.
     */
    private final int errorDialogId = 2;
    private TextView titleView;
    private TextView countView;

    /**
     * Parallel static lists: the code and the name at the same index form one language, so both
     * must always grow together.
     */
    public static ArrayList languageCodes = new ArrayList();
    public static ArrayList languageNames = new ArrayList();

    /**
     * Read by LangItemClickListener to decide whether row positions are shifted by one.
     */
    boolean hasFooter = false;
    private TextView footerView;

    LoadLanguagesTask loadTask;
    /**
     * Self-reference that LoadLanguagesTask reaches as activity.activity.
     */
    LangListActivity activity;

    /**
     * Top pixel offset and index of the first visible row, restored through setSelectionFromTop.
     */
    int savedItemTop = 0;
    int savedFirstVisible = 0;

    /**
     * LoadLanguagesTask fetches this page into pageHtml; a null pageHtml marks a failed fetch.
     */
    String translationUrl = "http://www.ted.com/OpenTranslationProject";
    String pageHtml;

    ListView languageList;
    LanguageAdapter adapter;

    /**
     * Appends each DefaultLanguages row, column 0 as the code and column 1 as the name, without
     * clearing first; only the clear in onDestroy keeps a later onCreate from adding duplicates.
     */
    private static void loadDefaultLanguages() {
        String languageCode;
        String languageName;

        int n = DefaultLanguages.entries.length;
        for (int i = 0; i < n; i++) {
            languageCode = DefaultLanguages.entries[i][0];
            languageName = DefaultLanguages.entries[i][1];
            languageCodes.add(languageCode);
            languageNames.add(languageName);
        }
    }

    /**
     * Places row savedFirstVisible savedItemTop pixels below the list top; for example, 12 and -30
     * shows row 12 with 30 pixels scrolled off.
     */
    final void restoreScrollPosition(ListView lv) {
        lv.setSelectionFromTop(savedFirstVisible, savedItemTop);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;

        // Window features must be requested before setContentView; this enables the title-bar
        // spinner that LoadLanguagesTask toggles.
        this.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(LayoutIds.lang_list);
        
        AdController.showAds(getBaseContext(), this, AdController.adCount, 2, VideoPlayer.adMode);

        languageList = (ListView) findViewById(ViewIds.lang_list);

        titleView = (TextView) findViewById(ViewIds.trans_title);
        countView = (TextView) findViewById(ViewIds.number_langs);

        languageList = (ListView) findViewById(ViewIds.lang_list);
        getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        footerView = new TextView(this);
        footerView.setTextColor(activity.getResources().getColor(ResColor.ted_footer_color));
        footerView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        footerView.setText(StringIds.ted_trans_rights);
        // Adding the footer makes the position one past the last language the footer row, which
        // LangItemClickListener skips.
        languageList.addFooterView(footerView);
        hasFooter = false;

        Locale locale = Locale.getDefault();
        AppState.log("Locale:" + locale.toString() +
        		", Contoury:" + locale.getCountry() +
        		", Language" + locale.getLanguage() );

        // The adapter keeps this same list object, so names appended later appear after
        // notifyDataSetChanged without a new adapter.
        loadDefaultLanguages();
        adapter = new LanguageAdapter(activity, languageNames);
        languageList.setAdapter(adapter);
        languageList.setOnItemClickListener(new com.belrelia.ted.lang.LangItemClickListener(this));

        // English and "en" are used when nothing has been saved yet.
        AppState.language = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getString("selectLanguage", "English");
        AppState.languageCode = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getString("selectLanguageCode", "en");
        savedFirstVisible = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getInt("firstVisiblePosition", 0);
        savedItemTop = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getInt("firstItemTop", 0);
        // The saved position is applied before the first layout, so the list opens where the user
        // last tapped.
        restoreScrollPosition(languageList);

        if (AppState.language != null) { titleView.setText(AppState.language); }
        else { titleView.setText(""); }

        // The count is set once here from the entries loaded so far.
        int nLang = languageCodes.size();
        countView.setText("# of language: " + nLang);

        // Passed by LangItemClickListener as the TalkType extra.
        AppState.talkType = 1;

        setupMenuListeners();
        TalkListActivity.initQuickActions(this, getBaseContext());
    }

    private void setupMenuListeners() {
        TextView openTalk = (TextView) findViewById(ViewIds.menu_talk);
        TextView browseTalk = (TextView) findViewById(ViewIds.menu_trans);
        TextView favoritesTalk = (TextView) findViewById(ViewIds.menu_favor);
        TextView downloadTalk = (TextView) findViewById(ViewIds.menu_setting);

        openTalk.setOnClickListener(new com.belrelia.ted.lang.OpenTalksClickListener(this));
        browseTalk.setOnClickListener(new com.belrelia.ted.lang.BrowseMenuListener(this));
        favoritesTalk.setOnClickListener(new com.belrelia.ted.lang.FavoritesClickListener(this));
        downloadTalk.setOnClickListener(new com.belrelia.ted.lang.DownloadsClickListener(this));
    }

    @Override
    protected Dialog onCreateDialog(final int id) {
        final Dialog dialog;
        super.onCreateDialog(id);
        switch (id) {
            case errorDialogId:
                dialog = new AlertDialog.Builder(this).setIcon(DrawableResources.ic_launcher_36)
                        .setTitle(StringIds.network_error)
                        .setMessage(StringIds.network_error_message)
                        .setPositiveButton(StringIds.network_error_retry, new com.belrelia.ted.lang.RetryClickListener(this))
                        .setNegativeButton(StringIds.network_error_cancel, new com.belrelia.ted.lang.CancelClickListener(this)).create();
                break;
            default:
                // Unknown ids return null, which the platform treats as no dialog to show.
                dialog = null;
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // cancel(true) stops a running load so that its onPostExecute does not run after the
        // activity is destroyed.
        if (loadTask != null) {
            loadTask.cancel(true);
        }
        // The static lists outlive this instance, so they are emptied here.
        languageCodes.clear();
        languageNames.clear();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) 
    {
        super.onRestoreInstanceState(savedInstanceState);           
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        // Re-highlights the language from AppState, which another screen may have changed;
        // invalidating makes the list rebuild every row.
        adapter.setSelectedLanguage(AppState.language);
        adapter.notifyDataSetInvalidated();
        super.onResume();        
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        setupMenuListeners();
        TalkListActivity.initQuickActions(this, getBaseContext());
        if (AppState.language != null) { titleView.setText(AppState.language); }
        else { titleView.setText(""); }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) 
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(MenuIds.ted_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {
        // Settings and help open with the reuse flags; any other item is passed to the superclass
        // and its result is returned.
        item.setChecked(true);
        int id = item.getItemId();            
        boolean processed = true;

        if (id==ViewIds.menu_setting) {
        	Intent i = new Intent(this, TedPrefsActivity.class);
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	startActivity(i);
        } else if (id==ViewIds.menu_help) {
        	Intent i = new Intent(this, TedHelpActivity.class);
        	i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        	startActivity(i);
        } else {
        	processed = super.onOptionsItemSelected(item);
        }

        return processed;
    }
}
