/*
 * Manages the small script mark overlay, the counterpart of ScriptController: in overlay mode a
 * ScriptMarkView with a clickable indicator is added as a translucent panel window, otherwise only
 * the panel is looked up in the activity layout. The constructor fills the static window manager,
 * anchor, context and overlay that setShown, the click listener and the key handler depend on.
 * setShown adds or removes the window, deferring through ScriptMarkHandler until the anchor is
 * attached. Back key releases are counted in backPressCount to ask before exiting or to exit on a
 * second release, and ExitDialogListener resets that count.
 */
package com.belrelia.video;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.belrelia.ted.StringIds;

public final class ScriptMarkController 
{
    private LayoutInflater inflater;
    
    public static ScriptMarkView overlay;
    public static View panel;
    public static View frameView;
    public static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    /**
     * Static because ScriptMarkClickListener and the exit dialog read it; the constructor sets it
     * from the anchor view.
     */
    static Context context;
    private static View anchor;
    private static ImageView indicator;
    
    private static MarkListener listener;
    
    private static boolean shown = false;
    public static boolean isShown()
    {
        return shown;
    }
    
    static final int MSG_SHOW = 1;

    private static final Handler handler = new ScriptMarkHandler();
    
    /**
     * Drops a queued deferred show so the mark overlay is not added later once its anchor
     * attaches.
     */
    public static void cancelPendingShow()
    {
        handler.removeMessages(MSG_SHOW);
    }    

    
    public static void setListener(MarkListener mListener)
    {
        listener = mListener;
    }
    
    public static void setShown(boolean isShown)
    {
    	if(VideoPlayer.overlayMode)
    	{
	        // A hide request also cancels any pending deferred show.
	        handler.removeMessages(MSG_SHOW);
	        // Re-posts the show request; ScriptMarkHandler calls back with true until the anchor
	        // has a window token.
	        if (isShown && anchor.getWindowToken() == null)
	        {
	            // Wait until anchor is attached to a Window.
	            handler.sendEmptyMessage(MSG_SHOW);
	        }
	        else if (shown != isShown)
	        {
	            // Only a change of state acts; the flag is updated before the window call, so it
	            // records the request even if that call throws.
	            shown = isShown;
	            try{
	                if (isShown) {
	                    windowManager.addView(overlay, layoutParams);
	                    // Same sizing as ScriptController.updateLayout: offset 0,0 and the full
	                    // display size, for example 1080x1920, replacing the WRAP_CONTENT size
	                    // from createView.
	                    if (VideoPlayer.overlayMode && anchor != null && anchor.getWindowToken() != null)
	                    {
	                        Display display = windowManager.getDefaultDisplay();
	                        layoutParams.x = 0;
	                        layoutParams.y = 0;
	                        layoutParams.width = display.getWidth();
	                        layoutParams.height = display.getHeight();
	                        if (shown) 
	                        {
	                        	windowManager.updateViewLayout(overlay, layoutParams);
	                        }
	                    }
	                } else {
	                    windowManager.removeView(overlay);
	                }
	            } catch(Exception e){
	                e.printStackTrace();
	            }
	
	            if (listener != null)
	            {
	            	// the listener interface declares no callbacks
	            }
	        }
    	}
    }
    
    /**
     * Sets the statics before createView, which inflates through inflater in overlay mode; outside
     * overlay mode createView clears anchor and the constructor stores a null overlay.
     */
    public ScriptMarkController(View anchorView)
    {
        context = anchorView.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        anchor = anchorView;
        overlay = createView();
    }

    /**
     * Returns the new ScriptMarkView in overlay mode and null otherwise.
     */
    private ScriptMarkView createView()
    {

        if(!VideoPlayer.overlayMode)
        {
	        //remove script mark view
	    	try{
		        // Removes the views of an overlay left by an earlier controller, and its window if
		        // the shown flag says it was added.
		        if(overlay != null)
		        {
		        	overlay.removeAllViews();
		        	overlay.removeAllViewsInLayout();
		        }
		        if(shown == true)
		        	windowManager.removeView(overlay);
	    	}catch(Exception e){
	    		e.printStackTrace();
	    	}
	    	
	    	inflater = null;
	    	anchor = null;
	    	overlay = null;
	    	
	        // Outside overlay mode only panel is located; indicator, frameView and the click
	        // listener are not set up.
	        panel = VideoPlayer.activity.findViewById(ViewIds.script_mark_layout);
        }
        else
        {
	        // Same window setup as the script overlay: a translucent panel pinned top right, sized
	        // to content until setShown stretches it to the display.
	        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
	        params.gravity = Gravity.TOP | Gravity.RIGHT;
	        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
	        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
	        params.format = PixelFormat.TRANSLUCENT;
	        params.windowAnimations = StyleIds.Animation_OnScreenScript;
	        layoutParams = params;
	
	        overlay = new ScriptMarkView(this, context);
	        overlay.setLayoutParams(layoutParams);
	
	        inflater.inflate(LayoutIds.on_screen_mark, overlay);
	
	        panel = overlay.findViewById(ViewIds.script_panel);
	        frameView = overlay.findViewById(ViewIds.script_frame_view);
	        indicator = (ImageView) overlay.findViewById(ViewIds.script_mark_indicator);
	        // Tapping the indicator is the path from this mark overlay to the full script overlay.
	        indicator.setOnClickListener(new ScriptMarkClickListener(this));
	
	        try{
		        if(VideoPlayer.overlayMode)
		        {
		           panel.setVisibility(View.VISIBLE);
		        }
		        else
		        {
		           panel.setVisibility(View.GONE);
		        }
	        }catch(Exception e){
	        	e.printStackTrace();
	        }
        }
        return overlay;
    }
    
