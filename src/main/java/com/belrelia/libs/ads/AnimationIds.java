/*
 * Holds 44 animation resource ids as static final ints, mostly in paired forms such as in and out,
 * appear and disappear, or shrink and grow across edges and corners. The class only carries
 * values, and the static initializer assigns every field once when the class is first loaded.
 */
package com.belrelia.libs.ads;

/**
 * Animation resource ids.
 */

public final class AnimationIds {
	/**
	 * These are declared without initializers, so each must be assigned exactly once in the static
	 * block below or the class will not compile; because they are set there rather than at
	 * declaration, none is a compile-time constant, so none can serve as a switch case label.
	 */
	public static final int fade;
	public static final int set;
	public static final int hold;
	public static final int push_up_in;
	public static final int push_up_out;
	public static final int rail;
	public static final int transition_in;
	public static final int transition_out;
	public static final int fade_out;
	public static final int fade_in;
	public static final int slide_in_vertical;
	public static final int slide_out_vertical;
	public static final int slide_out;
	public static final int slide_in;
	public static final int zoom_exit;
	public static final int hyperspace_in;
	public static final int hyperspace_out;

	public static final int zoom_enter;
	public static final int on_screen_control_vertical_in;
	public static final int on_screen_hint_enter;
	public static final int on_screen_control_vertical_out;
	public static final int on_screen_hint_exit;
	public static final int on_screen_title_in;
	public static final int on_screen_script_appear;
	public static final int on_screen_title_out;
	public static final int on_screen_script_disappear;
	public static final int on_screen_menu_appear;
	public static final int on_screen_menu_disappear;
	public static final int control_fade_in;
	public static final int control_fade_out;
	public static final int footer_appear;
	public static final int footer_disappear;
	public static final int shrink_from_top;
	public static final int grow_from_top;
	public static final int shrink_from_bottom;
	public static final int grow_from_bottom;
	public static final int shrink_from_topright_to_bottomleft;
	public static final int grow_from_topright_to_bottomleft;
	public static final int shrink_from_topleft_to_bottomright;
	public static final int grow_from_topleft_to_bottomright;
	public static final int shrink_from_bottomleft_to_topright;
	public static final int grow_from_bottomleft_to_topright;
	public static final int shrink_from_bottomright_to_topleft;
	public static final int grow_from_bottomright_to_topleft;

	static {
		// The 44 values are distinct and run consecutively from 2130968576 to 2130968619, in the
		// same order as the field names sorted alphabetically, so control_fade_in sits at offset
		// 0, fade at offset 2 and zoom_exit at offset 43.
		fade = 2130968578;
		set = 2130968605;
		hold = 2130968589;
		push_up_in = 2130968602;
		push_up_out = 2130968603;
		rail = 2130968604;
		transition_in = 2130968616;
		transition_out = 2130968617;
		fade_out = 2130968580;
		fade_in = 2130968579;
		slide_in_vertical = 2130968613;
		slide_out_vertical = 2130968615;
		slide_out = 2130968614;
		slide_in = 2130968612;
		zoom_exit = 2130968619;
		hyperspace_in = 2130968590;
		hyperspace_out = 2130968591;

		zoom_enter = 2130968618;

		on_screen_control_vertical_in = 2130968592;
		on_screen_hint_enter = 2130968594;
		on_screen_control_vertical_out = 2130968593;
		on_screen_hint_exit = 2130968595;
		on_screen_title_in = 2130968600;
		on_screen_script_appear = 2130968598;
		on_screen_title_out = 2130968601;
		on_screen_script_disappear = 2130968599;
		on_screen_menu_appear = 2130968596;
		on_screen_menu_disappear = 2130968597;

		control_fade_in = 2130968576;
		control_fade_out = 2130968577;

		footer_appear = 2130968581;
		footer_disappear = 2130968582;

		// Each shrink id has a grow id for the same edge or corner path, always 23 apart; for
		// example shrink_from_top is 2130968609 and grow_from_top is 2130968586.
		shrink_from_top = 2130968609;
		grow_from_top = 2130968586;
		shrink_from_bottom = 2130968606;
		grow_from_bottom = 2130968583;
		shrink_from_topright_to_bottomleft = 2130968611;
		grow_from_topright_to_bottomleft = 2130968588;
		shrink_from_topleft_to_bottomright = 2130968610;
		grow_from_topleft_to_bottomright = 2130968587;
		shrink_from_bottomleft_to_topright = 2130968607;
		grow_from_bottomleft_to_topright = 2130968584;
		shrink_from_bottomright_to_topleft = 2130968608;
		grow_from_bottomright_to_topleft = 2130968585;
	}
}
