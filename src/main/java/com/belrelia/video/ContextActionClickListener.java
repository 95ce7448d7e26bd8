/*
 * Dialog button handler that runs VideoPlayer.runContextAction with the player's base context; the
 * dialog and the pressed button are not consulted.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ContextActionClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	ContextActionClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoPlayer.runContextAction(this.player.getBaseContext());
	}
}
