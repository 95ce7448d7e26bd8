package com.belrelia.video;

import android.view.MotionEvent;
import android.view.View;

final class ControlViewTouchListener implements View.OnTouchListener {
    final VideoControlPanel panel;

    ControlViewTouchListener(VideoControlPanel controlPanel) {
        panel = controlPanel;
    }

    /**
     * @return true if the event is consumed, false if the event should continue to propagate.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Down and up are consumed without any action, so those touches stop at the control view.
        // Moves and all other actions return false and keep propagating.
        boolean result = true;
        
        switch(event.getAction())  {
            case MotionEvent.ACTION_DOWN :
                break;

            case MotionEvent.ACTION_UP :
                break;
                
            default :
                result = false;    
        }
        
        return result;
    }
}
