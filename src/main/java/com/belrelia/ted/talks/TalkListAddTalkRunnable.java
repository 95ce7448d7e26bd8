package com.belrelia.ted.talks;

import com.belrelia.ted.TalkInfo;

final class TalkListAddTalkRunnable implements java.lang.Runnable {
    public final void run() {
        task.activity.talks.add(item);
        task.activity.talkAdapter.notifyDataSetChanged();
    }

    TalkListAddTalkRunnable(TalkListLoadTask talklistloadtask, TalkInfo talkinfo) {
        task = talklistloadtask;
        item = talkinfo;
    }

    final TalkListLoadTask task;
    private final TalkInfo item;
}
