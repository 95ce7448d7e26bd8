/*
 * Shows the list of talk tags and opens the talks for a tapped tag. onCreate builds the list with
 * a non-selectable loading header and a rights footer, restores the last tag and scroll offset
 * from the SMARTted preferences, and starts TagsLoadTask. That task fills tagNames, tagCodes and
 * tagSlugs, then either removes the header or falls back to TagTable and shows the network error
 * dialog. tagNames and tagSlugs stay index-aligned with the rows, and TagItemClickListener reads
 * them by position and saves the selection back. The bottom buttons and the static quick action
 * menu are wired in onCreate and again in onNewIntent.
 */
package com.belrelia.ted.tags;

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

public class TagsListActivity extends Activity
{
    /**
     * This is the id TagsLoadTask passes to showDialog, where the same value 2 is written
     * directly.
     */
    private final int errorDialogId = 2;
    
    	ListView tagsListView;
	TextView tagCountView;
    	ProgressBar progressBar;
    	private TextView titleView;
    	
    	private TextView footerText;
    	private TextView footerRightsView;
    	
    	/**
    	 * True while the loading view sits as the header at adapter position 0, which shifts tag
    	 * rows by one for TagItemClickListener.
    	 */
    	boolean headerAdded = false;
    	
    	ArrayList tagNames = new ArrayList();
    	/**
    	 * Filled only by the TagTable fallback, so it is empty when the tags came from the page.
    	 */
    	public ArrayList tagCodes = new ArrayList();
    	ArrayList tagSlugs = new ArrayList();
        
        TagsListActivity self;
	TagsLoadTask loadTask;
	TagsAdapter adapter;
    	View footerView = null;
    	
    	int firstItemTop = 0;
    	int firstVisiblePosition = 0;
    	
    	String tagsUrl = "http://www.ted.com/talks/tags";
    	String pageHtml;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        self = this;

        // Must be requested before setContentView; TagsLoadTask toggles the title bar spinner.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        setContentView(LayoutIds.tags_list);

        com.belrelia.libs.ads.AdController.showAds(this.getBaseContext(), this, com.belrelia.libs.ads.AdController.adCount, 2, VideoPlayer.adMode);
        
        tagsListView = (ListView)findViewById(ViewIds.tags_list);
        titleView = (TextView)findViewById(ViewIds.tags_title);
        tagCountView = (TextView)findViewById(ViewIds.number_tags);
        
        tagsListView = (ListView)findViewById(ViewIds.tags_list);
        LayoutInflater layout = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        footerView = layout.inflate(LayoutIds.talks_list_footer, null);
        progressBar = (ProgressBar)footerView.findViewById(ViewIds.progress);
        footerText = (TextView) footerView.findViewById(ViewIds.footer_text);
        footerText.setText("Tags " + getString(StringIds.loading));
        // Added as a non-selectable header, so it takes position 0 and pushes every tag row down
        // by one until TagsLoadTask removes it.
        tagsListView.addHeaderView(footerView, null, false);
    
	  footerRightsView = new TextView(this);
	  
      	  footerRightsView.setTextColor(self.getResources().getColor(ResColor.ted_footer_color));
          footerRightsView.setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
          footerRightsView.setText(StringIds.ted_tags_rights);
          tagsListView.addFooterView(footerRightsView);
	
        headerAdded = true;
	Locale locale = Locale.getDefault();

	AppState.log("Locale:" +  locale.toString() + ", Contoury:" + locale.getCountry() + ", Language" + locale.getLanguage());
		
        // The adapter holds tagNames itself, so later fills of that list only need a notify call.
        adapter = new TagsAdapter(self, tagNames);    
        tagsListView.setAdapter(adapter);
        tagsListView.setOnItemClickListener(new TagItemClickListener(this));
        SharedPreferences pref = getSharedPreferences("SMARTted", Context.MODE_PRIVATE);
        
	AppState.selectedTag = pref.getString("selectTags", "Adventure "); 
        AppState.selectedTagIndex = pref.getString("selectTagsIndex", "1");
        
        firstVisiblePosition = pref.getInt("firstTagsVisiblePosition", 0);
        firstItemTop = pref.getInt("firstTagsItemTop", 0);
        // Applies the saved offset now; TagsLoadTask applies it again after removing the header,
        // when the rows have shifted.
        restoreScrollPosition(tagsListView);
    
