/*
 * Dialog button handler that calls VideoPlayer.release with the base context and then finishes the
 * player activity, in that order.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ResetExitClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	ResetExitClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoPlayer.release(this.player.getBaseContext());
        
		this.player.finish();
	}
}
