/*
 * Holds a flat table of public static final int ids. Each field is named after, and documented
 * with, one @string resource, so other code can refer to a string by field name instead of by raw
 * number. Most fields get their value inline, which makes them compile-time constants that other
 * classes copy into their own code when compiled. A smaller set is declared blank and filled in by
 * the static initializer at the end, so reads of those fields go through the field at run time and
 * first trigger initialization of this class. No field reads another, so the order of declarations
 * and assignments has no effect on any value.
 */
package com.pelnevel.android.lyyd.report.baselibrary;

/**
 * The class is final and has only a private constructor, so it can be neither subclassed nor
 * instantiated, and every member is read through the class name. Fields are grouped by name prefix
 * rather than sorted, so find a name by search, not by position. The inline fields and the blank
 * fields filled in by the static block below are read the same way by callers; they differ only in
 * whether the value is fixed at the caller's compile time or read from this class at run time.
 */
public final class R$string {

    /**
     * @string/upsdk_cancel
     */
    public static final int upsdk_cancel = 2131690688;
    /**
     * @string/upsdk_app_download_info_new
     */
    public static final int upsdk_app_download_info_new = 2131690683;
    /**
     * @string/upsdk_no_available_network_prompt_toast
     */
    public static final int upsdk_no_available_network_prompt_toast = 2131690694;
    /**
     * @string/upsdk_getting_message_fail_prompt_toast
     */
    public static final int upsdk_getting_message_fail_prompt_toast = 2131690692;
    /**
     * @string/upsdk_app_size
     */
    public static final int upsdk_app_size = 2131690685;
    /**
     * @string/upsdk_third_app_dl_install_failed
     */
    public static final int upsdk_third_app_dl_install_failed = 2131690703;
    /**
     * @string/upsdk_third_app_dl_cancel_download_prompt_ex
     */
    public static final int upsdk_third_app_dl_cancel_download_prompt_ex = 2131690702;
    /**
     * @string/upsdk_checking_update_prompt
     */
    public static final int upsdk_checking_update_prompt = 2131690689;
    /**
     * @string/upsdk_third_app_dl_sure_cancel_download
     */
    public static final int upsdk_third_app_dl_sure_cancel_download = 2131690704;
    /**
     * @string/upsdk_storage_utils
     */
    public static final int upsdk_storage_utils = 2131690700;
    /**
     * @string/upsdk_app_download_installing
     */
    public static final int upsdk_app_download_installing = 2131690684;
    /**
     * @string/upsdk_app_version
     */
    public static final int upsdk_app_version = 2131690686;
    /**
     * @string/upsdk_ota_cancel
     */
    public static final int upsdk_ota_cancel = 2131690696;
    /**
     * @string/upsdk_ota_app_name
     */
    public static final int upsdk_ota_app_name = 2131690695;
    /**
     * @string/upsdk_detail
     */
    public static final int upsdk_detail = 2131690691;
    /**
     * @string/upsdk_appstore_install
     */
    public static final int upsdk_appstore_install = 2131690687;
    /**
     * @string/upsdk_ota_force_cancel_new
     */
    public static final int upsdk_ota_force_cancel_new = 2131690697;
    /**
     * @string/upsdk_ota_title
     */
    public static final int upsdk_ota_title = 2131690699;
    /**
     * @string/upsdk_ota_notify_updatebtn
     */
    public static final int upsdk_ota_notify_updatebtn = 2131690698;
    /**
     * @string/upsdk_choice_update
     */
    public static final int upsdk_choice_update = 2131690690;
    /**
     * @string/upsdk_update_check_no_new_version
     */
    public static final int upsdk_update_check_no_new_version = 2131690705;
    /**
     * @string/upsdk_mobile_dld_warn
     */
    public static final int upsdk_mobile_dld_warn = 2131690693;
    /**
     * @string/upsdk_store_url
     */
    public static final int upsdk_store_url = 2131690701;
    /**
     * @string/srl_component_falsify
     */
    public static final int srl_component_falsify = 2131690410;
    /**
     * @string/srl_header_release
     */
    public static final int srl_header_release = 2131690424;
    /**
     * @string/srl_header_pulling
     */
    public static final int srl_header_pulling = 2131690422;
    /**
     * @string/srl_header_finish
     */
    public static final int srl_header_finish = 2131690420;
    /**
     * @string/srl_header_secondary
     */
    public static final int srl_header_secondary = 2131690425;
    /**
     * @string/srl_content_empty
     */
    public static final int srl_content_empty = 2131690411;
    /**
     * @string/srl_header_loading
     */
    public static final int srl_header_loading = 2131690421;
    /**
     * @string/srl_header_failed
     */
    public static final int srl_header_failed = 2131690419;
    /**
     * @string/srl_header_refreshing
     */
    public static final int srl_header_refreshing = 2131690423;
    /**
     * @string/srl_header_update
     */
    public static final int srl_header_update = 2131690426;
    /**
     * @string/srl_footer_nothing
     */
    public static final int srl_footer_nothing = 2131690415;
    /**
     * @string/srl_footer_loading
     */
    public static final int srl_footer_loading = 2131690414;
    /**
     * @string/srl_footer_finish
     */
    public static final int srl_footer_finish = 2131690413;
    /**
     * @string/srl_footer_pulling
     */
    public static final int srl_footer_pulling = 2131690416;
    /**
     * @string/srl_footer_refreshing
     */
    public static final int srl_footer_refreshing = 2131690417;
    /**
     * @string/srl_footer_failed
     */
    public static final int srl_footer_failed = 2131690412;
    /**
     * @string/srl_footer_release
     */
    public static final int srl_footer_release = 2131690418;
    /**
     * @string/cancel
     */
    public static final int cancel = 2131689594;
    /**
     * @string/define_roundedimageview
     */
    public static final int define_roundedimageview = 2131689675;
    /**
     * @string/cancel_normal
     */
    public static final int cancel_normal = 2131689595;
    /**
     * @string/undo
     */
    public static final int undo = 2131690677;
    /**
     * @string/sure
     */
    public static final int sure = 2131690638;
    /**
     * @string/vpn_online
     */
    public static final int vpn_online = 2131690720;
    /**
     * @string/vpn_reconnected
     */
    public static final int vpn_reconnected = 2131690721;
    /**
     * @string/vpn_offline
     */
    public static final int vpn_offline = 2131690719;
    /**
     * @string/group_id
     */
    public static final int group_id = 2131689794;
    /**
     * @string/exit_group
     */
    public static final int exit_group = 2131689760;
    /**
     * @string/modify_nickname_success
     */
    public static final int modify_nickname_success = 2131690209;
    /**
     * @string/modify_nick_name_in_goup
     */
    public static final int modify_nick_name_in_goup = 2131690208;
    /**
     * @string/group_join_type
     */
    public static final int group_join_type = 2131689795;
    /**
     * @string/in_group_nick_name
     */
    public static final int in_group_nick_name = 2131689845;
    /**
     * @string/modify_group_notice_success
     */
    public static final int modify_group_notice_success = 2131690207;
    /**
     * @string/modify_group_notice
     */
    public static final int modify_group_notice = 2131690206;
    /**
     * @string/group_members
     */
    public static final int group_members = 2131689796;
    /**
     * @string/group_name
     */
    public static final int group_name = 2131689797;
    /**
     * @string/add_group_member
     */
    public static final int add_group_member = 2131689524;
    /**
     * @string/remove_group_member
     */
    public static final int remove_group_member = 2131690326;
    /**
     * @string/group_apply_tips
     */
    public static final int group_apply_tips = 2131689791;
    /**
     * @string/group
     */
    public static final int group = 2131689788;
    /**
     * @string/group_apply_click_handle
     */
    public static final int group_apply_click_handle = 2131689789;
    /**
     * @string/group_type
     */
    public static final int group_type = 2131689800;
    /**
     * @string/group_apply_members
     */
    public static final int group_apply_members = 2131689790;
    /**
     * @string/modify_group_name_success
     */
    public static final int modify_group_name_success = 2131690205;
    /**
     * @string/modify_group_name
     */
    public static final int modify_group_name = 2131690204;
    /**
     * @string/group_detail
     */
    public static final int group_detail = 2131689792;
    /**
     * @string/group_icon
     */
    public static final int group_icon = 2131689793;
    /**
     * @string/group_notice
     */
    public static final int group_notice = 2131689798;
    /**
     * @string/video
     */
    public static final int video = 2131690717;
    /**
     * @string/confirm_to_delete
     */
    public static final int confirm_to_delete = 2131689642;
    /**
     * @string/pic
     */
    public static final int pic = 2131690277;
    /**
     * @string/select
     */
    public static final int select = 2131690383;
    /**
     * @string/photo
     */
    public static final int photo = 2131690274;
    /**
     * @string/send
     */
    public static final int send = 2131690385;
    /**
     * @string/images
     */
    public static final int images = 2131689842;
    /**
     * @string/downloading
     */
    public static final int downloading = 2131689685;
    /**
     * @string/file
     */
    public static final int file = 2131689763;
    /**
     * @string/downloaded
     */
    public static final int downloaded = 2131689684;
    /**
     * @string/empty
     */
    public static final int empty;
    /**
     * @string/scankit_scan_tip
     */
    public static final int scankit_scan_tip = 2131690348;
    /**
     * @string/scankit_title
     */
    public static final int scankit_title = 2131690351;
    /**
     * @string/scankit_light_off
     */
    public static final int scankit_light_off = 2131690346;
    /**
     * @string/scankit_talkback_back
     */
    public static final int scankit_talkback_back = 2131690349;
    /**
     * @string/scankit_confirm
     */
    public static final int scankit_confirm = 2131690344;
    /**
     * @string/scankit_no_code_tip
     */
    public static final int scankit_no_code_tip = 2131690347;
    /**
     * @string/scankit_talkback_photo
     */
    public static final int scankit_talkback_photo = 2131690350;
    /**
     * @string/scankit_light
     */
    public static final int scankit_light = 2131690345;
    /**
     * @string/dissolve
     */
    public static final int dissolve = 2131689680;
    /**
     * @string/fri
     */
    public static final int fri = 2131689778;
    /**
     * @string/sat
     */
    public static final int sat = 2131690338;
    /**
     * @string/tue
     */
    public static final int tue = 2131690674;
    /**
     * @string/thu
     */
    public static final int thu = 2131690667;
    /**
     * @string/sun
     */
    public static final int sun = 2131690637;
    /**
     * @string/wed
     */
    public static final int wed = 2131690728;
    /**
     * @string/mon
     */
    public static final int mon = 2131690216;
    /**
     * @string/accept
     */
    public static final int accept = 2131689515;
    /**
     * @string/done
     */
    public static final int done;
    /**
     * @string/block_canary_delete
     */
    public static final int block_canary_delete = 2131689570;
    /**
     * @string/block_canary_share_stack_dump
     */
    public static final int block_canary_share_stack_dump = 2131689577;
    /**
     * @string/block_canary_yes
     */
    public static final int block_canary_yes = 2131689579;
    /**
     * @string/block_canary_class_has_blocked
     */
    public static final int block_canary_class_has_blocked = 2131689569;
    /**
     * @string/block_canary_block_list_title
     */
    public static final int block_canary_block_list_title = 2131689568;
    /**
     * @string/block_canary_share_with
     */
    public static final int block_canary_share_with = 2131689578;
    /**
     * @string/block_canary_delete_all_dialog_content
     */
    public static final int block_canary_delete_all_dialog_content = 2131689572;
    /**
     * @string/block_canary_no
     */
    public static final int block_canary_no = 2131689574;
    /**
     * @string/block_canary_delete_all
     */
    public static final int block_canary_delete_all = 2131689571;
    /**
     * @string/block_canary_display_activity_label
     */
    public static final int block_canary_display_activity_label = 2131689573;
    /**
     * @string/block_canary_notification_message
     */
    public static final int block_canary_notification_message = 2131689575;
    /**
     * @string/block_canary_share_leak
     */
    public static final int block_canary_share_leak = 2131689576;
    /**
     * @string/sended
     */
    public static final int sended = 2131690386;
    /**
     * @string/deleted_a_photo
     */
    public static final int deleted_a_photo = 2131689677;
    /**
     * @string/has_read
     */
    public static final int has_read = 2131689803;
    /**
     * @string/cv_app_name
     */
    public static final int cv_app_name = 2131689665;
    /**
     * @string/bookable_qr_scanning_tips
     */
    public static final int bookable_qr_scanning_tips;
    /**
     * @string/app_name
     */
    public static final int app_name;
    /**
     * @string/error_page_tips
     */
    public static final int error_page_tips = 2131689706;
    /**
     * @string/error_page_status_code
     */
    public static final int error_page_status_code;
    /**
     * @string/image_count
     */
    public static final int image_count;
    /**
     * @string/choose_photos
     */
    public static final int choose_photos;
    /**
     * @string/preview_with_count
     */
    public static final int preview_with_count;
    /**
     * @string/preview
     */
    public static final int preview;
    /**
     * @string/image_index
     */
    public static final int image_index;
    /**
     * @string/done_with_count
     */
    public static final int done_with_count;
    /**
     * @string/all_image
     */
    public static final int all_image;
    /**
     * @string/authorize_error_please_try_again
     */
    public static final int authorize_error_please_try_again = 2131689552;
    /**
     * @string/view_original_image
     */
    public static final int view_original_image = 2131690718;
    /**
     * @string/error_page_tips_new
     */
    public static final int error_page_tips_new;
    /**
     * @string/mobile_api
     */
    public static final int mobile_api;
    /**
     * @string/empty_score
     */
    public static final int empty_score;
    /**
     * @string/empty_library_report
     */
    public static final int empty_library_report;
    /**
     * @string/empty_messages
     */
    public static final int empty_messages;
    /**
     * @string/inspection_delete_record
     */
    public static final int inspection_delete_record;
    /**
     * @string/empty_search_result
     */
    public static final int empty_search_result;
    /**
     * @string/no_follower
     */
    public static final int no_follower;
    /**
     * @string/no_following
     */
    public static final int no_following;
    /**
     * @string/cw_hello_woodpecker
     */
    public static final int cw_hello_woodpecker = 2131689672;
    /**
     * @string/cw_default_page_name
     */
    public static final int cw_default_page_name = 2131689669;
    /**
     * @string/cw_error_message
     */
    public static final int cw_error_message = 2131689670;
    /**
     * @string/cw_action_download
     */
    public static final int cw_action_download = 2131689666;
    /**
     * @string/cw_error_title
     */
    public static final int cw_error_title = 2131689671;
    /**
     * @string/cw_action_restart
     */
    public static final int cw_action_restart = 2131689667;
    /**
     * @string/cw_action_settings
     */
    public static final int cw_action_settings = 2131689668;
    /**
     * @string/cw_share
     */
    public static final int cw_share = 2131689673;
    /**
     * @string/yes
     */
    public static final int yes = 2131690738;
    /**
     * @string/app_official_url
     */
    public static final int app_official_url = 2131689542;
    /**
     * @string/profile_remark_edit
     */
    public static final int profile_remark_edit = 2131690313;
    /**
     * @string/contact_count
     */
    public static final int contact_count = 2131689644;
    /**
     * @string/profile_id
     */
    public static final int profile_id = 2131690311;
    /**
     * @string/profile_black
     */
    public static final int profile_black = 2131690307;
    /**
     * @string/profile_add_wording
     */
    public static final int profile_add_wording = 2131690306;
    /**
     * @string/chat_to_top
     */
    public static final int chat_to_top = 2131689605;
    /**
     * @string/blacklist
     */
    public static final int blacklist = 2131689567;
    /**
     * @string/contact_title
     */
    public static final int contact_title = 2131689645;
    /**
     * @string/profile_detail
     */
    public static final int profile_detail = 2131690310;
    /**
     * @string/profile_chat
     */
    public static final int profile_chat = 2131690308;
    /**
     * @string/new_friend
     */
    public static final int new_friend = 2131690234;
    /**
     * @string/profile_del
     */
    public static final int profile_del = 2131690309;
    /**
     * @string/profile_remark
     */
    public static final int profile_remark = 2131690312;
    /**
     * @string/push_cat_body
     */
    public static final int push_cat_body = 2131690315;
    /**
     * @string/refuse
     */
    public static final int refuse = 2131690322;
    /**
     * @string/refused
     */
    public static final int refused = 2131690323;
    /**
     * @string/push_cat_head
     */
    public static final int push_cat_head = 2131690316;
    /**
     * @string/rationale_ask_again
     */
    public static final int rationale_ask_again = 2131690320;
    /**
     * @string/network_or_service_error
     */
    public static final int network_or_service_error;
    /**
     * @string/refreshing
     */
    public static final int refreshing = 2131690321;
    /**
     * @string/conversation_title
     */
    public static final int conversation_title = 2131689648;
    /**
     * @string/unread
     */
    public static final int unread = 2131690680;
    /**
     * @string/error_message
     */
    public static final int error_message = 2131689704;
    /**
     * @string/typing
     */
    public static final int typing = 2131690675;
    /**
     * @string/status_bar_notification_info_overflow
     */
    public static final int status_bar_notification_info_overflow = 2131690608;
    /**
     * @string/sending
     */
    public static final int sending = 2131690387;
    /**
     * @string/abc_action_bar_home_description
     */
    public static final int abc_action_bar_home_description = 2131689473;
    /**
     * @string/abc_action_bar_up_description
     */
    public static final int abc_action_bar_up_description = 2131689474;
    /**
     * @string/abc_action_menu_overflow_description
     */
    public static final int abc_action_menu_overflow_description = 2131689475;
    /**
     * @string/abc_action_mode_done
     */
    public static final int abc_action_mode_done = 2131689476;
    /**
     * @string/abc_activity_chooser_view_see_all
     */
    public static final int abc_activity_chooser_view_see_all = 2131689477;
    /**
     * @string/abc_activitychooserview_choose_application
     */
    public static final int abc_activitychooserview_choose_application = 2131689478;
    /**
     * @string/abc_capital_off
     */
    public static final int abc_capital_off = 2131689479;
    /**
     * @string/abc_capital_on
     */
    public static final int abc_capital_on = 2131689480;
    /**
     * @string/abc_font_family_body_1_material
     */
    public static final int abc_font_family_body_1_material = 2131689481;
    /**
     * @string/abc_font_family_body_2_material
     */
    public static final int abc_font_family_body_2_material = 2131689482;
    /**
     * @string/abc_font_family_button_material
     */
    public static final int abc_font_family_button_material = 2131689483;
    /**
     * @string/abc_font_family_caption_material
     */
    public static final int abc_font_family_caption_material = 2131689484;
    /**
     * @string/abc_font_family_display_1_material
     */
    public static final int abc_font_family_display_1_material = 2131689485;
    /**
     * @string/abc_font_family_display_2_material
     */
    public static final int abc_font_family_display_2_material = 2131689486;
    /**
     * @string/abc_font_family_display_3_material
     */
    public static final int abc_font_family_display_3_material = 2131689487;
    /**
     * @string/abc_font_family_display_4_material
     */
    public static final int abc_font_family_display_4_material = 2131689488;
    /**
     * @string/abc_font_family_headline_material
     */
    public static final int abc_font_family_headline_material = 2131689489;
    /**
     * @string/abc_font_family_menu_material
     */
    public static final int abc_font_family_menu_material = 2131689490;
    /**
     * @string/abc_font_family_subhead_material
     */
    public static final int abc_font_family_subhead_material = 2131689491;
    /**
     * @string/abc_font_family_title_material
     */
    public static final int abc_font_family_title_material = 2131689492;
    /**
     * @string/abc_menu_alt_shortcut_label
     */
    public static final int abc_menu_alt_shortcut_label = 2131689493;
    /**
     * @string/abc_menu_ctrl_shortcut_label
     */
    public static final int abc_menu_ctrl_shortcut_label = 2131689494;
    /**
     * @string/abc_menu_delete_shortcut_label
     */
    public static final int abc_menu_delete_shortcut_label = 2131689495;
    /**
     * @string/abc_menu_enter_shortcut_label
     */
    public static final int abc_menu_enter_shortcut_label = 2131689496;
    /**
     * @string/abc_menu_function_shortcut_label
     */
    public static final int abc_menu_function_shortcut_label = 2131689497;
    /**
     * @string/abc_menu_meta_shortcut_label
     */
    public static final int abc_menu_meta_shortcut_label = 2131689498;
    /**
     * @string/abc_menu_shift_shortcut_label
     */
    public static final int abc_menu_shift_shortcut_label = 2131689499;
    /**
     * @string/abc_menu_space_shortcut_label
     */
    public static final int abc_menu_space_shortcut_label = 2131689500;
    /**
     * @string/abc_menu_sym_shortcut_label
     */
    public static final int abc_menu_sym_shortcut_label = 2131689501;
    /**
     * @string/abc_prepend_shortcut_label
     */
    public static final int abc_prepend_shortcut_label = 2131689502;
    /**
     * @string/abc_search_hint
     */
    public static final int abc_search_hint = 2131689503;
    /**
     * @string/abc_searchview_description_clear
     */
    public static final int abc_searchview_description_clear = 2131689504;
    /**
     * @string/abc_searchview_description_query
     */
    public static final int abc_searchview_description_query = 2131689505;
    /**
     * @string/abc_searchview_description_search
     */
    public static final int abc_searchview_description_search = 2131689506;
    /**
     * @string/abc_searchview_description_submit
     */
    public static final int abc_searchview_description_submit = 2131689507;
    /**
     * @string/abc_searchview_description_voice
     */
    public static final int abc_searchview_description_voice = 2131689508;
    /**
     * @string/abc_shareactionprovider_share_with
     */
    public static final int abc_shareactionprovider_share_with = 2131689509;
    /**
     * @string/abc_shareactionprovider_share_with_application
     */
    public static final int abc_shareactionprovider_share_with_application = 2131689510;
    /**
     * @string/abc_toolbar_collapse_description
     */
    public static final int abc_toolbar_collapse_description = 2131689511;
    /**
     * @string/appbar_scrolling_view_behavior
     */
    public static final int appbar_scrolling_view_behavior = 2131689543;
    /**
     * @string/bottom_sheet_behavior
     */
    public static final int bottom_sheet_behavior = 2131689582;
    /**
     * @string/character_counter_pattern
     */
    public static final int character_counter_pattern = 2131689602;
    /**
     * @string/path_password_eye
     */
    public static final int path_password_eye = 2131690263;
    /**
     * @string/path_password_strike_through
     */
    public static final int path_password_strike_through = 2131690266;
    /**
     * @string/hms_push_channel
     */
    public static final int hms_push_channel = 2131689828;
    /**
     * @string/path_password_eye_mask_strike_through
     */
    public static final int path_password_eye_mask_strike_through = 2131690264;
    /**
     * @string/path_password_eye_mask_visible
     */
    public static final int path_password_eye_mask_visible = 2131690265;
    /**
     * @string/hms_abort
     */
    public static final int hms_abort = 2131689813;
    /**
     * @string/hms_abort_message
     */
    public static final int hms_abort_message = 2131689814;
    /**
     * @string/hms_cancel
     */
    public static final int hms_cancel = 2131689817;
    /**
     * @string/hms_bindfaildlg_title
     */
    public static final int hms_bindfaildlg_title = 2131689816;
    /**
     * @string/hms_bindfaildlg_message
     */
    public static final int hms_bindfaildlg_message = 2131689815;
    /**
     * @string/hms_confirm
     */
    public static final int hms_confirm = 2131689820;
    /**
     * @string/hms_checking
     */
    public static final int hms_checking = 2131689819;
    /**
     * @string/hms_check_failure
     */
    public static final int hms_check_failure = 2131689818;
    /**
     * @string/hms_downloading_loading
     */
    public static final int hms_downloading_loading = 2131689824;
    /**
     * @string/hms_push_vmall
     */
    public static final int hms_push_vmall = 2131689830;
    /**
     * @string/hms_install_message
     */
    public static final int hms_install_message = 2131689826;
    /**
     * @string/hms_push_google
     */
    public static final int hms_push_google = 2131689829;
    /**
     * @string/hms_retry
     */
    public static final int hms_retry = 2131689831;
    /**
     * @string/hms_download_no_space
     */
    public static final int hms_download_no_space = 2131689822;
    /**
     * @string/hms_install
     */
    public static final int hms_install = 2131689825;
    /**
     * @string/hms_update_continue
     */
    public static final int hms_update_continue = 2131689834;
    /**
     * @string/hms_download_failure
     */
    public static final int hms_download_failure = 2131689821;
    /**
     * @string/hms_spoof_hints
     */
    public static final int hms_spoof_hints = 2131689832;
    /**
     * @string/hms_download_retry
     */
    public static final int hms_download_retry = 2131689823;
    /**
     * @string/hms_is_spoof
     */
    public static final int hms_is_spoof = 2131689827;
    /**
     * @string/hms_update
     */
    public static final int hms_update = 2131689833;
    /**
     * @string/hms_update_title
     */
    public static final int hms_update_title = 2131689838;
    /**
     * @string/hms_update_message_new
     */
    public static final int hms_update_message_new = 2131689836;
    /**
     * @string/hms_update_nettype
     */
    public static final int hms_update_nettype = 2131689837;
    /**
     * @string/hms_update_message
     */
    public static final int hms_update_message = 2131689835;
    /**
     * @string/library_roundedimageview_libraryName
     */
    public static final int library_roundedimageview_libraryName = 2131689904;
    /**
     * @string/library_roundedimageview_repositoryLink
     */
    public static final int library_roundedimageview_repositoryLink = 2131689908;
    /**
     * @string/library_roundedimageview_libraryVersion
     */
    public static final int library_roundedimageview_libraryVersion = 2131689905;
    /**
     * @string/library_roundedimageview_author
     */
    public static final int library_roundedimageview_author = 2131689900;
    /**
     * @string/library_roundedimageview_authorWebsite
     */
    public static final int library_roundedimageview_authorWebsite = 2131689901;
    /**
     * @string/library_roundedimageview_isOpenSource
     */
    public static final int library_roundedimageview_isOpenSource = 2131689902;
    /**
     * @string/library_roundedimageview_libraryDescription
     */
    public static final int library_roundedimageview_libraryDescription = 2131689903;
    /**
     * @string/library_roundedimageview_libraryWebsite
     */
    public static final int library_roundedimageview_libraryWebsite = 2131689906;
    /**
     * @string/library_roundedimageview_licenseId
     */
    public static final int library_roundedimageview_licenseId = 2131689907;
    /**
     * @string/accepted
     */
    public static final int accepted = 2131689516;
    /**
     * @string/app_icon_url
     */
    public static final int app_icon_url = 2131689540;
    /**
     * @string/brvah_app_name
     */
    public static final int brvah_app_name = 2131689583;
    /**
     * @string/brvah_load_end
     */
    public static final int brvah_load_end = 2131689584;
    /**
     * @string/brvah_load_failed
     */
    public static final int brvah_load_failed = 2131689585;
    /**
     * @string/brvah_loading
     */
    public static final int brvah_loading = 2131689586;
    /**
     * @string/empty_message
     */
    public static final int empty_message = 2131689689;
    /**
     * @string/group_remove_member
     */
    public static final int group_remove_member = 2131689799;
    /**
     * @string/join_group_type
     */
    public static final int join_group_type = 2131689862;
    /**
     * @string/leak_canary_analysis_failed
     */
    public static final int leak_canary_analysis_failed = 2131689863;
    /**
     * @string/leak_canary_class_has_leaked
     */
    public static final int leak_canary_class_has_leaked = 2131689864;
    /**
     * @string/leak_canary_class_has_leaked_retaining
     */
    public static final int leak_canary_class_has_leaked_retaining = 2131689865;
    /**
     * @string/leak_canary_class_no_leak
     */
    public static final int leak_canary_class_no_leak = 2131689866;
    /**
     * @string/leak_canary_could_not_save_text
     */
    public static final int leak_canary_could_not_save_text = 2131689867;
    /**
     * @string/leak_canary_delete
     */
    public static final int leak_canary_delete = 2131689868;
    /**
     * @string/leak_canary_delete_all
     */
    public static final int leak_canary_delete_all = 2131689869;
    /**
     * @string/leak_canary_delete_all_leaks_title
     */
    public static final int leak_canary_delete_all_leaks_title = 2131689870;
    /**
     * @string/leak_canary_display_activity_label
     */
    public static final int leak_canary_display_activity_label = 2131689871;
    /**
     * @string/leak_canary_download_dump
     */
    public static final int leak_canary_download_dump = 2131689872;
    /**
     * @string/leak_canary_excluded_row
     */
    public static final int leak_canary_excluded_row = 2131689873;
    /**
     * @string/leak_canary_failure_report
     */
    public static final int leak_canary_failure_report = 2131689874;
    /**
     * @string/leak_canary_help_detail
     */
    public static final int leak_canary_help_detail = 2131689875;
    /**
     * @string/leak_canary_help_title
     */
    public static final int leak_canary_help_title = 2131689876;
    /**
     * @string/leak_canary_leak_excluded
     */
    public static final int leak_canary_leak_excluded = 2131689877;
    /**
     * @string/leak_canary_leak_excluded_retaining
     */
    public static final int leak_canary_leak_excluded_retaining = 2131689878;
    /**
     * @string/leak_canary_leak_list_title
     */
    public static final int leak_canary_leak_list_title = 2131689879;
    /**
     * @string/leak_canary_no_leak_details
     */
    public static final int leak_canary_no_leak_details = 2131689880;
    /**
     * @string/leak_canary_notification_analysing
     */
    public static final int leak_canary_notification_analysing = 2131689881;
    /**
     * @string/leak_canary_notification_channel
     */
    public static final int leak_canary_notification_channel = 2131689882;
    /**
     * @string/leak_canary_notification_dumping
     */
    public static final int leak_canary_notification_dumping = 2131689883;
    /**
     * @string/leak_canary_notification_foreground_text
     */
    public static final int leak_canary_notification_foreground_text = 2131689884;
    /**
     * @string/leak_canary_notification_message
     */
    public static final int leak_canary_notification_message = 2131689885;
    /**
     * @string/leak_canary_notification_reporting
     */
    public static final int leak_canary_notification_reporting = 2131689886;
    /**
     * @string/leak_canary_permission_not_granted
     */
    public static final int leak_canary_permission_not_granted = 2131689887;
    /**
     * @string/leak_canary_permission_notification_text
     */
    public static final int leak_canary_permission_notification_text = 2131689888;
    /**
     * @string/leak_canary_permission_notification_title
     */
    public static final int leak_canary_permission_notification_title = 2131689889;
    /**
     * @string/leak_canary_result_failure_no_disk_space
     */
    public static final int leak_canary_result_failure_no_disk_space = 2131689890;
    /**
     * @string/leak_canary_result_failure_no_file
     */
    public static final int leak_canary_result_failure_no_file = 2131689891;
    /**
     * @string/leak_canary_result_failure_title
     */
    public static final int leak_canary_result_failure_title = 2131689892;
    /**
     * @string/leak_canary_share_heap_dump
     */
    public static final int leak_canary_share_heap_dump = 2131689893;
    /**
     * @string/leak_canary_share_leak
     */
    public static final int leak_canary_share_leak = 2131689894;
    /**
     * @string/leak_canary_share_with
     */
    public static final int leak_canary_share_with = 2131689895;
    /**
     * @string/leak_canary_storage_permission_activity_label
     */
    public static final int leak_canary_storage_permission_activity_label = 2131689896;
    /**
     * @string/leak_canary_toast_heap_dump
     */
    public static final int leak_canary_toast_heap_dump = 2131689897;
    /**
     * @string/mobile_campus_school_location_remind
     */
    public static final int mobile_campus_school_location_remind = 2131690139;
    /**
     * @string/network_error_in_webview
     */
    public static final int network_error_in_webview;
    /**
     * @string/no_data
     */
    public static final int no_data = 2131690239;
    /**
     * @string/over_max_count_tips
     */
    public static final int over_max_count_tips;
    /**
     * @string/password_toggle_content_description
     */
    public static final int password_toggle_content_description = 2131690262;
    /**
     * @string/search_menu_title
     */
    public static final int search_menu_title = 2131690379;
    /**
     * @string/ssdk_alipay
     */
    public static final int ssdk_alipay = 2131690428;
    /**
     * @string/ssdk_alipay_client_inavailable
     */
    public static final int ssdk_alipay_client_inavailable = 2131690429;
    /**
     * @string/ssdk_alipaymoments
     */
    public static final int ssdk_alipaymoments = 2131690430;
    /**
     * @string/ssdk_bluetooth
     */
    public static final int ssdk_bluetooth = 2131690431;
    /**
     * @string/ssdk_dingding
     */
    public static final int ssdk_dingding = 2131690449;
    /**
     * @string/ssdk_dont_keep_activitys_client
     */
    public static final int ssdk_dont_keep_activitys_client = 2131690450;
    /**
     * @string/ssdk_douban
     */
    public static final int ssdk_douban = 2131690451;
    /**
     * @string/ssdk_dropbox
     */
    public static final int ssdk_dropbox = 2131690453;
    /**
     * @string/ssdk_email
     */
    public static final int ssdk_email = 2131690454;
    /**
     * @string/ssdk_evernote
     */
    public static final int ssdk_evernote = 2131690455;
    /**
     * @string/ssdk_facebook
     */
    public static final int ssdk_facebook = 2131690456;
    /**
     * @string/ssdk_facebookmessenger
     */
    public static final int ssdk_facebookmessenger = 2131690457;
    /**
     * @string/ssdk_facebookmessenger_client_inavailable
     */
    public static final int ssdk_facebookmessenger_client_inavailable = 2131690458;
    /**
     * @string/ssdk_flickr
     */
    public static final int ssdk_flickr = 2131690459;
    /**
     * @string/ssdk_foursquare
     */
    public static final int ssdk_foursquare = 2131690460;
    /**
     * @string/ssdk_gender_female
     */
    public static final int ssdk_gender_female = 2131690461;
    /**
     * @string/ssdk_gender_male
     */
    public static final int ssdk_gender_male = 2131690462;
    /**
     * @string/ssdk_google_plus_client_inavailable
     */
    public static final int ssdk_google_plus_client_inavailable = 2131690463;
    /**
     * @string/ssdk_googleplus
     */
    public static final int ssdk_googleplus = 2131690464;
    /**
     * @string/ssdk_instagram
     */
    public static final int ssdk_instagram = 2131690466;
    /**
     * @string/ssdk_instagram_client_inavailable
     */
    public static final int ssdk_instagram_client_inavailable = 2131690467;
    /**
     * @string/ssdk_instapager_email_or_password_incorrect
     */
    public static final int ssdk_instapager_email_or_password_incorrect = 2131690468;
    /**
     * @string/ssdk_instapager_login_html
     */
    public static final int ssdk_instapager_login_html = 2131690469;
    /**
     * @string/ssdk_instapaper
     */
    public static final int ssdk_instapaper = 2131690470;
    /**
     * @string/ssdk_instapaper_email
     */
    public static final int ssdk_instapaper_email = 2131690471;
    /**
     * @string/ssdk_instapaper_login
     */
    public static final int ssdk_instapaper_login = 2131690472;
    /**
     * @string/ssdk_instapaper_logining
     */
    public static final int ssdk_instapaper_logining = 2131690473;
    /**
     * @string/ssdk_instapaper_pwd
     */
    public static final int ssdk_instapaper_pwd = 2131690474;
    /**
     * @string/ssdk_kaixin
     */
    public static final int ssdk_kaixin = 2131690475;
    /**
     * @string/ssdk_kakaostory
     */
    public static final int ssdk_kakaostory = 2131690476;
    /**
     * @string/ssdk_kakaostory_client_inavailable
     */
    public static final int ssdk_kakaostory_client_inavailable = 2131690477;
    /**
     * @string/ssdk_kakaotalk
     */
    public static final int ssdk_kakaotalk = 2131690478;
    /**
     * @string/ssdk_kakaotalk_client_inavailable
     */
    public static final int ssdk_kakaotalk_client_inavailable = 2131690479;
    /**
     * @string/ssdk_laiwang
     */
    public static final int ssdk_laiwang = 2131690481;
    /**
     * @string/ssdk_laiwang_client_inavailable
     */
    public static final int ssdk_laiwang_client_inavailable = 2131690482;
    /**
     * @string/ssdk_laiwangmoments
     */
    public static final int ssdk_laiwangmoments = 2131690483;
    /**
     * @string/ssdk_line
     */
    public static final int ssdk_line = 2131690484;
    /**
     * @string/ssdk_line_client_inavailable
     */
    public static final int ssdk_line_client_inavailable = 2131690485;
    /**
     * @string/ssdk_linkedin
     */
    public static final int ssdk_linkedin = 2131690486;
    /**
     * @string/ssdk_meipai
     */
    public static final int ssdk_meipai = 2131690488;
    /**
     * @string/ssdk_mingdao
     */
    public static final int ssdk_mingdao = 2131690489;
    /**
     * @string/ssdk_mingdao_share_content
     */
    public static final int ssdk_mingdao_share_content = 2131690490;
    /**
     * @string/ssdk_neteasemicroblog
     */
    public static final int ssdk_neteasemicroblog = 2131690491;
    /**
     * @string/ssdk_oks_cancel
     */
    public static final int ssdk_oks_cancel = 2131690493;
    /**
     * @string/ssdk_oks_confirm
     */
    public static final int ssdk_oks_confirm = 2131690494;
    /**
     * @string/ssdk_oks_contacts
     */
    public static final int ssdk_oks_contacts = 2131690495;
    /**
     * @string/ssdk_oks_multi_share
     */
    public static final int ssdk_oks_multi_share = 2131690496;
    /**
     * @string/ssdk_oks_pull_to_refresh
     */
    public static final int ssdk_oks_pull_to_refresh = 2131690497;
    /**
     * @string/ssdk_oks_refreshing
     */
    public static final int ssdk_oks_refreshing = 2131690498;
    /**
     * @string/ssdk_oks_release_to_refresh
     */
    public static final int ssdk_oks_release_to_refresh = 2131690499;
    /**
     * @string/ssdk_oks_share
     */
    public static final int ssdk_oks_share = 2131690500;
    /**
     * @string/ssdk_oks_share_canceled
     */
    public static final int ssdk_oks_share_canceled = 2131690501;
    /**
     * @string/ssdk_oks_share_completed
     */
    public static final int ssdk_oks_share_completed = 2131690502;
    /**
     * @string/ssdk_oks_share_failed
     */
    public static final int ssdk_oks_share_failed = 2131690503;
    /**
     * @string/ssdk_oks_sharing
     */
    public static final int ssdk_oks_sharing = 2131690504;
    /**
     * @string/ssdk_pinterest
     */
    public static final int ssdk_pinterest = 2131690505;
    /**
     * @string/ssdk_pinterest_client_inavailable
     */
    public static final int ssdk_pinterest_client_inavailable = 2131690506;
    /**
     * @string/ssdk_plurk
     */
    public static final int ssdk_plurk = 2131690507;
    /**
     * @string/ssdk_pocket
     */
    public static final int ssdk_pocket = 2131690508;
    /**
     * @string/ssdk_qq
     */
    public static final int ssdk_qq = 2131690509;
    /**
     * @string/ssdk_qq_client_inavailable
     */
    public static final int ssdk_qq_client_inavailable = 2131690510;
    /**
     * @string/ssdk_qzone
     */
    public static final int ssdk_qzone = 2131690511;
    /**
     * @string/ssdk_renren
     */
    public static final int ssdk_renren = 2131690513;
    /**
     * @string/ssdk_share_to_facebook
     */
    public static final int ssdk_share_to_facebook = 2131690514;
    /**
     * @string/ssdk_share_to_googleplus
     */
    public static final int ssdk_share_to_googleplus = 2131690515;
    /**
     * @string/ssdk_share_to_mingdao
     */
    public static final int ssdk_share_to_mingdao = 2131690516;
    /**
     * @string/ssdk_share_to_qq
     */
    public static final int ssdk_share_to_qq = 2131690517;
    /**
     * @string/ssdk_share_to_qzone
     */
    public static final int ssdk_share_to_qzone = 2131690518;
    /**
     * @string/ssdk_share_to_qzone_default
     */
    public static final int ssdk_share_to_qzone_default = 2131690519;
    /**
     * @string/ssdk_share_to_youtube
     */
    public static final int ssdk_share_to_youtube = 2131690520;
    /**
     * @string/ssdk_shortmessage
     */
    public static final int ssdk_shortmessage = 2131690521;
    /**
     * @string/ssdk_sina_web_close
     */
    public static final int ssdk_sina_web_close = 2131690522;
    /**
     * @string/ssdk_sina_web_login_title
     */
    public static final int ssdk_sina_web_login_title = 2131690523;
    /**
     * @string/ssdk_sina_web_net_error
     */
    public static final int ssdk_sina_web_net_error = 2131690524;
    /**
     * @string/ssdk_sina_web_refresh
     */
    public static final int ssdk_sina_web_refresh = 2131690525;
    /**
     * @string/ssdk_sina_web_title
     */
    public static final int ssdk_sina_web_title = 2131690526;
    /**
     * @string/ssdk_sinaweibo
     */
    public static final int ssdk_sinaweibo = 2131690527;
    /**
     * @string/ssdk_sms_btn_next
     */
    public static final int ssdk_sms_btn_next = 2131690528;
    /**
     * @string/ssdk_sms_btn_sende_voice
     */
    public static final int ssdk_sms_btn_sende_voice = 2131690529;
    /**
     * @string/ssdk_sms_btn_submit
     */
    public static final int ssdk_sms_btn_submit = 2131690530;
    /**
     * @string/ssdk_sms_china
     */
    public static final int ssdk_sms_china = 2131690531;
    /**
     * @string/ssdk_sms_choose_country
     */
    public static final int ssdk_sms_choose_country = 2131690532;
    /**
     * @string/ssdk_sms_code
     */
    public static final int ssdk_sms_code = 2131690533;
    /**
     * @string/ssdk_sms_country_search
     */
    public static final int ssdk_sms_country_search = 2131690534;
    /**
     * @string/ssdk_sms_dialog_btn_back
     */
    public static final int ssdk_sms_dialog_btn_back = 2131690535;
    /**
     * @string/ssdk_sms_dialog_btn_cancel
     */
    public static final int ssdk_sms_dialog_btn_cancel = 2131690536;
    /**
     * @string/ssdk_sms_dialog_btn_login
     */
    public static final int ssdk_sms_dialog_btn_login = 2131690537;
    /**
     * @string/ssdk_sms_dialog_btn_ok
     */
    public static final int ssdk_sms_dialog_btn_ok = 2131690538;
    /**
     * @string/ssdk_sms_dialog_btn_sure
     */
    public static final int ssdk_sms_dialog_btn_sure = 2131690539;
    /**
     * @string/ssdk_sms_dialog_btn_wait
     */
    public static final int ssdk_sms_dialog_btn_wait = 2131690540;
    /**
     * @string/ssdk_sms_dialog_close_identify_page
     */
    public static final int ssdk_sms_dialog_close_identify_page = 2131690541;
    /**
     * @string/ssdk_sms_dialog_confirm_des
     */
    public static final int ssdk_sms_dialog_confirm_des = 2131690542;
    /**
     * @string/ssdk_sms_dialog_confirm_title
     */
    public static final int ssdk_sms_dialog_confirm_title = 2131690543;
    /**
     * @string/ssdk_sms_dialog_error_code
     */
    public static final int ssdk_sms_dialog_error_code = 2131690544;
    /**
     * @string/ssdk_sms_dialog_error_des
     */
    public static final int ssdk_sms_dialog_error_des = 2131690545;
    /**
     * @string/ssdk_sms_dialog_error_desc_100
     */
    public static final int ssdk_sms_dialog_error_desc_100 = 2131690546;
    /**
     * @string/ssdk_sms_dialog_error_desc_101
     */
    public static final int ssdk_sms_dialog_error_desc_101 = 2131690547;
    /**
     * @string/ssdk_sms_dialog_error_desc_102
     */
    public static final int ssdk_sms_dialog_error_desc_102 = 2131690548;
    /**
     * @string/ssdk_sms_dialog_error_desc_103
     */
    public static final int ssdk_sms_dialog_error_desc_103 = 2131690549;
    /**
     * @string/ssdk_sms_dialog_error_desc_104
     */
    public static final int ssdk_sms_dialog_error_desc_104 = 2131690550;
    /**
     * @string/ssdk_sms_dialog_error_desc_105
     */
    public static final int ssdk_sms_dialog_error_desc_105 = 2131690551;
    /**
     * @string/ssdk_sms_dialog_error_desc_106
     */
    public static final int ssdk_sms_dialog_error_desc_106 = 2131690552;
    /**
     * @string/ssdk_sms_dialog_error_desc_107
     */
    public static final int ssdk_sms_dialog_error_desc_107 = 2131690553;
    /**
     * @string/ssdk_sms_dialog_error_desc_108
     */
    public static final int ssdk_sms_dialog_error_desc_108 = 2131690554;
    /**
     * @string/ssdk_sms_dialog_error_desc_109
     */
    public static final int ssdk_sms_dialog_error_desc_109 = 2131690555;
    /**
     * @string/ssdk_sms_dialog_error_title
     */
    public static final int ssdk_sms_dialog_error_title = 2131690556;
    /**
     * @string/ssdk_sms_dialog_login_success
     */
    public static final int ssdk_sms_dialog_login_success = 2131690557;
    /**
     * @string/ssdk_sms_dialog_net_error
     */
    public static final int ssdk_sms_dialog_net_error = 2131690558;
    /**
     * @string/ssdk_sms_dialog_send_success
     */
    public static final int ssdk_sms_dialog_send_success = 2131690559;
    /**
     * @string/ssdk_sms_dialog_smart_dec
     */
    public static final int ssdk_sms_dialog_smart_dec = 2131690560;
    /**
     * @string/ssdk_sms_dialog_smart_title
     */
    public static final int ssdk_sms_dialog_smart_title = 2131690561;
    /**
     * @string/ssdk_sms_dialog_system_error
     */
    public static final int ssdk_sms_dialog_system_error = 2131690562;
    /**
     * @string/ssdk_sms_dialog_voice_text
     */
    public static final int ssdk_sms_dialog_voice_text = 2131690563;
    /**
     * @string/ssdk_sms_input_code_hint
     */
    public static final int ssdk_sms_input_code_hint = 2131690564;
    /**
     * @string/ssdk_sms_input_phone_hint
     */
    public static final int ssdk_sms_input_phone_hint = 2131690565;
    /**
     * @string/ssdk_sms_input_voice_code
     */
    public static final int ssdk_sms_input_voice_code = 2131690566;
    /**
     * @string/ssdk_sms_login
     */
    public static final int ssdk_sms_login = 2131690567;
    /**
     * @string/ssdk_sms_phone
     */
    public static final int ssdk_sms_phone = 2131690568;
    /**
     * @string/ssdk_sms_send_again
     */
    public static final int ssdk_sms_send_again = 2131690569;
    /**
     * @string/ssdk_sms_top_identify_text
     */
    public static final int ssdk_sms_top_identify_text = 2131690570;
    /**
     * @string/ssdk_sms_top_text
     */
    public static final int ssdk_sms_top_text = 2131690571;
    /**
     * @string/ssdk_sms_zone
     */
    public static final int ssdk_sms_zone = 2131690572;
    /**
     * @string/ssdk_sohumicroblog
     */
    public static final int ssdk_sohumicroblog = 2131690574;
    /**
     * @string/ssdk_sohusuishenkan
     */
    public static final int ssdk_sohusuishenkan = 2131690575;
    /**
     * @string/ssdk_symbol_ellipsis
     */
    public static final int ssdk_symbol_ellipsis = 2131690576;
    /**
     * @string/ssdk_telegram
     */
    public static final int ssdk_telegram = 2131690578;
    /**
     * @string/ssdk_telegram_client_inavailable
     */
    public static final int ssdk_telegram_client_inavailable = 2131690579;
    /**
     * @string/ssdk_tencentweibo
     */
    public static final int ssdk_tencentweibo = 2131690580;
    /**
     * @string/ssdk_tumblr
     */
    public static final int ssdk_tumblr = 2131690582;
    /**
     * @string/ssdk_twitter
     */
    public static final int ssdk_twitter = 2131690583;
    /**
     * @string/ssdk_use_login_button
     */
    public static final int ssdk_use_login_button = 2131690584;
    /**
     * @string/ssdk_vkontakte
     */
    public static final int ssdk_vkontakte = 2131690585;
    /**
     * @string/ssdk_website
     */
    public static final int ssdk_website = 2131690587;
    /**
     * @string/ssdk_wechat
     */
    public static final int ssdk_wechat = 2131690588;
    /**
     * @string/ssdk_wechat_client_inavailable
     */
    public static final int ssdk_wechat_client_inavailable = 2131690589;
    /**
     * @string/ssdk_wechatfavorite
     */
    public static final int ssdk_wechatfavorite = 2131690590;
    /**
     * @string/ssdk_wechatmoments
     */
    public static final int ssdk_wechatmoments = 2131690591;
    /**
     * @string/ssdk_weibo_oauth_regiseter
     */
    public static final int ssdk_weibo_oauth_regiseter = 2131690592;
    /**
     * @string/ssdk_weibo_upload_content
     */
    public static final int ssdk_weibo_upload_content = 2131690593;
    /**
     * @string/ssdk_whatsapp
     */
    public static final int ssdk_whatsapp = 2131690595;
    /**
     * @string/ssdk_whatsapp_client_inavailable
     */
    public static final int ssdk_whatsapp_client_inavailable = 2131690596;
    /**
     * @string/ssdk_yixin
     */
    public static final int ssdk_yixin = 2131690599;
    /**
     * @string/ssdk_yixin_client_inavailable
     */
    public static final int ssdk_yixin_client_inavailable = 2131690600;
    /**
     * @string/ssdk_yixinmoments
     */
    public static final int ssdk_yixinmoments = 2131690601;
    /**
     * @string/ssdk_youdao
     */
    public static final int ssdk_youdao = 2131690602;
    /**
     * @string/ssdk_youtube
     */
    public static final int ssdk_youtube = 2131690603;
    /**
     * @string/title_settings_dialog
     */
    public static final int title_settings_dialog = 2131690672;
    /**
     * @string/un_download
     */
    public static final int un_download = 2131690676;

