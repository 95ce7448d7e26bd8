/*
 * On click, opens TedInfoDbActivity with the "InfoType" extra set to "Favority", started from the
 * talk list activity this listener was built with.
 */
package com.belrelia.ted.talks;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

final class FavoritesMenuListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    Intent intent = new Intent(activity, TedInfoDbActivity.class);
	    // SINGLE_TOP with CLEAR_TOP reuses an instance already on the back stack and drops the
	    // screens above it, instead of stacking a new copy.
	    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    intent.putExtra("InfoType", "Favority");
	    activity.startActivity(intent);
	}

	FavoritesMenuListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;
}
