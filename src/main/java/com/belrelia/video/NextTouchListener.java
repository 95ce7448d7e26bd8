/*
 * Touch handler for the next button. It consumes down and up events; on release it navigates the
 * script control with code 3 and tells the player a control was touched. Other actions propagate.
 */
package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

final class NextTouchListener implements View.OnTouchListener {
    final ScriptControl control;

    NextTouchListener(ScriptControl sc) {
        control = sc;
    }

    /**
     * @return true if the event is consumed, false if the event should continue to propagate.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        boolean handled = true;
        
        switch(event.getAction())  {
            // Returning true for the down event is what lets this view receive the matching up
            // event.
            case MotionEvent.ACTION_DOWN:
                break;
                
            case MotionEvent.ACTION_UP:
                ScriptControl.navigate(control, 3);
                VideoPlayer.onControlTouched();
                break;
            default:
                handled = false;
        }
        
        return handled;
    }
}
