/*
 * Holds a fixed table of named int constants with no methods and no state beyond these static
 * fields. Code elsewhere reads a field by name to get its number. Because every field is a static
 * final int set from a literal, the Java compiler copies that number straight into each class that
 * uses it, so no read through this class happens at run time. A changed value reaches callers only
 * after they are recompiled, and callers compiled earlier keep the old literal even if a field is
 * removed. The values climb strictly from the first field to the last, so no two fields share a
 * number.
 */
package com.zenmetor.component.detail;

/**
 * Declared as a top-level class whose name contains a dollar sign, so callers write R$string
 * exactly. Being final, it can't be subclassed. The implicit public constructor yields objects
 * with no instance fields, so an instance carries nothing the static fields don't already give.
 */
public final class R$string {
    /**
     * Lowest value in the table. This field and the 38 after it, through
     * abc_toolbar_collapse_description, each step up by exactly one, giving 39 consecutive numbers
     * from 2131689472 to 2131689510 (510 − 472 + 1).
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
    /**
     * These twelve font family entries, 2131689480 to 2131689491, are only int keys, like every
     * other field here. The class holds no text or font data, so renaming a field or changing its
     * number alters nothing but the key itself.
     */
    public static final int abc_font_family_body_1_material = 2131689480;
    public static final int abc_font_family_body_2_material = 2131689481;
    public static final int abc_font_family_button_material = 2131689482;
    public static final int abc_font_family_caption_material = 2131689483;
    public static final int abc_font_family_display_1_material = 2131689484;
    public static final int abc_font_family_display_2_material = 2131689485;
    public static final int abc_font_family_display_3_material = 2131689486;
    public static final int abc_font_family_display_4_material = 2131689487;
    public static final int abc_font_family_headline_material = 2131689488;
    public static final int abc_font_family_menu_material = 2131689489;
    public static final int abc_font_family_subhead_material = 2131689490;
    public static final int abc_font_family_title_material = 2131689491;
    public static final int abc_menu_alt_shortcut_label = 2131689492;
    public static final int abc_menu_ctrl_shortcut_label = 2131689493;
    public static final int abc_menu_delete_shortcut_label = 2131689494;
    public static final int abc_menu_enter_shortcut_label = 2131689495;
    public static final int abc_menu_function_shortcut_label = 2131689496;
    public static final int abc_menu_meta_shortcut_label = 2131689497;
    public static final int abc_menu_shift_shortcut_label = 2131689498;
    public static final int abc_menu_space_shortcut_label = 2131689499;
    public static final int abc_menu_sym_shortcut_label = 2131689500;
    public static final int abc_prepend_shortcut_label = 2131689501;
    public static final int abc_search_hint = 2131689502;
    /**
     * Because these are constant variables, they can serve as case labels in a switch. The five
     * searchview values, 2131689503 to 2131689507, are distinct, so a switch over all of them
     * compiles without duplicate-label errors.
     */
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * The count breaks here: the previous value is 2131689510 and this one is 2131689517. No field
     * in this class holds 2131689511 through 2131689516, so mapping one of those numbers back to a
     * field name here finds nothing.
     */
    public static final int adviser_check_evaluation = 2131689517;
    public static final int adviser_service_evaluation = 2131689518;
    /**
     * Largest gap in the table: the values jump from 2131689518 straight to 2131689650, skipping
     * 131 numbers (650 − 518 − 1).
     */
    public static final int app_name = 2131689650;
    public static final int appbar_scrolling_view_behavior = 2131689651;
    /**
     * Java names are case-sensitive, so the capital L in bdar_hint_Loc_finish is part of the
     * field's exact name and must be spelled that way by callers. This field opens a run of
     * fourteen consecutive values, 2131689654 to 2131689667.
     */
    public static final int bdar_hint_Loc_finish = 2131689654;
    public static final int bdar_hint_Loc_on_going = 2131689655;
    public static final int bdar_hint_betfail_reset_loc = 2131689656;
    public static final int bdar_hint_lift_up = 2131689657;
    public static final int bdar_hint_reset_loc = 2131689658;
    public static final int bdar_hint_scan = 2131689659;
    public static final int bdar_hint_vpas_fail = 2131689660;
    public static final int bdar_hint_vpas_reset = 2131689661;
    public static final int bdar_location_fail = 2131689662;
    public static final int bdar_recorde_no_recorde = 2131689663;
    public static final int bdar_recorde_start = 2131689664;
    public static final int bdar_toast_recorde_close = 2131689665;
    public static final int bdar_toast_recorde_open = 2131689666;
    public static final int bdar_tracking_fail = 2131689667;
    public static final int biz_property_manager_tips = 2131689668;
    public static final int bottom_sheet_behavior = 2131689669;
    /**
     * The bt_dialog fields share one prefix, but their numbers run together only from 2131689670
     * to 2131689676 before a break.
     */
    public static final int bt_dialog_allow = 2131689670;
    public static final int bt_dialog_cancel = 2131689671;
    public static final int bt_dialog_confirm = 2131689672;
    public static final int bt_dialog_follow = 2131689673;
    public static final int bt_dialog_i_know = 2131689674;
    public static final int bt_dialog_ignore = 2131689675;
    public static final int bt_dialog_know = 2131689676;
    /**
     * 2131689677 is skipped between bt_dialog_know at 2131689676 and this field at 2131689678, so
     * neighbouring names don't guarantee neighbouring numbers.
     */
    public static final int bt_dialog_refuse = 2131689678;
    public static final int bt_dialog_think_again = 2131689679;
    public static final int bus_filter_area = 2131689682;
    public static final int bus_filter_metro = 2131689683;
    public static final int bus_filter_more = 2131689684;
    public static final int bus_filter_price = 2131689685;
    public static final int bus_filter_region = 2131689686;
    public static final int bus_filter_region_metro = 2131689687;
    public static final int bus_filter_rent_price = 2131689688;
    public static final int bus_house_type_internal = 2131689689;
    public static final int bus_house_type_network = 2131689690;
    public static final int bus_visit_only_by_publisher = 2131689691;
    public static final int busi_home_sort = 2131689692;
    public static final int busi_invite_join = 2131689693;
    public static final int business_action_share = 2131689694;
    public static final int business_adviser_recommend = 2131689695;
    public static final int business_maintainer_adviser_recommend = 2131689696;
    public static final int business_maintainer_homepage = 2131689697;
    public static final int business_maintainer_shield_tips = 2131689698;
    public static final int business_near_facility_anchor = 2131689699;
    public static final int business_neighbor_navi = 2131689700;
    public static final int business_record_visit_list = 2131689701;
    public static final int business_site_sh = 2131689702;
    public static final int business_trace_record = 2131689703;
    public static final int business_trace_record_format = 2131689704;
    /**
     * From here the values stop forming long unbroken blocks: 2131689704, 2131689706, 2131689708
     * and 2131689709 are followed by a jump to 2131689737. Adding an offset to one field's value
     * is therefore no way to reach the next field.
     */
    public static final int cancel = 2131689706;
    public static final int character_counter_content_description = 2131689708;
    public static final int character_counter_pattern = 2131689709;
    public static final int close = 2131689737;
    public static final int common_continue = 2131689738;
    public static final int common_editing_not_commit = 2131689742;
    public static final int common_editing_sell_back = 2131689743;
    public static final int common_key_offline = 2131689749;
    public static final int common_key_rent_out = 2131689750;
    public static final int common_key_sold = 2131689751;
    public static final int delete = 2131689771;
    /**
     * detail_app_name (2131689772), app_name (2131689650) and login_app_name (2131689854) are
     * separate fields with separate numbers, so using one never yields another.
     */
    public static final int detail_app_name = 2131689772;
    public static final int dfy_adviser = 2131689773;
    public static final int dfy_dispatch_by_auto_algorithm = 2131689774;
    public static final int dfy_dispatch_system = 2131689775;
    public static final int dfy_is_not_agency = 2131689776;
    public static final int fab_transformation_scrim_behavior = 2131689790;
    public static final int fab_transformation_sheet_behavior = 2131689791;
    public static final int filter_title = 2131689792;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689798;
    /**
     * house_brief_info and house_detail_bottom_tips are consecutive at 2131689807 and 2131689808,
     * while house_room_info jumps ahead to 2131689815.
     */
    public static final int house_brief_info = 2131689807;
    public static final int house_detail_bottom_tips = 2131689808;
    public static final int house_room_info = 2131689815;
    /**
     * Names such as identifier_hiad_str_2 are ordinary identifiers used as written. This pair
     * takes the consecutive values 2131689826 and 2131689827.
     */
    public static final int identifier_hiad_str_2 = 2131689826;
    public static final int identifier_hiad_str_3 = 2131689827;
    public static final int in_press_again_to_exit = 2131689828;
    public static final int in_progress = 2131689829;
    public static final int leave_message = 2131689835;
    public static final int list_no_more_data = 2131689836;
    public static final int little_satellite_model_tips = 2131689837;
    public static final int location = 2131689838;
    public static final int login_app_name = 2131689854;
    /**
     * Forty consecutive values run from this field at 2131689879 to main_title_tab_publish at
     * 2131689918 (918 − 879 + 1 = 40). This is the longest unbroken block before the one that
     * closes the table.
     */
    public static final int main_adviser_house_maintain_brief = 2131689879;
    public static final int main_button_add_contact = 2131689880;
    public static final int main_button_add_maintainer_wechat = 2131689881;
    public static final int main_button_free_publish = 2131689882;
    public static final int main_button_msg_ask = 2131689883;
    public static final int main_button_selected_maintainer = 2131689884;
    public static final int main_button_set_adviser_count_limit_content = 2131689885;
    public static final int main_button_set_maintainer = 2131689886;
    public static final int main_complain = 2131689887;
    public static final int main_dialog_set_maintainer_content = 2131689888;
    public static final int main_dialog_set_maintainer_content_second = 2131689889;
    public static final int main_dialog_set_maintainer_error_phone = 2131689890;
    public static final int main_dialog_set_maintainer_repeat_setting = 2131689891;
    public static final int main_dialog_set_maintainer_title = 2131689892;
    public static final int main_expand = 2131689893;
    public static final int main_has_complained = 2131689894;
    public static final int main_house_exist_maintainer_title = 2131689895;
    public static final int main_house_first_hand_additions = 2131689896;
    public static final int main_house_inner_desc_additions = 2131689897;
    public static final int main_house_maintainer_about = 2131689898;
    public static final int main_house_maintainer_title = 2131689899;
    public static final int main_house_note = 2131689900;
    public static final int main_house_quick_sell = 2131689901;
    public static final int main_house_quick_sell_additions = 2131689902;
    public static final int main_house_quick_sell_customer_additions = 2131689903;
    public static final int main_house_type_first_hand = 2131689904;
    public static final int main_link_be_coming_adviser = 2131689905;
    public static final int main_nearby_houses = 2131689906;
    public static final int main_oder_pay_right_now = 2131689907;
    public static final int main_oder_pay_title_phone = 2131689908;
    public static final int main_oder_sign_detail = 2131689909;
    public static final int main_offline_forbidden_reserving = 2131689910;
    public static final int main_order_rent_pay_detail = 2131689911;
    public static final int main_order_rent_service_pay = 2131689912;
    public static final int main_owner_info = 2131689913;
    public static final int main_published_house_layout_diagram_tips = 2131689914;
    public static final int main_record_house_viewing = 2131689915;
    public static final int main_service_time_tips = 2131689916;
    public static final int main_text_already_clipped = 2131689917;
    public static final int main_title_tab_publish = 2131689918;
    /**
     * The name is used exactly as written. Renaming it makes every caller that spells it this way
     * fail to compile, yet callers compiled before the rename still run with the inlined
     * 2131689920.
     */
    public static final int mian_published_house_offline_apply = 2131689920;
    public static final int mtrl_chip_close_icon_content_description = 2131689925;
    public static final int net_request_error = 2131689930;
    public static final int net_request_failure = 2131689931;
    /**
     * ok opens a nine-value block, 2131689935 to 2131689943, which ends at pay_confirm.
     */
    public static final int ok = 2131689935;
    public static final int operate = 2131689936;
    public static final int operate_service_failure = 2131689937;
    public static final int password_toggle_content_description = 2131689938;
    public static final int path_password_eye = 2131689939;
    public static final int path_password_eye_mask_strike_through = 2131689940;
    public static final int path_password_eye_mask_visible = 2131689941;
    public static final int path_password_strike_through = 2131689942;
    public static final int pay_confirm = 2131689943;
    /**
     * These four permissions fields take 2131689945 to 2131689948. The next permissions field
     * jumps to 2131689950, so no field here holds 2131689949.
     */
    public static final int permissions_album_groups_tips = 2131689945;
    public static final int permissions_map_groups_tips = 2131689946;
    public static final int permissions_map_request_before_reasons = 2131689947;
    public static final int permissions_storage_groups_tips = 2131689948;
    public static final int permissions_upload_pictures_album_request_before_reasons = 2131689950;
    public static final int published_house_warn_process_photographer = 2131689971;
    public static final int rent_click_choice = 2131689976;
    public static final int rent_house_brief_info = 2131689981;
    public static final int rent_unit_price = 2131689993;
    public static final int rent_unit_price_reduce = 2131689994;
    public static final int report = 2131689998;
    /**
     * The values cross into the next thousand here: 2131689998 is followed by 2131690003, a gap of
     * four, and the strict increase carries on unchanged.
     */
    public static final int reserve_become_vip = 2131690003;
    public static final int reserve_order_looktime = 2131690009;
    public static final int reserve_view_remain_times = 2131690014;
    public static final int reset = 2131690015;
    public static final int sale = 2131690018;
    public static final int save = 2131690019;
    public static final int search_menu_title = 2131690021;
    /**
     * The sell fields have a common prefix but no unbroken range: they take 2131690026, then
     * 2131690028, then 2131690032 to 2131690035.
     */
    public static final int sell_house_brief_info = 2131690026;
    public static final int sell_house_offline_success = 2131690028;
    public static final int sell_unit = 2131690032;
    public static final int sell_unit_per_square_meter = 2131690033;
    public static final int sell_unit_price = 2131690034;
    public static final int sell_unit_price_yuan = 2131690035;
    public static final int share_title_format = 2131690039;
    public static final int sign_three_dots = 2131690041;
    public static final int status_bar_notification_info_overflow = 2131690044;
    public static final int title = 2131690047;
    /**
     * ui_permissions_grant through ui_save_success, together with unit_square_meter, form six
     * consecutive values, 2131690057 to 2131690062.
     */
    public static final int ui_permissions_grant = 2131690057;
    public static final int ui_permissions_refuse = 2131690058;
    public static final int ui_permissions_title = 2131690059;
    public static final int ui_save_not = 2131690060;
    public static final int ui_save_success = 2131690061;
    public static final int unit_square_meter = 2131690062;
    public static final int user_operation_permissions_tips = 2131690065;
    public static final int user_permissions_bind_wechat_tips = 2131690066;
    public static final int user_permissions_verify = 2131690067;
    public static final int user_published_house = 2131690069;
    /**
     * From here to the end, every field steps up by exactly one: 62 consecutive values, 2131690078
     * through 2131690139 (139 − 78 + 1).
     */
    public static final int view_all = 2131690078;
    public static final int view_house_by_adviser = 2131690079;
    public static final int vip_user_privilege = 2131690080;
    public static final int why_dfy_is_not_agency = 2131690081;
    /**
     * The wsdk fields fill the last 58 of those values, 2131690082 to 2131690139, with no break
     * between them.
     */
    public static final int wsdk_bridge = 2131690082;
    public static final int wsdk_far_away_str = 2131690083;
    public static final int wsdk_ferry = 2131690084;
    public static final int wsdk_ladder = 2131690085;
    public static final int wsdk_npc_downloading_hint = 2131690086;
    public static final int wsdk_npc_model_is_creating_hint = 2131690087;
    public static final int wsdk_overline_bridge = 2131690088;
    public static final int wsdk_park = 2131690089;
    public static final int wsdk_ring = 2131690090;
    public static final int wsdk_setting_route_details = 2131690091;
    public static final int wsdk_setting_satellite_imagery = 2131690092;
    public static final int wsdk_setting_vibration_remind = 2131690093;
    public static final int wsdk_setting_voice_broadcast = 2131690094;
    public static final int wsdk_sidewalk = 2131690095;
    public static final int wsdk_sightseeing_bus = 2131690096;
    public static final int wsdk_square = 2131690097;
    /**
     * The wsdk_string_ fields sit at 2131690098 through 2131690131, 34 numbers (131 − 98 + 1),
     * inside the same rising run as the other wsdk fields.
     */
    public static final int wsdk_string_ar_hint_text = 2131690098;
    public static final int wsdk_string_arnpc_dialog_no_network = 2131690099;
    public static final int wsdk_string_arnpc_dialog_npc_download = 2131690100;
    public static final int wsdk_string_arnpc_dialog_npc_update = 2131690101;
    public static final int wsdk_string_indoor_bluetooth_hint_text = 2131690102;
    public static final int wsdk_string_indoor_loc_timeout_hint_text = 2131690103;
    public static final int wsdk_string_indoor_wifi_cancel = 2131690104;
    public static final int wsdk_string_indoor_wifi_hint_text = 2131690105;
    public static final int wsdk_string_indoor_wifi_open = 2131690106;
    public static final int wsdk_string_rg_alert_setting = 2131690107;
    public static final int wsdk_string_rg_compass_fail = 2131690108;
    public static final int wsdk_string_rg_compass_txt = 2131690109;
    public static final int wsdk_string_rg_exit_check = 2131690110;
    public static final int wsdk_string_rg_faraway = 2131690111;
    public static final int wsdk_string_rg_gps_not_open_and_set = 2131690112;
    public static final int wsdk_string_rg_kilometer = 2131690113;
    public static final int wsdk_string_rg_left = 2131690114;
    public static final int wsdk_string_rg_meter = 2131690115;
    public static final int wsdk_string_rg_minute = 2131690116;
    public static final int wsdk_string_rg_nav_arrive_auto_exit = 2131690117;
    public static final int wsdk_string_rg_nav_dialog_cancel = 2131690118;
    public static final int wsdk_string_rg_nav_gps_demo_exit = 2131690119;
    public static final int wsdk_string_rg_nav_gps_demo_over = 2131690120;
    public static final int wsdk_string_rg_nav_gps_exit = 2131690121;
    public static final int wsdk_string_rg_nav_gps_over = 2131690122;
    public static final int wsdk_string_rg_nav_title_tip = 2131690123;
    public static final int wsdk_string_rg_no_gps = 2131690124;
    public static final int wsdk_string_rg_open_gps = 2131690125;
    public static final int wsdk_string_rg_recalc = 2131690126;
    public static final int wsdk_string_rg_recalc_cancel = 2131690127;
    public static final int wsdk_string_rg_recalc_ok = 2131690128;
    public static final int wsdk_string_rg_recalcing = 2131690129;
    public static final int wsdk_string_rg_search_gps = 2131690130;
    public static final int wsdk_string_rg_yawing = 2131690131;
    public static final int wsdk_telpher = 2131690132;
    public static final int wsdk_underground_passag = 2131690133;
    public static final int wsdk_walk_bike_night_text = 2131690134;
    public static final int wsdk_xiaodu_arrived = 2131690135;
    public static final int wsdk_xiaodu_entry = 2131690136;
    public static final int wsdk_xiaodu_multi_click = 2131690137;
    public static final int wsdk_xiaodu_single_click = 2131690138;
    /**
     * Highest value. The table spans 668 numbers from 2131689472 to 2131690139 (2131690139 −
     * 2131689472 + 1), and 276 of them carry a field here, leaving 392 with no field in this
     * class. This top value is 15,793,508 below Integer.MAX_VALUE (2147483647), so none of these
     * literals overflows an int.
     */
    public static final int wsdk_yawing_str = 2131690139;
}
