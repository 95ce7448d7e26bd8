/*
 * Opens the speaker list with the current talk type and a language. It tests
 * SpkerDetailActivity.languageCode, takes the name from SpkerListActivity.language, and falls back
 * to "en" and "English" when the code is null. The flags reuse an existing speaker list.
 */
package com.belrelia.ted.spker;

import android.content.Intent;
import android.view.View;

import com.belrelia.ted.AppState;

final class SpkerDetailSpeakerListClick implements android.view.View.OnClickListener{

	final SpkerDetailActivity activity;

	SpkerDetailSpeakerListClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(View view)
	{
		Intent intent = new Intent(activity, SpkerListActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("TalkType", AppState.talkType);
		if(SpkerDetailActivity.languageCode != null)
		{
			intent.putExtra("LanguageCode", SpkerDetailActivity.languageCode);
			intent.putExtra("Language", SpkerListActivity.language);
		} else
		{
			intent.putExtra("LanguageCode", "en");
			intent.putExtra("Language", "English");
		}
		activity.startActivity(intent);
	}
}
