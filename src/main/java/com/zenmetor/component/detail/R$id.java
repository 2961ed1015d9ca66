/*
 * Holds a flat table of named int constants that the rest of the program reads as R$id.<name>.
 * There is no logic, no mutable state and no call order to respect. Each constant is public,
 * static and final with a literal initializer, which makes it a compile-time constant in Java. The
 * names run in code-point order and the values rise with them, each value larger than the one
 * before, so no two constants share a value. The class can be neither instantiated nor subclassed,
 * so it works purely as a namespace for these 945 numbers.
 */
package com.zenmetor.component.detail;

/**
 * The dollar sign is an ordinary identifier character, so R$id is the simple name of a top-level
 * class in this package, not a nested class written with member syntax; source code names it R$id,
 * never R.id. Because the class is final, no subclass can add constants under a type that passes
 * for this one, or hide any of them. Reflection such as Class.forName needs the full binary name,
 * com.zenmetor.component.detail.R$id, and the same string would also be that binary name if the
 * type were nested.
 */
public final class R$id {

    /**
     * achieveGoal holds the smallest value in the class, 2131296269. The largest, wsdk_ptr_webview
     * at the end, is 2131298374, so every value lies in a band 2105 wide. All values are positive
     * and sit 16185273 below Integer.MAX_VALUE (2147483647), so comparing, sorting or subtracting
     * any two of them cannot overflow an int. The biggest possible difference, 2131298374 −
     * 2131296269 = 2105, fits easily. Zero never appears, so a variable left at its default of 0
     * matches no constant here.
     */
    public static final int achieveGoal = 2131296269;

    /**
     * action0 is exactly achieveGoal plus one (2131296269 + 1 = 2131296270). From here through
     * action_mode_close_button, the values climb by one per declaration: eighteen constants in a
     * row on eighteen consecutive ints. That run is a property of these particular literals, not a
     * rule of the class. Code that steps from one id to the next by adding 1 stays on real
     * constants only inside such a run. From action_mode_close_button it would reach 2131296287,
     * which no constant here holds.
     */
    public static final int action0 = 2131296270;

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
     * The jump from 2131296286 to 2131296289 leaves 2131296287 and 2131296288 unused in this
     * class. Gaps like this recur throughout, so the values are sorted but not dense. Last value
     * minus first value plus one gives 2106, yet the class declares only 945 constants. The count
     * of members therefore cannot be inferred from the range, and an arbitrary int inside the
     * range is more likely to match nothing than to match a name.
     */
    public static final int action_text = 2131296289;

    /**
     * actions comes after every action_ name, not next to action0, because '_' (95) sorts before
     * 's' (115) in code points. Its value, 2131296290, keeps the rising order: action_text holds
     * 2131296289. The order of declarations has no effect on the values, and nothing in the class
     * depends on it. A constant inserted out of order would still compile, but only the matching
     * pattern of names and values makes it possible to scan for a value by eye.
     */
    public static final int actions = 2131296290;

    public static final int activity_chooser_view_content = 2131296292;

    public static final int adapter_advance_search_left_item_id = 2131296295;

    public static final int adapter_advance_search_right_item_id = 2131296296;

    public static final int adapter_click_tag = 2131296297;

    public static final int add = 2131296298;

    public static final int alertIcon = 2131296304;

    public static final int alertTitle = 2131296305;

    public static final int aliCtr = 2131296306;

    /**
     * aliCtr (2131296306) and answer (2131296359) leave 52 values unused between them, 2131296307
     * through 2131296358. No constant in this class holds any of them. A reverse scan of the
     * fields for such a value finds no name, and code that turns ids back into names through
     * reflection gets no hit for it.
     */
    public static final int answer = 2131296359;

    public static final int appointNum = 2131296360;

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
     * areaBrief follows ar_vps_btn rather than preceding the whole ar_ block, because '_' (95) is
     * lower than 'e' (101). Its value, 2131296394, skips 2131296393 after ar_vps_btn's 2131296392.
     * The shared two-letter start does not tie it to the ar_ constants in any way the code can
     * see; each field is independent, and changing one value leaves all the others as they are.
     */
    public static final int areaBrief = 2131296394;

    public static final int arrow = 2131296407;

    public static final int arrow_layout = 2131296408;

    public static final int async = 2131296410;

    public static final int atm_btn = 2131296411;

    public static final int atm_btn_icon = 2131296412;

    public static final int auto = 2131296431;

    public static final int auto_adapter_tag_integer = 2131296432;

    public static final int auto_adapter_tag_rank = 2131296433;

    public static final int auto_adapter_tag_string = 2131296434;

    public static final int auto_enter_check = 2131296437;

    public static final int auto_layout = 2131296438;

    public static final int auto_tag = 2131296439;

    public static final int bar_a = 2131296444;

    public static final int bar_a_list = 2131296445;

    public static final int bar_b = 2131296446;

    public static final int bar_b_list = 2131296447;

    public static final int bar_item = 2131296448;

    /**
     * batidu_sdk_location is an ordinary constant like its neighbours. The spelling is part of the
     * identifier, so every reference has to use exactly this spelling to compile. Its value,
     * 2131296450, sits one above bar_item (2131296448) plus a skipped 2131296449, and one below
     * bdar_arengine_state (2131296451).
     */
    public static final int batidu_sdk_location = 2131296450;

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

    public static final int bike_navi_ui_container = 2131296497;

    public static final int bikenav_bottom_bar_layout = 2131296498;

    public static final int bikenavi_btn_back = 2131296499;

    public static final int bikenavi_btn_location = 2131296500;

    public static final int bikenavi_btn_lookover = 2131296501;

    public static final int bikenavi_btn_overview = 2131296502;

    public static final int bikenavi_btn_voice = 2131296503;

    public static final int bikenavi_btn_voice_layout = 2131296504;

    public static final int bikenavi_overview_remain_info_tv = 2131296505;

    public static final int black = 2131296506;

    public static final int blocking = 2131296507;

    public static final int blur_overlay_tag = 2131296509;

