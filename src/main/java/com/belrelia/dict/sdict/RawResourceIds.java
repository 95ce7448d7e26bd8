/*
 * Holds integer ids for raw resources: one per letter from a to z with the _utf suffix, plus
 * definitions, music and yt, numbered consecutively in alphabetical name order.
 */
package com.belrelia.dict.sdict;

public final class RawResourceIds
{
  /**
   * The letter ids are not contiguous, because definitions sits between d_utf and e_utf, music
   * between m_utf and n_utf and yt between y_utf and z_utf. A letter's id therefore cannot be
   * computed as a_utf plus its alphabet offset; e.g. e_utf is a_utf + 5, not + 4.
   */
  public static final int a_utf = 2131099648;
  public static final int b_utf = 2131099649;
  public static final int c_utf = 2131099650;
  public static final int d_utf = 2131099651;
  public static final int definitions = 2131099652;
  public static final int e_utf = 2131099653;
  public static final int f_utf = 2131099654;
  public static final int g_utf = 2131099655;
  public static final int h_utf = 2131099656;
  public static final int i_utf = 2131099657;
  public static final int j_utf = 2131099658;
  public static final int k_utf = 2131099659;
  public static final int l_utf = 2131099660;
  public static final int m_utf = 2131099661;
  public static final int music = 2131099662;
  public static final int n_utf = 2131099663;
  public static final int o_utf = 2131099664;
  public static final int p_utf = 2131099665;
  public static final int q_utf = 2131099666;
  public static final int r_utf = 2131099667;
  public static final int s_utf = 2131099668;
  public static final int t_utf = 2131099669;
  public static final int u_utf = 2131099670;
  public static final int v_utf = 2131099671;
  public static final int w_utf = 2131099672;
  public static final int x_utf = 2131099673;
  public static final int y_utf = 2131099674;
  public static final int yt = 2131099675;
  public static final int z_utf = 2131099676;
}
