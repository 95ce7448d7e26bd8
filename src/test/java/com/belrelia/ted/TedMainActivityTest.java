package com.belrelia.ted;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.ted.talks.TalkListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class TedMainActivityTest {

	@Test
	public void tappedSplashOpensTheTalkListOnceWithTheSitesFirstPageOfTalks() throws Exception {
		WebSite.start();
		PackageInfo video = new PackageInfo();
		video.packageName = "com.belrelia.video.free";
		// Registers the package with the shadow PackageManager so the app finds it installed.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(video);
		AppState.talkType = 0; // as in a fresh process
		AppState.selectedTag = null;
		TedMainActivity splash = Robolectric.buildActivity(TedMainActivity.class).setup().get();

		splash.findViewById(ViewIds.ted_intro).performClick();
		Thread.sleep(2500); // past the splash thread's two seconds

		Intent open = shadowOf(splash).getNextStartedActivity();
		assertEquals(TalkListActivity.class.getName(), open.getComponent().getClassName());
		// A second null read shows the tap led to one start only.
		assertNull(shadowOf(splash).getNextStartedActivity());

		TalkListActivity list = Robolectric.buildActivity(TalkListActivity.class, open).setup().get();
		ListView talks = list.findViewById(ViewIds.talks_list);
		// Keeps idling the looper until more than four rows have arrived from the background
		// fetch, for ten seconds at most.
		WebSite.await(() -> talks.getAdapter().getCount() > 4);
		assertEquals("Entertainment", ((TextView) list.findViewById(ViewIds.talks_sub_lang)).getText().toString());
		assertEquals("Ken Robinson says schools kill creativity", title(talks, 0));
		assertEquals("Pranav Mistry: The thrilling potential of SixthSense technology", title(talks, 3));
	}

	@Test
	public void splashLeftBeforeItsTwoSecondsOpensNothing() throws Exception {
		ActivityController<TedMainActivity> splash = Robolectric.buildActivity(TedMainActivity.class).setup();
		// Taking the splash through pause, stop and destroy before its wait ends shows a gone
		// screen starts nothing.
		splash.pause().stop().destroy();
		Thread.sleep(2500); // past the splash thread's two seconds
		assertNull(shadowOf(splash.get()).getNextStartedActivity());
	}

	private static String title(ListView list, int row) {
		// Asks the adapter for a fresh row view, so the title can be read without the list being
		// laid out.
		return ((TextView) list.getAdapter().getView(row, null, list).findViewById(ViewIds.titleTextView)).getText().toString();
	}
}
