/*
 * Maps each animation name to a fixed int resource identifier; the class holds nothing but static
 * final int constants, so callers read them directly. Because each is a compile-time constant, its
 * value can be inlined into classes that use it, so a changed value only reaches code that is
 * rebuilt.
 */
package com.zenmetor.ui;

public final class R$anim {
    /**
     * Values rise by exactly one from 2130771968 here to 2130771979 at abc_tooltip_exit, but code
     * should refer to the names rather than derive one ID from another by an offset.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * The activity_, dialog_ and fragment_ groups each list the same eight names, an enter and an
     * exit for bottom, left, right and top, with each exit one above its enter.
     */
    public static final int activity_translate_bottom_enter = 2130771980;
    public static final int activity_translate_bottom_exit = 2130771981;
    public static final int activity_translate_left_enter = 2130771982;
    public static final int activity_translate_left_exit = 2130771983;
    public static final int activity_translate_right_enter = 2130771984;
    public static final int activity_translate_right_exit = 2130771985;
    public static final int activity_translate_top_enter = 2130771986;
    public static final int activity_translate_top_exit = 2130771987;
    /**
     * Referenced by this exact spelling, buttom included.
     */
    public static final int anim_enter_from_buttom = 2130771988;
    public static final int anim_enter_from_top = 2130771989;
    public static final int anim_exit_from_top = 2130771990;
    public static final int anim_exit_to_bottom = 2130771991;
    /**
     * Numbering jumps from 2130771991 to 2130771996 here, so neighbouring constants do not always
     * differ by one.
     */
    public static final int design_bottom_sheet_slide_in = 2130771996;
    public static final int design_bottom_sheet_slide_out = 2130771997;
    public static final int design_snackbar_in = 2130771998;
    public static final int design_snackbar_out = 2130771999;
    public static final int dialog_translate_bottom_enter = 2130772000;
    public static final int dialog_translate_bottom_exit = 2130772001;
    public static final int dialog_translate_left_enter = 2130772002;
    public static final int dialog_translate_left_exit = 2130772003;
    public static final int dialog_translate_right_enter = 2130772004;
    public static final int dialog_translate_right_exit = 2130772005;
    public static final int dialog_translate_top_enter = 2130772006;
    public static final int dialog_translate_top_exit = 2130772007;
    /**
     * enter_none and exit_none form a pair with consecutive values.
     */
    public static final int enter_none = 2130772008;
    public static final int exit_none = 2130772009;
    public static final int fragment_translate_bottom_enter = 2130772010;
    public static final int fragment_translate_bottom_exit = 2130772011;
    public static final int fragment_translate_left_enter = 2130772012;
    public static final int fragment_translate_left_exit = 2130772013;
    public static final int fragment_translate_right_enter = 2130772014;
    public static final int fragment_translate_right_exit = 2130772015;
    public static final int fragment_translate_top_enter = 2130772016;
    public static final int fragment_translate_top_exit = 2130772017;
    /**
     * main_exit has no enter counterpart in this class, and the value after it jumps from
     * 2130772018 to 2130772023.
     */
    public static final int main_exit = 2130772018;
    /**
     * The scale_ names pair enter and exit for bottom, center and top, each exit one above its
     * enter.
     */
    public static final int scale_bottom_enter = 2130772023;
    public static final int scale_bottom_exit = 2130772024;
    public static final int scale_center_enter = 2130772025;
    public static final int scale_center_exit = 2130772026;
    public static final int scale_top_enter = 2130772027;
    public static final int scale_top_exit = 2130772028;
    /**
     * This translate_ group has bottom, left and top pairs but no right pair.
     */
    public static final int translate_bottom_enter = 2130772032;
    public static final int translate_bottom_exit = 2130772033;
    public static final int translate_left_enter = 2130772034;
    public static final int translate_left_exit = 2130772035;
    /**
     * 2130772036 is skipped between translate_left_exit and translate_top_enter.
     */
    public static final int translate_top_enter = 2130772037;
    public static final int translate_top_exit = 2130772038;
}
