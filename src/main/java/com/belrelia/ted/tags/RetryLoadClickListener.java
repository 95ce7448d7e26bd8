/*
 * Restarts tag loading from the retry button of the network error dialog. Any earlier task is
 * cancelled first, so only one load writes to the activity's lists.
 */
package com.belrelia.ted.tags;

import android.content.DialogInterface;

final class RetryLoadClickListener implements DialogInterface.OnClickListener
{

    final TagsListActivity activity;

    RetryLoadClickListener(TagsListActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
        if (activity.loadTask != null) {
            activity.loadTask.cancel(true);
            activity.loadTask = null;
        }
        activity.loadTask = (TagsLoadTask) new TagsLoadTask(activity).execute();
    }
}
