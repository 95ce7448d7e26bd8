/*
 * Manages the script panel: in overlay mode it is a ScriptOverlayView added to the WindowManager
 * as a translucent panel window, otherwise its views are looked up in the activity's own layout.
 * The constructor must run first, because it fills the static fields (window manager, anchor,
 * overlay, header buttons, list view) that the static methods and the click listeners read.
 * setShown adds or removes the overlay window, deferring through ScriptHandler until the anchor
 * view has a window token, and updateLayout then stretches it to the full display. Key events from
 * the overlay come back through handleKeyEvent, where Back swaps this panel for the script mark
 * overlay.
 */
package com.belrelia.video;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public final class ScriptController 
{
    private final Context context;
    
    private LayoutInflater inflater = null;
    
    public static ScriptOverlayView overlay;
    public static View panel;
    public static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    
    public static View headerLayout;
    public static ImageView homeButton;
    public static ImageView menuButton;
    public static ImageView settingButton;
    
    public static ListView listView;

    public static View progressIndicator;
	public static TextView loadingText;
	
    private static View anchor;
    
    private static ScriptListener listener;
    
    /**
     * Tracks whether the overlay window has been added; only setShown changes it, and only in
     * overlay mode.
     */
    private static boolean shown = false;
    public static boolean isShown()
    {
        return shown;
    }
    
    /**
     * Message code for a deferred show; ScriptMarkController uses the same value but with its own
     * handler, so the two don't clash.
     */
    static final int MSG_SHOW = 1;

    /**
     * Built during class initialization with the no-argument Handler constructor, so it posts to
     * the Looper of the thread that first loads this class.
     */
    private static final Handler handler = new ScriptHandler();
    
    // Shows the menu icon matching the current script mode.
    private static void updateIcon()
    {
    	// A scriptMode outside 0 to 2 leaves the icon unchanged, and an exception such as a null
    	// menuButton before any view lookup is only printed.
    	try{
    		switch(VideoPlayer.scriptMode)
    		{
    		case 0 :
    			menuButton.setImageResource(DrawableIds.ic_control_script_on);
    			break;
    		case 1 :
    			menuButton.setImageResource(DrawableIds.ic_control_repeat);
    			break;
    		case 2 :
    			menuButton.setImageResource(DrawableIds.ic_control_voca);
    			break;
    		default :
    			break;
    		}
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    public static ListView getListView()
    {
    	return listView;
    }
    
    public static void setListener(ScriptListener mListener)
    {
        listener = mListener;
    }
    
    public static void setShown(boolean isShown)
    {
    	// Outside overlay mode the call does nothing at all, including any queued show.
    	if(VideoPlayer.overlayMode)
    	{
	        // Dropping the pending show first means a hide cancels an earlier deferred show and at
	        // most one retry is ever queued.
	        handler.removeMessages(MSG_SHOW);
	        // Adding a window before the anchor is attached would fail, so the request is
	        // re-posted and ScriptHandler calls back here until a token exists.
	        if (isShown && anchor.getWindowToken() == null)
	        {
	            // Wait until anchor is attached to a Window.
	            handler.sendEmptyMessage(MSG_SHOW);
	        }
	        else if (shown != isShown)
	        {
	            // A call that matches the current state does nothing; the flag is set before the
	            // window call, so it follows the request even if that call throws.
	            shown = isShown;
	
	            try{
		            if (isShown) {
		                windowManager.addView(overlay, layoutParams);
		                // Sizing runs after addView because updateLayout only pushes new params to
		                // a window that is already shown.
		                updateLayout();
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
     * The statics are set before createView, which inflates through inflater in overlay mode and
     * may remove an older overlay through windowManager otherwise. A second controller replaces
     * all static views, so the latest one wins.
     */
    public ScriptController(View anchorView)
    {
        this.context = anchorView.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        anchor = anchorView;
        overlay = createView();
    }

    /**
     * Example: on a 1280x720 display the overlay gets offset 0,0 and size 1280x720, replacing the
     * WRAP_CONTENT size from createView. Nothing changes outside overlay mode or before the anchor
     * is attached, and the window itself is updated only while shown.
     */
    public static void updateLayout()
    {
        if (VideoPlayer.overlayMode && anchor != null && anchor.getWindowToken() != null)
        {
            Display display = windowManager.getDefaultDisplay();
            layoutParams.x = 0;
            layoutParams.y = 0;
            layoutParams.width = display.getWidth();
            layoutParams.height = display.getHeight();
            if (shown)
                windowManager.updateViewLayout(overlay, layoutParams);
        }
    }
    
    /**
     * Returns the new ScriptOverlayView in overlay mode and null otherwise, after clearing
     * inflater, anchor and any earlier overlay.
     */
    private ScriptOverlayView createView()
    {
        if(!VideoPlayer.overlayMode)
        {
        	//remove script view
	    	try{
		        // Tears down an overlay left by an earlier controller, detaching its window if the
		        // shown flag says it was added.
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
	    	
            // Apart from panel, both branches fill the same statics from the same view ids, so the
            // click listeners work whichever layout hosts the views.
            headerLayout = VideoPlayer.activity.findViewById(ViewIds.script_header_layout);
        	homeButton = (ImageView) VideoPlayer.activity.findViewById(ViewIds.script_header_home);
            menuButton = (ImageView) VideoPlayer.activity.findViewById(ViewIds.script_header_menu);
            settingButton = (ImageView) VideoPlayer.activity.findViewById(ViewIds.script_header_setting);
            listView = (ListView) VideoPlayer.activity.findViewById(ViewIds.script_list_view);
            progressIndicator = VideoPlayer.activity.findViewById(ViewIds.progress_indicator);
            loadingText = (TextView) VideoPlayer.activity.findViewById(ViewIds.loading_text);
            
            // When playerMode is 2 the setting button is hidden and no click listener is attached
            // to any header button or the progress indicator.
            if(VideoPlayer.playerMode == 2)
            {
        	   settingButton.setVisibility(View.GONE);
            }
            else
            {
	            try{
			    	homeButton.setOnClickListener(new HomeClickListener());
			        menuButton.setOnClickListener(new MenuClickListener());
			        settingButton.setOnClickListener(new SettingClickListener());
			        progressIndicator.setOnClickListener(new ProgressClickListener());
	            }catch(Exception e){
	            	e.printStackTrace();
	            }
            }
            
	        updateIcon();
        }
        else
        {
			// A translucent panel window pinned to the top right and sized to its content until
			// updateLayout stretches it; FLAG_WATCH_OUTSIDE_TOUCH lets it be told of touches
			// outside its bounds.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
	        params.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
	        params.gravity = Gravity.TOP | Gravity.RIGHT;
	        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
	        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
	        params.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
	        params.format = PixelFormat.TRANSLUCENT;
	        params.windowAnimations = StyleIds.Animation_OnScreenScript;
	        layoutParams = params;
	        
	        overlay = new ScriptOverlayView(this, context);
	        overlay.setLayoutParams(layoutParams);
	
	        // Inflating into overlay makes it the parent, so the lookups below search the
	        // overlay's own view tree.
	        inflater.inflate(LayoutIds.on_screen_script, overlay);
	
	        panel = overlay.findViewById(ViewIds.script_panel);
	        headerLayout = overlay.findViewById(ViewIds.script_header_layout);
	        homeButton = (ImageView) overlay.findViewById(ViewIds.script_header_home);
	        menuButton = (ImageView) overlay.findViewById(ViewIds.script_header_menu);
	        settingButton = (ImageView) overlay.findViewById(ViewIds.script_header_setting);
	        listView = (ListView) overlay.findViewById(ViewIds.script_list_view);
	        progressIndicator = overlay.findViewById(ViewIds.progress_indicator);
	        loadingText = (TextView) overlay.findViewById(ViewIds.loading_text);
	
	        // Same rule as the activity branch: playerMode 2 hides the setting button and attaches
	        // no listeners.
	        if(VideoPlayer.playerMode == 2)
	        {
	           settingButton.setVisibility(View.GONE);
	        }
	        else
	        {
	    	   homeButton.setOnClickListener(new HomeClickListener());
	           menuButton.setOnClickListener(new MenuClickListener());
	           settingButton.setOnClickListener(new SettingClickListener());
	           progressIndicator.setOnClickListener(new ProgressClickListener());
	        }
	        
	        updateIcon();
        }

        return overlay;
    }
    
    /**
     * Returns true to consume a key and false to let ScriptOverlayView hand it to the FrameLayout.
     * Volume keys adjust by one step on ACTION_DOWN, yet both down and up events are consumed;
     * Menu is consumed with no action.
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
	        
	        case KeyEvent.KEYCODE_MENU:
	            event.getAction();
	            return true;
		
	        case KeyEvent.KEYCODE_BACK:
	            // Back acts on release only while the press is still consumed, so one press swaps
	            // the script overlay for the mark overlay exactly once.
	            if (event.getAction() == KeyEvent.ACTION_UP)
	            {  
	                 {
		        		//hide script view
		        		setShown(false);
		        		
		        		//show script mark view
					    ScriptMarkController.setShown(true);
	                 }
	
	            }
	            return true;    
		 }
		 return false;
    }
}
