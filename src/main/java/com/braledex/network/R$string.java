/*
 * Maps string resource names to the int ids that Android calls such as Resources.getString take,
 * one public static final constant per string. Nothing here holds text; each id is resolved
 * against the app's packaged resources at run time.
 */
package com.braledex.network;

/**
 * The ids must match the packaged resource table: an id it lacks makes Resources.getString throw
 * Resources.NotFoundException, and a mismatched id returns some other string.
 */
public final class R$string {
    /**
     * Each field is a compile-time constant, so Java copies its value into every class that reads
     * it; a class compiled against an older value keeps that number until it is recompiled.
     */
    public static final int abc_action_bar_home_description = 2131689472;
    public static final int abc_action_bar_up_description = 2131689473;
    public static final int abc_action_menu_overflow_description = 2131689474;
    public static final int abc_action_mode_done = 2131689475;
    public static final int abc_activity_chooser_view_see_all = 2131689476;
    public static final int abc_activitychooserview_choose_application = 2131689477;
    public static final int abc_capital_off = 2131689478;
    public static final int abc_capital_on = 2131689479;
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
    public static final int abc_searchview_description_clear = 2131689503;
    public static final int abc_searchview_description_query = 2131689504;
    public static final int abc_searchview_description_search = 2131689505;
    public static final int abc_searchview_description_submit = 2131689506;
    public static final int abc_searchview_description_voice = 2131689507;
    public static final int abc_shareactionprovider_share_with = 2131689508;
    public static final int abc_shareactionprovider_share_with_application = 2131689509;
    public static final int abc_toolbar_collapse_description = 2131689510;
    /**
     * Values rise strictly in declaration order, so no two names share an id, but they skip
     * ranges, as before this entry; code must not derive an id by adding an offset to a
     * neighbouring constant.
     */
    public static final int app_name = 2131689650;
    public static final int appbar_scrolling_view_behavior = 2131689651;
    public static final int bottom_sheet_behavior = 2131689669;
    public static final int bt_dialog_allow = 2131689670;
    public static final int bt_dialog_cancel = 2131689671;
    public static final int bt_dialog_confirm = 2131689672;
    public static final int bt_dialog_follow = 2131689673;
    public static final int bt_dialog_i_know = 2131689674;
    public static final int bt_dialog_ignore = 2131689675;
    public static final int bt_dialog_know = 2131689676;
    /**
     * A value is skipped after bt_dialog_know as well, so even names sharing a prefix need not
     * have consecutive ids.
     */
    public static final int bt_dialog_refuse = 2131689678;
    public static final int bt_dialog_think_again = 2131689679;
    public static final int cancel = 2131689706;
    public static final int character_counter_content_description = 2131689708;
    public static final int character_counter_pattern = 2131689709;
    public static final int close = 2131689737;
    public static final int common_continue = 2131689738;
    public static final int delete = 2131689771;
    public static final int fab_transformation_scrim_behavior = 2131689790;
    public static final int fab_transformation_sheet_behavior = 2131689791;
    public static final int filter_title = 2131689792;
    public static final int hide_bottom_view_on_scroll_behavior = 2131689798;
    public static final int identifier_hiad_str_2 = 2131689826;
    public static final int identifier_hiad_str_3 = 2131689827;
    public static final int in_press_again_to_exit = 2131689828;
    public static final int in_progress = 2131689829;
    public static final int list_no_more_data = 2131689836;
    public static final int login_app_name = 2131689854;
    public static final int mtrl_chip_close_icon_content_description = 2131689925;
    public static final int net_request_error = 2131689930;
    public static final int net_request_failure = 2131689931;
    public static final int ok = 2131689935;
    public static final int operate = 2131689936;
    public static final int operate_service_failure = 2131689937;
    public static final int password_toggle_content_description = 2131689938;
    public static final int path_password_eye = 2131689939;
    public static final int path_password_eye_mask_strike_through = 2131689940;
    public static final int path_password_eye_mask_visible = 2131689941;
    public static final int path_password_strike_through = 2131689942;
    public static final int permissions_album_groups_tips = 2131689945;
    public static final int permissions_map_groups_tips = 2131689946;
    public static final int permissions_map_request_before_reasons = 2131689947;
    public static final int permissions_storage_groups_tips = 2131689948;
    public static final int permissions_upload_pictures_album_request_before_reasons = 2131689950;
    public static final int rent_click_choice = 2131689976;
    /**
     * Constants are listed in alphabetical order of name and their ids rise in that same order, so
     * a new string belongs at its sorted place.
     */
    public static final int reset = 2131690015;
    public static final int sale = 2131690018;
    public static final int save = 2131690019;
    public static final int search_menu_title = 2131690021;
    public static final int sell_house_offline_success = 2131690028;
    public static final int sign_three_dots = 2131690041;
    public static final int status_bar_notification_info_overflow = 2131690044;
    public static final int title = 2131690047;
    public static final int ui_permissions_grant = 2131690057;
    public static final int ui_permissions_refuse = 2131690058;
    public static final int ui_permissions_title = 2131690059;
    public static final int ui_save_not = 2131690060;
    public static final int ui_save_success = 2131690061;
}
