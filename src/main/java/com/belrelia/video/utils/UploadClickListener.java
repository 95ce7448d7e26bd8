/*
 * Click handler that passes the selected file to DownloaderActivity.uploadFile. When nothing is
 * selected, or the selection is a directory, it shows the upload_intro message instead. Any path
 * that is not an existing directory reaches the upload.
 */
package com.belrelia.video.utils;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

import java.io.File;

final class UploadClickListener implements View.OnClickListener {

    final DownloaderActivity activity;

    UploadClickListener(DownloaderActivity that) {
        activity = that;
    }

    public final void onClick(View view) {
        if (activity.selectedFile == null) {
            Toast.makeText(activity.getBaseContext(),
                    activity.getString(StringIds.upload_intro), Toast.LENGTH_LONG).show();
        } else {
            File file = new File(activity.selectedFile);
            if (file.isDirectory()) {
                Toast.makeText(activity.getBaseContext(),
                        activity.getString(StringIds.upload_intro), Toast.LENGTH_LONG).show();
            } else {
                DownloaderActivity.uploadFile(activity.selectedFile);   
            }
        }
    }
}
