/*
 * Maps names of array entries to fixed int values, which other code uses through the constants
 * rather than the literal numbers. Values rise with the alphabetical order of the names from
 * 2130903042 up to 2130903121, and many numbers in that span have no name.
 */
package com.alsavia.app.rent;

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
     * Gaps start here: after feature_loupan at 2130903052 the value jumps to 2130903054, and again
     * to 2130903056 for house_direction, so a value cannot be worked out from its neighbour's.
     */
    public static final int filter_room_rect_selected = 2130903054;
    public static final int house_direction = 2130903056;
    public static final int house_look_time_description = 2130903057;
    /**
     * The widest skip lies between house_look_time_description at 2130903057 and this entry at
     * 2130903072. Another falls after rent_type_description at 2130903096, before 2130903116.
     */
    public static final int publish_level_elevator = 2130903072;
    /**
     * For elevator, fixture, floor, room and use_type, the rent_filter_ entries form a run of
     * three consecutive values: the bare name, then _no_limit, then _values, as in 2130903078 to
     * 2130903080 here.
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
    public static final int sell_house_use_type_description = 2130903116;
    public static final int sell_house_use_type_value = 2130903117;
    public static final int use_type_loupan = 2130903119;
    public static final int week_days_zh = 2130903121;
}
