/*
 * Holds a flat table of named int constants that other code reads by symbol instead of writing the
 * raw hex number. No method runs and no state is kept: the class only maps a readable name to a
 * fixed int. The listing is in name order, compared character by character, and each value is
 * larger than the one above it. So every name has exactly one value and no two names share one.
 * Because every field is a compile-time constant, callers get copies of the numbers when they are
 * compiled, not a lookup into this class at run time.
 */
package com.zenmetor.component.detail;

/**
 * Acts only as a namespace for the constants below. It declares no constructor, so Java supplies a
 * public no-argument one, and an instance would carry no data because there are no instance
 * fields. Being final, it cannot be subclassed. Code refers to it under its literal name, dollar
 * sign included, because that is the declared identifier.
 */
public final class R$drawable {
  /**
   * Each field is static, final, of type int, and set from a literal, so Java treats it as a
   * constant variable. A referencing class gets the number copied in when it is compiled. If a
   * value here changes and that class is not recompiled, it keeps the old number. The first value,
   * 0x7f080007, equals 2131230727 in decimal, which is the form it takes when an int is printed
   * without hex formatting.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;
  
  public static final int abc_action_bar_item_background_material=0x7f080008;
  
  public static final int abc_btn_borderless_material=0x7f080009;
  
  public static final int abc_btn_check_material=0x7f08000a;
  
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000b;
  
  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000c;
  
  public static final int abc_btn_colored_material=0x7f08000d;
  
  public static final int abc_btn_default_mtrl_shape=0x7f08000e;
  
  public static final int abc_btn_radio_material=0x7f08000f;
  
  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080010;
  
  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080011;
  
  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080012;
  
  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080013;
  
  public static final int abc_cab_background_internal_bg=0x7f080014;
  
  public static final int abc_cab_background_top_material=0x7f080015;
  
  public static final int abc_cab_background_top_mtrl_alpha=0x7f080016;
  
  public static final int abc_control_background_material=0x7f080017;
  
  public static final int abc_dialog_material_background=0x7f080018;
  
  public static final int abc_edit_text_material=0x7f080019;
  
  public static final int abc_ic_ab_back_material=0x7f08001a;
  
  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001b;
  
  public static final int abc_ic_clear_material=0x7f08001c;
  
  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001d;
  
  public static final int abc_ic_go_search_api_material=0x7f08001e;
  
  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f08001f;
  
  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080020;
  
  public static final int abc_ic_menu_overflow_material=0x7f080021;
  
  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080022;
  
  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080023;
  
  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080024;
  
  public static final int abc_ic_search_api_material=0x7f080025;
  
  public static final int abc_ic_star_black_16dp=0x7f080026;
  
  public static final int abc_ic_star_black_36dp=0x7f080027;
  
  public static final int abc_ic_star_black_48dp=0x7f080028;
  
  public static final int abc_ic_star_half_black_16dp=0x7f080029;
  
  public static final int abc_ic_star_half_black_36dp=0x7f08002a;
  
  public static final int abc_ic_star_half_black_48dp=0x7f08002b;
  
  public static final int abc_ic_voice_search_api_material=0x7f08002c;
  
  public static final int abc_item_background_holo_dark=0x7f08002d;
  
  public static final int abc_item_background_holo_light=0x7f08002e;
  
  public static final int abc_list_divider_material=0x7f08002f;
  
  public static final int abc_list_divider_mtrl_alpha=0x7f080030;
  
  public static final int abc_list_focused_holo=0x7f080031;
  
  public static final int abc_list_longpressed_holo=0x7f080032;
  
  public static final int abc_list_pressed_holo_dark=0x7f080033;
  
  public static final int abc_list_pressed_holo_light=0x7f080034;
  
  public static final int abc_list_selector_background_transition_holo_dark=0x7f080035;
  
  public static final int abc_list_selector_background_transition_holo_light=0x7f080036;
  
  public static final int abc_list_selector_disabled_holo_dark=0x7f080037;
  
  public static final int abc_list_selector_disabled_holo_light=0x7f080038;
  
  public static final int abc_list_selector_holo_dark=0x7f080039;
  
  public static final int abc_list_selector_holo_light=0x7f08003a;
  
  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003b;
  
  public static final int abc_popup_background_mtrl_mult=0x7f08003c;
  
  public static final int abc_ratingbar_indicator_material=0x7f08003d;
  
  public static final int abc_ratingbar_material=0x7f08003e;
  
  public static final int abc_ratingbar_small_material=0x7f08003f;
  
  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080040;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080041;
  
  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080042;
  
  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080043;
  
  public static final int abc_scrubber_track_mtrl_alpha=0x7f080044;
  
  public static final int abc_seekbar_thumb_material=0x7f080045;
  
  public static final int abc_seekbar_tick_mark_material=0x7f080046;
  
  public static final int abc_seekbar_track_material=0x7f080047;
  
  public static final int abc_spinner_mtrl_am_alpha=0x7f080048;
  
  public static final int abc_spinner_textfield_background_material=0x7f080049;
  
  public static final int abc_switch_thumb_material=0x7f08004a;
  
  public static final int abc_switch_track_mtrl_alpha=0x7f08004b;
  
  public static final int abc_tab_indicator_material=0x7f08004c;
  
  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004d;
  
  public static final int abc_text_cursor_material=0x7f08004e;
  
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f08004f;
  
  public static final int abc_text_select_handle_left_mtrl_light=0x7f080050;
  
  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080051;
  
  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080052;
  
  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080053;
  
  public static final int abc_text_select_handle_right_mtrl_light=0x7f080054;
  
  public static final int abc_textfield_activated_mtrl_alpha=0x7f080055;
  
  public static final int abc_textfield_default_mtrl_alpha=0x7f080056;
  
  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080057;
  
  public static final int abc_textfield_search_default_mtrl_alpha=0x7f080058;
  
  public static final int abc_textfield_search_material=0x7f080059;
  
  /**
   * The values rise by exactly one per entry from 0x7f080007 here down to 0x7f08005d two entries
   * below. A caller could therefore step from one constant to the next by adding 1 within this
   * block, but that only holds inside a run like this one, as the next jump shows.
   */
  public static final int abc_vector_test=0x7f08005a;
  
  public static final int about_icon=0x7f08005b;
  
  public static final int advance_search_selected_bg_selector=0x7f08005c;
  
  public static final int advance_search_selected_bg_selector_one=0x7f08005d;
  
  /**
   * The value jumps from 0x7f08005d on the line above to 0x7f0800b9 here, a step of 92, so 91
   * values in between belong to no field of this class. Code must never find one constant by
   * adding an offset to another; it should always name the field it needs.
   */
  public static final int android1=0x7f0800b9;
  
  public static final int android2=0x7f0800ba;
  
  public static final int android4=0x7f0800bb;
  
  public static final int area_icon=0x7f0800bc;
  
  public static final int area_name_bg=0x7f0800bd;
  
  public static final int arrow_black_close=0x7f0800be;
  
  public static final int arrow_black_left=0x7f0800bf;
  
  public static final int arrow_blue_down=0x7f0800c0;
  
  public static final int arrow_down_black=0x7f0800c1;
  
  public static final int arrow_red_left=0x7f0800c2;
  
  public static final int arrow_red_right=0x7f0800c3;
  
  public static final int arrow_white_close=0x7f0800c4;
  
  public static final int arrow_white_left=0x7f0800c5;
  
  /**
   * Jumps from 0x7f0800c5 to 0x7f0800d2, a step of 13, leaving twelve values with no name in this
   * class. A lookup table indexed by value minus 0x7f080007 would have holes at those twelve
   * positions and must treat them as empty.
   */
  public static final int avd_hide_password=0x7f0800d2;
  
  public static final int avd_show_password=0x7f0800d3;
  
  public static final int b_bus=0x7f0800d4;
  
  public static final int b_hospital=0x7f0800d5;
  
  public static final int b_market=0x7f0800d6;
  
  public static final int b_park=0x7f0800d7;
  
  public static final int b_school=0x7f0800d8;
  
  public static final int back_btn_selector=0x7f0800d9;
  
  public static final int bdar_icon_foot_bike_navi_bg=0x7f0800da;
  
  public static final int bdar_icon_foot_bike_navi_bg_pressed=0x7f0800db;
  
  public static final int bdar_icon_vps_fail=0x7f0800dc;
  
  public static final int bdar_round_button_greed=0x7f0800dd;
  
  public static final int bdar_round_button_red=0x7f0800de;
  
  public static final int bdar_wsdk_ar_guide_bar_bg=0x7f0800df;
  
  public static final int bdar_wsdk_ar_top_hint_bg=0x7f0800e0;
  
  public static final int bdar_wsdk_newar_lift_up=0x7f0800e1;
  
  public static final int bdar_wsdk_newar_scan=0x7f0800e2;
  
  public static final int bdar_wsdk_quit_white=0x7f0800e3;
  
  public static final int bdar_wsdk_selector_btn_blue=0x7f0800e4;
  
  public static final int bdar_wsdk_vpas_scan_anim=0x7f0800e5;
  
  /**
   * These constants are plain ints, not an enum, so the compiler accepts any int where one of them
   * is expected. Passing, say, a count or a color where one of these names belongs is not caught
   * by type checking; only the value itself tells the kinds apart.
   */
  public static final int bg_0_0_0_1_rect_black=0x7f0800e6;
  
  public static final int bg_0_1_0_0_rect_grey=0x7f0800e7;
  
  public static final int bg_1_0_1_0_rect_grey=0x7f0800e8;
  
  public static final int bg_back_to_pager_top=0x7f0800e9;
  
  public static final int bg_bus_loc_0_1_0_0_rect_grey=0x7f0800ea;
  
  public static final int bg_charge_alipay=0x7f0800eb;
  
  public static final int bg_charge_weixin=0x7f0800ec;
  
  public static final int bg_check_uncheck=0x7f0800ed;
  
  public static final int bg_corner_2dp_white=0x7f0800ee;
  
  public static final int bg_corner_8dp_white=0x7f0800ef;
  
  public static final int bg_corner_left_top_white=0x7f0800f0;
  
  public static final int bg_corner_translate=0x7f0800f1;
  
  public static final int bg_corner_white=0x7f0800f2;
  
  public static final int bg_corners_5dp_0001_yellow=0x7f0800f3;
  
  public static final int bg_corners_5dp_0001_yellow_shadow=0x7f0800f4;
  
  public static final int bg_corners_5dp_1000_white=0x7f0800f5;
  
  public static final int bg_corners_5dp_1000_white_shadow=0x7f0800f6;
  
  public static final int bg_corners_black_1=0x7f0800f7;
  
  public static final int bg_corners_black_2=0x7f0800f8;
  
  public static final int bg_corners_black_4dp=0x7f0800f9;
  
  public static final int bg_corners_blue=0x7f0800fa;
  
  public static final int bg_corners_edit_grey=0x7f0800fb;
  
  public static final int bg_corners_grey=0x7f0800fc;
  
  public static final int bg_corners_grey1=0x7f0800fd;
  
  public static final int bg_corners_grey_corner_4dp=0x7f0800fe;
  
  public static final int bg_corners_half_left_grey=0x7f0800ff;
  
  public static final int bg_corners_property_transaction=0x7f080100;
  
  public static final int bg_corners_small_yellow=0x7f080101;
  
