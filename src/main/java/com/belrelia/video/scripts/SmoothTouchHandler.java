package com.belrelia.video.scripts;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Plays a synthetic drag on the list: DOWN at y 100, MOVE steps of 5 pixels down to -5, then UP,
 * each event posting the next.
 */
final class SmoothTouchHandler extends Handler {
	private long startTime;
	private float touchX = 0; 
	private float dragOffset;
	@Override
	public final void handleMessage(Message message) {
		Log.d("SMOOTH", "enclosing_method " + message.what);
		// next action to post: MOVE while dragging, UP when done, -1 for none
		int nextAction = -1;
		// for starting position
		if (message.what == MotionEvent.ACTION_DOWN) {
			startTime = SystemClock.uptimeMillis();
			dragOffset = 100;
			nextAction = MotionEvent.ACTION_MOVE;
		}
		// for drag motion
		if (message.what == MotionEvent.ACTION_MOVE) {
			dragOffset -= 5;
			if (dragOffset >= 0) nextAction = MotionEvent.ACTION_MOVE;
			else nextAction = MotionEvent.ACTION_UP;
		}
		// Stays true while further MOVEs are queued and becomes false once UP is queued. All
		// events share startTime as their down time, so the list treats them as one gesture.
		if (nextAction == MotionEvent.ACTION_MOVE) CaptionScheduler.touchActive = true;
		else CaptionScheduler.touchActive = false;
		// Compose appropriate MotionEvent
		MotionEvent touch = MotionEvent.obtain(startTime,
							SystemClock.uptimeMillis(),
							message.what,
							touchX,	dragOffset,	0);
		// Dispatch touch event to view (ListView)
		CaptionScheduler.listView.dispatchTouchEvent(touch);
		// Handle re post condition.
		if (nextAction != -1) CaptionScheduler.touchHandler.sendEmptyMessage(nextAction);
	}
}
