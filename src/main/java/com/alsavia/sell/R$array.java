/*
 * Holds int constants in the shape of an Android R inner class, one per array resource name, for
 * passing to array resource lookups. Each field is a compile-time constant from a literal, inlined
 * into callers when they compile, and the values rise in declaration order with none repeated.
 */
package com.alsavia.sell;

/**
 * Final with only static fields, so no instance is needed.
 */
public final class R$array {
    public static final int adviser_choose_action = 2130903042;
    public static final int bind_state = 2130903043;
    public static final int building_type_loupan = 2130903044;
    public static final int bus_locations = 2130903045;
    public static final int bus_rent_sub_type_array = 2130903046;
    public static final int bus_sell_sub_type_array = 2130903047;
    public static final int dfy_service_connnect = 2130903048;
    public static final int dfy_service_connnect_jiangmen = 2130903049;
    public static final int dfy_service_connnect_xinyu = 2130903050;
    public static final int dfy_service_connnect_zhangjiagang = 2130903051;
    public static final int feature_loupan = 2130903052;
    /**
     * The value skips from 2130903052 to 2130903054, so these IDs are not contiguous and cannot be
     * computed from a neighbour.
     */
    public static final int filter_room_rect_selected = 2130903054;
    public static final int house_direction = 2130903056;
    public static final int house_look_time_description = 2130903057;
    public static final int publish_level_elevator = 2130903072;
    /**
     * Several filters come as a triple named base, _no_limit and _values; code that reads one
     * field of a triple together with another should take both from the same triple, since the
     * compiler sees only ints and accepts a mix.
     */
    public static final int rent_filter_elevator = 2130903078;
    public static final int rent_filter_elevator_no_limit = 2130903079;
    public static final int rent_filter_elevator_values = 2130903080;
    public static final int rent_filter_fixture = 2130903081;
    public static final int rent_filter_fixture_no_limit = 2130903082;
    public static final int rent_filter_fixture_values = 2130903083;
    public static final int rent_filter_floor = 2130903084;
    public static final int rent_filter_floor_no_limit = 2130903085;
    public static final int rent_filter_floor_values = 2130903086;
    /**
     * rent_filter_loopline has only _no_limit and _values fields here, unlike the full triples
     * around it.
     */
    public static final int rent_filter_loopline_no_limit = 2130903087;
    public static final int rent_filter_loopline_values = 2130903088;
    public static final int rent_filter_room = 2130903089;
    public static final int rent_filter_room_no_limit = 2130903090;
    public static final int rent_filter_room_values = 2130903091;
    public static final int rent_filter_use_type = 2130903092;
    public static final int rent_filter_use_type_no_limit = 2130903093;
    public static final int rent_filter_use_type_values = 2130903094;
    public static final int rent_setting = 2130903095;
    public static final int rent_type_description = 2130903096;
    public static final int sell_feature_default = 2130903101;
    public static final int sell_feature_default_type1 = 2130903102;
    public static final int sell_feature_default_type2_3 = 2130903103;
    public static final int sell_feature_not_residential = 2130903104;
    public static final int sell_feature_not_residential_type1 = 2130903105;
    public static final int sell_feature_not_residential_type2_3 = 2130903106;
    public static final int sell_feature_residential = 2130903107;
    public static final int sell_feature_residential_type2_3 = 2130903108;
    public static final int sell_feature_using_house = 2130903109;
    public static final int sell_feature_using_house_type1 = 2130903110;
    public static final int sell_feature_using_house_type2_3 = 2130903111;
    public static final int sell_filter = 2130903112;
    public static final int sell_filter_1_hand = 2130903113;
    public static final int sell_filter_others = 2130903114;
    public static final int sell_filter_others_1_hand = 2130903115;
    public static final int sell_house_use_type_description = 2130903116;
    public static final int sell_house_use_type_value = 2130903117;
    public static final int use_type_loupan = 2130903119;
    /**
     * The last and largest value, 2130903121, is 79 above adviser_choose_action at 2130903042,
     * while 53 fields are declared.
     */
    public static final int week_days_zh = 2130903121;
}
