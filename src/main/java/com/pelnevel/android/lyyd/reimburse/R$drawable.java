/*
 * Declares a table of named int constants that cannot be instantiated, one per drawable name, each
 * a fixed identifier that other code reads as R$drawable.name. The class has no behaviour. Every
 * member except mobile_campus_reimburse_divider is a compile-time constant, so javac copies its
 * value into each class that references it. That one field is assigned in the static initializer
 * and is read at run time after the class initializes. Values rise in the order the fields are
 * listed, but some integers in the range have no field, so arithmetic between fields holds only
 * inside unbroken runs.
 */
package com.pelnevel.android.lyyd.reimburse;

/**
 * The class is final and has only static members, so nothing can subclass it and it carries no
 * state beyond these values; callers reach each identifier through the class name.
 */
public final class R$drawable {
    /**
     * Private and empty so no instance can be created; every member is static, so an instance
     * would hold nothing.
     */
    private R$drawable() {
    }

    /**
     * Lowest value in the table; each later field is larger than the one above it. All values lie
     * within about sixteen million of Integer.MAX_VALUE (2147483647 - 2131231610 = 16252037), so
     * adding two of them together overflows int to a negative number; combine them only with small
     * offsets or treat them as opaque keys.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
    /**
     * From the first field down to arrow_right the values rise by exactly one per line, 93 fields
     * from 2131230726 to 2131230818. In that run a field's value is 2131230726 plus its distance
     * below the first field; for example, abc_btn_borderless_material, two lines below, is
     * 2131230726 + 2 = 2131230728.
     */
    public static final int abc_action_bar_item_background_material = 2131230727;
    /**
     * As a static final int with a constant initializer this is a constant expression, so javac
     * writes 2131230728 straight into every class that names it. If this value changes, a caller
     * picks it up only once that caller is recompiled.
     */
    public static final int abc_btn_borderless_material = 2131230728;
    public static final int abc_btn_check_material = 2131230729;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
    public static final int abc_btn_colored_material = 2131230732;
    public static final int abc_btn_default_mtrl_shape = 2131230733;
    public static final int abc_btn_radio_material = 2131230734;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
    public static final int abc_cab_background_internal_bg = 2131230739;
    public static final int abc_cab_background_top_material = 2131230740;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
    public static final int abc_control_background_material = 2131230742;
    public static final int abc_dialog_material_background = 2131230743;
    public static final int abc_edit_text_material = 2131230744;
    public static final int abc_ic_ab_back_material = 2131230745;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
    public static final int abc_ic_clear_material = 2131230747;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
    public static final int abc_ic_go_search_api_material = 2131230749;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
    public static final int abc_ic_menu_overflow_material = 2131230752;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
    public static final int abc_ic_search_api_material = 2131230756;
    public static final int abc_ic_star_black_16dp = 2131230757;
    public static final int abc_ic_star_black_36dp = 2131230758;
    public static final int abc_ic_star_black_48dp = 2131230759;
    public static final int abc_ic_star_half_black_16dp = 2131230760;
    public static final int abc_ic_star_half_black_36dp = 2131230761;
    public static final int abc_ic_star_half_black_48dp = 2131230762;
    public static final int abc_ic_voice_search_api_material = 2131230763;
    public static final int abc_item_background_holo_dark = 2131230764;
    public static final int abc_item_background_holo_light = 2131230765;
    public static final int abc_list_divider_material = 2131230766;
    public static final int abc_list_divider_mtrl_alpha = 2131230767;
    public static final int abc_list_focused_holo = 2131230768;
    public static final int abc_list_longpressed_holo = 2131230769;
    public static final int abc_list_pressed_holo_dark = 2131230770;
    public static final int abc_list_pressed_holo_light = 2131230771;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
    public static final int abc_list_selector_background_transition_holo_light = 2131230773;
    public static final int abc_list_selector_disabled_holo_dark = 2131230774;
    public static final int abc_list_selector_disabled_holo_light = 2131230775;
    public static final int abc_list_selector_holo_dark = 2131230776;
    public static final int abc_list_selector_holo_light = 2131230777;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
    public static final int abc_popup_background_mtrl_mult = 2131230779;
    public static final int abc_ratingbar_indicator_material = 2131230780;
    public static final int abc_ratingbar_material = 2131230781;
    public static final int abc_ratingbar_small_material = 2131230782;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
    public static final int abc_seekbar_thumb_material = 2131230788;
    public static final int abc_seekbar_tick_mark_material = 2131230789;
    public static final int abc_seekbar_track_material = 2131230790;
    public static final int abc_spinner_mtrl_am_alpha = 2131230791;
    public static final int abc_spinner_textfield_background_material = 2131230792;
    public static final int abc_switch_thumb_material = 2131230793;
    public static final int abc_switch_track_mtrl_alpha = 2131230794;
    public static final int abc_tab_indicator_material = 2131230795;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
    public static final int abc_text_cursor_material = 2131230797;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
    public static final int abc_textfield_default_mtrl_alpha = 2131230805;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_material = 2131230808;
    public static final int abc_vector_test = 2131230809;
    public static final int action_audio_selector = 2131230810;
    public static final int action_face_selector = 2131230811;
    public static final int action_more_selector = 2131230812;
    public static final int action_textinput_selector = 2131230813;
    public static final int add_group_member = 2131230814;
    public static final int add_tag_edittext_bg = 2131230815;
    public static final int advertisement_skip_bg = 2131230816;
    public static final int alert_bg = 2131230817;
    public static final int arrow_right = 2131230818;
    /**
     * The value jumps from 2131230818 on arrow_right to 2131230830 here, leaving eleven integers
     * in between with no field in this class, so an offset counted from arrow_right cannot reach
     * this entry.
     */
    public static final int avd_hide_password = 2131230830;
    public static final int avd_show_password = 2131230831;
    public static final int bg_encourage_withdraw_submit_btn = 2131230832;
    public static final int bg_item_blue = 2131230833;
    public static final int bg_item_white = 2131230834;
    public static final int bg_search_edittext_encourage_list = 2131230835;
    public static final int black_background = 2131230836;
    public static final int block_canary_icon = 2131230837;
    public static final int block_canary_notification = 2131230838;
    public static final int blue_btn_bg = 2131230839;
    public static final int blue_circle = 2131230840;
    public static final int blue_circle_new = 2131230841;
    public static final int blue_loading_torus = 2131230842;
    public static final int blue_round_rectangle = 2131230843;
    public static final int bottom_action_border = 2131230844;
    public static final int brvah_sample_footer_loading = 2131230845;
    public static final int brvah_sample_footer_loading_progress = 2131230846;
    public static final int btn_multi_bg = 2131230847;
    public static final int btn_send_bg = 2131230848;
    public static final int btn_send_bg_disable = 2131230849;
    public static final int btn_voice = 2131230850;
    public static final int btn_voice_nomal = 2131230851;
    public static final int btn_voice_or_text_bg = 2131230852;
    public static final int btn_voice_press = 2131230853;
    public static final int camera = 2131230854;
    /**
     * One value, 2131230855, lies between camera and this field and has no name here, so camera +
     * 1 is not chat_bg.
     */
    public static final int chat_bg = 2131230856;
    public static final int chat_bubble_myself = 2131230857;
    public static final int chat_c2c = 2131230858;
    public static final int chat_group = 2131230859;
    public static final int chat_left = 2131230860;
    public static final int chat_other_bg = 2131230861;
    public static final int chat_right = 2131230862;
    public static final int chat_time_border = 2131230863;
    public static final int check_box_selected = 2131230864;
    public static final int check_box_unselected = 2131230865;
    public static final int checkbox_selector = 2131230866;
    public static final int choose_course_week_item_left_right_round_bg = 2131230867;
    public static final int choose_course_week_item_left_round_bg = 2131230868;
    public static final int choose_course_week_item_right_round_bg = 2131230869;
    public static final int choose_week_options_selector = 2131230870;
    public static final int common_edittext_cursor_drawable = 2131230871;
    public static final int common_full_open_on_phone = 2131230872;
    /**
     * The eighteen fields starting here run without a gap from 2131230873 to 2131230890, ending
     * just before conversation_c2c at 2131230891.
     */
    public static final int common_google_signin_btn_icon_dark = 2131230873;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230874;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230875;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230876;
    public static final int common_google_signin_btn_icon_disabled = 2131230877;
    public static final int common_google_signin_btn_icon_light = 2131230878;
    public static final int common_google_signin_btn_icon_light_focused = 2131230879;
    public static final int common_google_signin_btn_icon_light_normal = 2131230880;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230881;
    public static final int common_google_signin_btn_text_dark = 2131230882;
    public static final int common_google_signin_btn_text_dark_focused = 2131230883;
    public static final int common_google_signin_btn_text_dark_normal = 2131230884;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230885;
    public static final int common_google_signin_btn_text_disabled = 2131230886;
    public static final int common_google_signin_btn_text_light = 2131230887;
    public static final int common_google_signin_btn_text_light_focused = 2131230888;
    public static final int common_google_signin_btn_text_light_normal = 2131230889;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230890;
    public static final int conversation_c2c = 2131230891;
    public static final int conversation_group = 2131230892;
    public static final int conversation_more = 2131230893;
    public static final int corner8_bg_maincolor = 2131230894;
    public static final int corner8_border1_cbcbcb = 2131230895;
    public static final int course_detail_edit_btn_bg = 2131230896;
    public static final int cv_bg_material = 2131230897;
    public static final int cw_bg_item_crash = 2131230898;
    public static final int cw_ic_error = 2131230899;
    public static final int cw_ic_share_white_24dp = 2131230900;
    public static final int dafault_indexBar_background = 2131230901;
    public static final int default_user_icon = 2131230902;
    public static final int del_group_member = 2131230903;
    public static final int design_bottom_navigation_item_background = 2131230904;
    public static final int design_fab_background = 2131230905;
    public static final int design_ic_visibility = 2131230906;
    public static final int design_ic_visibility_off = 2131230907;
    public static final int design_password_eye = 2131230908;
    public static final int design_snackbar_background = 2131230909;
    public static final int dialog_round_corner_white_bg = 2131230910;
    public static final int dot_alpha20 = 2131230911;
    public static final int dot_white = 2131230912;
    public static final int edit_cursor = 2131230913;
    public static final int editor_border_gray = 2131230914;
    public static final int emoji_default = 2131230915;
    public static final int encourage_cursor = 2131230916;
    /**
     * The value 2131230917 is skipped between encourage_cursor and this field.
     */
    public static final int face_delete = 2131230918;
    public static final int file_icon = 2131230919;
    public static final int gender_man = 2131230920;
    public static final int gender_unknown = 2131230921;
    public static final int gender_woman = 2131230922;
    public static final int googleg_disabled_color_18 = 2131230923;
    public static final int googleg_standard_color_18 = 2131230924;
    public static final int gray_btn_bg = 2131230925;
    public static final int gray_radius = 2131230926;
    public static final int green_circle = 2131230927;
    public static final int green_round_rectangle = 2131230928;
    public static final int grey_circle = 2131230929;
    public static final int grey_normal_blue_hover_text_selector = 2131230930;
    public static final int group_black_list = 2131230931;
    public static final int group_common_list = 2131230932;
    public static final int group_icon = 2131230933;
    public static final int group_new_friend = 2131230934;
    public static final int ic_back = 2131230935;
    public static final int ic_camera = 2131230936;
    public static final int ic_chat_play_icon = 2131230937;
    public static final int ic_input_face_normal = 2131230938;
    public static final int ic_input_face_pressed = 2131230939;
    public static final int ic_input_keyboard_normal = 2131230940;
    public static final int ic_input_keyboard_pressed = 2131230941;
    public static final int ic_input_more_normal = 2131230942;
    public static final int ic_input_more_pressed = 2131230943;
    public static final int ic_input_voice_normal = 2131230944;
    public static final int ic_input_voice_pressed = 2131230945;
    public static final int ic_more_camera = 2131230946;
    public static final int ic_more_file = 2131230947;
    public static final int ic_more_picture = 2131230948;
    public static final int ic_more_video = 2131230949;
    public static final int ic_personal_member = 2131230950;
    public static final int ic_photo = 2131230951;
    /**
     * ic_volume_1 to ic_volume_8 hold the unbroken run 2131230952 to 2131230959, so within it
     * ic_volume_1 + (n - 1) equals ic_volume_n. For n = 5 that gives 2131230952 + 4 = 2131230956,
     * the value of ic_volume_5. The three ic_volume_dialog fields follow at 2131230960 to
     * 2131230962, so counting past n = 8 lands on them and raises no error.
     */
    public static final int ic_volume_1 = 2131230952;
    public static final int ic_volume_2 = 2131230953;
    public static final int ic_volume_3 = 2131230954;
    public static final int ic_volume_4 = 2131230955;
    public static final int ic_volume_5 = 2131230956;
    public static final int ic_volume_6 = 2131230957;
    public static final int ic_volume_7 = 2131230958;
    public static final int ic_volume_8 = 2131230959;
    public static final int ic_volume_dialog_bg = 2131230960;
    public static final int ic_volume_dialog_cancel = 2131230961;
    public static final int ic_volume_dialog_length_short = 2131230962;
    public static final int icon_add_nomal = 2131230963;
    public static final int icon_add_press = 2131230964;
    public static final int icon_face_nomal = 2131230965;
    public static final int icon_face_pop = 2131230966;
    public static final int icon_voice_nomal = 2131230967;
    public static final int icon_voice_press = 2131230968;
    public static final int indexable_bg_center_overlay = 2131230969;
    public static final int indexable_bg_md_overlay = 2131230970;
    public static final int indicator_point_nomal = 2131230971;
    public static final int indicator_point_select = 2131230972;
    public static final int input_bg_and = 2131230973;
    public static final int input_bg_gray = 2131230974;
    public static final int input_bg_green = 2131230975;
    /**
     * Seven values, 2131230976 to 2131230982, have no field between input_bg_green and this one.
     */
    public static final int iv_face = 2131230983;
    public static final int iv_face_pressed = 2131230984;
    public static final int leak_canary_icon_foreground = 2131230985;
    public static final int leak_canary_notification = 2131230986;
    public static final int leak_canary_toast_background = 2131230987;
    public static final int linear_gradient_gray = 2131230988;
    public static final int list_border = 2131230989;
    public static final int list_padding_line = 2131230990;
    public static final int loading_torus_grey = 2131230991;
    public static final int login_third_party_btn_selector = 2131230992;
    public static final int main_bottom_bar_apps_btn_selector = 2131230993;
    public static final int main_bottom_bar_my_btn_selector = 2131230994;
    public static final int main_bottom_bar_my_btn_selector_new = 2131230995;
    public static final int main_bottom_bar_report_btn_selector = 2131230996;
    public static final int main_bottom_bar_social_btn_selector = 2131230997;
    public static final int main_bottom_bar_social_btn_selector_new = 2131230998;
    public static final int message_send_border = 2131230999;
    public static final int message_send_fail = 2131231000;
    /**
     * Five values, 2131231001 to 2131231005, fall between message_send_fail and this field.
     */
    public static final int mobile_campus_base_select_quick_tag = 2131231006;
    public static final int mobile_campus_base_selector_cb = 2131231007;
    public static final int mobile_campus_base_unselect_quick_tag = 2131231008;
    /**
     * After mobile_campus_base_unselect_quick_tag at 2131231008 the next value is 2131231096, so
     * the eighty-seven integers in between have no field here.
     */
    public static final int mobile_campus_reimburse_detail_bg = 2131231096;
    /**
     * A blank final: it has no initializer on this line and gets 2131231097 in the static block at
     * the end. Unlike its neighbours it is therefore not a constant expression. javac does not
     * copy its value into callers, it cannot serve as a switch case label or an annotation element
     * value, and reading it triggers initialization of this class. Its value still sits between
     * its neighbours: 2131231096 < 2131231097 < 2131231098.
     */
    public static final int mobile_campus_reimburse_divider;
    /**
     * mobile_campus_reimburse_detail_bg, mobile_campus_reimburse_divider and this field take
     * 2131231096, 2131231097 and 2131231098 in turn, so the three form an unbroken run even though
     * the middle one is set elsewhere.
     */
    public static final int mobile_campus_reimburse_shape = 2131231098;
    /**
     * Thirty-nine unused values, 2131231099 to 2131231137, separate this field from
     * mobile_campus_reimburse_shape.
     */
    public static final int mobile_campus_shape_base_sesarch_bg = 2131231138;
    public static final int mobile_campus_shape_base_sesarch_square_bg = 2131231139;
    /**
     * Another gap of thirty-nine values, 2131231140 to 2131231178, lies between
     * mobile_campus_shape_base_sesarch_square_bg and this field.
     */
    public static final int msg_editor_border = 2131231179;
    public static final int msg_red_point = 2131231180;
    public static final int my_cursor = 2131231181;
    public static final int navigation_bar_search_btn_selector = 2131231182;
    public static final int navigation_bar_search_edittext_grey_bg = 2131231183;
    public static final int navigation_bar_search_edittext_white_bg = 2131231184;
    public static final int navigation_empty_icon = 2131231185;
    public static final int no_banner = 2131231186;
    public static final int noconer_blue_bg_selector = 2131231187;
    public static final int noconer_blue_dark_bg = 2131231188;
    public static final int noconrt_blue_bg = 2131231189;
    public static final int normal_full_round_coner_blue_bg_hover_full_round_coner_dark_blue_bg_selector = 2131231190;
    public static final int normal_full_round_coner_color4_bg_hover_full_round_coner_blue_bg_selector = 2131231191;
    public static final int normal_full_round_coner_red_bg_hover_full_round_coner_dark_red_bg_selector = 2131231192;
    public static final int normal_grey_bg_hover_white_bg_selector = 2131231193;
    public static final int normal_grey_search_hover_black_search_selector = 2131231194;
    public static final int normal_keep_intact_bg_hover_alpha_30_bg_selector = 2131231195;
    public static final int normal_keep_intact_bg_hover_dark_blue_bg_selector = 2131231196;
    public static final int normal_keep_intact_bg_hover_dark_grey_bg_selector = 2131231197;
    public static final int normal_keep_intact_bg_hover_grey_bg_selector = 2131231198;
    public static final int normal_main_bg_hover_dark_grey_bg_selector = 2131231199;
    public static final int normal_normal_round_coner_blue_bg_hover_normal_round_coner_dark_blue_bg_selector = 2131231200;
    public static final int normal_normal_round_coner_color5_bg_hover_normal_round_coner_blue_bg_selector = 2131231201;
    public static final int normal_normal_round_coner_grey_bg_hover_normal_round_coner_blue_bg_selector = 2131231202;
    public static final int normal_white_bg_hover_grey_bg_selector = 2131231203;
    public static final int notification_action_background = 2131231204;
    public static final int notification_bg = 2131231205;
    public static final int notification_bg_low = 2131231206;
    public static final int notification_bg_low_normal = 2131231207;
    public static final int notification_bg_low_pressed = 2131231208;
    public static final int notification_bg_normal = 2131231209;
    public static final int notification_bg_normal_pressed = 2131231210;
    public static final int notification_icon_background = 2131231211;
    public static final int notification_template_icon_bg = 2131231212;
    public static final int notification_template_icon_low_bg = 2131231213;
    public static final int notification_tile_bg = 2131231214;
    public static final int notify_panel_notification_icon_bg = 2131231215;
    public static final int oval_shape_thick_blue_stroke_transparent_bg = 2131231216;
    public static final int page_selected = 2131231217;
    public static final int page_unselected = 2131231218;
    public static final int permission_checkbox_bg = 2131231219;
    public static final int photo_checkbox_bg = 2131231220;
    public static final int pink_circle = 2131231221;
    public static final int pink_round_rectangle = 2131231222;
    public static final int play_voice_message = 2131231223;
    public static final int popu_dialog_bg = 2131231224;
    public static final int post_detail_share_btn_selector = 2131231225;
    public static final int rating_drawable = 2131231226;
    public static final int recording_volume = 2131231227;
    public static final int red_circle = 2131231228;
    public static final int report_shapegradient_horizondivider = 2131231229;
    public static final int report_shapegradient_vercialdivider = 2131231230;
    public static final int report_table_blue_bg_b = 2131231231;
    public static final int report_tablewhite_bg_b = 2131231232;
    public static final int rg_blue_4 = 2131231233;
    public static final int rg_red_4 = 2131231234;
    public static final int round_shape_allcorner1px_grey_border = 2131231235;
    public static final int round_shape_allcorner4dp_blue_stroke = 2131231236;
    public static final int round_shape_dialog_bg = 2131231237;
    public static final int round_shape_full_round4dp_coner_green_bg = 2131231238;
    public static final int round_shape_full_round4dp_coner_red_bg = 2131231239;
    public static final int round_shape_full_round4dp_corner = 2131231240;
    public static final int round_shape_full_round_coner_blue_bg = 2131231241;
    public static final int round_shape_full_round_coner_color5_bg = 2131231242;
    public static final int round_shape_full_round_coner_dark_blue_bg = 2131231243;
    public static final int round_shape_full_round_coner_dark_red_bg = 2131231244;
    public static final int round_shape_full_round_coner_grey_bg = 2131231245;
    public static final int round_shape_full_round_coner_red_bg = 2131231246;
    public static final int round_shape_full_round_coner_t_bg = 2131231247;
    public static final int round_shape_full_round_transparent_bg = 2131231248;
    public static final int round_shape_fullcorner_4dp_transparent_black = 2131231249;
    public static final int round_shape_large_round_coner_grey_bg = 2131231250;
    public static final int round_shape_large_round_coner_white_bg = 2131231251;
    public static final int round_shape_largeround_rectangle_corner_white_bg = 2131231252;
    public static final int round_shape_normal_round_coner_blue_bg = 2131231253;
    public static final int round_shape_normal_round_coner_color5_bg = 2131231254;
    public static final int round_shape_normal_round_coner_dark_blue_bg = 2131231255;
    public static final int round_shape_normal_round_coner_grey_bg = 2131231256;
    public static final int round_shape_normal_round_coner_large_blue_stroke_transparent_bg = 2131231257;
    public static final int round_shape_normal_round_coner_light_grey_bg = 2131231258;
    public static final int round_shape_normal_round_coner_main_bg = 2131231259;
    public static final int round_shape_normal_round_coner_normal_black_stroke_transparent_bg = 2131231260;
    public static final int round_shape_normal_round_coner_normal_blue_stroke_transparent_bg = 2131231261;
    public static final int round_shape_normal_round_coner_normal_danblue_stroke_transparent_bg = 2131231262;
    public static final int round_shape_normal_round_coner_normal_grey_stroke_transparent_bg = 2131231263;
    public static final int round_shape_normal_round_coner_scoial_message_transparent_bg = 2131231264;
    public static final int round_shape_normal_round_coner_verifycode_grey_bg = 2131231265;
    public static final int round_shape_normal_round_coner_white_bg = 2131231266;
    public static final int round_shape_radiobutton_encourage_charge = 2131231267;
    public static final int round_shape_rectangle_all_round6dp = 2131231268;
    public static final int round_shape_timetable_bg = 2131231269;
    public static final int roundshape_report_bg_timetableitem = 2131231270;
    public static final int roundshape_report_bgwhitte_timetableitem = 2131231271;
    /**
     * The value 2131231272 is skipped after roundshape_report_bgwhitte_timetableitem. The
     * twenty-two scankit fields that start here then run unbroken from 2131231273 to 2131231294,
     * followed directly by score3_list_rg_blue at 2131231295.
     */
    public static final int scankit_appbar_pressed_selected = 2131231273;
    public static final int scankit_appbar_pressed_shape = 2131231274;
    public static final int scankit_back = 2131231275;
    public static final int scankit_dialog_bg = 2131231276;
    public static final int scankit_flash_selected_selector2 = 2131231277;
    public static final int scankit_flash_selector = 2131231278;
    public static final int scankit_flashlight_layer_off = 2131231279;
    public static final int scankit_flashlight_layer_on = 2131231280;
    public static final int scankit_flashlight_off = 2131231281;
    public static final int scankit_flashlight_on = 2131231282;
    public static final int scankit_gradient_above = 2131231283;
    public static final int scankit_gradient_below = 2131231284;
    public static final int scankit_hivision_light = 2131231285;
    public static final int scankit_ic_back = 2131231286;
    public static final int scankit_ic_light_off = 2131231287;
    public static final int scankit_ic_light_on = 2131231288;
    public static final int scankit_ic_photo = 2131231289;
    public static final int scankit_off_scan_lebal = 2131231290;
    public static final int scankit_off_scan_lebal_unselect = 2131231291;
    public static final int scankit_photo = 2131231292;
    public static final int scankit_scan_light = 2131231293;
    public static final int scankit_scan_tail = 2131231294;
    public static final int score3_list_rg_blue = 2131231295;
    public static final int score3_list_rg_grey = 2131231296;
    public static final int score3_list_rg_white = 2131231297;
    public static final int score3_progressbar = 2131231298;
    public static final int score3_progressbar_mini = 2131231299;
    public static final int select_check_nor = 2131231300;
    public static final int select_check_sel = 2131231301;
    /**
     * The value 2131231302 has no field between select_check_sel and this one.
     */
    public static final int selector_class_address = 2131231303;
    public static final int selector_class_address_again = 2131231304;
    public static final int selector_class_address_cb = 2131231305;
    public static final int selector_encourage_bg = 2131231306;
    public static final int selector_face_text = 2131231307;
    public static final int selector_market_post = 2131231308;
    public static final int selector_market_post_submit = 2131231309;
    /**
     * The value 2131231310 is skipped after selector_market_post_submit, so
     * selector_market_post_submit + 1 is not selector_post.
     */
    public static final int selector_post = 2131231311;
    public static final int shape_blue = 2131231312;
    public static final int shape_class_address_code = 2131231313;
    public static final int shape_class_address_disable = 2131231314;
    public static final int shape_class_address_enable = 2131231315;
    public static final int shape_class_address_enable_again = 2131231316;
    public static final int shape_class_address_press = 2131231317;
    public static final int shape_class_address_update = 2131231318;
    public static final int shape_contact_sesarch_bg = 2131231319;
    public static final int shape_contact_toast = 2131231320;
    public static final int shape_encourage = 2131231321;
    public static final int shape_encourage_redbag = 2131231322;
    public static final int shape_encourage_schedule = 2131231323;
    public static final int shape_encourage_schedule_unable = 2131231324;
    public static final int shape_fullcorner_bgcecece = 2131231325;
    public static final int shape_horizontal_divider = 2131231326;
    public static final int shape_market_post_normal = 2131231327;
    public static final int shape_market_post_selected = 2131231328;
    public static final int shape_market_post_submit_enable = 2131231329;
    public static final int shape_market_post_submit_unable = 2131231330;
    public static final int shape_mobile_campus_toast = 2131231331;
    public static final int shape_rect_corner_blue_bg = 2131231332;
    public static final int shape_rect_corner_red_bg = 2131231333;
    public static final int shape_rect_corner_yellow_bg = 2131231334;
    public static final int shape_rectangle_corner4px_market_tag = 2131231335;
    public static final int shape_rectangle_corner4px_market_top = 2131231336;
    public static final int shape_round_bottom = 2131231337;
    public static final int shape_round_top = 2131231338;
    public static final int shape_scroe_comment = 2131231339;
    public static final int shape_side_bar_bg = 2131231340;
    public static final int shape_toast = 2131231341;
    public static final int shape_vertical_divider = 2131231342;
    public static final int shape_white = 2131231343;
    public static final int shape_widget_timetable = 2131231344;
    public static final int shape_widget_timetable_bg = 2131231345;
    public static final int social_comment_selector = 2131231346;
    public static final int social_more_selector = 2131231347;
    public static final int social_rb_selector = 2131231348;
    public static final int social_rectangle = 2131231349;
    public static final int social_report_rb_selector = 2131231350;
    /**
     * The value 2131231351 is skipped after social_report_rb_selector.
     */
    public static final int social_share_selector = 2131231352;
    public static final int social_tab_indicator = 2131231353;
    public static final int spot = 2131231354;
    public static final int ssdk_auth_title_back = 2131231355;
    public static final int ssdk_back_arr = 2131231356;
    /**
     * The value 2131231357 is skipped after ssdk_back_arr.
     */
    public static final int ssdk_country_back_arrow = 2131231358;
    public static final int ssdk_country_cl_divider = 2131231359;
    public static final int ssdk_country_clear_search = 2131231360;
    public static final int ssdk_country_search_icon = 2131231361;
    public static final int ssdk_country_sharesdk_icon = 2131231362;
    /**
     * Two values, 2131231363 and 2131231364, lie between the field above and this one.
     */
    public static final int ssdk_input_bg_focus = 2131231365;
    /**
     * Three values, 2131231366 to 2131231368, are unused between ssdk_input_bg_focus and this
     * field.
     */
    public static final int ssdk_logo = 2131231369;
    /**
     * One value, 2131231370, is unused above this field. From here to the last field the values
     * rise by exactly one per line, 240 fields from 2131231371 to 2131231610, so within that
     * stretch any field's value is 2131231371 plus its distance below this line.
     */
    public static final int ssdk_oks_classic_accountkit = 2131231371;
    public static final int ssdk_oks_classic_alipay = 2131231372;
    public static final int ssdk_oks_classic_alipaymoments = 2131231373;
    public static final int ssdk_oks_classic_bluetooth = 2131231374;
    public static final int ssdk_oks_classic_check_checked = 2131231375;
    public static final int ssdk_oks_classic_check_default = 2131231376;
    public static final int ssdk_oks_classic_cmcc = 2131231377;
    public static final int ssdk_oks_classic_dingding = 2131231378;
    public static final int ssdk_oks_classic_douban = 2131231379;
    public static final int ssdk_oks_classic_douyin = 2131231380;
    public static final int ssdk_oks_classic_dropbox = 2131231381;
    public static final int ssdk_oks_classic_email = 2131231382;
    public static final int ssdk_oks_classic_evernote = 2131231383;
    public static final int ssdk_oks_classic_facebook = 2131231384;
    public static final int ssdk_oks_classic_facebookmessenger = 2131231385;
    public static final int ssdk_oks_classic_flickr = 2131231386;
    public static final int ssdk_oks_classic_foursquare = 2131231387;
    public static final int ssdk_oks_classic_googleplus = 2131231388;
    public static final int ssdk_oks_classic_hwaccount = 2131231389;
    public static final int ssdk_oks_classic_instagram = 2131231390;
    public static final int ssdk_oks_classic_instapaper = 2131231391;
    public static final int ssdk_oks_classic_kaixin = 2131231392;
    public static final int ssdk_oks_classic_kakaostory = 2131231393;
    public static final int ssdk_oks_classic_kakaotalk = 2131231394;
    public static final int ssdk_oks_classic_kuaishou = 2131231395;
    public static final int ssdk_oks_classic_laiwang = 2131231396;
    public static final int ssdk_oks_classic_laiwangmoments = 2131231397;
    public static final int ssdk_oks_classic_line = 2131231398;
    public static final int ssdk_oks_classic_linkedin = 2131231399;
    public static final int ssdk_oks_classic_littleredbook = 2131231400;
    public static final int ssdk_oks_classic_meipai = 2131231401;
    public static final int ssdk_oks_classic_mingdao = 2131231402;
    public static final int ssdk_oks_classic_oasis = 2131231403;
    public static final int ssdk_oks_classic_pinterest = 2131231404;
    public static final int ssdk_oks_classic_platform_cell_back = 2131231405;
    public static final int ssdk_oks_classic_platfrom_cell_back_nor = 2131231406;
    public static final int ssdk_oks_classic_platfrom_cell_back_sel = 2131231407;
    public static final int ssdk_oks_classic_pocket = 2131231408;
    public static final int ssdk_oks_classic_progressbar = 2131231409;
    public static final int ssdk_oks_classic_qq = 2131231410;
    public static final int ssdk_oks_classic_qzone = 2131231411;
    public static final int ssdk_oks_classic_reddit = 2131231412;
    public static final int ssdk_oks_classic_renren = 2131231413;
    public static final int ssdk_oks_classic_shortmessage = 2131231414;
    public static final int ssdk_oks_classic_sinaweibo = 2131231415;
    public static final int ssdk_oks_classic_snapchat = 2131231416;
    public static final int ssdk_oks_classic_telecom = 2131231417;
    public static final int ssdk_oks_classic_telegram = 2131231418;
    public static final int ssdk_oks_classic_tencentweibo = 2131231419;
    public static final int ssdk_oks_classic_tiktok = 2131231420;
    public static final int ssdk_oks_classic_tumblr = 2131231421;
    public static final int ssdk_oks_classic_twitter = 2131231422;
    public static final int ssdk_oks_classic_vkontakte = 2131231423;
    public static final int ssdk_oks_classic_watermelonvideo = 2131231424;
    public static final int ssdk_oks_classic_wechat = 2131231425;
    public static final int ssdk_oks_classic_wechatfavorite = 2131231426;
    public static final int ssdk_oks_classic_wechatmoments = 2131231427;
    public static final int ssdk_oks_classic_wework = 2131231428;
    public static final int ssdk_oks_classic_whatsapp = 2131231429;
    public static final int ssdk_oks_classic_xmaccount = 2131231430;
    public static final int ssdk_oks_classic_yinxiang = 2131231431;
    public static final int ssdk_oks_classic_yixin = 2131231432;
    public static final int ssdk_oks_classic_yixinmoments = 2131231433;
    public static final int ssdk_oks_classic_youdao = 2131231434;
    public static final int ssdk_oks_classic_youtube = 2131231435;
    public static final int ssdk_oks_ptr_ptr = 2131231436;
    public static final int ssdk_title_div = 2131231437;
    public static final int ssdk_weibo_common_shadow_top = 2131231438;
    public static final int ssdk_weibo_empty_failed = 2131231439;
    public static final int stat_sys_third_app_notify = 2131231440;
    public static final int switch_thumb = 2131231441;
    public static final int switch_thumb_blue = 2131231442;
    public static final int switch_thumb_gray = 2131231443;
    public static final int switch_track = 2131231444;
    public static final int switch_track_blue = 2131231445;
    public static final int switch_track_gray = 2131231446;
    public static final int systemnotice_sure_shape_round_bg = 2131231447;
    public static final int tag_colorful_bg = 2131231448;
    public static final int tag_hover_bg = 2131231449;
    public static final int tag_normal_bg = 2131231450;
    public static final int tag_normal_selector = 2131231451;
    public static final int text_border = 2131231452;
    public static final int textcolor_blue_selector = 2131231453;
    public static final int title_bar_back = 2131231454;
    public static final int toast_un_login_bg = 2131231455;
    public static final int tooltip_frame_dark = 2131231456;
    public static final int tooltip_frame_light = 2131231457;
    public static final int trans_bg = 2131231458;
    /**
     * u1f004 through u2b50 take the unbroken run 2131231459 to 2131231588, 130 fields in all, so
     * u1f004 + k is the field k lines below it. For example, u1f004 + 4 = 2131231463, the value of
     * u1f339.
     */
    public static final int u1f004 = 2131231459;
    public static final int u1f30f = 2131231460;
    public static final int u1f319 = 2131231461;
    public static final int u1f332 = 2131231462;
    public static final int u1f339 = 2131231463;
    public static final int u1f33b = 2131231464;
    public static final int u1f349 = 2131231465;
    public static final int u1f356 = 2131231466;
    public static final int u1f35a = 2131231467;
    public static final int u1f366 = 2131231468;
    public static final int u1f36b = 2131231469;
    public static final int u1f377 = 2131231470;
    public static final int u1f37b = 2131231471;
    public static final int u1f381 = 2131231472;
    public static final int u1f382 = 2131231473;
    public static final int u1f384 = 2131231474;
    public static final int u1f389 = 2131231475;
    public static final int u1f393 = 2131231476;
    public static final int u1f3a4 = 2131231477;
    public static final int u1f3b2 = 2131231478;
    public static final int u1f3b5 = 2131231479;
    public static final int u1f3c0 = 2131231480;
    public static final int u1f3c2 = 2131231481;
    public static final int u1f3e1 = 2131231482;
    public static final int u1f434 = 2131231483;
    public static final int u1f436 = 2131231484;
    public static final int u1f437 = 2131231485;
    public static final int u1f44a = 2131231486;
    public static final int u1f44c = 2131231487;
    public static final int u1f44d = 2131231488;
    public static final int u1f44e = 2131231489;
    public static final int u1f44f = 2131231490;
    public static final int u1f451 = 2131231491;
    public static final int u1f46a = 2131231492;
    public static final int u1f46b = 2131231493;
    public static final int u1f47b = 2131231494;
    public static final int u1f47c = 2131231495;
    public static final int u1f47d = 2131231496;
    public static final int u1f47f = 2131231497;
    public static final int u1f484 = 2131231498;
    public static final int u1f48a = 2131231499;
    public static final int u1f48b = 2131231500;
    public static final int u1f48d = 2131231501;
    public static final int u1f494 = 2131231502;
    public static final int u1f4a1 = 2131231503;
    public static final int u1f4a2 = 2131231504;
    public static final int u1f4a3 = 2131231505;
    public static final int u1f4a4 = 2131231506;
    public static final int u1f4a9 = 2131231507;
    public static final int u1f4aa = 2131231508;
    public static final int u1f4b0 = 2131231509;
    public static final int u1f4da = 2131231510;
    public static final int u1f4de = 2131231511;
    public static final int u1f4e2 = 2131231512;
    public static final int u1f525 = 2131231513;
    public static final int u1f52b = 2131231514;
    public static final int u1f556 = 2131231515;
    public static final int u1f600 = 2131231516;
    public static final int u1f601 = 2131231517;
    public static final int u1f602 = 2131231518;
    public static final int u1f603 = 2131231519;
    public static final int u1f605 = 2131231520;
    public static final int u1f606 = 2131231521;
    public static final int u1f607 = 2131231522;
    public static final int u1f608 = 2131231523;
    public static final int u1f609 = 2131231524;
    public static final int u1f60a = 2131231525;
    public static final int u1f60b = 2131231526;
    public static final int u1f60c = 2131231527;
    public static final int u1f60d = 2131231528;
    public static final int u1f60e = 2131231529;
    public static final int u1f60f = 2131231530;
    public static final int u1f611 = 2131231531;
    public static final int u1f612 = 2131231532;
    public static final int u1f613 = 2131231533;
    public static final int u1f614 = 2131231534;
    public static final int u1f615 = 2131231535;
    public static final int u1f616 = 2131231536;
    public static final int u1f618 = 2131231537;
    public static final int u1f61a = 2131231538;
    public static final int u1f61c = 2131231539;
    public static final int u1f61d = 2131231540;
    public static final int u1f61e = 2131231541;
    public static final int u1f61f = 2131231542;
    public static final int u1f621 = 2131231543;
    public static final int u1f622 = 2131231544;
    public static final int u1f623 = 2131231545;
    public static final int u1f624 = 2131231546;
    public static final int u1f628 = 2131231547;
    public static final int u1f629 = 2131231548;
    public static final int u1f62a = 2131231549;
    public static final int u1f62b = 2131231550;
    public static final int u1f62c = 2131231551;
    public static final int u1f62d = 2131231552;
    public static final int u1f62e = 2131231553;
    public static final int u1f62f = 2131231554;
    public static final int u1f630 = 2131231555;
    public static final int u1f631 = 2131231556;
    public static final int u1f632 = 2131231557;
    public static final int u1f633 = 2131231558;
    public static final int u1f634 = 2131231559;
    public static final int u1f635 = 2131231560;
    public static final int u1f636 = 2131231561;
    public static final int u1f637 = 2131231562;
    public static final int u1f648 = 2131231563;
    public static final int u1f649 = 2131231564;
    public static final int u1f64a = 2131231565;
    public static final int u1f64f = 2131231566;
    public static final int u1f680 = 2131231567;
    public static final int u1f6ab = 2131231568;
    public static final int u1f6b2 = 2131231569;
    public static final int u1f6bf = 2131231570;
    public static final int u23f0 = 2131231571;
    public static final int u23f3 = 2131231572;
    public static final int u2600 = 2131231573;
    public static final int u2601 = 2131231574;
    public static final int u2614 = 2131231575;
    public static final int u2615 = 2131231576;
    public static final int u261d = 2131231577;
    public static final int u263a = 2131231578;
    public static final int u26a1 = 2131231579;
    public static final int u26bd = 2131231580;
    public static final int u26c4 = 2131231581;
    public static final int u26c5 = 2131231582;
    public static final int u270a = 2131231583;
    public static final int u270b = 2131231584;
    public static final int u270c = 2131231585;
    public static final int u270f = 2131231586;
    public static final int u2744 = 2131231587;
    /**
     * Last field of the u-named run at 2131231588; upsdk_cancel_bg continues at 2131231589 with no
     * gap.
     */
    public static final int u2b50 = 2131231588;
    public static final int upsdk_cancel_bg = 2131231589;
    public static final int upsdk_cancel_normal = 2131231590;
    public static final int upsdk_cancel_pressed_bg = 2131231591;
    public static final int upsdk_third_download_bg = 2131231592;
    public static final int verification_edit_bg_focus = 2131231593;
    public static final int verification_edit_bg_normal = 2131231594;
    public static final int view_original_image_border = 2131231595;
    public static final int voice_btn_selector = 2131231596;
    /**
     * voice_msg_playing_1 to voice_msg_playing_3 take 2131231597 to 2131231599, so
     * voice_msg_playing_1 + i reaches all three for i = 0, 1 and 2. For i = 3 it gives 2131231600,
     * which is weaktips_round28_bg, not another voice_msg_playing field.
     */
    public static final int voice_msg_playing_1 = 2131231597;
    public static final int voice_msg_playing_2 = 2131231598;
    public static final int voice_msg_playing_3 = 2131231599;
    public static final int weaktips_round28_bg = 2131231600;
    public static final int wheel_bg = 2131231601;
    public static final int wheel_val = 2131231602;
    public static final int white_circle = 2131231603;
    public static final int white_radius = 2131231604;
    public static final int ybg_blue_dot = 2131231605;
    public static final int ybg_grey_dot = 2131231606;
    public static final int ybg_loading = 2131231607;
    public static final int yellow_circle = 2131231608;
    public static final int yellow_round_rectangle = 2131231609;
    /**
     * Highest value in the table, 2131231610; no field holds a larger one, and the static block
     * below assigns only mobile_campus_reimburse_divider.
     */
    public static final int yw_1222 = 2131231610;

    static {
        // Runs once, when the class is first initialized, and is the only place the blank final
        // mobile_campus_reimburse_divider gets its value. Java requires exactly one definite
        // assignment here, so deleting this line fails compilation and adding a second assignment
        // is rejected as well.
        mobile_campus_reimburse_divider = 2131231097;
    }
}
