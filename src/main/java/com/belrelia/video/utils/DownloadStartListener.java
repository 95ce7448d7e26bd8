/*
 * Click handler that starts the download directly on Gingerbread or later, and on older platforms
 * shows the activity's dialog with id 2 instead.
 */
package com.belrelia.video.utils;

import android.os.Build;
import android.view.View;

final class DownloadStartListener implements View.OnClickListener {

    final DownloaderActivity activity;
    
    DownloadStartListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(View view) {
        if (DownloaderActivity.sdkVersion >= Build.VERSION_CODES.GINGERBREAD) {
            activity.startDownload();
        } else {
            activity.showDialog(2);
        }
    }
}
