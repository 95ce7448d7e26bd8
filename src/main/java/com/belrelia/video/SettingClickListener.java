/*
 * Records a click event and, when a help panel exists, hides its setting button, shows its help
 * view and toggles its visibility; HelpPanel.refresh runs in every case.
 */
package com.belrelia.video;

import android.view.View;

public final class SettingClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View arg0) 
	{
		Analytics.tracker.trackEvent("SMARTscript", "setting", "clicked", 52);
		if(VideoPlayer.helpPanel != null)
		{
			HelpPanel.settingButton.setVisibility(View.GONE);
			HelpPanel.helpView.setVisibility(View.VISIBLE);
			
			if(HelpPanel.isShown())
				HelpPanel.setShown(false);
			else
				HelpPanel.setShown(true);
		}
		HelpPanel.refresh();
	}
}
