/*
 * Tests the about entry of the video settings screen: the dialog's version, build and help texts,
 * the help menu item, and the update check run with WebSite started. checkVersion() sets the
 * installed versionCode and presses the dialog's negative button. It then waits until a toast
 * appears or a new dialog replaces the about dialog, so each outcome is read from whichever one
 * came.
 */
package com.belrelia.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.TextView;

import com.belrelia.ted.WebSite;
import com.belrelia.video.Analytics;
import com.belrelia.video.ViewIds;
import com.belrelia.video.scripts.VideoPrefsActivity;
import com.belrelia.video.voca.WebBorwserActivity;

import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutDialogPreferenceTest {
	/**
	 * Set by openAbout, which every test reaches first; the tests read the package and started
	 * intents from it.
	 */
	private VideoPrefsActivity prefs;

	private AlertDialog openAbout() {
		// Clicking position 0 of the preference list opens the about dialog, which Robolectric
		// records as the latest alert dialog.
		prefs = Robolectric.buildActivity(VideoPrefsActivity.class).setup().get();
		prefs.getListView().performItemClick(null, 0, 0);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Checks the version against the update server with this version installed; gives the dialog shown after. */
	private AlertDialog checkVersion(int installed) throws Exception {
		WebSite.start();
		AlertDialog about = openAbout();
		// Changed after the dialog is shown, so its text keeps the real code while the check sees
		// this one.
		shadowOf(prefs.getPackageManager()).getInternalMutablePackageInfo(prefs.getPackageName()).versionCode = installed;
		about.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// At most 60 rounds of 50 ms, about three seconds, stopping as soon as a toast appears or
		// another dialog replaces about.
		for (int i = 0; i < 60 && ShadowToast.getTextOfLatestToast() == null
				&& ShadowAlertDialog.getLatestAlertDialog() == about; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// null means no new dialog came: the check answered with a toast or with nothing.
		return shown == about ? null : shown;
	}

	@Test
	public void settingsShowAboutWithVersionBuildAndHelpAndTheMenuOpensTheHelpPage() {
		AlertDialog about = openAbout();
		assertTrue(((TextView) about.findViewById(ViewIds.version_info)).getText().toString().endsWith("Version code 1"));
		assertTrue(((TextView) about.findViewById(ViewIds.build_info)).getText().toString().contains("1.0"));
		assertTrue(((TextView) about.findViewById(ViewIds.help_info)).getText().toString().contains("help@mail.example"));

		shadowOf(prefs).clickMenuItem(ViewIds.menu_help);
		android.content.Intent help = shadowOf(prefs).getNextStartedActivity();
		assertEquals(WebBorwserActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(Analytics.helpUrl, help.getDataString());
	}

	@Test
	public void aNewerVersionOffersTheMarketTheSameSaysLatestAnUnreadableOneShowsNothing() throws Exception {
		// With 0 installed the check offers an update, and its positive button opens the Market
		// page of this package.
		AlertDialog update = checkVersion(0);
		assertEquals("Update", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=" + prefs.getPackageName(), shadowOf(prefs).getNextStartedActivity().getDataString());

		assertNull(checkVersion(1));
		assertEquals(prefs.getString(com.belrelia.ted.StringIds.last_version), ShadowToast.getTextOfLatestToast());

		URL versionUrl = Analytics.versionUrl;
		// A URL whose page is not a version answer must give neither toast nor dialog; finally
		// restores the static URL so other tests are unaffected.
		Analytics.versionUrl = new URL("http://www.ted.com/talks/tags");
		try {
			// Clears the previous check's toast; otherwise checkVersion would stop at once and the
			// null check below could not pass.
			ShadowToast.reset();
			assertNull(checkVersion(0));
			assertNull(ShadowToast.getTextOfLatestToast());
		} finally {
			Analytics.versionUrl = versionUrl;
		}
	}
}
