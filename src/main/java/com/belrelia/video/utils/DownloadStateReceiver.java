/*
 * Broadcast receiver that forwards every received intent to the owning activity's handleBroadcast,
 * ignoring the intent and context it is given.
 */
package com.belrelia.video.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class DownloadStateReceiver extends BroadcastReceiver {

    final DownloaderActivity activity;
    
    DownloadStateReceiver(DownloaderActivity that) {
        activity = that;
    }
    
    public final void onReceive(Context context, Intent intent) {
        activity.handleBroadcast();
    }
}
