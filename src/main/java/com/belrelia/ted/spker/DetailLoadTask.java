/*
 * Loads a talk detail page in the background and fills the detail screen with it. onPreExecute
 * shows progress and hides the info layout. doInBackground fetches the page at the activity's
 * talkAddress and parses it into static and instance fields of SpkerDetailActivity. onPostExecute
 * then fills the text views on the UI thread. The task keeps no state of its own and passes every
 * result through the activity's fields; a null page makes it show dialog 1 instead.
 */
package com.belrelia.ted.spker;

import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import com.belrelia.ted.ContentFetcher;
import com.belrelia.ted.StringIds;

@SuppressWarnings("rawtypes")
final class DetailLoadTask extends AsyncTask {
	final SpkerDetailActivity activity;

	DetailLoadTask(SpkerDetailActivity spkerDetailActivity) {
		activity = spkerDetailActivity;
	}

	@Override
	protected final void onPreExecute() {
		activity.activity.setProgressBarIndeterminateVisibility(true);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.infoLayout.setVisibility(View.INVISIBLE);
		// Reset before each load so a value from an earlier page does not carry over; only
		// doInBackground sets it back to true.
		activity.isYouTubeVideo = false;
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		Log.i("TED", "Detail View: " + activity.talkAddress);

		activity.pageHtml = ContentFetcher.httpPost(activity.talkAddress);
		
		// A null or empty page skips all parsing, so the static fields keep whatever an earlier
		// load set.
		if(activity.pageHtml == null || "".equals(activity.pageHtml))
			return null;

		SpkerDetailActivity.talkId = SpkerDetailActivity.parseTalkId(activity.pageHtml);
		SpkerDetailActivity.parseAboutSpeaker(activity, activity.pageHtml);
		SpkerDetailActivity.defaultPrelude = SpkerDetailActivity.parseIntroDuration(activity.pageHtml);
		SpkerDetailActivity.videoAddress = SpkerDetailActivity.parseDownloadUrl(activity.pageHtml);
		// A parseYoutubeUrl address is looked up only when no download URL was found, so
		// isYouTubeVideo is set only for pages without one.
		if(SpkerDetailActivity.videoAddress == null) {
			SpkerDetailActivity.youtubeAddress = SpkerDetailActivity.parseYoutubeUrl(activity.pageHtml);
			if(SpkerDetailActivity.youtubeAddress != null)
				activity.isYouTubeVideo = true;
		}
		
		SpkerDetailActivity.subtitleIndex = activity.loadSubtitleLanguages(activity.pageHtml);
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		activity.activity.setProgressBarIndeterminateVisibility(false);
		activity.progressBar.setVisibility(View.GONE);
		// Only a null page leads to the error dialog; an empty page still shows the buttons and
		// layout, and each text falls back to can_not_get_data where its field is null.
		if(activity.pageHtml != null) {
			activity.subtitleButton.setVisibility(View.VISIBLE);
			activity.playButton.setVisibility(View.VISIBLE);
			activity.infoLayout.setVisibility(View.VISIBLE);
			if(activity.talkIntro == null)
				activity.aboutTalkView.setText(StringIds.can_not_get_data);
			else
				activity.aboutTalkView.setText(activity.talkIntro);
			
			if(activity.aboutTitle == null)
				activity.speakerTitleView.setText(StringIds.can_not_get_data);
			else			
				activity.speakerTitleView.setText(activity.aboutTitle);
			
			if(activity.speakerBio == null)
				activity.speakerView.setText(StringIds.can_not_get_data);
			else {
				// The bio is rendered as HTML, and LinkMovementMethod makes the links in it
				// tappable.
				activity.speakerView.setText(Html.fromHtml(activity.speakerBio));
				activity.speakerView.setMovementMethod(LinkMovementMethod.getInstance());
			}
				
			super.onPostExecute(result);
		}
		else {
			activity.showDialog(1);
			super.onPostExecute(result);
		}
	}

	@Override
	protected final void onProgressUpdate(Object[] progress) {
		activity.activity.setProgressBarIndeterminateVisibility(true);
		activity.progressBar.setVisibility(View.VISIBLE);
		super.onProgressUpdate(progress);
	}
}
