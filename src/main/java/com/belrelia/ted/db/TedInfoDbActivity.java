/*
 * Lists the talks saved in TedDatabase, either favorites or downloads, and can add the current
 * AppState talk as a favorite or start downloading it. The Intent extras InfoType and InfoMode
 * choose the view (infoType 1 for favorites, 2 for downloads) and whether to add or download.
 * onCreate and onNewIntent both parse these extras, re-query through queryTalks and hand the
 * cursor to a static adapter. The selected row and the cursor live in static fields shared with
 * this package's listener classes. Numbered dialogs 0 to 3 link download progress, deletion,
 * network errors and cancel confirmation.
 */
package com.belrelia.ted.db;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.libs.ads.AdController;
import com.belrelia.libs.lazylist.ImageLoader;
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

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TedInfoDbActivity extends Activity implements View.OnCreateContextMenuListener {
	String logTag                  = "SMARTted";
	/**
	 * Set by startDownload and cancelled by CancelDownloadListener; it stays null until a download
	 * has started.
	 */
	DownloadTask downloadTask		;
	/**
	 * These static fields hold the last selected row and are written by TalkItemClickListener and
	 * onCreateContextMenu. The delete handlers and the player launch read them, so they are shared
	 * across instances.
	 */
	public static String imageFile , videoUrl , subName , talkName , talkDate;
	public static String scriptFile, scriptTalkFile, bookFolder, scriptPrelude, talkType;	
	/**
	 * Column indexes used to read rows of talkCursor in TalkItemClickListener and
	 * onContextItemSelected.
	 */
	static int folderColumn, imageColumn, subNameColumn, nameColumn, dateColumn, typeColumn;
	static int preludeColumn, videoColumn, scriptColumn, scriptTalkColumn, talkIdColumn, audioColumn;
	private ListView talkListView;
	static ImageLoader imageLoader;
	String storageDir;
	/**
	 * 1 means favorites and 2 means downloads; it stays 0, which queryTalks maps to its all-rows
	 * query, only when the starting intent has no extras.
	 */
	int infoType;
	/**
	 * When true, the activity was opened to add (favorites) or download (downloads) the current
	 * AppState talk instead of only browsing.
	 */
	boolean infoMode;
	private TextView subLangView;
	static Context 	appContext;
	/**
	 * Replaced on each refresh through queryTalks; onDestroy closes whatever cursor the adapter
	 * holds.
	 */
	static Cursor 	talkCursor;	
	TedDatabase 	    database;
	/**
	 * Static so that it can survive an instance: onCreate reuses it when present, and onDestroy
	 * sets it back to null.
	 */
	static TedInfoCursorAdapter talkAdapter;
	TextView totalTalksView;
	ProgressBar progressBar;
	ProgressDialog downloadDialog;
	/**
	 * Number of downloads in progress. A nonzero value makes Back ask for confirmation and makes
	 * the label show the spinner and this count.
	 */
	static int downloadingCount=0;
	/**
	 * Menu.FIRST is a compile-time constant, so this final field can serve as a case label in
	 * onContextItemSelected.
	 */
	private final int deleteMenuId = Menu.FIRST;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);   
        // Android requires window features to be requested before setContentView.
        getWindow().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setContentView(LayoutIds.ted_info_list);
        AdController.showAds(getBaseContext(), this, AdController.adCount, 2, VideoPlayer.adMode);
 
        // Create a video folder
        storageDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartTED/Video";

        // Creates the video folder under external storage, including any missing parent folders.
        File dir = new File(storageDir);
        if (!dir.exists() || !dir.isDirectory()) dir.mkdirs();
        
        // An empty .nomedia file makes the Android media scanner skip this folder; if creating it
        // fails, the error is only printed.
        File nomediaFile = new File(storageDir + "/.nomedia");
        if (!nomediaFile.exists()) {
   		    try  {
   			   nomediaFile.createNewFile();
   		    } catch (IOException ioe) {
   		        ioe.printStackTrace();
   		    }
        }
        
        appContext   = this;    
    	subLangView  = (TextView)findViewById(ViewIds.talks_sub_lang);
    	talkListView = (ListView)findViewById(ViewIds.ted_info_list);
    	totalTalksView = (TextView)findViewById(ViewIds.total_talks);
    	progressBar = (ProgressBar)findViewById(ViewIds.download_progress);

    	imageLoader=new ImageLoader(appContext);   	
    	TextView footer = new TextView(this);
    	footer.setTextColor(TedInfoDbActivity.appContext.getResources().getColor(ResColor.ted_footer_color));
    	footer.setGravity(Gravity.CENTER);
    	footer.setText(StringIds.ted_copy_rights);
    	
    	// The footer is added before setAdapter and is marked not selectable, so it never acts as
    	// a clickable talk row.
    	talkListView.addFooterView(footer, null, false);
    	Intent it = getIntent();
		// Without extras, infoType and infoMode keep their defaults of 0 and false.
		if (it.getExtras() != null) {
    		infoMode  = false;
    		String infoTypeString  = it.getStringExtra("InfoType");
    		infoMode  = it.getBooleanExtra("InfoMode", false);

    		// Any InfoType that does not contain "Download", including null or "Favorite", picks
    		// favorites; "Download" picks 2.
    		if (infoTypeString == null || infoTypeString.indexOf("Download") < 0) {
    			infoType  = 1;
    		} else {
    			infoType  = 2;
    		}       		    		
    	}     	    	
		
		// Get the Database Instances
	    database = new TedDatabase(getBaseContext());
	    
	    // Get the cursor
	    talkCursor = queryTalks();
    	// startManagingCursor ties the cursor to the activity lifecycle; a null result is only
    	// logged.
    	if (talkCursor != null) 
    		startManagingCursor(talkCursor);  	
    	else 
    		Log.e(logTag, "No Video List"); 
	    // Build the Adapter
    	if (talkAdapter == null) {
    		// Built only when no static adapter remains from an earlier instance.
    		talkAdapter = new TedInfoCursorAdapter(this.getApplication(),
    		            this, LayoutIds.talks_list_item, talkCursor, new String[] {},
    		            new int[] {});
    	}
	    // Points a reused adapter back at this instance.
	    talkAdapter.setActivity(this);
	    
	    talkListView.setAdapter(talkAdapter);

	    // Refresh the adapter
	    talkAdapter.changeCursor(talkCursor);
	    talkAdapter.notifyDataSetChanged();
	   
	    // Exceptions from the add or download step are logged, and the list still finishes setting
	    // up below.
	    try {
		    switch (infoType) {
		    case 1: {
		    	if (infoMode) {
		    		// Check existing entry
		    		Cursor entry = TedDatabase.queryFavorites(AppState.talkId);
        	    	
        	   		// Whether the talk exists is decided by getting a non-null cursor back, not by
        	   		// its row count.
        	   		boolean bEntry = false;
        	   		if (entry != null) {
        	   			entry.getCount();
        	   			entry.close();
        	   			bEntry = true;
        	   		}        	   	
        	    
			        if (bEntry){        	    	    	
			        	Toast.makeText(this, StringIds.exist_ted_talk, Toast.LENGTH_SHORT).show();
        	   		} else {
			        	ContentValues initialValues = new ContentValues();
			        	// VERSION records the insert time in the yyyy.MM.dd HH:mm pattern.
			        	String version = (new SimpleDateFormat("yyyy.MM.dd HH:mm")).format(new Date());
			        
		        	    // The ID is the low 32 bits of the current time, negated when negative (a
		        	    // cast giving -5 becomes 5). Integer.MIN_VALUE stays negative, because its
		        	    // negation overflows.
		        	    int id = (int) System.currentTimeMillis();
		        	    if (id < 0) {
		        	    	id = -1 * id;
		        	    }
		        	    	        			        		    
			        	// This only logs a warning; the insert below still goes ahead whenever
			        	// talkId and videoAddress are set.
			        	if ((AppState.talkTitle == null) || (AppState.languageCode == null) || 
			        	    (AppState.talkId == null) || (AppState.subtitleAddress == null)) {
			        		Log.w("TED DB", "ERROR: DB Insert, Cause of NULL data");
			        	}
		        		    
			        	String fileUrl;
					    // AUDIO_FILE gets the same address as VIDEO_FILE.
					    fileUrl = AppState.videoAddress;
					    
					    // talkId and videoAddress are required; a null title, date, language or
					    // subtitle address is replaced with a default before the insert.
					    if ((AppState.talkId != null) && (AppState.videoAddress != null)) {
					    	initialValues.put("ID" , 
				        			id); 
				        	
				        	// The talk id becomes BOOK_FOLDER, the key the delete calls later
				        	// receive as bookFolder.
				        	initialValues.put("BOOK_FOLDER",
				        			AppState.talkId); 
				        	
				            if (AppState.talkTitle == null) AppState.talkTitle = "";
				            initialValues.put("NAME" , 
				            		AppState.talkTitle); 
				        	
				        	initialValues.put("SUB_NAME", 
				        			AppState.talkTheme);

				        	if (AppState.talkDate == null) AppState.talkDate = "";
				            initialValues.put("DATE", 
				            		AppState.talkDate);
				        	
				        	initialValues.put("IMAGE_FILE",
				        			AppState.talkImage);

				        	// A missing language defaults to "en", and that default is also
				        	// written back into AppState.
				        	if (AppState.languageCode == null) AppState.languageCode = "en";
				        	initialValues.put("TYPE", 
				        			AppState.languageCode); 
				        	
				        	initialValues.put("SUB_TYPE", 
				        			AppState.subtitlePrelude);
				        	
				        	// LEVEL "1" marks a favorite; queryTalks picks rows by this level,
				        	// with "2" for downloads.
				        	initialValues.put("LEVEL", "1"); 
				        	initialValues.put("AUDIO_FILE", 
				        			fileUrl);
				        	initialValues.put("VIDEO_FILE" , 
				        			AppState.videoAddress);
				        	
				            if (AppState.subtitleAddress == null) AppState.subtitleAddress = "";
				            initialValues.put("DB_FILE",
				            		AppState.subtitleAddress);
				        	
				        	initialValues.put("AUTH", 
				        			AppState.talkSubtitleAddress); 
				        	initialValues.put("VERSION", 
				        			version); 	
				        	initialValues.put("COPY_RIGHT", "SMART TED"); 		    
				        	
				        	// Re-querying after the insert makes the new favorite show in the list
				        	// right away.
				        	TedDatabase.insertRow(initialValues);
				        	talkCursor = queryTalks();

		            	    // Refresh the adapter
				        	if (talkAdapter != null) {
		            	    	talkAdapter.changeCursor(talkCursor);
		            	    	talkAdapter.notifyDataSetChanged();		        		
				        	}	
				        	
					    } else {
					    	Toast.makeText(this, StringIds.error_db_insert,
				        			Toast.LENGTH_SHORT).show();
					    	Log.e(logTag, getString(StringIds.error_db_insert));
					    }	
				    	
        	   		}
		    	}
		    	break;
		    }
		    case 2: {
		    	if (infoMode) {
		    		// In the download view with InfoMode true, fetching AppState.videoAddress
		    		// starts at once.
		    		startDownload();  		    		    
		    	}
	    		break;
		    }
		    }
	    } catch (Exception ex) {
	    	ex.printStackTrace();
	    	Log.w(logTag, "ERROR: Can't Download or Save");
	    }

		// Row taps go to TalkItemClickListener, which reads the static talkCursor and column
		// indexes.
		talkListView.setOnItemClickListener(new TalkItemClickListener(this));		
		
        // Setup context menu
		talkListView.setOnCreateContextMenuListener(this);
		
		
		talkListView.setTextFilterEnabled(true);

		
		setupMenu();
		
		// After the quick actions are set up, one last query refreshes the list and the adapter.
		TalkListActivity.initQuickActions(this, this.getBaseContext());
		talkCursor = queryTalks();

	    // Refresh the adapter
    	talkAdapter.changeCursor(talkCursor);
    	talkAdapter.notifyDataSetChanged();
    }
	
	// Pop up a context menu to delete the book
	@Override
	public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
	    // The delete item is always added; the header title and the stored row are set only for a
	    // position inside the cursor.
	    menu.add(0, deleteMenuId, 0, StringIds.delete_item); 
	    // Get the record
	    AdapterView.AdapterContextMenuInfo aMenuInfo = (AdapterView.AdapterContextMenuInfo)info;
	    int pos = aMenuInfo.position;
	    int folderId, titleId;
	    
	    // Stores the pressed row's folder and name in the static fields and leaves talkCursor on
	    // that row for onContextItemSelected.
	    if (pos < talkCursor.getCount() && pos >= 0) {
    	    talkCursor.moveToFirst(); 		        	     
		    talkCursor.moveToPosition(pos);
		    
			folderId  = talkCursor.getColumnIndexOrThrow("BOOK_FOLDER");
			titleId   = talkCursor.getColumnIndexOrThrow("NAME");
			
			bookFolder = talkCursor.getString(folderId); 
			talkName = talkCursor.getString(titleId);
			
	    	// Set the long press context menu
	    	menu.setHeaderTitle(talkName);	    	
	    }

	}
	
	// Handle the context menu for deleting book
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
	    switch(item.getItemId()) {
	        case deleteMenuId:     
	        	// Removing a download also deletes its files from disk: the video, and then the
	        	// subtitle files, but only when a video path exists.
	        	if (infoType == 2) {
	        		TedDatabase.deleteDownload(bookFolder);	        		

	            	// These reads depend on talkCursor still sitting on the row it was moved to in
	            	// onCreateContextMenu.
	            	videoUrl    = talkCursor.getString(videoColumn);
	            	scriptFile   = talkCursor.getString(scriptColumn);
	            	scriptTalkFile = talkCursor.getString(scriptTalkColumn);
	            	
	            	// Delete video file
	            	if (videoUrl != null) {
	            		File videoFile = new File(videoUrl);
	            		if (videoFile.isFile())
	            			videoFile.delete();
	            		
	            		if (scriptFile != null) {
			            	File scriptFileObj = new File(scriptFile);
			            	
			            	if (scriptFileObj.isFile())
			            		scriptFileObj.delete();	            			
	            		}
	            		
	            		if (scriptTalkFile != null) {
	            			File scriptTalkFileObj = new File(scriptTalkFile);
	            			
	            			if (scriptTalkFileObj.isFile())
	            				scriptTalkFileObj.delete();
	            		}
	            	}
	        		
	        	} else {
	        		// A favorite loses only its database row; no files are touched.
	        		TedDatabase.deleteFavorite(bookFolder);
	        	}

		        // Re-query, swap the cursor and update the label so the deleted row disappears.
		        talkCursor = queryTalks();  
		        talkAdapter.changeCursor(talkCursor);
		        talkAdapter.notifyDataSetChanged();   
		        updateCountLabel(); 
	            return true;
    	}
		return super.onContextItemSelected(item);
	}
	
	@Override
    public void onDestroy(){
		
		// Closes the adapter's cursor and clears the static adapter so that the next instance
		// builds a new one.
		if ((talkListView != null) && (talkAdapter != null)) {
			Cursor listCursor = talkAdapter.getCursor();
			
			if (listCursor != null)
				listCursor.close();
			
			talkAdapter.notifyDataSetChanged();
			
			talkListView.setAdapter(null);
			talkAdapter = null;
		}
		
		if (database != null) {
			// Closed only when this instance constructed a TedDatabase.
			TedDatabase.close();
		}
        super.onDestroy();
    }
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	private static Dialog currentDialog;
	@Override
	protected void onPause() {
		super.onPause();
        // A dialog still open would be dismissed here when the activity pauses.
        if (currentDialog != null) {
            currentDialog.dismiss();
        }		
	}
	
    /**
     * Selects rows by LEVEL, "2" for downloads and "1" for favorites; any other infoType runs the
     * projection query over the table.
     */
    final Cursor queryTalks(){
    	Cursor talkCursor;
    	
    	// Used only in the default branch.
    	String projection[] = {"_id", "ID", "BOOK_FOLDER",     
    			"NAME", "SUB_NAME", "DATE",
    			"IMAGE_FILE", "TYPE", "SUB_TYPE",
    			"LEVEL", "AUDIO_FILE", "VIDEO_FILE",
    			"DB_FILE", "AUTH", "VERSION",
    			"AUTH", "INTRO", "COPY_RIGHT"};    	
    	switch (infoType) {
    	case 2:
    		{
    		 talkCursor = TedDatabase.queryByLevel("2");
    		 break;
    		}
    	case 1:
    		{
    		 talkCursor = TedDatabase.queryByLevel("1");
    		 break;
    		}
    	default:
    		{
    		  talkCursor = TedDatabase.queryProjection(null, projection);
    		 break;
    		}
    	}

       return talkCursor;
    }
    
	
	/**
	 * Sets the header text for the current view, updates the count label and attaches the four tab
	 * listeners; onNewIntent calls it again so all of these follow a new infoType.
	 */
	private void setupMenu() 	{
		TextView tabTalk     = (TextView)findViewById(ViewIds.menu_talk);	
		TextView tabTrans    = (TextView)findViewById(ViewIds.menu_trans);
		TextView tabFavorite = (TextView)findViewById(ViewIds.menu_favor);
		TextView tabSetting  = (TextView)findViewById(ViewIds.menu_setting);
		

		switch (infoType) {
		case 1:
			subLangView.setText(StringIds.showFavorityPopup);  	
			break;
		case 2:
			subLangView.setText(StringIds.showDownloadPopup);  
			break;
		default:
			subLangView.setText(StringIds.showDownloadPopup);
			break;
		}	
		updateCountLabel();
		// TAB Features
		tabTalk.setOnClickListener(new TalkListOpenListener(this));
		tabTrans.setOnClickListener(new BrowseMenuListener(this));
		tabFavorite.setOnClickListener(new FavoriteTabListener(this));
		tabSetting.setOnClickListener(new DownloadTabListener(this));
	}	
	
	/**
	 * Runs instead of onCreate when a SINGLE_TOP/CLEAR_TOP intent reaches this instance. It
	 * re-reads the extras and refreshes the list, but it neither adds nor downloads, even when
	 * InfoMode is true.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		
    	if (intent.getExtras() != null) {
    		infoMode = false;
    		String infoTypeString  = intent.getStringExtra("InfoType");
    		infoMode  = intent.getBooleanExtra("InfoMode", false);

    		if (infoTypeString == null || infoTypeString.indexOf("Download") < 0) {
    			infoType  = 1;
    		} else {
    			infoType  = 2;
    		}    		    		
    	}   
    	
		

	    // Built again if the static adapter was cleared.
	    if (talkAdapter == null) {
	    	talkAdapter = new TedInfoCursorAdapter(this.getApplication(),
	            this, LayoutIds.talks_list_item, talkCursor, new String[] {},
	            new int[] {});    		
	    }
		
	    talkCursor = queryTalks();
	    talkAdapter.changeCursor(talkCursor);
	    talkAdapter.notifyDataSetChanged();			
		setupMenu();
		
		TalkListActivity.initQuickActions(this, this.getBaseContext());
	}
	
	/**
	 * Needs more than 0.5 GiB free on external storage. For example, 100000 blocks of 4096 bytes
	 * is 409,600,000 bytes, about 0.38 GiB, so the low-memory toast is shown instead.
	 */
	final void startDownload() {
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		double sdAvailSize = (double)stat.getAvailableBlocks() * (double)stat.getBlockSize();//One binary gigabyte equals 1,073,741,824 bytes.
		boolean isSpace = sdAvailSize / 1073741824 > 0.5 ? true : false;

		if (!isSpace) {
			Toast.makeText(this, StringIds.memory_is_low, Toast.LENGTH_LONG).show();
		} else {
			String baseurl = AppState.videoAddress;
			// The file name is the last path segment with its leading slash, so x/talks/a.mp4
			// gives /a.mp4; a null videoAddress throws here.
			String fileurl = baseurl.substring(baseurl.lastIndexOf("/"),baseurl.length());
		    // The task gets the full URL and that file name, and the handle is kept so it can be
		    // cancelled later.
		    downloadTask = (DownloadTask) new DownloadTask(this).execute(baseurl,fileurl);		    		
		}
		
	}
	
	@SuppressWarnings("deprecation")
	@Override
    protected Dialog onCreateDialog(int id) {
		AlertDialog dialog;
    	String bgMsg = getString(StringIds.bg_download);
        switch(id) {
        case 0:
        	// The progress dialog is kept in downloadDialog; cancelling it opens dialog 3 rather
        	// than stopping the download.
        	downloadDialog = new ProgressDialog(this);
        	downloadDialog.setIcon(DrawableResources.ic_launcher_36);
        	downloadDialog.setTitle("TED Download");
        	downloadDialog.setMessage(AppState.talkTitle + bgMsg);
        	downloadDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        	downloadDialog.setCancelable(true);
        	downloadDialog.setOnCancelListener(new CancelDownloadOnCancelListener(this));
        	downloadDialog.show();       
	        dialog = downloadDialog;
	        break;  	
        case 1:
	        dialog = new AlertDialog.Builder(this)
	        .setIcon(DrawableResources.ic_launcher_36)
	        .setTitle(StringIds.delete_entry)
	        .setMessage(StringIds.delete_entry_msg)
	        .setPositiveButton(StringIds.ok, new DeleteEntryListener(this))
	        .setNegativeButton(StringIds.cancel, new DbDialogClickListener(this))
	        .create();
        	break;
        case 2:
        	dialog = new AlertDialog.Builder(this)
		    .setIcon(DrawableResources.ic_launcher_36)
		    .setTitle(StringIds.network_error)
		    .setMessage(StringIds.network_error_message) 
		    .setPositiveButton(StringIds.network_error_retry, new RetryDownloadListener(this))
	        .setNegativeButton(StringIds.cancel, new DismissNetworkErrorListener(this))
	        .create();
        	break;
        case 3:
	        dialog = new AlertDialog.Builder(this)
		    .setIcon(DrawableResources.ic_launcher_36)
		    .setTitle(StringIds.cancel_download)
		    .setMessage(StringIds.cancel_download_msg) 
		    .setPositiveButton(StringIds.ok, new CancelDownloadListener(this))
	        .setNegativeButton(StringIds.cancel, new KeepDownloadListener(this))
	        .create();
        	break;

        default:
        	dialog = null;
        	
        }
        return dialog;
    }
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	    // Pressing Back while downloads run asks through dialog 3 instead of finishing; every
	    // other key is reported as unhandled.
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	if (downloadingCount != 0)
	    		showDialog(3);
	    	else
	    		finish();
	        return true;
	    }
	    return false;
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(MenuIds.ted_menu, menu);
        return true;
      }

	// Handle on option menu select
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        item.setChecked(true);
		int id = item.getItemId();
		Intent intent;	    
		
		
		// Only the settings and help items are handled here; any other item goes to the
		// superclass.
		if (id == ViewIds.menu_setting) {
		    intent = new Intent(this, TedPrefsActivity.class);
		    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
		                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent); 
		} else if (id == ViewIds.menu_help) {
	        intent = new Intent(this, TedHelpActivity.class);
	        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			return super.onOptionsItemSelected(item);
		}
		
		return true;
	}	
	
	/**
	 * True whenever queryDownloaded returns a non-null cursor, however many rows it has.
	 */
	final boolean isDownloaded(String bookFolder) {
		return TedDatabase.queryDownloaded(bookFolder) != null;
	}

	/**
	 * The favorites view shows the favorite count. Other views show a spinner and the downloading
	 * count while downloads run, and otherwise the stored download count. A null cursor counts as
	 * 0.
	 */
	final void updateCountLabel() {
		if (infoType == 1) {
			progressBar.setVisibility(View.GONE);
			if (talkCursor == null)
				totalTalksView.setText("# of Favorite: " + 0);
			else
				totalTalksView.setText("# of Favorite: " + talkCursor.getCount());  	
		} else {
			if (downloadingCount > 0) {
				progressBar.setVisibility(View.VISIBLE);
				totalTalksView.setText("# of Downloading.. " + downloadingCount);
			} else {
				progressBar.setVisibility(View.GONE);
				if (talkCursor == null)
					totalTalksView.setText("# of Download: " + 0);
				else
					totalTalksView.setText("# of Download: " + talkCursor.getCount());	
			}
		}		
	}		
}
