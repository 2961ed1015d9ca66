/*
 * Holds integer IDs for layout resources as compile-time constants, one public static final int
 * per layout name, with no methods and no state beyond these fields. Callers pass a field to the
 * resource or inflation APIs, which look the value up in the compiled resource table packaged with
 * the app. Each number must therefore equal the ID that table gives the layout of the same name.
 * Because the fields are constant expressions, the Java compiler copies their values into any
 * class that reads them, so a changed number here reaches callers only after they are recompiled
 * too.
 */
package com.ralvilia.baidu.map;

/**
 * The dollar sign makes this top-level class's name match the binary name the compiler would give
 * a nested layout class of R, so a lookup by that binary name resolves to this class; renaming it
 * would break such a lookup.
 */
public final class R$layout {
	/**
	 * Every value in this class shares the upper half 0x7f0c, and no two fields share a value; a
	 * duplicate would make two names inflate the same layout.
	 */
	public static final int baidu_sdk_map = 0x7f0c00a3;
	public static final int wsdk_layout_indoor_bar = 0x7f0c0236;
	public static final int wsdk_walk_type_overlay = 0x7f0c0249;
	public static final int wsdk_walk_lightnav_overlay = 0x7f0c0248;
	public static final int wsdk_layout_indoor_poi_panel = 0x7f0c0237;
	// ar
	public static final int wsdk_layout_pano_overlay = 0x7f0c0239;
	public static final int wsdk_layout_npcdownload_page = 0x7f0c0238;
	/**
	 * Fields follow no numeric order: this entry at 0x7f0c009f comes after entries near
	 * 0x7f0c0239. A new entry can go anywhere in the file, but it must use a value not already
	 * taken here.
	 */
	public static final int ar_guide_layout = 0x7f0c009f;
	public static final int ar_progress_layout = 0x7f0c00a0;
	public static final int  wsdk_newar_guide_layout = 0x7f0c0245;
	public static final int  wsdk_ar_bottom_ui_layout6dof = 0x7f0c022c;
	//vpas
	public static final int bar_b_layout = 0x7f0c00a5;
	public static final int bdar_vpas_ui = 0x7f0c00a6;
	/**
	 * The abc_ entries take the contiguous run 0x7f0c0000 through 0x7f0c001b, one value per field
	 * with no gaps.
	 */
	public static final int abc_action_bar_title_item = 0x7f0c0000;
	public static final int	 abc_action_bar_up_container = 0x7f0c0001;
	public static final int	 abc_action_menu_item_layout = 0x7f0c0002;
	public static final int	 abc_action_menu_layout = 0x7f0c0003;
	public static final int	 abc_action_mode_bar = 0x7f0c0004;
	public static final int	 abc_action_mode_close_item_material = 0x7f0c0005;
	public static final int	 abc_activity_chooser_view = 0x7f0c0006;
	public static final int	 abc_activity_chooser_view_list_item = 0x7f0c0007;
	public static final int	 abc_alert_dialog_button_bar_material = 0x7f0c0008;
	public static final int	 abc_alert_dialog_material = 0x7f0c0009;
	public static final int	 abc_alert_dialog_title_material = 0x7f0c000a;
	public static final int	 abc_cascading_menu_item_layout = 0x7f0c000b;
	public static final int	 abc_dialog_title_material = 0x7f0c000c;
	public static final int	 abc_expanded_menu_layout = 0x7f0c000d;
	public static final int	 abc_list_menu_item_checkbox = 0x7f0c000e;
	public static final int	 abc_list_menu_item_icon = 0x7f0c000f;
	public static final int	 abc_list_menu_item_layout = 0x7f0c0010;
	public static final int	 abc_list_menu_item_radio = 0x7f0c0011;
	public static final int	 abc_popup_menu_header_item_layout = 0x7f0c0012;
	public static final int	 abc_popup_menu_item_layout = 0x7f0c0013;
	public static final int	 abc_screen_content_include = 0x7f0c0014;
	public static final int	 abc_screen_simple = 0x7f0c0015;
	public static final int	 abc_screen_simple_overlay_action_mode = 0x7f0c0016;
	public static final int	 abc_screen_toolbar = 0x7f0c0017;
	public static final int	 abc_search_dropdown_item_icons_2line = 0x7f0c0018;
	public static final int	 abc_search_view = 0x7f0c0019;
	public static final int	 abc_select_dialog_material = 0x7f0c001a;
	public static final int	 abc_tooltip = 0x7f0c001b;
	/**
	 * A lookup with an ID that is absent from the packaged resources fails at run time with
	 * Resources.NotFoundException, not at compile time, so the compiler cannot catch a stale
	 * number here.
	 */
	public static final int	 notification_action = 0x7f0c018b;
	public static final int notification_action_tombstone = 0x7f0c018c;
	public static final int notification_template_custom_big = 0x7f0c0193;
	public static final int notification_template_icon_group = 0x7f0c0194;
	public static final int notification_template_part_chronometer = 0x7f0c0198;
	public static final int notification_template_part_time = 0x7f0c0199;
	public static final int select_dialog_item_material = 0x7f0c01eb;
	public static final int select_dialog_multichoice_material = 0x7f0c01ec;
	public static final int select_dialog_singlechoice_material = 0x7f0c01ed;
	public static final int support_simple_spinner_dropdown_item = 0x7f0c0207;
	/**
	 * Together with the wsdk_ fields above, the wsdk_ layouts fill 0x7f0c022b through 0x7f0c0249
	 * with each value used once, so any wsdk_ value outside that run, or repeated within it,
	 * breaks the pattern.
	 */
	public static final int wsdk_light_nav_ui_layout = 0x7f0c0243;
	public static final int wsdk_light_nav_pop_overlay = 0x7f0c0242;
	public static final int wsdk_layout_walk_operate_overlay = 0x7f0c0240;
	public static final int wsdk_node_overlay = 0x7f0c0246;
	public static final int wsdk_end_red_node_overlay = 0x7f0c022e;
	public static final int wsdk_layout_direct_wheel = 0x7f0c0235;
	public static final int wsdk_layout_common_dialog_new = 0x7f0c0233;
	public static final int wsdk_layout_custom_scroll_view = 0x7f0c0234;
	public static final int wsdk_layout_view_item = 0x7f0c023f;
	public static final int wsdk_layout_switch_panel = 0x7f0c023e;
	public static final int wsdk_light_bike_ui_layout = 0x7f0c0241;
	public static final int wsdk_light_setting_layout = 0x7f0c0244;
	public static final int wsdk_bm_bar_item_indoor_a = 0x7f0c022d;
	public static final int wsdk_layout_route_report_map_page = 0x7f0c023c;
	public static final int wsdk_layout_rg_ui_layout = 0x7f0c023a;
	public static final int wsdk_layout_rg_ui_layoutndof = 0x7f0c023b;
	public static final int wsdk_layout_bikenavi_drawer = 0x7f0c0230;
	public static final int wsdk_layout_bikenavi_ui_layout = 0x7f0c0231;
	public static final int wsdk_gps_test_layout = 0x7f0c022f;
	public static final int wsdk_layout_common_dialog = 0x7f0c0232;
	public static final int wsdk_npc_test_layout = 0x7f0c0247;
	public static final int  wsdk_layout_sensor_adjust = 0x7f0c023d;
	public static final int  wsdk_6dof_guide_layout = 0x7f0c022b;
	
}
