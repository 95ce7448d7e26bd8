/*
 * Dialog button handler that releases the player through VideoPlayer.release using the activity's
 * base context, then finishes that activity.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class RestartExitClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	RestartExitClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoPlayer.release(this.player.getBaseContext());
        
		this.player.finish();
	}
}
