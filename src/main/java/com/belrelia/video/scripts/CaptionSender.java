/*
 * Holds the context, caption mode, debug flag and cursor that a caption task reads, and starts one
 * new task for each start call.
 */
package com.belrelia.video.scripts;

import android.content.Context;
import android.database.Cursor;

public final class CaptionSender {

	
	Context context;
	int mode;
	boolean debug = false;
	Cursor cursor;
	
	
	public CaptionSender(Context context, int mode) {
		
		this.context = context;
		this.mode = mode;
	}

	public void start() {
		CaptionSendTask task = new CaptionSendTask(this);
		task.execute(new String[0]);
	}


}
