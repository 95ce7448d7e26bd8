/*
 * Click handler that moves the file browser up one directory and redraws it.
 */
package com.belrelia.video.utils;

import android.view.View;

import java.io.File;

final class ParentDirListener implements View.OnClickListener {
    
    final DownloaderActivity activity;
    
    ParentDirListener(DownloaderActivity that) {
        activity = that;
    }
    
    public final void onClick(View view) {
        File file = new File(activity.currentPath);
        // parentPath is updated only when currentPath is an existing directory; otherwise the
        // previous parentPath is reused.
        if (file.exists() && file.isDirectory()) {
            activity.parentPath = file.getParent();
        }

        if (activity.parentPath != null) {
            // When the parent is "/", the browser lands on rootPath instead of the file-system
            // root.
            if ("/".equals(activity.parentPath)) {
                activity.currentPath = activity.rootPath;
                activity.lastPath = activity.rootPath;
            } else {
                activity.currentPath = activity.parentPath;
                activity.lastPath = activity.parentPath;
            }
        }
        // Browsing runs even when no parent is known, which redraws the current folder.
        activity.browseFiles();
    }
}
