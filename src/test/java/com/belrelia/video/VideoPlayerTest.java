/*
 * Drives the VideoPlayer activity under Robolectric and checks playback, on-screen captions, the
 * control overlay, bookmark resume, the word and vocabulary screens and auto-translation. Each
 * test launches the player through start, either with a TED talk or with a media-store video.
 * Before each launch the media source is registered with ShadowMediaPlayer, and start keeps the
 * activity controller so tearDown can pause, stop and destroy it. Many checks read static fields
 * of VideoPlayer, VideoControlPanel, OnScreenCaption and CaptionScheduler, so the results depend
 * on that shared state, which tearDown partly resets. Where the player finishes its work outside
 * the main looper, the tests poll with short sleeps and looper idles up to a fixed limit.
 */
package com.belrelia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import com.belrelia.ted.WebSite;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.voca.VocaPlayer;
import com.belrelia.video.voca.WordActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
	/**
	 * Set by every call to start and used by tearDown; each test here goes through start, so it is
	 * never null there.
	 */
	private ActivityController<VideoPlayer> controller;

	private static void addMedia(String source) {
		// Registers a 60000 ms duration with no preparation delay, so ShadowMediaPlayer accepts
		// this source and can report its length and position.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private VideoPlayer start(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), VideoPlayer.class);
		// Committed before the activity is built, so both flags are already off when it starts.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		// setup runs the create, start and resume steps, and the idle then runs whatever those
		// steps posted to the main looper.
		controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	// A TED talk as TalkDetailActivity sends it, with its transcript in a downloaded html_ file.
	private VideoPlayer startTedTalk() throws Exception {
		// Each anchor's href holds a start time in milliseconds, so the four lines begin at 0,
		// 2000, 4000 and 6000 ms.
		File script = File.createTempFile("html_talk", ".xml");
		script.deleteOnExit();
		try (FileWriter out = new FileWriter(script)) {
			out.write("<a href=\"#0\">First line</a><a href=\"#2000\">Second line</a>"
					+ "<a href=\"#4000\">Third line</a><a href=\"#6000\">Fourth line</a>");
		}
		String video = "http://download.ted.com/talks/Talk.mp4";
		addMedia(video);
		// A script_prelude of 0 leaves the anchor times unshifted.
		VideoPlayer player = start(new Intent().setDataAndType(Uri.parse(video), "belrelia/ted")
				.putExtra("video_url", video).putExtra("script_file", script.getPath())
				.putExtra("script_prelude", 0).putExtra("video_title", "A TED talk"));
		// Waits at most 200 passes of 20 ms, about 4 s, for captionScheduler to be set, idling the
		// main looper on each pass so posted work can run; it returns even if the limit is
		// reached.
		for (int i = 0; i < 200 && VideoPlayer.captionScheduler == null; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return player;
	}

	@After
	public void tearDown() {
		// Shuts the activity down in lifecycle order before the thread state below is reset.
		controller.pause().stop().destroy();
		// CaptionScheduler.stopUpdates() interrupts the UI thread, which is the test's thread here
		// and the updater that would see it and clear its thread does not run again: clear it as the updater does
		Thread.interrupted();
		CaptionScheduler.updateThread = null;
	}

	@Test
	public void tedTalkPlaysWithTheCaptionOfTheLineAtThePosition() throws Exception {
		startTedTalk();
		// At 4600 ms the 4000 ms line has begun and the 6000 ms line has not, so the third line is
		// on screen.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));

		assertTrue(VideoPlayer.isPlaying);
		assertEquals("Third line", OnScreenCaption.messageView.getText().toString());
		assertTrue(VideoControlPanel.isOverlayShown());
		assertEquals("A TED talk", ((TextView) VideoControlPanel.overlayView.findViewById(ViewIds.video_title)).getText());
		// The seek bar counts whole seconds: 60000 ms gives a max of 60, and 4600 ms gives a
		// progress of 4, shown as 0:04.
		assertEquals(60, VideoControlPanel.seekBar.getMax());
		assertEquals(4, VideoControlPanel.seekBar.getProgress());
		assertEquals("0:04", VideoControlPanel.playingTimeView.getText().toString());
	}

	@Test
	public void mediaStoreVideoPlaysItsFile() {
		addMedia("/sdcard/Movies/clip.mp4");
		// The data is a content URI, but only the videoPath file is registered as media, so
		// successful playback shows the player opens the path extra; a bookmark of 0 starts
		// playback at once, with no resume dialog.
		start(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
				.putExtra("videoTitle", "Clip").putExtra("videoPath", "/sdcard/Movies/clip.mp4")
				.putExtra("videoBookmark", "0"));

		assertTrue(VideoPlayer.isPlaying);
		assertEquals("Clip", ((TextView) VideoControlPanel.overlayView.findViewById(ViewIds.video_title)).getText());
	}

	@Test
	public void bookmarkedVideoResumesWhereItWasLeft() {
		addMedia("/sdcard/Movies/clip.mp4");
		start(new Intent(Intent.ACTION_VIEW)
				.setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
				.putExtra("videoTitle", "Clip").putExtra("videoPath", "/sdcard/Movies/clip.mp4")
				.putExtra("videoBookmark", "30000"));
		// With a nonzero bookmark the player shows a dialog and waits; its positive button resumes
		// from the bookmark, so the position reaches at least 30000 ms.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertFalse(VideoPlayer.isPlaying);

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(VideoPlayer.isPlaying);
		assertTrue(VideoPlayer.mediaPlayer.getCurrentPosition() >= 30000);
	}

	@Test
	public void longPressOnAScriptLineOpensItsWord() throws Exception {
		VideoPlayer player = startTedTalk();
		ListView list = VideoPlayer.scriptList;
		long id = list.getAdapter().getItemId(1);
		Cursor item = (Cursor) list.getAdapter().getItem(1);
		String line = item.getString(item.getColumnIndexOrThrow("KEY_EXAMPLE"));

		// The listener is called directly with a null view, so only the position and the id reach
		// it.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, id);

		Intent word = shadowOf(player).getNextStartedActivity();
		assertEquals(WordActivity.class.getName(), word.getComponent().getClassName());
		// The word screen gets the row id appended to the CONTENT_URI of VocaPlayer, and that row
		// holds the same KEY_EXAMPLE as the list item.
		assertEquals(Uri.withAppendedPath(VocaPlayer.CONTENT_URI, String.valueOf(id)), word.getData());
		Cursor row = VocaDatabase.queryByRowId(word.getData().getLastPathSegment(), new String[] {"KEY_EXAMPLE"});
		assertEquals(line, row.getString(0));
	}

	@Test
	public void vocaButtonPlaysTheVideosWordsOneAfterAnother() throws Exception {
		VideoPlayer player = startTedTalk();
		VideoControlPanel.overlayView.findViewById(ViewIds.video_voca).performClick();
		// The VocaPlayer is built from the intent that the overlay button started; nothing
		// launches it otherwise.
		ActivityController<VocaPlayer> voca = Robolectric.buildActivity(VocaPlayer.class, shadowOf(player).getNextStartedActivity()).setup();
		// Waits at most 100 passes of 20 ms for learn_info to show text.
		for (int i = 0; i < 100 && ((TextView) voca.get().findViewById(ViewIds.learn_info)).length() == 0; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("First line", ((TextView) voca.get().findViewById(ViewIds.flipper_text3)).getText().toString());
		// 1 / 4 reads as the first of the four script lines.
		assertEquals("1 / 4", ((TextView) voca.get().findViewById(ViewIds.learn_info)).getText().toString());
		voca.get().findViewById(ViewIds.flipper_text1).performClick();
		voca.pause().destroy();
		// After flipper_text1 is clicked and the activity destroyed, learn/1 holds one row for the
		// first line, and that row's first column is a row id whose VOCA_TRY_CNT is 1.
		Cursor learn = player.getContentResolver().query(Uri.withAppendedPath(VocaPlayer.CONTENT_URI, "learn/1"), null, null, null, null);
		assertEquals(1, learn.getCount());
		assertEquals("First line", learn.getString(learn.getColumnIndexOrThrow("KEY_EXAMPLE")));
		Cursor tries = VocaDatabase.queryByRowId(learn.getString(0), new String[] {"VOCA_TRY_CNT"});
		assertEquals("1", tries.getString(0));
	}

	/**
	 * The ko qualifier gives the app a Korean locale for this test.
	 */
	@Test
	@Config(qualifiers = "ko")
	public void autoTranslateGivesTheLinesTheirSecondCaptionLine() throws Exception {
		WebSite.start();
		startTedTalk();
		VideoControlPanel.overlayView.findViewById(ViewIds.video_autotrans).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Polls up to 200 passes of 20 ms until captionMode becomes 12 after the dialog is
		// confirmed.
		for (int i = 0; i < 200 && VideoPlayer.captionMode != 12; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4600));
		// The second caption line holds the translated text of the third line, which is current at
		// 4600 ms.
		assertEquals("셋째 줄", OnScreenCaption.subMessageView.getText().toString());
		Cursor last = VocaDatabase.queryAll(new String[] {"KEY_EXAMPLE", "KE_MN"});
		last.moveToLast();
		assertEquals("Fourth line", last.getString(0));
		// The last stored line, the fourth, has no KE_MN value at this point.
		assertEquals(null, last.getString(1));
	}
}
