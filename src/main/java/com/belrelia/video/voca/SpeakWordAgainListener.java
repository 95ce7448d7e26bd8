/*
 * Click handler that speaks the current word with wordVoice; SpeakWordListener and
 * SpeakWordThirdListener do the same.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SpeakWordAgainListener implements View.OnClickListener {
	final WordActivity activity;
	SpeakWordAgainListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    WordActivity.speak(activity, activity.wordVoice, activity.word);
	} 
}