	/**
	 * Counts Back releases handled here, where 0 means no exit is pending; ExitDialogListener sets
	 * it back to 0 after either dialog button.
	 */
	public static int backPressCount = 0;
	
	/**
	 * Returns true for volume, Back and Menu keys, so ScriptMarkView passes only other keys to the
	 * FrameLayout; volume adjusts one step on ACTION_DOWN only.
	 */
	static boolean handleKeyEvent(KeyEvent event)
    {
		switch (event.getKeyCode()) {
	        case KeyEvent.KEYCODE_VOLUME_UP:
	        	if (event.getAction() == KeyEvent.ACTION_DOWN)
	        		VideoPlayer.adjustVolume(1);
	            return true;
	
	        case KeyEvent.KEYCODE_VOLUME_DOWN:
	        	if (event.getAction() == KeyEvent.ACTION_DOWN)
	        		VideoPlayer.adjustVolume(-1);
	        	return true;
	
	        case KeyEvent.KEYCODE_BACK:
	        	//back button pressed
	        	if (event.getAction() == KeyEvent.ACTION_UP)
	            {
	        		
	               	  // Example: the first release makes the count 1 and prompts; if no dialog
	               	  // button reset it, the next release makes it 2 and exits at once.
	               	  if(++backPressCount == 1)
	               	  {
	               	  	// When Analytics.mode is 3, 4, 5 or 6 the first release exits without a
	               	  	// dialog.
	               	  	if((Analytics.mode == 3) || (Analytics.mode == 4) || (Analytics.mode == 5) || (Analytics.mode == 6)) {
	               	  		backPressCount = 0;
	               	  		VideoPlayer.exitPlayer();
	               	  		backPressCount = 0;
	               	  	}
	               	  	else
	               	  	{
		              	  	Context ctx = context;
		                		 
			                //Exit 할 것인지 물어보는 다이얼로그를 띄운다. 		
			                AlertDialog.Builder alertDialog = null;
			                DialogInterface.OnClickListener alertListener = new ExitDialogListener();

					        // The dialog icon depends on playerMode: one drawable for mode 2,
					        // another for every other mode.
					        Drawable icon = (VideoPlayer.playerMode == 2) ? ctx.getResources().getDrawable(DrawableIds.tempos_g1_l2) : ctx.getResources().getDrawable(DrawableIds.smart_video);
		
		            		// If the dialog can't be shown, for example with a BadTokenException
		            		// when the context's window is gone, the error is printed and
		            		// backPressCount stays 1, so the next Back release exits.
		            		try{
			            		 alertDialog = new AlertDialog.Builder(ctx);
								 alertDialog.setIcon(icon);
								 alertDialog.setTitle(StringIds.player_exit_title);
								 alertDialog.setMessage(StringIds.player_exit_msg);
								 alertDialog.setPositiveButton(android.R.string.ok, alertListener);
								 alertDialog.setNegativeButton(android.R.string.cancel, alertListener);
								 alertDialog.create().show();
		            		} catch (WindowManager.BadTokenException e) {
		            			e.printStackTrace();
		            		} catch (Exception e) {
		            			e.printStackTrace();
		            		}
	               	  	}
	               	  }
	               	  //quit player when back key is pressed twice
	               	  else {
	               		// Any count above 1 exits the player and resets the counter.
	               		backPressCount = 0;
	               		VideoPlayer.exitPlayer();
	               		backPressCount = 0;
	               	  }
	            }
	            return true;
	            
	        // Menu is consumed without any action.
	        case KeyEvent.KEYCODE_MENU:
	        	//menu button pressed
	            event.getAction();
	            return true;
		}
		 
	   return false;
   }

}
