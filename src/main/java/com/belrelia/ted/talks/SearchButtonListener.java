package com.belrelia.ted.talks;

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
		InputMethodManager manager = (InputMethodManager)activity.getSystemService("input_method");
		manager.showSoftInput(activity.searchEdit, 1);
		activity.searchEdit.requestFocus();
		if (activity.languageCode != null && "en".equals(activity.languageCode))
		{
			activity.searchEdit.setInputType(17);
		} else
		{
			activity.searchEdit.setInputType(1);
		}
		activity.searchTalks();
	}
}
