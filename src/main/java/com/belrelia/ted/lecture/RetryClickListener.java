/*
 * Positive button of the retry dialog. It cancels any load still held in loadTask and starts a
 * fresh LoadLecturesTask, storing it so onPause and loadNextPage see the new run.
 */
package com.belrelia.ted.lecture;

import android.content.DialogInterface;

final class RetryClickListener implements
		DialogInterface.OnClickListener {
	
	final LectureListActivity activity;
	
	RetryClickListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		if(activity.loadTask != null){
			activity.loadTask.cancel(true);	
		}
		activity.loadTask = (LoadLecturesTask) new LoadLecturesTask(activity).execute();
	}
}
