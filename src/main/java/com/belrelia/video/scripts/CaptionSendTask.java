/*
 * Turns each row of the player's script cursor into a timestamped caption block in the background
 * and passes the joined text to the player's share action. onPreExecute copies the cursor into the
 * sender and shows the controller's progress views. doInBackground runs buildCaption, which
 * reports row counts to onProgressUpdate. onPostExecute shares the text only on success and then
 * restores the views. The sender's mode decides whether translation and info lines are added.
 */
package com.belrelia.video.scripts;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.belrelia.video.ScriptController;
import com.belrelia.ted.StringIds;
import com.belrelia.video.VideoPlayer;
import com.belrelia.video.VideoControlPanel;

final class CaptionSendTask extends AsyncTask {

	final CaptionSender sender;
	/**
	 * Collects each row's caption followed by a blank line; buildCaption then adds a leading
	 * newline and a fixed footer line.
	 */
	String captionText = "";
	int rowCount;
	
	CaptionSendTask(CaptionSender sender) {
		super();
		this.sender = sender;
	}

	@Override
	protected void onPreExecute() {

		// The cursor is stored on the sender so buildCaption reads the same one; if it is null,
		// buildCaption's first cursor call throws and nothing is shared.
		sender.cursor = VideoPlayer.scriptCursor;
		if ( sender.cursor != null ) {
			rowCount = sender.cursor.getCount();
		} else {
			return;
		}

		// With no rows the progress views are left unchanged, but onPostExecute still hides them
		// and shows the home button.
		if (rowCount == 0) return;
		if ( VideoPlayer.activity != null ) {
			ScriptController.loadingText.setText(StringIds.share_progress_text);
			ScriptController.progressIndicator.setVisibility(View.VISIBLE);
			ScriptController.homeButton.setVisibility(View.GONE);
		}
		super.onPreExecute();
	}

	/**
	 * Runs on the background thread; returns the final progress count as text on success, e.g. "4"
	 * after three rows, or null if any read or format step throws.
	 */
	String buildCaption() {

		int progress = 1;
		String caption = "";
		try {
	        // Reading always starts at the first row, wherever the cursor was left; the loop ends
	        // when moveToNext finds no further row.
	        sender.cursor.moveToFirst();
            do {
    
            	String timeStamp = "";
	        	String day = "";
	        	String keyExample = "";
	        	String keTrans = "";
	        	String keInfo = "";
	        	// Reset for each row, so a row with no example adds only the blank separator line
	        	// to captionText.
	        	caption = "";

	      		int dayColumn = sender.cursor.getColumnIndexOrThrow("DAY");
	      		int exampleColumn = sender.cursor.getColumnIndexOrThrow("KEY_EXAMPLE");
	      		int meaningColumn = sender.cursor.getColumnIndexOrThrow("KE_MN");
	      		int infoColumn = sender.cursor.getColumnIndexOrThrow("KW_REF_D");
	      		
	      		day = "" + sender.cursor.getLong(dayColumn);
      			keyExample = sender.cursor.getString(exampleColumn);
      			keTrans = sender.cursor.getString(meaningColumn);
	      		keInfo = sender.cursor.getString(infoColumn);

      			// DAY is divided by 1000 before formatting, e.g. a stored 65000 is passed as 65.
      			timeStamp = VideoControlPanel.formatTime(sender.context, Long.parseLong(day)/1000);

		      	if(keyExample != null) {
          			
          			keyExample = keyExample.replaceAll("\n", " ");
          			caption = "[" + timeStamp + "] " + keyExample + "\n";
          			
	          		if (keTrans != null) {
	          			// Only mode 0 adds the translation and info lines; any other mode shares
	          			// just the timestamp and example.
	          			if(sender.mode == 0) {
	          			caption = "[" + timeStamp + "] " + keyExample + "\n[Trans] " + keTrans + "\n";
	          			}
	          		}
          			
          			if(keInfo != null) {
          				if(sender.mode == 0) {
          				// Removes everything from a font tag up to its bold tag, turns the closing
          				// pair into a colon and joins lines with commas, e.g. "<font
          				// color=x><b>run</b></font> go fast" becomes "run: go fast".
          				keInfo = keInfo.replaceAll("<font.*?<b>", "");
          				keInfo = keInfo.replaceAll("</b></font>", ":");	          			
          				keInfo = keInfo.replaceAll("\n", ", ");	          			
          				caption += "[Info.] " + keInfo + "\n";
          				}
          			}
	          		
          		}
      			
        		captionText += caption + "\n";
        		if(sender.debug) Log.i("SEND_CAPTION", "CAPTION: \n" + caption);
        		
                // An Integer[] handed to the varargs parameter is used as the array itself, which
                // lets onProgressUpdate cast it back; after the last row, progress is one more
                // than the row count.
                publishProgress( new Integer[]{progress++, rowCount} );
                if ( !sender.cursor.moveToNext()) break;
            } while (true);
	        
		} catch ( Exception e ) {
		    // stops at the first row that can't be read: nothing is shared
			e.printStackTrace();
			return null;
		}

        captionText = "\n" + captionText + "--- Powered by SMART Video ---\n";
        if(sender.debug) Log.i("SEND_CAPTION", "CAPTION ALL TEXT: \n" + captionText);
        
		return "" + progress;
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {

		// This cast works only because buildCaption publishes an Integer[].
		Integer progress[] = (Integer[])values;
		ScriptController.loadingText.setText("Sending..." + progress[0]+"/"+progress[1]);
	}

	@Override
	protected Object doInBackground(Object... args) {
		return buildCaption();	        	
    }

	@Override
	protected void onPostExecute(Object result) {
		// The caption is shared only on success, but the views are restored either way.
		if (result != null) VideoPlayer.shareCaption(captionText);

		ScriptController.progressIndicator.setVisibility(View.GONE);
		ScriptController.loadingText.setVisibility(View.GONE);
		ScriptController.homeButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		this.cancel(true);
	}

	
}
