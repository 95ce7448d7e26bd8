/*
 * Content observer that, on every change notification, requeries images through ImageManager and
 * passes the result to the picker's onContentChanged; callbacks are delivered through the given
 * handler.
 */
package com.belrelia.video;

import android.database.ContentObserver;
import android.os.Handler;

final class ImageChangeObserver extends ContentObserver {
    final GalleryPicker picker;

    ImageChangeObserver(GalleryPicker picker, Handler handler) {
        super(handler);
        this.picker = picker;
       }

    @Override
    public final void onChange(boolean selfChange) {
        this.picker.onContentChanged(ImageManager.query(this.picker.getContentResolver()));
        
    }
}