  public static final int bg_corners_stroke_black=0x7f080102;
  
  public static final int bg_corners_stroke_grey=0x7f080103;
  
  public static final int bg_corners_stroke_white=0x7f080104;
  
  /**
   * No field holds 0x7f080105; the value steps by two here, from 0x7f080104 on the line above. Any
   * code that iterates from the first to the last value must skip numbers that match no name
   * rather than assume each one is declared.
   */
  public static final int bg_corners_stroke_white_shadow=0x7f080106;
  
  public static final int bg_corners_stroke_yellow=0x7f080107;
  
  public static final int bg_corners_stroke_yellow_shadow=0x7f080108;
  
  public static final int bg_corners_top_half_corner=0x7f080109;
  
  public static final int bg_corners_unable=0x7f08010a;
  
  public static final int bg_corners_white=0x7f08010b;
  
  public static final int bg_corners_white_4dp=0x7f08010c;
  
  public static final int bg_corners_white_shadow=0x7f08010d;
  
  public static final int bg_corners_yellow=0x7f08010e;
  
  public static final int bg_corners_yellow_corner_4dp=0x7f08010f;
  
  public static final int bg_corners_yellow_shadow=0x7f080110;
  
  /**
   * Skips 0x7f080111: the line above ends at 0x7f080110 and this one starts at 0x7f080112. Because
   * every value is distinct, these constants can all appear as case labels in one switch
   * statement; two equal values would make such a switch fail to compile.
   */
  public static final int bg_detail_header_main_labels_offline=0x7f080112;
  
  public static final int bg_enable_unenable=0x7f080113;
  
  public static final int bg_gradient_grey_45_white=0x7f080114;
  
  public static final int bg_house_maintainer_record=0x7f080115;
  
  public static final int bg_invite_horizental_shadow=0x7f080116;
  
  public static final int bg_left_cornes_white=0x7f080117;
  
  public static final int bg_market_circle=0x7f080118;
  
  public static final int bg_pay_method=0x7f080119;
  
  public static final int bg_pingpu=0x7f08011a;
  
  public static final int bg_pingpu_reserve=0x7f08011b;
  
  public static final int bg_pingpu_yellow=0x7f08011c;
  
  public static final int bg_pop_price=0x7f08011d;
  
  public static final int bg_price_graph_forecast=0x7f08011e;
  
  public static final int bg_rec=0x7f08011f;
  
  public static final int bg_rec_grey=0x7f080120;
  
  public static final int bg_recharge_package=0x7f080121;
  
  /**
   * Steps from 0x7f080121 to 0x7f080124, so 0x7f080122 and 0x7f080123 match no name here. A
   * decimal trace: 0x7f080124 is 2131231012, which is 2131230727 from the first field plus 285,
   * the hex difference 0x11d.
   */
  public static final int bg_rect_grey_tip=0x7f080124;
  
  public static final int bg_rect_shadow_enable_not=0x7f080125;
  
  public static final int bg_rect_stroke_black=0x7f080126;
  
  public static final int bg_rect_stroke_gray=0x7f080127;
  
  public static final int bg_rect_stroke_white=0x7f080128;
  
  public static final int bg_rect_stroke_white_shadow=0x7f080129;
  
  public static final int bg_rect_stroke_yellow=0x7f08012a;
  
  public static final int bg_rect_stroke_yellow_shadow=0x7f08012b;
  
  public static final int bg_rect_white_grey_selector=0x7f08012c;
  
  public static final int bg_rect_white_map_tab=0x7f08012d;
  
  public static final int bg_rect_white_map_tab_translate=0x7f08012e;
  
  public static final int bg_rect_yellow=0x7f08012f;
  
  public static final int bg_rect_yellow_light=0x7f080130;
  
  public static final int bg_rect_yellow_shadow=0x7f080131;
  
  public static final int bg_rent_detail_header_main_labels=0x7f080132;
  
  public static final int bg_right_corners_white=0x7f080133;
  
  public static final int bg_selector_blue_circle=0x7f080134;
  
  public static final int bg_selector_blue_circle_enable=0x7f080135;
  
  public static final int bg_selector_global_btn_corner_yellow=0x7f080136;
  
  public static final int bg_selector_global_btn_corners_stroke_white=0x7f080137;
  
  public static final int bg_selector_global_btn_rect_white=0x7f080138;
  
  public static final int bg_selector_global_btn_rect_yellow=0x7f080139;
  
  public static final int bg_selector_home_switch=0x7f08013a;
  
  public static final int bg_selector_msg_popup=0x7f08013b;
  
  public static final int bg_selector_send_cod=0x7f08013c;
  
  public static final int bg_sell_detail_header_main_labels=0x7f08013d;
  
  public static final int bg_shadow_dialog_top_black=0x7f08013e;
  
  public static final int bg_shape_use_type=0x7f08013f;
  
  public static final int bg_tips=0x7f080140;
  
  public static final int bg_top_sheet=0x7f080141;
  
  public static final int bg_triangle_left_rect_red=0x7f080142;
  
  /**
   * The name here begins with bg followed directly by a letter, so it sorts after every bg_ name
   * above, since the underscore, character 0x5f, comes before lowercase letters, which start at
   * 0x61. That is why it follows bg_triangle_left_rect_red rather than sitting among the other bg
   * names.
   */
  public static final int bga_refresh_loding=0x7f080143;
  
  public static final int black_down=0x7f080144;
  
  public static final int blog=0x7f080145;
  
  public static final int blue_up=0x7f080146;
  
  public static final int bn_dest_blue=0x7f080147;
  
  public static final int bn_faraway_route_blue=0x7f080148;
  
  public static final int bn_gps_blue=0x7f080149;
  
  public static final int bn_ladder_blue=0x7f08014a;
  
  public static final int bn_overline_bridge_blue=0x7f08014b;
  
  public static final int bn_park_blue=0x7f08014c;
  
  public static final int bn_reroute_blue=0x7f08014d;
  
  public static final int bn_ring_blue=0x7f08014e;
  
  public static final int bn_square_blue=0x7f08014f;
  
  public static final int bn_start_blue=0x7f080150;
  
  public static final int bn_turn_front_2branch_left=0x7f080151;
  
  public static final int bn_turn_front_2branch_right=0x7f080152;
  
  public static final int bn_turn_front_3branch_center=0x7f080153;
  
  public static final int bn_turn_front_3branch_left=0x7f080154;
  
  public static final int bn_turn_front_3branch_right=0x7f080155;
  
  public static final int bn_turn_front_blue=0x7f080156;
  
  public static final int bn_turn_goto_leftroad_front_blue=0x7f080157;
  
  public static final int bn_turn_goto_leftroad_uturn_blue=0x7f080158;
  
  public static final int bn_turn_goto_rightroad_front_blue=0x7f080159;
  
  public static final int bn_turn_goto_rightroad_uturn_blue=0x7f08015a;
  
  public static final int bn_turn_left_2branch_left=0x7f08015b;
  
  public static final int bn_turn_left_2branch_right=0x7f08015c;
  
  public static final int bn_turn_left_3branch_left=0x7f08015d;
  
  public static final int bn_turn_left_3branch_mid=0x7f08015e;
  
  public static final int bn_turn_left_3branch_right=0x7f08015f;
  
  public static final int bn_turn_left_back_blue=0x7f080160;
  
  public static final int bn_turn_left_blue=0x7f080161;
  
  public static final int bn_turn_left_diagonal_passroad_front_blue=0x7f080162;
  
  public static final int bn_turn_left_diagonal_passroad_left_back_blue=0x7f080163;
  
  public static final int bn_turn_left_diagonal_passroad_left_blue=0x7f080164;
  
  public static final int bn_turn_left_diagonal_passroad_left_front_blue=0x7f080165;
  
  public static final int bn_turn_left_diagonal_passroad_right_blue=0x7f080166;
  
  public static final int bn_turn_left_diagonal_passroad_right_front_blue=0x7f080167;
  
  public static final int bn_turn_left_front_blue=0x7f080168;
  
  public static final int bn_turn_left_front_straight_blue=0x7f080169;
  
  public static final int bn_turn_left_passroad_front_blue=0x7f08016a;
  
  public static final int bn_turn_left_passroad_uturn_blue=0x7f08016b;
  
  public static final int bn_turn_passroad_left_blue=0x7f08016c;
  
  public static final int bn_turn_passroad_right_blue=0x7f08016d;
  
  public static final int bn_turn_right_2branch_left=0x7f08016e;
  
  public static final int bn_turn_right_2branch_right=0x7f08016f;
  
  public static final int bn_turn_right_3branch_left=0x7f080170;
  
  public static final int bn_turn_right_3branch_mid=0x7f080171;
  
  public static final int bn_turn_right_3branch_right=0x7f080172;
  
  public static final int bn_turn_right_back_blue=0x7f080173;
  
  public static final int bn_turn_right_blue=0x7f080174;
  
  public static final int bn_turn_right_diagonal_passroad_front_blue=0x7f080175;
  
  public static final int bn_turn_right_diagonal_passroad_left_blue=0x7f080176;
  
  public static final int bn_turn_right_diagonal_passroad_left_front_blue=0x7f080177;
  
  public static final int bn_turn_right_diagonal_passroad_right_back_blue=0x7f080178;
  
  public static final int bn_turn_right_diagonal_passroad_right_blue=0x7f080179;
  
  public static final int bn_turn_right_diagonal_passroad_right_front_blue=0x7f08017a;
  
  public static final int bn_turn_right_front_blue=0x7f08017b;
  
  public static final int bn_turn_right_front_straight_blue=0x7f08017c;
  
  public static final int bn_turn_right_passroad_front_blue=0x7f08017d;
  
  public static final int bn_turn_right_passroad_uturn_blue=0x7f08017e;
  
  public static final int bn_underground_passage_blue=0x7f08017f;
  
  public static final int bn_uturn_blue=0x7f080180;
  
  public static final int bn_waypoint_blue=0x7f080181;
  
  public static final int browserhistory=0x7f080182;
  
  /**
   * The value steps from 0x7f080182 to 0x7f080184, leaving 0x7f080183 with no name. The ordering
   * by value still holds across the step, so a binary search over these values in declaration
   * order stays valid.
   */
  public static final int bug5056=0x7f080184;
  
  public static final int choice_checked=0x7f080185;
  
  public static final int choice_unchecked=0x7f080186;
  
  /**
   * Jumps by four, from 0x7f080186 to 0x7f08018a, so 0x7f080187 through 0x7f080189, three values,
   * correspond to no field here. Code that prints an int it expects to be one of these should
   * treat those three as unknown.
   */
  public static final int close=0x7f08018a;
  
  public static final int collect_black_icon_selected=0x7f08018b;
  
  public static final int collect_black_icon_selector=0x7f08018c;
  
  public static final int collect_black_icon_unselected=0x7f08018d;
  
  public static final int collect_icon_selected=0x7f08018e;
  
  public static final int collect_icon_selector=0x7f08018f;
  
  public static final int collect_icon_unselected=0x7f080190;
  
  public static final int collect_red_selected=0x7f080191;
  
  public static final int collectsss=0x7f080192;
  
  public static final int common_icon_back_btn=0x7f080193;
  
  public static final int community=0x7f080194;
  
  public static final int corner_point_down_view=0x7f080195;
  
  public static final int corner_point_up_view=0x7f080196;
  
