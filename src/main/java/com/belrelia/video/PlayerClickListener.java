/*
 * Forwards every click to the player it was built with, whichever view was clicked.
 */
package com.belrelia.video;

import android.view.View;

final class PlayerClickListener implements View.OnClickListener {
    final VideoPlayer player;

    PlayerClickListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        player.onPlayerClick();
    }
}
