/*
 * Tests the video browser and the screens around it against an in-memory SQLite content provider
 * registered under the "media" authority. Each test seeds rows straight into the provider's static
 * database through video(), which also creates an empty file in a fresh temp directory. It then
 * builds the activity under Robolectric and reads list rows, dialogs and started intents.
 * Media.ready decides whether queries return a cursor at all, so one test can present media that
 * is not yet available. Tests whose results arrive while the test sleeps pump the main looper
 * through idle() before asserting.
 */
package com.belrelia.video.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.MediaStore.Video;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.TedMainActivity;
import com.belrelia.video.GalleryPicker;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;
import com.belrelia.video.stream.StreamVideoListActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {
	/** The host's media store: the video table; no cursor until the media scanner has it ready. */
	public static class Media extends ContentProvider {
		/**
		 * Static so tests can insert and inspect rows directly; onCreate replaces it each time the
		 * provider is set up, which setUp does before every test.
		 */
		static SQLiteDatabase db;
		/**
		 * When false, query returns null, so callers see no media at all; setUp sets it back to
		 * true for every test.
		 */
		static boolean ready;

		@Override public boolean onCreate() {
			// A null path gives an in-memory database, so no rows survive into the next test.
			db = SQLiteDatabase.create(null);
			// Columns use the video media store's names; the untyped ones accept any value under
			// SQLite's dynamic typing.
			db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, title, _data, bookmark INTEGER, mime_type, artist,"
					+ " description, duration INTEGER, mini_thumb_magic, category, resolution, bucket_id INTEGER, bucket_display_name)");
			return true;
		}
		@Override public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
			// Only the columns, selection, arguments and order are used; the URI is ignored, so
			// every query reads the one video table.
			return ready ? db.query("video", columns, selection, args, null, null, order) : null;
		}
		@Override public Uri insert(Uri uri, ContentValues values) {
			// Observers of the URI are notified, which is how the gallery picker test sees a newly
			// inserted folder; rows written by video() skip this step.
			getContext().getContentResolver().notifyChange(uri, null);
			// The returned URI is the given one with the new row id appended.
			return ContentUris.withAppendedId(uri, db.insert("video", null, values));
		}
		@Override public int delete(Uri uri, String selection, String[] args) {
			// Deletes only by the id at the end of the URI; the selection and its arguments are
			// ignored.
			return db.delete("video", "_id=" + ContentUris.parseId(uri), null);
		}
		@Override public String getType(Uri uri) { return null; }
		@Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	/**
	 * Holds the empty video and subtitle files of one test; setUp makes a new directory each time.
	 */
	private File dir;

	@Before
	public void setUp() throws IOException {
		dir = Files.createTempDirectory("videos").toFile();
		// Static, so it is cleared here to keep a value from one test out of the next.
		VideoBrowserActivity.currentVideoId = null;
		Media.ready = true;
		Robolectric.setupContentProvider(Media.class, "media");
	}

	/**
	 * Creates an empty file in dir and inserts a matching row directly, so no change is notified.
	 * The title is the name up to its first dot, so "clip.mp4" becomes "clip". The 61000 ms
	 * duration is shown as 1:01, and a 30000 ms bookmark as "Bookmark 0:30". In a fresh database
	 * the rows get ids 1, 2, … in call order. Returns the path stored in _data.
	 */
	private String video(String name, long bucket, long bookmark) throws IOException {
		File file = new File(dir, name);
		file.createNewFile();
		ContentValues values = new ContentValues();
		values.put("title", name.substring(0, name.indexOf('.')));
		values.put("_data", file.getPath());
		values.put("mime_type", "video/mp4");
		values.put("artist", "<unknown>");
		values.put("duration", 61000);
		values.put("bookmark", bookmark);
		values.put("bucket_id", bucket);
		values.put("bucket_display_name", "Folder " + bucket);
		Media.db.insert("video", null, values);
		return file.getPath();
	}

	/**
	 * Gives background work ten 30 ms windows, about 300 ms in all, and after each one runs
	 * whatever was posted to the main looper; slower results are missed.
	 */
	private static void idle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * Returns null when the ImageView shows nothing; tests compare against null to tell whether an
	 * icon or indicator is shown.
	 */
	private static Object image(View row, int id) {
		return ((ImageView) row.findViewById(id)).getDrawable();
	}

	private VideoBrowserActivity browser() {
		// setup() takes the activity through its lifecycle to visible, so the list is filled from
		// the provider before the test reads it.
		return Robolectric.buildActivity(VideoBrowserActivity.class).setup().get();
	}

	/**
	 * Long-presses the row at that child position; the test relies on the menu being recorded as
	 * the latest alert dialog, so its items can be clicked by index.
	 */
	private static AlertDialog contextMenu(ListView list, int row) {
		list.getChildAt(row).showContextMenu();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void localVideosShowTheirFactsAndTheContextMenuPlaysAndSearches() throws IOException {
		video("clip.mp4", 1, 30000);
		video("talk.mp4", 1, 0);
		ListView list = browser().getListView();

		// Rows appear in insertion order: clip (id 1) first, talk (id 2) second.
		View clip = list.getChildAt(0), talk = list.getChildAt(1);
		assertEquals("clip", text(clip, ViewIds.line1));
		assertEquals("1:01", text(clip, ViewIds.duration));
		assertEquals("Bookmark 0:30", text(clip, ViewIds.line2));
		// talk has a zero bookmark, so its second line is empty.
		assertEquals("", text(talk, ViewIds.line2));
		// the placeholder thumbnail; the mark on the video played last (id 1)
		assertNotNull(image(clip, ViewIds.icon));
		assertTrue(image(clip, ViewIds.play_indicator) != null && image(talk, ViewIds.play_indicator) == null);

		Activity activity = (Activity) list.getContext();
		// Item 0 of talk's menu plays it; talk is row id 2, hence the media/2 URI checked below.
		shadowOf(contextMenu(list, 1)).clickOnItem(0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("content://media/external/video/media/2", play.getDataString());
		// Playing from the menu leaves the browser open.
		assertFalse(activity.isFinishing());

		AlertDialog menu = contextMenu(list, 0);
		assertEquals("clip", shadowOf(menu).getTitle().toString());
		// Item 2 searches; the started intent carries the real search intent as its EXTRA_INTENT
		// extra, which holds the title.
		shadowOf(menu).clickOnItem(2);
		Intent search = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(MediaStore.INTENT_ACTION_MEDIA_SEARCH, search.getAction());
		assertEquals("clip", search.getStringExtra(MediaStore.EXTRA_MEDIA_TITLE));
	}

	@Test
	public void aSubtitleBesideAVideoIsFoundByItsExtension() throws IOException {
		video("a.mp4", 1, 0);
		video("b.avi", 1, 0);
		video("c.mp4", 1, 0);
		video("d.txt", 1, 0);
		// Each media file gets a sibling with the same base name. The expected marks show that
		// .smi and .srt count beside a video, .xml does not, and d.txt gets no mark even with
		// d.smi beside it.
		for (String name : new String[] { "a.smi", "b.xml", "c.srt", "d.smi" })
			new File(dir, name).createNewFile();
		ListView list = browser().getListView();

		String[] marks = new String[4];
		for (int i = 0; i < 4; i++)
			marks[i] = text(list.getChildAt(i), ViewIds.line2);
		assertEquals("[Subtitles, Subtitles, , ]", java.util.Arrays.toString(marks));
	}

	@Test
	public void deleteConfirmRemovesTheFileAndItsRowCancelKeepsThem() throws IOException {
		String clip = video("clip.mp4", 1, 0);
		String talk = video("talk.mp4", 1, 0);
		VideoBrowserActivity browser = browser();
		ListView list = browser.getListView();

		// Item 1 asks to delete by starting DeleteVideo; Robolectric does not launch it, so the
		// test builds it from that exact intent.
		shadowOf(contextMenu(list, 1)).clickOnItem(1);
		Intent cancel = shadowOf(browser).getNextStartedActivity();
		DeleteVideo dialog = Robolectric.buildActivity(DeleteVideo.class, cancel).setup().get();
		assertEquals("Delete the video talk?", text(dialog.getWindow().getDecorView(), ViewIds.prompt));
		dialog.findViewById(ViewIds.cancel).performClick();
		// Cancel only finishes the dialog; the file stays.
		assertTrue(dialog.isFinishing());
		assertTrue(new File(talk).exists());

		shadowOf(contextMenu(list, 0)).clickOnItem(1);
		dialog = Robolectric.buildActivity(DeleteVideo.class, shadowOf(browser).getNextStartedActivity()).setup().get();
		dialog.findViewById(ViewIds.delete).performClick();
		assertTrue(dialog.isFinishing());
		assertFalse(new File(clip).exists());
		// Deleting clip removes both its file and its row, so only talk's row is left.
		assertEquals(1, DatabaseUtils.queryNumEntries(Media.db, "video"));
		assertEquals(talk, DatabaseUtils.stringForQuery(Media.db, "SELECT _data FROM video", null));
	}

	@Test
	public void withoutMediaTheBrowserSaysSoAndWaitsForTheScanner() {
		// Storage is reported mounted while the provider returns no cursor.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Media.ready = false;
		VideoBrowserActivity browser = browser();
		TextView message = browser.findViewById(ViewIds.sd_message);
		assertEquals(View.VISIBLE, message.getVisibility());
		assertEquals(View.GONE, browser.getListView().getVisibility());

		// The browser starts ScanningProgress to wait. Once ready is true, advancing the looper by
		// a second lets it see a cursor again and finish with RESULT_OK.
		Intent wait = shadowOf(browser).getNextStartedActivity();
		ScanningProgress progress = Robolectric.buildActivity(ScanningProgress.class, wait).setup().get();
		Media.ready = true;
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertTrue(progress.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(progress).getResultCode());
	}

	@Test
	public void buttonsOpenFoldersStreamListAndBestVideos() {
		VideoBrowserActivity browser = browser();
		// Paired by index with targets: the folder button opens GalleryPicker, and the media-scan
		// button opens the stream list.
		int[] buttons = { ViewIds.video_folder, ViewIds.media_scan };
		Class<?>[] targets = { GalleryPicker.class, StreamVideoListActivity.class };
		for (int i = 0; i < 2; i++) {
			browser.findViewById(buttons[i]).performClick();
			assertEquals(targets[i].getName(), shadowOf(browser).getNextStartedActivity().getComponent().getClassName());
		}
		browser.findViewById(ViewIds.best_video).performClick();
		Intent ted = shadowOf(browser).getNextStartedActivity();
		// The TED button's intent is checked by resolving it through the package manager, so it
		// only has to resolve to TedMainActivity.
		assertEquals(TedMainActivity.class.getName(),
				browser.getPackageManager().resolveActivity(ted, 0).activityInfo.name);
	}

	@Test
	public void galleryPickerListsFoldersFollowsTheMediaAndPlaysAFoldersVideo() throws Exception {
		video("clip.mp4", 5, 0);
		String talk = video("talk.mp4", 5, 0);
		GalleryPicker picker = Robolectric.buildActivity(GalleryPicker.class).setup().get();
		// Runs anything posted back to the main looper before the folder list is read.
		idle();
		ListView folders = picker.getListView();
		assertEquals(1, folders.getCount());
		assertEquals("Folder 5", text(folders.getChildAt(0), android.R.id.text1));
		// text2 holds the folder's video count; both seeded rows share bucket 5.
		assertEquals("2", text(folders.getChildAt(0), android.R.id.text2));

		ContentValues camera = new ContentValues();
		camera.put("title", "snap");
		camera.put("bucket_id", 9);
		camera.put("bucket_display_name", "Camera");
		// Unlike video(), this goes through the provider's insert, which notifies observers; the
		// picker then shows a second folder.
		picker.getContentResolver().insert(Video.Media.EXTERNAL_CONTENT_URI, camera);
		idle();
		assertEquals(2, folders.getCount());

		// Position 1 is the folder holding clip and talk, as the two-video count below shows.
		folders.performItemClick(null, 1, folders.getItemIdAtPosition(1));
		Intent open = shadowOf(picker).getNextStartedActivity();
		// The folder click starts another GalleryPicker; building it from that intent lists the
		// folder's videos.
		ListView videos = Robolectric.buildActivity(GalleryPicker.class, open).setup().get().getListView();
		assertEquals(2, videos.getCount());
		videos.performItemClick(null, 1, videos.getItemIdAtPosition(1));
		Intent play = shadowOf((Activity) videos.getContext()).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		// The player gets the file path in the "videoPath" extra, not a content URI.
		assertEquals(talk, play.getStringExtra("videoPath"));
	}

	@Test
	public void mediaScanIsRequestedToldAndRefreshesTheList() throws Exception {
		video("clip.mp4", 1, 0);
		VideoBrowserActivity browser = browser();
		MediaScanActivity scan = Robolectric.buildActivity(MediaScanActivity.class).setup().get();
		// Dialog id 1 is the scan confirmation; its positive button asks the scanner to scan the
		// external storage root, as the saved path shows.
		scan.showDialog(1);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(Environment.getExternalStorageDirectory().getPath()));

		Uri card = Uri.parse("file:///sdcard");
		// The test sends the scanner broadcasts itself; the activity toasts each one with the
		// device path.
		scan.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_STARTED, card));
		idle();
		assertEquals("Media scanning started\nDevice: /sdcard", ShadowToast.getTextOfLatestToast());
		// A row added while the scan runs must appear once the finished broadcast refreshes the
		// browser.
		video("found.mp4", 1, 0);
		scan.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_FINISHED, card));
		idle();
		assertEquals("Media scanning finished\nDevice: /sdcard", ShadowToast.getTextOfLatestToast());
		ListView list = browser.getListView();
		// Footer views are counted by getCount, so they are subtracted to leave only the videos.
		assertEquals(2, list.getCount() - list.getFooterViewsCount());
	}
}
