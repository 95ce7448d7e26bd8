/*
 * Runs a dictionary search when the activity is started with a search intent. The query text goes
 * to DictionaryProvider as a prefix search. A header line shows the number of matches or a
 * no-results message. The list shows each match's word and definition, and taps go to
 * DictionaryItemClickListener.
 */
package com.belrelia.dict.sdict;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.belrelia.ted.StringIds;

public class SearchableDictionary extends Activity {

	public static String[] lookupResults = new String[3];

	private TextView textView;
	private ListView listView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.main);
		textView = (TextView) findViewById(ViewIds.text);
		listView = (ListView) findViewById(ViewIds.list);

		Intent intent = getIntent();
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			showResults(intent.getStringExtra(SearchManager.QUERY));
		}
	}

	private void showResults(String query) {
		Cursor cursor = managedQuery(DictionaryProvider.CONTENT_URI, null, null, new String[] { query }, null);
		// The provider returns null when nothing matches, never an empty cursor.
		if (cursor == null) {
			textView.setText(getString(StringIds.no_results, query));
			return;
		}
		int count = cursor.getCount();
		// count appears twice: once to choose the plural form and once, with the query, as a
		// format argument.
		textView.setText(getResources().getQuantityString(SearchResultIds.search_results, count, count, query));
		listView.setAdapter(new SimpleCursorAdapter(this, LayoutIds.result, cursor,
				new String[] { "word", "definition" }, new int[] { ViewIds.word, ViewIds.definition }));
		listView.setOnItemClickListener(new DictionaryItemClickListener(this));
	}
}