  public static final int custom_toast_shape=0x7f080197;
  
  /**
   * Names of one or two letters such as this one are used exactly as declared; nothing in this
   * class ties them to anything beyond their number, so any caller must look them up by the exact
   * identifier.
   */
  public static final int d1=0x7f080198;
  
  public static final int d2=0x7f080199;
  
  public static final int dark_round_bg=0x7f08019a;
  
  /**
   * Skips 0x7f08019b between the entry above, 0x7f08019a, and this one. Inserting a new field by
   * hand at the skipped value would keep the ascending order, but reusing a value already held by
   * another name would break the distinctness that a switch over these constants depends on.
   */
  public static final int design_bottom_navigation_item_background=0x7f08019c;
  
  public static final int design_fab_background=0x7f08019d;
  
  public static final int design_ic_visibility=0x7f08019e;
  
  public static final int design_ic_visibility_off=0x7f08019f;
  
  public static final int design_password_eye=0x7f0801a0;
  
  public static final int design_snackbar_background=0x7f0801a1;
  
  public static final int detail_bg_info=0x7f0801a2;
  
  public static final int detail_shape_bg_invite=0x7f0801a3;
  
  public static final int dfy_third=0x7f0801a4;
  
  public static final int dial_nor=0x7f0801a5;
  
  public static final int dialog_btn_bg_selector_white_left=0x7f0801a6;
  
  public static final int dialog_btn_bg_selector_yellow_right=0x7f0801a7;
  
  public static final int dialog_btn_selector=0x7f0801a8;
  
  /**
   * Steps from 0x7f0801a8 to 0x7f0801aa, so 0x7f0801a9 has no name here. The distance from the
   * first field is 0x1aa minus 0x007, that is 419 in decimal, which is not this entry's position
   * in the list because of the skips above.
   */
  public static final int diss_miss_black=0x7f0801aa;
  
  public static final int district_rent_icon=0x7f0801ab;
  
  public static final int district_sale_icon=0x7f0801ac;
  
  public static final int dot=0x7f0801ad;
  
  public static final int edit_input_bg=0x7f0801ae;
  
  public static final int edit_input_del_icon=0x7f0801af;
  
  public static final int edit_jia=0x7f0801b0;
  
  /**
   * Jumps from 0x7f0801b0 to 0x7f0801b4, leaving three values without a name; the very next entry
   * skips once more, to 0x7f0801b6. Two nearby jumps like this mean the count of fields between
   * two constants cannot be read off their difference.
   */
  public static final int exclusive=0x7f0801b4;
  
  /**
   * Steps over 0x7f0801b5 from the line above. A lookup keyed on these ints, such as a map from
   * value to name, would return nothing for that skipped number, and callers should handle that
   * absent result.
   */
  public static final int female=0x7f0801b6;
  
  public static final int filter_check_bg=0x7f0801b7;
  
  public static final int filter_view_divider=0x7f0801b8;
  
  public static final int filter_view_divider_message=0x7f0801b9;
  
  public static final int global_bg=0x7f0801ba;
  
  public static final int gouzi=0x7f0801bb;
  
  public static final int gradient_down_view_bg=0x7f0801bc;
  
  public static final int hgv_indicator_normal=0x7f0801bd;
  
  public static final int hgv_indicator_thumb=0x7f0801be;
  
  public static final int house_bottom_banner=0x7f0801bf;
  
  public static final int house_default=0x7f0801c0;
  
  /**
   * From here the ic_ names run in character order, so ic_b_food, with an underscore after the b,
   * comes before ic_business_process, whose b is followed by a letter, because the underscore
   * sorts lower than any lowercase letter.
   */
  public static final int ic_about=0x7f0801c1;
  
  public static final int ic_add=0x7f0801c2;
  
  public static final int ic_advise_recruit=0x7f0801c3;
  
  public static final int ic_adviser_house_share_fav=0x7f0801c4;
  
  public static final int ic_adviser_house_share_numb=0x7f0801c5;
  
  public static final int ic_adviser_more_files=0x7f0801c6;
  
  public static final int ic_adviser_more_page=0x7f0801c7;
  
  public static final int ic_adviser_more_share=0x7f0801c8;
  
  public static final int ic_adviser_more_tasks=0x7f0801c9;
  
  public static final int ic_adviser_qr=0x7f0801ca;
  
  public static final int ic_adviser_stories=0x7f0801cb;
  
  public static final int ic_arrow_down=0x7f0801cc;
  
  public static final int ic_arrow_down_blue=0x7f0801cd;
  
  public static final int ic_arrow_down_blue_bold=0x7f0801ce;
  
  public static final int ic_arrow_down_small=0x7f0801cf;
  
  public static final int ic_arrow_right_blue=0x7f0801d0;
  
  public static final int ic_arrow_up=0x7f0801d1;
  
  public static final int ic_b_food=0x7f0801d2;
  
  public static final int ic_b_hotel=0x7f0801d3;
  
  public static final int ic_b_parking=0x7f0801d4;
  
  /**
   * Skips 0x7f0801d5, moving from 0x7f0801d4 to 0x7f0801d6. The next two entries each skip one
   * value as well, so four entries here span eight consecutive numbers from 0x7f0801d4 to
   * 0x7f0801db.
   */
  public static final int ic_business_process=0x7f0801d6;
  
  public static final int ic_caculator=0x7f0801d7;
  
  /**
   * Steps from 0x7f0801d7 to 0x7f0801d9, leaving 0x7f0801d8 unnamed. There is also a field named
   * close holding 0x7f08018a; the two names are different identifiers with different values, so
   * each must be referenced by its own exact name.
   */
  public static final int ic_close=0x7f0801d9;
  
  /**
   * Steps again by two, from 0x7f0801d9 to 0x7f0801db, with 0x7f0801da unnamed. Read in decimal
   * this value is 2131231195, the base 2131230720 plus 0x1db, which is 475.
   */
  public static final int ic_drawable_info=0x7f0801db;
  
  public static final int ic_five_star=0x7f0801dc;
  
  public static final int ic_five_star_2=0x7f0801dd;
  
  public static final int ic_four_star=0x7f0801de;
  
  public static final int ic_four_star_2=0x7f0801df;
  
  public static final int ic_home_advance_search=0x7f0801e0;
  
  public static final int ic_home_drop_down=0x7f0801e1;
  
  public static final int ic_home_filter_sort=0x7f0801e2;
  
  public static final int ic_home_list_indicator_down=0x7f0801e3;
  
  public static final int ic_home_list_indicator_selector=0x7f0801e4;
  
  public static final int ic_home_list_indicator_up=0x7f0801e5;
  
  public static final int ic_home_tab_module=0x7f0801e6;
  
  public static final int ic_house_decorate=0x7f0801e7;
  
  public static final int ic_house_first_hand=0x7f0801e8;
  
  public static final int ic_house_shangban=0x7f0801e9;
  
  public static final int ic_info=0x7f0801ea;
  
  public static final int ic_invite_connect=0x7f0801eb;
  
  public static final int ic_invite_gift=0x7f0801ec;
  
  public static final int ic_invite_next=0x7f0801ed;
  
  public static final int ic_invite_share=0x7f0801ee;
  
  public static final int ic_invite_weixin=0x7f0801ef;
  
  public static final int ic_launcher_background=0x7f0801f0;
  
  public static final int ic_launcher_foreground=0x7f0801f1;
  
  public static final int ic_location=0x7f0801f2;
  
  public static final int ic_m_home_map_switcher=0x7f0801f3;
  
  public static final int ic_m_home_my_location=0x7f0801f4;
  
  public static final int ic_maintainer=0x7f0801f5;
  
  public static final int ic_map_find=0x7f0801f6;
  
  public static final int ic_market_chart=0x7f0801f7;
  
  public static final int ic_metros=0x7f0801f8;
  
  public static final int ic_more_red_point_in_spanner=0x7f0801f9;
  
  public static final int ic_mtrl_chip_checked_black=0x7f0801fa;
  
  public static final int ic_mtrl_chip_checked_circle=0x7f0801fb;
  
  public static final int ic_mtrl_chip_close_circle=0x7f0801fc;
  
  public static final int ic_one_star=0x7f0801fd;
  
  public static final int ic_one_star_2=0x7f0801fe;
  
  public static final int ic_owner_rent=0x7f0801ff;
  
  public static final int ic_owner_sell=0x7f080200;
  
  public static final int ic_phone_white=0x7f080201;
  
  public static final int ic_play_pause=0x7f080202;
  
  /**
   * No field holds 0x7f080203; this entry follows 0x7f080202 by a step of two. Because javac
   * copies each constant into the class that uses it, renaming a field here breaks compilation of
   * its callers, while changing only its value silently leaves stale copies in callers that are
   * not rebuilt.
   */
  public static final int ic_question=0x7f080204;
  
  public static final int ic_quick_sell=0x7f080205;
  
  public static final int ic_rent=0x7f080206;
  
  public static final int ic_right_title_arrow=0x7f080207;
  
  public static final int ic_rool_up=0x7f080208;
  
  /**
   * Skips 0x7f080209 after 0x7f080208, and the next entry skips 0x7f08020b in turn, so three
   * adjacent entries land on every other number: 0x208, 0x20a, 0x20c.
   */
  public static final int ic_scroll_top=0x7f08020a;
  
  /**
   * Lands on 0x7f08020c after 0x7f08020a. Together with the skip above, two of the five numbers
   * 0x208 to 0x20c have no name, so dense array indexing by value would waste slots here.
   */
  public static final int ic_sell=0x7f08020c;
  
  public static final int ic_share_poster=0x7f08020d;
  
  public static final int ic_spanned_location=0x7f08020e;
  
  public static final int ic_spanned_metros=0x7f08020f;
  
  public static final int ic_tab_list=0x7f080210;
  
  public static final int ic_tab_map=0x7f080211;
  
  public static final int ic_three_star=0x7f080212;
  
  public static final int ic_three_star_2=0x7f080213;
  
  public static final int ic_two_star=0x7f080214;
  
  public static final int ic_two_star_2=0x7f080215;
  
  public static final int ic_zhaoshang=0x7f080216;
  
  public static final int icon_add=0x7f080217;
  
  public static final int icon_app_small=0x7f080218;
  
  public static final int icon_arrive_walk=0x7f080219;
  
  public static final int icon_arrow_down_blue=0x7f08021a;
  
  public static final int icon_arrow_down_blue_s_bold=0x7f08021b;
  
  public static final int icon_arrow_middle_last=0x7f08021c;
  
  public static final int icon_arrow_middle_next=0x7f08021d;
  
  public static final int icon_bike=0x7f08021e;
  
  public static final int icon_blue_black_circle_selector=0x7f08021f;
  
  public static final int icon_car=0x7f080220;
  
  public static final int icon_check_selected=0x7f080221;
  
  public static final int icon_check_unselected=0x7f080222;
  
  /**
   * Steps from 0x7f080222 to 0x7f080224, leaving 0x7f080223 unnamed. This is the first of three
   * skips in a row across the next entries, each a little wider or equal.
   */
  public static final int icon_component=0x7f080224;
  
  /**
   * Jumps by three, from 0x7f080224 to 0x7f080227, so 0x7f080225 and 0x7f080226 have no name in
   * this class.
   */
  public static final int icon_download=0x7f080227;
  
