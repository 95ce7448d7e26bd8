/*
 * Holds colour resource ids, not ARGB colour values; a colour is obtained by resolving one of
 * these ids through the app's Resources. Each is a static final int literal, so the compiler
 * copies the value into every class that reads it, and changes need those classes recompiled. A
 * value is only right while it equals the id the resource build gives the colour of that name.
 * Entries are listed by name, so neighbouring lines do not hold neighbouring ids.
 */
package com.belrelia.ted;

/**
 * Color resource ids used across the app
 */
public final class ResColor {
	
	public static final int ar_tab_vbar_b06699cc = 2131361808;
    public static final int black = 2131361792;
    public static final int bubble_dark_background = 2131361802;
    public static final int color_ff6699cc = 2131361807;
    public static final int green = 2131361816;
    public static final int list_item_color = 2131361825;
    public static final int recording_time_elapsed_text = 2131361803;
    public static final int recording_time_remaining_text = 2131361804;
    public static final int red = 2131361815;
    public static final int sub_title = 2131361801;
    public static final int tedGray = 2131361796;
    public static final int tedRed = 2131361795;
    public static final int ted_detail_info = 2131361797;
    public static final int ted_detail_sub = 2131361824;
    public static final int ted_footer_color = 2131361798;
    public static final int ted_sub = 2131361799;
    public static final int transparent = 2131361800;
    public static final int transparent_background_7 = 2131361817;
    public static final int transparent_background_a = 2131361818;
    public static final int transparent_background_anti = 2131361822;
    public static final int transparent_background_f = 2131361819;
    public static final int transparent_background_semi = 2131361821;
    public static final int transparent_background_trans = 2131361820;
    public static final int transparent_control_0f = 2131361811;
    public static final int transparent_control_indicator = 2131361812;
    public static final int transparent_playing_text = 2131361809;
    public static final int translucent = 2131361810;
    public static final int translucent_title_70 = 2131361813;
    public static final int translucent_volume_70 = 2131361814;
    public static final int tp_cyne = 2131361805;
    public static final int video_bottom_menu = 2131361823;
    public static final int video_voca_footer = 2131361806;
    public static final int white = 2131361794;
    public static final int yellow = 2131361793;


}
