/*
 * Shows one dictionary word row (word, meaning, example sentence, explanations, antonym, synonym,
 * similar word) and lets the user hear, translate and share it. onCreate looks up the views,
 * attaches a listener object to each control and calls refreshWord. refreshWord reads the row
 * named by the intent's data URI into fields and hands them to updateView. The static helpers take
 * the activity as an argument and work on shared fields such as tweetText, tweetSent,
 * translationSource and translation. Translation goes through WordTranslator, which reports to
 * translationHandler while the static progressDialog is on screen.
 */
package com.belrelia.video.voca;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;
import com.belrelia.video.translate.WordTranslator;

public class WordActivity extends Activity {

	String word, meaning, wordVoice, description;
	// columns KW_ASN1 and KW_ASN2 (English explanations), KW_OPS, KW_CFS and KW_REF, each with its voice file
	String explanation1, explanation2, antonym, synonym, similarWord;
	String explanation1Voice, explanation2Voice, antonymVoice, synonymVoice, similarWordVoice;
	/**
	 * translationSource is the example sentence; it is both shown in ViewIds.example and sent for
	 * translation. showLastTranslation shows the error text while translation is null.
	 */
	String translationSource, exampleMeaning, translation;
	String lastTranslationSource = "";
	boolean translationRequested;
	/**
	 * Starting as "" lets canTweet call length() before any word is submitted. submitWord fills it
	 * and sendTweet empties it.
	 */
	String tweetText = "";
	boolean tweetSent;
	Intent tweetIntent;
	boolean detailShown;
	boolean panelHidden = true;
	View detailView, wordView, panelView;
	Animation showAnimation, hideAnimation;
	MediaPlayer mediaPlayer;
	TextToSpeech tts;
	CheckBox twitterCheck;
	Button tweetButton;
	SharedPreferences twitterSettings;
	/**
	 * Static, so a single dialog reference is shared across instances; each requestTranslation
	 * call replaces it.
	 */
	static ProgressDialog progressDialog;
	/**
	 * onPause sends what=1 here.
	 */
	private final Handler pauseHandler = new PauseHandler(this);
	final Handler translationHandler = new TranslationHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.search_word);
		wordView = findViewById(ViewIds.voca);
		detailView = findViewById(ViewIds.word_detail);
		panelView = findViewById(ViewIds.TwitterLayout);
		twitterCheck = (CheckBox) findViewById(ViewIds.twitter_login);
		tweetButton = (Button) findViewById(ViewIds.twitter);
		// Mode 0 is Context.MODE_PRIVATE.
		twitterSettings = getSharedPreferences("twitter", 0);
		showAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
		hideAnimation = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
		// A single player is reused by speak through reset() and is released in onDestroy.
		mediaPlayer = new MediaPlayer();
		tts = new TextToSpeech(this, null);

		findViewById(ViewIds.KeyWord).setOnClickListener(new SpeakWordListener(this));
		findViewById(ViewIds.SubWord).setOnClickListener(new SubmitWordListener(this));
		findViewById(ViewIds.simText).setOnClickListener(new DelayedSpeakListener(this));
		findViewById(ViewIds.oppText).setOnClickListener(new SpeakAntonymListener(this));
		findViewById(ViewIds.confText).setOnClickListener(new SpeakSynonymListener(this));
		findViewById(ViewIds.refText).setOnClickListener(new SpeakSimilarWordListener(this));
		findViewById(ViewIds.enen_button).setOnClickListener(new GoogleDictEnListener(this));
		findViewById(ViewIds.enko_button).setOnClickListener(new GoogleDictKoListener(this));
		findViewById(ViewIds.def_button).setOnClickListener(new TranslateClickListener(this));
		findViewById(ViewIds.menu).setOnClickListener(new ToggleVisibilityListener(this));
		findViewById(ViewIds.exit_button).setOnClickListener(new CloseWithResult1030Listener(this));
		findViewById(ViewIds.retry_button).setOnClickListener(new RefreshWordListener(this));
		findViewById(ViewIds.repeat_button).setOnClickListener(new ToggleDetailListener(this));
		twitterCheck.setOnClickListener(new TwitterToggleListener(this));
		tweetButton.setOnClickListener(new TweetClickListener(this));
		// tweets go out only after a sign-in
		tweetButton.setEnabled(false);
		// Runs after the listeners are attached; it may finish the activity if the row is missing.
		refreshWord();
	}

	// reads the word row that the intent names: dictionary/<rowid> of the voca provider
	void refreshWord() {
		Cursor c = getContentResolver().query(getIntent().getData(), null, null, null, null);
		// A null cursor and an empty cursor both lead to the not-found toast and finish; a
		// non-null cursor is closed first.
		if (c == null || !c.moveToFirst()) {
			if (c != null)
				c.close();
			Toast.makeText(this, getText(StringIds.word_not_found), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// Only some column indexes are read: 0 to 3 are word, meaning, example and example
		// meaning, 9 is the word's voice, and the voice of each later text column sits two after
		// it. The exception is the similar word: its text is at 23, the description at 24 and its
		// voice at 25.
		word = c.getString(0);
		meaning = c.getString(1);
		translationSource = c.getString(2);
		exampleMeaning = c.getString(3);
		wordVoice = c.getString(9);
		explanation1 = c.getString(11);
		explanation1Voice = c.getString(13);
		explanation2 = c.getString(14);
		explanation2Voice = c.getString(16);
		antonym = c.getString(17);
		antonymVoice = c.getString(19);
		synonym = c.getString(20);
		synonymVoice = c.getString(22);
		similarWord = c.getString(23);
		description = c.getString(24);
		similarWordVoice = c.getString(25);
		c.close();
		updateView();
	}

	/**
	 * Only text goes to the views; the voice paths stay in fields for speak.
	 */
	void updateView() {
		((TextView) findViewById(ViewIds.KeyWord)).setText(word);
		((TextView) findViewById(ViewIds.SubWord)).setText(meaning);
		((TextView) findViewById(ViewIds.example)).setText(translationSource);
		((TextView) findViewById(ViewIds.exam_meaning)).setText(exampleMeaning);
		((TextView) findViewById(ViewIds.simText)).setText(explanation1);
		((TextView) findViewById(ViewIds.oppText)).setText(antonym);
		((TextView) findViewById(ViewIds.confText)).setText(synonym);
		((TextView) findViewById(ViewIds.refText)).setText(similarWord);
		((TextView) findViewById(ViewIds.word_detail_text)).setText(description);
	}

	// the word and its meaning become the text to tweet
	void submitWord(String word, String meaning) {
		// For example, "lecture" and "a talk" give "lecture : a talk".
		tweetText = word + " : " + meaning;
		tweetSent = false;
	}

	// plays the voice file, else speaks the text
	static void speak(WordActivity activity, String voice, String text) {
		try {
			// reset() returns the reused player to its idle state so it can take a new data source
			// after an earlier play. If any step throws (a null or unreadable voice path, a failed
			// prepare), the catch speaks the text instead.
			activity.mediaPlayer.reset();
			activity.mediaPlayer.setDataSource(voice);
			// prepare() is synchronous, so this call blocks the calling thread until the source is
			// ready.
			activity.mediaPlayer.prepare();
			activity.mediaPlayer.start();
		} catch (Exception e) {
			// QUEUE_FLUSH drops any speech still queued before this text.
			activity.tts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
		}
	}

	static void cancelLoading(WordActivity activity) {
		WordTranslator.cancelTranslation();
	}

	static void resetWord(WordActivity activity) {
		// Clears the per-word translation and tweet state so the next request starts fresh.
		activity.lastTranslationSource = "";
		activity.translationRequested = false;
		activity.tweetSent = false;
	}

	static boolean canTranslate(WordActivity activity) {
		// True only for a non-null, non-empty example: null and "" both give false.
		return activity.translationSource != null && activity.translationSource.length() > 0;
	}

	static void showLastTranslation(WordActivity activity) {
		Toast.makeText(activity, activity.translation == null ? activity.getText(StringIds.error_translater) : activity.translation,
				Toast.LENGTH_LONG).show();
	}

	static void requestTranslation(WordActivity activity) {
		// The arguments make the dialog indeterminate and cancelable; cancelling it calls
		// DialogCancelListener.
		progressDialog = ProgressDialog.show(activity, activity.getText(StringIds.trans_progress_title),
				activity.getText(StringIds.trans_progress_text), true, true, new DialogCancelListener(activity));
		WordTranslator.translate(activity.translationSource, activity.translationHandler);
	}

	static boolean canTweet(WordActivity activity) {
		// The limit is inclusive: 140 UTF-16 units pass and 141 fail.
		return activity.tweetText.length() <= 140;
	}

	static void prepareTweet(WordActivity activity) {
		// prepareTweet must run before sendTweet, which passes tweetIntent to the chooser.
		activity.tweetIntent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, activity.tweetText);
	}

	static void sendTweet(WordActivity activity) {
		activity.startActivity(Intent.createChooser(activity.tweetIntent, activity.getText(StringIds.tweet)));
		// The text is cleared and marked sent once the chooser is started, whether or not the user
		// then shares.
		activity.tweetText = "";
		activity.tweetSent = true;
	}

	@Override
	protected void onPause() {
		// The what=1 message is handled later on the handler's looper, after super.onPause has
		// returned.
		pauseHandler.sendEmptyMessage(1);
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels any running translation before the player and the speech engine are freed.
		WordTranslator.cancelTranslation();
		mediaPlayer.release();
		mediaPlayer = null;
		tts.shutdown();
		super.onDestroy();
	}
}
