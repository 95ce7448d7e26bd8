/*
 * Shows the lecture list screen. onCreate builds the list with a trailing banner row, wires the
 * bottom menu tabs and starts a LoadLecturesTask; that task fills the shared lectures list, which
 * LectureAdapter displays. The listener classes in this package call back into package-private
 * members here, such as loadNextPage, playLecture, sendEmail and loadTask. loadTask is the single
 * handle for the running load: onPause cancels and clears it, onResume starts a new one when it is
 * null, and the retry dialog replaces it. page and totalCount are static, so every instance shares
 * them.
 */
package com.belrelia.ted.lecture;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.AnimationIds;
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

public class LectureListActivity extends Activity 
{
	/**
	 * Set to this in onCreate; the load task uses it to toggle the title-bar spinner.
	 */
	protected Activity activity;
	/**
	 * Static, so it outlives an instance; onCreate and onDestroy reset it to 1, and loadNextPage
	 * increments it before each further load.
	 */
	static int page = 1;
	public static String language = "English";
	String languageCode = "en";
	private TextView subLangText;
	TextView totalTalksText;
	private ListView listView;
	/**
	 * Set by the scroll listener once every counted lecture is loaded; after that, scrolling no
	 * longer requests pages.
	 */
	boolean reachedEnd = false;
	/**
	 * -1 means no load has finished yet, and the scroll listener ignores scrolling until
	 * LoadLecturesTask sets a real count.
	 */
	public static int totalCount = -1;
	ProgressBar footerProgress;
	TextView footerText;
	View footerView = null;
	LoadLecturesTask loadTask;
	private String subtitle;
	LectureAdapter adapter;
	ArrayList<TalkInfo> lectures = new ArrayList<TalkInfo>();
	String listTitle;
	String viewName;
	String urlTemplate = "http://www.ted.com/translate/languages/%s?page=%d";
	String errorTitle, errorMessage;
	/**
	 * Must equal the literal 2 that LoadLecturesTask passes to showDialog on failure.
	 */
	private final int retryDialogId = 2; 
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must run before setContentView, or the platform throws; it enables the
        // title-bar spinner that loads toggle.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(LayoutIds.talks_list);
        
        com.belrelia.libs.ads.AdController.showAds(getBaseContext(), this, com.belrelia.libs.ads.AdController.adCount, 2, VideoPlayer.adMode);
    
        
        subLangText = (TextView) findViewById(ViewIds.talks_sub_lang);
        listView = (ListView) findViewById(ViewIds.talks_list);
        totalTalksText = (TextView) findViewById(ViewIds.total_talks);

        page = 1;
        activity = this;
		
		LayoutInflater inflater = (LayoutInflater) getSystemService
		(Context.LAYOUT_INFLATER_SERVICE);
		footerView = inflater.inflate(LayoutIds.talks_list_footer, null);
		footerProgress = (ProgressBar) footerView.findViewById(ViewIds.progress);
		footerText = (TextView) footerView.findViewById(ViewIds.footer_text);
		footerText.setText("Lectures " + getString(StringIds.loading));
		
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View lecHeader = inflater.inflate(LayoutIds.talks_list_lec_header, null);
		ImageView iv = (ImageView) lecHeader.findViewById(ViewIds.lec_header);
		// This header layout goes in as a footer, so it becomes the last row. ItemClickListener
		// skips its position, and LoadMoreScrollListener subtracts it from the row count.
		listView.addFooterView(lecHeader, null, true);		
		
