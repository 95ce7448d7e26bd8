package com.belrelia.ted.lang;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class RefreshTalksClickListener implements View.OnClickListener {
    final LangListActivity activity;

    RefreshTalksClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }
    
    @Override
    public final void onClick(View v) {
    	
        TalkListActivity.quickActionMenu.setAnchor(v);
        TalkListActivity.quickActionMenu.show();
    }
}
