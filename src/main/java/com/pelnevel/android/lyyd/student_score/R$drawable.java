/*
 * Maps drawable names to int resource identifiers, one public static final int per name, for code
 * that needs a drawable to pass the int to an Android resource lookup such as
 * Resources.getDrawable or View.setBackgroundResource. Most fields hold a literal and are
 * compile-time constants. Four fields are declared without a value and assigned in the static
 * initializer at the end, so they are read from this class at run time rather than copied into
 * callers. The class holds no other state, has no methods, and cannot be instantiated, so the
 * fields are its only use.
 */
package com.pelnevel.android.lyyd.student_score;

/**
 * Final with a private constructor, so the class can be neither subclassed nor instantiated and is
 * only a namespace of ints. Fields appear in alphabetical order of name, and within the shown
 * order their values rise as the names advance. Java requires each field name to be unique. It
 * does not stop two fields from sharing a value, but then both names would resolve to the same
 * drawable.
 */
public final class R$drawable {
  /**
   * Android resource ids pack three parts into one int: the top byte (0x7f here) for the package,
   * the next byte (0x08 here) for the resource type, and the low 16 bits for the entry. Here the
   * entry is 0x0006, that is 6. In decimal this value is 2131230720 + 6 = 2131230726, which is how
   * it appears if logged with Integer.toString. The 0x7f08 prefix is the same on each value in
   * this class.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080006;

  /**
   * One more than the field above (0x7f080007 vs 0x7f080006). Adjacent names are often one apart,
   * but that is not a rule callers may depend on: further down the values jump by more than one.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080007;

  public static final int abc_btn_borderless_material = 0x7f080008;

  public static final int abc_btn_check_material = 0x7f080009;

  /**
   * The numeric suffix is part of the name, not an offset. The suffixes _000 and _015 differ by
   * 15, but their ids (0x7f08000a and 0x7f08000b) differ by 1. Code must use each field by name
   * rather than derive one from a suffix.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000a;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000b;

  public static final int abc_btn_colored_material = 0x7f08000c;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000d;

  public static final int abc_btn_radio_material = 0x7f08000e;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f08000f;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080010;

  /**
   * Same rule as the _000/_015 pair: the suffixes _00001 and _00012 differ by 11, while the ids
   * 0x7f080011 and 0x7f080012 differ by 1.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080011;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080012;

  public static final int abc_cab_background_internal_bg = 0x7f080013;

  public static final int abc_cab_background_top_material = 0x7f080014;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080015;

  public static final int abc_control_background_material = 0x7f080016;

  public static final int abc_dialog_material_background = 0x7f080017;

  public static final int abc_edit_text_material = 0x7f080018;

  /**
   * Entry 0x19 is 25 in decimal. These ints only identify a drawable. The drawable itself comes
   * from the resource system when one of them is passed to a lookup, and a value that matches no
   * packaged entry makes that lookup fail.
   */
  public static final int abc_ic_ab_back_material = 0x7f080019;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001a;

  public static final int abc_ic_clear_material = 0x7f08001b;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001c;

  public static final int abc_ic_go_search_api_material = 0x7f08001d;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f08001e;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_menu_overflow_material = 0x7f080020;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080023;

  public static final int abc_ic_search_api_material = 0x7f080024;

  public static final int abc_ic_star_black_16dp = 0x7f080025;

  public static final int abc_ic_star_black_36dp = 0x7f080026;

  public static final int abc_ic_star_black_48dp = 0x7f080027;

  public static final int abc_ic_star_half_black_16dp = 0x7f080028;

  public static final int abc_ic_star_half_black_36dp = 0x7f080029;

  public static final int abc_ic_star_half_black_48dp = 0x7f08002a;

  public static final int abc_ic_voice_search_api_material = 0x7f08002b;

  public static final int abc_item_background_holo_dark = 0x7f08002c;

  public static final int abc_item_background_holo_light = 0x7f08002d;

  public static final int abc_list_divider_material = 0x7f08002e;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002f;

  public static final int abc_list_focused_holo = 0x7f080030;

  public static final int abc_list_longpressed_holo = 0x7f080031;

  public static final int abc_list_pressed_holo_dark = 0x7f080032;

  public static final int abc_list_pressed_holo_light = 0x7f080033;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080034;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080035;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080036;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080037;

  public static final int abc_list_selector_holo_dark = 0x7f080038;

  public static final int abc_list_selector_holo_light = 0x7f080039;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003a;

  public static final int abc_popup_background_mtrl_mult = 0x7f08003b;

  public static final int abc_ratingbar_indicator_material = 0x7f08003c;

  public static final int abc_ratingbar_material = 0x7f08003d;

  public static final int abc_ratingbar_small_material = 0x7f08003e;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080040;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080041;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080042;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080043;

  public static final int abc_seekbar_thumb_material = 0x7f080044;

  public static final int abc_seekbar_tick_mark_material = 0x7f080045;

  public static final int abc_seekbar_track_material = 0x7f080046;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080047;

  public static final int abc_spinner_textfield_background_material = 0x7f080048;

  public static final int abc_switch_thumb_material = 0x7f080049;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08004a;

  public static final int abc_tab_indicator_material = 0x7f08004b;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004c;

  public static final int abc_text_cursor_material = 0x7f08004d;

  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f08004e;

  public static final int abc_text_select_handle_left_mtrl_light = 0x7f08004f;

  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080050;

  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080051;

  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080052;

  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080053;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080054;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080055;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080056;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080057;

  public static final int abc_textfield_search_material = 0x7f080058;

  /**
   * Entry 0x59 (89) ends the run of abc_ names, and the next name, action_audio_selector, takes
   * 0x5a (90). The alphabetical order of names decides the order of ids, not any grouping by
   * prefix.
   */
  public static final int abc_vector_test = 0x7f080059;

  public static final int action_audio_selector = 0x7f08005a;

  public static final int action_face_selector = 0x7f08005b;

  public static final int action_more_selector = 0x7f08005c;

  public static final int action_textinput_selector = 0x7f08005d;

  public static final int add_group_member = 0x7f08005e;

  public static final int add_tag_edittext_bg = 0x7f08005f;

  public static final int advertisement_skip_bg = 0x7f080060;

