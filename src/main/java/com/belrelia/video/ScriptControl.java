package com.belrelia.video;

import com.belrelia.video.gesture.GestureController;

/**
 * On-screen previous/next control for the script: 2 moves to the previous caption, 3 to the next.
 */
public final class ScriptControl {

    static void navigate(ScriptControl control, int what) {
        GestureController.navigate(what == 2 ? -1 : 1);
    }
}
