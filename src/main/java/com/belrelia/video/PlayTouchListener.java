package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

final class PlayTouchListener implements View.OnTouchListener {
    final ScriptControl control;

    PlayTouchListener(ScriptControl sc) {
        control = sc;
    }

    /**
     * @return true if the event is consumed, false if the event should continue to propagate.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // This always returns false, so the touch still reaches the view's click and long-click
        // listeners. A down event only notifies the player.
        boolean result = false;
        
        switch(event.getAction())  {
            case MotionEvent.ACTION_DOWN:
                VideoPlayer.onControlTouched();
            default:
                break;
        }
        
        return result;
    }
}
