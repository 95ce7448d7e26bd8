/*
 * Opens the shared quick-action menu anchored at the tapped view on the detail screen. When the
 * static menu is null, it is first built from the detail activity's activity field.
 */
package com.belrelia.ted.spker;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class SpkerDetailBrowseMenuListener implements android.view.View.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailBrowseMenuListener(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		if(TalkListActivity.quickActionMenu == null)
			TalkListActivity.initQuickActions(activity.activity, activity.activity);
		TalkListActivity.quickActionMenu.setAnchor(view);
		TalkListActivity.quickActionMenu.show();
	}
}
