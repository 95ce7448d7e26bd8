/*
 * Builds and drives the player's on-screen controls. When VideoPlayer.useOverlay is set, the
 * constructor inflates them into a separate panel window added through the WindowManager;
 * otherwise it finds the same views in VideoPlayer.contentView. Both paths fill mostly static
 * fields that the static helpers and listeners use, so the constructor has to run before those
 * helpers touch a view. Progress updates run as a chain in which refreshProgress posts a
 * ProgressUpdateRunnable every 500 ms through messageHandler while playing. Seeking, range repeat,
 * time formatting and the share, voca, recorder and translation actions also live here.
 */
package com.belrelia.video;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belrelia.ted.StringIds;
import com.belrelia.libs.kakao.KaKaoActivity;
import com.belrelia.video.engine.NativeEngine;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.scripts.ScriptConfig;
import com.belrelia.video.subtitles.SubtitleLoader;
import com.belrelia.video.translate.WordTranslator;
import com.belrelia.video.utils.IntentUtils;
import com.belrelia.video.voca.VocaPlayer;

import java.util.Formatter;
import java.util.Locale;

/**
 * The model for VideoPanel
 * Video Control Panel Location and State
 */
public final class VideoControlPanel {
    
    // cache reference for frequently accessed fields
    static Context appContext;
    /**
     * Only the overlay branch of initOverlay inflates with it; the other branch sets it to null.
     */
    private LayoutInflater inflater;
    private Handler uiHandler = new Handler();
    
    // overlay components
    public static WindowManager windowManager;
    /**
     * Stays null when the controls are taken from VideoPlayer.contentView instead of a separate
     * window.
     */
    public static ControlOverlayLayout overlayView;
    /**
     * Created only in the overlay branch of initOverlay; updateLayout later overwrites its
     * position and size to cover the display.
     */
    private static WindowManager.LayoutParams overlayLayoutParams;
    /**
     * setOverlayVisible waits for this view's window token before adding the panel window, and
     * updateLayout skips its work without one.
     */
    public static View rootView;
    public static View controlView;
    public static View controlPanel;

    /**
     * True while overlayView is added to the window manager; setOverlayVisible compares against
     * it, so a repeated show or hide request causes no second add or remove.
     */
    private static boolean overlayShown = false;
    
    /**
     * The handler sets up on-screen controls for both video and audio mode
     * 
     * @param topview
     */
    public VideoControlPanel(View topview) {
        // The context is read first because both system services and the inflation in initOverlay
        // need it; formatTime and the static helpers also use it later.
        appContext = topview.getContext();
        inflater = (LayoutInflater) appContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        
        rootView = topview;
        // In non-overlay mode initOverlay clears rootView and overlayView and returns null, so
        // both end up null after construction.
        overlayView = initOverlay(); 
    }
    
    public static boolean isOverlayShown() {
        return overlayShown;
    }
    
    // on-screen control panel components
    public static View titlePanel;
    public static View titleView;
    private ImageView videoIconView;
    /**
     * Static so that setTitle, a static method, can reach the title views; endingTimeView and
     * playButton are instance fields, touched only from instance methods.
     */
    private static TextView playerTitleView;
    private static TextView videoTitleView;
    private static TextView videoInfoView;
    ImageView menuButton;
    private ImageView helpButton;
    public static ImageView speakerButton;
    private ImageView fileOpenButton;
    public ImageView playButton;
    public static ImageView repeatButton;
    public static ImageView scriptButton;
    private ImageView vocaButton;
    public static SeekBar seekBar;
    static TextView playingTimeView;
    private TextView endingTimeView;
    
    // player title panel components
    private ImageView shareButton;
    private ImageView autoTransButton;
    
    /**
     * Shared buffer for formatTime: the builder is emptied at the start of each call before the
     * Formatter writes into it, so one call's text never carries into the next.
     */
    private static StringBuilder timeBuilder = new StringBuilder();
    private static Formatter timeFormatter = new Formatter(timeBuilder, Locale.getDefault());
    /**
     * The five format arguments, filled by formatTime in a fixed order that the duration format
     * strings pick from by position.
     */
    private static final Object[] timeArgs = new Object[5];
    
