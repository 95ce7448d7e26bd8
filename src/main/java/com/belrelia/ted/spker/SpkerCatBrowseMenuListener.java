/*
 * Opens the shared quick-action menu anchored at the tapped view. If none exists yet, it first
 * builds one through TalkListActivity, passing the activity's self field.
 */
package com.belrelia.ted.spker;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class SpkerCatBrowseMenuListener implements android.view.View.OnClickListener
{
    final SpkerCatListActivity activity;

    SpkerCatBrowseMenuListener(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }

    public final void onClick(View view)
    {
        // The menu is a static field of TalkListActivity, so once built it is reused here rather
        // than rebuilt.
        if(TalkListActivity.quickActionMenu == null)
            TalkListActivity.initQuickActions(activity.self, activity.self);
        TalkListActivity.quickActionMenu.setAnchor(view);
        TalkListActivity.quickActionMenu.show();
    }
}