    public static final int bm_progress_message = 2131296510;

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

    public static final int bottom = 2131296529;

    /**
     * Mixed case and underscores share one ordering in these names. The sequence runs bottom
     * (2131296529), bottomSaleInfoLl (536), bottomSpace (538), bottom_bar_ly (539), bottom_btn
     * (540), bottom_div (544) and then bottomlineBtPay (545). Uppercase letters (65–90) sort
     * before '_' (95), which sorts before lowercase letters (97–122). The values rise with that
     * order but skip 530–535, 537 and 541–543.
     */
    public static final int bottomSaleInfoLl = 2131296536;

    public static final int bottomSpace = 2131296538;

    public static final int bottom_bar_ly = 2131296539;

    public static final int bottom_btn = 2131296540;

    public static final int bottom_div = 2131296544;

    public static final int bottomlineBtPay = 2131296545;

    /**
     * btNetFavorite, btNetShare, btPay and btSetting all come before every btn name, because 'N',
     * 'P' and 'S' are uppercase and precede 'n'. The bt names and the btn names are separate
     * identifiers with no shared values: btSetting ends at 2131296558 and btnCancle starts at
     * 2131296562. Dropping or adding the letter n in a reference therefore selects a different
     * constant or fails to compile; it never aliases.
     */
    public static final int btNetFavorite = 2131296552;

    public static final int btNetShare = 2131296553;

    public static final int btPay = 2131296554;

    public static final int btSetting = 2131296558;

    public static final int btnCancle = 2131296562;

    public static final int btnCollect = 2131296565;

    public static final int btnCollectOffline = 2131296566;

    public static final int btnFind = 2131296571;

    public static final int btnInquiryEnter = 2131296575;

    public static final int btnLogin = 2131296578;

    public static final int btnMsg = 2131296579;

    public static final int btnNegative = 2131296580;

    public static final int btnNote = 2131296582;

    /**
     * btnNote (2131296582) and btnNote2 (2131296583) hold adjacent values but are independent. The
     * trailing digit creates no derived or indexed relationship, so nothing in this class computes
     * one from the other. The same is true of ishare/ishare2, ivCollect/ivCollect2,
     * exclusive/exclusive1 and similar pairs. Code that needs both members of a pair has to name
     * both.
     */
    public static final int btnNote2 = 2131296583;

    public static final int btnOK = 2131296584;

    public static final int btnOwn = 2131296585;

    public static final int btnOwn_rePublishBt = 2131296586;

    public static final int btnOwn_see_around_offline = 2131296587;

    public static final int btnPositive = 2131296588;

    public static final int btnScan = 2131296593;

    public static final int btnSet = 2131296595;

    public static final int btnShare = 2131296596;

    public static final int btnTimer = 2131296599;

    public static final int butt = 2131296608;

    public static final int buttonPanel = 2131296610;

    public static final int call = 2131296611;

    public static final int calorie_animation_layout = 2131296612;

    public static final int cameraAndPictures = 2131296613;

    public static final int cancel_action = 2131296616;

    public static final int cashier_btn = 2131296621;

    public static final int cashier_btn_icon = 2131296622;

    public static final int center = 2131296624;

    public static final int check = 2131296633;

    /**
     * Java identifiers are case-sensitive, so checkBox (2131296634) and checkbox (2131296639) are
     * two different constants whose values differ by five. Using the other spelling still compiles
     * and silently yields the other number. Values 2131296635 through 2131296638 between them
     * belong to no constant in this class.
     */
    public static final int checkBox = 2131296634;

    /**
     * Because every value in the class is distinct, checkbox and checkBox can both appear as case
     * labels in one switch. Duplicate case labels are a compile-time error, and no such clash can
     * arise from any mix of these constants. The same holds for every other pair of constants
     * here.
     */
    public static final int checkbox = 2131296639;

    public static final int chronometer = 2131296645;

    public static final int circles = 2131296647;

    public static final int claim = 2131296648;

    public static final int clear_poi = 2131296650;

    public static final int click_area = 2131296651;

    public static final int close = 2131296654;

    public static final int close_btn = 2131296656;

    public static final int coastOfDeduction = 2131296658;

    public static final int coastOfService = 2131296659;

    public static final int collectNum = 2131296662;

    public static final int common_switch_panel = 2131296664;

    public static final int commuteLl = 2131296667;

    public static final int constraint = 2131296669;

    public static final int contactAddress = 2131296670;

    public static final int contactId = 2131296671;

    public static final int container = 2131296672;

    public static final int content = 2131296679;

    public static final int contentPanel = 2131296680;

    public static final int content_message = 2131296683;

    public static final int content_text = 2131296684;

    public static final int coordinator = 2131296687;

    public static final int cropInside = 2131296691;

    public static final int cropOutside = 2131296692;

    public static final int custom = 2131296698;

    public static final int customPanel = 2131296699;

    public static final int cycle_scroll_end_pop = 2131296701;

    public static final int cycle_scroll_view = 2131296702;

    public static final int decor_content_parent = 2131296706;

    public static final int deductionTopDivider = 2131296709;

    public static final int default_activity_button = 2131296710;

    public static final int design_bottom_sheet = 2131296713;

    public static final int design_menu_item_action_area = 2131296714;

    public static final int design_menu_item_action_area_stub = 2131296715;

    public static final int design_menu_item_text = 2131296716;

    public static final int design_navigation_view = 2131296717;

    public static final int detailButton = 2131296719;

    public static final int detailImageview2 = 2131296720;

    public static final int detailImageview3 = 2131296721;

    public static final int detailTextview4 = 2131296722;

    public static final int detailTvCancel = 2131296723;

    /**
     * detail_imageview (2131296724) is a different constant from detailImageview2 (2131296720) and
     * detailImageview3 (2131296721). The camel-case and underscore forms are not aliases of each
     * other. It sorts after detailTvCancel (2131296723) because 'T' (84) is lower than '_' (95),
     * and its value follows that position.
     */
    public static final int detail_imageview = 2131296724;

    public static final int detail_linearlayout = 2131296725;

