/*
 * Attribute arrays for three custom widgets, each paired with index constants that give an
 * attribute's position within its array.
 */
package com.belrelia.video;

/** 
 * Stores custom widget styleable attributes. 
 */ 
public final class StyleableAttrs { 
    public static final int[] EvenlySpacedLayout = { 
        0x7f010002, 0x7f010003 }; 
    /**
     * For example, keepEndSpace is index 1, selecting 0x7f010003 from EvenlySpacedLayout.
     */
    public static final int EvenlySpacedLayout_keepEndSpace=1; 
    public static final int EvenlySpacedLayout_orientation=0; 
    public static final int[] IconIndicator = { 
        0x7f010000, 0x7f010001 }; 
    /**
     * IconIndicator and IconListPreference both hold 0x7f010000 at index 0.
     */
    public static final int IconIndicator_icons=0; 
    public static final int IconIndicator_modes=1; 
    public static final int[] IconListPreference = { 
        0x7f010000 }; 
    public static final int IconListPreference_icons=0; 
}
