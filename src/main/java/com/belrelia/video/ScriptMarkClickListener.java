/*
 * Handles taps on the mark indicator: without a script it shows a short toast, otherwise it closes
 * the help panel if open and swaps the mark overlay for the script overlay.
 */
package com.belrelia.video;

import android.view.View;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

final class ScriptMarkClickListener implements View.OnClickListener {

    final private ScriptMarkController owner;

    ScriptMarkClickListener(ScriptMarkController controller)
	{
		owner = controller;
	}
	
    @Override
    public void onClick(View v) {
        if(!VideoPlayer.hasScript)
        {
        	String noScriptMsg = ScriptMarkController.context.getString(StringIds.no_script_file);
        	Toast.makeText(ScriptMarkController.context, noScriptMsg, Toast.LENGTH_SHORT).show();
        }
        else
        {
        	if(VideoPlayer.helpPanel != null && HelpPanel.isShown())
        		HelpPanel.setShown(false);
        	
            // The swap happens only while the mark overlay is flagged as shown, so a tap during a
            // pending show does nothing.
            if(ScriptMarkController.isShown())
            {
		    	ScriptMarkController.setShown(false);
		        ScriptController.setShown(true);
            }
        }
    }
}
