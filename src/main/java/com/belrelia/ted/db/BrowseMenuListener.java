/*
 * Opens the shared quick-action menu of TalkListActivity, anchored to the clicked view; the anchor
 * is set first so the menu appears beside that view.
 */
package com.belrelia.ted.db;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class BrowseMenuListener implements View.OnClickListener {
	final TedInfoDbActivity activity;
	BrowseMenuListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onClick(View view) {
		TalkListActivity.quickActionMenu.setAnchor(view);
		TalkListActivity.quickActionMenu.show();
	}
}