    public static final int detail_textview = 2131296726;

    public static final int detail_textview2 = 2131296727;

    public static final int detail_textview3 = 2131296728;

    public static final int deviceAddress = 2131296729;

    public static final int dfyHoust = 2131296733;

    public static final int dialog_fragment_main = 2131296737;

    /**
     * divide_line (2131296742) and divider (2131296743) differ by one value and differ in spelling
     * from the sixth character on. divide_line comes first because '_' (95) is lower than 'r'
     * (114). The divider_line0 to divider_line3 constants that follow take the four consecutive
     * values 2131296744 through 2131296747. That is only a run of literals; the digit in each name
     * is not derived from its value.
     */
    public static final int divide_line = 2131296742;

    public static final int divider = 2131296743;

    public static final int divider_line0 = 2131296744;

    public static final int divider_line1 = 2131296745;

    public static final int divider_line2 = 2131296746;

    public static final int divider_line3 = 2131296747;

    public static final int down_scroll = 2131296750;

    public static final int downline = 2131296751;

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

    public static final int email = 2131296785;

    public static final int end = 2131296792;

    public static final int end_padder = 2131296794;

    public static final int end_title = 2131296795;

    public static final int enter = 2131296796;

    public static final int entrance_exit_btn = 2131296799;

    public static final int entrance_exit_btn_icon = 2131296800;

    public static final int error_dlg = 2131296801;

    public static final int error_mask = 2131296802;

    public static final int etContent = 2131296805;

    public static final int etInput = 2131296807;

    public static final int etSearchInput = 2131296813;

    public static final int exclusive = 2131296816;

    public static final int exclusive1 = 2131296817;

    public static final int exit_nav = 2131296820;

    public static final int expand_activities_button = 2131296821;

    public static final int expanded_menu = 2131296822;

    public static final int fake_touch_view = 2131296824;

    /**
     * favorNum (2131296830), favorNumBlack (2131296831), favoriteArea (2131296832) and
     * favorite_num (2131296833) are four separate ids on four consecutive values. favorNum and
     * favorite_num share no value even though their names overlap. favorNum sorts first because
     * 'N' (78) is lower than 'i' (105).
     */
    public static final int favorNum = 2131296830;

    public static final int favorNumBlack = 2131296831;

    public static final int favoriteArea = 2131296832;

    public static final int favorite_num = 2131296833;

    public static final int fill = 2131296835;

    public static final int filled = 2131296838;

    public static final int filter1 = 2131296839;

    public static final int filter2 = 2131296840;

    public static final int filter3 = 2131296841;

    public static final int filter4 = 2131296842;

    public static final int filterTabs = 2131296844;

    public static final int filter_container = 2131296846;

    public static final int filter_name2 = 2131296847;

    public static final int first_btn = 2131296849;

    public static final int fixed = 2131296851;

    public static final int forever = 2131296856;

    public static final int fragment_my_order_list = 2131296859;

    public static final int frameCenter = 2131296860;

    public static final int frameLeft = 2131296861;

    public static final int frameRight = 2131296862;

    /**
     * Between frameRight (2131296862) and framelayout (2131296884), 21 values go unused,
     * 2131296863 through 2131296883. framelayout comes after the three frame names with an
     * uppercase fifth letter because lowercase 'l' sorts after 'C', 'L' and 'R'. That position is
     * why its value is higher than theirs, not any link between these names.
     */
    public static final int framelayout = 2131296884;

    public static final int ftAdviserAsPartner = 2131296886;

    public static final int ftContainer = 2131296891;

    public static final int ftHouseFlag = 2131296898;

    public static final int ftMaintainerCtr = 2131296903;

    public static final int ftMultiFtr = 2131296905;

    public static final int ftNavigateBar = 2131296906;

    public static final int ftNearbyHousesInfo = 2131296908;

    public static final int ftPhotosCt = 2131296912;

    public static final int ftPublishDetail = 2131296914;

    public static final int ghost_view = 2131296923;

    public static final int glide_custom_view_target_tag = 2131296925;

    public static final int go_normal_nav = 2131296926;

    public static final int gone = 2131296927;

    public static final int goto_guide = 2131296928;

    public static final int gps_status = 2131296931;

    public static final int gps_weak_layout = 2131296932;

    public static final int graphAreaInfo = 2131296933;

    public static final int gridView = 2131296934;

    public static final int group_divider = 2131296936;

    public static final int guidance_icon = 2131296938;

    public static final int guidance_tv = 2131296939;

    public static final int guide_back = 2131296940;

    public static final int guide_image = 2131296941;

    public static final int guide_text1 = 2131296942;

    public static final int guide_text2 = 2131296943;

    public static final int header = 2131296944;

    public static final int headerLeftLlt = 2131296945;

    public static final int headerLine = 2131296946;

    public static final int headerRightFt = 2131296947;

    public static final int helpless = 2131296951;

    public static final int hgv_grid = 2131296952;

    public static final int hgv_indicator = 2131296953;

    public static final int hgv_item_icon = 2131296954;

    public static final int hgv_item_text = 2131296955;

    public static final int hgv_scroll = 2131296956;

    public static final int hideFour = 2131296957;

    public static final int hidethree = 2131296958;

    public static final int home = 2131296959;

    public static final int home_door = 2131296961;

    public static final int horizontalLine = 2131296962;

    public static final int houseFilter = 2131296966;

    public static final int ibClose = 2131296967;

    public static final int icArrow = 2131296968;

    public static final int icon = 2131296969;

    public static final int iconAli = 2131296970;

    public static final int iconCommute = 2131296971;

    public static final int iconOther = 2131296972;

    public static final int iconWx = 2131296974;

    public static final int icon_arrow_down = 2131296975;

    public static final int icon_arrow_up = 2131296976;

    public static final int icon_group = 2131296978;

    public static final int ignorePaperInvoice = 2131296987;

