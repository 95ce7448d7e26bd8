/*
 * Robolectric tests of the talk page. The open helper builds TalkDetailActivity from extras like
 * those a tapped talk row hands on, with every AsyncTask run at once. The tests check the talk,
 * speaker and image fields, the subtitle dialog and its play intent, and sharing through a chooser
 * or, once registered, a link-scheme app. They also cover the error dialog whose retry rereads
 * talkAddress, and the static page parsers and loadLanguages. Static results such as talkId,
 * introDuration and languageCodes are read back straight from the class.
 */
package com.belrelia.ted.talks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.belrelia.ted.ViewIds;
import com.belrelia.ted.WebSite;
import com.belrelia.video.VideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class TalkDetailActivityTest {
	/**
	 * This slug names both the talk address and the image address that open builds.
	 */
	static final String KEN = "ken_robinson_says_schools_kill_creativity";

	@Before
	public void setUp() throws Exception {
		WebSite.start();
		// Runnable::run executes each AsyncTask on the calling thread as soon as it starts, so
		// page loads finish during setup.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	// the talk as a tap on its row in the Korean talk list hands it on
	static TalkDetailActivity open(String slug) {
		// Only TalkAddress depends on the slug. The title and image always name this talk, so a
		// bad slug still arrives with those extras.
		Intent intent = new Intent().putExtra("TalkAddress", "http://www.ted.com/talks/" + slug + ".html")
				.putExtra("LanguageCode", "ko").putExtra("TalkTitle", "Ken Robinson says schools kill creativity")
				.putExtra("ImageAddress", "http://images.ted.com/images/ted/" + KEN + "_132x99.jpg");
		TalkDetailActivity detail = Robolectric.buildActivity(TalkDetailActivity.class, intent).setup().get();
		// Idles the main looper so that results posted during setup reach the views before the
		// helper returns.
		shadowOf(Looper.getMainLooper()).idle();
		return detail;
	}

	static String text(TalkDetailActivity detail, int id) {
		return ((TextView) detail.findViewById(id)).getText().toString();
	}

	@Test
	public void talkPageShowsTheTalkTheSpeakerTheImageAndItsSubtitleLanguages() {
		TalkDetailActivity detail = open(KEN);

		assertEquals("Ken Robinson says schools kill creativity", text(detail, ViewIds.talks_title));
		assertEquals("Sir Ken Robinson makes a moving case for an education system that nurtures creativity.",
				text(detail, ViewIds.aboutThisTalk));
		assertEquals("About The Speaker", text(detail, ViewIds.aboutSpeakerTitle));
		Spanned bio = (Spanned) ((TextView) detail.findViewById(ViewIds.aboutSpeaker)).getText();
		assertEquals("Creativity expert Sir Ken Robinson challenges the way we are educating our children. Full bio >>", bio.toString());
		// The first URLSpan in the bio links the trailing "Full bio >>" text to the speaker page.
		assertEquals("http://www.ted.com/speakers/ken_robinson.html", bio.getSpans(0, bio.length(), URLSpan.class)[0].getURL());
		assertTrue(((ImageView) detail.findViewById(ViewIds.imageView)).getDrawable() instanceof BitmapDrawable);
		assertEquals(View.VISIBLE, detail.findViewById(ViewIds.infoLayout).getVisibility());

		detail.findViewById(ViewIds.showSubtitlePopupButton).performClick();
		// Dialog id 2 is the subtitle list. Its adapter holds English first, then the page's
		// languages.
		ListAdapter languages = ((AlertDialog) shadowOf(detail).getDialogById(2)).getListView().getAdapter();
		assertEquals(3, languages.getCount());
		assertEquals("English(No subtitles)", languages.getItem(0).toString());
		assertEquals("Korean", languages.getItem(1).toString());
		assertEquals("Japanese", languages.getItem(2).toString());
		((AlertDialog) shadowOf(detail).getDialogById(2)).getListView().performItemClick(null, 2, 2);
		shadowOf(Looper.getMainLooper()).idle();
		Intent play = shadowOf(detail).getNextStartedActivity();
		assertEquals(VideoPlayer.class.getName(), play.getComponent().getClassName());
		assertEquals("http://www.ted.com/talks/subtitles/id/66/lang/ja/format/html", play.getStringExtra("script_file"));
	}

	@Test
	public void shareSendsTheTalkToKakaoTalkWhenInstalledElseToTheChooser() throws Exception {
		TalkDetailActivity detail = open(KEN);
		detail.findViewById(ViewIds.showSharePopupButton).performClick();
		// With no app registered for the link scheme, the share starts a chooser that wraps the
		// send intent in EXTRA_INTENT.
		Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Subject:Title: Ken Robinson says schools kill creativity", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Text: Link: http://download.ted.com/talks/KenRobinson_2006-480p.mp4", send.getStringExtra(Intent.EXTRA_TEXT));

		ComponentName kakao = new ComponentName("com.kakao.talk", "com.kakao.talk.activity.SplashActivity");
		// Registers an activity with a SEND filter, the default category and the link scheme, so
		// the second share click resolves to it.
		shadowOf(detail.getPackageManager()).addActivityIfNotPresent(kakao);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		shadowOf(detail.getPackageManager()).addIntentFilterForActivity(kakao, filter);
		detail.findViewById(ViewIds.showSharePopupButton).performClick();
		Intent link = shadowOf(detail).getNextStartedActivity();
		assertEquals("kakaolink", link.getData().getScheme());
		// The msg query parameter carries the numbered title line, followed by the download
		// address in parentheses.
		assertTrue(link.getData().getQueryParameter("msg").contains(
				"1. TED Talks: Ken Robinson says schools kill creativity\n( http://download.ted.com/talks/KenRobinson_2006-480p.mp4 )"));
	}

	@Test
	public void anUnreadablePageOffersRetry() {
		TalkDetailActivity detail = open("no_such_talk");
		// Dialog id 1 is the load error. The info layout stays invisible until a page loads.
		AlertDialog error = (AlertDialog) shadowOf(detail).getDialogById(1);
		assertEquals("Network error", shadowOf(error).getTitle());
		assertEquals(View.INVISIBLE, detail.findViewById(ViewIds.infoLayout).getVisibility());

		// Retry rereads the talkAddress field, so pointing it at a real talk first lets the retry
		// succeed.
		detail.talkAddress = "http://www.ted.com/talks/" + KEN + ".html";
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, detail.findViewById(ViewIds.infoLayout).getVisibility());
		// talkId is static, so it holds the id parsed from the last page that loaded.
		assertEquals("66", TalkDetailActivity.talkId);
	}

	@Test
	public void talkPageFieldsAndSubtitleOptionsFollowThePageShapes() {
		String page = "var talkID = 92;{introDuration:14000}<a href=\"http://download.ted.com/talks/H.mp4\">";
		assertEquals("92", TalkDetailActivity.findTalkId(page));
		assertEquals("14000", TalkDetailActivity.findIntroDuration(page));
		assertEquals("http://download.ted.com/talks/H.mp4", TalkDetailActivity.findDownloadAddress(page));
		// A page with no embed gives null, not an empty string.
		assertNull(TalkDetailActivity.findYouTubeAddress(page));
		// findIntroDuration falls back to the current static introDuration when the page has none,
		// so setting it to 11000 decides the result on the next line.
		TalkDetailActivity.introDuration = "11000";
		String youTube = "<embed src=\"http://www.youtube.com/v/YrtANPtnhyg&hl=en\" />";
		assertEquals("11000", TalkDetailActivity.findIntroDuration(youTube));
		assertNull(TalkDetailActivity.findDownloadAddress(youTube));
		assertEquals("http://www.youtube.com/v/YrtANPtnhyg", TalkDetailActivity.findYouTubeAddress(youTube));
		// an address without parameters ends at its quote, whatever follows on the page
		assertEquals("http://www.youtube.com/v/YrtANPtnhyg", TalkDetailActivity.findYouTubeAddress("<embed src=\"http://www.youtube.com/v/YrtANPtnhyg\" />"));
		assertEquals("http://www.youtube.com/v/YrtANPtnhyg", TalkDetailActivity.findYouTubeAddress(
				"<embed src=\"http://www.youtube.com/v/YrtANPtnhyg\" /><a href=\"/talks?page=2&sort=new\">"));

		TalkDetailActivity detail = open(KEN);
		// the select's options (the empty one skipped), else the page script's language list, else English alone
		assertEquals(2, detail.loadLanguages("<select name=\"languageCode\" id=\"languageCode\"><option value=\"\">Show</option>"
				+ "<option value=\"es\">Spanish</option></select>"));
		// en always comes first, and the option with the empty value is skipped, giving [en, es].
		assertEquals("[en, es]", TalkDetailActivity.languageCodes.toString());
		// The script's URL-encoded list holds two entries, ko and fr, which follow en for a count
		// of 3.
		assertEquals(3, detail.loadLanguages("languages:\"%5B%7B%22LanguageCode%22%3A%22ko%22%2C%22Name%22%3A%22Korean%22%7D%2C"
				+ "%7B%22LanguageCode%22%3A%22fr%22%2C%22Name%22%3A%22French%22%7D%5D\""));
		assertEquals("[en, ko, fr]", TalkDetailActivity.languageCodes.toString());
		// With neither a select nor a script list, only English remains, so the count is 1.
		assertEquals(1, detail.loadLanguages("<p>no subtitles</p>"));
	}
}
