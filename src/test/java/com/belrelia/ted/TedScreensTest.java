package com.belrelia.ted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.belrelia.ted.lang.LangListActivity;
import com.belrelia.ted.talks.TalkListActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TedScreensTest {

	@Before
	public void setUp() throws Exception {
		WebSite.start();
		// Runnable::run runs each AsyncTask's background step on the calling thread, so only a
		// looper idle is needed to see results.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		AppState.talkType = 1; // language mode, as the Translations screen sets it
		// Clears the list screen's static menu so each test begins without one.
		TalkListActivity.quickActionMenu = null;
	}

	static int koreanTalks() {
		TalkListActivity list = Robolectric.buildActivity(TalkListActivity.class,
				new Intent().putExtra("LanguageCode", "ko").putExtra("Language", "Korean")).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView talks = (ListView) list.findViewById(ViewIds.talks_list);
		// Footer views count as adapter rows, so they are subtracted to leave only talks.
		return talks.getAdapter().getCount() - talks.getFooterViewsCount();
	}

	@Test
	public void tabbedHomeOpensTheTalksTheTranslationsAndTheSettings() {
		TedTabActivity home = Robolectric.buildActivity(TedTabActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		TabHost tabs = home.getTabHost();
		String[] labels = { "TED Talks", "TED Translations", "TED Settings" };
		Class[] screens = { TalkListActivity.class, LangListActivity.class, TedPrefsActivity.class };
		Intent[] opens = new Intent[3];
		for (int i = 0; i < 3; i++) {
			// Tabs are looked up by tag "tab1" to "tab3" and matched in order against the labels
			// and screen classes above.
			TabHost.TabSpec spec = shadowOf(tabs).getSpecByTag("tab" + (i + 1));
			assertEquals(labels[i], shadowOf(spec).getIndicatorLabel());
			opens[i] = shadowOf(spec).getContentAsIntent();
			assertEquals(screens[i].getName(), opens[i].getComponent().getClassName());
		}
		TalkListActivity talks = Robolectric.buildActivity(TalkListActivity.class, opens[0]).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("English", ((TextView) talks.findViewById(ViewIds.talks_sub_lang)).getText().toString());
		assertEquals("Talks: 6/6", ((TextView) talks.findViewById(ViewIds.total_talks)).getText().toString());
	}

	@Test
	public void settingsKeepTheirValuesAndTheYouTubeSettingHidesYouTubeTalks() {
		// Three talks before the change and two after show the setting hides exactly one talk.
		assertEquals(3, koreanTalks());
		TedPrefsActivity settings = Robolectric.buildActivity(TedPrefsActivity.class).setup().get();
		ListView prefs = settings.getListView();
		ListAdapter items = prefs.getAdapter();
		assertEquals(3, items.getCount());
		assertEquals("YouTube talks", ((Preference) items.getItem(1)).getTitle().toString());
		// The click goes through the list's item handling, which toggles the preference; reading
		// false despite a default of true shows a value was stored.
		prefs.performItemClick(items.getView(1, null, prefs), 1, items.getItemId(1));
		assertFalse(PreferenceManager.getDefaultSharedPreferences(settings).getBoolean("YOU_TUBE", true));

		// the YouTube talk (TED's "best of the web" badge) is left out of the list
		assertEquals(2, koreanTalks());
	}

	@Test
	public void helpShowsItsEntries() {
		TedHelpActivity help = Robolectric.buildActivity(TedHelpActivity.class).setup().get();
		ListAdapter items = help.getListView().getAdapter();
		// The help list is built from seven preferences; the first two titles are checked, and the
		// second must carry a summary.
		assertEquals(7, items.getCount());
		assertEquals("Menus", ((Preference) items.getItem(0)).getTitle().toString());
		assertEquals("Bottom menu", ((Preference) items.getItem(1)).getTitle().toString());
		assertTrue(((Preference) items.getItem(1)).getSummary().length() > 0);
	}
}
