/*
 * Tracks the playback position against a time-ordered script cursor and updates the on-screen
 * caption and the scrolling script list to match. All state is static and is filled from
 * VideoPlayer by the constructor and attachPlayer, so the constructor must run before the other
 * methods. updateCaption drives each pass. syncFromPlayer and syncSecondary read the position,
 * reload the current and next rows through loadCursorRow and loadSecondaryRow, step the row index
 * with findEndIndex or findStartIndex, and call refreshView, which shows text through showText and
 * scrolls the list. CaptionUpdater repeats the pass, and stopUpdates ends it.
 */
package com.belrelia.video.scripts;

import android.content.Context;
import android.database.Cursor;
import android.database.StaleDataException;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.widget.ListView;
import android.widget.TextView;

import com.belrelia.video.Analytics;
import com.belrelia.video.OnScreenCaption;
import com.belrelia.video.ScriptController;
import com.belrelia.video.VideoControlPanel;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.engine.NativeEngine;
import com.belrelia.video.gesture.GestureController;
import com.belrelia.video.subtitles.SubtitleLoader;

/**
 * Keeps the on-screen caption and the script list in sync with the playback position.
 */
public final class CaptionScheduler {
	/**
	 * Script rows whose DAY column holds each row's start time, in the ascending order that the
	 * forward and backward searches assume.
	 */
	private static Cursor mCursor;
	private static int rowCount;
	
	/**
	 * Selects the text columns: 1 shows caption only, 2 shows meaning only, and 12 and 123 show
	 * the caption plus the meaning in a sub line.
	 */
	public static int mode;
	private static int playerState;
	
	private static MediaPlayer mediaPlayer;
	private static Context context;
	private static VideoControlPanel listController;
	static ListView listView;

	private static int playbackPos;
	private static int secondaryPlaybackPos;
	
	private static int keywordPt1;
	public static Handler captionHandler;
	public static int cursorIndex;
	public static int shownIndex;
	
	/**
	 * Delay for the second hide message sent by scheduleNext.
	 */
	public static int messageDelayMs = 3000;
	/**
	 * Margin before a row's start at which the row counts as reached; with 500, a next row
	 * starting at 3000 is taken from position 2501.
	 */
	public static int seekThresholdMs = 500;
	/**
	 * Period of the CaptionUpdater loop; CaptionUpdater also uses this value as the message code
	 * it removes.
	 */
	public static int updateIntervalMs = 500;
	public static int spanMs = 100;
	public static int pollDelayMs = 100;
	private static String currentText;
	private static String nextText;
	private static String keyText;
	private static String nextKeyText;
	public static OnScreenCaption captionView;
	
	/**
	 * Start times of the row last drawn, the current row and the row after it; refreshView copies
	 * the current value into the last one.
	 */
	public static int lastStartTime;
	public static int curStartTime;
	public static int nextStartTime;
	private static int secondaryStartTime;
	private static int secondaryNextStartTime;
	private static int secondaryLastStartTime;
	private static int lastIndex;
	private static int lastShownIndex;
	/**
	 * When true, refreshView neither shows text nor scrolls the list; syncFromPlayer resets it on
	 * each pass.
	 */
	private static boolean seeking = false;
	
	// Set while SmoothTouchHandler is dragging the list
	public static boolean touchActive = false;
	/**
	 * Posting MotionEvent.ACTION_DOWN here starts a synthetic drag on listView that moves 5 per
	 * message until the offset falls below 0, then sends ACTION_UP.
	 */
	public final static Handler touchHandler = new SmoothTouchHandler();
	
	/**
	 * Copies the script cursor, list and settings from VideoPlayer, and resets the row indices and
	 * the current, next and last start times to 0, so syncing restarts from the first row.
	 */
	public CaptionScheduler() {
		mCursor = VideoPlayer.scriptCursor;
		rowCount = VideoPlayer.scriptCount;
		mode = VideoPlayer.captionMode;
		listController = VideoPlayer.controlPanel;
		listView = VideoPlayer.scriptList;
		context = VideoPlayer.context;
		captionHandler = new CaptionHandler(this);
		cursorIndex = shownIndex = lastIndex = lastShownIndex = lastStartTime = secondaryLastStartTime = curStartTime = nextStartTime = 0;
		seeking = false;
	}
	
