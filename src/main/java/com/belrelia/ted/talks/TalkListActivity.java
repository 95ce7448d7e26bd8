/*
 * Lists talks, either by translation language when AppState.talkType is 1 or by tag otherwise, and
 * searches them on the device. onCreate wires the views and listeners, resolves the language from
 * the intent or saved preferences, derives a tag string, binds the list adapter and starts a
 * TalkListLoadTask for the first page. While scrolling, TalkScrollListener calls loadMore, which
 * moves the shared static pageNumber forward and starts another task. parseTalk, parseTotalCount
 * and matchGroup pull talk fields and totals out of page HTML with regular expressions.
 * searchTalks marks matching titles and shows a result list, and openTalk hands the chosen entry
 * from whichever list is shown to TalkDetailActivity.
 */
package com.belrelia.ted.talks;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.dict.sdict.SearchableDictionary;
import com.belrelia.libs.ads.AdController;
import com.belrelia.libs.quickaction.ActionItem;
import com.belrelia.libs.quickaction.QuickActionPopup;
import com.belrelia.ted.AppState;
import com.belrelia.ted.DrawableResources;
import com.belrelia.ted.LayoutIds;
import com.belrelia.ted.MenuIds;
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TalkInfo;
import com.belrelia.ted.ViewIds;
import com.belrelia.video.ImageUtils;
import com.belrelia.video.VideoPlayer;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TalkListActivity extends Activity implements com.google.ads.AdListener {
	/**
	 * Holds the query of the last search that had non-empty text.
	 */
	static String lastSearchQuery;
	public static QuickActionPopup quickActionMenu;
	/**
	 * Static, so one counter serves every instance; onCreate, resetList and onDestroy set it back
	 * to 1, and loadMore increments it.
	 */
	static int pageNumber = 1;
	public static String language = "English";
	/**
	 * -1 means the total is not yet known, and TalkScrollListener does nothing until it changes.
	 */
	public static int totalTalks = -1;
	/**
	 * searchTalks sets this to true only when at least one title matched; openTalk uses it to pick
	 * the list its position indexes.
	 */
	public static boolean inSearch = false;

	public static Activity sharedActivity;
	public static Context sharedContext;

	private ImageButton searchButton = null;
	EditText searchEdit = null;

	private View footerView = null;
	/**
	 * Set by TalkScrollListener once the loaded rows reach totalTalks; after that, scrolling no
	 * longer checks for more pages.
	 */
	boolean endReached = false;
	/**
	 * While true, loadMore starts no task; resetList clears it.
	 */
	boolean listExhausted = false;

	TalkListLoadTask loadTask;
	ProgressBar progressBar;
	TextView footerText;
	TextView totalTalksText;
	/**
	 * Can become null when the launching intent has extras but no "LanguageCode".
	 */
	String languageCode = "en";

	TalkListAdapter talkAdapter;
	protected Activity hostActivity;
	String pageHtml;
	String pageUrl;
	String tags;

	/**
	 * The list shown outside search; showTalks binds the adapter to this same list object.
	 */
	ArrayList<TalkInfo> talks = new ArrayList<TalkInfo>();
	ArrayList<TalkInfo> searchResults = new ArrayList<TalkInfo>();
	/**
	 * searchTalks refills this with a shallow clone of talks, so it holds the same TalkInfo
	 * objects and title edits there change talks as well.
	 */
	ArrayList<TalkInfo> searchSource = new ArrayList<TalkInfo>();

	String listUrlFormat = "http://www.ted.com/translate/languages/%s?page=%d";
	String translatorsPageUrl = "http://www.ted.com/translate/languages/%s?page=%d";
	String tagsUrl = "http://www.ted.com/talks/tags/name/%s/page/%d";

	private ListView talkList;
	private TextView subLanguageText;

	View searchBar;
	String query = null;
	String errorTitle, errorMessage;
	/**
	 * A TalkListHandler; searchTalks queues message 1 on it and SearchTextWatcher cancels it.
	 */
	Handler handler;
	int searchResultCount = 0;

	/**
	 * parseTalk sets this when a page fragment has a badge image; prepareTalk clears it.
	 */
	boolean hasBadge = false;
	/**
	 * The inverse of the "YOU_TUBE" preference, which defaults to true.
	 */
	boolean hideYouTubeTalks = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (AppState.analyticsEnabled) {
			// init analytics
			if (AppState.Analytics == null) {
				AppState.Analytics = GoogleAnalyticsTracker.getInstance();
				AppState.Analytics.startNewSession("UA-00000000-0", 30, this);
			}
		}

		// The window feature must be requested before setContentView, or Android throws.
		this.getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(LayoutIds.talks_list);

		// The interstitial shows itself in onReceiveAd once its ad has loaded.
		interstitialAd = new com.google.ads.InterstitialAd(this, "YOUR_AD_UNIT_ID");
        	interstitialAd.setAdListener(this);

      		com.google.ads.AdRequest request = new com.google.ads.AdRequest();
      		interstitialAd.loadAd(request);

		AdController.adCount = 3;
		AdController.showAds(getBaseContext(), this, AdController.adCount, 2, VideoPlayer.adMode);

		// Made before the search listeners are attached; they and searchTalks check it for null.
		handler = new TalkListHandler(this);
		subLanguageText = (TextView) this.findViewById(ViewIds.talks_sub_lang);
		talkList = (ListView) this.findViewById(ViewIds.talks_list);

		totalTalksText = (TextView)findViewById(ViewIds.total_talks);

		searchBar = findViewById(ViewIds.talks_sub2);
		searchButton = (ImageButton)findViewById(ViewIds.ted_search);
		searchEdit = (EditText)findViewById(ViewIds.ted_query);
		searchEdit.setOnKeyListener(new TalkListKeyListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));

		// Because the counter is static, a previous screen may have left it advanced.
		pageNumber = 1;

		hostActivity = this;
		LayoutInflater inflater = (LayoutInflater) this
			.getSystemService(LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(LayoutIds.talks_list_footer, null);
		progressBar = (ProgressBar) footerView.findViewById(ViewIds.progress);
		footerText = (TextView) footerView.findViewById(ViewIds.footer_text);
		footerText.setText("Talks " + getString(StringIds.loading));
		// Passing false keeps the footer from acting as a selectable row; it is added before
		// showTalks sets the adapter, since older Android releases require that order.
		talkList.addFooterView(footerView, null, false);

		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		boolean youTubeTalksOn = prefs.getBoolean("YOU_TUBE", true);
		hideYouTubeTalks = youTubeTalksOn ? false:true;

		// Read intent paramters languageCode
		Intent intent = getIntent();
		Bundle contents = intent.getExtras();
		// With extras, both values come from the intent and either may be null; without extras
		// they come from the "SMARTted" preferences, defaulting to "English" and "en", and are
		// copied into AppState too.
		if (contents != null) {
			this.languageCode = intent.getStringExtra("LanguageCode");
			// language is static, so this write is seen by every instance.
			this.language = intent.getStringExtra("Language");
		} else {
			AppState.language = getSharedPreferences("SMARTted",Context.MODE_PRIVATE).getString("selectLanguage", "English");
			AppState.languageCode = getSharedPreferences("SMARTted",Context.MODE_PRIVATE).getString("selectLanguageCode", "en");
			languageCode = AppState.languageCode;
			language = AppState.language;
		}

		bindMenuItems();

		initQuickActions(this, this.getBaseContext());
		if (AppState.talkType == 1) {
			subLanguageText.setText(this.language);
		} else {
			if (AppState.selectedTag == null) {
				AppState.selectedTag = getSharedPreferences("SMARTted",Context.MODE_PRIVATE).getString("selectTags", "Entertainment");
			}
			this.subLanguageText.setText(AppState.selectedTag);
			this.tags = intent.getStringExtra("Tags");
			// The tag comes from the intent when given; otherwise it is cut from the label. For
			// "Global issues (123)", the split gives three parts, "(" sits at index 14,
			// substring(0, 13) is "Global issues", and the result is "Global+issues". For
			// "Entertainment (50)", there are only two parts, so the first word is used.
			if (this.tags == null) {
				// parse tags from selectedTags
				String[] labels = (AppState.selectedTag).split(" ");
				if (labels[0] != null) {
					if (labels.length > 2) { // multi words
						int index = AppState.selectedTag.lastIndexOf("(");
						this.tags = (AppState.selectedTag).substring(0,index-1);
						this.tags = this.tags.replaceAll(" ", "+");
					} else {
						this.tags = labels[0].trim();
					}
				} else {
					this.tags = "Entertainment";
				}
			}
		}

		// Binds the adapter to the still empty talks list, so the list and its loading footer show
		// before the first page arrives.
		showTalks(talks);
		loadTask = (TalkListLoadTask) new TalkListLoadTask(this).execute(new String[]{"TED talks"});
		talkList.setOnScrollListener(new TalkScrollListener(this));

		Context thisContext = this.getBaseContext();
		boolean hasSmartVideo = false;
        	if (ImageUtils.isPackageInstalled(thisContext, "com.belrelia.video.free") ||
            		ImageUtils.isPackageInstalled(thisContext, "com.belrelia.video.full")) {
            		hasSmartVideo = true;
        	} else {
            		hasSmartVideo = false;
        	}
		// Dialog 12 asks the user to install a video app and cannot be cancelled; it opens only
		// when neither of the two packages is installed.
		if (!hasSmartVideo) { showDialog(12); }
 	}

	@Override
	public void onBackPressed() {
		// While the search field is shown, Back brings the bar back and clears the text instead of
		// leaving the screen.
		if ((searchEdit != null) && (searchEdit.getVisibility() == View.VISIBLE)) {
			searchBar.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchEdit.setText(null);
		} else {
			super.onBackPressed();
		}
	}

	// Filters the loaded talks by the query in the search box and highlights the match in each title
	void searchTalks()
	{
		if (AppState.analyticsEnabled)
		{
			AppState.Analytics.trackPageView("/tedSearch");
		}
		InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
		// Cleared first and set again only on a match, so a search with no hits leaves it false.
		inSearch = false;
		query = searchEdit.getText().toString();
		// An empty query shows the full list again and keeps the field visible for typing.
		if (query == null || query.length() == 0)
		{
			inSearch = false;
			showTalks(talks);
			searchBar.setVisibility(View.GONE);
			searchEdit.setVisibility(View.VISIBLE);
		} else
		{
			Log.d("TED SEARCH:", " Beginning");
			searchBar.setVisibility(View.VISIBLE);
			searchEdit.setVisibility(View.GONE);
			searchResults.clear();
			searchSource.clear();
			// The clone is shallow, so every setTitle below also rewrites the entry in talks.
			searchSource = (ArrayList<TalkInfo>)talks.clone();
			searchResultCount = 0;
			for (int i = 0; i < searchSource.size(); i++)
			{
				com.belrelia.ted.TalkInfo talkInfo = searchSource.get(i);
				String title = talkInfo.getTitle();
				// Matching ignores case. For the title "Why We Sleep" and the query "we", index is
				// 4 and search is "We", the text as written in the title.
				int index = title.toLowerCase().indexOf(query.toLowerCase());
				if (index != -1)
				{
					String search = title.substring(index, query.length() + index);
					// Entries are shared with talks, so a mark left by an earlier search is
					// stripped before a new one is added.
					if (title.contains("<font color="))
					{
						title = title.replaceAll("<font color='red'><b>", "").replaceAll("</b></font>", "");
					}
					String result = getString(StringIds.searchFormat);
					result = String.format(result, new Object[]{search});
					// An exact-case hit is replaced literally; otherwise the pattern is quoted and
					// given the (?iu) flags, so the replacement ignores case with Unicode case
					// folding.
					if (title.contains(query))
					{
						title = title.replaceAll(Pattern.quote(search), Matcher.quoteReplacement(result));
					} else
					{
						String text = "(?iu)" + Pattern.quote(search);
						title = title.replaceAll(text, Matcher.quoteReplacement(result));
					}
					talkInfo.setTitle(title);
					searchResults.add(talkInfo);
					searchResultCount += 1;
					inSearch = true;
				}
			}
			if (searchResultCount == 0)
			{
				Toast.makeText(hostActivity, getString(StringIds.no_search_keyword), Toast.LENGTH_SHORT).show();
			}
			showTalks(searchResults);
			if (progressBar != null)
			{
				progressBar.setVisibility(View.INVISIBLE);
			}
			// The footer and the total label both show the number of hits.
			footerText.setText((new StringBuilder(String.valueOf(getString(StringIds.search_results)))).append(" ").append(searchResultCount).toString());
			totalTalksText.setText((new StringBuilder(String.valueOf(getString(StringIds.search_results)))).append(" ").append(searchResultCount).toString());
			// The field is cleared, while lastSearchQuery keeps the query.
			searchEdit.setText(null);
			lastSearchQuery = query;
		}
		if (handler != null)
		{
			// Removing before sending keeps a single message 1 queued, due 20 seconds after the
			// latest search.
			handler.removeMessages(1);
			handler.sendEmptyMessageDelayed(1, 20000L);
		}
	}

	// Extracts one talk entry from a fragment of a list page
	TalkInfo parseTalk(String html) {
		String title = null;
		TalkInfo talkInfo = new TalkInfo();
		String theme;
		String date;
		String image;
		String views;
		String badge;
		// The two page layouts need different patterns; every one passed to matchGroup has exactly
		// one group, which matchGroup requires.
		if (AppState.talkType == 1) {
			theme = matchGroup(html, "<span class=.*?first\">(.*?)</span>");
			String listViews = matchGroup(html, "<p>Views:.*\"notranslate\">(.*?)</strong>.*?Comments:");
			// If the list-style views pattern misses, a second, class-based pattern is tried.
			views = listViews == null ? matchGroup(html, "<p class=.*?\">Views: <strong class=.*?\">(.*?)</strong>") : listViews;
			badge = matchGroup(html, "alt=\".*?botw(.*?)/>");
			String rawDate = matchGroup(html, "<p><em class=\"date\">\\s*<span class=\"notranslate\">.*?</span>(.*?)\\s*</em></p>");
			date = rawDate != null ? rawDate.trim().replaceAll("[\n\t\r]", "") : rawDate;
			image = matchGroup(html, "<img alt=\".*?\"\\s*src=\"(.*?)\"\\s*/></a>");
		} else {
			theme = matchGroup(html, "<br/>\\s*(.*?)\\s*</em>");
			if (theme != null) {
				theme = theme.trim().replaceAll("&nbsp;", " ");
			}
			views = matchGroup(html, "<p>Views:.*\"notranslate\">(.*?)</strong>.*?Comments:");
			if (views == null) {
				views = matchGroup(html, "<p class=.*?\">Views:.*?\">(.*?)</strong>");
			}
			badge = matchGroup(html, "alt=\".*?botw(.*?)/>");
			date = matchGroup(html, "<em>\\s*(.*?)<br/>");
			if (date != null) {
				date = date.trim().replaceAll("[\n\t\r]", "");
			}
			image = matchGroup(html, "<img alt=\"Talk image\"\\s*src=\"(.*?)\"\\s*/></a>");
		}
		talkInfo.setImage(image);
		talkInfo.setDate(date);
		String link;
		if (AppState.talkType != 1) {
			// On tag pages, three title and link patterns are tried in turn; if none matches, link
			// is null and title stays null, so the title is not set.
			Matcher matcher = Pattern.compile("<li><h3><a\\s*href=\"([\\S\\s][^\"]+)\">(.*?)</a></h3></li>").matcher(html);
			if (!matcher.find()) {
				Matcher classMatcher = Pattern.compile("<li class=\".*?<h3><a\\s*href=\"([\\S\\s][^\"]+)\">(.*?)</a></h3></li>")
						.matcher(html);
				if (classMatcher.find()) {
					title = classMatcher.group(2);
					link = classMatcher.group(1);
				} else {
					matcher = Pattern.compile("<li.*?\\s*href=\"([\\S\\s][^\"]+)\">(.*?)</a></h3></li>").matcher(html);
					if (!matcher.find()) {
						link = null;
					} else {
						title = matcher.group(2);
						link = matcher.group(1);
					}
				}
			} else {
				title = matcher.group(2);
				link = matcher.group(1);
			}
		} else {
			// On language pages, the title and link come from the anchor's title and href
			// attributes.
			Matcher matcher = Pattern.compile("<a title=\"([\\S\\s][^\"]+)\" href=\"([\\S\\s][^\"]+)\"").matcher(html);
			if (matcher.find()) {
				title = matcher.group(1);
				link = matcher.group(2);
			} else {
				link = null;
			}
		}
		if (title != null) {
			talkInfo.setTitle(title.replaceAll("&quot;", "\""));
		}
		talkInfo.setLink(link);
		if (badge != null) {
			hasBadge = true;
		}
		// The theme becomes "" when both theme and views are missing. On tag pages it is otherwise
		// kept as extracted, even when null.
		if (theme == null && views == null) {
			theme = "";
		} else if (AppState.talkType == 1) {
			// For English, a theme of "Technology" with views of "1,234" gives "Technology, Views:
			// 1,234", and a missing theme gives "Views: 1,234". Other languages show only the
			// theme, as "Rated: Technology".
			if (languageCode != null && "en".equals(languageCode)) {
				if (theme == null) {
					theme = "Views: " + views;
				} else if (views == null) {
					theme = theme + ", Views: 0";
				} else {
					theme = theme + ", Views: " + views;
				}
			} else if (theme != null) {
				theme = "Rated: " + theme;
			} else {
				theme = "";
			}
		}
		talkInfo.setTheme(theme);
		return talkInfo;
	}

	static void prepareTalk(TalkListActivity activity) {
		activity.hasBadge = false;
	}

	/**
	 * Restarts paging from page 1 and lets loadMore run again.
	 */
	static void resetList(TalkListActivity activity) {
		pageNumber = 1;
		activity.listExhausted = false;
	}

	/**
	 * Returns -1 when no count heading is found and 0 when the number cannot be parsed.
	 */
	public static int parseTotalCount(String text) {
		int n, total = -1;

		// Language pages give a page count, which is multiplied by 12. For "Showing page 1 of 25",
		// this gives 25 × 12 = 300.
		if (AppState.talkType == 1) {
			String regex = "<p>Showing page.*?of(.*?)</p>.*?<div class=\"translators\">";
			String result = matchGroup(text, regex);
			if (result != null) {
				// Takes the first run of digits, commas and parentheses, and the commas are then
				// removed.
				regex = ".*?([(\\d),]+).*?";
				String strTotal = matchGroup(result, regex);
				strTotal = strTotal.replaceAll(",", "");
				if (strTotal != null) {
					try {
						n = Integer.parseInt(strTotal);
						total = n * 12;  // we have 12 items per page
					} catch (Exception e) {
						e.printStackTrace();
						total = 0;
					}
				}
			}
		} else {
			// Tag pages give the talk count itself. For "Showing 1 - 12 of 1,234", the text after
			// "of" is " 1,234", which becomes 1234.
			String regex = "<h2>\\s*Showing.*?of(.*?)\\s*</h2>";
			String result = matchGroup(text, regex);
			if (result != null) {
				regex = ".*?([(\\d),]+).*?";
				String strTotal = matchGroup(result, regex);
				strTotal = strTotal.replaceAll(",", "");
				strTotal = strTotal.replaceAll("\\s*", "");
				if (strTotal != null) {
					try {
						n = Integer.parseInt(strTotal);
						total = n;
					} catch (Exception e) {
						e.printStackTrace();
						total = 0;
					}
				}
			}
		}
		return total;
	}

	/**
	 * Uses only the first match, and returns group 1 only when the pattern defines exactly one
	 * group; no match, or any other group count, gives null.
	 */
	static String matchGroup(String text, String regex)
	{
		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(text);
		String result;
		if (matcher.find() && (matcher.groupCount() == 1)) {
			result = matcher.group(1);
		} else {
			result = null;
		}
		return result;
	}

	private final int pageStartIndex = 2;
	private final int pageSize = 12;

	/**
	 * Each call builds a new adapter on the given list and binds the item click listener again, so
	 * changing the list shown means calling this again.
	 */
	private void showTalks(ArrayList<TalkInfo> talks) {
		// Add Talks to list adapter
		talkAdapter = new TalkListAdapter(this.hostActivity, talks);
		talkList.setAdapter(talkAdapter);
    		talkAdapter.notifyDataSetChanged();

    		talkList.setOnItemClickListener(new TalkListItemClickListener(this));
	}

	protected final void loadMore() {
		AppState.Analytics.trackEvent("tedTalks", "moreItem", "scrolled", 55); 

		// A new page is requested only when the list is not exhausted and no load task is running.
		// pageNumber goes up before the task starts.
		if (!listExhausted && (loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED)) {
			pageNumber = pageNumber + 1;
			loadTask = (TalkListLoadTask) new TalkListLoadTask(this).execute(new String[]{"Ted Talks"});
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Only logs the dictionary lookup results for request 1 with result 100.
		if (requestCode == 1) {
			if (resultCode == 100) {
				Log.w("SEARCH", "RESULT: " + SearchableDictionary.lookupResults[0] + "/" + SearchableDictionary.lookupResults[1]);
				Log.w("SEARCH", "RESULT: " + SearchableDictionary.lookupResults[2]);
			}
		}
	}

	/**
	 * position indexes searchResults while inSearch is true, otherwise talks. The chosen entry's
	 * fields go both into AppState and into the intent extras, and its relative link is prefixed
	 * with the site host.
	 */
	protected final void openTalk(int position) {
		if (inSearch) {
			if ((searchResults.size() == 0) || (searchResults.size() < position)) return;
		}
		if (inSearch) {
			AppState.talkDate = searchResults.get(position).getDate();
			AppState.talkTheme = searchResults.get(position).getTheme();
			AppState.talkTitle = searchResults.get(position).getTitle();
			AppState.talkImage = searchResults.get(position).getImage();
		} else {
			AppState.talkDate = talks.get(position).getDate();
			AppState.talkTheme = talks.get(position).getTheme();
			AppState.talkTitle = talks.get(position).getTitle();
			AppState.talkImage = talks.get(position).getImage();
		}

		Intent intent = new Intent(TalkListActivity.this, com.belrelia.ted.talks.TalkDetailActivity.class);
		if (inSearch) {
			intent.putExtra("TalkAddress", "http://www.ted.com" + searchResults.get(position).getLink());
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("ImageAddress", searchResults.get(position).getImage());
			intent.putExtra("TalkTitle", searchResults.get(position).getTitle());
		} else {
			intent.putExtra("TalkAddress", "http://www.ted.com" + talks.get(position).getLink());
			intent.putExtra("LanguageCode", languageCode);
			intent.putExtra("ImageAddress", talks.get(position).getImage());
			intent.putExtra("TalkTitle", talks.get(position).getTitle());
		}
		startActivity(intent);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		super.onCreateDialog(id);

		// Android creates each dialog id once and then reuses it, so errorTitle and errorMessage
		// are read when dialog 2 is first built. Any other id returns null.
		switch (id) {
		 	case 2:
	    			try {
					dialog = new AlertDialog.Builder(this)
					.setIcon(DrawableResources.ic_launcher_36)
					.setTitle(errorTitle)
					.setMessage(errorMessage)
					.setPositiveButton(StringIds.network_error_retry, new TalkListRefreshClickListener(this))
					.setNegativeButton(StringIds.network_error_cancel, new TalkListNoOpClickListener(this))
					.create();
	    			} catch (Exception e) { e.printStackTrace(); }
	    			break;
	    		case 12:
				dialog = new AlertDialog.Builder(this)
						.setIcon(DrawableResources.smart_video)
						.setTitle(StringIds.sv_install)
						.setMessage(StringIds.sv_install_info)
						.setCancelable(false)
						.setPositiveButton(StringIds.market_dialog_install, new TalkListExitClickListener(this))
						.setNegativeButton(StringIds.market_dialog_no, new TalkListFinishClickListener(this))
						.create();
				break;
		}
		return dialog;
	}

	@Override
	public void onPause() {
		if (loadTask != null) {
			// The reference is cleared so that loadMore can start a new task after the screen
			// resumes.
			loadTask.cancel(true);
			loadTask = null;
		}

		if (progressBar != null) {
			progressBar.setVisibility(View.INVISIBLE);
		}
		hostActivity.setProgressBarIndeterminateVisibility(false);
		super.onPause();
	}

	private void bindMenuItems() {
		final TextView talkMenu = (TextView)findViewById(ViewIds.menu_talk);
		final TextView transMenu = (TextView)findViewById(ViewIds.menu_trans);
		final TextView favorMenu = (TextView)findViewById(ViewIds.menu_favor);
		final TextView settingMenu = (TextView)findViewById(ViewIds.menu_setting);

		talkMenu.setOnClickListener(new TalkListHomeClickListener(this));
		transMenu.setOnClickListener(new BrowseMenuListener(this));
		favorMenu.setOnClickListener(new FavoritesMenuListener(this));
		settingMenu.setOnClickListener(new DownloadsMenuListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// The lists are cleared and the static page counter is reset, so the next screen starts
		// again from page 1.
		talks.clear();
		if (searchResults != null) searchResults.clear();
		if (searchSource != null) searchSource.clear();
		pageNumber = 1;

		if (AppState.analyticsEnabled) {
			AppState.Analytics.stopSession();
		}

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		// On a new intent, the existing adapter is refreshed and the menus and quick actions are
		// bound again; the list is not reloaded.
		talkAdapter.notifyDataSetChanged();
		bindMenuItems();
		initQuickActions(this, this.getBaseContext());
  	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(MenuIds.ted_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		item.setChecked(true);
		boolean bDone = true;
		int id = item.getItemId();

		if (id == ViewIds.menu_setting) {
			Intent intent = new Intent(this, com.belrelia.ted.TedPrefsActivity.class);
			// CLEAR_TOP with SINGLE_TOP brings an existing instance of the target screen forward
			// instead of stacking a new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else if (id == ViewIds.menu_help) {
			Intent intent = new Intent(this, com.belrelia.ted.TedHelpActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(intent);
		} else {
			bDone = super.onOptionsItemSelected(item); 
		}
		return bDone;
	}

	/**
	 * The popup is static and built only once per process; later calls only point sharedActivity
	 * and sharedContext at the current screen. Items are added as Tags, Languages, Speakers and
	 * Lectures, with ids 2, 3, 4 and 1.
	 */
	public static void initQuickActions(Activity activity, Context context) {
		sharedActivity = activity;
		sharedContext = context;
		if (quickActionMenu == null) {
			ActionItem tagsItem = new ActionItem(2, "Tags",
				sharedContext.getResources().getDrawable(DrawableResources.ic_tags));
			ActionItem langItem = new ActionItem(3, "Languages",
				sharedContext.getResources().getDrawable(DrawableResources.ic_lang));
			ActionItem spkrItem = new ActionItem(4, "Speakers",
				sharedContext.getResources().getDrawable(DrawableResources.ic_spker));
			ActionItem lectItem = new ActionItem(1, "Lectures",
				sharedContext.getResources().getDrawable(DrawableResources.ic_book));

			quickActionMenu = new QuickActionPopup(context);
			quickActionMenu.addActionItem(tagsItem);
			quickActionMenu.addActionItem(langItem);
			quickActionMenu.addActionItem(spkrItem);
			quickActionMenu.addActionItem(lectItem);

			quickActionMenu.setOnActionItemClickListener(new QuickActionSelectListener());
			quickActionMenu.setOnDismissListener(new QuickActionDismissListener());
		}
	}

/* ad mob */
    	private com.google.ads.InterstitialAd interstitialAd;

    	@Override
    	public final void onDismissScreen() {
        	Log.d("SMART TED", "onDismissScreen");
    	}

    @Override
    public final void onFailedToReceiveAd(com.google.ads.Ad ad, com.google.ads.AdRequest.ErrorCode errorCode) {
        Log.d("SMART TED", "onFailedToReceiveAd (" + errorCode + ")");
    }

    @Override
    public final void onLeaveApplication() {
        Log.d("SMART TED", "onLeaveApplication");
    }

    @Override
    public final void onPresentScreen() {
        Log.d("SMART TED", "onPresentScreen");
    }

    @Override
    public final void onReceiveAd(com.google.ads.Ad ad) {
        // Only this screen's interstitial is shown when it arrives.
        if (ad == interstitialAd) {
            interstitialAd.show();
        }
    }
/* end of ad mob */
}
