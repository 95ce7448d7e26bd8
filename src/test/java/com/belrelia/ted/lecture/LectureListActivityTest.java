/*
 * Robolectric tests of the lecture list. The first test waits for four lectures and shows a toast
 * for a row that cannot play yet. It taps the footer's header view to reach a feedback mail, then
 * builds VideoPlayer from the play intent after giving ShadowMediaPlayer information about the
 * video. The second test pauses and resumes the list while its loads sit in a queue, then runs
 * them by hand. tearDown clears static player and caption state so that later tests do not inherit
 * it.
 */
package com.belrelia.ted.lecture;

import com.belrelia.video.scripts.CaptionScheduler;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;
import android.preference.PreferenceManager;

import com.belrelia.ted.StringIds;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.video.VideoPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class LectureListActivityTest {
	/**
	 * Only the first test sets this. tearDown destroys it when it is present.
	 */
	private ActivityController<VideoPlayer> player;

	@After
	public void tearDown() {
		if (player != null)
			player.pause().stop().destroy();
		// the caption updater stops on the interrupt that CaptionScheduler.stopUpdates() gives the UI thread
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Clears the interrupt status left on the test thread. If it stayed set, a later
		// Thread.sleep, such as the one in the polling loop, would throw InterruptedException.
		Thread.interrupted();
		// The caption thread reference is static, so it is reset here so the next test does not
		// see the old thread.
		CaptionScheduler.updateThread = null;
	}

	@Test
	public void lecturesListComingRowsFeedbackAndAPlayableLectureInThePlayer() throws Exception {
		WebSite.start();
		LectureListActivity lectures = Robolectric.buildActivity(LectureListActivity.class).setup().get();
		// Polls at most 100 times with 20 ms sleeps, about 2 seconds in all. Each round idles the
		// main looper so that posted results reach the activity. The loop ends early once four
		// lectures are present.
		for (int i = 0; i < 100 && lectures.lectures.size() < 4; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals("Lectures: 4", ((TextView) lectures.findViewById(ViewIds.total_talks)).getText().toString());
		ListView list = (ListView) lectures.findViewById(ViewIds.talks_list);
		// The adapter's count includes footer views, so they are subtracted to leave only the
		// lecture rows.
		assertEquals(4, list.getAdapter().getCount() - list.getFooterViewsCount());

		list.performItemClick(null, 1, 1);
		assertEquals(lectures.getString(StringIds.ted_lecture_preparing), ShadowToast.getTextOfLatestToast());

		// With four lectures at positions 0 to 3, position 4 is the footer.
		list.performItemClick(null, 4, 4); // the footer row itself plays nothing
		list.getAdapter().getView(4, null, list).findViewById(ViewIds.lec_header).performClick();
		// The started intent carries the mail intent inside EXTRA_INTENT, so the inner intent is
		// read out for the checks.
		Intent mail = shadowOf(lectures).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "feedback@mail.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));

		list.performItemClick(null, 2, 2);
		Intent play = shadowOf(lectures).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("STREAM", play.getType());
		assertEquals("http://203.0.113.10/video/kpop/sm/THE_BOYS.smi", play.getStringExtra("videoScript"));
		// Registers a media entry with a duration of 60000 ms and a preparation delay of 0 for the
		// video's data source. The shadow MediaPlayer has no information about a source that was
		// never registered.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://203.0.113.10/video/kpop/sm/THE_BOYS.mp4"),
				new ShadowMediaPlayer.MediaInfo(60000, 0));
		// Both preferences are committed as false before the player is built, so its setup reads
		// them as off.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
		player = Robolectric.buildActivity(VideoPlayer.class, play).setup();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(VideoPlayer.isPlaying);
		assertEquals("Girls' Generation: THE BOYS", VideoPlayer.title);
	}

	@Test
	public void lecturesLeftWhileLoadingLoadOnReturn() throws Exception {
		WebSite.start();
		List<Runnable> loads = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<LectureListActivity> controller = Robolectric.buildActivity(LectureListActivity.class).setup();
		// The load jobs are still queued and unrun during this pause and resume.
		controller.pause().resume();
		// Each queued job is run in order until none remain, including any job that an earlier one
		// adds.
		while (!loads.isEmpty())
			loads.remove(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(4, controller.get().lectures.size());
		assertEquals("Lectures: 4", ((TextView) controller.get().findViewById(ViewIds.total_talks)).getText().toString());
	}
}
