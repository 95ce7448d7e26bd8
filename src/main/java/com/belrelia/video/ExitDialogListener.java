/*
 * Handles the exit dialog's buttons: OK exits the player, then both OK and Cancel reset
 * backPressCount to zero.
 */
package com.belrelia.video;

import android.content.DialogInterface;

final class ExitDialogListener implements DialogInterface.OnClickListener 
 {

		@Override
	 	public void onClick(DialogInterface dialog, int which)
	 	{
			 switch(which)
			 {
			 	case DialogInterface.BUTTON_POSITIVE: 
			 		VideoPlayer.exitPlayer();
			 		
			 	case DialogInterface.BUTTON_NEGATIVE:
			 		ScriptMarkController.backPressCount = 0;
			 		break;
			}	
	 	}
 }
