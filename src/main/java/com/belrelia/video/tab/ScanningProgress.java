package com.belrelia.video.tab;

import android.app.Activity;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.belrelia.video.LayoutIds;

/**
 * This activity runs on top of the MediaScanning action, and basically just
 * provides feedback to the user that something is happening during a media
 * scan.
 */
public class ScanningProgress extends Activity {

	private String logTag = "vTag";

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.scanning);
        getWindow().setLayout(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // The result stays canceled unless something sets it later.
        setResult(RESULT_CANCELED);

        // Start updating the panel info
        Message msg = progressHandler.obtainMessage(0);
        // The first progress update (what 0) is sent after 1000 ms.
        progressHandler.sendMessageDelayed(msg, 1000);
    }

    /**
     * Clear the progress update message just before we kill this activity
     */
    @Override
    public void onDestroy() {

        // Removes pending what-0 messages so the handler does not act on a destroyed activity.
        progressHandler.removeMessages(0);

        super.onDestroy();
    }

    /**
     * Handler for the delayed progress message.
     */
    private Handler progressHandler = new ProgressHandler(this);
}
