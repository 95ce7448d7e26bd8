/*
 * Dialog button handler that redraws the owning activity's file browser at its current path by
 * calling browseFiles.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class RetryDownloadListener implements DialogInterface.OnClickListener {

    final DownloaderActivity activity;
    
    RetryDownloadListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        activity.browseFiles();
    }
}
