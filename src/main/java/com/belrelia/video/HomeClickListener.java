/*
 * Handles the home button outside landscape orientation by closing the help panel if open, then
 * either swapping the script overlay for the mark overlay or toggling the script list.
 */
package com.belrelia.video;

import android.content.res.Configuration;
import android.view.View;

public final class HomeClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) 
	{
		Analytics.tracker.trackEvent("SMARTscript", "home", "clicked", 50);
		if(VideoPlayer.orientation != Configuration.ORIENTATION_LANDSCAPE)
		{
			if(VideoPlayer.helpPanel != null && HelpPanel.isShown())
				HelpPanel.setShown(false);
			
			//exit overlay script view
			if(VideoPlayer.overlayMode)
			{
				ScriptController.setShown(false);
				ScriptMarkController.setShown(true);
			}
			else
			{
				// INVISIBLE hides the list but keeps its layout space.
				if(ScriptController.listView.isShown())
					ScriptController.listView.setVisibility(View.INVISIBLE);
				else
					ScriptController.listView.setVisibility(View.VISIBLE);
			}
		}
	}
}
