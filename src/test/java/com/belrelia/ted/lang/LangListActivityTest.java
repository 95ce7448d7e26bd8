/*
 * Robolectric tests of the language list screen. The first test taps a language row, checks the
 * stored choice, and then builds a TalkListActivity from the intent that the tap started. The
 * second test opens dialog 2 and presses its positive button. It queues the AsyncTask work instead
 * of running it, so the test can run the page read itself and check the static code and name lists
 * once the task has finished. Each test calls WebSite.start() first and destroys its controller at
 * the end.
 */
package com.belrelia.ted.lang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.ted.talks.TalkListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class LangListActivityTest {

	@Test
	public void aChosenLanguageIsRememberedAndOpensItsTalks() throws Exception {
		WebSite.start();
		ActivityController<LangListActivity> controller = Robolectric.buildActivity(LangListActivity.class).setup();
		LangListActivity langs = controller.get();
		assertEquals("English", ((TextView) langs.findViewById(ViewIds.trans_title)).getText().toString());
		assertEquals("# of language: 6", ((TextView) langs.findViewById(ViewIds.number_langs)).getText().toString());

		// Position 1 is the second row. The assertions below expect that row to be Korean, with
		// code ko and a saved first visible position of 0.
		langs.languageList.performItemClick(null, 1, 1);

		SharedPreferences prefs = langs.getSharedPreferences("SMARTted", 0);
		// The three stored values are joined with spaces so one assertion covers them all. A key
		// that was not written would show up as its default, null or -1, inside the string.
		assertEquals("Korean ko 0", prefs.getString("selectLanguage", null) + " " + prefs.getString("selectLanguageCode", null)
				+ " " + prefs.getInt("firstVisiblePosition", -1));
		Intent open = shadowOf(langs).getNextStartedActivity();
		// The intent that the tap started is passed unchanged into the new activity, so the talk
		// list gets exactly the extras the tap produced.
		TalkListActivity list = Robolectric.buildActivity(TalkListActivity.class, open).setup().get();
		ListView talks = list.findViewById(ViewIds.talks_list);
		WebSite.await(() -> talks.getAdapter().getCount() == 4); // the three talks with Korean subtitles and the footer
		assertEquals("Korean", ((TextView) list.findViewById(ViewIds.talks_sub_lang)).getText().toString());
		TextView theme = talks.getAdapter().getView(2, null, talks).findViewById(ViewIds.themeTextView);
		assertEquals("Rated: Jaw-dropping", theme.getText().toString());
		controller.pause().stop().destroy(); // the language lists are static
	}

	@Test
	public void retryReadsTheSitesLanguagesPageAfterItsTwoOwnEntries() throws Exception {
		WebSite.start();
		ActivityController<LangListActivity> controller = Robolectric.buildActivity(LangListActivity.class).setup();
		LangListActivity langs = controller.get();
		langs.showDialog(2);
		List<Runnable> jobs = new ArrayList<>();
		// From here on, each AsyncTask job is added to the list instead of being run. The retry's
		// load therefore waits until the test runs it by hand.
		ShadowPausedAsyncTask.overrideExecutor(jobs::add);

		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work that the button click posted, so the load job is in
		// the queue before jobs.remove(0).
		shadowOf(Looper.getMainLooper()).idle();
		jobs.remove(0).run(); // reads and parses the page
		assertEquals(6, LangListActivity.languageCodes.size()); // the shown lists change on the UI thread only
		WebSite.await(() -> langs.loadTask != null && langs.loadTask.getStatus() == AsyncTask.Status.FINISHED);

		int n = LangListActivity.languageCodes.size();
		// The subList takes the last eight entries, indexes n-8 to n-1, so the assertion holds no
		// matter what comes before them.
		assertEquals("[kor, eng, en, ko, ja, es, fr, de]", LangListActivity.languageCodes.subList(n - 8, n).toString());
		assertEquals("German", LangListActivity.languageNames.get(n - 1));
		controller.pause().stop().destroy();
	}
}
