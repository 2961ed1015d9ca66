/*
 * Maps each drawable name to a fixed int value, held as public static final int constants in a
 * final class with no methods, no state and no instance use. Callers read a field by name and pass
 * the number on, so the class acts only as a lookup table settled at compile time. Every
 * initializer is a constant expression, so javac copies each value into the calling code rather
 * than reading the field at run time. Names ascend down the list and so do the values, strictly,
 * so no two names share a value, but the values skip numbers in many places.
 */
package com.zenmetor.ui;

/**
 * Final, so it cannot be subclassed; it declares no constructor, so Java supplies a default public
 * one, but with only static members an instance would carry nothing. A changed value here does not
 * reach callers already compiled against the old number, since they hold an inlined copy; they
 * must be recompiled together with this class.
 */
public final class R$drawable {
    /**
     * The abc_ names form the one long gapless stretch: it starts at 2131230727 and ends at
     * abc_vector_test with 2131230810, and 2131230810 minus 2131230727 plus 1 gives 84 values for
     * its 84 names, each one more than the name above it.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * Names that differ only by a numeric suffix, such as _000 and _015 here, are separate
     * constants that happen to get consecutive values, 2131230731 and 2131230732; nothing in the
     * class links them beyond that order.
     */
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
     * After abc_vector_test the sequence jumps from 2131230810 to 2131230911, a step of 101, and
     * from here on the steps vary, so code must never compute one constant from another by adding
     * an offset; each one has to be read by its own name.
     */
    public static final int arrow_black_left = 2131230911;
    public static final int avd_hide_password = 2131230930;
    public static final int avd_show_password = 2131230931;
    /**
     * The bg_ names ascend by character code, which is why bg_0_1_0_0_rect_grey, with a digit
     * after the underscore, sorts ahead of bg_back_to_pager_top; a new name in this group keeps
     * the list ordered only if it is placed by the same rule.
     */
    public static final int bg_0_1_0_0_rect_grey = 2131230951;
    public static final int bg_back_to_pager_top = 2131230953;
    public static final int bg_bus_loc_0_1_0_0_rect_grey = 2131230954;
    public static final int bg_corner_2dp_white = 2131230958;
    public static final int bg_corner_8dp_white = 2131230959;
    public static final int bg_corner_left_top_white = 2131230960;
    public static final int bg_corner_translate = 2131230961;
    public static final int bg_corner_white = 2131230962;
    /**
     * bg_corners_grey follows bg_corner_white because the underscore compares lower than the
     * letter s; its value 2131230972 sits ten above the 2131230962 just before it.
     */
    public static final int bg_corners_grey = 2131230972;
    public static final int bg_corners_yellow = 2131230990;
    public static final int bg_corners_yellow_shadow = 2131230992;
    public static final int bg_house_maintainer_record = 2131230997;
    public static final int bg_market_circle = 2131231000;
    public static final int bg_price_graph_forecast = 2131231006;
    public static final int bg_rect_shadow_enable_not = 2131231013;
    public static final int bg_rect_yellow = 2131231023;
    public static final int bg_rect_yellow_shadow = 2131231025;
    public static final int bg_selector_blue_circle = 2131231028;
    public static final int bg_selector_blue_circle_enable = 2131231029;
    public static final int bg_selector_global_btn_corner_yellow = 2131231030;
    public static final int bg_selector_global_btn_rect_white = 2131231032;
    public static final int bg_selector_global_btn_rect_yellow = 2131231033;
    public static final int bg_selector_home_switch = 2131231034;
    public static final int bg_tips = 2131231040;
    /**
     * bga_refresh_loding comes after every bg_ name because at the third character the underscore
     * sorts below the letter a.
     */
    public static final int bga_refresh_loding = 2131231043;
    public static final int black_down = 2131231044;
    public static final int choice_checked = 2131231109;
    public static final int choice_unchecked = 2131231110;
    /**
     * The six design_ names form a gapless run from 2131231132 to 2131231137.
     */
    public static final int design_bottom_navigation_item_background = 2131231132;
    public static final int design_fab_background = 2131231133;
    public static final int design_ic_visibility = 2131231134;
    public static final int design_ic_visibility_off = 2131231135;
    public static final int design_password_eye = 2131231136;
    public static final int design_snackbar_background = 2131231137;
    public static final int edit_input_del_icon = 2131231151;
    public static final int house_default = 2131231168;
    /**
     * The ic_ group is the largest prefix block here; inside it, short runs such as the six
     * ic_home names from 2131231200 to 2131231205 are consecutive, while the names between runs
     * skip values, for example ic_info at 2131231210 following ic_home_list_indicator_up at
     * 2131231205.
     */
    public static final int ic_add = 2131231170;
    public static final int ic_adviser_house_share_fav = 2131231172;
    public static final int ic_adviser_house_share_numb = 2131231173;
    public static final int ic_adviser_more_files = 2131231174;
    public static final int ic_adviser_more_page = 2131231175;
    public static final int ic_adviser_more_share = 2131231176;
    public static final int ic_adviser_more_tasks = 2131231177;
    public static final int ic_adviser_qr = 2131231178;
    public static final int ic_arrow_down = 2131231180;
    public static final int ic_arrow_down_small = 2131231183;
    public static final int ic_arrow_up = 2131231185;
    public static final int ic_close = 2131231193;
    public static final int ic_drawable_info = 2131231195;
    public static final int ic_home_advance_search = 2131231200;
    public static final int ic_home_drop_down = 2131231201;
    public static final int ic_home_filter_sort = 2131231202;
    public static final int ic_home_list_indicator_down = 2131231203;
    public static final int ic_home_list_indicator_selector = 2131231204;
    public static final int ic_home_list_indicator_up = 2131231205;
    public static final int ic_info = 2131231210;
    public static final int ic_location = 2131231218;
    /**
     * ic_m_home_map_switcher precedes ic_market_chart because, after the shared ic_m, the
     * underscore sorts below the letter a.
     */
    public static final int ic_m_home_map_switcher = 2131231219;
    public static final int ic_m_home_my_location = 2131231220;
    public static final int ic_market_chart = 2131231223;
    public static final int ic_metros = 2131231224;
    public static final int ic_mtrl_chip_checked_black = 2131231226;
    public static final int ic_mtrl_chip_checked_circle = 2131231227;
    public static final int ic_mtrl_chip_close_circle = 2131231228;
    public static final int ic_phone_white = 2131231233;
    public static final int ic_play_pause = 2131231234;
    public static final int ic_question = 2131231236;
    public static final int ic_quick_sell = 2131231237;
    public static final int ic_right_title_arrow = 2131231239;
    public static final int ic_rool_up = 2131231240;
    public static final int ic_scroll_top = 2131231242;
    public static final int ic_share_poster = 2131231245;
    public static final int ic_spanned_location = 2131231246;
    public static final int ic_spanned_metros = 2131231247;
    public static final int ic_zhaoshang = 2131231254;
    /**
     * Every icon_ name comes after all the ic_ names: ic_ and ico first differ at the third
     * character, and the underscore sorts below o.
     */
    public static final int icon_app_small = 2131231256;
    public static final int icon_component = 2131231268;
    public static final int icon_map_route_end = 2131231289;
    public static final int icon_map_route_line = 2131231290;
    public static final int icon_map_route_start = 2131231291;
    public static final int icon_wechat = 2131231326;
    public static final int icon_wechat_green = 2131231327;
    public static final int icon_wechat_white = 2131231328;
    public static final int img_2x_property_house_inquiry = 2131231330;
    public static final int img_2x_property_neighbor_inquiry = 2131231331;
    /**
     * img_nonet at 2131231338 opens a run of eight consecutive values ending at img_rg_popup_bg
     * with 2131231345; the two img_top_snack_bar names resume four values later at 2131231349.
     */
    public static final int img_nonet = 2131231338;
    public static final int img_reserve_failure_btn_confirm = 2131231339;
    public static final int img_reserve_failure_close_circle = 2131231340;
    public static final int img_reserve_failure_tips = 2131231341;
    public static final int img_reserve_failure_tips_times = 2131231342;
    public static final int img_reserve_success_addition_tips = 2131231343;
    public static final int img_reserve_ticket = 2131231344;
    public static final int img_rg_popup_bg = 2131231345;
    public static final int img_top_snack_bar_msg = 2131231349;
    public static final int img_top_snack_bar_phone_top = 2131231350;
    public static final int indicator_circle = 2131231352;
    public static final int line_arrow_right = 2131231367;
    public static final int login_bg = 2131231379;
    public static final int mtrl_snackbar_background = 2131231403;
    public static final int mtrl_tabs_default_indicator = 2131231404;
    public static final int navigation_empty_icon = 2131231410;
    public static final int no_net_button_bg = 2131231413;
    /**
     * The notification_ names from notification_action_background to notification_tile_bg take
     * eleven consecutive values, 2131231416 through 2131231426, and
     * notify_panel_notification_icon_bg then skips one value to 2131231428.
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
    public static final int notify_panel_notification_icon_bg = 2131231428;
    /**
     * publish_icon_more and publish_icon_more_up are adjacent at 2131231457 and 2131231458,
     * showing that a name which is a prefix of a longer one sorts first.
     */
    public static final int publish_icon_more = 2131231457;
    public static final int publish_icon_more_up = 2131231458;
    public static final int seek_bar_bg = 2131231488;
    public static final int seek_bar_icon_nor = 2131231489;
    public static final int sell_filter_show_more = 2131231500;
    public static final int shape_cardview_foreground_12dp = 2131231511;
    public static final int shape_line_grey = 2131231513;
    public static final int sub_way_rank = 2131231527;
    /**
     * The list ends with the two tooltip_frame names at 2131231562 and 2131231563, the highest
     * values in the class. To keep names and values ascending together, any new constant sorting
     * after them needs a value above 2131231563.
     */
    public static final int tooltip_frame_dark = 2131231562;
    public static final int tooltip_frame_light = 2131231563;
}
