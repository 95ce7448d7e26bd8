/*
 * Dialog handler that restarts the category load. Any running task is cancelled and dropped, then
 * a new SpkerCatLoadTask is started and stored in the activity's loadTask field.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerCatReloadDialogClick implements android.content.DialogInterface.OnClickListener
{
    final SpkerCatListActivity activity;

    SpkerCatReloadDialogClick(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        if(activity.loadTask != null)
        {
            // Passing true lets the fetch thread be interrupted while the request is in progress.
            activity.loadTask.cancel(true);
            activity.loadTask = null;
        }
        activity.loadTask = (SpkerCatLoadTask)(new SpkerCatLoadTask(activity)).execute(new Void[0]);
    }
}
