package com.belrelia.video;

final class DeleteImageRunnable implements Runnable {
    /* package */ DeleteImageRunnable(DeleteImage deleteImage) {
        this.deleteImage = deleteImage;
    }

    @Override
    public void run() {
        DeleteImage.access$100(this.deleteImage);
    }

    final DeleteImage deleteImage;
}
