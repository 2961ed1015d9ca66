/*
 * Holds integer view ids as public static fields, one per name. All but one are constant variables
 * with literal values. mgr_auto_id gets its value in a static initializer instead, which changes
 * how other classes read it.
 */
package com.zenmetor.mgr;

/**
 * View id constants for the com.zenmetor.mgr package. Every field except mgr_auto_id is a static
 * final int with a literal value, so it is a compile-time constant. Java copies such values into
 * the classes that use them, so changing one here does not reach code that is not recompiled.
 */
public final class R$id {
    /**
     * Values rise strictly in field order from action_bar to wrap_content, so no two fields share
     * a value. mgr_auto_id, 2131297333, matches none of them either and falls between message
     * (2131297332) and multiply (2131297357).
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
     * Values are not consecutive: action_mode_close_button is 2131296286 and action_text is
     * 2131296289, skipping two numbers, so a new entry cannot be assumed to be the previous value
     * plus one.
     */
    public static final int action_text = 2131296289;
    public static final int actions = 2131296290;
    public static final int activity_chooser_view_content = 2131296292;
    public static final int add = 2131296298;
    public static final int alertTitle = 2131296305;
    public static final int async = 2131296410;
    public static final int blocking = 2131296507;
    public static final int bottom = 2131296529;
    public static final int buttonPanel = 2131296610;
    public static final int checkbox = 2131296639;
    public static final int chronometer = 2131296645;
    public static final int content = 2131296679;
    public static final int contentPanel = 2131296680;
    public static final int custom = 2131296698;
    public static final int customPanel = 2131296699;
    public static final int decor_content_parent = 2131296706;
    public static final int default_activity_button = 2131296710;
    public static final int edit_query = 2131296780;
    public static final int end = 2131296792;
    public static final int expand_activities_button = 2131296821;
    public static final int expanded_menu = 2131296822;
    public static final int forever = 2131296856;
    public static final int group_divider = 2131296936;
    public static final int home = 2131296959;
    public static final int icon = 2131296969;
    public static final int icon_group = 2131296978;
    public static final int image = 2131296988;
    public static final int info = 2131297022;
    public static final int italic = 2131297034;
    public static final int left = 2131297147;
    public static final int line1 = 2131297158;
    public static final int line3 = 2131297160;
    public static final int listMode = 2131297171;
    public static final int list_item = 2131297174;
    public static final int message = 2131297332;
    public static final int multiply = 2131297357;
    public static final int none = 2131297403;
    public static final int normal = 2131297404;
    public static final int notification_background = 2131297414;
    public static final int notification_main_column = 2131297415;
    public static final int notification_main_column_container = 2131297416;
    public static final int parentPanel = 2131297463;
    public static final int progress_circular = 2131297503;
    public static final int progress_horizontal = 2131297505;
    public static final int radio = 2131297527;
    public static final int right = 2131297588;
    public static final int right_icon = 2131297593;
    public static final int right_side = 2131297595;
    public static final int screen = 2131297634;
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
    public static final int select_dialog_listview = 2131297671;
    public static final int shortcut = 2131297702;
    public static final int spacer = 2131297733;
    public static final int split_action_bar = 2131297742;
    public static final int src_atop = 2131297746;
    public static final int src_in = 2131297747;
    public static final int src_over = 2131297748;
    public static final int start = 2131297754;
    public static final int submenuarrow = 2131297774;
    public static final int submit_area = 2131297777;
    public static final int tabMode = 2131297793;
    public static final int tag_transition_group = 2131297798;
    public static final int tag_unhandled_key_event_manager = 2131297799;
    public static final int tag_unhandled_key_listeners = 2131297800;
    public static final int text = 2131297804;
    public static final int text2 = 2131297806;
    public static final int textSpacerNoButtons = 2131297809;
    public static final int textSpacerNoTitle = 2131297810;
    public static final int time = 2131297832;
    public static final int title = 2131297844;
    public static final int titleDividerNoCustom = 2131297846;
    public static final int title_template = 2131297851;
    public static final int top = 2131297862;
    public static final int topPanel = 2131297868;
    public static final int uniform = 2131298279;
    public static final int up = 2131298282;
    public static final int wrap_content = 2131298367;
    /**
     * Declared final without an initializer, so it is a blank final and not a compile-time
     * constant. Other classes read it from R$id at run time, which first initializes this class,
     * and unlike the other fields it cannot be used as a switch case label or an annotation value.
     */
    public static final int mgr_auto_id;

    static {
        // The blank final must be assigned exactly once, here; moving the value into the
        // declaration would make it a constant that callers copy at compile time like the rest.
        mgr_auto_id = 2131297333;
    }

    /**
     * Public and empty, so new R$id() compiles and yields an object with no instance state, since
     * every field is static.
     */
    public R$id() {
    }
}
