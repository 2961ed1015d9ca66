/*
 * Maps 432 names to fixed int values as public static final constants, with no methods, no
 * instance state and no order of calls to keep. Every initializer is an int literal, so each field
 * is a compile-time constant that javac copies into any class that reads it, and that can serve as
 * a switch case label. Names are listed in ascending character-code order and the values rise
 * strictly with them, from 2131296269 to 2131298374, so no two fields share a value.
 */
package com.ralvilia.baidu.map;

/**
 * Declared final, so no subclass can add or hide fields; with no constructor written, Java
 * supplies a public no-argument one, though every member is static and an instance adds nothing.
 * The '$' is an ordinary identifier character here, so source refers to the class as R$id and to a
 * field as, for example, R$id.title.
 */
public final class R$id {
    
    /**
     * Lowest value in the table. Because the initializer is a literal, a reader in another class
     * gets 2131296269 written into its own bytecode, and reading it does not trigger
     * initialization of this class; changing this number takes effect in that reader only after
     * the reader is recompiled.
     */
    public static final int achieveGoal = 2131296269;
    /**
     * Values are not consecutive: achieveGoal is 2131296269 and action_bar is 2131296271, a step
     * of 2, while the fields after it step by exactly 1. Any code that needs a value has to name
     * its field; adding an offset to a neighbour's value does not reliably give the next field.
     */
    public static final int action_bar = 2131296271;
    public static final int action_bar_activity_content = 2131296272;
    public static final int action_bar_container = 2131296273;
    public static final int action_bar_root = 2131296274;
    public static final int action_bar_spinner = 2131296275;
    public static final int action_bar_subtitle = 2131296276;
    public static final int action_bar_title = 2131296277;
    public static final int action_container = 2131296278;
    public static final int action_context_bar = 2131296279;
    public static final int action_divider = 2131296280;
    public static final int action_image = 2131296281;
    public static final int action_menu_divider = 2131296282;
    public static final int action_menu_presenter = 2131296283;
    public static final int action_mode_bar = 2131296284;
    public static final int action_mode_bar_stub = 2131296285;
    public static final int action_mode_close_button = 2131296286;
    /**
     * There is another gap here. action_mode_close_button holds 2131296286 and this holds
     * 2131296289, so 2131296287 and 2131296288 match no field in this class. A comparison or
     * switch over these constants given either number falls through every case.
     */
    public static final int action_text = 2131296289;
    public static final int actions = 2131296290;
    public static final int activity_chooser_view_content = 2131296292;
    /**
     * The field add sits 6 above activity_chooser_view_content, which holds 2131296292 while add
     * holds 2131296298. The listing keeps name order and value order in step. A name placed
     * between two existing ones keeps that relation only if its number also lies between theirs.
     */
    public static final int add = 2131296298;
    public static final int alertIcon = 2131296304;
    public static final int alertTitle = 2131296305;
    /**
     * The step from alertTitle (2131296305) to answer (2131296359) is 54. Distance on the number
     * line therefore says nothing about how many names lie between two fields: here no field falls
     * between them, yet 53 numbers are skipped.
     */
    public static final int answer = 2131296359;
    /**
     * ar_close, ar_close_small_map_open and ar_close_tv hold 2131296361, 2131296362 and
     * 2131296363. A name that is a prefix of another sorts first, so ar_close precedes its longer
     * forms and also holds the smaller value.
     */
    public static final int ar_close = 2131296361;
    public static final int ar_close_small_map_open = 2131296362;
    public static final int ar_close_tv = 2131296363;
    public static final int ar_end_focus_layout = 2131296364;
    public static final int ar_end_left_arrow = 2131296365;
    public static final int ar_end_nofoucus_layout = 2131296366;
    public static final int ar_end_poi_dis = 2131296367;
    public static final int ar_end_poi_name = 2131296368;
    public static final int ar_end_pop_layout = 2131296369;
    public static final int ar_end_right_arrow = 2131296370;
    public static final int ar_entry = 2131296371;
    public static final int ar_entry_tip = 2131296372;
    public static final int ar_guide_mask = 2131296373;
    public static final int ar_indoor_poi_skin_switch_panel = 2131296374;
    public static final int ar_indoor_poi_switch_panel_layout = 2131296375;
    public static final int ar_layout = 2131296376;
    public static final int ar_loading = 2131296377;
    public static final int ar_mode_enter_mask = 2131296378;
    public static final int ar_more_npc_btn = 2131296379;
    public static final int ar_normal_nav_small_map_close = 2131296380;
    public static final int ar_normal_nav_small_map_open = 2131296381;
    public static final int ar_npc_image = 2131296382;
    public static final int ar_npc_user_guide = 2131296383;
    public static final int ar_operated_pop_image_view = 2131296384;
    public static final int ar_operated_pop_layout = 2131296385;
    public static final int ar_search_poi = 2131296386;
    public static final int ar_setting_btn = 2131296387;
    public static final int ar_status_bar = 2131296388;
    public static final int ar_switch_check = 2131296389;
    public static final int ar_voice_btn = 2131296390;
    public static final int ar_voice_btn_layout = 2131296391;
    public static final int ar_vps_btn = 2131296392;
    /**
     * arrow_layout comes after ar_vps_btn because '_' (95) sorts below 'r' (114) at the third
     * character. The values follow the same order, 2131296392 and then 2131296408.
     */
    public static final int arrow_layout = 2131296408;
    public static final int async = 2131296410;
    public static final int atm_btn = 2131296411;
    public static final int atm_btn_icon = 2131296412;
    public static final int auto_enter_check = 2131296437;
    /**
     * bar_a through bar_item fill 2131296444 to 2131296448 without a gap, five names for five
     * consecutive numbers. bar_a precedes bar_a_list under the same prefix rule that orders
     * ar_close and its longer forms.
     */
    public static final int bar_a = 2131296444;
    public static final int bar_a_list = 2131296445;
    public static final int bar_b = 2131296446;
    public static final int bar_b_list = 2131296447;
    public static final int bar_item = 2131296448;
    /**
     * The identifier is used exactly as spelled. Callers compile against the name, so renaming the
     * field breaks every reference to it even though the value 2131296450 would stay the same.
     */
    public static final int batidu_sdk_location = 2131296450;
    /**
     * The bdar_ block runs unbroken from 2131296451 to 2131296494, 44 fields with each value
     * exactly one above the last. Within this block a field's value is therefore 2131296451 plus
     * its position counted from zero, for example bdar_button_netfail_reset at position 1 holds
     * 2131296452.
     */
    public static final int bdar_arengine_state = 2131296451;
    public static final int bdar_button_netfail_reset = 2131296452;
    public static final int bdar_button_reset = 2131296453;
    public static final int bdar_ck_open_recoder = 2131296454;
    public static final int bdar_debug_group = 2131296455;
    public static final int bdar_debug_panel = 2131296456;
    public static final int bdar_debug_scrollview = 2131296457;
    public static final int bdar_debug_sw_btn = 2131296458;
    public static final int bdar_fail_group = 2131296459;
    public static final int bdar_image_close = 2131296460;
    public static final int bdar_image_fail = 2131296461;
    public static final int bdar_image_lift_up = 2131296462;
    public static final int bdar_image_scan = 2131296463;
    public static final int bdar_image_scanaroud = 2131296464;
    public static final int bdar_iv_case_state = 2131296465;
    public static final int bdar_iv_engine_state = 2131296466;
    public static final int bdar_iv_location_state = 2131296467;
    public static final int bdar_iv_npc_bg = 2131296468;
    public static final int bdar_iv_npc_dir = 2131296469;
    public static final int bdar_iv_npc_icon = 2131296470;
    public static final int bdar_iv_route_state = 2131296471;
    public static final int bdar_iv_run_ability = 2131296472;
    public static final int bdar_lift_up_group = 2131296473;
    public static final int bdar_locfinish_group = 2131296474;
    public static final int bdar_locgoing_group = 2131296475;
    public static final int bdar_mock_bluetooth = 2131296476;
    public static final int bdar_net_fail_group = 2131296477;
    public static final int bdar_npc_bg = 2131296478;
    public static final int bdar_npc_content = 2131296479;
    public static final int bdar_npc_view_group = 2131296480;
    public static final int bdar_scanaroud_group = 2131296481;
    public static final int bdar_surface = 2131296482;
    public static final int bdar_text_debug_logger = 2131296483;
    public static final int bdar_text_fail = 2131296484;
    public static final int bdar_text_fail_low = 2131296485;
    public static final int bdar_text_loc_finish = 2131296486;
    public static final int bdar_text_loc_going = 2131296487;
    public static final int bdar_text_netfail = 2131296488;
    public static final int bdar_text_netfail_low = 2131296489;
    public static final int bdar_text_scanroud = 2131296490;
    public static final int bdar_top_bar = 2131296491;
    public static final int bdar_tv_algo_print = 2131296492;
    public static final int bdar_txt_center = 2131296493;
    public static final int bdar_vpas_state = 2131296494;
    /**
     * bike_navi_ui_container (2131296497) precedes bikenav_bottom_bar_layout (2131296498) because
     * '_' (95) sorts below 'n' (110). In the same way, bikenav_ precedes bikenavi_ because '_'
     * (95) is below 'i' (105).
     */
    public static final int bike_navi_ui_container = 2131296497;
    public static final int bikenav_bottom_bar_layout = 2131296498;
    public static final int bikenavi_btn_back = 2131296499;
    public static final int bikenavi_btn_location = 2131296500;
    public static final int bikenavi_btn_lookover = 2131296501;
    public static final int bikenavi_btn_overview = 2131296502;
    public static final int bikenavi_btn_voice = 2131296503;
    public static final int bikenavi_btn_voice_layout = 2131296504;
    public static final int bikenavi_overview_remain_info_tv = 2131296505;
    public static final int blocking = 2131296507;
    public static final int bm_progress_message = 2131296510;
    /**
     * The bnav_ names occupy 2131296511 to 2131296526 without a gap, 16 fields. bnav_rg_bar_more
     * and bnav_rg_bar_more_ly hold 2131296514 and 2131296515 and are separate constants despite
     * the shared prefix. A switch may list both as cases because their values differ.
     */
    public static final int bnav_ar_bar_layout = 2131296511;
    public static final int bnav_rg_bar_icon = 2131296512;
    public static final int bnav_rg_bar_layout = 2131296513;
    public static final int bnav_rg_bar_more = 2131296514;
    public static final int bnav_rg_bar_more_ly = 2131296515;
    public static final int bnav_rg_bar_quit = 2131296516;
    public static final int bnav_rg_bar_text = 2131296517;
    public static final int bnav_rg_bar_tv = 2131296518;
    public static final int bnav_rg_btn_location = 2131296519;
    public static final int bnav_rg_btn_quit = 2131296520;
    public static final int bnav_rg_location_layout = 2131296521;
    public static final int bnav_rg_map_scale_layout = 2131296522;
    public static final int bnav_rg_scale_indicator = 2131296523;
    public static final int bnav_rg_scale_title = 2131296524;
    public static final int bnav_rg_ui_container = 2131296525;
    public static final int bnav_route_report_container = 2131296526;
    /**
     * bottom is 2131296529 but bottom_bar_ly is 2131296539, ten higher. The shorter name still
     * comes first even where a gap separates the two values.
     */
    public static final int bottom = 2131296529;
    public static final int bottom_bar_ly = 2131296539;
    public static final int bottom_btn = 2131296540;
    public static final int bottom_div = 2131296544;
    /**
     * The step from bottom_div (2131296544) to butt (2131296608) is 64, wider than any earlier
     * step in the table. Ordering by value still matches ordering by name across it.
     */
    public static final int butt = 2131296608;
    public static final int buttonPanel = 2131296610;
    public static final int calorie_animation_layout = 2131296612;
    public static final int cashier_btn = 2131296621;
    public static final int cashier_btn_icon = 2131296622;
    public static final int center = 2131296624;
    public static final int checkbox = 2131296639;
    public static final int chronometer = 2131296645;
    public static final int clear_poi = 2131296650;
    public static final int close_btn = 2131296656;
    public static final int common_switch_panel = 2131296664;
    public static final int content = 2131296679;
    public static final int contentPanel = 2131296680;
    public static final int content_message = 2131296683;
    /**
     * cropInside and cropOutside first differ after "crop", where 'I' (73) sorts below 'O' (79).
     * This gives 2131296691 and 2131296692, in that order.
     */
    public static final int cropInside = 2131296691;
    public static final int cropOutside = 2131296692;
    public static final int custom = 2131296698;
    public static final int customPanel = 2131296699;
    public static final int cycle_scroll_end_pop = 2131296701;
    public static final int cycle_scroll_view = 2131296702;
    public static final int decor_content_parent = 2131296706;
    public static final int default_activity_button = 2131296710;
    /**
     * divide_line (2131296742) sorts before divider_line0 (2131296744) because '_' (95) is below
     * 'r' (114). The run from divider_line0 to divider_line3 then steps by 1, up to 2131296747.
     */
    public static final int divide_line = 2131296742;
    public static final int divider_line0 = 2131296744;
    public static final int divider_line1 = 2131296745;
    public static final int divider_line2 = 2131296746;
    public static final int divider_line3 = 2131296747;
    public static final int down_scroll = 2131296750;
    /**
     * drawer_altiDiff (2131296755) comes before drawer_altitude (2131296756) because the uppercase
     * 'D' (68) sorts below the lowercase 't' (116). Uppercase letters sort ahead of every
     * lowercase letter.
     */
    public static final int drawer_altiDiff = 2131296755;
    public static final int drawer_altitude = 2131296756;
    public static final int drawer_avgspeed = 2131296757;
    public static final int drawer_calorie = 2131296758;
    public static final int drawer_curspeed = 2131296759;
    public static final int drawer_header = 2131296760;
    public static final int drawer_maxspeed = 2131296761;
    public static final int drawer_progress_info_tv = 2131296762;
    public static final int drawer_remain_dist = 2131296763;
    public static final int drawer_remain_time = 2131296764;
    public static final int edit_query = 2131296780;
    public static final int elevator_btn = 2131296783;
    public static final int elevator_btn_icon = 2131296784;
    public static final int end = 2131296792;
    public static final int end_title = 2131296795;
    public static final int enter = 2131296796;
    public static final int entrance_exit_btn = 2131296799;
    public static final int entrance_exit_btn_icon = 2131296800;
    public static final int error_dlg = 2131296801;
    public static final int error_mask = 2131296802;
    public static final int exit_nav = 2131296820;
    public static final int expand_activities_button = 2131296821;
    public static final int expanded_menu = 2131296822;
    public static final int fake_touch_view = 2131296824;
    public static final int first_btn = 2131296849;
    public static final int forever = 2131296856;
    public static final int framelayout = 2131296884;
    public static final int go_normal_nav = 2131296926;
    public static final int goto_guide = 2131296928;
    public static final int gps_status = 2131296931;
    public static final int gps_weak_layout = 2131296932;
    public static final int group_divider = 2131296936;
    public static final int guidance_icon = 2131296938;
    public static final int guidance_tv = 2131296939;
    public static final int guide_back = 2131296940;
    public static final int guide_image = 2131296941;
    public static final int guide_text1 = 2131296942;
    public static final int guide_text2 = 2131296943;
    public static final int helpless = 2131296951;
    public static final int home = 2131296959;
    public static final int icon = 2131296969;
    public static final int icon_arrow_down = 2131296975;
    public static final int icon_arrow_up = 2131296976;
    public static final int icon_group = 2131296978;
    /**
     * A bare name sorts ahead of the same name with a digit appended. As a result image, image1
     * and image2 hold 2131296988, 2131296989 and 2131296990, in that order.
     */
    public static final int image = 2131296988;
    public static final int image1 = 2131296989;
    public static final int image2 = 2131296990;
    public static final int indoor_bar_container = 2131297017;
    public static final int indoor_container_scroller = 2131297018;
    public static final int indoor_loc_sanjiao = 2131297019;
    public static final int indoor_select_item = 2131297020;
    public static final int indoor_switch_hide_btn = 2131297021;
    public static final int info = 2131297022;
    public static final int information_btn = 2131297026;
    public static final int information_btn_icon = 2131297027;
    public static final int init = 2131297028;
    public static final int italic = 2131297034;
    public static final int item_text = 2131297037;
    /**
     * left sits 110 above item_text, moving from 2131297037 to 2131297147. This is the widest step
     * so far in the table.
     */
    public static final int left = 2131297147;
    public static final int left_div = 2131297151;
    public static final int left_one_dot = 2131297152;
    public static final int left_two_dot = 2131297153;
    public static final int light_view = 2131297155;
    public static final int lightnav_traffic_root = 2131297156;
    /**
     * line1 through line3 follow line at steps of 1, reaching 2131297160, and then linear jumps to
     * 2131297166. The digits '1' to '3' (49 to 51) sort below any lowercase letter, such as the
     * 'a' (97) in linear.
     */
    public static final int line = 2131297157;
    public static final int line1 = 2131297158;
    public static final int line2 = 2131297159;
    public static final int line3 = 2131297160;
    public static final int linear = 2131297166;
    /**
     * listMode (2131297171), list_item (2131297174) and listen (2131297177) come in this order
     * because 'M' (77) is below '_' (95), which is below 'e' (101).
     */
    public static final int listMode = 2131297171;
    public static final int list_item = 2131297174;
    public static final int listen = 2131297177;
    public static final int ll_blank = 2131297274;
    public static final int ll_content = 2131297275;
    public static final int loading_mask = 2131297291;
    public static final int mapView = 2131297321;
    public static final int message = 2131297332;
    public static final int mid_arrow = 2131297334;
    public static final int mid_dlg = 2131297335;
    public static final int mid_dot = 2131297336;
    /**
     * multiClickAndTumble (2131297355) precedes multiply (2131297357) because the uppercase 'C'
     * (67) sorts below the lowercase 'p' (112) at the sixth character.
     */
    public static final int multiClickAndTumble = 2131297355;
    public static final int multiply = 2131297357;
    public static final int name = 2131297363;
    public static final int net_status_bar = 2131297385;
    public static final int newar_use = 2131297387;
    public static final int node = 2131297395;
    public static final int node_index_iv = 2131297396;
    public static final int node_index_iv_down = 2131297397;
    public static final int node_index_iv_up = 2131297398;
    public static final int node_index_tv = 2131297399;
    public static final int node_iv = 2131297400;
    public static final int node_tv = 2131297401;
    public static final int nofocus_icon = 2131297402;
    public static final int none = 2131297403;
    public static final int normal = 2131297404;
    public static final int normal_close_tv = 2131297405;
    public static final int normal_guide_view = 2131297406;
    public static final int normal_layout = 2131297407;
    public static final int normal_nav_btn_tip = 2131297408;
    public static final int normal_panel_top_ly = 2131297409;
    public static final int normal_remain = 2131297410;
    public static final int notice = 2131297413;
    public static final int notification_background = 2131297414;
    public static final int notification_main_column = 2131297415;
    public static final int notification_main_column_container = 2131297416;
    public static final int npc_guide_view_stub = 2131297420;
    public static final int npc_item_view_ly = 2131297421;
    /**
     * panoImageView (2131297457) precedes pano_check (2131297458) because 'I' (73) is below '_'
     * (95). For the same reason, the camel-case name sorts ahead of the underscored names that
     * share its first four letters.
     */
    public static final int panoImageView = 2131297457;
    public static final int pano_check = 2131297458;
    public static final int pano_image_upper = 2131297459;
    public static final int pano_switch_layout = 2131297460;
    public static final int parentPanel = 2131297463;
    public static final int poi_check = 2131297489;
    /**
     * progress_circular is 2131297503 and progress_horizontal is 2131297505. The single number
     * between them matches no field here.
     */
    public static final int progress_circular = 2131297503;
    public static final int progress_horizontal = 2131297505;
    public static final int radial = 2131297526;
    public static final int radio = 2131297527;
    public static final int relativelayout = 2131297555;
    public static final int remain_content_tv = 2131297556;
    public static final int remain_scaleview = 2131297557;
    public static final int remain_time_small_map_close = 2131297558;
    public static final int remain_time_small_map_open = 2131297559;
    public static final int remain_tv = 2131297560;
    public static final int right = 2131297588;
    public static final int right_div = 2131297592;
    public static final int right_icon = 2131297593;
    public static final int right_one_dot = 2131297594;
    public static final int right_side = 2131297595;
    public static final int right_two_dot = 2131297596;
    public static final int rl_bike_top_guide = 2131297601;
    public static final int round = 2131297621;
    public static final int route_report_page_content_container = 2131297622;
    public static final int screen = 2131297634;
    /**
     * scrollIndicatorDown (2131297637) and scrollIndicatorUp (2131297638) come before scrollView
     * (2131297640) because 'I' (73) sorts below 'V' (86) after "scroll".
     */
    public static final int scrollIndicatorDown = 2131297637;
    public static final int scrollIndicatorUp = 2131297638;
    public static final int scrollView = 2131297640;
    public static final int search_badge = 2131297646;
    public static final int search_bar = 2131297647;
    public static final int search_button = 2131297648;
    public static final int search_close_btn = 2131297649;
    public static final int search_edit_frame = 2131297650;
    public static final int search_go_btn = 2131297651;
    public static final int search_mag_icon = 2131297653;
    public static final int search_plate = 2131297655;
    public static final int search_src_text = 2131297656;
    public static final int search_voice_btn = 2131297657;
    public static final int second_btn = 2131297661;
    public static final int segment_guide_view = 2131297670;
    public static final int select_dialog_listview = 2131297671;
    public static final int sensor_adjust_iv = 2131297677;
    public static final int sensor_adjust_iv_close = 2131297678;
    public static final int sensor_adjust_layout = 2131297679;
    public static final int sensor_adjust_tv = 2131297680;
    public static final int service_center_btn = 2131297686;
    public static final int service_center_btn_icon = 2131297687;
    public static final int setting_bar = 2131297691;
    public static final int setting_container = 2131297692;
    public static final int setting_mask = 2131297693;
    public static final int setting_mask_quit = 2131297694;
    public static final int setting_panel = 2131297695;
    public static final int shortcut = 2131297702;
    public static final int six_dof_guide = 2131297707;
    public static final int small_map_arc_layout = 2131297710;
    public static final int small_map_close_bottom_bar = 2131297711;
    public static final int small_map_container = 2131297712;
    public static final int small_map_down_arrow = 2131297713;
    public static final int small_map_open_bottom_bar = 2131297714;
    public static final int small_map_shadow = 2131297715;
    public static final int small_map_up_arrow = 2131297716;
    public static final int solid = 2131297724;
    public static final int solid_line = 2131297725;
    public static final int sound_check = 2131297731;
    public static final int sound_switch_layout = 2131297732;
    public static final int spacer = 2131297733;
    public static final int speed_layout = 2131297736;
    public static final int speed_tv = 2131297738;
    public static final int split_action_bar = 2131297742;
    public static final int square = 2131297745;
    public static final int src_atop = 2131297746;
    public static final int src_in = 2131297747;
    public static final int src_over = 2131297748;
    public static final int stair_btn = 2131297751;
    public static final int stair_btn_icon = 2131297752;
    public static final int start = 2131297754;
    public static final int status_close = 2131297761;
    public static final int status_icon = 2131297762;
    public static final int status_text = 2131297763;
    public static final int stopBreath = 2131297765;
    public static final int sub_title = 2131297773;
    public static final int submenuarrow = 2131297774;
    public static final int submit_area = 2131297777;
    public static final int sweep = 2131297784;
    public static final int switch_hide_btn = 2131297785;
    public static final int switch_layout = 2131297786;
    public static final int switch_tx1 = 2131297787;
    public static final int switch_tx2 = 2131297788;
    public static final int sync_view = 2131297789;
    public static final int tabMode = 2131297793;
    public static final int tag_transition_group = 2131297798;
    public static final int tag_unhandled_key_event_manager = 2131297799;
    public static final int tag_unhandled_key_listeners = 2131297800;
    public static final int test = 2131297802;
    public static final int test2 = 2131297803;
    public static final int text = 2131297804;
    /**
     * This stretch shows the full ordering rule. text (2131297804) comes first, then text1 and
     * text2, then textSpacerNoButtons (2131297809) and textSpacerNoTitle, then
     * text_booltooth_state (2131297818) and text_tracking_state, and finally textviewone
     * (2131297827). The order follows the character codes '1' (49), 'S' (83), '_' (95) and 'v'
     * (118).
     */
    public static final int text1 = 2131297805;
    public static final int text2 = 2131297806;
    public static final int textSpacerNoButtons = 2131297809;
    public static final int textSpacerNoTitle = 2131297810;
    public static final int text_booltooth_state = 2131297818;
    public static final int text_tracking_state = 2131297821;
    public static final int textviewone = 2131297827;
    public static final int textviewtwo = 2131297828;
    public static final int threeD_check = 2131297831;
    public static final int time = 2131297832;
    /**
     * title (2131297844) comes before titleDividerNoCustom (2131297846), which comes before
     * title_back (2131297847). The bare name sorts first, then 'D' (68), then '_' (95).
     */
    public static final int title = 2131297844;
    public static final int titleDividerNoCustom = 2131297846;
    public static final int title_back = 2131297847;
    public static final int title_bar = 2131297848;
    public static final int title_line1 = 2131297849;
    public static final int title_line2 = 2131297850;
    public static final int title_template = 2131297851;
    public static final int toilet_btn = 2131297857;
    public static final int toilet_btn_icon = 2131297858;
    public static final int top = 2131297862;
    public static final int topPanel = 2131297868;
    public static final int top_hint_iv = 2131297871;
    public static final int top_hint_layout = 2131297872;
    public static final int top_hint_tv = 2131297873;
    public static final int treeD_switch_layout = 2131297885;
    public static final int turnAndCry = 2131297887;
    public static final int turnAndGuide = 2131297888;
    public static final int turnAndSayHi = 2131297889;
    /**
     * turnAndCry through turnRight hold 2131297887 to 2131297891, ordered 'A' (65), 'L' (76), 'R'
     * (82). turn_iv and turn_tv follow at 2131297892 and 2131297893 because '_' (95) is above all
     * three of those letters.
     */
    public static final int turnLeft = 2131297890;
    public static final int turnRight = 2131297891;
    public static final int turn_iv = 2131297892;
    public static final int turn_tv = 2131297893;
    /**
     * This is the widest step in the table: from turn_tv (2131297893) to tv_gps_hint (2131298246)
     * is 353. Even so, the value order still matches the name order, since "tu" sorts below "tv".
     */
    public static final int tv_gps_hint = 2131298246;
    public static final int tv_gps_weak = 2131298247;
    public static final int tv_speed_unit = 2131298259;
    public static final int uniform = 2131298279;
    public static final int up = 2131298282;
    public static final int up_scroll = 2131298283;
    public static final int user_guide = 2131298293;
    public static final int user_npc = 2131298294;
    public static final int vps_btn_txt = 2131298336;
    public static final int vw_scroll = 2131298337;
    public static final int walk = 2131298340;
    public static final int walk_calorie_bar = 2131298341;
    public static final int walk_calorie_btn = 2131298342;
    public static final int walk_calorie_hint = 2131298343;
    public static final int walk_calorie_iv = 2131298344;
    public static final int walk_calorie_times_tv = 2131298345;
    public static final int walk_calorie_tv = 2131298346;
    public static final int walk_calorie_tv_unit = 2131298347;
    public static final int walk_navi_youdao_inner_empty_top = 2131298348;
    /**
     * withoutGPS (2131298363) sits 15 above walk_navi_youdao_inner_empty_top (2131298348). Every
     * walk_ name sorts before it because 'a' (97) is below 'i' (105) at the second character.
     */
    public static final int withoutGPS = 2131298363;
    public static final int wnavi_page_emptytop_layout = 2131298364;
    public static final int wnavi_page_youdao_container = 2131298365;
    public static final int wrap_content = 2131298367;
    public static final int wsdk_ptr_gridview = 2131298372;
    public static final int wsdk_ptr_scrollview = 2131298373;
    /**
     * This is the highest value, 2131298374, which is 2105 above achieveGoal and still below
     * Integer.MAX_VALUE (2147483647). Every value in the class is therefore a positive int, and 0
     * or any negative number matches none of them.
     */
    public static final int wsdk_ptr_webview = 2131298374;
}