  /**
   * Jumps by three again, from 0x7f080227 to 0x7f08022a, leaving 0x7f080228 and 0x7f080229
   * unnamed. Across these three entries, five of the eight numbers from 0x223 to 0x22a match no
   * field.
   */
  public static final int icon_filter=0x7f08022a;
  
  public static final int icon_foot_bike_navi_bg=0x7f08022b;
  
  public static final int icon_foot_bike_navi_bg_pressed=0x7f08022c;
  
  public static final int icon_graph_circle=0x7f08022d;
  
  public static final int icon_graph_circle_fix=0x7f08022e;
  
  public static final int icon_graph_circle_triangel=0x7f08022f;
  
  public static final int icon_home_logo=0x7f080230;
  
  public static final int icon_invite_friends_platform=0x7f080231;
  
  public static final int icon_key=0x7f080232;
  
  public static final int icon_label=0x7f080233;
  
  public static final int icon_location=0x7f080234;
  
  /**
   * Skips 0x7f080235 between 0x7f080234 and this entry. The values stay strictly increasing, so a
   * sorted search by value still works across the skip.
   */
  public static final int icon_map_area_other=0x7f080236;
  
  public static final int icon_map_history=0x7f080237;
  
  public static final int icon_map_location=0x7f080238;
  
  public static final int icon_map_route_end=0x7f080239;
  
  public static final int icon_map_route_line=0x7f08023a;
  
  public static final int icon_map_route_start=0x7f08023b;
  
  public static final int icon_metro=0x7f08023c;
  
  public static final int icon_raiders_buy=0x7f08023d;
  
  public static final int icon_raiders_sell=0x7f08023e;
  
  public static final int icon_raiders_trade=0x7f08023f;
  
  public static final int icon_rect_close=0x7f080240;
  
  public static final int icon_red_point=0x7f080241;
  
  /**
   * Jumps from 0x7f080241 to 0x7f08024c, a step of 11, leaving ten values with no name. This is
   * one of the wider gaps in the table, after the 92-step and the 13-step near the top and before
   * the 15-step near the end.
   */
  public static final int icon_reserve_vip_count=0x7f08024c;
  
  public static final int icon_save_local=0x7f08024d;
  
  public static final int icon_search_storage=0x7f08024e;
  
  public static final int icon_service_adviser=0x7f08024f;
  
  public static final int icon_service_phone=0x7f080250;
  
  public static final int icon_share_app=0x7f080251;
  
  public static final int icon_shegu2x=0x7f080252;
  
  public static final int icon_sort=0x7f080253;
  
  public static final int icon_start_walk=0x7f080254;
  
  public static final int icon_subway=0x7f080255;
  
  public static final int icon_target=0x7f080256;
  
  public static final int icon_timeline_now=0x7f080257;
  
  public static final int icon_timeline_pass=0x7f080258;
  
  public static final int icon_topright=0x7f080259;
  
  public static final int icon_vps_fail=0x7f08025a;
  
  public static final int icon_walk=0x7f08025b;
  
  public static final int icon_we_chat=0x7f08025c;
  
  public static final int icon_we_circle=0x7f08025d;
  
  /**
   * The names here differ only after the common part: icon_we_chat, icon_we_circle, then
   * icon_wechat. The underscore after we sorts before the letter c, which fixes this order and the
   * rising values that go with it.
   */
  public static final int icon_wechat=0x7f08025e;
  
  public static final int icon_wechat_green=0x7f08025f;
  
  public static final int icon_wechat_white=0x7f080260;
  
  public static final int icon_wx_gongzong=0x7f080261;
  
  public static final int img_2x_property_house_inquiry=0x7f080262;
  
  public static final int img_2x_property_neighbor_inquiry=0x7f080263;
  
  public static final int img_area_empty=0x7f080264;
  
  public static final int img_banner=0x7f080265;
  
  public static final int img_bg_slash=0x7f080266;
  
  public static final int img_house_empty=0x7f080267;
  
  public static final int img_icon_service=0x7f080268;
  
  public static final int img_mini_program=0x7f080269;
  
  public static final int img_nonet=0x7f08026a;
  
  public static final int img_reserve_failure_btn_confirm=0x7f08026b;
  
  public static final int img_reserve_failure_close_circle=0x7f08026c;
  
  public static final int img_reserve_failure_tips=0x7f08026d;
  
  public static final int img_reserve_failure_tips_times=0x7f08026e;
  
  public static final int img_reserve_success_addition_tips=0x7f08026f;
  
  public static final int img_reserve_ticket=0x7f080270;
  
  public static final int img_rg_popup_bg=0x7f080271;
  
  public static final int img_tab_publish=0x7f080272;
  
  public static final int img_tab_rent=0x7f080273;
  
  public static final int img_tab_sell=0x7f080274;
  
  public static final int img_top_snack_bar_msg=0x7f080275;
  
  public static final int img_top_snack_bar_phone_top=0x7f080276;
  
  /**
   * Steps over 0x7f080277, from 0x7f080276 on the line above. An int that reads 0x7f080277 at run
   * time therefore does not equal any constant declared in this class.
   */
  public static final int indicator_circle=0x7f080278;
  
  public static final int info_bg_map=0x7f080279;
  
  /**
   * Skips 0x7f08027a after 0x7f080279. In decimal this entry is 2131231355, that is 2131230720
   * plus 0x27b, which is 635.
   */
  public static final int launch_round=0x7f08027b;
  
  public static final int launcher=0x7f08027c;
  
  public static final int layer_span_indicator_blue=0x7f08027d;
  
  public static final int layer_span_indicator_circle_red=0x7f08027e;
  
  public static final int layer_span_indicator_gray=0x7f08027f;
  
  public static final int layer_span_indicator_red=0x7f080280;
  
  /**
   * The lead names sort as lead03_2 before lead1 because their fifth characters compare as digit 0
   * against digit 1, not by the whole numbers they spell; values follow that character order.
   */
  public static final int lead03_2=0x7f080281;
  
  public static final int lead1=0x7f080282;
  
  public static final int lead2=0x7f080283;
  
  public static final int lead3=0x7f080284;
  
  public static final int lead4=0x7f080285;
  
  public static final int lib_ic_launcher=0x7f080286;
  
  public static final int line_arrow_right=0x7f080287;
  
  public static final int line_arrow_right_blue=0x7f080288;
  
  public static final int line_bar_bg_selector=0x7f080289;
  
  public static final int link=0x7f08028a;
  
  public static final int list_sort_rank=0x7f08028b;
  
  /**
   * Jumps by three from 0x7f08028b to 0x7f08028e, so 0x7f08028c and 0x7f08028d have no name here.
   */
  public static final int location_btn_selector=0x7f08028e;
  
  public static final int location_nor=0x7f08028f;
  
  public static final int location_pressed=0x7f080290;
  
  public static final int location_yellow=0x7f080291;
  
  /**
   * Steps from 0x7f080291 to 0x7f080293, leaving 0x7f080292 unnamed; the next entry then jumps by
   * five.
   */
  public static final int login_bg=0x7f080293;
  
  /**
   * Jumps from 0x7f080293 to 0x7f080298, a step of five, leaving four values unnamed. Counting the
   * skip just above, five numbers between 0x291 and 0x298 match no field.
   */
  public static final int main_icon_follow=0x7f080298;
  
  public static final int main_tab_graph_text_color_selector=0x7f080299;
  
  public static final int maintain=0x7f08029a;
  
  public static final int male=0x7f08029b;
  
  public static final int map_location_user=0x7f08029c;
  
  public static final int map_mode_bg=0x7f08029d;
  
  public static final int map_style_common=0x7f08029e;
  
  public static final int map_style_weixin=0x7f08029f;
  
  public static final int marker_bg_rent=0x7f0802a0;
  
  public static final int marker_bg_sale=0x7f0802a1;
  
  public static final int marker_bg_sale_choose=0x7f0802a2;
  
  /**
   * Skips 0x7f0802a3 after 0x7f0802a2. As everywhere in the table, the difference between two
   * values says nothing reliable about how many fields lie between them.
   */
  public static final int message_bubble=0x7f0802a4;
  
  public static final int modle_icon=0x7f0802a5;
  
  public static final int moments=0x7f0802a6;
  
  public static final int more_bg=0x7f0802a7;
  
  public static final int more_btn_selector=0x7f0802a8;
  
  public static final int more_frag_bg_selecter=0x7f0802a9;
  
  public static final int moreservice=0x7f0802aa;
  
  public static final int mtrl_snackbar_background=0x7f0802ab;
  
  public static final int mtrl_tabs_default_indicator=0x7f0802ac;
  
  public static final int nav_arrow_left=0x7f0802ad;
  
  public static final int nav_arrow_right=0x7f0802ae;
  
  public static final int navigate_bar_arrow_left_black=0x7f0802af;
  
  public static final int navigate_bar_arrow_left_blue=0x7f0802b0;
  
  public static final int navigate_bar_arrow_left_red=0x7f0802b1;
  
  public static final int navigation_empty_icon=0x7f0802b2;
  
  public static final int neceary=0x7f0802b3;
  
  public static final int netsource=0x7f0802b4;
  
  public static final int no_net_button_bg=0x7f0802b5;
  
  public static final int nonet=0x7f0802b6;
  
  public static final int notice1=0x7f0802b7;
  
  public static final int notification_action_background=0x7f0802b8;
  
  public static final int notification_bg=0x7f0802b9;
  
  public static final int notification_bg_low=0x7f0802ba;
  
  public static final int notification_bg_low_normal=0x7f0802bb;
  
  public static final int notification_bg_low_pressed=0x7f0802bc;
  
  public static final int notification_bg_normal=0x7f0802bd;
  
  public static final int notification_bg_normal_pressed=0x7f0802be;
  
  public static final int notification_icon_background=0x7f0802bf;
  
  public static final int notification_template_icon_bg=0x7f0802c0;
  
  public static final int notification_template_icon_low_bg=0x7f0802c1;
  
  public static final int notification_tile_bg=0x7f0802c2;
  
  public static final int notify=0x7f0802c3;
  
  public static final int notify_panel_notification_icon_bg=0x7f0802c4;
  
  public static final int offlinebuild=0x7f0802c5;
  
  public static final int pay_other=0x7f0802c6;
  
  public static final int pay_platform_ali=0x7f0802c7;
  
  public static final int pay_platform_wechat=0x7f0802c8;
  
  public static final int pay_platform_weixin=0x7f0802c9;
  
  public static final int pay_tips_success=0x7f0802ca;
  
  public static final int pic_alipay_1=0x7f0802cb;
  
  public static final int pic_alipay_2=0x7f0802cc;
  
  public static final int pic_arrborder1s=0x7f0802cd;
  
  public static final int pic_arrborder2s=0x7f0802ce;
  
  /**
   * Steps from 0x7f0802ce to 0x7f0802d0, leaving 0x7f0802cf with no name. The pic_ names around it
   * stay in character order, with alipay before arrborder before wechatpay.
   */
  public static final int pic_wechatpay_1=0x7f0802d0;
  
  public static final int pic_wechatpay_2=0x7f0802d1;
  
  public static final int pingpu=0x7f0802d2;
  
  public static final int pingpu_reverse=0x7f0802d3;
  
  public static final int pingpu_yellow=0x7f0802d4;
  
  /**
   * Skips 0x7f0802d5, moving from 0x7f0802d4 to 0x7f0802d6.
   */
  public static final int point_red=0x7f0802d6;
  
