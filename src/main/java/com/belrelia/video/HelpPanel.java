package com.belrelia.video;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belrelia.ted.StringIds;
import com.belrelia.video.engine.NativeEngine;

/**
 * The help/menu panel at the left of the player, in its own window: the menu (the script menu as primary view,
 * the video menu as secondary view) or the help page.
 */
public final class HelpPanel {
    public static View menuView;
    public static View primaryView;
    public static View secondaryView;
    public static View helpView;
    public static View settingButton;
    private static TextView codecText;
    private static OnScreenHelp window;

    private static boolean shown = false;

    public static boolean isShown() {
        return shown;
    }

    public HelpPanel(View anchor) {
        window = new OnScreenHelp(anchor.getContext());
        window.gravity = Gravity.TOP | Gravity.LEFT;
        View view = LayoutInflater.from(anchor.getContext()).inflate(LayoutIds.on_screen_menu, null);
        menuView = view.findViewById(ViewIds.menu_view);
        primaryView = view.findViewById(ViewIds.menu_script_layout);
        secondaryView = view.findViewById(ViewIds.menu_setting_layout);
        codecText = (TextView) view.findViewById(ViewIds.video_codec_text);
        helpView = view.findViewById(ViewIds.menu_panel);
        settingButton = view.findViewById(ViewIds.ar_menu_more);
        for (int id : new int[] {ViewIds.caption_1, ViewIds.caption_2, ViewIds.caption_al, ViewIds.caption_share,
                ViewIds.video_auto_trans_layout, ViewIds.menu_video_codec})
            view.findViewById(id).setOnClickListener(new HelpMenuClickListener());
        window.pendingView = view;
        refresh(false);
    }

    public static void setShown(boolean isShown) {
        if (shown != isShown) {
            shown = isShown;
            if (isShown) {
                window.show();
            } else {
                window.hide();
                reset();
            }
        }
    }

    public static void setExpanded(boolean expanded) {
        setShown(expanded);
    }

    /** Back to the menu, with the help page closed. */
    public static void reset() {
        menuView.setVisibility(View.VISIBLE);
        helpView.setVisibility(View.GONE);
        settingButton.setVisibility(View.VISIBLE);
    }

    public static void refresh() {
        refresh(shown);
    }

    /** Shows the codec in use, then shows or hides the panel. */
    public static void refresh(boolean show) {
        codecText.setText(NativeEngine.getHwCodecSetting().booleanValue() ? StringIds.codec_android : StringIds.codec_ffmpeg);
        setShown(show);
    }
}