    /**
     * A null or empty title shows the generic player title; any other title hides it. The info
     * line is always hidden. If the views were never found, the NullPointerException is caught and
     * printed.
     */
    public static void setTitle(String title){
        try {
             if(title == null || title.equals("")){
                 playerTitleView.setVisibility(TextView.VISIBLE);
             } else {
                 playerTitleView.setVisibility(TextView.GONE);
             }
            
            videoTitleView.setText(title);
            videoInfoView.setVisibility(ImageView.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * ProgressUpdateRunnable sets this to the thread it runs on, and refreshProgress clears it
     * after each step; startProgressThread treats null as no refresh running.
     */
    static Thread progressThread;
    /**
     * The seek bar works in whole seconds, so a 125000 ms duration gives a max of 125. The seconds
     * argument sets the bar, the elapsed-time text comes from the engine's own position, and the
     * secondary bar is cleared.
     */
    public final void updateProgress(int seconds) {
        try {
            int duration = VideoPlayer.duration;
            int curTime = 0;
            // The native engine wins whenever NativeEngine.useNative is set; with neither it nor a
            // MediaPlayer, curTime stays 0 and the text shows zero.
            if (NativeEngine.useNative) {
                curTime = NativeEngine.getCurrentPosition();
            } else {
                if ((VideoPlayer.mediaPlayer != null)) {
                    curTime = VideoPlayer.mediaPlayer.getCurrentPosition();
                }
            }

            seekBar.setMax(duration / 1000);
            seekBar.setProgress(seconds);

            seekBar.setSecondaryProgress(0);
            
            playingTimeView.setText(formatTime(appContext, curTime / 1000));
            endingTimeView.setText(formatTime(appContext, duration / 1000));
            
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Starts the chain only when none is recorded; refreshProgress then reposts itself every 500
     * ms for as long as VideoPlayer.isPlaying holds.
     */
    public static void startProgressThread(){
        if (progressThread == null)
            refreshProgress();
    }
    
    /**
     * Interrupting sets the flag that the next queued ProgressUpdateRunnable checks with
     * Thread.interrupted, so that step skips refreshProgress and the chain ends without a repost.
     */
    public static void stopProgressThread(){
        if (progressThread != null) {
            if (progressThread.isAlive()) {
                progressThread.interrupt();
            }
            progressThread = null;
        }
    }

    /**
     * Puts the controls in their finished state: bar at its max, elapsed time equal to the full
     * duration, play icon shown. The refresh thread is interrupted, but progressThread is left as
     * it is.
     */
    public final void resetProgress() {
        int duration = VideoPlayer.duration;
        
        if (progressThread != null && progressThread.isAlive()) {
            progressThread.interrupt();
        }
        
        seekBar.setProgress(seekBar.getMax());
        playingTimeView.setText(formatTime(appContext, duration / 1000));
        
        playButton.setImageResource(DrawableIds.ic_btn_video_play);
    }

    /**
     * Shows the pause icon only while playing with a MediaPlayer present; every other case shows
     * the play icon. In playerMode 2 the file-open button also gets the ic_control_mike image.
     */
    public final void updatePlayButton() {

        try {
            if(VideoPlayer.playerMode == 2){
                fileOpenButton.setImageResource(DrawableIds.ic_control_mike);
            }
            if(VideoPlayer.isPlaying && VideoPlayer.mediaPlayer != null){
                if(VideoPlayer.isPlaying){
                    playButton.setImageResource(DrawableIds.ic_btn_video_pause);
                }else{
                    playButton.setImageResource(DrawableIds.ic_btn_video_play);
                }
            } else {
                playButton.setImageResource(DrawableIds.ic_btn_video_play);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private static PlayerMarker visibilityListener;
    public static void setVisibilityListener(PlayerMarker listener) {
        visibilityListener = listener;
    }
    
    /**
     * Show or hide the OSC on demand
     * @param isVisible
     */
    public static void setOverlayVisible(boolean isVisible) {
        // Does nothing unless VideoPlayer.useOverlay is set, because only that mode has a separate
        // window to add or remove.
        if (VideoPlayer.useOverlay) {
            // make sure we remove pending messages in the queue
            messageHandler.removeMessages(Message_OverlayOnShow);
            
            // Before rootView is attached there is no token for the panel window, so the request
            // is posted to PanelMessageHandler, which calls back here. This repeats on each pass
            // until the token exists.
            if (isVisible && VideoControlPanel.rootView.getWindowToken() == null) {
                messageHandler.sendEmptyMessage(Message_OverlayOnShow);
                // don't do anything other than creating the overlay
                return;
            }
            
            if (overlayShown != isVisible) {
                // The flag changes before the window call, so it keeps the requested state even
                // when addView or removeView throws and the exception is only printed.
                overlayShown = isVisible;
                try {
                    if (isVisible) {
                        VideoControlPanel.controlView.setVisibility(View.VISIBLE);
                        windowManager.addView(overlayView, overlayLayoutParams);
                        // Called after addView because updateLayout applies the full-display size
                        // only while overlayShown is true.
                        updateLayout();        
                    } else {
                        windowManager.removeView(overlayView);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (visibilityListener != null) {
                    // the listener interface declares no callbacks
                }
            }
        }
    }
    
    /**
     * Moves the panel window to 0,0 and sizes it to the display's current width and height, then
     * records controlView's size in viewWidth and viewHeight.
     */
    public static void updateLayout() {
        if (!VideoPlayer.useOverlay) return; 
        if (rootView == null || rootView.getWindowToken() == null) return;
        
        // always fill the screen
        Display display = windowManager.getDefaultDisplay();
        
        overlayLayoutParams.x = 0;
        overlayLayoutParams.y = 0;       
        overlayLayoutParams.width = display.getWidth();
        overlayLayoutParams.height = display.getHeight();
        
        // The window manager only accepts layout updates for a view it currently holds, hence the
        // overlayShown check.
        if (overlayShown) {
            windowManager.updateViewLayout(overlayView, overlayLayoutParams);
            viewWidth = VideoControlPanel.controlView.getWidth();
            viewHeight = VideoControlPanel.controlView.getHeight();
        }
    }
    
    /**
     * Without the overlay the controls are taken from the player's own view
     * and no overlay is returned.
     *
     * @return the overlay holding the on-screen controls, or null
     */
    private ControlOverlayLayout initOverlay() {
        // Without the overlay, any earlier overlay is emptied and removed from the window manager,
        // and the controls are looked up in VideoPlayer.contentView instead.
        if (!VideoPlayer.useOverlay) {
            //try our best to remove overlay from window manager
            try {
                if (overlayView != null) {
                    overlayView.removeAllViews();
                    overlayView.removeAllViewsInLayout();
                }
                
                if (overlayShown) {
                    windowManager.removeView(overlayView);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            
            inflater = null;
            rootView = null;
            VideoControlPanel.overlayView = null;
            
            // If any view is missing, setting its listener throws a NullPointerException that is
            // caught below, so every lookup and listener after it is skipped.
            try {
                controlPanel = VideoPlayer.contentView.findViewById(ViewIds.video_control_panel);
                controlView = VideoPlayer.contentView.findViewById(ViewIds.video_control_view);
                helpButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.help));
                speakerButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.speaker));
                menuButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.menu_on));
                fileOpenButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.file_open));
                playButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.play));
                repeatButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.repeat));
                vocaButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.video_voca));
                scriptButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.script_on));
                playingTimeView = (TextView) (VideoPlayer.contentView.findViewById(ViewIds.playing_time));
                endingTimeView = (TextView) (VideoPlayer.contentView.findViewById(ViewIds.ending_time));
                seekBar = (SeekBar) (VideoPlayer.contentView.findViewById(ViewIds.seek_bar));
                
                // This listener wiring matches the overlay branch below; a change to one branch
                // needs the same change in the other.
                speakerButton.setOnClickListener(new SpeakerClickListener(this));
                speakerButton.setOnLongClickListener(new SpeakerLongClickListener(this));
                
                menuButton.setOnClickListener(new MenuHandleClickListener(this));
                
                fileOpenButton.setOnClickListener(new FileClickListener(this));
                
                playButton.setOnClickListener(new PlayClickListener(this));
                playButton.setOnLongClickListener(new PlayLongClickListener(this));
                
                scriptButton.setOnClickListener(new ScriptClickListener(this));
                scriptButton.setOnLongClickListener(new ScriptLongClickListener(this));
                
                helpButton.setOnClickListener(new HelpClickListener(this));
                
                repeatButton.setOnClickListener(new RepeatClickListener(this));
                
                vocaButton.setOnClickListener(new VocaClickListener(this));
                
                seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
                
                controlView.setOnTouchListener(new ControlViewTouchListener(this));
                
                // Hides the voca button in playerMode 2 on this one device model.
                if(VideoPlayer.playerMode == 2 && Build.MODEL.equals("SMP-301S")){
                    vocaButton.setVisibility(ImageView.GONE);
                }
                
                /********** For Player Title **********/
                
                titlePanel = VideoPlayer.contentView.findViewById(ViewIds.video_title_panel);
                titleView = VideoPlayer.contentView.findViewById(ViewIds.video_title_view);
                videoIconView = (ImageView)(VideoPlayer.contentView.findViewById(ViewIds.video_icon));
                playerTitleView = (TextView) (VideoPlayer.contentView.findViewById(ViewIds.player_title));
                videoTitleView = (TextView) (VideoPlayer.contentView.findViewById(ViewIds.video_title));
                videoInfoView = (TextView) (VideoPlayer.contentView.findViewById(ViewIds.video_info));
                shareButton = (ImageView)(VideoPlayer.contentView.findViewById(ViewIds.video_share));
                autoTransButton = (ImageView) (VideoPlayer.contentView.findViewById(ViewIds.video_autotrans));
                
                videoIconView.setOnTouchListener(new TouchFilterListener(this));
                videoTitleView.setOnTouchListener(new TouchReleaseListener(this));
                shareButton.setOnClickListener(new ShareClickListener(this));
                autoTransButton.setOnClickListener(new AutoTransClickListener(this));
                
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            
            return VideoControlPanel.overlayView;
            
        } else {
            
            // Anchors the panel window at the bottom centre, full width and as tall as its
            // content, as a panel above the application window; updateLayout later replaces the
            // size with the full display.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT, 
                    WindowManager.LayoutParams.WRAP_CONTENT);
            // With this flag the window is also sent an ACTION_OUTSIDE event when a touch lands
            // outside it.
            lp.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
            lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            lp.format = PixelFormat.TRANSLUCENT;
            lp.windowAnimations = StyleIds.Animation_OnScreenControlFade;
            overlayLayoutParams = lp;

            ControlOverlayLayout overlayView = new ControlOverlayLayout(this, appContext);
            
            overlayView.setLayoutParams(lp);
            
            // Inflating with overlayView as the parent attaches the layout to it, so the lookups
            // below search inside the overlay.
            inflater.inflate(LayoutIds.on_screen_control, overlayView);
            
            controlPanel = overlayView.findViewById(ViewIds.video_control_panel);
            controlView = overlayView.findViewById(ViewIds.video_control_view);
            helpButton = (ImageView) (overlayView.findViewById(ViewIds.help));
            speakerButton = (ImageView) (overlayView.findViewById(ViewIds.speaker));
            menuButton = (ImageView) (overlayView.findViewById(ViewIds.menu_on));
            fileOpenButton = (ImageView) (overlayView.findViewById(ViewIds.file_open));
            playButton = (ImageView) (overlayView.findViewById(ViewIds.play));
            repeatButton = (ImageView) (overlayView.findViewById(ViewIds.repeat));
            vocaButton = (ImageView) (overlayView.findViewById(ViewIds.video_voca));
            scriptButton = (ImageView) (overlayView.findViewById(ViewIds.script_on));
            playingTimeView = (TextView) (overlayView.findViewById(ViewIds.playing_time));
            endingTimeView = (TextView) (overlayView.findViewById(ViewIds.ending_time));
            seekBar = (SeekBar) (overlayView.findViewById(ViewIds.seek_bar));
            
            speakerButton.setOnClickListener(new SpeakerClickListener(this));
            speakerButton.setOnLongClickListener(new SpeakerLongClickListener(this));
            
            menuButton.setOnClickListener(new MenuHandleClickListener(this));
            
            fileOpenButton.setOnClickListener(new FileClickListener(this));
            
            playButton.setOnClickListener(new PlayClickListener(this));
            playButton.setOnLongClickListener(new PlayLongClickListener(this));
            
            scriptButton.setOnClickListener(new ScriptClickListener(this));
            scriptButton.setOnLongClickListener(new ScriptLongClickListener(this));
            
            helpButton.setOnClickListener(new HelpClickListener(this));
            
            repeatButton.setOnClickListener(new RepeatClickListener(this));
            
            vocaButton.setOnClickListener(new VocaClickListener(this));
            
            seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
            
            controlView.setOnTouchListener(new ControlViewTouchListener(this));
            
            
            if(VideoPlayer.playerMode == 2 && Build.MODEL.equals("SMP-301S")){
                vocaButton.setVisibility(ImageView.GONE);
            }
            
            /********** For Player Title **********/
            
            titlePanel = overlayView.findViewById(ViewIds.video_title_panel);
            titleView = overlayView.findViewById(ViewIds.video_title_view);
            videoIconView = (ImageView)(overlayView.findViewById(ViewIds.video_icon));
            playerTitleView = (TextView) (overlayView.findViewById(ViewIds.player_title));
            videoTitleView = (TextView) (overlayView.findViewById(ViewIds.video_title));
            videoInfoView = (TextView) (overlayView.findViewById(ViewIds.video_info));
            shareButton = (ImageView)(overlayView.findViewById(ViewIds.video_share));
            autoTransButton = (ImageView) (overlayView.findViewById(ViewIds.video_autotrans));
            
            videoIconView.setOnTouchListener(new TouchFilterListener(this));
            videoTitleView.setOnTouchListener(new TouchReleaseListener(this));
            shareButton.setOnClickListener(new ShareClickListener(this));
            autoTransButton.setOnClickListener(new AutoTransClickListener(this));
            
            // Only the overlay branch swaps the title icon in playerMode 2.
            if (VideoPlayer.playerMode == 2) {
                videoIconView.setImageResource(DrawableIds.tempos_title_logo);
            }
      
            return overlayView;
        }
    }
    
    /**
     * Codes PanelMessageHandler switches on; setOverlayVisible uses the first one to retry until
     * rootView is attached.
     */
    static final int Message_OverlayOnShow  = 1;
    static final int Message_ProgressUpdate = 2;
    /**
     * Created when the class loads, so it binds to that thread's Looper; the no-argument Handler
     * constructor throws if that thread has none.
     */
    private static final Handler messageHandler = new PanelMessageHandler();    
    
    public static boolean enabled = false;
    /**
     * While true, refreshProgress still reads the position and reposts, but leaves the seek bar
     * and elapsed-time text unchanged.
     */
    static boolean seeking = false;

    /**
     * Skipped while VideoPlayer reports voca as locked. Otherwise playback is paused first, and
     * the VocaPlayer activity starts with the video title and fixed level, type and id extras.
     */
    static void openVocaPlayer() {
        if (!VideoPlayer.isVocaLocked()) {
            VideoPlayer.pauseForVoca();
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an Activity, which
            // appContext may be.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(appContext, VocaPlayer.class);
            intent.setDataAndType(Uri.EMPTY, "vnd.android.cursor.dir/Level");
            intent.putExtra("VOCA_NAME", VideoPlayer.title);
            intent.putExtra("VOCA_LEVEL", 0);
            intent.putExtra("VOCA_TYPE", 3);
            intent.putExtra("VOCA_BID", "VID");
            appContext.startActivity(intent);
        }
    }

    static void noAction() {}
    
    /**
     * Script updates start first, then the range is put in order: rangeStart 9000 and rangeEnd
     * 4000 are swapped to 4000 and 9000 before the loop thread reads them. Each call starts one
     * more SeekLoopRunnable thread, which runs until repeatMode is 0.
     */
    public static void startRepeatPlayback(){
        VideoPlayer.startScriptUpdate();
        
        if(rangeEnd < rangeStart){
            int temp = rangeStart;
            rangeStart = rangeEnd;
            rangeEnd = temp;
        }
        new Thread(new SeekLoopRunnable()).start();
    }
    
    /**
     * One step of the progress chain, and nothing happens without a MediaPlayer, even with the
     * native engine in use. Positions are in ms and the bar in seconds, so 83500 ms shows as 83.
     * The next step is posted 500 ms later only while playing, so the chain stops when playback
     * stops, and clearing progressThread lets startProgressThread begin a new one.
     */
    public static void refreshProgress() {
        if (VideoPlayer.mediaPlayer != null) {
            int curTime = 0;
            
            if (NativeEngine.useNative) {
                curTime = NativeEngine.getCurrentPosition();
            } else {
                curTime = VideoPlayer.mediaPlayer.getCurrentPosition();
            }
            
            // update OSC if not seeking
            if (!seeking) {
                seekBar.setProgress(curTime / 1000);
                playingTimeView.setText(formatTime(appContext, curTime / 1000));
            }
            
            if (VideoPlayer.isPlaying){
                messageHandler.postDelayed(new ProgressUpdateRunnable(), 500);
            }
            
            progressThread = null;
        }
    }

    /**
     * Seeks are allowed while playing, or when paused and not seekLocked. The target is moved back
     * by CaptionScheduler.spanMs and clamped to between 0 and the duration: position 1500 with
     * spanMs 2000 gives -500, so the seek goes to 0.
     */
    public static void seekTo(int position) {
        if(VideoPlayer.mediaPlayer != null && (VideoPlayer.mediaPlayer.isPlaying() || !VideoPlayer.seekLocked)){
            int pos = position - CaptionScheduler.spanMs;
            
            if(pos < 0){
                pos = 0;
                Log.w("SEEK", "Low Boundary Violation: " + pos);
            } else if(pos > VideoPlayer.duration){
                pos = VideoPlayer.duration;
                Log.w("SEEK", "High Boundary Violation: " + pos);
            }
            
            if (NativeEngine.useNative) {
                NativeEngine.seekTo(pos);
            } else {
                VideoPlayer.mediaPlayer.seekTo(pos);
            }
            
            if(!VideoPlayer.isPlaying){
                VideoPlayer.refreshAfterSeek();
            }
        }
    }  
    
    /**
     * Takes seconds and uses the short format under 3600, the long one otherwise. The arguments
     * are hours, total minutes, minutes within the hour, total seconds and seconds within the
     * minute. For 3725 s they are 1, 62, 2, 3725 and 5, and each format string picks what it needs
     * by position.
     */
    public static String formatTime(Context context, long totalSeconds) {
        String mFormat = context.getString(totalSeconds < 3600 ? StringIds.durationformatshort : StringIds.durationformatlong);
        timeBuilder.setLength(0);
        timeArgs[0] = totalSeconds / 3600;
        timeArgs[1] = totalSeconds / 60;
        timeArgs[2] = (totalSeconds / 60) % 60;
        timeArgs[3] = totalSeconds;
        timeArgs[4] = totalSeconds % 60;
        return timeFormatter.format(mFormat, timeArgs).toString();
    }

    /**
     * @return true if the key is consumed by the on-screen control
     */
    static boolean handleKeyEvent(KeyEvent event) {
        boolean handled = true;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    VideoPlayer.showControls(false);
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    VideoPlayer.adjustVolume(AudioManager.ADJUST_RAISE);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN)
                    VideoPlayer.adjustVolume(AudioManager.ADJUST_LOWER);
                break;

            case KeyEvent.KEYCODE_MENU:
                event.getAction();
                // the menu key is not consumed
            default:
                handled = false;
        }
        return handled;
    }

    /**
     * Starts an activity for the record-sound action when one is available. Otherwise a dialog
     * offers a market search through MarketDialogClickListener, and its negative button only
     * dismisses it.
     */
    static void launchSoundRecorder(VideoControlPanel panel) {
        if (IntentUtils.isIntentAvailable(appContext, "android.provider.MediaStore.RECORD_SOUND")) {
            Intent intent = new Intent("android.provider.MediaStore.RECORD_SOUND");
            appContext.startActivity(intent);
        } else {
            Log.d("RECODER", "Catch exception");
            new AlertDialog.Builder(appContext).setTitle(appContext.getResources().getString(StringIds.sound_recorder))
                    .setMessage(appContext.getResources().getString(StringIds.install_sound_recorder))
                    .setNegativeButton(appContext.getResources().getString(StringIds.market_dialog_no), null)
                    .setPositiveButton(appContext.getResources().getString(StringIds.market_dialog_ok), new MarketDialogClickListener(panel)).show();
        }
    }

    /**
     * When no activity can open the URL, the ActivityNotFoundException becomes a short toast
     * instead of a crash.
     */
    static void openMarket(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        try {
            appContext.startActivity(intent);
        } catch (ActivityNotFoundException e){
            Toast.makeText(appContext, "Application can't find", Toast.LENGTH_SHORT).show();
        }
    }
    
    /**
     * Cancels any translation in progress before initializing the translator again with
     * appContext.
     */
    public static void startScriptTranslation(){
        WordTranslator.cancelTranslation();
        WordTranslator.init(appContext);
    }
    
    public static int viewWidth;
    public static int viewHeight;
    /**
     * Repeat range in ms, as passed to the seek calls; startRepeatPlayback orders it, and
     * SeekLoopRunnable jumps back to rangeStart once the position passes rangeEnd.
     */
    public static int rangeStart;
    public static int rangeEnd;
    /**
     * Any nonzero value keeps the SeekLoopRunnable loop running; setting it to 0 ends the loop
     * within about 100 ms.
     */
    public static int repeatMode;

    public static void shareCurrentVideo(){
        if (Analytics.mode == 3) {
            KaKaoActivity.extraText = appContext.getString(StringIds.error_share_copyright);
            VideoPlayer.showShareMessage();
            return;
        }
        if (VideoPlayer.videoUri == null){
            Toast.makeText(appContext, StringIds.no_script_file, Toast.LENGTH_SHORT).show();
        } else {
            String mScheme = VideoPlayer.videoUri.getScheme();
            if(mScheme != null && (mScheme.equals("http") || mScheme.equals("https") || mScheme.equals("rtsp"))){
                VideoPlayer.shareOnline();
            } else {
                KaKaoActivity.extraText = appContext.getString(StringIds.error_share_local);
                VideoPlayer.showShareMessage();
            }
        }
    }
    
    /**
     * Analytics.mode 5 and 6 build their own links, with subtitle data from two different
     * SubtitleLoader classes; any other mode sends a plain video link. When the chosen builder
     * returns false, a generic share chooser with title and link is used. VideoPlayer.videoUri
     * must be non-null, since every branch calls toString on it.
     */
    public static void shareToKakao(){
        boolean result = false;
        switch(Analytics.mode){
        case 5:
            Analytics.tracker.trackEvent("SMARTvideo", "shareTED", "clicked", 10);
            result = KaKaoActivity.kakaoTedLink(appContext, "talk", VideoPlayer.title, VideoPlayer.videoUri.toString(), VideoPlayer.scriptFile, SubtitleLoader.lastUrl, "" + SubtitleLoader.timeOffset);
            break;
        case 6:
            Analytics.tracker.trackEvent("SMARTvideo", "shareTube", "clicked", 10);
            result = KaKaoActivity.kakaoYouTubeLink(appContext, "YouTube", VideoPlayer.title, VideoPlayer.videoUri.toString(), VideoPlayer.scriptFile, com.belrelia.video.subtitle.SubtitleLoader.lastScriptUrl, "" + com.belrelia.video.subtitle.SubtitleLoader.timeOffset);
            break;
        default:
            Analytics.tracker.trackEvent("SMARTvideo", "shareVideo", "clicked", 10);
            result = KaKaoActivity.kakaoVideoLink(appContext, "vod", VideoPlayer.title, VideoPlayer.videoUri.toString(), VideoPlayer.scriptFile);
            break;
        }
        if(!result){
            KaKaoActivity.shareViaChooser(appContext, "Share Video", "Title: " + VideoPlayer.title, "Link: " + VideoPlayer.videoUri.toString());
        }
    }
    
    /**
     * Needs a loaded script; when ScriptConfig.scriptType is 123, a subtitle-exists toast is shown
     * instead of translating.
     */
    public static void requestAutoTranslate() {
        if ( VideoPlayer.hasScript ) {
            if (ScriptConfig.scriptType != 123) {
                VideoPlayer.startAutoTranslate();
            } else {
                Toast.makeText(appContext, StringIds.video_subtitle_exist, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(appContext, StringIds.no_script_file, Toast.LENGTH_SHORT).show();
        }
    }
}
