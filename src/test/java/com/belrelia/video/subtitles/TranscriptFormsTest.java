/*
 * Feeds SubtitleLoader a JSON caption file and an html_ transcript whose hrefs lack the hash sign,
 * then checks the timed rows it stores. load writes each script under its exact name in a fresh
 * temp directory, points VocaDatabase at it and returns the DAY and KEY_EXAMPLE columns.
 */
package com.belrelia.video.subtitles;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;

import com.belrelia.video.scripts.VocaDatabase;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TranscriptFormsTest {

	private static Cursor load(String name, String text) throws Exception {
		File script = new File(Files.createTempDirectory("ted").toFile(), name);
		Files.write(script.toPath(), text.getBytes("UTF-8"));
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		new VocaDatabase(activity);
		VocaDatabase.scriptUri = script.getPath();
		new SubtitleLoader(activity).loadScript("TEDCC1", false);
		return VocaDatabase.queryAll(new String[] { "DAY", "KEY_EXAMPLE" });
	}

	@Test
	public void jsonAndHrefOnlyTranscriptsGiveRowsAtTheirTimesAfterThePrelude() throws Exception {
		SubtitleLoader.timeOffset = 15330;
		// The content is form-encoded: plus signs become spaces, %2C a comma and %3F a question
		// mark. Each time gets the 15330 ms offset, so 0 gives 15330 and 4000 gives 19330.
		Cursor rows = load("talk.json", "{\"captions\":[{\"content\":\"Good+morning%2C+all\",\"duration\":3000,"
				+ "\"startTime\":0},{\"content\":\"How+are+you%3F\",\"duration\":2000,\"startTime\":4000}]}");
		assertEquals(2, rows.getCount());
		assertEquals("15330", rows.getString(0));
		assertEquals("Good morning, all", rows.getString(1));
		rows.moveToLast();
		assertEquals("19330", rows.getString(0));
		assertEquals("How are you?", rows.getString(1));

		SubtitleLoader.timeOffset = 0;
		// hrefs without a leading hash still parse, and an offset of 0 keeps 1500 as it is.
		rows = load("html_talk.xml", "<a href=\"1500\">One</a><a href=\"4200\">Two</a>");
		assertEquals(2, rows.getCount());
		assertEquals("1500", rows.getString(0));
		assertEquals("One", rows.getString(1));
	}
}
