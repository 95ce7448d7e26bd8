/*
 * Toggles the help panel from the menu handle and switches the handle icon between its left and
 * right drawables to match.
 */
package com.belrelia.video;

import android.view.View;

final class MenuHandleClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    MenuHandleClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        if (HelpPanel.isShown()) {
             // Hide Help Panel.
            HelpPanel.setShown(false);
            panel.menuButton.setImageResource(R.drawable.menu_handle_l);
        } else {
             // Show Help Panel.
            VideoPlayer.showControls(false);
            HelpPanel.setShown(true);
            panel.menuButton.setImageResource(R.drawable.menu_handle_r);
        }
    }
}
