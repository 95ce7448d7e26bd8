package com.belrelia.video.utils;

import android.widget.Toast;

import com.belrelia.video.StringRes;

final class LastVersionToastRunnable implements Runnable {
    
    final AboutDialogPreference preference;
    
    LastVersionToastRunnable(AboutDialogPreference that) {
        preference = that;
    }

    public final void run() {
        Toast.makeText(preference.mContext, StringRes.last_version, Toast.LENGTH_SHORT).show();
    }
}
