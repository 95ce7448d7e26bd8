/*
 * Closes the tags screen when the negative button of the network error dialog is pressed.
 */
package com.belrelia.ted.tags;

import android.content.DialogInterface;

final class CancelLoadClickListener implements DialogInterface.OnClickListener
{

    final TagsListActivity activity;

    CancelLoadClickListener(TagsListActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int id)
    {
        activity.finish();
    }
}
