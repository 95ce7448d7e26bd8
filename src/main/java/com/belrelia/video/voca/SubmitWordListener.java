/*
 * Click handler that passes the current word and its meaning to WordActivity.submitWord.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SubmitWordListener implements View.OnClickListener {
	final WordActivity activity;
	SubmitWordListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
			activity.submitWord(activity.word, activity.meaning);
	} 
}
