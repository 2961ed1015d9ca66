package com.ralvilia.baidu.map;

/**
 * Holds the Android resource ids for the anim resources, as assigned by aapt. Each id packs three
 * parts: the top byte is the package (0x7f), the next byte is the resource type (0x01 here), and
 * the low 16 bits are the entry index. For example, 2130771968 is 0x7f010000, which is entry 0
 * (abc_fade_in), and 2130772071 is 0x7f010067, which is entry 0x67. Because the fields are static
 * final ints, Java copies their values into every class that reads them. If one is edited here,
 * those classes keep the old value until they are recompiled. An edited id can also stop matching
 * the packaged resource table, so loading that animation fails or loads a different one. The ids
 * are not contiguous; for example, the list jumps from 0x7f01000b to 0x7f010018. So code should
 * look up each name's own constant and never compute an id from a neighbour's.
 */
public final class R$anim {

        // aapt resource value: 0x7f010000
        public static final int abc_fade_in	= 2130771968;

        // aapt resource value: 0x7f010001
        public static final int abc_fade_out	= 2130771969;

        // aapt resource value: 0x7f010002
        public static final int abc_grow_fade_in_from_bottom	= 2130771970;

        // aapt resource value: 0x7f010003
        public static final int abc_popup_enter	= 2130771971;

        // aapt resource value: 0x7f010004
        public static final int abc_popup_exit	= 2130771972;

        // aapt resource value: 0x7f010005
        public static final int abc_shrink_fade_out_from_bottom	= 2130771973;

        // aapt resource value: 0x7f010006
        public static final int abc_slide_in_bottom	= 2130771974;

        // aapt resource value: 0x7f010007
        public static final int abc_slide_in_top	= 2130771975;

        // aapt resource value: 0x7f010008
        public static final int abc_slide_out_bottom	= 2130771976;

        // aapt resource value: 0x7f010009
        public static final int abc_slide_out_top	= 2130771977;

        // aapt resource value: 0x7f01000a
        public static final int abc_tooltip_enter	= 2130771978;

        // aapt resource value: 0x7f01000b
        public static final int abc_tooltip_exit	= 2130771979;

        // aapt resource value: 0x7f010018
        public static final int ar_loading_rotate	= 2130771992;

        // aapt resource value: 0x7f01001a
        public static final int bdar_wsdk_anim_rg_scan	= 2130771994;

        // aapt resource value: 0x7f01001b
        public static final int bdar_wsdk_scan_round_anim_set	= 2130771995;

        // aapt resource value: 0x7f01003d
        public static final int slide_in_bottom	= 2130772029;

        // aapt resource value: 0x7f01004a
        public static final int walk_loading_rotate	= 2130772042;

        // aapt resource value: 0x7f01004b
        public static final int wsdk_anim_bike_top_panel_in	= 2130772043;

        // aapt resource value: 0x7f01004c
        public static final int wsdk_anim_bike_top_panel_out	= 2130772044;

        // aapt resource value: 0x7f01004d
        public static final int wsdk_anim_comeout	= 2130772045;

        // aapt resource value: 0x7f01004e
        public static final int wsdk_anim_cycle_interpolator	= 2130772046;

        // aapt resource value: 0x7f01004f
        public static final int wsdk_anim_fadeaway	= 2130772047;

        // aapt resource value: 0x7f010050
        public static final int wsdk_anim_rg_ar_entry_alpha_1	= 2130772048;

        // aapt resource value: 0x7f010051
        public static final int wsdk_anim_rg_ar_entry_alpha_2	= 2130772049;

        // aapt resource value: 0x7f010052
        public static final int wsdk_anim_rg_down_in	= 2130772050;

        // aapt resource value: 0x7f010053
        public static final int wsdk_anim_rg_down_out	= 2130772051;

        // aapt resource value: 0x7f010054
        public static final int wsdk_anim_rg_down_out_ar	= 2130772052;

        // aapt resource value: 0x7f010055
        public static final int wsdk_anim_rg_menu_enter	= 2130772053;

        // aapt resource value: 0x7f010056
        public static final int wsdk_anim_rg_menu_exit	= 2130772054;

        // aapt resource value: 0x7f010057
        public static final int wsdk_anim_rg_right_in	= 2130772055;

        // aapt resource value: 0x7f010058
        public static final int wsdk_anim_rg_right_out	= 2130772056;

        // aapt resource value: 0x7f010059
        public static final int wsdk_anim_rg_rightside_in	= 2130772057;

        // aapt resource value: 0x7f01005a
        public static final int wsdk_anim_rg_rightside_out	= 2130772058;

        // aapt resource value: 0x7f01005b
        public static final int wsdk_anim_rg_scan	= 2130772059;

        // aapt resource value: 0x7f01005c
        public static final int wsdk_anim_rg_up_in	= 2130772060;

        // aapt resource value: 0x7f01005d
        public static final int wsdk_anim_rg_up_out	= 2130772061;

        // aapt resource value: 0x7f01005e
        public static final int wsdk_anim_small_map_in	= 2130772062;

        // aapt resource value: 0x7f01005f
        public static final int wsdk_anim_small_map_out	= 2130772063;

        // aapt resource value: 0x7f010060
        public static final int wsdk_anim_trans_right_in	= 2130772064;

        // aapt resource value: 0x7f010061
        public static final int wsdk_anim_trans_right_out	= 2130772065;

        // aapt resource value: 0x7f010062
        public static final int wsdk_flowlayer_fade_out	= 2130772066;

        // aapt resource value: 0x7f010063
        public static final int wsdk_lightnav_bottom_in	= 2130772067;

        // aapt resource value: 0x7f010064
        public static final int wsdk_lightnav_bottom_out	= 2130772068;

        // aapt resource value: 0x7f010065
        public static final int wsdk_lightnav_top_in	= 2130772069;

        // aapt resource value: 0x7f010066
        public static final int wsdk_lightnav_top_out	= 2130772070;

        // aapt resource value: 0x7f010067
        public static final int wsdk_scan_round_anim_set	= 2130772071;
    }
