/*
 * Loads one page of the speaker list. onPreExecute shows progress and clears the items when the
 * static pageNumber is 1. doInBackground builds the page URL from the speakers template, the
 * selected speaker index and pageNumber, then fetches the page into the activity's listHtml.
 * onPostExecute parses the total count and the speaker rows and updates the count header. A null
 * or empty fetch shows the load error dialog instead; its retry button starts a new task.
 */
package com.belrelia.ted.spker;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.ContentFetcher;
import com.belrelia.ted.StringIds;

@SuppressWarnings("rawtypes")
final class PageLoadTask extends AsyncTask
{

	final SpkerListActivity activity;

	PageLoadTask(SpkerListActivity spkerListActivity)
	{
		activity = spkerListActivity;
	}

	@Override
	protected final void onPreExecute()
	{
		activity.activity.setProgressBarIndeterminateVisibility(true);
		if(activity.footerProgress != null)
			activity.footerProgress.setVisibility(View.VISIBLE);
		if(SpkerListActivity.pageNumber == 1) {
			activity.items.clear();
		}
		// The template is replaced on every run, so each fetch uses the speakers template.
		activity.urlTemplate = activity.speakersUrlTemplate;
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		activity.currentPageUrl = String.format(activity.urlTemplate, AppState.selectedSpeakerIndex, Integer.valueOf(SpkerListActivity.pageNumber));

		Log.i("TED_LIST", "PAGE: " + SpkerListActivity.pageNumber + ", List View: " + activity.currentPageUrl);
		activity.listHtml = ContentFetcher.httpPost(activity.currentPageUrl);
		
		return null;
	}

	@Override
	protected final void onPostExecute(Object result)
	{
		if(activity.footerProgress != null)
			activity.footerProgress.setVisibility(View.INVISIBLE);
		activity.activity.setProgressBarIndeterminateVisibility(false);
		if(activity.listHtml == null || "".equals(activity.listHtml)) {
			activity.showDialog(SpkerListActivity.DIALOG_ID_INITIAL_LOAD_ERROR);
			super.onPostExecute(result);
			return;
		}

		// parseTotalCount gives -1 when the page has no page count, and the scroll listener does
		// nothing while the total is -1.
		SpkerListActivity.totalCount = SpkerListActivity.parseTotalCount(activity.listHtml);
		SpkerListActivity.parseSpeakerList(activity, activity.listHtml);
		
		// Rows from later pages are appended, so count covers every page loaded so far; for
		// example, two pages adding 24 rows with a total of 120 make the header read Talks:
		// 24/120.
		int count = activity.items.size(); 
		if (count != 0) {
			int[] range = {
				Integer.valueOf(Math.min(1, count)),
				Integer.valueOf(count),
				Integer.valueOf(SpkerListActivity.totalCount)
			};
			@SuppressWarnings("unused")
			String result0 = String.format("Showing %d ~ %d of %d", range[0], range[1], range[2]); 
	      	
			String text = "Talks: " + range[1] + "/" + range[2];
			activity.totalTalksView.setText(text);
			super.onPostExecute(result);
			return;
		} else {
			// When no rows were parsed, the footer reports missing data and emptyResult is set.
			activity.footerText.setText(StringIds.can_not_get_data);
			activity.emptyResult = true;
			super.onPostExecute(result);
			return;
		}
	}
}
