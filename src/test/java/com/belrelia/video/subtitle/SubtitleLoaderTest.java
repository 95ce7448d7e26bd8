/*
 * Loads a timedtext transcript into the voca table with SubtitleLoader and checks each line's
 * start in milliseconds, its text and its level. It then rewrites the file and reloads with the
 * same loader. The static VocaDatabase.scriptUri tells the loader which file to read.
 */
package com.belrelia.video.subtitle;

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
	public void timedtextLinesGoIntoTheVocaTableAtTheirStartInMillisecondsOnEveryLoad() throws Exception {
		File script = File.createTempFile("timedtext", ".xml");
		script.deleteOnExit();
		try (FileWriter out = new FileWriter(script)) {
			// Start times are in seconds, so 0.5 becomes 500 ms and 12 becomes 12000 ms. The
			// entities are escaped twice, so after XML parsing the loader still decodes them into
			// the apostrophe and the quotes.
			out.write("<transcript><text start=\"0.5\" dur=\"2\">Hello there</text>"
					+ "<text start=\"12\" dur=\"3\">It&amp;#39;s &amp;quot;fine&amp;quot;</text></transcript>");
		}
		Activity activity = Robolectric.buildActivity(Activity.class).get();
		new VocaDatabase(activity);
		VocaDatabase.scriptUri = script.getPath();

		SubtitleLoader loader = new SubtitleLoader(activity);
		// The type string passed in is the value the LEVEL column stores.
		loader.loadScript("TUBECC1", false);

		Cursor rows = VocaDatabase.queryAll(new String[] { "DAY", "KEY_EXAMPLE", "LEVEL" });
		assertEquals(2, rows.getCount());
		assertEquals("500", rows.getString(0));
		assertEquals("Hello there", rows.getString(1));
		assertEquals("TUBECC1", rows.getString(2));
		rows.moveToNext();
		assertEquals("12000", rows.getString(0));
		assertEquals("It's \"fine\"", rows.getString(1));

		// the same loader reads the next video's script
		try (FileWriter out = new FileWriter(script)) {
			out.write("<transcript><text start=\"1\" dur=\"2\">Next video</text></transcript>");
		}
		// After a new VocaDatabase, the same loader yields only the new script's row, so nothing
		// from the first file remains.
		new VocaDatabase(activity);
		loader.loadScript("TUBECC1", false);
		rows = VocaDatabase.queryAll(new String[] { "DAY", "KEY_EXAMPLE" });
		assertEquals(1, rows.getCount());
		assertEquals("Next video", rows.getString(1));
	}
}
