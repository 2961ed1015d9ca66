/*
 * Maps drawable names to fixed int identifiers of the kind the Android resource APIs accept, such
 * as Resources.getDrawable or ImageView.setImageResource, so code can refer to images by name
 * rather than by number. The class keeps no mutable state and has no methods. Each of its 653
 * fields is a public static final int set from a literal, which makes it a compile-time constant.
 * Callers read the fields directly, so there is no call order to follow and nothing to initialize
 * first. The values rise down the list but leave many holes, so each one has to be reached through
 * its own name.
 */
package com.braledex.lib.video;

/**
 * Being final, the class cannot be subclassed. No constructor is declared, so Java supplies a
 * public no-argument one, but an instance would carry nothing because every member is static. The
 * declared values run from 2131230727 to 2131232065, a span of 1339 numbers. Only 653 of those are
 * named here and 686 are not, so a number inside that range is not necessarily one of these
 * constants.
 */
public final class R$drawable {
  /**
   * This is the smallest value in the class. Each field below holds a larger number than the one
   * above it, so the list is sorted by value and no two fields share a number. That is what lets
   * any group of them appear together as case labels in one switch, where a repeated label would
   * not compile.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
  
  /**
   * Because these fields are constant expressions, the Java compiler copies the literal into every
   * class that reads them instead of loading the field at run time. Changing a number here
   * therefore has no effect on classes compiled earlier against the old value until those classes
   * are compiled again.
   */
  public static final int abc_action_bar_item_background_material = 2131230728;
  
  public static final int abc_btn_borderless_material = 2131230729;
  
  public static final int abc_btn_check_material = 2131230730;
  
  /**
   * The next field, with the suffix 015, holds 2131230732, exactly one above this field's
   * 2131230731, although the name suffixes differ by 15. The digits inside a name say nothing
   * about the distance between identifiers, so one ID must not be computed from another by reading
   * numbers out of names.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
  
  public static final int abc_btn_colored_material = 2131230733;
  
  public static final int abc_btn_default_mtrl_shape = 2131230734;
  
  public static final int abc_btn_radio_material = 2131230735;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
  
  /**
   * The same mismatch shows here: the 00001 entry is 2131230738 and the 00012 entry is 2131230739,
   * adjacent values for suffixes eleven apart.
   */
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
  
  /**
   * The 16dp, 36dp and 48dp star entries hold 2131230758, 2131230759 and 2131230760. The size
   * written in the name is not reflected in the value, which here simply counts up by one from
   * entry to entry.
   */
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
  
  public static final int about_icon = 2131230811;
  
  public static final int advance_search_selected_bg_selector = 2131230812;
  
  public static final int advance_search_selected_bg_selector_one = 2131230813;
  
  /**
   * This field holds 2131230815 while the field above holds 2131230813, so 2131230814 matches no
   * field in this class. Stepping from one ID to the next by adding one can therefore land on a
   * number this class does not name.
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
  
  /**
   * The 10 in this name is not an offset from any other entry. No other field here starts with
   * alivc_loading_, and the value 2131230853 sits just one above alivc_list_item_selector at
   * 2131230852.
   */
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
  
  /**
   * The pause entry holds 2131230868 and the play entry below holds 2131230869. The lower number
   * goes with the name that comes first in character order, not with any notion of which state
   * comes first.
   */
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
   * android1, android2 and android4 hold 2131230905, 2131230906 and 2131230907. The last value is
   * only one above android2 even though its name skips a digit, so no value can be derived from
   * the number in these names.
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
   * The value jumps by 13 here. arrow_white_left above holds 2131230917 and this field holds
   * 2131230930, so the twelve numbers 2131230918 through 2131230929 belong to no field in this
   * class.
   */
  public static final int avd_hide_password = 2131230930;
  
  public static final int avd_show_password = 2131230931;
  
  /**
   * The five b_ entries, b_bus through b_school, take the consecutive values 2131230932 to
   * 2131230936 in name order, with b_bus lowest and b_school highest.
   */
  public static final int b_bus = 2131230932;
  
