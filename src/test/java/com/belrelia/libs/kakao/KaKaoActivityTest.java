package com.belrelia.libs.kakao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;

@RunWith(RobolectricTestRunner.class)
public class KaKaoActivityTest {
	private Activity activity;

	@Before
	public void setUp() {
		// A bare Activity is enough as the host that the share calls start intents from.
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void installKakaoTalk() throws Exception {
		ComponentName talk = new ComponentName("com.kakao.talk", "com.kakao.talk.activity.SplashActivity");
		// The component alone does not match the share intent; the filter below makes it resolve.
		shadowOf(activity.getPackageManager()).addActivityIfNotPresent(talk);
		IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
		// The DEFAULT category is needed for an implicit startActivity intent to match this
		// filter.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("kakaolink");
		shadowOf(activity.getPackageManager()).addIntentFilterForActivity(talk, filter);
	}

	@Test
	public void appShareGoesToKakaoTalkWhenInstalledElseToTheChooser() throws Exception {
		// Runs before KakaoTalk is registered, so the chooser fallback is expected.
		KaKaoActivity.setupForCurrentApp(activity);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Text: market://details?id=com.belrelia.ted", send.getStringExtra(Intent.EXTRA_TEXT));

		installKakaoTalk();
		KaKaoActivity.setupForCurrentApp(activity);
		Uri link = shadowOf(activity).getNextStartedActivity().getData();
		assertEquals("kakaolink://sendurl", link.getScheme() + "://" + link.getHost());
		assertEquals("com.belrelia.ted", link.getQueryParameter("appid"));
		// The message must match exactly, line breaks included.
		assertEquals("TED를 SMART하게..지식을 공유 바랍니다.\n\n-Install the app and try it.", link.getQueryParameter("msg"));
	}

	@Test
	public void talkLinkCarriesTheTalkToKakaoTalkOnly() throws Exception {
		// Before registration the talk link is refused and returns false.
		assertFalse(KaKaoActivity.kakaoTedLink(activity, "talk", "Big Ideas", "http://v/1.mp4", "s.srt", "t.srt", "12"));

		installKakaoTalk();
		assertTrue(KaKaoActivity.kakaoTedLink(activity, "talk", "Big Ideas", "http://v/1.mp4", "s.srt", "t.srt", "12"));
		Uri link = shadowOf(activity).getNextStartedActivity().getData();
		// endsWith pins only the tail of the message; the text before it is not checked.
		assertTrue(link.getQueryParameter("msg").endsWith(
				"1. TED Talks: Big Ideas\n( http://v/1.mp4 )\n\n2. Install the app to watch the talk with subtitles."));
		// metainfo is a JSON object whose "metainfo" array holds the link entries; the first one
		// is read.
		JSONObject meta = new JSONObject(link.getQueryParameter("metainfo")).getJSONArray("metainfo").getJSONObject(0);
		// Each argument lands in the URL as given, unencoded: "talk" becomes type, "Big Ideas"
		// becomes title, and the two subtitle names and "12" follow in order.
		assertEquals("smartted://www.ted.com/webApp.ted?type=talk&title=Big Ideas&videoUrl=http://v/1.mp4"
				+ "&subTitleUrl=s.srt&talkSubTitleUrl=t.srt&subTitlePrelude=12", meta.getString("executeurl"));
	}
}
