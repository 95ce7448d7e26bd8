/*
 * Handles a click on the file button by logging an analytics event and then either opening the
 * sound recorder in player mode 2 or starting GalleryPicker or VideoBrowserActivity, depending on
 * useGalleryPicker. In Analytics modes 3 through 7 this happens only for the help content type;
 * any other content type finishes the hosting activity instead.
 */
package com.belrelia.video;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.belrelia.video.tab.VideoBrowserActivity;

final class FileClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    FileClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "file", "clicked", 30);
        Intent i = new Intent();
        // Modes 3 to 7 check the content type first; every other mode skips that check and goes
        // straight to recording or browsing.
        if ((Analytics.mode == 3) || (Analytics.mode == 4) || (Analytics.mode == 5)
                || (Analytics.mode == 6) || (Analytics.mode == 7))
        {
            if ("belrelia/help".equals(VideoPlayer.contentType)) {
                if (VideoPlayer.playerMode == 2) {
                    VideoControlPanel.launchSoundRecorder(panel);
                } else {
                    if (VideoPlayer.useGalleryPicker) {
                        i.setClass(VideoControlPanel.appContext, com.belrelia.video.GalleryPicker.class);
                    } else {
                        i.setClass(VideoControlPanel.appContext, VideoBrowserActivity.class);
                    }
                    // This launch matches the one in the else branch below, so keep both in step
                    // when changing the target screen.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    VideoControlPanel.appContext.startActivity(i);
                }
            } else {
                // Launched from another screen: return to it instead of browsing.
                ((Activity) VideoControlPanel.appContext).finish();
            }
        } else {
            // Outside modes 3 to 7, player mode 2 opens the sound recorder and any other mode
            // opens a file browsing screen.
            if (VideoPlayer.playerMode == 2) {
                VideoControlPanel.launchSoundRecorder(panel);
            } else {
                if (VideoPlayer.useGalleryPicker) {
                    i.setClass(VideoControlPanel.appContext, com.belrelia.video.GalleryPicker.class);
                } else {
                    i.setClass(VideoControlPanel.appContext, VideoBrowserActivity.class);
                }
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                VideoControlPanel.appContext.startActivity(i);
            }
        }
    }

}