    /**
     * image, image1, image2, imageView and image_auto take the values 2131296988 through
     * 2131296992 with no gap. image_price, image_publish and image_unitPrice continue the run up
     * to 2131296995. Digits (48–57) sort before 'V' (86), which sorts before '_' (95); that
     * produces this order. The name image and the digit-suffixed names are each their own
     * constant.
     */
    public static final int image = 2131296988;

    public static final int image1 = 2131296989;

    public static final int image2 = 2131296990;

    public static final int imageView = 2131296991;

    public static final int image_auto = 2131296992;

    public static final int image_price = 2131296993;

    public static final int image_publish = 2131296994;

    public static final int image_unitPrice = 2131296995;

    public static final int imgFt = 2131297001;

    public static final int includeHeader = 2131297008;

    public static final int includePhotoFooter = 2131297012;

    public static final int indicator = 2131297016;

    public static final int indoor_bar_container = 2131297017;

    public static final int indoor_container_scroller = 2131297018;

    public static final int indoor_loc_sanjiao = 2131297019;

    public static final int indoor_select_item = 2131297020;

    public static final int indoor_switch_hide_btn = 2131297021;

    public static final int info = 2131297022;

    public static final int information_btn = 2131297026;

    public static final int information_btn_icon = 2131297027;

    public static final int init = 2131297028;

    public static final int invisible = 2131297029;

    public static final int isFavor = 2131297030;

    public static final int ishare = 2131297032;

    public static final int ishare2 = 2131297033;

    public static final int italic = 2131297034;

    public static final int itemViewPublish = 2131297036;

    public static final int item_text = 2131297037;

    public static final int item_touch_helper_previous_elevation = 2131297038;

    public static final int itemsContainer = 2131297039;

    public static final int ivAdviserLevel = 2131297040;

    public static final int ivArrow = 2131297043;

    public static final int ivBanner = 2131297045;

    public static final int ivCircle = 2131297050;

    public static final int ivClearSearch = 2131297051;

    public static final int ivClose = 2131297052;

    public static final int ivCollect = 2131297054;

    public static final int ivCollect2 = 2131297055;

    public static final int ivFav = 2131297059;

    public static final int ivHouseImage = 2131297060;

    public static final int ivIcon = 2131297061;

    public static final int ivIcons = 2131297062;

    public static final int ivImage = 2131297063;

    public static final int ivLeftIcon = 2131297067;

    public static final int ivOperate = 2131297077;

    public static final int ivOperate_second = 2131297078;

    public static final int ivQZ = 2131297084;

    public static final int ivQrCode = 2131297085;

    public static final int ivQuestion = 2131297086;

    public static final int ivQuickSell = 2131297087;

    public static final int ivRightIcon = 2131297090;

    public static final int ivSaveLocal = 2131297091;

    public static final int ivSearchIcon = 2131297092;

    public static final int ivState = 2131297098;

    public static final int ivSubWay = 2131297099;

    public static final int ivTopBanner = 2131297101;

    public static final int ivWeChat = 2131297104;

    public static final int ivWeCircle = 2131297105;

    public static final int iv_meituan_pull_down = 2131297119;

    public static final int iv_meituan_release_refreshing = 2131297120;

    public static final int iv_normal_refresh_footer_chrysanthemum = 2131297121;

    public static final int iv_normal_refresh_header_arrow = 2131297122;

    public static final int iv_normal_refresh_header_chrysanthemum = 2131297123;

    public static final int labeled = 2131297132;

    public static final int largeLabel = 2131297133;

    public static final int layout = 2131297135;

    public static final int layout_list = 2131297137;

    public static final int left = 2131297147;

    public static final int leftTimelineContainer = 2131297149;

    public static final int leftTimelineContent = 2131297150;

    public static final int left_div = 2131297151;

    public static final int left_one_dot = 2131297152;

    public static final int left_two_dot = 2131297153;

    public static final int light_view = 2131297155;

    public static final int lightnav_traffic_root = 2131297156;

    public static final int line = 2131297157;

    public static final int line1 = 2131297158;

    public static final int line2 = 2131297159;

    public static final int line3 = 2131297160;

    public static final int lineNearbyHouseInfo = 2131297163;

    public static final int linear = 2131297166;

    /**
     * list (2131297170), listMode (2131297171), listView (2131297173), list_item (2131297174),
     * list_layout (2131297175) and listen (2131297177) keep the code-point order. 2131297172 and
     * 2131297176 are skipped. listen comes last because "list_" precedes "liste" ('_' 95 before
     * 'e' 101), so a name that merely extends another can land several places away from it.
     */
    public static final int list = 2131297170;

    public static final int listMode = 2131297171;

    public static final int listView = 2131297173;

    public static final int list_item = 2131297174;

    public static final int list_layout = 2131297175;

    public static final int listen = 2131297177;

    public static final int llAdviserCtr = 2131297180;

    public static final int llAdviserInfo = 2131297181;

    public static final int llBottomButtons = 2131297184;

    public static final int llBottomSheet = 2131297186;

    public static final int llBtContainer = 2131297187;

    public static final int llCommuteCtr = 2131297192;

    public static final int llContactCtr = 2131297196;

    public static final int llContainer = 2131297197;

    public static final int llContent = 2131297198;

    public static final int llCtr = 2131297199;

    public static final int llEmailCtr = 2131297202;

    public static final int llFilterCtr = 2131297205;

    public static final int llHideOffline = 2131297207;

    public static final int llInvoiceCtr = 2131297208;

    public static final int llLeftCtr = 2131297212;

    public static final int llLineCtr = 2131297213;

    public static final int llMaintainerEnter = 2131297214;

    public static final int llModuleTitleRightCtr = 2131297217;

    public static final int llNameCtr = 2131297219;

    public static final int llOfflineOrSoldCt = 2131297223;

    public static final int llOfflineTopInfo = 2131297224;

    public static final int llParent = 2131297228;

    public static final int llParentContainer = 2131297229;

    public static final int llPhoneCtr = 2131297231;

    public static final int llPriceLt = 2131297234;

    public static final int llRaidersBuy = 2131297240;

    public static final int llRaidersSell = 2131297241;

