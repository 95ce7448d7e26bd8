package com.belrelia.ted.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.AppState;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.talks.TalkDetailActivity;
import com.belrelia.video.OnScreenCaption;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.scripts.CaptionScheduler;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TedInfoDbActivityTest {
	/**
	 * The video address the tests download, play and register media facts for.
	 */
	static final String VIDEO = "http://download.ted.com/talks/KenRobinson_2006-480p.mp4";
	/**
	 * Background steps of AsyncTasks in the order they were queued; JUnit makes a new instance per
	 * test, so each test starts with an empty list.
	 */
	final List<Runnable> background = new ArrayList<>();
	/**
	 * Folder on external storage where downloads are written; files() lists it.
	 */
	final File folder = new File(Environment.getExternalStorageDirectory(), "SmartTED/Video");

	@Before
	public void setUp() throws Exception {
		WebSite.start();
		// With background::add as the executor, no background step runs until runBackground or the
		// test itself runs it.
		ShadowPausedAsyncTask.overrideExecutor(background::add);
		// the screen's statics as a new process has them
		TedInfoDbActivity.downloadingCount = 0;
		TedInfoDbActivity.talkAdapter = null;
		TalkDetailActivity.subtitleAddress = null;
		// Gives external storage 1<<20 total, free and available blocks, enough for a download;
		// the last test registers 1000 blocks to get a refusal instead.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
		// what the talk list row hands on to the talk page
		AppState.talkTitle = "Ken Robinson says schools kill creativity";
		AppState.talkTheme = "TED2006";
		AppState.talkDate = "Jun 2006";
		AppState.talkImage = "http://images.ted.com/images/ted/ken_robinson_says_schools_kill_creativity_132x99.jpg";
	}

	// the held background work of the AsyncTasks, run off the main thread as the app does
	private void runBackground() throws InterruptedException {
		while (!background.isEmpty()) {
			// Each task runs on a new thread that is joined before the next starts, so tasks run
			// one at a time in queue order; the loop rereads the list, so a task added while
			// another runs is also run.
			Thread worker = new Thread(background.remove(0));
			worker.start();
			worker.join();
		}
		// Idling afterwards delivers the results the tasks posted back to the main thread, such as
		// onPostExecute.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private TalkDetailActivity talkPage() throws InterruptedException {
		return talkPage("ko");
	}

	private TalkDetailActivity talkPage(String language) throws InterruptedException {
		TalkDetailActivity page = Robolectric.buildActivity(TalkDetailActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TalkDetailActivity.class)
						.putExtra("TalkAddress", "http://www.ted.com/talks/ken_robinson_says_schools_kill_creativity.html")
						.putExtra("TalkTitle", AppState.talkTitle).putExtra("LanguageCode", language)
						.putExtra("ImageAddress", AppState.talkImage)).setup().get();
		// The page's queued fetches are run before the page is returned.
		runBackground();
		return page;
	}

	// the talk page's button, OK in its dialog, and the screen that starts
	private TedInfoDbActivity press(TalkDetailActivity page, int button) {
		// The button opens a confirm dialog whose OK starts the screen; Robolectric only records
		// that intent, so the screen is built from it here.
		page.findViewById(button).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		TedInfoDbActivity screen = Robolectric.buildActivity(TedInfoDbActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return screen;
	}

	// starts a download as the talk page does, on the AppState the talk page published
	private TedInfoDbActivity download(String video) {
		// Sets the fields the talk page publishes; "66" is the talk id also found in the subtitle
		// addresses and in the downloaded file names.
		AppState.talkId = "66";
		AppState.languageCode = "ko";
		AppState.subtitlePrelude = "15330";
		AppState.videoAddress = video;
		AppState.subtitleAddress = "http://www.ted.com/talks/subtitles/id/66/lang/ko/format/html";
		AppState.talkSubtitleAddress = "http://www.ted.com/talks/subtitles/id/66/lang/en/format/html";
		return Robolectric.buildActivity(TedInfoDbActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TedInfoDbActivity.class).putExtra("InfoType", "Download").putExtra("InfoMode", true)).setup().get();
	}

	/**
	 * Without InfoMode the screen only lists saved entries of the given type.
	 */
	private static TedInfoDbActivity favorites() {
		return Robolectric.buildActivity(TedInfoDbActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				TedInfoDbActivity.class).putExtra("InfoType", "Favorite")).setup().get();
	}

	private List<String> files() {
		// The TreeSet sorts the names so the assertions do not depend on the directory's listing
		// order.
		return new ArrayList<>(new TreeSet<>(Arrays.asList(folder.list())));
	}

	private static String count(TedInfoDbActivity screen) {
		return ((TextView) screen.findViewById(ViewIds.total_talks)).getText().toString();
	}

	private static View row(TedInfoDbActivity screen) {
		ListView list = screen.findViewById(ViewIds.ted_info_list);
		return list.getAdapter().getView(0, null, list);
	}

	private static Intent tap(TedInfoDbActivity screen) {
		ListView list = screen.findViewById(ViewIds.ted_info_list);
		// A null view with position 0 and id 0 runs the list's click listener for the first entry;
		// the intent it started, or null, is returned.
		list.performItemClick(null, 0, 0);
		return shadowOf(screen).getNextStartedActivity();
	}

	private static void longPressDelete(TedInfoDbActivity screen) {
		ListView list = screen.findViewById(ViewIds.ted_info_list);
		// getChildAt(0) needs the list to have a laid-out first child; item 0 of the dialog that
		// opens is the delete choice.
		list.getChildAt(0).performLongClick();
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
	}

	@Test
	public void favoriteFromTheTalkPageIsStoredOnceListedPlayedAndDeleted() throws Exception {
		TalkDetailActivity page = talkPage();
		// The first press saves the talk and its screen is finished; the second press finds it
		// already saved, hence the toast.
		press(page, ViewIds.showFavorityPopupButton).finish();
		TedInfoDbActivity favorites = press(page, ViewIds.showFavorityPopupButton);
		assertEquals("This talk is already saved.", ShadowToast.getTextOfLatestToast());
		// Runs the screen's queued work so its list and the row's image are loaded.
		runBackground();

		assertEquals("# of Favorite: 1", count(favorites));
		View row = row(favorites);
		assertEquals(AppState.talkTitle, ((TextView) row.findViewById(ViewIds.titleTextView)).getText().toString());
		assertEquals("TED2006", ((TextView) row.findViewById(ViewIds.themeTextView)).getText().toString());
		assertEquals("Jun 2006", ((TextView) row.findViewById(ViewIds.dateTextView)).getText().toString());
		assertTrue(((ImageView) row.findViewById(ViewIds.imageView)).getDrawable() instanceof BitmapDrawable);

		Intent play = tap(favorites);
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals(VIDEO, play.getStringExtra("video_url"));
		assertEquals("http://www.ted.com/talks/subtitles/id/66/lang/ko/format/html", play.getStringExtra("script_file"));
		assertEquals("http://www.ted.com/talks/subtitles/id/66/lang/en/format/html", play.getStringExtra("script_talk_file"));
		assertEquals(15330, play.getIntExtra("script_prelude", 0));

		longPressDelete(favorites);
		assertEquals("# of Favorite: 0", count(favorites));
	}

	@Test
	public void aFavoriteSavedWithoutASecondLanguagePlaysWithItsEnglishCaptions() throws Exception {
		TedInfoDbActivity favorites = press(talkPage("en"), ViewIds.showFavorityPopupButton);
		runBackground();
		Intent play = tap(favorites);
		// A page read in English stores no second-language script, so the extra is empty and the
		// player falls back to the English captions.
		assertEquals("", play.getStringExtra("script_file"));

		// Registers a one-minute video with no preparation delay at the video address so the
		// player can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
		PreferenceManager.getDefaultSharedPreferences(favorites).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		ActivityController<VideoPlayer> player = Robolectric.buildActivity(VideoPlayer.class, play).setup();
		try {
			// Waits, idling the looper, until the player has set up its caption scheduler after
			// fetching the script.
			WebSite.await(() -> VideoPlayer.captionScheduler != null);
			// Advancing the clock by 20 s lets the scheduler reach the caption due by then.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
			assertEquals(2, VideoPlayer.scriptList.getAdapter().getCount());
			assertEquals("It's been great, hasn't it?", OnScreenCaption.messageView.getText().toString());
		} finally {
			player.pause().stop().destroy();
			// the caption updater stops on the interrupt that CaptionScheduler.stopUpdates() gives the UI thread
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			// Under Robolectric the test thread is the UI thread, so the interrupt flag left on it
			// is cleared here, keeping later sleeps and joins from throwing.
			Thread.interrupted();
			// Drops the static thread reference so the next test starts without it.
			CaptionScheduler.updateThread = null;
		}
	}

	@Test
	public void downloadFromTheTalkPageFetchesTheVideoAndSubtitlesAndPlaysThemOffline() throws Exception {
		TedInfoDbActivity downloads = press(talkPage(), ViewIds.showDownloadPopupButton);
		Dialog progress = ShadowDialog.getLatestDialog();
		// The showing progress dialog and the "Downloading.. 1" count show the download is queued
		// while its fetch is still held.
		assertTrue(progress instanceof ProgressDialog && progress.isShowing());
		assertEquals("# of Downloading.. 1", count(downloads));

		runBackground();
		assertFalse(progress.isShowing());
		assertEquals("# of Download: 1", count(downloads));
		// Sorted names: the .nomedia marker, the video, and two subtitle files named after talk id
		// 66.
		assertEquals(Arrays.asList(".nomedia", "KenRobinson_2006-480p.mp4", "html_66.xml", "html_66_1.xml"), files());
		Intent play = tap(downloads);
		assertEquals(new File(folder, "KenRobinson_2006-480p.mp4").getPath(), play.getStringExtra("video_url"));
		assertTrue(new String(Files.readAllBytes(new File(play.getStringExtra("script_file")).toPath()), "UTF-8").contains("좋은 아침입니다"));
		assertTrue(new String(Files.readAllBytes(new File(play.getStringExtra("script_talk_file")).toPath()), "UTF-8").contains("Good morning"));
	}

	@Test
	public void aTalkAlreadyDownloadedSaysSoAndDeleteRemovesItsEntryAndFiles() throws Exception {
		// The first download saves the talk; the second for the same talk must report it as saved
		// and keep the count at 1.
		download(VIDEO);
		runBackground();
		TedInfoDbActivity downloads = download(VIDEO);
		runBackground();
		assertEquals("This talk is already saved.", ShadowToast.getTextOfLatestToast());
		assertEquals("# of Download: 1", count(downloads));

		longPressDelete(downloads);
		assertEquals("# of Download: 0", count(downloads));
		// Only the .nomedia marker is left, so the delete removed the entry's video and subtitle
		// files too.
		assertEquals(Arrays.asList(".nomedia"), files());
	}

	@Test
	public void anEntryWhoseVideoIsGoneOffersToDeleteIt() throws Exception {
		TedInfoDbActivity downloads = download(VIDEO);
		runBackground();
		// Deleting the video after it was saved means a tap finds nothing to play.
		new File(folder, "KenRobinson_2006-480p.mp4").delete();

		// No player is started; a dialog offering to delete the entry opens instead.
		assertEquals(null, tap(downloads));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Delete entry", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("# of Download: 0", count(downloads));

		// a saved talk whose row names no video at all
		ContentValues row = new ContentValues();
		row.put("BOOK_FOLDER", "92");
		row.put("NAME", "Hans Rosling shows the best stats you've ever seen");
		row.put("LEVEL", "1");
		// Inserted straight into the database with no VIDEO_FILE; LEVEL "1" lists it under
		// favorites.
		TedDatabase.insertRow(row);
		TedInfoDbActivity favorites = favorites();
		assertEquals(null, tap(favorites));
		assertEquals("Delete entry", shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle().toString());
	}

	@Test
	public void aDatabaseFromTheVersionBeforeKeepsItsSavedTalks() throws Exception {
		// Copies the bundled database asset to the app's database path, so the app opens it as an
		// existing file.
		File file = RuntimeEnvironment.getApplication().getDatabasePath(TedDatabase.databaseName);
		file.getParentFile().mkdirs();
		try (InputStream bundled = RuntimeEnvironment.getApplication().getAssets().open("ted/" + TedDatabase.databaseName)) {
			Files.copy(bundled, file.toPath());
		}
		SQLiteDatabase old = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
		old.execSQL("INSERT INTO SMART_BOOK (BOOK_FOLDER, NAME, LEVEL, VIDEO_FILE) VALUES"
				+ " ('66', 'Ken Robinson says schools kill creativity', '1', '" + VIDEO + "'),"
				+ " ('92', 'Hans Rosling shows the best stats you''ve ever seen', '2', '/sdcard/SmartTED/Video/Hans.mp4')");
		// Version 1 marks the file as the older schema; after opening, the LEVEL '1' row counts as
		// a favorite and the LEVEL '2' row stays as a download.
		old.setVersion(1);
		old.close();

		assertEquals("# of Favorite: 1", count(favorites()));
		Cursor downloaded = TedDatabase.queryProjection("LEVEL = '2'", new String[] {"NAME"});
		assertEquals(1, downloaded.getCount());
		assertEquals("Hans Rosling shows the best stats you've ever seen", downloaded.getString(0));
	}

	@Test
	public void backDuringADownloadAsksAndCancelRemovesItsFiles() throws Exception {
		TedInfoDbActivity downloads = download(VIDEO);
		// Back on the progress dialog opens a dialog asking whether to cancel the download.
		ShadowDialog.getLatestDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Cancel download", shadowOf(ask).getTitle().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// the fetch ends after the user's OK, before the screen hears of it
		Thread worker = new Thread(background.remove(0));
		worker.start();
		worker.join();
		assertTrue(files().contains("KenRobinson_2006-480p.mp4"));

		// Idling delivers the fetch's result after the cancel, so the screen removes the partial
		// files, finishes and leaves no entry for talk 66.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Arrays.asList(".nomedia"), files());
		assertTrue(downloads.isFinishing());
		assertEquals(null, TedDatabase.queryDownloaded("66"));
	}

	@Test
	public void aFailedFetchOffersRetryAndTooLittleSpaceRefusesTheDownload() throws Exception {
		// A video address whose fetch fails, so the failure path runs.
		download("http://download.ted.com/talks/Missing");
		Dialog progress = ShadowDialog.getLatestDialog();
		runBackground();
		assertFalse(progress.isShowing());
		AlertDialog failed = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Network error", shadowOf(failed).getTitle().toString());
		failed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Retry queues exactly one new task, which is then dropped without running.
		assertEquals(1, background.size());
		background.clear();

		// With only 1000 free and available blocks the download is refused before any task is
		// queued.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1000, 1000);
		download(VIDEO);
		assertEquals("Not enough free storage.", ShadowToast.getTextOfLatestToast());
		assertTrue(background.isEmpty());
	}
}
