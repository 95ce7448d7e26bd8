/*
 * Tests the in-app browser: the loading text shown over the page, JavaScript confirm dialogs, back
 * navigation inside the page, the login check, and the help item of both preference screens.
 * open() always targets WebBorwserActivity, whatever action, data and extras the intent carries.
 * Page and dialog events are driven by calling the shadow WebView's clients directly.
 */
package com.belrelia.video.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrelia.video.Analytics;
import com.belrelia.video.ViewIds;

@RunWith(RobolectricTestRunner.class)
public class WebBorwserActivityTest {

	static WebBorwserActivity open(Intent intent) {
		return Robolectric.buildActivity(WebBorwserActivity.class,
				intent.setClass(RuntimeEnvironment.getApplication(), WebBorwserActivity.class)).setup().get();
	}

	@Test
	public void pageLoadsBehindItsLoadingTextWithJsDialogsAndBack() {
		String url = "http://www.google.co.kr/dictionary?hl=en&sl=en&tl=en&q=morning";
		WebBorwserActivity a = open(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).putExtra("LOADING_TEXT", "morning: 아침\nloading..."));
		WebView web = (WebView) a.findViewById(ViewIds.webview);
		ShadowWebView page = shadowOf(web);
		// The page loaded is the intent's data URL, and LOADING_TEXT is shown while it loads.
		assertEquals(url, page.getLastLoadedUrl());
		assertEquals("morning: 아침\nloading...", ((TextView) a.findViewById(ViewIds.loading_text)).getText().toString());

		page.getWebViewClient().onPageFinished(web, url);
		// Advancing two seconds of looper time lets the switch from the loading view to the page
		// complete.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
		assertTrue(web.isShown());
		assertFalse(a.findViewById(ViewIds.loading).isShown());

		boolean[] confirmed = new boolean[1];
		// The callback records the result; the positive button confirms, so it ends up true.
		page.getWebChromeClient().onJsConfirm(web, url, "Leave?", new JsResult(r -> confirmed[0] = r.getResult()));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Leave?", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(confirmed[0]);
		JsResult stay = new JsResult(r -> {});
		page.getWebChromeClient().onJsConfirm(web, url, "Stay?", stay);
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Back leaves the confirm dialog open; only its negative button cancels the pending
		// result.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf(stay).wasCancelled());

		page.setCanGoBack(true);
		// With history available, back navigates inside the page and the activity stays open.
		a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, page.getGoBackInvocations());
		assertFalse(a.isFinishing());
	}

	@Test
	public void loginCheckOpensTheSignInAndTheMobileSite() {
		WebBorwserActivity a = open(new Intent().putExtra("LOGIN_CHECK", true));
		// The login check starts two activities in this order: the mobile site, then the OAUTH
		// screen.
		assertEquals("http://www.vocasite.example/m", shadowOf(a).getNextStartedActivity().getDataString());
		assertEquals(OAUTH.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		a.findViewById(ViewIds.web_view1).performClick();
		assertEquals("http://www.vocasite.example/m", shadowOf(a).getNextStartedActivity().getDataString());
	}

	@Test
	public void prefsScreensOpenTheirHelp() {
		for (Class<? extends Activity> prefs : new Class[] { PrefsActivity.class, VideoVocaPrefsActivity.class }) {
			Activity a = Robolectric.buildActivity(prefs).setup().get();
			shadowOf(a).clickMenuItem(ViewIds.menu_help);
			Intent help = shadowOf(a).getNextStartedActivity();
			assertEquals(WebBorwserActivity.class.getName(), help.getComponent().getClassName());
			assertEquals(Analytics.helpUrl, help.getDataString());
			// Both screens start the help page with the same loading text.
			assertEquals("Help\nLoading...", help.getStringExtra("LOADING_TEXT"));
		}
	}
}
