/*
 * Robolectric tests that go from a talk's detail page into the video player. openTalk builds the
 * detail activity from talk extras after WebSite.start() and waits until its play button shows.
 * Each test then clicks through to the Intent the page starts and, where the test needs playback,
 * builds VideoPlayer from that Intent with ShadowMediaPlayer told the video runs 60 s. The
 * player's state is read back through static fields such as captionScheduler, scriptList,
 * overlayView and messageView, so tearDown destroys the player and clears
 * CaptionScheduler.updateThread before the next test. Static flags a test changes (playerType,
 * Analytics.mode) are put back in finally blocks.
 */
package com.belrelia.ted.talks;

import com.belrelia.video.scripts.CaptionScheduler;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import com.belrelia.ted.StringIds;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.common.DefaultValueHolder;
import com.belrelia.video.Analytics;
import com.belrelia.video.OnScreenCaption;
import com.belrelia.video.VideoControlPanel;
import com.belrelia.video.VideoPlayer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class TalkPlayTest {
	/**
	 * Controller of the player a test built; JUnit makes a new instance per test, so it stays null
	 * in tests that only check the started Intent.
	 */
	private ActivityController<VideoPlayer> player;

	@After
	public void tearDown() {
		// Only the tests that build a player set the field, so the others skip the teardown of the
		// player.
		if (player != null)
			player.pause().stop().destroy();
		// the caption updater stops on the interrupt that CaptionScheduler.stopUpdates() gives the UI thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// The main looper runs on the test thread, so the interrupt meant for the UI thread lands
		// here; left set, it would make the next Thread.sleep in waitFor throw
		// InterruptedException.
		Thread.interrupted();
		// The static outlives the test instance, so it is cleared by hand and the next test starts
		// without this test's updater.
		CaptionScheduler.updateThread = null;
	}

	/**
	 * Polls up to 300 rounds of 20 ms real sleep, about 6 s, draining the main looper after each
	 * sleep so work posted back to the UI thread is delivered; on timeout it returns quietly and
	 * the caller's assertion reports the failure.
	 */
	static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Builds every extra from the slug, so one call yields both the talk address and its image
	 * address; the controller is returned so a caller can destroy the page, as the last test does,
	 * or just get() the activity.
	 */
	static ActivityController<TalkDetailActivity> openTalk(String slug, String title) throws Exception {
		WebSite.start();
		ActivityController<TalkDetailActivity> page = Robolectric.buildActivity(TalkDetailActivity.class, new Intent()
				.putExtra("TalkAddress", "http://www.ted.com/talks/" + slug + ".html").putExtra("LanguageCode", "en")
				.putExtra("TalkTitle", title)
				.putExtra("ImageAddress", "http://images.ted.com/images/ted/" + slug + "_132x99.jpg")).setup();
		// The play button only turns visible some time after setup() returns, and every test here
		// uses it or the subtitle button next.
		waitFor(() -> page.get().playButton.getVisibility() == View.VISIBLE);
		return page;
	}

	@Test
	public void talkPlaysWithTheChosenSubtitlesOverTheEnglishOnes() throws Exception {
		TalkDetailActivity page = openTalk("ken_robinson_says_schools_kill_creativity",
				"Ken Robinson says schools kill creativity").get();
		page.findViewById(ViewIds.showSubtitlePopupButton).performClick();
		AlertDialog languages = ShadowAlertDialog.getLatestAlertDialog();
		// Pins the order of the language list, so clickOnItem(1) below is known to pick Korean.
		assertEquals("Korean", languages.getListView().getAdapter().getItem(1).toString());
		shadowOf(languages).clickOnItem(1);

		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		// MediaInfo(60000, 0) gives the video a 60 000 ms length and no preparation delay, so
		// playback can start as soon as the looper runs.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("video_url")),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Turns off both hint dialogs, which otherwise hold playback or lock the script, as
		// VideoControlsTest's hint tests show.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		player = Robolectric.buildActivity(VideoPlayer.class, play).setup();
		// The scheduler appears only after the script has loaded, so the looper's clock is
		// advanced only once it exists.
		waitFor(() -> VideoPlayer.captionScheduler != null);
		// Advances the looper clock 20 s of playback, which is where the asserted English line and
		// its Korean translation are on screen together.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20000));

		assertEquals("Ken Robinson says schools kill creativity",
				((TextView) ((View) VideoControlPanel.overlayView).findViewById(ViewIds.video_title)).getText());
		assertEquals("It's been great, hasn't it?", OnScreenCaption.messageView.getText().toString());
		assertEquals("정말 멋졌죠?", OnScreenCaption.subMessageView.getText().toString());
		// Two rows are expected: the chosen subtitles are shown in the list, not just on screen,
		// with the first row at DAY 15330 holding both languages.
		ListView list = VideoPlayer.scriptList;
		assertEquals(2, list.getAdapter().getCount());
		Cursor first = (Cursor) list.getAdapter().getItem(0);
		assertEquals(15330, first.getInt(first.getColumnIndexOrThrow("DAY")));
		assertEquals("Good morning. How are you?", first.getString(first.getColumnIndexOrThrow("KEY_EXAMPLE")));
		assertEquals("좋은 아침입니다. 안녕하세요?", first.getString(first.getColumnIndexOrThrow("KE_MN")));
	}

	@Test
	public void theFileButtonOfATalkPlayedFromItsPageClosesThePlayer() throws Exception {
		TalkDetailActivity page = openTalk("ken_robinson_says_schools_kill_creativity",
				"Ken Robinson says schools kill creativity").get();
		// With type 2 the click must start nothing; the finally block restores type 1 even if the
		// click throws, so later tests are not left with a type that has no player.
		DefaultValueHolder.playerType = 2; // no player of that type: play starts nothing
		try {
			page.playButton.performClick();
		} finally {
			DefaultValueHolder.playerType = 1;
		}
		assertNull(shadowOf(page).getNextStartedActivity());
		// Same click with type 1 now starts the player, whose Intent is used below.
		page.playButton.performClick();
		Intent play = shadowOf(page).getNextStartedActivity();
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(play.getStringExtra("video_url")),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// With mode 5 the file button finishes the player; with mode 0, as VideoControlsTest
		// shows, the same button opens the video browser instead.
		Analytics.mode = 5; // the TED flavour, as TedMainActivity sets it
		try {
			player = Robolectric.buildActivity(VideoPlayer.class, play).setup();
			((View) VideoControlPanel.overlayView).findViewById(ViewIds.file_open).performClick();
			assertTrue(player.get().isFinishing());
		} finally {
			Analytics.mode = 0;
		}
	}

	@Test
	public void youTubeTalkOpensTheYouTubeAppOrSaysItIsMissing() throws Exception {
		TalkDetailActivity page = openTalk("pranav_mistry_the_thrilling_potential_of_sixthsense_technology",
				"Pranav Mistry: The thrilling potential of SixthSense technology").get();
		// No app resolves the video Intent yet, so the click only shows the install toast.
		page.playButton.performClick();
		assertEquals(page.getString(StringIds.install_youtube), ShadowToast.getTextOfLatestToast());

		Intent watch = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:YrtANPtnhyg"));
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = "com.google.android.youtube";
		app.activityInfo.name = "Watch";
		// Registering an activity for exactly this Intent makes it resolvable, so the second click
		// starts it and its data is compared below.
		shadowOf(page.getPackageManager()).addResolveInfoForIntent(watch, app);
		page.playButton.performClick();
		assertEquals(watch.getData(), shadowOf(page).getNextStartedActivity().getData());
	}

	@Test
	public void theNextTalkPlaysWithoutTheSubtitleLanguageChosenForTheLastOne() throws Exception {
		// The subtitle language is chosen on this page and the page destroyed before the next talk
		// opens.
		ActivityController<TalkDetailActivity> last = openTalk("ken_robinson_says_schools_kill_creativity", "Last");
		last.get().findViewById(ViewIds.showSubtitlePopupButton).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		last.pause().stop().destroy();

		TalkDetailActivity next = openTalk("arthur_potts_dawson_a_vision_for_sustainable_restaurants", "Next").get();
		next.playButton.performClick();
		Intent play = shadowOf(next).getNextStartedActivity();
		// The choice does not carry over: the next talk has no script_file and asks for its
		// English subtitles by talk id.
		assertNull(play.getStringExtra("script_file"));
		assertEquals("http://www.ted.com/talks/subtitles/id/920/lang/en/format/html", play.getStringExtra("script_talk_file"));
	}
}
