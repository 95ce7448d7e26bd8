/*
 * Click handler that returns the browser to lastPath, when one is set, and redraws the file list.
 */
package com.belrelia.video.utils;

import android.view.View;

final class ResetPathListener implements View.OnClickListener {
    
    final DownloaderActivity activity;
    
    ResetPathListener(DownloaderActivity that) {
        activity = that;
    }

    public final void onClick(View view) {
        if (activity.lastPath != null)
            activity.currentPath = activity.lastPath;
        activity.browseFiles();
    }
}
