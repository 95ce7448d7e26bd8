/*
 * Runs the caption repeat loop started by GestureController.onDoubleTap. onPreExecute saves the
 * cursor and switches buttons and caption size into the repeat look. doInBackground replays the
 * saved caption through navigate(0), then sleeps for that caption's length plus 500 ms, until
 * GestureController.repeating is false. onPostExecute or onCancelled clears the flag and restores
 * the normal look.
 */
package com.belrelia.video.gesture;

import android.graphics.Color;
import android.os.AsyncTask;
import android.util.Log;
import android.util.TypedValue;

import com.belrelia.video.DrawableIds;
import com.belrelia.video.OnScreenCaption;
import com.belrelia.video.ScriptController;
import com.belrelia.video.VideoControlPanel;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.scripts.CaptionScheduler;

final class RepeatTask 
extends AsyncTask {

		@Override
		protected final Object doInBackground(Object... args) {
			return repeatLoop();
		}

		@Override
		protected final void onPostExecute(Object result) {
	        GestureController.repeating = false;
	        VideoPlayer.highlightColor = Color.WHITE;
   			OnScreenCaption.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoPlayer.baseTextSize);
    		VideoControlPanel.repeatButton.setImageResource(DrawableIds.ic_control_repeat);
    		if( VideoPlayer.scriptViewMode == 1 ) {
		    	ScriptController.menuButton.setImageResource(DrawableIds.ic_control_repeat);
    		}
    		VideoControlPanel.repeatMode = 0;
		}

		@Override
		protected final void onPreExecute() {
    		// Restored on every loop pass, so the same caption replays even if the cursor was
    		// moved meanwhile.
    		GestureController.savedScriptIndex = CaptionScheduler.cursorIndex;
   			VideoPlayer.highlightColor = Color.RED;
   			OnScreenCaption.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoPlayer.baseTextSize * 1.6f);
    		VideoControlPanel.repeatButton.setImageResource(DrawableIds.ic_btn_repeat_rab);
    		if( VideoPlayer.scriptViewMode == 1 ) {
		    	ScriptController.menuButton.setImageResource(DrawableIds.ic_btn_repeat_rab);
    		}
    		VideoControlPanel.repeatMode = 2;
			super.onPreExecute();
		}

		@Override
		protected final void onProgressUpdate(Object... values) {
		}
		
		private static Long repeatLoop() {
			// Exits only when the flag is false; cancel(true) interrupts a sleep so the flag is
			// rechecked early.
			while( GestureController.repeating ) {
            	///////////////////////////////////////////////
				CaptionScheduler.cursorIndex = GestureController.savedScriptIndex;
        		GestureController.navigate(0);
            	///////////////////////////////////////////////
            	int delay = 0;
                // Waits for the caption's length plus 500 ms: next start 14000 minus current start
                // 11000 gives a 3500 ms sleep. Without a script it uses 5500. Negative delays or
                // delays above 10000 sleep 50000 ms.
                if( VideoPlayer.hasScript ) {
                	// wait until the next caption starts
   					delay = CaptionScheduler.nextStartTime - CaptionScheduler.curStartTime;
            	}
            	else {
            		// 5000ms
            		delay = 5000;
            	}
            	try {
    				if( delay >= 0 && delay <= 10000 ) {
    					delay = delay + 500; // 0.5 sec more
    					Thread.sleep( delay );
                	} else {
                		// delay out of range: wait 50 seconds
                		Thread.sleep( 5000 * 10 );
                	}
    			} catch (InterruptedException e) {
    				// An interrupt from cancel(true) lands here, and the loop condition is then
    				// checked again.
    				e.printStackTrace();
    			}
			}
			return Long.valueOf(0);
		}		

		@Override
		protected final void onCancelled() {
			super.onCancelled();
			
        	// After cancellation AsyncTask calls onCancelled instead of onPostExecute, so the same
        	// reset is repeated here.
        	GestureController.repeating = false;
   			VideoPlayer.highlightColor = Color.WHITE;
   			OnScreenCaption.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, VideoPlayer.baseTextSize);
    		VideoControlPanel.repeatButton.setImageResource(DrawableIds.ic_control_repeat);
    		if( VideoPlayer.scriptViewMode == 1 ) {
    			ScriptController.menuButton.setImageResource(DrawableIds.ic_control_repeat);
    		}
    		VideoControlPanel.repeatMode = 0;
			
    		cancel(true);
    		Log.i("dTabTask", "onCancelled: "); 
		}
		
	} // end class
