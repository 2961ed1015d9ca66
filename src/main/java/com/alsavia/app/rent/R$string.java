/*
 * Maps string resource names to int ids through static final fields, one field per string, with no
 * methods declared. A caller reads a field by name and passes the number to any lookup that takes
 * an id. Every value shares the high half 0x7f0f, and the low halves rise in the order the fields
 * are declared, which follows the character codes of the names. Most fields get their number in
 * the declaration and are compile-time constants. The rest are blank finals set once in the static
 * block at the end, so their numbers exist only after R$string is initialized.
 */
package com.alsavia.app.rent;

/**
 * The class is final and holds only static fields, so it works as a namespace: an instance would
 * carry no state, and nothing can subclass it. Of its 435 fields, 382 get their number where
 * declared and 53 are blank finals filled in by the static block. Both kinds sit in one
 * alphabetical run, so a name's place in the list does not tell which kind it is.
 */
public final class R$string {
    /**
     * The lowest id here, 0x7f0f0000, is 2131689472 in decimal, which is how it shows up when an
     * id is printed as a plain int. The top byte 0x7f leaves the sign bit clear, and the highest
     * value, 0x7f0f029b, has the same top byte, so every id in the class is a positive int.
     */
    public static final int abc_action_bar_home_description = 0x7f0f0000;
    /**
     * Fields like this one, whose initializer is a constant expression, are constant variables.
     * javac copies the number into every class that reads them, so a changed value here reaches
     * those classes only when they are recompiled too. Such a read also does not cause R$string to
     * be initialized.
     */
    public static final int abc_action_bar_up_description = 0x7f0f0001;
    public static final int abc_action_menu_overflow_description = 0x7f0f0002;
    public static final int abc_action_mode_done = 0x7f0f0003;
    public static final int abc_activity_chooser_view_see_all = 0x7f0f0004;
    public static final int abc_activitychooserview_choose_application = 0x7f0f0005;
    public static final int abc_capital_off = 0x7f0f0006;
    public static final int abc_capital_on = 0x7f0f0007;
    public static final int abc_font_family_body_1_material = 0x7f0f0008;
    public static final int abc_font_family_body_2_material = 0x7f0f0009;
    public static final int abc_font_family_button_material = 0x7f0f000a;
    public static final int abc_font_family_caption_material = 0x7f0f000b;
    public static final int abc_font_family_display_1_material = 0x7f0f000c;
    public static final int abc_font_family_display_2_material = 0x7f0f000d;
    public static final int abc_font_family_display_3_material = 0x7f0f000e;
    public static final int abc_font_family_display_4_material = 0x7f0f000f;
    public static final int abc_font_family_headline_material = 0x7f0f0010;
    public static final int abc_font_family_menu_material = 0x7f0f0011;
    public static final int abc_font_family_subhead_material = 0x7f0f0012;
    public static final int abc_font_family_title_material = 0x7f0f0013;
    public static final int abc_menu_alt_shortcut_label = 0x7f0f0014;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f0f0015;
    public static final int abc_menu_delete_shortcut_label = 0x7f0f0016;
    public static final int abc_menu_enter_shortcut_label = 0x7f0f0017;
    public static final int abc_menu_function_shortcut_label = 0x7f0f0018;
    public static final int abc_menu_meta_shortcut_label = 0x7f0f0019;
    public static final int abc_menu_shift_shortcut_label = 0x7f0f001a;
    public static final int abc_menu_space_shortcut_label = 0x7f0f001b;
    public static final int abc_menu_sym_shortcut_label = 0x7f0f001c;
    public static final int abc_prepend_shortcut_label = 0x7f0f001d;
    public static final int abc_search_hint = 0x7f0f001e;
    public static final int abc_searchview_description_clear = 0x7f0f001f;
    public static final int abc_searchview_description_query = 0x7f0f0020;
    public static final int abc_searchview_description_search = 0x7f0f0021;
    public static final int abc_searchview_description_submit = 0x7f0f0022;
    public static final int abc_searchview_description_voice = 0x7f0f0023;
    public static final int abc_shareactionprovider_share_with = 0x7f0f0024;
    public static final int abc_shareactionprovider_share_with_application = 0x7f0f0025;
    /**
     * This ends an unbroken run: from 0x7f0f0000 up to here, each field is exactly one above the
     * field before. Within this stretch an id can be found by counting from the first field; this
     * one is 38 places on, and 38 is 0x26.
     */
    public static final int abc_toolbar_collapse_description = 0x7f0f0026;
    /**
     * Here the run breaks: after 0x7f0f0026 the next value is 0x7f0f002b, a step of five. Across
     * the class the numbers rise but are not consecutive, so the id for a name cannot be worked
     * out from its position or by adding one to a neighbour.
     */
    public static final int action_settings = 0x7f0f002b;
    public static final int add_to_download = 0x7f0f002c;
    public static final int alivc_adv_video_tips = 0x7f0f0033;
    public static final int alivc_alivc_replay_msg = 0x7f0f0034;
    public static final int alivc_base_version = 0x7f0f0035;
    public static final int alivc_brightness = 0x7f0f0036;
    public static final int alivc_btn_download = 0x7f0f0037;
    public static final int alivc_btn_projection = 0x7f0f0038;
    public static final int alivc_center = 0x7f0f0039;
    public static final int alivc_check_list_close = 0x7f0f003a;
    public static final int alivc_checkbox_all_select = 0x7f0f003b;
    public static final int alivc_common_cancel = 0x7f0f003c;
    public static final int alivc_control = 0x7f0f003d;
    /**
     * Names sort by character code, not ignoring case: Three_fourths comes before half because 'T'
     * (0x54) is lower than 'h' (0x68). The ids follow that order, 0x7f0f003e here against
     * 0x7f0f003f for half.
     */
    public static final int alivc_danmaku_position_Three_fourths = 0x7f0f003e;
    public static final int alivc_danmaku_position_half = 0x7f0f003f;
    public static final int alivc_danmaku_position_quarter = 0x7f0f0040;
    public static final int alivc_danmaku_position_unlimit = 0x7f0f0041;
    public static final int alivc_danmaku_screen_cost_title = 0x7f0f0042;
    public static final int alivc_danmaku_setting_alpha = 0x7f0f0043;
    public static final int alivc_danmaku_setting_default = 0x7f0f0044;
    public static final int alivc_danmaku_setting_region = 0x7f0f0045;
    public static final int alivc_danmaku_setting_speed = 0x7f0f0046;
    public static final int alivc_danmaku_setting_title = 0x7f0f0047;
    public static final int alivc_danmaku_text_1 = 0x7f0f0048;
    public static final int alivc_danmaku_text_2 = 0x7f0f0049;
    public static final int alivc_danmaku_text_3 = 0x7f0f004a;
    public static final int alivc_delete_confirm = 0x7f0f004b;
    public static final int alivc_dialog_cancle = 0x7f0f004c;
    public static final int alivc_dialog_sure = 0x7f0f004d;
    public static final int alivc_download_edit = 0x7f0f004e;
    public static final int alivc_download_video = 0x7f0f004f;
    public static final int alivc_error_code = 0x7f0f0050;
    public static final int alivc_error_msg = 0x7f0f0051;
    public static final int alivc_fd_definition = 0x7f0f0052;
    public static final int alivc_hd_definition = 0x7f0f0053;
    public static final int alivc_hq_definition = 0x7f0f0054;
    public static final int alivc_k2_definition = 0x7f0f0055;
    public static final int alivc_k4_definition = 0x7f0f0056;
    public static final int alivc_ld_definition = 0x7f0f0057;
    public static final int alivc_left_side = 0x7f0f0058;
    public static final int alivc_loading = 0x7f0f0059;
    public static final int alivc_loop_close = 0x7f0f005a;
    public static final int alivc_loop_open = 0x7f0f005b;
    public static final int alivc_loop_title = 0x7f0f005c;
    public static final int alivc_marquee_test = 0x7f0f005d;
    public static final int alivc_mts_fhd_definition = 0x7f0f005e;
    public static final int alivc_mts_hd_definition = 0x7f0f005f;
    public static final int alivc_mts_ld_definition = 0x7f0f0060;
    public static final int alivc_mts_sd_definition = 0x7f0f0061;
    public static final int alivc_mts_xld_definition = 0x7f0f0062;
    public static final int alivc_native_video = 0x7f0f0063;
    public static final int alivc_net_state_mobile = 0x7f0f0064;
    public static final int alivc_net_state_mobile_no = 0x7f0f0065;
    public static final int alivc_net_state_mobile_yes = 0x7f0f0066;
    public static final int alivc_not_choose_video = 0x7f0f0067;
    public static final int alivc_not_support_download = 0x7f0f0068;
    public static final int alivc_not_support_trailer = 0x7f0f0069;
    public static final int alivc_od_definition = 0x7f0f006a;
    public static final int alivc_operator_play = 0x7f0f006b;
    public static final int alivc_player_audio = 0x7f0f006c;
    public static final int alivc_player_audio_stream = 0x7f0f006d;
    public static final int alivc_player_bitrate = 0x7f0f006e;
    public static final int alivc_player_cache_fail = 0x7f0f006f;
    public static final int alivc_player_cache_ing = 0x7f0f0070;
    public static final int alivc_player_cache_stop = 0x7f0f0071;
    public static final int alivc_player_cache_toast_4g = 0x7f0f0072;
    public static final int alivc_player_cache_video_edit = 0x7f0f0073;
    public static final int alivc_player_cache_video_title = 0x7f0f0074;
    public static final int alivc_player_cache_wait = 0x7f0f0075;
    public static final int alivc_player_cancel_subtitle = 0x7f0f0076;
    public static final int alivc_player_definition = 0x7f0f0077;
    public static final int alivc_player_delete_failed = 0x7f0f0078;
    public static final int alivc_player_device_name = 0x7f0f0079;
    public static final int alivc_player_doawload_operator = 0x7f0f007a;
    public static final int alivc_player_download_video_all_selected = 0x7f0f007b;
    public static final int alivc_player_download_video_delete = 0x7f0f007c;
    public static final int alivc_player_download_video_not_cachevideo = 0x7f0f007d;
    public static final int alivc_player_download_video_un_all_selected = 0x7f0f007e;
    public static final int alivc_player_get_sts_failed = 0x7f0f007f;
    public static final int alivc_player_local_not_support_screencost = 0x7f0f0080;
    public static final int alivc_player_not_check_any_browser = 0x7f0f0081;
    public static final int alivc_player_play_screening_fail = 0x7f0f0082;
    public static final int alivc_player_redownload = 0x7f0f0083;
    public static final int alivc_player_setting = 0x7f0f0084;
    public static final int alivc_player_settings_title = 0x7f0f0085;
    public static final int alivc_player_share = 0x7f0f0086;
    public static final int alivc_player_snap_shot_save_success = 0x7f0f0087;
    public static final int alivc_player_subtitle = 0x7f0f0088;
    public static final int alivc_player_tips_content = 0x7f0f0089;
    public static final int alivc_player_tips_exit = 0x7f0f008a;
    public static final int alivc_player_tips_wait = 0x7f0f008b;
    public static final int alivc_player_trailer_open = 0x7f0f008c;
    public static final int alivc_player_trailer_play_again = 0x7f0f008d;
    public static final int alivc_player_trailer_player_tips = 0x7f0f008e;
    public static final int alivc_player_trailer_tips = 0x7f0f008f;
    public static final int alivc_player_video_cache_storage_tips = 0x7f0f0090;
    public static final int alivc_player_video_download_sts_and_auth_is_empty = 0x7f0f0091;
    public static final int alivc_player_video_stream = 0x7f0f0092;
    public static final int alivc_progress = 0x7f0f0093;
    public static final int alivc_replay = 0x7f0f0094;
    public static final int alivc_retry = 0x7f0f0095;
    public static final int alivc_right_side = 0x7f0f0096;
    public static final int alivc_scale = 0x7f0f0097;
    public static final int alivc_scale_aspect_fill = 0x7f0f0098;
    public static final int alivc_scale_aspect_fit = 0x7f0f0099;
    public static final int alivc_scale_to_fill = 0x7f0f009a;
    public static final int alivc_screen_cost_exit = 0x7f0f009b;
    public static final int alivc_screen_costting = 0x7f0f009c;
    public static final int alivc_sd_definition = 0x7f0f009d;
    public static final int alivc_send = 0x7f0f009e;
    public static final int alivc_speed = 0x7f0f009f;
    public static final int alivc_speed_mode = 0x7f0f00a0;
    public static final int alivc_speed_one_times = 0x7f0f00a1;
    public static final int alivc_speed_opt_times = 0x7f0f00a2;
    public static final int alivc_speed_optf_times = 0x7f0f00a3;
    public static final int alivc_speed_tips = 0x7f0f00a4;
    public static final int alivc_speed_twice_times = 0x7f0f00a5;
    public static final int alivc_sq_definition = 0x7f0f00a6;
    public static final int alivc_start_download = 0x7f0f00a7;
    public static final int alivc_tips_trailer = 0x7f0f00a8;
    public static final int alivc_tips_trailer_end = 0x7f0f00a9;
    public static final int alivc_video_download_finish_tips = 0x7f0f00aa;
    public static final int alivc_video_downloading_tips = 0x7f0f00ab;
    public static final int alivc_volume = 0x7f0f00ac;
    /**
     * The step from alivc_volume at 0x7f0f00ac to 0x7f0f00af skips two values, so no field here
     * holds 0x7f0f00ad or 0x7f0f00ae. A reverse map from id to field name built from this class
     * would have no entry for those two numbers.
     */
    public static final int already_downloaded = 0x7f0f00af;
    public static final int analytics_file_storage_permissions = 0x7f0f00b0;
    public static final int analytics_file_storage_permissions_update_app_request_before_reasons = 0x7f0f00b1;
    /**
     * app_name (0x7f0f00b2), login_app_name (0x7f0f017e) and rent_app_name (0x7f0f01f7) are three
     * distinct ids. Swapping one for another changes which entry a lookup reaches, so code must
     * name the one it means exactly.
     */
    public static final int app_name = 0x7f0f00b2;
    public static final int appbar_scrolling_view_behavior = 0x7f0f00b3;
    /**
     * The same character-code ordering applies here: Loc with a capital L sorts ahead of betfail,
     * since 'L' (0x4c) is lower than 'b' (0x62). That gives 0x7f0f00b6 here and 0x7f0f00b8 for
     * bdar_hint_betfail_reset_loc.
     */
    public static final int bdar_hint_Loc_finish = 0x7f0f00b6;
    public static final int bdar_hint_Loc_on_going = 0x7f0f00b7;
    public static final int bdar_hint_betfail_reset_loc = 0x7f0f00b8;
    public static final int bdar_hint_lift_up = 0x7f0f00b9;
    public static final int bdar_hint_reset_loc = 0x7f0f00ba;
    public static final int bdar_hint_scan = 0x7f0f00bb;
    public static final int bdar_hint_vpas_fail = 0x7f0f00bc;
    public static final int bdar_hint_vpas_reset = 0x7f0f00bd;
    public static final int bdar_location_fail = 0x7f0f00be;
    public static final int bdar_recorde_no_recorde = 0x7f0f00bf;
    public static final int bdar_recorde_start = 0x7f0f00c0;
    public static final int bdar_toast_recorde_close = 0x7f0f00c1;
    public static final int bdar_toast_recorde_open = 0x7f0f00c2;
    public static final int bdar_tracking_fail = 0x7f0f00c3;
    /**
     * This is the first blank final. With no initializer, the compiler requires the static block
     * to assign it exactly once, and rejects the class if that assignment is removed or repeated.
     * Its number, 0x7f0f00c4, lies between bdar_tracking_fail at 0x7f0f00c3 and
     * bottom_sheet_behavior at 0x7f0f00c5, so the ascending order holds across both kinds of
     * field.
     */
    public static final int biz_property_manager_tips;
    public static final int bottom_sheet_behavior = 0x7f0f00c5;
    public static final int bt_dialog_allow = 0x7f0f00c6;
    /**
     * This field and the other blank finals are not constant variables, so they cannot be case
     * labels in a switch or annotation element values, and javac does not copy them into callers.
     * Each read goes through the field and first makes sure R$string is initialized.
     */
    public static final int bt_dialog_cancel;
    public static final int bt_dialog_confirm;
    public static final int bt_dialog_follow = 0x7f0f00c9;
    public static final int bt_dialog_i_know;
    public static final int bt_dialog_ignore = 0x7f0f00cb;
    public static final int bt_dialog_know = 0x7f0f00cc;
    public static final int bt_dialog_refuse = 0x7f0f00ce;
    public static final int bt_dialog_think_again = 0x7f0f00cf;
    /**
     * Blank finals and constants interleave. bus_filter_area gets 0x7f0f00d2 in the static block,
     * while bus_filter_metro just below carries 0x7f0f00d3 inline. Moving a field from one kind to
     * the other changes how callers compile against it, but not its number.
     */
    public static final int bus_filter_area;
    public static final int bus_filter_metro = 0x7f0f00d3;
    public static final int bus_filter_more;
    public static final int bus_filter_price;
    public static final int bus_filter_region;
    public static final int bus_filter_region_metro;
    public static final int bus_filter_rent_price;
    public static final int bus_house_type_internal;
    public static final int bus_house_type_network;
    public static final int bus_visit_only_by_publisher = 0x7f0f00db;
    public static final int busi_home_sort;
    public static final int busi_invite_join = 0x7f0f00dd;
    public static final int business_action_share;
    public static final int business_adviser_recommend = 0x7f0f00df;
    public static final int business_maintainer_adviser_recommend = 0x7f0f00e0;
    public static final int business_maintainer_homepage = 0x7f0f00e1;
    public static final int business_maintainer_shield_tips = 0x7f0f00e2;
    public static final int business_near_facility_anchor = 0x7f0f00e3;
    public static final int business_neighbor_navi;
    public static final int business_record_visit_list = 0x7f0f00e5;
    public static final int business_site_sh = 0x7f0f00e6;
    public static final int business_trace_record = 0x7f0f00e7;
    public static final int business_trace_record_format = 0x7f0f00e8;
    /**
     * cancel, alivc_common_cancel, bt_dialog_cancel and pickerview_cancel are four separate ids:
     * 0x7f0f00ea, 0x7f0f003c, 0x7f0f00c7 and 0x7f0f01df. Each names its own entry, so replacing
     * one with another by a similar name changes which entry is looked up.
     */
    public static final int cancel = 0x7f0f00ea;
    public static final int character_counter_content_description = 0x7f0f00ec;
    public static final int character_counter_pattern = 0x7f0f00ed;
    public static final int choose_a_definition_to_download = 0x7f0f0105;
    public static final int choose_download_sharpness = 0x7f0f0106;
    public static final int choose_downloaditem = 0x7f0f0107;
    public static final int clear_logs = 0x7f0f0108;
    public static final int close = 0x7f0f0109;
    public static final int common_continue = 0x7f0f010a;
    public static final int common_editing_not_commit;
    public static final int common_editing_sell_back = 0x7f0f010f;
    public static final int common_key_offline;
    public static final int common_key_rent_out;
    public static final int common_key_sold;
    public static final int curop_request_permission_camera_before = 0x7f0f0127;
    public static final int delete = 0x7f0f012b;
    public static final int dfy_adviser = 0x7f0f012d;
    public static final int dfy_dispatch_by_auto_algorithm = 0x7f0f012e;
    public static final int dfy_dispatch_system = 0x7f0f012f;
    public static final int dfy_is_not_agency = 0x7f0f0130;
    public static final int download_caching = 0x7f0f0131;
    public static final int download_downloading = 0x7f0f0132;
    public static final int download_error = 0x7f0f0133;
    public static final int download_no_downloaded = 0x7f0f0134;
    public static final int download_no_downloaded_tips = 0x7f0f0135;
    public static final int download_pause = 0x7f0f0136;
    public static final int download_prepare = 0x7f0f0137;
    public static final int download_wait = 0x7f0f0138;
    public static final int encrypted = 0x7f0f013c;
    public static final int encrypted_no = 0x7f0f013d;
    public static final int fab_transformation_scrim_behavior = 0x7f0f013e;
    public static final int fab_transformation_sheet_behavior = 0x7f0f013f;
    public static final int filter_title;
    public static final int hello_blank_fragment = 0x7f0f0144;
    public static final int hello_world = 0x7f0f0145;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f0f0146;
    public static final int house_brief_info;
    public static final int house_detail_bottom_tips;
    public static final int house_room_info;
    public static final int identifier_hiad_str_2 = 0x7f0f0162;
    public static final int identifier_hiad_str_3 = 0x7f0f0163;
    public static final int in_press_again_to_exit = 0x7f0f0164;
    public static final int in_progress = 0x7f0f0165;
    /**
     * inout_accesskeyid_here sorts before input_accesskeysecret_here because 'o' (0x6f) is lower
     * than 'p' (0x70) at the third character. The ids keep that order, 0x7f0f0166 here and
     * 0x7f0f0167 next.
     */
    public static final int inout_accesskeyid_here = 0x7f0f0166;
    public static final int input_accesskeysecret_here = 0x7f0f0167;
    public static final int input_securitytoken_here = 0x7f0f0168;
    public static final int input_url_here = 0x7f0f0169;
    public static final int input_vid_here = 0x7f0f016a;
    public static final int leave_message;
    public static final int list_no_more_data;
    public static final int little_satellite_model_tips;
    public static final int location = 0x7f0f016e;
    public static final int log_change_quality_fail = 0x7f0f016f;
    public static final int log_change_quality_success = 0x7f0f0170;
    public static final int log_first_frame_played = 0x7f0f0171;
    public static final int log_open_url_success = 0x7f0f0172;
    public static final int log_play_completion = 0x7f0f0173;
    public static final int log_play_pause = 0x7f0f0174;
    public static final int log_play_start = 0x7f0f0175;
    public static final int log_play_stopped = 0x7f0f0176;
    public static final int log_player_create_success = 0x7f0f0177;
    public static final int log_prepare_success = 0x7f0f0178;
    public static final int log_request_stream_success = 0x7f0f0179;
    public static final int log_seek_completed = 0x7f0f017a;
    public static final int log_seek_start = 0x7f0f017b;
    public static final int log_start_open_stream = 0x7f0f017c;
    public static final int login_app_name = 0x7f0f017e;
    /**
     * After login_app_name at 0x7f0f017e, this field jumps to 0x7f0f01a8, a step of 42.
     * Neighbouring names in this list therefore do not imply neighbouring numbers.
     */
    public static final int main_house_first_hand_additions = 0x7f0f01a8;
    public static final int main_house_inner_desc_additions;
    public static final int main_house_quick_sell_additions = 0x7f0f01ae;
    public static final int main_house_quick_sell_customer_additions = 0x7f0f01af;
    public static final int main_house_type_first_hand = 0x7f0f01b0;
    public static final int mtrl_chip_close_icon_content_description = 0x7f0f01c5;
    public static final int net_request_error = 0x7f0f01ca;
    public static final int net_request_failure = 0x7f0f01cb;
    public static final int no_download_right = 0x7f0f01cd;
    public static final int ok = 0x7f0f01cf;
    public static final int operate = 0x7f0f01d0;
    public static final int operate_service_failure = 0x7f0f01d1;
    public static final int password_toggle_content_description = 0x7f0f01d2;
    public static final int path_password_eye = 0x7f0f01d3;
    public static final int path_password_eye_mask_strike_through = 0x7f0f01d4;
    public static final int path_password_eye_mask_visible = 0x7f0f01d5;
    public static final int path_password_strike_through = 0x7f0f01d6;
    public static final int permissions_album_groups_tips;
    public static final int permissions_map_groups_tips;
    public static final int permissions_map_request_before_reasons;
    public static final int permissions_storage_groups_tips = 0x7f0f01dc;
    public static final int permissions_upload_pictures_album_request_before_reasons;
    public static final int pickerview_cancel = 0x7f0f01df;
    public static final int pickerview_day = 0x7f0f01e0;
    public static final int pickerview_hours = 0x7f0f01e1;
    public static final int pickerview_minutes = 0x7f0f01e2;
    public static final int pickerview_month = 0x7f0f01e3;
    public static final int pickerview_seconds = 0x7f0f01e4;
    public static final int pickerview_submit = 0x7f0f01e5;
    public static final int pickerview_year = 0x7f0f01e6;
    public static final int play_url_null_toast = 0x7f0f01e7;
    public static final int rent_app_name = 0x7f0f01f7;
    public static final int rent_click_choice = 0x7f0f01f8;
    public static final int rent_feature_short_time;
    public static final int rent_feature_short_time_explain;
    public static final int rent_filter_button_clear;
    public static final int rent_filter_button_confirm;
    public static final int rent_house_brief_info;
    public static final int rent_house_facilities;
    public static final int rent_next_step;
    public static final int rent_open_time_right_now;
    public static final int rent_owner_select_pay_service;
    public static final int rent_publish_fill_house_info;
    public static final int rent_publish_photos;
    public static final int rent_publish_photos_tips = 0x7f0f0205;
    public static final int rent_search_input_tips;
    public static final int rent_short_time_suggest;
    public static final int rent_ss_cond_my;
    public static final int rent_unit_price;
    public static final int rent_unit_price_reduce;
    public static final int rent_verify_photos_bottom_tips = 0x7f0f020b;
    public static final int rent_verify_photos_middle_tips = 0x7f0f020c;
    public static final int rent_verify_photos_top_tips = 0x7f0f020d;
    public static final int report = 0x7f0f020e;
    public static final int request_vidsts_fail = 0x7f0f0210;
    public static final int reserve_become_vip = 0x7f0f0213;
    public static final int reserve_view_remain_times = 0x7f0f021e;
    public static final int reset = 0x7f0f021f;
    public static final int sale = 0x7f0f0222;
    /**
     * This is a blank final whose number is set in the static block to 0x7f0f0223. That places it
     * right after sale at 0x7f0f0222 in the shared ascending order.
     */
    public static final int save;
    public static final int search_menu_title = 0x7f0f0225;
    public static final int sell_house_brief_info = 0x7f0f022a;
    public static final int sell_house_offline_success = 0x7f0f022c;
    public static final int sell_unit;
    public static final int sell_unit_per_square_meter = 0x7f0f0231;
    public static final int sell_unit_price;
    public static final int sell_unit_price_yuan = 0x7f0f0233;
    public static final int share_title_format = 0x7f0f0237;
    public static final int sign_three_dots = 0x7f0f0239;
    public static final int start_player_setting = 0x7f0f023a;
    public static final int start_player_ui = 0x7f0f023b;
    public static final int status_bar_notification_info_overflow = 0x7f0f023c;
    public static final int title = 0x7f0f023f;
    public static final int title_activity_crop_image = 0x7f0f0240;
    public static final int title_activity_media_chose = 0x7f0f0241;
    public static final int toast_play_compleion = 0x7f0f0243;
    public static final int toast_prepare_success = 0x7f0f0244;
    public static final int ucrop_error_input_data_is_absent = 0x7f0f0245;
    public static final int ucrop_label_edit_photo = 0x7f0f0246;
    public static final int ucrop_label_original = 0x7f0f0247;
    public static final int ucrop_menu_crop = 0x7f0f0248;
    public static final int ui_permissions_grant = 0x7f0f0249;
    public static final int ui_permissions_refuse = 0x7f0f024a;
    public static final int ui_permissions_title = 0x7f0f024b;
    public static final int ui_save_not;
    public static final int ui_save_success;
    public static final int unit_square_meter;
    public static final int user_operation_permissions_tips = 0x7f0f0251;
    public static final int user_permissions_bind_wechat_tips = 0x7f0f0252;
    public static final int user_permissions_verify = 0x7f0f0253;
    public static final int view_all = 0x7f0f025e;
    public static final int view_house_by_adviser = 0x7f0f025f;
    public static final int vip_user_privilege = 0x7f0f0260;
    public static final int why_dfy_is_not_agency = 0x7f0f0261;
    public static final int wsdk_bridge = 0x7f0f0262;
    public static final int wsdk_far_away_str = 0x7f0f0263;
    public static final int wsdk_ferry = 0x7f0f0264;
    public static final int wsdk_ladder = 0x7f0f0265;
    public static final int wsdk_npc_downloading_hint = 0x7f0f0266;
    public static final int wsdk_npc_model_is_creating_hint = 0x7f0f0267;
    public static final int wsdk_overline_bridge = 0x7f0f0268;
    public static final int wsdk_park = 0x7f0f0269;
    public static final int wsdk_ring = 0x7f0f026a;
    public static final int wsdk_setting_route_details = 0x7f0f026b;
    public static final int wsdk_setting_satellite_imagery = 0x7f0f026c;
    public static final int wsdk_setting_vibration_remind = 0x7f0f026d;
    public static final int wsdk_setting_voice_broadcast = 0x7f0f026e;
    public static final int wsdk_sidewalk = 0x7f0f026f;
    public static final int wsdk_sightseeing_bus = 0x7f0f0270;
    public static final int wsdk_square = 0x7f0f0271;
    public static final int wsdk_string_ar_hint_text = 0x7f0f0272;
    public static final int wsdk_string_arnpc_dialog_no_network = 0x7f0f0273;
    public static final int wsdk_string_arnpc_dialog_npc_download = 0x7f0f0274;
    public static final int wsdk_string_arnpc_dialog_npc_update = 0x7f0f0275;
    public static final int wsdk_string_indoor_bluetooth_hint_text = 0x7f0f0276;
    public static final int wsdk_string_indoor_loc_timeout_hint_text = 0x7f0f0277;
    public static final int wsdk_string_indoor_wifi_cancel = 0x7f0f0278;
    public static final int wsdk_string_indoor_wifi_hint_text = 0x7f0f0279;
    public static final int wsdk_string_indoor_wifi_open = 0x7f0f027a;
    public static final int wsdk_string_rg_alert_setting = 0x7f0f027b;
    public static final int wsdk_string_rg_compass_fail = 0x7f0f027c;
    public static final int wsdk_string_rg_compass_txt = 0x7f0f027d;
    public static final int wsdk_string_rg_exit_check = 0x7f0f027e;
    public static final int wsdk_string_rg_faraway = 0x7f0f027f;
    public static final int wsdk_string_rg_gps_not_open_and_set = 0x7f0f0280;
    public static final int wsdk_string_rg_kilometer = 0x7f0f0281;
    public static final int wsdk_string_rg_left = 0x7f0f0282;
    public static final int wsdk_string_rg_meter = 0x7f0f0283;
    public static final int wsdk_string_rg_minute = 0x7f0f0284;
    public static final int wsdk_string_rg_nav_arrive_auto_exit = 0x7f0f0285;
    public static final int wsdk_string_rg_nav_dialog_cancel = 0x7f0f0286;
    public static final int wsdk_string_rg_nav_gps_demo_exit = 0x7f0f0287;
    public static final int wsdk_string_rg_nav_gps_demo_over = 0x7f0f0288;
    public static final int wsdk_string_rg_nav_gps_exit = 0x7f0f0289;
    public static final int wsdk_string_rg_nav_gps_over = 0x7f0f028a;
    public static final int wsdk_string_rg_nav_title_tip = 0x7f0f028b;
    public static final int wsdk_string_rg_no_gps = 0x7f0f028c;
    public static final int wsdk_string_rg_open_gps = 0x7f0f028d;
    public static final int wsdk_string_rg_recalc = 0x7f0f028e;
    public static final int wsdk_string_rg_recalc_cancel = 0x7f0f028f;
    public static final int wsdk_string_rg_recalc_ok = 0x7f0f0290;
    public static final int wsdk_string_rg_recalcing = 0x7f0f0291;
    public static final int wsdk_string_rg_search_gps = 0x7f0f0292;
    public static final int wsdk_string_rg_yawing = 0x7f0f0293;
    public static final int wsdk_telpher = 0x7f0f0294;
    public static final int wsdk_underground_passag = 0x7f0f0295;
    public static final int wsdk_walk_bike_night_text = 0x7f0f0296;
    public static final int wsdk_xiaodu_arrived = 0x7f0f0297;
    public static final int wsdk_xiaodu_entry = 0x7f0f0298;
    public static final int wsdk_xiaodu_multi_click = 0x7f0f0299;
    public static final int wsdk_xiaodu_single_click = 0x7f0f029a;
    /**
     * This is the highest id, 0x7f0f029b, whose low half 0x029b is 667. Of the 668 values from
     * 0x7f0f0000 through here, 435 are held by a field in this class and 233 are not, since the
     * values rise strictly and none repeats.
     */
    public static final int wsdk_yawing_str = 0x7f0f029b;

