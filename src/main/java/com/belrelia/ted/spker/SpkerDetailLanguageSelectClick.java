package com.belrelia.ted.spker;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class SpkerDetailLanguageSelectClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailLanguageSelectClick(SpkerDetailActivity spkerdetailactivity)
	{
		activity = spkerdetailactivity;
	}

	public final void onClick(DialogInterface dialoginterface, int i)
	{
		activity.selectedIndex = i;
		SpkerDetailActivity.setSubtitleLanguage((String)SpkerDetailActivity.languageCodes.get(i));
		AppState.subtitleChange = true;
		SpkerDetailActivity.playVideo(activity);
	}
}
