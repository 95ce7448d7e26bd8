/*
 * Robolectric tests of the video player's controls, gestures and dialogs. setUp gives both the
 * talk address and a local clip path 60 s of media, resets Analytics.mode and turns off the hint
 * dialogs. startTalk writes a caption script of anchors whose href is the line's time in ms and
 * waits for the caption scheduler, while startClip opens the local clip with no script. The
 * player's state is read through static fields of VideoPlayer, VideoControlPanel, OnScreenCaption,
 * CaptionScheduler and the overlays, and time is moved with idle(ms) on the main looper's clock
 * rather than real sleeps. tearDown resets the statics tests change and destroys the controller.
 */
package com.belrelia.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileWriter;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;

import com.belrelia.ted.StringIds;
import com.belrelia.video.gesture.GestureController;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.scripts.VocaDatabase;
import com.belrelia.video.tab.VideoBrowserActivity;
import com.belrelia.video.voca.WebBorwserActivity;

@RunWith(RobolectricTestRunner.class)
public class VideoControlsTest {
	/**
	 * Both sources get the same 60 000 ms media in setUp, so every test can seek within 0..60000.
	 */
	private static final String TED = "http://download.ted.com/talks/Talk.mp4", CLIP = "/sdcard/Movies/clip.mp4";
	private ActivityController<VideoPlayer> controller;
	private VideoPlayer player;

	@Before
	public void setUp() {
		// MediaInfo(60000, 0) is a 60 000 ms video with no preparation delay; seeks past it clamp
		// to 60000, as the clamp test checks.
		for (String source : new String[] {TED, CLIP})
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(source), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Analytics.mode = 0;
		// Off by default so no dialog holds playback; the two hint tests turn one back on before
		// starting.
		prefs().edit().putBoolean("GESTURE_SHOW", false).putBoolean("REVISION_SHOW", false).commit();
	}