    // Assigned at class init, so these ids are not compile-time constants.
    static {
        // The block runs once, when the JVM initializes R$string on the first access that needs
        // it, such as a read of any blank final below. Reads of the constant fields compile to
        // plain numbers and do not start it. Every blank final above is assigned here in the same
        // alphabetical order. None of these lines reads another field, so reordering them would
        // not change any value.
        biz_property_manager_tips = 0x7f0f00c4;
        bt_dialog_cancel = 0x7f0f00c7;
        bt_dialog_confirm = 0x7f0f00c8;
        bt_dialog_i_know = 0x7f0f00ca;
        bus_filter_area = 0x7f0f00d2;
        bus_filter_more = 0x7f0f00d4;
        bus_filter_price = 0x7f0f00d5;
        bus_filter_region = 0x7f0f00d6;
        bus_filter_region_metro = 0x7f0f00d7;
        bus_filter_rent_price = 0x7f0f00d8;
        bus_house_type_internal = 0x7f0f00d9;
        bus_house_type_network = 0x7f0f00da;
        busi_home_sort = 0x7f0f00dc;
        business_action_share = 0x7f0f00de;
        business_neighbor_navi = 0x7f0f00e4;
        // common_editing_not_commit at 0x7f0f010e sits directly ahead of common_editing_sell_back
        // at 0x7f0f010f, which is a constant field. The ascending order runs through both lists,
        // so checking a number against this block alone does not show where it falls.
        common_editing_not_commit = 0x7f0f010e;
        common_key_offline = 0x7f0f0115;
        common_key_rent_out = 0x7f0f0116;
        common_key_sold = 0x7f0f0117;
        filter_title = 0x7f0f0140;
        house_brief_info = 0x7f0f014f;
        house_detail_bottom_tips = 0x7f0f0150;
        house_room_info = 0x7f0f0157;
        leave_message = 0x7f0f016b;
        list_no_more_data = 0x7f0f016c;
        little_satellite_model_tips = 0x7f0f016d;
        // This value, 0x7f0f01a9, is one above main_house_first_hand_additions at 0x7f0f01a8,
        // which is declared with its number inline.
        main_house_inner_desc_additions = 0x7f0f01a9;
        permissions_album_groups_tips = 0x7f0f01d9;
        permissions_map_groups_tips = 0x7f0f01da;
        permissions_map_request_before_reasons = 0x7f0f01db;
        permissions_upload_pictures_album_request_before_reasons = 0x7f0f01de;
        rent_feature_short_time = 0x7f0f01f9;
        rent_feature_short_time_explain = 0x7f0f01fa;
        rent_filter_button_clear = 0x7f0f01fb;
        rent_filter_button_confirm = 0x7f0f01fc;
        rent_house_brief_info = 0x7f0f01fd;
        rent_house_facilities = 0x7f0f01fe;
        rent_next_step = 0x7f0f01ff;
        rent_open_time_right_now = 0x7f0f0200;
        rent_owner_select_pay_service = 0x7f0f0202;
        rent_publish_fill_house_info = 0x7f0f0203;
        rent_publish_photos = 0x7f0f0204;
        rent_search_input_tips = 0x7f0f0206;
        rent_short_time_suggest = 0x7f0f0207;
        rent_ss_cond_my = 0x7f0f0208;
        rent_unit_price = 0x7f0f0209;
        rent_unit_price_reduce = 0x7f0f020a;
        // save gets 0x7f0f0223, one above sale (0x7f0f0222) and two below search_menu_title
        // (0x7f0f0225). Both neighbours are constant fields declared above.
        save = 0x7f0f0223;
        sell_unit = 0x7f0f0230;
        sell_unit_price = 0x7f0f0232;
        ui_save_not = 0x7f0f024c;
        ui_save_success = 0x7f0f024d;
        // This is the last assignment. Once it completes, class initialization finishes and all 53
        // blank finals keep their numbers for the life of the class, since final fields cannot be
        // reassigned.
        unit_square_meter = 0x7f0f024e;
    }
}
