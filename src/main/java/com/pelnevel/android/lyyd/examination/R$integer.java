/*
 * Holds one static final int identifier per integer resource, grouped in a class that is never
 * instantiated; all eighteen values are distinct, so each name maps to exactly one ID.
 */
package com.pelnevel.android.lyyd.examination;

public final class R$integer {
  /**
   * Each field is a compile-time constant, so Java copies its value into any class that reads it,
   * and changing an ID here takes effect there only after that class is recompiled.
   */
  public static final int abc_config_activityDefaultDur = 0x7f0a0000;
  
  public static final int abc_config_activityShortDur = 0x7f0a0001;
  
  public static final int app_bar_elevation_anim_duration = 0x7f0a0003;
  
  public static final int block_canary_max_stored_count = 0x7f0a0004;
  
  public static final int bottom_sheet_slide_duration = 0x7f0a0005;
  
  public static final int cancel_button_image_alpha = 0x7f0a0006;
  
  public static final int config_tooltipAnimTime = 0x7f0a0007;
  
  public static final int default_circle_indicator_orientation = 0x7f0a0008;
  
  public static final int default_title_indicator_footer_indicator_style = 0x7f0a0009;
  
  public static final int default_title_indicator_line_position = 0x7f0a000a;
  
  public static final int default_underline_indicator_fade_delay = 0x7f0a000b;
  
  public static final int default_underline_indicator_fade_length = 0x7f0a000c;
  
  public static final int design_snackbar_text_max_lines = 0x7f0a000d;
  
  public static final int google_play_services_version = 0x7f0a000e;
  
  public static final int hide_password_duration = 0x7f0a000f;
  
  public static final int request_code_for_czqsz = 0x7f0a0010;
  
  public static final int show_password_duration = 0x7f0a0011;
  
  public static final int status_bar_notification_info_maxnum = 0x7f0a0012;
  
  /**
   * The private constructor blocks instantiation from outside, so callers only read the static
   * fields.
   */
  private R$integer() {}
}
