/*
 * Holds int IDs for array resources, one public static final constant per name, for code that
 * loads a list of values by resource ID. The numbers sit in a separate range starting at
 * 2130903042, above the highest animation ID of 2130772071, so an array ID never equals an
 * animation ID across these two classes. As compile-time constants, their values are copied into
 * reading classes when those are compiled.
 */
package com.zenmetor.component.detail;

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
   public static final int filter_room_rect_selected = 2130903054;
   public static final int house_direction = 2130903056;
   public static final int house_look_time_description = 2130903057;
   public static final int main_commute_icons = 2130903061;
   public static final int main_commute_types = 2130903062;
   public static final int main_home_doors = 2130903063;
   public static final int main_price_graph_filter = 2130903064;
   public static final int my_favourite_tabs = 2130903065;
   public static final int nearby_house_tabs = 2130903068;
   public static final int publish_level_elevator = 2130903072;
   /**
    * Most rent_filter entries come in threes per filter, a named list, a _no_limit entry and a
    * _values entry, on consecutive IDs such as 2130903078, 2130903079 and 2130903080 for elevator;
    * loopline has only the last two.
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
   /**
    * Numbering has gaps, for example 2130903053 and 2130903055 on either side of
    * filter_room_rect_selected, and ends at 2130903121 with week_days_zh.
    */
   public static final int week_days_zh = 2130903121;
}
