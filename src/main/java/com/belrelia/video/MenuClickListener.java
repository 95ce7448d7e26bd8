/*
 * Records an analytics event and cycles VideoPlayer.scriptMode through 0, 1 and 2 on each menu
 * click, setting the menu icon to match the new mode the same way updateIcon does.
 */
package com.belrelia.video;

import android.view.View;

public final class MenuClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) 
	{
		Analytics.tracker.trackEvent("SMARTscript", "menu", "clicked", 51);
		switch(VideoPlayer.scriptMode)
		{
		case 0 :
			//only script
			VideoPlayer.scriptMode++;
			ScriptController.menuButton.setImageResource(DrawableIds.ic_control_repeat);
			break;
			
		case 1 :
			//repeat segment and script
			VideoPlayer.scriptMode++;
			ScriptController.menuButton.setImageResource(DrawableIds.ic_control_voca);
			VideoControlPanel.repeatButton.setImageResource(DrawableIds.ic_control_repeat);
			// Entering mode 2 also resets the repeat control: repeatMode returns to 0 and its
			// button shows ic_control_repeat.
			VideoControlPanel.repeatMode = 0;		
			break;
			
		case 2 :
			//only vocabulary
			VideoPlayer.scriptMode = 0;
			ScriptController.menuButton.setImageResource(DrawableIds.ic_control_script_on);
			break;
			
		default :
			VideoPlayer.scriptMode = 0;
			ScriptController.menuButton.setImageResource(DrawableIds.ic_control_script_on);
		}
	}
}
