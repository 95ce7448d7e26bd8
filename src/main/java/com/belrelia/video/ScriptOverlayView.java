/*
 * Frame that hosts the script overlay, sending touches the FrameLayout leaves unhandled to the
 * shared GestureController and key events first to ScriptController.handleKeyEvent.
 */
package com.belrelia.video;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.belrelia.video.gesture.GestureController;

final class ScriptOverlayView extends FrameLayout
{
	private final ScriptController owner;

    public ScriptOverlayView(ScriptController controller, Context context)
	{
		super(context);
		owner = controller;
	}
    
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return (super.onTouchEvent(event)) ? true : handleTouch(event);
    }
    
    private boolean handleTouch(MotionEvent event) {
        //방향 감지 모드는 Script 전용 mode 사용 
        GestureController.gestureMode = 6;
        boolean result = false;
    	
        // With gestures enabled the detector gets the event, otherwise GestureController's own
        // handler does.
        if(GestureController.enabled) {
            result = GestureController.gestureDetector.onTouchEvent(event);
        } else {
        	result = GestureController.handleTouch(event);
        }
        
        return result;
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Keys the controller consumes never reach the FrameLayout.
        return (ScriptController.handleKeyEvent(event)) ? true : super.dispatchKeyEvent(event);
    }
}
