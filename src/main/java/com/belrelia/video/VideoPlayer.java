package com.belrelia.video;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.belrelia.libs.kakao.KaKaoActivity;
import com.belrelia.ted.StringIds;
import com.belrelia.video.gesture.GestureController;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.subtitles.SubtitleLoader;
import com.belrelia.video.translate.WordTranslator;

import java.io.File;

/**
 * The SMART video player: plays the video through MediaPlayer under the on-screen controls and shows the
 * captions of its script in time with playback. View mode 1 shows the video with the controls and the script
 * in windows above it; view mode 2 shows the script list and the controls in the player's own layout.
 */
public class VideoPlayer extends Activity implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        SurfaceHolder.Callback {

    /**
     * Order is fixed by the cursor consumers; "_id" is required by the cursor adapter.
     */
    private static final String[] SCRIPT_COLUMNS = {"_id", "DAY", "KW_PT2", "KEY_EXAMPLE", "KE_MN", "KW_REF_D",
            "KW_REF_MP3"};

    /**
     * One player at a time: the statics describe the last created instance.
     */
    public static VideoPlayer activity;
    public static Context context;
    public static View contentView;
    public static Handler handler;
    public static Runnable controlVisibilityUpdater;
    public static Dialog activeDialog;
    public static SharedPreferences.Editor prefsEditor;
    Boolean hwCodecEnabled;

    public static VideoControlPanel controlPanel;
    public static CaptionScheduler captionScheduler;
    public static PlaylistCursorAdapter scriptAdapter;
    public static ListView scriptList;
    public static Cursor scriptCursor;
    public static HelpPanel helpPanel;
    public static View controlView;
    public static float baseTextSize;
    private static TitleOverlay titleOverlay;

    public static MediaPlayer mediaPlayer;
    public static int duration;
    public static boolean isPlaying, isRunning, playbackCompleted, pausedByUser, seekLocked, muted, repeatRunning;
    public static int playerState, currentPosition, seekPosition;
    public static Uri videoUri;
    public static String title, scriptFile, contentType, videoTag, audioPath;
    private static String source, talkScript;
    private static int bookmark;
    public static String[] videoExtensions = {".mp4", ".3gp", ".m4v", ".avi", ".mkv", ".wmv"};
    public static String[] subtitleExtensions = {"xml", "smi"};

    public static boolean hasScript;
    private static boolean scriptLoading, seekRefreshPending;
    /**
     * captionMode is 1 or 2 for one language and 12 for both.
     */
    public static int scriptCount, scriptType, captionMode = 1, scriptMode, subtitleTrack = 1, listRefreshMode;
    public static boolean captionEnabled = true, captionAlwaysShown = true, holdCaption, manualScroll;
    public static boolean noListHeader = true, listSyncEnabled, captionAtBottom = true, debugMode;
    public static float captionTextSize = 20;
    /**
     * 0x80000000 is black with alpha 128 of 255, about half transparent.
     */
    public static int captionTextColor = Color.WHITE, captionBackgroundColor = 0x80000000, captionOffset;
    public static int highlightColor = Color.WHITE, highlightSubColor = Color.YELLOW;
    public static int exampleColumn, mnColumn, refColumn, markMode, markIndexA, markIndexB;
    public static boolean scriptIndexChanged, scriptJumpPending, scrolledToEnd;
    public static int pendingScriptIndex, longClickAction, playMode;

    public static int viewMode = 1, scriptViewMode, playerMode, playerType, adMode;
    public static int orientation, sdkVersion;
    public static boolean useOverlay = true, overlayMode = true, useGalleryPicker;
    public static boolean controlUpdatesEnabled, dialogShowing, resetDialogShowing;

