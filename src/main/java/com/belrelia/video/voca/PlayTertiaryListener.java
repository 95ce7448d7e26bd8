package com.belrelia.video.voca;

import android.view.View;

final class PlayTertiaryListener implements View.OnClickListener {
	final WordActivity activity;
	PlayTertiaryListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		WordActivity.speak(activity, activity.synonymVoice, activity.synonym);
	} 
}
