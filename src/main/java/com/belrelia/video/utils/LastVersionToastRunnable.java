/*
 * Runnable that shows a short toast from the last_version string, in the context held by the
 * owning preference.
 */
package com.belrelia.video.utils;

import android.widget.Toast;

import com.belrelia.ted.StringIds;

final class LastVersionToastRunnable implements Runnable {
    
    final AboutDialogPreference preference;
    
    LastVersionToastRunnable(AboutDialogPreference that) {
        preference = that;
    }

    public final void run() {
        Toast.makeText(preference.mContext, StringIds.last_version, Toast.LENGTH_SHORT).show();
    }
}
