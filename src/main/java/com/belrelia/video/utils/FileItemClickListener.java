/*
 * Handles a tap in the downloader's file list. A directory becomes both the current and the last
 * path, and the list is rebuilt. A file is stored as the selected path, and its name is shown.
 */
package com.belrelia.video.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.belrelia.video.ViewIds;

import java.io.File;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
    final DownloaderActivity activity;

    FileItemClickListener(DownloaderActivity that) {
        activity = that;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list items are names relative to currentPath, so each one is joined onto it.
        File file = new File(activity.currentPath, (String) parent.getItemAtPosition(position));
        if (file.isDirectory()) {
            activity.currentPath = file.getPath();
            activity.lastPath = activity.currentPath;
            activity.browseFiles();
        } else {
            activity.selectedFile = file.getPath();
            ((TextView) activity.findViewById(ViewIds.dl_file_name)).setText(file.getName());
        }
    }
}
