/*
 * Loads one talk's page off the UI thread and fills the detail screen from it. onPreExecute hides
 * the info panel, shows progress and resets youTubeAvailable. doInBackground fetches the page at
 * activity.talkAddress and, when it is non-empty, extracts the talk id, about text, intro
 * duration, download address, a YouTube fallback and the languages. These results go into
 * TalkDetailActivity statics and activity fields, and onPostExecute reads them back to reveal the
 * buttons and text or to show the network error dialog.
 */
package com.belrelia.ted.talks;

import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;

import com.belrelia.ted.ContentFetcher;
import com.belrelia.ted.StringIds;

final class TalkDetailLoadTask extends AsyncTask
{
    protected final Object doInBackground(Object params[])
    {
        Log.i("TED", (new StringBuilder("Detail View: ")).append(activity.talkAddress).toString());
        // A null or empty page counts as failure; onPostExecute tests the same condition, so on
        // that page nothing is parsed here and the error dialog is shown there.
        activity.talkPage = ContentFetcher.httpPost(activity.talkAddress);
        if (activity.talkPage != null && !"".equals(activity.talkPage))
        {
            TalkDetailActivity.talkId = TalkDetailActivity.findTalkId(activity.talkPage);
            TalkDetailActivity.parseAboutInfo(activity, activity.talkPage);
            TalkDetailActivity.introDuration = TalkDetailActivity.findIntroDuration(activity.talkPage);
            TalkDetailActivity.videoAddress = TalkDetailActivity.findDownloadAddress(activity.talkPage);
            // The YouTube address is looked up only when no direct download address was found, and
            // youTubeAvailable becomes true only if that lookup succeeds.
            if (TalkDetailActivity.videoAddress == null)
            {
                TalkDetailActivity.youTubeAddress = TalkDetailActivity.findYouTubeAddress(activity.talkPage);
                if (TalkDetailActivity.youTubeAddress != null)
                    activity.youTubeAvailable = true;
            }
            TalkDetailActivity.loadCount = activity.loadLanguages(activity.talkPage);
        }
        return null;
    }

    protected final void onPostExecute(Object result)
    {
        activity.activity.setProgressBarIndeterminateVisibility(false);
        activity.progressBar.setVisibility(View.GONE);
        if (activity.talkPage != null && !"".equals(activity.talkPage))
        {
            activity.downloadButton.setVisibility(View.VISIBLE);
            activity.playButton.setVisibility(View.VISIBLE);
            activity.infoLayout.setVisibility(View.VISIBLE);
            // Any field left null by parsing shows the can_not_get_data string instead of blank
            // text.
            if (activity.aboutTalk == null)
                activity.aboutTalkView.setText(StringIds.can_not_get_data);
            else
                activity.aboutTalkView.setText(activity.aboutTalk);
            if (activity.speakerTitle == null)
                activity.aboutSpeakerTitleView.setText(StringIds.can_not_get_data);
            else
                activity.aboutSpeakerTitleView.setText(activity.speakerTitle);
            if (activity.aboutSpeaker == null)
            {
                activity.aboutSpeakerView.setText(StringIds.can_not_get_data);
            } else
            {
                // Speaker text is rendered as HTML, and LinkMovementMethod makes its links
                // tappable.
                activity.aboutSpeakerView.setText(Html.fromHtml(activity.aboutSpeaker));
                activity.aboutSpeakerView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            super.onPostExecute(result);
        } else
        {
            activity.showDialog(activity.dialogNetworkError);
            super.onPostExecute(result);
        }
    }

    protected final void onProgressUpdate(Object values[])
    {
        activity.activity.setProgressBarIndeterminateVisibility(true);
        activity.progressBar.setVisibility(View.VISIBLE);
        super.onProgressUpdate(values);
    }

    TalkDetailLoadTask(TalkDetailActivity talkDetailActivity)
    {
        super();
        activity = talkDetailActivity;
    }

    protected final void onPreExecute()
    {
        activity.activity.setProgressBarIndeterminateVisibility(true);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.infoLayout.setVisibility(View.INVISIBLE);
        // Reset before each run so a retry does not keep the flag from an earlier load;
        // doInBackground sets it again only when a YouTube address is found.
        activity.youTubeAvailable = false;
        super.onPreExecute();
    }

    final TalkDetailActivity activity;

}
