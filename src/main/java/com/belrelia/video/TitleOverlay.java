/*
 * Shows the video title bar as a translucent panel window at the top, centered horizontally, built
 * from an inflated layout. Unlike the speed and volume overlays, its handler, window manager and
 * params belong to the instance, while the shown flag and text views are static, so setTitle works
 * without a reference but setShowing needs one. Showing waits until the anchor has a window token,
 * with the retry routed through TitleOverlayHandler. Touch listeners on the icon and subtitle and
 * a click listener on the share button are wired in the constructor.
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
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitleOverlay {

	/**
	 * Static, so it is shared by every TitleOverlay instance even though each has its own window
	 * and handler.
	 */
	private static boolean showing = false;

	/**
	 * Bound to the looper of the thread running the constructor.
	 */
	private final Handler handler = new TitleOverlayHandler(this);
	
	public static View anchorView;
    public static View titlePanel;
	public static View titleView;
	private ImageView icon;
    private static TextView titleText;
    private static TextView titleSubText;
    private static TextView infoText;
    private ImageView shareButton;
    public final TitleOverlayView overlayView;

    final Context context;

	public final WindowManager windowManager;

	private WindowManager.LayoutParams layoutParams;
	private final LayoutInflater inflater;
	private TitleOverlayListener listener;

	public TitleOverlay(View anchor) {
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		anchorView = anchor;

		layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
		layoutParams.windowAnimations = StyleIds.Animation_OnScreenTitle;
        overlayView = new TitleOverlayView(this, context);
		overlayView.setLayoutParams(layoutParams);
		inflater.inflate(LayoutIds.on_screen_title, overlayView);

		TitleOverlay.titlePanel = overlayView.findViewById(ViewIds.video_title_panel);
		TitleOverlay.titleView = overlayView.findViewById(ViewIds.video_title_view);
		icon = (ImageView) overlayView.findViewById(ViewIds.video_icon);
		TitleOverlay.titleText = (TextView) overlayView.findViewById(ViewIds.player_title);
        TitleOverlay.titleSubText = (TextView) overlayView.findViewById(ViewIds.video_title);
        TitleOverlay.infoText = (TextView) overlayView.findViewById(ViewIds.video_info);
        shareButton = (ImageView) overlayView.findViewById(ViewIds.video_share);
        
        icon.setOnTouchListener(new TitleIconTouchListener(this));
        titleSubText.setOnTouchListener(new TitleTextTouchListener(this));
        shareButton.setOnClickListener(new TitleShareClickListener(this));
        

		// The title logo replaces the layout's default icon only when playerMode is 2.
		if (VideoPlayer.playerMode == 2)
			icon.setImageResource(DrawableIds.tempos_title_logo);

		
	}

	public static boolean isShowing() {
        return showing;
     }

    public static void setTitle(String title) {
		// A non-empty title hides the player heading, while null or empty shows it; either way the
		// subtitle receives the value and the info line is hidden.
		if (title != null && !title.equals(""))
	        titleText.setVisibility(View.GONE);
		else
	        titleText.setVisibility(View.VISIBLE);

        titleSubText.setText(title);
        infoText.setVisibility(View.GONE);
    }

	public void setListener(TitleOverlayListener listener) {
		this.listener = listener;
	}
	
	/**
	 * Message id shared with TitleOverlayHandler for the deferred show.
	 */
	final static int MSG_SHOW_ON_ANCHOR_AVAILABLE = 1;


	public void setShowing(boolean showing) {
		// Dropping any queued show keeps at most one retry pending.
		handler.removeMessages(MSG_SHOW_ON_ANCHOR_AVAILABLE);
		// Showing is deferred until the anchor view is attached to a window.
		if (showing && anchorView.getWindowToken() == null) {
			// The handler answers through VideoPlayer.showTitle(true) rather than calling this
			// method directly.
			handler.sendEmptyMessage(MSG_SHOW_ON_ANCHOR_AVAILABLE);
		} else if (TitleOverlay.showing != showing) {
			TitleOverlay.showing = showing;
			if (showing) {
				titleView.setVisibility(View.VISIBLE);
				
                // The first add uses the constructor's params; the same object then takes the
                // display's pixel size, which later adds reuse.
                windowManager.addView(overlayView, layoutParams);
                if (anchorView.getWindowToken() != null) {
                	Display display = windowManager.getDefaultDisplay();
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.width = display.getWidth();
                    layoutParams.height = display.getHeight();
                    if (TitleOverlay.showing) {
                    	windowManager.updateViewLayout(overlayView, layoutParams);
                    }
                }
				
			} else {
				try {
            		// Exceptions from removal are printed and swallowed; the shown flag is already
            		// false.
            		windowManager.removeView(overlayView);
            	}
            	catch (Exception e) {
            		e.printStackTrace();
            	}
			}

			if (listener != null) {
				// the listener interface declares no callbacks
			}
		}
	}

    /**
     * Volume keys step by one on ACTION_DOWN and Back hides on ACTION_UP; all three keys are
     * consumed for both actions, and any other key returns false.
     */
    boolean handleKey(KeyEvent ev) {
        boolean handled = true;
        switch (ev.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
				if (ev.getAction() == KeyEvent.ACTION_DOWN)
					VideoPlayer.adjustVolume(-1);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
				if (ev.getAction() == KeyEvent.ACTION_DOWN)
					VideoPlayer.adjustVolume(1);
                break;
            case KeyEvent.KEYCODE_BACK:
                if (ev.getAction() == KeyEvent.ACTION_UP) {
					setShowing(false);
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }


}