    private SurfaceHolder surfaceHolder;
    private BroadcastReceiver scanReceiver;
    private boolean attached, resumeOnStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Statics are set first; everything built below reads them.
        activity = this;
        context = this;
        sdkVersion = Build.VERSION.SDK_INT;
        orientation = getResources().getConfiguration().orientation;
        handler = new PlayerHandler();
        prefsEditor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        // Caption size in pixels, e.g. 20 at a scaled density of 2.0 gives 40.
        baseTextSize = captionTextSize * getResources().getDisplayMetrics().scaledDensity;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MEDIA_SCANNER_STARTED);
        filter.addAction(Intent.ACTION_MEDIA_SCANNER_FINISHED);
        filter.addDataScheme("file");
        // The "file" scheme lets the scanner broadcasts match this filter.
        registerReceiver(scanReceiver = new MediaScanReceiver(this), filter);

        // Parsed before buildViews, which shows the title.
        parseIntent(getIntent());
        buildViews();
        // Script loads on its own thread while the video prepares.
        new ScriptLoadThread(this).start();
        preparePlayback(this);
    }

    private static void parseIntent(Intent intent) {
        // The previous video's script goes before the new fields are set.
        closeScript();
        hasScript = false;
        videoUri = intent.getData();
        contentType = intent.getType();
        // Accepts both sets of extra names; the first one wins when present.
        title = intent.hasExtra("video_title") ? intent.getStringExtra("video_title")
                : intent.getStringExtra("videoTitle");
        source = intent.hasExtra("video_url") ? intent.getStringExtra("video_url")
                : intent.getStringExtra("videoPath");
        // Falls back to the data URI, so a plain view intent still plays.
        if (source == null && videoUri != null)
            source = videoUri.toString();
        scriptFile = intent.hasExtra("script_file") ? intent.getStringExtra("script_file")
                : intent.getStringExtra("videoScript");
        if ("".equals(scriptFile))
            scriptFile = null; // a talk saved without a second subtitle language
        talkScript = intent.getStringExtra("script_talk_file");
        SubtitleLoader.timeOffset = intent.getIntExtra("script_prelude", 0);
        String mark = intent.getStringExtra("videoBookmark");
        // Bookmark is in milliseconds; absent means start without the resume dialog.
        bookmark = mark == null ? 0 : Integer.parseInt(mark);
        int dot = source == null ? -1 : source.lastIndexOf('.');
        // Looks for a sidecar subtitle only when none was given: "/a/b.mp4" tries "/a/b.xml", then
        // "/a/b.smi", and the later match wins.
        if (scriptFile == null && talkScript == null && dot > 0) {
            for (String ext : subtitleExtensions) {
                File file = new File(source.substring(0, dot + 1) + ext);
                if (file.exists())
                    scriptFile = file.getPath();
            }
        }
        videoTag = title;
        audioPath = source;
        // A new video starts from the beginning.
        currentPosition = 0;
        pausedByUser = false;
    }

    private void buildViews() {
        // View mode 2 uses its own layout and no overlay windows.
        useOverlay = overlayMode = viewMode != 2;
        setContentView(viewMode == 2 ? LayoutIds.video_player : LayoutIds.movie_view);
        // the layout's own root: its context is this activity (the content frame's is a theme wrapper)
        contentView = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        SurfaceView surface = (SurfaceView) findViewById(viewMode == 2 ? ViewIds.video_view : ViewIds.surface_view);
        surface.getHolder().addCallback(this);

        // The control panel must exist before its controlView is read.
        controlPanel = new VideoControlPanel(contentView);
        controlView = VideoControlPanel.controlView;
        controlVisibilityUpdater = new ControlVisibilityUpdater();
        VideoControlPanel.setTitle(title);
        new ScriptController(contentView);
        new ScriptMarkController(contentView);
        titleOverlay = new TitleOverlay(contentView);
        TitleOverlay.setTitle(title);
        new VolumeOverlay(contentView);
        VolumeOverlay.initVolumeControls();
        new SpeedOverlay(contentView);
        SpeedOverlay.initSpeedControls();
        helpPanel = new HelpPanel(contentView);

        GestureController gestures = new GestureController(this);
        GestureController.gestureDetector = new GestureDetector(this, gestures);
        GestureController.gestureDetector.setOnDoubleTapListener(gestures);

        // ScriptController, created above, provides the list.
        scriptList = ScriptController.listView;
        scriptList.setOnItemClickListener(new ScriptItemClickListener(this));
        scriptList.setOnItemLongClickListener(new ScriptItemLongClickListener(this));
        scriptList.setOnScrollListener(new PlayerScrollListener(this));
    }

    /** Runs on the ScriptLoadThread: fills the script database from the video's script. */
    final void loadScripts() {
        // Brackets the load so isBusy reports it.
        scriptLoading = true;
        new VocaDatabase(this);
        if ("belrelia/ted".equals(contentType)) {
            SubtitleLoader loader = new SubtitleLoader(this);
            // With both a talk script and a second-language file, two scripts load and both
            // captions show.
            if (talkScript != null && scriptFile != null) {
                // lastUrl is set before each loadScript that reads it.
                SubtitleLoader.lastUrl = talkScript;
                loader.loadScript("TEDCC1", true);
                VocaDatabase.scriptUri = scriptFile;
                loader.loadScript("TEDCC2", false);
                captionMode = 12;
            } else {
                // One language: the talk script if present, else the script file.
                VocaDatabase.scriptUri = SubtitleLoader.lastUrl = talkScript != null ? talkScript : scriptFile;
                loader.loadScript("TEDCC1", false);
                captionMode = 1;
            }
        } else {
            VocaDatabase.scriptUri = scriptFile;
            new com.belrelia.video.subtitle.SubtitleLoader(this).loadScript("TUBECC1", false);
            captionMode = 1;
        }
        scriptLoading = false;
    }

    /** On the UI thread: shows the loaded script in the list and keeps the captions in time. */
    final void performUpdate() {
        // Builds the list once per script; a null query leaves the cursor null.
        if (scriptCursor == null && hasScript && (scriptCursor = VocaDatabase.queryAll(SCRIPT_COLUMNS)) != null) {
            scriptCount = scriptCursor.getCount();
            scriptAdapter = new PlaylistCursorAdapter(this, this, LayoutIds.video_script, scriptCursor,
                    new String[0], new int[0]);
            scriptList.setAdapter(scriptAdapter);
            captionScheduler = new CaptionScheduler();
            scriptViewMode = 1;
        } else if (scriptCursor == null && hasScript && !resetDialogShowing) {
            resetDialogShowing = true;
            new AlertDialog.Builder(this).setTitle(StringIds.reset_dialog).setMessage(StringIds.reset_dialog_info)
                    .setPositiveButton(StringIds.reset_dialog_ok, new CleanupClickListener(this))
                    .setNegativeButton(StringIds.reset_dialog_no, new ResetExitClickListener(this))
                    .setOnCancelListener(new ResetCancelListener(this)).show();
        }
        // Captions follow only a prepared player.
        if (captionScheduler != null && isRunning) {
            CaptionScheduler.attachPlayer();
            captionScheduler.updateCaption();
        }
    }

    private void openVideo() {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnSeekCompleteListener(this);
            if (source.startsWith("content:"))
                mediaPlayer.setDataSource(this, Uri.parse(source)); // through the content resolver
            else
                mediaPlayer.setDataSource(source);
            // Without a surface yet, surfaceCreated attaches it later.
            if (surfaceHolder != null)
                mediaPlayer.setDisplay(surfaceHolder);
            // A new player starts at full volume; the mute setting is reapplied.
            setMuted(muted);
            // Continues in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.e("VideoPlayer", "Cannot open " + source, e);
            // A failed open leaves no player, so later null checks skip it.
            releasePlayer();
            Toast.makeText(this, StringIds.file_not_found, Toast.LENGTH_LONG).show();
        }
    }

    private static void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Flags cleared even when no player existed.
        isPlaying = isRunning = false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        duration = mp.getDuration();
        isRunning = true;
        controlPanel.updateProgress(0);
        // Restores a position kept by onNewIntent for the same video.
        if (currentPosition > 0)
            mp.seekTo(currentPosition);
        // The resume dialog gets the bookmark in seconds, e.g. 95000 ms shows as 95.
        if (bookmark > 0) {
            new AlertDialog.Builder(this).setTitle(StringIds.resume_playing_title)
                    .setMessage(getString(StringIds.resume_playing_message,
                            VideoControlPanel.formatTime(this, bookmark / 1000)))
                    .setPositiveButton(StringIds.resume_playing_resume, new SeekClickListener(bookmark))
                    .setNegativeButton(StringIds.resume_playing_restart, new ResetPlaybackClickListener())
                    .setOnCancelListener(new StopCancelListener()).show();
            // Cleared so the dialog appears only once per video.
            bookmark = 0;
        } else if (prefs.getBoolean("GESTURE_SHOW", true)) {
            dialogShowing = true;
            new AlertDialog.Builder(this).setTitle(StringIds.gesture_info).setMessage(StringIds.gesture_info_msg)
                    .setPositiveButton(StringIds.gesture_ok, new ClearFlagClickListener(this))
                    .setNegativeButton(StringIds.gesture_skip_info, new GestureHintClickListener(this))
                    .setOnCancelListener(new PlayerCancelListener(this)).show();
        } else {
            // Only this branch starts playback right away; the dialogs leave it to their buttons.
            schedulePlayback(0);
            if (prefs.getBoolean("REVISION_SHOW", true)) {
                dialogShowing = true;
                new AlertDialog.Builder(this).setTitle(StringIds.revision_info).setMessage(StringIds.revision_info_msg)
                        .setPositiveButton(StringIds.revision_ok, new ResetFlagClickListener(this))
                        .setNegativeButton(StringIds.revision_skip_info, new RevisionHintClickListener(this))
                        .setOnCancelListener(new PlayerCancelListener(this)).show();
            }
        }
        // Controls show here if the window is already attached.
        showPanels();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        isPlaying = false;
        playbackCompleted = true;
        controlPanel.resetProgress();
        showControls(true);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.e("VideoPlayer", "Playback error " + what + "/" + extra);
        isPlaying = isRunning = false;
        Toast.makeText(this, StringIds.file_not_found, Toast.LENGTH_LONG).show();
        // Handled, so MediaPlayer does not also call onCompletion.
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The player must not keep drawing to a destroyed surface.
        surfaceHolder = null;
        if (mediaPlayer != null)
            mediaPlayer.setDisplay(null);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Covers the case where preparing finished before attachment.
        showPanels();
    }

    // The panels are windows of their own: they can be added only once the player's window is there.
    private void showPanels() {
        if (attached && isRunning)
            showControls(true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent without data reopens the same video at its current position.
        boolean newVideo = intent.getData() != null;
        if (mediaPlayer != null && isRunning)
            currentPosition = mediaPlayer.getCurrentPosition();
        // Windows go before their views are rebuilt.
        hideWindows();
        releasePlayer();
        closeScript();
        if (newVideo) {
            setIntent(intent);
            parseIntent(intent);
        }
        // Views are rebuilt in both cases.
        buildViews();
        // Same video: the database is kept and only the list is requeried.
        if (newVideo)
            new ScriptLoadThread(this).start();
        else
            performUpdate();
        preparePlayback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && isRunning) {
            // Position and playing state are kept for onResume and for a reopen.
            currentPosition = mediaPlayer.getCurrentPosition();
            resumeOnStart = isPlaying;
            if (isPlaying) {
                mediaPlayer.pause();
                isPlaying = false;
                controlPanel.updatePlayButton();
            }
            // Only content URIs can store the bookmark, in milliseconds.
            if (videoUri != null && "content".equals(videoUri.getScheme())) {
                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.BOOKMARK, currentPosition);
                    getContentResolver().update(videoUri, values, null, null);
                } catch (Exception e) {
                    Log.w("VideoPlayer", "Bookmark not saved", e);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only if it was playing when paused.
        if (resumeOnStart)
            resumePlayback();
    }

    @Override
    protected void onDestroy() {
        // Shutdown order: windows, repeat and caption updates, player, receiver, script.
        hideWindows();
        VideoControlPanel.repeatMode = 0;
        repeatRunning = false;
        GestureController.repeating = false;
        CaptionScheduler.stopUpdates();
        releasePlayer();
        unregisterReceiver(scanReceiver);
        closeScript();
        // A newer player may already own the static.
        if (activity == this)
            activity = null;
        super.onDestroy();
    }

    private static void closeScript() {
        if (scriptCursor != null)
            scriptCursor.close();
        // Null so performUpdate queries again.
        scriptCursor = null;
        captionScheduler = null;
    }

    private static void hideWindows() {
        showControls(false);
        ScriptController.setShown(false);
        ScriptMarkController.setShown(false);
        VolumeOverlay.setShowing(false);
        SpeedOverlay.setShowing(false);
        HelpPanel.setShown(false);
        CaptionScheduler.showText(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        orientation = newConfig.orientation;
        VideoControlPanel.updateLayout();
        ScriptController.updateLayout();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The mark controller sees keys first and may consume them.
        return ScriptMarkController.handleKeyEvent(event) || super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each touch starts with no gesture mode.
        GestureController.gestureMode = 0;
        return GestureController.gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    final void onPlayerClick() {
        showControls(!VideoControlPanel.isOverlayShown());
    }

    final void playVocaAt(int position) {
        jumpTo(position);
    }

    final void startReplay() {
        jumpTo(CaptionScheduler.cursorIndex);
    }

    final void startScriptJump() {
        jumpTo(pendingScriptIndex);
    }

    private static void jumpTo(int row) {
        CaptionScheduler.attachPlayer();
        CaptionScheduler.seekTo(row);
        // Seeking also starts playback when paused.
        if (!isPlaying)
            play();
    }

    /**
     * Requires a prepared player; mediaPlayer must not be null.
     */
    public static void play() {
        mediaPlayer.start();
        isPlaying = true;
        playbackCompleted = false;
        pausedByUser = false;
        controlPanel.updatePlayButton();
        VideoControlPanel.startProgressThread();
        startScriptUpdate();
    }

    /**
     * Marks a user pause, which play clears again.
     */
    public static void pause() {
        mediaPlayer.pause();
        isPlaying = false;
        pausedByUser = true;
        controlPanel.updatePlayButton();
    }

    public static void resumePlayback() {
        // No effect without a prepared player or while already playing.
        if (mediaPlayer != null && isRunning && !isPlaying)
            play();
    }

    public static void stopPlayback() {
        if (mediaPlayer != null)
            mediaPlayer.stop();
        isPlaying = isRunning = false;
        // Finishes the activity; the player is released in onDestroy.
        activity.finish();
    }

    public static void pauseForVoca() {
        if (isPlaying)
            pause();
    }

    public static boolean isVocaLocked() {
        // Vocabulary actions also wait while the reset dialog is up.
        return dialogShowing || resetDialogShowing;
    }

    public static boolean isLocked() {
        return dialogShowing;
    }

    public static boolean isBusy() {
        return scriptLoading;
    }

    public static boolean canJumpTo(int position) {
        // Only while prepared and for rows below scriptCount.
        return isRunning && position < scriptCount;
    }

    public static void prepareScriptView() {
        scriptAdapter.notifyDataSetChanged();
        scriptList.setSelection(CaptionScheduler.cursorIndex);
    }

    /** May be called from a background thread: the update runs on the UI thread. */
    public static void startScriptUpdate() {
        // Posted to the UI thread handler.
        handler.post(new DeferredUpdateRunnable(activity));
    }

    public static void onCaptionStopped() {
        CaptionScheduler.stopUpdates();
    }

    /** Until the player has done the seek it reports the old position: the refresh waits for onSeekComplete. */
    public static void refreshAfterSeek() {
        seekRefreshPending = true;
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // Seeks without a pending request are ignored.
        if (!seekRefreshPending)
            return;
        // Cleared first so one request gives one refresh.
        seekRefreshPending = false;
        VideoControlPanel.refreshProgress();
        if (captionScheduler != null) {
            // Finds the caption row at the position reached.
            CaptionScheduler.findRowIndex(mediaPlayer.getCurrentPosition());
            CaptionScheduler.loadCursorRow(CaptionScheduler.cursorIndex);
            CaptionScheduler.refreshView();
        }
    }

    public static void updateProgress(int millis) {
        // Milliseconds to seconds, e.g. 61500 gives 61.
        controlPanel.updateProgress(millis / 1000);
    }

    public static void showControls(boolean show) {
        // Overlay windows and title exist only outside view mode 2.
        if (useOverlay) {
            VideoControlPanel.setOverlayVisible(show);
            showTitle(show);
        }
        controlView.setVisibility(show ? View.VISIBLE : View.GONE);
        // The mark controller shows while the controls are hidden, unless the script list is up.
        if (!ScriptController.isShown())
            ScriptMarkController.setShown(!show);
        if (show && !isPlaying)
            VideoControlPanel.refreshProgress();
    }

    /** Shows the controls until playback goes on without a touch for a while. */
    public static void showControls() {
        showControls(true);
        onControlTouched();
    }

    public static void onControlTouched() {
        controlUpdatesEnabled = true;
        // Each touch restarts the 3000 ms hide timer; only one stays pending.
        handler.removeCallbacks(controlVisibilityUpdater);
        handler.postDelayed(controlVisibilityUpdater, 3000);
    }

    public static void showTitle(boolean show) {
        titleOverlay.setShowing(show);
    }

    public static void adjustVolume(int direction) {
        // Changes the music stream by one step, with no system UI.
        VolumeOverlay.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, 0);
        VolumeOverlay.showVolume();
    }

    public static void setMuted(boolean mute) {
        // Without a player it does nothing; openVideo reapplies it.
        if (mediaPlayer != null)
            mediaPlayer.setVolume(mute ? 0f : 1f, mute ? 0f : 1f);
    }

    public static void handleProgressClick() {
        ScriptController.progressIndicator.setVisibility(View.GONE);
        ScriptController.loadingText.setVisibility(View.GONE);
    }

    public static void shareOnline() {
        new AlertDialog.Builder(activity).setIcon(DrawableIds.smart_video).setTitle(StringIds.video_cnts_share)
                .setMessage(StringIds.video_cnts_share_info)
                .setPositiveButton(StringIds.video_app_share, new KakaoShareClickListener(activity))
                .setNegativeButton(StringIds.video_cancel_share, null).show();
    }

    public static void showShareMessage() {
        Toast.makeText(context, KaKaoActivity.extraText, Toast.LENGTH_LONG).show();
    }

    public static void shareCaption(String text) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(send, title));
    }

    public static void startAutoTranslate() {
        activeDialog = new AlertDialog.Builder(activity).setTitle(StringIds.auto_trans_on)
                .setMessage(StringIds.auto_trans_msg)
                .setPositiveButton(StringIds.auto_trans_ok, new AutoTransStartClickListener(activity))
                .setNegativeButton(StringIds.auto_trans_cancel, new AutoTransCancelClickListener(activity))
                .setOnCancelListener(new DismissDialogCancelListener(activity)).create();
        activeDialog.show();
    }

    public static void cancelPending() {
        WordTranslator.cancelTranslation();
    }

    public static void showDebugText(String text) {
        Log.d("VideoPlayer", text);
    }

    public static void exitPlayer() {
        activity.finish();
    }

    /** Frees the player and the script database. */
    public static void release(Context ctx) {
        releasePlayer();
        closeScript();
        if (VocaDatabase.helper != null)
            VocaDatabase.closeDatabase();
        // Also deletes the script database file, so the next video rebuilds it.
        ctx.deleteDatabase(VocaDatabase.videoScriptFileName);
    }

    public static void cleanup(Context ctx) {
        release(ctx);
        Toast.makeText(ctx, StringIds.db_reset_finished, Toast.LENGTH_SHORT).show();
    }

    public static void runContextAction(Context ctx) {
        activity.startReplay();
    }

    public static void preparePlayback(VideoPlayer player) {
        player.openVideo();
    }

    public static void schedulePlayback(long delayMillis) {
        // Message 1 on the player's handler, after the given delay in milliseconds.
        handler.sendEmptyMessageDelayed(1, delayMillis);
    }

    public static void setIsSeekMode(VideoPlayer player, int mode) {
        // Only mode 1 locks seeking; any other value unlocks.
        seekLocked = mode == 1;
    }
}
