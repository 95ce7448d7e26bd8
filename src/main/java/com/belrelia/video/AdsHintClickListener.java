/*
 * Dialog button handler that sets the ADS_SHOW preference to true through the player's shared
 * editor and commits it synchronously.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class AdsHintClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	AdsHintClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    VideoPlayer.prefsEditor.putBoolean("ADS_SHOW", true);
	    VideoPlayer.prefsEditor.commit();
	}
}
