/*
 * Holds named int constants that stand for view and tag IDs, one public static final field per
 * name, all inside a class that cannot be instantiated. The values start at 0x7f090000 and go up
 * by exactly one from each field to the next. The fields are in identifier order, comparing
 * character codes, so uppercase letters and digits sort before underscores, and underscores sort
 * before lowercase letters. The class keeps no state and has no behaviour: callers only read the
 * numbers, and the one useful property the fields share is that no two hold the same value.
 */
package com.android.app;

/**
 * The class is final and its constructor is private, so it acts purely as a namespace. Each field
 * is a constant variable in the Java sense: it is static, final and primitive, and it is set from
 * a literal. As a result, other classes copy its value into their own code at compile time instead
 * of reading the field when they run. If a number here changes, classes built against the old
 * number keep it until they are recompiled too.
 */
public final class R$id {
  /**
   * This field holds the base value 0x7f090000, which is 2131296256 in decimal. Every later field
   * adds its zero-based position to this base. The all-uppercase names come first because
   * uppercase codes 0x41 to 0x5A are lower than lowercase codes 0x61 to 0x7A.
   */
  public static final int ALT = 0x7f090000;

  /**
   * CTRL is base + 1. It sorts after ALT and before CropOverlayView because 'T' (0x54) is lower
   * than 'r' (0x72) when compared at the second character.
   */
  public static final int CTRL = 0x7f090001;

  /**
   * CropOverlayView falls among the all-caps names because only the first differing character
   * counts. "CT" beats "Cr", and "Cr" beats "FU", so it sits between CTRL and FUNCTION at base +
   * 2.
   */
  public static final int CropOverlayView = 0x7f090002;

  public static final int FUNCTION = 0x7f090003;

  public static final int ImageView_image = 0x7f090004;

  public static final int IvAliPay = 0x7f090005;

  public static final int IvWeiXinPay = 0x7f090006;

  public static final int META = 0x7f090007;

  public static final int SHIFT = 0x7f090008;

  public static final int SYM = 0x7f090009;

  /**
   * ScrollInnerLl = base + 10 (0x0a) and is a separate constant from the lowercase scrollInnerLl
   * further down (0x7f090567). Identifiers are case-sensitive, so code that names one will never
   * match a value stored under the other.
   */
  public static final int ScrollInnerLl = 0x7f09000a;

  /**
   * The lowercase block begins here at base + 11 (0x0b). Every name above starts with an uppercase
   * letter, so all of them sort ahead of this one.
   */
  public static final int about = 0x7f09000b;

  public static final int accountSafety = 0x7f09000c;

  public static final int achieveGoal = 0x7f09000d;

  /**
   * action0 sorts before action_bar because the digit '0' (0x30) is lower than the underscore
   * (0x5F). That same rule places a name with a trailing digit ahead of any name that continues
   * with '_'.
   */
  public static final int action0 = 0x7f09000e;

  /**
   * The action_bar family runs from here to action_bar_title in plain prefix order. A shorter name
   * that is a prefix of a longer one, such as action_bar before action_bar_activity_content,
   * always comes first.
   */
  public static final int action_bar = 0x7f09000f;

  public static final int action_bar_activity_content = 0x7f090010;

  public static final int action_bar_container = 0x7f090011;

  public static final int action_bar_root = 0x7f090012;

  public static final int action_bar_spinner = 0x7f090013;

  public static final int action_bar_subtitle = 0x7f090014;

  public static final int action_bar_title = 0x7f090015;

  public static final int action_container = 0x7f090016;

  public static final int action_context_bar = 0x7f090017;

  public static final int action_divider = 0x7f090018;

  public static final int action_image = 0x7f090019;

  public static final int action_menu_divider = 0x7f09001a;

  public static final int action_menu_presenter = 0x7f09001b;

  public static final int action_mode_bar = 0x7f09001c;

  public static final int action_mode_bar_stub = 0x7f09001d;

  public static final int action_mode_close_button = 0x7f09001e;

  public static final int action_rotion = 0x7f09001f;

  public static final int action_settings = 0x7f090020;

  public static final int action_text = 0x7f090021;

  /**
   * actions = 0x7f090022 follows action_text rather than preceding action_bar. At the seventh
   * character, 's' (0x73) is higher than '_' (0x5F), so every action_ name sorts ahead of it.
   */
  public static final int actions = 0x7f090022;

  public static final int activityRoot = 0x7f090023;

  public static final int activity_chooser_view_content = 0x7f090024;

  public static final int activity_main_auto = 0x7f090025;

  public static final int activity_video = 0x7f090026;

  public static final int adapter_advance_search_left_item_id = 0x7f090027;

  public static final int adapter_advance_search_right_item_id = 0x7f090028;

  public static final int adapter_click_tag = 0x7f090029;

  public static final int add = 0x7f09002a;

  /**
   * address (0x2b) and address2 (0x2c) differ only by the trailing digit. The shorter name wins,
   * so address2 follows immediately with the next value.
   */
  public static final int address = 0x7f09002b;

  public static final int address2 = 0x7f09002c;

  public static final int advance_search = 0x7f09002d;

  public static final int akId = 0x7f09002e;

  public static final int akSecret = 0x7f09002f;

  public static final int alertIcon = 0x7f090030;

  public static final int alertTitle = 0x7f090031;

  public static final int aliCtr = 0x7f090032;

  /**
   * The alivc_ names occupy a contiguous run from 0x33 to 0x60. Any name inserted in this range
   * while keeping the field order would shift every later value up by one.
   */
  public static final int alivc_back = 0x7f090033;

  public static final int alivc_base_fl_left_back = 0x7f090034;

  public static final int alivc_base_iv_left_back = 0x7f090035;

  public static final int alivc_base_tv_middle_title = 0x7f090036;

  public static final int alivc_base_tv_right_edit = 0x7f090037;

  public static final int alivc_current_download = 0x7f090038;

  public static final int alivc_download_start = 0x7f090039;

  public static final int alivc_et_input_danmu = 0x7f09003a;

  public static final int alivc_fl_font = 0x7f09003b;

  public static final int alivc_fl_image = 0x7f09003c;

  public static final int alivc_info_large_bar = 0x7f09003d;

  public static final int alivc_info_large_duration = 0x7f09003e;

  public static final int alivc_info_large_mutiseekbar = 0x7f09003f;

  public static final int alivc_info_large_position = 0x7f090040;

  public static final int alivc_info_large_rate_btn = 0x7f090041;

  public static final int alivc_info_large_seekbar = 0x7f090042;

  public static final int alivc_info_small_bar = 0x7f090043;

  public static final int alivc_info_small_duration = 0x7f090044;

  public static final int alivc_info_small_mutiseekbar = 0x7f090045;

  public static final int alivc_info_small_position = 0x7f090046;

  public static final int alivc_info_small_seekbar = 0x7f090047;

  public static final int alivc_iv_download = 0x7f090048;

  public static final int alivc_iv_loading = 0x7f090049;

  public static final int alivc_iv_preview = 0x7f09004a;

  public static final int alivc_iv_selector = 0x7f09004b;

  public static final int alivc_layout_empty_view = 0x7f09004c;

  public static final int alivc_ll_cache = 0x7f09004d;

  public static final int alivc_player_state = 0x7f09004e;

  public static final int alivc_player_subtitle = 0x7f09004f;

  public static final int alivc_progress_bar_healthy = 0x7f090050;

  public static final int alivc_rg_loop = 0x7f090051;

  public static final int alivc_rg_scale_model = 0x7f090052;

  public static final int alivc_rg_speed = 0x7f090053;

  public static final int alivc_screen_lock = 0x7f090054;

  public static final int alivc_screen_mode = 0x7f090055;

  public static final int alivc_screen_recoder = 0x7f090056;

  public static final int alivc_screen_shot = 0x7f090057;

  public static final int alivc_title_back = 0x7f090058;

  public static final int alivc_title_more = 0x7f090059;

  public static final int alivc_title_title = 0x7f09005a;

  public static final int alivc_tv_cancel = 0x7f09005b;

  public static final int alivc_tv_input_send = 0x7f09005c;

  public static final int alivc_tv_size = 0x7f09005d;

  public static final int alivc_tv_sub_title = 0x7f09005e;

  public static final int alivc_tv_title = 0x7f09005f;

  public static final int alivc_video_info_item_layout = 0x7f090060;

  /**
   * all = base + 0x61 = 2131296353. It follows alivc_video_info_item_layout because "ali" is lower
   * than "all" at the third character ('i' < 'l').
   */
  public static final int all = 0x7f090061;

  public static final int alpha_view = 0x7f090062;

  public static final int alterBottomTips = 0x7f090063;

  public static final int alterMsg = 0x7f090064;

  public static final int alterTopTips = 0x7f090065;

  public static final int always = 0x7f090066;

  public static final int answer = 0x7f090067;

  public static final int appointNum = 0x7f090068;

  /**
   * The ar_ names sort ahead of area (0x89) because '_' (0x5F) is lower than 'e' (0x65) at the
   * third character.
   */
  public static final int ar_close = 0x7f090069;

  public static final int ar_close_small_map_open = 0x7f09006a;

  public static final int ar_close_tv = 0x7f09006b;

  public static final int ar_end_focus_layout = 0x7f09006c;

  public static final int ar_end_left_arrow = 0x7f09006d;

  public static final int ar_end_nofoucus_layout = 0x7f09006e;

  public static final int ar_end_poi_dis = 0x7f09006f;

  public static final int ar_end_poi_name = 0x7f090070;

  public static final int ar_end_pop_layout = 0x7f090071;

  public static final int ar_end_right_arrow = 0x7f090072;

  public static final int ar_entry = 0x7f090073;

  public static final int ar_entry_tip = 0x7f090074;

  public static final int ar_guide_mask = 0x7f090075;

  public static final int ar_indoor_poi_skin_switch_panel = 0x7f090076;

  public static final int ar_indoor_poi_switch_panel_layout = 0x7f090077;

  public static final int ar_layout = 0x7f090078;

  public static final int ar_loading = 0x7f090079;

  public static final int ar_mode_enter_mask = 0x7f09007a;

  public static final int ar_more_npc_btn = 0x7f09007b;

  public static final int ar_normal_nav_small_map_close = 0x7f09007c;

  public static final int ar_normal_nav_small_map_open = 0x7f09007d;

  public static final int ar_npc_image = 0x7f09007e;

  public static final int ar_npc_user_guide = 0x7f09007f;

  public static final int ar_operated_pop_image_view = 0x7f090080;

  public static final int ar_operated_pop_layout = 0x7f090081;

  public static final int ar_search_poi = 0x7f090082;

  public static final int ar_setting_btn = 0x7f090083;

  public static final int ar_status_bar = 0x7f090084;

  public static final int ar_switch_check = 0x7f090085;

  public static final int ar_voice_btn = 0x7f090086;

  public static final int ar_voice_btn_layout = 0x7f090087;

  public static final int ar_vps_btn = 0x7f090088;

  /**
   * area starts a run of area-prefixed names. Camel-case names like areaBrief come before area_tip
   * because 'B' (0x42) is lower than '_' (0x5F). The all-lowercase areaname comes after area_tip
   * because 'n' (0x6E) is higher than '_'.
   */
  public static final int area = 0x7f090089;

  public static final int areaBrief = 0x7f09008a;

  public static final int areaContainer = 0x7f09008b;

  public static final int areaInfo = 0x7f09008c;

  public static final int areaLocation = 0x7f09008d;

  public static final int areaNameInput = 0x7f09008e;

  public static final int areaNameLeftTv = 0x7f09008f;

  public static final int areaNameMiddleTv = 0x7f090090;

  public static final int areaNameRightTv = 0x7f090091;

  public static final int areaPriceLeftTv = 0x7f090092;

  public static final int areaPriceMiddleTv = 0x7f090093;

  public static final int areaPriceRightTv = 0x7f090094;

  public static final int area_tip = 0x7f090095;

  /**
   * areaname = 0x7f090096 and sits after area_tip (0x95), which illustrates the
   * underscore-before-lowercase ordering within one prefix.
   */
  public static final int areaname = 0x7f090096;

  public static final int arrow = 0x7f090097;

  public static final int arrow_layout = 0x7f090098;

  public static final int arrows = 0x7f090099;

  public static final int async = 0x7f09009a;

  public static final int atm_btn = 0x7f09009b;

  public static final int atm_btn_icon = 0x7f09009c;

  public static final int authsdk_back_btn = 0x7f09009d;

  public static final int authsdk_checkbox_view = 0x7f09009e;

  public static final int authsdk_iv_loading = 0x7f09009f;

  public static final int authsdk_lly_loading = 0x7f0900a0;

  public static final int authsdk_login_view = 0x7f0900a1;

  public static final int authsdk_logorl_view = 0x7f0900a2;

  public static final int authsdk_nologobg_view = 0x7f0900a3;

  public static final int authsdk_number_view = 0x7f0900a4;

  public static final int authsdk_privacy_body_view = 0x7f0900a5;

  public static final int authsdk_privacy_protocol_view = 0x7f0900a6;

  public static final int authsdk_privacy_title_view = 0x7f0900a7;

  public static final int authsdk_progressBar = 0x7f0900a8;

  public static final int authsdk_protocol_view = 0x7f0900a9;

  public static final int authsdk_switch_view = 0x7f0900aa;

  public static final int authsdk_title_rl = 0x7f0900ab;

  public static final int authsdk_title_tv = 0x7f0900ac;

  public static final int authsdk_title_view = 0x7f0900ad;

  public static final int authsdk_webview = 0x7f0900ae;

  /**
   * auto = 0x7f0900af. The auto_ names that follow keep increasing by one, and autoX names without
   * an underscore would have come first if any existed.
   */
  public static final int auto = 0x7f0900af;

  public static final int auto_adapter_tag_integer = 0x7f0900b0;

  public static final int auto_adapter_tag_rank = 0x7f0900b1;

  public static final int auto_adapter_tag_string = 0x7f0900b2;

  public static final int auto_bitrate = 0x7f0900b3;

  public static final int auto_complete_fragment = 0x7f0900b4;

  public static final int auto_enter_check = 0x7f0900b5;

  public static final int auto_layout = 0x7f0900b6;

  public static final int auto_tag = 0x7f0900b7;

  public static final int avatar = 0x7f0900b8;

  /**
   * The 'b' block opens here at offset 0xb9 (185 decimal), right after avatar at 0xb8. There are
   * no gaps between letter groups.
   */
  public static final int back = 0x7f0900b9;

  public static final int backFt = 0x7f0900ba;

  public static final int bannerImg = 0x7f0900bb;

  /**
   * bar_a (0xbc) is followed by bar_a_list (0xbd) and then bar_b (0xbe). Prefix order puts each
   * list name directly after its shorter base name.
   */
  public static final int bar_a = 0x7f0900bc;

  public static final int bar_a_list = 0x7f0900bd;

  public static final int bar_b = 0x7f0900be;

  public static final int bar_b_list = 0x7f0900bf;

  public static final int bar_item = 0x7f0900c0;

  public static final int barrier = 0x7f0900c1;

  /**
   * batidu_sdk_location sorts after barrier because 't' is higher than 'r' at the third character.
   * The name is used exactly as it is written here.
   */
  public static final int batidu_sdk_location = 0x7f0900c2;

  public static final int bdar_arengine_state = 0x7f0900c3;

  public static final int bdar_button_netfail_reset = 0x7f0900c4;

  public static final int bdar_button_reset = 0x7f0900c5;

  public static final int bdar_ck_open_recoder = 0x7f0900c6;

  public static final int bdar_debug_group = 0x7f0900c7;

  public static final int bdar_debug_panel = 0x7f0900c8;

  public static final int bdar_debug_scrollview = 0x7f0900c9;

  public static final int bdar_debug_sw_btn = 0x7f0900ca;

  public static final int bdar_fail_group = 0x7f0900cb;

  public static final int bdar_image_close = 0x7f0900cc;

