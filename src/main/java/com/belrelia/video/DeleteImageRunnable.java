/*
 * Runnable wrapper that calls deleteNext on its DeleteImage each time it runs.
 */
package com.belrelia.video;

final class DeleteImageRunnable implements Runnable {
    /* package */ DeleteImageRunnable(DeleteImage deleteImage) {
        this.deleteImage = deleteImage;
    }

    @Override
    public void run() {
        this.deleteImage.deleteNext();
    }

    final DeleteImage deleteImage;
}