  public static final int b_hospital = 2131230933;
  
  public static final int b_market = 2131230934;
  
  public static final int b_park = 2131230935;
  
  public static final int b_school = 2131230936;
  
  /**
   * After b_school at 2131230936, the values skip to 2131230950, so the thirteen numbers
   * 2131230937 through 2131230949 have no field here. The digits in this name are part of the name
   * alone and do not encode anything in the value.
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
  
  public static final int bg_corner_white = 2131230962;
  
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
   * The plain white stroke entry above holds 2131230980 and this shadow entry holds 2131230982,
   * with 2131230981 undeclared. So the shadow variant cannot be reached by adding one to the plain
   * one. The yellow pair just below differs: 2131230983 and 2131230984 are adjacent.
   */
  public static final int bg_corners_stroke_white_shadow = 2131230982;
  
  public static final int bg_corners_stroke_yellow = 2131230983;
  
  public static final int bg_corners_stroke_yellow_shadow = 2131230984;
  
  public static final int bg_corners_top_half_corner = 2131230985;
  
  public static final int bg_corners_unable = 2131230986;
  
  public static final int bg_corners_white = 2131230987;
  
  public static final int bg_corners_white_4dp = 2131230988;
  
  public static final int bg_corners_white_shadow = 2131230989;
  
  public static final int bg_corners_yellow = 2131230990;
  
  public static final int bg_corners_yellow_corner_4dp = 2131230991;
  
  public static final int bg_corners_yellow_shadow = 2131230992;
  
  public static final int bg_detail_header_main_labels_offline = 2131230994;
  
  public static final int bg_enable_unenable = 2131230995;
  
  public static final int bg_gradient_grey_45_white = 2131230996;
  
  public static final int bg_house_maintainer_record = 2131230997;
  
  public static final int bg_left_cornes_white = 2131230999;
  
  public static final int bg_market_circle = 2131231000;
  
  public static final int bg_pingpu = 2131231002;
  
  public static final int bg_pingpu_reserve = 2131231003;
  
  public static final int bg_pingpu_yellow = 2131231004;
  
  public static final int bg_pop_price = 2131231005;
  
  public static final int bg_price_graph_forecast = 2131231006;
  
  public static final int bg_rec = 2131231007;
  
  public static final int bg_rec_grey = 2131231008;
  
  public static final int bg_recharge_package = 2131231009;
  
  /**
   * bg_recharge_package above holds 2131231009 and this field holds 2131231012, so 2131231010 and
   * 2131231011 are not named in this class.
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
  
  public static final int bg_rect_white_map_tab = 2131231021;
  
  public static final int bg_rect_white_map_tab_translate = 2131231022;
  
  public static final int bg_rect_yellow = 2131231023;
  
  public static final int bg_rect_yellow_light = 2131231024;
  
  public static final int bg_rect_yellow_shadow = 2131231025;
  
  public static final int bg_rent_detail_header_main_labels = 2131231026;
  
  public static final int bg_right_corners_white = 2131231027;
  
  public static final int bg_selector_blue_circle = 2131231028;
  
  public static final int bg_selector_blue_circle_enable = 2131231029;
  
  public static final int bg_selector_global_btn_corner_yellow = 2131231030;
  
  public static final int bg_selector_global_btn_corners_stroke_white = 2131231031;
  
  public static final int bg_selector_global_btn_rect_white = 2131231032;
  
  public static final int bg_selector_global_btn_rect_yellow = 2131231033;
  
  public static final int bg_selector_home_switch = 2131231034;
  
  public static final int bg_selector_msg_popup = 2131231035;
  
  public static final int bg_selector_send_cod = 2131231036;
  
  public static final int bg_sell_detail_header_main_labels = 2131231037;
  
  public static final int bg_shadow_dialog_top_black = 2131231038;
  
  public static final int bg_tips = 2131231040;
  
  public static final int bg_triangle_left_rect_red = 2131231042;
  
  public static final int bga_refresh_loding = 2131231043;
  
  public static final int black_down = 2131231044;
  
  public static final int blog = 2131231045;
  
  public static final int blue_up = 2131231046;
  
  /**
   * This is the widest hole so far. blue_up above holds 2131231046 and this field holds
   * 2131231106, leaving the 59 numbers 2131231047 through 2131231105 without a field in this
   * class.
   */
  public static final int browserhistory = 2131231106;
  