  public static final int alert_bg = 0x7f080061;

  /**
   * The next field jumps from 0x7f080062 to 0x7f08006e, a step of 12, so the ids are not dense.
   * Never compute a drawable's id by adding to or subtracting from a neighbour's field.
   */
  public static final int arrow_right = 0x7f080062;

  public static final int avd_hide_password = 0x7f08006e;

  public static final int avd_show_password = 0x7f08006f;

  public static final int bg_encourage_withdraw_submit_btn = 0x7f080070;

  public static final int bg_item_blue = 0x7f080071;

  public static final int bg_item_white = 0x7f080072;

  public static final int bg_search_edittext_encourage_list = 0x7f080073;

  public static final int black_background = 0x7f080074;

  public static final int block_canary_icon = 0x7f080075;

  public static final int block_canary_notification = 0x7f080076;

  public static final int blue_btn_bg = 0x7f080077;

  public static final int blue_circle = 0x7f080078;

  public static final int blue_circle_new = 0x7f080079;

  public static final int blue_loading_torus = 0x7f08007a;

  public static final int blue_round_rectangle = 0x7f08007b;

  public static final int bottom_action_border = 0x7f08007c;

  public static final int brvah_sample_footer_loading = 0x7f08007d;

  public static final int brvah_sample_footer_loading_progress = 0x7f08007e;

  public static final int btn_multi_bg = 0x7f08007f;

  public static final int btn_send_bg = 0x7f080080;

  public static final int btn_send_bg_disable = 0x7f080081;

  public static final int btn_voice = 0x7f080082;

  public static final int btn_voice_nomal = 0x7f080083;

  public static final int btn_voice_or_text_bg = 0x7f080084;

  public static final int btn_voice_press = 0x7f080085;

  /**
   * camera is 0x7f080086 and chat_bg is 0x7f080088, a step of 2. Code that loops over a range of
   * ids, e.g. 0x86 to 0x88, would touch a value that no name in this class holds.
   */
  public static final int camera = 0x7f080086;

  public static final int chat_bg = 0x7f080088;

  public static final int chat_bubble_myself = 0x7f080089;

  public static final int chat_c2c = 0x7f08008a;

  public static final int chat_group = 0x7f08008b;

  public static final int chat_left = 0x7f08008c;

  public static final int chat_other_bg = 0x7f08008d;

  public static final int chat_right = 0x7f08008e;

  public static final int chat_time_border = 0x7f08008f;

  public static final int check_box_selected = 0x7f080090;

  public static final int check_box_unselected = 0x7f080091;

  public static final int checkbox_selector = 0x7f080092;

  public static final int choose_course_week_item_left_right_round_bg = 0x7f080093;

  public static final int choose_course_week_item_left_round_bg = 0x7f080094;

  public static final int choose_course_week_item_right_round_bg = 0x7f080095;

  public static final int choose_week_options_selector = 0x7f080096;

  public static final int common_edittext_cursor_drawable = 0x7f080097;

  public static final int common_full_open_on_phone = 0x7f080098;

  /**
   * A block of 18 consecutive ids runs from 0x7f080099 through 0x7f0800aa: 0xaa - 0x99 + 1 = 18
   * names, each one greater than the last. Within a run like this, neighbours differ by 1, but
   * even here the field should be referenced by name.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080099;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f08009a;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08009b;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08009c;

  public static final int common_google_signin_btn_icon_disabled = 0x7f08009d;

  public static final int common_google_signin_btn_icon_light = 0x7f08009e;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08009f;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f0800a0;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f0800a1;

  public static final int common_google_signin_btn_text_dark = 0x7f0800a2;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f0800a3;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f0800a4;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f0800a5;

  public static final int common_google_signin_btn_text_disabled = 0x7f0800a6;

  public static final int common_google_signin_btn_text_light = 0x7f0800a7;

  public static final int common_google_signin_btn_text_light_focused = 0x7f0800a8;

  public static final int common_google_signin_btn_text_light_normal = 0x7f0800a9;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f0800aa;

  public static final int conversation_c2c = 0x7f0800ab;

  public static final int conversation_group = 0x7f0800ac;

  public static final int conversation_more = 0x7f0800ad;

  public static final int corner8_bg_maincolor = 0x7f0800ae;

  public static final int corner8_border1_cbcbcb = 0x7f0800af;

  public static final int course_detail_edit_btn_bg = 0x7f0800b0;

  public static final int cv_bg_material = 0x7f0800b1;

  public static final int cw_bg_item_crash = 0x7f0800b2;

  public static final int cw_ic_error = 0x7f0800b3;

  public static final int cw_ic_share_white_24dp = 0x7f0800b4;

  /**
   * Field names are Java identifiers and case-sensitive. This one mixes cases (indexBar) and must
   * be written exactly as declared, or compilation fails with an unknown symbol.
   */
  public static final int dafault_indexBar_background = 0x7f0800b5;

  public static final int default_user_icon = 0x7f0800b6;

  public static final int del_group_member = 0x7f0800b7;

  public static final int design_bottom_navigation_item_background = 0x7f0800b8;

  public static final int design_fab_background = 0x7f0800b9;

  public static final int design_ic_visibility = 0x7f0800ba;

  public static final int design_ic_visibility_off = 0x7f0800bb;

  public static final int design_password_eye = 0x7f0800bc;

  public static final int design_snackbar_background = 0x7f0800bd;

  public static final int dialog_round_corner_white_bg = 0x7f0800be;

  public static final int dot_alpha20 = 0x7f0800bf;

  public static final int dot_white = 0x7f0800c0;

  public static final int edit_cursor = 0x7f0800c1;

  public static final int editor_border_gray = 0x7f0800c2;

  public static final int emoji_default = 0x7f0800c3;

  public static final int encourage_cursor = 0x7f0800c4;

  /**
   * encourage_cursor is 0x7f0800c4 and face_delete is 0x7f0800c6, another step of 2 between
   * alphabetical neighbours.
   */
  public static final int face_delete = 0x7f0800c6;

  public static final int file_icon = 0x7f0800c7;

  public static final int gender_man = 0x7f0800c8;

  public static final int gender_unknown = 0x7f0800c9;

  public static final int gender_woman = 0x7f0800ca;

