/*
 * Holds fixed integer identifiers for menus as public static constants, so code can refer to each
 * menu by name instead of by its raw value.
 */
package com.belrelia.ted;

public final class MenuIds {
    /**
     * The values rise by one from this first constant, so no two names share an id.
     */
    public static final int flipper_context_menu=0x7f0e0000;
    public static final int options_menu=0x7f0e0001;
    public static final int player_context_menu=0x7f0e0002;
    public static final int popup=0x7f0e0003;
    public static final int search_context_menu=0x7f0e0004;
    public static final int ted_menu=0x7f0e0005;
    public static final int tempos_menu=0x7f0e0006;
    public static final int tts_context_menu=0x7f0e0007;
    public static final int video_menu=0x7f0e0008;
    public static final int video_script_context_menu=0x7f0e0009;
    public static final int video_voca=0x7f0e000a;
    public static final int voice_menu=0x7f0e000b;
    public static final int word_menu=0x7f0e000c;
}
