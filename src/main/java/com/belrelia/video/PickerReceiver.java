/*
 * A broadcast receiver tied to one GalleryPicker. It hands every intent it receives straight to
 * that picker's onReceiveMediaBroadcast.
 */
package com.belrelia.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class PickerReceiver extends BroadcastReceiver {
    final GalleryPicker picker;

    PickerReceiver(final GalleryPicker picker) {
        super();
        this.picker = picker;
    }

    @Override
    public final void onReceive(final Context context, final Intent intent) {
        // The context argument is unused, and the intent is passed on unchanged.
        this.picker.onReceiveMediaBroadcast(intent);
    }
}
