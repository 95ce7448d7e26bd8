/*
 * Handles a pick in the subtitle language list. The index which is stored as selectedIndex and
 * also used to look up languageCodes, so that list must follow the dialog's item order. It then
 * sets AppState.subtitleChange and plays the video.
 */
package com.belrelia.ted.spker;

import android.content.DialogInterface;

import com.belrelia.ted.AppState;

final class SpkerDetailLanguageSelectClick implements android.content.DialogInterface.OnClickListener{
	final SpkerDetailActivity activity;

	SpkerDetailLanguageSelectClick(SpkerDetailActivity spkerDetailActivity)
	{
		activity = spkerDetailActivity;
	}

	public final void onClick(DialogInterface dialog, int which)
	{
		activity.selectedIndex = which;
		SpkerDetailActivity.setSubtitleLanguage((String)SpkerDetailActivity.languageCodes.get(which));
		AppState.subtitleChange = true;
		SpkerDetailActivity.playVideo(activity);
	}
}
