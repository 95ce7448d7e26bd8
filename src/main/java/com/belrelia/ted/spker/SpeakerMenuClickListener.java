/*
 * Reopens the speaker list with the current talk type and a language code and name. CLEAR_TOP and
 * SINGLE_TOP bring an existing instance forward, and its onNewIntent only rebinds the menu
 * listeners.
 */
package com.belrelia.ted.spker;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;

final class SpeakerMenuClickListener implements View.OnClickListener {
	final SpkerListActivity activity;

	SpeakerMenuClickListener(SpkerListActivity spkerListActivity) {
		activity = spkerListActivity;
	}

	@Override
	public final void onClick(View view) {
		Intent spkerIntent = new Intent(activity, SpkerListActivity.class);
		spkerIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		spkerIntent.putExtra("TalkType", AppState.talkType);
		// The constructor sets languageCode to en, so the English fallback applies only if the
		// code was later set to null.
		if(activity.languageCode != null) {
			spkerIntent.putExtra("LanguageCode", activity.languageCode);
			spkerIntent.putExtra("Language", SpkerListActivity.language);
		}
		else {
			spkerIntent.putExtra("LanguageCode", "en");
			spkerIntent.putExtra("Language", "English");
		}
		activity.startActivity(spkerIntent);
	}
}
