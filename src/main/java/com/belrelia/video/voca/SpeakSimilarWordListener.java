/*
 * Click handler that speaks WordActivity's similar-word text with the voice stored in
 * similarWordVoice.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SpeakSimilarWordListener implements View.OnClickListener {
	final WordActivity activity;
	SpeakSimilarWordListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		WordActivity.speak(activity, activity.similarWordVoice, activity.similarWord);
	} 
}
