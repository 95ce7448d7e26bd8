/*
 * Click handler that pops up TalkListActivity's static quick-action menu next to the clicked view.
 */
package com.belrelia.ted.talks;

import android.view.View;

final class BrowseMenuListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    // The anchor is set before show, so the popup is placed against the view that was tapped.
	    TalkListActivity.quickActionMenu.setAnchor(view);
	    TalkListActivity.quickActionMenu.show();
	}

	BrowseMenuListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;
}
