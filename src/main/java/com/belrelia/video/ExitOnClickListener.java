/*
 * Dialog button handler that only finishes the player activity; no player resources are released
 * here beforehand.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ExitOnClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	ExitOnClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		this.player.finish();
		return;
	}
}