    // Assigned here rather than inline so these ids are not compile-time constants
    static {
        // This is the first of the blank finals filled in here. The compiler accepts the class
        // only if each static final declared without an initializer is assigned exactly once by
        // the end of this block. A new blank field therefore needs its own line here, and a second
        // assignment to any of these fields is rejected at compile time.
        all_image = 2131689536;
        // This value is not a constant expression, so app_name cannot be used as a case label in a
        // switch, unlike inline fields such as cancel. Code that branches on it has to compare
        // with if/else against the value read at run time.
        app_name = 2131689541;
        // Assignments run in text order when the class is initialized, but none reads another
        // field, so reordering these lines changes nothing. They are kept alphabetical, and the
        // values rise with the names: all_image is 2131689536, app_name is 2131689541 and this one
        // is 2131689580.
        bookable_qr_scanning_tips = 2131689580;
        // Values in this block are not contiguous. choose_photos at 2131689610 comes 30 after
        // bookable_qr_scanning_tips at 2131689580, and inline fields such as cancel (2131689594),
        // cancel_normal (2131689595) and chat_to_top (2131689605) fall inside that gap.
        choose_photos = 2131689610;
        // done and done_with_count sit on adjacent ids, 2131689682 and 2131689683. Nothing here
        // links one to the other, so callers must name whichever field they mean.
        done = 2131689682;
        done_with_count = 2131689683;
        // empty, empty_library_report and empty_messages take 2131689687, 2131689688 and
        // 2131689690. The skipped 2131689689 is the inline empty_message field declared earlier,
        // so the blank and inline fields share one run of numbers.
        empty = 2131689687;
        empty_library_report = 2131689688;
        // empty_messages (2131689690) differs by one letter from the inline empty_message
        // (2131689689). Picking the wrong one still compiles and simply yields the id of the other
        // entry.
        empty_messages = 2131689690;
        // empty_score (2131689692) and empty_search_result (2131689693) continue the rising
        // sequence; each is assigned independently of its neighbours.
        empty_score = 2131689692;
        empty_search_result = 2131689693;
        // error_page_status_code (2131689705) and error_page_tips_new (2131689707) bracket the
        // inline error_page_tips at 2131689706. The inline error_message at 2131689704 sits just
        // before them.
        error_page_status_code = 2131689705;
        error_page_tips_new = 2131689707;
        // image_count and image_index take 2131689840 and 2131689841, and the inline images field
        // follows at 2131689842. The same prefix is split between blank and inline declarations.
        image_count = 2131689840;
        image_index = 2131689841;
        // inspection_delete_record is the only inspection_ name in the class, so it stands alone
        // at 2131689852 between the image_ ids and mobile_api.
        inspection_delete_record = 2131689852;
        // mobile_api gets 2131689930, below the inline mobile_campus_school_location_remind at
        // 2131690139, which keeps the alphabetical rise across both kinds of declaration.
        mobile_api = 2131689930;
        // network_error_in_webview (2131690232) and network_or_service_error (2131690233) are both
        // blank here, and the inline new_friend takes the next value, 2131690234.
        network_error_in_webview = 2131690232;
        network_or_service_error = 2131690233;
        // no_follower (2131690240) and no_following (2131690241) differ only in their endings. The
        // inline no_data at 2131690239 directly precedes them.
        no_follower = 2131690240;
        no_following = 2131690241;
        // over_max_count_tips gets 2131690254. As with every line in this block, the field becomes
        // readable with this value once class initialization finishes.
        over_max_count_tips = 2131690254;
        // preview (2131690299) and preview_with_count (2131690300) are another adjacent pair. This
        // is the last assignment, so when the block completes, every blank field in the class
        // holds its value.
        preview = 2131690299;
        preview_with_count = 2131690300;
    }

    /**
     * The private constructor stops instances from being created outside the class, and the class
     * declares no instance members that would need one.
     */
    private R$string() {}
}
