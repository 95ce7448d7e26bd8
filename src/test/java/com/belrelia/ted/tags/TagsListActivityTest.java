/*
 * Robolectric tests of the tag list. The first test waits for the site's tags and taps one. It
 * checks the saved label and the Tags extra, then follows the intent through the talk list, which
 * collects two pages, and into one talk's detail page. The second test points http.proxyPort at a
 * closed port while the activity loads, so the load fails. It checks the error dialog and the
 * built-in TagTable list, then restores the port and presses retry to load the site's tags.
 */
package com.belrelia.ted.tags;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.talks.TalkDetailActivity;
import com.belrelia.ted.talks.TalkListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TagsListActivityTest {

	@Test
	public void aTagListsItsTalksPageByPageAndATalkOpensItsPage() throws Exception {
		WebSite.start();
		TagsListActivity tags = Robolectric.buildActivity(TagsListActivity.class).setup().get();
		// The test treats headerAdded turning false as the sign that the site's tags are in
		// tagNames.
		WebSite.await(() -> !tags.headerAdded);
		assertEquals("[Entertainment (5), Education (2), Science (2), Technology (1), Global issues (2), Culture (2)]",
				tags.tagNames.toString());

		tags.tagsListView.performItemClick(null, 0, 0);
		// The saved preference keeps the shown label with its count, "Entertainment (5)", while
		// the extra checked below carries the name alone.
		assertEquals("Entertainment (5)", tags.getSharedPreferences("SMARTted", 0).getString("selectTags", null));
		Intent open = shadowOf(tags).getNextStartedActivity();
		assertEquals("Entertainment", open.getStringExtra("Tags"));

		TalkListActivity list = Robolectric.buildActivity(TalkListActivity.class, open).setup().get();
		ListView talks = list.findViewById(ViewIds.talks_list);
		WebSite.await(() -> talks.getAdapter().getCount() == 6); // the site's two pages, 4 + 1 talks, and the footer
		assertEquals("Arthur Potts Dawson: A vision for sustainable restaurants | TEDGlobal 2010 | Jul 2010 | # 5/5", row(talks, 4));

		talks.performItemClick(null, 0, 0);
		Intent talk = shadowOf(list).getNextStartedActivity();
		assertEquals("http://www.ted.com/talks/ken_robinson_says_schools_kill_creativity.html", talk.getStringExtra("TalkAddress"));
		TalkDetailActivity page = Robolectric.buildActivity(TalkDetailActivity.class, talk).setup().get();
		TextView about = page.findViewById(ViewIds.aboutThisTalk);
		WebSite.await(() -> about.getText().length() > 0);
		assertEquals("Sir Ken Robinson makes a moving case for an education system that nurtures creativity.", about.getText().toString());
	}

	@Test
	public void unreachableSiteGivesTheBuiltInTagsWithRetryThatLoadsTheSitesTags() throws Exception {
		String port = String.valueOf(WebSite.start().port());
		// The port from WebSite.start() is kept first, so the finally block can put it back before
		// retry.
		System.setProperty("http.proxyPort", "1"); // nothing listens there
		TagsListActivity tags;
		try {
			tags = Robolectric.buildActivity(TagsListActivity.class).setup().get();
			WebSite.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		} finally {
			System.setProperty("http.proxyPort", port);
		}
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Network error", shadowOf(error).getTitle().toString());
		// When the load fails, the list holds one name for each TagTable.TAG_TABLE entry.
		assertEquals(TagTable.TAG_TABLE.length, tags.tagNames.size());
		tags.tagsListView.performItemClick(null, 10, 10);
		// List position 10 is paired with tagNames.get(9), so in this state the rows sit one place
		// after the names.
		assertEquals("Journalism J", tags.tagNames.get(9) + " " + shadowOf(tags).getNextStartedActivity().getStringExtra("Index"));

		// The port was restored above, so this retry reaches the site and replaces the built-in
		// list with the site's six tags.
		error.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		WebSite.await(() -> !tags.headerAdded);
		assertEquals(6, tags.tagNames.size());
		assertEquals("Culture", tags.tagSlugs.get(5));
	}

	/**
	 * Joins a row's title, theme, date and count texts with " | ", so one string compare checks a
	 * whole row.
	 */
	private static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(ViewIds.titleTextView)).getText() + " | " + ((TextView) row.findViewById(ViewIds.themeTextView)).getText()
				+ " | " + ((TextView) row.findViewById(ViewIds.dateTextView)).getText() + " | " + ((TextView) row.findViewById(ViewIds.cntTextView)).getText();
	}
}
