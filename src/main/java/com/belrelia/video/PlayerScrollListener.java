/*
 * Keeps the shared VideoPlayer.scrolledToEnd flag in step with whether a list's last item is on
 * screen, recomputing it on every scroll callback.
 */
package com.belrelia.video;

import android.widget.AbsListView;

final class PlayerScrollListener implements AbsListView.OnScrollListener {
    final VideoPlayer player;

    PlayerScrollListener(VideoPlayer player) {
        this.player = player;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: 20 items with first visible 15 and 5 visible gives 15 + 5 = 20, so the flag
        // becomes true.
        if (totalItemCount == firstVisibleItem + visibleItemCount) {
            VideoPlayer.scrolledToEnd = true;
        } else {
            VideoPlayer.scrolledToEnd = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
