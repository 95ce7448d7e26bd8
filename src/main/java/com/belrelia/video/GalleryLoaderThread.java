/*
 * Named worker thread that runs the picker's loadGallery off the calling thread; start it with
 * start, not run.
 */
package com.belrelia.video;

final class GalleryLoaderThread extends Thread {
    final GalleryPicker picker;

    GalleryLoaderThread(GalleryPicker picker, String threadName) {
        super(threadName);
        this.picker = picker;
    }

    @Override
    public final void run() {
        this.picker.loadGallery();
    }
}
