/*
 * Loads a named vocabulary list from the dictionary provider into a string table, then shows and
 * plays its rows one by one. onCreate queries "all/<encoded name>" and copies each row into words.
 * onResume starts a play thread running WordPlayTask, but only if words was loaded. onPause runs
 * PlayerStopTask before the activity yields. showWord records the shown index in current, which
 * WrongWordClickListener reads when it bumps the wrong count, and updateCount writes that count
 * back using the row id kept in slot 5.
 */
package com.belrelia.video.voca;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.video.LayoutIds;
import com.belrelia.video.ViewIds;

// plays the words of the current video one after another
public class VocaPlayer extends Activity {

	public static Uri CONTENT_URI = DictionaryProvider.baseUri;

	Thread workerThread, playThread;
	TextToSpeech audioPlayer;
	String[][] words;
	int current;
	/**
	 * stopPlayback removes pending what=1 messages from this handler.
	 */
	final Handler handler = new WordShowHandler(this);
	/**
	 * showWord fills these five views from slots 0 to 4 of a row, so the row id and wrong count in
	 * slots 5 and 6 are never shown.
	 */
	private static final int[] textIds = { ViewIds.flipper_text1, ViewIds.flipper_text2, ViewIds.flipper_text3,
			ViewIds.flipper_text4, ViewIds.flipper_text5 };

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.voca_player);
		String name = getIntent().getStringExtra("VOCA_NAME");
		((TextView) findViewById(ViewIds.voca_info)).setText(name);
		// Uri.encode percent-encodes the name, so a space or slash in it stays inside one path
		// segment after "all/".
		Cursor c = getContentResolver().query(Uri.withAppendedPath(CONTENT_URI, "all/" + Uri.encode(name)), null, null, null, null);
		// On a null cursor words stays null, and onResume checks for that before starting the play
		// thread.
		if (c == null) {
			Toast.makeText(this, getText(StringIds.word_not_found), Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		// word, meaning, example, example meaning, reference, row id and wrong count of each row
		words = new String[c.getCount()][];
		// The loop ends when moveToPosition fails at getCount(), so an empty cursor leaves a
		// zero-length table. Cursor column 0 goes to slot 5, columns 2 to 6 go to slots 0 to 4,
		// and column 7 goes to slot 6.
		for (int i = 0; c.moveToPosition(i); i++)
			words[i] = new String[] { c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6),
					c.getString(0), c.getString(7) };
		c.close();
		findViewById(ViewIds.flipper_text1).setOnClickListener(new WrongWordClickListener(this));
		audioPlayer = new TextToSpeech(this, null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (words != null)
			(playThread = new Thread(new WordPlayTask(this))).start();
	}

	@Override
	protected void onPause() {
		new PlayerStopTask(this).run();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (audioPlayer != null)
			audioPlayer.shutdown();
		super.onDestroy();
	}

	// sets a counter column of the word through the provider's dictionary/update/<id>
	static void updateCount(VocaPlayer player, int index, String column, int value) {
		// The update is sent as a query, with the column name and new value as selection
		// arguments. For example, if row 3 holds id "42", a wrong count of 2 queries "update/42"
		// with {"VOCA_WRONG_CNT", "2"}.
		player.getContentResolver().query(Uri.withAppendedPath(CONTENT_URI, "update/" + player.words[index][5]), null, null,
				new String[] { column, String.valueOf(value) }, null);
	}

	static void showWord(VocaPlayer player, int index) {
		player.current = index;
		// The label counts from 1, so index 0 of a 20-word list reads "1 / 20".
		for (int i = 0; i < textIds.length; i++)
			((TextView) player.findViewById(textIds[i])).setText(player.words[index][i]);
		((TextView) player.findViewById(ViewIds.learn_info)).setText((index + 1) + " / " + player.words.length);
	}

	static void stopPlayback(VocaPlayer player) {
		// Dropping queued what=1 messages keeps a pending word from showing after playback stops.
		player.handler.removeMessages(1);
		if (player.playThread != null)
			player.playThread.interrupt();
	}
}
