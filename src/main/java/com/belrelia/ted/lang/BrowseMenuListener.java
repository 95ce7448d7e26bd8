/*
 * Click handler for the browse menu item; it anchors the quick-action menu, held statically by
 * TalkListActivity, to the tapped view and shows it.
 */
package com.belrelia.ted.lang;

import android.view.View;

import com.belrelia.ted.talks.TalkListActivity;

final class BrowseMenuListener implements View.OnClickListener {
    final LangListActivity activity;

    BrowseMenuListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }
    
    @Override
    public final void onClick(View v) {
    	
        // The anchor is set before show() so the menu opens next to the tapped view.
        TalkListActivity.quickActionMenu.setAnchor(v);
        TalkListActivity.quickActionMenu.show();
    }
}
