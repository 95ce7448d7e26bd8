/*
 * Runnable that, when run, hands the folders cursor it was built with to the picker's
 * onContentChanged.
 */
package com.belrelia.video;

import android.database.Cursor;

final class GalleryUpdateRunnable implements Runnable {
    final GalleryPicker picker;
    final Cursor folders;

    GalleryUpdateRunnable(GalleryPicker picker, Cursor folders) {
        this.picker = picker;
        this.folders = folders;
    }

    @Override
    public final void run() {
        this.picker.onContentChanged(this.folders);
    }
}
