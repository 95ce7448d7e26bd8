/*
 * Opens the info database activity with InfoType set to Download; CLEAR_TOP and SINGLE_TOP make it
 * reuse an instance already on the stack.
 */
package com.belrelia.ted.spker;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.db.TedInfoDbActivity;

final class DownloadMenuClickListener implements View.OnClickListener {
	final SpkerListActivity activity;

	DownloadMenuClickListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent infoIntent = new Intent(activity, TedInfoDbActivity.class);
		infoIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); 
		infoIntent.putExtra("InfoType", "Download");
		activity.startActivity(infoIntent);
	}
}