  public static final int bdar_image_fail = 0x7f0900cd;

  public static final int bdar_image_lift_up = 0x7f0900ce;

  public static final int bdar_image_scan = 0x7f0900cf;

  public static final int bdar_image_scanaroud = 0x7f0900d0;

  public static final int bdar_iv_case_state = 0x7f0900d1;

  public static final int bdar_iv_engine_state = 0x7f0900d2;

  public static final int bdar_iv_location_state = 0x7f0900d3;

  public static final int bdar_iv_npc_bg = 0x7f0900d4;

  public static final int bdar_iv_npc_dir = 0x7f0900d5;

  public static final int bdar_iv_npc_icon = 0x7f0900d6;

  public static final int bdar_iv_route_state = 0x7f0900d7;

  public static final int bdar_iv_run_ability = 0x7f0900d8;

  public static final int bdar_lift_up_group = 0x7f0900d9;

  public static final int bdar_locfinish_group = 0x7f0900da;

  public static final int bdar_locgoing_group = 0x7f0900db;

  public static final int bdar_mock_bluetooth = 0x7f0900dc;

  public static final int bdar_net_fail_group = 0x7f0900dd;

  public static final int bdar_npc_bg = 0x7f0900de;

  public static final int bdar_npc_content = 0x7f0900df;

  public static final int bdar_npc_view_group = 0x7f0900e0;

  public static final int bdar_scanaroud_group = 0x7f0900e1;

  public static final int bdar_surface = 0x7f0900e2;

  public static final int bdar_text_debug_logger = 0x7f0900e3;

  public static final int bdar_text_fail = 0x7f0900e4;

  public static final int bdar_text_fail_low = 0x7f0900e5;

  public static final int bdar_text_loc_finish = 0x7f0900e6;

  public static final int bdar_text_loc_going = 0x7f0900e7;

  public static final int bdar_text_netfail = 0x7f0900e8;

  public static final int bdar_text_netfail_low = 0x7f0900e9;

  public static final int bdar_text_scanroud = 0x7f0900ea;

  public static final int bdar_top_bar = 0x7f0900eb;

  public static final int bdar_tv_algo_print = 0x7f0900ec;

  public static final int bdar_txt_center = 0x7f0900ed;

  public static final int bdar_vpas_state = 0x7f0900ee;

  public static final int beginning = 0x7f0900ef;

  public static final int bgMainLabel = 0x7f0900f0;

  public static final int bike_navi_ui_container = 0x7f0900f1;

  public static final int bikenav_bottom_bar_layout = 0x7f0900f2;

  public static final int bikenavi_btn_back = 0x7f0900f3;

  public static final int bikenavi_btn_location = 0x7f0900f4;

  public static final int bikenavi_btn_lookover = 0x7f0900f5;

  public static final int bikenavi_btn_overview = 0x7f0900f6;

  public static final int bikenavi_btn_voice = 0x7f0900f7;

  public static final int bikenavi_btn_voice_layout = 0x7f0900f8;

  public static final int bikenavi_overview_remain_info_tv = 0x7f0900f9;

  public static final int black = 0x7f0900fa;

  public static final int blocking = 0x7f0900fb;

  public static final int blog = 0x7f0900fc;

  public static final int blur_overlay_tag = 0x7f0900fd;

  public static final int bm_progress_message = 0x7f0900fe;

  public static final int bnav_ar_bar_layout = 0x7f0900ff;

  public static final int bnav_rg_bar_icon = 0x7f090100;

  public static final int bnav_rg_bar_layout = 0x7f090101;

  public static final int bnav_rg_bar_more = 0x7f090102;

  public static final int bnav_rg_bar_more_ly = 0x7f090103;

  public static final int bnav_rg_bar_quit = 0x7f090104;

  public static final int bnav_rg_bar_text = 0x7f090105;

  public static final int bnav_rg_bar_tv = 0x7f090106;

  public static final int bnav_rg_btn_location = 0x7f090107;

  public static final int bnav_rg_btn_quit = 0x7f090108;

  public static final int bnav_rg_location_layout = 0x7f090109;

  public static final int bnav_rg_map_scale_layout = 0x7f09010a;

  public static final int bnav_rg_scale_indicator = 0x7f09010b;

  public static final int bnav_rg_scale_title = 0x7f09010c;

  public static final int bnav_rg_ui_container = 0x7f09010d;

  public static final int bnav_route_report_container = 0x7f09010e;

  public static final int board = 0x7f09010f;

  public static final int bonusStateCard = 0x7f090110;

  public static final int bottom = 0x7f090111;

  public static final int bottomBtContainer = 0x7f090112;

  public static final int bottomDivider = 0x7f090113;

  public static final int bottomDividing = 0x7f090114;

  public static final int bottomLine = 0x7f090115;

  public static final int bottomPadding = 0x7f090116;

  public static final int bottomParentFt = 0x7f090117;

  public static final int bottomSaleInfoLl = 0x7f090118;

  public static final int bottomShowMoreFt = 0x7f090119;

  public static final int bottomSpace = 0x7f09011a;

  public static final int bottom_bar_ly = 0x7f09011b;

  public static final int bottom_btn = 0x7f09011c;

  public static final int bottom_dialog_list_item = 0x7f09011d;

  public static final int bottom_dialog_list_item_type = 0x7f09011e;

  public static final int bottom_dialog_list_item_value = 0x7f09011f;

  public static final int bottom_div = 0x7f090120;

  public static final int bottomlineBtPay = 0x7f090121;

  public static final int bright_text = 0x7f090122;

  public static final int browser = 0x7f090123;

  public static final int browserhistory = 0x7f090124;

  public static final int btContainer = 0x7f090125;

  public static final int btIsochronic = 0x7f090126;

  public static final int btMoreFloors = 0x7f090127;

  public static final int btNetFavorite = 0x7f090128;

  public static final int btNetShare = 0x7f090129;

  public static final int btPay = 0x7f09012a;

  public static final int btSave = 0x7f09012b;

  public static final int btSearchccCacheList = 0x7f09012c;

  public static final int btSearchccConditions = 0x7f09012d;

  public static final int btSetting = 0x7f09012e;

  /**
   * btn = 0x7f09012f. It is followed by all the btnX names, which start with uppercase after the
   * prefix and so stay in the same block.
   */
  public static final int btn = 0x7f09012f;

  public static final int btnAppStore = 0x7f090130;

  /**
   * btnCancel = 0x131 and btnCancle = 0x132 are two different IDs. They differ only in the order
   * of their last two letters, so a reference has to use the exact spelling to get the intended
   * value.
   */
  public static final int btnCancel = 0x7f090131;

  public static final int btnCancle = 0x7f090132;

  public static final int btnCheck = 0x7f090133;

  public static final int btnClose = 0x7f090134;

  public static final int btnCollect = 0x7f090135;

  public static final int btnCollectOffline = 0x7f090136;

  public static final int btnConnect = 0x7f090137;

  public static final int btnContinue = 0x7f090138;

  public static final int btnCredit = 0x7f090139;

  public static final int btnFav = 0x7f09013a;

  public static final int btnFind = 0x7f09013b;

  public static final int btnFinish = 0x7f09013c;

  public static final int btnForgetPsw = 0x7f09013d;

  public static final int btnIgnore = 0x7f09013e;

  public static final int btnInquiryEnter = 0x7f09013f;

  public static final int btnLocation = 0x7f090140;

  public static final int btnLock = 0x7f090141;

  public static final int btnLogin = 0x7f090142;

  public static final int btnMsg = 0x7f090143;

  public static final int btnNegative = 0x7f090144;

  public static final int btnNext = 0x7f090145;

  public static final int btnNote = 0x7f090146;

  /**
   * btnNote (0x146) and btnNote2 (0x147) are adjacent because the shorter name sorts first.
   */
  public static final int btnNote2 = 0x7f090147;

  public static final int btnOK = 0x7f090148;

  public static final int btnOwn = 0x7f090149;

  /**
   * btnOwn_rePublishBt (0x14a) and btnOwn_see_around_offline (0x14b) extend btnOwn (0x149) with an
   * underscore. They come before btnPositive because 'O' is lower than 'P' at the fourth
   * character.
   */
  public static final int btnOwn_rePublishBt = 0x7f09014a;

  public static final int btnOwn_see_around_offline = 0x7f09014b;

  public static final int btnPositive = 0x7f09014c;

  public static final int btnRemove = 0x7f09014d;

  public static final int btnReset = 0x7f09014e;

  public static final int btnSatellite = 0x7f09014f;

  public static final int btnSave = 0x7f090150;

  public static final int btnScan = 0x7f090151;

  public static final int btnSearch = 0x7f090152;

  public static final int btnSet = 0x7f090153;

  public static final int btnShare = 0x7f090154;

  public static final int btnSub = 0x7f090155;

  public static final int btnSubmit = 0x7f090156;

  public static final int btnTimer = 0x7f090157;

  public static final int btnVCode = 0x7f090158;

  public static final int btnWebBrow = 0x7f090159;

  public static final int bubble = 0x7f09015a;

  public static final int bubbleView = 0x7f09015b;

  public static final int buildTime = 0x7f09015c;

  public static final int building = 0x7f09015d;

  public static final int buildingNum = 0x7f09015e;

  public static final int businessTitle = 0x7f09015f;

  public static final int butt = 0x7f090160;

  public static final int button = 0x7f090161;

  public static final int buttonPanel = 0x7f090162;

  /**
   * The 'c' block opens here at offset 0x163 (355 decimal).
   */
  public static final int call = 0x7f090163;

  public static final int calorie_animation_layout = 0x7f090164;

  public static final int cameraAndPictures = 0x7f090165;

  public static final int camera_lin = 0x7f090166;

  public static final int cancel = 0x7f090167;

  public static final int cancel_action = 0x7f090168;

  public static final int carLoanAdvertCtr = 0x7f090169;

  public static final int cardConditions = 0x7f09016a;

  public static final int cardMapSwitch = 0x7f09016b;

  public static final int cardScrollTop = 0x7f09016c;

  public static final int cashier_btn = 0x7f09016d;

  public static final int cashier_btn_icon = 0x7f09016e;

  public static final int cb_select = 0x7f09016f;

  public static final int center = 0x7f090170;

  public static final int center_horizontal = 0x7f090171;

  public static final int center_vertical = 0x7f090172;

  public static final int chains = 0x7f090173;

  public static final int chargePayInnerLL = 0x7f090174;

  public static final int chargeWhy = 0x7f090175;

  public static final int charge_pay_rootLayout = 0x7f090176;

  public static final int chartVisitor = 0x7f090177;

  public static final int chatDemo = 0x7f090178;

  public static final int check = 0x7f090179;

  /**
   * checkBox (0x17a) and checkbox (0x17f) are separate constants. Because uppercase sorts first,
   * five other check-prefixed names fall between them.
   */
  public static final int checkBox = 0x7f09017a;

  public static final int checkKeepKey = 0x7f09017b;

  public static final int checkOwnerPay = 0x7f09017c;

  public static final int check_list_view = 0x7f09017d;

  public static final int check_list_view_layout = 0x7f09017e;

  public static final int checkbox = 0x7f09017f;

  public static final int checkbox_all_select = 0x7f090180;

  public static final int checkimages = 0x7f090181;

  public static final int chooseHouseType = 0x7f090182;

  public static final int choosePickerView = 0x7f090183;

  public static final int choosePropertyType = 0x7f090184;

  public static final int chronometer = 0x7f090185;

  public static final int cicada_player_ass_subtitle = 0x7f090186;

  public static final int circles = 0x7f090187;

  public static final int claim = 0x7f090188;

  public static final int clear = 0x7f090189;

  public static final int clear_poi = 0x7f09018a;

  public static final int click_area = 0x7f09018b;

  /**
   * clip_horizontal and clip_vertical follow click_area because "cli" beats "clo" and "clic" beats
   * "clip".
   */
  public static final int clip_horizontal = 0x7f09018c;

  public static final int clip_vertical = 0x7f09018d;

  public static final int close = 0x7f09018e;

  /**
   * closeSearch (0x18f) and close_search (0x191) are distinct values. close_btn (0x190) sits
   * between them because 'b' is lower than 's' after the shared "close_" prefix.
   */
  public static final int closeSearch = 0x7f09018f;

  public static final int close_btn = 0x7f090190;

  public static final int close_search = 0x7f090191;

  public static final int coastOfDeduction = 0x7f090192;

  public static final int coastOfService = 0x7f090193;

  public static final int code = 0x7f090194;

  public static final int collapseActionView = 0x7f090195;

  public static final int collectNum = 0x7f090196;

  public static final int column = 0x7f090197;

  public static final int common_switch_panel = 0x7f090198;

  public static final int communityAdvisor = 0x7f090199;

  public static final int commuteList = 0x7f09019a;

  public static final int commuteLl = 0x7f09019b;

  public static final int condition = 0x7f09019c;

  public static final int constraint = 0x7f09019d;

  public static final int contactAddress = 0x7f09019e;

  public static final int contactId = 0x7f09019f;

  public static final int container = 0x7f0901a0;

  public static final int containerDesc = 0x7f0901a1;

  public static final int container_appointments = 0x7f0901a2;

  public static final int container_follows = 0x7f0901a3;

  public static final int container_fragment = 0x7f0901a4;

  public static final int container_reward = 0x7f0901a5;

  public static final int container_views = 0x7f0901a6;

  public static final int content = 0x7f0901a7;

  public static final int contentPanel = 0x7f0901a8;

  public static final int contentView = 0x7f0901a9;

  public static final int content_container = 0x7f0901aa;

  public static final int content_message = 0x7f0901ab;

  public static final int content_text = 0x7f0901ac;

  public static final int continue_play = 0x7f0901ad;

  public static final int controlbar = 0x7f0901ae;

  public static final int coordinator = 0x7f0901af;

  public static final int corrCtr = 0x7f0901b0;

  public static final int cover = 0x7f0901b1;

  public static final int cropImg = 0x7f0901b2;

  public static final int cropInside = 0x7f0901b3;

  public static final int cropOutside = 0x7f0901b4;

  /**
   * crop_aspect_ratio_16_9 (0x1b5) comes before crop_aspect_ratio_1_1 (0x1b6). After "1", the
   * digit '6' (0x36) is lower than '_' (0x5F). So names are compared character by character, not
   * as numbers.
   */
  public static final int crop_aspect_ratio_16_9 = 0x7f0901b5;

  public static final int crop_aspect_ratio_1_1 = 0x7f0901b6;

  public static final int crop_aspect_ratio_3_2 = 0x7f0901b7;

  public static final int crop_aspect_ratio_3_4 = 0x7f0901b8;

  public static final int crop_aspect_ratio_original = 0x7f0901b9;

  public static final int custom = 0x7f0901ba;

  public static final int customPanel = 0x7f0901bb;

  /**
   * custom_id_min = 0x7f0901bc is an ordinary entry in the sequence. Its value is base + 444 like
   * any other position, and the name gives it no special numeric role.
   */
  public static final int custom_id_min = 0x7f0901bc;

  public static final int cycle_scroll_end_pop = 0x7f0901bd;

  public static final int cycle_scroll_view = 0x7f0901be;

  /**
   * The 'd' block opens here at offset 0x1bf (447 decimal).
   */
  public static final int date = 0x7f0901bf;

  public static final int day = 0x7f0901c0;

  public static final int dayPicker = 0x7f0901c1;

  public static final int decor_content_parent = 0x7f0901c2;

  public static final int decorate = 0x7f0901c3;

  public static final int decoration = 0x7f0901c4;

  public static final int deductionTopDivider = 0x7f0901c5;

  public static final int default_activity_button = 0x7f0901c6;

  public static final int descp = 0x7f0901c7;

  public static final int description = 0x7f0901c8;

  public static final int design_bottom_sheet = 0x7f0901c9;

  public static final int design_menu_item_action_area = 0x7f0901ca;

  public static final int design_menu_item_action_area_stub = 0x7f0901cb;