  public static final int btn_round_bkg = 2131231107;
  
  public static final int bug5056 = 2131231108;
  
  public static final int choice_checked = 2131231109;
  
  public static final int choice_unchecked = 2131231110;
  
  /**
   * This field holds 2131231114 while choice_unchecked above holds 2131231110, so the three
   * numbers 2131231111 to 2131231113 are skipped.
   */
  public static final int close = 2131231114;
  
  public static final int collect_black_icon_selected = 2131231115;
  
  public static final int collect_black_icon_selector = 2131231116;
  
  public static final int collect_black_icon_unselected = 2131231117;
  
  /**
   * collect_icon_selected, collect_icon_selector and collect_icon_unselected hold 2131231118,
   * 2131231119 and 2131231120. The selector entry's number therefore falls between the numbers of
   * the two plain states, following name order. The black set above repeats the pattern with
   * 2131231115 to 2131231117.
   */
  public static final int collect_icon_selected = 2131231118;
  
  public static final int collect_icon_selector = 2131231119;
  
  public static final int collect_icon_unselected = 2131231120;
  
  public static final int collect_red_selected = 2131231121;
  
  public static final int collectsss = 2131231122;
  
  public static final int community = 2131231124;
  
  public static final int custom_toast_shape = 2131231127;
  
  public static final int d1 = 2131231128;
  
  public static final int d2 = 2131231129;
  
  public static final int design_bottom_navigation_item_background = 2131231132;
  
  public static final int design_fab_background = 2131231133;
  
  public static final int design_ic_visibility = 2131231134;
  
  public static final int design_ic_visibility_off = 2131231135;
  
  public static final int design_password_eye = 2131231136;
  
  public static final int design_snackbar_background = 2131231137;
  
  public static final int dfy_third = 2131231140;
  
  public static final int dial_nor = 2131231141;
  
  public static final int dialog_btn_bg_selector_white_left = 2131231142;
  
  public static final int dialog_btn_bg_selector_yellow_right = 2131231143;
  
  public static final int dialog_btn_selector = 2131231144;
  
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
  
  public static final int female = 2131231158;
  
  public static final int filter_check_bg = 2131231159;
  
  public static final int filter_view_divider = 2131231160;
  
  public static final int filter_view_divider_message = 2131231161;
  
  public static final int global_bg = 2131231162;
  
  public static final int gouzi = 2131231163;
  
  public static final int gradient_down_view_bg = 2131231164;
  
  public static final int house_bottom_banner = 2131231167;
  
  public static final int house_default = 2131231168;
  
  public static final int ic_about = 2131231169;
  
  public static final int ic_add = 2131231170;
  
  public static final int ic_adviser_house_share_fav = 2131231172;
  
  public static final int ic_adviser_house_share_numb = 2131231173;
  
  public static final int ic_adviser_more_files = 2131231174;
  
  public static final int ic_adviser_more_page = 2131231175;
  
  public static final int ic_adviser_more_share = 2131231176;
  
  public static final int ic_adviser_more_tasks = 2131231177;
  
  public static final int ic_adviser_qr = 2131231178;
  
  public static final int ic_arrow_down = 2131231180;
  
  public static final int ic_arrow_down_blue = 2131231181;
  
  public static final int ic_arrow_down_blue_bold = 2131231182;
  
  public static final int ic_arrow_down_small = 2131231183;
  
  public static final int ic_arrow_right_blue = 2131231184;
  
  public static final int ic_arrow_up = 2131231185;
  
