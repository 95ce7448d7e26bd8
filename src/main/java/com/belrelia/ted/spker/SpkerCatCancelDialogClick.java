/*
 * Dialog button handler that closes the speaker category screen by finishing its activity,
 * whatever button index it receives.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

final class SpkerCatCancelDialogClick implements android.content.DialogInterface.OnClickListener
{
    final SpkerCatListActivity activity;

    SpkerCatCancelDialogClick(SpkerCatListActivity spkerCatListActivity)
    {
        activity = spkerCatListActivity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        activity.finish();
    }
}
