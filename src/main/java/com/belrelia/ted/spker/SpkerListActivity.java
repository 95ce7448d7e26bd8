/*
 * Shows a paged list of speakers parsed from fetched web pages. onCreate builds the list with a
 * footer, binds the adapter and listeners, and starts a PageLoadTask. The scroll listener calls
 * loadNextPage as the end nears, and each finished task fills items through parseSpeakerList and
 * parseTotalCount. pageNumber and totalCount are static and shared with the tasks, the scroll
 * listener and the adapter. onPause cancels an unfinished load, and onResume starts a new one when
 * none is held. Tapping a row copies its fields into AppState and opens the detail activity.
 */
package com.belrelia.ted.spker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TalkInfo;
import com.belrelia.ted.TedHelpActivity;
import com.belrelia.ted.TedPrefsActivity;
import com.belrelia.ted.ViewIds;
import com.belrelia.video.VideoPlayer;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpkerListActivity extends Activity {

	private ListView  		listView;
	private TextView  		subLangView;
	ArrayList<TalkInfo>				items;
	
	/**
	 * Page to fetch next. It is static, so every instance and the load tasks share it; onCreate
	 * and onDestroy set it back to 1.
	 */
	static int       		pageNumber = 1;
	
	protected Activity  activity;
	ProgressBar 		footerProgress;
	TextView    		footerText;
	PageLoadTask 		loadTask;
	SpkerListAdapter 	adapter;
	String 				currentPageUrl;
	
	/**
	 * Set by the scroll listener once all rows are loaded; after that it asks for no more pages.
	 */
	boolean 			endReached = false;
	boolean 			emptyResult = false;
	private View		footerView = null;

	private final int pageSize = 2;
	
	String languageCode;
	public static String language = "English";
	
	/**
	 * Parsed item total, or -1 until a page with a page count has been parsed; while it is -1 the
	 * scroll listener does nothing.
	 */
	public static int totalCount = -1; 
	TextView totalTalksView;
	
	public SpkerListActivity() {
		languageCode = "en";
		items = new ArrayList<TalkInfo>();
	}
	
	/**
	 * PageLoadTask overwrites this with speakersUrlTemplate before any fetch; both take a string
	 * then the page number.
	 */
	String urlTemplate = "http://www.ted.com/translate/languages/%s?page=%d";
	String speakersUrlTemplate = "http://www.ted.com/speakers?orderedby=ALPHABET&tagid=%s&page=%d";
	String listHtml;

	/**
	 * Dialog id that PageLoadTask shows after an empty fetch; onCreateDialog builds it with retry
	 * and cancel buttons.
	 */
	static final int DIALOG_ID_INITIAL_LOAD_ERROR = 2;

    @Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(LayoutIds.talks_list);
        
		AdController.showAds(getBaseContext(), this, AdController.adCount, 2, VideoPlayer.adMode); 
		
		subLangView = (TextView) findViewById(ViewIds.talks_sub_lang);
		listView = (ListView) findViewById(ViewIds.talks_list);
		totalTalksView = (TextView) findViewById(ViewIds.total_talks);

        // Reset because pageNumber is static and may still hold the last page of an earlier
        // instance.
        pageNumber = 1;
        activity = this;
        
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(LayoutIds.talks_list_footer, null);
        footerProgress = (ProgressBar) footerView.findViewById(ViewIds.progress);
        footerText = (TextView) footerView.findViewById(ViewIds.footer_text);
        footerText.setText("Speakers " + getString(StringIds.loading));
        // Added as not selectable and with no data; it holds the progress bar and the status text
        // the tasks and scroll listener update.
        listView.addFooterView(footerView, null, false);
        
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		
		if(extras != null) {
			int talkType = intent.getIntExtra("TalkType", 10);
			String category = intent.getStringExtra("Tags");
			String index = intent.getStringExtra("Index");
    	}
		setupMenuListeners();
		
		// Falls back to the saved preference, with Entertainment as the default, only when no
		// speaker has been selected yet.
		if(AppState.selectedSpeaker == null)
			AppState.selectedSpeaker = getSharedPreferences("SMARTted", Context.MODE_PRIVATE).getString("selectSpker", "Entertainment");
		
		subLangView.setText("Speakers");

		// The adapter keeps this same items list, so rows appended by parseSpeakerList appear
		// after notifyDataSetChanged.
		adapter = new SpkerListAdapter(activity, items); 
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ListItemClickListener(this));

		// The first page loads at once; later pages are requested by the scroll listener attached
		// next.
		loadTask = (PageLoadTask) new PageLoadTask(this).execute();
		listView.setOnScrollListener(new ListScrollListener(this));
	}

	// parses the speaker entries of a list page into items; returns the last entry index or -1
	static int parseSpeakerList(SpkerListActivity activity, String listHtml) {
		String talks;
		if (listHtml != null) {
			// talk type 3 pages wrap the list in a speaker container
			if(AppState.talkType == 3) {
				talks = matchFirstGroup(listHtml, "<div class=\"speakerListContainer(.*?)<p>Showing page");
			} else {
				// Other talk types take everything between the letter Y index link and the footer
				// div.
				talks = matchFirstGroup(listHtml, "<li><a href=\"#\" title=\"Y\" class=\"notranslate\">Y</a></li>(.*?)<div id=\"footer\"");
			}
		} else {
			talks = null;
		}
		if (talks != null) {	
			// Counts the rows added by this call from zero, so three medallions return 2.
			int index = -1;
			Pattern talkPattern = Pattern.compile("<dl class=\"speakerMedallion\">(.*?)</dl>");
			Matcher talkMatcher = talkPattern.matcher(talks);
			while (talkMatcher.find()) {
				String content = talkMatcher.group(1);
				
				TalkInfo info = new TalkInfo();
				String title = null;
				String link = null;
				String theme = matchFirstGroup(content, "<li><div><em>(.*?)</em></div></li>");
				// The image is the src of the first img inside a link; it is null when there is
				// none, and the adapter then shows the empty image.
				info.setImage(matchFirstGroup(content, "<img alt=\".*?\"\\s*src=\"(.*?)\"\\s*/></a>"));
				// Speaker rows get no date, so the date view shows empty text.
				info.setDate(null);
				
				// Title and link come from the first anchor whose title attribute comes before
				// href; both stay null when none matches.
				Pattern finePattern = Pattern.compile("<a title=\"([\\S\\s][^\"]+)\" href=\"([\\S\\s][^\"]+)\"");
				Matcher fineMatcher = finePattern.matcher(content);
				if (fineMatcher.find()) {
					title = fineMatcher.group(1);
					link = fineMatcher.group(2);
				}
				// Only the &quot; entity is decoded; other entities stay as written.
				if (title != null)
					title = title.replaceAll("&quot;", "\"");

				info.setTitle(title);
				info.setLink(link);
				info.setTheme(theme == null ? "" : theme);
				++index;
				
				activity.items.add(info);
				// Called once per row, so the list redraws as each row is added; this runs from
				// PageLoadTask.onPostExecute on the UI thread.
				activity.adapter.notifyDataSetChanged();
			}
			return index;
		}
		return -1;
	}

	/**
	 * Starts a page only when no load is running, so the many scroll events fired during a load do
	 * not skip page numbers.
	 */
	protected final void loadNextPage() {
		if (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED) {
			++pageNumber;
			loadTask =  (PageLoadTask) new PageLoadTask(this).execute();
		}
	}
	 
	/**
	 * Copies the row's date, theme, title and image into AppState for the detail screen. It then
	 * passes the talk address, built by prefixing the site root to the row's relative link, plus
	 * the language code, image and title as extras.
	 */
	protected final void openSpeakerDetail(int position) {
		AppState.talkDate = items.get(position).getDate();
		AppState.talkTheme = items.get(position).getTheme();
		AppState.talkTitle = items.get(position).getTitle();
		AppState.talkImage = items.get(position).getImage();
		
		Intent detailIntent = new Intent(this, SpkerDetailActivity.class);
		detailIntent.putExtra("TalkAddress", "http://www.ted.com" + items.get(position).getLink());
		detailIntent.putExtra("LanguageCode", languageCode);
		detailIntent.putExtra("ImageAddress", items.get(position).getImage());
		detailIntent.putExtra("TalkTitle", items.get(position).getTitle());
		startActivity(detailIntent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		super.onCreateDialog(id);
		switch (id) {
		case DIALOG_ID_INITIAL_LOAD_ERROR:
			try {
				dialog = new AlertDialog.Builder(this)
						.setIcon(DrawableResources.ic_launcher_36)
						.setTitle(StringIds.network_error)
						.setMessage(StringIds.network_error_message)
						.setPositiveButton(StringIds.network_error_retry, new RetryClickListener(this))
						.setNegativeButton(StringIds.network_error_cancel, new CancelClickListener(this))
						.create();
			} catch (Exception e) {}
			break;
		default:
			break;
		}
		return dialog;
	}

	@Override
	public void onPause() {
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}
		if(footerProgress != null)
			footerProgress.setVisibility(View.INVISIBLE);
		activity.setProgressBarIndeterminateVisibility(false);
		super.onPause();
	}
	
	private void setupMenuListeners() {
		TextView talkMenu = (TextView) findViewById(ViewIds.menu_talk);
		TextView transMenu = (TextView) findViewById(ViewIds.menu_trans);
		TextView favorMenu = (TextView) findViewById(ViewIds.menu_favor);
		TextView settingMenu = (TextView) findViewById(ViewIds.menu_setting);

		talkMenu.setOnClickListener(new SpeakerMenuClickListener(this));
		transMenu.setOnClickListener(new SpkerListBrowseMenuListener(this));
		favorMenu.setOnClickListener(new FavoriteMenuClickListener(this));
		settingMenu.setOnClickListener(new DownloadMenuClickListener(this));
	}
	
	/**
	 * After onCreate, loadTask is already set, so the first resume does not start a second load.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (loadTask == null) // a page that onPause stopped loads again
			loadTask = (PageLoadTask) new PageLoadTask(this).execute();
	}

	@Override
	public void onDestroy() {
		items.clear();
		pageNumber = 1;
		super.onDestroy();
	}
	
	private boolean restoring = false;
	private boolean visible = true;
	@Override
	protected void onNewIntent(Intent intent) {
		setupMenuListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(MenuIds.ted_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.setChecked(true);

		boolean handled = true;
		int itemId = item.getItemId();
		
		if (itemId == ViewIds.menu_setting) {
    		Intent settingsActivity = new Intent(this, TedPrefsActivity.class);
    		settingsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    		startActivity(settingsActivity);
    	} 
		else if (itemId == ViewIds.menu_help) {
	    	Intent settingsActivity = new Intent(this, TedHelpActivity.class);
	    	settingsActivity.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
	    	startActivity(settingsActivity);
		} 
		else {
			handled = super.onOptionsItemSelected(item);
		}
		return handled;
	}

	/**
	 * Reads the page count from the Showing page line and multiplies it by 12, so it assumes 12
	 * items a page; for example, of 1,234 gives 1234 times 12, which is 14808. Returns -1 when the
	 * line or a number is missing, and 0 when the digits cannot be parsed, for instance when the
	 * captured text includes parentheses.
	 */
	public static int parseTotalCount(String listHtml) {
		int totalCount = -1;
		String pageNumbers = matchFirstGroup(listHtml, "<p>Showing page\\s*<span class=\"notranslate nostyle\">.*?of\\s*<span class=\"notranslate nostyle\">(.*?)</span>");
		if (pageNumbers != null) {
			String totalPagesCountText = matchFirstGroup(pageNumbers, ".*?([(\\d),]+).*?");
			if (totalPagesCountText != null) {
				String noCommaString = totalPagesCountText.replaceAll(",", "");
				try {
					totalCount = Integer.parseInt(noCommaString) * 12;
				}
				catch(Exception e) {
					e.printStackTrace();
					totalCount = 0;
				}
			}
		}
		return totalCount;
	}
	
	// return null if not found
	static String matchFirstGroup(String longString, String pattern) {
		Pattern p = Pattern.compile(pattern);
		// longString must not be null; PageLoadTask and parseSpeakerList check the page before
		// calling.
		Matcher m = p.matcher(longString);
		// groupCount reflects the pattern, not the match, so a pattern with other than one group
		// always gives null; a group that did not take part in the match gives null too.
		if (m.find() && m.groupCount() == 1) {
			return m.group(1);
		}
		return null;
	}
	
}