  public static final int ic_b_food = 2131231186;
  
  public static final int ic_b_hotel = 2131231187;
  
  public static final int ic_b_parking = 2131231188;
  
  /**
   * These fields are plain ints, so nothing in the type system ties ic_back to drawables. Passing
   * it where, for example, a layout or string identifier is expected still compiles, and the
   * mismatch shows up only at run time, when the resource lookup is made.
   */
  public static final int ic_back = 2131231189;
  
  /**
   * This field holds 2131231193 while ic_back above holds 2131231189, so 2131231190 through
   * 2131231192 have no field here.
   */
  public static final int ic_close = 2131231193;
  
  public static final int ic_delete = 2131231194;
  
  public static final int ic_drawable_info = 2131231195;
  
  /**
   * The star entries come in pairs one apart: ic_five_star is 2131231196 and ic_five_star_2 is
   * 2131231197; ic_four_star is 2131231198 and ic_four_star_2 is 2131231199. The number word does
   * not set the order. The spelling does, so five comes before four and one, three and two follow
   * in that order.
   */
  public static final int ic_five_star = 2131231196;
  
  public static final int ic_five_star_2 = 2131231197;
  
  public static final int ic_four_star = 2131231198;
  
  public static final int ic_four_star_2 = 2131231199;
  
  public static final int ic_home_advance_search = 2131231200;
  
  public static final int ic_home_drop_down = 2131231201;
  
  public static final int ic_home_filter_sort = 2131231202;
  
  public static final int ic_home_list_indicator_down = 2131231203;
  
  public static final int ic_home_list_indicator_selector = 2131231204;
  
  public static final int ic_home_list_indicator_up = 2131231205;
  
  public static final int ic_home_tab_module = 2131231206;
  
  public static final int ic_info = 2131231210;
  
  /**
   * ic_info at 2131231210 is followed by this field at 2131231218. That step of eight leaves
   * 2131231211 to 2131231217 unnamed, and ic_home_tab_module at 2131231206 leaves three more
   * undeclared numbers just before ic_info.
   */
  public static final int ic_location = 2131231218;
  
  public static final int ic_m_home_map_switcher = 2131231219;
  
  public static final int ic_m_home_my_location = 2131231220;
  
  public static final int ic_maintainer = 2131231221;
  
  public static final int ic_market_chart = 2131231223;
  
  public static final int ic_metros = 2131231224;
  
  public static final int ic_more_red_point_in_spanner = 2131231225;
  
  public static final int ic_mtrl_chip_checked_black = 2131231226;
  
  public static final int ic_mtrl_chip_checked_circle = 2131231227;
  
  public static final int ic_mtrl_chip_close_circle = 2131231228;
  
  public static final int ic_one_star = 2131231229;
  
  public static final int ic_one_star_2 = 2131231230;
  
  public static final int ic_phone_white = 2131231233;
  
  public static final int ic_play_pause = 2131231234;
  
  public static final int ic_qrcode = 2131231235;
  
  public static final int ic_question = 2131231236;
  
  public static final int ic_quick_sell = 2131231237;
  
  public static final int ic_right_title_arrow = 2131231239;
  
  public static final int ic_rool_up = 2131231240;
  
  public static final int ic_scroll_top = 2131231242;
  
  public static final int ic_share_poster = 2131231245;
  
  public static final int ic_spanned_location = 2131231246;
  
  public static final int ic_spanned_metros = 2131231247;
  
  public static final int ic_tab_list = 2131231248;
  
  public static final int ic_tab_map = 2131231249;
  
  public static final int ic_three_star = 2131231250;
  
  public static final int ic_three_star_2 = 2131231251;
  
  public static final int ic_two_star = 2131231252;
  
  public static final int ic_two_star_2 = 2131231253;
  
  public static final int ic_zhaoshang = 2131231254;
  
  public static final int icon_add = 2131231255;
  
  public static final int icon_app_small = 2131231256;
  
