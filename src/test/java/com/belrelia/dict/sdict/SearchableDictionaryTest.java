/*
 * Runs SearchableDictionary under Robolectric with ACTION_SEARCH intents and checks the result
 * header and the list. One test follows the single hit for "lecture" into WordActivity and checks
 * its word and definition. The other checks the no-results message for "zebra" and that the list
 * has no adapter.
 */
package com.belrelia.dict.sdict;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

@RunWith(RobolectricTestRunner.class)
public class SearchableDictionaryTest {

	private SearchableDictionary search(String query) {
		Intent intent = new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
		// setup() drives create, start and resume, so the activity handles the search query before
		// any assertion.
		return Robolectric.buildActivity(SearchableDictionary.class, intent).setup().get();
	}

	private String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void searchListsTheWordAndATapOpensItsDefinition() {
		SearchableDictionary dictionary = search("lecture");
		ListView list = (ListView) dictionary.findViewById(ViewIds.list);

		assertEquals("1 result for \"lecture\":", text(dictionary, ViewIds.text));
		assertEquals(1, list.getAdapter().getCount());

		// The item click only records the started intent; getNextStartedActivity takes it, and the
		// test then builds WordActivity from it by hand.
		shadowOf(list).performItemClick(0);
		Intent opened = shadowOf(dictionary).getNextStartedActivity();
		WordActivity word = Robolectric.buildActivity(WordActivity.class, opened).setup().get();

		assertEquals("lecture", text(word, ViewIds.word));
		assertEquals("n. a talk given to teach an audience", text(word, ViewIds.definition));
	}

	@Test
	public void searchForAWordNotInTheDictionarySaysSo() {
		SearchableDictionary dictionary = search("zebra");

		assertEquals("No results found for \"zebra\"", text(dictionary, ViewIds.text));
		// No results leaves the list without any adapter, not with an empty one.
		assertEquals(null, ((ListView) dictionary.findViewById(ViewIds.list)).getAdapter());
	}
}