    public static final int llRaidersTrade = 2131297242;

    public static final int llRentPayCtr = 2131297245;

    public static final int llScrollLinear = 2131297248;

    public static final int llSearchContainer = 2131297249;

    public static final int llServiceCtr = 2131297252;

    public static final int llSexCtr = 2131297253;

    public static final int llSharePosterEnter = 2131297255;

    public static final int llShortCutPropertyManager = 2131297257;

    public static final int llTabCells = 2131297259;

    public static final int llTopHouseInfo = 2131297262;

    public static final int llUseDeductionCtr = 2131297265;

    public static final int llUserAction = 2131297266;

    public static final int llWeChatCtr = 2131297269;

    public static final int llWishLookCtr = 2131297271;

    public static final int llWxCtr = 2131297272;

    public static final int ll_blank = 2131297274;

    public static final int ll_content = 2131297275;

    public static final int load_more_pbar = 2131297287;

    public static final int load_more_text = 2131297288;

    public static final int loading_mask = 2131297291;

    public static final int loginTv = 2131297299;

    public static final int login_title = 2131297301;

    public static final int lyEmpty = 2131297307;

    /**
     * mMapView (2131297314) and mapView (2131297321) are distinct ids seven apart. The extra
     * uppercase M is part of the identifier, and it puts mMapView first because 'M' (77) sorts
     * before 'a' (97). masked, material and the other names between them in order hold none of the
     * values 2131297315 through 2131297320, because masked already starts at 2131297325.
     */
    public static final int mMapView = 2131297314;

    public static final int mapView = 2131297321;

    public static final int masked = 2131297325;

    public static final int material = 2131297326;

    public static final int media_actions = 2131297327;

    public static final int meiTuanView = 2131297328;

    public static final int message = 2131297332;

    /**
     * Because each initializer is a literal, javac places the value of any constant such as this
     * one directly into the class files that read it. A changed value in this source therefore
     * reaches only classes that are recompiled against it. Classes compiled earlier keep the old
     * number. The same compile-time status is what allows these constants as switch case labels
     * and inside other constant expressions.
     */
    public static final int mgr_auto_id = 2131297333;

    public static final int mid_arrow = 2131297334;

    public static final int mid_dlg = 2131297335;

    public static final int mid_dot = 2131297336;

    public static final int middleLine = 2131297338;

    public static final int mini = 2131297340;

    public static final int moocView = 2131297345;

    public static final int msgReserveLl = 2131297351;

    public static final int mtrl_child_content_container = 2131297353;

    public static final int mtrl_internal_children_alpha_tag = 2131297354;

    public static final int multiClickAndTumble = 2131297355;

    public static final int multiList = 2131297356;

    public static final int multiply = 2131297357;

    public static final int name = 2131297363;

    public static final int navigate = 2131297365;

    public static final int navigateBar = 2131297366;

    public static final int navigation_header_container = 2131297369;

    public static final int navigator_back = 2131297371;

    public static final int navigator_icon = 2131297372;

    public static final int navigator_left_title = 2131297373;

    public static final int navigator_right_icon = 2131297374;

    public static final int navigator_right_second_title = 2131297375;

    public static final int navigator_title = 2131297376;

    public static final int near = 2131297379;

    public static final int netSource = 2131297382;

    public static final int netSourceHouse = 2131297383;

    public static final int net_status_bar = 2131297385;

    public static final int newar_use = 2131297387;

    public static final int no_data_button = 2131297391;

    public static final int no_net_button = 2131297392;

    public static final int no_net_view = 2131297393;

    public static final int no_net_viewstub = 2131297394;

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

    public static final int number = 2131297423;

    public static final int online_time = 2131297437;

    public static final int otherCtr = 2131297448;

    public static final int outline = 2131297449;

    public static final int packed = 2131297454;

    public static final int panoImageView = 2131297457;

    public static final int pano_check = 2131297458;

    public static final int pano_image_upper = 2131297459;

    public static final int pano_switch_layout = 2131297460;

    public static final int parallax = 2131297461;

    public static final int parent = 2131297462;

    public static final int parentPanel = 2131297463;

    public static final int parent_matrix = 2131297464;

    public static final int partnerWrapper = 2131297465;

    public static final int percent = 2131297469;

    public static final int phone = 2131297470;

    public static final int photoFooter = 2131297471;

    public static final int pin = 2131297482;

    public static final int placeHolder = 2131297483;

    public static final int poi_check = 2131297489;

    public static final int pointDescription = 2131297490;

    public static final int priceView = 2131297496;

    public static final int progress = 2131297501;

    public static final int progress_circular = 2131297503;

    public static final int progress_horizontal = 2131297505;

    /**
     * publish (2131297507) and publish0 (2131297508) are consecutive, and publish_reasonRp
     * (2131297513), publish_reason_noWant (2131297514) and publish_reason_sold (2131297515) follow
     * after four unused values. publish_reasonRp precedes the other two because 'R' (82) is lower
     * than '_' (95). None of the five values is computed from another.
     */
    public static final int publish = 2131297507;

    public static final int publish0 = 2131297508;

    public static final int publish_reasonRp = 2131297513;

    public static final int publish_reason_noWant = 2131297514;

    public static final int publish_reason_sold = 2131297515;

    public static final int pullRefreshLayout = 2131297517;

    public static final int pull_refresh_view_id = 2131297518;

    public static final int radial = 2131297526;

    public static final int radio = 2131297527;

    public static final int realName = 2131297539;

    public static final int reason = 2131297540;

    public static final int receiveAddress = 2131297541;

    /**
     * recycler (2131297549) and recyclerView (2131297550) sit on consecutive values, but one name
     * being a prefix of the other has no effect in the code. Each is a separate static field, and
     * a reference to one never resolves to the other.
     */
    public static final int recycler = 2131297549;

    public static final int recyclerView = 2131297550;

    public static final int refreshLayout = 2131297553;

    public static final int relativelayout = 2131297555;

    public static final int remain_content_tv = 2131297556;

    public static final int remain_scaleview = 2131297557;

