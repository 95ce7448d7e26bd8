/*
 * Shows a list of speaker categories, lets the user pick one, and opens the speaker list for that
 * choice. onCreate builds the list with a loading row above the entries and a rights notice below
 * them. It restores the last selection and scroll offset from the "SMARTted" preferences and
 * starts a SpkerCatLoadTask. The static helpers append to the parallel names and ids lists, either
 * from a built-in table or by scanning downloaded page HTML. openCategory maps a tapped row back
 * to a list index, saves the selection and scroll state, and starts SpkerListActivity, while the
 * menu handlers open settings or help.
 */
package com.belrelia.ted.spker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.ProgressBar;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpkerCatListActivity extends Activity {
    SpkerCatListActivity self;
    ProgressBar progressBar;
    /**
     * Identifies the network error dialog; onCreateDialog only builds a dialog for this id.
     */
    private final int dialogId = 2;
    ListView speakersList;
    /**
     * names and ids are parallel: entry i of ids is the id of the category named at entry i of
     * names. Both helpers append to them in the same order, and names is the list handed to the
     * adapter.
     */
    ArrayList names = new ArrayList();
    public ArrayList ids = new ArrayList();
    SpkerCatAdapter adapter;
    private TextView titleView;
    TextView countView;
    String pageHtml;
    /**
     * Tells openCategory whether a header row comes before the names, so that clicked positions
     * are shifted back by one.
     */
    boolean hasHeader = false;
    View footerView= null;
    SpkerCatLoadTask loadTask;

    /**
     * Scroll state is the index of the first visible row plus its pixel offset from the list's
     * top. It is written in openCategory and reapplied by restoreScrollPosition.
     */
    int savedTop = 0, savedPosition = 0;

    String speakersUrl = "http://www.ted.com/speakers";

    /**
     * Once this clears the flag, openCategory uses click positions as direct indexes into names
     * and ids.
     */
    static void clearHeaderFlag(SpkerCatListActivity activity) {
        activity.hasHeader = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        self = this;
        // Window features must be requested before setContentView; Android throws if this runs
        // after the content is set.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(LayoutIds.spkercat_list);
        AdController.showAds(getBaseContext(), this, AdController.adCount, 2, VideoPlayer.adMode);

        speakersList = (ListView) findViewById(ViewIds.tags_list);
        titleView = (TextView) findViewById(ViewIds.tags_title);
        countView = (TextView) findViewById(ViewIds.number_tags);
        
        speakersList = (ListView) findViewById(ViewIds.tags_list);

        // create Progressbar footer
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        
        footerView = inflater.inflate(LayoutIds.talks_list_footer, null);

        progressBar = (ProgressBar) footerView.findViewById(ViewIds.progress);
        footerText = (TextView) footerView.findViewById(ViewIds.footer_text);
        footerText.setText("Speakers " + getString(StringIds.loading));
        
        // The inflated footer layout is placed above the entries as a non-selectable header. It
        // occupies row 0, which is why click positions are offset.
        speakersList.addHeaderView(footerView, null, false);
        
        // display rights info at the end
        rightsView = new TextView(this);
        rightsView.setTextColor(self.getResources().getColor(ResColor.ted_footer_color));
        rightsView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
        
        rightsView.setText(StringIds.ted_spker_rights);
        // The rights text sits after every name, so it is the row at position names.size() + 1 in
        // the list.
        speakersList.addFooterView(rightsView);

        hasHeader = true;

        Locale l = Locale.getDefault();
        AppState.log("Locale:" + l.toString() + ", Contoury:" + l.getCountry() + ", Language" + l.getLanguage());

        adapter = new SpkerCatAdapter(self, names);
        speakersList.setAdapter(adapter);
        speakersList.setOnItemClickListener(new CatItemClickListener(this));

        // Restores the previous selection, with fixed defaults when nothing has been saved yet.
        AppState.selectedSpeaker = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getString("selectSpker", "Adventure ");
        AppState.selectedSpeakerIndex = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getString("selectSpkerIndex", "1");

        savedPosition = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getInt("firstSpkerVisiblePosition", 0);
        savedTop = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getInt("firstSpkerItemTop", 0);

        restoreScrollPosition(speakersList);

        // Loading runs asynchronously, so names is usually still empty when the count line below
        // is set.
        loadTask = (SpkerCatLoadTask) new SpkerCatLoadTask(this).execute();

        if (AppState.selectedSpeaker != null)
            titleView.setText(AppState.selectedSpeaker);
        else
            titleView.setText("");
        countView.setText("# of speakers: " + names.size());
        AppState.talkType = 3; // speaker list
        setupMenuListeners();
        TalkListActivity.initQuickActions(self, this.getBaseContext());
    }

    // fills the lists from the built-in id/name table
    static void loadBuiltInCategories(SpkerCatListActivity activity) {
        // Each table row holds the id in column 0 and the name in column 1. Rows are appended in
        // table order, which keeps names and ids aligned.
        int length = CategoryTable.categories.length;
        for (int index = 0; index < length; index++) {
            String id = CategoryTable.categories[index][0];
            String name = CategoryTable.categories[index][1];
            activity.ids.add(id);
            activity.names.add(name);
        }
    }

    // extracts the related-speaker entries from the downloaded page
    static void parseCategories(SpkerCatListActivity activity, String html) {
        // The matcher stays null when html is null, so nothing is appended.
        Matcher matcher = null;
        if (html != null) {
            String section = "";
            // The section is only cut out when pageHtml is set; otherwise it stays empty and the
            // entry pattern finds nothing. Note that the section itself is searched in the html
            // argument.
            if (activity.pageHtml != null) {
                section = "";
                // Without DOTALL, '.' does not cross line breaks, so the whole related-speakers
                // block must sit on one line to match. The lazy group stops at the first closing
                // list followed by the event heading.
                Matcher sectionMatcher = Pattern.compile("<h3>Show speakers related to:</h3>(.*?)</ul>\\s*<h3>Show by event:</h3>")
                        .matcher(html);
                if (sectionMatcher.find() && sectionMatcher.groupCount() == 1) {
                    section = sectionMatcher.group(1);
                }
            }
            // For <li><a title="12" href="#">Design</a></li>, group 1 gives id "12" and group 2
            // gives name "Design". Because \d* also matches nothing, an entry can produce an empty
            // id.
            matcher = Pattern.compile("<li><a title=\"(\\d*)\" href=\"#\">(.*?)</a></li>").matcher(section);
        }
        if (matcher != null) {
            while (matcher.find()) {
                activity.names.add(matcher.group(2));
                activity.ids.add(matcher.group(1));
                AppState.log("Tags = " + matcher.group(2));
            }
        }
    }

    /**
     * Puts row savedPosition savedTop pixels below the list's top edge, matching the values
     * captured in openCategory.
     */
    final void restoreScrollPosition(ListView list) {
        list.setSelectionFromTop(savedPosition, savedTop);
    }

    /**
     * Example with the header present and three names: tapping row 1 gives position 0 and opens
     * names[0]. The header row gives -1 and the rights row (4) gives 3, which equals names.size(),
     * so both are ignored.
     */
    static void openCategory(SpkerCatListActivity activity, int position) {
        // the header view takes the first row
        if (activity.hasHeader) {
            position--;
        }
        if (position != -1 && position != activity.names.size()) {
            // If ids is empty, the previously stored index is kept instead of indexing past the
            // end.
            if (activity.ids.size() != 0) {
                AppState.selectedSpeakerIndex = (String) activity.ids.get(position);
            }
            AppState.selectedSpeaker = (String) activity.names.get(position);
            ListView list = activity.speakersList;
            activity.savedPosition = list.getFirstVisiblePosition();
            // The first child is the topmost visible row; its top is negative when that row is
            // partly scrolled off. It is null when nothing is laid out, so 0 is used.
            View firstChild = list.getChildAt(0);
            activity.savedTop = firstChild != null ? firstChild.getTop() : 0;
            SharedPreferences.Editor editor = activity.getSharedPreferences("SMARTted", Context.MODE_PRIVATE).edit();
            editor.putInt("firstSpkerVisiblePosition", activity.savedPosition);
            editor.putInt("firstSpkerItemTop", activity.savedTop);
            editor.putString("selectSpker", AppState.selectedSpeaker);
            editor.putString("selectSpkerIndex", AppState.selectedSpeakerIndex);
            // commit writes synchronously, so the saved values are on disk before the next
            // activity starts reading them.
            editor.commit();
            Intent intent = new Intent(activity, SpkerListActivity.class);
            intent.putExtra("TalkType", AppState.talkType);
            intent.putExtra("Tags", AppState.selectedSpeaker);
            intent.putExtra("Index", AppState.selectedSpeakerIndex);
            activity.startActivity(intent);
        }
    }

    /**
     * Each bottom-bar text view gets a listener that holds this activity.
     */
    private void setupMenuListeners() {
        TextView talkMenu = (TextView) findViewById(ViewIds.menu_talk);
        TextView transMenu = (TextView) findViewById(ViewIds.menu_trans);
        TextView favorMenu = (TextView) findViewById(ViewIds.menu_favor);
        TextView settingMenu = (TextView) findViewById(ViewIds.menu_setting);

        talkMenu.setOnClickListener(new SpkerCatTalkListClick(this));

        transMenu.setOnClickListener(new SpkerCatBrowseMenuListener(this));

        favorMenu.setOnClickListener(new SpkerCatFavoriteClick(this));
    
        settingMenu.setOnClickListener(new SpkerCatDownloadClick(this));
                 
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Any id other than dialogId leaves dialog null, which the framework treats as no dialog.
        super.onCreateDialog(id);
        switch (id) {
        case dialogId:
            dialog = new AlertDialog.Builder(SpkerCatListActivity.this).setIcon(DrawableResources.ic_launcher_36).setTitle(StringIds.network_error).setMessage(
                    StringIds.network_error_message).setPositiveButton(StringIds.network_error_retry, new SpkerCatReloadDialogClick(this)).setNegativeButton(
                    StringIds.network_error_cancel, new SpkerCatCancelDialogClick(this)).create();
            break;
        }
        return dialog;
    }

    @Override
    public void onDestroy() {
        // cancel(true) may interrupt the running load so that it stops feeding the lists, which
        // are then emptied.
        if (loadTask != null)
            loadTask.cancel(true);
        names.clear();
        ids.clear();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    
    private TextView footerText;
    private TextView rightsView;
     @Override
     public void onPause() {
         super.onPause();
     }

    @Override
    public void onResume() {
        // The selection may have changed while another activity was in front. Invalidating makes
        // the list redraw every row with the new highlight.
        adapter.setSelectedName(AppState.selectedSpeaker);
        adapter.notifyDataSetInvalidated();
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Use new information from intent to navigate
        setupMenuListeners();
        // onCreate does not rerun when an existing instance receives a new intent, so the
        // listeners, quick actions and title are refreshed here.
        TalkListActivity.initQuickActions(self, this.getBaseContext());
        if (AppState.selectedSpeaker != null)
            titleView.setText(AppState.selectedSpeaker);
        else
            titleView.setText("");
    }

    //
    // ------------------- menu handlings ------------------------

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater in = getMenuInflater();
        in.inflate(MenuIds.ted_menu, menu);
        return true;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        item.setChecked(true);
        boolean res;
        int itemId = item.getItemId();
        if (itemId == ViewIds.menu_setting) {
            Intent intent = new Intent(this, TedPrefsActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an instance of the target already in the task
            // rather than stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            res = true;
        } else if (itemId == ViewIds.menu_help) {
            Intent intent = new Intent(this, TedHelpActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            res = true;
        } else
            res = super.onOptionsItemSelected(item);
        return res;
    }

};
