/*
 * Shows one dictionary entry by querying the intent's data URI through the provider and filling
 * the word and definition views from the first row; the activity closes at once when nothing is
 * found.
 */
package com.belrelia.dict.sdict;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

public class WordActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.word);

		Cursor cursor = managedQuery(getIntent().getData(), null, null, null, null);
		if (cursor == null) {
			finish();
			return;
		}
		cursor.moveToFirst();
		((TextView) findViewById(ViewIds.word)).setText(cursor.getString(cursor.getColumnIndexOrThrow("word")));
		((TextView) findViewById(ViewIds.definition)).setText(cursor.getString(cursor.getColumnIndexOrThrow("definition")));
	}
}
