/*
 * Starts the feedback e-mail chooser through LectureListActivity.sendEmail when the banner image
 * built in onCreate is tapped.
 */
package com.belrelia.ted.lecture;

import android.view.View;

final class FeedbackClickListener implements android.view.View.OnClickListener {
final LectureListActivity activity;
	
	FeedbackClickListener(LectureListActivity activity){
		this.activity = activity;
	}
	
	public final void onClick(View v) {		
		activity.sendEmail();
	}
}
