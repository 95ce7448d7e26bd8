/*
 * Plays a fixed remote video through MediaPlayer on a SurfaceViewCustom, sizing the surface to the
 * video's aspect ratio within the screen and sizing it again on rotation. onCreate makes the
 * window full screen, records the screen size and registers for surface callbacks, and
 * surfaceCreated then builds the player and prepares it asynchronously. onPrepared and
 * onVideoSizeChanged both store the video size and call updateSurfaceSize. Playback starts from
 * whichever of them finds both prepared and sizeReady true. surfaceDestroyed and onDestroy release
 * the player, and a new surface gets a new player.
 */
package com.belrelia.libs.video.rotation;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.belrelia.libs.video.LayoutIds;
import com.belrelia.libs.video.ViewIds;

public class SurfaceViewActivity extends Activity
     implements MediaPlayer.OnBufferingUpdateListener, 
     MediaPlayer.OnCompletionListener,  
     MediaPlayer.OnPreparedListener,
     MediaPlayer.OnVideoSizeChangedListener, 
     SurfaceHolder.Callback,
	 RotationListener
 {
	
	private SurfaceViewCustom surfaceView;
    private SurfaceHolder surfaceHolder;
    private MediaPlayer mediaPlayer;
    /**
     * Fixed source handed to MediaPlayer.setDataSource in surfaceCreated.
     */
    private String videoUrl = "http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4";
    private final String tag = "VideoViewActivity";
    /**
     * Set by onVideoSizeChanged on a nonzero size. Together with prepared it gates startPlayback,
     * so playback begins in whichever of the two callbacks arrives second.
     */
    private boolean sizeReady = false;
    private boolean prepared = false;
    private int videoWidth;
    private int videoHeight;
    private int screenWidth;
    private int screenHeight;
    /**
     * False until the first configuration change. It decides whether updateSurfaceSize swaps the
     * screen dimensions read in onCreate.
     */
    private boolean landscape;
    
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.surface_view);
		
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		
		// The screen size is read only once, here. Later rotations reuse these two values swapped
		// instead of reading them again.
		Display d = getWindowManager().getDefaultDisplay();
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();
		
        surfaceView = (SurfaceViewCustom) findViewById(ViewIds.surface_view);
        surfaceView.setOnSizeChangedListener(this);
        
        // No video size is known yet, so the surface gets the full screen size.
        updateSurfaceSize();
        
        surfaceHolder = surfaceView.getHolder();
        
        surfaceHolder.addCallback(this);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        
        
	}

	@Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = (Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation);
        updateSurfaceSize();
	}
	
	/**
	 * Fits the video to the available width, then shrinks it if it is too tall. Example: a 480x800
	 * screen turned landscape gives 800x480. A 640x360 video scales by 800/640=1.25 to 800x450,
	 * which fits under 480. A 640x480 video would give 800x600, so it is scaled again by
	 * 480/600=0.8 to 640x480. The float results are truncated to int.
	 */
	private void updateSurfaceSize() {
		int surfaceWidth = landscape ? screenHeight : screenWidth ;
		int surfaceHeight = landscape ? screenWidth : screenHeight ;
		
		if (videoWidth > 0 && videoHeight > 0) {
            float min = surfaceHeight;
            float w = videoWidth;
            float h = videoHeight;
            float pw = surfaceWidth / w;
            float width_new = pw * w;
            float height_new = pw * h;
            // Fitting the width would overflow the height, so both sides shrink by the same factor
            // to keep the aspect ratio.
            if (height_new > min) {
            	float p = min / height_new;
                width_new *= p;
                height_new *= p;
            }
		    surfaceWidth = (int) width_new;
		    surfaceHeight = (int) height_new;
		}

		// setDimensions sets the view's measured size and calls onDimensionsChanged, and
		// setFixedSize makes the surface buffer match.
		surfaceView.setDimensions(surfaceWidth, surfaceHeight);
		surfaceView.getHolder().setFixedSize(surfaceWidth, surfaceHeight);
        
	}

	@Override
	public void onPrepared(MediaPlayer player) {
        videoWidth = player.getVideoWidth();
        videoHeight = player.getVideoHeight();
        Log.i(tag, "onPrepared " + videoWidth + "x" + videoHeight);
        if (videoWidth > 0 && videoHeight > 0) {
        	updateSurfaceSize();
        	// prepared becomes true only on this branch, when the player already reports a nonzero
        	// size.
        	prepared = true;
            if (prepared && sizeReady) {
                startPlayback();
            }
        } else {
            // We don't know the video size yet, but should start anyway.
            // The video size might be reported to us later.
        	player.setOnVideoSizeChangedListener(this);
        }
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
        videoWidth = width;
        videoHeight = height;
        Log.i(tag, "onVideoSizeChanged " + videoWidth + "x" + videoHeight);
        // A zero side returns before sizeReady is set, so playback is not started from here.
        if (width == 0 || height == 0) {
            Log.e(tag, "invalid video width(" + width + ") or height(" + height + ")");
            return;
        }
        sizeReady = true;
        if (videoWidth > 0 && videoHeight > 0) {
        	updateSurfaceSize();
            if (prepared && sizeReady) {
                startPlayback();
            }
            // After the first valid size, later size reports are no longer delivered to this
            // activity.
            player.setOnVideoSizeChangedListener(null);
        }
		
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i(tag, "Size:" + width + "/" + height);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
            mediaPlayer = new MediaPlayer();
			mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnBufferingUpdateListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnVideoSizeChangedListener(this);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            surfaceView.requestFocus();
		} catch (Exception e) {
			Log.e(tag, "error: " + e.getMessage(), e);
		}
			
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surfaceCreated makes a new player when a surface comes back
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		prepared = false;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		Log.d(tag, "onBufferingUpdate percent:" + percent);
		
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		Log.d(tag, "onCompletion called");
	}

	@Override
	public final void onDimensionsChanged() {
	}
	
    private void startPlayback() {
        Log.v(tag, "startVideoPlayback");
        mediaPlayer.start();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        screenWidth = 0;
        screenHeight = 0;
        prepared = false;
        sizeReady = false;
    }
	
}
