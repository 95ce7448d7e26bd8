/*
 * Style and theme identifiers as hexadecimal constants sharing the 0x7f09 high half. The low half
 * covers every value from 0x00 through 0x30 exactly once across the forty-nine constants, with no
 * gaps or repeats, so adding a style means taking 0x31 or beyond.
 */
package com.belrelia.video;

/** 
 * Stores style/theme IDs. 
 */ 
public final class StyleIds { 
    /**
     * Constants are listed in name order, not value order, so values jump around; AdsMainMenu is
     * 0x09 in the low half while the next, Animation, is 0x0f.
     */
    public static final int AdsMainMenu=0x7f090009; 
    public static final int Animation=0x7f09000f; 
    public static final int Animation_OnScreenControl=0x7f09001b; 
    public static final int Animation_OnScreenControlFade=0x7f09001c; 
    public static final int Animation_OnScreenHint=0x7f090010; 
    public static final int Animation_OnScreenMenu=0x7f090018; 
    public static final int Animation_OnScreenScript=0x7f09001a; 
    public static final int Animation_OnScreenSpeaker=0x7f09001d; 
    public static final int Animation_OnScreenTitle=0x7f09001e; 
    public static final int Animation_OnScreenVolume=0x7f090019; 
    /**
     * The Animations group holds the lowest values, 0x00 through 0x08: a base, then PopDownMenu
     * and PopUpMenu each followed by Left, Right and Center.
     */
    public static final int Animations=0x7f090000; 
    public static final int Animations_PopDownMenu=0x7f090001; 
    public static final int Animations_PopDownMenu_Center=0x7f090004; 
    public static final int Animations_PopDownMenu_Left=0x7f090002; 
    public static final int Animations_PopDownMenu_Right=0x7f090003; 
    public static final int Animations_PopUpMenu=0x7f090005; 
    public static final int Animations_PopUpMenu_Center=0x7f090008; 
    public static final int Animations_PopUpMenu_Left=0x7f090006; 
    public static final int Animations_PopUpMenu_Right=0x7f090007; 
    public static final int CustomTheme=0x7f090017; 
    public static final int NewDialog=0x7f09000a; 
    public static final int NoEnterExitAnimation=0x7f090016; 
    public static final int OnScreenArDivider=0x7f090027; 
    public static final int OnScreenArHederText=0x7f090022; 
    public static final int OnScreenArHederTextLarge=0x7f090023; 
    /**
     * The four OnScreenControl variants take the adjacent values 0x28 through 0x2b.
     */
    public static final int OnScreenControl=0x7f090028; 
    public static final int OnScreenControlLarge=0x7f09002b; 
    public static final int OnScreenControlPort=0x7f090029; 
    public static final int OnScreenControlPortXlarge=0x7f09002a; 
    /**
     * The hint text appearances run 0x0b through 0x0e, with the base first and Small, Medium and
     * Large in ascending order.
     */
    public static final int OnScreenHintTextAppearance=0x7f09000b; 
    public static final int OnScreenHintTextAppearance_Large=0x7f09000e; 
    public static final int OnScreenHintTextAppearance_Medium=0x7f09000d; 
    public static final int OnScreenHintTextAppearance_Small=0x7f09000c; 
    public static final int OnScreenMenuText=0x7f090024; 
    public static final int OnScreenMenuTextLarge=0x7f090026; 
    public static final int OnScreenMenuTextSmall=0x7f090025; 
    public static final int OnScreenScriptHeder=0x7f090021; 
    public static final int OnScreenSpeedText=0x7f09002e; 
    public static final int OnScreenTitleText=0x7f09002c; 
    public static final int OnscreenActionIcon=0x7f090011; 
    public static final int ReviewControlGroup=0x7f090014; 
    public static final int ReviewControlIcon=0x7f090013; 
    public static final int ReviewControlText=0x7f090012; 
    public static final int Theme_DeleteImageDialog=0x7f090015; 
    public static final int Theme_Translucent=0x7f09001f; 
    public static final int TedDetailSubMenu=0x7f09002f; 
    public static final int TedMainMenu=0x7f090030; 
    public static final int VideoMenuText=0x7f090020; 
    /**
     * styleName, at 0x2d, is the only lower-case name and sorts last for that reason.
     */
    public static final int styleName=0x7f09002d; 
}
