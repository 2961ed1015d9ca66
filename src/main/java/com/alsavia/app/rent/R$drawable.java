/*
 * Gives each of 1277 names a distinct int value through public static final fields, with no
 * methods, no changing state and no call order to respect. All values lie from 2131230727 to
 * 2131232065. The first 1241 fields rise in declaration order, mostly in steps of one. The final
 * 36 are declared out of order, and each fills a value that the rising run steps over. Every
 * initializer is a constant expression, so the Java compiler copies the value into each class that
 * reads a field, and a changed value reaches callers only after they are recompiled.
 */
package com.alsavia.app.rent;

/**
 * Final and holding only static fields, so nothing can extend it and no instance is needed to read
 * a value. With no constructor declared, Java supplies a public no-argument one. The $ in the name
 * is an ordinary identifier character, so source code refers to this top-level class as
 * R$drawable, not as a nested R.drawable. All 1277 values differ, so any of these fields can serve
 * together as case labels in one switch without a duplicate-label error.
 */
public final class R$drawable {
    /**
     * Lowest value in the class, and the start of a run with no gaps. Each field through
     * arrow_white_left adds exactly one, so 191 fields cover 2131230727 to 2131230917 (2131230727
     * + 190). Within this run, a field's value equals the first value plus its position, but that
     * stops holding after arrow_white_left.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    public static final int abc_control_background_material = 2131230743;
    public static final int abc_dialog_material_background = 2131230744;
    public static final int abc_edit_text_material = 2131230745;
    public static final int abc_ic_ab_back_material = 2131230746;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230747;
    public static final int abc_ic_clear_material = 2131230748;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230749;
    public static final int abc_ic_go_search_api_material = 2131230750;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230751;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230752;
    public static final int abc_ic_menu_overflow_material = 2131230753;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230756;
    public static final int abc_ic_search_api_material = 2131230757;
    public static final int abc_ic_star_black_16dp = 2131230758;
    public static final int abc_ic_star_black_36dp = 2131230759;
    public static final int abc_ic_star_black_48dp = 2131230760;
    public static final int abc_ic_star_half_black_16dp = 2131230761;
    public static final int abc_ic_star_half_black_36dp = 2131230762;
    public static final int abc_ic_star_half_black_48dp = 2131230763;
    public static final int abc_ic_voice_search_api_material = 2131230764;
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230773;
    public static final int abc_list_selector_background_transition_holo_light = 2131230774;
    public static final int abc_list_selector_disabled_holo_dark = 2131230775;
    public static final int abc_list_selector_disabled_holo_light = 2131230776;
    public static final int abc_list_selector_holo_dark = 2131230777;
    public static final int abc_list_selector_holo_light = 2131230778;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230779;
    public static final int abc_popup_background_mtrl_mult = 2131230780;
    public static final int abc_ratingbar_indicator_material = 2131230781;
    public static final int abc_ratingbar_material = 2131230782;
    public static final int abc_ratingbar_small_material = 2131230783;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230784;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230785;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230786;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230788;
    public static final int abc_seekbar_thumb_material = 2131230789;
    public static final int abc_seekbar_tick_mark_material = 2131230790;
    public static final int abc_seekbar_track_material = 2131230791;
    public static final int abc_spinner_mtrl_am_alpha = 2131230792;
    public static final int abc_spinner_textfield_background_material = 2131230793;
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230799;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230800;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230804;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230805;
    public static final int abc_textfield_default_mtrl_alpha = 2131230806;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_material = 2131230809;
    public static final int abc_vector_test = 2131230810;
    /**
     * First name without the abc_ prefix. Its value 2131230811 still follows abc_vector_test's
     * 2131230810 by one, so the change of prefix does not start a new numbering range.
     */
    public static final int about_icon = 2131230811;
    public static final int advance_search_selected_bg_selector = 2131230812;
    public static final int advance_search_selected_bg_selector_one = 2131230813;
    public static final int album_bg_rect_stroke_yellow = 2131230814;
    /**
     * The alivc_ fields run from 2131230815 to 2131230904 with no gap, 90 fields in all, and keep
     * the same step of one as the names before them.
     */
    public static final int alivc_barrage = 2131230815;
    public static final int alivc_brightness = 2131230816;
    public static final int alivc_checkbox_selector = 2131230817;
    public static final int alivc_common_dialog_circle_progress_background = 2131230818;
    public static final int alivc_dialog_bg = 2131230819;
    public static final int alivc_dialog_error_bg = 2131230820;
    public static final int alivc_dialog_gesture_bg = 2131230821;
    public static final int alivc_dialog_seek_thumb = 2131230822;
    public static final int alivc_dialog_voice_down = 2131230823;
    public static final int alivc_dialog_voice_up = 2131230824;
    public static final int alivc_download_dialog_close = 2131230825;
    public static final int alivc_download_downloading = 2131230826;
    public static final int alivc_download_new_task = 2131230827;
    public static final int alivc_download_pause = 2131230828;
    public static final int alivc_fillet_bg_shape = 2131230829;
    public static final int alivc_guide_center = 2131230830;
    public static final int alivc_guide_left = 2131230831;
    public static final int alivc_guide_right = 2131230832;
    public static final int alivc_icon_play_download = 2131230833;
    public static final int alivc_icon_play_share = 2131230834;
    public static final int alivc_icon_share_wb = 2131230835;
    public static final int alivc_icon_share_wx = 2131230836;
    public static final int alivc_img_empty_donwload_manager = 2131230837;
    public static final int alivc_info_seekbar_bg_blue = 2131230838;
    public static final int alivc_info_seekbar_bg_green = 2131230839;
    public static final int alivc_info_seekbar_bg_orange = 2131230840;
    public static final int alivc_info_seekbar_bg_red = 2131230841;
    public static final int alivc_info_seekbar_thumb_blue = 2131230842;
    public static final int alivc_info_seekbar_thumb_green = 2131230843;
    public static final int alivc_info_seekbar_thumb_orange = 2131230844;
    public static final int alivc_info_seekbar_thumb_red = 2131230845;
    public static final int alivc_infobar_bg = 2131230846;
    public static final int alivc_input_danmaku_icon = 2131230847;
    public static final int alivc_input_danmu_bg = 2131230848;
    public static final int alivc_input_et_danmu_bg = 2131230849;
    public static final int alivc_light_down = 2131230850;
    public static final int alivc_light_up = 2131230851;
    public static final int alivc_list_item_selector = 2131230852;
    public static final int alivc_loading_10 = 2131230853;
    public static final int alivc_more = 2131230854;
    public static final int alivc_player_adv_picture = 2131230855;
    public static final int alivc_player_bg_trailer_play_tips = 2131230856;
    public static final int alivc_player_cachevideo_selected = 2131230857;
    public static final int alivc_player_cachevideo_un_selected = 2131230858;
    public static final int alivc_player_capacity_progressbar_bg = 2131230859;
    public static final int alivc_player_download_progressbar_bg = 2131230860;
    public static final int alivc_player_download_video = 2131230861;
    public static final int alivc_player_icon_right_back_arrow = 2131230862;
    public static final int alivc_player_icon_trailer_play_again = 2131230863;
    public static final int alivc_player_icon_trailer_vip_tips = 2131230864;
    public static final int alivc_player_item_selector_ripple = 2131230865;
    public static final int alivc_player_left_back_arrow_black = 2131230866;
    public static final int alivc_player_red_rectangle_bg_trailer_shape = 2131230867;
    public static final int alivc_playstate_pause = 2131230868;
    public static final int alivc_playstate_play = 2131230869;
    public static final int alivc_rate_btn_nomal = 2131230870;
    public static final int alivc_recorder = 2131230871;
    public static final int alivc_refresh_blue = 2131230872;
    public static final int alivc_refresh_green = 2131230873;
    public static final int alivc_refresh_orange = 2131230874;
    public static final int alivc_refresh_red = 2131230875;
    public static final int alivc_rr_bg_blue = 2131230876;
    public static final int alivc_rr_bg_green = 2131230877;
    public static final int alivc_rr_bg_orange = 2131230878;
    public static final int alivc_rr_bg_red = 2131230879;
    public static final int alivc_rr_bg_white = 2131230880;
    public static final int alivc_screen_cast = 2131230881;
    public static final int alivc_screen_cost_pointer_red_shape = 2131230882;
    public static final int alivc_screen_costing_background = 2131230883;
    public static final int alivc_screen_lock = 2131230884;
    public static final int alivc_screen_mode_large = 2131230885;
    public static final int alivc_screen_mode_small = 2131230886;
    public static final int alivc_screen_shot = 2131230887;
    public static final int alivc_screen_unlock = 2131230888;
    public static final int alivc_seek_forward = 2131230889;
    public static final int alivc_seek_rewind = 2131230890;
    public static final int alivc_seekbar_thumb_blue = 2131230891;
    public static final int alivc_solution_tab_item_selector = 2131230892;
    public static final int alivc_speed_dot_blue = 2131230893;
    public static final int alivc_speed_dot_green = 2131230894;
    public static final int alivc_speed_dot_orange = 2131230895;
    public static final int alivc_speed_dot_red = 2131230896;
    public static final int alivc_svideo_icon_version = 2131230897;
    public static final int alivc_titlebar_back_nomal = 2131230898;
    public static final int alivc_titlebar_back_pressed = 2131230899;
    public static final int alivc_titlebar_bg = 2131230900;
    public static final int alivc_volume_img = 2131230901;
    public static final int alivc_volume_mute = 2131230902;
    public static final int alivc_volume_unmute = 2131230903;
    public static final int alivc_watermark_icon = 2131230904;
    /**
     * Digits in these names do not track the values. android4 is 2131230907, just one above
     * android2's 2131230906, and no android3 field exists in this class.
     */
    public static final int android1 = 2131230905;
    public static final int android2 = 2131230906;
    public static final int android4 = 2131230907;
    public static final int area_icon = 2131230908;
    public static final int area_name_bg = 2131230909;
    public static final int arrow_black_close = 2131230910;
    public static final int arrow_black_left = 2131230911;
    public static final int arrow_blue_down = 2131230912;
    public static final int arrow_down_black = 2131230913;
    public static final int arrow_red_left = 2131230914;
    public static final int arrow_red_right = 2131230915;
    public static final int arrow_white_close = 2131230916;
    public static final int arrow_white_left = 2131230917;
    /**
     * Numbering jumps here by 13, from arrow_white_left's 2131230917 to 2131230930. No field in
     * this class holds any of the twelve values 2131230918 to 2131230929, so code that walks the
     * values as a dense range would meet numbers with no name here.
     */
    public static final int avd_hide_password = 2131230930;
    public static final int avd_show_password = 2131230931;
    public static final int b_bus = 2131230932;
    public static final int b_hospital = 2131230933;
    public static final int b_market = 2131230934;
    public static final int b_park = 2131230935;
    public static final int b_school = 2131230936;
    public static final int back_btn_selector = 2131230937;
    /**
     * The bdar_ fields, 2131230938 through 2131230949, form one unbroken run of twelve.
     */
    public static final int bdar_icon_foot_bike_navi_bg = 2131230938;
    public static final int bdar_icon_foot_bike_navi_bg_pressed = 2131230939;
    public static final int bdar_icon_vps_fail = 2131230940;
    public static final int bdar_round_button_greed = 2131230941;
    public static final int bdar_round_button_red = 2131230942;
    public static final int bdar_wsdk_ar_guide_bar_bg = 2131230943;
    public static final int bdar_wsdk_ar_top_hint_bg = 2131230944;
    public static final int bdar_wsdk_newar_lift_up = 2131230945;
    public static final int bdar_wsdk_newar_scan = 2131230946;
    public static final int bdar_wsdk_quit_white = 2131230947;
    public static final int bdar_wsdk_selector_btn_blue = 2131230948;
    public static final int bdar_wsdk_vpas_scan_anim = 2131230949;
    /**
     * Start of the bg_ names. Digits inside names such as bg_0_0_0_1_rect_black are part of the
     * name only and do not feed the value, which is simply the next number after
     * bdar_wsdk_vpas_scan_anim's 2131230949.
     */
    public static final int bg_0_0_0_1_rect_black = 2131230950;
    public static final int bg_0_1_0_0_rect_grey = 2131230951;
    public static final int bg_1_0_1_0_rect_grey = 2131230952;
    public static final int bg_back_to_pager_top = 2131230953;
    public static final int bg_bus_loc_0_1_0_0_rect_grey = 2131230954;
    public static final int bg_charge_alipay = 2131230955;
    public static final int bg_charge_weixin = 2131230956;
    public static final int bg_check_uncheck = 2131230957;
    public static final int bg_corner_2dp_white = 2131230958;
    public static final int bg_corner_8dp_white = 2131230959;
    public static final int bg_corner_left_top_white = 2131230960;
    public static final int bg_corner_translate = 2131230961;
    /**
     * The value 2131230962, between bg_corner_translate (2131230961) and this field (2131230963),
     * is not lost. It belongs to bg_corner_white, which is declared near the end of the class, out
     * of sequence.
     */
    public static final int bg_corners_5dp_0001_yellow = 2131230963;
    public static final int bg_corners_5dp_0001_yellow_shadow = 2131230964;
    public static final int bg_corners_5dp_1000_white = 2131230965;
    public static final int bg_corners_5dp_1000_white_shadow = 2131230966;
    public static final int bg_corners_black_1 = 2131230967;
    public static final int bg_corners_black_2 = 2131230968;
    public static final int bg_corners_black_4dp = 2131230969;
    public static final int bg_corners_blue = 2131230970;
    public static final int bg_corners_edit_grey = 2131230971;
    public static final int bg_corners_grey = 2131230972;
    public static final int bg_corners_grey1 = 2131230973;
    public static final int bg_corners_grey_corner_4dp = 2131230974;
    public static final int bg_corners_half_left_grey = 2131230975;
    public static final int bg_corners_property_transaction = 2131230976;
    public static final int bg_corners_small_yellow = 2131230977;
    public static final int bg_corners_stroke_black = 2131230978;
    public static final int bg_corners_stroke_grey = 2131230979;
    public static final int bg_corners_stroke_white = 2131230980;
    /**
     * 2131230981, between bg_corners_stroke_white and this field, is held by no field in the
     * class, so the two differ by two.
     */
    public static final int bg_corners_stroke_white_shadow = 2131230982;
    public static final int bg_corners_stroke_yellow = 2131230983;
    public static final int bg_corners_stroke_yellow_shadow = 2131230984;
    public static final int bg_corners_top_half_corner = 2131230985;
    public static final int bg_corners_unable = 2131230986;
    public static final int bg_corners_white = 2131230987;
    public static final int bg_corners_white_4dp = 2131230988;
    public static final int bg_corners_white_shadow = 2131230989;
    /**
     * 2131230990, skipped here, is bg_corners_yellow, declared among the trailing fields.
     */
    public static final int bg_corners_yellow_corner_4dp = 2131230991;
    public static final int bg_corners_yellow_shadow = 2131230992;
    public static final int bg_desc_grey_light = 2131230993;
    /**
     * 2131230994 is taken by bg_detail_header_main_labels_offline further down. That is why
     * bg_desc_grey_light (2131230993) and this field differ by two.
     */
    public static final int bg_enable_unenable = 2131230995;
    public static final int bg_gradient_grey_45_white = 2131230996;
    public static final int bg_house_maintainer_record = 2131230997;
    /**
     * Two values come between bg_house_maintainer_record's 2131230997 and this one. 2131230998
     * belongs to no field, and 2131230999 is bg_left_cornes_white in the trailing block.
     */
    public static final int bg_market_circle = 2131231000;
    /**
     * 2131231001 is held by no field, so bg_market_circle and bg_pingpu differ by two.
     */
    public static final int bg_pingpu = 2131231002;
    public static final int bg_pingpu_reserve = 2131231003;
    public static final int bg_pingpu_yellow = 2131231004;
    public static final int bg_pop_price = 2131231005;
    public static final int bg_price_graph_forecast = 2131231006;
    public static final int bg_rec = 2131231007;
    public static final int bg_rec_grey = 2131231008;
    public static final int bg_recharge_package = 2131231009;
    /**
     * Values 2131231010 and 2131231011 are held by no field, giving a step of three from
     * bg_recharge_package.
     */
    public static final int bg_rect_grey_tip = 2131231012;
    public static final int bg_rect_shadow_enable_not = 2131231013;
    public static final int bg_rect_stroke_black = 2131231014;
    public static final int bg_rect_stroke_gray = 2131231015;
    public static final int bg_rect_stroke_white = 2131231016;
    public static final int bg_rect_stroke_white_shadow = 2131231017;
    public static final int bg_rect_stroke_yellow = 2131231018;
    public static final int bg_rect_stroke_yellow_shadow = 2131231019;
    public static final int bg_rect_white_grey_selector = 2131231020;
    /**
     * The two values before this one, 2131231021 and 2131231022, are bg_rect_white_map_tab and
     * bg_rect_white_map_tab_translate, declared in the trailing block.
     */
    public static final int bg_rect_yellow = 2131231023;
    public static final int bg_rect_yellow_light = 2131231024;
    public static final int bg_rect_yellow_shadow = 2131231025;
    /**
     * 2131231026 and 2131231027, between bg_rect_yellow_shadow and this field, belong to
     * bg_rent_detail_header_main_labels and bg_right_corners_white near the end.
     */
    public static final int bg_selector_blue_circle = 2131231028;
    public static final int bg_selector_blue_circle_enable = 2131231029;
    public static final int bg_selector_global_btn_corner_yellow = 2131231030;
    public static final int bg_selector_global_btn_corners_stroke_white = 2131231031;
    /**
     * bg_selector_global_btn_rect_white and bg_selector_global_btn_rect_yellow, declared later,
     * take 2131231032 and 2131231033, the pair this field steps over.
     */
    public static final int bg_selector_home_switch = 2131231034;
    public static final int bg_selector_msg_popup = 2131231035;
    public static final int bg_selector_send_cod = 2131231036;
    public static final int bg_sell_detail_header_main_labels = 2131231037;
    public static final int bg_shadow_dialog_top_black = 2131231038;
    /**
     * 2131231039 belongs to no field, so bg_tips sits two above bg_shadow_dialog_top_black.
     */
    public static final int bg_tips = 2131231040;
    public static final int bg_top_sheet = 2131231041;
    public static final int bg_triangle_left_rect_red = 2131231042;
    /**
     * The step of two from bg_triangle_left_rect_red (2131231042) leaves 2131231043 for
     * bga_refresh_loding, declared in the trailing block.
     */
    public static final int black_down = 2131231044;
    public static final int blog = 2131231045;
    public static final int blue_up = 2131231046;
    /**
     * The bn_ fields form one unbroken run of 59 values, 2131231047 through 2131231105. Their
     * order follows the names' character order, so bn_turn_front_2branch_left (2131231057) comes
     * before bn_turn_front_blue (2131231062), because the digit 2 sorts before the letter b.
     */
    public static final int bn_dest_blue = 2131231047;
    public static final int bn_faraway_route_blue = 2131231048;
    public static final int bn_gps_blue = 2131231049;
    public static final int bn_ladder_blue = 2131231050;
    public static final int bn_overline_bridge_blue = 2131231051;
    public static final int bn_park_blue = 2131231052;
    public static final int bn_reroute_blue = 2131231053;
    public static final int bn_ring_blue = 2131231054;
    public static final int bn_square_blue = 2131231055;
    public static final int bn_start_blue = 2131231056;
    public static final int bn_turn_front_2branch_left = 2131231057;
    public static final int bn_turn_front_2branch_right = 2131231058;
    public static final int bn_turn_front_3branch_center = 2131231059;
    public static final int bn_turn_front_3branch_left = 2131231060;
    public static final int bn_turn_front_3branch_right = 2131231061;
    public static final int bn_turn_front_blue = 2131231062;
    public static final int bn_turn_goto_leftroad_front_blue = 2131231063;
    public static final int bn_turn_goto_leftroad_uturn_blue = 2131231064;
    public static final int bn_turn_goto_rightroad_front_blue = 2131231065;
    public static final int bn_turn_goto_rightroad_uturn_blue = 2131231066;
    public static final int bn_turn_left_2branch_left = 2131231067;
    public static final int bn_turn_left_2branch_right = 2131231068;
    public static final int bn_turn_left_3branch_left = 2131231069;
    public static final int bn_turn_left_3branch_mid = 2131231070;
    public static final int bn_turn_left_3branch_right = 2131231071;
    public static final int bn_turn_left_back_blue = 2131231072;
    public static final int bn_turn_left_blue = 2131231073;
    public static final int bn_turn_left_diagonal_passroad_front_blue = 2131231074;
    public static final int bn_turn_left_diagonal_passroad_left_back_blue = 2131231075;
    public static final int bn_turn_left_diagonal_passroad_left_blue = 2131231076;
    public static final int bn_turn_left_diagonal_passroad_left_front_blue = 2131231077;
    public static final int bn_turn_left_diagonal_passroad_right_blue = 2131231078;
    public static final int bn_turn_left_diagonal_passroad_right_front_blue = 2131231079;
    public static final int bn_turn_left_front_blue = 2131231080;
    public static final int bn_turn_left_front_straight_blue = 2131231081;
    public static final int bn_turn_left_passroad_front_blue = 2131231082;
    public static final int bn_turn_left_passroad_uturn_blue = 2131231083;
    public static final int bn_turn_passroad_left_blue = 2131231084;
    public static final int bn_turn_passroad_right_blue = 2131231085;
    public static final int bn_turn_right_2branch_left = 2131231086;
    public static final int bn_turn_right_2branch_right = 2131231087;
    public static final int bn_turn_right_3branch_left = 2131231088;
    public static final int bn_turn_right_3branch_mid = 2131231089;
    public static final int bn_turn_right_3branch_right = 2131231090;
    public static final int bn_turn_right_back_blue = 2131231091;
    public static final int bn_turn_right_blue = 2131231092;
    public static final int bn_turn_right_diagonal_passroad_front_blue = 2131231093;
    public static final int bn_turn_right_diagonal_passroad_left_blue = 2131231094;
    public static final int bn_turn_right_diagonal_passroad_left_front_blue = 2131231095;
    public static final int bn_turn_right_diagonal_passroad_right_back_blue = 2131231096;
    public static final int bn_turn_right_diagonal_passroad_right_blue = 2131231097;
    public static final int bn_turn_right_diagonal_passroad_right_front_blue = 2131231098;
    public static final int bn_turn_right_front_blue = 2131231099;
    public static final int bn_turn_right_front_straight_blue = 2131231100;
    public static final int bn_turn_right_passroad_front_blue = 2131231101;
    public static final int bn_turn_right_passroad_uturn_blue = 2131231102;
    public static final int bn_underground_passage_blue = 2131231103;
    public static final int bn_uturn_blue = 2131231104;
    public static final int bn_waypoint_blue = 2131231105;
    public static final int browserhistory = 2131231106;
    public static final int btn_round_bkg = 2131231107;
    public static final int bug5056 = 2131231108;
    public static final int choice_checked = 2131231109;
    public static final int choice_unchecked = 2131231110;
    public static final int ck_style = 2131231111;
    public static final int ck_style_false = 2131231112;
    public static final int ck_style_true = 2131231113;
    public static final int close = 2131231114;
    public static final int collect_black_icon_selected = 2131231115;
    public static final int collect_black_icon_selector = 2131231116;
    /**
     * collect_black_icon_unselected and collect_icon_selected, in the trailing block, take
     * 2131231117 and 2131231118. So this field sits three above collect_black_icon_selector.
     */
    public static final int collect_icon_selector = 2131231119;
    /**
     * collect_icon_unselected (2131231120) and collect_red_selected (2131231121) fill the two
     * values skipped before this field.
     */
    public static final int collectsss = 2131231122;
    public static final int common_icon_back_btn = 2131231123;
    public static final int community = 2131231124;
    public static final int corner_point_down_view = 2131231125;
    public static final int corner_point_up_view = 2131231126;
    public static final int custom_toast_shape = 2131231127;
    public static final int d1 = 2131231128;
    public static final int d2 = 2131231129;
    public static final int dark_round_bg = 2131231130;
    public static final int default_error = 2131231131;
    public static final int design_bottom_navigation_item_background = 2131231132;
    public static final int design_fab_background = 2131231133;
    public static final int design_ic_visibility = 2131231134;
    public static final int design_ic_visibility_off = 2131231135;
    public static final int design_password_eye = 2131231136;
    public static final int design_snackbar_background = 2131231137;
    /**
     * Values 2131231138 and 2131231139 belong to no field, so the step from
     * design_snackbar_background is three.
     */
    public static final int dfy_third = 2131231140;
    public static final int dial_nor = 2131231141;
    public static final int dialog_btn_bg_selector_white_left = 2131231142;
    public static final int dialog_btn_bg_selector_yellow_right = 2131231143;
    public static final int dialog_btn_selector = 2131231144;
    public static final int dir_choose = 2131231145;
    public static final int diss_miss_black = 2131231146;
    public static final int district_rent_icon = 2131231147;
    public static final int district_sale_icon = 2131231148;
    public static final int dot = 2131231149;
    public static final int edit_input_bg = 2131231150;
    public static final int edit_input_del_icon = 2131231151;
    public static final int edit_jia = 2131231152;
    public static final int edit_round_bkg = 2131231153;
    public static final int edit_round_rect_focused = 2131231154;
    public static final int edit_round_rect_unfocused = 2131231155;
    public static final int exclusive = 2131231156;
    public static final int feed_image_shadow = 2131231157;
    public static final int female = 2131231158;
    public static final int filter_check_bg = 2131231159;
    public static final int filter_view_divider = 2131231160;
    public static final int filter_view_divider_message = 2131231161;
    public static final int global_bg = 2131231162;
    public static final int gouzi = 2131231163;
    public static final int gradient_down_view_bg = 2131231164;
    /**
     * 2131231165 and 2131231166 are held by no field, so this field is three above
     * gradient_down_view_bg.
     */
    public static final int house_bottom_banner = 2131231167;
    /**
     * house_default, declared later, holds the skipped 2131231168.
     */
    public static final int ic_about = 2131231169;
    public static final int ic_add = 2131231170;
    /**
     * 2131231171, between ic_add and this field, is held by no field.
     */
    public static final int ic_adviser_house_share_fav = 2131231172;
    public static final int ic_adviser_house_share_numb = 2131231173;
    public static final int ic_adviser_more_files = 2131231174;
    public static final int ic_adviser_more_page = 2131231175;
    public static final int ic_adviser_more_share = 2131231176;
    public static final int ic_adviser_more_tasks = 2131231177;
    public static final int ic_adviser_qr = 2131231178;
    /**
     * Two values are skipped after ic_adviser_qr (2131231178). 2131231179 belongs to no field, and
     * 2131231180 is ic_arrow_down in the trailing block.
     */
    public static final int ic_arrow_down_blue = 2131231181;
    public static final int ic_arrow_down_blue_bold = 2131231182;
    public static final int ic_arrow_down_small = 2131231183;
    public static final int ic_arrow_right_blue = 2131231184;
    /**
     * ic_arrow_up, declared later, fills 2131231185 between ic_arrow_right_blue and this field.
     */
    public static final int ic_b_food = 2131231186;
    public static final int ic_b_hotel = 2131231187;
    public static final int ic_b_parking = 2131231188;
    public static final int ic_back = 2131231189;
    /**
     * 2131231190 and 2131231191 are held by no field, a step of three after ic_back.
     */
    public static final int ic_camera = 2131231192;
    public static final int ic_close = 2131231193;
    public static final int ic_delete = 2131231194;
    /**
     * 2131231195, skipped here, is ic_drawable_info in the trailing block.
     */
    public static final int ic_five_star = 2131231196;
    public static final int ic_five_star_2 = 2131231197;
    public static final int ic_four_star = 2131231198;
    public static final int ic_four_star_2 = 2131231199;
    public static final int ic_home_advance_search = 2131231200;
    public static final int ic_home_drop_down = 2131231201;
    /**
     * ic_home_filter_sort, declared near the end, holds 2131231202, the value skipped between
     * ic_home_drop_down and this field.
     */
    public static final int ic_home_list_indicator_down = 2131231203;
    /**
     * ic_home_list_indicator_selector, declared near the end, holds 2131231204, so this field is
     * two above ic_home_list_indicator_down.
     */
    public static final int ic_home_list_indicator_up = 2131231205;
    public static final int ic_home_tab_module = 2131231206;
    /**
     * Three values, 2131231207 to 2131231209, are held by no field, so ic_info is four above
     * ic_home_tab_module.
     */
    public static final int ic_info = 2131231210;
    /**
     * A step of eight, from ic_info's 2131231210 to 2131231218. The seven values between are held
     * by no field; only the jump before avd_hide_password is wider.
     */
    public static final int ic_location = 2131231218;
    public static final int ic_m_home_map_switcher = 2131231219;
    /**
     * ic_m_home_my_location, declared later, holds the skipped 2131231220.
     */
    public static final int ic_maintainer = 2131231221;
    /**
     * 2131231222, between ic_maintainer and this field, belongs to no field.
     */
    public static final int ic_market_chart = 2131231223;
    public static final int ic_metros = 2131231224;
    public static final int ic_more_red_point_in_spanner = 2131231225;
    public static final int ic_mtrl_chip_checked_black = 2131231226;
    public static final int ic_mtrl_chip_checked_circle = 2131231227;
    public static final int ic_mtrl_chip_close_circle = 2131231228;
    public static final int ic_one_star = 2131231229;
    public static final int ic_one_star_2 = 2131231230;
    /**
     * 2131231231 and 2131231232 are held by no field, leaving a step of three after ic_one_star_2.
     */
    public static final int ic_phone_white = 2131231233;
    public static final int ic_play_pause = 2131231234;
    public static final int ic_qrcode = 2131231235;
    public static final int ic_question = 2131231236;
    public static final int ic_quick_sell = 2131231237;
    /**
     * 2131231238, between ic_quick_sell and this field, belongs to no field.
     */
    public static final int ic_right_title_arrow = 2131231239;
    public static final int ic_rool_up = 2131231240;
    public static final int ic_rotate_right_white_24dp = 2131231241;
    public static final int ic_scroll_top = 2131231242;
    public static final int ic_search = 2131231243;
    /**
     * 2131231244, between ic_search and this field, is held by no field.
     */
    public static final int ic_share_poster = 2131231245;
    /**
     * ic_spanned_location (2131231246) and ic_spanned_metros (2131231247), declared near the end,
     * fill the two values this field steps over.
     */
    public static final int ic_tab_list = 2131231248;
    public static final int ic_tab_map = 2131231249;
    public static final int ic_three_star = 2131231250;
    public static final int ic_three_star_2 = 2131231251;
    public static final int ic_two_star = 2131231252;
    public static final int ic_two_star_2 = 2131231253;
    public static final int ic_zhaoshang = 2131231254;
    /**
     * icon_add in the trailing block takes 2131231255, between ic_zhaoshang and this field.
     */
    public static final int icon_app_small = 2131231256;
    public static final int icon_arrive_walk = 2131231257;
    public static final int icon_arrow_down_blue = 2131231258;
    public static final int icon_arrow_down_blue_s_bold = 2131231259;
    public static final int icon_arrow_middle_last = 2131231260;
    public static final int icon_arrow_middle_next = 2131231261;
    public static final int icon_bike = 2131231262;
    public static final int icon_blue_black_circle_selector = 2131231263;
    public static final int icon_car = 2131231264;
    public static final int icon_check_selected = 2131231265;
    public static final int icon_check_unselected = 2131231266;
    /**
     * 2131231267, between icon_check_unselected and this field, is held by no field.
     */
    public static final int icon_component = 2131231268;
    public static final int icon_delete_tips = 2131231269;
    /**
     * icon_donwload and icon_download are two separate fields with the values 2131231270 and
     * 2131231271. A caller using one name never gets the other's value.
     */
    public static final int icon_donwload = 2131231270;
    public static final int icon_download = 2131231271;
    public static final int icon_download_checkbox_checked = 2131231272;
    public static final int icon_download_checkbox_uncheck = 2131231273;
    public static final int icon_filter = 2131231274;
    public static final int icon_foot_bike_navi_bg = 2131231275;
    public static final int icon_foot_bike_navi_bg_pressed = 2131231276;
    public static final int icon_graph_circle = 2131231277;
    public static final int icon_graph_circle_fix = 2131231278;
    public static final int icon_graph_circle_triangel = 2131231279;
    public static final int icon_home_logo = 2131231280;
    /**
     * 2131231281, between icon_home_logo and this field, belongs to no field.
     */
    public static final int icon_key = 2131231282;
    public static final int icon_label = 2131231283;
    public static final int icon_location = 2131231284;
    public static final int icon_longvideo_refresh = 2131231285;
    public static final int icon_map_area_other = 2131231286;
    public static final int icon_map_history = 2131231287;
    public static final int icon_map_location = 2131231288;
    public static final int icon_map_route_end = 2131231289;
    public static final int icon_map_route_line = 2131231290;
    public static final int icon_map_route_start = 2131231291;
    public static final int icon_metro = 2131231292;
    public static final int icon_raiders_buy = 2131231293;
    public static final int icon_raiders_sell = 2131231294;
    public static final int icon_raiders_trade = 2131231295;
    public static final int icon_rect_close = 2131231296;
    public static final int icon_red_point = 2131231297;
    public static final int icon_rent_air_condition = 2131231298;
    public static final int icon_rent_bed = 2131231299;
    public static final int icon_rent_fridge = 2131231300;
    public static final int icon_rent_hot_water = 2131231301;
    public static final int icon_rent_introduce = 2131231302;
    public static final int icon_rent_service_description = 2131231303;
    public static final int icon_rent_tv = 2131231304;
    public static final int icon_rent_wardrobe = 2131231305;
    public static final int icon_rent_washer = 2131231306;
    public static final int icon_rent_wifi = 2131231307;
    public static final int icon_reserve_vip_count = 2131231308;
    /**
     * 2131231309, between icon_reserve_vip_count and this field, is held by no field.
     */
    public static final int icon_search_storage = 2131231310;
    public static final int icon_service_adviser = 2131231311;
    public static final int icon_service_phone = 2131231312;
    public static final int icon_share_app = 2131231313;
    /**
     * 2131231314, skipped here, is icon_shegu2x in the trailing block.
     */
    public static final int icon_sort = 2131231315;
    public static final int icon_start_walk = 2131231316;
    public static final int icon_subway = 2131231317;
    public static final int icon_target = 2131231318;
    public static final int icon_timeline_now = 2131231319;
    public static final int icon_timeline_pass = 2131231320;
    public static final int icon_topright = 2131231321;
    public static final int icon_vps_fail = 2131231322;
    public static final int icon_walk = 2131231323;
    /**
     * 2131231324 and 2131231325 belong to no field, so icon_wechat is three above icon_walk.
     */
    public static final int icon_wechat = 2131231326;
    public static final int icon_wechat_green = 2131231327;
    public static final int icon_wechat_white = 2131231328;
    public static final int icon_wx_gongzong = 2131231329;
    /**
     * The 2x inside this name is part of the name only. It sorts before img_area_empty because the
     * digit 2 precedes the letter a, which matches their values 2131231330 and 2131231332.
     */
    public static final int img_2x_property_house_inquiry = 2131231330;
    public static final int img_2x_property_neighbor_inquiry = 2131231331;
    /**
     * img_area_empty, declared in the trailing block, holds 2131231332.
     */
    public static final int img_banner = 2131231333;
    public static final int img_bg_slash = 2131231334;
    /**
     * img_house_empty, declared later, holds 2131231335.
     */
    public static final int img_icon_service = 2131231336;
    public static final int img_mini_program = 2131231337;
    public static final int img_nonet = 2131231338;
    public static final int img_reserve_failure_btn_confirm = 2131231339;
    public static final int img_reserve_failure_close_circle = 2131231340;
    public static final int img_reserve_failure_tips = 2131231341;
    public static final int img_reserve_failure_tips_times = 2131231342;
    public static final int img_reserve_success_addition_tips = 2131231343;
    public static final int img_reserve_ticket = 2131231344;
    public static final int img_rg_popup_bg = 2131231345;
    public static final int img_tab_publish = 2131231346;
    public static final int img_tab_rent = 2131231347;
    public static final int img_tab_sell = 2131231348;
    public static final int img_top_snack_bar_msg = 2131231349;
    public static final int img_top_snack_bar_phone_top = 2131231350;
    public static final int img_want_buy_house = 2131231351;
    public static final int indicator_circle = 2131231352;
    public static final int info_bg_map = 2131231353;
    /**
     * 2131231354, between info_bg_map and this field, is held by no field.
     */
    public static final int launch_round = 2131231355;
    public static final int launcher = 2131231356;
    /**
     * A step of five: 2131231357 through 2131231360 are held by no field. The digits in lead03_2
     * and lead1 to lead4 do not feed the values, which rise by one from here to lead4.
     */
    public static final int lead03_2 = 2131231361;
    public static final int lead1 = 2131231362;
    public static final int lead2 = 2131231363;
    public static final int lead3 = 2131231364;
    public static final int lead4 = 2131231365;
    public static final int lib_ic_launcher = 2131231366;
    public static final int line_arrow_right = 2131231367;
    public static final int line_arrow_right_blue = 2131231368;
    public static final int line_bar_bg_selector = 2131231369;
    public static final int link = 2131231370;
    public static final int list_sort_rank = 2131231371;
    public static final int loadfaild = 2131231372;
    public static final int loading_rotate = 2131231373;
    public static final int location_btn_selector = 2131231374;
    /**
     * location_nor, in the trailing block, fills 2131231375 between location_btn_selector and this
     * field.
     */
    public static final int location_pressed = 2131231376;
    public static final int location_yellow = 2131231377;
    /**
     * 2131231378, between location_yellow and this field, belongs to no field.
     */
    public static final int login_bg = 2131231379;
    /**
     * Another step of five: 2131231380 through 2131231383 are held by no field.
     */
    public static final int main_icon_follow = 2131231384;
    /**
     * 2131231385, between main_icon_follow and this field, is held by no field.
     */
    public static final int maintain = 2131231386;
    public static final int male = 2131231387;
    public static final int map_location_user = 2131231388;
    public static final int map_mode_bg = 2131231389;
    public static final int map_style_common = 2131231390;
    public static final int map_style_weixin = 2131231391;
    public static final int marker_bg_rent = 2131231392;
    public static final int marker_bg_sale = 2131231393;
    public static final int marker_bg_sale_choose = 2131231394;
    public static final int menu_delete = 2131231395;
    public static final int message_bubble = 2131231396;
    public static final int modle_icon = 2131231397;
    public static final int moments = 2131231398;
    public static final int more_bg = 2131231399;
    public static final int more_btn_selector = 2131231400;
    public static final int more_frag_bg_selecter = 2131231401;
    public static final int moreservice = 2131231402;
    public static final int mtrl_snackbar_background = 2131231403;
    public static final int mtrl_tabs_default_indicator = 2131231404;
    public static final int nav_arrow_left = 2131231405;
    public static final int nav_arrow_right = 2131231406;
    public static final int navigate_bar_arrow_left_black = 2131231407;
    public static final int navigate_bar_arrow_left_blue = 2131231408;
    public static final int navigate_bar_arrow_left_red = 2131231409;
    public static final int navigation_empty_icon = 2131231410;
    public static final int neceary = 2131231411;
    public static final int netsource = 2131231412;
    public static final int no_net_button_bg = 2131231413;
    public static final int nonet = 2131231414;
    public static final int notice1 = 2131231415;
    public static final int notification_action_background = 2131231416;
    public static final int notification_bg = 2131231417;
    public static final int notification_bg_low = 2131231418;
    public static final int notification_bg_low_normal = 2131231419;
    public static final int notification_bg_low_pressed = 2131231420;
    public static final int notification_bg_normal = 2131231421;
    public static final int notification_bg_normal_pressed = 2131231422;
    public static final int notification_icon_background = 2131231423;
    public static final int notification_template_icon_bg = 2131231424;
    public static final int notification_template_icon_low_bg = 2131231425;
    public static final int notification_tile_bg = 2131231426;
    public static final int notify = 2131231427;
    public static final int notify_panel_notification_icon_bg = 2131231428;
    /**
     * Two values come after notify_panel_notification_icon_bg (2131231428). 2131231429 is
     * offlinebuild in the trailing block, and 2131231430 belongs to no field.
     */
    public static final int pay_platform_ali = 2131231431;
    /**
     * 2131231432, between pay_platform_ali and this field, is held by no field.
     */
    public static final int pay_platform_weixin = 2131231433;
    public static final int pay_tips_success = 2131231434;
    public static final int pic_alipay_1 = 2131231435;
    public static final int pic_alipay_2 = 2131231436;
    public static final int pic_arrborder1s = 2131231437;
    public static final int pic_arrborder2s = 2131231438;
    public static final int pic_dir = 2131231439;
    public static final int pic_wechatpay_1 = 2131231440;
    public static final int pic_wechatpay_2 = 2131231441;
    public static final int pingpu = 2131231442;
    public static final int pingpu_reverse = 2131231443;
    public static final int pingpu_yellow = 2131231444;
    public static final int point = 2131231445;
    public static final int point_red = 2131231446;
    public static final int pre720 = 2131231447;
    /**
     * 2131231448, between pre720 and this field, is held by no field.
     */
    public static final int press_enable_grey_white_white_color = 2131231449;
    public static final int press_enable_transparent_grey_grey_bg = 2131231450;
    /**
     * 2131231451, between press_enable_transparent_grey_grey_bg and this field, belongs to no
     * field.
     */
    public static final int press_transparent_grey_bg = 2131231452;
    public static final int progress_horizontal = 2131231453;
    public static final int publish_bar_icon = 2131231454;
    public static final int publish_bg_ripple = 2131231455;
    public static final int publish_delete = 2131231456;
    public static final int publish_icon_more = 2131231457;
    public static final int publish_icon_more_up = 2131231458;
    public static final int publish_status_done = 2131231459;
    public static final int publish_status_failure = 2131231460;
    public static final int publish_status_wait = 2131231461;
    public static final int publish_success_icon = 2131231462;
    public static final int pubtravel_home_icon_logo = 2131231463;
    public static final int qq = 2131231464;
    public static final int qzone = 2131231465;
    public static final int radio_bg_round_selected = 2131231466;
    public static final int radio_bg_round_unselected = 2131231467;
    public static final int rate_dialog_bkg = 2131231468;
    /**
     * rent_filter_more_selector_global_btn_corner_yellow and rent_finish, declared near the end,
     * take the skipped 2131231469 and 2131231470.
     */
    public static final int reserve_timer_rank = 2131231471;
    public static final int reviewing = 2131231472;
    public static final int reviewing_photo = 2131231473;
    public static final int round_bkg_s = 2131231474;
    public static final int round_bkg_selector = 2131231475;
    public static final int round_bkg_us = 2131231476;
    public static final int round_rect_pressed = 2131231477;
    public static final int round_rect_unpressed = 2131231478;
    /**
     * The digits in s720406 and s720480 are part of the names and unrelated to their values, which
     * are simply consecutive: 2131231479 and 2131231480.
     */
    public static final int s720406 = 2131231479;
    public static final int s720480 = 2131231480;
    public static final int sale = 2131231481;
    public static final int sale_finish = 2131231482;
    public static final int save_btn_selector = 2131231483;
    public static final int search = 2131231484;
    public static final int search1 = 2131231485;
    public static final int search_result_info_bg = 2131231486;
    /**
     * 2131231487, between search_result_info_bg and this field, belongs to no field.
     */
    public static final int seek_bar_bg = 2131231488;
    public static final int seek_bar_icon_nor = 2131231489;
    public static final int selected_default = 2131231490;
    public static final int selected_rent_sort = 2131231491;
    public static final int selected_sale_sort = 2131231492;
    public static final int selector_0_0_0_1_rect_black = 2131231493;
    public static final int selector_btn_blue = 2131231494;
    public static final int selector_button = 2131231495;
    public static final int selector_dot = 2131231496;
    public static final int selector_foot_bike_result_btn_blue = 2131231497;
    public static final int selector_pickerview_btn = 2131231498;
    public static final int selector_radio_bg_white_black = 2131231499;
    public static final int sell_filter_show_more = 2131231500;
    public static final int service_person_default = 2131231501;
    public static final int set_help_icon = 2131231502;
    public static final int set_order_icon = 2131231503;
    public static final int set_service_icon = 2131231504;
    public static final int set_set_icon = 2131231505;
    public static final int shadow_169 = 2131231506;
    public static final int shadow_43 = 2131231507;
    public static final int shap_thumb = 2131231508;
    public static final int shap_track = 2131231509;
    /**
     * shape_cardview_bg_12dp, in the trailing block, holds the skipped 2131231510.
     */
    public static final int shape_cardview_foreground_12dp = 2131231511;
    public static final int shape_cursor_yellow = 2131231512;
    /**
     * 2131231513, between shape_cursor_yellow and this field, is shape_line_grey, declared later.
     */
    public static final int shape_m_home_sheet = 2131231514;
    /**
     * The two skipped values, 2131231515 and 2131231516, are shape_m_home_sheet_top and
     * shape_m_home_sheet_top_gradual near the end.
     */
    public static final int shape_trend_price_un_login = 2131231517;
    /**
     * From here to x_white the values run with no gap: 548 fields from 2131231518 to 2131232065
     * (2131231518 + 547). A value in this stretch can be found from this one plus the field's
     * position.
     */
    public static final int share = 2131231518;
    public static final int share2 = 2131231519;
    public static final int share_sg = 2131231520;
    public static final int share_sg1 = 2131231521;
    public static final int sort_info_text_color = 2131231522;
    public static final int spinner_arrow = 2131231523;
    public static final int starecamera = 2131231524;
    public static final int start = 2131231525;
    public static final int stroke_white = 2131231526;
    public static final int sub_way_rank = 2131231527;
    public static final int switchoff = 2131231528;
    public static final int switchon = 2131231529;
    public static final int tab_ic_more_nor = 2131231530;
    public static final int tab_ic_more_pre = 2131231531;
    public static final int tab_ic_order_nor = 2131231532;
    public static final int tab_ic_order_pre = 2131231533;
    public static final int tab_ic_search_nor = 2131231534;
    public static final int tab_ic_search_pre = 2131231535;
    public static final int tab_navigate_text_color_selector = 2131231536;
    public static final int tab_near_bus = 2131231537;
    public static final int tab_near_bus_selected = 2131231538;
    public static final int tab_near_market = 2131231539;
    public static final int tab_near_market_selected = 2131231540;
    public static final int tab_near_park = 2131231541;
    public static final int tab_near_park_selected = 2131231542;
    public static final int tab_near_school = 2131231543;
    public static final int tab_near_school_selected = 2131231544;
    public static final int tab_search_history = 2131231545;
    public static final int tab_search_history_selected = 2131231546;
    public static final int tab_search_metro = 2131231547;
    public static final int tab_search_metro_selected = 2131231548;
    public static final int tab_search_plate = 2131231549;
    public static final int tab_search_plate_selected = 2131231550;
    public static final int tab_selector_near_bus = 2131231551;
    public static final int tab_selector_near_market = 2131231552;
    public static final int tab_selector_near_park = 2131231553;
    public static final int tab_selector_near_school = 2131231554;
    public static final int tab_selector_search_history = 2131231555;
    public static final int tab_selector_search_metro = 2131231556;
    public static final int tab_selector_search_plate = 2131231557;
    public static final int tab_text_color_selector = 2131231558;
    public static final int table_h_line = 2131231559;
    public static final int table_v_line = 2131231560;
    public static final int time_shadow = 2131231561;
    public static final int tooltip_frame_dark = 2131231562;
    public static final int tooltip_frame_light = 2131231563;
    public static final int transparent = 2131231564;
    public static final int transparent_rect_corner_with_stroke = 2131231565;
    public static final int transparent_rect_with_stroke_bg = 2131231566;
    /**
     * The ucrop_ fields occupy nine consecutive values, 2131231567 through 2131231575.
     */
    public static final int ucrop_ic_angle = 2131231567;
    public static final int ucrop_ic_crop = 2131231568;
    public static final int ucrop_ic_cross = 2131231569;
    public static final int ucrop_ic_done = 2131231570;
    public static final int ucrop_ic_next = 2131231571;
    public static final int ucrop_ic_reset = 2131231572;
    public static final int ucrop_ic_rotate = 2131231573;
    public static final int ucrop_ic_scale = 2131231574;
    public static final int ucrop_shadow_upside = 2131231575;
    public static final int update_bg = 2131231576;
    public static final int update_button_left_bg = 2131231577;
    public static final int update_button_right_bg = 2131231578;
    public static final int update_button_right_yellow_bg = 2131231579;
    public static final int update_button_yellow_bg = 2131231580;
    public static final int update_dialog_bg = 2131231581;
    public static final int user = 2131231582;
    public static final int walk_bike_result_bar_shadow = 2131231583;
    public static final int walk_navi_ar_npc_item_hot_icon = 2131231584;
    public static final int wb_voice_tips = 2131231585;
    public static final int wb_voice_view_close = 2131231586;
    public static final int wb_white_round_bg = 2131231587;
    public static final int wb_white_round_bg2 = 2131231588;
    public static final int weibo = 2131231589;
    public static final int wheel_bg = 2131231590;
    public static final int wheel_val = 2131231591;
    /**
     * The wn_ fields run from 2131231592 to 2131231786, 195 values with no gap. Here wn_dest,
     * wn_dest_blue and wn_dest_white take the three consecutive values 2131231592 to 2131231594.
     */
    public static final int wn_dest = 2131231592;
    public static final int wn_dest_blue = 2131231593;
    public static final int wn_dest_white = 2131231594;
    public static final int wn_divider_line = 2131231595;
    public static final int wn_door = 2131231596;
    public static final int wn_door_blue = 2131231597;
    public static final int wn_door_white = 2131231598;
    public static final int wn_elevator = 2131231599;
    public static final int wn_elevator_blue = 2131231600;
    public static final int wn_elevator_white = 2131231601;
    public static final int wn_escalator = 2131231602;
    public static final int wn_escalator_blue = 2131231603;
    public static final int wn_escalator_white = 2131231604;
    public static final int wn_faraway_route = 2131231605;
    public static final int wn_faraway_route_blue = 2131231606;
    public static final int wn_faraway_route_white = 2131231607;
    public static final int wn_gps = 2131231608;
    public static final int wn_gps_blue = 2131231609;
    public static final int wn_gps_white = 2131231610;
    public static final int wn_indoor_bianjie = 2131231611;
    public static final int wn_indoor_bianjie_blue = 2131231612;
    public static final int wn_indoor_bianjie_white = 2131231613;
    public static final int wn_indoor_walk = 2131231614;
    public static final int wn_indoor_walk_gray = 2131231615;
    public static final int wn_ladder = 2131231616;
    public static final int wn_ladder_blue = 2131231617;
    public static final int wn_ladder_white = 2131231618;
    public static final int wn_left_three_left_side = 2131231619;
    public static final int wn_left_three_left_side_white = 2131231620;
    public static final int wn_left_three_middle = 2131231621;
    public static final int wn_left_three_middle_white = 2131231622;
    public static final int wn_left_three_right_side = 2131231623;
    public static final int wn_left_three_right_side_white = 2131231624;
    public static final int wn_left_two_left_side = 2131231625;
    public static final int wn_left_two_left_side_white = 2131231626;
    public static final int wn_left_two_right_side = 2131231627;
    public static final int wn_left_two_right_side_white = 2131231628;
    public static final int wn_out_overline_bridge = 2131231629;
    public static final int wn_out_overline_bridge_white = 2131231630;
    public static final int wn_out_underground_passege = 2131231631;
    public static final int wn_out_underground_passege_white = 2131231632;
    public static final int wn_overline_bridge = 2131231633;
    public static final int wn_overline_bridge_blue = 2131231634;
    public static final int wn_overline_bridge_white = 2131231635;
    public static final int wn_park = 2131231636;
    public static final int wn_park_blue = 2131231637;
    public static final int wn_park_white = 2131231638;
    public static final int wn_reroute = 2131231639;
    public static final int wn_reroute_blue = 2131231640;
    public static final int wn_reroute_white = 2131231641;
    public static final int wn_right_three_left_side = 2131231642;
    public static final int wn_right_three_left_side_white = 2131231643;
    public static final int wn_right_three_middle = 2131231644;
    public static final int wn_right_three_middle_white = 2131231645;
    public static final int wn_right_three_right_side = 2131231646;
    public static final int wn_right_three_right_side_white = 2131231647;
    public static final int wn_right_two_left_side = 2131231648;
    public static final int wn_right_two_left_side_white = 2131231649;
    public static final int wn_right_two_right_side = 2131231650;
    public static final int wn_right_two_right_side_white = 2131231651;
    public static final int wn_ring = 2131231652;
    public static final int wn_ring_blue = 2131231653;
    public static final int wn_ring_white = 2131231654;
    public static final int wn_scroll_background_one = 2131231655;
    public static final int wn_scroll_background_onepointfive = 2131231656;
    public static final int wn_scroll_background_two = 2131231657;
    public static final int wn_securitycheck = 2131231658;
    public static final int wn_securitycheck_blue = 2131231659;
    public static final int wn_securitycheck_white = 2131231660;
    public static final int wn_ship = 2131231661;
    public static final int wn_ship_blue = 2131231662;
    public static final int wn_ship_white = 2131231663;
    public static final int wn_square = 2131231664;
    public static final int wn_square_blue = 2131231665;
    public static final int wn_square_white = 2131231666;
    public static final int wn_stair = 2131231667;
    public static final int wn_stair_blue = 2131231668;
    public static final int wn_stair_white = 2131231669;
    public static final int wn_start = 2131231670;
    public static final int wn_start_blue = 2131231671;
    public static final int wn_start_white = 2131231672;
    public static final int wn_subway = 2131231673;
    public static final int wn_subway_gray = 2131231674;
    public static final int wn_three_left_side = 2131231675;
    public static final int wn_three_left_side_white = 2131231676;
    public static final int wn_three_middle = 2131231677;
    public static final int wn_three_middle_white = 2131231678;
    public static final int wn_three_right_side = 2131231679;
    public static final int wn_three_right_side_white = 2131231680;
    public static final int wn_turn_front = 2131231681;
    public static final int wn_turn_front_blue = 2131231682;
    public static final int wn_turn_front_white = 2131231683;
    public static final int wn_turn_goto_leftroad_front = 2131231684;
    public static final int wn_turn_goto_leftroad_front_blue = 2131231685;
    public static final int wn_turn_goto_leftroad_front_white = 2131231686;
    public static final int wn_turn_goto_leftroad_uturn = 2131231687;
    public static final int wn_turn_goto_leftroad_uturn_blue = 2131231688;
    public static final int wn_turn_goto_leftroad_uturn_white = 2131231689;
    public static final int wn_turn_goto_rightroad_front = 2131231690;
    public static final int wn_turn_goto_rightroad_front_blue = 2131231691;
    public static final int wn_turn_goto_rightroad_front_white = 2131231692;
    public static final int wn_turn_goto_rightroad_uturn = 2131231693;
    public static final int wn_turn_goto_rightroad_uturn_blue = 2131231694;
    public static final int wn_turn_goto_rightroad_uturn_white = 2131231695;
    /**
     * A plain name and its _blue form are not always adjacent. wn_turn_left is 2131231696 while
     * wn_turn_left_blue is 2131231700, because wn_turn_left_back and its two forms sort between
     * them.
     */
    public static final int wn_turn_left = 2131231696;
    public static final int wn_turn_left_back = 2131231697;
    public static final int wn_turn_left_back_blue = 2131231698;
    public static final int wn_turn_left_back_white = 2131231699;
    public static final int wn_turn_left_blue = 2131231700;
    public static final int wn_turn_left_diagonal_passroad_front = 2131231701;
    public static final int wn_turn_left_diagonal_passroad_front_blue = 2131231702;
    public static final int wn_turn_left_diagonal_passroad_front_white = 2131231703;
    public static final int wn_turn_left_diagonal_passroad_left = 2131231704;
    public static final int wn_turn_left_diagonal_passroad_left_back = 2131231705;
    public static final int wn_turn_left_diagonal_passroad_left_back_blue = 2131231706;
    public static final int wn_turn_left_diagonal_passroad_left_back_white = 2131231707;
    public static final int wn_turn_left_diagonal_passroad_left_blue = 2131231708;
    public static final int wn_turn_left_diagonal_passroad_left_front = 2131231709;
    public static final int wn_turn_left_diagonal_passroad_left_front_blue = 2131231710;
    public static final int wn_turn_left_diagonal_passroad_left_front_white = 2131231711;
    public static final int wn_turn_left_diagonal_passroad_left_white = 2131231712;
    public static final int wn_turn_left_diagonal_passroad_right = 2131231713;
    public static final int wn_turn_left_diagonal_passroad_right_blue = 2131231714;
    public static final int wn_turn_left_diagonal_passroad_right_front = 2131231715;
    public static final int wn_turn_left_diagonal_passroad_right_front_blue = 2131231716;
    public static final int wn_turn_left_diagonal_passroad_right_front_white = 2131231717;
    public static final int wn_turn_left_diagonal_passroad_right_white = 2131231718;
    public static final int wn_turn_left_front = 2131231719;
    public static final int wn_turn_left_front_blue = 2131231720;
    public static final int wn_turn_left_front_straight = 2131231721;
    public static final int wn_turn_left_front_straight_blue = 2131231722;
    public static final int wn_turn_left_front_straight_white = 2131231723;
    public static final int wn_turn_left_front_white = 2131231724;
    public static final int wn_turn_left_passroad_front = 2131231725;
    public static final int wn_turn_left_passroad_front_blue = 2131231726;
    public static final int wn_turn_left_passroad_front_white = 2131231727;
    public static final int wn_turn_left_passroad_uturn = 2131231728;
    public static final int wn_turn_left_passroad_uturn_blue = 2131231729;
    public static final int wn_turn_left_passroad_uturn_white = 2131231730;
    public static final int wn_turn_left_white = 2131231731;
    public static final int wn_turn_passroad_left = 2131231732;
    public static final int wn_turn_passroad_left_blue = 2131231733;
    public static final int wn_turn_passroad_left_white = 2131231734;
    public static final int wn_turn_passroad_right = 2131231735;
    public static final int wn_turn_passroad_right_blue = 2131231736;
    public static final int wn_turn_passroad_right_white = 2131231737;
    public static final int wn_turn_right = 2131231738;
    public static final int wn_turn_right_back = 2131231739;
    public static final int wn_turn_right_back_blue = 2131231740;
    public static final int wn_turn_right_back_white = 2131231741;
    public static final int wn_turn_right_blue = 2131231742;
    public static final int wn_turn_right_diagonal_passroad_front = 2131231743;
    public static final int wn_turn_right_diagonal_passroad_front_blue = 2131231744;
    public static final int wn_turn_right_diagonal_passroad_front_white = 2131231745;
    public static final int wn_turn_right_diagonal_passroad_left = 2131231746;
    public static final int wn_turn_right_diagonal_passroad_left_blue = 2131231747;
    public static final int wn_turn_right_diagonal_passroad_left_front = 2131231748;
    public static final int wn_turn_right_diagonal_passroad_left_front_blue = 2131231749;
    public static final int wn_turn_right_diagonal_passroad_left_front_white = 2131231750;
    public static final int wn_turn_right_diagonal_passroad_left_white = 2131231751;
    public static final int wn_turn_right_diagonal_passroad_right = 2131231752;
    public static final int wn_turn_right_diagonal_passroad_right_back = 2131231753;
    public static final int wn_turn_right_diagonal_passroad_right_back_blue = 2131231754;
    public static final int wn_turn_right_diagonal_passroad_right_back_white = 2131231755;
    public static final int wn_turn_right_diagonal_passroad_right_blue = 2131231756;
    public static final int wn_turn_right_diagonal_passroad_right_front = 2131231757;
    public static final int wn_turn_right_diagonal_passroad_right_front_blue = 2131231758;
    public static final int wn_turn_right_diagonal_passroad_right_front_white = 2131231759;
    public static final int wn_turn_right_diagonal_passroad_right_white = 2131231760;
    public static final int wn_turn_right_front = 2131231761;
    public static final int wn_turn_right_front_blue = 2131231762;
    public static final int wn_turn_right_front_straight = 2131231763;
    public static final int wn_turn_right_front_straight_blue = 2131231764;
    public static final int wn_turn_right_front_straight_white = 2131231765;
    public static final int wn_turn_right_front_white = 2131231766;
    public static final int wn_turn_right_passroad_front = 2131231767;
    public static final int wn_turn_right_passroad_front_blue = 2131231768;
    public static final int wn_turn_right_passroad_front_white = 2131231769;
    public static final int wn_turn_right_passroad_uturn = 2131231770;
    public static final int wn_turn_right_passroad_uturn_blue = 2131231771;
    public static final int wn_turn_right_passroad_uturn_white = 2131231772;
    public static final int wn_turn_right_white = 2131231773;
    public static final int wn_two_left_side = 2131231774;
    public static final int wn_two_left_side_white = 2131231775;
    public static final int wn_two_right_side = 2131231776;
    public static final int wn_two_right_side_white = 2131231777;
    public static final int wn_underground_passage = 2131231778;
    public static final int wn_underground_passage_blue = 2131231779;
    public static final int wn_underground_passage_white = 2131231780;
    public static final int wn_uturn = 2131231781;
    public static final int wn_uturn_blue = 2131231782;
    public static final int wn_uturn_white = 2131231783;
    public static final int wn_waypoint = 2131231784;
    public static final int wn_waypoint_blue = 2131231785;
    public static final int wn_waypoint_white = 2131231786;
    /**
     * The wsdk_ fields run unbroken from 2131231787 to 2131232063, 277 values, and together with
     * the wn_ run make up most of the final gap-free stretch.
     */
    public static final int wsdk_6dof_guide1 = 2131231787;
    public static final int wsdk_6dof_guide2 = 2131231788;
    public static final int wsdk_6dof_guide3 = 2131231789;
    public static final int wsdk_6dof_guide4 = 2131231790;
    public static final int wsdk_6dof_guide5 = 2131231791;
    public static final int wsdk_6dof_guide6 = 2131231792;
    public static final int wsdk_6dof_indoor_hint = 2131231793;
    public static final int wsdk_6dof_setting = 2131231794;
    public static final int wsdk_alert_dialog_leftbutton = 2131231795;
    public static final int wsdk_alert_dialog_leftbutton_down = 2131231796;
    public static final int wsdk_alert_dialog_leftbutton_normal = 2131231797;
    public static final int wsdk_alert_dialog_message_bg = 2131231798;
    public static final int wsdk_alert_dialog_rightbutton = 2131231799;
    public static final int wsdk_alert_dialog_rightbutton_down = 2131231800;
    public static final int wsdk_alert_dialog_rightbutton_normal = 2131231801;
    public static final int wsdk_alert_dialog_title_bg = 2131231802;
    public static final int wsdk_alertdialog_button_text_color = 2131231803;
    public static final int wsdk_anim_sensor_adjust = 2131231804;
    public static final int wsdk_ar_bottom_bg = 2131231805;
    public static final int wsdk_ar_btn_bg = 2131231806;
    public static final int wsdk_ar_end_left_arrow = 2131231807;
    public static final int wsdk_ar_end_right_arrow = 2131231808;
    public static final int wsdk_ar_entry_bg = 2131231809;
    public static final int wsdk_ar_entry_bg_new = 2131231810;
    public static final int wsdk_ar_loading = 2131231811;
    public static final int wsdk_ar_pop_win_bg = 2131231812;
    public static final int wsdk_ar_tip_bg = 2131231813;
    public static final int wsdk_assist_chart_bg = 2131231814;
    public static final int wsdk_atm_panel = 2131231815;
    public static final int wsdk_back_btn_normal = 2131231816;
    public static final int wsdk_back_btn_press = 2131231817;
    public static final int wsdk_bar_item_all_bac = 2131231818;
    public static final int wsdk_bar_item_down_bac = 2131231819;
    public static final int wsdk_bar_item_middle_bac = 2131231820;
    public static final int wsdk_bar_item_up_bac = 2131231821;
    public static final int wsdk_bike_carbon_circle_bg = 2131231822;
    public static final int wsdk_bike_speed_circle_bg = 2131231823;
    public static final int wsdk_bike_speed_pop_detail_bg = 2131231824;
    public static final int wsdk_bikenavi_altitude = 2131231825;
    public static final int wsdk_bikenavi_calorie = 2131231826;
    public static final int wsdk_bikenavi_climbup = 2131231827;
    public static final int wsdk_bikenavi_speed = 2131231828;
    public static final int wsdk_black_roundcorner_bg = 2131231829;
    public static final int wsdk_blue_arrow = 2131231830;
    public static final int wsdk_blue_arrow_left = 2131231831;
    public static final int wsdk_blue_btn = 2131231832;
    public static final int wsdk_blue_btn_pressed = 2131231833;
    public static final int wsdk_blue_round_btn_bg = 2131231834;
    public static final int wsdk_bmbar_all_bac = 2131231835;
    public static final int wsdk_bmbar_all_bac_press = 2131231836;
    public static final int wsdk_bmbar_down_bac = 2131231837;
    public static final int wsdk_bmbar_down_bac_press = 2131231838;
    public static final int wsdk_bmbar_indoor_loc_sanjiao = 2131231839;
    public static final int wsdk_bmbar_middle_bac = 2131231840;
    public static final int wsdk_bmbar_middle_bac_indoor_loc = 2131231841;
    public static final int wsdk_bmbar_middle_bac_press = 2131231842;
    public static final int wsdk_bmbar_up_bac = 2131231843;
    public static final int wsdk_bmbar_up_bac_press = 2131231844;
    public static final int wsdk_bubble_arrow_down = 2131231845;
    public static final int wsdk_cashier_panel = 2131231846;
    public static final int wsdk_checkbox_selector = 2131231847;
    public static final int wsdk_checkout_pano_arrow = 2131231848;
    public static final int wsdk_circle_bg = 2131231849;
    public static final int wsdk_dark_bg = 2131231850;
    public static final int wsdk_dianti_big = 2131231851;
    public static final int wsdk_dir_wheel_arrow = 2131231852;
    public static final int wsdk_dir_wheel_end_pop = 2131231853;
    public static final int wsdk_dir_wheel_line = 2131231854;
    public static final int wsdk_dir_wheel_line2 = 2131231855;
    public static final int wsdk_divider_line = 2131231856;
    public static final int wsdk_down_arrow = 2131231857;
    public static final int wsdk_down_huadong = 2131231858;
    public static final int wsdk_drawable_bike_btn_bg_normal = 2131231859;
    public static final int wsdk_drawable_bike_btn_bg_press = 2131231860;
    public static final int wsdk_drawable_bike_btn_bg_selector = 2131231861;
    public static final int wsdk_drawable_bikenavi_location = 2131231862;
    public static final int wsdk_drawable_common_bg_card_normal = 2131231863;
    public static final int wsdk_drawable_common_bg_card_projection_normal = 2131231864;
    public static final int wsdk_drawable_common_bg_card_projection_press = 2131231865;
    public static final int wsdk_drawable_common_bg_prj_card_selector = 2131231866;
    public static final int wsdk_drawable_common_btn_white_normal = 2131231867;
    public static final int wsdk_drawable_common_btn_white_pressed = 2131231868;
    public static final int wsdk_drawable_common_btn_white_selector = 2131231869;
    public static final int wsdk_drawable_rg_bg_projection_card_selector = 2131231870;
    public static final int wsdk_drawable_rg_demogps_pause = 2131231871;
    public static final int wsdk_drawable_rg_demogps_play = 2131231872;
    public static final int wsdk_drawable_rg_ic_ar_npc = 2131231873;
    public static final int wsdk_drawable_rg_ic_ar_quit_guidance = 2131231874;
    public static final int wsdk_drawable_rg_ic_ar_quit_guidance_press = 2131231875;
    public static final int wsdk_drawable_rg_ic_ar_quit_guidance_select = 2131231876;
    public static final int wsdk_drawable_rg_ic_car3d = 2131231877;
    public static final int wsdk_drawable_rg_ic_locate_car_point = 2131231878;
    public static final int wsdk_drawable_rg_ic_locate_walk_bike_point = 2131231879;
    public static final int wsdk_drawable_rg_ic_more = 2131231880;
    public static final int wsdk_drawable_rg_ic_more_close = 2131231881;
    public static final int wsdk_drawable_rg_ic_more_close_pressed = 2131231882;
    public static final int wsdk_drawable_rg_ic_more_close_select = 2131231883;
    public static final int wsdk_drawable_rg_ic_more_new = 2131231884;
    public static final int wsdk_drawable_rg_ic_north2d = 2131231885;
    public static final int wsdk_drawable_rg_ic_north_walk_bike2d = 2131231886;
    public static final int wsdk_drawable_rg_ic_quit_guidance = 2131231887;
    public static final int wsdk_drawable_rg_ic_scale_indicator = 2131231888;
    public static final int wsdk_drawable_rg_ic_speed_1 = 2131231889;
    public static final int wsdk_drawable_rg_ic_speed_2 = 2131231890;
    public static final int wsdk_drawable_rg_ic_speed_3 = 2131231891;
    public static final int wsdk_drawable_rg_ic_voice_bike_off = 2131231892;
    public static final int wsdk_drawable_rg_ic_voice_bike_on = 2131231893;
    public static final int wsdk_drawable_rg_ic_voice_off = 2131231894;
    public static final int wsdk_drawable_rg_ic_voice_on = 2131231895;
    public static final int wsdk_drawable_rg_ic_voice_silent = 2131231896;
    public static final int wsdk_drawable_rg_ic_walk_bike3d = 2131231897;
    public static final int wsdk_drawable_rg_ic_walk_bike3d_new = 2131231898;
    public static final int wsdk_drawable_rg_line_horizontal = 2131231899;
    public static final int wsdk_drawable_rg_loc_progress = 2131231900;
    public static final int wsdk_drawable_rg_loc_progress_bar = 2131231901;
    public static final int wsdk_drawable_rg_next_road_progressbar = 2131231902;
    public static final int wsdk_elevator_panel = 2131231903;
    public static final int wsdk_end_far_icon = 2131231904;
    public static final int wsdk_end_icon = 2131231905;
    public static final int wsdk_entrance_exit_panel = 2131231906;
    public static final int wsdk_floor_yellowbar_bg = 2131231907;
    public static final int wsdk_foot_calorie_circle_bg = 2131231908;
    public static final int wsdk_futi_big = 2131231909;
    public static final int wsdk_gps_ok = 2131231910;
    public static final int wsdk_gps_weak = 2131231911;
    public static final int wsdk_gps_weak_tips = 2131231912;
    public static final int wsdk_guidance_circle_bg = 2131231913;
    public static final int wsdk_guide_bar_bg = 2131231914;
    public static final int wsdk_guide_pop_bg = 2131231915;
    public static final int wsdk_horizontal = 2131231916;
    public static final int wsdk_icon_calorie_bar_bg = 2131231917;
    public static final int wsdk_icon_calorie_bg = 2131231918;
    public static final int wsdk_icon_calorie_cake = 2131231919;
    public static final int wsdk_icon_calorie_chicken = 2131231920;
    public static final int wsdk_icon_calorie_chocolate = 2131231921;
    public static final int wsdk_icon_calorie_cookies = 2131231922;
    public static final int wsdk_icon_calorie_corn = 2131231923;
    public static final int wsdk_icon_calorie_egg = 2131231924;
    public static final int wsdk_icon_calorie_hamburger = 2131231925;
    public static final int wsdk_icon_calorie_icecream = 2131231926;
    public static final int wsdk_icon_calorie_lamb = 2131231927;
    public static final int wsdk_icon_calorie_noodle = 2131231928;
    public static final int wsdk_icon_calorie_peanut = 2131231929;
    public static final int wsdk_icon_calorie_potato = 2131231930;
    public static final int wsdk_icon_calorie_rice = 2131231931;
    public static final int wsdk_icon_calorie_toffee = 2131231932;
    public static final int wsdk_icon_classic = 2131231933;
    public static final int wsdk_icon_expect = 2131231934;
    public static final int wsdk_icon_keep_notmove = 2131231935;
    public static final int wsdk_icon_route_result_down_arrow = 2131231936;
    public static final int wsdk_icon_route_result_up_arrow = 2131231937;
    public static final int wsdk_icon_sensor_adjust1 = 2131231938;
    public static final int wsdk_icon_sensor_adjust2 = 2131231939;
    public static final int wsdk_icon_sensor_adjust3 = 2131231940;
    public static final int wsdk_icon_sensor_adjust4 = 2131231941;
    public static final int wsdk_icon_sensor_adjust5 = 2131231942;
    public static final int wsdk_icon_sensor_adjust6 = 2131231943;
    public static final int wsdk_icon_sensor_adjust_close = 2131231944;
    public static final int wsdk_icon_tutu = 2131231945;
    public static final int wsdk_indoor_poi = 2131231946;
    public static final int wsdk_indoor_poi_bg = 2131231947;
    public static final int wsdk_information_panel = 2131231948;
    public static final int wsdk_layout_first_guide = 2131231949;
    public static final int wsdk_light_nav_node = 2131231950;
    public static final int wsdk_light_pop_bg = 2131231951;
    public static final int wsdk_load_failed = 2131231952;
    public static final int wsdk_loading = 2131231953;
    public static final int wsdk_louti_big = 2131231954;
    public static final int wsdk_multiline_bottom_normal = 2131231955;
    public static final int wsdk_multiline_top_normal = 2131231956;
    public static final int wsdk_newar_bottom_ar = 2131231957;
    public static final int wsdk_newar_guide1 = 2131231958;
    public static final int wsdk_newar_guide2 = 2131231959;
    public static final int wsdk_newar_guide_bg = 2131231960;
    public static final int wsdk_newar_lift_up = 2131231961;
    public static final int wsdk_newar_loading = 2131231962;
    public static final int wsdk_newar_loading_npc = 2131231963;
    public static final int wsdk_newar_npc_default = 2131231964;
    public static final int wsdk_newar_quit = 2131231965;
    public static final int wsdk_newar_redpt = 2131231966;
    public static final int wsdk_newar_safe_hint = 2131231967;
    public static final int wsdk_newar_smallmap_bg = 2131231968;
    public static final int wsdk_newar_vps = 2131231969;
    public static final int wsdk_night_hint = 2131231970;
    public static final int wsdk_normal_entry_bg = 2131231971;
    public static final int wsdk_normal_nav_black = 2131231972;
    public static final int wsdk_normal_nav_white = 2131231973;
    public static final int wsdk_npc_drawer_img_default = 2131231974;
    public static final int wsdk_npc_guide_top = 2131231975;
    public static final int wsdk_npc_guide_top2 = 2131231976;
    public static final int wsdk_ok_hint = 2131231977;
    public static final int wsdk_pano_image_background = 2131231978;
    public static final int wsdk_pano_image_background_tip = 2131231979;
    public static final int wsdk_phone_down1 = 2131231980;
    public static final int wsdk_phone_down2 = 2131231981;
    public static final int wsdk_phone_down3 = 2131231982;
    public static final int wsdk_phone_down4 = 2131231983;
    public static final int wsdk_phone_down5 = 2131231984;
    public static final int wsdk_phone_down6 = 2131231985;
    public static final int wsdk_phone_down7 = 2131231986;
    public static final int wsdk_phone_down_anim = 2131231987;
    public static final int wsdk_poi_guide_default = 2131231988;
    public static final int wsdk_quit_black = 2131231989;
    public static final int wsdk_quit_white = 2131231990;
    public static final int wsdk_result_bottom_bg = 2131231991;
    public static final int wsdk_round_dark_shape = 2131231992;
    public static final int wsdk_roundcorner_ar_pop_indoor_left_bg = 2131231993;
    public static final int wsdk_roundcorner_ar_pop_indoor_right_bg = 2131231994;
    public static final int wsdk_roundcorner_black_bg = 2131231995;
    public static final int wsdk_roundcorner_gray_bg = 2131231996;
    public static final int wsdk_roundcorner_rectangle = 2131231997;
    public static final int wsdk_route_fail = 2131231998;
    public static final int wsdk_route_report_asr_disabled = 2131231999;
    public static final int wsdk_route_success = 2131232000;
    public static final int wsdk_routebook_node_bg = 2131232001;
    public static final int wsdk_select_point = 2131232002;
    public static final int wsdk_select_shadow = 2131232003;
    public static final int wsdk_selector_btn_blue = 2131232004;
    public static final int wsdk_selector_btn_blue_txt = 2131232005;
    public static final int wsdk_selector_text_blue_btn = 2131232006;
    public static final int wsdk_service_center_panel = 2131232007;
    public static final int wsdk_sl_arror = 2131232008;
    public static final int wsdk_stair_hint_pop = 2131232009;
    public static final int wsdk_stair_panel = 2131232010;
    public static final int wsdk_switch_off = 2131232011;
    public static final int wsdk_switch_on = 2131232012;
    public static final int wsdk_text_bubble = 2131232013;
    public static final int wsdk_toilet_panel = 2131232014;
    public static final int wsdk_tutu_tip = 2131232015;
    public static final int wsdk_up_arrow = 2131232016;
    public static final int wsdk_up_huadong = 2131232017;
    public static final int wsdk_vertical = 2131232018;
    public static final int wsdk_vps_icon = 2131232019;
    public static final int wsdk_walk_anjian = 2131232020;
    public static final int wsdk_walk_bike_through_node = 2131232021;
    public static final int wsdk_walk_bottom_item_close = 2131232022;
    public static final int wsdk_walk_door = 2131232023;
    public static final int wsdk_walk_end = 2131232024;
    public static final int wsdk_walk_end_gray = 2131232025;
    public static final int wsdk_walk_end_red = 2131232026;
    public static final int wsdk_walk_futi = 2131232027;
    public static final int wsdk_walk_louti = 2131232028;
    public static final int wsdk_walk_node_blue_bg = 2131232029;
    public static final int wsdk_walk_node_gray_bg = 2131232030;
    public static final int wsdk_walk_report_error = 2131232031;
    public static final int wsdk_walk_start = 2131232032;
    public static final int wsdk_walk_start_gray = 2131232033;
    public static final int wsdk_walk_start_red = 2131232034;
    /**
     * Values follow character order, not the numeric order of the digits. wsdk_walk_type_10_down
     * (2131232035) comes before wsdk_walk_type_1_down (2131232041), since 0, 3 and 4 sort before
     * the underscore, so deriving a value from the number in a name would give the wrong field.
     */
    public static final int wsdk_walk_type_10_down = 2131232035;
    public static final int wsdk_walk_type_10_up = 2131232036;
    public static final int wsdk_walk_type_13_down = 2131232037;
    public static final int wsdk_walk_type_13_up = 2131232038;
    public static final int wsdk_walk_type_14_down = 2131232039;
    public static final int wsdk_walk_type_14_up = 2131232040;
    public static final int wsdk_walk_type_1_down = 2131232041;
    public static final int wsdk_walk_type_1_up = 2131232042;
    public static final int wsdk_walk_type_2_down = 2131232043;
    public static final int wsdk_walk_type_2_up = 2131232044;
    public static final int wsdk_walk_type_3_down = 2131232045;
    public static final int wsdk_walk_type_3_up = 2131232046;
    public static final int wsdk_walk_type_4_down = 2131232047;
    public static final int wsdk_walk_type_4_up = 2131232048;
    public static final int wsdk_walk_type_5_down = 2131232049;
    public static final int wsdk_walk_type_5_up = 2131232050;
    public static final int wsdk_walk_type_6_down = 2131232051;
    public static final int wsdk_walk_type_6_up = 2131232052;
    public static final int wsdk_walk_type_8_down = 2131232053;
    public static final int wsdk_walk_type_8_up = 2131232054;
    public static final int wsdk_walk_type_9_down = 2131232055;
    public static final int wsdk_walk_type_9_up = 2131232056;
    public static final int wsdk_walk_zhiti = 2131232057;
    public static final int wsdk_warning_hint = 2131232058;
    public static final int wsdk_white_round_corner_bg2 = 2131232059;
    public static final int wsdk_white_roundcorner2_bg = 2131232060;
    public static final int wsdk_white_roundcorner_bg = 2131232061;
    public static final int wsdk_withe_angle = 2131232062;
    public static final int wsdk_xiaodu_entry = 2131232063;
    public static final int x = 2131232064;
    /**
     * Highest value in the class, 2131232065. It is 16251582 below Integer.MAX_VALUE (2147483647),
     * so every field fits an int without overflow. This is also the last field of the rising run;
     * the fields after it break declaration order.
     */
    public static final int x_white = 2131232065;
    /**
     * From here to the end, fields are declared out of value order, and each value sits inside a
     * slot that the rising run above skips. This one, 2131230962, lies between bg_corner_translate
     * (2131230961) and bg_corners_5dp_0001_yellow (2131230963). Code that assumes the last field
     * holds the highest value, or that declaration order matches value order, fails here.
     */
    public static final int bg_corner_white = 2131230962;
    /**
     * Fills 2131230990, between bg_corners_white_shadow (2131230989) and
     * bg_corners_yellow_corner_4dp (2131230991).
     */
    public static final int bg_corners_yellow = 2131230990;
    /**
     * Fills 2131230994, between bg_desc_grey_light (2131230993) and bg_enable_unenable
     * (2131230995).
     */
    public static final int bg_detail_header_main_labels_offline = 2131230994;
    /**
     * 2131230999 sits just below bg_market_circle (2131231000). The value under it, 2131230998,
     * belongs to no field.
     */
    public static final int bg_left_cornes_white = 2131230999;
    /**
     * This and the next field take 2131231021 and 2131231022, between bg_rect_white_grey_selector
     * (2131231020) and bg_rect_yellow (2131231023).
     */
    public static final int bg_rect_white_map_tab = 2131231021;
    public static final int bg_rect_white_map_tab_translate = 2131231022;
    /**
     * With bg_right_corners_white below it, fills 2131231026 and 2131231027, between
     * bg_rect_yellow_shadow (2131231025) and bg_selector_blue_circle (2131231028).
     */
    public static final int bg_rent_detail_header_main_labels = 2131231026;
    public static final int bg_right_corners_white = 2131231027;
    /**
     * This and the next field take 2131231032 and 2131231033, just after
     * bg_selector_global_btn_corners_stroke_white (2131231031) and before bg_selector_home_switch
     * (2131231034).
     */
    public static final int bg_selector_global_btn_rect_white = 2131231032;
    public static final int bg_selector_global_btn_rect_yellow = 2131231033;
    /**
     * Fills 2131231043, between bg_triangle_left_rect_red (2131231042) and black_down
     * (2131231044). A name starting bga sorts after every bg_ name because the underscore precedes
     * the letter a.
     */
    public static final int bga_refresh_loding = 2131231043;
    /**
     * This and the next field fill 2131231117 and 2131231118, between collect_black_icon_selector
     * (2131231116) and collect_icon_selector (2131231119).
     */
    public static final int collect_black_icon_unselected = 2131231117;
    public static final int collect_icon_selected = 2131231118;
    /**
     * This and the next field fill 2131231120 and 2131231121, just before collectsss (2131231122).
     */
    public static final int collect_icon_unselected = 2131231120;
    public static final int collect_red_selected = 2131231121;
    /**
     * Fills 2131231168, between house_bottom_banner (2131231167) and ic_about (2131231169).
     */
    public static final int house_default = 2131231168;
    /**
     * Fills 2131231180, directly below ic_arrow_down_blue (2131231181). The value under it,
     * 2131231179, belongs to no field.
     */
    public static final int ic_arrow_down = 2131231180;
    /**
     * Fills 2131231185, between ic_arrow_right_blue (2131231184) and ic_b_food (2131231186).
     */
    public static final int ic_arrow_up = 2131231185;
    /**
     * Fills 2131231195, between ic_delete (2131231194) and ic_five_star (2131231196).
     */
    public static final int ic_drawable_info = 2131231195;
    /**
     * Fills 2131231202, between ic_home_drop_down (2131231201) and ic_home_list_indicator_down
     * (2131231203).
     */
    public static final int ic_home_filter_sort = 2131231202;
    /**
     * Fills 2131231204, between ic_home_list_indicator_down (2131231203) and
     * ic_home_list_indicator_up (2131231205).
     */
    public static final int ic_home_list_indicator_selector = 2131231204;
    /**
     * Fills 2131231220, between ic_m_home_map_switcher (2131231219) and ic_maintainer
     * (2131231221).
     */
    public static final int ic_m_home_my_location = 2131231220;
    /**
     * This and the next field fill 2131231246 and 2131231247, between ic_share_poster (2131231245)
     * and ic_tab_list (2131231248).
     */
    public static final int ic_spanned_location = 2131231246;
    public static final int ic_spanned_metros = 2131231247;
    /**
     * Fills 2131231255, between ic_zhaoshang (2131231254) and icon_app_small (2131231256). ic_
     * names sort before icon_ names because the underscore precedes the letter o.
     */
    public static final int icon_add = 2131231255;
    /**
     * Fills 2131231314, between icon_share_app (2131231313) and icon_sort (2131231315).
     */
    public static final int icon_shegu2x = 2131231314;
    /**
     * Fills 2131231332, between img_2x_property_neighbor_inquiry (2131231331) and img_banner
     * (2131231333).
     */
    public static final int img_area_empty = 2131231332;
    /**
     * Fills 2131231335, between img_bg_slash (2131231334) and img_icon_service (2131231336).
     */
    public static final int img_house_empty = 2131231335;
    /**
     * Fills 2131231375, between location_btn_selector (2131231374) and location_pressed
     * (2131231376).
     */
    public static final int location_nor = 2131231375;
    /**
     * Fills 2131231429, just above notify_panel_notification_icon_bg (2131231428). The next value,
     * 2131231430, comes before pay_platform_ali's 2131231431 and belongs to no field.
     */
    public static final int offlinebuild = 2131231429;
    /**
     * This and rent_finish fill 2131231469 and 2131231470, between rate_dialog_bkg (2131231468)
     * and reserve_timer_rank (2131231471).
     */
    public static final int rent_filter_more_selector_global_btn_corner_yellow = 2131231469;
    public static final int rent_finish = 2131231470;
    /**
     * Fills 2131231510, between shap_track (2131231509) and shape_cardview_foreground_12dp
     * (2131231511).
     */
    public static final int shape_cardview_bg_12dp = 2131231510;
    /**
     * Fills 2131231513, between shape_cursor_yellow (2131231512) and shape_m_home_sheet
     * (2131231514).
     */
    public static final int shape_line_grey = 2131231513;
    /**
     * This and the last field take 2131231515 and 2131231516, between shape_m_home_sheet
     * (2131231514) and shape_trend_price_un_login (2131231517). Together the 36 trailing fields
     * fill 36 of the 98 values the rising run steps over, leaving 62 values in the overall range
     * that no field holds.
     */
    public static final int shape_m_home_sheet_top = 2131231515;
    public static final int shape_m_home_sheet_top_gradual = 2131231516;
}
