/*
 * Holds animation resource ids as compile-time int constants, which callers such as
 * TedMainActivity pass to AnimationUtils.loadAnimation and overridePendingTransition. Each is a
 * static final int with a literal value, so the Java compiler copies the number into every class
 * that reads it. A changed value therefore reaches callers only after they are recompiled. Each
 * value works only while it equals the id the resource build gives the animation of that name;
 * otherwise the lookup fails or loads a different animation.
 */
package com.belrelia.ted;

/**
 * Animation resource ids used across the app
 */
public final class AnimationIds {
	
	   public static final int control_fade_in = 2130968576;
	    public static final int control_fade_out = 2130968577;
	    /**
	     * Passed as the enter animation to overridePendingTransition when the splash thread opens
	     * the talk list.
	     */
	    public static final int fade = 2130968578;
	    public static final int fade_in = 2130968579;
	    public static final int fade_out = 2130968580;
	    public static final int footer_appear = 2130968581;
	    public static final int footer_disappear = 2130968582;
	    public static final int grow_from_bottom = 2130968583;
	    public static final int grow_from_bottomleft_to_topright = 2130968584;
	    public static final int grow_from_bottomright_to_topleft = 2130968585;
	    public static final int grow_from_top = 2130968586;
	    public static final int grow_from_topleft_to_bottomright = 2130968587;
	    public static final int grow_from_topright_to_bottomleft = 2130968588;
	    /**
	     * Passed as the exit animation in that same transition, paired with fade.
	     */
	    public static final int hold = 2130968589;
	    public static final int hyperspace_in = 2130968590;
	    public static final int hyperspace_out = 2130968591;
	    public static final int on_screen_control_vertical_in = 2130968592;
	    public static final int on_screen_control_vertical_out = 2130968593;
	    public static final int on_screen_hint_enter = 2130968594;
	    public static final int on_screen_hint_exit = 2130968595;
	    public static final int on_screen_menu_appear = 2130968596;
	    public static final int on_screen_menu_disappear = 2130968597;
	    public static final int on_screen_script_appear = 2130968598;
	    public static final int on_screen_script_disappear = 2130968599;
	    public static final int on_screen_title_in = 2130968600;
	    public static final int on_screen_title_out = 2130968601;
	    public static final int push_up_in = 2130968602;
	    public static final int push_up_out = 2130968603;
	    public static final int rail = 2130968604;
	    /**
	     * Loaded with AnimationUtils.loadAnimation and started on the splash image in
	     * TedMainActivity.onCreate.
	     */
	    public static final int set = 2130968605;
	    public static final int shrink_from_bottom = 2130968606;
	    public static final int shrink_from_bottomleft_to_topright = 2130968607;
	    public static final int shrink_from_bottomright_to_topleft = 2130968608;
	    public static final int shrink_from_top = 2130968609;
	    public static final int shrink_from_topleft_to_bottomright = 2130968610;
	    public static final int shrink_from_topright_to_bottomleft = 2130968611;
	    public static final int slide_in = 2130968612;
	    public static final int slide_in_vertical = 2130968613;
	    public static final int slide_out = 2130968614;
	    public static final int slide_out_vertical = 2130968615;
	    public static final int transition_in = 2130968616;
	    public static final int transition_out = 2130968617;
	    public static final int zoom_enter = 2130968618;
	    public static final int zoom_exit = 2130968619;

}
