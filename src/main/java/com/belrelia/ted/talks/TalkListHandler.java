package com.belrelia.ted.talks;

import android.os.Handler;
import android.os.Message;

final class TalkListHandler extends Handler
{
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            activity.searchBar.setVisibility(0);
            activity.searchEdit.setVisibility(8);
            break;
        default:
            break;
        }
    }

    private TalkListHandler(TalkListActivity talklistactivity)
    {
        super();
        activity = talklistactivity;
    }

    TalkListHandler(TalkListActivity talklistactivity, byte byte0)
    {
        this(talklistactivity);
    }

    final TalkListActivity activity;
}
