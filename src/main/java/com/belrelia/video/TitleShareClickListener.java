/*
 * Opens WebBorwserActivity with ACTION_VIEW on the URL held in Analytics.helpUrl, passing a
 * two-line LOADING_TEXT extra, started from the title overlay's context.
 */
package com.belrelia.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.belrelia.video.voca.WebBorwserActivity;

final class TitleShareClickListener implements View.OnClickListener {

	TitleShareClickListener(TitleOverlay titleOverlay) {
        owner = titleOverlay;
	}

	public void onClick(View view) {

		String uri = Analytics.helpUrl;

		// setClass makes the intent explicit, so the action and data go to that one activity
		// rather than selecting a handler.
		Intent i = new Intent().setClass(owner.context, WebBorwserActivity.class);
		i.setAction(Intent.ACTION_VIEW);
		i.setData(Uri.parse(uri));
		i.putExtra("LOADING_TEXT", "Help\nLoading...");
        
		owner.context.startActivity(i);
	
	}

	private final TitleOverlay owner;

}
