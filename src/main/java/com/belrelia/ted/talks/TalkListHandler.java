/*
 * Handles list-screen messages on the thread whose Looper it was created with; message 1 shows the
 * search bar and hides the search edit box, and other messages are ignored.
 */
package com.belrelia.ted.talks;

import android.os.Handler;
import android.os.Message;
import android.view.View;

final class TalkListHandler extends Handler
{
    public final void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 1:
            activity.searchBar.setVisibility(View.VISIBLE);
            activity.searchEdit.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

    TalkListHandler(TalkListActivity talkListActivity)
    {
        super();
        activity = talkListActivity;
    }

    final TalkListActivity activity;
}
