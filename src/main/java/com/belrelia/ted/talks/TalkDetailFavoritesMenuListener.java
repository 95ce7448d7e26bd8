/*
 * Click handler that delegates to TalkDetailActivity.showFavorites for the detail activity it was
 * built with.
 */
package com.belrelia.ted.talks;

import android.view.View;

final class TalkDetailFavoritesMenuListener implements android.view.View.OnClickListener {
	public final void onClick(View view) {
	    TalkDetailActivity.showFavorites(activity);
	}

	TalkDetailFavoritesMenuListener(TalkDetailActivity talkDetailActivity) {
	    activity = talkDetailActivity;
    }

    final TalkDetailActivity activity;

}
