/*
 * Handles taps on the player's menu panel items, then closes the panel. Caption buttons set the
 * caption mode and redraw the script at the current row; the share, auto-translate and codec items
 * each start their own action.
 */
package com.belrelia.video;

import android.app.AlertDialog;
import android.view.View;

import com.belrelia.ted.StringIds;
import com.belrelia.video.scripts.CaptionScheduler;
import com.belrelia.video.scripts.CaptionSender;

final class HelpMenuClickListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.caption_1 || id == ViewIds.caption_2 || id == ViewIds.caption_al) {
            // caption_1 gives mode 1, caption_2 mode 2, caption_al mode 12.
            VideoPlayer.captionMode = id == ViewIds.caption_1 ? 1 : id == ViewIds.caption_2 ? 2 : 12;
            CaptionScheduler.attachPlayer();
            // Reloads the row at the current cursor index so the new mode shows at once, before
            // the view is refreshed.
            CaptionScheduler.loadCursorRow(CaptionScheduler.cursorIndex);
            CaptionScheduler.refreshView();
        } else if (id == ViewIds.caption_share) {
            new CaptionSender(VideoPlayer.activity, 0).start();
        } else if (id == ViewIds.video_auto_trans_layout) {
            VideoControlPanel.requestAutoTranslate();
        } else if (id == ViewIds.menu_video_codec) {
            new AlertDialog.Builder(VideoPlayer.activity).setTitle(StringIds.details_codec)
                    .setPositiveButton(StringIds.codec_android, new AndroidCodecClickListener(VideoPlayer.activity))
                    .setNegativeButton(StringIds.codec_ffmpeg, new FfmpegCodecClickListener(VideoPlayer.activity)).show();
        }
        // Reached from every branch, including ids that match none, so any tap hides the panel
        // and, if it was shown, resets it to the menu.
        HelpPanel.setShown(false);
    }
}