  public static final int icon_arrow_down_blue = 2131231258;
  
  public static final int icon_arrow_down_blue_s_bold = 2131231259;
  
  public static final int icon_arrow_middle_last = 2131231260;
  
  public static final int icon_arrow_middle_next = 2131231261;
  
  public static final int icon_bike = 2131231262;
  
  public static final int icon_blue_black_circle_selector = 2131231263;
  
  public static final int icon_car = 2131231264;
  
  public static final int icon_check_selected = 2131231265;
  
  public static final int icon_check_unselected = 2131231266;
  
  public static final int icon_component = 2131231268;
  
  public static final int icon_delete_tips = 2131231269;
  
  public static final int icon_donwload = 2131231270;
  
  public static final int icon_download = 2131231271;
  
  public static final int icon_download_checkbox_checked = 2131231272;
  
  public static final int icon_download_checkbox_uncheck = 2131231273;
  
  public static final int icon_filter = 2131231274;
  
  /**
   * icon_filter above holds 2131231274 and this field holds 2131231277, skipping 2131231275 and
   * 2131231276. The three graph circle entries then run without a hole from 2131231277 to
   * 2131231279.
   */
  public static final int icon_graph_circle = 2131231277;
  
  public static final int icon_graph_circle_fix = 2131231278;
  
  public static final int icon_graph_circle_triangel = 2131231279;
  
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
  
  /**
   * icon_red_point above holds 2131231297 and this field holds 2131231308. The ten values
   * 2131231298 through 2131231307 are not named here.
   */
  public static final int icon_reserve_vip_count = 2131231308;
  
  public static final int icon_search_storage = 2131231310;
  
  public static final int icon_service_adviser = 2131231311;
  
  public static final int icon_service_phone = 2131231312;
  
  public static final int icon_share_app = 2131231313;
  
  public static final int icon_shegu2x = 2131231314;
  
  public static final int icon_sort = 2131231315;
  
  public static final int icon_subway = 2131231317;
  
  public static final int icon_target = 2131231318;
  
  public static final int icon_timeline_now = 2131231319;
  
  public static final int icon_timeline_pass = 2131231320;
  
  public static final int icon_topright = 2131231321;
  
  public static final int icon_walk = 2131231323;
  
  public static final int icon_wechat = 2131231326;
  
  public static final int icon_wechat_green = 2131231327;
  
  public static final int icon_wechat_white = 2131231328;
  
  public static final int icon_wx_gongzong = 2131231329;
  
  public static final int img_2x_property_house_inquiry = 2131231330;
  
  public static final int img_2x_property_neighbor_inquiry = 2131231331;
  
  public static final int img_area_empty = 2131231332;
  
  public static final int img_banner = 2131231333;
  
  public static final int img_bg_slash = 2131231334;
  
  public static final int img_house_empty = 2131231335;
  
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
  
  public static final int indicator_circle = 2131231352;
  
  public static final int info_bg_map = 2131231353;
  
  public static final int launch_round = 2131231355;
  
  public static final int launcher = 2131231356;
  
  /**
   * lead03_2 holds a lower number, 2131231361, than lead1 at 2131231362. This matches the
   * character order of 0 before 1 rather than any numeric reading of the names. lead2 to lead4
   * follow at 2131231363 to 2131231365.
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
  
  public static final int loading_rotate = 2131231373;
  
  /**
   * loading_rotate above holds 2131231373 and this field holds 2131231379, so 2131231374 through
   * 2131231378 are unnamed. The next field, at 2131231386, skips a further six numbers.
   */
  public static final int login_bg = 2131231379;
  
  public static final int maintain = 2131231386;
  
  public static final int male = 2131231387;
  
  public static final int map_mode_bg = 2131231389;
  
  public static final int marker_bg_rent = 2131231392;
  
  public static final int marker_bg_sale = 2131231393;
  
  public static final int marker_bg_sale_choose = 2131231394;
  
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
  
