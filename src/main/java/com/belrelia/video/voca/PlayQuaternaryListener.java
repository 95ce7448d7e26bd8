package com.belrelia.video.voca;

import android.view.View;

final class PlayQuaternaryListener implements View.OnClickListener {
	final WordActivity activity;
	PlayQuaternaryListener(WordActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void onClick(View v) {
		WordActivity.speak(activity, activity.similarWordVoice, activity.similarWord);
	} 
}
