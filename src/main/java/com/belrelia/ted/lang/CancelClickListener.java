/*
 * Negative-button handler for the network error dialog; it finishes the owning language list
 * activity instead of retrying.
 */
package com.belrelia.ted.lang;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    final LangListActivity activity;

    CancelClickListener(LangListActivity langListActivity) {
        activity = langListActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    	activity.finish();
    }
}
