package com.belrelia.video.tab;

import android.content.DialogInterface;

/**
 * Listener for the "no" button of the help dialog: shows the help page instead
 */
final class HelpDialogNoListener implements DialogInterface.OnClickListener {

	final VideoHelpActivity activity;

	HelpDialogNoListener(VideoHelpActivity act) {
		activity = act;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VideoHelpActivity.showHelpPage(activity);
	}
}