  public static final int design_menu_item_text = 0x7f0901cc;

  public static final int design_navigation_view = 0x7f0901cd;

  public static final int destroy = 0x7f0901ce;

  public static final int detailButton = 0x7f0901cf;

  public static final int detailImageview2 = 0x7f0901d0;

  public static final int detailImageview3 = 0x7f0901d1;

  public static final int detailTextview4 = 0x7f0901d2;

  public static final int detailTvCancel = 0x7f0901d3;

  public static final int detail_imageview = 0x7f0901d4;

  public static final int detail_linearlayout = 0x7f0901d5;

  public static final int detail_textview = 0x7f0901d6;

  public static final int detail_textview2 = 0x7f0901d7;

  public static final int detail_textview3 = 0x7f0901d8;

  public static final int deviceAddress = 0x7f0901d9;

  public static final int dfy = 0x7f0901da;

  public static final int dfyApartContainer = 0x7f0901db;

  public static final int dfyApartGrid = 0x7f0901dc;

  public static final int dfyHoust = 0x7f0901dd;

  public static final int dfyServiceApart = 0x7f0901de;

  public static final int dfyno = 0x7f0901df;

  public static final int dialPriceTips = 0x7f0901e0;

  public static final int dialog_fragment_main = 0x7f0901e1;

  public static final int dimensions = 0x7f0901e2;

  public static final int direct = 0x7f0901e3;

  public static final int direction = 0x7f0901e4;

  public static final int disableHome = 0x7f0901e5;

  public static final int divide_line = 0x7f0901e6;

  public static final int divider = 0x7f0901e7;

  public static final int divider_line0 = 0x7f0901e8;

  public static final int divider_line1 = 0x7f0901e9;

  public static final int divider_line2 = 0x7f0901ea;

  public static final int divider_line3 = 0x7f0901eb;

  public static final int dot_view_msg_root = 0x7f0901ec;

  public static final int dot_view_root = 0x7f0901ed;

  public static final int down_scroll = 0x7f0901ee;

  public static final int downline = 0x7f0901ef;

  public static final int download_list_view = 0x7f0901f0;

  public static final int download_progress = 0x7f0901f1;

  public static final int download_view = 0x7f0901f2;

  public static final int drawer_altiDiff = 0x7f0901f3;

  public static final int drawer_altitude = 0x7f0901f4;

  public static final int drawer_avgspeed = 0x7f0901f5;

  public static final int drawer_calorie = 0x7f0901f6;

  public static final int drawer_curspeed = 0x7f0901f7;

  public static final int drawer_header = 0x7f0901f8;

  public static final int drawer_maxspeed = 0x7f0901f9;

  public static final int drawer_progress_info_tv = 0x7f0901fa;

  public static final int drawer_remain_dist = 0x7f0901fb;

  public static final int drawer_remain_time = 0x7f0901fc;

  /**
   * durationLL (0x1fd) and durationLl (0x1fe) differ only in the case of the last letter. 'L'
   * (0x4C) sorts before 'l' (0x6C), so the all-caps form gets the lower value.
   */
  public static final int durationLL = 0x7f0901fd;

  public static final int durationLl = 0x7f0901fe;

  public static final int durationTv = 0x7f0901ff;

  /**
   * The 'e' block opens here at offset 0x200 (512 decimal). It is the first field whose low part
   * reaches a round 0x200.
   */
  public static final int edit = 0x7f090200;

  public static final int edit2AdjustPrice = 0x7f090201;

  public static final int editCode = 0x7f090202;

  public static final int editContent = 0x7f090203;

  public static final int editFrom = 0x7f090204;

  public static final int editPhone = 0x7f090205;

  public static final int editPhone2 = 0x7f090206;

  public static final int editPicCode = 0x7f090207;

  public static final int editPwd = 0x7f090208;

  public static final int editPwd1 = 0x7f090209;

  public static final int editPwd2 = 0x7f09020a;

  public static final int edit_house = 0x7f09020b;

  public static final int edit_query = 0x7f09020c;

  public static final int edit_search = 0x7f09020d;

  public static final int elevator = 0x7f09020e;

  public static final int elevator_btn = 0x7f09020f;

  public static final int elevator_btn_icon = 0x7f090210;

  public static final int email = 0x7f090211;

  public static final int emptyTips = 0x7f090212;

  public static final int emptyView = 0x7f090213;

  public static final int empty_view_detail = 0x7f090214;

  public static final int empty_view_img = 0x7f090215;

  public static final int empty_view_title = 0x7f090216;

  public static final int enable_service_text = 0x7f090217;

  public static final int end = 0x7f090218;

  public static final int endTimeTv = 0x7f090219;

  public static final int end_padder = 0x7f09021a;

  public static final int end_title = 0x7f09021b;

  public static final int enter = 0x7f09021c;

  public static final int enterAlways = 0x7f09021d;

  public static final int enterAlwaysCollapsed = 0x7f09021e;

  public static final int entrance_exit_btn = 0x7f09021f;

  public static final int entrance_exit_btn_icon = 0x7f090220;

  public static final int error_dlg = 0x7f090221;

  public static final int error_mask = 0x7f090222;

  public static final int etCode = 0x7f090223;

  public static final int etConTitle = 0x7f090224;

  public static final int etContent = 0x7f090225;

  public static final int etEmail = 0x7f090226;

  public static final int etInput = 0x7f090227;

  public static final int etMoreFloor = 0x7f090228;

  public static final int etName = 0x7f090229;

  public static final int etPhone = 0x7f09022a;

  public static final int etPwd = 0x7f09022b;

  public static final int etSearch = 0x7f09022c;

  public static final int etSearchInput = 0x7f09022d;

  public static final int etTargetAddress = 0x7f09022e;

  public static final int evaluate = 0x7f09022f;

  public static final int exclusive = 0x7f090230;

  public static final int exclusive1 = 0x7f090231;

  public static final int exit2 = 0x7f090232;

  public static final int exitUntilCollapsed = 0x7f090233;

  public static final int exit_nav = 0x7f090234;

  public static final int expand_activities_button = 0x7f090235;

  public static final int expanded_menu = 0x7f090236;

  public static final int explain = 0x7f090237;

  /**
   * The 'f' block opens here at offset 0x238 (568 decimal).
   */
  public static final int fake_touch_view = 0x7f090238;

  public static final int fav = 0x7f090239;

  public static final int favOpt = 0x7f09023a;

  public static final int favor = 0x7f09023b;

  public static final int favorName = 0x7f09023c;

  public static final int favorName_line = 0x7f09023d;

  public static final int favorNum = 0x7f09023e;

  public static final int favorNumBlack = 0x7f09023f;

  public static final int favoriteArea = 0x7f090240;

  public static final int favorite_num = 0x7f090241;

  public static final int feature = 0x7f090242;

  public static final int fill = 0x7f090243;

  public static final int fill_horizontal = 0x7f090244;

  public static final int fill_vertical = 0x7f090245;

  public static final int filled = 0x7f090246;

  public static final int filter1 = 0x7f090247;

  public static final int filter2 = 0x7f090248;

  public static final int filter3 = 0x7f090249;

  public static final int filter4 = 0x7f09024a;

  public static final int filterContainer = 0x7f09024b;

  public static final int filterTabs = 0x7f09024c;

  public static final int filterView = 0x7f09024d;

  public static final int filter_container = 0x7f09024e;

  public static final int filter_name2 = 0x7f09024f;

  public static final int firstTime = 0x7f090250;

  public static final int first_btn = 0x7f090251;

  public static final int firstimg = 0x7f090252;

  public static final int fixed = 0x7f090253;

  public static final int fl = 0x7f090254;

  public static final int floorBarInput = 0x7f090255;

  public static final int fltContainer = 0x7f090256;

  public static final int fltContainer2 = 0x7f090257;

  public static final int forever = 0x7f090258;

  public static final int forgetPwd = 0x7f090259;

  public static final int fragment_map_and_list = 0x7f09025a;

  public static final int fragment_my_order_list = 0x7f09025b;

  public static final int frameCenter = 0x7f09025c;

  public static final int frameLeft = 0x7f09025d;

  public static final int frameRight = 0x7f09025e;

  public static final int frameSearchStorage = 0x7f09025f;

  public static final int frame_album = 0x7f090260;

  public static final int frame_area_embed = 0x7f090261;

  public static final int frame_area_history_record = 0x7f090262;

  public static final int frame_area_photos = 0x7f090263;

  public static final int frame_comment = 0x7f090264;

  public static final int frame_decorate = 0x7f090265;

  public static final int frame_detail_AreaInfo = 0x7f090266;

  public static final int frame_detail_apartLayout = 0x7f090267;

  public static final int frame_detail_introduce = 0x7f090268;

  public static final int frame_detail_near_facility = 0x7f090269;

  public static final int frame_detail_photos_pagers = 0x7f09026a;

  public static final int frame_detail_price = 0x7f09026b;

  public static final int frame_edit = 0x7f09026c;

  public static final int frame_history = 0x7f09026d;

  public static final int frame_house_detail_introduce = 0x7f09026e;

  public static final int frame_house_note = 0x7f09026f;

  public static final int frame_loan = 0x7f090270;

  public static final int frame_relate_houses = 0x7f090271;

  public static final int frame_tab = 0x7f090272;

  public static final int frame_tax = 0x7f090273;

  public static final int framelayout = 0x7f090274;

  /**
   * The ft names with camel case (ftAdditionCtr and onward) precede ft_embed_advisers and
   * ft_un_touch, because any uppercase letter is lower than '_'.
   */
  public static final int ftAdditionCtr = 0x7f090275;

  public static final int ftAdviserAsPartner = 0x7f090276;

  public static final int ftAlbum = 0x7f090277;

  public static final int ftArrowTabs = 0x7f090278;

  public static final int ftBottomCtr = 0x7f090279;

  public static final int ftBuyPrice = 0x7f09027a;

  public static final int ftContainer = 0x7f09027b;

  public static final int ftContainerList = 0x7f09027c;

  public static final int ftContainerMap = 0x7f09027d;

  public static final int ftContentCtr = 0x7f09027e;

  public static final int ftFilterContainer = 0x7f09027f;

  public static final int ftFragmentCtr = 0x7f090280;

  public static final int ftFragmentsCtr = 0x7f090281;

  public static final int ftHouseFlag = 0x7f090282;

  public static final int ftIndicatorCtl = 0x7f090283;

  public static final int ftIntroduce = 0x7f090284;

  public static final int ftKeepKeyAlbum = 0x7f090285;

  public static final int ftLoanAdvertCtr = 0x7f090286;

  public static final int ftMaintainerCtr = 0x7f090287;

  public static final int ftMsgCtr = 0x7f090288;

  public static final int ftMultiFtr = 0x7f090289;

  public static final int ftNavigateBar = 0x7f09028a;

  public static final int ftNearFacility = 0x7f09028b;

  public static final int ftNearbyHousesInfo = 0x7f09028c;

  public static final int ftNeighborInfo = 0x7f09028d;

  public static final int ftNeighborInfoCtr = 0x7f09028e;

  public static final int ftNote = 0x7f09028f;

  public static final int ftPhotosCt = 0x7f090290;

  public static final int ftPieChart = 0x7f090291;

  public static final int ftPublishDetail = 0x7f090292;

  public static final int ftRecommendList = 0x7f090293;

  public static final int ftRentAdviserAsPartner = 0x7f090294;

  /**
   * ftUnTouch (0x295) and ft_un_touch (0x298) are separate values that are three positions apart.
   */
  public static final int ftUnTouch = 0x7f090295;

  public static final int ftWrapper = 0x7f090296;

  public static final int ft_embed_advisers = 0x7f090297;

  public static final int ft_un_touch = 0x7f090298;

  /**
   * The 'g' block opens here at offset 0x299 (665 decimal).
   */
  public static final int gesture_image = 0x7f090299;

  public static final int gesture_text = 0x7f09029a;

  public static final int ghost_view = 0x7f09029b;

  public static final int giveup = 0x7f09029c;

  public static final int glide_custom_view_target_tag = 0x7f09029d;

  public static final int go_normal_nav = 0x7f09029e;

  public static final int gone = 0x7f09029f;

  public static final int goto_guide = 0x7f0902a0;

  public static final int gouzi1 = 0x7f0902a1;

  public static final int gouzi2 = 0x7f0902a2;

  public static final int gps_status = 0x7f0902a3;

  public static final int gps_weak_layout = 0x7f0902a4;

  public static final int graphAreaInfo = 0x7f0902a5;

  public static final int gridView = 0x7f0902a6;

  public static final int group = 0x7f0902a7;

  public static final int group_divider = 0x7f0902a8;

  public static final int groups = 0x7f0902a9;

  public static final int guidance_icon = 0x7f0902aa;

  public static final int guidance_tv = 0x7f0902ab;

  public static final int guide_back = 0x7f0902ac;

  public static final int guide_image = 0x7f0902ad;

  public static final int guide_text1 = 0x7f0902ae;

  public static final int guide_text2 = 0x7f0902af;

  /**
   * The 'h' block opens here at offset 0x2b0 (688 decimal). header, headerLeftLlt, headerLine,
   * headerRightFt and header_line follow in that order.
   */
  public static final int header = 0x7f0902b0;

  public static final int headerLeftLlt = 0x7f0902b1;

  public static final int headerLine = 0x7f0902b2;

  public static final int headerRightFt = 0x7f0902b3;

  /**
   * header_line (0x2b4) is distinct from headerLine (0x2b2). The camel-case form is lower because
   * 'L' is lower than '_'.
   */
  public static final int header_line = 0x7f0902b4;

  public static final int heights = 0x7f0902b5;

  public static final int help = 0x7f0902b6;

  public static final int helpless = 0x7f0902b7;

  public static final int hgv_grid = 0x7f0902b8;

  public static final int hgv_indicator = 0x7f0902b9;

  public static final int hgv_item_icon = 0x7f0902ba;

  public static final int hgv_item_text = 0x7f0902bb;

  public static final int hgv_scroll = 0x7f0902bc;

  public static final int hideFour = 0x7f0902bd;

  public static final int hidethree = 0x7f0902be;

  public static final int home = 0x7f0902bf;

  public static final int homeAsUp = 0x7f0902c0;

  public static final int home_door = 0x7f0902c1;

  /**
   * horizontalLine (0x2c2) and horizontal_line (0x2c3) are adjacent but different values.
   */
  public static final int horizontalLine = 0x7f0902c2;

  public static final int horizontal_line = 0x7f0902c3;

  public static final int hour = 0x7f0902c4;

  public static final int house = 0x7f0902c5;

  public static final int houseFilter = 0x7f0902c6;

  /**
   * The 'i' block opens here at offset 0x2c7 (711 decimal). It is the largest group, running
   * through iv_wx at 0x36b.
   */
  public static final int ibClose = 0x7f0902c7;

  public static final int icArrow = 0x7f0902c8;

  public static final int icon = 0x7f0902c9;

  public static final int iconAli = 0x7f0902ca;

  public static final int iconCommute = 0x7f0902cb;

  public static final int iconOther = 0x7f0902cc;

  public static final int iconSubWay = 0x7f0902cd;

  public static final int iconWx = 0x7f0902ce;

  public static final int icon_arrow_down = 0x7f0902cf;

  public static final int icon_arrow_up = 0x7f0902d0;

  public static final int icon_camera = 0x7f0902d1;

  public static final int icon_group = 0x7f0902d2;

  public static final int idCardClose = 0x7f0902d3;

  public static final int idCardPhoto = 0x7f0902d4;

  public static final int idHouseClose = 0x7f0902d5;

  public static final int idHousePhoto = 0x7f0902d6;

  public static final int id_dir_item_count = 0x7f0902d7;

  public static final int id_dir_item_image = 0x7f0902d8;

  public static final int id_dir_item_name = 0x7f0902d9;

  public static final int ifRoom = 0x7f0902da;

  public static final int ignorePaperInvoice = 0x7f0902db;

