/*
 * Shows a translucent volume panel window with a music-stream seek bar, a speaker mute toggle and
 * a Bluetooth toggle, built from an inflated layout whose views land in static fields. Static
 * methods sync the bar with AudioManager, add or remove the window, and queue timed hides on a
 * shared handler; showing retries through that handler until the anchor has a window token. The
 * constructor has to run before initVolumeControls, and initVolumeControls before refreshVolume,
 * showVolume or the listeners, since each depends on fields set by the step before.
 */
package com.belrelia.video;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.PixelFormat;
import android.media.AudioManager;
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

public final class VolumeOverlay {

	public static View anchorView;
	public static VolumeOverlayView overlayView;
	public static View volumePanel;
	public static View volumeView;
	public static ImageView speakerButton;
    public static ImageView bluetoothButton;
	private static SeekBar volumeBar;

    public static WindowManager windowManager;
	/**
	 * Assigned only in initVolumeControls; the seek bar and button listeners read it.
	 */
	static AudioManager audioManager;

	private static WindowManager.LayoutParams layoutParams;

	private static VolumeOverlayListener listener;
	private final LayoutInflater inflater;

    static final int MSG_SHOW_ON_ANCHOR_AVAILABLE = 1;
    static final int MSG_VOLUME_TIMEOUT = 2;

	private static boolean showing = false;
	private static Context context;

    // For Bluetooth set
	BluetoothAdapter bluetoothAdapter = null;
	/**
	 * Starts false, so the first long press on the Bluetooth button takes the turn-off branch.
	 */
	boolean bluetoothOff = false;

    /**
     * Created with the class, so messages run on the looper of the thread that first loads
     * VolumeOverlay.
     */
    private static final Handler handler = new VolumeOverlayHandler();

	public VolumeOverlay(View anchor) {
		context = anchor.getContext();
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

		anchorView = anchor;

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

		final VolumeOverlayView overlayView = new VolumeOverlayView(this, context);
		overlayView.setLayoutParams(layoutParams);
		inflater.inflate(LayoutIds.on_screen_volume, overlayView);

		volumePanel = overlayView.findViewById(ViewIds.video_volume_panel);
		volumeView = overlayView.findViewById(ViewIds.video_volume_view);
		speakerButton = (ImageView) overlayView.findViewById(ViewIds.speaker_on);
		volumeBar = (SeekBar) overlayView.findViewById(ViewIds.seek_bar);
		bluetoothButton = (ImageView) overlayView.findViewById(ViewIds.bluetooth_off);

		speakerButton.setOnLongClickListener(new VolumeSpeakerLongClickListener(this));
		volumeBar.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));
		bluetoothButton.setOnLongClickListener(new VolumeBluetoothLongClickListener(this));

		VolumeOverlay.overlayView = overlayView;
	}

	public static boolean isShowing() {
		return showing;
	}

	public static void initVolumeControls() {
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The bar range matches the music stream, so a max of 15 gives positions 0 to 15.
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setMax(maxVolume);
        volumeBar.setProgress(currentVolume);
	}

	public static void refreshVolume() {
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        volumeBar.setProgress(currentVolume);
	}

	public static void showVolume() {
		// The bar is refreshed before the window appears, so it opens on the current level.
		refreshVolume();
		setShowing(true);
        // Shares the timeout id with scheduleHide, so whichever runs last wins: 5 000 ms here, 15
        // 000 ms there.
        handler.removeMessages(MSG_VOLUME_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_VOLUME_TIMEOUT, VOLUME_SHOW_TIMEOUT);
	}

	public static void scheduleHide() {
        handler.removeMessages(MSG_VOLUME_TIMEOUT);
        handler.sendEmptyMessageDelayed(MSG_VOLUME_TIMEOUT, VOLUME_MAX_LATENCY);
	}

	public static void setListener(VolumeOverlayListener listener) {
		VolumeOverlay.listener = listener;
	}

	public static void setShowing(boolean showing) {
		// At most one show retry is kept pending.
		handler.removeMessages(MSG_SHOW_ON_ANCHOR_AVAILABLE);
		// Showing is deferred until the anchor view is attached to a window.
		if (showing && anchorView.getWindowToken() == null) {
			// The handler calls setShowing(true) again, which re-queues while the token stays
			// null.
			handler.sendEmptyMessage(MSG_SHOW_ON_ANCHOR_AVAILABLE);
		} else if (VolumeOverlay.showing != showing) {
			VolumeOverlay.showing = showing;
			if (showing) {
				volumeView.setVisibility(View.VISIBLE);

                // The first add uses the constructor's params; the same object then takes the
                // display's pixel size, which later adds reuse.
                windowManager.addView(overlayView, layoutParams);
                if (anchorView.getWindowToken() != null) {
                	Display display = windowManager.getDefaultDisplay();
                    layoutParams.x = 0;
                    layoutParams.y = 0;
                    layoutParams.width = display.getWidth();
                    layoutParams.height = display.getHeight();
                    if (VolumeOverlay.showing) {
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
                    setShowing(false);
                }
                break;
            default:
                handled = false;
		}
		return handled;
	}

	/**
	 * Re-fetches the default adapter on each call; false means the device has no Bluetooth, which
	 * makes the long-click toggle do nothing.
	 */
	public boolean initBluetoothAdapter() {
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		return bluetoothAdapter != null;
	}

	/**
	 * 5 000 ms for showVolume; the next constant is 3 × 5 s, 15 000 ms, for scheduleHide.
	 */
	final static int VOLUME_SHOW_TIMEOUT = 5 * 1000;
	final static int VOLUME_MAX_LATENCY = (3 * 5) * 1000;
}
