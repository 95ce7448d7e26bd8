package com.belrelia.ted.spker;

import android.view.View;
import android.widget.AdapterView;

final class ListItemClickListener implements AdapterView.OnItemClickListener {
	final SpkerListActivity activity;

	ListItemClickListener(SpkerListActivity talklistactivity) {
		activity = talklistactivity;
	}

	@Override
	public final void onItemClick(AdapterView adapterView, View view, int pos, long id) {
		activity.openSpeakerDetail(pos);
	}
}
