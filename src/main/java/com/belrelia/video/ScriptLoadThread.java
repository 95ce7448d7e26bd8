package com.belrelia.video;

/**
 * Loads the video's script into the script database, then lets the player show it.
 */
final class ScriptLoadThread extends Thread {
    final VideoPlayer player;

    ScriptLoadThread(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.loadScripts();
        VideoPlayer.handler.post(new DeferredUpdateRunnable(player));
    }
}
