/*
 * Turns touch input into video player actions. GestureDetector callbacks and the static
 * handleTouch path each sort a touch into a swipe, scroll or tap, then call shared static helpers.
 * These helpers swap the script list and player views, switch help panel views, show the volume
 * overlay or seek. The static gestureMode and VideoPlayer.viewMode select each outcome. navigate
 * is the common seek path: with a caption list it steps CaptionScheduler.cursorIndex and seeks to
 * that caption, otherwise it shifts playback by five seconds. A double tap starts or cancels a
 * RepeatTask, which calls navigate(0) in a loop while the static repeating flag stays true.
 */
package com.belrelia.video.gesture;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.belrelia.video.Analytics;
import com.belrelia.video.HelpPanel;
import com.belrelia.video.ScriptController;
import com.belrelia.video.ScriptMarkController;
import com.belrelia.ted.StringIds;
import com.belrelia.video.TitleOverlay;
import com.belrelia.video.VideoControlPanel;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.VolumeOverlay;
import com.belrelia.video.engine.NativeEngine;
import com.belrelia.video.scripts.CaptionScheduler;

/**
 * Measures general gestures and specific motion patterns in 2D. 
 * 
 * 1. General gesture detection - handles GestureDetector callback events.
 * 2. Dominant motion detection - inspects MotionEvent coordinates retrospectively.
 * 3. Consecutive tap detection - checks the time between consecutive tap events.
 */

