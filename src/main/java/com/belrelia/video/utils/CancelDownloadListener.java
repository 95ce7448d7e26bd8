/*
 * Dialog button handler that cancels the activity's running download task and then closes the
 * activity.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {

    final DownloaderActivity activity;
    
    CancelDownloadListener(DownloaderActivity that) {
        activity = that;
    }
    public final void onClick(DialogInterface dialog, int which) {
        // Cancel runs before finish, so by the time onCancelled runs the activity is finishing and
        // skips its dialogs.
        activity.downloadTask.cancel(true);
        activity.finish();
    }
}
