/*
 * Dialog button handler that calls the owning activity's browseFiles, the same action as
 * RetryDownloadListener.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class RetryPathListener implements DialogInterface.OnClickListener {

    final DownloaderActivity activity;
    RetryPathListener(DownloaderActivity that) {
        activity = that;
    }

    public final void onClick(DialogInterface dialog, int which) {
        activity.browseFiles();
    }
}
