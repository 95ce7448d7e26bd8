package com.belrelia.ted.tags;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class TalkListRefreshClickListener implements View.OnClickListener
{

    final TagsListActivity activity;
    
    TalkListRefreshClickListener(TagsListActivity tagsListActivity)
    {
    	activity = tagsListActivity;
    }
    
    public final void onClick(View v) {
 
    	TalkListActivity.quickActionMenu.setAnchor(v);
 
    	TalkListActivity.quickActionMenu.show();
    }
}