  public static final int image = 0x7f0902dc;

  public static final int image1 = 0x7f0902dd;

  public static final int image2 = 0x7f0902de;

  public static final int imageView = 0x7f0902df;

  public static final int image_auto = 0x7f0902e0;

  public static final int image_price = 0x7f0902e1;

  public static final int image_publish = 0x7f0902e2;

  public static final int image_unitPrice = 0x7f0902e3;

  public static final int image_view_crop = 0x7f0902e4;

  public static final int image_view_state_aspect_ratio = 0x7f0902e5;

  public static final int image_view_state_rotate = 0x7f0902e6;

  public static final int image_view_state_scale = 0x7f0902e7;

  public static final int img = 0x7f0902e8;

  public static final int imgFt = 0x7f0902e9;

  public static final int img_want = 0x7f0902ea;

  public static final int includeBottomButtons = 0x7f0902eb;

  public static final int includeDecorateLeft = 0x7f0902ec;

  public static final int includeDecorateRight = 0x7f0902ed;

  public static final int includeDesc = 0x7f0902ee;

  public static final int includeFooter = 0x7f0902ef;

  public static final int includeHeader = 0x7f0902f0;

  public static final int includeHouseCardNote = 0x7f0902f1;

  public static final int includeHouseProxy = 0x7f0902f2;

  public static final int includeLonInfo = 0x7f0902f3;

  public static final int includePhotoFooter = 0x7f0902f4;

  public static final int includeRight = 0x7f0902f5;

  public static final int includeSellRaiders = 0x7f0902f6;

  public static final int includeTaxLeft = 0x7f0902f7;

  public static final int indicator = 0x7f0902f8;

  public static final int indoor_bar_container = 0x7f0902f9;

  public static final int indoor_container_scroller = 0x7f0902fa;

  public static final int indoor_loc_sanjiao = 0x7f0902fb;

  public static final int indoor_select_item = 0x7f0902fc;

  public static final int indoor_switch_hide_btn = 0x7f0902fd;

  public static final int info = 0x7f0902fe;

  public static final int info1 = 0x7f0902ff;

  public static final int info2 = 0x7f090300;

  public static final int infoDetection = 0x7f090301;

  public static final int information_btn = 0x7f090302;

  public static final int information_btn_icon = 0x7f090303;

  public static final int init = 0x7f090304;

  public static final int invisible = 0x7f090305;

  public static final int isFavor = 0x7f090306;

  public static final int is_checked = 0x7f090307;

  public static final int ishare = 0x7f090308;

  public static final int ishare2 = 0x7f090309;

  public static final int italic = 0x7f09030a;

  public static final int item = 0x7f09030b;

  public static final int itemViewPublish = 0x7f09030c;

  public static final int item_text = 0x7f09030d;

  public static final int item_touch_helper_previous_elevation = 0x7f09030e;

  public static final int itemsContainer = 0x7f09030f;

  public static final int ivAdviserLevel = 0x7f090310;

  public static final int ivApart = 0x7f090311;

  public static final int ivAreaNo = 0x7f090312;

  public static final int ivArrow = 0x7f090313;

  public static final int ivBack = 0x7f090314;

  public static final int ivBanner = 0x7f090315;

  public static final int ivBannerImg = 0x7f090316;

  public static final int ivBottomBanner = 0x7f090317;

  public static final int ivBoundWXDemo = 0x7f090318;

  public static final int ivBtn = 0x7f090319;

  public static final int ivCircle = 0x7f09031a;

  public static final int ivClearSearch = 0x7f09031b;

  public static final int ivClose = 0x7f09031c;

  public static final int ivCloseSearch = 0x7f09031d;

  public static final int ivCollect = 0x7f09031e;

  public static final int ivCollect2 = 0x7f09031f;

  public static final int ivCover = 0x7f090320;

  /**
   * ivDestoryImage (0x321) and ivDestroyImage (0x322) are two separate IDs whose spellings differ
   * only in the order of two letters.
   */
  public static final int ivDestoryImage = 0x7f090321;

  public static final int ivDestroyImage = 0x7f090322;

  public static final int ivFav = 0x7f090323;

  public static final int ivHouseImage = 0x7f090324;

  public static final int ivIcon = 0x7f090325;

  public static final int ivIcons = 0x7f090326;

  public static final int ivImage = 0x7f090327;

  public static final int ivIndicator = 0x7f090328;

  public static final int ivIsochronicClose = 0x7f090329;

  public static final int ivLast = 0x7f09032a;

  public static final int ivLeftIcon = 0x7f09032b;

  public static final int ivLoanAdvertisement = 0x7f09032c;

  public static final int ivLocation = 0x7f09032d;

  public static final int ivMen = 0x7f09032e;

  public static final int ivModuleIcon = 0x7f09032f;

  public static final int ivMoments = 0x7f090330;

  public static final int ivMoreDesc = 0x7f090331;

  public static final int ivNavLeft = 0x7f090332;

  public static final int ivNavRight = 0x7f090333;

  public static final int ivNext = 0x7f090334;

  public static final int ivOperate = 0x7f090335;

  public static final int ivOperate_second = 0x7f090336;

  public static final int ivPause = 0x7f090337;

  public static final int ivPic = 0x7f090338;

  public static final int ivPointEnd = 0x7f090339;

  public static final int ivPointStart = 0x7f09033a;

  public static final int ivPropertyInquiryBanner = 0x7f09033b;

  public static final int ivQZ = 0x7f09033c;

  public static final int ivQrCode = 0x7f09033d;

  public static final int ivQuestion = 0x7f09033e;

  public static final int ivQuickSell = 0x7f09033f;

  public static final int ivRentPlan = 0x7f090340;

  public static final int ivReserve = 0x7f090341;

  public static final int ivRightIcon = 0x7f090342;

  public static final int ivSaveLocal = 0x7f090343;

  public static final int ivSearchIcon = 0x7f090344;

  public static final int ivSearchImg = 0x7f090345;

  public static final int ivSearchSave = 0x7f090346;

  public static final int ivSecTicket = 0x7f090347;

  public static final int ivSelected = 0x7f090348;

  public static final int ivServiceDescription = 0x7f090349;

  public static final int ivState = 0x7f09034a;

  public static final int ivSubWay = 0x7f09034b;

  public static final int ivSubWay2 = 0x7f09034c;

  public static final int ivTopBanner = 0x7f09034d;

  public static final int ivTopTips = 0x7f09034e;

  public static final int ivUnboundWXDemo = 0x7f09034f;

  public static final int ivWeChat = 0x7f090350;

  public static final int ivWeCircle = 0x7f090351;

  public static final int ivWeatherIcon = 0x7f090352;

  public static final int ivWomen = 0x7f090353;

  /**
   * The iv_ names start here at 0x354, after every ivX camel-case name, because '_' is higher than
   * any uppercase letter.
   */
  public static final int iv_adv = 0x7f090354;

  public static final int iv_back = 0x7f090355;

  public static final int iv_background = 0x7f090356;

  public static final int iv_cancel = 0x7f090357;

  public static final int iv_close_edit = 0x7f090358;

  public static final int iv_dialog_icon = 0x7f090359;

  public static final int iv_download = 0x7f09035a;

  public static final int iv_download_delete = 0x7f09035b;

  public static final int iv_download_dialog_close = 0x7f09035c;

  public static final int iv_image = 0x7f09035d;

  public static final int iv_input_danmaku = 0x7f09035e;

  public static final int iv_meituan_pull_down = 0x7f09035f;

  public static final int iv_meituan_release_refreshing = 0x7f090360;

  public static final int iv_normal_refresh_footer_chrysanthemum = 0x7f090361;

  public static final int iv_normal_refresh_header_arrow = 0x7f090362;

  public static final int iv_normal_refresh_header_chrysanthemum = 0x7f090363;

  public static final int iv_pull = 0x7f090364;

  public static final int iv_refresh = 0x7f090365;

  public static final int iv_share = 0x7f090366;

  public static final int iv_thumbnail = 0x7f090367;

  public static final int iv_video_cover = 0x7f090368;

  public static final int iv_video_state = 0x7f090369;

  public static final int iv_wb = 0x7f09036a;

  public static final int iv_wx = 0x7f09036b;

  /**
   * The 'l' block opens here at offset 0x36c (876 decimal). No names start with 'j' or 'k', so it
   * follows iv_wx (0x36b) directly.
   */
  public static final int labeled = 0x7f09036c;

  public static final int largeLabel = 0x7f09036d;

  public static final int last_house = 0x7f09036e;

  public static final int layout = 0x7f09036f;

  public static final int layout_aspect_ratio = 0x7f090370;

  public static final int layout_list = 0x7f090371;

  public static final int layout_rotate_wheel = 0x7f090372;

  public static final int layout_scale_wheel = 0x7f090373;

  public static final int layout_top = 0x7f090374;

  public static final int lbSaleDecorate = 0x7f090375;

  public static final int lbSaleHouseAge = 0x7f090376;

  public static final int lbSaleHouseElevator = 0x7f090377;

  public static final int lbSaleHouseFloor = 0x7f090378;

  public static final int lbSaleHousePubliseTime = 0x7f090379;

  public static final int lbSaleUseType = 0x7f09037a;

  public static final int left = 0x7f09037b;

  public static final int leftList = 0x7f09037c;

  public static final int leftTimelineContainer = 0x7f09037d;

  public static final int leftTimelineContent = 0x7f09037e;

  public static final int left_div = 0x7f09037f;

  public static final int left_one_dot = 0x7f090380;

  public static final int left_two_dot = 0x7f090381;

  public static final int length = 0x7f090382;

  public static final int light_view = 0x7f090383;

  public static final int lightnav_traffic_root = 0x7f090384;

  public static final int line = 0x7f090385;

  public static final int line1 = 0x7f090386;

  public static final int line2 = 0x7f090387;

  public static final int line3 = 0x7f090388;

  public static final int lineBar = 0x7f090389;

  public static final int lineBelowTaxAmount = 0x7f09038a;

  public static final int lineNearbyHouseInfo = 0x7f09038b;

  public static final int lineOfServicePhone = 0x7f09038c;

  public static final int lineWeight = 0x7f09038d;

  public static final int linear = 0x7f09038e;

  public static final int linearAutoWeight = 0x7f09038f;

  public static final int linearContainer = 0x7f090390;

  public static final int link = 0x7f090391;

  public static final int list = 0x7f090392;

  public static final int listMode = 0x7f090393;

  public static final int listSaveView = 0x7f090394;

  /**
   * listView (0x395) and listview (0x39a) are different constants, with four other list-prefixed
   * names between them.
   */
  public static final int listView = 0x7f090395;

  public static final int list_item = 0x7f090396;

  public static final int list_layout = 0x7f090397;

  public static final int list_save_click = 0x7f090398;

  public static final int listen = 0x7f090399;

  public static final int listview = 0x7f09039a;

  /**
   * ll = 0x7f09039b. The long llX run that follows keeps every value contiguous up to
   * llYinHuaSuoDeCrt at 0x3f9, and the ll_ names continue from 0x3fa.
   */
  public static final int ll = 0x7f09039b;

  public static final int llAdviserCtr = 0x7f09039c;

  public static final int llAdviserInfo = 0x7f09039d;

  public static final int llAreaApartCtl = 0x7f09039e;

  public static final int llAreaCtr = 0x7f09039f;

  public static final int llBottomButtons = 0x7f0903a0;

  public static final int llBottomFragmentCtr = 0x7f0903a1;

  public static final int llBottomSheet = 0x7f0903a2;

  public static final int llBtContainer = 0x7f0903a3;

  public static final int llBusinessType = 0x7f0903a4;

  public static final int llChargeCreditType = 0x7f0903a5;

  public static final int llChargePayType = 0x7f0903a6;

  public static final int llCommonItemsCtr = 0x7f0903a7;

  public static final int llCommuteCtr = 0x7f0903a8;

  public static final int llCondInfo = 0x7f0903a9;

  public static final int llCondSaveCtr = 0x7f0903aa;

  public static final int llConditions = 0x7f0903ab;

  public static final int llContactCtr = 0x7f0903ac;

  public static final int llContainer = 0x7f0903ad;

  public static final int llContent = 0x7f0903ae;

  public static final int llCtr = 0x7f0903af;

  public static final int llDeedTaxCtr = 0x7f0903b0;

  public static final int llDes = 0x7f0903b1;

  public static final int llEmailCtr = 0x7f0903b2;

  public static final int llFacility = 0x7f0903b3;

  public static final int llFacility2 = 0x7f0903b4;

  public static final int llFilterCtr = 0x7f0903b5;

  public static final int llFloorInput = 0x7f0903b6;

  public static final int llHideOffline = 0x7f0903b7;

  public static final int llInvoiceCtr = 0x7f0903b8;

  public static final int llIsochronicCtr = 0x7f0903b9;

  public static final int llItems = 0x7f0903ba;

  public static final int llKeepKeyCtr = 0x7f0903bb;

  public static final int llLeftCtr = 0x7f0903bc;

  public static final int llLineCtr = 0x7f0903bd;

  public static final int llMaintainerEnter = 0x7f0903be;

  public static final int llMiddle = 0x7f0903bf;

  public static final int llMiddleAreaIndicator = 0x7f0903c0;

  public static final int llModuleTitleRightCtr = 0x7f0903c1;

  public static final int llMonthPay = 0x7f0903c2;

  public static final int llNameCtr = 0x7f0903c3;

  public static final int llNeighborCtr = 0x7f0903c4;

  public static final int llNeighborPriceInfo = 0x7f0903c5;

  public static final int llNote = 0x7f0903c6;

  public static final int llOfflineOrSoldCt = 0x7f0903c7;

  public static final int llOfflineTopInfo = 0x7f0903c8;

  public static final int llOtherAccountAction = 0x7f0903c9;

  public static final int llOwnerPayCoast = 0x7f0903ca;

  public static final int llOwnerPayCtr = 0x7f0903cb;

  public static final int llParent = 0x7f0903cc;

  public static final int llParentContainer = 0x7f0903cd;

  public static final int llPersonalIncomeCtr = 0x7f0903ce;

  public static final int llPhoneCtr = 0x7f0903cf;

  public static final int llPriceArea = 0x7f0903d0;

  public static final int llPriceCtr = 0x7f0903d1;

  public static final int llPriceLt = 0x7f0903d2;

  public static final int llPropertyInquiryEnter = 0x7f0903d3;

  public static final int llPropertySafety = 0x7f0903d4;

  public static final int llProxyCtr = 0x7f0903d5;

  public static final int llProxyKeepKeyCtr = 0x7f0903d6;

  public static final int llProxyPhotos = 0x7f0903d7;

  public static final int llRaidersBuy = 0x7f0903d8;

  public static final int llRaidersSell = 0x7f0903d9;

  public static final int llRaidersTrade = 0x7f0903da;

  public static final int llRentFilterMore = 0x7f0903db;

  public static final int llRentIsochronicCtr = 0x7f0903dc;

  public static final int llRentPayCtr = 0x7f0903dd;

  public static final int llRentVerifyBottom = 0x7f0903de;

  public static final int llSMSLogin = 0x7f0903df;

  public static final int llScrollLinear = 0x7f0903e0;

  public static final int llSearchContainer = 0x7f0903e1;

  public static final int llSearchCtr = 0x7f0903e2;

  public static final int llSeekbarCtr = 0x7f0903e3;

  public static final int llServiceCtr = 0x7f0903e4;

  public static final int llSexCtr = 0x7f0903e5;

  public static final int llShareApp = 0x7f0903e6;

  public static final int llSharePosterEnter = 0x7f0903e7;

  public static final int llShareRecordLeftCtr = 0x7f0903e8;

  public static final int llShortCutPropertyManager = 0x7f0903e9;

  public static final int llSuggest = 0x7f0903ea;

  public static final int llTabCells = 0x7f0903eb;

  public static final int llTaxAmountCtr = 0x7f0903ec;

  public static final int llTitleCtr = 0x7f0903ed;

