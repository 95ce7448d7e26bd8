/*
 * Handles a tap on a list row by passing the row's position to openSpeakerDetail, which opens the
 * detail screen for that speaker.
 */
package com.belrelia.ted.spker;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SpkerListActivity activity;

	ListItemClickListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
		activity.openSpeakerDetail(pos);
	}
}
