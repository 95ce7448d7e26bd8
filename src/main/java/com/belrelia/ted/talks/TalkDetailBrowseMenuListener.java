/*
 * Shows the shared quick-action menu anchored to the tapped view, building it first from the
 * detail screen's activity field when it does not exist yet.
 */
package com.belrelia.ted.talks;

import android.view.View;

final class TalkDetailBrowseMenuListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    // The menu is a static on TalkListActivity, so it may already exist; it is built only
	    // while still null.
	    if (TalkListActivity.quickActionMenu == null)
	        TalkListActivity.initQuickActions(activity.activity, activity.activity);
	    TalkListActivity.quickActionMenu.setAnchor(view);
	    TalkListActivity.quickActionMenu.show();
	    TalkListActivity.quickActionMenu.update();
	}
	
	TalkDetailBrowseMenuListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
