/*
 * Shows the quick action menu kept in a static field of TalkListActivity, anchored to the view
 * that was clicked.
 */
package com.belrelia.ted.tags;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class BrowseMenuListener implements View.OnClickListener
{

    final TagsListActivity activity;
    
    BrowseMenuListener(TagsListActivity tagsListActivity)
    {
    	activity = tagsListActivity;
    }
    
    public final void onClick(View v) {
 
    	TalkListActivity.quickActionMenu.setAnchor(v);
 
    	TalkListActivity.quickActionMenu.show();
    }
}
