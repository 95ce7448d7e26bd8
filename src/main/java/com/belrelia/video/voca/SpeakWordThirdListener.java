/*
 * Click handler that speaks the current word with wordVoice; SpeakWordListener and
 * SpeakWordAgainListener do the same.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SpeakWordThirdListener implements View.OnClickListener {
	final WordActivity activity;
	SpeakWordThirdListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
    WordActivity.speak(activity, activity.wordVoice, activity.word);
	} 
}