  public static final int googleg_disabled_color_18 = 0x7f0800cb;

  public static final int googleg_standard_color_18 = 0x7f0800cc;

  public static final int gray_btn_bg = 0x7f0800cd;

  public static final int gray_radius = 0x7f0800ce;

  public static final int green_circle = 0x7f0800cf;

  public static final int green_round_rectangle = 0x7f0800d0;

  public static final int grey_circle = 0x7f0800d1;

  public static final int grey_normal_blue_hover_text_selector = 0x7f0800d2;

  public static final int group_black_list = 0x7f0800d3;

  public static final int group_common_list = 0x7f0800d4;

  public static final int group_icon = 0x7f0800d5;

  public static final int group_new_friend = 0x7f0800d6;

  /**
   * Each field is static final and initialized with a literal, so javac treats it as a constant
   * expression. It copies the value into any class that uses it and allows it as a switch case
   * label. If the value here changes, classes compiled against the old value keep the old number
   * until they are recompiled.
   */
  public static final int ic_back = 0x7f0800d7;

  public static final int ic_camera = 0x7f0800d8;

  public static final int ic_chat_play_icon = 0x7f0800d9;

  public static final int ic_input_face_normal = 0x7f0800da;

  public static final int ic_input_face_pressed = 0x7f0800db;

  public static final int ic_input_keyboard_normal = 0x7f0800dc;

  public static final int ic_input_keyboard_pressed = 0x7f0800dd;

  public static final int ic_input_more_normal = 0x7f0800de;

  public static final int ic_input_more_pressed = 0x7f0800df;

  public static final int ic_input_voice_normal = 0x7f0800e0;

  public static final int ic_input_voice_pressed = 0x7f0800e1;

  public static final int ic_more_camera = 0x7f0800e2;

  public static final int ic_more_file = 0x7f0800e3;

  public static final int ic_more_picture = 0x7f0800e4;

  public static final int ic_more_video = 0x7f0800e5;

  public static final int ic_personal_member = 0x7f0800e6;

  public static final int ic_photo = 0x7f0800e7;

  public static final int ic_volume_1 = 0x7f0800e8;

  public static final int ic_volume_2 = 0x7f0800e9;

  public static final int ic_volume_3 = 0x7f0800ea;

  public static final int ic_volume_4 = 0x7f0800eb;

  public static final int ic_volume_5 = 0x7f0800ec;

  public static final int ic_volume_6 = 0x7f0800ed;

  public static final int ic_volume_7 = 0x7f0800ee;

  public static final int ic_volume_8 = 0x7f0800ef;

  public static final int ic_volume_dialog_bg = 0x7f0800f0;

  public static final int ic_volume_dialog_cancel = 0x7f0800f1;

  public static final int ic_volume_dialog_length_short = 0x7f0800f2;

  public static final int icon_add_nomal = 0x7f0800f3;

  public static final int icon_add_press = 0x7f0800f4;

  public static final int icon_face_nomal = 0x7f0800f5;

  public static final int icon_face_pop = 0x7f0800f6;

  public static final int icon_voice_nomal = 0x7f0800f7;

  public static final int icon_voice_press = 0x7f0800f8;

  public static final int indexable_bg_center_overlay = 0x7f0800f9;

  public static final int indexable_bg_md_overlay = 0x7f0800fa;

  public static final int indicator_point_nomal = 0x7f0800fb;

  public static final int indicator_point_select = 0x7f0800fc;

  public static final int input_bg_and = 0x7f0800fd;

  public static final int input_bg_gray = 0x7f0800fe;

  public static final int input_bg_green = 0x7f0800ff;

  /**
   * A larger step: input_bg_green is 0x7f0800ff and iv_face is 0x7f080107, a difference of 8. Note
   * that 0xff + 1 carries into the next byte of the entry (0x0100), which is fine because the
   * entry field is 16 bits wide.
   */
  public static final int iv_face = 0x7f080107;

  public static final int iv_face_pressed = 0x7f080108;

  public static final int leak_canary_icon_foreground = 0x7f080109;

  public static final int leak_canary_notification = 0x7f08010a;

  public static final int leak_canary_toast_background = 0x7f08010b;

  public static final int linear_gradient_gray = 0x7f08010c;

  public static final int list_border = 0x7f08010d;

  public static final int list_padding_line = 0x7f08010e;

  public static final int loading_torus_grey = 0x7f08010f;

  public static final int login_third_party_btn_selector = 0x7f080110;

  public static final int main_bottom_bar_apps_btn_selector = 0x7f080111;

  public static final int main_bottom_bar_my_btn_selector = 0x7f080112;

  public static final int main_bottom_bar_my_btn_selector_new = 0x7f080113;

  public static final int main_bottom_bar_report_btn_selector = 0x7f080114;

  public static final int main_bottom_bar_social_btn_selector = 0x7f080115;

  public static final int main_bottom_bar_social_btn_selector_new = 0x7f080116;

  public static final int message_send_border = 0x7f080117;

  public static final int message_send_fail = 0x7f080118;

  /**
   * The three mobile_campus_base_ names take 0x11e, 0x11f and 0x120. The next name jumps to 0x1a2,
   * a step of 0x82, that is 130, the widest gap in this part of the class.
   */
  public static final int mobile_campus_base_select_quick_tag = 0x7f08011e;

  public static final int mobile_campus_base_selector_cb = 0x7f08011f;

  public static final int mobile_campus_base_unselect_quick_tag = 0x7f080120;

  public static final int mobile_campus_shape_base_sesarch_bg = 0x7f0801a2;

  public static final int mobile_campus_shape_base_sesarch_square_bg = 0x7f0801a3;

  /**
   * msg_editor_border (0x1cb) follows 0x1a3, a step of 0x28, that is 40. Gaps like this and the
   * one above mean the entry index is not a count of the fields declared before it.
   */
  public static final int msg_editor_border = 0x7f0801cb;

  public static final int msg_red_point = 0x7f0801cc;

  public static final int my_cursor = 0x7f0801cd;

  public static final int navigation_bar_search_btn_selector = 0x7f0801ce;

  public static final int navigation_bar_search_edittext_grey_bg = 0x7f0801cf;

  public static final int navigation_bar_search_edittext_white_bg = 0x7f0801d0;

