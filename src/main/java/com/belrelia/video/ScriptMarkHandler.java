/*
 * Delivers deferred show requests posted by ScriptMarkController.setShown, calling it again to
 * retry.
 */
package com.belrelia.video;

import android.os.Handler;
import android.os.Message;

final class ScriptMarkHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what)
        {
        	case ScriptMarkController.MSG_SHOW:
        		ScriptMarkController.setShown(true);
        }
    }
}
