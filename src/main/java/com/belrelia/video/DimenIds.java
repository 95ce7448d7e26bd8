/*
 * Named integer identifiers for size and offset values, laid out like the color ids. The six
 * values run from 2131558400 to 2131558405 without repeats.
 */
package com.belrelia.video;

public final class DimenIds {
    public static final int appwidget_height = 2131558404;
    public static final int appwidget_width = 2131558403;
    public static final int screen_caption_x_offset = 2131558401;
    public static final int screen_caption_y_offset = 2131558400;
    public static final int screen_help_y_offset = 2131558402;
    public static final int video_script_list_width = 2131558405;
}