public final class GestureController
extends Object
implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

	private final boolean disabledFlag = false;
	/**
	 * Static so the static helpers can build toasts; each constructed instance overwrites it, so
	 * the constructor must have run before switchToScriptView needs a message.
	 */
	private static Context context;

    public static boolean debugLog = false;
    public static boolean enabled = true;

    /**
     * Width and height are read once in the constructor, so centerX and the edges keep the size
     * seen at that moment.
     */
    public static Display display;
    private int screenWidth;
    private int screenHeight;
    private int centerX;
    private int leftEdge;
    private int rightEdge;
	/**
	 * Compared against 0, 2, 5, 6, 7 and 10 in the handlers below; any other value takes the
	 * default branch of onSingleTapConfirmed.
	 */
	public static int gestureMode;
	
	/**
	 * Reset at the start of each fling and read at its end to pick how the controls are shown.
	 */
	public static boolean swipedVertically = false;
	public static boolean swipedRight = false;
	/**
	 * True while a RepeatTask loops; navigate skips its adapter and progress refreshes while it is
	 * set.
	 */
	public static boolean repeating = false;

    public static android.view.GestureDetector gestureDetector;

    /////////////////////////////////////////////////////////////////
    //  Touch Gesture Recognition
    ////////////////////////////////////////////////////////////////

    public static AsyncTask repeatTask;
    
    private String tag = "GESTURE";
    
    //***************************************//
    //                 GESTURE               //
    //***************************************//

    public GestureController(Context context) {
    	
    	this.context = context;
    	
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        // centerX splits left-half from right-half fling starts. With leftEdge 0, the vertical
        // fling branches navigate for any start x above 0.
        centerX = screenWidth / 2;
        leftEdge = 0;
        rightEdge = screenWidth - leftEdge;
    }
    
    /**
     * Event callback.
     * @param e - MotionEvent object
     */
    public  final boolean onDown(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onDown---------------"+e.toString() );
    	return false;
    }

    /**
     * Event callback.
     * @param e - MotionEvent object
     */
    public  final void onShowPress(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onShowPress----------"+e.toString() );
    }

    /**
     * Event callback.
     * @param e1 - MotionEvent origin
     * @param e2 - MotionEvent destination
     * @param distanceX - delta of X axis movement
     * @param distanceY - delta of Y axis movement
     * @return whether the scroll was handled
     */
	// single finger motion recognition
    public  final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    	if( debugLog ) Log.d(tag, "---onScroll-------------"+e1.toString()+e2.toString() );
    	if( debugLog ) Log.d(tag, "---onScroll-------------MOVE(Y): "+(e1.getY()-e2.getY())+", "+Math.abs(distanceY));
    	boolean intercept = false;
    	// In mode 10 horizontal scrolling steps the volume. distanceX is previous x minus current
    	// x, so 12 means the finger moved 12 px left and gives changeVolume(-1). Steps of 10 px or
    	// less and vertical movement do nothing.
    	if( gestureMode == 10 ) {
    		if( distanceX > 0.0f && Math.abs(distanceX) > 10.0f ) {
    			changeVolume(-1);
    		}
    		else if( distanceX < 0.0f && Math.abs(distanceX) > 10.0f ) {
    			changeVolume(1);
    		}
    		intercept = true;
    	}
    	else {
    		// Outside mode 10 the scroll is only recorded in the shared flag that handleTouch
    		// reads on ACTION_UP.
    		scrolling = true;
    		intercept = false;
    	}
        return intercept;
    }

    /** 
     * Event callback.
     * @param e1 - MotionEvent origin
     * @param e2 - MotionEvent destination
     * @param velocityX - Movement velocity of X axis
     * @param velocityY - Movement velocity of Y axis
     * @return true
     */
	// fling for single finger swipes along either axis
    public  final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    	if( debugLog ) Log.d(tag, "---onFling--------------"+e1.toString()+e2.toString() );
    	swipedVertically = false;
    	swipedRight = false;
    	try {
        	if( gestureMode == 10 ) {
        		return true;
        	}
        	else if( ( e1.getX() - e2.getX() > 120 
            		  && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) 
            		  && Math.abs(velocityX) > 150 )) {
            	    Analytics.tracker.trackEvent("SMARTgesture", "swipe", "right2Left", 34);
                	// Starting on the right half opens the script view. Starting on the left half
                	// shows the secondary help view, unless mode 6 or viewMode 2 selects the
                	// primary one.
                	if( e1.getX() > centerX ) {
                		switchToScriptView();
                	}
                	else {
                		if( gestureMode != 6 && VideoPlayer.viewMode != 2 ) {
                  				showSecondaryPanel();
                		} else {
                    		showPrimaryPanel();
                		}
                	}
    			if( debugLog ) Log.d(tag, "---onFling--------------LEFT(X): "+(e1.getX() - e2.getX())+", "+Math.abs(velocityX));
            }
            else if( ( e2.getX() - e1.getX() > 120 
            			  && Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY() - e2.getY()) 
            			  && Math.abs(velocityX) > 150 )) {
        		Analytics.tracker.trackEvent("SMARTgesture", "swipe", "left2Right", 34);
            	// A right swipe from the left half expands the help panel. It shows the secondary
            	// view normally, and the primary one in mode 6, with the script shown, or in
            	// viewMode 2.
            	if( e1.getX() < centerX ) {
                	if( gestureMode != 6 && !ScriptController.isShown() && VideoPlayer.viewMode != 2 ) {
                			HelpPanel.primaryView.setVisibility(View.GONE);
                			HelpPanel.secondaryView.setVisibility(View.VISIBLE);
                			HelpPanel.setExpanded(true);
                	} else {
            			HelpPanel.primaryView.setVisibility(View.VISIBLE);
            			HelpPanel.secondaryView.setVisibility(View.GONE);
            			HelpPanel.setExpanded(true);
                	}
                    swipedRight = true;
            	}
            	else {
            		switchToPlayerView();
            	}
    			if( debugLog ) Log.d(tag, "---onFling--------------RIGHT(X): "+(e2.getX() - e1.getX() )+", "+Math.abs(velocityX));
            }
            else if( ( e1.getY() - e2.getY() > 120 
    						  && Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY()) 
    							  && Math.abs(velocityY) > 150 )) { 
        		Analytics.tracker.trackEvent("SMARTgesture", "swipe", "down2Up", 34);
            	if( e1.getX() > leftEdge ) {
                	navigate(1);
            	}
            	else {
            		if( gestureMode != 7 ) changeVolume(0);    				
            	}
                swipedVertically = true;
    			if( debugLog ) Log.d(tag, "---onFling--------------UP(Y): "+(e1.getY() - e2.getY() )+", "+Math.abs(velocityY));
            }
            else if( ( e2.getY() - e1.getY() > 120 
    						  && Math.abs(e1.getX() - e2.getX()) < Math.abs(e1.getY() - e2.getY()) 
    							  && Math.abs(velocityY) > 150 )) { 
        		Analytics.tracker.trackEvent("SMARTgesture", "swipe", "up2Down", 34);
            	if( e1.getX() > leftEdge ) {
                	navigate(-1);
            	}
            	else {
            		if( gestureMode != 7 ) changeVolume(0);    				
            	}
                swipedVertically = true;
    			if( debugLog ) Log.d(tag, "---onFling--------------DOWN(Y): "+(e1.getY() - e2.getY())+", "+Math.abs(velocityY));
            }
            else {
    			if( debugLog ) Log.d(tag, "---onFling--------------XXYY(XY): "+(e1.getX() - e2.getX())+"/"+(e1.getY() - e2.getY())+","+Math.abs(velocityY));
            }
    	} catch (Exception e) {
			Log.d(tag, "---onFling--------------EXCEPTION");
			e.printStackTrace();
    	}
    	// Only a vertical swipe in mode 2 passes true to showControls; every other case passes
    	// false.
    	if( gestureMode == 2 ) {
    	    if( swipedVertically ) {
    	    	VideoPlayer.showControls(true);
    	    	swipedVertically = false;
    	    } else if( swipedRight ) {
    	    	VideoPlayer.showControls(false);
	    	    swipedRight = false;
    	    } else {
    	    	VideoPlayer.showControls(false);
    	    }
    	} else {
    		VideoPlayer.showControls(false);
    	}
    	
    	// Clears the flag so a later ACTION_UP in handleTouch does not read this gesture as a
    	// scroll.
    	scrolling = false;
        return true;
    }

    /**
     * Event callback.
     * @param e - MotionEvent object
     */
    public  final boolean onSingleTapUp(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onSingleTapUp--------"+e.toString() );
        return false;
    }

	// single finger tap gesture
    public  final boolean onSingleTapConfirmed(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onSingleTapConfirmed-"+e.toString() );
    	Analytics.tracker.trackEvent("SMARTgesture", "tab", "single", 34);
    	// Mode 0 shows controls with true only in viewMode 2. Mode 5 always passes true. Mode 2
    	// only passes false. Mode 7 passes false unless the overlay is already shown. Mode 10 just
    	// hides the volume overlay.
    	switch( gestureMode ) {
    	case 0 : {
   			// The second call overwrites the first, so the secondary view ends up visible and the
   			// panel collapsed.
   			showPrimaryPanel();
   			showSecondaryPanel();
    		if( VideoPlayer.viewMode != 2 ) {
    		    VideoPlayer.showControls(false); 
    		}
    		else {
            	VideoPlayer.showControls(true); 
    		}
    		break; 
    	}
    	case 5 : {
   			showPrimaryPanel();
   			showSecondaryPanel();
           	VideoPlayer.showControls(true); 
    		break;
    	}
    	case 2 : {
            	VideoPlayer.showControls(false); 
        	break; 
    	}
    	case 7 : {
   			showPrimaryPanel();
   			showSecondaryPanel();
    		swipedRight = false;
    		if( !VideoControlPanel.isOverlayShown() ) {
    			VideoPlayer.showControls(false); 
    		}
    		break;
    	}   	
		case 10 : {
			VolumeOverlay.setShowing(false);
			break;
        }
		default: {
           	VideoPlayer.showControls(true); 
			break;       			
		}
    	}
    	scrolling = false;
        return true;
    }

	// double tap gesture: toggles caption repeat
    public  final boolean onDoubleTap(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onDoubleTap----------"+e.toString() );
    	Analytics.tracker.trackEvent("SMARTgesture", "tab", "double", 34);
    	scrolling = false;
    	// Toggles repeat. The first double tap starts a new RepeatTask. The next one clears the
    	// flag and cancels with interruption, which wakes the task from its sleep so its loop can
    	// exit.
    	if( !repeating ) {
    		repeating = true;
    		repeatTask = new RepeatTask();
    		repeatTask.execute();
    	}
    	else {
    		repeating = false;
    		repeatTask.cancel(true);
    	}
    	return true;
    }

	// events within a double tap gesture
    public  final boolean onDoubleTapEvent(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onDoubleTapEvent-----"+e.toString() );
        return false;
    }    

	// one finger touch and hold gesture
    public  final void onLongPress(MotionEvent e) {
    	if( debugLog ) Log.d(tag, "---onLongPress----------"+e.toString() );
    }

    /////////////////////////////////////////////////////////////////
    //  Touch Event Handler
    ////////////////////////////////////////////////////////////////
    public static float downX;
    /**
     * Coordinates stored by handleTouch for the current gesture.
     */
    public static float upX;
    public static float downY;
    public static float upY;
    public static float moveX;
    public static float moveY;

    /**
     * -1 means no pending first tap; otherwise it holds the time of a down that has not yet been
     * paired.
     */
    private static long lastTapTime = -1;

    public static boolean scrolling = false;
    /**
     * Set when two downs fall within 250 ms, and cleared by the next ACTION_UP that is not a
     * scroll.
     */
    public static boolean quickTap = false;
    public  static boolean verboseLog = false;

    /**
     * Caption index saved by RepeatTask.onPreExecute and restored on each loop pass.
     */
    static int savedScriptIndex;

    /**
     * Works on raw events without GestureDetector. It returns true for down, up and move, and
     * false for any other action.
     */
    public static boolean handleTouch(MotionEvent event) {
		float eventX = event.getX();
		float eventY = event.getY();
		boolean consumed = true;
		long clickDeltaMs = 0;

		switch( event.getAction() ) {

		case MotionEvent.ACTION_DOWN: {
	        // save the X, Y coordinates
	        downX = eventX;
	        downY = eventY;
        	// get click interval in ms
			clickDeltaMs = System.currentTimeMillis() - lastTapTime;
			// reset clock
			if( clickDeltaMs < 250 ) {
				// Two downs within 250 ms mark a quick tap and reset the clock, so a third down
				// does not pair again. Example: a down at 1000 stores 1000, and a down at 1180
				// gives 180 and sets quickTap. With -1 stored, the delta is huge.
				lastTapTime = -1;
				quickTap = true;
			} 
			else {
				lastTapTime = System.currentTimeMillis();
			}
	        break;
		}
		case MotionEvent.ACTION_UP: {
	        // set movevent X, Y coordinates
			upX = eventX;
			upY = eventY;
	        
			if( verboseLog ) {
				Log.d("TOUCH", "---- xDown: "+downX+"Up: "+upX);
				Log.d("TOUCH", "---- yDown: "+downY+"Up: "+upY);
				Log.d("TOUCH", "---- xMove: "+moveX+"Up: "+moveY);
			}
	
			// A scroll only counts after a move has set scrolling, and vertical travel is checked
			// first. Example: down y 800, up y 650 gives 150 upward, so the next caption.
			float movedVertically = Math.abs(upY - downY);
			float movedHorizontally = Math.abs(upX - downX);
	        if( scrolling && movedVertically > 100 ) {
				if( upY < downY ) {
	    			if( verboseLog ) Log.d("MOVE", " NEXT(y): "+(upY - downY ));
	    	    	navigate(1);
	    		}
	    		else if( upY > downY ) {
	    			if( verboseLog ) Log.d("MOVE", " PREV(y): "+(upY - downY ));
	    			navigate(-1);
	        	}
	        }
	        else if( scrolling && movedHorizontally > 100 ) {
	        	if( upX < downX ) {
	    			if( verboseLog ) Log.d("MOVE", " NEXT(y): "+(upX - downX ));
	    	    	switchToScriptView();
	        	}
	   			else if( upX > downX ) {
	    			if( verboseLog ) Log.d("MOVE", " PREV(y): "+(upX - downX ));
	    			switchToPlayerView();
	    		}
	    	}
	    	else {	
    			// A non-scroll release after a quick pair replays the current caption through
    			// navigate(0). Otherwise the controls are shown.
    			if( quickTap ) {
	    			navigate(0);
	   				quickTap = false;
	  				if( verboseLog ) Log.d("TOUCH", " D.CLICK(TS): ");
	    		}
	    		else {
	        		VideoPlayer.showControls(true); 
	    		}
	    	} 
	        scrolling = false;
	        break;
		}
		case MotionEvent.ACTION_MOVE: {
	        moveX = eventX;
	        moveY = eventY;
	        scrolling = true;
	        break;
	    }
		default:
			consumed = false;
		} // end switch

		return consumed;

    } // end handleTouch

    private static void switchToScriptView() {
		// In viewMode 2 no view switching happens. Without a script, a toast is shown instead.
		if( VideoPlayer.viewMode != 2 ) {
	        if( !VideoPlayer.hasScript ) {
	            String msg = context.getString(StringIds.no_script_file);
		    	Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	        }
	        else {
	        	ScriptMarkController.setShown(false);
	        	ScriptController.setShown(true);
	        }
		}
    }

    private static void switchToPlayerView() {
		if( VideoPlayer.viewMode != 2 ) {
        	ScriptMarkController.setShown(true);
        	ScriptController.setShown(false);
		}
	}

	/**
	 * Both helpers collapse the panel and differ only in which view is visible.
	 */
	private static void showPrimaryPanel() {
		HelpPanel.primaryView.setVisibility(View.VISIBLE);
		HelpPanel.secondaryView.setVisibility(View.GONE);
		HelpPanel.setExpanded(false);
	}

	private static void showSecondaryPanel() {
		HelpPanel.primaryView.setVisibility(View.GONE);
		HelpPanel.secondaryView.setVisibility(View.VISIBLE);
		HelpPanel.setExpanded(false);
	}

	/**
	 * dir 0 only shows the refreshed overlay without scheduling a hide; a nonzero dir also steps
	 * the volume by dir.
	 */
	private static void changeVolume(int dir) {
		VolumeOverlay.refreshVolume();
		VolumeOverlay.setShowing(true);
		if( dir != 0 ) {
			VolumeOverlay.scheduleHide();
			VideoPlayer.adjustVolume(dir);
		}
	}

	// (NOTE)navigate control of up/down actions
	public static void navigate(int dir) {
		
    	// Hides any visible title first; failures there are only logged. Without a player there is
    	// nothing to seek.
    	try {
    		if( TitleOverlay.isShowing() ) VideoPlayer.showTitle(false);
		} catch (Exception e) { e.printStackTrace(); }
		if( VideoPlayer.mediaPlayer == null ) return;
        int millis = 0;
        // dir 1 and -1 move the cursor, clamped to 0..scriptCount-1, and dir 0 keeps it. Example:
        // with 10 rows, cursor 9 plus 1 clamps back to 9.
        if( VideoPlayer.hasScript && VideoPlayer.scriptList != null ) {
            if( dir == 1 ) {
	            CaptionScheduler.cursorIndex++;
    	        if( CaptionScheduler.cursorIndex >= VideoPlayer.scriptCount )
        	    	CaptionScheduler.cursorIndex = VideoPlayer.scriptCount - 1;
	        }
	        else if( dir == -1 ){
	        	CaptionScheduler.cursorIndex--;
    	        if( CaptionScheduler.cursorIndex < 0 )
        	    	CaptionScheduler.cursorIndex = 0;
	        }
        
        	// scroll the list to the cursor row
    	    if( VideoPlayer.sdkVersion >= 11) {
        		// Row 0 is the header when there is one, so caption rows sit one position lower.
        		// The offset puts the row 100 px from the list top.
        		if( VideoPlayer.noListHeader ) {
        			VideoPlayer.scriptList.smoothScrollToPositionFromTop(CaptionScheduler.cursorIndex, 100);
        		}
        		else {
        			VideoPlayer.scriptList.smoothScrollToPositionFromTop(CaptionScheduler.cursorIndex + 1, 100);
        		}
         	} else if( VideoPlayer.sdkVersion >= 8 ) {
         		// Scrolls toward two rows past the cursor, clamped to the last row, while the
         		// bound keeps the row before the cursor visible. Example: cursor 5 of 10 gives
         		// target 7, bound 4.
         		int index = CaptionScheduler.cursorIndex + 2; 
           		if( index >= VideoPlayer.scriptCount ) {
           			index = VideoPlayer.scriptCount - 1;
           		}
           		if( VideoPlayer.noListHeader ) {
           			VideoPlayer.scriptList.smoothScrollToPosition(index, CaptionScheduler.cursorIndex - 1);
            	}
            	else {
               		VideoPlayer.scriptList.smoothScrollToPosition(CaptionScheduler.cursorIndex + 1, CaptionScheduler.cursorIndex - 2);
            	}
    	    } else {
    	        	// older phones
    	        	if( VideoPlayer.noListHeader ) {
            			// The oldest path jumps to the row without animation.
            			VideoPlayer.scriptList.setSelectionFromTop(CaptionScheduler.cursorIndex, 100);
                	}
                	else {
            			VideoPlayer.scriptList.setSelectionFromTop(CaptionScheduler.cursorIndex + 1, 100);
               		}
     	    }
    	    
        	// notify list adapter about data changes so that previously indicated item becomes unchecked
    	    try {
    	    	// Skipped while repeating, so each replayed caption does not trigger an adapter
    	    	// refresh.
    	    	if( !repeating ) {
    	    		VideoPlayer.scriptAdapter.notifyDataSetChanged();
    	    	}
           	    // load the row at the cursor
        	    CaptionScheduler.loadCursorRow(CaptionScheduler.cursorIndex);
    	    } catch (Exception e) { e.printStackTrace(); }
        	// curStartTime is read after loadCursorRow(cursorIndex). The seek lands 200 ms early:
        	// a start of 12000 gives 11800.
        	millis = CaptionScheduler.curStartTime - 200;
        	
        } else {
			// no script list: shift by 5 seconds
   			if( NativeEngine.useNative ) {
   				// Without a script the position shifts by 5000 ms. Example: 30000 with dir -1
   				// gives 25000. dir 0 also takes the backward branch.
   				millis = NativeEngine.getCurrentPosition();
   			} else {
   				millis = VideoPlayer.mediaPlayer.getCurrentPosition();
   			}
   			if( dir > 0 ) {
        			millis = millis + 1000 * 5;
   			}
   			else {
       			millis = millis - 1000 * 5;
   			}
   			if( verboseLog ) Log.d("MOVE", " PREV(LS): "+millis);
    	}
        // reposition
        if( NativeEngine.useNative ) {
        	// Past the end clamps to two seconds before it, and below zero becomes 200. Example:
        	// duration 60000 with 62000 gives 58000.
        	if( millis > NativeEngine.getDuration() ) millis = NativeEngine.getDuration() - 2000;
        	else 
            if( millis < 0 ) millis = 200;
        } else {
        	if( millis > VideoPlayer.mediaPlayer.getDuration() ) millis = VideoPlayer.mediaPlayer.getDuration() - 2000;
        	else if( millis < 0 ) millis = 200;
        }
        if( NativeEngine.useNative ) {
        	NativeEngine.seekTo(millis);
        } else {
        	VideoPlayer.mediaPlayer.seekTo(millis);
        }
        try {
    	    // While repeating, the UI refresh is skipped. An explicit progress update happens only
    	    // when paused.
    	    if( !repeating ) {
	        	VideoPlayer.controlPanel.refreshProgress();
	        	VideoPlayer.refreshAfterSeek();
	        	if( !VideoPlayer.isPlaying ) {
	        		VideoPlayer.updateProgress(millis);
	        	}
            	if( VideoPlayer.captionScheduler != null ) {
	            	VideoPlayer.captionScheduler.attachPlayer();
    	        	VideoPlayer.captionScheduler.updateCaption();
            	}
    	    }
        } catch (Exception e) { e.printStackTrace(); }
 	}
	
}
