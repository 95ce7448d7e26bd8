package com.belrelia.video.voca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.belrelia.video.scripts.VocaDatabase;

@RunWith(RobolectricTestRunner.class)
public class DictionaryProviderTest {
	/**
	 * Each authority is expected to give the same answers for the same paths.
	 */
	static final String[] AUTHORITIES = { DictionaryProvider.authority, DictionaryProviderFree.authority,
			"com.belrelia.video.vender.superbrain.TalkSongProvider", "com.belrelia.video.vender.tempos.FreeProvider",
			"com.belrelia.vender.tempos.FullProvider", "com.belrelia.video.vender.tempos.G1VocaProvider",
			"com.belrelia.video.vender.tempos.G2VocaProvider", "com.belrelia.video.vender.tempos.K1VocaProvider",
			"com.belrelia.video.vender.tempos.V1VocaProvider" };
	ContentResolver resolver;

	@Before
	public void addWords() {
		resolver = RuntimeEnvironment.getApplication().getContentResolver();
		// Touching the provider through getType creates it before rows are inserted.
		resolver.getType(DictionaryProvider.baseUri);
		// Cleared so no track filter applies; the last test sets it to "2" and sees only cherry,
		// the one word whose LEVEL is 2.
		VocaDatabase.firstTrackTag = null;
		String[][] rows = { { "1", "1", "apple", "사과" }, { "1", "2", "banana", "바나나" }, { "2", "2", "cherry", "체리" } };
		for (String[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("LEVEL", r[0]);
			v.put("DAY", r[1]);
			v.put("suggest_text_1", r[2]);
			v.put("suggest_text_2", r[3]);
			v.put("VOCA_WRONG_CNT", "0");
			VocaDatabase.insertRow(v);
		}
	}

	String words(String auth, String path, String... args) {
		Cursor c = resolver.query(Uri.parse("content://" + auth + "/" + path), null, null, args.length == 0 ? null : args, null);
		if (c == null)
			return null;
		StringBuilder b = new StringBuilder();
		// Reads the current row before moving, so it relies on every non-null cursor arriving
		// already placed on its first row.
		do
			b.append(b.length() == 0 ? "" : ",").append(c.getString(c.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_TEXT_1)));
		while (c.moveToNext());
		return b.toString();
	}

	@Test
	public void everyEditionsProviderAnswersItsUris() {
		for (String auth : AUTHORITIES) {
			// all/x lists every word; a plain dictionary query with "BAN" matches banana, and the
			// suggest path with "che" matches cherry.
			assertEquals(auth, "apple,banana,cherry", words(auth, "dictionary/all/x"));
			assertEquals(auth, "banana", words(auth, "dictionary/2"));
			assertEquals(auth, "banana", words(auth, "dictionary", "BAN"));
			assertEquals(auth, "cherry", words(auth, SearchManager.SUGGEST_URI_PATH_QUERY, "che"));
		}
	}

	@Test
	public void wordListsByLevelDayAndWrongCount() {
		String auth = DictionaryProvider.authority;
		assertEquals("apple,banana", words(auth, "dictionary/level/1"));
		assertEquals("banana,cherry", words(auth, "dictionary/day/2"));
		// Day 3 has no words, so no cursor is returned.
		assertNull(words(auth, "dictionary/day/3"));
		assertNull(words(auth, "dictionary/learn/1"));
		// Update requests pass a column name and a value as selection arguments; row 3 gives no
		// cursor, and the learn list stays empty until row 1 is updated.
		assertNull(words(auth, "dictionary/update/3", "VOCA_WRONG_CNT", "2"));
		words(auth, "dictionary/update/1", "VOCA_TRY_CNT", "5");
		assertEquals("cherry", words(auth, "dictionary/learn/1"));
		VocaDatabase.firstTrackTag = "2";
		assertEquals("cherry", words(auth, "dictionary/all/x"));
	}
}
