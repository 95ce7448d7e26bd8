/*
 * Negative button of the retry dialog; choosing it finishes the whole list activity, not just the
 * dialog.
 */
package com.belrelia.ted.lecture;

import android.content.DialogInterface;

final class CancelClickListener implements
		DialogInterface.OnClickListener {
	
	final LectureListActivity activity;
	
	CancelClickListener(LectureListActivity activity){
		this.activity = activity;
	}

	public final void onClick(DialogInterface dialog, int which) {
		activity.finish();	
	}
}