  public static final int pre720=0x7f0802d7;
  
  /**
   * Steps from 0x7f0802d7 to 0x7f0802d9, leaving 0x7f0802d8 unnamed. The next two entries repeat
   * the pattern, each skipping one value.
   */
  public static final int press_enable_grey_white_white_color=0x7f0802d9;
  
  public static final int press_enable_transparent_grey_grey_bg=0x7f0802da;
  
  /**
   * Skips 0x7f0802db after 0x7f0802da, and the following entry skips 0x7f0802dd, so the values
   * here run 0x2d9, 0x2da, 0x2dc, 0x2de.
   */
  public static final int press_transparent_grey_bg=0x7f0802dc;
  
  /**
   * Lands on 0x7f0802de after 0x7f0802dc. In decimal that is 2131231454, the base 2131230720 plus
   * 734, the decimal form of 0x2de.
   */
  public static final int publish_bar_icon=0x7f0802de;
  
  public static final int publish_bg_ripple=0x7f0802df;
  
  public static final int publish_delete=0x7f0802e0;
  
  public static final int publish_icon_more=0x7f0802e1;
  
  public static final int publish_icon_more_up=0x7f0802e2;
  
  public static final int publish_status_done=0x7f0802e3;
  
  public static final int publish_status_failure=0x7f0802e4;
  
  public static final int publish_status_wait=0x7f0802e5;
  
  public static final int publish_success_icon=0x7f0802e6;
  
  public static final int pubtravel_home_icon_logo=0x7f0802e7;
  
  public static final int qq=0x7f0802e8;
  
  public static final int qzone=0x7f0802e9;
  
  public static final int radio_bg_round_selected=0x7f0802ea;
  
  public static final int radio_bg_round_unselected=0x7f0802eb;
  
  /**
   * Jumps from 0x7f0802eb to 0x7f0802ee, leaving 0x7f0802ec and 0x7f0802ed unnamed.
   */
  public static final int rent_finish=0x7f0802ee;
  
  public static final int reserve_timer_rank=0x7f0802ef;
  
  public static final int reviewing=0x7f0802f0;
  
  public static final int reviewing_photo=0x7f0802f1;
  
  /**
   * Jumps from 0x7f0802f1 to 0x7f0802f7, a step of six, so five values in between have no field in
   * this class.
   */
  public static final int s720406=0x7f0802f7;
  
  public static final int s720480=0x7f0802f8;
  
  public static final int sale=0x7f0802f9;
  
  public static final int sale_finish=0x7f0802fa;
  
  public static final int save_btn_selector=0x7f0802fb;
  
  public static final int search=0x7f0802fc;
  
  public static final int search1=0x7f0802fd;
  
  public static final int search_result_info_bg=0x7f0802fe;
  
  /**
   * Steps over 0x7f0802ff, from 0x7f0802fe to 0x7f080300. Crossing the 0x2ff to 0x300 boundary
   * changes the third hex digit, which only matters to code that formats or parses these ids as
   * text.
   */
  public static final int seek_bar_bg=0x7f080300;
  
  public static final int seek_bar_icon_nor=0x7f080301;
  
  public static final int selected_default=0x7f080302;
  
  public static final int selected_rent_sort=0x7f080303;
  
  public static final int selected_sale_sort=0x7f080304;
  
  public static final int selector_0_0_0_1_rect_black=0x7f080305;
  
  public static final int selector_btn_blue=0x7f080306;
  
  /**
   * Skips 0x7f080307 after 0x7f080306; the next entry also skips one value.
   */
  public static final int selector_dot=0x7f080308;
  
  public static final int selector_foot_bike_result_btn_blue=0x7f080309;
  
  /**
   * Steps from 0x7f080309 to 0x7f08030b, leaving 0x7f08030a unnamed.
   */
  public static final int selector_radio_bg_white_black=0x7f08030b;
  
  public static final int sell_filter_show_more=0x7f08030c;
  
  public static final int service_person_default=0x7f08030d;
  
  public static final int set_help_icon=0x7f08030e;
  
  public static final int set_order_icon=0x7f08030f;
  
  public static final int set_service_icon=0x7f080310;
  
  public static final int set_set_icon=0x7f080311;
  
  public static final int shadow_169=0x7f080312;
  
  public static final int shadow_43=0x7f080313;
  
  public static final int shap_thumb=0x7f080314;
  
  public static final int shap_track=0x7f080315;
  
  /**
   * Skips 0x7f080316, moving from 0x7f080315 to 0x7f080317. The shap_ names sort before shape_
   * names because the underscore compares lower than the letter e.
   */
  public static final int shape_cardview_foreground_12dp=0x7f080317;
  
  public static final int shape_cursor_yellow=0x7f080318;
  
  public static final int shape_line_grey=0x7f080319;
  
  /**
   * Jumps from 0x7f080319 to 0x7f08031d, a step of four, so three values between them have no
   * name.
   */
  public static final int shape_trend_price_un_login=0x7f08031d;
  
  public static final int share=0x7f08031e;
  
  public static final int share2=0x7f08031f;
  
  public static final int share_sg=0x7f080320;
  
  public static final int share_sg1=0x7f080321;
  
  public static final int sort_info_text_color=0x7f080322;
  
  public static final int spinner_arrow=0x7f080323;
  
  /**
   * Skips 0x7f080324 after 0x7f080323. A field named wn_start with its own value appears further
   * down; the two are unrelated identifiers and must not be confused.
   */
  public static final int start=0x7f080325;
  
  public static final int stroke_white=0x7f080326;
  
  public static final int sub_way_rank=0x7f080327;
  
  public static final int switchoff=0x7f080328;
  
  public static final int switchon=0x7f080329;
  
  public static final int tab_ic_more_nor=0x7f08032a;
  
  public static final int tab_ic_more_pre=0x7f08032b;
  
  public static final int tab_ic_order_nor=0x7f08032c;
  
  public static final int tab_ic_order_pre=0x7f08032d;
  
  public static final int tab_ic_search_nor=0x7f08032e;
  
  public static final int tab_ic_search_pre=0x7f08032f;
  
  public static final int tab_navigate_text_color_selector=0x7f080330;
  
  public static final int tab_near_bus=0x7f080331;
  
  public static final int tab_near_bus_selected=0x7f080332;
  
  public static final int tab_near_market=0x7f080333;
  
  public static final int tab_near_market_selected=0x7f080334;
  
  public static final int tab_near_park=0x7f080335;
  
  public static final int tab_near_park_selected=0x7f080336;
  
  public static final int tab_near_school=0x7f080337;
  
  public static final int tab_near_school_selected=0x7f080338;
  
  public static final int tab_search_history=0x7f080339;
  
  public static final int tab_search_history_selected=0x7f08033a;
  
  public static final int tab_search_metro=0x7f08033b;
  
  public static final int tab_search_metro_selected=0x7f08033c;
  
  public static final int tab_search_plate=0x7f08033d;
  
  public static final int tab_search_plate_selected=0x7f08033e;
  
  public static final int tab_selector_near_bus=0x7f08033f;
  
  public static final int tab_selector_near_market=0x7f080340;
  
  public static final int tab_selector_near_park=0x7f080341;
  
  public static final int tab_selector_near_school=0x7f080342;
  
  public static final int tab_selector_search_history=0x7f080343;
  
  public static final int tab_selector_search_metro=0x7f080344;
  
  public static final int tab_selector_search_plate=0x7f080345;
  
  public static final int tab_text_color_selector=0x7f080346;
  
  /**
   * The tab_ names sort before table_h_line because after tab the underscore compares lower than
   * the letter l; the values rise with that order.
   */
  public static final int table_h_line=0x7f080347;
  
  public static final int table_v_line=0x7f080348;
  
  public static final int time_shadow=0x7f080349;
  
  public static final int tooltip_frame_dark=0x7f08034a;
  
  public static final int tooltip_frame_light=0x7f08034b;
  
  public static final int transparent=0x7f08034c;
  
  public static final int transparent_rect_corner_with_stroke=0x7f08034d;
  
  public static final int transparent_rect_with_stroke_bg=0x7f08034e;
  
  /**
   * Jumps from 0x7f08034e to 0x7f08035d, a step of 15, leaving fourteen values with no name here.
   * This is the last gap in the table; the values after it rise by one per entry to the end, as
   * far as each step can be checked below.
   */
  public static final int update_dialog_bg=0x7f08035d;
  
  public static final int user=0x7f08035e;
  
  public static final int walk_bike_result_bar_shadow=0x7f08035f;
  
  public static final int walk_navi_ar_npc_item_hot_icon=0x7f080360;
  
  public static final int wb_voice_tips=0x7f080361;
  
  public static final int wb_voice_view_close=0x7f080362;
  
  public static final int wb_white_round_bg=0x7f080363;
  
  public static final int wb_white_round_bg2=0x7f080364;
  
  public static final int weibo=0x7f080365;
  
  public static final int wheel_bg=0x7f080366;
  
  public static final int wheel_val=0x7f080367;
  
  public static final int wn_dest=0x7f080368;
  
  public static final int wn_dest_blue=0x7f080369;
  
  public static final int wn_dest_white=0x7f08036a;
  
  public static final int wn_divider_line=0x7f08036b;
  
  public static final int wn_door=0x7f08036c;
  
  public static final int wn_door_blue=0x7f08036d;
  
  public static final int wn_door_white=0x7f08036e;
  
  public static final int wn_elevator=0x7f08036f;
  
  public static final int wn_elevator_blue=0x7f080370;
  
  public static final int wn_elevator_white=0x7f080371;
  
  public static final int wn_escalator=0x7f080372;
  
  public static final int wn_escalator_blue=0x7f080373;
  
  public static final int wn_escalator_white=0x7f080374;
  
  public static final int wn_faraway_route=0x7f080375;
  
  public static final int wn_faraway_route_blue=0x7f080376;
  
  public static final int wn_faraway_route_white=0x7f080377;
  
  public static final int wn_gps=0x7f080378;
  
  public static final int wn_gps_blue=0x7f080379;
  
  public static final int wn_gps_white=0x7f08037a;
  
  public static final int wn_indoor_bianjie=0x7f08037b;
  
  public static final int wn_indoor_bianjie_blue=0x7f08037c;
  
  public static final int wn_indoor_bianjie_white=0x7f08037d;
  
  public static final int wn_indoor_walk=0x7f08037e;
  
  public static final int wn_indoor_walk_gray=0x7f08037f;
  
  public static final int wn_ladder=0x7f080380;
  
  public static final int wn_ladder_blue=0x7f080381;
  
  public static final int wn_ladder_white=0x7f080382;
  
  public static final int wn_left_three_left_side=0x7f080383;
  
  public static final int wn_left_three_left_side_white=0x7f080384;
  
  public static final int wn_left_three_middle=0x7f080385;
  
  public static final int wn_left_three_middle_white=0x7f080386;
  
  public static final int wn_left_three_right_side=0x7f080387;
  
  public static final int wn_left_three_right_side_white=0x7f080388;
  
  public static final int wn_left_two_left_side=0x7f080389;
  
  public static final int wn_left_two_left_side_white=0x7f08038a;
  
  public static final int wn_left_two_right_side=0x7f08038b;
  
  public static final int wn_left_two_right_side_white=0x7f08038c;
  
