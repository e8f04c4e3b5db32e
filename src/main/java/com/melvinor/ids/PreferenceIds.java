/*
 * Int constants, one per preference set, whose values rise by one in field order. The two given
 * inline values are compile-time constants that Java copies into the code using them, while the
 * seven set in the static block are read at run time.
 */
package com.melvinor.ids;

public final class PreferenceIds {
  public static final int preferences_base;
  public static final int preferences_base_interesting_items;
  public static final int preferences_base_playlist;
  public static final int preferences_extra_adless_app;
  public static final int preferences_extra_hide_ad;
  public static final int preferences_extra_points_google_play_only;
  public static final int preferences_extra_points_multi = 2131034118;
  public static final int preferences_extra_points_v2;
  public static final int preferences_extra_tapjoy = 2131034120;

  static {
    preferences_base = 2131034112;
    preferences_base_interesting_items = 2131034113;
    preferences_base_playlist = 2131034114;
    preferences_extra_adless_app = 2131034115;
    preferences_extra_hide_ad = 2131034116;
    preferences_extra_points_google_play_only = 2131034117;
    preferences_extra_points_v2 = 2131034119;
  }
}