  public static final int llTopHouseInfo = 0x7f0903ee;

  public static final int llTopIndicator = 0x7f0903ef;

  public static final int llTuDiZengZhiCrt = 0x7f0903f0;

  public static final int llUseDeductionCtr = 0x7f0903f1;

  public static final int llUserAction = 0x7f0903f2;

  public static final int llValueAddedTaxCtr = 0x7f0903f3;

  public static final int llWaiting = 0x7f0903f4;

  public static final int llWeChatCtr = 0x7f0903f5;

  public static final int llWeChatLogin = 0x7f0903f6;

  public static final int llWishLookCtr = 0x7f0903f7;

  public static final int llWxCtr = 0x7f0903f8;

  public static final int llYinHuaSuoDeCrt = 0x7f0903f9;

  public static final int ll_blank = 0x7f0903fa;

  public static final int ll_content = 0x7f0903fb;

  public static final int ll_dialog_parent = 0x7f0903fc;

  public static final int ll_dlna_item = 0x7f0903fd;

  public static final int ll_download_info = 0x7f0903fe;

  public static final int ll_download_item_root_view = 0x7f0903ff;

  public static final int ll_line = 0x7f090400;

  public static final int ll_section_root_view = 0x7f090401;

  public static final int ll_top_status = 0x7f090402;

  public static final int ll_track = 0x7f090403;

  public static final int ll_trailer_play_again = 0x7f090404;

  public static final int ll_trailer_play_tips_root = 0x7f090405;

  public static final int ll_trailer_tips_root = 0x7f090406;

  public static final int load_more_pbar = 0x7f090407;

  public static final int load_more_text = 0x7f090408;

  public static final int loadingFt = 0x7f090409;

  public static final int loading_layout = 0x7f09040a;

  public static final int loading_mask = 0x7f09040b;

  public static final int loading_pbar = 0x7f09040c;

  public static final int loading_progress = 0x7f09040d;

  public static final int loanLine = 0x7f09040e;

  public static final int location_area = 0x7f09040f;

  public static final int location_subWay = 0x7f090410;

  public static final int location_tabContainer = 0x7f090411;

  public static final int loggedRl = 0x7f090412;

  public static final int loginTv = 0x7f090413;

  public static final int login_container = 0x7f090414;

  public static final int login_title = 0x7f090415;

  public static final int lookNote = 0x7f090416;

  public static final int lookTime = 0x7f090417;

  public static final int loopLine = 0x7f090418;

  public static final int lvEmptyContainer = 0x7f090419;

  public static final int lvListContainer = 0x7f09041a;

  public static final int lyEmpty = 0x7f09041b;

  public static final int lyMen = 0x7f09041c;

  public static final int lyMore = 0x7f09041d;

  public static final int lyOrder = 0x7f09041e;

  public static final int lySearch = 0x7f09041f;

  public static final int lyWomen = 0x7f090420;

  /**
   * The 'm' block opens here at offset 0x421 (1057 decimal). mBGARefreshLayout and mMapView
   * precede main because their second characters are uppercase.
   */
  public static final int mBGARefreshLayout = 0x7f090421;

  public static final int mMapView = 0x7f090422;

  public static final int main = 0x7f090423;

  public static final int mainContainer = 0x7f090424;

  public static final int mainTopHeader = 0x7f090425;

  public static final int main_container = 0x7f090426;

  /**
   * mapLastHouse (0x427) and map_last_house (0x42a) are separate values, as are mapNextHouse
   * (0x428) and map_next_house (0x42b).
   */
  public static final int mapLastHouse = 0x7f090427;

  public static final int mapNextHouse = 0x7f090428;

  public static final int mapView = 0x7f090429;

  public static final int map_last_house = 0x7f09042a;

  public static final int map_next_house = 0x7f09042b;

  public static final int marquee_root = 0x7f09042c;

  public static final int masked = 0x7f09042d;

  public static final int material = 0x7f09042e;

  public static final int media_actions = 0x7f09042f;

  public static final int meiTuanView = 0x7f090430;

  public static final int menu_crop = 0x7f090431;

  public static final int menu_photo_count = 0x7f090432;

  public static final int menu_photo_delete = 0x7f090433;

  public static final int message = 0x7f090434;

  public static final int mgr_auto_id = 0x7f090435;

  public static final int mid_arrow = 0x7f090436;

  public static final int mid_dlg = 0x7f090437;

  public static final int mid_dot = 0x7f090438;

  public static final int middle = 0x7f090439;

  public static final int middleLine = 0x7f09043a;

  public static final int min = 0x7f09043b;

  public static final int mini = 0x7f09043c;

  public static final int minute = 0x7f09043d;

  public static final int moments = 0x7f09043e;

  public static final int month = 0x7f09043f;

  public static final int monthPicker = 0x7f090440;

  public static final int moocView = 0x7f090441;

  public static final int more = 0x7f090442;

  public static final int more_text = 0x7f090443;

  public static final int more_text_line = 0x7f090444;

  public static final int msg = 0x7f090445;

  public static final int msgNumbParentLl = 0x7f090446;

  public static final int msgReserveLl = 0x7f090447;

  public static final int msg_board_title = 0x7f090448;

  public static final int mtrl_child_content_container = 0x7f090449;

  public static final int mtrl_internal_children_alpha_tag = 0x7f09044a;

  public static final int multiClickAndTumble = 0x7f09044b;

  public static final int multiList = 0x7f09044c;

  public static final int multiply = 0x7f09044d;

  public static final int myNotify = 0x7f09044e;

  public static final int myPublish = 0x7f09044f;

  public static final int mySearchStorage = 0x7f090450;

  public static final int myView = 0x7f090451;

  public static final int my_recycler_view = 0x7f090452;

  /**
   * The 'n' block opens here at offset 0x453 (1107 decimal).
   */
  public static final int name = 0x7f090453;

  public static final int nav_host_viewPager = 0x7f090454;

  public static final int navigate = 0x7f090455;

  public static final int navigateBar = 0x7f090456;

  public static final int navigateBar1 = 0x7f090457;

  public static final int navigateInputBar = 0x7f090458;

  public static final int navigation_header_container = 0x7f090459;

  public static final int navigator = 0x7f09045a;

  public static final int navigator_back = 0x7f09045b;

  public static final int navigator_icon = 0x7f09045c;

  public static final int navigator_left_title = 0x7f09045d;

  public static final int navigator_right_icon = 0x7f09045e;

  public static final int navigator_right_second_title = 0x7f09045f;

  public static final int navigator_title = 0x7f090460;

  public static final int nbName2 = 0x7f090461;

  public static final int nbNameParentLl = 0x7f090462;

  public static final int near = 0x7f090463;

  public static final int neighborFav = 0x7f090464;

  public static final int neighborName = 0x7f090465;

  public static final int netSource = 0x7f090466;

  public static final int netSourceHouse = 0x7f090467;

  public static final int net_speed = 0x7f090468;

  public static final int net_status_bar = 0x7f090469;

  public static final int never = 0x7f09046a;

  public static final int newar_use = 0x7f09046b;

  public static final int next_house = 0x7f09046c;

  public static final int no = 0x7f09046d;

  public static final int noMaintainer = 0x7f09046e;

  public static final int no_data_button = 0x7f09046f;

  public static final int no_net_button = 0x7f090470;

  public static final int no_net_view = 0x7f090471;

  public static final int no_net_viewstub = 0x7f090472;

  public static final int node = 0x7f090473;

  public static final int node_index_iv = 0x7f090474;

  public static final int node_index_iv_down = 0x7f090475;

  public static final int node_index_iv_up = 0x7f090476;

  public static final int node_index_tv = 0x7f090477;

  public static final int node_iv = 0x7f090478;

  public static final int node_tv = 0x7f090479;

  public static final int nofocus_icon = 0x7f09047a;

  public static final int none = 0x7f09047b;

  public static final int normal = 0x7f09047c;

  public static final int normal_close_tv = 0x7f09047d;

  public static final int normal_guide_view = 0x7f09047e;

  public static final int normal_layout = 0x7f09047f;

  public static final int normal_nav_btn_tip = 0x7f090480;

  public static final int normal_panel_top_ly = 0x7f090481;

  public static final int normal_remain = 0x7f090482;

  public static final int noteBarInput = 0x7f090483;

  public static final int noteContainer = 0x7f090484;

  public static final int notice = 0x7f090485;

  public static final int notification_background = 0x7f090486;

  public static final int notification_main_column = 0x7f090487;

  public static final int notification_main_column_container = 0x7f090488;

  public static final int notifyTitle = 0x7f090489;

  public static final int nowSelling = 0x7f09048a;

  public static final int nowSold = 0x7f09048b;

  public static final int npc_guide_view_stub = 0x7f09048c;

  public static final int npc_item_view_ly = 0x7f09048d;

  public static final int num = 0x7f09048e;

  public static final int number = 0x7f09048f;

  /**
   * The 'o' block opens here at offset 0x490 (1168 decimal).
   */
  public static final int off = 0x7f090490;

  public static final int offLine = 0x7f090491;

  /**
   * offlineText (0x492) and offline_text (0x493) are adjacent but distinct. The same pairing
   * appears for onlineText (0x49b) and online_text (0x49c).
   */
  public static final int offlineText = 0x7f090492;

  public static final int offline_text = 0x7f090493;

  public static final int ok = 0x7f090494;

  public static final int oldContainer = 0x7f090495;

  public static final int oldEmail = 0x7f090496;

  public static final int on = 0x7f090497;

  public static final int onTouch = 0x7f090498;

  public static final int one_half = 0x7f090499;

  public static final int one_quartern = 0x7f09049a;

  public static final int onlineText = 0x7f09049b;

  public static final int online_text = 0x7f09049c;

  public static final int online_time = 0x7f09049d;

  public static final int openTime = 0x7f09049e;

  public static final int open_gallery = 0x7f09049f;

  public static final int options1 = 0x7f0904a0;

  public static final int options2 = 0x7f0904a1;

  public static final int options3 = 0x7f0904a2;

  public static final int optionspicker = 0x7f0904a3;

  public static final int orderContainerLL = 0x7f0904a4;

  public static final int orderName = 0x7f0904a5;

  public static final int orderName_line = 0x7f0904a6;

  public static final int orientation = 0x7f0904a7;

  public static final int otherCtr = 0x7f0904a8;

  public static final int outline = 0x7f0904a9;

  public static final int outmost_container = 0x7f0904aa;

  public static final int owner = 0x7f0904ab;

  public static final int ownerPay = 0x7f0904ac;

  /**
   * The 'p' block opens here at offset 0x4ad (1197 decimal).
   */
  public static final int packageContainerLl = 0x7f0904ad;

  public static final int packed = 0x7f0904ae;

  public static final int page_container = 0x7f0904af;

  public static final int pager = 0x7f0904b0;

  public static final int panoImageView = 0x7f0904b1;

  public static final int pano_check = 0x7f0904b2;

  public static final int pano_image_upper = 0x7f0904b3;

  public static final int pano_switch_layout = 0x7f0904b4;

  public static final int parallax = 0x7f0904b5;

  public static final int parent = 0x7f0904b6;

  public static final int parentPanel = 0x7f0904b7;

  public static final int parent_matrix = 0x7f0904b8;

  public static final int partnerWrapper = 0x7f0904b9;

  public static final int payParentLl = 0x7f0904ba;

  public static final int pbCredit = 0x7f0904bb;

  public static final int pbLoading = 0x7f0904bc;

  public static final int percent = 0x7f0904bd;

  public static final int phone = 0x7f0904be;

  public static final int photoFooter = 0x7f0904bf;

  public static final int photoView = 0x7f0904c0;

  public static final int photographerAreaTips = 0x7f0904c1;

  public static final int photosCtr = 0x7f0904c2;

  public static final int phototaker = 0x7f0904c3;

  public static final int phototype = 0x7f0904c4;

  public static final int pic = 0x7f0904c5;

  public static final int picker1 = 0x7f0904c6;

  public static final int picker2 = 0x7f0904c7;

  public static final int pickerParent = 0x7f0904c8;

  public static final int pieVisitor = 0x7f0904c9;

  public static final int pin = 0x7f0904ca;

  public static final int placeHolder = 0x7f0904cb;

  public static final int pns_nav_return = 0x7f0904cc;

  public static final int pns_nav_title = 0x7f0904cd;

  public static final int pns_optional_layer_container = 0x7f0904ce;

  public static final int pns_protocol_checkbox = 0x7f0904cf;

  public static final int pns_protocol_textview = 0x7f0904d0;

  public static final int poi_check = 0x7f0904d1;

  public static final int pointDescription = 0x7f0904d2;

  public static final int point_unread = 0x7f0904d3;

  public static final int poster = 0x7f0904d4;

  public static final int price = 0x7f0904d5;

  public static final int priceBuy = 0x7f0904d6;

  public static final int priceClick = 0x7f0904d7;

  public static final int priceView = 0x7f0904d8;

  public static final int priceWait = 0x7f0904d9;

  public static final int privateProtocol = 0x7f0904da;

  public static final int privateProtocolBrief = 0x7f0904db;

  public static final int proBar = 0x7f0904dc;

  public static final int progress = 0x7f0904dd;

  public static final int progressBar = 0x7f0904de;

  public static final int progress_circular = 0x7f0904df;

  public static final int progress_download_video = 0x7f0904e0;

  public static final int progress_horizontal = 0x7f0904e1;

  public static final int progress_text = 0x7f0904e2;

  public static final int publish = 0x7f0904e3;

  public static final int publish0 = 0x7f0904e4;

  public static final int publishHouse = 0x7f0904e5;

  public static final int publishMgr = 0x7f0904e6;

  public static final int publishName = 0x7f0904e7;

  public static final int publish_line = 0x7f0904e8;

  public static final int publish_reasonRp = 0x7f0904e9;

  public static final int publish_reason_noWant = 0x7f0904ea;

  public static final int publish_reason_sold = 0x7f0904eb;

  public static final int publish_title = 0x7f0904ec;

  public static final int pullRefreshLayout = 0x7f0904ed;

  public static final int pull_refresh_view_id = 0x7f0904ee;

  public static final int pwd = 0x7f0904ef;

  /**
   * The 'q' block is short. It opens here at offset 0x4f0 (1264 decimal) and holds three names.
   */
  public static final int qq = 0x7f0904f0;

  public static final int quality_view = 0x7f0904f1;

  public static final int qzone = 0x7f0904f2;

  /**
   * The 'r' block opens here at offset 0x4f3 (1267 decimal). The rRate names lead the block
   * because 'R' is lower than any lowercase second letter.
   */
  public static final int rRateDay = 0x7f0904f3;

  public static final int rRateNever = 0x7f0904f4;

  public static final int rRateWeek = 0x7f0904f5;

  public static final int radial = 0x7f0904f6;

  public static final int radio = 0x7f0904f7;

  public static final int radio_group_track_info = 0x7f0904f8;

  public static final int rb_loop_close = 0x7f0904f9;

  public static final int rb_loop_open = 0x7f0904fa;

  public static final int rb_scale_aspect_fill = 0x7f0904fb;

  public static final int rb_scale_aspect_fit = 0x7f0904fc;

  public static final int rb_scale_to_fill = 0x7f0904fd;

  public static final int rb_speed_normal = 0x7f0904fe;

  public static final int rb_speed_onehalf = 0x7f0904ff;

  public static final int rb_speed_onequartern = 0x7f090500;

  public static final int rb_speed_twice = 0x7f090501;

  public static final int read_detail = 0x7f090502;

  public static final int realName = 0x7f090503;

  public static final int reason = 0x7f090504;

  public static final int receiveAddress = 0x7f090505;

  public static final int receiveRatio = 0x7f090506;

  public static final int recommend = 0x7f090507;

  public static final int recommendList = 0x7f090508;

  public static final int recommendListFg = 0x7f090509;

  public static final int recommendParentLl = 0x7f09050a;

  public static final int record_title = 0x7f09050b;

