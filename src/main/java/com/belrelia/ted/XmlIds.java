/*
 * Holds fixed integer identifiers for XML files, covering preferences, help and search settings,
 * as public static constants named after each file.
 */
package com.belrelia.ted;

public final class XmlIds {
    /**
     * The values rise by one from here, so each name keeps a distinct id.
     */
    public static final int gallery_preferences=0x7f050000;
    public static final int sdict=0x7f050001;
    public static final int ted_help=0x7f050002;
    public static final int ted_preferences=0x7f050003;
    public static final int tempos_preferences=0x7f050004;
    public static final int video_free_word_searchable=0x7f050005;
    public static final int video_preferences=0x7f050006;
    public static final int video_voca_preferences=0x7f050007;
    public static final int voca_player_preferences=0x7f050008;
    public static final int word_searchable=0x7f050009;
}
