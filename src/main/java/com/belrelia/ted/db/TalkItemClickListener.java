/*
 * Handles taps on rows of the talk list. It copies the tapped row's columns from the shared static
 * cursor into TedInfoDbActivity's static fields, then starts VideoPlayer with the video path,
 * subtitle files, prelude offset and title as extras. In the download view (infoType 2) the video
 * file must also exist on disk. When the path is null or the file is missing, it shows dialog 1,
 * which offers to delete the entry whose folder was just stored.
 */
package com.belrelia.ted.db;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.belrelia.ted.AppState;
import com.belrelia.video.Analytics;
import com.belrelia.video.VideoPlayer;

import java.io.File;

final class TalkItemClickListener implements AdapterView.OnItemClickListener {
	final TedInfoDbActivity activity;
	TalkItemClickListener(final TedInfoDbActivity context) {
		activity = context;
	}

	@Override
	public final void onItemClick(AdapterView l, View v, int position, long id){
	
		File videoFileObj;
	  	// Retrieve TED data from db
    	if ((TedInfoDbActivity.talkCursor != null) && (position < TedInfoDbActivity.talkCursor.getCount()) && (position >= 0)) {
    		// Get the Metadata
    		TedInfoDbActivity.talkCursor.moveToFirst();
    		// Positions outside the cursor are skipped by the check above, so moveToPosition
    		// always lands on a real row.
    		TedInfoDbActivity.talkCursor.moveToPosition(position);
    		
    		// The column indexes are static fields of TedInfoDbActivity, and the bookFolder stored
    		// here is the value DeleteEntryListener later passes to deleteBook.
    		TedInfoDbActivity.bookFolder     = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.folderColumn);
        	TedInfoDbActivity.imageFile      = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.imageColumn);
        	TedInfoDbActivity.subName        = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.subNameColumn);
        	TedInfoDbActivity.talkName         = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.nameColumn);
        	TedInfoDbActivity.talkDate         = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.dateColumn); 
        	TedInfoDbActivity.scriptPrelude   = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.preludeColumn);	        	
        	TedInfoDbActivity.talkType       = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.typeColumn);

	        // Startup the corresponding player
        	TedInfoDbActivity.videoUrl    = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.videoColumn);
        	TedInfoDbActivity.scriptFile   = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.scriptColumn);
        	TedInfoDbActivity.scriptTalkFile = TedInfoDbActivity.talkCursor.getString(TedInfoDbActivity.scriptTalkColumn);
        	
		   	// The File is built only for a non-null path, so the exists() call below never runs on
		   	// null.
		   	videoFileObj = TedInfoDbActivity.videoUrl == null ? null : new File(TedInfoDbActivity.videoUrl);
        	// Only downloads (infoType 2) need the file on disk; for favorites a non-null URL is
        	// enough. For example, a download row whose video was removed falls through to dialog
        	// 1.
        	if ((TedInfoDbActivity.videoUrl != null) && (activity.infoType != 2 || videoFileObj.exists())) {
    	        Intent i = new Intent(activity, VideoPlayer.class);
    	        

    	        // Analytics.launchInNewTask decides between a separate task and reusing an
    	        // existing player at the top of the stack.
    	        if (Analytics.launchInNewTask) {
    	        	i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	        } else
    	        	i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
    	                       Intent.FLAG_ACTIVITY_CLEAR_TOP);

    	        // The URL is sent both as the intent data, with the custom type, and again as the
    	        // video_url extra.
    	        i.setDataAndType(Uri.parse(TedInfoDbActivity.videoUrl), "belrelia/ted");
    	        i.putExtra("video_url", TedInfoDbActivity.videoUrl);
    	        i.putExtra("script_file", TedInfoDbActivity.scriptFile);
    	        // The script_talk_file extra is left out entirely when that column is null.
    	        if (TedInfoDbActivity.scriptTalkFile != null) i.putExtra("script_talk_file", TedInfoDbActivity.scriptTalkFile);
    	        
    	        // scriptPrelude must hold a decimal integer; a null or non-numeric value makes
    	        // parseInt throw here, before the player starts.
    	        int prelude = Integer.parseInt(TedInfoDbActivity.scriptPrelude);  	        
    	        i.putExtra("script_prelude", prelude);    	        
    	        i.putExtra("video_title", TedInfoDbActivity.talkName);
    	        // Passes the current AppState subtitle setting to the player.
    	        i.putExtra("script_change", AppState.subtitleChange);    	        
    	        	    	        
    	        activity.startActivity(i);
        	} else {
        		// Dialog 1 asks whether to delete the entry named by bookFolder.
        		activity.showDialog(1);
        	}

    	}
	}

}