  public static final int rectRooms = 0x7f09050c;

  public static final int recycler = 0x7f09050d;

  /**
   * recyclerView (0x50e) and recyclerview (0x50f) are neighbouring but separate IDs that differ
   * only in the case of one letter.
   */
  public static final int recyclerView = 0x7f09050e;

  public static final int recyclerview = 0x7f09050f;

  public static final int recyclerview_player_list = 0x7f090510;

  public static final int refreshLayout = 0x7f090511;

  public static final int registerPhone = 0x7f090512;

  public static final int relativelayout = 0x7f090513;

  public static final int remain_content_tv = 0x7f090514;

  public static final int remain_scaleview = 0x7f090515;

  public static final int remain_time_small_map_close = 0x7f090516;

  public static final int remain_time_small_map_open = 0x7f090517;

  public static final int remain_tv = 0x7f090518;

  public static final int rent = 0x7f090519;

  public static final int rentConnectOwnerView = 0x7f09051a;

  public static final int rentFavorNum = 0x7f09051b;

  public static final int rentFavorNumBlack = 0x7f09051c;

  public static final int rentFilter = 0x7f09051d;

  public static final int rentMaintainerFt = 0x7f09051e;

  public static final int rentStartTime = 0x7f09051f;

  public static final int rentType = 0x7f090520;

  public static final int rent_filter_container = 0x7f090521;

  public static final int replay = 0x7f090522;

  public static final int replayParentLl = 0x7f090523;

  public static final int replyText = 0x7f090524;

  public static final int reserve = 0x7f090525;

  public static final int reserveCount = 0x7f090526;

  public static final int reserveDescription = 0x7f090527;

  public static final int reserveShadow = 0x7f090528;

  public static final int reserve_num = 0x7f090529;

  public static final int residence = 0x7f09052a;

  public static final int retry = 0x7f09052b;

  public static final int retry_btn = 0x7f09052c;

  public static final int reviewing = 0x7f09052d;

  public static final int reviewingPhoto = 0x7f09052e;

  public static final int reward = 0x7f09052f;

  public static final int rgChoices = 0x7f090530;

  public static final int rgGroup = 0x7f090531;

  public static final int rgReasonCtr = 0x7f090532;

  public static final int rg_quality_list = 0x7f090533;

  public static final int right = 0x7f090534;

  public static final int rightCloseLl = 0x7f090535;

  public static final int rightList = 0x7f090536;

  public static final int rightTimelineIconLl = 0x7f090537;

  public static final int right_div = 0x7f090538;

  public static final int right_icon = 0x7f090539;

  public static final int right_one_dot = 0x7f09053a;

  public static final int right_side = 0x7f09053b;

  public static final int right_two_dot = 0x7f09053c;

  public static final int ring = 0x7f09053d;

  public static final int rlContainer = 0x7f09053e;

  public static final int rlOperateBtCtr = 0x7f09053f;

  public static final int rl_adv_picture_root = 0x7f090540;

  public static final int rl_bike_top_guide = 0x7f090541;

  public static final int rl_download_manager_content = 0x7f090542;

  public static final int rl_download_manager_edit = 0x7f090543;

  public static final int rl_download_manager_edit_default = 0x7f090544;

  public static final int rl_download_manager_edit_layout = 0x7f090545;

  public static final int rl_download_video_cover_stats = 0x7f090546;

  public static final int rl_modulename_refresh = 0x7f090547;

  public static final int rl_video_download_info_stats = 0x7f090548;

  public static final int rltCtr = 0x7f090549;

  public static final int rltNoNetHouse = 0x7f09054a;

  public static final int rollbackUserProtocol = 0x7f09054b;

  public static final int room1 = 0x7f09054c;

  public static final int room2 = 0x7f09054d;

  public static final int room3 = 0x7f09054e;

  public static final int roomBarInput = 0x7f09054f;

  public static final int roomNum = 0x7f090550;

  public static final int rooms = 0x7f090551;

  public static final int root = 0x7f090552;

  public static final int rootLayout = 0x7f090553;

  public static final int rotate_scroll_wheel = 0x7f090554;

  public static final int round = 0x7f090555;

  public static final int route_report_page_content_container = 0x7f090556;

  public static final int rv_topbar = 0x7f090557;

  /**
   * The 's' block opens here at offset 0x558 (1368 decimal).
   */
  public static final int sale = 0x7f090558;

  public static final int sale0 = 0x7f090559;

  public static final int save = 0x7f09055a;

  public static final int save_image_matrix = 0x7f09055b;

  public static final int save_non_transition_alpha = 0x7f09055c;

  public static final int save_scale_type = 0x7f09055d;

  public static final int sbSalePrice = 0x7f09055e;

  public static final int sbSaleSize = 0x7f09055f;

  public static final int scale_scroll_wheel = 0x7f090560;

  public static final int scanNum = 0x7f090561;

  public static final int screen = 0x7f090562;

  public static final int screen_cost_ll = 0x7f090563;

  public static final int scroll = 0x7f090564;

  public static final int scrollIndicatorDown = 0x7f090565;

  public static final int scrollIndicatorUp = 0x7f090566;

  /**
   * scrollInnerLl (0x567) is distinct from the capitalised ScrollInnerLl near the top (0x00a). The
   * lowercase scrollView (0x568) and scrollview (0x56b) are also separate from each other.
   */
  public static final int scrollInnerLl = 0x7f090567;

  public static final int scrollView = 0x7f090568;

  public static final int scrollViewLinear = 0x7f090569;

  public static final int scrollable = 0x7f09056a;

  public static final int scrollview = 0x7f09056b;

  public static final int scuToken = 0x7f09056c;

  public static final int searchStorage_title = 0x7f09056d;

  public static final int search_badge = 0x7f09056e;

  public static final int search_bar = 0x7f09056f;

  public static final int search_button = 0x7f090570;

  public static final int search_close_btn = 0x7f090571;

  public static final int search_edit_frame = 0x7f090572;

  public static final int search_go_btn = 0x7f090573;

  public static final int search_info = 0x7f090574;

  public static final int search_mag_icon = 0x7f090575;

  public static final int search_notify = 0x7f090576;

  public static final int search_plate = 0x7f090577;

  public static final int search_src_text = 0x7f090578;

  public static final int search_voice_btn = 0x7f090579;

  public static final int searchcc_input = 0x7f09057a;

  public static final int second = 0x7f09057b;

  public static final int secondTime = 0x7f09057c;

  public static final int second_btn = 0x7f09057d;

  public static final int seeAroundOffline = 0x7f09057e;

  public static final int seekBar = 0x7f09057f;

  public static final int seek_alpha = 0x7f090580;

  public static final int seek_light = 0x7f090581;

  public static final int seek_region = 0x7f090582;

  public static final int seek_speed = 0x7f090583;

  public static final int seek_voice = 0x7f090584;

  public static final int seekbarLine = 0x7f090585;

  public static final int segment_guide_view = 0x7f090586;

  public static final int select_dialog_listview = 0x7f090587;

  public static final int selected = 0x7f090588;

  public static final int sell = 0x7f090589;

  public static final int sellConnectOwnerView = 0x7f09058a;

  public static final int sell_map_view = 0x7f09058b;

  public static final int sendBtn = 0x7f09058c;

  public static final int sensor_adjust_iv = 0x7f09058d;

  public static final int sensor_adjust_iv_close = 0x7f09058e;

  public static final int sensor_adjust_layout = 0x7f09058f;

  public static final int sensor_adjust_tv = 0x7f090590;

  public static final int service = 0x7f090591;

  public static final int serviceAdviser = 0x7f090592;

  public static final int serviceAdviserContainer = 0x7f090593;

  public static final int servicePhone = 0x7f090594;

  public static final int serviceTerms = 0x7f090595;

  public static final int service_center_btn = 0x7f090596;

  public static final int service_center_btn_icon = 0x7f090597;

  public static final int set = 0x7f090598;

  public static final int setLine = 0x7f090599;

  public static final int setting = 0x7f09059a;

  public static final int setting_bar = 0x7f09059b;

  public static final int setting_container = 0x7f09059c;

  public static final int setting_mask = 0x7f09059d;

  public static final int setting_mask_quit = 0x7f09059e;

  public static final int setting_panel = 0x7f09059f;

  public static final int sex = 0x7f0905a0;

  public static final int shade = 0x7f0905a1;

  public static final int shadow = 0x7f0905a2;

  public static final int share = 0x7f0905a3;

  public static final int share1 = 0x7f0905a4;

  public static final int shareSelfHouse = 0x7f0905a5;

  public static final int shortcut = 0x7f0905a6;

  public static final int showCustom = 0x7f0905a7;

  public static final int showHome = 0x7f0905a8;

  public static final int showTitle = 0x7f0905a9;

  public static final int show_all = 0x7f0905aa;

  public static final int six_dof_guide = 0x7f0905ab;

  public static final int skip = 0x7f0905ac;

  public static final int smallLabel = 0x7f0905ad;

  public static final int small_map_arc_layout = 0x7f0905ae;

  public static final int small_map_close_bottom_bar = 0x7f0905af;

  public static final int small_map_container = 0x7f0905b0;

  public static final int small_map_down_arrow = 0x7f0905b1;

  public static final int small_map_open_bottom_bar = 0x7f0905b2;

  public static final int small_map_shadow = 0x7f0905b3;

  public static final int small_map_up_arrow = 0x7f0905b4;

  public static final int smartisan = 0x7f0905b5;

  public static final int snackBarClt = 0x7f0905b6;

  public static final int snackBarCtr = 0x7f0905b7;

  public static final int snackbar_action = 0x7f0905b8;

  public static final int snackbar_text = 0x7f0905b9;

  public static final int snap = 0x7f0905ba;

  public static final int snapMargins = 0x7f0905bb;

  public static final int solid = 0x7f0905bc;

  public static final int solid_line = 0x7f0905bd;

  public static final int sortByAuto = 0x7f0905be;

  public static final int sortByPrice = 0x7f0905bf;

  public static final int sortByPublish = 0x7f0905c0;

  public static final int sortByUnitPrice = 0x7f0905c1;

  public static final int sortChecked = 0x7f0905c2;

  public static final int sound_check = 0x7f0905c3;

  public static final int sound_switch_layout = 0x7f0905c4;

  public static final int spacer = 0x7f0905c5;

  public static final int sparePhone = 0x7f0905c6;

  public static final int speed_group = 0x7f0905c7;

  public static final int speed_layout = 0x7f0905c8;

  public static final int speed_tip = 0x7f0905c9;

  public static final int speed_tv = 0x7f0905ca;

  public static final int speed_view = 0x7f0905cb;

  public static final int spinnerCommuteType = 0x7f0905cc;

  public static final int spinnerTimer = 0x7f0905cd;

  public static final int split_action_bar = 0x7f0905ce;

  public static final int spread = 0x7f0905cf;

  public static final int spread_inside = 0x7f0905d0;

  public static final int square = 0x7f0905d1;

  public static final int src_atop = 0x7f0905d2;

  public static final int src_in = 0x7f0905d3;

  public static final int src_over = 0x7f0905d4;

  public static final int ssEnterContainer = 0x7f0905d5;

  public static final int ssRentEnterFt = 0x7f0905d6;

  public static final int stair_btn = 0x7f0905d7;

  public static final int stair_btn_icon = 0x7f0905d8;

  public static final int standard = 0x7f0905d9;

  public static final int start = 0x7f0905da;

  public static final int state_aspect_ratio = 0x7f0905db;

  public static final int state_container = 0x7f0905dc;

  public static final int state_rotate = 0x7f0905dd;

  public static final int state_scale = 0x7f0905de;

  public static final int statusTop = 0x7f0905df;

  public static final int status_bar_latest_event_content = 0x7f0905e0;

  public static final int status_close = 0x7f0905e1;

  public static final int status_icon = 0x7f0905e2;

  public static final int status_text = 0x7f0905e3;

  public static final int stickinessRefreshView = 0x7f0905e4;

  public static final int stopBreath = 0x7f0905e5;

  public static final int stop_play = 0x7f0905e6;

  public static final int stretch = 0x7f0905e7;

  public static final int sts_view = 0x7f0905e8;

  public static final int stubBound = 0x7f0905e9;

  public static final int stubUnbound = 0x7f0905ea;

  public static final int subTagCardView = 0x7f0905eb;

  public static final int subWayParentLl = 0x7f0905ec;

  public static final int sub_title = 0x7f0905ed;

  public static final int submenuarrow = 0x7f0905ee;

  public static final int submit = 0x7f0905ef;

  public static final int submitBt = 0x7f0905f0;

  public static final int submit_area = 0x7f0905f1;

  public static final int subtitle = 0x7f0905f2;

  public static final int successNum = 0x7f0905f3;

  public static final int success_time = 0x7f0905f4;

  public static final int suggest = 0x7f0905f5;

  public static final int supportMap = 0x7f0905f6;

  public static final int surplusNumber = 0x7f0905f7;

  public static final int sweep = 0x7f0905f8;

  public static final int switch_hide_btn = 0x7f0905f9;

  public static final int switch_layout = 0x7f0905fa;

  public static final int switch_tx1 = 0x7f0905fb;

  public static final int switch_tx2 = 0x7f0905fc;

  public static final int sync_view = 0x7f0905fd;

  /**
   * The 't' block opens here at offset 0x5fe (1534 decimal). tModelChange leads it because 'M'
   * sorts before 'a'.
   */
  public static final int tModelChange = 0x7f0905fe;

  public static final int tabHost = 0x7f0905ff;

  public static final int tabLayout = 0x7f090600;

  public static final int tabMode = 0x7f090601;

  public static final int tabNavigate = 0x7f090602;

  public static final int tab_navigate_block = 0x7f090603;

  public static final int tab_navigate_container = 0x7f090604;

  public static final int tableLayout = 0x7f090605;

  public static final int tag_transition_group = 0x7f090606;

  public static final int tag_unhandled_key_event_manager = 0x7f090607;

  public static final int tag_unhandled_key_listeners = 0x7f090608;

  public static final int taxLine = 0x7f090609;

  public static final int test = 0x7f09060a;

  public static final int test2 = 0x7f09060b;

  public static final int text = 0x7f09060c;

  public static final int text1 = 0x7f09060d;

  public static final int text2 = 0x7f09060e;

  public static final int textCLt = 0x7f09060f;

  public static final int textPhoto = 0x7f090610;

  public static final int textSpacerNoButtons = 0x7f090611;

  public static final int textSpacerNoTitle = 0x7f090612;

  public static final int textStart = 0x7f090613;

  public static final int textView = 0x7f090614;

  public static final int textView2 = 0x7f090615;

  public static final int textView3 = 0x7f090616;

  public static final int textView4 = 0x7f090617;

  public static final int textView5 = 0x7f090618;

  public static final int textView6 = 0x7f090619;

  public static final int text_booltooth_state = 0x7f09061a;

  public static final int text_input_password_toggle = 0x7f09061b;

  public static final int text_photo = 0x7f09061c;

  public static final int text_tracking_state = 0x7f09061d;

  public static final int text_view_rotate = 0x7f09061e;

  public static final int text_view_scale = 0x7f09061f;

  public static final int textinput_counter = 0x7f090620;

  public static final int textinput_error = 0x7f090621;

  public static final int textinput_helper_text = 0x7f090622;

  public static final int textviewone = 0x7f090623;

  public static final int textviewtwo = 0x7f090624;

  public static final int thirdCompanyShareBrief = 0x7f090625;

  public static final int thirdSource = 0x7f090626;

  public static final int threeD_check = 0x7f090627;

  public static final int time = 0x7f090628;

  public static final int time1 = 0x7f090629;

  public static final int time2 = 0x7f09062a;

  public static final int timeBuy = 0x7f09062b;

  public static final int timeline = 0x7f09062c;

  public static final int timelineStatus = 0x7f09062d;

  public static final int timelineVisitContent = 0x7f09062e;

