/*
 * Hosts a full-screen surface and, once that surface exists, starts two tasks that read the same
 * media source. A video decoder task renders into the surface, and an audio decoder task plays
 * through an AudioTrack. The tasks reach state held here directly: the source, the surface, the
 * AudioTrack, the static audio settings and selectTrack. The activity also sizes the surface to
 * keep the video's aspect ratio across rotation. Its MediaPlayer callbacks start a player only
 * after it is prepared and its video size is known.
 */
package com.belrelia.libs.video.codec;

import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.belrelia.libs.video.LayoutIds;
import com.belrelia.libs.video.ViewIds;
import com.belrelia.libs.video.rotation.RotationListener;
import com.belrelia.libs.video.rotation.SurfaceViewCustom;

public class MediaCodecActivity extends Activity implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener, 
MediaPlayer.OnPreparedListener, MediaPlayer.OnVideoSizeChangedListener, SurfaceHolder.Callback, RotationListener {
	
	/**
	 * Both tasks' extractors read this source.
	 */
	String mediaUrl = "http://video.ted.com/talk/podcast/2011G/None/LucianneWalkowicz_2011G-480p.mp4";

	private final String logTag = "VideoViewActivity";

	private SurfaceViewCustom surfaceView;
	private int screenWidth, screenHeight;
	private int videoWidth, videoHeight;
	private boolean videoSizeKnown = false;
	private boolean landscape;
	private boolean prepared = false;
	
    private MediaPlayer mediaPlayer;
    /**
     * The audio task creates, replaces and releases this track through this field.
     */
    AudioTrack audioTrack;
    /**
     * These static settings are used when the audio task builds its AudioTrack; sampleRate is
     * overwritten with the rate of each audio track it opens.
     */
    protected static int sampleRate = 44100;
    protected static int channelConfig = 2;
    protected static int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
    protected static int streamType = AudioManager.STREAM_MUSIC;
	
    /**
     * These codes match the values selectTrack tests for.
     */
    private final int audioTrackType = 1;
    private final int videoTrackType = 2;
    
    private boolean paused = false;
        
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.surface_view_codec);
	    // Clearing the force-not-fullscreen flag and setting the fullscreen flag gives the video
	    // the whole window.
	    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
	    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		Display d = getWindowManager().getDefaultDisplay();
		// The screen size is read once here, and adjustVideoSize swaps the two values while
		// landscape is set.
		screenWidth = d.getWidth();
		screenHeight = d.getHeight();

		surfaceView = (SurfaceViewCustom) findViewById(ViewIds.surface_view);
		surfaceView.setOnSizeChangedListener(this);
		// No video size is known yet at this point, so the surface first fills the display box.
		adjustVideoSize();

		SurfaceHolder holder = surfaceView.getHolder();
		holder.addCallback(this);
		// This surface is kept for the video task, which configures its decoder to render onto it.
		surface = holder.getSurface();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// landscape starts false and changes only here, so the swap in adjustVideoSize applies
		// only after a configuration change.
		landscape = Configuration.ORIENTATION_LANDSCAPE == newConfig.orientation;
		adjustVideoSize();
	}

	private void adjustVideoSize() {
		int dispWidth = landscape ? screenHeight : screenWidth;
		int dispHeight = landscape ? screenWidth : screenHeight;

		// With a known video size, the display box shrinks to the video's aspect ratio. For
		// example, landscape on a 1080x1920 screen gives a 1920x1080 box; a 640x480 video scales
		// by 3 to 1920x1440, which is too tall, so both sides shrink by 0.75 to 1440x1080.
		if (videoWidth > 0 && videoHeight > 0) {
			// Fit the video to the display width, then shrink it if it is too tall.
			float scale = dispWidth / (float)videoWidth;
			float scaledWidth = videoWidth * scale;
			float scaledHeight = scale * videoHeight;
			if (scaledHeight > dispHeight) {
				float shrink = dispHeight / scaledHeight;
				scaledWidth *= shrink;
				scaledHeight *= shrink;
			}
			dispHeight = (int)scaledHeight;
			dispWidth = (int)scaledWidth;
		}
		// Without a video size, the whole display box is used; setFixedSize also sets the surface
		// buffer to these dimensions.
		surfaceView.setDimensions(dispWidth, dispHeight);
        surfaceView.getHolder().setFixedSize(dispWidth, dispHeight);

	}

	@Override
	public final void onDimensionsChanged() {
	}
	
	Surface surface;

	@Override
	public void onPrepared(MediaPlayer player) {
		videoWidth = player.getVideoWidth();
		videoHeight = player.getVideoHeight();

		Log.i(logTag, "onPrepared " + videoWidth + "x" + videoHeight);

		// prepared is set only when the player already reports a size; otherwise the size listener
		// waits for one. Playback also needs videoSizeKnown, which only onVideoSizeChanged sets.
		if (videoWidth > 0 && videoHeight > 0) {
			adjustVideoSize();
			prepared = true;
			if (prepared && videoSizeKnown) {
				startPlayback();
			}
		} else {
			player.setOnVideoSizeChangedListener(this);
		}
	}
	
	@Override
	public void onVideoSizeChanged(MediaPlayer player, int width, int height) {
		videoWidth = width;
		videoHeight = height;
		Log.i(logTag, "onVideoSizeChanged " + videoWidth + "x" + videoHeight);

		// A zero dimension leaves videoSizeKnown false and the listener registered, so a later
		// valid size can still start playback.
		if (width == 0 || height == 0) {
			Log.e(logTag, "invalid video width(" + width + ") or height(" + height + ")");
			return;
		}
		
		videoSizeKnown = true;
		if (videoWidth > 0 && videoHeight > 0) {
			adjustVideoSize();
			if (prepared && videoSizeKnown) {
				startPlayback();
			}
			// The listener is removed after the first valid size, so later changes don't resize
			// the surface or restart playback.
			player.setOnVideoSizeChangedListener(null);
		}
	}

	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		Log.i(logTag, "Size:" + width + "/" + height);
	}

	private VideoDecoderTask videoDecoderTask;
	private AudioDecoderTask audioDecoderTask;

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
	    // A new pair of tasks is created each time a surface appears. Both run on the thread pool
	    // executor so video and audio decode in parallel; the default serial executor would start
	    // the second only after the first finished.
	    videoDecoderTask = new VideoDecoderTask(this);
	    videoDecoderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	    
	    audioDecoderTask = new AudioDecoderTask(this);
	    audioDecoderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// surfaceCreated starts both again when a surface comes back
		videoDecoderTask.cancel(false);
		// cancel(false) does not interrupt; each decode loop stops at its next isCancelled check,
		// and onCancelled then releases that task's resources.
		audioDecoderTask.cancel(false);
	}

	@Override
	public void onBufferingUpdate(MediaPlayer player, int percent) {
		Log.d(logTag, "onBufferingUpdate percent:" + percent);
	}
	

	@Override
	public void onCompletion(MediaPlayer player) {
		Log.d(logTag, "onCompletion called");
	}
	
	private void startPlayback() {
		Log.v(logTag, "startVideoPlayback");
		// This is reached only once both prepared and videoSizeKnown are true.
		mediaPlayer.start();
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // Resetting the flags means a later prepare must again report both readiness and a size
        // before playback starts.
        screenWidth = 0;
        screenHeight = 0;
        prepared = false;
        videoSizeKnown = false;
    }
    
    // Index of the first track of the given kind (1 = audio, 2 = video), or -1 if there is none.
    static int selectTrack(MediaExtractor extractor, int trackType) {
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
            // && binds tighter than ||, so each MIME prefix is paired with its own type code; any
            // other code matches nothing and yields -1.
            if (mime.startsWith("audio") && trackType == 1 || mime.startsWith("video") && trackType == 2) {
                return i;
            }
        }
        return -1;
    }
    
    /**
     * Both tasks use this log tag when they log an output format change.
     */
    String codecLogTag = "AUDIO_CODEC";
    
    private final long timeoutUs = 1000;
    
}
