/*
 * Fetches one page of the talk list and appends its talks to the list screen. onPreExecute picks
 * the URL format by talk type. doInBackground builds the page URL, downloads the HTML, reads the
 * total, cuts out the list section and parses each entry, posting additions to the UI thread with
 * a running count. onPostExecute then shows an error, trims the total or starts loadMore, working
 * through activity fields and TalkListActivity statics.
 */
package com.belrelia.ted.talks;

import android.os.AsyncTask;
import android.util.Log;
import android.view.View;

import com.belrelia.ted.AppState;
import com.belrelia.ted.ContentFetcher;
import com.belrelia.ted.StringIds;
import com.belrelia.ted.TalkInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class TalkListLoadTask
    extends AsyncTask
{
    protected final Object doInBackground(Object params[])
    {
        String listHtml = null;
        String urlFormat = activity.listUrlFormat;
        int page = Integer.valueOf(TalkListActivity.pageNumber);
        // Talk type 1 fills the format with a language code (default "en"), and other types with
        // tags (default "Entertainment"); the page number follows, e.g. "fr" and 3.
        if (AppState.talkType == 1)
            if (activity.languageCode != null)
                activity.pageUrl = String.format(urlFormat, new Object[] {
                    activity.languageCode, Integer.valueOf(page)
                });
            else
                activity.pageUrl = String.format(urlFormat, new Object[] {
                    "en", Integer.valueOf(page)
                });
        else
        if (activity.tags != null)
            activity.pageUrl = String.format(urlFormat, new Object[] {
                activity.tags, Integer.valueOf(page)
            });
        else
            activity.pageUrl = String.format(urlFormat, new Object[] {
                "Entertainment", Integer.valueOf(page)
            });
        Log.i("TED_LIST", (new StringBuilder("PAGE: ")).append(TalkListActivity.pageNumber).append(", List View: ").append(activity.pageUrl).toString());
        activity.pageHtml = ContentFetcher.httpPost(activity.pageUrl);
        TalkListActivity.totalTalks = TalkListActivity.parseTotalCount(activity.pageHtml);
        // Numbering continues after the talks already loaded, e.g. the first entry is 13 when 12
        // are present.
        int talkNumber = activity.talks.size() + 1;
        if (activity.pageHtml != null) {
            if (AppState.talkType == 1)
                listHtml = TalkListActivity.matchGroup(activity.pageHtml, "<div.*?class=\"talkListContainer(.*?)<p>Showing page");
            else {
                // For other talk types, a specific body class is tried first and then any body
                // class; both end at the footer div.
                listHtml = TalkListActivity.matchGroup(activity.pageHtml, "<div id=\"body\" class=\"tagsTemplate subtag\">(.*?)<div id=\"footer\"");
                if (listHtml == null)
                    listHtml = TalkListActivity.matchGroup(activity.pageHtml, "<div id=\"body\" class=\".*?\">(.*?)<div id=\"footer\"");
            }
        }
        // This stays true unless at least one entry below is kept.
        activity.listExhausted = true;
        if (listHtml != null) {
            Matcher matcher;
            if (AppState.talkType == 1)
                matcher = Pattern.compile("<dl class=\"talkMedallion(.*?)</dl>").matcher(listHtml);
            else
                matcher = Pattern.compile("<dl class=\"clearfix\">\\s*<dt>\\s*(.*?)\\s*</div>").matcher(listHtml);
            do {
                if (!matcher.find())
                    break;
                TalkInfo talkInfo = null;
                TalkListActivity.prepareTalk(activity);
                talkInfo = activity.parseTalk(matcher.group(1));
                // An entry is skipped only when activity.hasBadge is true and hideYouTubeTalks is
                // on; both are read right after parseTalk.
                if (!activity.hasBadge || !activity.hideYouTubeTalks) {
                    activity.listExhausted = false;
                    // The add runs on the UI thread through the runnable, and talkNumber rises
                    // only for kept entries.
                    activity.runOnUiThread(new TalkListAddTalkRunnable(this, talkInfo));
                    publishProgress(new Integer[] {Integer.valueOf(talkNumber++)});
                }
            } while (true);
        }
        return Integer.valueOf(page);
    }

    protected final void onPostExecute(Object result)
    {
        super.onPostExecute(result);
        if (activity.progressBar != null)
            activity.progressBar.setVisibility(View.INVISIBLE);
        activity.hostActivity.setProgressBarIndeterminateVisibility(false);
        // A null or empty page is reported as a network error through dialog 2.
        if (activity.pageHtml == null || "".equals(activity.pageHtml))
        {
            activity.errorTitle = activity.getString(StringIds.network_error);
            activity.errorMessage = activity.getString(StringIds.network_error_message);
            activity.showDialog(2);
        } else
        {
            int i = activity.talks.size();
            // No talks loaded at all resets the list and asks for a retry through the same dialog
            // id.
            if (i == 0)
            {
                activity.footerText.setText(StringIds.can_not_get_data);
                TalkListActivity.resetList(activity);
                activity.errorTitle = activity.getString(StringIds.ted_error);
                activity.errorMessage = activity.getString(StringIds.retry_get_ted_data);
                activity.showDialog(2);
            } else
            if (TalkListActivity.totalTalks == 12 && i < TalkListActivity.totalTalks)
            {
                TalkListActivity.totalTalks = i;
        String s = (new StringBuilder("Talks: ")).append(TalkListActivity.totalTalks).append("/").append(TalkListActivity.totalTalks).toString();
                activity.totalTalksText.setText(s);
            } else
            if (i < TalkListActivity.totalTalks)
            {
                activity.loadTask = null;
                activity.loadMore();
            }
        }
    }

    protected final void onProgressUpdate(Object values[])
    {
        // values[0] is the number of the talk just added, e.g. "Talks: 5/120".
        String s = (new StringBuilder("Talks: ")).append(values[0]).append("/").append(TalkListActivity.totalTalks).toString();
        activity.totalTalksText.setText(s);
    }

    protected final void onPreExecute()
    {
        activity.hostActivity.setProgressBarIndeterminateVisibility(true);
        if (activity.progressBar != null && !TalkListActivity.inSearch)
            activity.progressBar.setVisibility(View.VISIBLE);
        // listUrlFormat is set here on the UI thread before doInBackground reads it.
        if (AppState.talkType == 1)
            activity.listUrlFormat = activity.translatorsPageUrl;
        else
            activity.listUrlFormat = activity.tagsUrl;
        super.onPreExecute();
    }

    TalkListLoadTask(TalkListActivity talkListActivity)
    {
        super();
        activity = talkListActivity;
    }

    final TalkListActivity activity;
}
