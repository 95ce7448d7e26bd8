/*
 * Loads a TED-style html transcript with SubtitleLoader and checks that every anchor, the first
 * included, becomes a voca row timed by its href.
 */
package com.belrelia.video.subtitles;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;

import com.belrelia.video.scripts.VocaDatabase;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubtitleLoaderTest {

	@Test
	public void everyTranscriptLineFromTheFirstGoesIntoTheVocaTable() throws Exception {
		File script = File.createTempFile("html_talk", ".xml");
		script.deleteOnExit();
		try (FileWriter out = new FileWriter(script)) {
			// The class attribute on the first anchor and the space between the anchors must not
			// stop either line being read; #1500 and #4200 are milliseconds.
			out.write("<p><a href=\"#1500\" class=\"l\">The first line</a> <a href=\"#4200\">A second one</a></p>");
		}
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		new VocaDatabase(activity);
		VocaDatabase.scriptUri = script.getPath();
		// timeOffset is static and is added to each time, so it is fixed here before loading.
		SubtitleLoader.timeOffset = 0; // no intro, as the player sets it for a talk without one

		new SubtitleLoader(activity).loadScript("TEDCC1", false);

		Cursor rows = VocaDatabase.queryAll(new String[] { "DAY", "KEY_EXAMPLE", "suggest_text_1" });
		assertEquals(2, rows.getCount());
		assertEquals("1500", rows.getString(0));
		assertEquals("The first line", rows.getString(1));
		// suggest_text_1 holds first for this line.
		assertEquals("first", rows.getString(2));
		rows.moveToLast();
		assertEquals("4200", rows.getString(0));
	}
}