  public static final int wn_out_overline_bridge=0x7f08038d;
  
  public static final int wn_out_overline_bridge_white=0x7f08038e;
  
  public static final int wn_out_underground_passege=0x7f08038f;
  
  public static final int wn_out_underground_passege_white=0x7f080390;
  
  public static final int wn_overline_bridge=0x7f080391;
  
  public static final int wn_overline_bridge_blue=0x7f080392;
  
  public static final int wn_overline_bridge_white=0x7f080393;
  
  public static final int wn_park=0x7f080394;
  
  public static final int wn_park_blue=0x7f080395;
  
  public static final int wn_park_white=0x7f080396;
  
  public static final int wn_reroute=0x7f080397;
  
  public static final int wn_reroute_blue=0x7f080398;
  
  public static final int wn_reroute_white=0x7f080399;
  
  public static final int wn_right_three_left_side=0x7f08039a;
  
  public static final int wn_right_three_left_side_white=0x7f08039b;
  
  public static final int wn_right_three_middle=0x7f08039c;
  
  public static final int wn_right_three_middle_white=0x7f08039d;
  
  public static final int wn_right_three_right_side=0x7f08039e;
  
  public static final int wn_right_three_right_side_white=0x7f08039f;
  
  public static final int wn_right_two_left_side=0x7f0803a0;
  
  public static final int wn_right_two_left_side_white=0x7f0803a1;
  
  public static final int wn_right_two_right_side=0x7f0803a2;
  
  public static final int wn_right_two_right_side_white=0x7f0803a3;
  
  public static final int wn_ring=0x7f0803a4;
  
  public static final int wn_ring_blue=0x7f0803a5;
  
  public static final int wn_ring_white=0x7f0803a6;
  
  public static final int wn_scroll_background_one=0x7f0803a7;
  
  public static final int wn_scroll_background_onepointfive=0x7f0803a8;
  
  public static final int wn_scroll_background_two=0x7f0803a9;
  
  public static final int wn_securitycheck=0x7f0803aa;
  
  public static final int wn_securitycheck_blue=0x7f0803ab;
  
  public static final int wn_securitycheck_white=0x7f0803ac;
  
  public static final int wn_ship=0x7f0803ad;
  
  public static final int wn_ship_blue=0x7f0803ae;
  
  public static final int wn_ship_white=0x7f0803af;
  
  public static final int wn_square=0x7f0803b0;
  
  public static final int wn_square_blue=0x7f0803b1;
  
  public static final int wn_square_white=0x7f0803b2;
  
  public static final int wn_stair=0x7f0803b3;
  
  public static final int wn_stair_blue=0x7f0803b4;
  
  public static final int wn_stair_white=0x7f0803b5;
  
  public static final int wn_start=0x7f0803b6;
  
  public static final int wn_start_blue=0x7f0803b7;
  
  public static final int wn_start_white=0x7f0803b8;
  
  public static final int wn_subway=0x7f0803b9;
  
  public static final int wn_subway_gray=0x7f0803ba;
  
  public static final int wn_three_left_side=0x7f0803bb;
  
  public static final int wn_three_left_side_white=0x7f0803bc;
  
  public static final int wn_three_middle=0x7f0803bd;
  
  public static final int wn_three_middle_white=0x7f0803be;
  
  public static final int wn_three_right_side=0x7f0803bf;
  
  public static final int wn_three_right_side_white=0x7f0803c0;
  
  public static final int wn_turn_front=0x7f0803c1;
  
  public static final int wn_turn_front_blue=0x7f0803c2;
  
  public static final int wn_turn_front_white=0x7f0803c3;
  
  public static final int wn_turn_goto_leftroad_front=0x7f0803c4;
  
  public static final int wn_turn_goto_leftroad_front_blue=0x7f0803c5;
  
  public static final int wn_turn_goto_leftroad_front_white=0x7f0803c6;
  
  public static final int wn_turn_goto_leftroad_uturn=0x7f0803c7;
  
  public static final int wn_turn_goto_leftroad_uturn_blue=0x7f0803c8;
  
  public static final int wn_turn_goto_leftroad_uturn_white=0x7f0803c9;
  
  public static final int wn_turn_goto_rightroad_front=0x7f0803ca;
  
  public static final int wn_turn_goto_rightroad_front_blue=0x7f0803cb;
  
  public static final int wn_turn_goto_rightroad_front_white=0x7f0803cc;
  
  public static final int wn_turn_goto_rightroad_uturn=0x7f0803cd;
  
  public static final int wn_turn_goto_rightroad_uturn_blue=0x7f0803ce;
  
  public static final int wn_turn_goto_rightroad_uturn_white=0x7f0803cf;
  
  public static final int wn_turn_left=0x7f0803d0;
  
  public static final int wn_turn_left_back=0x7f0803d1;
  
  public static final int wn_turn_left_back_blue=0x7f0803d2;
  
  public static final int wn_turn_left_back_white=0x7f0803d3;
  
  public static final int wn_turn_left_blue=0x7f0803d4;
  
  public static final int wn_turn_left_diagonal_passroad_front=0x7f0803d5;
  
  public static final int wn_turn_left_diagonal_passroad_front_blue=0x7f0803d6;
  
  public static final int wn_turn_left_diagonal_passroad_front_white=0x7f0803d7;
  
  public static final int wn_turn_left_diagonal_passroad_left=0x7f0803d8;
  
  public static final int wn_turn_left_diagonal_passroad_left_back=0x7f0803d9;
  
  public static final int wn_turn_left_diagonal_passroad_left_back_blue=0x7f0803da;
  
  public static final int wn_turn_left_diagonal_passroad_left_back_white=0x7f0803db;
  
  public static final int wn_turn_left_diagonal_passroad_left_blue=0x7f0803dc;
  
  public static final int wn_turn_left_diagonal_passroad_left_front=0x7f0803dd;
  
  public static final int wn_turn_left_diagonal_passroad_left_front_blue=0x7f0803de;
  
  public static final int wn_turn_left_diagonal_passroad_left_front_white=0x7f0803df;
  
  public static final int wn_turn_left_diagonal_passroad_left_white=0x7f0803e0;
  
  public static final int wn_turn_left_diagonal_passroad_right=0x7f0803e1;
  
  public static final int wn_turn_left_diagonal_passroad_right_blue=0x7f0803e2;
  
  public static final int wn_turn_left_diagonal_passroad_right_front=0x7f0803e3;
  
  public static final int wn_turn_left_diagonal_passroad_right_front_blue=0x7f0803e4;
  
  public static final int wn_turn_left_diagonal_passroad_right_front_white=0x7f0803e5;
  
  public static final int wn_turn_left_diagonal_passroad_right_white=0x7f0803e6;
  
  public static final int wn_turn_left_front=0x7f0803e7;
  
  public static final int wn_turn_left_front_blue=0x7f0803e8;
  
  public static final int wn_turn_left_front_straight=0x7f0803e9;
  
  public static final int wn_turn_left_front_straight_blue=0x7f0803ea;
  
  public static final int wn_turn_left_front_straight_white=0x7f0803eb;
  
  public static final int wn_turn_left_front_white=0x7f0803ec;
  
  public static final int wn_turn_left_passroad_front=0x7f0803ed;
  
  public static final int wn_turn_left_passroad_front_blue=0x7f0803ee;
  
  public static final int wn_turn_left_passroad_front_white=0x7f0803ef;
  
  public static final int wn_turn_left_passroad_uturn=0x7f0803f0;
  
  public static final int wn_turn_left_passroad_uturn_blue=0x7f0803f1;
  
  public static final int wn_turn_left_passroad_uturn_white=0x7f0803f2;
  
  public static final int wn_turn_left_white=0x7f0803f3;
  
  public static final int wn_turn_passroad_left=0x7f0803f4;
  
  public static final int wn_turn_passroad_left_blue=0x7f0803f5;
  
  public static final int wn_turn_passroad_left_white=0x7f0803f6;
  
  public static final int wn_turn_passroad_right=0x7f0803f7;
  
  public static final int wn_turn_passroad_right_blue=0x7f0803f8;
  
  public static final int wn_turn_passroad_right_white=0x7f0803f9;
  
  public static final int wn_turn_right=0x7f0803fa;
  
  public static final int wn_turn_right_back=0x7f0803fb;
  
  public static final int wn_turn_right_back_blue=0x7f0803fc;
  
  public static final int wn_turn_right_back_white=0x7f0803fd;
  
  public static final int wn_turn_right_blue=0x7f0803fe;
  
  public static final int wn_turn_right_diagonal_passroad_front=0x7f0803ff;
  
  public static final int wn_turn_right_diagonal_passroad_front_blue=0x7f080400;
  
  public static final int wn_turn_right_diagonal_passroad_front_white=0x7f080401;
  
  public static final int wn_turn_right_diagonal_passroad_left=0x7f080402;
  
  public static final int wn_turn_right_diagonal_passroad_left_blue=0x7f080403;
  
  public static final int wn_turn_right_diagonal_passroad_left_front=0x7f080404;
  
  public static final int wn_turn_right_diagonal_passroad_left_front_blue=0x7f080405;
  
  public static final int wn_turn_right_diagonal_passroad_left_front_white=0x7f080406;
  
  public static final int wn_turn_right_diagonal_passroad_left_white=0x7f080407;
  
  public static final int wn_turn_right_diagonal_passroad_right=0x7f080408;
  
  public static final int wn_turn_right_diagonal_passroad_right_back=0x7f080409;
  
  public static final int wn_turn_right_diagonal_passroad_right_back_blue=0x7f08040a;
  
  public static final int wn_turn_right_diagonal_passroad_right_back_white=0x7f08040b;
  
  public static final int wn_turn_right_diagonal_passroad_right_blue=0x7f08040c;
  
  public static final int wn_turn_right_diagonal_passroad_right_front=0x7f08040d;
  
  public static final int wn_turn_right_diagonal_passroad_right_front_blue=0x7f08040e;
  
  public static final int wn_turn_right_diagonal_passroad_right_front_white=0x7f08040f;
  
  public static final int wn_turn_right_diagonal_passroad_right_white=0x7f080410;
  
  public static final int wn_turn_right_front=0x7f080411;
  
  public static final int wn_turn_right_front_blue=0x7f080412;
  
  public static final int wn_turn_right_front_straight=0x7f080413;
  
  public static final int wn_turn_right_front_straight_blue=0x7f080414;
  
  public static final int wn_turn_right_front_straight_white=0x7f080415;
  
  public static final int wn_turn_right_front_white=0x7f080416;
  
  public static final int wn_turn_right_passroad_front=0x7f080417;
  
  public static final int wn_turn_right_passroad_front_blue=0x7f080418;
  
  public static final int wn_turn_right_passroad_front_white=0x7f080419;
  
  public static final int wn_turn_right_passroad_uturn=0x7f08041a;
  
  public static final int wn_turn_right_passroad_uturn_blue=0x7f08041b;
  
  public static final int wn_turn_right_passroad_uturn_white=0x7f08041c;
  
  public static final int wn_turn_right_white=0x7f08041d;
  
  public static final int wn_two_left_side=0x7f08041e;
  
  public static final int wn_two_left_side_white=0x7f08041f;
  
  public static final int wn_two_right_side=0x7f080420;
  
  public static final int wn_two_right_side_white=0x7f080421;
  
