/*
 * Cancels any running page load, then starts a new PageLoadTask for the same static pageNumber and
 * stores it as the activity's loadTask.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener {
	final SpkerListActivity activity;

	RetryClickListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if (activity.loadTask != null)
			activity.loadTask.cancel(true);
		activity.loadTask = (PageLoadTask) (new PageLoadTask(activity)).execute();
	}
}
