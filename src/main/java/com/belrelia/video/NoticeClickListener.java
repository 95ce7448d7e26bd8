/*
 * Dialog button handler with an empty onClick; clicking changes no state, and the held player is
 * unused.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class NoticeClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	NoticeClickListener(VideoPlayer player) {
		this.player = player;
       }

	@Override
	public final void onClick(DialogInterface dialog, int which) {}
}
