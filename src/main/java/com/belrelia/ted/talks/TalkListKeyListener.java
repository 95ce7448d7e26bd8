/*
 * Key handler for the search box. On key release, Enter runs a search and consumes the event; any
 * other key clears pending handler message 1 and passes the event on.
 */
package com.belrelia.ted.talks;

import android.view.KeyEvent;
import android.view.View;

final class TalkListKeyListener implements android.view.View.OnKeyListener {
	public final boolean onKey(View view, int keyCode, KeyEvent keyevent) {
	    // Events other than a key release return false untouched, so the work happens only on
	    // release.
	    if (keyevent.getAction() != KeyEvent.ACTION_UP) {

            return false;
	    }
	    switch (keyCode)
        {
        default:
            if (activity.handler != null && activity.handler.hasMessages(1))
                activity.handler.removeMessages(1);
             return false;
        case KeyEvent.KEYCODE_ENTER:
            activity.searchTalks();
            break;
        }
        return true;
    }
	
	TalkListKeyListener(TalkListActivity talkListActivity) {
	    activity = talkListActivity;
    }

    final TalkListActivity activity;

}
