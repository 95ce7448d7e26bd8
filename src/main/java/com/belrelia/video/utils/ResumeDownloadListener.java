/*
 * Dialog button handler that calls the owning activity's continueDownload, the same action
 * PauseDownloadListener takes.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class ResumeDownloadListener implements DialogInterface.OnClickListener {
    
    final DownloaderActivity activity;
    
    ResumeDownloadListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        activity.continueDownload();
    }
}
