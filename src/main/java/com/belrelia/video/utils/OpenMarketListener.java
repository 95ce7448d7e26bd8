/*
 * Positive-button handler for the update dialog; it opens the app market's details page for this
 * application's own package, using the preference's context.
 */
package com.belrelia.video.utils;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class OpenMarketListener implements DialogInterface.OnClickListener {
    
    final UpdateDialogRunnable owner;
    
    OpenMarketListener(UpdateDialogRunnable that) {
        owner = that;
    }

    public final void onClick(DialogInterface dialog, int which) {
        
        String market = "market://details?id=" + owner.preference.mContext.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(market));               
        owner.preference.mContext.startActivity(intent);
    }
}