  public static final int navigation_empty_icon = 0x7f0801d1;

  public static final int no_banner = 0x7f0801d2;

  public static final int noconer_blue_bg_selector = 0x7f0801d3;

  public static final int noconer_blue_dark_bg = 0x7f0801d4;

  public static final int noconrt_blue_bg = 0x7f0801d5;

  /**
   * Very long names are still ordinary identifiers. Shortening or renaming one here breaks every
   * reference to it at compile time, but does not change which drawable the value points to.
   */
  public static final int normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector = 0x7f0801d6;

  public static final int normal_full_round_coner_color4_bg_hover_full_round_coner_blue_bg_selector = 0x7f0801d7;

  public static final int normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector = 0x7f0801d8;

  public static final int normal_grey_bg_hover_white_bg_selector = 0x7f0801d9;

  public static final int normal_grey_search_hover_black_search_selector = 0x7f0801da;

  public static final int normal_keep_intact_bg_hover_alpha_30_bg_selector = 0x7f0801db;

  public static final int normal_keep_intact_bg_hover_dark_blue_bg_selector = 0x7f0801dc;

  public static final int normal_keep_intact_bg_hover_dark_grey_bg_selector = 0x7f0801dd;

  public static final int normal_keep_intact_bg_hover_grey_bg_selector = 0x7f0801de;

  public static final int normal_main_bg_hover_dark_grey_bg_selector = 0x7f0801df;

  public static final int normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector = 0x7f0801e0;

  public static final int normal_normal_round_coner_color5_bg_hover_normal_round_coner_blue_bg_selector = 0x7f0801e1;

  public static final int normal_normal_round_coner_grey_bg_hover_normal_round_coner_blue_bg_selector = 0x7f0801e2;

  public static final int normal_white_bg_hover_grey_bg_selector = 0x7f0801e3;

  public static final int notification_action_background = 0x7f0801e4;

  public static final int notification_bg = 0x7f0801e5;

  public static final int notification_bg_low = 0x7f0801e6;

  public static final int notification_bg_low_normal = 0x7f0801e7;

  public static final int notification_bg_low_pressed = 0x7f0801e8;

  public static final int notification_bg_normal = 0x7f0801e9;

  public static final int notification_bg_normal_pressed = 0x7f0801ea;

  public static final int notification_icon_background = 0x7f0801eb;

  public static final int notification_template_icon_bg = 0x7f0801ec;

  public static final int notification_template_icon_low_bg = 0x7f0801ed;

  public static final int notification_tile_bg = 0x7f0801ee;

  public static final int notify_panel_notification_icon_bg = 0x7f0801ef;

  public static final int oval_shape_thick_blue_stroke_transparent_bg = 0x7f0801f0;

  /**
   * page_selected and page_unselected sit one apart (0x1f1 and 0x1f2), and nothing else ties them
   * together. A caller that swaps between them chooses the field explicitly rather than toggling
   * the low bit.
   */
  public static final int page_selected = 0x7f0801f1;

  public static final int page_unselected = 0x7f0801f2;

  public static final int permission_checkbox_bg = 0x7f0801f3;

  public static final int photo_checkbox_bg = 0x7f0801f4;

  public static final int pink_circle = 0x7f0801f5;

  public static final int pink_round_rectangle = 0x7f0801f6;

  public static final int play_voice_message = 0x7f0801f7;

  public static final int popu_dialog_bg = 0x7f0801f8;

  public static final int post_detail_share_btn_selector = 0x7f0801f9;

  public static final int rating_drawable = 0x7f0801fa;

  public static final int recording_volume = 0x7f0801fb;

  public static final int red_circle = 0x7f0801fc;

  public static final int report_shapegradient_horizondivider = 0x7f0801fd;

  public static final int report_shapegradient_vercialdivider = 0x7f0801fe;

  public static final int report_table_blue_bg_b = 0x7f0801ff;

  public static final int report_tablewhite_bg_b = 0x7f080200;

  public static final int rg_blue_4 = 0x7f080201;

  public static final int rg_red_4 = 0x7f080202;

  public static final int round_shape_allcorner1px_grey_border = 0x7f080203;

  public static final int round_shape_allcorner4dp_blue_stroke = 0x7f080204;

  public static final int round_shape_dialog_bg = 0x7f080205;

  public static final int round_shape_full_round4dp_coner_green_bg = 0x7f080206;

  public static final int round_shape_full_round4dp_coner_red_bg = 0x7f080207;

  public static final int round_shape_full_round4dp_corner = 0x7f080208;

  public static final int round_shape_full_round_coner_blue_bg = 0x7f080209;

  public static final int round_shape_full_round_coner_color5_bg = 0x7f08020a;

  public static final int round_shape_full_round_coner_dark_blue_bg = 0x7f08020b;

  public static final int round_shape_full_round_coner_dark_red_bg = 0x7f08020c;

  public static final int round_shape_full_round_coner_grey_bg = 0x7f08020d;

  public static final int round_shape_full_round_coner_red_bg = 0x7f08020e;

  public static final int round_shape_full_round_coner_t_bg = 0x7f08020f;

  public static final int round_shape_full_round_transparent_bg = 0x7f080210;

  public static final int round_shape_fullcorner_4dp_transparent_black = 0x7f080211;

  public static final int round_shape_large_round_coner_grey_bg = 0x7f080212;

  public static final int round_shape_large_round_coner_white_bg = 0x7f080213;

  public static final int round_shape_largeround_rectangle_corner_white_bg = 0x7f080214;

  public static final int round_shape_normal_round_coner_blue_bg = 0x7f080215;

  public static final int round_shape_normal_round_coner_color5_bg = 0x7f080216;

  public static final int round_shape_normal_round_coner_dark_blue_bg = 0x7f080217;

  public static final int round_shape_normal_round_coner_grey_bg = 0x7f080218;

  public static final int round_shape_normal_round_coner_large_blue_stroke_transparent_bg = 0x7f080219;

  public static final int round_shape_normal_round_coner_light_grey_bg = 0x7f08021a;

  public static final int round_shape_normal_round_coner_main_bg = 0x7f08021b;

  public static final int round_shape_normal_round_coner_normal_black_stroke_transparent_bg = 0x7f08021c;

