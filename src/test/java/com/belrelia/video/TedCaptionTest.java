/*
 * Checks caption timing when VideoPlayer is started straight from an Intent for a talk video.
 * play() builds that Intent with the script file, talk-script address and prelude extras, gives
 * the video 60 s of media, turns off the hint dialogs and waits out the player's busy state.
 * stop() destroys the player and clears the static caption state, so a test can call play() twice;
 * @After calls stop() again for the last player.
 */
package com.belrelia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.belrelia.ted.WebSite;
import com.belrelia.video.scripts.CaptionScheduler;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TedCaptionTest {
	private static final String VIDEO = "http://download.ted.com/talks/Talk.mp4";
	private ActivityController<VideoPlayer> controller;

	/**
	 * prelude is passed as script_prelude; the first test shows it delays every caption by that
	 * many ms.
	 */
	private void play(String script, String talkScript, int prelude) throws Exception {
		// Set before the player is built; stop() puts it back to 0.
		Analytics.mode = 5; // the TED flavour, as TedMainActivity sets it
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent intent = new Intent().setDataAndType(Uri.parse(VIDEO), "belrelia/ted").putExtra("video_url", VIDEO)
				.putExtra("script_file", script).putExtra("script_talk_file", talkScript)
				.putExtra("script_prelude", prelude).putExtra("video_title", "A TED talk")
				.setClass(RuntimeEnvironment.getApplication(), VideoPlayer.class);
		// Both hint dialogs are turned off so nothing holds playback while the captions are timed.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
		// The condition groups as (i < 200 && busy) || i < 10, so the loop always runs at least 10
		// rounds (about 200 ms real time) and keeps going while busy up to 200 rounds (about 4 s).
		for (int i = 0; i < 200 && VideoPlayer.isBusy() || i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void stop() {
		controller.pause().stop().destroy();
		Analytics.mode = 0;
		// the caption updater stops on the interrupt that CaptionScheduler.stopUpdates() gives the UI thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The interrupt from stopUpdates() lands on this thread, which runs the main looper;
		// clearing it keeps the next play()'s Thread.sleep from throwing.
		Thread.interrupted();
		CaptionScheduler.updateThread = null;
	}

	@Test
	public void theNextTalksCaptionsCountItsPreludeAndNoneShowsBeforeIt() throws Exception {
		File script = new File(Files.createTempDirectory("ted").toFile(), "html_talk.xml");
		Files.write(script.toPath(), ("<a href=\"#0\">First line</a><a href=\"#2000\">Second line</a>"
				+ "<a href=\"#4000\">Third line</a><a href=\"#6000\">Fourth line</a>").getBytes("UTF-8"));
		// Prelude 0: the lines show at 0, 2000, 4000 and 6000 ms, so at 7600 ms the fourth one is
		// on screen.
		play(script.getPath(), null, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600));
		assertEquals("Fourth line", OnScreenCaption.messageView.getText().toString());
		stop();

		// With a 3000 ms prelude the same lines move to 3000, 5000, 7000 and 9000 ms.
		play(script.getPath(), null, 3000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		// At 500 ms no line is due yet, and no caption view exists.
		assertNull(CaptionScheduler.captionView);
		// 500 + 3500 = 4000 ms, past the first line at 3000 ms and before the second at 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
		assertEquals("First line", OnScreenCaption.messageView.getText().toString());
		// 4000 + 3600 = 7600 ms lies between 7000 (third) and 9000 (fourth).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
		assertEquals("Third line", OnScreenCaption.messageView.getText().toString());
	}

	@Test
	public void talkWithoutSubtitlesPlaysWithoutCaptions() throws Exception {
		WebSite.start();
		// No script file, only a talk-script address for id 999, with WebSite.start() run first;
		// the video must play on with no captions and no scheduler.
		play(null, "http://www.ted.com/talks/subtitles/id/999/lang/en/format/html", 15330);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));
		assertTrue(VideoPlayer.isPlaying);
		assertFalse(VideoPlayer.hasScript);
		assertNull(VideoPlayer.captionScheduler);
		// With hasScript false the script button gives the no-script toast.
		VideoControlPanel.scriptButton.performClick();
		assertEquals(RuntimeEnvironment.getApplication().getString(com.belrelia.ted.StringIds.no_script_file),
				ShadowToast.getTextOfLatestToast());
	}
}
