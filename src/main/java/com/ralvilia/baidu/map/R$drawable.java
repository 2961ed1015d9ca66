/*
 * Maps 665 drawable resource names to fixed int identifiers. They are held as public static final
 * fields of one final class that has no methods, so other code names a drawable by field instead
 * of by raw number. Each field is set from a literal, which makes it a Java constant variable:
 * referencing classes copy the number into their own compiled code, and the field can serve as a
 * switch case label. Fields appear in text order of their names, and the values rise strictly with
 * that order. They form contiguous runs broken by gaps, and no field's value is computed from
 * another's.
 */
package com.ralvilia.baidu.map;

/**
 * The class declares no constructor and no instance state, so everything is reached statically,
 * for example R$drawable.wn_dest for 2131231592. Because every field is a constant variable,
 * editing a value here does not reach callers already compiled against the old number until they
 * are recompiled too. Keep all values distinct. Any switch using two of these fields as case
 * labels stops compiling if their values collide. The strictly rising order shown here guarantees
 * no collision at present.
 */
public final class R$drawable {
    /**
     * The first run covers the abc_ names from here to abc_vector_test. It is contiguous: each
     * value is one more than the line before, from 2131230727 to 2131230810, which gives 84 values
     * for 84 fields. Being adjacent gives no relation between two resources. Code should read each
     * field it needs and not step from one value to the next.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    /**
     * The _000 and _015 suffixes on this pair, and on the radio pair below, are parts of the names
     * only. Nothing here turns those digits into a value. Each field is an independent identifier,
     * and here they differ by exactly one only because the names sort next to each other.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230732;
    public static final int abc_btn_colored_material = 2131230733;
    public static final int abc_btn_default_mtrl_shape = 2131230734;
    public static final int abc_btn_radio_material = 2131230735;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230736;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230737;
    /**
     * The _00001 and _00012 suffixes follow the same rule as the pairs above. They are literal
     * name text, not numbers the class uses, so no other field can be derived from them.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230738;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230739;
    public static final int abc_cab_background_internal_bg = 2131230740;
    public static final int abc_cab_background_top_material = 2131230741;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230742;
    /**
     * Like every constant here, this one is an int well inside the positive range. The largest
     * value, 2131232063, is below Integer.MAX_VALUE (2147483647), and no field holds zero or a
     * negative number.
     */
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
    /**
     * The holo_dark and holo_light names come in pairs with consecutive values, 2131230765 and
     * 2131230766 here. Code that picks a variant by theme must name both fields explicitly,
     * because the class offers no lookup from a base name to its variants.
     */
    public static final int abc_item_background_holo_dark = 2131230765;
    public static final int abc_item_background_holo_light = 2131230766;
    public static final int abc_list_divider_material = 2131230767;
    public static final int abc_list_divider_mtrl_alpha = 2131230768;
    public static final int abc_list_focused_holo = 2131230769;
    public static final int abc_list_longpressed_holo = 2131230770;
    public static final int abc_list_pressed_holo_dark = 2131230771;
    public static final int abc_list_pressed_holo_light = 2131230772;
    /**
     * Long names such as this one are valid Java identifiers with no length limit that matters
     * here. The spelling must match exactly at each use, because a near-miss name fails to compile
     * instead of falling back to another resource.
     */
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
    /**
     * The scrubber entries mix names ending in _alpha and in _000 or _005. As elsewhere, every one
     * is a separate constant, and its value follows only its position in name order.
     */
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
    /**
     * Thumb and track entries for the switch sit one line apart but are unrelated beyond that.
     * abc_switch_thumb_material is 2131230794 and abc_switch_track_mtrl_alpha is 2131230795.
     */
    public static final int abc_switch_thumb_material = 2131230794;
    public static final int abc_switch_track_mtrl_alpha = 2131230795;
    public static final int abc_tab_indicator_material = 2131230796;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230797;
    public static final int abc_text_cursor_material = 2131230798;
    /**
     * The text-select handles come in left, middle and right, each with _dark and _light, giving
     * six fields with consecutive values 2131230799 to 2131230804. Selecting one means choosing
     * the field by name, since no index formula is defined.
     */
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
    /**
     * This ends the first run at 2131230810. The next field, back_btn_selector, is 2131230937, a
     * jump of 127 with no value in between used by any field here. So code must never assume the
     * identifiers are dense or reach a field by adding an offset to another.
     */
    public static final int abc_vector_test = 2131230810;
    /**
     * This field stands alone between two runs. Its value 2131230937 is not one more than its
     * predecessor, and the following bdar_ run starts at 2131230938.
     */
    public static final int back_btn_selector = 2131230937;
    /**
     * The bdar_ run from here to bdar_wsdk_vpas_scan_anim is contiguous, covering 2131230938 to
     * 2131230949 for 12 fields. Several of these names end the same way as fields elsewhere but
     * carry different numbers. bdar_icon_foot_bike_navi_bg is 2131230938, while
     * icon_foot_bike_navi_bg is 2131231275, so swapping one name for the other refers to a
     * different resource.
     */
    public static final int bdar_icon_foot_bike_navi_bg = 2131230938;
    /**
     * The plain and _pressed names form a pair with adjacent values. Nothing in the class links
     * them, so code showing a pressed state names the _pressed field directly.
     */
    public static final int bdar_icon_foot_bike_navi_bg_pressed = 2131230939;
    /**
     * This is a separate constant from icon_vps_fail, whose value is 2131231322. The shared suffix
     * does not make them interchangeable.
     */
    public static final int bdar_icon_vps_fail = 2131230940;
    public static final int bdar_round_button_greed = 2131230941;
    public static final int bdar_round_button_red = 2131230942;
    public static final int bdar_wsdk_ar_guide_bar_bg = 2131230943;
    public static final int bdar_wsdk_ar_top_hint_bg = 2131230944;
    /**
     * This field shares its tail with wsdk_newar_lift_up (2131231961), and the two values differ.
     * The same holds for bdar_wsdk_quit_white against wsdk_quit_white, and for
     * bdar_wsdk_selector_btn_blue against both wsdk_selector_btn_blue and selector_btn_blue.
     */
    public static final int bdar_wsdk_newar_lift_up = 2131230945;
    public static final int bdar_wsdk_newar_scan = 2131230946;
    public static final int bdar_wsdk_quit_white = 2131230947;
    public static final int bdar_wsdk_selector_btn_blue = 2131230948;
    /**
     * This closes the bdar_ run at 2131230949. The next value, for bn_dest_blue, is 2131231047, a
     * gap of 98.
     */
    public static final int bdar_wsdk_vpas_scan_anim = 2131230949;
    /**
     * The bn_ run from here to bn_waypoint_blue is contiguous, covering 2131231047 to 2131231105
     * for 59 fields. A bn_ name and the wn_ name with the same tail are different identifiers.
     * bn_dest_blue is 2131231047 while wn_dest_blue is 2131231593.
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
    /**
     * Branch names such as _2branch_left and _3branch_center are plain name text. A caller that
     * maps a branch count and side to a field needs its own table, because 2 and 3 appear only
     * inside names here.
     */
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
    /**
     * The left-turn names in this run sort as text. For example, bn_turn_left_back_blue
     * (2131231072) comes before bn_turn_left_blue (2131231073) because _back sorts before _blue.
     */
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
    /**
     * The right-turn branch names mirror the left-turn ones above, but their values start at
     * 2131231086. There is no fixed offset between a left field and its right counterpart:
     * bn_turn_left_2branch_left is 2131231067, a distance of 19, while bn_turn_left_back_blue to
     * bn_turn_right_back_blue is also 19 only because both groups happen to hold the same number
     * of entries.
     */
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
    /**
     * This closes the bn_ run at 2131231105. The next value is 2131231123, 18 higher.
     */
    public static final int bn_waypoint_blue = 2131231105;
    /**
     * From here to main_icon_follow the values are not contiguous. They run 2131231123,
     * 2131231125, 2131231126, 2131231130, then jump to 2131231257, so neighbouring fields in this
     * stretch cannot be reached from each other by counting.
     */
    public static final int common_icon_back_btn = 2131231123;
    public static final int corner_point_down_view = 2131231125;
    public static final int corner_point_up_view = 2131231126;
    public static final int dark_round_bg = 2131231130;
    /**
     * The walk start and end icons lie far apart in value. icon_arrive_walk is 2131231257 and
     * icon_start_walk is 2131231316, because only name order sets position.
     */
    public static final int icon_arrive_walk = 2131231257;
    /**
     * This plain and _pressed pair has adjacent values, 2131231275 and 2131231276. It is still
     * separate from the bdar_ pair with the same tails.
     */
    public static final int icon_foot_bike_navi_bg = 2131231275;
    public static final int icon_foot_bike_navi_bg_pressed = 2131231276;
    public static final int icon_home_logo = 2131231280;
    public static final int icon_start_walk = 2131231316;
    public static final int icon_vps_fail = 2131231322;
    /**
     * This field stands alone at 2131231384. The notification_ run that follows starts at
     * 2131231416.
     */
    public static final int main_icon_follow = 2131231384;
    /**
     * The notification_ names from here to notification_tile_bg form a contiguous run, covering
     * 2131231416 to 2131231426 for 11 fields.
     */
    public static final int notification_action_background = 2131231416;
    public static final int notification_bg = 2131231417;
    public static final int notification_bg_low = 2131231418;
    public static final int notification_bg_low_normal = 2131231419;
    public static final int notification_bg_low_pressed = 2131231420;
    /**
     * The _normal and _normal_pressed names, like _low_normal and _low_pressed above, are separate
     * fields. Nothing combines a base value with a state.
     */
    public static final int notification_bg_normal = 2131231421;
    public static final int notification_bg_normal_pressed = 2131231422;
    public static final int notification_icon_background = 2131231423;
    public static final int notification_template_icon_bg = 2131231424;
    public static final int notification_template_icon_low_bg = 2131231425;
    public static final int notification_tile_bg = 2131231426;
    /**
     * The value skips from 2131231426 to 2131231428. No field here holds 2131231427.
     */
    public static final int notify_panel_notification_icon_bg = 2131231428;
    /**
     * The next fields up to walk_bike_result_bar_shadow are scattered singles and small pairs with
     * gaps between them. For example, selector_btn_blue is 2131231494 and
     * selector_foot_bike_result_btn_blue is 2131231497.
     */
    public static final int pubtravel_home_icon_logo = 2131231463;
    public static final int selector_btn_blue = 2131231494;
    public static final int selector_foot_bike_result_btn_blue = 2131231497;
    /**
     * The h_line and v_line pair has consecutive values, 2131231559 and 2131231560.
     */
    public static final int table_h_line = 2131231559;
    public static final int table_v_line = 2131231560;
    /**
     * The dark and light tooltip frames are consecutive, 2131231562 and 2131231563. The choice
     * between them belongs to calling code.
     */
    public static final int tooltip_frame_dark = 2131231562;
    public static final int tooltip_frame_light = 2131231563;
    /**
     * The name transparent is only a field name holding the identifier 2131231564. It is not a
     * colour value, and passing it where a colour int is expected would use the number itself.
     */
    public static final int transparent = 2131231564;
    /**
     * After transparent (2131231564) the values jump to 2131231583. The wb_ names that follow are
     * consecutive up to wb_white_round_bg2 (2131231588).
     */
    public static final int walk_bike_result_bar_shadow = 2131231583;
    public static final int walk_navi_ar_npc_item_hot_icon = 2131231584;
    public static final int wb_voice_tips = 2131231585;
    public static final int wb_voice_view_close = 2131231586;
    /**
     * The names wb_white_round_bg and wb_white_round_bg2 differ only by the trailing 2, and their
     * values differ by one. The digit is still name text, not an offset.
     */
    public static final int wb_white_round_bg = 2131231587;
    public static final int wb_white_round_bg2 = 2131231588;
    /**
     * From here to the last field, every value is one more than the line before, covering
     * 2131231592 to 2131232063 for 472 fields. It is the longest contiguous run in the class,
     * though positions in it still come only from name order.
     */
    public static final int wn_dest = 2131231592;
    /**
     * Many wn_ icons come as a plain, _blue and _white triple. Here the offsets are +0, +1 and +2
     * (2131231592, 2131231593, 2131231594), but that pattern breaks where other names sort between
     * them. wn_turn_left is 2131231696, wn_turn_left_blue is 2131231700 (+4) and
     * wn_turn_left_white is 2131231731 (+35). So code must name each variant rather than add an
     * offset.
     */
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
    /**
     * A few icons have a _gray variant instead of _blue and _white: wn_indoor_walk and wn_subway.
     * Code that builds variants by suffix would find no _blue or _white field for these.
     */
    public static final int wn_indoor_walk = 2131231614;
    public static final int wn_indoor_walk_gray = 2131231615;
    public static final int wn_ladder = 2131231616;
    public static final int wn_ladder_blue = 2131231617;
    public static final int wn_ladder_white = 2131231618;
    /**
     * The wn_left_three_, wn_left_two_, wn_right_three_ and wn_right_two_ families each have a
     * plain and a _white entry only, with no _blue. A caller that expects three variants per icon
     * must treat these as two-variant sets.
     */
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
    /**
     * The out_ bridge and passage names have plain and _white entries only.
     */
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
    /**
     * The three scroll backgrounds, _one, _onepointfive and _two, are consecutive at 2131231655 to
     * 2131231657. Their suffix words are name text, so any scale the caller derives from them has
     * to be mapped in the caller.
     */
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
    /**
     * This is a plain and _gray pair, consecutive at 2131231673 and 2131231674, with no _blue or
     * _white member.
     */
    public static final int wn_subway = 2131231673;
    public static final int wn_subway_gray = 2131231674;
    /**
     * The wn_three_ and wn_two_ side entries come as plain and _white pairs. They differ from the
     * wn_left_ and wn_right_ families above and have different values.
     */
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
     * Within the turn names, text order mixes variants of different bases. wn_turn_left
     * (2131231696) is followed by the four wn_turn_left_back fields before wn_turn_left_blue
     * (2131231700), because _back sorts before _blue.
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
    /**
     * Sub-names such as _left_back and _left_front sit between a base and its variants in value.
     * wn_turn_left_diagonal_passroad_left is 2131231704, but its _blue is 2131231708 and its
     * _white is 2131231712.
     */
    public static final int wn_turn_left_diagonal_passroad_left_back = 2131231705;
    public static final int wn_turn_left_diagonal_passroad_left_back_blue = 2131231706;
    public static final int wn_turn_left_diagonal_passroad_left_back_white = 2131231707;
    public static final int wn_turn_left_diagonal_passroad_left_blue = 2131231708;
    public static final int wn_turn_left_diagonal_passroad_left_front = 2131231709;
    public static final int wn_turn_left_diagonal_passroad_left_front_blue = 2131231710;
    public static final int wn_turn_left_diagonal_passroad_left_front_white = 2131231711;
    public static final int wn_turn_left_diagonal_passroad_left_white = 2131231712;
    /**
     * This family has no _white on the plain _right entry until
     * wn_turn_left_diagonal_passroad_right_white (2131231718). That comes after the _right_front
     * fields because of text order.
     */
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
    /**
     * The right-turn triples repeat the left-turn layout. wn_turn_right is 2131231738,
     * wn_turn_right_blue is 2131231742 and wn_turn_right_white is 2131231773.
     */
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
    /**
     * The _right_back fields sit inside the _right family in value.
     * wn_turn_right_diagonal_passroad_right is 2131231752 and its _blue is 2131231756.
     */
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
     * The six guide images are consecutive, 2131231787 to 2131231792, so a caller can step through
     * them by name. The digits 1 to 6 are name text, and no array of these values is kept here.
     */
    public static final int wsdk_6dof_guide1 = 2131231787;
    public static final int wsdk_6dof_guide2 = 2131231788;
    public static final int wsdk_6dof_guide3 = 2131231789;
    public static final int wsdk_6dof_guide4 = 2131231790;
    public static final int wsdk_6dof_guide5 = 2131231791;
    public static final int wsdk_6dof_guide6 = 2131231792;
    public static final int wsdk_6dof_indoor_hint = 2131231793;
    public static final int wsdk_6dof_setting = 2131231794;
    /**
     * Each alert-dialog button has a base, _down and _normal field with consecutive values, for
     * example 2131231795 to 2131231797 for the left one. The base and its states are separate
     * identifiers.
     */
    public static final int wsdk_alert_dialog_leftbutton = 2131231795;
    public static final int wsdk_alert_dialog_leftbutton_down = 2131231796;
    public static final int wsdk_alert_dialog_leftbutton_normal = 2131231797;
    public static final int wsdk_alert_dialog_message_bg = 2131231798;
    public static final int wsdk_alert_dialog_rightbutton = 2131231799;
    public static final int wsdk_alert_dialog_rightbutton_down = 2131231800;
    public static final int wsdk_alert_dialog_rightbutton_normal = 2131231801;
    public static final int wsdk_alert_dialog_title_bg = 2131231802;
    /**
     * Despite the word color in its name, this field sits in this class as an int like the rest
     * and is used the same way, as an identifier.
     */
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
    /**
     * Panel names such as wsdk_atm_panel, wsdk_cashier_panel and wsdk_elevator_panel are not
     * grouped together. Their values, 2131231815, 2131231846 and 2131231903, follow only where
     * each name sorts.
     */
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
    /**
     * Each wsdk_bmbar_ position has a base and a _press field with adjacent values.
     * wsdk_bmbar_middle_bac_indoor_loc sorts between the middle base (2131231840) and its _press
     * (2131231842), which pushes _press two places away.
     */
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
    /**
     * The pause and play images are consecutive, 2131231871 and 2131231872. A toggle between them
     * must hold both field names, since one is not derived from the other.
     */
    public static final int wsdk_drawable_rg_demogps_pause = 2131231871;
    public static final int wsdk_drawable_rg_demogps_play = 2131231872;
    public static final int wsdk_drawable_rg_ic_ar_npc = 2131231873;
    public static final int wsdk_drawable_rg_ic_ar_quit_guidance = 2131231874;
    /**
     * The _press and _select forms of the quit-guidance icon sit next to the base at 2131231874 to
     * 2131231876. They are distinct identifiers for distinct states.
     */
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
    /**
     * The speed icons _1, _2 and _3 are consecutive, 2131231889 to 2131231891. That adjacency
     * comes from name order alone, so adding a number does not reliably give the next icon's
     * value.
     */
    public static final int wsdk_drawable_rg_ic_speed_1 = 2131231889;
    public static final int wsdk_drawable_rg_ic_speed_2 = 2131231890;
    public static final int wsdk_drawable_rg_ic_speed_3 = 2131231891;
    /**
     * The voice icons come as on and off pairs, with a separate _silent entry at 2131231896. A
     * three-way voice state therefore needs three field names, not an on/off flag.
     */
    public static final int wsdk_drawable_rg_ic_voice_bike_off = 2131231892;
    public static final int wsdk_drawable_rg_ic_voice_bike_on = 2131231893;
    public static final int wsdk_drawable_rg_ic_voice_off = 2131231894;
    public static final int wsdk_drawable_rg_ic_voice_on = 2131231895;
    public static final int wsdk_drawable_rg_ic_voice_silent = 2131231896;
    public static final int wsdk_drawable_rg_ic_walk_bike3d = 2131231897;
    public static final int wsdk_drawable_rg_ic_walk_bike3d_new = 2131231898;
    public static final int wsdk_drawable_rg_line_horizontal = 2131231899;
    /**
     * The _loc_progress and _loc_progress_bar names differ only by a suffix and have adjacent
     * values, 2131231900 and 2131231901.
     */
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
    /**
     * The GPS state names _ok, _weak and _weak_tips are consecutive, 2131231910 to 2131231912.
     * Callers choose among them by name.
     */
    public static final int wsdk_gps_ok = 2131231910;
    public static final int wsdk_gps_weak = 2131231911;
    public static final int wsdk_gps_weak_tips = 2131231912;
    public static final int wsdk_guidance_circle_bg = 2131231913;
    public static final int wsdk_guide_bar_bg = 2131231914;
    public static final int wsdk_guide_pop_bg = 2131231915;
    public static final int wsdk_horizontal = 2131231916;
    /**
     * The calorie icons run consecutively from 2131231917 to 2131231932 in text order of their
     * names. Any mapping from a value to one of these icons belongs to the calling code.
     */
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
    /**
     * The sensor-adjust images _1 to _6 are consecutive, 2131231938 to 2131231943. The _close
     * entry follows at 2131231944 only because close sorts after the digits.
     */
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
    /**
     * The newar guides _1 and _2 are adjacent at 2131231958 and 2131231959. wsdk_newar_guide_bg
     * sorts after them.
     */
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
    /**
     * The phone-down images _1 to _7 are consecutive, 2131231980 to 2131231986. The _anim entry
     * follows them at 2131231987 because of name order.
     */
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
    /**
     * The route outcome icons are not adjacent. wsdk_route_fail is 2131231998 and
     * wsdk_route_success is 2131232000, with wsdk_route_report_asr_disabled between them.
     */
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
    /**
     * The off and on switch images are consecutive, 2131232011 and 2131232012.
     */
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
    /**
     * The end and start markers each have plain, _gray and _red forms. wsdk_walk_end is 2131232024
     * and wsdk_walk_start is 2131232032, set apart by the names that sort between them.
     */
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
     * The walk type icons exist only for the numbers 1 to 6, 8, 9, 10, 13 and 14, each with _down
     * and _up. The names sort as text, so 10 comes before 1: wsdk_walk_type_10_down is 2131232035
     * and wsdk_walk_type_1_down is 2131232041. No value can be computed from a type number.
     */
    public static final int wsdk_walk_type_10_down = 2131232035;
    public static final int wsdk_walk_type_10_up = 2131232036;
    public static final int wsdk_walk_type_13_down = 2131232037;
    public static final int wsdk_walk_type_13_up = 2131232038;
    public static final int wsdk_walk_type_14_down = 2131232039;
    public static final int wsdk_walk_type_14_up = 2131232040;
    /**
     * The type 1 fields land here, after types 10, 13 and 14, because the underscore after 1 sorts
     * after the digit 0 and 3 and 4 following 1.
     */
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
    /**
     * No type 7 field appears, so the 6_ pair at 2131232051 and 2131232052 is followed directly by
     * the 8_ pair at 2131232053.
     */
    public static final int wsdk_walk_type_8_down = 2131232053;
    public static final int wsdk_walk_type_8_up = 2131232054;
    public static final int wsdk_walk_type_9_down = 2131232055;
    public static final int wsdk_walk_type_9_up = 2131232056;
    public static final int wsdk_walk_zhiti = 2131232057;
    public static final int wsdk_warning_hint = 2131232058;
    /**
     * The three white rounded backgrounds differ only in word order and digits. They are
     * wsdk_white_round_corner_bg2 (2131232059), wsdk_white_roundcorner2_bg (2131232060) and
     * wsdk_white_roundcorner_bg (2131232061), so each use must copy the exact name.
     */
    public static final int wsdk_white_round_corner_bg2 = 2131232059;
    public static final int wsdk_white_roundcorner2_bg = 2131232060;
    public static final int wsdk_white_roundcorner_bg = 2131232061;
    public static final int wsdk_withe_angle = 2131232062;
    /**
     * This is the final and highest value, 2131232063, which closes the last contiguous run.
     */
    public static final int wsdk_xiaodu_entry = 2131232063;
}
