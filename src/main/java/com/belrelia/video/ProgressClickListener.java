/*
 * Forwards clicks on the progress indicator, wired up by ScriptController, to
 * VideoPlayer.handleProgressClick.
 */
package com.belrelia.video;

import android.view.View;

public final class ProgressClickListener implements View.OnClickListener
{
	@Override
	public void onClick(View v) 
	{
		VideoPlayer.handleProgressClick();
	}
}