  public static final int round_shape_normal_round_coner_normal_blue_stroke_transparent_bg = 0x7f08021d;

  public static final int round_shape_normal_round_coner_normal_danblue_stroke_transparent_bg = 0x7f08021e;

  public static final int round_shape_normal_round_coner_normal_grey_stroke_transparent_bg = 0x7f08021f;

  public static final int round_shape_normal_round_coner_scoial_message_transparent_bg = 0x7f080220;

  public static final int round_shape_normal_round_coner_verifycode_grey_bg = 0x7f080221;

  public static final int round_shape_normal_round_coner_white_bg = 0x7f080222;

  public static final int round_shape_radiobutton_encourage_charge = 0x7f080223;

  public static final int round_shape_rectangle_all_round6dp = 0x7f080224;

  public static final int round_shape_timetable_bg = 0x7f080225;

  public static final int roundshape_report_bg_timetableitem = 0x7f080226;

  public static final int roundshape_report_bgwhitte_timetableitem = 0x7f080227;

  /**
   * Entry 0x229 follows roundshape_report_bgwhitte_timetableitem at 0x227, so 0x228 is held by no
   * name here. The names keep their spelling as declared, including the doubled letters.
   */
  public static final int scankit_appbar_pressed_selected = 0x7f080229;

  public static final int scankit_appbar_pressed_shape = 0x7f08022a;

  public static final int scankit_back = 0x7f08022b;

  public static final int scankit_dialog_bg = 0x7f08022c;

  public static final int scankit_flash_selected_selector2 = 0x7f08022d;

  public static final int scankit_flash_selector = 0x7f08022e;

  public static final int scankit_flashlight_layer_off = 0x7f08022f;

  public static final int scankit_flashlight_layer_on = 0x7f080230;

  public static final int scankit_flashlight_off = 0x7f080231;

  public static final int scankit_flashlight_on = 0x7f080232;

  public static final int scankit_gradient_above = 0x7f080233;

  public static final int scankit_gradient_below = 0x7f080234;

  public static final int scankit_hivision_light = 0x7f080235;

  public static final int scankit_ic_back = 0x7f080236;

  public static final int scankit_ic_light_off = 0x7f080237;

  public static final int scankit_ic_light_on = 0x7f080238;

  public static final int scankit_ic_photo = 0x7f080239;

  public static final int scankit_off_scan_lebal = 0x7f08023a;

  public static final int scankit_off_scan_lebal_unselect = 0x7f08023b;

  public static final int scankit_photo = 0x7f08023c;

  public static final int scankit_scan_light = 0x7f08023d;

  public static final int scankit_scan_tail = 0x7f08023e;

  public static final int score3_list_rg_blue = 0x7f08023f;

  public static final int score3_list_rg_grey = 0x7f080240;

  public static final int score3_list_rg_white = 0x7f080241;

  public static final int score3_progressbar = 0x7f080242;

  public static final int score3_progressbar_mini = 0x7f080243;

  public static final int select_check_nor = 0x7f080244;

  public static final int select_check_sel = 0x7f080245;

  /**
   * selector_class_address is 0x7f080247, following select_check_sel at 0x7f080245, another step
   * of 2.
   */
  public static final int selector_class_address = 0x7f080247;

  public static final int selector_class_address_again = 0x7f080248;

  public static final int selector_class_address_cb = 0x7f080249;

  public static final int selector_encourage_bg = 0x7f08024a;

  public static final int selector_face_text = 0x7f08024b;

  public static final int selector_market_post = 0x7f08024c;

  public static final int selector_market_post_submit = 0x7f08024d;

  /**
   * Declared without an initializer, so unlike its neighbours this is a blank final, not a
   * constant expression. The static block at the end gives it 0x7f08024f, two past
   * selector_market_post_submit (0x24d). Because it is not a compile-time constant, callers read
   * it from this class at run time, and it cannot appear as a switch case label.
   */
  public static final int selector_post;

  /**
   * Back to inline constants: 0x7f080250 is one past the value the static block assigns to
   * selector_post. The alphabetical and numeric order still agree across the two styles of
   * initialization.
   */
  public static final int shape_blue = 0x7f080250;

  public static final int shape_class_address_code = 0x7f080251;

  public static final int shape_class_address_disable = 0x7f080252;

  public static final int shape_class_address_enable = 0x7f080253;

  public static final int shape_class_address_enable_again = 0x7f080254;

  public static final int shape_class_address_press = 0x7f080255;

  public static final int shape_class_address_update = 0x7f080256;

  public static final int shape_contact_sesarch_bg = 0x7f080257;

  public static final int shape_contact_toast = 0x7f080258;

  public static final int shape_encourage = 0x7f080259;

  public static final int shape_encourage_redbag = 0x7f08025a;

  public static final int shape_encourage_schedule = 0x7f08025b;

  public static final int shape_encourage_schedule_unable = 0x7f08025c;

  public static final int shape_fullcorner_bgcecece = 0x7f08025d;

  public static final int shape_horizontal_divider = 0x7f08025e;

  public static final int shape_market_post_normal = 0x7f08025f;

  public static final int shape_market_post_selected = 0x7f080260;

  public static final int shape_market_post_submit_enable = 0x7f080261;

  public static final int shape_market_post_submit_unable = 0x7f080262;

  public static final int shape_mobile_campus_toast = 0x7f080263;

  /**
   * The first of three blank finals in a row. The static block assigns 0x7f080264, 0x7f080265 and
   * 0x7f080266, filling the span between shape_mobile_campus_toast (0x263) and
   * shape_rectangle_corner4px_market_tag (0x267). The same run-time read and no-switch-label rule
   * as for selector_post applies.
   */
  public static final int shape_rect_corner_blue_bg;

  public static final int shape_rect_corner_red_bg;

  public static final int shape_rect_corner_yellow_bg;

  /**
   * Resumes inline constants at 0x7f080267, directly after the three values assigned in the static
   * block.
   */
  public static final int shape_rectangle_corner4px_market_tag = 0x7f080267;

  public static final int shape_rectangle_corner4px_market_top = 0x7f080268;

  public static final int shape_round_bottom = 0x7f080269;

  public static final int shape_round_top = 0x7f08026a;

