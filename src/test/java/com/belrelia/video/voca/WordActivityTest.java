/*
 * Tests the word screen for one script line: its word and meaning, the word's voice, speaking a
 * similar word, the detail toggle, the dictionary lookup, line translation and the tweet flow.
 * addLine() writes a row through VocaDatabase and returns its id. open() builds WordActivity on
 * VocaPlayer.CONTENT_URI plus that id. click() presses a view, drains the main looper and returns
 * the latest toast, so a caller expecting a new toast must reset older ones first. The static
 * VideoPlayer.subtitleTrack and playMode decide whether translation is allowed, and are set back
 * to 1 and 0 after each test.
 */
package com.belrelia.video.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.belrelia.ted.WebSite;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.ViewIds;
import com.belrelia.video.scripts.VocaDatabase;

@RunWith(RobolectricTestRunner.class)
public class WordActivityTest {

	// a script line as the subtitle loaders store it, with the voice of the word
	static long addLine(String word, String meaning, String line) {
		// Creates the provider before the row is written.
		RuntimeEnvironment.getApplication().getContentResolver().getType(VocaPlayer.CONTENT_URI);
		ContentValues v = new ContentValues();
		v.put("LEVEL", "TEDCC1");
		v.put("DAY", "4000");
		v.put("suggest_text_1", word);
		v.put("suggest_text_2", meaning);
		v.put("KEY_EXAMPLE", line);
		// The first test registers media info at this path, so its player can prepare the word's
		// voice.
		v.put("KW_MP3", "/sdcard/voca/" + word + ".mp3");
		v.put("KW_ASN1", "the early part of the day");
		v.put("KW_ASN2", "dawn");
		v.put("KW_REF_D", "from sunrise to noon");
		return VocaDatabase.insertRow(v);
	}

	static WordActivity open(long id) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WordActivity.class)
				.setData(Uri.withAppendedPath(VocaPlayer.CONTENT_URI, String.valueOf(id)));
		return Robolectric.buildActivity(WordActivity.class, intent).setup().get();
	}

	static String click(WordActivity a, int id) {
		a.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.getTextOfLatestToast();
	}

	static void awaitTranslation() throws InterruptedException {
		// Polls up to 100 times at 50 ms, about five seconds, while the static progress dialog is
		// showing; it reads that dialog directly, so a translation must already have been started.
		for (int i = 0; i < 100 && WordActivity.progressDialog.isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@After
	public void tearDown() {
		VideoPlayer.subtitleTrack = 1;
		VideoPlayer.playMode = 0;
	}

	@Test
	public void wordScreenShowsSpeaksDetailsLooksUpAndCloses() {
		// Gives the shadow player a one-second clip with no preparation delay at the word's mp3
		// path.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voca/morning.mp3"), new ShadowMediaPlayer.MediaInfo(1000, 0));
		WordActivity a = open(addLine("morning", "아침", "Good morning. How are you?"));
		assertEquals("morning", ((TextView) a.findViewById(ViewIds.KeyWord)).getText().toString());
		assertEquals("아침", ((TextView) a.findViewById(ViewIds.SubWord)).getText().toString());

		click(a, ViewIds.KeyWord);
		assertTrue(a.mediaPlayer.isPlaying());
		click(a, ViewIds.simText);
		// The similar-word view speaks the KW_ASN2 value through text to speech.
		assertEquals("dawn", shadowOf(a.tts).getLastSpokenText());

		// The repeat button swaps the word for its details and relabels itself; a second press
		// brings the word back.
		click(a, ViewIds.repeat_button);
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.word_detail).getVisibility());
		assertEquals(View.GONE, a.findViewById(ViewIds.voca).getVisibility());
		assertEquals("Show word", ((Button) a.findViewById(ViewIds.repeat_button)).getText().toString());
		click(a, ViewIds.repeat_button);
		assertEquals(View.VISIBLE, a.findViewById(ViewIds.voca).getVisibility());

		click(a, ViewIds.enko_button);
		ShadowActivity.IntentForResult dict = shadowOf(a).getNextStartedActivityForResult();
		// The lookup is started for result with request code 630316, passing the word and meaning
		// as the loading text.
		assertEquals(630316, dict.requestCode);
		assertEquals(WebBorwserActivity.class.getName(), dict.intent.getComponent().getClassName());
		assertEquals("http://www.google.co.kr/dictionary?hl=ko&sl=en&tl=ko&q=morning", dict.intent.getDataString());
		assertEquals("morning: 아침\nloading...", dict.intent.getStringExtra("LOADING_TEXT"));

		click(a, ViewIds.exit_button);
		// Exit finishes with result code 1030.
		assertEquals(1030, shadowOf(a).getResultCode());
		assertTrue(a.isFinishing());
	}

	@Test
	@Config(qualifiers = "ko")
	public void lineIsTranslatedByTheServiceOrSaysItFailed() throws Exception {
		WebSite.start();
		WordActivity a = open(addLine("morning", "아침", "Good morning. How are you?"));
		click(a, ViewIds.def_button);
		awaitTranslation();
		assertEquals("좋은 아침입니다. 안녕하세요?", ShadowToast.getTextOfLatestToast());

		a = open(addLine("evening", "저녁", "Good evening."));
		click(a, ViewIds.def_button);
		awaitTranslation();
		assertEquals("Translation failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void translationIsRefusedWithoutASecondTrackOrInItsPlayMode() {
		WordActivity a = open(addLine("morning", "아침", "Good morning. How are you?"));
		VideoPlayer.subtitleTrack = 0;
		assertEquals("Translation is not supported for this script", click(a, ViewIds.def_button));
		// Clears the first toast so the second refusal is seen as a new one; play mode 1 refuses
		// even with track 1.
		ShadowToast.reset();
		VideoPlayer.subtitleTrack = 1;
		VideoPlayer.playMode = 1;
		assertEquals("Translation is not supported for this script", click(a, ViewIds.def_button));
	}

	@Test
	public void tweetNeedsASignInThatNeverComes() {
		WordActivity a = open(addLine("morning", "아침", "Good morning. How are you?"));
		a.findViewById(ViewIds.menu).performClick();
		click(a, ViewIds.twitter_login);
		// Login starts OAUTH, but no sign-in result comes back, so the tweet button stays disabled
		// and tweeting reports nothing to send.
		assertEquals(OAUTH.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertFalse(a.tweetButton.isEnabled());
		assertEquals("Nothing to tweet", click(a, ViewIds.twitter));
		click(a, ViewIds.twitter_login);
		assertEquals("Log in to Twitter", a.tweetButton.getText().toString());

		// The meaning is 140 letters a; after it is tapped, the tweet is refused with the length
		// message.
		a = open(addLine("morning", new String(new char[140]).replace('\0', 'a'), "Good morning."));
		click(a, ViewIds.SubWord);
		assertEquals("A tweet may hold 140 characters at most", click(a, ViewIds.twitter));
	}
}
