/*
 * Handles a long press on a script row while the player is unlocked: shows the controls, then acts
 * by VideoPlayer.longClickAction, opening the word screen, playing the row's vocabulary, or
 * starting a replay. It returns true in every case, so the long press is consumed even when
 * locked.
 */
package com.belrelia.video;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.belrelia.video.actions.ActionMenuHelper;
import com.belrelia.video.voca.VocaPlayer;
import com.belrelia.video.voca.WordActivity;

final class ScriptItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final VideoPlayer player;

    ScriptItemLongClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id) {
        Analytics.tracker.trackEvent("SMARTscript", "script", "longClicked", 71);
        if (!VideoPlayer.isLocked()) {
            VideoPlayer.showControls();
            // Values other than 0, 1 and 2 skip the switch but still show the controls and refresh
            // the list.
            switch (VideoPlayer.longClickAction) {
            case 0:
                // Open the word view for the clicked item
                Intent vocaIntent = new Intent(player.getApplicationContext(), WordActivity.class);
                // The row id is appended to the content URI, so id 42 yields a URI ending in /42.
                vocaIntent.setData(Uri.withAppendedPath(VocaPlayer.CONTENT_URI, String.valueOf(id)));
                player.startActivity(vocaIntent);
                break;
            case 1:
                // The action menu is anchored and shown only when quick actions are enabled, but
                // the vocabulary plays either way.
                if (Analytics.quickActionEnabled) {
                    ActionMenuHelper.actionMenu.setAnchor(ScriptController.homeButton);
                    ActionMenuHelper.actionMenu.show();
                }
                player.playVocaAt(position);
                break;
            case 2:
                player.startReplay();
                break;
            }
            // The list adapter is refreshed only outside viewMode 2.
            if (VideoPlayer.viewMode != 2)
                VideoPlayer.scriptAdapter.notifyDataSetChanged();
        }
        return true;
    }
}