  public static final int shape_scroe_comment = 0x7f08026b;

  public static final int shape_side_bar_bg = 0x7f08026c;

  public static final int shape_toast = 0x7f08026d;

  public static final int shape_vertical_divider = 0x7f08026e;

  public static final int shape_white = 0x7f08026f;

  public static final int shape_widget_timetable = 0x7f080270;

  public static final int shape_widget_timetable_bg = 0x7f080271;

  public static final int social_comment_selector = 0x7f080272;

  public static final int social_more_selector = 0x7f080273;

  public static final int social_rb_selector = 0x7f080274;

  public static final int social_rectangle = 0x7f080275;

  public static final int social_report_rb_selector = 0x7f080276;

  /**
   * social_report_rb_selector is 0x276 and social_share_selector is 0x278, a step of 2.
   */
  public static final int social_share_selector = 0x7f080278;

  public static final int social_tab_indicator = 0x7f080279;

  public static final int spot = 0x7f08027a;

  public static final int ssdk_auth_title_back = 0x7f08027b;

  public static final int ssdk_back_arr = 0x7f08027c;

  public static final int ssdk_country_back_arrow = 0x7f08027e;

  public static final int ssdk_country_cl_divider = 0x7f08027f;

  public static final int ssdk_country_clear_search = 0x7f080280;

  public static final int ssdk_country_search_icon = 0x7f080281;

  public static final int ssdk_country_sharesdk_icon = 0x7f080282;

  public static final int ssdk_input_bg_focus = 0x7f080285;

  public static final int ssdk_logo = 0x7f080289;

  /**
   * This stretch of ssdk_oks_classic_ names runs without a break from 0x7f08028b to 0x7f0802cb,
   * one per name in alphabetical order: 0x2cb - 0x28b + 1 = 65 ids.
   */
  public static final int ssdk_oks_classic_accountkit = 0x7f08028b;

  public static final int ssdk_oks_classic_alipay = 0x7f08028c;

  public static final int ssdk_oks_classic_alipaymoments = 0x7f08028d;

  public static final int ssdk_oks_classic_bluetooth = 0x7f08028e;

  public static final int ssdk_oks_classic_check_checked = 0x7f08028f;

  public static final int ssdk_oks_classic_check_default = 0x7f080290;

  public static final int ssdk_oks_classic_cmcc = 0x7f080291;

  public static final int ssdk_oks_classic_dingding = 0x7f080292;

  public static final int ssdk_oks_classic_douban = 0x7f080293;

  public static final int ssdk_oks_classic_douyin = 0x7f080294;

  public static final int ssdk_oks_classic_dropbox = 0x7f080295;

  public static final int ssdk_oks_classic_email = 0x7f080296;

  public static final int ssdk_oks_classic_evernote = 0x7f080297;

  public static final int ssdk_oks_classic_facebook = 0x7f080298;

  public static final int ssdk_oks_classic_facebookmessenger = 0x7f080299;

  public static final int ssdk_oks_classic_flickr = 0x7f08029a;

  public static final int ssdk_oks_classic_foursquare = 0x7f08029b;

  public static final int ssdk_oks_classic_googleplus = 0x7f08029c;

  public static final int ssdk_oks_classic_hwaccount = 0x7f08029d;

  public static final int ssdk_oks_classic_instagram = 0x7f08029e;

  public static final int ssdk_oks_classic_instapaper = 0x7f08029f;

  public static final int ssdk_oks_classic_kaixin = 0x7f0802a0;

  public static final int ssdk_oks_classic_kakaostory = 0x7f0802a1;

  public static final int ssdk_oks_classic_kakaotalk = 0x7f0802a2;

  public static final int ssdk_oks_classic_kuaishou = 0x7f0802a3;

  public static final int ssdk_oks_classic_laiwang = 0x7f0802a4;

  public static final int ssdk_oks_classic_laiwangmoments = 0x7f0802a5;

  public static final int ssdk_oks_classic_line = 0x7f0802a6;

  public static final int ssdk_oks_classic_linkedin = 0x7f0802a7;

  public static final int ssdk_oks_classic_littleredbook = 0x7f0802a8;

  public static final int ssdk_oks_classic_meipai = 0x7f0802a9;

  public static final int ssdk_oks_classic_mingdao = 0x7f0802aa;

  public static final int ssdk_oks_classic_oasis = 0x7f0802ab;

  public static final int ssdk_oks_classic_pinterest = 0x7f0802ac;

  /**
   * Names are matched exactly, spelling included: platform_cell_back and platfrom_cell_back_nor
   * are distinct fields with distinct ids (0x2ad and 0x2ae). Correcting a spelling here renames
   * the field, and every reference must change with it.
   */
  public static final int ssdk_oks_classic_platform_cell_back = 0x7f0802ad;

  public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f0802ae;

  public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f0802af;

  public static final int ssdk_oks_classic_pocket = 0x7f0802b0;

  public static final int ssdk_oks_classic_progressbar = 0x7f0802b1;

  public static final int ssdk_oks_classic_qq = 0x7f0802b2;

  public static final int ssdk_oks_classic_qzone = 0x7f0802b3;

  public static final int ssdk_oks_classic_reddit = 0x7f0802b4;

  public static final int ssdk_oks_classic_renren = 0x7f0802b5;

  public static final int ssdk_oks_classic_shortmessage = 0x7f0802b6;

  public static final int ssdk_oks_classic_sinaweibo = 0x7f0802b7;

  public static final int ssdk_oks_classic_snapchat = 0x7f0802b8;

  public static final int ssdk_oks_classic_telecom = 0x7f0802b9;

  public static final int ssdk_oks_classic_telegram = 0x7f0802ba;

  public static final int ssdk_oks_classic_tencentweibo = 0x7f0802bb;

  public static final int ssdk_oks_classic_tiktok = 0x7f0802bc;

  public static final int ssdk_oks_classic_tumblr = 0x7f0802bd;

  public static final int ssdk_oks_classic_twitter = 0x7f0802be;

  public static final int ssdk_oks_classic_vkontakte = 0x7f0802bf;

  public static final int ssdk_oks_classic_watermelonvideo = 0x7f0802c0;

  public static final int ssdk_oks_classic_wechat = 0x7f0802c1;

