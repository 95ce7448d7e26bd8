/*
 * Runnable wrapper that calls the player's performUpdate whenever it is run, so the update can be
 * posted.
 */
package com.belrelia.video;

final class DeferredUpdateRunnable implements Runnable {
    final VideoPlayer player;

    DeferredUpdateRunnable(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        this.player.performUpdate();
    }
}