  public static final int timelineVisitTime = 0x7f09062f;

  public static final int timepicker = 0x7f090630;

  public static final int tip = 0x7f090631;

  public static final int tip_area = 0x7f090632;

  public static final int tipsTv = 0x7f090633;

  public static final int title = 0x7f090634;

  public static final int titleBar = 0x7f090635;

  public static final int titleDividerNoCustom = 0x7f090636;

  public static final int title_back = 0x7f090637;

  public static final int title_bar = 0x7f090638;

  public static final int title_line1 = 0x7f090639;

  public static final int title_line2 = 0x7f09063a;

  public static final int title_template = 0x7f09063b;

  public static final int titlebar = 0x7f09063c;

  public static final int titles = 0x7f09063d;

  public static final int toast = 0x7f09063e;

  public static final int toggleLl = 0x7f09063f;

  public static final int toggleTop = 0x7f090640;

  public static final int toilet_btn = 0x7f090641;

  public static final int toilet_btn_icon = 0x7f090642;

  /**
   * toobar (0x643) and toolbar (0x644) are two constants whose names differ by one letter. They
   * sort adjacently because "too" then 'b' beats "too" then 'l'.
   */
  public static final int toobar = 0x7f090643;

  public static final int toolbar = 0x7f090644;

  public static final int toolbar_title = 0x7f090645;

  public static final int top = 0x7f090646;

  public static final int topDividingLine = 0x7f090647;

  public static final int topFilterLl = 0x7f090648;

  public static final int topGiftBanner = 0x7f090649;

  public static final int topLine = 0x7f09064a;

  public static final int topNetSource = 0x7f09064b;

  public static final int topPanel = 0x7f09064c;

  public static final int topSearchView = 0x7f09064d;

  public static final int topTips = 0x7f09064e;

  public static final int top_hint_iv = 0x7f09064f;

  public static final int top_hint_layout = 0x7f090650;

  public static final int top_hint_tv = 0x7f090651;

  public static final int topline = 0x7f090652;

  public static final int totalFloor = 0x7f090653;

  public static final int totalPay = 0x7f090654;

  public static final int totalPrice = 0x7f090655;

  public static final int totalPrice2 = 0x7f090656;

  public static final int touch_outside = 0x7f090657;

  public static final int transition_current_scene = 0x7f090658;

  public static final int transition_layout_save = 0x7f090659;

  public static final int transition_position = 0x7f09065a;

  public static final int transition_scene_layoutid_cache = 0x7f09065b;

  public static final int transition_transform = 0x7f09065c;

  public static final int treeD_switch_layout = 0x7f09065d;

  public static final int ttt2 = 0x7f09065e;

  public static final int turnAndCry = 0x7f09065f;

  public static final int turnAndGuide = 0x7f090660;

  public static final int turnAndSayHi = 0x7f090661;

  public static final int turnLeft = 0x7f090662;

  public static final int turnRight = 0x7f090663;

  public static final int turn_iv = 0x7f090664;

  public static final int turn_tv = 0x7f090665;

  /**
   * tv1 through tv4 precede every tvX camel-case name, because the digits 0x31 to 0x34 are lower
   * than any uppercase letter.
   */
  public static final int tv1 = 0x7f090666;

  public static final int tv2 = 0x7f090667;

  public static final int tv3 = 0x7f090668;

  public static final int tv4 = 0x7f090669;

  public static final int tvAdd = 0x7f09066a;

  public static final int tvAddress = 0x7f09066b;

  public static final int tvAddressAddition = 0x7f09066c;

  public static final int tvAddressArea = 0x7f09066d;

  public static final int tvAdvanceSear = 0x7f09066e;

  public static final int tvAdviser = 0x7f09066f;

  public static final int tvAdviserWarn = 0x7f090670;

  public static final int tvAirCondition = 0x7f090671;

  public static final int tvAirConditionTime = 0x7f090672;

  public static final int tvAlternate = 0x7f090673;

  public static final int tvAmount = 0x7f090674;

  public static final int tvApartPhotosTips = 0x7f090675;

  public static final int tvArea = 0x7f090676;

  public static final int tvAreaLocation = 0x7f090677;

  public static final int tvAreaName = 0x7f090678;

  public static final int tvAreaNo = 0x7f090679;

  public static final int tvAreaPrice = 0x7f09067a;

  public static final int tvAreaTag = 0x7f09067b;

  public static final int tvAreaTitle = 0x7f09067c;

  public static final int tvAvatar = 0x7f09067d;

  public static final int tvAverage = 0x7f09067e;

  public static final int tvBlue = 0x7f09067f;

  public static final int tvBonusAmount = 0x7f090680;

  public static final int tvBonusExplain = 0x7f090681;

  public static final int tvBonusStateTips = 0x7f090682;

  public static final int tvBottom = 0x7f090683;

  public static final int tvBottomIcpId = 0x7f090684;

  public static final int tvBottomMore = 0x7f090685;

  public static final int tvBrowse = 0x7f090686;

  public static final int tvBrowser = 0x7f090687;

  public static final int tvBuild = 0x7f090688;

  public static final int tvBuildTime = 0x7f090689;

  public static final int tvBusLocation = 0x7f09068a;

  public static final int tvBusinessLoan = 0x7f09068b;

  public static final int tvBusinessLoanYear = 0x7f09068c;

  public static final int tvBusinessRate = 0x7f09068d;

  public static final int tvButton = 0x7f09068e;

  public static final int tvCallPhone = 0x7f09068f;

  public static final int tvCameraAddition = 0x7f090690;

  public static final int tvCancel = 0x7f090691;

  public static final int tvCenterDesc = 0x7f090692;

  public static final int tvCenterTitle = 0x7f090693;

  public static final int tvCertifiedPhoto = 0x7f090694;

  public static final int tvCharge = 0x7f090695;

  public static final int tvChargePayService = 0x7f090696;

  public static final int tvCircle = 0x7f090697;

  public static final int tvClick = 0x7f090698;

  public static final int tvClose = 0x7f090699;

  public static final int tvCodeLogin = 0x7f09069a;

  public static final int tvColumnTitle = 0x7f09069b;

  public static final int tvCommute = 0x7f09069c;

  public static final int tvConflictTips = 0x7f09069d;

  public static final int tvConnect = 0x7f09069e;

  public static final int tvContact = 0x7f09069f;

  public static final int tvContent = 0x7f0906a0;

  public static final int tvCount = 0x7f0906a1;

  public static final int tvCreditTips = 0x7f0906a2;

  public static final int tvCurrentPrice = 0x7f0906a3;

  public static final int tvDealDone = 0x7f0906a4;

  public static final int tvDecorate = 0x7f0906a5;

  public static final int tvDecorateAmount = 0x7f0906a6;

  public static final int tvDecorateDesc = 0x7f0906a7;

  public static final int tvDeduction = 0x7f0906a8;

  public static final int tvDel = 0x7f0906a9;

  public static final int tvDelete = 0x7f0906aa;

  public static final int tvDeleteOffline = 0x7f0906ab;

  public static final int tvDepreciation = 0x7f0906ac;

  public static final int tvDes = 0x7f0906ad;

  public static final int tvDesTop = 0x7f0906ae;

  public static final int tvDesc = 0x7f0906af;

  public static final int tvDescription = 0x7f0906b0;

  public static final int tvDesign = 0x7f0906b1;

  public static final int tvDfyAmount = 0x7f0906b2;

  public static final int tvDfyLoanService = 0x7f0906b3;

  public static final int tvDfyLoanService2 = 0x7f0906b4;

  public static final int tvDiscount = 0x7f0906b5;

  public static final int tvDistance = 0x7f0906b6;

  public static final int tvDistanceDesc = 0x7f0906b7;

  public static final int tvDrawApartLayout = 0x7f0906b8;

  public static final int tvDuration = 0x7f0906b9;

  public static final int tvEdit = 0x7f0906ba;

  public static final int tvEditPhotos = 0x7f0906bb;

  public static final int tvElevator = 0x7f0906bc;

  public static final int tvEmail = 0x7f0906bd;

  public static final int tvEmailAddition = 0x7f0906be;

  public static final int tvEmailTitle = 0x7f0906bf;

  public static final int tvEmpty = 0x7f0906c0;

  public static final int tvEmptyTips = 0x7f0906c1;

  public static final int tvExpand = 0x7f0906c2;

  public static final int tvExpireTime = 0x7f0906c3;

  public static final int tvFacility = 0x7f0906c4;

  public static final int tvFav = 0x7f0906c5;

  public static final int tvFavNum = 0x7f0906c6;

  public static final int tvFavourite = 0x7f0906c7;

  public static final int tvFilter = 0x7f0906c8;

  public static final int tvFirstPayAmount = 0x7f0906c9;

  public static final int tvFirstPayRate = 0x7f0906ca;

  public static final int tvFloor = 0x7f0906cb;

  public static final int tvFloorHeight = 0x7f0906cc;

  public static final int tvFoundLoanRate = 0x7f0906cd;

  public static final int tvFoundLoanYear = 0x7f0906ce;

  public static final int tvFundAmount = 0x7f0906cf;

  public static final int tvGeRenSuoDe = 0x7f0906d0;

  public static final int tvH1title = 0x7f0906d1;

  public static final int tvHReserve = 0x7f0906d2;

  public static final int tvHalfYear = 0x7f0906d3;

  public static final int tvHouseAge = 0x7f0906d4;

  public static final int tvHouseAmount = 0x7f0906d5;

  public static final int tvHouseBrief = 0x7f0906d6;

  public static final int tvHouseFav = 0x7f0906d7;

  public static final int tvHousePart = 0x7f0906d8;

  public static final int tvHouseShare = 0x7f0906d9;

  public static final int tvHouseText = 0x7f0906da;

  public static final int tvHouseType = 0x7f0906db;

  /**
   * The identifier contains non-ASCII letters, which Java allows. It sorts after tvHouseType
   * because 'T' (0x54) is far lower than the first of those characters. The source must be read in
   * an encoding that keeps these characters, or the field name changes or no longer compiles. Its
   * value is 0x7f0906dc, which is base + 1756.
   */
  public static final int tvHouse挂牌Price = 0x7f0906dc;

  public static final int tvIcon = 0x7f0906dd;

  public static final int tvIdCardTips = 0x7f0906de;

  public static final int tvIndicator = 0x7f0906df;

  public static final int tvInfo = 0x7f0906e0;

  public static final int tvInfo1 = 0x7f0906e1;

  public static final int tvInfoBg = 0x7f0906e2;

  public static final int tvInputNumber = 0x7f0906e3;

  public static final int tvInspecttotal = 0x7f0906e4;

  public static final int tvInvocieTips = 0x7f0906e5;

  public static final int tvItemNote = 0x7f0906e6;

  public static final int tvJumpTabPublish = 0x7f0906e7;

  public static final int tvKeepKey = 0x7f0906e8;

  public static final int tvKeepKeyDescription = 0x7f0906e9;

  public static final int tvLabor = 0x7f0906ea;

  public static final int tvLandAppreciationTax = 0x7f0906eb;

  public static final int tvLastShareTime = 0x7f0906ec;

  public static final int tvLatestDeal = 0x7f0906ed;

  public static final int tvLeftSubtitle = 0x7f0906ee;

  public static final int tvLeftTitle = 0x7f0906ef;

  public static final int tvList = 0x7f0906f0;

  public static final int tvLiving = 0x7f0906f1;

  public static final int tvLoanAmount = 0x7f0906f2;

  public static final int tvLocation = 0x7f0906f3;

  public static final int tvLog = 0x7f0906f4;

  public static final int tvLogin = 0x7f0906f5;

  public static final int tvLoginConfirm = 0x7f0906f6;

  public static final int tvLoop = 0x7f0906f7;

  public static final int tvMainLabel = 0x7f0906f8;

  public static final int tvMainMaterial = 0x7f0906f9;

  public static final int tvMaintainerDesc = 0x7f0906fa;

  public static final int tvMaintainerEnter = 0x7f0906fb;

  public static final int tvMaintainerInput = 0x7f0906fc;

  public static final int tvManager = 0x7f0906fd;

  public static final int tvMap = 0x7f0906fe;

  public static final int tvMessage = 0x7f0906ff;

  public static final int tvMessageNumb = 0x7f090700;

  public static final int tvMessageTotal = 0x7f090701;

  public static final int tvMouthPay = 0x7f090702;

  public static final int tvMultiTicket = 0x7f090703;

  public static final int tvMultiTitle = 0x7f090704;

  public static final int tvName = 0x7f090705;

  public static final int tvNameAdditon = 0x7f090706;

  public static final int tvNamePlateDistric = 0x7f090707;

  public static final int tvNaviSList = 0x7f090708;

  public static final int tvNaviSave = 0x7f090709;

  public static final int tvNavigate = 0x7f09070a;

  public static final int tvNearbyAverageDuration = 0x7f09070b;

  public static final int tvNearbyHouses = 0x7f09070c;

  public static final int tvNearbySellMore = 0x7f09070d;

  public static final int tvNearbySellingDuration = 0x7f09070e;

  public static final int tvNeiName = 0x7f09070f;

  public static final int tvNeiUnitPrice = 0x7f090710;

  public static final int tvNeighbor = 0x7f090711;

  public static final int tvNeighborName = 0x7f090712;

  public static final int tvNewOrDownPrice = 0x7f090713;

  public static final int tvNewOrReduce = 0x7f090714;

  public static final int tvNext = 0x7f090715;

  public static final int tvNoData = 0x7f090716;

  public static final int tvNoNetHouse = 0x7f090717;

  public static final int tvNonNetHouse = 0x7f090718;

  public static final int tvNote = 0x7f090719;

  public static final int tvNotification = 0x7f09071a;

  public static final int tvOfficeWebsite = 0x7f09071b;

  public static final int tvOfflineTips = 0x7f09071c;

  public static final int tvOnOrSellNumb = 0x7f09071d;

  public static final int tvOnSellingNumb = 0x7f09071e;

  public static final int tvOneYear = 0x7f09071f;

  public static final int tvOnlineDuration = 0x7f090720;

  public static final int tvOpenDataWarn = 0x7f090721;

  public static final int tvOpenSetting = 0x7f090722;

  public static final int tvOperate = 0x7f090723;

  public static final int tvOpreate = 0x7f090724;

  public static final int tvOrderTips = 0x7f090725;

  public static final int tvOriginPrice = 0x7f090726;

  public static final int tvOriginalPrice = 0x7f090727;

  public static final int tvOtherHousePrice = 0x7f090728;

  public static final int tvOwner = 0x7f090729;

  public static final int tvOwnerPhoneTips = 0x7f09072a;

  public static final int tvParkingCoast = 0x7f09072b;

  public static final int tvParkingSpace = 0x7f09072c;

  public static final int tvPgInfo = 0x7f09072d;

  public static final int tvPgTips = 0x7f09072e;

  public static final int tvPhone = 0x7f09072f;

  public static final int tvPhone1 = 0x7f090730;

  public static final int tvPhone2 = 0x7f090731;

  public static final int tvPhoneAddition = 0x7f090732;

  public static final int tvPhoneLogin = 0x7f090733;

  public static final int tvPhoneNumb = 0x7f090734;

  public static final int tvPicSum = 0x7f090735;

  public static final int tvPrice = 0x7f090736;

  public static final int tvPriceGraphBottomTips = 0x7f090737;

  public static final int tvPriceGraphTopTips = 0x7f090738;

  public static final int tvPriceTips = 0x7f090739;

  public static final int tvPriceTitle = 0x7f09073a;

  public static final int tvProperty = 0x7f09073b;

  public static final int tvPropertyFees = 0x7f09073c;

  public static final int tvPropertySafety = 0x7f09073d;

  public static final int tvProtocol = 0x7f09073e;

  public static final int tvProxy = 0x7f09073f;

  public static final int tvPswLogin = 0x7f090740;

  public static final int tvPublish = 0x7f090741;

  public static final int tvPublishDesc = 0x7f090742;

