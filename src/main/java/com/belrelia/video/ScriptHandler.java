/*
 * Delivers deferred show requests posted by ScriptController.setShown, calling it again to retry
 * adding the overlay.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class ScriptHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
        	//show script view
            case ScriptController.MSG_SHOW:
        		ScriptController.setShown(true);
        }
    }
}
