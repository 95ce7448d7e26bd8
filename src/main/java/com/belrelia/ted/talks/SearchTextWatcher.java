/*
 * Text watcher for the search field whose only effect is to cancel a queued message 1 on the
 * activity's handler whenever the text changes.
 */
package com.belrelia.ted.talks;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
	final TalkListActivity activity;

	SearchTextWatcher(TalkListActivity talkListActivity)
	{
		activity = talkListActivity;
	}

	public final void afterTextChanged(Editable editable)
	{
	}

	public final void beforeTextChanged(CharSequence text, int start, int count, int after)
	{
	}

	public final void onTextChanged(CharSequence text, int start, int before, int count)
	{
		// searchTalks queues message 1 to arrive 20 seconds later, so any edit cancels that
		// delayed message.
		if (activity.handler != null && activity.handler.hasMessages(1)) {
			activity.handler.removeMessages(1);
		}
	}
}
