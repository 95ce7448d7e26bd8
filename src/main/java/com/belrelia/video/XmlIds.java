/*
 * XML resource identifiers as decimal constants, ten consecutive values from 2131034112 through
 * 2131034121.
 */
package com.belrelia.video;

/** 
 * Stores xml resource IDs. 
 */ 
public final class XmlIds { 
    /**
     * Each constant is one more than the one before, so alphabetical order of the names matches
     * numeric order.
     */
    public static final int gallery_preferences=2131034112; 
    public static final int sdict=2131034113; 
    public static final int ted_help=2131034114; 
    public static final int ted_preferences=2131034115; 
    public static final int tempos_preferences=2131034116; 
    public static final int video_free_word_searchable=2131034117; 
    public static final int video_preferences=2131034118; 
    public static final int video_voca_preferences=2131034119; 
    public static final int voca_player_preferences=2131034120; 
    public static final int word_searchable=2131034121; 
}
