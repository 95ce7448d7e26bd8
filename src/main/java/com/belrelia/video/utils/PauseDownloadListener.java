package com.belrelia.video.utils;

import android.content.DialogInterface;

final class PauseDownloadListener implements DialogInterface.OnClickListener {
    
    final DownloaderActivity activity;
    
    PauseDownloadListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        // Same action as ResumeDownloadListener: the download continues.
        activity.continueDownload();
    }
}
