/*
 * Broadcast receiver that turns media scanner start and finish broadcasts into a short toast. The
 * toast names the scan event and the path carried in the intent's data.
 */
package com.belrelia.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.belrelia.ted.StringIds;

final class MediaScanReceiver extends BroadcastReceiver {
    private String message;
    final VideoPlayer player;
    private Toast toast;

    MediaScanReceiver(VideoPlayer player) {
        this.player = player;
       }

    @Override
    public final void onReceive(Context context, Intent intent) {

        if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_STARTED)) {
            this.message = this.player.getString(StringIds.media_scaning_start);
        } else {
            if (intent.getAction().equals(Intent.ACTION_MEDIA_SCANNER_FINISHED)) {
                this.message = this.player.getString(StringIds.media_scaning_end);
            }
        }
        // The second line joins the scanning label, a space and the path of the intent's data URI
        // onto the event message chosen above.
        this.message = message + "\n"
                + this.player.getString(StringIds.scaning_device) + " " + intent.getData().getPath();
        // Each broadcast builds a new toast and overwrites the one stored before.
        this.toast = Toast.makeText(this.player.getBaseContext(), this.message, Toast.LENGTH_SHORT);
        this.toast.show();
    }
}
