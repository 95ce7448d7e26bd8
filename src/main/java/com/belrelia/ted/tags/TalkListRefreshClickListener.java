package com.belrelia.ted.tags;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class TalkListRefreshClickListener implements View.OnClickListener
{

    final TagsListActivity activity;
    
    TalkListRefreshClickListener(TagsListActivity a)
    {
    	activity = a;
    }
    
    public final void onClick(View v) {
 
    	TalkListActivity.quickActionMenu.setAnchor(v);
 
    	TalkListActivity.quickActionMenu.show();
    }
}