  public static final int ssdk_oks_classic_wechatfavorite = 0x7f0802c2;

  public static final int ssdk_oks_classic_wechatmoments = 0x7f0802c3;

  public static final int ssdk_oks_classic_wework = 0x7f0802c4;

  public static final int ssdk_oks_classic_whatsapp = 0x7f0802c5;

  public static final int ssdk_oks_classic_xmaccount = 0x7f0802c6;

  public static final int ssdk_oks_classic_yinxiang = 0x7f0802c7;

  public static final int ssdk_oks_classic_yixin = 0x7f0802c8;

  public static final int ssdk_oks_classic_yixinmoments = 0x7f0802c9;

  public static final int ssdk_oks_classic_youdao = 0x7f0802ca;

  public static final int ssdk_oks_classic_youtube = 0x7f0802cb;

  public static final int ssdk_oks_ptr_ptr = 0x7f0802cc;

  public static final int ssdk_title_div = 0x7f0802cd;

  public static final int ssdk_weibo_common_shadow_top = 0x7f0802ce;

  public static final int ssdk_weibo_empty_failed = 0x7f0802cf;

  public static final int stat_sys_third_app_notify = 0x7f0802d0;

  public static final int switch_thumb = 0x7f0802d1;

  public static final int switch_thumb_blue = 0x7f0802d2;

  public static final int switch_thumb_gray = 0x7f0802d3;

  public static final int switch_track = 0x7f0802d4;

  public static final int switch_track_blue = 0x7f0802d5;

  public static final int switch_track_gray = 0x7f0802d6;

  public static final int systemnotice_sure_shape_round_bg = 0x7f0802d7;

  public static final int tag_colorful_bg = 0x7f0802d8;

  public static final int tag_hover_bg = 0x7f0802d9;

  public static final int tag_normal_bg = 0x7f0802da;

  public static final int tag_normal_selector = 0x7f0802db;

  public static final int text_border = 0x7f0802dc;

  public static final int textcolor_blue_selector = 0x7f0802dd;

  public static final int title_bar_back = 0x7f0802de;

  public static final int toast_un_login_bg = 0x7f0802df;

  public static final int tooltip_frame_dark = 0x7f0802e0;

  public static final int tooltip_frame_light = 0x7f0802e1;

  public static final int trans_bg = 0x7f0802e2;

  /**
   * Names in this run are ordinary identifiers with a letter prefix and hex-looking digits. The
   * digits in a name do not match its value: u1f004 holds 0x7f0802e3, not anything derived from
   * 1f004.
   */
  public static final int u1f004 = 0x7f0802e3;

  public static final int u1f30f = 0x7f0802e4;

  public static final int u1f319 = 0x7f0802e5;

  public static final int u1f332 = 0x7f0802e6;

  public static final int u1f339 = 0x7f0802e7;

  public static final int u1f33b = 0x7f0802e8;

  public static final int u1f349 = 0x7f0802e9;

  public static final int u1f356 = 0x7f0802ea;

  public static final int u1f35a = 0x7f0802eb;

  public static final int u1f366 = 0x7f0802ec;

  public static final int u1f36b = 0x7f0802ed;

  public static final int u1f377 = 0x7f0802ee;

  public static final int u1f37b = 0x7f0802ef;

  public static final int u1f381 = 0x7f0802f0;

  public static final int u1f382 = 0x7f0802f1;

  public static final int u1f384 = 0x7f0802f2;

  public static final int u1f389 = 0x7f0802f3;

  public static final int u1f393 = 0x7f0802f4;

  public static final int u1f3a4 = 0x7f0802f5;

  public static final int u1f3b2 = 0x7f0802f6;

  public static final int u1f3b5 = 0x7f0802f7;

  public static final int u1f3c0 = 0x7f0802f8;

  public static final int u1f3c2 = 0x7f0802f9;

  public static final int u1f3e1 = 0x7f0802fa;

  public static final int u1f434 = 0x7f0802fb;

  public static final int u1f436 = 0x7f0802fc;

  public static final int u1f437 = 0x7f0802fd;

  public static final int u1f44a = 0x7f0802fe;

  public static final int u1f44c = 0x7f0802ff;

  public static final int u1f44d = 0x7f080300;

  public static final int u1f44e = 0x7f080301;

  public static final int u1f44f = 0x7f080302;

  public static final int u1f451 = 0x7f080303;

  public static final int u1f46a = 0x7f080304;

  public static final int u1f46b = 0x7f080305;

  public static final int u1f47b = 0x7f080306;

  public static final int u1f47c = 0x7f080307;

  public static final int u1f47d = 0x7f080308;

  public static final int u1f47f = 0x7f080309;

  public static final int u1f484 = 0x7f08030a;

  public static final int u1f48a = 0x7f08030b;

  public static final int u1f48b = 0x7f08030c;

  public static final int u1f48d = 0x7f08030d;

  public static final int u1f494 = 0x7f08030e;

  public static final int u1f4a1 = 0x7f08030f;

  public static final int u1f4a2 = 0x7f080310;

  public static final int u1f4a3 = 0x7f080311;

  public static final int u1f4a4 = 0x7f080312;

  public static final int u1f4a9 = 0x7f080313;

  public static final int u1f4aa = 0x7f080314;

  public static final int u1f4b0 = 0x7f080315;

  public static final int u1f4da = 0x7f080316;

  public static final int u1f4de = 0x7f080317;

  public static final int u1f4e2 = 0x7f080318;

  public static final int u1f525 = 0x7f080319;

  public static final int u1f52b = 0x7f08031a;

  public static final int u1f556 = 0x7f08031b;

  /**
   * Within the u1f6xx names, gaps in the name's digits do not show up as gaps in the ids. u1f603
   * is 0x31f and u1f605 is 0x320, one apart, even though the names skip 604.
   */
  public static final int u1f600 = 0x7f08031c;

  public static final int u1f601 = 0x7f08031d;

  public static final int u1f602 = 0x7f08031e;

  public static final int u1f603 = 0x7f08031f;

  public static final int u1f605 = 0x7f080320;

  public static final int u1f606 = 0x7f080321;

  public static final int u1f607 = 0x7f080322;

  public static final int u1f608 = 0x7f080323;

  public static final int u1f609 = 0x7f080324;

