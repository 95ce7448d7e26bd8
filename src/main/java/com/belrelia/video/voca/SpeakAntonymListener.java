/*
 * Click handler that speaks WordActivity's antonym text with the voice stored in antonymVoice.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SpeakAntonymListener implements View.OnClickListener {
	final WordActivity activity;
	SpeakAntonymListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
  	WordActivity.speak(activity, activity.antonymVoice, activity.antonym);
	} 
}
