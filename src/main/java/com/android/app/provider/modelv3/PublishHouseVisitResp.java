/*
 * Models a list response held as Cell records in dataList, added to whatever ListModelV3 carries.
 * Each Cell holds one record's adviser details, status values and times. It points to one
 * House_card summary of a listing and holds a Timeline list whose entries may each carry an Add
 * with adviser id, name and phone. All accessors only assign or return fields, with no checks or
 * copies. Cell, Timeline and House_card are inner classes, so creating one needs an enclosing
 * PublishHouseVisitResp instance; Add is static and needs none.
 */
package com.android.app.provider.modelv3;

import com.alsavia.main.component.model.ListModelV3;
import java.util.List;

/**
 * 发布立即带看的返回
 */
public class PublishHouseVisitResp extends ListModelV3{

    /**
     * Null until set. getDataList returns the stored list itself, so callers that add to it change
     * this response.
     */
    private List<Cell> dataList;

    public List<Cell> getDataList() {
        return dataList;
    }

    public void setDataList(List<Cell> dataList) {
        this.dataList = dataList;
    }

    /**
     * Static nested class, so it can be created on its own. Its three fields are package-private
     * rather than private, so classes in this package can read them without the getters. The same
     * three adviser fields also appear on Cell.
     */
    public static class Add{
        String adviser_id;
        String adviser_name;
        String adviser_phone;

        public void setAdviser_id(String adviser_id) {
            this.adviser_id = adviser_id;
        }

        public void setAdviser_name(String adviser_name) {
            this.adviser_name = adviser_name;
        }

        public void setAdviser_phone(String adviser_phone) {
            this.adviser_phone = adviser_phone;
        }

        public String getAdviser_id() {
            return adviser_id;
        }

        public String getAdviser_name() {
            return adviser_name;
        }

        public String getAdviser_phone() {
            return adviser_phone;
        }
    }

    /**
     * Non-static inner class: each instance is tied to an enclosing response. A plain new Cell()
     * compiles only inside PublishHouseVisitResp's instance code; elsewhere it needs the form
     * resp.new Cell().
     */
    public class Cell{
        private String adviser_id;
        private String adviser_name;
        private String adviser_phone;
        private String adviser_photo;
        /**
         * evaluate_btn, evaluate_completed and tab are plain ints whose codes are not interpreted
         * anywhere in this class. Each reads as 0 when unset.
         */
        private int evaluate_btn;
        private int evaluate_completed;
        /**
         * final_time and first_time are strings while spare_time is a long. Code filling
         * spare_time must supply a whole number that fits in a long; a value with a fraction will
         * not fit.
         */
        private String final_time;
        /**
         * One House_card per Cell; null when never set.
         */
        private House_card house_card_info;
        private String id;
        private long spare_time;
        private int tab;
        private String first_time;
        private String result;
        private String tab_supplement_status;
        private String tab_supplement_status_note;
        /**
         * Each Timeline entry may carry an Add, so adviser data can sit both on the Cell and on
         * individual timeline entries.
         */
        private List<Timeline> timeline;
        private String timeline_entity_id;
        private String timeline_type;

        public void setAdviser_id(String adviser_id) {
            this.adviser_id = adviser_id;
        }

        public void setAdviser_name(String adviser_name) {
            this.adviser_name = adviser_name;
        }

        public void setAdviser_phone(String adviser_phone) {
            this.adviser_phone = adviser_phone;
        }

        public void setAdviser_photo(String adviser_photo) {
            this.adviser_photo = adviser_photo;
        }

        public void setEvaluate_btn(int evaluate_btn) {
            this.evaluate_btn = evaluate_btn;
        }

        public void setEvaluate_completed(int evaluate_completed) {
            this.evaluate_completed = evaluate_completed;
        }

        public void setFinal_time(String final_time) {
            this.final_time = final_time;
        }

        public void setFirst_time(String first_time) {
            this.first_time = first_time;
        }

