package com.belrelia.video.tab;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ListActivity;
import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.video.ColorIds;
import com.belrelia.video.DrawableIds;
import com.belrelia.video.GalleryPicker;
import com.belrelia.video.LayoutIds;
import com.belrelia.ted.StringIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;
import com.belrelia.video.stream.StreamVideoListActivity;
import com.belrelia.video.utils.IntentUtils;

public class VideoBrowserActivity extends ListActivity implements
		View.OnCreateContextMenuListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener {
	
	/**
	 * Result of the latest queryVideos call, static and so shared across instances; every handler
	 * reads rows from it by moving its position, so readers must move it to their own row first.
	 */
	static Cursor         videoCursor;

	/*
	 * Id of the selected video and the id last stored in the preferences.
	 */
	static String currentVideoId;
	/**
	 * Read in onResume from key "CURR_VIDEO", defaulting to "1", and compared in onPause so the
	 * preference is written only when the id has changed.
	 */
	static String savedVideoId;
	/**
	 * Cursor row chosen by the last click or context menu, clamped to the last row;
	 * onContextItemSelected moves the cursor back to it before reading the MIME type.
	 */
	private int            selectedPosition;

	static ContentResolver contentResolver;

	static Context         appContext;
	static String logTag = "VideoBrowserActivity";
	
	/**
	 * Both are static so they outlive the instance: onDestroy stores the first visible row and its
	 * top offset, and onCreate restores them once and resets the position to -1, meaning nothing
	 * is saved.
	 */
	private static int savedListPosition = -1;
	private static int savedListOffset = -1;

	private String         videoSelection;
	private String         sortOrder;
	VideoListAdapter cursorAdapter;
	
	/**
	 * Set by onRetainNonConfigurationInstance; onDestroy uses it to choose which cursor to close.
	 */
	private boolean        configurationRetained;

	private SharedPreferences       preferences;
	private SharedPreferences.Editor preferencesEditor;
	
	private TextView                vocaFooterView;

	Button mediaScanButton;
	private Button                  folderButton;
	private Button                  bestVideoButton;
	
	private ListView listView;

	/**
	 * Gates the view lookups and button listeners in onCreate; nothing in this class sets it to
	 * false.
	 */
	private boolean hasButtons = true;

	/*
	 * Video File Information
	 */
	Uri    videoUri;
	/**
	 * These fields are copied from the selected cursor row by onListItemClick and
	 * onCreateContextMenu and are sent as intent extras.
	 */
	String mimeType;
	String videoPath;
	/**
	 * Registered in onCreate for media scanner start and finish and for unmount, and unregistered
	 * in onDestroy.
	 */
	private final BroadcastReceiver receiver = new VideoBrowserReceiver(this);
	private View.OnClickListener mediaScanListener = new MediaScanClickListener(this);
	private View.OnClickListener bestVideoListener = new BestVideoButtonListener(this);
	private View.OnClickListener folderListener = new FolderClickListener(this);
	
	String videoTitle;
	String videoArtist;

	String videoBookmark;
	/**
	 * A title or artist is unknown when it is null or the marker "<unknown>"; the flags pick the
	 * menu header and decide what goes into the search query.
	 */
	boolean hasUnknownTitle;
	boolean hasUnknownArtist;

	/**
	 * onCreate posts an empty message 0 to it after 1000 ms on one branch.
	 */
	Handler refreshHandler = new RefreshHandler(this);

	/**
	 * When false, the Play menu item is consumed without starting playback.
	 */
	private boolean playEnabled = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below.
		setContentView(LayoutIds.my_video_list);
		
		// Ads only outside the full package
		if (!getPackageName().equals("com.belrelia.video.full"))
			com.belrelia.libs.ads.AdController.showAds(this.getBaseContext(), this, 
				3, 0, VideoPlayer.adMode);
		
		// Volume keys on this screen adjust the music stream.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// These statics are read by other code, such as launchTed, so they are valid only after
		// onCreate has run.
		contentResolver = getContentResolver();
		appContext = getApplicationContext();

		IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
		filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		// Scanner and unmount broadcasts carry a file: URI, and an intent filter with actions but
		// no data scheme would not match them.
		filter.addDataScheme("file");
		registerReceiver(receiver, filter);
		
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
		preferencesEditor = preferences.edit();

		if (hasButtons) {
			listView = (ListView) findViewById(android.R.id.list);
			listView.setOnItemLongClickListener(this);
			listView.setOnItemClickListener(this);
			
			folderButton = (Button) findViewById(ViewIds.video_folder);
			mediaScanButton = (Button) findViewById(ViewIds.media_scan);
			bestVideoButton = (Button) findViewById(ViewIds.best_video);

			mediaScanButton.setOnClickListener(mediaScanListener);
			folderButton.setOnClickListener(folderListener);
			bestVideoButton.setOnClickListener(bestVideoListener);

			mediaScanButton.setText(getString(StringIds.stream_video));
		}

		// The footer is a plain TextView; the click and menu handlers compare views against it so
		// it never counts as a video row.
		ListView listview = getListView();
		vocaFooterView = new TextView(this);
		vocaFooterView.setTextColor(appContext.getResources().getColor(
				ColorIds.video_voca_footer));
		
		if (VideoPlayer.playerMode == 2) {
			vocaFooterView
				.setText(" Copyright \u00a9 2010 Harbor Vision All Rights Reserved.");
		} else {
			vocaFooterView
				.setText(" Copyright \u00a9 2010 Brightframe Media All Rights Reserved.");
		}
		listview.addFooterView(vocaFooterView);

		listview.setOnCreateContextMenuListener(this);
		listview.setTextFilterEnabled(true);

		// If the query returns null, or the resolver was null on the first run,
		// IntentUtils.handleNoMedia is called instead of building the list.
		queryVideos();
		
		if (videoCursor == null) {
			IntentUtils.handleNoMedia(this);
		}
		else {
			// Only view mode 3 retitles the screen, choosing between the files title and the
			// no-videos title by row count.
			if (VideoPlayer.viewMode == 3) {
				if (videoCursor.getCount() > 0) {
					setTitle(StringIds.video_files);
				} else {
					setTitle(StringIds.no_videos_title);
				}
			}

			// The empty from and to arrays mean no column-to-view mapping is given to the adapter
			// here.
			cursorAdapter = new VideoListAdapter(getApplication(), this,
					LayoutIds.video_list_item, videoCursor,
					new String[] {}, new int[] {});
			cursorAdapter.setActivity(this);
			setListAdapter(cursorAdapter);

			if (videoCursor != null) {
				if (cursorAdapter != null) {
					cursorAdapter.changeCursor(videoCursor);

					if (videoCursor == null) {
						closeContextMenu();
						refreshHandler.sendEmptyMessageDelayed(0, 1000);
					} else if (savedListPosition >= 0) {
						this.getListView().setSelectionFromTop(savedListPosition, savedListOffset);
						savedListPosition = -1;
					}
				}
			} else {
				queryVideos();
			}
		}
		// listView is the view found under hasButtons.
		listView.setFocusable(true);
		listView.requestFocus();
	}

	/**
	 * Opens the fixed web page in whatever app handles ACTION_VIEW for it.
	 */
	static void openHomePage(VideoBrowserActivity activity) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse("http://www.brightframe-media.example/m"));
		activity.startActivity(intent);
	}

	/**
	 * A package name equal to "com.belrelia.video.free" sends the TED_FREE action, and any other
	 * name, or null, sends TED_PRO; the target is resolved by action and MIME type in a new task.
	 */
	static void launchTed(VideoBrowserActivity activity) {
		Intent intent = new Intent();
		String packageName = appContext.getPackageName();
		if (packageName != null && packageName.equals("com.belrelia.video.free")) {
			intent.setAction("com.belrelia.intent.action.TED_FREE");
		} else {
			intent.setAction("com.belrelia.intent.action.TED_PRO");
		}
		intent.setType("com.belrelia.ted/belrelia.ted");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}

	/**
	 * This activity finishes right after the start, so back does not return to it.
	 */
	static void openStreamList(VideoBrowserActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, StreamVideoListActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

	static void openGalleryPicker(VideoBrowserActivity activity) {
		Intent intent = new Intent();
		intent.setClass(activity, GalleryPicker.class);
		activity.startActivity(intent);
		activity.finish();
	}

	/**
	 * A footer click is ignored. A position past the end is clamped, so with 7 rows position 7
	 * reads row 6. The row is copied into the fields, VideoPlayer is started and this activity
	 * finishes.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		if (v == vocaFooterView) {
			return;
		}

		if (videoCursor == null || videoCursor.getCount() == 0)
			return;
		if (position >= videoCursor.getCount())
			position = videoCursor.getCount() - 1;
			
		selectedPosition = position;
		videoCursor.moveToPosition(position);
		currentVideoId = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media._ID));
		mimeType = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.MIME_TYPE));
		// The URI uses the id supplied by the list, while currentVideoId comes from the cursor's
		// _ID column.
		videoUri = ContentUris.withAppendedId(
				MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

		videoTitle = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.TITLE));
		videoArtist = videoCursor
				.getString(videoCursor
						.getColumnIndexOrThrow(Video.Media.ARTIST));

		videoPath = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.DATA));

		videoBookmark = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.BOOKMARK));

		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.setDataAndType(videoUri, mimeType);
		intent.setClass(this, VideoPlayer.class);

		intent.putExtra("videoTitle", videoTitle);
		intent.putExtra("videoPath", videoPath);
		intent.putExtra("videoArtist", videoArtist);
		intent.putExtra("videoBookmark", videoBookmark);
		startActivity(intent);
		finish();
	}

	final void queryVideos() {
		String[] mCursorCols = new String[] { Video.Media._ID, // 0
				Video.Media.TITLE, // 1
				Video.Media.DATA, // 2
				Video.Media.BOOKMARK, // 3
				Video.Media.MIME_TYPE, // 4
				Video.Media.ARTIST, // 5
				Video.Media.DESCRIPTION, // 6
				Video.Media.DURATION, // 7
				Video.Media.MINI_THUMB_MAGIC, // 8
				Video.Media.CATEGORY, // 9
				Video.Media.RESOLUTION // 10
		};

		ContentResolver resolver = this.getContentResolver();
		// With a null resolver only an error is logged, and videoCursor keeps its previous value.
		if (resolver == null)
			Log.e(logTag, "resolver: null");
		else {
			// Rows are sorted by title with UNICODE collation. In SQL a NULL title makes the !=
			// test NULL, so rows with an empty or NULL title are both left out.
			sortOrder = Video.Media.TITLE + " COLLATE UNICODE";
			videoSelection = Video.Media.TITLE + " != ''";

			videoCursor = resolver.query(Video.Media.EXTERNAL_CONTENT_URI,
					mCursorCols, videoSelection, null, sortOrder);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// no video, or the copyright footer: no menu
		if (videoCursor == null || videoCursor.getCount() == 0
				|| ((AdapterView.AdapterContextMenuInfo) menuInfo).targetView == vocaFooterView) {
			return;
		}
		// Item ids 5 (play), 10 (delete) and 13 (search) are matched in onContextItemSelected.
		menu.add(0, 5, 0, StringIds.play_selection);
		menu.add(0, 10, 0, StringIds.delete_item);

		int selected = ((AdapterView.AdapterContextMenuInfo) menuInfo).position;
		
		/*
		 * The list may not be refreshed yet after items were removed, so the
		 * position is clamped to the last item of the cursor.
		 */			
		if (selected >= videoCursor.getCount()) {
			selected = videoCursor.getCount() - 1;
		}
		selectedPosition = selected;

		// onContextItemSelected uses the fields filled here, so it depends on this method having
		// run for the same row.
		videoCursor.moveToPosition(selected);

		currentVideoId = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media._ID));
		videoTitle = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.TITLE));
		videoArtist = videoCursor
				.getString(videoCursor
						.getColumnIndexOrThrow(Video.Media.ARTIST));

		videoPath = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.DATA));

		videoBookmark = videoCursor.getString(videoCursor
				.getColumnIndexOrThrow(Video.Media.BOOKMARK));

		hasUnknownTitle = videoTitle == null
				|| videoTitle.equals("<unknown>");
		hasUnknownArtist = videoArtist == null
				|| videoArtist.equals("<unknown>");

		if (hasUnknownTitle)
			menu.setHeaderTitle(this.getString(StringIds.unknown_video_name));
		else
			menu.setHeaderTitle(videoTitle);

		// Search is offered when at least one of title and artist is known.
		if (!hasUnknownTitle || !hasUnknownArtist) {
			menu.add(0, 13, 0, StringIds.search_title);
		}	
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// currentVideoId is parsed as a number, and the cursor is moved back to selectedPosition
		// because other code may have moved the shared cursor since the menu was built. Any
		// exception, such as a non-numeric id, is printed and swallowed, and the item still counts
		// as handled. Unlike a row click, this does not finish the activity.
		case 5: {
			if (playEnabled == false) {
				return true;
			} else {
				try {
					long id = Long.parseLong(currentVideoId);
					Intent intent = new Intent(Intent.ACTION_VIEW);
					videoCursor.moveToPosition(selectedPosition);
					String mimeType = videoCursor.getString(videoCursor
							.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					intent.setClass(this, VideoPlayer.class);
					intent.setDataAndType(ContentUris.withAppendedId(
							MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id),
							mimeType);
					intent.putExtra("videoTitle", videoTitle);
					intent.putExtra("videoPath", videoPath);
					intent.putExtra("videoArtist", videoArtist);
					intent.putExtra("videoBookmark", videoBookmark);
					startActivity(intent);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				return true;
			}
		}		
		// Hands the confirmation text (the title formatted into a string resource), the row id,
		// the content URI and the file path to DeleteVideo. A negative request code makes
		// startActivityForResult return no result.
		case 10: {
			Intent intent;
			long id = Long.parseLong(currentVideoId);
			String fmt = String.format(getString(StringIds.delete_video_desc),
					videoTitle);

			Bundle bundle = new Bundle();
			bundle.putString("description", fmt);
			bundle.putLong("items", id);
			videoCursor.moveToPosition(selectedPosition);
			String mimeType = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
			Uri uri = ContentUris.withAppendedId(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
			bundle.putString("uri", uri.toString());
			bundle.putString("filename", videoPath);

			intent = new Intent();
			intent.setDataAndType(uri, mimeType);
			intent.setClass(this, DeleteVideo.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, -1);
			return true;
		}	
		// The query is the title followed by a space and the artist, whichever are known: title
		// "Sea" and artist "Band" give "Sea Band", and an unknown title gives " Band". The chooser
		// is titled with the same text.
		case 13: {
			String query = "";
			String searchText = "";
			Intent sendIntent = new Intent();

			sendIntent.setAction(MediaStore.INTENT_ACTION_MEDIA_SEARCH);
			sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			if (!hasUnknownTitle) {
				query += videoTitle;
				searchText += videoTitle;
				sendIntent.putExtra(MediaStore.EXTRA_MEDIA_TITLE, videoTitle);
			}
			if (!hasUnknownArtist) {
				query += " " + videoArtist;
				searchText += " " + videoArtist;
				sendIntent.putExtra(MediaStore.EXTRA_MEDIA_ARTIST, videoArtist);
			}

			sendIntent.putExtra(MediaStore.EXTRA_MEDIA_FOCUS,
					"vnd.android.cursor.dir/video");
			String title = getString(StringIds.mediasearch, searchText);
			sendIntent.putExtra(SearchManager.QUERY, query);
			startActivity(Intent.createChooser(sendIntent, title));
			return true;
		}
		}
		// Other item ids fall back to the default handling.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// "1" is the value used when nothing has been stored yet.
		savedVideoId = preferences.getString("CURR_VIDEO", "1");
	}

	@Override
	protected void onPause() {
		super.onPause();

		// commit writes the preference synchronously, and only when the id differs from the stored
		// one.
		if (savedVideoId.equals(currentVideoId) == false) {
			preferencesEditor.putString("CURR_VIDEO", currentVideoId);
			preferencesEditor.commit();
		}
	}
	
	@Override
	public void onDestroy() {

		// Remember the list scroll position for the next start
		ListView lv = getListView();
		if (lv != null) {
			savedListPosition = lv.getFirstVisiblePosition();
			// The top of the first child is negative when that row is partly scrolled off, so the
			// exact pixel position is kept.
			View v = lv.getChildAt(0);
			if (v != null)
				savedListOffset = v.getTop();
		}

		// Without a retained instance the adapter's own cursor is closed; otherwise videoCursor is
		// closed if it is still open.
		if (!configurationRetained && cursorAdapter != null) {
			Cursor c = cursorAdapter.getCursor();

			if (c != null)
				c.close();

		} else if (videoCursor != null && videoCursor.isClosed() == false)
			videoCursor.close();
		setListAdapter(null);
		cursorAdapter = null;
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(receiver);

		super.onDestroy();
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Records that an instance is being retained, for onDestroy, and hands the adapter over as
		// the retained object.
		configurationRetained = true;
		return cursorAdapter;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Id 1 builds the media-scan confirmation dialog with its yes and no listeners; any other id
	 * finishes the activity and returns null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		AlertDialog dialog = null;
		switch (id) {
		case 1:
			dialog = new AlertDialog.Builder(this).setIcon(
					DrawableIds.smart_video).setTitle(
					this.getString(StringIds.media_scan)).setMessage(
					this.getString(StringIds.medai_scan_dialog)).setCancelable(
					true).setPositiveButton(
					this.getString(StringIds.media_scan_yes),
					new MediaScanConfirmListener(this)).setNegativeButton(
					StringIds.media_scan_no,
					new MediaScanCancelListener(this)).create();
			break;
		default:
			finish();
			break;
		}
		return dialog;
	}
	
	/**
	 * Returning false leaves the long press unconsumed, so the list's context menu can still open.
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		return false;
	}

	/**
	 * Does the same as onListItemClick, but holds title, artist, path and bookmark in locals, so
	 * only selectedPosition and currentVideoId are updated. Exceptions are printed, and the
	 * activity finishes even when starting the player failed.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {

		if (view == vocaFooterView || videoCursor == null || videoCursor.getCount() == 0)
			return;

		try {
			if (position >= videoCursor.getCount())
				position = videoCursor.getCount() - 1;
			selectedPosition = position;
			videoCursor.moveToPosition(position);
			currentVideoId = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(Video.Media._ID));
			String mimeType = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(Video.Media.MIME_TYPE));
			Uri videoUri = ContentUris.withAppendedId(
					MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);

			String videoTitle = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(Video.Media.TITLE));
			String videoArtist = videoCursor.getString( videoCursor.getColumnIndexOrThrow(Video.Media.ARTIST));
			String videoPath = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(Video.Media.DATA));

			String videoBookmark = videoCursor.getString(videoCursor
					.getColumnIndexOrThrow(Video.Media.BOOKMARK));

			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.setDataAndType(videoUri, mimeType);
			intent.setClass(this, VideoPlayer.class);

			intent.putExtra("videoTitle", videoTitle);
			intent.putExtra("videoPath", videoPath);
			intent.putExtra("videoArtist", videoArtist);
			intent.putExtra("videoBookmark", videoBookmark);
			startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		finish();
	}
	

}
