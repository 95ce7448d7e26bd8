package com.belrelia.video.translate;

import com.belrelia.video.VideoPlayer;

// on the UI thread: the player's script shows the translated lines as its second caption line
final class ScriptShowTask implements Runnable {
    @Override
    public final void run() {
        if (VideoPlayer.scriptCursor == null)
            return;
        VideoPlayer.captionMode = 12;
        VideoPlayer.scriptCursor.requery();
        VideoPlayer.startScriptUpdate();
    }
}