    public static final int remain_time_small_map_close = 2131297558;

    public static final int remain_time_small_map_open = 2131297559;

    public static final int remain_tv = 2131297560;

    public static final int reserve_num = 2131297577;

    public static final int residence = 2131297578;

    public static final int reviewing = 2131297581;

    public static final int reviewingPhoto = 2131297582;

    public static final int right = 2131297588;

    public static final int right_div = 2131297592;

    public static final int right_icon = 2131297593;

    public static final int right_one_dot = 2131297594;

    public static final int right_side = 2131297595;

    public static final int right_two_dot = 2131297596;

    public static final int ring = 2131297597;

    public static final int rlOperateBtCtr = 2131297599;

    public static final int rl_bike_top_guide = 2131297601;

    public static final int rltCtr = 2131297609;

    public static final int root = 2131297618;

    public static final int round = 2131297621;

    public static final int route_report_page_content_container = 2131297622;

    public static final int sale0 = 2131297625;

    public static final int save_image_matrix = 2131297627;

    public static final int save_non_transition_alpha = 2131297628;

    public static final int save_scale_type = 2131297629;

    public static final int scanNum = 2131297633;

    public static final int screen = 2131297634;

    public static final int scroll = 2131297636;

    public static final int scrollIndicatorDown = 2131297637;

    public static final int scrollIndicatorUp = 2131297638;

    public static final int scrollView = 2131297640;

    public static final int scrollable = 2131297642;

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

    public static final int seeAroundOffline = 2131297662;

    public static final int segment_guide_view = 2131297670;

    public static final int select_dialog_listview = 2131297671;

    public static final int selected = 2131297672;

    public static final int sellConnectOwnerView = 2131297674;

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

    public static final int sex = 2131297696;

    public static final int shade = 2131297697;

    public static final int shadow = 2131297698;

    public static final int share = 2131297699;

    public static final int shareSelfHouse = 2131297701;

    public static final int shortcut = 2131297702;

    public static final int show_all = 2131297706;

    public static final int six_dof_guide = 2131297707;

    public static final int smallLabel = 2131297709;

    public static final int small_map_arc_layout = 2131297710;

    public static final int small_map_close_bottom_bar = 2131297711;

    public static final int small_map_container = 2131297712;

    public static final int small_map_down_arrow = 2131297713;

    public static final int small_map_open_bottom_bar = 2131297714;

    public static final int small_map_shadow = 2131297715;

    public static final int small_map_up_arrow = 2131297716;

    public static final int smartisan = 2131297717;

    public static final int snackBarCtr = 2131297719;

    public static final int snackbar_action = 2131297720;

    public static final int snackbar_text = 2131297721;

    public static final int solid = 2131297724;

    public static final int solid_line = 2131297725;

    public static final int sortByAuto = 2131297726;

    public static final int sortByPrice = 2131297727;

    public static final int sortByPublish = 2131297728;

    public static final int sortByUnitPrice = 2131297729;

    public static final int sortChecked = 2131297730;

    public static final int sound_check = 2131297731;

    public static final int sound_switch_layout = 2131297732;

    public static final int spacer = 2131297733;

    public static final int speed_layout = 2131297736;

    public static final int speed_tv = 2131297738;

    public static final int split_action_bar = 2131297742;

    /**
     * spread (2131297743) and spread_inside (2131297744) are consecutive and independent. A
     * shorter name always sorts before any longer name that starts with it, which is why each such
     * prefix pair in the class appears with the shorter name first and the lower value.
     */
    public static final int spread = 2131297743;

    public static final int spread_inside = 2131297744;

    public static final int square = 2131297745;

    public static final int src_atop = 2131297746;

    public static final int src_in = 2131297747;

    public static final int src_over = 2131297748;

    public static final int stair_btn = 2131297751;

    public static final int stair_btn_icon = 2131297752;

    public static final int start = 2131297754;

    public static final int state_container = 2131297756;

    public static final int statusTop = 2131297759;

    public static final int status_bar_latest_event_content = 2131297760;

    public static final int status_close = 2131297761;

    public static final int status_icon = 2131297762;

    public static final int status_text = 2131297763;

    public static final int stickinessRefreshView = 2131297764;

    public static final int stopBreath = 2131297765;

    public static final int stretch = 2131297767;

    public static final int sub_title = 2131297773;

    public static final int submenuarrow = 2131297774;

    public static final int submit_area = 2131297777;

    public static final int subtitle = 2131297778;

    public static final int successNum = 2131297779;

    public static final int success_time = 2131297780;

    public static final int supportMap = 2131297782;

    public static final int sweep = 2131297784;

    public static final int switch_hide_btn = 2131297785;

    public static final int switch_layout = 2131297786;

    public static final int switch_tx1 = 2131297787;

    public static final int switch_tx2 = 2131297788;

    public static final int sync_view = 2131297789;

    public static final int tabLayout = 2131297792;

    public static final int tabMode = 2131297793;

    public static final int tabNavigate = 2131297794;

    public static final int tab_navigate_block = 2131297795;

    public static final int tab_navigate_container = 2131297796;

    public static final int tag_transition_group = 2131297798;

    public static final int tag_unhandled_key_event_manager = 2131297799;

    /**
     * tag_transition_group (2131297798), tag_unhandled_key_event_manager (2131297799) and
     * tag_unhandled_key_listeners (2131297800) are three consecutive ints. They are plain positive
     * int values, exactly like the rest of the class. The field declarations do not restrict how
     * the numbers may be used; any code holding an int can compare it with them.
     */
    public static final int tag_unhandled_key_listeners = 2131297800;

    public static final int test = 2131297802;

    public static final int test2 = 2131297803;

    /**
     * text (2131297804), text1, text2, textCLt, textSpacerNoButtons, textSpacerNoTitle and
     * textView (2131297812) cover nine values, of which 2131297808 and 2131297811 are unused. The
     * digit suffixes sort before the uppercase letters that follow them, and text_booltooth_state
     * and the other underscore forms come next, ahead of the lowercase textinput_ names.
     */
    public static final int text = 2131297804;

