/*
 * One lazily created decoder shared by all callers; decode passes the file descriptor and options
 * straight to BitmapFactory with no padding rect.
 */
package com.belrelia.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileDescriptor;

/**
 * Decodes bitmaps for the gallery.
 */
final class BitmapDecoder {
    private static BitmapDecoder instance;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    static synchronized BitmapDecoder getInstance() {
        if (instance == null) {
            instance = new BitmapDecoder();
        }
        return instance;
    }

    Bitmap decode(FileDescriptor fd, BitmapFactory.Options options) {
        return BitmapFactory.decodeFileDescriptor(fd, null, options);
    }
}
