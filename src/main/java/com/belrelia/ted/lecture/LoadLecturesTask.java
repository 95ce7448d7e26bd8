/*
 * Loads the lecture table on a background thread and appends it to the activity's list on the UI
 * thread. onPreExecute shows the title-bar spinner and footer, and doInBackground copies the
 * LectureData rows into this task's own list. onPostExecute then hides the indicators, merges the
 * rows, sets the static total count and refreshes the adapter. If the activity's listTitle is
 * empty, it sets the error texts and shows the retry dialog instead.
 */
package com.belrelia.ted.lecture;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.belrelia.ted.StringIds;
import com.belrelia.ted.TalkInfo;

import java.util.ArrayList;

final class LoadLecturesTask extends AsyncTask<Void,Void,Void>{	
	
	final LectureListActivity activity;
	/**
	 * Private to one run; the activity's list is touched only in onPostExecute, on the UI thread.
	 */
	final ArrayList<TalkInfo> rows = new ArrayList<TalkInfo>();
	
	LoadLecturesTask(LectureListActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute(){
		activity.activity.setProgressBarIndeterminateVisibility(true);
		if(activity.footerProgress != null){
			activity.footerView.setVisibility(View.VISIBLE);
			activity.footerProgress.setVisibility(View.VISIBLE);
		}
		super.onPreExecute();
	}
	
	@Override
	protected final Void doInBackground(Void... params) {

		Log.i("TED_LIST", "PAGE: " + activity.page + ", List View: "
				+ activity.viewName);

		// Written on the background thread and read in onPostExecute; a non-empty value selects
		// the success branch there.
		activity.listTitle = "TED Lecture";
		loadData();
		return null;
	}

	/** Displays core info regarding talks */
	@Override
	protected final void onPostExecute(Void results) {

		if (activity.footerProgress != null) {
			activity.footerProgress.setVisibility(View.INVISIBLE);
			activity.footerView.setVisibility(View.INVISIBLE);
		}
		activity.activity.setProgressBarIndeterminateVisibility(false);

		if (activity.listTitle != null && !"".equals(activity.listTitle)) {
			
			// the list the adapter shows changes on the UI thread only
			activity.lectures.addAll(rows);
			// The total is the table size, not the number of rows this run added.
			LectureListActivity.totalCount = LectureData.rows.length;

			if (LectureListActivity.totalCount != 0) {
				activity.adapter.notifyDataSetChanged();
			}

			StringBuilder sb = new StringBuilder();
			String total = "Lectures";
			sb.append(total).append(": ").append(LectureListActivity.totalCount);
			activity.totalTalksText.setText(sb.toString());
		} else {
			activity.errorTitle = activity.getString(StringIds.network_error);
			activity.errorMessage = activity.getString(StringIds.network_error_message);
			// 2 is the activity's retryDialogId, which builds the dialog with retry and cancel
			// buttons.
			activity.showDialog(2);
			super.onPostExecute(results);
		}
	}

	private void loadData() {

		// Columns are read by position, so each row must have at least five entries or indexing
		// throws.
		int itemCount_ = LectureData.rows.length;
		for (int i = 0; i < itemCount_; i++) {

			String title = LectureData.rows[i][0];
			String theme = LectureData.rows[i][1];
			String date = LectureData.rows[i][2];
			String image = LectureData.rows[i][3];
			String link = LectureData.rows[i][4];

			TalkInfo talk = new TalkInfo();
			talk.setTitle(title);
			talk.setTheme(theme);
			talk.setDate(date);
			talk.setImage(image);
			talk.setLink(link);
			rows.add(talk);
		}
	}		
}