  /**
   * From here down to notify_panel_notification_icon_bg, the thirteen entries take 2131231416
   * through 2131231428 with no hole. This is one of the longer unbroken runs in the class.
   */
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
  
  public static final int offlinebuild = 2131231429;
  
  public static final int pay_platform_ali = 2131231431;
  
  public static final int pay_platform_weixin = 2131231433;
  
  public static final int pay_tips_success = 2131231434;
  
  public static final int pic_alipay_1 = 2131231435;
  
  public static final int pic_alipay_2 = 2131231436;
  
  public static final int pic_arrborder1s = 2131231437;
  
  public static final int pic_arrborder2s = 2131231438;
  
  public static final int pic_wechatpay_1 = 2131231440;
  
  public static final int pic_wechatpay_2 = 2131231441;
  
  public static final int pingpu = 2131231442;
  
  public static final int pingpu_reverse = 2131231443;
  
  public static final int pingpu_yellow = 2131231444;
  
  public static final int point_red = 2131231446;
  
  /**
   * The 720 in this name, like the digits in s720406 and s720480 further down (2131231479 and
   * 2131231480), is only part of the name; this field's own value is 2131231447.
   */
  public static final int pre720 = 2131231447;
  
  public static final int press_enable_grey_white_white_color = 2131231449;
  
  public static final int press_enable_transparent_grey_grey_bg = 2131231450;
  
  /**
   * press_enable_transparent_grey_grey_bg above holds 2131231450 and this field holds 2131231452,
   * so 2131231451 is not declared. progress_horizontal then follows directly at 2131231453.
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
  
  public static final int qq = 2131231464;
  
  public static final int qzone = 2131231465;
  
  public static final int radio_bg_round_selected = 2131231466;
  
  public static final int radio_bg_round_unselected = 2131231467;
  
  public static final int rate_dialog_bkg = 2131231468;
  
  /**
   * rate_dialog_bkg above holds 2131231468 and this field holds 2131231470, leaving 2131231469
   * without a field in this class.
   */
  public static final int rent_finish = 2131231470;
  
  public static final int reserve_timer_rank = 2131231471;
  
  public static final int reviewing = 2131231472;
  
  public static final int reviewing_photo = 2131231473;
  
  public static final int round_bkg_s = 2131231474;
  
  public static final int round_bkg_selector = 2131231475;
  
  public static final int round_bkg_us = 2131231476;
  
  public static final int round_rect_pressed = 2131231477;
  
  public static final int round_rect_unpressed = 2131231478;
  
  public static final int s720406 = 2131231479;
  
  public static final int s720480 = 2131231480;
  
  public static final int sale = 2131231481;
  
  public static final int sale_finish = 2131231482;
  
  public static final int save_btn_selector = 2131231483;
  
  public static final int search = 2131231484;
  
  public static final int search1 = 2131231485;
  
  public static final int search_result_info_bg = 2131231486;
  
  public static final int seek_bar_bg = 2131231488;
  
  public static final int seek_bar_icon_nor = 2131231489;
  
  public static final int selected_default = 2131231490;
  
  public static final int selected_rent_sort = 2131231491;
  
  public static final int selected_sale_sort = 2131231492;
  
  public static final int selector_0_0_0_1_rect_black = 2131231493;
  
  /**
   * This field holds 2131231496, two above selector_0_0_0_1_rect_black at 2131231493.
   * selector_radio_bg_white_black then jumps to 2131231499, so four numbers around these three
   * entries are undeclared.
   */
  public static final int selector_dot = 2131231496;
  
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
  
  public static final int shape_cardview_foreground_12dp = 2131231511;
  
  public static final int shape_cursor_yellow = 2131231512;
  
  public static final int shape_line_grey = 2131231513;
  
  /**
   * shape_line_grey above holds 2131231513 and this field holds 2131231517, skipping 2131231514
   * through 2131231516.
   */
  public static final int shape_trend_price_un_login = 2131231517;
  
  public static final int share = 2131231518;
  
  public static final int share2 = 2131231519;
  
