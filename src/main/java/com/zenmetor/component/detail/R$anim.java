/*
 * Maps each animation resource name to a fixed int ID held as a public static final constant, so
 * code can pass R$anim.x wherever an Android API expects an animation resource ID instead of a
 * literal number. Nothing here runs: the class has no methods and no state beyond these constants,
 * and every value is fixed at compile time. Because the fields are compile-time constants, Java
 * copies their values into every class that reads them, so editing a number here only reaches
 * callers that are recompiled against it.
 */
package com.zenmetor.component.detail;

public final class R$anim {
   /**
    * Values rise in the order listed, mostly by one: abc_fade_in is 2130771968 and abc_fade_out is
    * 2130771969, and every value in this class is distinct, so no two names resolve to the same
    * animation.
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
    * Each activity, dialog and fragment transition comes as an enter/exit pair on consecutive IDs,
    * enter even and exit odd, for example 2130771980 and 2130771981 here, repeated for four
    * directions.
    */
   public static final int activity_translate_bottom_enter = 2130771980;
   public static final int activity_translate_bottom_exit = 2130771981;
   public static final int activity_translate_left_enter = 2130771982;
   public static final int activity_translate_left_exit = 2130771983;
   public static final int activity_translate_right_enter = 2130771984;
   public static final int activity_translate_right_exit = 2130771985;
   public static final int activity_translate_top_enter = 2130771986;
   public static final int activity_translate_top_exit = 2130771987;
   public static final int anim_enter_from_buttom = 2130771988;
   public static final int anim_enter_from_top = 2130771989;
   public static final int anim_exit_from_top = 2130771990;
   public static final int anim_exit_to_bottom = 2130771991;
   public static final int ar_loading_rotate = 2130771992;
   /**
    * The sequence skips 2130771993 between ar_loading_rotate and this entry, so neighbouring names
    * do not always hold neighbouring numbers, and adding one to an ID does not reliably give the
    * next constant.
    */
   public static final int bdar_wsdk_anim_rg_scan = 2130771994;
   public static final int bdar_wsdk_scan_round_anim_set = 2130771995;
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
   public static final int main_exit = 2130772018;
   /**
    * A larger gap follows main_exit: 2130772018 jumps to 2130772023, leaving four values that no
    * constant in this class uses.
    */
   public static final int scale_bottom_enter = 2130772023;
   public static final int scale_bottom_exit = 2130772024;
   public static final int scale_center_enter = 2130772025;
   public static final int scale_center_exit = 2130772026;
   public static final int scale_top_enter = 2130772027;
   public static final int scale_top_exit = 2130772028;
   public static final int slide_in_bottom = 2130772029;
   public static final int top_sheet_enter = 2130772030;
   public static final int top_sheet_exit = 2130772031;
   public static final int translate_bottom_enter = 2130772032;
   public static final int translate_bottom_exit = 2130772033;
   public static final int translate_left_enter = 2130772034;
   public static final int translate_left_exit = 2130772035;
   public static final int translate_right_exit = 2130772036;
   public static final int translate_top_enter = 2130772037;
   public static final int translate_top_exit = 2130772038;
   public static final int view_bottom_exit = 2130772039;
   /**
    * Two more values, 2130772040 and 2130772041, are skipped after view_bottom_exit at 2130772039.
    */
   public static final int walk_loading_rotate = 2130772042;
   public static final int wsdk_anim_bike_top_panel_in = 2130772043;
   public static final int wsdk_anim_bike_top_panel_out = 2130772044;
   public static final int wsdk_anim_comeout = 2130772045;
   /**
    * This entry shares the same ID range as the animations around it, so one int type covers every
    * name here regardless of what the named resource holds.
    */
   public static final int wsdk_anim_cycle_interpolator = 2130772046;
   public static final int wsdk_anim_fadeaway = 2130772047;
   public static final int wsdk_anim_rg_ar_entry_alpha_1 = 2130772048;
   public static final int wsdk_anim_rg_ar_entry_alpha_2 = 2130772049;
   public static final int wsdk_anim_rg_down_in = 2130772050;
   public static final int wsdk_anim_rg_down_out = 2130772051;
   public static final int wsdk_anim_rg_down_out_ar = 2130772052;
   public static final int wsdk_anim_rg_menu_enter = 2130772053;
   public static final int wsdk_anim_rg_menu_exit = 2130772054;
   public static final int wsdk_anim_rg_right_in = 2130772055;
   public static final int wsdk_anim_rg_right_out = 2130772056;
   public static final int wsdk_anim_rg_rightside_in = 2130772057;
   public static final int wsdk_anim_rg_rightside_out = 2130772058;
   public static final int wsdk_anim_rg_scan = 2130772059;
   public static final int wsdk_anim_rg_up_in = 2130772060;
   public static final int wsdk_anim_rg_up_out = 2130772061;
   public static final int wsdk_anim_small_map_in = 2130772062;
   public static final int wsdk_anim_small_map_out = 2130772063;
   public static final int wsdk_anim_trans_right_in = 2130772064;
   public static final int wsdk_anim_trans_right_out = 2130772065;
   public static final int wsdk_flowlayer_fade_out = 2130772066;
   public static final int wsdk_lightnav_bottom_in = 2130772067;
   public static final int wsdk_lightnav_bottom_out = 2130772068;
   public static final int wsdk_lightnav_top_in = 2130772069;
   public static final int wsdk_lightnav_top_out = 2130772070;
   /**
    * The last constant is 2130772071, so the block from 2130771968 spans 104 values, of which 97
    * are named here and 7 fall in the gaps noted above.
    */
   public static final int wsdk_scan_round_anim_set = 2130772071;
}
