/*
 * Runnable that shows the update prompt, an alert with the app icon and the update strings. Its
 * Yes button opens the market page through OpenMarketListener, and its No button only closes the
 * dialog. The dialog is built on the preference's context.
 */
package com.belrelia.video.utils;

import android.app.AlertDialog;

import com.belrelia.video.DrawableIds;
import com.belrelia.ted.StringIds;

final class UpdateDialogRunnable implements Runnable {

    final AboutDialogPreference preference;

    UpdateDialogRunnable(AboutDialogPreference that) {
        preference = that;
    }

    public final void run() {
        new AlertDialog.Builder(preference.mContext)
            .setIcon(DrawableIds.smart_video)
            .setTitle(StringIds.update_title)
            .setMessage(StringIds.update_last_version)
            .setPositiveButton("Yes", new OpenMarketListener(this))
            .setNegativeButton("No", new DismissDialogListener(this))
            .show();
    }
}