	// execute runs onPreExecute at once on this thread and clears the lists, so the count set
	// below starts at 0 until a load succeeds.
	loadTask = (TagsLoadTask) new TagsLoadTask(this).execute();

	if (AppState.selectedTag != null) titleView.setText(AppState.selectedTag);
	else titleView.setText("");
    
	int nn = tagNames.size();
    
	tagCountView.setText("# of tags: " + nn);
        AppState.talkType = 2;
        bindMenuButtons();
        TalkListActivity.initQuickActions(this, this.getBaseContext());
    }
    
    
    final void restoreScrollPosition(ListView listView)
    {
    	    listView.setSelectionFromTop(firstVisiblePosition, firstItemTop);
    }

    /**
     * Returns group 1 of the first match of rs in text. It returns an empty string when nothing
     * matches or the pattern does not have exactly one group, and callers test for that to try
     * another pattern.
     */
    static String extractGroup(String text, String rs)
    {
        Pattern p = Pattern.compile(rs);
        Matcher matcher = p.matcher(text);
        if (matcher.find() == false || matcher.groupCount() != 1) {
            return "";
        }
        return matcher.group(1);
    }
    
    /**
     * Each button gets a new listener bound to this activity. Going by the code, settingButton
     * opens the downloads view and transButton shows the quick action menu.
     */
    private void bindMenuButtons()
    {
    	 	TextView talkButton = (TextView) findViewById(ViewIds.menu_talk);
        TextView transButton = (TextView) findViewById(ViewIds.menu_trans);
        TextView favorButton = (TextView) findViewById(ViewIds.menu_favor);
        TextView settingButton = (TextView) findViewById(ViewIds.menu_setting);
        talkButton.setOnClickListener(new TalkListLanguageClickListener(this));
        transButton.setOnClickListener(new BrowseMenuListener(this));
        favorButton.setOnClickListener(new FavoritesClickListener(this));
        settingButton.setOnClickListener(new DownloadsClickListener(this));
    }
    
    @Override
    protected Dialog onCreateDialog(int id)
    {
        super.onCreateDialog(id);
        Dialog dialog = null;
        // Only the error dialog is built here, and any other id returns null. The activity creates
        // it once and reuses it on later showDialog calls.
        switch (id) {
            case errorDialogId:
                dialog = new AlertDialog.Builder(this)
                	    .setIcon(DrawableResources.ic_launcher_36)
                        .setTitle(StringIds.network_error)
                        .setMessage(StringIds.network_error_message)
                        .setPositiveButton(StringIds.network_error_retry, new RetryLoadClickListener(this))
                        .setNegativeButton(StringIds.network_error_cancel, new CancelLoadClickListener(this))
                        .create();
                break;
        }

        return dialog;
    }

    @Override
    public void onDestroy()
    {
        // A cancelled task skips onPostExecute, so a load still running does not touch the lists
        // or views of this destroyed activity.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        
        tagNames.clear();
	tagCodes.clear();
	tagSlugs.clear();
        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
    	
        // TagItemClickListener sets selectedTag before leaving, so returning here moves the yellow
        // highlight to that tag.
        adapter.setSelectedTag(AppState.selectedTag);
        adapter.notifyDataSetInvalidated(); // refresh the highlighted tag
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }
    
    /**
     * Runs instead of onCreate when an intent is delivered to this existing instance, so the
     * buttons, quick actions and title are refreshed here.
     */
    protected void onNewIntent(Intent intent) {
        bindMenuButtons();
        TalkListActivity.initQuickActions(this, this.getBaseContext());
        if (AppState.selectedTag != null) titleView.setText(AppState.selectedTag);
        else titleView.setText("");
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
        boolean result = true;

        item.setChecked(true);
        
        int id = item.getItemId();
        
        // Settings and help open their screens with the same clear-top flags the buttons use.
        // Other items go to the platform handler, and its result is returned.
        if (id ==  ViewIds.menu_setting)
        {
            Intent infoIntent = new Intent(this, TedPrefsActivity.class);
            infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(infoIntent);
        }
        else if (id == ViewIds.menu_help)
        {
            Intent infoIntent = new Intent(this, TedHelpActivity.class);
            infoIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(infoIntent);
        }
        else	result = super.onOptionsItemSelected(item); 

        return result;
    }
}
