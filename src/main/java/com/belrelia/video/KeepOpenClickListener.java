/*
 * Dialog button handler that returns at once, changing no player or dialog state itself.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class KeepOpenClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	KeepOpenClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		return;
	}
}
