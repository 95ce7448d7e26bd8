/*
 * Click handler that speaks WordActivity's synonym text with the voice stored in synonymVoice.
 */
package com.belrelia.video.voca;

import android.view.View;

final class SpeakSynonymListener implements View.OnClickListener {
	final WordActivity activity;
	SpeakSynonymListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		WordActivity.speak(activity, activity.synonymVoice, activity.synonym);
	} 
}
