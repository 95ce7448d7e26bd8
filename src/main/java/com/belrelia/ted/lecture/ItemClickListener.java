/*
 * Turns a tap on a list row into playback of that lecture through LectureListActivity.playLecture.
 */
package com.belrelia.ted.lecture;

import android.view.View;
import android.widget.AdapterView;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	final LectureListActivity activity;
	ItemClickListener(LectureListActivity activity){
		this.activity = activity;
	}
	public final void onItemClick(AdapterView parent, View view, int position,	long id) {
		// The banner row is added after the last lecture, so its position equals lectures.size().
		// With 4 lectures, a tap on position 4 does nothing.
		if (position == activity.lectures.size()) return; // the footer row
		
		activity.playLecture(position);
	}
}
