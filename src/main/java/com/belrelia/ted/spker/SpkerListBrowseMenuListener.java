/*
 * Shows the talk list's shared quick action menu anchored at the clicked view, first creating the
 * menu with this activity if it does not exist yet.
 */
package com.belrelia.ted.spker;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class SpkerListBrowseMenuListener implements View.OnClickListener {
	final SpkerListActivity activity;

	SpkerListBrowseMenuListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onClick(View view) {
		if(TalkListActivity.quickActionMenu == null) {
			TalkListActivity.initQuickActions(activity.activity, activity.activity);
		}
		TalkListActivity.quickActionMenu.setAnchor(view);
		TalkListActivity.quickActionMenu.show();
		TalkListActivity.quickActionMenu.update();
	}
}
