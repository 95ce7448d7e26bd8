package com.belrelia.ted.talks;

import android.os.AsyncTask;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;

import com.belrelia.ted.ContentFetcher;
import com.belrelia.ted.StringIds;

final class TalkDetailLoadTask extends AsyncTask
{
    protected final Object doInBackground(Object aobj[])
    {
        Log.i("TED", (new StringBuilder("Detail View: ")).append(activity.talkAddress).toString());
        activity.talkName = ContentFetcher.httpPost(activity.talkAddress);
        if (activity.talkName != null && !"".equals(activity.talkName))
        {
            TalkDetailActivity talkdetailactivity = activity;
            TalkDetailActivity.talkId = TalkDetailActivity.findTalkId(activity.talkName);
            TalkDetailActivity.parseAboutInfo(activity, activity.talkName);
            TalkDetailActivity talkdetailactivity1 = activity;
            TalkDetailActivity.introDuration = TalkDetailActivity.findIntroDuration(activity.talkName);
            TalkDetailActivity talkdetailactivity2 = activity;
            TalkDetailActivity.videoAddress = TalkDetailActivity.findDownloadAddress(activity.talkName);
            if (TalkDetailActivity.videoAddress == null)
            {
                TalkDetailActivity talkdetailactivity3 = activity;
                TalkDetailActivity.youTubeId = TalkDetailActivity.findYouTubeAddress(activity.talkName);
                if (TalkDetailActivity.youTubeId != null)
                    activity.youTubeAvailable = true;
            }
            TalkDetailActivity.loadCount = activity.loadLanguages(activity.talkName);
        }
        return null;
    }

    protected final void onPostExecute(Object obj)
    {
        Void avoid = (Void)obj;
        activity.activity.setProgressBarIndeterminateVisibility(false);
        activity.progressBar.setVisibility(8);
        if (activity.talkName != null && !"".equals(activity.talkName))
        {
            activity.downloadButton.setVisibility(0);
            activity.playButton.setVisibility(0);
            activity.infoLayout.setVisibility(0);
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
                activity.aboutSpeakerView.setText(Html.fromHtml(activity.aboutSpeaker));
                activity.aboutSpeakerView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            super.onPostExecute(avoid);
        } else
        {
            activity.showDialog(1);
            super.onPostExecute(avoid);
        }
    }

    protected final void onProgressUpdate(Object aobj[])
    {
        Void avoid[] = (Void[])aobj;
        activity.activity.setProgressBarIndeterminateVisibility(true);
        activity.progressBar.setVisibility(0);
        super.onProgressUpdate(avoid);
    }

    private TalkDetailLoadTask(TalkDetailActivity talkdetailactivity)
    {
        super();
        activity = talkdetailactivity;
    }

    TalkDetailLoadTask(TalkDetailActivity talkdetailactivity, byte byte0)
    {
        this(talkdetailactivity);
    }

    protected final void onPreExecute()
    {
        activity.activity.setProgressBarIndeterminateVisibility(true);
        activity.progressBar.setVisibility(0);
        activity.infoLayout.setVisibility(4);
        activity.youTubeAvailable = false;
        super.onPreExecute();
    }

    final TalkDetailActivity activity;

}