	private static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/**
	 * Setting the class makes any Intent target VideoPlayer; idle(0) runs the tasks posted during
	 * setup without moving the clock.
	 */
	private void start(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), VideoPlayer.class);
		controller = Robolectric.buildActivity(VideoPlayer.class, intent).setup();
		player = controller.get();
		idle(0);
	}

	// A TED talk with four caption lines, 2 s apart
	private void startTalk() throws Exception {
		startTalk("<a href=\"#0\">First line</a><a href=\"#2000\">Second line</a>"
				+ "<a href=\"#4000\">Third line</a><a href=\"#6000\">Fourth line</a>");
	}

	/**
	 * Prelude 0 keeps each line's time equal to the media position, so the position assertions can
	 * use the href values directly.
	 */
	private void startTalk(String lines) throws Exception {
		File script = File.createTempFile("html_talk", ".xml");
		script.deleteOnExit();
		try (FileWriter out = new FileWriter(script)) {
			out.write(lines);
		}
		start(new Intent().setDataAndType(Uri.parse(TED), "belrelia/ted").putExtra("video_url", TED)
				.putExtra("script_file", script.getPath()).putExtra("script_prelude", 0).putExtra("video_title", "Talk"));
		// The scheduler only appears after posted work runs, so this polls with real 20 ms sleeps,
		// at most about 4 s, draining the looper each time.
		for (int i = 0; i < 200 && VideoPlayer.captionScheduler == null; i++) {
			Thread.sleep(20);
			idle(0);
		}
	}

	/**
	 * Bookmark "0" starts the clip from the beginning with no resume dialog, unlike the "30000"
	 * used in the bookmark test.
	 */
	private void startClip() {
		start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
				.putExtra("videoTitle", "Clip").putExtra("videoPath", CLIP).putExtra("videoBookmark", "0"));
	}

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static View control(int id) {
		return VideoControlPanel.overlayView.findViewById(id);
	}

	/**
	 * The resource id the ImageView's drawable was created from, compared against DrawableIds to
	 * tell a button's state.
	 */
	private static int icon(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	private static String caption() {
		return OnScreenCaption.messageView.getText().toString();
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/**
	 * Clicks a button of the most recent dialog and then drains the looper so work the click
	 * posted has run before the assertions.
	 */
	private static void press(int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		idle(0);
	}

	/**
	 * The DAY column of a script row, the line's start time in ms, e.g. 2000 for the second line
	 * of startTalk's script.
	 */
	private static int day(int row) {
		Cursor item = (Cursor) VideoPlayer.scriptList.getAdapter().getItem(row);
		return item.getInt(item.getColumnIndexOrThrow("DAY"));
	}

	private static int position() {
		return VideoPlayer.mediaPlayer.getCurrentPosition();
	}

	/**
	 * Calls onFling directly with velocities ten times the displacement, e.g. (300,600) to
	 * (300,200) gives velocityY -4000, an upward fling; the up event is 100 ms after the down.
	 */
	private static void fling(float x1, float y1, float x2, float y2) {
		long t = SystemClock.uptimeMillis();
		MotionEvent down = MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0);
		MotionEvent up = MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0);
		new GestureController(VideoPlayer.activity).onFling(down, up, (x2 - x1) * 10, (y2 - y1) * 10);
		idle(0);
	}

	// a finger moved quickly up over the middle of the view, as the screen delivers it
	private static void swipeUp(View view) {
		// Unlike fling(), the events go through dispatchTouchEvent, so the view's own touch
		// handling must see the fling: the finger moves from 100 px below the centre to 100 px
		// above it in 40 ms.
		long t = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2, y = view.getHeight() / 2;
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y + 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_MOVE, x, y - 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x, y - 100, 0));
		idle(0);
	}

	private String started() {
		Intent next = shadowOf(player).getNextStartedActivity();
		// Gives the started activity's class name, or its action when it has no component
		// (ACTION_CHOOSER for a share), or null if nothing was started.
		return next == null ? null : next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
	}

	@After
	public void tearDown() {
		// Both are statics, so a value a test leaves would reach the next test's player.
		VideoControlPanel.repeatMode = 0;
		VideoPlayer.resetDialogShowing = false;
		controller.pause().stop().destroy();
		// CaptionScheduler.stopUpdates() interrupts the UI thread, which is the test's thread here
		// and the updater that would see it and clear its thread does not run again: clear it as the updater does
		Thread.interrupted();
		CaptionScheduler.updateThread = null;
	}

	/**
	 * Pausing at about 1 s and resuming then playing 3500 ms gives 4500 ms, shown as "0:04"
	 * because the time is shown in whole seconds.
	 */
	@Test
	public void playPausesResumesAndReplaysFromTheStartAfterTheEnd() throws Exception {
		startTalk();
		View play = control(ViewIds.play);
		idle(1000);
		play.performClick();
		assertFalse(VideoPlayer.isPlaying);
		assertEquals(DrawableIds.ic_btn_video_play, icon(play));
		play.performClick();
		assertTrue(VideoPlayer.isPlaying);
		assertEquals(DrawableIds.ic_btn_video_pause, icon(play));
		idle(3500);
		assertEquals("0:04", VideoControlPanel.playingTimeView.getText().toString());

		// 60 s more runs past the 60 000 ms end, so playback stops and the next tap must replay
		// from the start.
		idle(60000);
		assertFalse(VideoPlayer.isPlaying);
		play.performClick();
		assertTrue(VideoPlayer.isPlaying);
		assertTrue(position() < 1000);
	}

	@Test
	public void seekBarDraggedWhilePausedLandsAndCaptionAndTimeFollow() throws Exception {
		StringBuilder lines = new StringBuilder();
		for (int n = 1; n <= 30; n++)
			lines.append("<a href=\"#").append((n - 1) * 2000).append("\">Line ").append(n).append("</a>");
		startTalk(lines.toString());
		idle(20000);
		control(ViewIds.play).performClick();
		// the user drags the bar from 0:20 to 0:40 and lets go
		SeekBar bar = VideoControlPanel.seekBar;
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(bar);
		// The listener is taken off while the progress is set, so the change is delivered just
		// once, by the call with fromUser true below.
		bar.setOnSeekBarChangeListener(null);
		bar.setProgress(40);
		bar.setOnSeekBarChangeListener(listener);
		listener.onProgressChanged(bar, 40, true);
		listener.onStopTrackingTouch(bar);
		idle(0);
		// the player lands CaptionScheduler.spanMs (100 ms) before the time asked for
		assertEquals(39900, position());
		assertEquals("0:39", VideoControlPanel.playingTimeView.getText().toString());
		assertEquals("Line 20", caption());
	}

	@Test
	public void seekClampsToTheVideoAndLandsTheMatchingCaption() throws Exception {
		startTalk();
		control(ViewIds.play).performClick();
		// A negative target clamps to 0, where the first line starts.
		VideoControlPanel.seekTo(-3000);
		idle(0);
		assertEquals(0, position());
		assertEquals("First line", caption());
		// 90000 is past the 60 000 ms video, so it clamps to the end; the last line, at 6000,
		// stays on screen.
		VideoControlPanel.seekTo(90000);
		idle(0);
		assertEquals(60000, position());
		assertEquals("Fourth line", caption());
	}

	@Test
	public void seekBackWhilePlayingLandsTheCaptionOfTheNewTime() throws Exception {
		startTalk();
		idle(7000);
		assertEquals("Fourth line", caption());
		// to 0:03, between the second line (0:02) and the third (0:04)
		VideoControlPanel.seekTo(3100);
		// 3100 + 600 = 3700 ms, still before the third line at 4000, so the second line must have
		// replaced the fourth.
		idle(600);
		assertEquals("Second line", caption());
	}

	@Test
	public void repeatMarksAThenBAndLoopsUntilTheThirdTap() throws Exception {
		startTalk();
		View repeat = control(ViewIds.repeat);
		idle(1000);
		// First tap at about 1 s marks point A; the second, about 2 s later, marks B near 3 s.
		repeat.performClick();
		assertEquals(DrawableIds.ic_btn_repeat_ra, icon(repeat));
		idle(2000);
		repeat.performClick();
		assertEquals(DrawableIds.ic_btn_repeat_rab, icon(repeat));
		idle(1000);
		// The loop runs on its own thread, so real time is given for it to seek before the looper
		// delivers the seek.
		Thread.sleep(500);
		idle(0); // the loop thread's seek ends on the main looper
		// Having passed B near 3 s, a position under 3000 means the loop jumped back toward A.
		assertTrue(position() < 3000);
		repeat.performClick();
		assertEquals(DrawableIds.ic_control_repeat, icon(repeat));
		assertEquals(0, VideoControlPanel.repeatMode);
	}

	@Test
	public void speakerShowsTheVolumeOverlayAndMutesOnLongPress() throws Exception {
		startTalk();
		View speaker = control(ViewIds.speaker);
		speaker.performClick();
		assertTrue(VolumeOverlay.isShowing());
		assertFalse(SpeedOverlay.isShowing());
		SeekBar volume = (SeekBar) VolumeOverlay.overlayView.findViewById(ViewIds.seek_bar);
		// The overlay's bar sets STREAM_MUSIC directly, so progress 3 reads back as volume 3.
		shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 3, true);
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// After 15 s with no touches the volume overlay has hidden itself.
		idle(15000);
		assertFalse(VolumeOverlay.isShowing());

		speaker.performLongClick();
		assertTrue(VideoPlayer.muted);
		assertEquals(DrawableIds.ic_btn_speaker_off, icon(speaker));
		assertEquals(DrawableIds.ic_btn_speaker_off, icon(VolumeOverlay.speakerButton));
		VolumeOverlay.speakerButton.performLongClick();
		assertFalse(VideoPlayer.muted);
		assertEquals(DrawableIds.ic_btn_speaker_on, icon(speaker));

		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// Each long press toggles the adapter: the first turns it off, the second back on with the
		// on icon.
		VolumeOverlay.bluetoothButton.performLongClick();
		assertFalse(adapter.isEnabled());
		VolumeOverlay.bluetoothButton.performLongClick();
		assertTrue(adapter.isEnabled());
		assertEquals(DrawableIds.ic_btn_bluetooth_on, icon(VolumeOverlay.bluetoothButton));
	}

	@Test
	public void titleOverlayShowsTheTitleAndOpensTheHelpPage() throws Exception {
		startTalk();
		assertTrue(TitleOverlay.isShowing());
		TitleOverlay.titlePanel.findViewById(ViewIds.video_share).performClick();
		Intent help = shadowOf(player).getNextStartedActivity();
		assertEquals(WebBorwserActivity.class.getName(), help.getComponent().getClassName());
		assertEquals(Analytics.helpUrl, help.getDataString());
	}

	/**
	 * Positive in the share dialog offers the online video through a chooser.
	 */
	@Test
	public void shareOffersTheOnlineVideoAndRefusesLocalAndProtectedOnes() throws Exception {
		startTalk();
		control(ViewIds.video_share).performClick();
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CHOOSER, started());
		Analytics.mode = 3;
		control(ViewIds.video_share).performClick();
		assertEquals(player.getString(StringIds.error_share_copyright), toast());
	}

	/**
	 * A local clip is refused at once with its own toast.
	 */
	@Test
	public void shareOfALocalVideoSaysSo() {
		startClip();
		control(ViewIds.video_share).performClick();
		assertEquals(player.getString(StringIds.error_share_local), toast());
	}

	@Test
	public void scriptListJumpsToATappedLineAndItsHeaderCyclesTheModes() throws Exception {
		startTalk();
		control(ViewIds.script_on).performClick();
		assertTrue(ScriptController.isShown());
		ListView list = VideoPlayer.scriptList;
		list.performItemClick(null, 2, list.getAdapter().getItemId(2));
		idle(500);
		// Tapping row 2 lands near the third line's 4000 ms, allowing the 100 ms early landing
		// seen in the seek-bar test; the upper bound 6000 is the fourth line.
		assertTrue(position() >= 3900 && position() < 6000);
		assertEquals(2, CaptionScheduler.cursorIndex);
		assertEquals("Third line", caption());

		// Each tap on the list header moves to the next mode, shown by the icon: repeat, then
		// voca, then back to script.
		View menu = ScriptController.menuButton;
		menu.performClick();
		assertEquals(DrawableIds.ic_control_repeat, icon(menu));
		menu.performClick();
		assertEquals(DrawableIds.ic_control_voca, icon(menu));
		menu.performClick();
		assertEquals(DrawableIds.ic_control_script_on, icon(menu));
	}

	@Test
	public void scriptRowsShowTheLineAgainBackInModeOneAndIndexTheirLines() throws Exception {
		startTalk();
		control(ViewIds.script_on).performClick();
		ListView list = VideoPlayer.scriptList;
		// Switching to mode 2 and then back to mode 1 must leave each row's second line view
		// visible.
		for (int mode : new int[] {ViewIds.caption_2, ViewIds.caption_1}) {
			control(ViewIds.menu_on).performClick();
			HelpPanel.menuView.findViewById(mode).performClick();
			idle(0);
		}
		assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(ViewIds.script2).getVisibility());
		// The fast-scroll index has one section per character of the fast_scroll_alphabet string.
		assertEquals(player.getString(StringIds.fast_scroll_alphabet).length(), VideoPlayer.scriptAdapter.getSections().length);
	}

	// a press is a key down and a key up, on the player or on any of its windows
	@Test
	public void aVolumeKeyPressStepsTheVolumeOnce() throws Exception {
		// Volume starts at 10, so after the pair sent to window i it must be 9 - i, ending at 4
		// after all six; a key that stepped twice, or not at all, breaks the count.
		startTalk();
		AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
		View[] windows = {player.getWindow().getDecorView(), VideoControlPanel.overlayView,
				TitleOverlay.titlePanel.getRootView(), VolumeOverlay.overlayView, SpeedOverlay.overlayView, ScriptController.overlay};
		for (int i = 0; i < windows.length; i++) {
			windows[i].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
			windows[i].dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_DOWN));
			assertEquals(9 - i, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		}
	}

	@Test
	public void withoutAScriptTheScriptButtonSaysSoAndAFlingSkipsFiveSeconds() {
		startClip();
		control(ViewIds.script_on).performClick();
		assertEquals(player.getString(StringIds.no_script_file), toast());
		idle(10000);
		// From 10 s an upward fling steps forward 5 s to about 15000 and a downward one back to
		// about 10000, within 200 ms.
		fling(300, 600, 300, 200);
		assertTrue(Math.abs(position() - 15000) < 200);
		fling(300, 200, 300, 600);
		assertTrue(Math.abs(position() - 10000) < 200);
	}

	@Test
	public void withoutAScriptAnUpwardFlingOverThePictureStepsFiveSecondsWithTheControlsHiddenAndShown() {
		startClip();
		idle(10000);
		// With the controls hidden the swipe reaches the decor view; with them shown it goes to
		// the control panel, which must step the same 5 s and stay shown.
		VideoPlayer.showControls(false);
		swipeUp(player.getWindow().getDecorView());
		assertTrue(Math.abs(position() - 15000) < 200);
		VideoPlayer.showControls(true);
		swipeUp(VideoControlPanel.overlayView);
		assertTrue(Math.abs(position() - 20000) < 200);
		assertTrue(VideoControlPanel.isOverlayShown());
	}

	@Test
	public void flingsStepToTheNextCaptionAndOpenTheScriptListAndTheHelpPanel() throws Exception {
		startTalk();
		int width = player.getResources().getDisplayMetrics().widthPixels;
		idle(2500);
		// At 2500 ms the current row is the second line, at 2000 ms, so row + 1 is the third, at
		// 4000 ms.
		int row = CaptionScheduler.cursorIndex;
		// up: to 200 ms before the time of the next line; down: back before the current one
		fling(width / 2, 600, width / 2, 200);
		assertTrue(Math.abs(position() - (day(row + 1) - 200)) < 100);
		fling(width / 2, 200, width / 2, 600);
		// The downward fling must land more than 300 ms before the next line, i.e. back at or
		// before the current one.
		assertTrue(position() < day(row + 1) - 300);
		// Each double tap toggles the static repeating flag.
		GestureController gestures = new GestureController(player);
		gestures.onDoubleTap(null);
		assertTrue(GestureController.repeating);
		gestures.onDoubleTap(null);
		assertFalse(GestureController.repeating);

		// A right-to-left fling from the right edge opens the script list; a left-to-right one
		// from the left edge opens the help panel.
		fling(width - 10, 300, width - 300, 300);
		assertTrue(ScriptController.isShown());
		fling(10, 300, 300, 300);
		assertTrue(HelpPanel.isShown());
	}

	@Test
	public void menuPanelSetsTheCaptionChoosesTheCodecTranslatesAndSharesTheCaptions() throws Exception {
		startTalk();
		control(ViewIds.menu_on).performClick();
		assertTrue(HelpPanel.isShown());
		HelpPanel.menuView.findViewById(ViewIds.caption_2).performClick();
		// Choosing caption mode 2 also closes the panel.
		assertEquals(2, VideoPlayer.captionMode);
		assertFalse(HelpPanel.isShown());
		// Declining in the codec dialog gives the no-software-codec toast.
		HelpPanel.menuView.findViewById(ViewIds.menu_video_codec).performClick();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(player.getString(StringIds.no_sw_codec), toast());
		HelpPanel.menuView.findViewById(ViewIds.video_auto_trans_layout).performClick();
		assertEquals(player.getString(StringIds.auto_trans_on), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		press(DialogInterface.BUTTON_NEGATIVE);

		HelpPanel.menuView.findViewById(ViewIds.caption_share).performClick();
		Intent chooser = null;
		// The caption share starts its chooser only after posted work runs, so this polls up to
		// 100 rounds of 20 ms; the text holds each line after a "]" prefix.
		for (int i = 0; i < 100 && (chooser = shadowOf(player).getNextStartedActivity()) == null; i++) {
			Thread.sleep(20);
			idle(0);
		}
		String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		assertTrue(text.contains("] Second line"));
	}

	/**
	 * Long press sets viewMode 2 and restarts VideoPlayer with no data; the finally block puts the
	 * static back to 1 for later tests.
	 */
	@Test
	public void longPressOnPlaySwitchesToTheScriptViewByRestarting() throws Exception {
		startTalk();
		try {
			control(ViewIds.play).performLongClick();
			assertEquals(2, VideoPlayer.viewMode);
			Intent restart = shadowOf(player).getNextStartedActivity();
			assertEquals(VideoPlayer.class.getName(), restart.getComponent().getClassName());
			assertNull(restart.getData());
		} finally {
			VideoPlayer.viewMode = 1;
		}
	}

	@Test
	public void backAsksBeforeLeavingAndStayKeepsPlaying() throws Exception {
		startTalk();
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
		// Back shows a confirm dialog; negative stays and keeps playing, positive finishes the
		// player.
		player.dispatchKeyEvent(back);
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(player.isFinishing());
		player.dispatchKeyEvent(back);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(player.isFinishing());
	}

	/**
	 * Bookmark 30000 shows a resume dialog: negative starts over from 0, and cancelling the dialog
	 * finishes the player.
	 */
	@Test
	public void bookmarkDialogStartsOverOrLeaves() {
		start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
				.putExtra("videoTitle", "Clip").putExtra("videoPath", CLIP).putExtra("videoBookmark", "30000"));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(VideoPlayer.isPlaying);
		assertTrue(position() < 1000);
		controller.pause().stop().destroy();

		start(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse("content://media/external/video/media/7"), "video/mp4")
				.putExtra("videoTitle", "Clip").putExtra("videoPath", CLIP).putExtra("videoBookmark", "30000"));
		ShadowAlertDialog.getLatestAlertDialog().cancel();
		idle(0);
		assertTrue(player.isFinishing());
	}

	@Test
	public void gestureHintHoldsPlaybackUntilOkOrDontShowAgain() {
		prefs().edit().putBoolean("GESTURE_SHOW", true).commit();
		startClip();
		// With the gesture hint on, playback waits for the dialog; positive keeps the hint on,
		// negative turns it off, and both start playback.
		assertFalse(VideoPlayer.isPlaying);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(VideoPlayer.isPlaying && prefs().getBoolean("GESTURE_SHOW", false));
		controller.pause().stop().destroy();
		startClip();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(VideoPlayer.isPlaying && !prefs().getBoolean("GESTURE_SHOW", true));
	}

	@Test
	public void revisionHintLocksTheScriptUntilOkOrDontShowAgain() {
		prefs().edit().putBoolean("REVISION_SHOW", true).commit();
		startClip();
		// With the revision hint on, playback runs but the script is locked until the dialog is
		// answered; negative also turns the hint off.
		assertTrue(VideoPlayer.isPlaying && VideoPlayer.isLocked());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(!VideoPlayer.isLocked() && prefs().getBoolean("REVISION_SHOW", false));
		controller.pause().stop().destroy();
		startClip();
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(VideoPlayer.isLocked() || prefs().getBoolean("REVISION_SHOW", true));
	}

	@Test
	public void anUnreadableScriptDatabaseOffersItsReset() throws Exception {
		startTalk();
		// Emptying the script table makes the next new Intent offer a database reset; positive
		// resets and toasts.
		VocaDatabase.helper.getWritableDatabase().execSQL("DELETE FROM " + VocaDatabase.tableName);
		controller.newIntent(new Intent(player, VideoPlayer.class));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(player.getString(StringIds.db_reset_finished), toast());
		// The flag stays true after the first dialog, so it is cleared to let the dialog show
		// again; negative then finishes the player.
		VideoPlayer.resetDialogShowing = false; // as in a new process
		controller.newIntent(new Intent(player, VideoPlayer.class));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(player.isFinishing());
	}

	@Test
	public void fileButtonOpensTheVideoBrowserOrTheSoundRecorder() throws Exception {
		startClip();
		control(ViewIds.file_open).performClick();
		assertEquals(VideoBrowserActivity.class.getName(), started());
		// In player mode 2 the file button asks first, and positive opens a market search for a
		// recorder; the finally block restores mode 0.
		VideoPlayer.playerMode = 2;
		try {
			control(ViewIds.file_open).performClick();
			press(DialogInterface.BUTTON_POSITIVE);
			assertEquals("market://search?q=recorder", shadowOf(player).getNextStartedActivity().getDataString());
		} finally {
			VideoPlayer.playerMode = 0;
		}
	}
}
