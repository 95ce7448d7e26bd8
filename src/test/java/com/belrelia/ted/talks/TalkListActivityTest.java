/*
 * Robolectric tests of the talk list. setUp runs every AsyncTask at once and resets the static
 * AppState and TalkListActivity fields that each test relies on. The open helper builds the
 * activity from an intent and idles the main looper so loaded pages are shown. The tests cover
 * paging, counts and images, the install dialog 12 that depends on the video app's package, and
 * search with highlighted matches. They also check the quick and options menus, retry after an
 * empty page, and parseTotalCount and parseTalk for talkType 1 and 2 pages.
 */
package com.belrelia.ted.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.libs.quickaction.IdResources;
import com.belrelia.ted.AppState;
import com.belrelia.ted.TalkInfo;
import com.belrelia.ted.TedHelpActivity;
import com.belrelia.ted.TedPrefsActivity;
import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.lang.LangListActivity;
import com.belrelia.ted.lecture.LectureListActivity;
import com.belrelia.ted.spker.SpkerCatListActivity;
import com.belrelia.ted.tags.TagsListActivity;
import com.belrelia.video.VideoPlayer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalkListActivityTest {

	@Before
	public void setUp() throws Exception {
		WebSite.start();
		// Each AsyncTask runs synchronously inside execute, so all pages load before open returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppState.talkType = 0;
		AppState.selectedTag = null;
		TalkListActivity.inSearch = false;
		// These fields are static and shared across tests. Resetting them keeps an earlier search
		// or menu from leaking into this one.
		TalkListActivity.quickActionMenu = null;
	}

	static TalkListActivity open(Intent intent) {
		TalkListActivity list = Robolectric.buildActivity(TalkListActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return list;
	}

	static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * With this package installed, the list skips the install dialog (id 12). Tests that need that
	 * dialog leave the package out.
	 */
	static void installSmartVideo() {
		PackageInfo app = new PackageInfo();
		app.packageName = "com.belrelia.video.free";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
	}

	@Test
	public void talkListLoadsEveryPageWithTheCountAndImagesAndAsksForSmartVideoOnlyWhenMissing() {
		// the splash starts the list with no extras: the talks tagged Entertainment, 5 talks on pages of 4
		TalkListActivity list = open(new Intent());
		ListView talks = (ListView) list.findViewById(ViewIds.talks_list);

		// Five talks are listed from two pages of four, minus the footer view the adapter also
		// counts.
		assertEquals(5, talks.getAdapter().getCount() - talks.getFooterViewsCount());
		assertEquals("Entertainment", text(list, ViewIds.talks_sub_lang));
		assertEquals("Talks: 5/5", text(list, ViewIds.total_talks));
		assertEquals("Arthur Potts Dawson: A vision for sustainable restaurants", ((TalkInfo) list.talks.get(4)).getTitle());
		View row = talks.getAdapter().getView(0, null, talks);
		assertEquals("Jun 2006", ((TextView) row.findViewById(ViewIds.dateTextView)).getText().toString());
		// The count text is the row's 1-based position over the total, so row 0 shows "# 1/5".
		assertEquals("# 1/5", ((TextView) row.findViewById(ViewIds.cntTextView)).getText().toString());
		assertTrue(((ImageView) row.findViewById(ViewIds.imageView)).getDrawable() instanceof BitmapDrawable);
		// Selecting the last row and idling lets the footer show its final total.
		talks.setSelection(4);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Total items: 5", text(list, ViewIds.footer_text));
		// The video app's package is not installed here, so dialog 12 is shown.
		assertEquals("Install SMART Video", shadowOf((AlertDialog) shadowOf(list).getDialogById(12)).getTitle());

		installSmartVideo();
		assertNull(shadowOf(open(new Intent())).getDialogById(12));
	}

	@Test
	public void withYouTubeTalksOffTheListSettlesWithTheOtherTalksAndStopsAskingForPages() {
		// With this preference false, some talks are left out of the list.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("YOU_TUBE", false).commit();
		List<Runnable> pages = new ArrayList<>();
		// Queueing page jobs instead of running them lets the loop count how many loads the list
		// asks for.
		ShadowPausedAsyncTask.overrideExecutor(pages::add);
		TalkListActivity list = open(new Intent());
		// At most ten rounds, so a list that kept asking for pages ends the loop and fails the
		// isEmpty check below instead of hanging.
		for (int i = 0; i < 10 && !pages.isEmpty(); i++) {
			pages.remove(0).run();
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(pages.isEmpty());
		// One of the five talks is left out, and the header count shows 4 of 5.
		assertEquals(4, list.talks.size());
		assertEquals("Talks: 4/5", text(list, ViewIds.total_talks));
	}

	@Test
	public void searchKeepsTheLoadedTalksWhoseTitleHoldsTheQueryInAnyCase() {
		TalkListActivity list = open(new Intent());
		ListView talks = (ListView) list.findViewById(ViewIds.talks_list);
		list.findViewById(ViewIds.ted_search).performClick();
		assertEquals(View.VISIBLE, list.searchEdit.getVisibility());

		list.searchEdit.setText("SIXTH");
		// The search runs on the key-up of Enter, not on text change.
		list.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));

		assertEquals("Search results: 1", text(list, ViewIds.total_talks));
		assertEquals(1, talks.getAdapter().getCount() - talks.getFooterViewsCount());
		// The match keeps the title's own case, "Sixth", and is wrapped in red bold font tags even
		// though the query was upper case.
		assertEquals("Pranav Mistry: The thrilling potential of <font color='red'><b>Sixth</b></font>Sense technology",
				((TalkInfo) list.searchResults.get(0)).getTitle());
		// Position 0 now maps to searchResults, so the started intent is the matched talk's
		// address.
		talks.performItemClick(null, 0, 0);
		Intent talk = shadowOf(list).getNextStartedActivity();
		assertEquals("http://www.ted.com/talks/pranav_mistry_the_thrilling_potential_of_sixthsense_technology.html",
				talk.getStringExtra("TalkAddress"));

		list.findViewById(ViewIds.ted_search).performClick();
		list.searchEdit.setText("no such talk");
		list.searchEdit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
		assertEquals("No talk matches the search.", ShadowToast.getTextOfLatestToast());
		assertEquals("Search results: 0", text(list, ViewIds.total_talks));

		// an empty query shows all the talks again; Back closes the search box and stays on the list
		list.findViewById(ViewIds.ted_search).performClick();
		// Pressing search with an empty box clears inSearch and puts all five talks back.
		assertFalse(TalkListActivity.inSearch);
		assertEquals(5, talks.getAdapter().getCount() - talks.getFooterViewsCount());
		list.onBackPressed();
		assertEquals(View.GONE, list.searchEdit.getVisibility());
		// Back only hides the search box; the activity does not finish.
		assertFalse(list.isFinishing());
	}

	@Test
	public void quickMenuAndOptionsMenuOpenTheirScreens() {
		installSmartVideo();
		TalkListActivity list = open(new Intent());
		list.findViewById(ViewIds.menu_trans).performClick();
		// quickActionMenu is static, which is why setUp resets it to null.
		assertTrue(TalkListActivity.quickActionMenu.isShowing());
		ViewGroup items = (ViewGroup) TalkListActivity.quickActionMenu.getContentView().findViewById(IdResources.tracks);
		Class[] screens = { TagsListActivity.class, LangListActivity.class, SpkerCatListActivity.class, LectureListActivity.class };
		String[] labels = { "Tags", "Languages", "Speakers", "Lectures" };
		// Each menu child is checked for its label, then clicked, and the started intent must name
		// the matching screen class.
		for (int i = 0; i < screens.length; i++) {
			assertEquals(labels[i], ((TextView) items.getChildAt(i).findViewById(IdResources.tv_title)).getText().toString());
			items.getChildAt(i).performClick();
			assertEquals(screens[i].getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		}

		shadowOf(list).clickMenuItem(ViewIds.menu_setting);
		assertEquals(TedPrefsActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		shadowOf(list).clickMenuItem(ViewIds.menu_help);
		assertEquals(TedHelpActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void bothButtonsOfTheInstallDialogLeaveTheListAndInstallReleasesThePlayer() {
		// A player is placed in the static field so that its release by the install button can be
		// seen as null afterwards.
		VideoPlayer.mediaPlayer = new MediaPlayer();
		TalkListActivity list = open(new Intent());
		((AlertDialog) shadowOf(list).getDialogById(12)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(VideoPlayer.mediaPlayer);
		// The positive button releases the player and finishes the list. The negative button below
		// also finishes it.
		assertTrue(list.isFinishing());

		list = open(new Intent());
		((AlertDialog) shadowOf(list).getDialogById(12)).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(list.isFinishing());
	}

	@Test
	public void anEmptyListPageOffersRetry() {
		installSmartVideo();
		AppState.talkType = 1;
		// Code xx gives an empty page, so dialog 2 appears and the footer shows the error text.
		TalkListActivity list = open(new Intent().putExtra("LanguageCode", "xx").putExtra("Language", "Nobody"));
		AlertDialog retry = (AlertDialog) shadowOf(list).getDialogById(2);
		assertEquals("TED error", shadowOf(retry).getTitle());
		assertEquals("Can not get data.", text(list, ViewIds.footer_text));

		// Retry rereads the languageCode field, so changing it to ko makes the retry load three
		// talks.
		list.languageCode = "ko";
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(3, list.talks.size());
	}

	@Test
	public void listEntriesAndTheCountFollowThePageShapes() {
		// Built directly, without its lifecycle, since only parseTalk and the languageCode field
		// are used.
		TalkListActivity list = new TalkListActivity();
		AppState.talkType = 1;
		// In talkType 1, "of 2" pages gives 24.
		assertEquals(24, TalkListActivity.parseTotalCount("<p>Showing page 1 of 2</p><div class=\"translators\">"));
		String entry = "\"><a title=\"Talk &quot;A&quot;\" href=\"/talks/a.html\"><img alt=\"A\" src=\"http://i/a.jpg\" /></a></dt>"
				+ "<dd><span class=\"rating first\">Inspiring</span><p class=\"views\">Views: <strong class=\"notranslate\">1,234</strong></p>"
				+ "<p><em class=\"date\"><span class=\"notranslate\">Posted</span> Jun 2011</em></p></dd>";
		list.languageCode = "en";
		TalkInfo talk = list.parseTalk(entry);
		// &quot; is turned into a quote. For en, the theme joins the rating and the views text
		// with a comma.
		assertEquals("Talk \"A\"|/talks/a.html|http://i/a.jpg|Jun 2011|Inspiring, Views: 1,234",
				talk.getTitle() + "|" + talk.getLink() + "|" + talk.getImage() + "|" + talk.getDate() + "|" + talk.getTheme());
		list.languageCode = "ko";
		// For ko, the same entry's theme becomes "Rated: " plus the rating, with no views.
		assertEquals("Rated: Inspiring", list.parseTalk(entry).getTheme());

		AppState.talkType = 2;
		// In talkType 2, the total is read after "of" with its comma removed. A heading without
		// that pattern gives -1.
		assertEquals(1234, TalkListActivity.parseTotalCount("<h2>Showing 1 - 4 of 1,234 </h2>"));
		assertEquals(-1, TalkListActivity.parseTotalCount("<h2>Talks</h2>"));
		talk = list.parseTalk("<a href=\"/talks/b.html\"><img alt=\"Talk image\" src=\"http://i/b.jpg\" /></a><img alt=\"botw\" />"
				+ "</dt><dd><ul><li><h3><a href=\"/talks/b.html\">Talk B</a></h3></li></ul><em>Feb 2009<br/>TED2009&nbsp;Long Beach</em>");
		// The date is the text before <br/>, and the theme is the text after it, with &nbsp;
		// turned into a space.
		assertEquals("Talk B|/talks/b.html|http://i/b.jpg|Feb 2009|TED2009 Long Beach",
				talk.getTitle() + "|" + talk.getLink() + "|" + talk.getImage() + "|" + talk.getDate() + "|" + talk.getTheme());
		// The botw image in this entry sets hasBadge.
		assertTrue(list.hasBadge);
	}
}
