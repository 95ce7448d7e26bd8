/*
 * Click handler for the search button: it swaps the search bar for the text field, raises the soft
 * keyboard, sets the input type by language code and then runs the activity's search.
 */
package com.belrelia.ted.talks;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class SearchButtonListener implements View.OnClickListener
{
	final TalkListActivity activity;

	SearchButtonListener(TalkListActivity talkListActivity)
	{
		activity = talkListActivity;
	}

	public final void onClick(View view)
	{
		activity.searchBar.setVisibility(View.GONE);
		activity.searchEdit.setVisibility(View.VISIBLE);
		InputMethodManager manager = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.showSoftInput(activity.searchEdit, InputMethodManager.SHOW_IMPLICIT);
		activity.searchEdit.requestFocus();
		// Only the code "en" gives URI-style text input; any other code, null included, gives
		// plain text.
		if (activity.languageCode != null && "en".equals(activity.languageCode))
		{
			activity.searchEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
		} else
		{
			activity.searchEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// When the field is empty, searchTalks takes its empty-query branch and keeps the field
		// shown.
		activity.searchTalks();
	}
}
