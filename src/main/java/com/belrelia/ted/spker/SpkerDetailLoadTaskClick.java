/*
 * Dialog handler that cancels any running DetailLoadTask of the detail screen, then starts a new
 * one and stores it in the activity's loadTask field.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerDetailLoadTaskClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailLoadTaskClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		if(activity.loadTask != null)
			activity.loadTask.cancel(true);
		activity.loadTask = (DetailLoadTask)(new DetailLoadTask(activity)).execute(new Void[0]);
	}
}