	/**
	 * Must be called once the player exists; syncFromPlayer also refreshes mediaPlayer from
	 * VideoPlayer on each pass.
	 */
	public static void attachPlayer() {
		mediaPlayer = VideoPlayer.mediaPlayer;
		playerState = VideoPlayer.playerState;
		mode = VideoPlayer.captionMode;
		VideoPlayer.listSyncEnabled = true;
	}

	// Hides the caption now and again after messageDelayMs
	public static void scheduleNext() {
		if (captionHandler != null) {
			captionHandler.sendEmptyMessage(1);
			captionHandler.sendEmptyMessageDelayed(1, messageDelayMs);
		}
	}

	/**
	 * Interrupting updateThread makes the next CaptionUpdater run end the loop; the caption is
	 * then hidden through scheduleNext.
	 */
	public static  void stopUpdates() {
		if (updateThread != null) updateThread.interrupt();
		scheduleNext();
	}
		
	/**
	 * Takes a list position; with a header row the cursor index is one less, so position 4 loads
	 * row 3, seeks playback to its start and redraws.
	 */
	public static void seekTo(int index) {
		if (index < 0) index = 0;
		if (index > rowCount) index = rowCount;
		if (VideoPlayer.noListHeader) cursorIndex = index;
		else cursorIndex = index - 1;
		try {
			loadCursorRow(cursorIndex);
			VideoControlPanel.seekTo(curStartTime);
			refreshView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Loads time and text of the given row and of the row after it
	public static void loadCursorRow(int index) {
		// Returns without touching the loaded times or texts when there are no rows.
		if (mCursor == null || mCursor.getCount() == 0 || mCursor.isClosed()) {
			Log.w("CAPTION", "mCursor == NULL or getCount: 0");
			return;
		}
		int textIndex = 0;
		mCursor.moveToPosition(index);
		int columnIndex = mCursor.getColumnIndexOrThrow("DAY");
		if (VideoPlayer.scriptType == 2) {
			int keywordIndex = mCursor.getColumnIndexOrThrow("KW_PT1");
			keywordPt1 = mCursor.getInt(keywordIndex);
		} 
		// Mode values outside these cases leave textIndex at 0, so column 0 is read as the text.
		switch (mode) {
		case 1: // Only Caption Text
			textIndex = mCursor.getColumnIndexOrThrow("KEY_EXAMPLE");
			break;
		case 2: // Meaning
			textIndex = mCursor.getColumnIndexOrThrow("KE_MN");
			break;
		case 12:
		case 123: // set example then load secondary - keyText
			textIndex = mCursor.getColumnIndexOrThrow("KEY_EXAMPLE");
			// load meaning into secondary display
			int keIndex = mCursor.getColumnIndexOrThrow("KE_MN");
			keyText = mCursor.getString(keIndex);
			break;
		}
		curStartTime = mCursor.getInt(columnIndex);
		String displayText = mCursor.getString(textIndex);
		currentText = displayText;
		// On the last row the next row is clamped to itself, so nextStartTime equals curStartTime
		// there.
		int next = index + 1;
		if (next >= rowCount) next = rowCount - 1;
		mCursor.moveToPosition(next);
		nextStartTime = mCursor.getInt(columnIndex);
		displayText = mCursor.getString(textIndex);
		nextText = displayText;
		
		// Modes 12 and 123 already set keyText above, so this runs only when that meaning cell is
		// null.
		if (mCursor != null && (mode == 12 || mode == 123) && keyText == null)
			loadSecondaryRow(index);
	}
	
	/**
	 * Works like loadCursorRow for the meaning column alone, filling the secondary start times and
	 * texts that syncSecondary tests.
	 */
	private static void loadSecondaryRow(int index) {
		if (mCursor == null || mCursor.getCount() == 0 || mCursor.isClosed()) {
			Log.w("CAPTION", "mCursor == NULL");
			return;
		}
		if (index >= rowCount) index = rowCount-1;
		mCursor.moveToPosition(index);
		int columnIndex = mCursor.getColumnIndexOrThrow("DAY");
		int keIndex = mCursor.getColumnIndexOrThrow("KE_MN");
		secondaryStartTime = mCursor.getInt(columnIndex);
		keyText = mCursor.getString(keIndex);
		int next = index + 1;
		if (next >= rowCount) next = rowCount - 1;
		mCursor.moveToPosition(next);
		secondaryNextStartTime = mCursor.getInt(columnIndex);
		nextKeyText = mCursor.getString(keIndex);
	}
	
	public static Thread updateThread;
	Runnable updateTask = null;
	
	/**
	 * 	Periodic update: syncs the caption rows to the playback position
	 *  and starts the update loop if it is not running yet.
	 */
	public final void updateCaption() {
		// Reports the stop to VideoPlayer when there is no player or playback is no longer
		// running.
		if (mediaPlayer == null || !VideoPlayer.isRunning) { 
			VideoPlayer.onCaptionStopped();
			Log.e("CAPTION", "----STOPPED");
			return; 
		}
		if (mCursor == null || mCursor.getCount() == 0 || mCursor.isClosed()) {
			Log.w("CAPTION", "mCursor == NULL or getCount: 0");
			return; 
		}
		
		// Cursor access can fail once the database or cursor is closed; the catches below log the
		// failure and end only this pass.
		try {
		// Syncing runs only while playing or while a scroll gesture is active.
		if (GestureController.scrolling || VideoPlayer.isPlaying) {
			switch (mode) {
			case 1:
				syncFromPlayer();
				break;
			case 12:
			case 123:
				syncFromPlayer();
				syncSecondary();
				break;
			case 2:
				syncFromPlayer();
				syncSecondary();
				break;
			}
			// The first call starts the loop. CaptionUpdater records the current thread in
			// updateThread, so its nested updateCaption call skips this block, and it then reposts
			// itself every updateIntervalMs.
			if (updateThread == null) {
				updateTask = new CaptionUpdater(this);
				updateTask.run();
			}
		}
		} catch (IllegalStateException e) {
			Log.w("CAPTION", "IllegalStateException: Already Closed DB");
		} catch (StaleDataException e) {
			Log.w("CAPTION", "StaleDataException: Access Closed Cursor");
		}
	}
	
	private static void syncFromPlayer() {
		if (VideoPlayer.mediaPlayer != null) mediaPlayer = VideoPlayer.mediaPlayer;
		if (mediaPlayer == null || !VideoPlayer.isPlaying) return;
		// Use the engine's position when it is active
		if (NativeEngine.useNative)
			playbackPos = NativeEngine.getCurrentPosition();
		else playbackPos = mediaPlayer.getCurrentPosition();
		loadCursorRow(cursorIndex);
		// Checking for Seeking
		seeking = false;
		// Enters when playback is at or behind the last drawn start, or within seekThresholdMs of
		// both the current and the next start. With cur 1000, next 3000 and threshold 500,
		// position 2600 passes the second test, and 2600 > 2500 selects the forward branch.
		if (lastStartTime >= playbackPos ||
				// check both expected end and start of k-meaning 
				(playbackPos > curStartTime - seekThresholdMs && 
				 playbackPos >= nextStartTime - seekThresholdMs))
		{
			// Out of its Subtitle Time;
			if (playbackPos > nextStartTime - seekThresholdMs) {
				// Playback will be ahead next at [-] prev ~ [POS] ---- [CUR] next
				// so set the first to prev, the last to cur;
				lastStartTime = curStartTime;
				lastIndex = cursorIndex;
				cursorIndex = findEndIndex(playbackPos, cursorIndex);
				// When the search stays on the last row, seeking is set so refreshView leaves the
				// caption and list as they are.
				if (cursorIndex == lastIndex && cursorIndex == rowCount-1) seeking = true;
				//-------------- Refresh Text View ---------------//
				loadCursorRow(cursorIndex);
				refreshView();
			} else if (playbackPos < lastStartTime) {
				// Playback will backward next at prev [POS] --- [-] next
				cursorIndex = findStartIndex(playbackPos, cursorIndex);
				// Cleared so the next pass does not keep matching the first test against a start
				// time ahead of the new position.
				lastStartTime = 0;
				loadCursorRow(cursorIndex);
				refreshView();
			}
		} else if (lastIndex != cursorIndex && !VideoPlayer.holdCaption) {
			refreshView();
		} else if (cursorIndex != 0) {
			// Position lies inside the current row; seeking stops refreshView from redrawing it.
			seeking = true;
		} else if (Analytics.mode == 5) {
			// see if the playback pos hasn't met the subtitle begin time
			if (playbackPos + 2000 < SubtitleLoader.timeOffset)
				seeking = true;
			else refreshView();
		}
	}
	
	/**
	 * Walks back from the row before pos to the nearest row starting at or before time, stopping
	 * at row 0. With starts 0, 1000, 2000, 3000, time 1500 and pos 3, it checks row 2 (2000), then
	 * row 1 (1000), and returns 1.
	 */
	private static int findStartIndex(int time, int pos) {
		int columnIndex;
		while (--pos > 0) {
			mCursor.moveToPosition(pos);
			columnIndex = mCursor.getColumnIndexOrThrow("DAY");
			if (mCursor.getInt(columnIndex) <= time) break;
		}
		return pos < 0 ? 0 : pos;
	}

	/**
	 * Walks forward from the row after pos and returns the last row starting at or before time, or
	 * rowCount-1 at the end; pos itself is never tested. With starts 0, 1000, 2000, 3000, time
	 * 2500 and pos 0, it stops at row 3 and returns 2.
	 */
	private static int findEndIndex(int time, int pos) {
		int columnIndex;
		while (++pos < rowCount) {
			mCursor.moveToPosition(pos);
			columnIndex = mCursor.getColumnIndexOrThrow("DAY");
			if (mCursor.getInt(columnIndex) > time) break;
		}
		return pos-1;
	}

	// Finds the row for the given time and makes it the current one
	public static int findRowIndex(int time) {
		// Searches from row 0, so a time before row 1's start yields row 0.
		cursorIndex = findEndIndex(time, 0);
		return cursorIndex;
	}
	
	/**
	 * Repeats the syncFromPlayer test for the meaning rows, starting each pass from cursorIndex so
	 * shownIndex follows the caption row.
	 */
	private static void syncSecondary() {
		if (mediaPlayer == null || !VideoPlayer.isPlaying) return;
		if (NativeEngine.useNative)
			secondaryPlaybackPos = NativeEngine.getCurrentPosition();
		else secondaryPlaybackPos = mediaPlayer.getCurrentPosition();
		shownIndex = cursorIndex;
		loadSecondaryRow(shownIndex);
		
		if (secondaryLastStartTime >= secondaryPlaybackPos || 
				// check both expected end and start of k-meaning 
				(secondaryPlaybackPos > secondaryStartTime - seekThresholdMs && 
				 secondaryPlaybackPos >= secondaryNextStartTime - seekThresholdMs))
		{
			// Out of its Subtitle Time;
			if (secondaryPlaybackPos > secondaryNextStartTime - seekThresholdMs) {
				secondaryLastStartTime = secondaryStartTime;
				lastShownIndex = shownIndex;
				shownIndex = findEndIndex(secondaryPlaybackPos, shownIndex);
				//-------------- Refresh Text View ---------------//
				loadSecondaryRow(shownIndex);
				refreshView();
			} else if (secondaryPlaybackPos < secondaryLastStartTime) {
				// Playback will backward next at prev [POS] --- [-] next
				shownIndex = findStartIndex(secondaryPlaybackPos, shownIndex);
				secondaryLastStartTime = 0;
				loadSecondaryRow(shownIndex);
				refreshView();
			}
		} else if (lastShownIndex != shownIndex && !VideoPlayer.holdCaption) {
			refreshView();
		} 
	}
	
	/**
	 * when the state of certain variables that need to be updated at the current caption
	 * are updated, call this method and refresh the UI by given caption text.
	 */
	public static void refreshView() {
		// Nothing is drawn or scrolled until a list is set.
		if (listView == null) return;
		
		if (VideoPlayer.debugMode) 
			VideoPlayer.showDebugText(playbackPos + "/" + curStartTime + "(" + (cursorIndex + 1) + ")/" + nextStartTime);
		
		// Text is shown only when not seeking and either the script controller is shown or
		// captions are set to always show.
		if (!seeking && (ScriptController.isShown() || VideoPlayer.captionAlwaysShown)) {
			if (VideoPlayer.subtitleTrack != 0
					&& VideoPlayer.captionEnabled) {
				switch (mode) {
				case 1: // Display Subtitle only
					showText(currentText);
					break;
				case 12:
				case 123:
					showText(currentText);
					if (keyText != null) {
						if (captionView == null) {
							captionView = OnScreenCaption.makeText(context, keyText);
						} else captionView.setSubMessage(keyText);
						captionView.show();
					} else if (captionView != null) {
						captionView.hide();
						captionView = null;
					}
					break;
				case 2: // Display keyword
					showText(keyText);
					break;
				}
				
			}
			ScriptController.isShown();
		}
		// Scrolls the current row into view; without a header row the list position equals
		// cursorIndex, otherwise it is one more.
		if (VideoPlayer.listSyncEnabled && !seeking) {
			if (!VideoPlayer.manualScroll) {
				// smoothScrollToPositionFromTop needs API 11 and the two-argument
				// smoothScrollToPosition needs API 8; older versions jump with
				// setSelectionFromTop.
				if (VideoPlayer.sdkVersion >= 11) {
					if (VideoPlayer.noListHeader)
						listView.smoothScrollToPositionFromTop(cursorIndex, 100);
					else listView.smoothScrollToPositionFromTop(cursorIndex+1, 100);
				} else if (VideoPlayer.sdkVersion >= 8) {
					// With cursorIndex 8 and 10 rows, y is 10 and is clamped to 9.
					int y = cursorIndex + 2;
					// clamp to the last row
					if (y >= rowCount)
						y = rowCount - 1;
					if (VideoPlayer.noListHeader)
						listView.smoothScrollToPosition(y, cursorIndex - 1);
					else listView.smoothScrollToPosition(cursorIndex+1, cursorIndex - 2);
				} else {
					if (VideoPlayer.noListHeader)
						listView.setSelectionFromTop(cursorIndex, 100);
					else listView.setSelectionFromTop(cursorIndex+1, 100);
				}
			}
			if (VideoPlayer.listRefreshMode != 2) {
    			VideoPlayer.scriptAdapter.notifyDataSetChanged();
			}
			// Recording the drawn row and times as last lets syncFromPlayer and syncSecondary see
			// that no redraw is pending.
			lastIndex = cursorIndex;
			lastStartTime = curStartTime;
			lastShownIndex = shownIndex;
			secondaryLastStartTime = secondaryStartTime;
		}
		listView.setItemsCanFocus(true);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
	}
	
	/**
	 * Creates the caption view on first use and styles it, and later calls only swap the text.
	 * Null hides the view and drops it, so the next text recreates it with the current size,
	 * colour and mode.
	 */
	public static void showText(String text) {
		if (text != null) {
			if (captionView == null) {
				captionView = OnScreenCaption.makeText(context, text);
				OnScreenCaption.messageView.setTextSize(VideoPlayer.captionTextSize);
				OnScreenCaption.messageView.setTextColor(VideoPlayer.captionTextColor);
				
				// force to show and hide for applying common background
				switch (mode) {
				case 12: 
				case 123:
					OnScreenCaption.subMessageView.setVisibility(TextView.VISIBLE);
					OnScreenCaption.subMessageView.setTextSize(VideoPlayer.captionTextSize);
					// The meaning line is yellow when the caption text is white and white
					// otherwise, so the two lines always differ.
					if (VideoPlayer.captionTextColor == Color.WHITE) 
						OnScreenCaption.subMessageView.setTextColor(Color.YELLOW);
					else OnScreenCaption.subMessageView.setTextColor(Color.WHITE);
					break;
				case 1:
				case 2:
					OnScreenCaption.subMessageView.setVisibility(TextView.GONE);
					break;
				}
			} else captionView.setMessage(text);
			captionView.show();
		} else {
			if (captionView != null) {
				captionView.hide();
				captionView = null;
			}
		}
	}
}