  public static final int wn_underground_passage=0x7f080422;
  
  public static final int wn_underground_passage_blue=0x7f080423;
  
  public static final int wn_underground_passage_white=0x7f080424;
  
  public static final int wn_uturn=0x7f080425;
  
  public static final int wn_uturn_blue=0x7f080426;
  
  public static final int wn_uturn_white=0x7f080427;
  
  public static final int wn_waypoint=0x7f080428;
  
  public static final int wn_waypoint_blue=0x7f080429;
  
  public static final int wn_waypoint_white=0x7f08042a;
  
  public static final int wsdk_6dof_guide1=0x7f08042b;
  
  public static final int wsdk_6dof_guide2=0x7f08042c;
  
  public static final int wsdk_6dof_guide3=0x7f08042d;
  
  public static final int wsdk_6dof_guide4=0x7f08042e;
  
  public static final int wsdk_6dof_guide5=0x7f08042f;
  
  public static final int wsdk_6dof_guide6=0x7f080430;
  
  public static final int wsdk_6dof_indoor_hint=0x7f080431;
  
  public static final int wsdk_6dof_setting=0x7f080432;
  
  public static final int wsdk_alert_dialog_leftbutton=0x7f080433;
  
  public static final int wsdk_alert_dialog_leftbutton_down=0x7f080434;
  
  public static final int wsdk_alert_dialog_leftbutton_normal=0x7f080435;
  
  public static final int wsdk_alert_dialog_message_bg=0x7f080436;
  
  public static final int wsdk_alert_dialog_rightbutton=0x7f080437;
  
  public static final int wsdk_alert_dialog_rightbutton_down=0x7f080438;
  
  public static final int wsdk_alert_dialog_rightbutton_normal=0x7f080439;
  
  public static final int wsdk_alert_dialog_title_bg=0x7f08043a;
  
  public static final int wsdk_alertdialog_button_text_color=0x7f08043b;
  
  public static final int wsdk_anim_sensor_adjust=0x7f08043c;
  
  public static final int wsdk_ar_bottom_bg=0x7f08043d;
  
  public static final int wsdk_ar_btn_bg=0x7f08043e;
  
  public static final int wsdk_ar_end_left_arrow=0x7f08043f;
  
  public static final int wsdk_ar_end_right_arrow=0x7f080440;
  
  public static final int wsdk_ar_entry_bg=0x7f080441;
  
  public static final int wsdk_ar_entry_bg_new=0x7f080442;
  
  public static final int wsdk_ar_loading=0x7f080443;
  
  public static final int wsdk_ar_pop_win_bg=0x7f080444;
  
  public static final int wsdk_ar_tip_bg=0x7f080445;
  
  public static final int wsdk_assist_chart_bg=0x7f080446;
  
  public static final int wsdk_atm_panel=0x7f080447;
  
  public static final int wsdk_back_btn_normal=0x7f080448;
  
  public static final int wsdk_back_btn_press=0x7f080449;
  
  public static final int wsdk_bar_item_all_bac=0x7f08044a;
  
  public static final int wsdk_bar_item_down_bac=0x7f08044b;
  
  public static final int wsdk_bar_item_middle_bac=0x7f08044c;
  
  public static final int wsdk_bar_item_up_bac=0x7f08044d;
  
  public static final int wsdk_bike_carbon_circle_bg=0x7f08044e;
  
  public static final int wsdk_bike_speed_circle_bg=0x7f08044f;
  
  public static final int wsdk_bike_speed_pop_detail_bg=0x7f080450;
  
  public static final int wsdk_bikenavi_altitude=0x7f080451;
  
  public static final int wsdk_bikenavi_calorie=0x7f080452;
  
  public static final int wsdk_bikenavi_climbup=0x7f080453;
  
  public static final int wsdk_bikenavi_speed=0x7f080454;
  
  public static final int wsdk_black_roundcorner_bg=0x7f080455;
  
  public static final int wsdk_blue_arrow=0x7f080456;
  
  public static final int wsdk_blue_arrow_left=0x7f080457;
  
  public static final int wsdk_blue_btn=0x7f080458;
  
  public static final int wsdk_blue_btn_pressed=0x7f080459;
  
  public static final int wsdk_blue_round_btn_bg=0x7f08045a;
  
  public static final int wsdk_bmbar_all_bac=0x7f08045b;
  
  public static final int wsdk_bmbar_all_bac_press=0x7f08045c;
  
  public static final int wsdk_bmbar_down_bac=0x7f08045d;
  
  public static final int wsdk_bmbar_down_bac_press=0x7f08045e;
  
  public static final int wsdk_bmbar_indoor_loc_sanjiao=0x7f08045f;
  
  public static final int wsdk_bmbar_middle_bac=0x7f080460;
  
  public static final int wsdk_bmbar_middle_bac_indoor_loc=0x7f080461;
  
  public static final int wsdk_bmbar_middle_bac_press=0x7f080462;
  
  public static final int wsdk_bmbar_up_bac=0x7f080463;
  
  public static final int wsdk_bmbar_up_bac_press=0x7f080464;
  
  public static final int wsdk_bubble_arrow_down=0x7f080465;
  
  public static final int wsdk_cashier_panel=0x7f080466;
  
  public static final int wsdk_checkbox_selector=0x7f080467;
  
  public static final int wsdk_checkout_pano_arrow=0x7f080468;
  
  public static final int wsdk_circle_bg=0x7f080469;
  
  public static final int wsdk_dark_bg=0x7f08046a;
  
  public static final int wsdk_dianti_big=0x7f08046b;
  
  public static final int wsdk_dir_wheel_arrow=0x7f08046c;
  
  public static final int wsdk_dir_wheel_end_pop=0x7f08046d;
  
  public static final int wsdk_dir_wheel_line=0x7f08046e;
  
  public static final int wsdk_dir_wheel_line2=0x7f08046f;
  
  public static final int wsdk_divider_line=0x7f080470;
  
  public static final int wsdk_down_arrow=0x7f080471;
  
  public static final int wsdk_down_huadong=0x7f080472;
  
  public static final int wsdk_drawable_bike_btn_bg_normal=0x7f080473;
  
  public static final int wsdk_drawable_bike_btn_bg_press=0x7f080474;
  
  public static final int wsdk_drawable_bike_btn_bg_selector=0x7f080475;
  
  public static final int wsdk_drawable_bikenavi_location=0x7f080476;
  
  public static final int wsdk_drawable_common_bg_card_normal=0x7f080477;
  
  public static final int wsdk_drawable_common_bg_card_projection_normal=0x7f080478;
  
  public static final int wsdk_drawable_common_bg_card_projection_press=0x7f080479;
  
  public static final int wsdk_drawable_common_bg_prj_card_selector=0x7f08047a;
  
  public static final int wsdk_drawable_common_btn_white_normal=0x7f08047b;
  
  public static final int wsdk_drawable_common_btn_white_pressed=0x7f08047c;
  
  public static final int wsdk_drawable_common_btn_white_selector=0x7f08047d;
  
  public static final int wsdk_drawable_rg_bg_projection_card_selector=0x7f08047e;
  
  public static final int wsdk_drawable_rg_demogps_pause=0x7f08047f;
  
  public static final int wsdk_drawable_rg_demogps_play=0x7f080480;
  
  public static final int wsdk_drawable_rg_ic_ar_npc=0x7f080481;
  
  public static final int wsdk_drawable_rg_ic_ar_quit_guidance=0x7f080482;
  
  public static final int wsdk_drawable_rg_ic_ar_quit_guidance_press=0x7f080483;
  
  public static final int wsdk_drawable_rg_ic_ar_quit_guidance_select=0x7f080484;
  
  public static final int wsdk_drawable_rg_ic_car3d=0x7f080485;
  
  public static final int wsdk_drawable_rg_ic_locate_car_point=0x7f080486;
  
  public static final int wsdk_drawable_rg_ic_locate_walk_bike_point=0x7f080487;
  
  public static final int wsdk_drawable_rg_ic_more=0x7f080488;
  
  public static final int wsdk_drawable_rg_ic_more_close=0x7f080489;
  
  public static final int wsdk_drawable_rg_ic_more_close_pressed=0x7f08048a;
  
  public static final int wsdk_drawable_rg_ic_more_close_select=0x7f08048b;
  
  public static final int wsdk_drawable_rg_ic_more_new=0x7f08048c;
  
  public static final int wsdk_drawable_rg_ic_north2d=0x7f08048d;
  
  public static final int wsdk_drawable_rg_ic_north_walk_bike2d=0x7f08048e;
  
  public static final int wsdk_drawable_rg_ic_quit_guidance=0x7f08048f;
  
  public static final int wsdk_drawable_rg_ic_scale_indicator=0x7f080490;
  
  public static final int wsdk_drawable_rg_ic_speed_1=0x7f080491;
  
  public static final int wsdk_drawable_rg_ic_speed_2=0x7f080492;
  
  public static final int wsdk_drawable_rg_ic_speed_3=0x7f080493;
  
  public static final int wsdk_drawable_rg_ic_voice_bike_off=0x7f080494;
  
  public static final int wsdk_drawable_rg_ic_voice_bike_on=0x7f080495;
  
  public static final int wsdk_drawable_rg_ic_voice_off=0x7f080496;
  
  public static final int wsdk_drawable_rg_ic_voice_on=0x7f080497;
  
  public static final int wsdk_drawable_rg_ic_voice_silent=0x7f080498;
  
  public static final int wsdk_drawable_rg_ic_walk_bike3d=0x7f080499;
  
  public static final int wsdk_drawable_rg_ic_walk_bike3d_new=0x7f08049a;
  
  public static final int wsdk_drawable_rg_line_horizontal=0x7f08049b;
  
  public static final int wsdk_drawable_rg_loc_progress=0x7f08049c;
  
  public static final int wsdk_drawable_rg_loc_progress_bar=0x7f08049d;
  
  public static final int wsdk_drawable_rg_next_road_progressbar=0x7f08049e;
  
  public static final int wsdk_elevator_panel=0x7f08049f;
  
  public static final int wsdk_end_far_icon=0x7f0804a0;
  
  public static final int wsdk_end_icon=0x7f0804a1;
  
  public static final int wsdk_entrance_exit_panel=0x7f0804a2;
  
  public static final int wsdk_floor_yellowbar_bg=0x7f0804a3;
  
  public static final int wsdk_foot_calorie_circle_bg=0x7f0804a4;
  
  public static final int wsdk_futi_big=0x7f0804a5;
  
  public static final int wsdk_gps_ok=0x7f0804a6;
  
  public static final int wsdk_gps_weak=0x7f0804a7;
  
  public static final int wsdk_gps_weak_tips=0x7f0804a8;
  
  public static final int wsdk_guidance_circle_bg=0x7f0804a9;
  
  public static final int wsdk_guide_bar_bg=0x7f0804aa;
  
  public static final int wsdk_guide_pop_bg=0x7f0804ab;
  
  public static final int wsdk_horizontal=0x7f0804ac;
  
  public static final int wsdk_icon_calorie_bar_bg=0x7f0804ad;
  
  public static final int wsdk_icon_calorie_bg=0x7f0804ae;
  
  public static final int wsdk_icon_calorie_cake=0x7f0804af;
  
  public static final int wsdk_icon_calorie_chicken=0x7f0804b0;
  
  public static final int wsdk_icon_calorie_chocolate=0x7f0804b1;
  
