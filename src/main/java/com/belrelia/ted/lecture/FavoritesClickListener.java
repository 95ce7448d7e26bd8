/*
 * Opens TedInfoDbActivity with the favorites info type; setupMenuListeners wires it to the
 * favorites tab.
 */
package com.belrelia.ted.lecture;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

//Favorites Menu
final class FavoritesClickListener implements View.OnClickListener {
	
	final LectureListActivity activity;
	
	FavoritesClickListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {

		Intent intent = new Intent(activity, TedInfoDbActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Same target and flags as DownloadsClickListener; only this InfoType extra differs
		// between the two listeners.
		intent.putExtra("InfoType", "Favority");
		activity.startActivity(intent);
	}
}
