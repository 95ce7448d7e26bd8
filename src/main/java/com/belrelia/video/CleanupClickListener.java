/*
 * Dialog button handler that runs VideoPlayer's static cleanup with the player activity's base
 * context, leaving the activity open.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class CleanupClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	CleanupClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoPlayer.cleanup(this.player.getBaseContext());
	}
}
