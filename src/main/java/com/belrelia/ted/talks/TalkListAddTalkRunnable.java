/*
 * Posted to the UI thread by the list load task, so each new TalkInfo is added and the adapter
 * notified on that thread.
 */
package com.belrelia.ted.talks;

import com.belrelia.ted.TalkInfo;

final class TalkListAddTalkRunnable implements java.lang.Runnable {
    public final void run() {
        task.activity.talks.add(item);
        task.activity.talkAdapter.notifyDataSetChanged();
    }

    TalkListAddTalkRunnable(TalkListLoadTask talkListLoadTask, TalkInfo talkInfo) {
        task = talkListLoadTask;
        item = talkInfo;
    }

    final TalkListLoadTask task;
    private final TalkInfo item;
}