        public void setHouse_card_info(House_card house_card_info) {
            this.house_card_info = house_card_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setSpare_time(long spare_time) {
            this.spare_time = spare_time;
        }

        public void setTab(int tab) {
            this.tab = tab;
        }

        public void setTab_supplement_status(String tab_supplement_status) {
            this.tab_supplement_status = tab_supplement_status;
        }

        public void setTab_supplement_status_note(
                String tab_supplement_status_note) {
            this.tab_supplement_status_note = tab_supplement_status_note;
        }

        public void setTimeline(List<Timeline> timeline) {
            this.timeline = timeline;
        }

        public void setTimeline_entity_id(String timeline_entity_id) {
            this.timeline_entity_id = timeline_entity_id;
        }

        public void setTimeline_type(String timeline_type) {
            this.timeline_type = timeline_type;
        }

        /**
         * Returns 0 when unset, which cannot be told apart from a real zero.
         */
        public long getSpare_time() {
            return spare_time;
        }

        public String getAdviser_name() {
            return adviser_name;
        }

        /**
         * Returns null if no card was set, so callers reading listing fields need a null check
         * first.
         */
        public House_card getHouse_card_info() {
            return house_card_info;
        }

        public int getEvaluate_completed() {
            return evaluate_completed;
        }

        public String getTab_supplement_status() {
            return tab_supplement_status;
        }

        public String getTab_supplement_status_note() {
            return tab_supplement_status_note;
        }

        public String getResult() {
            return result;
        }

        public int getEvaluate_btn() {
            return evaluate_btn;
        }

        public int getTab() {
            return tab;
        }

        public String getFirst_time() {
            return first_time;
        }

        public String getTimeline_entity_id() {
            return timeline_entity_id;
        }

        public String getFinal_time() {
            return final_time;
        }

        /**
         * Returns the stored list itself, not a copy; null until set.
         */
        public List<Timeline> getTimeline() {
            return timeline;
        }

        public String getAdviser_id() {
            return adviser_id;
        }

        public String getId() {
            return id;
        }

        public String getAdviser_photo() {
            return adviser_photo;
        }

        public String getTimeline_type() {
            return timeline_type;
        }

        public String getAdviser_phone() {
            return adviser_phone;
        }
    }

    /**
     * Also an inner class. time is a raw long with no unit applied here, and additionalData stays
     * null until set.
     */
    public class Timeline{
        private Add additionalData;
        private String content;
        private long time;

        public void setAdditionalData(Add additionalData) {
            this.additionalData = additionalData;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public long getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        /**
         * May return null, so callers reading adviser fields from a timeline entry must check
         * first.
         */
        public Add getAdditionalData() {
            return additionalData;
        }
    }

    /**
     * Inner class holding a listing summary, with mixed numeric types. Prices and area are
     * doubles, and room counts and favorites_num are ints. browse_num, message_board_num and
     * wish_look_num are strings. online_date and last_update_date are longs while offline_date is
     * a String.
     */
    public class House_card{
        /**
         * A double keeps fractions, so an average price of 52300.5 is stored as is; total_area and
         * total_price are doubles for the same reason.
         */
        private double average_price;
        private int bedroom_num;
        private int booking_status;
        private String browse_num;
        private int collect_status;
        private String district_name;
        private int favorites_num;
        private String house_id;
        private int house_use_type;
        private String house_user_node;
        private String id;
        private String is_agent;
        private String is_owner;
        /**
         * is_agent, is_owner and is_proxy are strings, not booleans, so any check on them must
         * compare text.
         */
        private String is_proxy;
        private long last_update_date;
        private String main_img;
        private String message_board_num;
        private String metro_numbers;
        private int neighborhood_house_use_type;
        /**
         * An int here, whereas PublishHouseEntity keeps neighborhoodId as a String, so moving a
         * value between the two needs parsing or formatting.
         */
        private int neighborhood_id;
        private String neighborhood_loop_line;
        private String neighborhood_name;
        private String offline_date;
        private long online_date;
        private int parlor_num;
        private String plate_name;
        private String short_link;
        private int status;
        private String status_supplement_note;
        /**
         * Three tag pairs. tag1_type is an int while tag0_type and tag2_type are strings, so the
         * same kind of value is read differently per slot.
         */
        private String tag0_text;
        private String tag0_type;
        private String tag1_text;
        private int tag1_type;
        private String tag2_text;
        private String tag2_type;
        private int toilet_num;
        private double total_area;
        private double total_price;
        private String type;
        private String wish_look_num;

        public void setAverage_price(double average_price) {
            this.average_price = average_price;
        }

        public void setBedroom_num(int bedroom_num) {
            this.bedroom_num = bedroom_num;
        }

        public void setBooking_status(int booking_status) {
            this.booking_status = booking_status;
        }

        public void setBrowse_num(String browse_num) {
            this.browse_num = browse_num;
        }

        public void setCollect_status(int collect_status) {
            this.collect_status = collect_status;
        }

        public void setDistrict_name(String district_name) {
            this.district_name = district_name;
        }

        public void setFavorites_num(int favorites_num) {
            this.favorites_num = favorites_num;
        }

        public void setHouse_id(String house_id) {
            this.house_id = house_id;
        }

        public void setHouse_use_type(int house_use_type) {
            this.house_use_type = house_use_type;
        }

