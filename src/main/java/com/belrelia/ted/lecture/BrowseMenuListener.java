/*
 * Shows the quick-action menu kept in a static field of TalkListActivity, anchored to the tapped
 * view. The menu is created on the first tap, and later taps reuse the same instance.
 */
package com.belrelia.ted.lecture;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class BrowseMenuListener implements View.OnClickListener {
	
	final LectureListActivity activity;
	
	BrowseMenuListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		
		// The null check builds the shared menu only once; later taps only move its anchor and
		// show it again.
		if(TalkListActivity.quickActionMenu == null){
			TalkListActivity.initQuickActions(activity.activity, activity.activity);
		}
		
		TalkListActivity.quickActionMenu.setAnchor(view);
		TalkListActivity.quickActionMenu.show();
		TalkListActivity.quickActionMenu.update();
		
	}
}
