package com.belrelia.video.tab;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Queries the videos again when the media scanner or the card changes
 */
final class VideoBrowserReceiver extends BroadcastReceiver {

	final VideoBrowserActivity activity;

	VideoBrowserReceiver(VideoBrowserActivity act) {
		activity = act;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		activity.refreshHandler.sendEmptyMessage(0);
	}
}
