/*
 * Dialog button handler with an empty onClick body; clicking it runs no code here.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class SkipClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	SkipClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    
	}
}