    public static final int text1 = 2131297805;

    public static final int text2 = 2131297806;

    public static final int textCLt = 2131297807;

    public static final int textSpacerNoButtons = 2131297809;

    public static final int textSpacerNoTitle = 2131297810;

    public static final int textView = 2131297812;

    public static final int text_booltooth_state = 2131297818;

    public static final int text_input_password_toggle = 2131297819;

    public static final int text_tracking_state = 2131297821;

    public static final int textinput_counter = 2131297824;

    public static final int textinput_error = 2131297825;

    public static final int textinput_helper_text = 2131297826;

    public static final int textviewone = 2131297827;

    public static final int textviewtwo = 2131297828;

    public static final int threeD_check = 2131297831;

    public static final int time = 2131297832;

    public static final int timeline = 2131297836;

    public static final int timelineStatus = 2131297837;

    public static final int timelineVisitContent = 2131297838;

    public static final int timelineVisitTime = 2131297839;

    public static final int title = 2131297844;

    public static final int titleDividerNoCustom = 2131297846;

    public static final int title_back = 2131297847;

    public static final int title_bar = 2131297848;

    public static final int title_line1 = 2131297849;

    public static final int title_line2 = 2131297850;

    public static final int title_template = 2131297851;

    public static final int toast = 2131297854;

    public static final int toilet_btn = 2131297857;

    public static final int toilet_btn_icon = 2131297858;

    public static final int top = 2131297862;

    public static final int topLine = 2131297866;

    public static final int topPanel = 2131297868;

    public static final int topSearchView = 2131297869;

    public static final int top_hint_iv = 2131297871;

    public static final int top_hint_layout = 2131297872;

    public static final int top_hint_tv = 2131297873;

    public static final int topline = 2131297874;

    public static final int totalPay = 2131297876;

    public static final int totalPrice = 2131297877;

    public static final int totalPrice2 = 2131297878;

    public static final int touch_outside = 2131297879;

    public static final int transition_current_scene = 2131297880;

    public static final int transition_layout_save = 2131297881;

    public static final int transition_position = 2131297882;

    public static final int transition_scene_layoutid_cache = 2131297883;

    public static final int transition_transform = 2131297884;

    public static final int treeD_switch_layout = 2131297885;

    public static final int turnAndCry = 2131297887;

    public static final int turnAndGuide = 2131297888;

    public static final int turnAndSayHi = 2131297889;

    public static final int turnLeft = 2131297890;

    public static final int turnRight = 2131297891;

    public static final int turn_iv = 2131297892;

    public static final int turn_tv = 2131297893;

    public static final int tv1 = 2131297894;

    public static final int tv2 = 2131297895;

    public static final int tv3 = 2131297896;

    public static final int tv4 = 2131297897;

    public static final int tvAddress = 2131297899;

    public static final int tvAddressAddition = 2131297900;

    public static final int tvAddressArea = 2131297901;

    public static final int tvAdviser = 2131297903;

    public static final int tvAdviserWarn = 2131297904;

    public static final int tvApartPhotosTips = 2131297909;

    public static final int tvAvatar = 2131297917;

    public static final int tvBonusStateTips = 2131297922;

    public static final int tvBrowse = 2131297926;

    public static final int tvBuildTime = 2131297929;

    public static final int tvCameraAddition = 2131297936;

    public static final int tvCancel = 2131297937;

    public static final int tvCenterTitle = 2131297939;

    public static final int tvClose = 2131297945;

    public static final int tvCommute = 2131297948;

    public static final int tvConnect = 2131297950;

    public static final int tvContact = 2131297951;

    public static final int tvContent = 2131297952;

    public static final int tvCreditTips = 2131297954;

    public static final int tvDecorate = 2131297957;

    public static final int tvDeduction = 2131297960;

    public static final int tvDelete = 2131297962;

    public static final int tvDeleteOffline = 2131297963;

    public static final int tvDesc = 2131297967;

    public static final int tvDescription = 2131297968;

    public static final int tvDiscount = 2131297973;

    public static final int tvEmailAddition = 2131297982;

    public static final int tvExpand = 2131297986;

    public static final int tvExpireTime = 2131297987;

    public static final int tvFavNum = 2131297990;

    public static final int tvFavourite = 2131297991;

    public static final int tvFloor = 2131297995;

    public static final int tvH1title = 2131298001;

    public static final int tvHReserve = 2131298002;

    public static final int tvInfo = 2131298016;

    public static final int tvInfo1 = 2131298017;

    public static final int tvInfoBg = 2131298018;

    public static final int tvInvocieTips = 2131298021;

    public static final int tvItemNote = 2131298022;

    public static final int tvLeftSubtitle = 2131298030;

    public static final int tvLeftTitle = 2131298031;

    public static final int tvMaintainerDesc = 2131298042;

    public static final int tvMaintainerEnter = 2131298043;

    public static final int tvMaintainerInput = 2131298044;

    public static final int tvMultiTitle = 2131298052;

    public static final int tvName = 2131298053;

    public static final int tvNameAdditon = 2131298054;

    public static final int tvNamePlateDistric = 2131298055;

    public static final int tvNavigate = 2131298058;

    public static final int tvNearbyAverageDuration = 2131298059;

    public static final int tvNearbyHouses = 2131298060;

    public static final int tvNearbySellMore = 2131298061;

    public static final int tvNearbySellingDuration = 2131298062;

    public static final int tvNewOrDownPrice = 2131298067;

    public static final int tvNext = 2131298069;

    public static final int tvNoData = 2131298070;

    public static final int tvOfflineTips = 2131298076;

    public static final int tvOnlineDuration = 2131298080;

    public static final int tvOpenSetting = 2131298082;

    /**
     * tvOperate (2131298083) and tvOpreate (2131298084) differ only in the order of two letters
     * and hold consecutive values. Each is its own constant, so a reference to one never reaches
     * the other. Both spellings compile, which means a mix-up between them surfaces only as the
     * other number at run time.
     */
    public static final int tvOperate = 2131298083;