  public static final int u1f60a = 0x7f080325;

  public static final int u1f60b = 0x7f080326;

  public static final int u1f60c = 0x7f080327;

  public static final int u1f60d = 0x7f080328;

  public static final int u1f60e = 0x7f080329;

  public static final int u1f60f = 0x7f08032a;

  public static final int u1f611 = 0x7f08032b;

  public static final int u1f612 = 0x7f08032c;

  public static final int u1f613 = 0x7f08032d;

  public static final int u1f614 = 0x7f08032e;

  public static final int u1f615 = 0x7f08032f;

  public static final int u1f616 = 0x7f080330;

  public static final int u1f618 = 0x7f080331;

  public static final int u1f61a = 0x7f080332;

  public static final int u1f61c = 0x7f080333;

  public static final int u1f61d = 0x7f080334;

  public static final int u1f61e = 0x7f080335;

  public static final int u1f61f = 0x7f080336;

  public static final int u1f621 = 0x7f080337;

  public static final int u1f622 = 0x7f080338;

  public static final int u1f623 = 0x7f080339;

  public static final int u1f624 = 0x7f08033a;

  public static final int u1f628 = 0x7f08033b;

  public static final int u1f629 = 0x7f08033c;

  public static final int u1f62a = 0x7f08033d;

  public static final int u1f62b = 0x7f08033e;

  public static final int u1f62c = 0x7f08033f;

  public static final int u1f62d = 0x7f080340;

  public static final int u1f62e = 0x7f080341;

  public static final int u1f62f = 0x7f080342;

  public static final int u1f630 = 0x7f080343;

  public static final int u1f631 = 0x7f080344;

  public static final int u1f632 = 0x7f080345;

  public static final int u1f633 = 0x7f080346;

  public static final int u1f634 = 0x7f080347;

  public static final int u1f635 = 0x7f080348;

  public static final int u1f636 = 0x7f080349;

  public static final int u1f637 = 0x7f08034a;

  public static final int u1f648 = 0x7f08034b;

  public static final int u1f649 = 0x7f08034c;

  public static final int u1f64a = 0x7f08034d;

  public static final int u1f64f = 0x7f08034e;

  public static final int u1f680 = 0x7f08034f;

  public static final int u1f6ab = 0x7f080350;

  public static final int u1f6b2 = 0x7f080351;

  public static final int u1f6bf = 0x7f080352;

  /**
   * The u-prefixed names with four digits sort after those with five because string order compares
   * character by character: '2' after '1'. So u23f0 (0x353) comes after u1f6bf (0x352).
   */
  public static final int u23f0 = 0x7f080353;

  public static final int u23f3 = 0x7f080354;

  public static final int u2600 = 0x7f080355;

  public static final int u2601 = 0x7f080356;

  public static final int u2614 = 0x7f080357;

  public static final int u2615 = 0x7f080358;

  public static final int u261d = 0x7f080359;

  public static final int u263a = 0x7f08035a;

  public static final int u26a1 = 0x7f08035b;

  public static final int u26bd = 0x7f08035c;

  public static final int u26c4 = 0x7f08035d;

  public static final int u26c5 = 0x7f08035e;

  public static final int u270a = 0x7f08035f;

  public static final int u270b = 0x7f080360;

  public static final int u270c = 0x7f080361;

  public static final int u270f = 0x7f080362;

  public static final int u2744 = 0x7f080363;

  public static final int u2b50 = 0x7f080364;

  /**
   * upsdk_cancel_bg (0x365) follows u2b50 (0x364) directly, because in string order 'p' comes
   * after '2'.
   */
  public static final int upsdk_cancel_bg = 0x7f080365;

  public static final int upsdk_cancel_normal = 0x7f080366;

  public static final int upsdk_cancel_pressed_bg = 0x7f080367;

  public static final int upsdk_third_download_bg = 0x7f080368;

  public static final int verification_edit_bg_focus = 0x7f080369;

  public static final int verification_edit_bg_normal = 0x7f08036a;

  public static final int view_original_image_border = 0x7f08036b;

  public static final int voice_btn_selector = 0x7f08036c;

  /**
   * The three voice_msg_playing_ names are consecutive (0x36d, 0x36e, 0x36f). Code cycling through
   * them still has to list the three fields, not add 1 to the first.
   */
  public static final int voice_msg_playing_1 = 0x7f08036d;

  public static final int voice_msg_playing_2 = 0x7f08036e;

  public static final int voice_msg_playing_3 = 0x7f08036f;

  public static final int weaktips_round28_bg = 0x7f080370;

  public static final int wheel_bg = 0x7f080371;

  public static final int wheel_val = 0x7f080372;

  public static final int white_circle = 0x7f080373;

  public static final int white_radius = 0x7f080374;

  public static final int ybg_blue_dot = 0x7f080375;

  public static final int ybg_grey_dot = 0x7f080376;

  public static final int ybg_loading = 0x7f080377;

  public static final int yellow_circle = 0x7f080378;

  public static final int yellow_round_rectangle = 0x7f080379;

  /**
   * The last and highest value, 0x7f08037a. Its entry 0x37a is 890, so in decimal it is 2131230720
   * + 890 = 2131231610. Against the first entry at 6, the span is 885 apart, while far fewer names
   * are declared, since the gaps above are held by no field.
   */
  public static final int yw_1222 = 0x7f08037a;

  static {
    // Runs once, when the class is first initialized, which Java triggers on the first read of any
    // non-constant field here. Reads of the four blank finals from other classes therefore always
    // see these values. The inline constants need no initialization, since callers carry copies of
    // them.
    selector_post = 0x7f08024f;
    // 0x7f080264, 0x265 and 0x266 fill the entries between shape_mobile_campus_toast (0x263) and
    // shape_rectangle_corner4px_market_tag (0x267). This keeps the numeric order in step with the
    // alphabetical order of the declarations.
    shape_rect_corner_blue_bg = 0x7f080264;
    shape_rect_corner_red_bg = 0x7f080265;
    shape_rect_corner_yellow_bg = 0x7f080266;
  }

  /**
   * The only constructor is private, and with the class final nothing outside can create an
   * instance or extend it. Access goes through the static fields only.
   */
  private R$drawable() {}
}
