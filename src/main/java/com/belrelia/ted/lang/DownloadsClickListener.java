/*
 * Opens the database info screen with the download InfoType value when the downloads menu item is
 * tapped.
 */
package com.belrelia.ted.lang;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

final class DownloadsClickListener implements View.OnClickListener {
    final LangListActivity activity;

    DownloadsClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }

    @Override
    public final void onClick(View v) {
        Intent dbMenu = new Intent(activity, TedInfoDbActivity.class);
        // CLEAR_TOP with SINGLE_TOP brings an existing info screen on the back stack forward
        // rather than stacking another copy.
        dbMenu.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // This extra's value is the only difference from the intent FavoritesClickListener sends.
        dbMenu.putExtra("InfoType", "Download");
        activity.startActivity(dbMenu);        	       	
   }
}
