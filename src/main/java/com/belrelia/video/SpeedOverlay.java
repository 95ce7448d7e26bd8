/*
 * Shows a translucent panel window for playback speed, built from an inflated layout whose views
 * are kept in static fields. Static methods then act on those shared views: initSpeedControls and
 * refreshSpeed sync the seek bar and label from the player, setShowing adds or removes the window
 * through the WindowManager, and scheduleHide queues a timed hide on a shared handler. Showing is
 * retried through that handler until the anchor view has a window token. The constructor must run
 * before any static method, because until then the widget fields are null, and each new
 * construction replaces the shared views.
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
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrelia.video.player.StreamingMediaPlayer;

public final class SpeedOverlay {

    public static SpeedOverlayView overlayView;
    public static View anchorView;
    public static View speedPanel;
    public static View speedView;
    public static ImageView minusButton;
    public static ImageView plusButton;
    static SeekBar seekBar;
    static TextView speedText;
    
    /**
     * Cached copy of the player's speed, overwritten after every click or seek change, so it is
     * only as fresh as the last of those calls.
     */
    public static float speed = 1.0f;
    public static WindowManager windowManager;
	/**
	 * Per-instance step counter, starting at zero and moved by one on each plus or minus click.
	 */
	float speedStep;

    private final LayoutInflater inflater;
    private static WindowManager.LayoutParams layoutParams;
    private static Context context;
    private static SpeedOverlayListener listener;

    private static boolean showing = false;
    /**
     * Created with the class, so messages run on the looper of the thread that first loads
     * SpeedOverlay.
     */
    private static final Handler handler = new SpeedOverlayHandler();
    
    public static boolean isShowing() {
        return showing;
    }
    
    public static void initSpeedControls() {
        
        // Ten positions; progress holds the speed truncated to an int, so a speed of 1.0 sets
        // position 1.
        seekBar.setMax(10);
        seekBar.setProgress((int) speed);
        speedText.setText(String.valueOf(speed));
    }

    public static void refreshSpeed() {
		// Reads back from the player instead of trusting the requested value, so the bar and label
		// reflect what the player accepted.
		speed = StreamingMediaPlayer.getSpeed();
        seekBar.setProgress((int) speed);
        speedText.setText(String.valueOf(speed));
    }

    public static void scheduleHide() {
        // Clearing the pending hide first restarts the timer, so repeated calls leave a single
        // hide 30 000 ms after the latest call.
        handler.removeMessages(MSG_HIDE_ON_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_HIDE_ON_TIMEOUT, SPEED_MAX_LATENCY);
    }

    public static void setListener(SpeedOverlayListener listener) {
        SpeedOverlay.listener = listener;
    }

    public static void setShowing(boolean showing) { 
        // Dropping any queued show keeps at most one retry pending.
        handler.removeMessages(MSG_SHOW_ON_ANCHOR_AVAILABLE);
        // Showing is deferred until the anchor view is attached to a window.
        if (showing && SpeedOverlay.anchorView.getWindowToken() == null) {
            // The handler calls back into this method, which re-queues while the token stays null,
            // so showing polls until the anchor is attached.
            handler.sendEmptyMessage(MSG_SHOW_ON_ANCHOR_AVAILABLE);
        } else if (SpeedOverlay.showing != showing) {
        	SpeedOverlay.showing = showing;
            if (showing) {
                speedView.setVisibility(View.VISIBLE);
                
                // The first add uses the constructor's full-width, wrap-content params; the same
                // object then takes the display's pixel size, so later adds start from those
                // values.
                windowManager.addView(overlayView, layoutParams);
                if (anchorView.getWindowToken() != null) {
                	Display display = windowManager.getDefaultDisplay();
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.width = display.getWidth();
                    layoutParams.height = display.getHeight();
                    if (SpeedOverlay.showing) {
                    	windowManager.updateViewLayout(overlayView, layoutParams);
                    }
                }
            } else {
            	try {
            		// Any exception from removal is printed and swallowed; the shown flag is
            		// already false.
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
     * Two times fifteen seconds, 30 000 ms before a scheduled hide.
     */
    final static int SPEED_MAX_LATENCY = (2 * 15) * 1000;
    static final int MSG_SHOW_ON_ANCHOR_AVAILABLE = 1;
    static final int MSG_HIDE_ON_TIMEOUT = 2;
    
    
    public SpeedOverlay(View anchor) {
        SpeedOverlay.context = anchor.getContext();
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        SpeedOverlay.anchorView = anchor;

        layoutParams = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.width = ViewGroup.LayoutParams.FILL_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.windowAnimations = StyleIds.Animation_OnScreenVolume;
        
        // Local that shadows the static field until it is published at the end of the constructor.
        final SpeedOverlayView overlayView = new SpeedOverlayView(this, anchor.getContext());
        
        overlayView.setLayoutParams(layoutParams);
        inflater.inflate(LayoutIds.on_screen_speed, overlayView);
        

        SpeedOverlay.speedPanel = overlayView.findViewById(ViewIds.video_speed_panel);
        SpeedOverlay.speedView = overlayView.findViewById(ViewIds.video_speed_view);

        minusButton = (ImageView) overlayView.findViewById(ViewIds.speed_minus);
        speedText = (TextView) overlayView.findViewById(ViewIds.speed_text);
        seekBar   = (SeekBar) overlayView.findViewById(ViewIds.seek_bar);
        plusButton = (ImageView) overlayView.findViewById(ViewIds.speed_plus);

        minusButton.setOnClickListener(new SpeedMinusClickListener(this));
        seekBar.setOnSeekBarChangeListener(new SpeedSeekBarListener(this));
        plusButton.setOnClickListener(new SpeedPlusClickListener(this));
        minusButton.setOnLongClickListener(new SpeedMinusLongClickListener(this));

        SpeedOverlay.overlayView = overlayView;
    }

    /**
     * Volume keys step by one on ACTION_DOWN and Back hides on ACTION_UP, but all three return
     * true for either action, so the other half of each press is consumed too; any other key
     * returns false so the view falls back to default dispatch.
     */
    static boolean handleKey(KeyEvent ev) {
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
                    SpeedOverlay.setShowing(false);
                }
                break;
            default:
                handled = false;
        }
        return handled;
    }

}