  public static final int tvPublishTime = 0x7f090743;

  public static final int tvPublishTips = 0x7f090744;

  public static final int tvQiShui = 0x7f090745;

  public static final int tvQuestion = 0x7f090746;

  public static final int tvQuestions = 0x7f090747;

  public static final int tvQuickSellTips = 0x7f090748;

  public static final int tvRateDay = 0x7f090749;

  public static final int tvRateNever = 0x7f09074a;

  public static final int tvRateWeek = 0x7f09074b;

  public static final int tvRealPay = 0x7f09074c;

  public static final int tvRecentDealPrice = 0x7f09074d;

  public static final int tvRecommendTitle = 0x7f09074e;

  public static final int tvReference = 0x7f09074f;

  public static final int tvRefreshPic = 0x7f090750;

  public static final int tvRefuse = 0x7f090751;

  public static final int tvRegisterNow = 0x7f090752;

  public static final int tvRentPlan = 0x7f090753;

  public static final int tvRentedNumb = 0x7f090754;

  public static final int tvRenting = 0x7f090755;

  public static final int tvReplayRate = 0x7f090756;

  public static final int tvReport = 0x7f090757;

  public static final int tvReserveNumb = 0x7f090758;

  public static final int tvRewardBrowse = 0x7f090759;

  public static final int tvRewardCollect = 0x7f09075a;

  public static final int tvRewardInspect = 0x7f09075b;

  public static final int tvRightDesc = 0x7f09075c;

  public static final int tvRightTitle = 0x7f09075d;

  public static final int tvRoomInfo = 0x7f09075e;

  public static final int tvRoomTitle = 0x7f09075f;

  public static final int tvSHBuyHouseLaw = 0x7f090760;

  public static final int tvSSNumb = 0x7f090761;

  public static final int tvSale = 0x7f090762;

  public static final int tvSameNeighborhoodPrice = 0x7f090763;

  public static final int tvSave = 0x7f090764;

  public static final int tvSaveEmail = 0x7f090765;

  public static final int tvSaveTitle = 0x7f090766;

  public static final int tvSearchButton = 0x7f090767;

  public static final int tvSearchError = 0x7f090768;

  public static final int tvSearchSaveDelete = 0x7f090769;

  public static final int tvSearchSaveSave = 0x7f09076a;

  public static final int tvSelectedMonth = 0x7f09076b;

  public static final int tvSelfShareInfo = 0x7f09076c;

  public static final int tvSellBottomTips = 0x7f09076d;

  public static final int tvSellOrRentSuggest = 0x7f09076e;

  public static final int tvSendMsg = 0x7f09076f;

  public static final int tvService = 0x7f090770;

  public static final int tvServiceDescription = 0x7f090771;

  public static final int tvServiceInfo = 0x7f090772;

  public static final int tvServiceLink = 0x7f090773;

  public static final int tvServiceTitle = 0x7f090774;

  public static final int tvSexAddition = 0x7f090775;

  public static final int tvShareNum = 0x7f090776;

  public static final int tvSize = 0x7f090777;

  public static final int tvSort = 0x7f090778;

  public static final int tvSouth = 0x7f090779;

  public static final int tvStampDuty = 0x7f09077a;

  public static final int tvState = 0x7f09077b;

  public static final int tvStateDesc = 0x7f09077c;

  public static final int tvSubHouseBrief = 0x7f09077d;

  public static final int tvSubTitle = 0x7f09077e;

  public static final int tvSubWay = 0x7f09077f;

  public static final int tvSubWay2 = 0x7f090780;

  public static final int tvSublime = 0x7f090781;

  public static final int tvSubmit = 0x7f090782;

  public static final int tvSuccessTime = 0x7f090783;

  public static final int tvSuccessTitle = 0x7f090784;

  public static final int tvTagDescription = 0x7f090785;

  public static final int tvTaxAmount = 0x7f090786;

  public static final int tvTechnicalSupport = 0x7f090787;

  public static final int tvThisHousePrice = 0x7f090788;

  public static final int tvThreeYear = 0x7f090789;

  public static final int tvTime = 0x7f09078a;

  public static final int tvTime2 = 0x7f09078b;

  public static final int tvTips = 0x7f09078c;

  /**
   * tvTitle (0x78d) is a different constant from tv_title further down (0x7d8). The camel-case tvX
   * run ends before every tv_ name.
   */
  public static final int tvTitle = 0x7f09078d;

  public static final int tvTitleDeedTax = 0x7f09078e;

  public static final int tvTitlePersonalTaxIncome = 0x7f09078f;

  public static final int tvTitlePropertySafety = 0x7f090790;

  public static final int tvTitleValueAddedAndSurcharges = 0x7f090791;

  public static final int tvTop = 0x7f090792;

  public static final int tvTopPayTips = 0x7f090793;

  public static final int tvTradeAmount = 0x7f090794;

  public static final int tvTroubleWithAgent = 0x7f090795;

  public static final int tvTuDiZengZhi = 0x7f090796;

  public static final int tvTwoYear = 0x7f090797;

  public static final int tvType = 0x7f090798;

  public static final int tvTypeName = 0x7f090799;

  public static final int tvTypeName_line = 0x7f09079a;

  public static final int tvUnit = 0x7f09079b;

  public static final int tvUnusedNumb = 0x7f09079c;

  public static final int tvUpdateTitle = 0x7f09079d;

  public static final int tvUsedNumb = 0x7f09079e;

  public static final int tvUsingRightsHouse = 0x7f09079f;

  public static final int tvVersion = 0x7f0907a0;

  public static final int tvVisitFlag = 0x7f0907a1;

  public static final int tvVisitStatus = 0x7f0907a2;

  public static final int tvVisitTime = 0x7f0907a3;

  public static final int tvWarnTip = 0x7f0907a4;

  public static final int tvWeChatAddition = 0x7f0907a5;

  public static final int tvWeatherInfo = 0x7f0907a6;

  public static final int tvWechatAdd = 0x7f0907a7;

  public static final int tvWishLook = 0x7f0907a8;

  public static final int tvYinHua = 0x7f0907a9;

  public static final int tvZengZhiFuJia = 0x7f0907aa;

  /**
   * The tv_ names start here at 0x7ab, after every tvX name, and continue through
   * tv_video_total_size at 0x7de.
   */
  public static final int tv_action_title = 0x7f0907ab;

  public static final int tv_add_download_view_size = 0x7f0907ac;

  public static final int tv_add_download_view_title = 0x7f0907ad;

  public static final int tv_alivc_commit_id = 0x7f0907ae;

  public static final int tv_alpha = 0x7f0907af;

  public static final int tv_alpha_value = 0x7f0907b0;

  public static final int tv_android_commit_id = 0x7f0907b1;

  public static final int tv_audio = 0x7f0907b2;

  public static final int tv_barrage = 0x7f0907b3;

  public static final int tv_bitrate = 0x7f0907b4;

  public static final int tv_build_id = 0x7f0907b5;

  public static final int tv_cast_screen = 0x7f0907b6;

  public static final int tv_close_bottom_check = 0x7f0907b7;

  public static final int tv_content = 0x7f0907b8;

  public static final int tv_count_down = 0x7f0907b9;

  public static final int tv_default = 0x7f0907ba;

  public static final int tv_definition = 0x7f0907bb;

  public static final int tv_delete_all = 0x7f0907bc;

  public static final int tv_device_name = 0x7f0907bd;

  public static final int tv_dot_msg = 0x7f0907be;

  public static final int tv_download = 0x7f0907bf;

  public static final int tv_download_list = 0x7f0907c0;

  public static final int tv_download_video_current_speed = 0x7f0907c1;

  public static final int tv_download_video_stats = 0x7f0907c2;

  public static final int tv_edit = 0x7f0907c3;

  public static final int tv_exit = 0x7f0907c4;

  public static final int tv_finish = 0x7f0907c5;

  public static final int tv_gps_hint = 0x7f0907c6;

  public static final int tv_gps_weak = 0x7f0907c7;

  public static final int tv_message = 0x7f0907c8;

  public static final int tv_module = 0x7f0907c9;

  public static final int tv_normal_refresh_footer_status = 0x7f0907ca;

  public static final int tv_normal_refresh_header_status = 0x7f0907cb;

  public static final int tv_position = 0x7f0907cc;

  public static final int tv_region = 0x7f0907cd;

  public static final int tv_region_value = 0x7f0907ce;

  public static final int tv_scale_model_title = 0x7f0907cf;

  public static final int tv_screen_cost_state = 0x7f0907d0;

  public static final int tv_section_item_title = 0x7f0907d1;

  public static final int tv_speed = 0x7f0907d2;

  public static final int tv_speed_unit = 0x7f0907d3;

  public static final int tv_speed_value = 0x7f0907d4;

  public static final int tv_src_commit_id = 0x7f0907d5;

  public static final int tv_subtitle = 0x7f0907d6;

  public static final int tv_tips = 0x7f0907d7;

  public static final int tv_title = 0x7f0907d8;

  public static final int tv_trailer_open = 0x7f0907d9;

  public static final int tv_trailer_tip = 0x7f0907da;

  public static final int tv_version = 0x7f0907db;

  public static final int tv_video_duration = 0x7f0907dc;

  public static final int tv_video_title = 0x7f0907dd;

  public static final int tv_video_total_size = 0x7f0907de;

  public static final int two = 0x7f0907df;

  public static final int txtDesc = 0x7f0907e0;

  public static final int txtEmpty = 0x7f0907e1;

  public static final int type = 0x7f0907e2;

  public static final int type_choose_fragment = 0x7f0907e3;

  /**
   * The 'u' block opens here at offset 0x7e4 (2020 decimal).
   */
  public static final int ucrop = 0x7f0907e4;

  public static final int ui_auto_tag = 0x7f0907e5;

  public static final int unLoggedLl = 0x7f0907e6;

  public static final int uniform = 0x7f0907e7;

  public static final int unit = 0x7f0907e8;

  public static final int unlabeled = 0x7f0907e9;

  public static final int up = 0x7f0907ea;

  public static final int up_scroll = 0x7f0907eb;

  public static final int update_title = 0x7f0907ec;

  public static final int use = 0x7f0907ed;

  public static final int useDeduction = 0x7f0907ee;

  public static final int useLogo = 0x7f0907ef;

  public static final int useProtocol = 0x7f0907f0;

  public static final int useType = 0x7f0907f1;

  public static final int usedNumber = 0x7f0907f2;

  public static final int userPrivateInfo = 0x7f0907f3;

  public static final int userType = 0x7f0907f4;

  public static final int user_guide = 0x7f0907f5;

  public static final int user_npc = 0x7f0907f6;

  public static final int usingRightHouseParentLl = 0x7f0907f7;

  /**
   * The 'v' block opens here at offset 0x7f8 (2040 decimal). Camel-case vX names again precede the
   * lowercase vid and view names.
   */
  public static final int vBottomLine = 0x7f0907f8;

  public static final int vBusTypeView = 0x7f0907f9;

  public static final int vCollect = 0x7f0907fa;

  public static final int vContainer = 0x7f0907fb;

  public static final int vFilterView = 0x7f0907fc;

  public static final int vFindHouseTop = 0x7f0907fd;

  public static final int vIcon = 0x7f0907fe;

  public static final int vIcons = 0x7f0907ff;

  public static final int vLeftLine = 0x7f090800;

  public static final int vLine = 0x7f090801;

  public static final int vMaintainerContainer = 0x7f090802;

  public static final int vMaintainerInfo = 0x7f090803;

  public static final int vOperate = 0x7f090804;

  public static final int vOperate_second = 0x7f090805;

  public static final int vPWDLogin = 0x7f090806;

  public static final int vRegister = 0x7f090807;

  public static final int vRightLine = 0x7f090808;

  public static final int vSMSLogin = 0x7f090809;

  public static final int vSpace = 0x7f09080a;

  public static final int vTabLayout = 0x7f09080b;

  public static final int vTogglePush = 0x7f09080c;

  public static final int vWaiting = 0x7f09080d;

  public static final int vWeight = 0x7f09080e;

  public static final int vid = 0x7f09080f;

  public static final int video_view = 0x7f090810;

  public static final int view = 0x7f090811;

  /**
   * viewPager (0x812) and viewpager (0x819) are separate values, with six other view-prefixed
   * names between them.
   */
  public static final int viewPager = 0x7f090812;

  public static final int viewTag = 0x7f090813;

  public static final int viewWxGongZhong = 0x7f090814;

  public static final int view_click_tag = 0x7f090815;

  public static final int view_dot = 0x7f090816;

  public static final int view_offset_helper = 0x7f090817;

  public static final int view_overlay = 0x7f090818;

  public static final int viewpager = 0x7f090819;

  public static final int visible = 0x7f09081a;

  public static final int visitHousePhotosFt = 0x7f09081b;

  public static final int visitListLl = 0x7f09081c;

  public static final int visitOrderLl = 0x7f09081d;

  public static final int voicePinCode = 0x7f09081e;

  public static final int volume_text = 0x7f09081f;

  public static final int vps_btn_txt = 0x7f090820;

  public static final int vw_scroll = 0x7f090821;

  /**
   * The 'w' block opens here at offset 0x822 (2082 decimal).
   */
  public static final int wait = 0x7f090822;

  public static final int waiting = 0x7f090823;

  public static final int walk = 0x7f090824;

  public static final int walk_calorie_bar = 0x7f090825;

  public static final int walk_calorie_btn = 0x7f090826;

  public static final int walk_calorie_hint = 0x7f090827;

  public static final int walk_calorie_iv = 0x7f090828;

  public static final int walk_calorie_times_tv = 0x7f090829;

  public static final int walk_calorie_tv = 0x7f09082a;

  public static final int walk_calorie_tv_unit = 0x7f09082b;

  public static final int walk_navi_youdao_inner_empty_top = 0x7f09082c;

  public static final int water_drop = 0x7f09082d;

  public static final int weChat = 0x7f09082e;

  public static final int weChatLl = 0x7f09082f;

  public static final int webContainer = 0x7f090830;

  /**
   * webView (0x831) and webview (0x832) are adjacent but distinct IDs.
   */
  public static final int webView = 0x7f090831;

  public static final int webview = 0x7f090832;

  public static final int weibo = 0x7f090833;

  public static final int weixin = 0x7f090834;

  public static final int weixinShare = 0x7f090835;

  public static final int white = 0x7f090836;

  public static final int whole = 0x7f090837;

  public static final int why = 0x7f090838;

  public static final int wishLookLl = 0x7f090839;

  public static final int withText = 0x7f09083a;

  public static final int withoutGPS = 0x7f09083b;

  public static final int wnavi_page_emptytop_layout = 0x7f09083c;

  public static final int wnavi_page_youdao_container = 0x7f09083d;

  public static final int wrap = 0x7f09083e;

  public static final int wrap_content = 0x7f09083f;

  public static final int wrapper_controls = 0x7f090840;

  public static final int wrapper_reset_rotate = 0x7f090841;

  public static final int wrapper_rotate_by_angle = 0x7f090842;

  public static final int wrapper_states = 0x7f090843;

  public static final int wsdk_ptr_gridview = 0x7f090844;

  public static final int wsdk_ptr_scrollview = 0x7f090845;

  public static final int wsdk_ptr_webview = 0x7f090846;

  /**
   * xInvertColumn = 0x7f090847 (offset 2119) is the only name starting with 'x'.
   */
  public static final int xInvertColumn = 0x7f090847;

  public static final int year = 0x7f090848;

  public static final int yearPicker = 0x7f090849;

  /**
   * yes is the last constant, at 0x7f09084a = 2131298378. That is offset 2122 from the base and
   * still well inside the positive int range. Every value in the class shares the leading hex
   * digits 7f09, and only the last four vary, from 0000 to 084a.
   */
  public static final int yes = 0x7f09084a;

  /**
   * The private, empty constructor stops other classes from creating instances, so the fields can
   * only be used through the class name.
   */
  private R$id() {}
}
