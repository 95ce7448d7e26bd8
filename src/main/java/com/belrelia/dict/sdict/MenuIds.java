/*
 * Holds the integer resource ids of the app's menus, one constant per menu name.
 */
package com.belrelia.dict.sdict;

public final class MenuIds
{
  /**
   * The values run consecutively in alphabetical name order, one apart, from this first constant
   * to word_menu.
   */
  public static final int flipper_context_menu = 2131623936;
  public static final int options_menu = 2131623937;
  public static final int player_context_menu = 2131623938;
  public static final int popup = 2131623939;
  public static final int search_context_menu = 2131623940;
  public static final int ted_menu = 2131623941;
  public static final int tempos_menu = 2131623942;
  public static final int tts_context_menu = 2131623943;
  public static final int video_menu = 2131623944;
  public static final int video_script_context_menu = 2131623945;
  public static final int video_voca = 2131623946;
  public static final int voice_menu = 2131623947;
  public static final int word_menu = 2131623948;
}