  public static final int share_sg = 2131231520;
  
  public static final int share_sg1 = 2131231521;
  
  public static final int sort_info_text_color = 2131231522;
  
  public static final int spinner_arrow = 2131231523;
  
  public static final int start = 2131231525;
  
  public static final int stroke_white = 2131231526;
  
  public static final int sub_way_rank = 2131231527;
  
  /**
   * switchoff at 2131231528 and switchon at 2131231529 are adjacent, with off below on because of
   * spelling order.
   */
  public static final int switchoff = 2131231528;
  
  public static final int switchon = 2131231529;
  
  /**
   * The tab_ic_ pairs ending in nor and pre are each one apart, with pre one higher: more is
   * 2131231530 and 2131231531, order is 2131231532 and 2131231533, search is 2131231534 and
   * 2131231535.
   */
  public static final int tab_ic_more_nor = 2131231530;
  
  public static final int tab_ic_more_pre = 2131231531;
  
  public static final int tab_ic_order_nor = 2131231532;
  
  public static final int tab_ic_order_pre = 2131231533;
  
  public static final int tab_ic_search_nor = 2131231534;
  
  public static final int tab_ic_search_pre = 2131231535;
  
  public static final int tab_navigate_text_color_selector = 2131231536;
  
  /**
   * Each plain tab entry and its selected entry sit one apart; tab_near_bus is 2131231537 and
   * tab_near_bus_selected is 2131231538. The seven pairs fill 2131231537 through 2131231550 with
   * no hole.
   */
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
  
  /**
   * The seven tab_selector_ entries take 2131231551 to 2131231557 in the same order as the pairs
   * above, so a selector is not next to its own pair. tab_near_bus at 2131231537 and
   * tab_selector_near_bus at 2131231551 are fourteen apart.
   */
  public static final int tab_selector_near_bus = 2131231551;
  
  public static final int tab_selector_near_market = 2131231552;
  
  public static final int tab_selector_near_park = 2131231553;
  
  public static final int tab_selector_near_school = 2131231554;
  
  public static final int tab_selector_search_history = 2131231555;
  
  public static final int tab_selector_search_metro = 2131231556;
  
  public static final int tab_selector_search_plate = 2131231557;
  
  public static final int tab_text_color_selector = 2131231558;
  
  /**
   * tab_text_color_selector above holds 2131231558 and this field holds 2131231561, so 2131231559
   * and 2131231560 are not named here.
   */
  public static final int time_shadow = 2131231561;
  
  public static final int tooltip_frame_dark = 2131231562;
  
  public static final int tooltip_frame_light = 2131231563;
  
  public static final int transparent_rect_corner_with_stroke = 2131231565;
  
  public static final int transparent_rect_with_stroke_bg = 2131231566;
  
  /**
   * transparent_rect_with_stroke_bg above holds 2131231566 and this field holds 2131231581. The
   * fourteen numbers 2131231567 through 2131231580 belong to no field in this class.
   */
  public static final int update_dialog_bg = 2131231581;
  
  /**
   * This field holds 2131231589, eight above update_dialog_bg, so the seven numbers 2131231582
   * through 2131231588 are not named here.
   */
  public static final int weibo = 2131231589;
  
  public static final int wheel_bg = 2131231590;
  
  /**
   * wheel_bg at 2131231590 and this field at 2131231591 are adjacent. After this field, the next
   * declared value is 2131232064, a jump of 473 that leaves the 472 numbers 2131231592 through
   * 2131232063 without a field. That is the widest hole in the class.
   */
  public static final int wheel_val = 2131231591;
  
  public static final int x = 2131232064;
  
  /**
   * This is the largest value in the class. All 653 values are positive, so 0 or -1 used as a
   * marker for no drawable can never be mistaken for one of them. The distance to
   * Integer.MAX_VALUE is 16251582, so adding 16251583 or more to this ID overflows to a negative
   * int.
   */
  public static final int x_white = 2131232065;
}
