package com.belrelia.video.tab;

import android.os.Handler;
import android.os.Message;

/**
 * Message 0 queries the videos again and shows them in the list
 */
final class RefreshHandler extends Handler {

	final VideoBrowserActivity activity;

	RefreshHandler(VideoBrowserActivity act) {
		activity = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 0 && activity.cursorAdapter != null) {
			activity.queryVideos();
			activity.cursorAdapter.changeCursor(VideoBrowserActivity.videoCursor);
		}
	}
}
