/*
 * Click handler that refreshes the download list by calling listDownloads on the owning activity.
 */
package com.belrelia.video.utils;

import android.view.View;

final class DownloadRefreshListener implements View.OnClickListener {
    final DownloaderActivity activity;

    DownloadRefreshListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(View view) {
        activity.listDownloads();
    }
}
