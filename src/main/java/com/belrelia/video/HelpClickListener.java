/*
 * Toggles the help panel when the help button is clicked, after logging an analytics event;
 * nothing changes unless VideoPlayer.helpPanel exists.
 */
package com.belrelia.video;

import android.view.View;

final class HelpClickListener implements View.OnClickListener {
    final VideoControlPanel panel;

    HelpClickListener(VideoControlPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void onClick(View v) {
        Analytics.tracker.trackEvent("SMARTvideo", "help", "clicked", 20);
        if (VideoPlayer.helpPanel != null) {
            // The title and menu views are hidden and the help view is shown before the toggle, so
            // the panel opens on help content and not on the menu.
            TitleOverlay.titleView.setVisibility(View.GONE);
            HelpPanel.menuView.setVisibility(View.GONE);
            HelpPanel.helpView.setVisibility(View.VISIBLE);
            if (HelpPanel.isShown()) {
                HelpPanel.setShown(false);
            } else {
                HelpPanel.setShown(true);
            }
        }
    }
}
