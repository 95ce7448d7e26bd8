/*
 * Refreshes WordActivity's views, then blocks the calling thread for 500 ms. After that it shows
 * the panel if it was hidden and hides it otherwise, keeping panelHidden in step with the panel.
 */
package com.belrelia.video.voca;

import android.view.View;

final class ToggleVisibilityListener implements View.OnClickListener {
	final WordActivity activity;
	ToggleVisibilityListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    activity.updateView();
    try {
		Thread.sleep(500);
	    } catch (InterruptedException e) {
		e.printStackTrace();
	    }
	    if (activity.panelHidden) {
	  		activity.panelView.setVisibility(View.VISIBLE);
	    	activity.panelHidden = false;
	    } else {
	    	activity.panelView.setVisibility(View.GONE);
	    	activity.panelHidden = true;
	    }
	} 
}