        public void setHouse_user_node(String house_user_node) {
            this.house_user_node = house_user_node;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_agent(String is_agent) {
            this.is_agent = is_agent;
        }

        public void setIs_owner(String is_owner) {
            this.is_owner = is_owner;
        }

        public void setIs_proxy(String is_proxy) {
            this.is_proxy = is_proxy;
        }

        public void setLast_update_date(long last_update_date) {
            this.last_update_date = last_update_date;
        }

        public void setMain_img(String main_img) {
            this.main_img = main_img;
        }

        public void setMessage_board_num(String message_board_num) {
            this.message_board_num = message_board_num;
        }

        public void setMetro_numbers(String metro_numbers) {
            this.metro_numbers = metro_numbers;
        }

        public void setNeighborhood_house_use_type(
                int neighborhood_house_use_type) {
            this.neighborhood_house_use_type = neighborhood_house_use_type;
        }

        public void setNeighborhood_id(int neighborhood_id) {
            this.neighborhood_id = neighborhood_id;
        }

        public void setNeighborhood_loop_line(String neighborhood_loop_line) {
            this.neighborhood_loop_line = neighborhood_loop_line;
        }

        public void setNeighborhood_name(String neighborhood_name) {
            this.neighborhood_name = neighborhood_name;
        }

        public void setOffline_date(String offline_date) {
            this.offline_date = offline_date;
        }

        public void setOnline_date(long online_date) {
            this.online_date = online_date;
        }

        public void setParlor_num(int parlor_num) {
            this.parlor_num = parlor_num;
        }

        public void setPlate_name(String plate_name) {
            this.plate_name = plate_name;
        }

        public void setShort_link(String short_link) {
            this.short_link = short_link;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_supplement_note(String status_supplement_note) {
            this.status_supplement_note = status_supplement_note;
        }

        public void setTag0_text(String tag0_text) {
            this.tag0_text = tag0_text;
        }

        public void setTag0_type(String tag0_type) {
            this.tag0_type = tag0_type;
        }

        public void setTag1_text(String tag1_text) {
            this.tag1_text = tag1_text;
        }

        public void setTag1_type(int tag1_type) {
            this.tag1_type = tag1_type;
        }

        public void setTag2_text(String tag2_text) {
            this.tag2_text = tag2_text;
        }

        public void setTag2_type(String tag2_type) {
            this.tag2_type = tag2_type;
        }

        public void setToilet_num(int toilet_num) {
            this.toilet_num = toilet_num;
        }

        public void setTotal_area(double total_area) {
            this.total_area = total_area;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWish_look_num(String wish_look_num) {
            this.wish_look_num = wish_look_num;
        }

        public String getMessage_board_num() {
            return message_board_num;
        }

        public double getTotal_area() {
            return total_area;
        }

        public int getParlor_num() {
            return parlor_num;
        }

        public int getToilet_num() {
            return toilet_num;
        }

        public String getType() {
            return type;
        }

        public String getTag2_text() {
            return tag2_text;
        }

        public String getShort_link() {
            return short_link;
        }

        public String getStatus_supplement_note() {
            return status_supplement_note;
        }

        public String getDistrict_name() {
            return district_name;
        }

        public String getTag1_text() {
            return tag1_text;
        }

        public int getBedroom_num() {
            return bedroom_num;
        }

        public String getTag0_type() {
            return tag0_type;
        }

        public String getMetro_numbers() {
            return metro_numbers;
        }

        public int getFavorites_num() {
            return favorites_num;
        }

        public int getNeighborhood_id() {
            return neighborhood_id;
        }

        public String getOffline_date() {
            return offline_date;
        }

        public String getNeighborhood_loop_line() {
            return neighborhood_loop_line;
        }

        public String getId() {
            return id;
        }

        public String getIs_agent() {
            return is_agent;
        }

        public String getIs_proxy() {
            return is_proxy;
        }

        public int getNeighborhood_house_use_type() {
            return neighborhood_house_use_type;
        }

        public int getCollect_status() {
            return collect_status;
        }

        public long getLast_update_date() {
            return last_update_date;
        }

        public String getHouse_id() {
            return house_id;
        }

        /**
         * Returns 0.0 when unset, which cannot be told apart from a real zero price.
         */
        public double getTotal_price() {
            return total_price;
        }

        public String getHouse_user_node() {
            return house_user_node;
        }

        /**
         * Unlike the other two tag types this returns an int, 0 when unset.
         */
        public int getTag1_type() {
            return tag1_type;
        }

        public String getIs_owner() {
            return is_owner;
        }

        public int getHouse_use_type() {
            return house_use_type;
        }

        public String getNeighborhood_name() {
            return neighborhood_name;
        }

        public double getAverage_price() {
            return average_price;
        }

        public String getBrowse_num() {
            return browse_num;
        }

        public int getBooking_status() {
            return booking_status;
        }

        public String getWish_look_num() {
            return wish_look_num;
        }

        public String getPlate_name() {
            return plate_name;
        }

        public String getTag2_type() {
            return tag2_type;
        }

        /**
         * Returns a long, while the matching offline date is kept as a String with no conversion
         * between them.
         */
        public long getOnline_date() {
            return online_date;
        }

        public String getMain_img() {
            return main_img;
        }

        public String getTag0_text() {
            return tag0_text;
        }

        /**
         * Returns 0 when no status was set, since int fields start at 0; callers cannot tell an
         * unset status from a real 0.
         */
        public int getStatus() {
            return status;
        }
    }
}