		getIntent();
		setupMenuListeners();
		subtitle = "Lectures";
		subLangText.setText(subtitle);
		AppState.talkType = 4;
		// The adapter shares the lectures list itself, so rows appear once the task appends to it
		// and notifies the adapter.
		adapter = new LectureAdapter(activity, lectures);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		
		// Keeping the task in loadTask means onResume, which runs right after onCreate, finds a
		// non-null handle and does not start a second load.
		loadTask = new LoadLecturesTask(this);
		loadTask.execute();
		
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		iv.setOnClickListener(new FeedbackClickListener(this));
    }
       
    final void sendEmail() {
		
		final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
		emailIntent.addCategory(Intent.CATEGORY_DEFAULT);
		emailIntent.setType("message/rfc822");
		emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,	getString(StringIds.email_title));
		emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, getString(StringIds.email_msg));
		emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] {"feedback@mail.example"});
		startActivity(Intent.createChooser(emailIntent, getString(StringIds.email_send_msg)));
		overridePendingTransition(AnimationIds.fade, AnimationIds.hold);
    }
	
	protected final void loadNextPage(){
		// A new page starts only when no load is running; a null handle, as left by onPause, also
		// counts as idle.
		if(loadTask == null || loadTask.getStatus() == AsyncTask.Status.FINISHED){
			 page ++;
			 loadTask = (LoadLecturesTask) new LoadLecturesTask(this).execute();
		}
	}        
	
	protected final void playLecture(int position){
		
		// Positions 0 and 1 only show a toast; playback starts for later rows only.
		if(position < 2 ){	
			Toast.makeText(this, StringIds.ted_lecture_preparing, Toast.LENGTH_SHORT).show();
			return;
		}
		
		String videoDrm = "belrelia/nodrm";
		String vurl = lectures.get(position).getLink();				
		Uri videoPath = Uri.parse(vurl);
		String videoTitle = lectures.get(position).getTitle();		
		// Subtitle script sits next to the video with the same base name
		String videoScript = vurl.replace(".mp4", ".smi");
		
			Intent intent = new Intent(Intent.ACTION_VIEW);			
			intent.setFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			
			// setClass makes the intent explicit, so VideoPlayer receives it whatever the data
			// type; the path also goes along as a plain string extra.
			intent.setDataAndType(videoPath, "STREAM");			
			intent.setClass(this, com.belrelia.video.VideoPlayer.class);
			intent.putExtra("videoTitle", videoTitle);
			intent.putExtra("videoPath", vurl);
			intent.putExtra("videoDrm", videoDrm);
			intent.putExtra("videoScript", videoScript);
			startActivity(intent);		
    }
	
	///////////////////////////////
	// Dialog
	///////////////////////////////	

	@Override
	protected Dialog onCreateDialog(int id) {

		// Stays null for any id other than retryDialogId, and is also returned as null if building
		// the dialog throws.
		Dialog dialog = null;

		super.onCreateDialog(id);

		switch (id) {
			case retryDialogId: {
				
				// If the builder throws, the exception's stack trace is printed and null is
				// returned.
				try {
					
					dialog = new AlertDialog
							.Builder(this)
							.setIcon(DrawableResources.ic_launcher_36)
							.setTitle(errorTitle)						
							.setMessage(errorMessage).setPositiveButton(
									StringIds.network_error_retry,
									new RetryClickListener(this))
							.setNegativeButton(StringIds.network_error_cancel,
									new CancelClickListener(this)).create();
				} catch (Exception ex) {
					
					ex.printStackTrace();
			 
				}
			}
		}

		return dialog;
	}
	
	// Can be called multiple times
	@Override
	public void onPause() {

		// The task is cancelled with interruption and the handle nulled, so onResume knows to
		// start a fresh load.
		if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
			loadTask.cancel(true);
			loadTask = null;
		}

		// footerProgress and footerView are set together in onCreate, so checking one guards both.
		if (footerProgress != null) {
			footerView.setVisibility(View.INVISIBLE);
			footerProgress.setVisibility(View.INVISIBLE);
		}

		activity.setProgressBarIndeterminateVisibility(false);
		
		super.onPause();
	}
	
	private void setupMenuListeners() {

		TextView menuHome = (TextView) findViewById(ViewIds.menu_talk);
		TextView menuTrans = (TextView) findViewById(ViewIds.menu_trans);
		TextView menuFavor = (TextView) findViewById(ViewIds.menu_favor);
		TextView menuSetting = (TextView) findViewById(ViewIds.menu_setting);

		menuHome.setOnClickListener(new OpenTalksClickListener(this));
		menuTrans.setOnClickListener(new BrowseMenuListener(this));
		menuFavor.setOnClickListener(new FavoritesClickListener(this));
		menuSetting.setOnClickListener(new DownloadsClickListener(this));
	}

	/** Called when the activity is brought to the top. */
	@Override
	public void onResume() {
		super.onResume();
		if (loadTask == null) // a load that onPause stopped starts again
			loadTask = (LoadLecturesTask) new LoadLecturesTask(this).execute();
	}

	@Override
	public void onDestroy() {
		// Clearing the shared list and resetting the static page lets the next instance start from
		// an empty list at page 1; totalCount keeps its last value.
		lectures.clear();
		page = 1;
		super.onDestroy();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		// Only the tab listeners are rebound; the list and the load state stay as they are.
		setupMenuListeners();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.ted_menu, menu);
		return true;
	}

	/** Handles item selections */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean res = false;

		// The item is marked checked before dispatch, even when the superclass ends up handling
		// it.
		item.setChecked(true);
		int itemId = item.getItemId();
		if (itemId == ViewIds.menu_setting) {
				
				Intent intent = new Intent(this, TedPrefsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
		
				res=true;
		} else if (itemId == ViewIds.menu_help) {
				
				Intent intent = new Intent(this, TedHelpActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(intent);
				
				res=true;
		}

		// Items not matched above fall through to the platform default handling.
		if(!res )
			res = super.onOptionsItemSelected(item);
	
		return res;
	}
}
