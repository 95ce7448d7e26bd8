/*
 * Speaks the first explanation, blocks the calling thread for 500 ms, then speaks the second
 * explanation. Each explanation uses its own voice field from WordActivity.
 */
package com.belrelia.video.voca;

import android.view.View;

final class DelayedSpeakListener implements View.OnClickListener {
	final WordActivity activity;
	DelayedSpeakListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		WordActivity.speak(activity, activity.explanation1Voice, activity.explanation1);
    try {
			Thread.sleep(500);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		WordActivity.speak(activity, activity.explanation2Voice, activity.explanation2);
	} 
}