  public static final int wsdk_icon_calorie_cookies=0x7f0804b2;
  
  public static final int wsdk_icon_calorie_corn=0x7f0804b3;
  
  public static final int wsdk_icon_calorie_egg=0x7f0804b4;
  
  public static final int wsdk_icon_calorie_hamburger=0x7f0804b5;
  
  public static final int wsdk_icon_calorie_icecream=0x7f0804b6;
  
  public static final int wsdk_icon_calorie_lamb=0x7f0804b7;
  
  public static final int wsdk_icon_calorie_noodle=0x7f0804b8;
  
  public static final int wsdk_icon_calorie_peanut=0x7f0804b9;
  
  public static final int wsdk_icon_calorie_potato=0x7f0804ba;
  
  public static final int wsdk_icon_calorie_rice=0x7f0804bb;
  
  public static final int wsdk_icon_calorie_toffee=0x7f0804bc;
  
  public static final int wsdk_icon_classic=0x7f0804bd;
  
  public static final int wsdk_icon_expect=0x7f0804be;
  
  public static final int wsdk_icon_keep_notmove=0x7f0804bf;
  
  public static final int wsdk_icon_route_result_down_arrow=0x7f0804c0;
  
  public static final int wsdk_icon_route_result_up_arrow=0x7f0804c1;
  
  public static final int wsdk_icon_sensor_adjust1=0x7f0804c2;
  
  public static final int wsdk_icon_sensor_adjust2=0x7f0804c3;
  
  public static final int wsdk_icon_sensor_adjust3=0x7f0804c4;
  
  public static final int wsdk_icon_sensor_adjust4=0x7f0804c5;
  
  public static final int wsdk_icon_sensor_adjust5=0x7f0804c6;
  
  public static final int wsdk_icon_sensor_adjust6=0x7f0804c7;
  
  public static final int wsdk_icon_sensor_adjust_close=0x7f0804c8;
  
  public static final int wsdk_icon_tutu=0x7f0804c9;
  
  public static final int wsdk_indoor_poi=0x7f0804ca;
  
  public static final int wsdk_indoor_poi_bg=0x7f0804cb;
  
  public static final int wsdk_information_panel=0x7f0804cc;
  
  public static final int wsdk_layout_first_guide=0x7f0804cd;
  
  public static final int wsdk_light_nav_node=0x7f0804ce;
  
  public static final int wsdk_light_pop_bg=0x7f0804cf;
  
  public static final int wsdk_load_failed=0x7f0804d0;
  
  public static final int wsdk_loading=0x7f0804d1;
  
  public static final int wsdk_louti_big=0x7f0804d2;
  
  public static final int wsdk_multiline_bottom_normal=0x7f0804d3;
  
  public static final int wsdk_multiline_top_normal=0x7f0804d4;
  
  public static final int wsdk_newar_bottom_ar=0x7f0804d5;
  
  public static final int wsdk_newar_guide1=0x7f0804d6;
  
  public static final int wsdk_newar_guide2=0x7f0804d7;
  
  public static final int wsdk_newar_guide_bg=0x7f0804d8;
  
  public static final int wsdk_newar_lift_up=0x7f0804d9;
  
  public static final int wsdk_newar_loading=0x7f0804da;
  
  public static final int wsdk_newar_loading_npc=0x7f0804db;
  
  public static final int wsdk_newar_npc_default=0x7f0804dc;
  
  public static final int wsdk_newar_quit=0x7f0804dd;
  
  public static final int wsdk_newar_redpt=0x7f0804de;
  
  public static final int wsdk_newar_safe_hint=0x7f0804df;
  
  public static final int wsdk_newar_smallmap_bg=0x7f0804e0;
  
  public static final int wsdk_newar_vps=0x7f0804e1;
  
  public static final int wsdk_night_hint=0x7f0804e2;
  
  public static final int wsdk_normal_entry_bg=0x7f0804e3;
  
  public static final int wsdk_normal_nav_black=0x7f0804e4;
  
  public static final int wsdk_normal_nav_white=0x7f0804e5;
  
  public static final int wsdk_npc_drawer_img_default=0x7f0804e6;
  
  public static final int wsdk_npc_guide_top=0x7f0804e7;
  
  public static final int wsdk_npc_guide_top2=0x7f0804e8;
  
  public static final int wsdk_ok_hint=0x7f0804e9;
  
  public static final int wsdk_pano_image_background=0x7f0804ea;
  
  public static final int wsdk_pano_image_background_tip=0x7f0804eb;
  
  public static final int wsdk_phone_down1=0x7f0804ec;
  
  public static final int wsdk_phone_down2=0x7f0804ed;
  
  public static final int wsdk_phone_down3=0x7f0804ee;
  
  public static final int wsdk_phone_down4=0x7f0804ef;
  
  public static final int wsdk_phone_down5=0x7f0804f0;
  
  public static final int wsdk_phone_down6=0x7f0804f1;
  
  public static final int wsdk_phone_down7=0x7f0804f2;
  
  public static final int wsdk_phone_down_anim=0x7f0804f3;
  
  public static final int wsdk_poi_guide_default=0x7f0804f4;
  
  public static final int wsdk_quit_black=0x7f0804f5;
  
  public static final int wsdk_quit_white=0x7f0804f6;
  
  public static final int wsdk_result_bottom_bg=0x7f0804f7;
  
  public static final int wsdk_round_dark_shape=0x7f0804f8;
  
  public static final int wsdk_roundcorner_ar_pop_indoor_left_bg=0x7f0804f9;
  
  public static final int wsdk_roundcorner_ar_pop_indoor_right_bg=0x7f0804fa;
  
  public static final int wsdk_roundcorner_black_bg=0x7f0804fb;
  
  public static final int wsdk_roundcorner_gray_bg=0x7f0804fc;
  
  public static final int wsdk_roundcorner_rectangle=0x7f0804fd;
  
  public static final int wsdk_route_fail=0x7f0804fe;
  
  public static final int wsdk_route_report_asr_disabled=0x7f0804ff;
  
  public static final int wsdk_route_success=0x7f080500;
  
  public static final int wsdk_routebook_node_bg=0x7f080501;
  
  public static final int wsdk_select_point=0x7f080502;
  
  public static final int wsdk_select_shadow=0x7f080503;
  
  public static final int wsdk_selector_btn_blue=0x7f080504;
  
  public static final int wsdk_selector_btn_blue_txt=0x7f080505;
  
  public static final int wsdk_selector_text_blue_btn=0x7f080506;
  
  public static final int wsdk_service_center_panel=0x7f080507;
  
  public static final int wsdk_sl_arror=0x7f080508;
  
  public static final int wsdk_stair_hint_pop=0x7f080509;
  
  public static final int wsdk_stair_panel=0x7f08050a;
  
  public static final int wsdk_switch_off=0x7f08050b;
  
  public static final int wsdk_switch_on=0x7f08050c;
  
  public static final int wsdk_text_bubble=0x7f08050d;
  
  public static final int wsdk_toilet_panel=0x7f08050e;
  
  public static final int wsdk_tutu_tip=0x7f08050f;
  
  public static final int wsdk_up_arrow=0x7f080510;
  
  public static final int wsdk_up_huadong=0x7f080511;
  
  public static final int wsdk_vertical=0x7f080512;
  
  public static final int wsdk_vps_icon=0x7f080513;
  
  public static final int wsdk_walk_anjian=0x7f080514;
  
  public static final int wsdk_walk_bike_through_node=0x7f080515;
  
  public static final int wsdk_walk_bottom_item_close=0x7f080516;
  
  public static final int wsdk_walk_door=0x7f080517;
  
  public static final int wsdk_walk_end=0x7f080518;
  
  public static final int wsdk_walk_end_gray=0x7f080519;
  
  public static final int wsdk_walk_end_red=0x7f08051a;
  
  public static final int wsdk_walk_futi=0x7f08051b;
  
  public static final int wsdk_walk_louti=0x7f08051c;
  
  public static final int wsdk_walk_node_blue_bg=0x7f08051d;
  
  public static final int wsdk_walk_node_gray_bg=0x7f08051e;
  
  public static final int wsdk_walk_report_error=0x7f08051f;
  
  public static final int wsdk_walk_start=0x7f080520;
  
  public static final int wsdk_walk_start_gray=0x7f080521;
  
  public static final int wsdk_walk_start_red=0x7f080522;
  
  /**
   * The walk_type names sort by characters, not by number: 10, 13 and 14 come before 1_down
   * because the digits 0, 3 and 4 compare lower than the underscore. So the value for type 1 is
   * larger than the value for type 14, and code must not assume the numbers in these names track
   * the values.
   */
  public static final int wsdk_walk_type_10_down=0x7f080523;
  
  public static final int wsdk_walk_type_10_up=0x7f080524;
  
  public static final int wsdk_walk_type_13_down=0x7f080525;
  
  public static final int wsdk_walk_type_13_up=0x7f080526;
  
  public static final int wsdk_walk_type_14_down=0x7f080527;
  
  public static final int wsdk_walk_type_14_up=0x7f080528;
  
  /**
   * Here 1_down takes 0x7f080529, after 14_up at 0x7f080528, confirming the character order
   * described above. The list then carries on through 2 to 9 in numeric order, because single
   * digits compare as expected, with no entry for 7 or 11 and 12.
   */
  public static final int wsdk_walk_type_1_down=0x7f080529;
  
  public static final int wsdk_walk_type_1_up=0x7f08052a;
  
  public static final int wsdk_walk_type_2_down=0x7f08052b;
  
  public static final int wsdk_walk_type_2_up=0x7f08052c;
  
  public static final int wsdk_walk_type_3_down=0x7f08052d;
  
  public static final int wsdk_walk_type_3_up=0x7f08052e;
  
  public static final int wsdk_walk_type_4_down=0x7f08052f;
  
  public static final int wsdk_walk_type_4_up=0x7f080530;
  
  public static final int wsdk_walk_type_5_down=0x7f080531;
  
  public static final int wsdk_walk_type_5_up=0x7f080532;
  
  public static final int wsdk_walk_type_6_down=0x7f080533;
  
  public static final int wsdk_walk_type_6_up=0x7f080534;
  
  public static final int wsdk_walk_type_8_down=0x7f080535;
  
  public static final int wsdk_walk_type_8_up=0x7f080536;
  
  public static final int wsdk_walk_type_9_down=0x7f080537;
  
  public static final int wsdk_walk_type_9_up=0x7f080538;
  
  public static final int wsdk_walk_zhiti=0x7f080539;
  
  public static final int wsdk_warning_hint=0x7f08053a;
  
  public static final int wsdk_white_round_corner_bg2=0x7f08053b;
  
  public static final int wsdk_white_roundcorner2_bg=0x7f08053c;
  
  public static final int wsdk_white_roundcorner_bg=0x7f08053d;
  
  public static final int wsdk_withe_angle=0x7f08053e;
  
  public static final int wsdk_xiaodu_entry=0x7f08053f;
  
  /**
   * The last two fields, x and x_white, end the table at 0x7f080540 and 0x7f080541. The final
   * value is 2131232065 in decimal, that is 2131230720 plus 1345. So every constant lies between
   * 2131230727 and 2131232065 and fits well within the positive range of int.
   */
  public static final int x=0x7f080540;
  
  public static final int x_white=0x7f080541;
}
