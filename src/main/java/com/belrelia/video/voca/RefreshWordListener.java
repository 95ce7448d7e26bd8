/*
 * Click handler that resets the current word through WordActivity.resetWord and then calls
 * refreshWord, in that order.
 */
package com.belrelia.video.voca;

import android.view.View;

final class RefreshWordListener implements View.OnClickListener {
	final WordActivity activity;
	RefreshWordListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
  	WordActivity.resetWord(activity);
  	activity.refreshWord();
	} 
}
