/*
 * Opens TedInfoDbActivity with the "Download" info type; setupMenuListeners wires it to the
 * settings tab.
 */
package com.belrelia.ted.lecture;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

//Setting Menu
final class DownloadsClickListener implements View.OnClickListener {
	
	final LectureListActivity activity;
	
	DownloadsClickListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(View view) {
		
		Intent intent = new Intent(activity, TedInfoDbActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses an existing instance of the target below in the stack
		// instead of stacking a new copy.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP| Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("InfoType", "Download");
		activity.startActivity(intent);
	}
}
