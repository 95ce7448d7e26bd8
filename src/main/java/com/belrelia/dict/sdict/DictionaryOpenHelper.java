/*
 * Creates and fills the full-text table the dictionary provider reads. On first open it makes an
 * FTS3 table of word and definition and loads it from a raw text resource, one entry per line. A
 * version change drops the table and loads it again.
 */
package com.belrelia.dict.sdict;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

final class DictionaryOpenHelper extends SQLiteOpenHelper {

	static final String tableName = "FTSdictionary";

	private final Context context;

	DictionaryOpenHelper(Context context) {
		super(context, "dictionary", null, 2);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE VIRTUAL TABLE " + tableName + " USING fts3 (word, definition)");
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					context.getResources().openRawResource(RawResourceIds.definitions)));
			String line;
			while ((line = reader.readLine()) != null) {
				// Splits only at the first " - ", so "run - to go - fast" gives the word "run" and
				// the definition "to go - fast".
				String[] strings = line.split(" - ", 2);
				// Lines without the separator are skipped, blank lines included.
				if (strings.length < 2) continue;
				ContentValues values = new ContentValues();
				values.put("word", strings[0].trim());
				values.put("definition", strings[1].trim());
				db.insert(tableName, null, values);
			}
			reader.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + tableName);
		onCreate(db);
	}
}
