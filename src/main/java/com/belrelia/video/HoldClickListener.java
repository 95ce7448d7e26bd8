/*
 * Dialog button handler that does nothing when clicked; it keeps a player reference that it never
 * uses.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class HoldClickListener implements DialogInterface.OnClickListener {
	final VideoPlayer player;

	HoldClickListener(VideoPlayer player) {
		this.player = player;
    }

	@Override
	public void onClick(final DialogInterface dialog, int which) {
	    
	}
}
