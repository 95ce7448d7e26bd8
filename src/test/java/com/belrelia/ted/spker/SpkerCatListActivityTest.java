/*
 * Robolectric tests of the speaker screens. The first test follows a category tap into the speaker
 * list and then into a speaker page. On that page it checks the subtitle choices, the play intent,
 * a player type that starts nothing, and the favorite and download confirmations. The second test
 * calls the static page parsers directly. The third test sets static AppState selection fields,
 * pauses and resumes the list while its loads are queued, and then gives parseSpeakerList an entry
 * that has no link.
 */
package com.belrelia.ted.spker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.AppState;
import com.belrelia.ted.TalkInfo;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.common.DefaultValueHolder;
import com.belrelia.video.VideoPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SpkerCatListActivityTest {

	@Test
	public void aCategorysSpeakerOpensTheSpeakerPageToPlayFavoriteOrDownload() throws Exception {
		WebSite.start();
		SpkerCatListActivity cats = Robolectric.buildActivity(SpkerCatListActivity.class).setup().get();
		// hasHeader turning false is the condition this test waits on before it reads the category
		// names.
		WebSite.await(() -> !cats.hasHeader);
		assertEquals("[Education, Science, Technology, Business]", cats.names.toString());

		// Position 1 selects the second category. The started intent is then replayed into
		// SpkerListActivity.
		cats.speakersList.performItemClick(null, 1, 1);
		SpkerListActivity list = Robolectric.buildActivity(SpkerListActivity.class, shadowOf(cats).getNextStartedActivity()).setup().get();
		ListView speakers = list.findViewById(ViewIds.talks_list);
		String picture = "http://images.ted.com/images/ted/hans_rosling_132x99.jpg";
		// Waits for two speakers and for the second speaker's picture in the shared
		// AppState.bitmapCache, so the row built below is complete.
		WebSite.await(() -> list.items.size() == 2 && AppState.bitmapCache.get(picture) != null);
		TextView name = speakers.getAdapter().getView(1, null, speakers).findViewById(ViewIds.titleTextView);
		assertEquals("Hans Rosling", name.getText().toString());

		speakers.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		// Row 0 hands its page address to the detail screen through the TalkAddress extra.
		assertEquals("http://www.ted.com/speakers/jill_bolte_taylor.html", open.getStringExtra("TalkAddress"));
		SpkerDetailActivity page = Robolectric.buildActivity(SpkerDetailActivity.class, open).setup().get();
		TextView about = page.findViewById(ViewIds.aboutThisTalk);
		WebSite.await(() -> about.getText().length() > 0);
		assertEquals("Neuroanatomist", about.getText().toString());
		page.findViewById(ViewIds.showSubtitlePopupButton).performClick();
		assertEquals("[English(No subtitles), Korean]",
				Arrays.toString(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems()));
		ShadowAlertDialog.getLatestAlertDialog().dismiss();

		page.findViewById(ViewIds.playButton).performClick();
		Intent play = shadowOf(page).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("http://download.ted.com/talks/JillBolteTaylor_2008-480p.mp4", play.getStringExtra("video_url"));
		assertEquals("http://www.ted.com/talks/subtitles/id/229/lang/en/format/html", play.getStringExtra("script_talk_file"));
		DefaultValueHolder.playerType = 2; // no player of that type: play starts nothing
		// The finally block puts playerType back to 1 even if the click throws. The field is
		// static, so any other value would carry into later tests.
		try {
			page.findViewById(ViewIds.playButton).performClick();
		} finally {
			DefaultValueHolder.playerType = 1;
		}
		// A null here means the second play click started no activity.
		assertNull(shadowOf(page).getNextStartedActivity());
		// For each popup: open it, press its positive button, idle so that posted work runs, then
		// check that the started intent has InfoMode true and some InfoType.
		for (int button : new int[] { ViewIds.showFavorityPopupButton, ViewIds.showDownloadPopupButton }) {
			page.findViewById(button).performClick();
			ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			Intent add = shadowOf(page).getNextStartedActivity();
			assertEquals(true, add.getBooleanExtra("InfoMode", false));
			assertNotNull(add.getStringExtra("InfoType"));
		}
	}

	@Test
	public void speakerListAndPageRules() {
		// The total follows the last page number in the footer text: "of 3" gives 36 here, just as
		// "of 2" gives 24 in the talk list test.
		assertEquals(36, SpkerListActivity.parseTotalCount("<p>Showing page <span class=\"notranslate nostyle\">1</span>"
				+ " of <span class=\"notranslate nostyle\">3</span></p>"));
		assertEquals("229", SpkerDetailActivity.parseTalkId("<script>var talkID = 229;"));
		assertEquals("http://download.ted.com/talks/A.mp4",
				SpkerDetailActivity.parseDownloadUrl("<a id=\"x\" href=\"http://download.ted.com/talks/A.mp4\">"));
		// The address is cut before the first & parameter, so "&hl=en" is dropped.
		assertEquals("http://www.youtube.com/v/YrtANPtnhyg",
				SpkerDetailActivity.parseYoutubeUrl("<embed src=\"http://www.youtube.com/v/YrtANPtnhyg&hl=en\" />"));
		// Without parameters, the address ends at the closing quote of src.
		assertEquals("http://www.youtube.com/v/YrtANPtnhyg",
				SpkerDetailActivity.parseYoutubeUrl("<embed src=\"http://www.youtube.com/v/YrtANPtnhyg\" />"));
	}

	@Test
	public void speakersLeftWhileTheirPageLoadsLoadOnReturnAndAnEntryWithoutItsLinkIsListed() throws Exception {
		WebSite.start();
		// These static selection fields are set before the activity is built, so its setup reads
		// them.
		AppState.talkType = 3;
		AppState.selectedSpeakerIndex = "2";
		List<Runnable> loads = new ArrayList<>();
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		ActivityController<SpkerListActivity> controller = Robolectric.buildActivity(SpkerListActivity.class).setup();
		controller.pause().resume();
		// The main looper is idled after each job, so one page's posted result is handled before
		// the next job runs.
		while (!loads.isEmpty()) {
			loads.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		SpkerListActivity list = controller.get();
		assertEquals("Talks: 2/12", ((TextView) list.findViewById(ViewIds.total_talks)).getText().toString());

		// The entry has no link, and the parser returns 0 for it. The assertion below still finds
		// it listed at index 2, with its em text as the theme.
		assertEquals(0, SpkerListActivity.parseSpeakerList(list, "<div class=\"speakerListContainer\"><dl class=\"speakerMedallion\">"
				+ "<dd><ul><li><div><em>Writer</em></div></li></ul></dd></dl><p>Showing page"));
		assertEquals("Writer", ((TalkInfo) list.items.get(2)).getTheme());
	}
}