    public static final int tvOpreate = 2131298084;

    public static final int tvOrderTips = 2131298085;

    public static final int tvOriginalPrice = 2131298087;

    public static final int tvOtherHousePrice = 2131298088;

    public static final int tvOwner = 2131298089;

    public static final int tvPgInfo = 2131298093;

    public static final int tvPgTips = 2131298094;

    public static final int tvPhoneAddition = 2131298098;

    public static final int tvPrice = 2131298102;

    public static final int tvProxy = 2131298111;

    public static final int tvPublish = 2131298113;

    public static final int tvPublishDesc = 2131298114;

    public static final int tvPublishTime = 2131298115;

    public static final int tvRealPay = 2131298124;

    public static final int tvRefuse = 2131298129;

    public static final int tvRightTitle = 2131298141;

    public static final int tvRoomInfo = 2131298142;

    public static final int tvSale = 2131298146;

    public static final int tvSameNeighborhoodPrice = 2131298147;

    public static final int tvSearchButton = 2131298151;

    public static final int tvSelectedMonth = 2131298155;

    public static final int tvSellBottomTips = 2131298157;

    public static final int tvSexAddition = 2131298165;

    public static final int tvSouth = 2131298169;

    public static final int tvState = 2131298171;

    public static final int tvSubTitle = 2131298174;

    public static final int tvSubWay = 2131298175;

    public static final int tvSuccessTime = 2131298179;

    public static final int tvSuccessTitle = 2131298180;

    public static final int tvThisHousePrice = 2131298184;

    public static final int tvTime2 = 2131298187;

    /**
     * tvTitle (2131298189) has no link to title (2131297844), which is 345 values lower. The two
     * share a suffix but not a value, and a shared ending has no effect on either name or number.
     * Code that reads one cannot get the other through any member of this class.
     */
    public static final int tvTitle = 2131298189;

    public static final int tvType = 2131298200;

    public static final int tvWarnTip = 2131298212;

    public static final int tvWeChatAddition = 2131298213;

    public static final int tvWechatAdd = 2131298215;

    public static final int tvWishLook = 2131298216;

    public static final int tv_gps_hint = 2131298246;

    public static final int tv_gps_weak = 2131298247;

    public static final int tv_normal_refresh_footer_status = 2131298250;

    public static final int tv_normal_refresh_header_status = 2131298251;

    public static final int tv_speed_unit = 2131298259;

    public static final int txtDesc = 2131298272;

    public static final int type = 2131298274;

    public static final int ui_auto_tag = 2131298277;

    public static final int uniform = 2131298279;

    public static final int unit = 2131298280;

    public static final int unlabeled = 2131298281;

    public static final int up = 2131298282;

    public static final int up_scroll = 2131298283;

    public static final int update_title = 2131298284;

    public static final int useDeduction = 2131298286;

    public static final int user_guide = 2131298293;

    public static final int user_npc = 2131298294;

    public static final int vCollect = 2131298298;

    public static final int vContainer = 2131298299;

    public static final int vIcon = 2131298302;

    public static final int vIcons = 2131298303;

    public static final int vLine = 2131298305;

    public static final int vMaintainerContainer = 2131298306;

    public static final int vMaintainerInfo = 2131298307;

    public static final int vOperate = 2131298308;

    public static final int vOperate_second = 2131298309;

    public static final int vSpace = 2131298314;

    /**
     * viewPager (2131298322) and viewpager (2131298329) differ only in the case of one letter and
     * are seven values apart. view_click_tag (2131298325) and view_offset_helper (2131298327) fall
     * between them, because '_' (95) sits between 'P' (80) and 'p' (112). Choosing the wrong case
     * compiles and gives the other id.
     */
    public static final int viewPager = 2131298322;

    public static final int view_click_tag = 2131298325;

    public static final int view_offset_helper = 2131298327;

    public static final int viewpager = 2131298329;

    public static final int visible = 2131298330;

    public static final int visitHousePhotosFt = 2131298331;

    public static final int visitListLl = 2131298332;

    public static final int vps_btn_txt = 2131298336;

    public static final int vw_scroll = 2131298337;

    public static final int waiting = 2131298339;

    public static final int walk = 2131298340;

    public static final int walk_calorie_bar = 2131298341;

    public static final int walk_calorie_btn = 2131298342;

    public static final int walk_calorie_hint = 2131298343;

    public static final int walk_calorie_iv = 2131298344;

    public static final int walk_calorie_times_tv = 2131298345;

    public static final int walk_calorie_tv = 2131298346;

    public static final int walk_calorie_tv_unit = 2131298347;

    public static final int walk_navi_youdao_inner_empty_top = 2131298348;

    public static final int water_drop = 2131298349;

    public static final int weChat = 2131298350;

    public static final int weixinShare = 2131298357;

    public static final int white = 2131298358;

    public static final int wishLookLl = 2131298361;

    public static final int withoutGPS = 2131298363;

    public static final int wnavi_page_emptytop_layout = 2131298364;

    public static final int wnavi_page_youdao_container = 2131298365;

    /**
     * wrap (2131298366) and wrap_content (2131298367) are independent consecutive constants. The
     * names following them, wsdk_ptr_gridview (2131298372) and wsdk_ptr_scrollview (2131298373),
     * come after four unused values.
     */
    public static final int wrap = 2131298366;

    public static final int wrap_content = 2131298367;

    public static final int wsdk_ptr_gridview = 2131298372;

    public static final int wsdk_ptr_scrollview = 2131298373;

    /**
     * wsdk_ptr_webview is both the last declaration and the largest value, 2131298374. A value
     * above it matches no constant here, and so does any value below achieveGoal's 2131296269.
     */
    public static final int wsdk_ptr_webview = 2131298374;

    /**
     * The empty private constructor replaces the implicit public one, so code outside this class
     * cannot create an instance. No instance is needed, because every other member is static.
     * Without this constructor, new R$id() would compile anywhere in the package's users and
     * produce an object with no state of its own.
     */
    private R$id() {
    }
}
