/*
 * Opens the talk in the tapped row after logging an analytics event, passing the row position
 * straight to activity.openTalk.
 */
package com.belrelia.ted.talks;

import android.view.View;
import android.widget.AdapterView;

import com.belrelia.ted.AppState;

final class TalkListItemClickListener implements AdapterView.OnItemClickListener {
	@Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        AppState.Analytics.trackEvent("tedTalks", "getItem", "clicked", 66);
        activity.openTalk(position);
    }

	TalkListItemClickListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;

}
