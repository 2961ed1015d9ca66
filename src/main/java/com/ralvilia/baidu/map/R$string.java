/*
 * Maps string resource names to integer IDs as compile-time constants, with no methods. Code
 * passes a field to the Android string lookup APIs, which find the text in the compiled resource
 * table packaged with the app. Each number has to equal the ID that table gives the string of the
 * same name; otherwise a lookup returns a different string or throws Resources.NotFoundException.
 * As constant expressions, the values are copied into every class that reads them when that class
 * compiles, so a change here reaches callers only after they are recompiled.
 */
package com.ralvilia.baidu.map;

/**
 * As with the layout class, the dollar sign gives this top-level class the binary name the
 * compiler would give a nested string class of R. All its values share the upper half 0x7f0f, and
 * no value is used twice.
 */
public final class R$string {
    /**
     * The abc_ strings use the contiguous run 0x7f0f0000 through 0x7f0f0026, so each field in this
     * group has the value of the one before it plus one.
     */
    public static final int abc_action_bar_home_description=0x7f0f0000;
    public static final int abc_action_bar_up_description=0x7f0f0001;
    public static final int abc_action_menu_overflow_description=0x7f0f0002;
    public static final int abc_action_mode_done=0x7f0f0003;
    public static final int abc_activity_chooser_view_see_all=0x7f0f0004;
    public static final int abc_activitychooserview_choose_application=0x7f0f0005;
    public static final int abc_capital_off=0x7f0f0006;
    public static final int abc_capital_on=0x7f0f0007;
    public static final int abc_font_family_body_1_material=0x7f0f0008;
    public static final int abc_font_family_body_2_material=0x7f0f0009;
    public static final int abc_font_family_button_material=0x7f0f000a;
    public static final int abc_font_family_caption_material=0x7f0f000b;
    public static final int abc_font_family_display_1_material=0x7f0f000c;
    public static final int abc_font_family_display_2_material=0x7f0f000d;
    public static final int abc_font_family_display_3_material=0x7f0f000e;
    public static final int abc_font_family_display_4_material=0x7f0f000f;
    public static final int abc_font_family_headline_material=0x7f0f0010;
    public static final int abc_font_family_menu_material=0x7f0f0011;
    public static final int abc_font_family_subhead_material=0x7f0f0012;
    public static final int abc_font_family_title_material=0x7f0f0013;
    public static final int abc_menu_alt_shortcut_label=0x7f0f0014;
    public static final int abc_menu_ctrl_shortcut_label=0x7f0f0015;
    public static final int abc_menu_delete_shortcut_label=0x7f0f0016;
    public static final int abc_menu_enter_shortcut_label=0x7f0f0017;
    public static final int abc_menu_function_shortcut_label=0x7f0f0018;
    public static final int abc_menu_meta_shortcut_label=0x7f0f0019;
    public static final int abc_menu_shift_shortcut_label=0x7f0f001a;
    public static final int abc_menu_space_shortcut_label=0x7f0f001b;
    public static final int abc_menu_sym_shortcut_label=0x7f0f001c;
    public static final int abc_prepend_shortcut_label=0x7f0f001d;
    public static final int abc_search_hint=0x7f0f001e;
    public static final int abc_searchview_description_clear=0x7f0f001f;
    public static final int abc_searchview_description_query=0x7f0f0020;
    public static final int abc_searchview_description_search=0x7f0f0021;
    public static final int abc_searchview_description_submit=0x7f0f0022;
    public static final int abc_searchview_description_voice=0x7f0f0023;
    public static final int abc_shareactionprovider_share_with=0x7f0f0024;
    public static final int abc_shareactionprovider_share_with_application=0x7f0f0025;
    public static final int abc_toolbar_collapse_description=0x7f0f0026;
    /**
     * This entry sits among the abc_ fields in the file, but its value, 0x7f0f016e, lies far from
     * their run; a field's position in the file has no bearing on its value.
     */
    public static final int location=0x7f0f016e;
    //BDar
    public static final int bdar_hint_Loc_finish=0x7f0f00b6;
    public static final int bdar_hint_Loc_on_going=0x7f0f00b7;
    public static final int bdar_hint_betfail_reset_loc=0x7f0f00b8;
    public static final int bdar_hint_lift_up=0x7f0f00b9;
    public static final int bdar_hint_reset_loc=0x7f0f00ba;
    public static final int bdar_hint_scan=0x7f0f00bb;
    public static final int bdar_hint_vpas_fail=0x7f0f00bc;
    public static final int bdar_hint_vpas_reset=0x7f0f00bd;
    public static final int bdar_location_fail=0x7f0f00be;
    public static final int bdar_recorde_no_recorde=0x7f0f00bf;
    public static final int bdar_recorde_start=0x7f0f00c0;
    public static final int bdar_toast_recorde_close=0x7f0f00c1;
    public static final int bdar_toast_recorde_open=0x7f0f00c2;
    public static final int bdar_tracking_fail=0x7f0f00c3;
    /**
     * The wsdk_ strings fill 0x7f0f0262 through 0x7f0f029b with each value used once, but they are
     * listed out of numeric order. For example, wsdk_bridge is 0x7f0f0262 and the next entry,
     * wsdk_ferry, is 0x7f0f0264, while the skipped 0x7f0f0263 belongs to wsdk_far_away_str further
     * down.
     */
    public static final int wsdk_bridge = 0x7f0f0262;
	public static final int wsdk_ferry = 0x7f0f0264;
	public static final int wsdk_ladder = 0x7f0f0265;
	public static final int wsdk_park = 0x7f0f0269;
	public static final int wsdk_telpher = 0x7f0f0294;
	public static final int wsdk_underground_passag = 0x7f0f0295;
	public static final int wsdk_sidewalk=0x7f0f026f;
	public static final int wsdk_string_ar_hint_text=0x7f0f0272;
	public static final int wsdk_string_indoor_bluetooth_hint_text=0x7f0f0276;
	public static final int wsdk_string_indoor_loc_timeout_hint_text=0x7f0f0277;
	public static final int wsdk_string_indoor_wifi_cancel=0x7f0f0278;
	public static final int wsdk_string_indoor_wifi_hint_text=0x7f0f0279;
	public static final int wsdk_string_indoor_wifi_open=0x7f0f027a;
	public static final int wsdk_string_rg_alert_setting=0x7f0f027b;
	public static final int wsdk_string_rg_compass_fail=0x7f0f027c;
	public static final int wsdk_string_rg_faraway=0x7f0f027f;
	public static final int wsdk_string_rg_gps_not_open_and_set=0x7f0f0280;
	public static final int wsdk_string_rg_kilometer=0x7f0f0281;
	public static final int wsdk_string_rg_left=0x7f0f0282;
	public static final int wsdk_string_rg_meter=0x7f0f0283;
	public static final int wsdk_string_rg_minute=0x7f0f0284;
	public static final int wsdk_string_rg_nav_arrive_auto_exit=0x7f0f0285;
	public static final int wsdk_string_rg_nav_dialog_cancel=0x7f0f0286;
	public static final int wsdk_string_rg_nav_gps_demo_exit=0x7f0f0287;
	public static final int wsdk_string_rg_nav_gps_demo_over=0x7f0f0288;
	public static final int wsdk_string_rg_nav_gps_exit=0x7f0f0289;
	public static final int wsdk_string_rg_nav_gps_over=0x7f0f028a;
	public static final int wsdk_string_rg_nav_title_tip=0x7f0f028b;
	public static final int wsdk_string_rg_no_gps=0x7f0f028c;
	public static final int wsdk_string_rg_open_gps=0x7f0f028d;
	public static final int wsdk_string_rg_search_gps=0x7f0f0292;
	/**
	 * These three are listed in descending order, 0x7f0f0275, 0x7f0f0274 and 0x7f0f0273, which
	 * does not matter because only the pairing of name and value counts, not declaration order.
	 */
	public static final int wsdk_string_arnpc_dialog_npc_update = 0x7f0f0275;
	public static final int wsdk_string_arnpc_dialog_npc_download = 0x7f0f0274;
	public static final int wsdk_string_arnpc_dialog_no_network = 0x7f0f0273;
	public static final int wsdk_far_away_str=0x7f0f0263;
	public static final int wsdk_setting_route_details=0x7f0f026b;
	public static final int wsdk_setting_satellite_imagery=0x7f0f026c;
	public static final int wsdk_setting_vibration_remind=0x7f0f026d;
	public static final int wsdk_setting_voice_broadcast=0x7f0f026e;
	public static final int wsdk_yawing_str=0x7f0f029b;
	public static final int wsdk_xiaodu_entry=0x7f0f0298;
	public static final int wsdk_xiaodu_multi_click=0x7f0f0299;
	public static final int wsdk_xiaodu_single_click=0x7f0f029a;
	public static final int wsdk_walk_bike_night_text=0x7f0f0296;
	/**
	 * The recalc fields take 0x7f0f028e through 0x7f0f0291 in sequence, filling the gap the
	 * earlier rg block left between wsdk_string_rg_open_gps at 0x7f0f028d and
	 * wsdk_string_rg_search_gps at 0x7f0f0292.
	 */
	public static final int wsdk_string_rg_compass_txt = 0x7f0f027d;
	public static final int wsdk_string_rg_recalc = 0x7f0f028e;
	public static final int wsdk_string_rg_recalc_cancel = 0x7f0f028f;
	public static final int wsdk_string_rg_recalc_ok = 0x7f0f0290;
	public static final int wsdk_string_rg_recalcing = 0x7f0f0291;
	public static final int wsdk_string_rg_exit_check = 0x7f0f027e;
	public static final int wsdk_square=0x7f0f0271;
	public static final int wsdk_ring=0x7f0f026a;
	public static final int wsdk_sightseeing_bus=0x7f0f0270;
	public static final int wsdk_npc_downloading_hint=0x7f0f0266;
	public static final int wsdk_npc_model_is_creating_hint=0x7f0f0267;
	public static final int wsdk_xiaodu_arrived=0x7f0f0297;
	public static final int wsdk_overline_bridge=0x7f0f0268;
	/**
	 * wsdk_string_rg_yawing at 0x7f0f0293 and wsdk_yawing_str at 0x7f0f029b are distinct fields
	 * with distinct IDs, so swapping one for the other in a caller changes which text is looked
	 * up.
	 */
	public static final int wsdk_string_rg_yawing=0x7f0f0293;
	
	/**
	 * These last two values, 0x7f0f0225 and 0x7f0f023c, fall between the bdar_ and wsdk_ runs. A
	 * new field must avoid every value already listed, since two names with one ID would resolve
	 * to the same string.
	 */
	public static final int search_menu_title=0x7f0f0225;
    public static final int status_bar_notification_info_overflow=0x7f0f023c;
}
